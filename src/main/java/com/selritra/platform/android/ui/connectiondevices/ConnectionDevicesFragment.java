/*
 * Fragment that lists connections and devices. onCreate registers a SettingsListController under
 * "SettingsListController". onViewCreated sets up the shared navigation bar, the indications row
 * and a RecyclerView backed by ConnectionListAdapter, then calls OnViewLoaded. The controller
 * calls back through ISettingsListView to fill the list, toggle the import header and open
 * pairing, apps, notification and reminder screens; several interface methods are empty here.
 * onResume rebuilds the controller and adapter when the controller has lost its view, then
 * refreshes with OnViewUpdate. onDestroy unregisters the controller and clears references.
 */
package com.selritra.platform.android.ui.connectiondevices;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.controllers.SettingsListController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.ISettingsListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.behavioralhealth.settings.BHRemindersActivity;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.settings.AppsAndDevicesActivity;
import com.selritra.platform.android.ui.settings.NotificationSettingActivity;
import com.selritra.platform.android.ui.validicble.BelnovelConnectedPeripheralsListActivity;
import com.selritra.platform.android.util.PreferenceUtils;

public class ConnectionDevicesFragment extends Fragment implements ISettingsListView {

    /**
     * Tag used for every RemoteLogger call in this fragment.
     */
    public static final String TAG = "ConnectionDevicesFragment";
    private ConnectionListAdapter adapter;
    private RecyclerView settingsRecyclerView;
    private TextView connectionsHeader;
    private DsmApplication application;
    private SettingsListController settingsController;
    private NavigationBar navigationBar;
    private SuperBaseActivity activity;
    private IResourceProvider resourceProvider;
    private LatoTextView glucoseHeader;
    private ConstraintLayout indicationSafetyHolder;

    /**
     * Returns a new fragment each time, with no arguments bundle.
     */
    public static Fragment getInstance() {
        return new ConnectionDevicesFragment();
    }

    /**
     * The drawer (GNB) button is handled by the host activity; the cast requires a
     * SuperBaseActivity host.
     */
    private void onGnbButtonClicked(View view) {
        ((SuperBaseActivity)getActivity()).gnbButtonClicked();
    }

    /**
     * Needs application to be set first, which onCreate does before calling this. The registration
     * key matches the one removed in OnDestroy and NavigateToLoginView.
     */
    private void loadController() {

        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        this.settingsController = new SettingsListController(this, false);
        this.application.registerController("SettingsListController", this.settingsController);
    }

    /**
     * Runs the activity's back handling and then finishes the activity regardless of what that
     * handling did.
     */
    private void onBackClicked(View view) {
        getActivity().onBackPressed();
        getActivity().finish();
    }

    private void onIndicationsClicked(View view) {
        // Attaches the navigation bar to its controller if it has none, so the cast below gets a
        // presenter to work with.
        if (navigationBar.GetPresenter() == null) {
            navigationBar.attachToController();
        }
        NavigationBarController navigationBarController = (NavigationBarController) navigationBar.GetPresenter();
        navigationBarController.OnIndicationsAndSafetyWarningClick();
    }

    private void setupViews(@NonNull View root) {
        // Status bar colour is set to the navigation menu background colour each time the view is
        // set up.
        StatusBarUtils.applyStatusBarColor(activity.getWindow(), ContextCompat.getColor(requireContext(), R.color.navigation_menu_background_color));
        // The header view is stored on the host's mNavigationBar and in this fragment's field, so
        // both refer to the same NavigationBar.
        activity.mNavigationBar = root.findViewById(R.id.global_app_header);
        connectionsHeader = root.findViewById(R.id.connections_header);
        glucoseHeader = root.findViewById(R.id.glucose_header);

        activity.mNavigationBar.attachToController();
        navigationBar = activity.mNavigationBar;
        navigationBar.mGnbButton.setOnClickListener(this::onGnbButtonClicked);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(activity.getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener(this::onBackClicked);
        settingsRecyclerView = root.findViewById(R.id.settings_list_view_recycler_view);
        indicationSafetyHolder = root.findViewById(R.id.indication_safety_holder_layout);
        indicationSafetyHolder.setOnClickListener(this::onIndicationsClicked);
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions,
        // which avoids extra layout passes.
        settingsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        settingsRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the controller. OnViewLoaded is called only after the adapter is
        // attached, because ShowConnectionDeviceList writes into it.
        adapter = new ConnectionListAdapter(getContext(), settingsController);
        settingsRecyclerView.setAdapter(adapter);
        settingsController.OnViewLoaded();
    }

    /**
     * Category 1 is a blood glucose meter, 2 a blood pressure monitor and 3 a weight scale; other
     * values log no event. For example, 2 logs "Connection&Setting_BPMonitorPair_Success" with
     * label "Connections_And_Devices:BP_Monitor_Pair".
     */
    private void logPairingEvent(int categoryType) {
        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(getContext());
        // The analytics user property is set when either external id is present; both values are
        // passed even if one is null.
        if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        Bundle bundle = new Bundle();
        if (categoryType == 1) {
            String label=new StringBuilder().append("Connections_And_Devices").append(":BG_Meter_Pair").toString();
            bundle.putString("action", "click");
            bundle.putString("label",label);
            dsmAnalyticsUtils.logEvent("Connection&Setting_BGMETER_Pair_Sucess", bundle);
            RemoteLogger.i(TAG, "User clicked on Glucose Meter to navigate BelnovelConnectedPeripheralsListActivity");
        } else if (categoryType == 2) {
            String label=new StringBuilder().append("Connections_And_Devices").append(":BP_Monitor_Pair").toString();
            bundle.putString("action", "click");
            bundle.putString("label",label);
            dsmAnalyticsUtils.logEvent("Connection&Setting_BPMonitorPair_Success", bundle);
            RemoteLogger.i(TAG, "User clicked on Blood Pressure Monitor to navigate BelnovelConnectedPeripheralsListActivity");
        } else if (categoryType == 3) {
            String label=new StringBuilder().append("Connections_And_Devices").append(":Weight_Scale_Pair").toString();
            bundle.putString("action", "click");
            bundle.putString("label",label);
            dsmAnalyticsUtils.logEvent("Conection&Setting_WeightScalePair_Sucess", bundle);
            RemoteLogger.i(TAG, "User clicked on Weight Scale to navigate BelnovelConnectedPeripheralsListActivity");
        }
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return settingsController;
    }

    @Override
    public boolean IsSHealthAvailable() {
        // Always reports that S Health is unavailable on this screen.
        return false;
    }

    @Override
    public void NavigateToDPPStarLoginView() {

    }

    @Override
    public void NavigateToLoginView() {
        // With a BaseController registered, its view is treated as HomeActivity. Meter sync
        // callbacks are removed and that screen's navigation bar shows the login view, or the DPP
        // star login when the application type is 6. Without a BaseController, the controller is
        // unregistered and the welcome screen starts.
        BaseController baseController = (BaseController) application.getController("BaseController");
        if (baseController != null) {

            HomeActivity homeActivity = (HomeActivity) baseController.GetView();
            homeActivity.RemoveMeterSyncCallbacks();

            INavigationBar navigationBar = homeActivity.GetNavigationBar();
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6) {
                navigationBar.ShowDppStarLoginView();
            } else {
                navigationBar.ShowLoginView();
            }
        } else {
            application.removeController("SettingsListController");
            Intent intent = new Intent(getActivity(), WelcomeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void NavigateToManageConsentView() {

    }

    @Override
    public void NavigateToSiriShortCutView() {

    }

    @Override
    public void OnDestroy() {

        // OnDestroy clears application at the end, so this guard makes any repeated call a no-op.
        if(application == null) {
            return;
        }

        application.removeController("SettingsListController");
        settingsController = null;
        settingsRecyclerView = null;
        connectionsHeader = null;
        adapter = null;
        navigationBar = null;
        resourceProvider = null;
        activity = null;
        application = null;
    }

    @Override
    public void SetTitle(String title) {
        // The passed title is ignored; the header always uses the LBL_CONNECTIONS_AND_DEVICES_NAV
        // resource string.
        navigationBar.setTitle(resourceProvider.GetString("LBL_CONNECTIONS_AND_DEVICES_NAV"));
    }

    @Override
    public void ShowAppsAndDeviceView(int categoryType) {

        Intent intent = new Intent(getActivity(), AppsAndDevicesActivity.class);
        // The category chosen in the list is passed on so the apps screen opens in the matching
        // mode.
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", categoryType);
        startActivity(intent);
    }

    @Override
    public void ShowConnectionDeviceList(IWDObjectList conList) {
        // Relies on the adapter created in setupViews or onResume.
        adapter.updateDataSet(conList);
    }

    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes) {

    }

    @Override
    public void ShowLogoutConfirmationDialog(IDialogAttributes dialogAttributes) {

    }

    @Override
    public void ShowNotificationsView() {
        Intent intent = new Intent(DsmApplication.getContext(), NotificationSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowPinSettingsView() {

    }

    @Override
    public void ShowProfileDetailsEditView() {

    }

    @Override
    public void ShowRemindersView() {
        Intent intent = new Intent(DsmApplication.getContext(), BHRemindersActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowSettingsList(IWDObjectList settingsList, IWDObjectList sectionsList) {

    }

    @Override
    public void ShowBelnovelPeripheralListView(int categoryType) {
        // Analytics for the chosen category is logged before the pairing list opens.
        logPairingEvent(categoryType);
        Intent intent = new Intent(getActivity(), BelnovelConnectedPeripheralsListActivity.class);
        // The pairing list receives the category and a flag marking entry from the drawer menu.
        intent.putExtra("CATEGORY_TYPE", categoryType);
        intent.putExtra("FROM_DRAWER_MENU", true);
        startActivity(intent);
    }

    public void onBackPressed() {
        // Finishes the host activity directly, with no back-stack handling.
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemoteLogger.i(TAG, "onCreate: ");
        application = DsmApplication.getInstance();
        // The host is captured once here and must be a SuperBaseActivity; setupViews uses it for
        // the window and the shared navigation bar.
        activity = (SuperBaseActivity) getActivity();
        loadController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RemoteLogger.i(TAG, "onCreateView: ");
        return inflater.inflate(R.layout.app_bar_settings_list_view, container, false);
    }

    @Override
    public void onDestroy() {
        RemoteLogger.i(TAG, "onDestroy: ");
        // Framework teardown runs first, then references are cleared and the controller key is
        // removed.
        super.onDestroy();
        OnDestroy();
    }

    @Override
    public void onResume() {
        RemoteLogger.i(TAG, "onResume: ");
        super.onResume();
        // A registered controller with no view is replaced. A new controller is registered, bound
        // to a fresh adapter and loaded before the refresh below.
        if(settingsController != null && settingsController.GetView() == null){
            loadController();
            adapter = new ConnectionListAdapter(getContext(), settingsController);
            settingsRecyclerView.setAdapter(adapter);
            settingsController.OnViewLoaded();
        }
        settingsController.OnViewUpdate();
        ((DsmActivity)getActivity()).setCurrentScreen("Connections_And_Devices");

        // In bottom-bar mode the drawer icon and its badge count are hidden.
        if(navigationBar.mGnbButton != null && ((SuperBaseActivity)getActivity()).isBottomBar()){
            navigationBar.HideDrawerIcon();
            navigationBar.HideBadgeCount();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RemoteLogger.i(TAG, "onViewCreated: ");
        super.onViewCreated(view, savedInstanceState);
        // Views are set up only after inflation, because setupViews looks them up in the inflated
        // root.
        setupViews(view);
    }

    @Override
    public void showContectToImportData(boolean show) {
        // The header shows the fixed connect-to-import text when requested and is removed from
        // layout otherwise.
        if(show) {
            connectionsHeader.setVisibility(View.VISIBLE);
            connectionsHeader.setText(getResources().getString(R.string.LBL_CONNECT_TO_IMPORT_DATA));
        } else {
            connectionsHeader.setVisibility(View.GONE);
        }
    }
}
