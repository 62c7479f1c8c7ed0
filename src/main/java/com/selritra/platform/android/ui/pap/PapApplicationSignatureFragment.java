/*
 * Shows the signature step of the application, where the user enters initials or cancels the
 * application. The view is bound in onViewCreated, and the controller later calls
 * CreateYourInitialsItemView to configure the initials item, so that call must come after the view
 * exists. User actions reach PapController through the hosting PapActivity's GetPresenter rather
 * than this fragment's own presenter, which is null, so the fragment must be hosted by
 * PapActivity.
 */
package com.selritra.platform.android.ui.pap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.PapController;
import com.selritra.mobile.diabetes.views.IPapApplicationSignatureView;
import com.selritra.mobile.diabetes.views.IPapItemView;
import com.selritra.platform.android.R;

public class PapApplicationSignatureFragment extends Fragment implements IPapApplicationSignatureView, PapItemView.RegistrationItemViewCallback {

    /**
     * Caps how many characters the initials entry box accepts.
     */
    private final int maxInitialsLength = 50;
    private PapItemView yourInitialsView;

    private RelativeLayout rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pap_application_signature_view_v25, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }

    private void bindViews(View view) {

        rootLayout = view.findViewById(R.id.pap_application_signature_relativelayout_for_itself);
        yourInitialsView = view.findViewById(R.id.pap_application_signature_for_your_initials);
        TextView cancelMyApp = view.findViewById(R.id.pap_application_signature_for_cancel_my_app);

        // The cancel link has no handling here; the click is passed straight to the controller,
        // which decides what follows.
        cancelMyApp.setOnClickListener(this::onCancelMyAppClick);
    }

    private void onCancelMyAppClick(View view) {
        ((PapController)((PapActivity)getActivity()).GetPresenter()).OnCancelMyAppButtonClick();
    }

    @Override
    public IPapItemView CreateYourInitialsItemView(String label, int valueType, int validationId) {

        // Registers this fragment as the item's callback, so error-icon taps reach
        // OnPapItemErrorIconClicked and are forwarded to the controller.
        yourInitialsView.SetRegistrationItemViewCallBack(this);
        yourInitialsView.SetLabel(label);
        yourInitialsView.SetHint(getResources().getString(R.string.pap_application_signature_LBL_YOUR_INITIALS));
        yourInitialsView.SetValidationId(validationId, 1);
        yourInitialsView.SetMaxLengthOfEnteryBox(maxInitialsLength);

        return yourInitialsView;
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
    public void OnPapItemEditCompleted(String inputtedText, int validationId) {
        //Not implemented
    }

    @Override
    public void OnPapItemErrorIconClicked(int validationId) {

        ((PapController)((PapActivity)getActivity()).GetPresenter()).OnErrorIconClicked(validationId);
    }

    /**
     * Called by PapActivity on each Next click before the controller is told, so the keyboard is
     * closed first.
     */
    public void HideVirtualKeyboard() {
        yourInitialsView.HideVirtualKeyboard();
    }

    @Override
    public void OnDestroy() {

        // Releases the item view before the layouts are unbound, and nulls it so a repeated
        // OnDestroy skips it.
        if(yourInitialsView != null) {
            yourInitialsView.OnDestroy();
            yourInitialsView = null;
        }

        ViewUtils.UnbindReferences(rootLayout);
        ViewUtils.UnbindReferences(getView());

    }
}
