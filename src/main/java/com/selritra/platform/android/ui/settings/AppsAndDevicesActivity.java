/*
 * Drives the apps and devices settings screen as the view half of AppsAndDevicesController.
 * onCreate builds the controller and inflates the layout, then hands control to the controller,
 * which calls back through the IAppsAndDevicesView methods to toggle sections, fill the list
 * adapter, retitle the bar, and open dialogs or other screens. Each dialog runs as a PopUpDialog
 * activity, and its result goes back into a matching controller callback through a launcher or a
 * request code chosen for that dialog. The controller and view references are shared by all these
 * callbacks and are cleared in OnDestroy, after which back presses fall through to the default
 * handling.
 */
package com.selritra.platform.android.ui.settings;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AppsAndDevicesController;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IAppsAndDevicesView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.externalactivitytracker.ExternalActivityTrackerIntegrationActivity;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectManager;
import com.selritra.platform.android.ui.home.SHealthValidator;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.CustomTypefaceSpan;

public class AppsAndDevicesActivity extends DsmActivity implements IAppsAndDevicesView {
    /**
     * Extra read in onCreate to choose the controller's launch mode; the same key carries the
     * launch mode forwarded to ExternalAppConnectActivity.
     */
    public static final String INTENT_EXTRA_LAUNCH_MODE = "INTENT_EXTRA_LAUNCH_MODE";
    /**
     * Request codes for the no-network and server-failure dialogs; onActivityResult finishes the
     * screen when either returns RESULT_OK.
     */
    private static final int REQUEST_NO_NETWORK = 1;
    private static final int REQUEST_SERVER_FAILURE = 2;
    /**
     * Result launchers are registered as field initializers so registration happens during
     * construction, before the activity is started, as the Activity Result API requires. This one
     * serves the generic dialogs from ShowDialog.
     */
    private final ActivityResultLauncher<Intent> dialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleDialogResult);
    private NavigationBar navigationBar;
    private RelativeLayout headerLayout;
    private RelativeLayout providerListLayout;
    private TextView connectDeviceLabel;
    private LatoTextView pumpCgmText;
    private RecyclerView devicesList;
    private RelativeLayout disclaimerLayout;
    private AppsAndDevicesListAdapter listAdapter;
    /**
     * Created in initController and set to null in OnDestroy; the callbacks that read it assume
     * the activity has not been destroyed yet.
     */
    private AppsAndDevicesController controller;
    private View rootView;

    @Override
    protected void onCreate(Bundle iSavedInstanceState) {
        super.onCreate(iSavedInstanceState);
        // When the base activity reports a lost SQL environment, the screen closes without
        // creating a controller or view, so the view and controller fields stay null.
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            // Falls back to mode 0 when the extra is absent.
            int launchMode = getIntent().getIntExtra(INTENT_EXTRA_LAUNCH_MODE, 0);
            initController(launchMode);
            loadView();
        }
    }

    /**
     * Used inside the anonymous callbacks so they read the current field value when they run
     * rather than a value captured earlier.
     */
    private AppsAndDevicesController getController() {
        return controller;
    }

    /**
     * Launcher for the store intent; its callback re-checks availability after the user comes
     * back.
     */
    private final ActivityResultLauncher<Intent> healthConnectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleHealthConnectResult
    );

    /**
     * A new manager is created for each result, so availability is read after any install the user
     * just performed. If it now reports 3, the same connect view as in ConnectToHealthConnect
     * opens with group type 1 and launch mode 2; other codes do nothing.
     */
    private void handleHealthConnectResult(ActivityResult result) {
        HealthConnectManager manager = new HealthConnectManager(AppsAndDevicesActivity.this);
        if (manager.getAvailability() == 3) {
            ShowExternalAppConnectView(controller, 1, 2);
        }
    }

    @Override
    public void ConnectToHealthConnect() {
        if (mDsmApplication != null) {
            int availability = mDsmApplication.getHealthConnectManager().getAvailability();
            if (availability == 1) {
                Toast.makeText(this,
                        getString(R.string.not_supported_description),
                        Toast.LENGTH_LONG).show();
            } else if (availability == 2) {
                openHealthConnectMarket();
            } else if (availability == 3) {
                ShowExternalAppConnectView(controller, 1, 2);
            }
        }
    }

    /**
     * Needs mDsmApplication to already hold a controller under "BaseController"; the new
     * controller is registered under "AppsAndDevicesController" so it can be looked up by name,
     * and OnDestroy removes that same key.
     */
    private void initController(int iLaunchMode) {
        BaseController dashboardController = (BaseController) mDsmApplication.getController("BaseController");
        controller = new AppsAndDevicesController(this, dashboardController, iLaunchMode);
        mDsmApplication.registerController("AppsAndDevicesController", controller);
    }

    /**
     * Builds the store URI from the market_url string plus two query parameters, id with the
     * package string and url with the onboarding string, giving base?id=package&url=link. It uses
     * healthConnectLauncher rather than startActivity so that returning triggers
     * handleHealthConnectResult.
     */
    private void openHealthConnectMarket() {
        Uri packageUri = Uri.parse(getString(R.string.market_url))
                .buildUpon()
                .appendQueryParameter("id", getString(R.string.health_connect_package))
                .appendQueryParameter("url", getString(R.string.onboarding_url))
                .build();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, packageUri);
        healthConnectLauncher.launch(viewIntent);
    }

    private void loadView() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.global_registration_navigation_bar_color));
        setContentView(R.layout.activity_apps_and_devices);

        //GNB
        navigationBar = findViewById(R.id.global_app_header);
        // The back button routes through onBackPressed so the controller decides what back means
        // while it is alive.
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener(view -> onBackPressed());
        navigationBar.setTitle(getResources().getString(R.string.apps_and_devices_LBL));

        // getDimension returns pixels, which is why the size below is applied with
        // COMPLEX_UNIT_PX; the casts truncate to whole pixels.
        int titleWidth = (int) getResources().getDimension(R.dimen.global_header_title_width);
        int margin = (int) getResources().getDimension(R.dimen.global_default_margin_8px);
        int textSize = (int) getResources().getDimension(R.dimen.textSize_15_sp_36);

        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(titleWidth,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE; together with END_OF, the title sits after the back button
        // while still being centered in the parent.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        lp.setMarginStart(margin);
        lp.setMarginEnd(margin);
        lp.addRule(RelativeLayout.END_OF, R.id.navigationbar_button_for_backbutton);

        // Same typeface index 6 as the clickable span in ShowPumpCgmView, so the title and the
        // link share a font.
        Typeface typeface = TypefaceCache.get(getAssets(), 6);
        navigationBar.mGnbTitle.setGravity(Gravity.CENTER);
        navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
        navigationBar.mGnbTitle.setMaxLines(1);
        navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        navigationBar.mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        navigationBar.mGnbTitle.setTypeface(typeface);
        navigationBar.mGnbTitle.setLayoutParams(lp);
        navigationBar.SetToolBarAndStatusBarColor(this);

        headerLayout = findViewById(R.id.apps_and_devices_relativelayout_for_header);
        providerListLayout = findViewById(R.id.apps_and_devices_relativeLayout_for_providerList);
        connectDeviceLabel = providerListLayout.findViewById(R.id.apps_and_devices_textView_for_connect_device);
        pumpCgmText = findViewById(R.id.pump_cgm_text);

        //Apps and Devices List
        devicesList = providerListLayout.findViewById(R.id.apps_and_devices_listView_for_devices_list);
        // The adapter keeps the controller reference, so taps in the list reach the controller
        // directly instead of through this activity.
        listAdapter = new AppsAndDevicesListAdapter(this, getPackageName(), getController());
        devicesList.setLayoutManager(new LinearLayoutManager(this));
        devicesList.setAdapter(listAdapter);
        disclaimerLayout = findViewById(R.id.apps_and_devices_disclaimer_relative_layout);
        TextView disclaimerlabel = findViewById(R.id.apps_and_devices_lbl_disclaimer);
        disclaimerlabel.setText(R.string.Apps_And_Devices_LBL_DISCLAIMER);

        ImageView blueStart = findViewById(R.id.apps_and_devices_list_header_imageView_for_blueStart);

        // Only application type 7 swaps the header image; other types keep the image set in the
        // layout.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            blueStart.setImageResource(R.drawable.activity_traker_connect_logo);
        }

        // The right-hand bar button is marked not important for accessibility, so screen readers
        // skip it.
        AccessibilityHandler.SetImportantForAccessibility(navigationBar.mRightButton, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Must run last, because the controller may immediately call the Show and Hide methods,
        // which need every view field above to be assigned.
        controller.OnViewLoaded();
    }

    @Override
    public void DisconnectGoogleFit() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrentScreen("CGM");
        // Refreshes the controller on every return to the screen, including after the connect,
        // notification and dialog activities close.
        controller.OnViewUpdate();
    }

    @Override
    public String GetClassName() {
        // Returns the runtime simple name, so a subclass would report its own name.
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        // The controller also serves as the presenter the base activity asks for.
        return controller;
    }

    @Override
    public void HideAppsAndDevicesList() {
        providerListLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideLoadingView() {
        // Closes the progress dialog opened by ShowLoadingView.
        dismissProgressDialog();
    }

    @Override
    public boolean IsSHealthAvailable() {
        // Delegates the check to the validator's shared instance for this context.
        return SHealthValidator.getInstance(this).IsSHealthAvailable();
    }

    @Override
    public void NavigateToExternalProvider(int iProvider) {
        Intent navigateIntent = new Intent(this, ExternalActivityTrackerIntegrationActivity.class);
        // Passes the provider code unchanged as INT_EXTRA_PROVIDER and logs it as text.
        navigateIntent.putExtra("INT_EXTRA_PROVIDER", iProvider);
        startActivity(navigateIntent);
        RemoteLogger.i("Navigating to external Provider", String.valueOf(iProvider));
    }

    @Override
    public void NavigateToPreviousView() {
        finish();
    }

    @Override
    public void OnDestroy() {
        // This guard makes a second call a no-op, since the method ends by nulling
        // mDsmApplication.
        if (mDsmApplication == null) {
            return;
        }
        mDsmApplication.removeController("AppsAndDevicesController");
        // The status item controller is removed only if it is registered and not already tearing
        // itself down.
        if (mDsmApplication.getController("HumanAPIStatusItemController") != null &&
                !mDsmApplication.getController("HumanAPIStatusItemController").IsDestroying()) {
            mDsmApplication.removeController("HumanAPIStatusItemController");
        }
        // Dropping the views and controller leaves onBackPressed to find a null controller and
        // fall back to default handling.
        navigationBar = null;
        controller = null;
        listAdapter =  null;
        headerLayout = null;
        providerListLayout = null;
        connectDeviceLabel = null;
        devicesList = null;
        disclaimerLayout = null;
        ViewUtils.UnbindReferences(rootView);
        rootView = null;
        mDsmApplication = null;
    }

    @Override
    public void ShowAppsAndDevicesList(IStringList iStringList, String iScreenName) {
        // Shows the header, disclaimer and list before handing the rows to the adapter; the screen
        // name is passed through unchanged.
        disclaimerLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        devicesList.setVisibility(View.VISIBLE);
        listAdapter.UpdateList(iStringList, iScreenName);
    }

    @Override
    public void ShowCGMAlreadyConnectedPopup(IDialogAttributes iDialogAttributes) {
        // The cast assumes the controller builds DialogAttributes; any other IDialogAttributes
        // implementation would throw ClassCastException here and in the other dialog methods.
        DialogAttributes dialogAttribute = (DialogAttributes) iDialogAttributes;
        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", dialogAttribute);
        // Set to false so the dialog activity skips the base class SQL check.
        dialogIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        // Dialog id 1 goes to one already-connected launcher and any other id to the other, so
        // each OK reaches its own controller callback.
        if (iDialogAttributes.getDialogId() == 1) {
            alreadyDexcomConnectLibreLauncher.launch(dialogIntent);
        } else
            alreadyLibreConnectDexcomLauncher.launch(dialogIntent);
    }

    @Override
    public void ShowCgmView(IIntList iCgmDevices, IStringList iDeviceNames, int iIndexOfConnectedDevice, String iConnectedDeviceId) {
        // CGM mode hides the connect label and disclaimer and retitles the bar; the adapter
        // receives the device lists plus the index and id of the connected device.
        providerListLayout.setVisibility(View.VISIBLE);
        connectDeviceLabel.setVisibility(View.GONE);
        disclaimerLayout.setVisibility(View.GONE);
        navigationBar.setTitle(getResources().getString(R.string.Continuous_Glucose_Monitoring_NavigationBar_LBL));
        listAdapter.updateCgmView(iCgmDevices, iDeviceNames, iIndexOfConnectedDevice, iConnectedDeviceId);
    }

    @Override
    public void ShowConnectDeviceLabel() {
        String connectString = getResources().getString(R.string.HEALTH_AND_FITNESS_CONNECT_DEVICE_LBL);
        // Sets the label text and shows the container; the label's own visibility is not changed
        // here.
        connectDeviceLabel.setText(connectString);
        providerListLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowDialog(IDialogAttributes iDialogAttributes) {
        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", (DialogAttributes) iDialogAttributes);
        dialogIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        dialogLauncher.launch(dialogIntent);
    }

    @Override
    public void ShowDisconnectConfirmationDialog(IDialogAttributes iDialogAttributes) {
        DialogAttributes dialogAttribute = (DialogAttributes) iDialogAttributes;
        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", dialogAttribute);
        dialogIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        disconnectDialogLauncher.launch(dialogIntent);
    }

    @Override
    public void ShowDisconnectConfirmationDialogForCGM(IDialogAttributes iDialogAttributes) {
        DialogAttributes dialogAttribute = (DialogAttributes) iDialogAttributes;
        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", dialogAttribute);
        dialogIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        disconnectCgmLauncher.launch(dialogIntent);
    }

    @Override
    public void ShowDisconnectConfirmationDialogForLibreCGM(IDialogAttributes iDialogAttributes) {
        DialogAttributes dialogAttribute = (DialogAttributes) iDialogAttributes;
        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", dialogAttribute);
        dialogIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        disconnectLibreCgmLauncher.launch(dialogIntent);
    }

    @Override
    public void ShowExternalAppConnectView(AppsAndDevicesController controller, int iProviderGroupType, int iLaunchMode) {
        // Only the provider group type and launch mode travel in the intent, and the activity
        // starts without a result callback.
        Intent externalAppConnectIntent = new Intent(this, ExternalAppConnectActivity.class);
        externalAppConnectIntent.putExtra("INT_EXTRA_PROVIDER_GROUP_TYPE", iProviderGroupType);
        externalAppConnectIntent.putExtra(INTENT_EXTRA_LAUNCH_MODE, iLaunchMode);
        startActivity(externalAppConnectIntent);

    }

    @Override
    public void ShowHumanApiFooterView() {
        // Reconfigures the sections the same way as ShowCgmView, but with a different title; the
        // adapter only receives the flag.
        providerListLayout.setVisibility(View.VISIBLE);
        connectDeviceLabel.setVisibility(View.GONE);
        disclaimerLayout.setVisibility(View.GONE);
        navigationBar.setTitle(getResources().getString(R.string.Import_meds_and_labs_LBL));
        listAdapter.updateDataSet(true);
    }

    @Override
    public void ShowLoadingView(String iMessage) {
        // Any open progress dialog is dismissed first, so only one is shown, carrying the new
        // message.
        dismissProgressDialog();
        createProgressDialog(iMessage);
    }

    @Override
    public void ShowNoNetworkDialog(IDialogAttributes iDialogAttributes) {
        DialogAttributes dialogAttribute = (DialogAttributes) iDialogAttributes;
        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", dialogAttribute);
        dialogIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        // The close icon is enabled before launch; the result comes back through onActivityResult
        // with REQUEST_NO_NETWORK, not through a launcher.
        dialogAttribute.SetCrossImageToBeVisible(true);
        startActivityForResult(dialogIntent, REQUEST_NO_NETWORK);
    }

    @Override
    public void ShowNotificationsView() {
        Intent navigateToNotificationSettings = new Intent(this, NotificationSettingActivity.class);
        startActivity(navigateToNotificationSettings);
    }

    @Override
    public void ShowPumpCgmView(String iText, int iStartIndex, int iEndIndex) {
        // Hides every list section and shows only pumpCgmText; the characters from iStartIndex
        // inclusive to iEndIndex exclusive become a link to the preferences handler.
        headerLayout.setVisibility(View.GONE);
        providerListLayout.setVisibility(View.GONE);
        pumpCgmText.setVisibility(View.VISIBLE);
        connectDeviceLabel.setVisibility(View.GONE);
        disclaimerLayout.setVisibility(View.GONE);
        navigationBar.setTitle(getResources().getString(R.string.CGM_LBL));
        pumpCgmText.setMovementMethod(LinkMovementMethod.getInstance());

        // For example, with "See My preferences" and indices 4 and 18, characters 4 through 17 get
        // the font, click and style spans.
        Spannable spans = new SpannableString(iText);
        ClickableSpan clickablePreferences =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        getController().OnMyPreferenceClick();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(true);
                    }
                };

        spans.setSpan(new CustomTypefaceSpan(TypefaceCache.get(this.getAssets(), 6)), iStartIndex, iEndIndex, 0);
        // The click span is exclusive at both ends while the style span is inclusive; since the
        // text of a SpannableString cannot change, that difference has no effect here.
        spans.setSpan(clickablePreferences, iStartIndex, iEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan myTextStyle = new TextAppearanceSpan(this, R.style.ActiveTextStyle);
        spans.setSpan(myTextStyle, iStartIndex, iEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        pumpCgmText.setText(spans);
        pumpCgmText.setClickable(true);
        // LinkMovementMethod lets the ClickableSpan receive touches; without it, taps on the link
        // would not call onClick.
        pumpCgmText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void ShowServerFailureDialog(IDialogAttributes iDialogAttributes) {
        DialogAttributes dialogAttribute = (DialogAttributes) iDialogAttributes;
        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", dialogAttribute);
        dialogIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        dialogAttribute.SetCrossImageToBeVisible(true);
        startActivityForResult(dialogIntent, REQUEST_SERVER_FAILURE);
    }

    /**
     * RESULT_OK maps to yes and RESULT_CANCELED to cancel; any other result code is ignored.
     */
    ActivityResultLauncher<Intent> disconnectDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        getController().OnDisconnectDialogYesButtonClick();
                    } else if (result.getResultCode() == RESULT_CANCELED) {
                        getController().OnDisconnectDialogCancelButtonClick();
                    }
                }
            }
    );
    /**
     * Unlike the generic disconnect dialog, every result other than OK, including back, counts as
     * No.
     */
    ActivityResultLauncher<Intent> disconnectCgmLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        getController().OnDisconnectCGMDialogYesButtonClick();
                    } else {
                        getController().OnDisconnectCGMDialogNoButtonClick();
                    }
                }
            }
    );
    /**
     * Only OK is forwarded; closing the dialog any other way leaves the controller untouched.
     */
    ActivityResultLauncher<Intent> disconnectLibreCgmLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        getController().OnDisconnectCGMDialogOkButtonClick();
                    }
                }
            }
    );
    /**
     * Paired with alreadyLibreConnectDexcomLauncher through the dialog id check in
     * ShowCGMAlreadyConnectedPopup; both forward only OK results.
     */
    ActivityResultLauncher<Intent> alreadyDexcomConnectLibreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        getController().OnDisconnectCGMDialogForAlreadyDexcomConnectLibreOkButtonClick();
                    }
                }
            }
    );
    ActivityResultLauncher<Intent> alreadyLibreConnectDexcomLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        getController().OnDisconnectCGMDialogForAlreadyLibreConnectDexcomOkButtonClick();
                    }
                }
            }
    );


    /**
     * Turns the dialog result into an option index: RESULT_OK is 0, and every other code,
     * including back, is 1.
     */
    private void handleDialogResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            controller.OnDialogOptionButtonClick(0);
        } else {
            controller.OnDialogOptionButtonClick(1);
        }
    }

    @Override
    protected void onActivityResult(int iRequestCode, int iResultCode, @Nullable Intent iData) {
        super.onActivityResult(iRequestCode, iResultCode, iData);
        // Only codes 1 and 2 match, so results delivered for the registered launchers pass through
        // this check without effect.
        if ((iRequestCode == REQUEST_SERVER_FAILURE || iRequestCode == REQUEST_NO_NETWORK)
                && iResultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // After OnDestroy has nulled the controller, or while the controller is destroying,
        // default back handling runs; otherwise the controller gets the click and may finish
        // through NavigateToPreviousView.
        if (controller == null || controller.IsDestroying()) {
            super.onBackPressed();
            return;
        }
        controller.OnBackButtonClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Base teardown runs first, then OnDestroy releases the controller registrations and view
        // references.
        OnDestroy();

    }

}
