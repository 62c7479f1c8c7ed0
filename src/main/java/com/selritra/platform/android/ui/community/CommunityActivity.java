/*
 * Community forum screen that pairs a consent panel (guidelines checkbox, linked label, proceed
 * and close buttons) with a WebView that shows the forum. A CommunityForumController is created
 * and registered under "HybridController" before the layout is built. The activity forwards
 * checkbox, click, page-load and error events to the controller. The controller drives the screen
 * back through the ICommunityView methods: title, label, button state, popup visibility and
 * loading the URL with the access token. On destroy the controller key is removed and view
 * references are dropped.
 */
package com.selritra.platform.android.ui.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CommunityForumController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.ICommunityView;
import com.selritra.mobile.diabetes.views.listeners.IHybridEventCallback;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.HtmlTextDisplayDialog;
import com.selritra.platform.android.ui.hybrid.DsmWebChromeClient;
import com.selritra.platform.android.ui.hybrid.DsmWebViewClient;
import com.selritra.platform.android.util.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class CommunityActivity extends DsmActivity implements ICommunityView, IHybridEventCallback, View.OnClickListener {

    private CommunityForumController controller;
    private View consentContainer;
    private TextView guidelinesText;
    private NavigationBar navigationBar;
    private Button proceedButton;
    private WebView webView;
    private DsmWebChromeClient webChromeClient;
    /**
     * Value checked in onActivityResult to send a result to the chrome client; the same value is
     * handed to that client through SetValueCallback.
     */
    private final int requestCode = 1000;

    /**
     * Launcher for the error dialog: any result, whatever its code, closes this activity. As a
     * field initializer it is registered before the activity starts, which the result API
     * requires.
     */
    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onActivityResultReceived(result)
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base activity reports the SQL environment lost, the screen closes before the
        // controller or layout exist, so none of the later fields are set.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // Order matters: loadUI wires listeners that call the controller and ends with
        // controller.OnViewLoaded, so the controller must already exist.
        loadController();
        loadUI();
    }

    private void setupHeader() {

        navigationBar = findViewById(R.id.global_app_header);
        // Only a back button is shown; the header's right button is hidden for this screen.
        navigationBar.mRightButton.setVisibility(View.GONE);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setOnClickListener(view -> onHeaderBackClicked(view));
    }

    private void onHeaderBackClicked(View view) {
        finish();
    }

    private void onGuidelinesChecked(CompoundButton button, boolean isChecked) {
        // Checkbox state goes straight to the controller, which decides whether the proceed button
        // is enabled through EnableOrDisableProceedButton.
        controller.OnCommunityGuidelinesChecked(isChecked);
    }

    private void onActivityResultReceived(ActivityResult result) {
        finish();
    }

    private void loadController() {

        controller = new CommunityForumController(this);
        // Registered under the same key that OnDestroy removes.
        mDsmApplication.registerController("HybridController", controller);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadUI() {

        setContentView(R.layout.activity_community);
        setupHeader();
        consentContainer = findViewById(R.id.consent_container);
        guidelinesText = findViewById(R.id.community_guidelines_tv);
        CheckBox checkBox = findViewById(R.id.community_guidelines_checkbox);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onGuidelinesChecked(buttonView, isChecked));
        ImageView closeImageView = findViewById(R.id.close_image_view);
        closeImageView.setOnClickListener(this);
        proceedButton = findViewById(R.id.proceed_button);
        proceedButton.setOnClickListener(this);
        webView = findViewById(R.id.hybrid_web_view);
        WebSettings settings = webView.getSettings();
        // Text zoom is fixed at 100% so the system font scale does not resize page text.
        settings.setTextZoom(100);
        // The client receives this activity, which implements IHybridEventCallback; page-finished
        // and error events come back through OnPageLoadingFinish and OnUnrecoverableError.
        DsmWebViewClient webViewClient = new DsmWebViewClient(this, null, this);
        webView.setWebViewClient(webViewClient);

        webChromeClient = new DsmWebChromeClient(this);
        webChromeClient.SetValueCallback(requestCode);
        webView.setWebChromeClient(webChromeClient);

        // Scale 1, together with overview mode and a wide viewport below, lets the page lay out at
        // its full width and be fitted to the screen.
        webView.setInitialScale(1);

        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Allow file access in WebView
        settings.setAllowFileAccess(true);

        settings.setAllowContentAccess(true);

        // Called last so every view and the WebView are configured before the controller starts
        // calling view methods.
        controller.OnViewLoaded();
    }

    @Override
    public void EnableOrDisableProceedButton(boolean isEnable) {

        // Enabled state uses the filled default-colour background and primary text colour;
        // disabled state uses a transparent background, disabled text colour and a drawn border.
        if (isEnable) {
            proceedButton.setEnabled(true);

            Drawable background = ContextCompat.getDrawable(this, R.drawable.global_roundrectshape_button_for_default_global_color);
            proceedButton.setBackground(background);

            int proceedButtonTextColor = UIUtils.getThemeColorInInt(this, "primaryButtonTextColor", R.attr.primaryButtonTextColor);
            proceedButton.setTextColor(proceedButtonTextColor);
        } else {
            proceedButton.setEnabled(false);

            Drawable background = ContextCompat.getDrawable(this, R.drawable.global_transparent_round_rect_button);
            proceedButton.setBackground(background);

            int proceedButtonTextColor = UIUtils.getThemeColorInInt(this, "primaryDisabledButtonColor", R.attr.primaryDisabledButtonColor);
            proceedButton.setTextColor(proceedButtonTextColor);

            // The cast requires the transparent button drawable to be a GradientDrawable (a
            // shape); any other drawable type would throw ClassCastException here.
            GradientDrawable drawable = (GradientDrawable) proceedButton.getBackground();
            int strokeWidth = (int) getResources().getDimension(R.dimen.global_default_stroke_width_4px);
            int proceedButtonBorderColor = UIUtils.getThemeColorInInt(this, "primaryDisabledButtonColor", R.attr.primaryDisabledButtonBorderColor);
            drawable.setStroke(strokeWidth, proceedButtonBorderColor);
        }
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
        dismissProgressDialog();
    }

    @Override
    public void LoadWebViewWithUrl(String url, String accessToken) {

        // The token is sent two ways: as an X-AccessToken header on this first request, and as a
        // cookie on the portal URL so requests from the page to that URL carry it too.
        HashMap<String, String> headers = new HashMap<>();
        if (accessToken != null) {
            headers.put("X-AccessToken", accessToken);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        String encodeAccessToken = null;
        try {
            // URL-encoded so characters such as ';' or '=' in the token cannot break the cookie
            // string; a null token yields "X-AccessToken=;".
            encodeAccessToken = "X-AccessToken=" + (accessToken != null ? URLEncoder.encode(accessToken, "UTF-8") : "") + ";";
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        cookieManager.setCookie(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("portal_url"), encodeAccessToken);

        // Third-party cookies are allowed for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.loadUrl(url, headers);
    }

    @Override
    public void NavigateToPreviousScreen() {
        finish();
    }

    @Override
    public void OnDestroy() {

        // Removes the key registered in loadController. It runs from onDestroy even when onCreate
        // returned early.
        mDsmApplication.removeController("HybridController");
        proceedButton = null;
        consentContainer = null;
        webView = null;
    }

    @Override
    public void OnHyperLinkClick(String hyperLinkValue) {

    }

    @Override
    public void OnPageLoadingFinish(String urlFromWebview) {
        controller.OnWebPageLoaded();
    }

    @Override
    public void OnUnrecoverableError(final int errorCode, final String description, final String failingUrl) {
        controller.OnUnrecoverableError(errorCode, description, failingUrl);
    }

    @Override
    public void SetCommunityGuidelinesLabel(String guidelinesLabel, int hyperLinkTextStart, int hyperLinkTextEnd) {

        // A tap on the linked part of the label goes to the controller; updateDrawState turns off
        // the default link underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                controller.OnCommunityGuidelinesLinkClicked();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        guidelinesText.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spanTxt = new SpannableStringBuilder(guidelinesLabel);
        spanTxt.setSpan(new StyleSpan(Typeface.BOLD), hyperLinkTextStart, hyperLinkTextEnd, 0);
        spanTxt.setSpan(clickableSpan, hyperLinkTextStart, hyperLinkTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The three spans cover the same range: bold, clickable, and the ActiveTextStyle
        // appearance.
        spanTxt.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), hyperLinkTextStart, hyperLinkTextEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        guidelinesText.setText(spanTxt);
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowOrHideConsentPopup(boolean isVisible) {

        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        consentContainer.setVisibility(visibility);
    }


    @Override
    public void ShowProgressOverLay(String message) {
        createProgressDialog(message);
    }

    @Override
    public void ShowWebViewErrorDialog(IDialogAttributes dialogAttributes) {

        // The dialog is a separate activity. The cast requires the attributes to be the platform
        // DialogAttributes class. Because it starts through activityLauncher, closing it finishes
        // this screen.
        Intent intent = new Intent(getApplicationContext(), HtmlTextDisplayDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("DialogAttributes", (DialogAttributes) dialogAttributes);
        activityLauncher.launch(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results started with request code 1000 are passed to the chrome client; every
        // result still reaches super.
        if (requestCode == this.requestCode) {
            webChromeClient.onReceiveValue(resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {

        // This is for back in hybrid navigation
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // Both buttons share this listener and are told apart by view id; any other id is ignored.
        int viewId = view.getId();
        if (viewId == R.id.close_image_view) {
            controller.OnCloseButtonCLicked();
        } else if (viewId == R.id.proceed_button) {
            controller.OnConsentProceedButtonClicked();
        }
    }

    @Override
    protected void onDestroy() {
        // View cleanup and controller removal run before the framework teardown.
        OnDestroy();
        super.onDestroy();
    }
}
