/*
 * Runs the consent settings screen, which has four switches (consent to all, market research,
 * marketing emails and medical research) with their labels. A ManageConsentController fills in the
 * texts and switch states through the IManageConsentView methods. onCreate builds that controller
 * and registers it with the application under its TAG. loadUI then binds the views, sets every
 * switch to off, attaches one shared checked-change listener and calls controller.OnViewLoaded. A
 * user toggle goes back to the controller as a status plus a fixed per-switch id, while
 * controller-driven updates detach the listener first so they are not sent back. On destroy the
 * controller registration is removed and the view references are dropped.
 */
package com.selritra.platform.android.ui.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ManageConsentController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.views.IManageConsentView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

public class ManageConsentActivity extends DsmActivity implements IManageConsentView {
    /**
     * Request code passed when the error popup activity is started for a result, so its result can
     * be told apart from other requests.
     */
    public static final int REQUEST_CODE_ERROR_DIALOG = 5;
    private ManageConsentController controller;
    private IMobilePlatformFactory platformFactory;
    private RelativeLayout consentRootLayout;
    private NavigationBar navigationBar;
    private LatoTextView contentLabel;
    private LatoTextView consentToAllLabel;
    private LatoTextView marketingLabel;
    private LatoTextView marketingContentLabel;
    private LatoTextView marketResearchLabel;
    private LatoTextView marketResearchContent;
    private LatoTextView medicalResearchLabel;
    private LatoTextView medicalResearchContent;

    private SwitchCompat consentToAllSwitch;
    private SwitchCompat marketResearchSwitch;
    private SwitchCompat medicalResearchSwitch;
    private SwitchCompat marketingEmailSwitch;
    private WebView marketingContentWebView;

    /**
     * One listener is shared by all four switches, and onConsentSwitchChanged tells them apart by
     * reference. It is only created in loadUI, so the EnableOrDisable methods must not run before
     * loadUI, or they would reattach null.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    @Override
    public void EnableOrDisableConsentToAllStatus(boolean isConsentForAllEnabled) {
        // The listener is detached while the state is set, so a controller-driven update does not
        // fire onConsentSwitchChanged and send the same value back to the server. It is reattached
        // afterwards.
        consentToAllSwitch.setOnCheckedChangeListener(null);
        consentToAllSwitch.setChecked(isConsentForAllEnabled);
        consentToAllSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void EnableOrDisableMarketResearchStatus(boolean isMarketResearchEnabled) {
        // Same detach, set and reattach order as the consent-to-all switch, so a state supplied by
        // the controller is not reported back.
        marketResearchSwitch.setOnCheckedChangeListener(null);
        marketResearchSwitch.setChecked(isMarketResearchEnabled);
        marketResearchSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void EnableOrDisableMarketingEmailStatus(boolean isMarketingEmailEnabled) {
        // Same detach, set and reattach order, so the marketing email state from the controller
        // does not trigger a server update.
        marketingEmailSwitch.setOnCheckedChangeListener(null);
        marketingEmailSwitch.setChecked(isMarketingEmailEnabled);
        marketingEmailSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void EnableOrDisableMedicalResearchStatus(boolean isMedicalResearchEnabled) {
        // Same detach, set and reattach order, so the medical research state from the controller
        // does not trigger a server update.
        medicalResearchSwitch.setOnCheckedChangeListener(null);
        medicalResearchSwitch.setChecked(isMedicalResearchEnabled);
        medicalResearchSwitch.setOnCheckedChangeListener(checkedChangeListener);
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
    public void HideProgressOverLay() {
        // Clears both the base activity's progress dialog and the shared sLoadingDialog, if that
        // one is showing, so whichever overlay is up gets removed.
        dismissProgressDialog();
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void OnDestroy() {
        // Returns early when the application reference is null. Otherwise the controller
        // registration is removed before the references are dropped, so the application no longer
        // holds this screen's presenter.
        if (mDsmApplication == null)
            return;
        mDsmApplication.removeController(ManageConsentController.TAG);
        controller = null;
        // The view tree under the root layout is unbound before the field references are released.
        ViewUtils.UnbindReferences(consentRootLayout);
        releaseViews();
    }

    /**
     * Nulls the factory and view fields so the destroyed activity holds no views. Any view method
     * called after this would throw NullPointerException.
     */
    private void releaseViews() {
        platformFactory = null;
        consentRootLayout = null;
        navigationBar = null;
        contentLabel = null;
        consentToAllLabel = null;
        marketResearchLabel = null;
        marketResearchContent = null;
        marketingLabel = null;
        marketingContentLabel = null;
        medicalResearchLabel = null;
        medicalResearchContent = null;
        consentToAllSwitch = null;
        marketResearchSwitch = null;
        medicalResearchSwitch = null;
        marketingEmailSwitch = null;
    }

    @Override
    public void ReloadStrings() {
        navigationBar.setTitle(getResources().getString(R.string.manage_consent_title));
    }

    @Override
    public void SetConsentToAllContent(String content) {
        consentToAllLabel.setText(content);
    }

    @Override
    public void SetManageConsentHeaderContent(String headerContent) {
        contentLabel.setText(headerContent);
    }

    @Override
    public void SetMarketResearchContent(String labelContent, String description) {
        marketResearchLabel.setText(labelContent);
        marketResearchContent.setText(description);
    }

    @Override
    public void SetMarketingEmailsContent(String labelContent, String description) {
        marketingLabel.setText(labelContent);
        // Wraps the description in an HTML page whose style sets the bundled asset font, 16px
        // text, a dark text colour and padding. The description is concatenated in as it is, so
        // any markup it contains is rendered as HTML.
        String htmlFontStyle = "<html><head><style type=\"text/css\"> \n@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");} \nbody {font-family: Museosans-Regular; font-size:" + 16 + "px; font-weight:normal; color:#191919; padding:5px 18px 10px 18px; margin:0px;box-sizing:border-box;} \nb {font-family: Museosans-Regular;} \nul {color: #191919; font-family: Museosans-Regular; font-size: 16px; padding: 0px 0px 0px 20px;} \n</style></head><body>";
        htmlFontStyle += description + "</body></html>";
        marketingContentWebView.loadDataWithBaseURL(null, htmlFontStyle, "text/html", "utf-8", null);
        // Text zoom is fixed at 100 percent, and the transparent background lets the layout behind
        // the WebView show through.
        marketingContentWebView.getSettings().setTextZoom(100);
        marketingContentWebView.setBackgroundColor(Color.TRANSPARENT);
        marketingContentWebView.getSettings().setDisplayZoomControls(false);
        marketingContentWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void SetMedicalResearchContent(String labelContent, String description) {
        medicalResearchLabel.setText(labelContent);
        medicalResearchContent.setText(description);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes errorDialogWrapper) {
        // Casts to the platform DialogAttributes so it can be stored as an intent extra. Any other
        // IDialogAttributes implementation would throw ClassCastException here.
        DialogAttributes errorDialog = (DialogAttributes) errorDialogWrapper;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", errorDialog);
        // The popup activity is started with the SQL-environment check turned off.
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        startActivityForResult(intent, REQUEST_CODE_ERROR_DIALOG);
    }

    @Override
    public void ShowNoNetworkDialog(IDialogAttributes errorDialogWrapper) {
        // Uses a plain AlertDialog instead of the popup activity. It is not cancelable, so only
        // the OK button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(errorDialogWrapper.getTitle());
        builder.setMessage(errorDialogWrapper.getMessage());
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
        builder.show();
    }

    @Override
    public void ShowProgressOverLay(String displayMessage) {
        createProgressDialog(displayMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base activity reports the SQL environment as lost, the screen closes before any
        // controller or view is created. onDestroy still runs OnDestroy afterwards.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // The controller must exist before loadUI, because loadUI ends by calling
        // controller.OnViewLoaded.
        loadController();
        loadUI();
    }

    private void loadController() {
        controller = new ManageConsentController(this);
        mDsmApplication.registerController(ManageConsentController.TAG, controller);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Creates and registers a new controller whenever the field is null. The views are not
        // rebuilt here.
        if (controller == null) {
            loadController();
        }
        // Passes this screen's name to the base activity on every resume.
        setCurrentScreen("CONNECTIONS_AND_SETTINGS_MANAGE_CONSENT");
    }

    private void loadUI() {
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        StatusBarUtils.applyStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.navigation_menu_background_color));
        setContentView(R.layout.activity_manage_consent);
        consentRootLayout = findViewById(R.id.manage_consent_view_for_itself);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setOnClickListener(view -> onBackClicked(view));
        // Only the last listener set on a view takes effect, so a back tap logs the analytics
        // event and then goes back.
        navigationBar.mBackButton.setOnClickListener(view -> onBackWithAnalytics(view));
        navigationBar.setTitle(getResources().getString(R.string.manage_consent_title));
        contentLabel = findViewById(R.id.textView_for_manage_consent_content);
        consentToAllLabel = findViewById(R.id.textView_for_consent_to_all_label);
        marketResearchLabel = findViewById(R.id.textView_for_market_research_label);
        marketResearchContent = findViewById(R.id.textView_for_market_research_content);
        marketingLabel = findViewById(R.id.textView_for_marketing_label);
        marketingContentWebView = findViewById(R.id.marketing_content_webview);
        medicalResearchLabel = findViewById(R.id.textView_for_medical_research_label);
        medicalResearchContent = findViewById(R.id.textView_for_medical_research_content);
        consentToAllSwitch = findViewById(R.id.switch_for_consent_to_all);
        marketingEmailSwitch = findViewById(R.id.switch_for_marketing);
        marketResearchSwitch = findViewById(R.id.switch_for_market_research);
        medicalResearchSwitch = findViewById(R.id.switch_for_medical_research);
        // All switches start off until the controller supplies the real states. Because the
        // listener is not attached yet, these calls send nothing to the server.
        consentToAllSwitch.setChecked(false);
        marketingEmailSwitch.setChecked(false);
        medicalResearchSwitch.setChecked(false);
        marketResearchSwitch.setChecked(false);
        // The lambda forwards the button and its new checked state to onConsentSwitchChanged.
        checkedChangeListener = (compoundButton, b) -> onConsentSwitchChanged(compoundButton, b);
        consentToAllSwitch.setOnCheckedChangeListener(checkedChangeListener);
        marketResearchSwitch.setOnCheckedChangeListener(checkedChangeListener);
        marketingEmailSwitch.setOnCheckedChangeListener(checkedChangeListener);
        medicalResearchSwitch.setOnCheckedChangeListener(checkedChangeListener);
        // Called last, so when the controller calls back into the view, every field is bound and
        // the listener is in place.
        controller.OnViewLoaded();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onBackWithAnalytics(View view) {
        AnalyticsUtil.logOnBackPressOfManageConsent();
        onBackPressed();
    }

    // Each switch reports its own consent type id to the controller
    private void onConsentSwitchChanged(CompoundButton compoundButton, boolean isEnabled) {
        // Compares by reference, and a button that is none of the four is ignored. For example,
        // turning medical research on sends (true, 124).
        if (compoundButton == consentToAllSwitch) {
            controller.SendConsentUpdatedStatusToServer(isEnabled, 121);
        } else if (compoundButton == marketResearchSwitch) {
            controller.SendConsentUpdatedStatusToServer(isEnabled, 122);
        } else if (compoundButton == marketingEmailSwitch) {
            controller.SendConsentUpdatedStatusToServer(isEnabled, 123);
        } else if (compoundButton == medicalResearchSwitch) {
            controller.SendConsentUpdatedStatusToServer(isEnabled, 124);
        }
    }
}
