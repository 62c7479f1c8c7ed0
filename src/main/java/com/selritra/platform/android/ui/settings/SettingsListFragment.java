/*
 * Shows the app's settings list and serves as the view that a SettingsListController drives
 * through the ISettingsListView callbacks. onCreate takes the application and host activity, then
 * builds the controller and registers it under "SettingsListController". onViewCreated wires the
 * shared navigation bar and the RecyclerView, picks an adapter by application type and tells the
 * controller the view is loaded. The controller then calls back into the Show and Navigate
 * methods, which mostly start other activities. onResume rebuilds the controller if it has lost
 * its view, and onDestroy unregisters it and clears every field.
 */
package com.selritra.platform.android.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.SettingsListController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.ISettingsListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.behavioralhealth.settings.BHRemindersActivity;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.SHealthValidator;
import com.selritra.platform.android.ui.profile.ProfileDetailsEditActivity;
import com.selritra.platform.android.ui.settings.reminders.RemindersSettingActivity;
import com.selritra.platform.android.ui.validicble.BelnovelConnectedPeripheralsListActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;

/**
 * The controller gets this fragment in its constructor and drives the screen only through the
 * ISettingsListView methods below.
 */
public class SettingsListFragment extends Fragment implements ISettingsListView
{
	/**
	 * Tag used for every RemoteLogger entry written here.
	 */
	static public final String			TAG					= "SettingsListFragment";
	private DsmApplication				application;
	private SettingsListController		settingsListController;
	private RecyclerView				recyclerView;
	private SettingsListAdapter			settingsListAdapter;
	private IResourceProvider			resourceProvider;
	private NavigationBar	navigationBar;
	/**
	 * Cached host in onCreate; initViews stores this fragment's header in its mNavigationBar, so
	 * the activity and the fragment share one bar object.
	 */
	private SuperBaseActivity activity;
	private TextView glucoseHeader;
	/**
	 * Only one of the two adapters is ever built, chosen by application type in loadAdapter;
	 * ShowSettingsList must use the same test or it reaches a null adapter.
	 */
	private MoreSettingsListAdapter		moreSettingsListAdapter;

	public static Fragment getInstance()
	{
		return new SettingsListFragment();
	}

	/**
	 * Assumes the host is a SuperBaseActivity, as onCreate does.
	 */
	private void onGnbButtonClicked(View view) {
		((SuperBaseActivity) getActivity()).gnbButtonClicked();
	}

	private void onBackButtonClicked(View view) {
		// The analytics event is logged before the back press is passed to the activity.
		AnalyticsUtil.logOnBackPressOfSettings();
		getActivity().onBackPressed();
	}

	/**
	 * Runs from onCreate and again from onResume when the controller has lost its view; each run
	 * builds a new controller under the same registry key used by OnDestroy and the navigation
	 * methods.
	 */
	private void loadController()
	{
		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		settingsListController = new SettingsListController(this, false);
		application.registerController("SettingsListController", settingsListController);
	}

	private void initViews(View view)
	{
		// The header found in this fragment's layout replaces the activity's bar, and
		// attachToController is called before any listeners are set.
		activity.mNavigationBar =  view.findViewById(R.id.global_app_header);
		activity.mNavigationBar.attachToController();
		navigationBar = activity.mNavigationBar;
		navigationBar.mGnbButton.setOnClickListener(v -> onGnbButtonClicked(v));
		navigationBar.mBackButton.setOnClickListener(v -> onBackButtonClicked(v));

		AccessibilityHandler.setAccessibilityTextForView(navigationBar.mBackButton, LogbookUtils.GetString("ACD_FOR_BACK_BUTTON"));
		glucoseHeader = (TextView) view.findViewById(R.id.glucose_header);
		recyclerView = (RecyclerView) view.findViewById(R.id.settings_list_view_recycler_view);
		recyclerView.setHasFixedSize(true);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
		// Application type 7 gets a bottom margin of 10 pixels (setMargins takes pixels), and
		// requestLayout makes the new margin take effect.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7)
		{
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
			params.setMargins(0, 0, 0, 10);
			recyclerView.requestLayout();
		}
		recyclerView.setLayoutManager(layoutManager);
		// Needs settingsListController from onCreate, so initViews must not run before onCreate.
		loadAdapter();
	}

	/**
	 * Gives the list an adapter that reports to the current controller, then lets the controller
	 * drive the view.
	 */
	private void loadAdapter()
	{
		// Type 6 gets SettingsListAdapter, which takes both lists; every other type gets
		// MoreSettingsListAdapter, which takes only the details list.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6)
		{
			moreSettingsListAdapter = new MoreSettingsListAdapter(getContext(), settingsListController);
			recyclerView.setAdapter(moreSettingsListAdapter);
		}
		else
		{
			settingsListAdapter = new SettingsListAdapter(getContext(), settingsListController);
			recyclerView.setAdapter(settingsListAdapter);
		}
		// Called after the adapter is attached, so a ShowSettingsList callback made from here
		// finds an adapter in place.
		settingsListController.OnViewLoaded();
	}

	/**
	 * Maps a device category to an analytics event: 1 is the glucose meter, 2 the blood pressure
	 * monitor and 3 the weight scale. For example, type 2 logs
	 * "ConnectionsAndSettings_BPMonitorPairView" with label
	 * "Connections_And_Devices:BP_Monitor_Pair". Any other value logs no event, though the user
	 * property may still be set.
	 */
	private void logConnectionsAndDevicesEvent(int type)
	{
		DsmAnalyticsUtils useranalyticsUtil = DsmAnalyticsUtils.getInstance(getContext());

		// The property is set when either id is present, so one of the two values passed may be
		// null.
		if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
		{
			useranalyticsUtil.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
		}

		Bundle bundle = new Bundle();
		if (type == 2)
		{
			String deviceType = "Connections_And_Devices" + ":BP_Monitor_Pair";
			bundle.putString("action", "click");
			bundle.putString("label", deviceType);
			activity.getAnalyticsInstance().logEvent("ConnectionsAndSettings_BPMonitorPairView", bundle);
		}
		else if (type == 3)
		{
			String deviceType = "Connections_And_Devices" + ":Weight_Scale_Pair";
			bundle.putString("action", "click");
			bundle.putString("label", deviceType);
			activity.getAnalyticsInstance().logEvent("ConnectionsAndSettings_Wt_ScalePair_View", bundle);

		}
		else if (type == 1)
		{
			String deviceType = "Connections_And_Devices" + ":BG_Meter_Pair";
			bundle.putString("action", "click");
			bundle.putString("label", deviceType);
			activity.getAnalyticsInstance().logEvent("ConnectionsAndSettings_BGMeterPair_View", bundle);
		}
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public INavigationBar GetNavigationBar()
	{
		return navigationBar;
	}

	@Override
	public Presenter GetPresenter()
	{
		return settingsListController;
	}

	@Override
	public boolean IsSHealthAvailable()
	{
		return SHealthValidator.getInstance(getActivity()).IsSHealthAvailable();
	}

	@Override
	public void NavigateToDPPStarLoginView()
	{
		RemoteLogger.i(TAG, "User has clicked NavigateToDPPStarLoginView");
		// A registered BaseController means a home screen exists; its view is cast to
		// HomeActivity, so the login view is opened there in place of a new screen.
		BaseController baseController = (BaseController) application.getController("BaseController");

		if (baseController != null)
		{
			HomeActivity homeActivity = (HomeActivity) baseController.GetView();
			// Meter sync callbacks are removed before the bar switches to a login view.
			homeActivity.RemoveMeterSyncCallbacks();
			INavigationBar bar = homeActivity.GetNavigationBar();
			// Application type 6 shows the DPP star login; every other type shows the standard
			// login.
			if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
			{
				bar.ShowDppStarLoginView();
			}
			else
			{
				bar.ShowLoginView();
			}
		}
		else
		{
			// With no BaseController, this controller is unregistered before WelcomeActivity
			// starts.
			application.removeController("SettingsListController");
			startActivity(new Intent(getActivity(), WelcomeActivity.class));
		}
	}

	@Override
	public void NavigateToLoginView()
	{
		RemoteLogger.i(TAG, "User has clicked NavigateToLogin");
		BaseController baseController = (BaseController) application.getController("BaseController");

		if (baseController != null)
		{
			HomeActivity homeActivity = (HomeActivity) baseController.GetView();
			homeActivity.RemoveMeterSyncCallbacks();
			INavigationBar bar = homeActivity.GetNavigationBar();
			if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
			{
				bar.ShowDppStarLoginView();
			}
			else
			{
				bar.ShowLoginView();
			}
		}
		else
		{
			application.removeController("SettingsListController");
			startActivity(new Intent(getActivity(), WelcomeActivity.class));
		}

	}

	@Override
	public void NavigateToManageConsentView()
	{
		startActivity(new Intent(getActivity(), ManageConsentActivity.class));
	}

	@Override
	public void NavigateToSiriShortCutView()
	{
	}

	@Override
	public void OnDestroy()
	{
		// application is set to null at the end, so a second call returns here and changes
		// nothing.
		if (application == null) {
			return;
		}
		application.removeController("SettingsListController");

		settingsListController = null;

		recyclerView = null;
		settingsListAdapter = null;
		moreSettingsListAdapter = null;
		resourceProvider = null;
		navigationBar = null;
		activity = null;
		application = null;
	}

	@Override
	public void SetTitle(String title)
	{
		// Bar colours are set first; for any type other than 6 the title argument is ignored and
		// the localized "settings_label_MORE_SETTINGS" string is shown.
		navigationBar.SetToolBarAndStatusBarColor(getActivity());
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()!=6)
		{
			navigationBar.setTitle(resourceProvider.GetString("settings_label_MORE_SETTINGS"));
		}
		else
		{
			navigationBar.setTitle(title);
		}
	}

	@Override
	public void ShowAppsAndDeviceView(int requestID)
	{
		RemoteLogger.i(TAG, "User has clicked Show AppsAndDevice");
		Intent intent = new Intent(getActivity(), AppsAndDevicesActivity.class);
		// The controller's request id is passed on as the launch mode extra.
		intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", requestID);
		startActivity(intent);
	}

	@Override
	public void ShowConnectionDeviceList(IWDObjectList list)
	{

	}

	@Override
	public void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes)
	{
		Intent intent = new Intent(getActivity(), PopUpDialog.class);
		// The attributes are cast to Parcelable to fit in the intent, so an implementation that is
		// not Parcelable throws a ClassCastException here.
		intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
		startActivity(intent);
	}

	@Override
	public void ShowLogoutConfirmationDialog(IDialogAttributes dialogAttributes)
	{
		DialogAttributes dialogAttr = (DialogAttributes) dialogAttributes;
		Intent intent = new Intent(getActivity(), PopUpDialog.class);
		// Request code 1 is what onActivityResult checks to spot the logout answer.
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		intent.putExtra("DialogAttributes", dialogAttr);
		startActivityForResult(intent, 1);
	}

	@Override
	public void ShowNotificationsView()
	{
		RemoteLogger.i(TAG, "User has clicked My Preference Notifications");
		Intent intent = new Intent(getActivity(), NotificationSettingActivity.class);
		// The notifications screen always opens with launch mode 9.
		intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", 9);
		startActivity(intent);
	}

	@Override
	public void ShowPinSettingsView()
	{
		RemoteLogger.i(TAG, "User has clicked for change pin");
		Intent intent = new Intent(getActivity(), SettingsActivity.class);
		startActivity(intent);
	}

	@Override
	public void ShowProfileDetailsEditView()
	{
		RemoteLogger.i(TAG, "User has clicked for show profile details");
		Intent intent = new Intent(getActivity(), ProfileDetailsEditActivity.class);
		startActivity(intent);
	}

	@Override
	public void ShowRemindersView()
	{
		RemoteLogger.i(TAG, "User has clicked set reminder");
		Intent intent;
		// Disease combination 13 uses the behavioral health reminders screen
		if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().DiseaseCombinationID == 13)
		{
			intent = new Intent(getActivity(), BHRemindersActivity.class);
		}
		else
		{
			intent = new Intent(getActivity(), RemindersSettingActivity.class);
		}
		startActivity(intent);
	}

	@Override
	public void ShowSettingsList(IWDObjectList settingsList, IWDObjectList detailsList)
	{
		// Must match the test in loadAdapter. Type 6 passes both lists to SettingsListAdapter,
		// while other types pass only detailsList to MoreSettingsListAdapter.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()!=6)
		{
			moreSettingsListAdapter.updateDataSet(detailsList);
		}
		else
		{
			settingsListAdapter.updateDataSet(settingsList, detailsList);
		}
	}

	@Override
	public void ShowBelnovelPeripheralListView(int categoryType)
	{
		// The analytics event is logged with the same category before the peripheral list opens.
		logConnectionsAndDevicesEvent(categoryType);
		RemoteLogger.i(TAG, "User has clicked Show BelnovelPeripheralList");
		Intent intent = new Intent(getActivity(), BelnovelConnectedPeripheralsListActivity.class);
		intent.putExtra("CATEGORY_TYPE", categoryType);
		intent.putExtra("FROM_DRAWER_MENU", true);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The host is made the current activity again after the popup closes.
		application.setCurrentActivity(getActivity());

        // Only request 1 with RESULT_OK confirms the logout; a cancelled dialog or any other
        // request does nothing.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            settingsListController.OnLogoutConfirmationDialogYesButtonClick();
        }
	}

	public void onBackPressed()
	{
		// The null and IsDestroying checks keep back presses from reaching a cleared or dying
		// controller.
		if (settingsListController != null && !settingsListController.IsDestroying())
		{
			settingsListController.OnBackButtonClick();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both must be set before loadController, which registers the controller with the
		// application.
		application = DsmApplication.getInstance();
		activity = (SuperBaseActivity) getActivity();
		loadController();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Resources.Theme theme = getActivity().getTheme();
		// The style is applied to the host theme before inflation so the inflated views pick it
		// up.
		theme.applyStyle(ThemingUtil.GetStyle(), true);
		return inflater.inflate(R.layout.app_bar_settings_list_view, container, false);
	}

	@Override
	public void onDestroy()
	{
		// The controller is unregistered and the fields are cleared before the framework's own
		// destroy runs.
		OnDestroy();
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// On a bottom-bar host, the back button is shown with the localized "LBL_BACK" label and
		// the drawer icon and badge are hidden; on any other host the back button is hidden.
		if (navigationBar.mGnbButton != null && activity.isBottomBar()) {
			navigationBar.mBackButton.setVisibility(View.VISIBLE);
			navigationBar.mBackButton.setTextColor(activity.getColor(R.color.primary_text_color));
			navigationBar.mBackButton.setText(resourceProvider.GetString("LBL_BACK"));
			navigationBar.HideDrawerIcon();
			navigationBar.HideBadgeCount();
		}
		else {
			navigationBar.mBackButton.setVisibility(View.GONE);
		}
		// If the controller has lost its view, a fresh controller is built and registered again,
		// and the list is given an adapter that reports to it, before it is asked to update.
		if(settingsListController!= null && settingsListController.GetView()==null)
		{
			loadController();
			loadAdapter();
		}
		// Runs on every resume, including the first one after onViewCreated, so the list is
		// refreshed each time the screen returns.
		settingsListController.OnViewUpdate();

		((DsmActivity) getActivity()).setCurrentScreen("Connections_And_Devices");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// initViews needs the inflated view, so it runs here and not in onCreateView.
		initViews(view);
	}

	@Override
	public void showContectToImportData(boolean contectToImportData) {

	}
}
