/*
 * Inflates the invitation layout, binds the description TextView in onViewCreated, and turns the
 * first occurrence of a highlight string in the description into a bold, underlined blue link
 * whose tap calls the hosting PapActivity's PapController download handler.
 * SetPapInvitationDescription depends on onViewCreated having bound descriptionView first.
 * onDestroyView routes to OnDestroy, which unbinds the fragment's view tree.
 */
package com.selritra.platform.android.ui.pap;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.PapController;
import com.selritra.mobile.diabetes.views.IPapInvitationView;
import com.selritra.platform.android.R;

/**
 * PapInvitation fragment
 *
 */
public class PapInvitationFragment extends Fragment implements IPapInvitationView {
    private TextView descriptionView;

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        // No presenter is held here; the click handler fetches the controller from the hosting
        // activity instead.
        return null;
    }
   
    @Override
    public void OnDestroy() {
        ViewUtils.UnbindReferences(getView());
    }

    @Override
	public void SetPapInvitationDescription(String description, String highlight)
	{
		// The highlight must occur in the description, and only its first occurrence is styled;
		// e.g. "Tap Download now here" with "Download now" gives start 4 and end 16.
		int startIndex = description.indexOf(highlight);
		int endIndex = startIndex + highlight.length();
	
		SpannableStringBuilder ssb = new SpannableStringBuilder(description);
		ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(
                getActivity(), R.color.global_default_text_color));
		
		// onClick casts the activity to PapActivity and its presenter to PapController, so this
		// fragment only works inside that host.
		ClickableSpan clickableSpan = new ClickableSpan() {
			
			@Override
			public void onClick(View widget) {
				((PapController)((PapActivity)getActivity()).GetPresenter()).OnPAPDownloadNowButtonClick();
			}
			
			// Overrides the default link look so the highlighted text is drawn underlined and
			// blue.
			@Override
			public void updateDrawState(TextPaint textPaint) {
				textPaint.setUnderlineText(true);
				textPaint.setColor(Color.BLUE);
			}
		};
		ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startIndex, endIndex, 0);
		
		// Without LinkMovementMethod, taps on the text never reach the ClickableSpan's onClick.
		descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
		ssb.setSpan(fcs,startIndex,endIndex,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		descriptionView.setText(ssb);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pap_invitation_view_v222, container, false);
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
        descriptionView = (TextView) rootView.findViewById(R.id.pap_invitation_textview_for_description);
    }
}
