/*
 * Shows a dialog-styled screen for connecting one external provider, chosen by a provider group
 * type extra. onCreate reads the group type and launch mode and builds an
 * ExternalAppConnectController tied to the registered AppsAndDevicesController. loadView then
 * inflates the apps-and-devices layout, restyles it as a translucent card and finally calls the
 * controller's OnViewLoaded. The controller fills the screen through the Show* methods and leaves
 * it through the Navigate* methods. Button clicks, back presses and confirmation results flow back
 * to it.
 */
package com.selritra.platform.android.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ImageLoader;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AppsAndDevicesController;
import com.selritra.mobile.diabetes.controllers.ExternalAppConnectController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.views.IExternalAppConnectView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.externalactivitytracker.ExternalActivityTrackerIntegrationActivity;
import com.selritra.platform.android.ui.externalactivitytracker.HumanApiConnectActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.WebUtils;

public class ExternalAppConnectActivity extends DsmActivity implements IExternalAppConnectView, View.OnClickListener {
    /**
     * Intent extra keys: onCreate reads INT_EXTRA_PROVIDER_GROUP_TYPE, and the Navigate methods
     * write INT_EXTRA_PROVIDER for the next activity.
     */
    public static final String INT_EXTRA_PROVIDER = "INT_EXTRA_PROVIDER";
    public static final String INT_EXTRA_PROVIDER_GROUP_TYPE = "INT_EXTRA_PROVIDER_GROUP_TYPE";

    private ExternalAppConnectController controller;
    private NavigationBar navigationBar;

    private RelativeLayout headerLayout;
    private ImageView providerImage;

    private RelativeLayout deviceConnectLayout;
    private TextView connectionDetailText;
    private TextView interstitialMessageText;
    private Button connectButton;

    /**
     * These CGM text views are set only by loadCgmViews when providerGroupType is 2, and stay null
     * for every other group type.
     */
    private TextView cgmConnectText;
    private TextView cgmCautionText;
    private TextView cgmInterstitialText;
    /**
     * Taken from the intent in onCreate, 0 when absent; it must be set before createController and
     * loadView run.
     */
    private int providerGroupType;
    private RelativeLayout googleSignInLayout;

    /**
     * Registered as a field initializer, so registration happens before the activity is created,
     * as the result API requires. A RESULT_OK result from the confirmation pop-up counts as yes;
     * any other code, including a cancel or back press, counts as no.
     */
    ActivityResultLauncher<Intent> confirmationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                controller.OnConfirmationYesBtnClick();
            } else {
                controller.OnConfirmationNoBtnClick();
            }

        }
    });


    private void loadCgmViews() {
        /*for cgm view*/
        if (providerGroupType == 2) {
            // The scroll view is made visible only here; for other group types it keeps the layout
            // default.
            ScrollView cgmScrollView = findViewById(R.id.cgm_scroll_view_for_connect_device);
            cgmScrollView.setVisibility(View.VISIBLE);
            cgmConnectText = findViewById(R.id.cgm_textView_for_connect_device);
            cgmCautionText = findViewById(R.id.cgm_caution_textView_for_connect_device);
            cgmInterstitialText = findViewById(R.id.cgm_textView_for_interstitial_message);
        }
    }

    private void createController(int launchPoint) {
        // The controller registered by the apps-and-devices screen is looked up by its class's
        // simple name and passed into the new controller.
        AppsAndDevicesController activitiesAndDevicesController = (AppsAndDevicesController) mDsmApplication.getController(AppsAndDevicesController.class.getSimpleName());
        controller = new ExternalAppConnectController(this, activitiesAndDevicesController, providerGroupType, launchPoint);
        // Registered under the simple name that OnDestroy removes.
        mDsmApplication.registerController(ExternalAppConnectController.class.getSimpleName(), controller);
    }

    private void applyTranslucentStatusBar() {
        /* Adjust system UI elements*/
        int uiFlags = getWindow().getDecorView().getSystemUiVisibility();
        // XOR toggles the light status bar flag rather than setting it. A decor view with the flag
        // set loses it, and one without the flag gains it.
        uiFlags = uiFlags ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        getWindow().setStatusBarColor(ContextCompat.getColor(ExternalAppConnectActivity.this, R.color.global_translucent_color));
    }

    private void loadView() {
        setContentView(R.layout.activity_apps_and_devices);
        RelativeLayout rootLayout = findViewById(R.id.apps_and_devices_list_view_for_itself);
        // The root takes the translucent colour and the list the rounded white background, so the
        // screen appears as a card over what lies behind it.
        rootLayout.setBackgroundColor(ContextCompat.getColor(ExternalAppConnectActivity.this, R.color.global_translucent_color));
        LinearLayout listView = findViewById(R.id.apps_and_devices_list_view_for_view);
        listView.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        // setPadding takes pixels, so these insets do not scale with screen density.
        rootLayout.setPadding(32, 32, 32, 65);

        navigationBar = findViewById(R.id.global_app_header);
        // The header stays in the layout but is hidden; this screen closes through the cancel
        // button instead.
        navigationBar.hideNavigationBar();

        /* add additional views for CGM providers*/
        loadCgmViews();

        deviceConnectLayout = findViewById(R.id.apps_and_devices_relativelayout_for_device_connect);
        connectionDetailText = deviceConnectLayout.findViewById(R.id.apps_and_devices_textView_for_connection_detail);
        interstitialMessageText = deviceConnectLayout.findViewById(R.id.apps_and_devices_textView_for_interstitial_message);

        // Group type 2 uses the CGM text views, so the generic detail and interstitial texts are
        // hidden.
        if (providerGroupType == 2) {
            connectionDetailText.setVisibility(View.GONE);
            interstitialMessageText.setVisibility(View.GONE);
        }

        headerLayout = findViewById(R.id.apps_and_devices_relativelayout_for_header);
        providerImage = headerLayout.findViewById(R.id.apps_and_devices_list_header_ImageView_for_provider);
        Button cancelButton = headerLayout.findViewById(R.id.app_and_devaices_list_cancel_button);
        cancelButton.setOnClickListener(view -> controller.OnCancelBtnClick());

        applyTranslucentStatusBar();

        connectButton = deviceConnectLayout.findViewById(R.id.apps_and_devices_button_for_connect);
        googleSignInLayout = deviceConnectLayout.findViewById(R.id.sign_in_with_google_relative_layout);
        // The Google sign-in layout and the connect button share this activity's onClick, so both
        // trigger the same controller action.
        googleSignInLayout.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        ImageView blueStartView = findViewById(R.id.apps_and_devices_list_header_imageView_for_blueStart);
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            blueStartView.setImageResource(R.drawable.activity_traker_connect_logo);
        }
        // Called last because the controller answers through the Show* methods, which use the
        // views assigned above.
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void NavigateToAppAndDevicesListView() {
        // Only finishes, so the screen underneath is shown again.
        finish();
    }

    @Override
    public void NavigateToCGMProvider(int groupType, int launchPoint) {
        Intent providerIntent = new Intent(this, ExternalActivityTrackerIntegrationActivity.class);
        providerIntent.putExtra(INT_EXTRA_PROVIDER, groupType);
        // Unlike NavigateToExternalProvider, this method passes the launch point on under the
        // launch mode key.
        providerIntent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchPoint);
        startActivity(providerIntent);
        finish();
    }

    @Override
    public void NavigateToExternalProvider(int groupType) {
        Intent providerIntent = new Intent(this, ExternalActivityTrackerIntegrationActivity.class);
        providerIntent.putExtra(INT_EXTRA_PROVIDER, groupType);
        startActivity(providerIntent);
        finish();
    }

    @Override
    public void NavigateToHomeView() {
        // finish() is called first. Then every controller except "HomeController" is removed, and
        // HomeActivity is started from the application's current activity only when no home
        // controller was there to keep.
        finish();
        boolean wasHomeControllerPresent = mDsmApplication.removeAllBut("HomeController");

        if (wasHomeControllerPresent == false) {
            Intent homeIntent = new Intent(mDsmApplication.getCurrentActivity(), HomeActivity.class);
            mDsmApplication.getCurrentActivity().startActivity(homeIntent);
        }
    }

    @Override
    public void NavigateToHumanApiConnectView() {
        Intent humanApiIntent = new Intent(mDsmApplication.getCurrentActivity(), HumanApiConnectActivity.class);
        // Started from the application's current activity rather than from this one, after which
        // this screen closes.
        mDsmApplication.getCurrentActivity().startActivity(humanApiIntent);

        finish();
    }

    @Override
    public void OnDestroy() {
        /* nothing to release if already torn down */
        if (mDsmApplication == null) return;

        // The guard above, together with clearing mDsmApplication at the end, makes a second call
        // return at once.
        mDsmApplication.removeController(ExternalAppConnectController.class.getSimpleName());
        controller = null;
        navigationBar = null;
        headerLayout = null;
        providerImage = null;
        deviceConnectLayout = null;
        connectionDetailText = null;
        interstitialMessageText = null;
        connectButton = null;
        cgmConnectText = null;
        cgmCautionText = null;
        cgmInterstitialText = null;
        googleSignInLayout = null;

        mDsmApplication = null;
    }

    @Override
    public void ShowContinueLabel(String title) {
        connectButton.setText(title);
    }

    @Override
    public void ShowDisconnectConfirmationDialog(IDialogAttributes dialogAttributes) {
        // The cast requires the platform DialogAttributes implementation, which goes on the intent
        // as the pop-up's parcelable extra.
        DialogAttributes dialogAttrib = (DialogAttributes) dialogAttributes;
        /* launch the intent */
        Intent confirmIntent = new Intent(ExternalAppConnectActivity.this, PopUpDialog.class);
        confirmIntent.putExtra("DialogAttributes", dialogAttrib);
        confirmIntent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        // The result goes to confirmationLauncher's callback, which maps it to the controller's
        // yes or no handler.
        confirmationLauncher.launch(confirmIntent);
    }

    @Override
    public void ShowPopUpDialog(IDialogAttributes dialogAttributes, int dialogId) {
        Intent popupIntent = new Intent(this, PopUpDialog.class);
        popupIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // dialogId serves as the request code, so this result returns through onActivityResult
        // under that id rather than through confirmationLauncher.
        startActivityForResult(popupIntent, dialogId);
    }

    @Override
    public void ShowProviderImage(final String providerImageSrc) {
        headerLayout.setVisibility(View.VISIBLE);
        deviceConnectLayout.setVisibility(View.VISIBLE);

        // Group type 37 replaces the connect button with the Google sign-in layout; any other
        // group type shows the button.
        if(providerGroupType == 37) {
            connectButton.setVisibility(View.GONE);
            googleSignInLayout.setVisibility(View.VISIBLE);
        }else{
            connectButton.setVisibility(View.VISIBLE);
            googleSignInLayout.setVisibility(View.GONE);
        }

        View tempView = headerLayout.findViewById(R.id.apps_and_devices_list_header_relativeLayout_for_connect_device);

        // A source containing the portal URL is loaded as a remote image. Anything else is treated
        // as a drawable resource name and resolved through the resource provider against this
        // package.
        if (providerImageSrc.contains(NetRequestTypes.PORTAL_URL)) {
            ImageLoader.load(this, providerImage, providerImageSrc);
        } else {
            int drawableId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(providerImageSrc, "drawable", getPackageName());
            providerImage.setImageResource(drawableId);
        }
        // The connect-device part of the header is shown only after the image source has been
        // applied.
        tempView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowTermsOfUseInfoLabel(String connectText, String interstitialMsg) {
        connectionDetailText.setText(connectText);
        interstitialMessageText.setText(interstitialMsg);

        headerLayout.setVisibility(View.VISIBLE);
        deviceConnectLayout.setVisibility(View.VISIBLE);


        // Here the choice between the button and Google sign-in uses the controller's selected
        // provider id rather than providerGroupType.
        if(controller.getSelectedProviderId() == 37) {
            connectButton.setVisibility(View.GONE);
            googleSignInLayout.setVisibility(View.VISIBLE);
        }else{
            connectButton.setVisibility(View.VISIBLE);
            googleSignInLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void ShowTermsOfUseInfoLabelForCGM(String connectText, String cautionMsg, String interstitialText) {
        // Relies on loadCgmViews having run with group type 2; for any other group type
        // cgmConnectText is null.
        headerLayout.setVisibility(View.VISIBLE);
        deviceConnectLayout.setVisibility(View.VISIBLE);

        // The connect text gets a bullet added and is then rendered as HTML.
        cgmConnectText.setText(WebUtils.fromHtml(WebUtils.addBullet(connectText)));
        cgmInterstitialText.setText(interstitialText);

        // The caution appears only for a message with non-whitespace content, which also
        // guarantees a first character for the span below.
        if ((cgmCautionText != null) && (cautionMsg != null) && (!cautionMsg.trim().isEmpty())) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(cautionMsg);
            // The icon span covers range 0 to 1, so the message's first character is drawn as the
            // caution icon instead of its glyph; for "xWarning" the icon replaces "x".
            spannable.setSpan(new ImageSpan(getBaseContext(), R.drawable.ic_caution_small), 0, 1, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
            cgmCautionText.setText(spannable, TextView.BufferType.SPANNABLE);
            cgmCautionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first and closes the screen before the controller hears of the back press.
        super.onBackPressed();
        controller.OnBackPress();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so the connect button and the Google sign-in layout behave
        // the same.
        controller.OnConnectBtnClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling finish() here sends Android straight to onDestroy, so no controller or views are
        // created.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // Read before createController and loadView, which both depend on it.
        providerGroupType = intent.getIntExtra(INT_EXTRA_PROVIDER_GROUP_TYPE, 0);
        int launchPoint = intent.getIntExtra("INTENT_EXTRA_LAUNCH_MODE", 0);

        createController(launchPoint);
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }
}
