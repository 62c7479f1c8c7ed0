/*
 * Shows a screen asking the user to accept changed terms of use and privacy documents, acting as
 * the view half of a presenter pair. onCreate creates the controller, registers it with the
 * application under a fixed key, inflates the layout, binds views and then calls OnViewLoaded.
 * From then on the controller drives the screen through the view interface: it supplies the
 * consent text with link ranges, asks for dialogs and loading indicators, and picks navigation to
 * the home or welcome screen. Button and link taps are forwarded back to the controller, and on
 * destruction the controller is unregistered under the same key.
 */
package com.selritra.platform.android.ui.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ReConsentTermsAndPrivacyPolicyController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IReConsentTermsAndPrivacyPolicyView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.CustomTypefaceSpan;

/**
 * The system back press does nothing and the header back button is hidden, so the screen is left
 * through the controller's navigation calls.
 */
public class ReConsentTermsAndPrivacyPolicyActivity extends DsmActivity implements IReConsentTermsAndPrivacyPolicyView {
    /**
     * Created in loadController before the UI is built and set to null in OnDestroy; every
     * forwarding method reads it.
     */
    private ReConsentTermsAndPrivacyPolicyController controller;
    private NavigationBar navigationBar;
    private LatoTextView processText;
    private LatoButton doNotAgreeButton, agreeButton;
    private LatoButton backButton, nextButton;
    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * the result API requires; ShowDialog launches popups through it.
     */
    ActivityResultLauncher<Intent> dialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    result.getResultCode();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base activity reports the database environment as lost, the screen closes
        // before any controller is created or any layout is set.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // The controller must exist before loadUi, because loadUi ends with
        // controller.OnViewLoaded and the button listeners call into it.
        loadController();
        loadUi();
    }

    @Override
    public void ShowTermsAndPrivacyChangedDialog(String title, String message, String logoutButtonText, String yesButtonText) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setNegativeButton(logoutButtonText, (dialogInterface, i) -> onLogoutConfirmed(dialogInterface, i));
        dialogBuilder.setPositiveButton(yesButtonText, (dialogInterface, i) -> {
            AnalyticsUtil.logReConsentTermsAndPrivacyContinueClick();
            dialogInterface.cancel();
        });

        dialogBuilder.create();
        dialogBuilder.show();
    }

    private void onLogoutConfirmed(DialogInterface dialogInterface, int i) {
        controller.OnLogoutButtonClick();
    }

    @Override
    public void ShowNoNetworkDialog(IDialogAttributes dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialog.getTitle());
        builder.setMessage(dialog.getMessage());
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog1, id) -> dialog1.cancel());
        builder.show();
    }

    @Override
    public void ShowLoadingView(String message) {
        createProgressDialog(message);
    }

    @Override
    public void HideLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void NavigatetToHomeView() {
        mDsmApplication.removeAll();
        final Intent activity = new Intent(this, HomeActivity.class);
        startActivity(activity);
        finish();
    }

    @Override
    public void NavigateToLoginView() {
        final Intent activity = new Intent(this, WelcomeActivity.class);
        startActivity(activity);
        finish();
    }

    @Override
    public void ShowDialog(IDialogAttributes dialog) {
        final DialogAttributes dialogAttributes = (DialogAttributes) dialog;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", dialogAttributes);
        dialogLauncher.launch(intent);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void OnDoNotAgreeButtonClick() {
        // keep empty
    }

    @Override
    public void OnAgreeButtonClick() {
        // keep empty
    }

    @Override
    public void LaunchBrowserWithUrl(String url) {
        mDsmApplication.OpenUrlInChromeCustomTab(this, url);
    }

    @Override
    public void SetReConsentTermsAndPrivacyToProcessText(String text, int termsOfUseStartIndex, int termsOfUseEndIndex, int privacyStatementStartIndex, int privacyStatementEndIndex, int ConsumerHealthPrivacyNoticeStartIndex, int ConsumerHealthPrivacyNoticeEndIndex) {
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        processText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spanned = new SpannableStringBuilder(text);
        ForegroundColorSpan termsOfUseForegroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.global_default_text_active_color));
        ForegroundColorSpan privacyForegroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.global_default_text_active_color));
        ForegroundColorSpan ConsumerHealthForegroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.global_default_text_active_color));

        ClickableSpan termsOfUseClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                controller.OnTermsOfUseButtonClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super leaves out the default link color, so the color
                // comes from the ForegroundColorSpan and only the underline is added.
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan privacyStatementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                controller.OnPrivacyStatementButtonClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan ConsumerHealthPrivacyNoticeClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                controller.OnConsumerHealthPrivacyNoticeLinkItemClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        AssetManager am = getAssets();
        // All three phrases use the same cached typeface, fetched with the same selector.
        CustomTypefaceSpan TermsOfUseSpan = new CustomTypefaceSpan(TypefaceCache.get(am, 6));
        CustomTypefaceSpan privacyStatementSpan = new CustomTypefaceSpan(TypefaceCache.get(am, 6));
        CustomTypefaceSpan consumerHealthPrivacyNoticeSpan = new CustomTypefaceSpan(TypefaceCache.get(am, 6));

        // The terms-of-use phrase is styled only when both of its indices differ from -1, so the
        // controller can leave it plain; the privacy statement and consumer health ranges are
        // applied as given and must lie within text, or setSpan throws.
        if (termsOfUseStartIndex != -1 && termsOfUseEndIndex != -1) {
            spanned.setSpan(TermsOfUseSpan, termsOfUseStartIndex, termsOfUseEndIndex, 0);
            spanned.setSpan(termsOfUseClickableSpan, termsOfUseStartIndex, termsOfUseEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanned.setSpan(termsOfUseForegroundSpan, termsOfUseStartIndex, termsOfUseEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        spanned.setSpan(privacyStatementSpan, privacyStatementStartIndex, privacyStatementEndIndex, 0);
        spanned.setSpan(privacyStatementClickableSpan, privacyStatementStartIndex, privacyStatementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanned.setSpan(privacyForegroundSpan, privacyStatementStartIndex, privacyStatementEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanned.setSpan(consumerHealthPrivacyNoticeSpan, ConsumerHealthPrivacyNoticeStartIndex, ConsumerHealthPrivacyNoticeEndIndex, 0);
        spanned.setSpan(ConsumerHealthPrivacyNoticeClickableSpan, ConsumerHealthPrivacyNoticeStartIndex, ConsumerHealthPrivacyNoticeEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanned.setSpan(ConsumerHealthForegroundSpan, ConsumerHealthPrivacyNoticeStartIndex, ConsumerHealthPrivacyNoticeEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        processText.setText(spanned);
    }

    @Override
    public void OnDestroy() {
        if (null == mDsmApplication) {
            return;
        }
        if (navigationBar != null) {
            navigationBar.OnDestroy();
        }
        mDsmApplication.removeController("ReConsentTermsAndPrivacyPolicyController");
        controller = null;
        navigationBar = null;
        backButton = null;
        nextButton = null;
    }

    private void bindViews() {
        navigationBar = findViewById(R.id.global_app_header);
        processText = findViewById(R.id.tv_reconsent);
        backButton = findViewById(R.id.back_button);
        nextButton = findViewById(R.id.next_button);
        // doNotAgreeButton and agreeButton are looked up by the same ids as backButton and
        // nextButton, so each pair names one view; listeners go on backButton and nextButton,
        // texts on the other two.
        doNotAgreeButton = findViewById(R.id.back_button);
        agreeButton = findViewById(R.id.next_button);
        // Texts are set after lookup, replacing any text the layout gives these buttons.
        setButtonTexts();
    }

    private void loadController() {
        controller = new ReConsentTermsAndPrivacyPolicyController(this);
        mDsmApplication.registerController("ReConsentTermsAndPrivacyPolicyController",
                controller);
    }

    private void loadUi() {
        // The layout must be inflated before bindViews, and setupHeader and setButtonListeners
        // need the bound views; OnViewLoaded comes last so the controller's calls find processText
        // ready.
        setContentView(R.layout.activity_re_consent_terms_and_privacy_policy);
        bindViews();
        setupHeader();
        setButtonListeners();
        controller.OnViewLoaded();
    }

    private void setButtonTexts() {
        doNotAgreeButton.setText(getResources().getString(R.string.do_not_agree));
        agreeButton.setText(getResources().getString(R.string.i_agree_text));
    }

    private void setButtonListeners() {
        backButton.setOnClickListener(view -> onDoNotAgreeClicked(view));
        nextButton.setOnClickListener(view -> onIAgreeClicked(view));
    }

    private void onDoNotAgreeClicked(View v) {
        controller.OnDoNotAgreeButtonClick();
    }

    private void onIAgreeClicked(View v) {
        controller.OnIAgreeButtonClick();
    }

    private void setupHeader() {
        navigationBar.setTitle(getString(R.string.reconsent_title));
        // INVISIBLE rather than GONE keeps the button's space in the header.
        navigationBar.mBackButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        //do not allow navigating back to any activity
    }

    @Override
    public void onDestroy() {
        // super runs first, then the view's own cleanup in OnDestroy, which is a separate
        // overridden method and not this lifecycle callback.
        super.onDestroy();
        OnDestroy();
    }
}
