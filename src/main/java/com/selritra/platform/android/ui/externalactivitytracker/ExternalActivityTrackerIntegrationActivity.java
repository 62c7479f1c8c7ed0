/*
 * Shows the connection status of an external activity tracker and runs its setup through an
 * ExternalActivityTrackerIntegrationController, which calls back through the
 * IExternalActivityTrackerIntegrationView methods. onCreate reads the provider id and launch mode,
 * builds and registers the controller, then inflates a layout whose status card stays hidden until
 * a success is reported. The controller can open an OAuth2 login page in a browser, show popups,
 * or start the Health Connect permission flow, whose launchers and listener feed results back into
 * the controller. onResume is the hub: it either hands the OAuth redirect result to the controller
 * or asks it to load the view, and it finishes paused screens for most providers.
 */
package com.selritra.platform.android.ui.externalactivitytracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AppsAndDevicesController;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.ExternalActivityTrackerIntegrationController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.views.IExternalActivityTrackerIntegrationView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.SHealthIntentService;
import com.selritra.platform.android.util.WebUtils;

import java.util.Set;

public class ExternalActivityTrackerIntegrationActivity extends DsmActivity implements IExternalActivityTrackerIntegrationView {
    public static final String TAG = "ExternalActivityTracker";

    /**
     * Counter behind IsHitToServer; only its first call sees 0.
     */
    int hitServerCount = 0;

    private int providerId;
    private CardView loginStatusCard;
    private ImageView providerImage;
    private TextView loginStatusText;
    private TextView loginStatusDetails;
    private TextView cancelButton;
    private ExternalActivityTrackerIntegrationController controller;
    private String loadingMessage;
    /**
     * Set once the OAuth2 page is opened and cleared in onResume after the redirect result is
     * passed to the controller.
     */
    private boolean oauthRedirectPending;
    /**
     * Set by every onPause and cleared only after an OAuth redirect is handled; onResume uses it
     * to close the screen for providers other than 6, 37 and 40.
     */
    private boolean paused;

    /**
     * Read from INTENT_EXTRA_LAUNCH_MODE, default 0, and passed unchanged to the controller.
     */
    int launchMode = 0;
    private static final String connectedStatusParam = "connected_status";
    private HealthConnectHelper healthConnectHelper;

    /**
     * Set by ShowHealthConnectSetUp and never cleared here, so for provider 40 onResume stops
     * calling OnViewLoaded once setup has started, for example on return from the permission
     * screen.
     */
    private boolean healthConnectSetupPending = false;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; only RESULT_OK from PopUpDialog counts as an OK click, and any
     * other result is ignored.
     */
    ActivityResultLauncher<Intent> popUpLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        controller.OnOKButtonClick();
                    }
                }
            });

    /**
     * The lambdas read the controller field when clicked, so they need initController to have run
     * before any tap.
     */
    private void loadView() {
        setContentView(R.layout.apps_and_devices_login_status_view_v30);
        loginStatusCard = findViewById(R.id.apps_and_devices_login_status_view_for_itself);
        loginStatusCard.setVisibility(View.GONE);

        providerImage = loginStatusCard.findViewById(R.id.apps_and_devices_list_header_ImageView_for_provider);
        loginStatusText = findViewById(R.id.apps_and_devices_textView_for_login_status);

        //cancel button//
        {
            // Looked up inside the status card; ShowCancelForCGM toggles it between VISIBLE and
            // INVISIBLE, so its space in the layout is kept.
            cancelButton = loginStatusCard.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(v -> controller.OnSuccesCancelButtonClick());
        }

        Button okButton=findViewById(R.id.apps_and_devices_relativelayout_for_button);
        loginStatusDetails= findViewById(R.id.apps_and_devices_textView_for_login_status_details);

        okButton.setOnClickListener(v -> controller.OnOKButtonClick());

        ImageView imageView = findViewById(R.id.apps_and_devices_list_header_imageView_for_blueStart);
        // The header logo is replaced only for application type 7; other types keep the layout's
        // own image.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            imageView.setImageResource(R.drawable.activity_traker_connect_logo);
        }
    }



    /**
     * A resolvable error hands this activity to the SDK's resolve call; an unresolvable one closes
     * the screen, since setup cannot go on.
     */
    private void onConnectionErrorConfirmed(HealthConnectionErrorResult error, DialogInterface dialog, int id) {
        if (error.hasResolution()) {
            error.resolve(this);
            RemoteLogger.i(TAG,"Error might caused due to Samsung Health app needs to be installed in the same device");
        } else {
            finish();
        }
    }

    /**
     * The error object arrives untyped and is cast here, so callers must pass a
     * HealthConnectionErrorResult. Cancel is offered only when a resolution exists, and it just
     * dismisses the dialog.
     */
    private void showSHealthConnectionError(Object ob, String message) {
        HealthConnectionErrorResult error = (HealthConnectionErrorResult) ob;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.global_label_OK),(dialog, id) -> onConnectionErrorConfirmed(error, dialog, id));
        if (error.hasResolution()) {
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.LBL_CANCEL), null);
        }
        alertDialogBuilder.show();
    }


    private final ActivityResultLauncher<Intent> healthConnectSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onHealthConnectSettingsResult);


    private final ActivityResultLauncher<Set<String>> healthConnectPermissionLauncher =
            registerForActivityResult(
                    PermissionController.createRequestPermissionResultContract(),
                    this::onHealthConnectPermissionResult
            );

    /**
     * The result code is ignored; permissions are checked again whatever the user did in settings.
     */
    private void onHealthConnectSettingsResult(ActivityResult result) {
        healthConnectHelper.checkPermissionsResult();
    }

    /**
     * The granted set is not read; the helper checks again itself, and the counter decides whether
     * the next request goes to the settings dialog.
     */
    private void onHealthConnectPermissionResult(Set<String> grantedPermissions) {
        controller.incrementHealthConnectRequestPermissionCount();
        healthConnectHelper.checkPermissionsResult();
    }

    private final HealthConnectPermissionStateListener permissionStateListener = new HealthConnectPermissionStateListener() {
        @Override
        public void onCancelRequest() {
            finishAfterTransition();
        }

        @Override
        public void requestPermissions() {
            // With counts 0 and 1 the system permission request opens; from the second recorded
            // result onward the user is sent to the settings dialog instead.
            if (controller.getHealthConnectAskPermissionCount() >= 2) {
                showHealthConnectPermissionSettingDialog();
            } else {
                HealthConnectManager healthConnectManager;
                healthConnectManager = mDsmApplication.getHealthConnectManager();
                healthConnectPermissionLauncher.launch(healthConnectManager.getAppPermissionsName());
            }
        }

        @Override
        public void onPermissionGranted() {
            controller.OnHealthConnectPermissionGranted();
        }
    };

    /**
     * Not cancelable, so the user must choose Settings, which rechecks on return, or Cancel, which
     * closes the screen.
     */
    public void showHealthConnectPermissionSettingDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        // The $PRODUCT placeholder in the message is replaced with the application name.
        String permissionPopupMessage = getString(R.string.Health_Connect_permissions_setting_popup_message)
                .replace("$PRODUCT", getString(R.string.global_label_APPLICATION_NAME));

        dialog.setMessage(permissionPopupMessage);
        dialog.setCancelable(false);
        dialog.setPositiveButton(getString(R.string.global_label_Settings), this::onOpenSettingsClicked);
        dialog.setNegativeButton(getString(R.string.LBL_CANCEL), this::onPermissionDialogCancelled);

        dialog.show();
    }

    private void onOpenSettingsClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        healthConnectSettingsLauncher.launch(new Intent(HealthConnectClient.getHealthConnectSettingsAction()));
    }

    private void onPermissionDialogCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
        finishAfterTransition();
    }



    /**
     * Shared controllers come from the application registry; the new controller is registered
     * under the same key that OnDestroy later removes.
     */
    private void initController(int launchMode) {
        BaseController baseController=(BaseController) mDsmApplication.getController("BaseController");
        AppsAndDevicesController appsAndDevicesController=(AppsAndDevicesController) mDsmApplication.getController("AppsAndDevicesController");
        controller =new ExternalActivityTrackerIntegrationController(this, providerId,baseController,appsAndDevicesController,launchMode);
        mDsmApplication.registerController("ExternalActivityTrackerIntegrationController",controller);
    }

    private void loadProviderImage(String image) {

        // A value containing the portal URL is loaded as a remote image; any other value is
        // treated as the name of a drawable in this package.
        if(image.contains(NetRequestTypes.PORTAL_URL))
        {
            ImageLoader.load(this,providerImage, image);
        }
        else {
            int resourceId = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider().GetResourceIdentifier(image, "drawable", getApplicationContext().getPackageName());
            providerImage.setImageResource(resourceId);
        }
    }


    //*****IView for ExternalActivityTrackerIntegrationActivity******//


    @Override
    public BaseController GetBaseController() {
        return (BaseController) mDsmApplication.getController("BaseController");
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
    public void HideLoadingBar() {
        dismissProgressDialog();
    }

    @Override
    public boolean IsHitToServer() {
        // The first call returns true and moves the count to 1; each later call on the same
        // activity instance returns false.
        if (hitServerCount == 0) {
            hitServerCount++;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void NavigateToAppAndDevicesActivity() {
        finish();
    }

    @Override
    public void NavigateToCGMTutorialView() {
        // Controllers other than HomeController are dropped, and CLEAR_TOP brings an existing
        // HomeActivity forward instead of stacking a new one.
        mDsmApplication.removeAllBut("HomeController");
        Intent intent = new Intent(DsmApplication.getContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void NavigateToHomeView() {
        finish();
        // When removeAllBut returns false, Home is started from whatever activity the application
        // reports as current, since this one is already finishing.
        if (!mDsmApplication.removeAllBut("HomeController")) {
            Intent homeIntent = new Intent(mDsmApplication.getCurrentActivity(), HomeActivity.class);
            mDsmApplication.getCurrentActivity().startActivity(homeIntent);
        }
    }

    @Override
    public void OnDestroy() {
        // Unregisters under the key used by initController.
        if(mDsmApplication!=null)
            mDsmApplication.removeController("ExternalActivityTrackerIntegrationController");
        controller=null;
        loadingMessage=null;
    }

    @Override
    public void ShowCancelForCGM(boolean show) {
        if(show)
            cancelButton.setVisibility(View.VISIBLE);
        else
            cancelButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void ShowDeviceConnectSuccessView(String title, String details, String resourceName) {
        RemoteLogger.i(TAG, "Device is successfully connected to Activity Tracker: " + details);
        // Title and details are rendered as HTML markup.
        loginStatusText.setText(WebUtils.fromHtml(title));
        loadProviderImage(resourceName);
        loginStatusDetails.setText(WebUtils.fromHtml(details));
        loginStatusCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowFullScreenPopUp(IDialogAttributes dialogAttributes) {
        RemoteLogger.i(TAG, "ShowFullScreenPopUp:" + dialogAttributes.getMessage());
        DialogAttributes attributes=(DialogAttributes) dialogAttributes;
        Intent intent=new Intent(this, PopUpDialog.class);
        // The concrete DialogAttributes is passed as an extra, and the SQL check is turned off for
        // the popup activity.
        intent.putExtra("DialogAttributes",attributes);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK,false);
        popUpLauncher.launch(intent);
    }


    @Override
    public void ShowGoogleAuthPopUp() {

    }

    @Override
    public void ShowHealthConnectSetUp() {
        // The flag is set before the check so the permission UI's return through onResume does not
        // trigger OnViewLoaded again for provider 40.
        healthConnectSetupPending = true;
        healthConnectHelper.checkHealthConnectPermissions(permissionStateListener);
    }

    @Override
    public void ShowLoadingBar(String message) {
        loadingMessage=message;
        createProgressDialog(message);
    }

    @Override
    public void ShowOAuth2SupportedProviderLoginPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        /***
         * The external OAuth2 login page is launched in a new task
         * that is kept out of the recent apps list.
         */
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
        oauthRedirectPending = true;
    }

    @Override
    public void ShowSHealthConnectionFailureDialog(String message, Object errorResult) {
        // The dialog is built on the UI thread, whichever thread the controller calls from.
        runOnUiThread(() -> showSHealthConnectionError(errorResult, message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the inherited SQL-environment flag is set, the screen closes before any controller is
        // created or registered.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        Intent intent=getIntent();
        // Both extras default to 0 when absent.
        providerId=intent.getIntExtra("INT_EXTRA_PROVIDER", 0);
        launchMode = intent.getIntExtra("INTENT_EXTRA_LAUNCH_MODE", 0);
        SHealthIntentService.isFirstCall =true;
        healthConnectHelper=new HealthConnectHelper(this);
        // The controller is created before loadView, whose button handlers forward to it.
        initController(launchMode);
        loadView();
    }


    @Override
    protected void onDestroy() {
        OnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent lets onResume read the OAuth redirect URI from getIntent()
        // rather than the original launch intent.
        setIntent(intent);
        RemoteLogger.i(TAG, "ActivityTracker:onNewIntent Start");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Marks that the screen left the foreground; the check in onResume relies on it.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RemoteLogger.i(TAG, "ActivityTracker:onResume:"+ oauthRedirectPending);

        // For a redirect URI with connected_status=true the controller gets "true"; if the
        // parameter is absent it gets null, and with no URI at all it gets "false".
        if (oauthRedirectPending) {

            Uri uri=getIntent().getData();
            if(uri!=null) {
                controller.OnRedirectToApp(uri.getQueryParameter(connectedStatusParam));
                RemoteLogger.i(TAG,"Back to App from External activity tracker, checking the URI of the Implicit Intent" + uri + "Checking the status of Uri connection" + uri.getQueryParameter(connectedStatusParam));
            } else {
                controller.OnRedirectToApp("false");
            }
            oauthRedirectPending = false;
            paused = false;

        } else if (!healthConnectSetupPending || providerId != 40) {
            controller.OnViewLoaded();
        }
        // Because paused is cleared after an OAuth redirect, that return never closes the screen;
        // any other resume after a pause closes it, except for providers 6, 37 and 40.
        if (providerId != 6 && providerId != 37 && providerId != 40 && paused) {
            finish();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Only logs whether an OAuth redirect is pending; the redirect itself is handled in
        // onResume.
        RemoteLogger.i(TAG, "ActivityTracker:onStart:"+ oauthRedirectPending);
    }
}
