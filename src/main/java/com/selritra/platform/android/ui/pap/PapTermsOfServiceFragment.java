/*
 * A terms-of-service step that takes the PapController from the hosting PapActivity in
 * onViewCreated, fills the description text and wires the agree checkbox. A tap reports the change
 * to the controller first and then flips the check mark itself. The controller can also set the
 * state through DoYouAgreeToTermsOfServiceAgreement. onDestroyView unbinds the container layout
 * and the root view.
 */
package com.selritra.platform.android.ui.pap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.PapController;
import com.selritra.mobile.diabetes.views.IPapTermsOfServiceView;
import com.selritra.platform.android.R;

/**
 * PapTermsOfService fragment
 * 
 * 
 */
public class PapTermsOfServiceFragment extends Fragment implements
		IPapTermsOfServiceView {
	private RelativeLayout containerLayout;
	private CheckedTextView agreeCheckBox;

	private PapController controller;

	@Override
	public void DoYouAgreeToTermsOfServiceAgreement(boolean agree) {
		// Works only after onViewCreated, since agreeCheckBox is bound in bindViews.
		agreeCheckBox.setChecked(agree);
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() {
		return null;
	}

	@Override
	public void OnDestroy() {
		ViewUtils.UnbindReferences(containerLayout);
		ViewUtils.UnbindReferences(getView());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pap_terms_of_service_view_v222,
				container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		OnDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
	}

	private void bindViews(View rootView) {
		// The host activity must be a PapActivity, or this cast throws ClassCastException.
		PapActivity papActivity = (PapActivity) getActivity();
		controller = (PapController) papActivity.GetPresenter();
		TextView descView = (TextView) rootView
				.findViewById(R.id.pap_terms_of_service_description);
		// The resource string is passed through the activity's getStringFromResource before it is
		// shown.
		descView.setText(papActivity.getStringFromResource(getString(R.string.pap_terms_of_service_DESCRIPTION)));

		containerLayout = (RelativeLayout) rootView
				.findViewById(R.id.pap_terms_of_service_relativelayout_for_itself);
		agreeCheckBox = (CheckedTextView) rootView
                        .findViewById(R.id.pap_terms_of_service_checked_text_view);
		// The click handler flips the check mark itself rather than relying on the widget to
		// toggle.
		agreeCheckBox.setOnClickListener(view -> PapTermsOfServiceFragment.this.onAgreeToggled(view));
	}

	private void onAgreeToggled(View view) {
		CheckedTextView checkView = (CheckedTextView) view;
		// Branches on the state before the flip: checked sends OnServiceTermsUnChecked and clears
		// the mark, otherwise OnServiceTermsChecked and sets it.
		if (checkView.isChecked()) {
			controller.OnServiceTermsUnChecked();
			checkView.setChecked(false);
		} else {
			controller.OnServiceTermsChecked();
			checkView.setChecked(true);
		}
	}

}
