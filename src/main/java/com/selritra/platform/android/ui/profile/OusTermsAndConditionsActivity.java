/*
 * Shows consent text with three bold, tappable ranges and a navigation bar with Cancel and Agree
 * actions, and reports the user's choice to the launching activity. onCreate builds the
 * controller, passing this activity as its view, before setupUi, because setupUi ends by calling
 * controller.OnViewLoaded. The controller works with the screen through the view interface:
 * SetConsentToProcessText fills in the text, LaunchBrowser opens a URL and OnDestroy drops
 * references. Both exit paths finish with result code 5 and differ only in the intent extra they
 * add.
 */
package com.selritra.platform.android.ui.profile;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.OusTermsAndConditionsController;
import com.selritra.mobile.diabetes.views.listeners.IOusTermsAndConditionsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

public class OusTermsAndConditionsActivity extends DsmActivity implements IOusTermsAndConditionsView {

    OusTermsAndConditionsController controller;
    private TextView consentTextView;

    private void setupUi() {
        setContentView(R.layout.activity_ous_terms_and_conditions_view);
        // consentTextView is assigned here, before OnViewLoaded at the end of this method, because
        // SetConsentToProcessText writes to it.
        consentTextView = findViewById(R.id.otr_consent_to_process_view_content_text_view);
        ViewUtils.hideVirtualKeyboard(this);

        // The header is reduced to a left Cancel text action and a right agree button; the title,
        // separator and back button are hidden.
        NavigationBar navigationBar = 	findViewById(R.id.global_app_header);
        navigationBar.mGnbTitle.setVisibility(View.GONE);
        navigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        navigationBar.mLeftAction.setText(getResources().getString(R.string.LBL_CANCEL));
        navigationBar.mLeftAction.setOnClickListener(this::onCancelClick);
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setText(getResources().getString(R.string.registration_agreements_view_navigation_bar_right_button_text));
        navigationBar.mRightButton.setOnClickListener(this::onAgreeClick);
        navigationBar.mBackButton.setVisibility(View.GONE);

        controller.OnViewLoaded();
    }

    /**
     * The caller tells cancel from agree by the extra key, CANCEL_EVENT with value 2 here and
     * IAGREE_EVENT with value 3 in onAgreeClick, since both use the same result code.
     */
    private void onCancelClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("OUS_TERMS_AND_CONDITIONS_CANCEL_EVENT", 2);
        setResult(5, intent);
        finish();
    }

    private void onAgreeClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("OUS_TERMS_AND_CONDITIONS_IAGREE_EVENT", 3);
        setResult(5, intent);
        finish();
    }

    private void loadController() {
        controller = new OusTermsAndConditionsController(this);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return(this.controller);
    }

    @Override
    public void LaunchBrowser(String url) {
        // If no installed app can handle ACTION_VIEW for the parsed URI, startActivity throws
        // ActivityNotFoundException.
        Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(launchIntent);
    }

    @Override
    public void OnDestroy() {
        // Drops the view's references to the text view and the controller; any later call that
        // uses them, such as a link tap, would find them null.
        consentTextView = null;
        controller = null;
    }

    @Override
    public void SetConsentToProcessText(String consentText, int startNotice, int endNotice, int startRights, int endRights, int startPrivacy, int endPrivacy) {
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick; without it, the
        // spans below render but do not respond.
        consentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        consentTextView.setVisibility(View.VISIBLE);

        SpannableStringBuilder spannable = new SpannableStringBuilder(consentText);
        // Each clickable span passes the tap to the controller and turns off the default underline
        // in updateDrawState.
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                controller.OnPrivacyPolicyLinkClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanRights = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                controller.OnPrivacyPolicyLinkClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanNotice = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                controller.OnPrivacyPolicyLinkClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // The start and end values are character indexes into consentText. setSpan throws if a
        // range falls outside the text or ends before it starts, so the caller has to pass valid
        // ranges.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), startNotice, endNotice, 0);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), startRights, endRights, 0);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), startPrivacy, endPrivacy, 0);

        spannable.setSpan(clickableSpanNotice, startNotice, endNotice, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpanRights, startRights, endRights, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpanPrivacy, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span flags only matter if text is later inserted at a range edge; this text is not
        // edited after setText.
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), startNotice, endNotice, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), startRights, endRights, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), startPrivacy, endPrivacy, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        consentTextView.setText(spannable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            // The controller has to exist before setupUi runs, because setupUi calls
            // controller.OnViewLoaded.
            loadController();
            setupUi();
        }
    }
}
