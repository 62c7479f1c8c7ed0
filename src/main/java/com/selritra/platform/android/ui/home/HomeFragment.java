/*
 * Implements the home screen as the view half of HomeController. onCreate takes the hosting
 * HomeActivity and the DsmApplication and builds a FabAnimation subclass. onViewCreated then
 * creates and registers a fresh HomeController, binds views according to the application and menu
 * type, builds the task-list adapter, calls the controller's OnViewLoaded, starts a meter sync and
 * registers a Bluetooth receiver. After that the controller drives the screen through the
 * IHomeView callbacks below: task list, rewards, badges, dialogs and navigation. Several fields
 * live on HomeActivity (navigation bar, sync text view, overlays, dialogs), so they are shared
 * with it, and OnDestroy clears them again.
 */
package com.selritra.platform.android.ui.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.FavoriteListController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.OnboardingFlowManager;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.views.IBaseView;
import com.selritra.mobile.diabetes.views.IHomeView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.push.PushRegistryService;
import com.selritra.platform.android.reminder.BHReminderNotificationDialog;
import com.selritra.platform.android.ui.FabAnimation;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.SwipeRefreshHandler;
import com.selritra.platform.android.ui.behavioralhealth.completedactionplans.BHActionPlanTabFragment;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternDetailActivity;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternIntroDetailActivity;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternsListActivity;
import com.selritra.platform.android.ui.behavioralhealth.resources.BHResourcesTabFragment;
import com.selritra.platform.android.ui.customcomponents.CustomChallengeDialog;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.ElogCacheLoader;
import com.selritra.platform.android.ui.elog.MedicationManagedListActivity;
import com.selritra.platform.android.ui.mhi.MhiMedicalHistoryActivity;
import com.selritra.platform.android.ui.onetouchbluetooth.JnjOauthActivity;
import com.selritra.platform.android.ui.onetouchbluetooth.MeterDataSyncHandler;
import com.selritra.platform.android.ui.overlay.HomeElogMenuHelpOverlay;
import com.selritra.platform.android.ui.pap.PapInfoActivity;
import com.selritra.platform.android.ui.profile.ProfileDetailsEditActivity;
import com.selritra.platform.android.ui.profile.imagecrop.RoundedImageView;
import com.selritra.platform.android.ui.recheck.WakeUpApplication;
import com.selritra.platform.android.ui.rewards.RewardsSummaryActivity;
import com.selritra.platform.android.ui.validicble.BelnovelConnectedPeripheralsListActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;

import java.util.List;
import java.util.Locale;

/**
 * The fragment is both the IHomeView that HomeController calls into and the click and touch
 * listener for its own views; it also receives clicks from HomeElogMenuHelpOverlay, which
 * showElogMenuHelpOverlay and onStart register it with.
 */
public class HomeFragment extends Fragment implements IHomeView, View.OnClickListener, View.OnTouchListener,
		HomeElogMenuHelpOverlay.ClickListener
{
	public static final String TAG = "HomeFragment";
	/**
	 * A new receiver is created on each initViews run and registered on the activity;
	 * onDestroyView and OnDestroy both unregister it, and the field is never reset to null.
	 */
	private BroadcastReceiver mBluetoothStateReceiver;
	private ImageView navigation_drawer_header_user_image;
	CoordinatorLayout main_layout;

	/**
	 * The Constant REQUEST_CODE_LIBRE_CGM.
	 */
	public static final int REQUEST_CODE_LIBRE_CGM = 101;
	public TextView mCollapsingToolBarUserName;
	public ImageView mToolbarUserImage, mToolbarBackgroundImageView;
	public ImageView mCollapsingToolbarBackgroundImage;
	public CollapsingToolbarLayout mCollapsingToolbarLayout;
	ObjectAnimator fabRotationAnimator;
	/**
	 * ShowChangeDiseaseErrorDialog uses this code from the fragment, so the result comes back to
	 * onActivityResult here; its switch has no branch for 111, so only super and
	 * setCurrentActivity run for it.
	 */
	private static final int REQUEST_CODE_CHANGE_DISEASE_ERROR = 111;
	private DsmApplication application;
	private final int defaultMode = 1;
	private TextView rewards_points;
	private LinearLayout lin_rewards;
	private ProgressBar mRewardsProgressBar;
	private View reward_animation_containerview;
	private IResourceProvider resourceProvider;
	private ImageView img_reward;
	private HomeController homeController;
	private SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Set true when toggleFabMenu opens the menu and false when it closes it; onTouch reads it so
	 * that task-list touches are consumed only while the menu is closed.
	 */
	private boolean fabMenuOpen = false;
	private final String emptyText = "";

	private final Boolean falseValue = false;
	FabAnimation fabAnimation;
	private View fragmentView;

	/**
	 * Holds the result of CheckMeterPaired from the latest onResume and is passed to
	 * SyncFromMeterIfAvailable. The swipe-refresh meter id in onResume is a separate local with
	 * the same name.
	 */
	private int meterType;
	private HomeSectionedRecyclerViewAdapter adapter;
	/**
	 * Latest list handed to ShowTaskList; the field survives view recreation, so initViews passes
	 * whatever it holds (null before the first ShowTaskList) straight to the new adapter.
	 */
	private IWDObjectList iwdObjectList;
	private IWDObjectList pendingTaskList;
	private ProgressBar progressBar;
	private TextView copyrightLabel;
	private RecyclerView homeViewForTaskList;
	private LinearLayout linearLayoutForImportingData;
	private NestedScrollView homeScrollView;
	private RelativeLayout overlayLayout;
	private RelativeLayout homeRelativeLayoutForTaskList;
	private RelativeLayout homeRelativeLayoutForItself;
	private ExtendedFloatingActionButton fab_button;
	private SwipeRefreshHandler mSwipeRefreshHandler;
	public Toolbar mToolbar;
	private List<String> rewardsMenuItemList;
	/**
	 * Filled by showTimeZoneChangedDialogIfNeeded; queueSyncIfStale reads its own local copy
	 * instead of this field.
	 */
	private FlagManagerLookUpDTO flagManagerLookUp;
	/**
	 * Cast from getActivity in onCreate, so the fragment must be hosted by HomeActivity; nearly
	 * every method dereferences it without a null check.
	 */
	private HomeActivity activity;

	public static boolean isCareTeamIconClicked = false;
	private ImageView appbarImageButton;
	ImageView ivFavourite;
	AppBarLayout appbar_layout;
	private TextView message_badgecount;
	AppBarLayout secondary_app_bar;
	private TextView chatBadgeCount;

	/**
	 * Always the same object as activity.mNavigationBar; both initViews branches assign it after
	 * calling attachToController.
	 */
	private NavigationBar mNavigationBar;
	/**
	 * Non-null means the rating dialog was already built; showRateApplicationDialog shows it only
	 * while this is null, and only OnDestroy resets it.
	 */
	private AlertDialog ratingDialog;
	private AlertDialog newDeviceDialog;
	/**
	 * Looked up by name from the application's controller registry, so it can be null; most call
	 * sites check it, but the rating and micro-challenge button handlers do not.
	 */
	private BaseController mBaseController;
	private PushRegistryService pushRegistryService;

	/**
	 * Cleared at the start of each toggleFabMenu call and set when that call's rotation animation
	 * ends; it is one of the conditions enableDisableViewClick needs before the FAB is clickable
	 * again.
	 */
	private boolean fabAnimationEnded = false;

	public HomeFragment()
	{
	}

	@SuppressLint("CutPasteId")
	private void initViews(View v)
	{

		// loadController has normally set this already; the lookup is repeated here only when it
		// is still null.
		if (mBaseController == null)
		{
			mBaseController = (BaseController) application.getController("BaseController");
		}

		StatusBarUtils.applyStatusBarColor(requireActivity().getWindow(), ContextCompat.getColor(requireContext(), R.color.primary_background_color));


		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		// Application types 1 and 3, and type 7 with menu type 2 or 3, bind the badge counters,
		// the rewards widgets, the hidden favourite icon and the collapsing app bar here.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1 ||
				MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3 ||
				(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7
						&& (BaseController.GetMenuType() == 2 || BaseController.GetMenuType() == 3)))
		{

			main_layout = v.findViewById(R.id.main_layout);
			chatBadgeCount = v.findViewById(R.id.chat_badgecount);
			message_badgecount = v.findViewById(R.id.message_badgecount);
			AccessibilityHandler.SetImportantForAccessibility(message_badgecount, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			rewards_points = v.findViewById(R.id.rewards_points);
			lin_rewards = v.findViewById(R.id.lin_rewards);
			mRewardsProgressBar = v.findViewById(R.id.rewards_progress_bar);
			img_reward = v.findViewById(R.id.img_reward);
			reward_animation_containerview = v.findViewById(R.id.reward_animation_containerview);
			// The navigation bar is stored on the activity as well as on this fragment;
			// attachToController runs before any other use, matching the lazy check in
			// GetNavigationBar.
			activity.mNavigationBar = v.findViewById(R.id.global_app_header);
			activity.mNavigationBar.attachToController();
			mNavigationBar = activity.mNavigationBar;

			ivFavourite = v.findViewById(R.id.ivFavourite);
			ivFavourite.setVisibility(View.GONE);
			AccessibilityHandler.setAccessibilityTextForImageView(ivFavourite,getString(R.string.myfavorite_text));

			ivFavourite.setOnClickListener(this::onFavoriteIconClicked);



			mNavigationBar.setVisibility(View.GONE);

			appbar_layout = v.findViewById(R.id.collapsing_toolbar_app_bar_layout);
			appbar_layout.setVisibility(View.VISIBLE);



			// The static flag is consumed once: it is reset right after the action plan opens, so
			// a later view creation does not open it again.
			if (BHReminderNotificationDialog.launchedFromBHReminderClick)
			{
				ShowActionPlanFromReminderDialogClick();
				BHReminderNotificationDialog.launchedFromBHReminderClick = false;
			}
		}

		// This test overlaps the one above. Types 1 and 7 with menu 2 or 3 use the toolbar as the
		// support action bar, while type 3 fails this test and runs the else branch too, rebinding
		// the navigation bar and badges a second time.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1 ||
				(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7 && (BaseController.GetMenuType() == 2 || BaseController.GetMenuType() == 3)))
		{

			mToolbar = v.findViewById(R.id.toolbar);
			activity.setSupportActionBar(mToolbar);
			mToolbar.setBackgroundColor(UIUtils.getThemeColorInInt(requireContext(), "primaryBackgroundColor", R.attr.primaryBackgroundColor));


		}
		else
		{
			activity.mNavigationBar = v.findViewById(R.id.global_app_header);
			activity.mNavigationBar.attachToController();
			mNavigationBar = activity.mNavigationBar;
			mNavigationBar.setVisibility(View.GONE);

			// Outside the toolbar case the collapsing app bar is kept in secondary_app_bar instead
			// of appbar_layout; toggleFabMenu hides and restores whichever of the two is non-null.
			secondary_app_bar = v.findViewById(R.id.collapsing_toolbar_app_bar_layout);
			secondary_app_bar.setVisibility(View.VISIBLE);



			chatBadgeCount = v.findViewById(R.id.chat_badgecount);
			message_badgecount = v.findViewById(R.id.message_badgecount);
			AccessibilityHandler.SetImportantForAccessibility(message_badgecount, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			navigation_drawer_header_user_image = v.findViewById(R.id.navigation_drawer_header_user_image);
			AccessibilityHandler.setAccessibilityTextForImageView(navigation_drawer_header_user_image,getString(R.string.ACD_for_user_profile));

			// The view may be missing from the inflated layout, so the click listener is attached
			// only when findViewById returned it.
			if (navigation_drawer_header_user_image != null)
			{
				navigation_drawer_header_user_image.setOnClickListener(this::onProfileImageClicked);
			}

		}


		mSwipeRefreshLayout = v.findViewById(R.id.app_bar_home_swipe_refresh_layout);
		homeRelativeLayoutForItself = v.findViewById(R.id.home_relativelayout_for_itself);

		fab_button = v.findViewById(R.id.home_fab_button);
		// The FAB is shown unless the patient's IsUnlockFeatures equals 1; for example 0 or 2 show
		// it and 1 hides it.
		if (AppSupportResource.GetPatient().IsUnlockFeatures != 1)
		{
			fab_button.setVisibility(View.VISIBLE);
		}
		else
		{
			fab_button.setVisibility(View.GONE);
		}

		// Clicks on the FAB go to onClick, which matches on the view id to tell them apart from
		// other clicks.
		fab_button.setOnClickListener(this);

		AccessibilityHandler.setAccessibilityTextForView(fab_button,getString(R.string.ACD_for_enter));

		homeScrollView = v.findViewById(R.id.home_task_list_scroll_view);

		homeRelativeLayoutForTaskList = v.findViewById(R.id.home_fragment_for_tasklist);
		// The sync banner and its text view are looked up inside the task-list layout; the text
		// view is stored on the activity and cleared again in OnDestroy.
		linearLayoutForImportingData = homeRelativeLayoutForTaskList.findViewById(R.id.linear_layout_for_importing_data_home_view);

		activity.mHomeMeterSyncTextView = linearLayoutForImportingData.findViewById(R.id.importing_data_home_sync_text_view);

		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		activity.mHomeMeterSyncTextView.setText(resourceProvider.GetString("syncing_with_paired_devices_text"));

		int globalRelativeLayoutForImputingId = 0;
		// Meter source priority: an OTR meter wins, then Belnovel (only when paired and its session
		// has started), then Omron Evolv. 0 means none of them. onResume repeats this selection,
		// so both must change together.
		if (activity.IsOTRMeterPaired())
		{
			globalRelativeLayoutForImputingId = 101;
		}
		else if (mBaseController != null && mBaseController.IsBelnovelMeterPaired() && mBaseController.IsBelnovelSessionStarted())
		{
			globalRelativeLayoutForImputingId = 2;
		}
		else if (mBaseController != null && mBaseController.IsOmronEvolvMeterPaired())
		{
			globalRelativeLayoutForImputingId = 1003;
		}
		// SwipeRefreshHandler is obtained through getInstance, and init rebinds it to this
		// fragment's views with the meter id chosen above; onResume calls init again with a
		// freshly chosen id.
		mSwipeRefreshHandler = SwipeRefreshHandler.getInstance();
		mSwipeRefreshHandler.init(activity, mSwipeRefreshLayout, linearLayoutForImportingData, activity.mHomeMeterSyncTextView, homeScrollView, globalRelativeLayoutForImputingId);

		homeViewForTaskList = homeRelativeLayoutForTaskList.findViewById(R.id.home_view_for_task_list);
		homeViewForTaskList.setLayoutManager(new LinearLayoutManager(activity));
		progressBar = homeRelativeLayoutForTaskList.findViewById(R.id.global_progressbar);
		copyrightLabel = v.findViewById(R.id.home_copyright_label);
		// The adapter receives the controller's task-list sub-controller and a callback that
		// returns this fragment's navigation bar and lets weekly-challenge items recolour the
		// status bar through changeStatusBarColor.
		adapter = new HomeSectionedRecyclerViewAdapter(HomeFragment.this, activity, homeController.mHomeTaskListController, new HomeTaskListAdapter.ClickListener() {
			@Override
			public INavigationBar GetNavigationBar()
			{
				return mNavigationBar;
			}

			@Override
			public void onHomeWeeklyChallengeChangeStatusBarColor() {
				changeStatusBarColor();
			}
		});

		homeViewForTaskList.setAdapter(adapter);
		adapter.updateDataSet(iwdObjectList);
		// This condition differs from the earlier ones: application type 1, or menu type 2 or 3
		// under any application type, gets the tinted background image and the scroll-driven fade.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1 || BaseController.GetMenuType() == 2 || BaseController.GetMenuType() == 3)
		{
			mCollapsingToolbarBackgroundImage = v.findViewById(R.id.collapsing_toolbar_background_image);
			mCollapsingToolbarBackgroundImage.setImageTintList(ColorStateList.valueOf(UIUtils.getThemeColorInInt(getContext(), "primaryBackgroundColor", R.attr.primaryBackgroundColor)));
			AccessibilityHandler.SetImportantForAccessibility(mCollapsingToolbarBackgroundImage, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			homeScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v1, scrollX, scrollY, oldScrollX, oldScrollY) -> updateToolbarAlphaOnScroll(v1, scrollX, scrollY, oldScrollX, oldScrollY));
		}
		// For application types 1, 7 and 3 the profile image is looked up again and its listener
		// replaced with onProfileIconClicked; that handler and onProfileImageClicked both call
		// OnProfileIconClicked.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 1
				|| MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 7 || MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 3)
		{
			navigation_drawer_header_user_image = v.findViewById(R.id.navigation_drawer_header_user_image);
			AccessibilityHandler.setAccessibilityTextForImageView(navigation_drawer_header_user_image,getString(R.string.ACD_for_user_profile));

			if (navigation_drawer_header_user_image != null)
			{
				navigation_drawer_header_user_image.setOnClickListener(this::onProfileIconClicked);
			}
		}
		ImageLoader.loadAuth();
		// This overwrites the accessibility text set earlier with the ACD_USER_PROFILE resource
		// string, so that string is the one that ends up on the view.
		AccessibilityHandler.setAccessibilityTextForImageView(navigation_drawer_header_user_image,resourceProvider.GetString("ACD_USER_PROFILE"));
		// Runs only after the views and the adapter above are bound, because IHomeView callbacks
		// such as ShowTaskList, HideLoadingIndicator and SetFooter dereference them.
		homeController.OnViewLoaded();
		if (mBaseController != null)
		{
			// Starts a sync using the meter type CheckMeterPaired reports right now; onResume
			// repeats this only when the activity's timer flag is set.
			mBaseController.SyncFromMeterIfAvailable(mBaseController.CheckMeterPaired());
		}

		// The receiver is registered on each view creation and unregistered in onDestroyView, so
		// registrations stay paired with the view's lifetime.
		registerBluetoothStateReceiver();

	}

	private void registerBluetoothStateReceiver()
	{
		mBluetoothStateReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()))
				{
					// A missing extra yields -1, which matches no case, so nothing happens; other
					// states such as off or turning off also fall through the switch with no
					// effect.
					final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
					switch (state)
					{
						case BluetoothAdapter.STATE_TURNING_ON:
						case BluetoothAdapter.STATE_ON:
						{
							activity.AttachBackgroundMeterSyncCallbacks();
						}
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		// The receiver is registered on the activity rather than the fragment's context, so it has
		// to be unregistered from that same activity.
		activity.registerReceiver(mBluetoothStateReceiver, filter);
	}

	private void unregisterBluetoothStateReceiver()
	{
		try
		{
			if (mBluetoothStateReceiver != null)
			{
				activity.unregisterReceiver(mBluetoothStateReceiver);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void logVideosViewEvent()
	{
		String label = "Home" + ":" + "Videos";
		Bundle params = new Bundle();
		params.putString("action", "click");
		params.putString("label", label);
		DsmAnalyticsUtils analytics = DsmAnalyticsUtils.getInstance(getContext());

		if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
		{

			analytics.setUserProperty(PreferenceUtils.getExternalAccountid(),
					PreferenceUtils.getExternalUserid());

		}

		activity.getAnalyticsInstance().logEvent("Home_Videos_View", params);
	}

	public static Fragment getInstance()
	{
		return new HomeFragment();
	}

	private void logMeterPairEvent(final int category)
	{
		DsmAnalyticsUtils analytics = DsmAnalyticsUtils.getInstance(getContext());

		if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
		{

			analytics.setUserProperty(PreferenceUtils.getExternalAccountid(),
					PreferenceUtils.getExternalUserid());
		}

		Bundle params = new Bundle();

		if (category == 1)
		{
			String label = "Home" + ":" + "BG_Meter_Pair";
			params.putString("action", "click");
			params.putString("label", label);
			activity.getAnalyticsInstance().logEvent("Home_BGMeterPair_View", params);
		}
		else if (category == 2)
		{
			String label = "Home" + ":" + "BP_Monitor_Pair";
			params.putString("action", "click");
			params.putString("label", label);

			activity.getAnalyticsInstance().logEvent("Home_BPMonitorPair_View", params);
		}
		else if (category == 3)
		{
			String label = "Home" + ":" + "Weight_Scale_Pair";
			params.putString("action", "click");
			params.putString("label", label);

			activity.getAnalyticsInstance().logEvent("Home_WeightScalePair_View", params);
		}
		else if (category == 1)
		{
			String label = "Home" + ":" + "BG_Meter_Pair_Skip";
			params.putString("action", "click");
			params.putString("label", label);
			activity.getAnalyticsInstance().logEvent("Home_BGMeterPair_Skip", params);
		}
		else if (category == 2)
		{
			String label = "Home" + ":" + "BPMonitorPair_Skip";
			params.putString("action", "click");
			params.putString("label", label);
			activity.getAnalyticsInstance().logEvent("Home_BPMonitorPair_Skip", params);
		}
		else
		{
			String label = "Home" + ":" + "WeightScalePair_Skip";
			params.putString("action", "click");
			params.putString("label", label);
			activity.getAnalyticsInstance().logEvent("Home_WeightScalePair_Skip", params);
		}

	}

	private void logAddNewEntryEvent()
	{

		String label = "On_Boarding" + ":" + "Add_New_Entry";
		Bundle params = new Bundle();
		params.putString("action", "click");
		params.putString("label", label);
		DsmAnalyticsUtils analytics = DsmAnalyticsUtils.getInstance(getContext());
		if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
		{

			analytics.setUserProperty(PreferenceUtils.getExternalAccountid(),
					PreferenceUtils.getExternalUserid());

		}
		activity.getAnalyticsInstance().logEvent("OnBoarding_AddNewEntry_MultiCategories", params);
	}

	private void checkOnboardingEntryPrompt()
	{
		final OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
		if (!onboardingFlowManager.IsOnboardingComplete())
		{
			if (onboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 2)
			{
				if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().IsElogEntryAvailable())
				{
					logAddNewEntryEvent();
				}
			}
		}
	}

	private void logTouchPointMessagesEvent()
	{
		String label = "Home" + ":" + "Touch_Point_Messages";
		Bundle params = new Bundle();
		params.putString("action", "click");
		params.putString("label", label);
		DsmAnalyticsUtils analytics = DsmAnalyticsUtils.getInstance(getContext());
		if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
		{

			analytics.setUserProperty(PreferenceUtils.getExternalAccountid(),
					PreferenceUtils.getExternalUserid());

		}
		activity.getAnalyticsInstance().logEvent("Home_TouchPointMessages_View", params);
	}

	private void logChatWithCareTeamEvent()
	{
		String label = "Chat_With_Care_Team";
		Bundle params = new Bundle();
		params.putString("action", "click");
		params.putString("label", label);
		DsmAnalyticsUtils analytics = DsmAnalyticsUtils.getInstance(getContext());
		analytics.logEvent("view_item", params);
	}

	private void observeChallengeCompleted()
	{
		// Bound to the view lifecycle owner, so the observer detaches when the view is destroyed;
		// the dialog's buttons reset the LiveData to null so the same value is not shown again.
		activity.mChallengeCompletedListener.observe(getViewLifecycleOwner(), this::showMicroChallengeDialog);
	}

	private void loadController()
	{
		homeController = new HomeController(HomeFragment.this);
		application.registerController("HomeController", homeController);
		mBaseController = (BaseController) application.getController("BaseController");
	}

	private void setContentEnabled(boolean enabled)
	{
		setViewEnabled(homeScrollView, enabled);
		if (overlayLayout != null)
		{
			setViewEnabled(overlayLayout, enabled);
		}
		setViewEnabled(homeRelativeLayoutForItself, enabled);
		setViewEnabled(homeRelativeLayoutForTaskList, enabled);
		setViewEnabled(mSwipeRefreshLayout, enabled);
	}

	private void setProfileBitmap(final Bitmap bitmap)
	{

		navigation_drawer_header_user_image.setAdjustViewBounds(true);
		mToolbarUserImage.setAdjustViewBounds(true);
		final ImageView userImage = navigation_drawer_header_user_image;
		final ImageView toolbarUserImage = mToolbarUserImage;
		final ViewTreeObserver vto = userImage.getViewTreeObserver();
		final ViewTreeObserver vt2o = toolbarUserImage.getViewTreeObserver();
		try
		{
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					userImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					userImage.setImageBitmap(RoundedImageView.getCroppedBitmap(bitmap, userImage.getWidth()));
				}
			});
			if (toolbarUserImage.getVisibility() == View.VISIBLE)
			{
				vt2o.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
				{
					@Override
					public void onGlobalLayout()
					{
						toolbarUserImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						toolbarUserImage.setImageBitmap(RoundedImageView.getCroppedBitmap(bitmap, toolbarUserImage.getWidth()));
					}
				});
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		navigation_drawer_header_user_image.setScaleType(ImageView.ScaleType.FIT_XY);
		mToolbarUserImage.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	/**
	 * Shows the e-log menu help overlay while onboarding is not complete.
	 */
	private void showElogMenuHelpOverlay()
	{
		if (!BaseController.sOnboardingFlowManager.IsOnboardingComplete())
		{
			// The overlay object lives on the activity and is reused across calls; it is created
			// here only if onStart has not made one, and this fragment is registered as its click
			// listener each time.
			if (activity.mHomeElogMenuHelpOverlay == null)
			{
				activity.mHomeElogMenuHelpOverlay = new HomeElogMenuHelpOverlay(activity);
			}
			activity.mHomeElogMenuHelpOverlay.setClickListener(this);
			activity.mHomeElogMenuHelpOverlay.showOverlay();
		}
	}

	/**
	 * Opens or closes the FAB menu and hides or restores the home content behind it.
	 */
	private void toggleFabMenu(boolean launchedFromHome)
	{
		// Cleared before the new rotation starts, so enableDisableViewClick cannot re-enable the
		// FAB until this toggle's animation ends.
		fabAnimationEnded = false;
		// Opening hides the refresh layout and app bars and hides the navigation view from
		// accessibility services when the menu type is not 1; the else branch restores all of
		// that.
		if (!fabMenuOpen)
		{
			mSwipeRefreshLayout.setVisibility(View.GONE);
			if (mCollapsingToolbarBackgroundImage != null)
			{
				mCollapsingToolbarBackgroundImage.setVisibility(View.GONE);
			}
			if (appbar_layout != null)
			{
				appbar_layout.setVisibility(View.GONE);
			}
			if (secondary_app_bar != null)
			{
				secondary_app_bar.setVisibility(View.GONE);
			}
			if (BaseController.GetMenuType() != 1)
			{
				AccessibilityHandler.SetImportantForAccessibility(requireActivity().findViewById(R.id.navigationView),
						View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
			}
			// Application type 7 builds a rotation from 0 to 0, so the icon does not turn and the
			// button text becomes CLOSE; other types turn the icon to -179 degrees.
			if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7)
			{
				fabRotationAnimator = ObjectAnimator.ofFloat(fab_button, "rotation", 0f, 0f);
				fab_button.setText(getResources().getString(R.string.global_label_CLOSE));
			}
			else
			{
				fabRotationAnimator = ObjectAnimator.ofFloat(fab_button, "rotation", 0f, -179f);
			}
			fab_button.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.fab_close_icon));
			AccessibilityHandler.setAccessibilityTextForView(fab_button, getString(R.string.ACD_FOR_CLOSE));
			if (activity.isBottomBar())
			{
				activity.setBottomOverlayVisibility(true);
			}
			// focusFirstFabMenuItem reads child 0 of the FAB menu list, which getChildAt returns
			// as null until a child is laid out, so the call waits 500 ms after the menu opens.
			if (AccessibilityHandler.isAccessibilityEnabled(getContext()))
			{
				new Handler().postDelayed(this::focusFirstFabMenuItem, 500);
			}
			fabRotationAnimator.setDuration(50);
			fabRotationAnimator.start();
			activity.ShowSafetySummaryWarningLink(false);
			// Content is disabled and the RecyclerView layout frozen so touches and accessibility
			// focus do not reach the task list behind the open menu.
			setContentEnabled(false);
			fabMenuOpen = true;
			homeViewForTaskList.setLayoutFrozen(true);
		}
		else
		{
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			if (mCollapsingToolbarBackgroundImage != null)
			{
				mCollapsingToolbarBackgroundImage.setVisibility(View.VISIBLE);
			}
			if (appbar_layout != null)
			{
				appbar_layout.setVisibility(View.VISIBLE);
			}
			if (secondary_app_bar != null)
			{
				secondary_app_bar.setVisibility(View.VISIBLE);
			}
			if (BaseController.GetMenuType() != 1)
			{
				AccessibilityHandler.SetImportantForAccessibility(requireActivity().findViewById(R.id.navigationView),
						View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			}
			// Closing always rotates from 179 back to 0, including for application type 7, whose
			// opening rotation did not turn the icon.
			fabRotationAnimator = ObjectAnimator.ofFloat(fab_button, "rotation", 179f, 0f);
			fab_button.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.fab_plus_icon));
			fab_button.setText(getResources().getString(R.string.global_label_enter));
			if (activity.isBottomBar())
			{
				activity.setBottomOverlayVisibility(false);
			}
			AccessibilityHandler.setAccessibilityTextForView(fab_button, getString(R.string.ACD_for_enter));
			// When the close comes from choosing a menu item, the duration is 0 so the icon snaps
			// back at once; ShowFabMenu resets mIsMenuItemClicked after this read.
			if (fabAnimation.mIsMenuItemClicked)
			{
				fabRotationAnimator.setDuration(0);
			}
			else
			{
				fabRotationAnimator.setDuration(50);
			}
			fabRotationAnimator.start();
			fabMenuOpen = false;
			homeViewForTaskList.setLayoutFrozen(false);
			activity.ShowSafetySummaryWarningLink(true);
			setContentEnabled(true);
			// onClick passes false and FabAnimation's clickFabButton passes true, so only closing
			// through the FAB itself shows the e-log help overlay, and only while onboarding is
			// incomplete.
			if (!launchedFromHome)
			{
				showElogMenuHelpOverlay();
			}
		}
		// Each toggle attaches a listener to a fresh animator; its end callback sets
		// fabAnimationEnded, and no other path sets it.
		fabRotationAnimator.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationCancel(@NonNull Animator animator)
			{
			}

			@Override
			public void onAnimationEnd(@NonNull Animator animator)
			{
				fabAnimationEnded = true;
			}

			@Override
			public void onAnimationRepeat(@NonNull Animator animator)
			{
			}

			@Override
			public void onAnimationStart(@NonNull Animator animator)
			{
			}
		});
	}

	private void OnAddNewEntryButtonClicked(View v)
	{
		ShowHomeElogEntryOptionsDialog();
	}

	private void OnNewDeviceSetupClicked(DialogInterface btndialog, int id)
	{
		mNavigationBar.ShowConnectionDevicesListView();
	}

	private void DismisNewDeviceAlertDialog(DialogInterface btndialog, int id)
	{
		newDeviceDialog.dismiss();
	}

	private void onProfileImageClicked(View v)
	{
		homeController.OnProfileIconClicked();
	}

	private void onFavoriteIconClicked(View v)
	{
		NavigateToFavoriteList();
	}

	private void onProfileIconClicked(View v)
	{
		homeController.OnProfileIconClicked();
	}

	private void updateToolbarAlphaOnScroll(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY)
	{
		final int maxScroll = homeScrollView.getHeight() / 2;
		final float ratio = scrollY > 0 && maxScroll > 0 ? (float) Math.min(Math.max(scrollY, 0), maxScroll) / maxScroll : 0f;
		final int alpha = 255 - (int) (ratio * 255);
		mCollapsingToolbarBackgroundImage.setImageAlpha(alpha);
	}

	private void onRewardsIconClicked(View v)
	{
		homeController.OnRewardsIconClicked();
	}

	private void updateRewardsPointsText(ValueAnimator valueAnimator)
	{
		rewards_points.setText(String.valueOf(valueAnimator.getAnimatedValue()));
	}

	private void resolveHealthConnectionError(HealthConnectionErrorResult healthConnectionErrorResult, DialogInterface btndialog, int id)
	{
		if (healthConnectionErrorResult.hasResolution())
		{
			healthConnectionErrorResult.resolve(activity);
		}
	}

	private void showHealthConnectionFailureDialog(Object errorObj, final String message)
	{
		final HealthConnectionErrorResult error = (HealthConnectionErrorResult) errorObj;
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setMessage(message);

		// The OK button resolves the connection error when a resolution is available
		alert.setPositiveButton(getResources().getString(R.string.global_label_OK), (btndialog, id) ->
		{
			resolveHealthConnectionError(error, btndialog, id);
		});
		if (error.hasResolution())
		{
			alert.setNegativeButton(getResources().getString(R.string.LBL_CANCEL), null);
		}

		// Displaying the alert dialog
		AlertDialog dialog = alert.create();
		dialog.show();
		// AlertDialog creates its buttons when the dialog is shown, so the buttons are looked up
		// and recoloured after show; the null checks cover a button that was never added.
		Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		int primaryThemeColor = UIUtils.getThemeColorInInt(requireContext(), "primaryThemeColor", R.attr.primaryThemeColor);
		if (positiveButton != null)
		{
			positiveButton.setTextColor(primaryThemeColor);  // Change color
		}

		if (negativeButton != null)
		{
			negativeButton.setTextColor(primaryThemeColor);  // Change color
		}
	}

	@Override
	public void OnMedicationChangeRemoveExistingBGReminder()
	{
		Intent notiIntent = new Intent(DsmApplication.getContext(), WakeUpApplication.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 54321, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

	private void showRateApplicationDialog(IDialogAttributes dialogAttribute)
	{
		if (dialogAttribute != null && ratingDialog == null)
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(activity);
			alert.setMessage(dialogAttribute.getMessage());
			alert.setTitle(dialogAttribute.getTitle());
			alert.setCancelable(false);
			alert.setPositiveButton(dialogAttribute.getOptionButtonTitles().GetItem(0), (btndialog, id) ->
			{
				onRateNowClicked(btndialog, id);
			});
			alert.setNeutralButton(dialogAttribute.getOptionButtonTitles().GetItem(1), (btndialog, id) ->
			{
				onRateLaterClicked(btndialog, id);
			});
			alert.setNegativeButton(dialogAttribute.getOptionButtonTitles().GetItem(2), (btndialog, id) ->
			{
				onNoThanksClicked(btndialog, id);
			});

			ratingDialog = alert.create();
			ratingDialog.show();
			// Clearing the LiveData means the observer attached again in the next onStart receives
			// null, which the null check above ignores, instead of reopening the dialog.
			activity.rateApplication.setValue(null);
			int primaryThemeColor = UIUtils.getThemeColorInInt(requireContext(), "primaryThemeColor",R.attr.primaryThemeColor);
			Button positiveButton = ratingDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			Button neutralButton = ratingDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
			Button negativeButton = ratingDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

			if (positiveButton != null)
			{
				positiveButton.setTextColor(primaryThemeColor);
			}

			if (neutralButton != null)
			{
				neutralButton.setTextColor(primaryThemeColor);
			}

			if (negativeButton != null)
			{
				negativeButton.setTextColor(primaryThemeColor);
			}
		}
	}

	private void showMicroChallengeDialog(IDialogAttributes dialogAttribute)
	{
		if (!activity.isFinishing() && dialogAttribute != null)
		{
			CustomChallengeDialog customDialog = new CustomChallengeDialog(activity);
			String okButtonName = dialogAttribute.getOptionButtonTitles()
					.GetItem(0);
			String cancelButtonName = dialogAttribute.getOptionButtonTitles().GetItem(1);
			customDialog.showDialog(dialogAttribute.getTitle(), dialogAttribute.getMessage(), dialogAttribute.getLogoImageName(),
					okButtonName, cancelButtonName);
			customDialog.setOkButtonClickCallback(this::onMicroChallengeAgreeClicked);
			customDialog.setCancelButtonClickCallback(this::onMicroChallengeDismissClicked);


		}

	}

	/**
	 * Focuses the first FAB Menu item.
	 */
	private void focusFirstFabMenuItem()
	{
		// Requires the FAB menu list to have at least one laid-out child; it is reached through
		// the 500 ms delayed post in toggleFabMenu.
		fabAnimation.mFabMenuRecyclerViewList.getChildAt(0).requestFocus();
		fabAnimation.mFabMenuRecyclerViewList.getChildAt(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
	}

	/**
	 * Populates the home screen view objects.
	 */
	private void refreshTaskList()
	{
		if (iwdObjectList != null && iwdObjectList.Count() > 0)
		{
			adapter.updateDataSet(iwdObjectList);
		}
		copyrightLabel.setVisibility(View.VISIBLE);
	}

	private void refreshTaskListDelayed()
	{
		// new Handler() binds to the calling thread's Looper, so this must run on a thread with
		// one, normally the main thread; the task list is redrawn 100 ms later.
		new Handler().postDelayed(this::refreshTaskList, 100);
	}

	@Override
	public void LaunchEditProfileView()
	{
		// The edit screen is started from whichever activity the application reports as current;
		// if none is set, nothing is launched.
		Intent intent = new Intent(activity, ProfileDetailsEditActivity.class);
		intent.putExtra("LAUNCH_MODE", "LAUNCH_MODE");
		if (application.getCurrentActivity() != null)
		{
			application.getCurrentActivity().startActivity(intent);
		} else {
			return;
		}
	}

	@Override
	public void LaunchRewardsSummaryView()
	{
		Intent start_rewards_summary_view_intent = new Intent(getActivity(), RewardsSummaryActivity.class);
		startActivity(start_rewards_summary_view_intent);
	}

	@Override
	public void NavigateToBHResourceScreen()
	{
		// Replaces the content of R.id.frame and records the transaction under
		// ResourcesTabFragment, so Back returns to the home screen.
		FragmentTransaction transaction = activity.getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.frame, BHResourcesTabFragment.newInstance(0), "ResourcesTabFragment");
		transaction.addToBackStack("ResourcesTabFragment")
				.commit();
	}

	/*
	This to launch Favorite List view on favorite button clicked on Home screen
	 */
	public void NavigateToFavoriteList()
	{
		// Depends on mNavigationBar, which initViews assigns in both of its branches.
		AnalyticsUtil.logHomeScreenFavIconClick();
		mNavigationBar.NavigateToFavoriteListView(FavoriteListController.LAUNCHMODE_ALL);
	}

	@Override
	public void NavigateToHomeScreen()
	{}

	@Override
	public void NavigateToPsychosocialSurveyView(int category)
	{
		// The category is passed to the survey screen as INTENT_EXTRA_SURVEY_TYPE.
		Intent start_survey_intent = new Intent(activity, PsychoSocialSurveyActivity.class);
		start_survey_intent.putExtra("INTENT_EXTRA_SURVEY_TYPE", category);
		this.startActivity(start_survey_intent);
	}

	@Override
	public void OnCongratulationCompleted()
	{
		activity.OnCongratulationCompleted();
	}

	@Override
	public void OnDestroy()
	{
		if (application == null)
		{
			return;
		}
		RemoteLogger.i(TAG, "Home Activity : OnDestroy");
		application.removeController("HomeController");
		if (pushRegistryService != null)
		{
			pushRegistryService.OnDestroy();
			pushRegistryService = null;
		}
		// After this, request code 1001 in onActivityResult would dereference a null handler, so
		// it must not arrive once the fragment is destroyed.
		activity.mMeterSyncHandler = null;
		unregisterBluetoothStateReceiver();
		if (ratingDialog != null && ratingDialog.isShowing())
		{
			ratingDialog.dismiss();
		}
		ratingDialog = null;
		mSwipeRefreshLayout = null;
		linearLayoutForImportingData = null;
		activity.mHomeMeterSyncTextView = null;
		activity.mSwipeRefreshHandler = null;
		activity.mHomeElogEntryOptionDialog = null;
		activity.mHomeOverlayLayout = null;
		activity.mHomeElogMenuHelpOverlay = null;
	}

	@Override
	public void onClick(final View v)
	{
		if (v.getId() == R.id.home_fab_button)
		{
			fab_button.setEnabled(false);
			fab_button.setClickable(false);
			ShowFabMenu(false);
		}
		else
		{
			OnAddNewEntryButtonClicked(v);
		}
	}

	private void onRateNowClicked(DialogInterface btndialog, int id)
	{
		mBaseController.OnRateNowButtonClickOfAppRatingDialog();
	}

	private void onRateLaterClicked(DialogInterface btndialog, int id)
	{
		mBaseController.OnlaterButtonClickOfAppRatingDialog();
	}

	private void onNoThanksClicked(DialogInterface btndialog, int id)
	{
		mBaseController.onNoThanksButtonClickOfAppRatingDialog();
	}

	private void onMicroChallengeAgreeClicked()
	{
		mBaseController.OnMicroChallengeDialogAgreeButtonClicked();
		activity.mChallengeCompletedListener.setValue(null);
	}

	private void onMicroChallengeDismissClicked()
	{
		mBaseController.OnMicroChallengeDialogDismissButtonClicked();
		activity.mChallengeCompletedListener.setValue(null);
	}

	@Override
	public void DispatchRefreshElogCacheEvent()
	{
		// Starts an e-log cache load tagged with this class's simple name, which is HomeFragment.
		ElogCacheLoader.CreateElogCacheLoader(GetClassName())
				.execute();
	}

	@Override
	public BaseController GetBaseController()
	{
		return mBaseController;
	}

	@Override
	public IBaseView GetBaseView()
	{
		if (mBaseController == null)
		{
			return null;
		}
		else
		{
			return (IBaseView) mBaseController.GetView();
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
		if (mNavigationBar.GetPresenter() == null)
		{
			mNavigationBar.attachToController();
		}

		return mNavigationBar;
	}

	@Override
	public Presenter GetPresenter()
	{
		return homeController;
	}

	@Override
	public void HideLoadingIndicator()
	{
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void HideProgressOverLay()
	{
		activity.dismissProgressDialog();
	}

	@Override
	public boolean IsHomeViewInForeground()
	{
		return (application.getCurrentActivity() instanceof HomeActivity);
	}

	@Override
	public void NavigateToAppropiateMeterList(int CATEGORY_TYPE)
	{
		logMeterPairEvent(CATEGORY_TYPE);
		Intent start_view_intent = new Intent(activity, BelnovelConnectedPeripheralsListActivity.class);
		start_view_intent.putExtra("CATEGORY_TYPE", CATEGORY_TYPE);
		startActivity(start_view_intent);
	}

	public void ShowActionPlanFromReminderDialogClick()
	{
		// Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so any earlier BHActionPlanFragment
		// entry is popped before a new one is added, keeping at most one on the stack.
		activity.getSupportFragmentManager().popBackStack("BHActionPlanFragment", 1);
		FragmentTransaction transaction = activity.getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.frame, BHActionPlanTabFragment.newInstance(0), "BHActionPlanFragment");
		transaction.addToBackStack("BHActionPlanFragment")
				.commit();
	}

	@Override
	public void ShowChangeDiseaseErrorDialog(IDialogAttributes dialogAttributes)
	{
		DialogAttributes dialog = (DialogAttributes) dialogAttributes;
		Intent intent = new Intent(activity, PopUpDialog.class);
		intent.putExtra("DialogAttributes", dialog);
		this.startActivityForResult(intent, REQUEST_CODE_CHANGE_DISEASE_ERROR);
	}

	@Override
	public void ShowChoosePatternView()
	{
		startActivity(new Intent(activity, BHPatternsListActivity.class));
	}
	@Override
	public void ShowConnectToOTRAccountScreen()
	{
		startActivity(new Intent(activity, JnjOauthActivity.class));
	}

	@Override
	public void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes)
	{
		DialogAttributes dialog = (DialogAttributes) dialogAttributes;
		Intent intent = new Intent(activity, PopUpDialog.class);
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		intent.putExtra("DialogAttributes", dialog);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void ShowDetailView(String header,String contentText,String contentImage)
	{
		logTouchPointMessagesEvent();
		Intent intent = new Intent(activity, HomeCarouselDetailViewActivity.class);
		intent.putExtra("HEADER", header);
		intent.putExtra("CONTENT", contentText);
		intent.putExtra("IMAGE_NAME", contentImage);
		startActivity(intent);
	}

	@Override
	public void ShowDialog(final IDialogAttributes dialogAttributes)
	{
		DialogAttributes dialog = (DialogAttributes) dialogAttributes;
		Intent intent = new Intent(activity, PopUpDialog.class);
		intent.putExtra("DialogAttributes", dialog);
		intent.putExtra("AskAnEducator", true);
		activity.startActivityForResult(intent, dialogAttributes.getDialogId());
	}

	@Override
	public void ShowDiseaseTrackerBrowser(String applicationUrl)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(applicationUrl));
		startActivity(browserIntent);

	}

	public void ShowFabMenu(boolean launchedFromHome)
	{
		fabAnimation.ShowHomeFabMenu(fragmentView);
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3)
		{
			fab_button.setBackgroundColor(UIUtils.getThemeColorInInt(activity, "primaryThemeColor", R.attr.primaryThemeColor));
			fab_button.setBackgroundTintList(activity.getColorStateList(R.color.primary_theme_color));
		}
		else
		{
			fab_button.setBackgroundColor(UIUtils.getThemeColorInInt(activity, "primaryThemeColor", R.attr.primaryThemeColor));
			fab_button.setBackgroundTintList(activity.getColorStateList(R.color.primary_theme_color));
		}
		toggleFabMenu(launchedFromHome);
		if (fabAnimation.mIsMenuItemClicked)
		{
			fabAnimation.mIsMenuItemClicked = false;
		}
	}

	@Override
	public void ShowHideChatIconBadgeCount(int numberOfUnreadMessages, boolean isVisible)
	{
		if (chatBadgeCount != null)
		{
			if (isVisible)
			{
				chatBadgeCount.setVisibility(View.VISIBLE);
				chatBadgeCount.setText(String.valueOf(numberOfUnreadMessages));
				AccessibilityHandler.setAccessibilityTextForTextView(chatBadgeCount, numberOfUnreadMessages + " " + getString(R.string.ACD_for_chat_available));
			}
			else
			{
				chatBadgeCount.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void ShowHideMessageIconBadgeCount(int numberOfUnreadMessages, boolean isVisible)
	{
		if(getActivity()==null||getActivity().isFinishing()||isDetached())
		{
			return;
		}
		if (message_badgecount != null)
		{
			if (isVisible)
			{
				message_badgecount.setVisibility(View.VISIBLE);
				message_badgecount.setText(String.valueOf(numberOfUnreadMessages));
			}
			else
			{
				message_badgecount.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void ShowHideRewardsSection(boolean isVisible)
	{
		if (lin_rewards != null)
		{
			if (isVisible)
			{
				lin_rewards.setVisibility(View.VISIBLE);
				// The click listener is attached only when the section is shown; hiding it leaves
				// any listener set earlier in place.
				lin_rewards.setOnClickListener(this::onRewardsIconClicked);
			}
			else
			{
				lin_rewards.setVisibility(View.GONE);
			}
		}
	}

	public void ShowHomeElogEntryOptionsDialog()
	{
		activity.mHomeElogEntryOptionDialog = new HomeElogEntryOptionDialog(2);
		activity.mHomeElogEntryOptionDialog.show(getChildFragmentManager(), "");
	}

	@Override
	public void ShowInsulinCalculatorDialog(IDialogAttributes dialogAttributes)
	{
		DialogAttributes dialog = (DialogAttributes) dialogAttributes;
		Intent intent = new Intent(activity, PopUpDialog.class);
		intent.putExtra("DialogAttributes", dialog);
		startActivityForResult(intent, 1);
	}

	@Override
	public void ShowLoadingIndicator()
	{
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void ShowMedicationScreen()
	{
		Intent medicationIntent = new Intent(getContext(), MedicationManagedListActivity.class);
		startActivity(medicationIntent);

	}

	@Override
	public void ShowMhiMedicalHistoryScreen()
	{
		Intent mhiIntent=new Intent(getContext(), MhiMedicalHistoryActivity.class);
		startActivity(mhiIntent);
	}

	@Override
	public void ShowNoNetworkDialog(IDialogAttributes dialogAttributes)
	{
		Intent intent = new Intent(activity, PopUpDialog.class);
		intent.putExtra("DialogAttributes",
				(Parcelable) dialogAttributes);
		startActivity(intent);
	}

	@Override
	public void ShowPapInfoView()
	{
		startActivity(new Intent(activity, PapInfoActivity.class));
	}

	@Override
	public void ShowPatternDetails(PatternDTO patternDTO)
	{
		Intent intent ;
		if(!AppSupportResource.IsDiseaseTypeMentalWellBeing() && !AppSupportResource.IsLifeStyleEnabled())
		{
			intent= new Intent(activity, BHPatternIntroDetailActivity.class);
		}
		else
		{
			intent= new Intent(activity, BHPatternDetailActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("PatternDTO", patternDTO);
		intent.putExtras(bundle);

		startActivity(intent);
	}

	@Override
	public void ShowPopupDialog(IDialogAttributes dialogAttributes, int dialogId)
	{
		Intent intent = new Intent(activity, PopUpDialog.class);
		intent.putExtra("DialogAttributes",
				(Parcelable) dialogAttributes);
		startActivityForResult(intent, dialogId);

	}

	@Override
	public void ShowProductRefillDialog()
	{
		Intent resultIntent = new Intent(activity, ProductRefillDialogActivity.class);
		application.getCurrentActivity()
				.startActivity(resultIntent);
	}

	@Override
	public void ShowProgressOverLay(String progressMessage)
	{
		activity.createProgressDialog(progressMessage);
	}

	@Override
	public void ShowRequestTrainerView()
	{
		startActivity(new Intent(activity, RequestTrainerActivity.class));
	}

	@Override
	public void ShowRewardsAnimation(long startValue, long endValue, long NewPoints, String rewardImage, long MaxPoints, long rewardLevel)
	{
		int rewardImageResourceId = resourceProvider.GetResourceIdentifier(rewardImage, "drawable", activity.getPackageName());
		img_reward.setImageResource(rewardImageResourceId);

		try
		{
			Animation rewards_move_top_relative_animation = AnimationUtils.loadAnimation(getContext(), R.anim.move_top_relative);
			Animation rewards_text_animation = AnimationUtils.loadAnimation(getContext(), R.anim.rewards_text_animation);
			ImageView reward_animation_imageview = reward_animation_containerview.findViewById(R.id.reward_animation_imageview);
			LatoTextView reward_animation_textview = reward_animation_containerview.findViewById(R.id.reward_animation_textview);
			reward_animation_textview.setText(String.format(Locale.getDefault(), "+%d", NewPoints));
			reward_animation_textview.setAnimation(rewards_move_top_relative_animation);
			reward_animation_textview.setAnimation(rewards_text_animation);
			reward_animation_imageview.setAnimation(rewards_move_top_relative_animation);
			rewards_move_top_relative_animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationEnd(Animation animation)
				{
					reward_animation_containerview.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationStart(Animation animation)
				{
				}
			});

			Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rewards_shake_animation);
			img_reward.setAnimation(shakeAnimation);
			ValueAnimator valueAnimator = new ValueAnimator();
			valueAnimator.setObjectValues((int) startValue, (int) endValue);
			valueAnimator.addUpdateListener(this::updateRewardsPointsText);
			valueAnimator.start();                             // Start the animation.
			valueAnimator.setDuration(2000);       // Set the duration.
			reward_animation_containerview.setVisibility(View.VISIBLE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	@Override
	public void ShowShealthConnectionFailureDialog(final String healthConnectionResolution, Object error)
	{
		activity.runOnUiThread(() -> showHealthConnectionFailureDialog(error, healthConnectionResolution));
	}

	@Override
	public void ShowTaskList(final IWDObjectList tasks)
	{
		iwdObjectList = tasks;
		if (application.getCurrentActivity() instanceof HomeActivity)
		{
			refreshTaskListDelayed();
			homeController.RefreshHomeHeader();
		}

	}

	@Override
	public void ShowToDetectNewDeviceAlertDialog(String title, String message, String noNewDeviceSetUpButtonMessage, String newDeviceSetupButtonMessage)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setMessage(message);
		alert.setTitle(title);
		alert.setCancelable(false);
		alert.setPositiveButton(newDeviceSetupButtonMessage, (btndialog, id) ->
		{
			OnNewDeviceSetupClicked(btndialog, id);
		});
		alert.setNegativeButton(noNewDeviceSetUpButtonMessage, (btndialog, id) ->
		{
			DismisNewDeviceAlertDialog(btndialog, id);
		});
		newDeviceDialog = alert.create();
		newDeviceDialog.show();
		Button positiveButton = newDeviceDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		Button negativeButton = newDeviceDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		int primaryThemeColor = UIUtils.getThemeColorInInt(requireContext(), "primaryThemeColor", R.attr.primaryThemeColor);
		if (positiveButton != null)
		{
			positiveButton.setTextColor(primaryThemeColor);  // Change color
		}

		if (negativeButton != null)
		{
			negativeButton.setTextColor(primaryThemeColor);  // Change color
		}
	}

	@Override
	public void ShowVideoView(String URL)
	{
		logVideosViewEvent();
		Intent start_vimeo_video_view_intent = new Intent(getActivity(), VimeoPlayerActivity.class);
		start_vimeo_video_view_intent.putExtra("url", URL);
		startActivity(start_vimeo_video_view_intent);
	}

	private void showTimeZoneChangedDialogIfNeeded()
	{
		flagManagerLookUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false);
		if (flagManagerLookUp != null && flagManagerLookUp.GetBoolean("Flag_TIME_ZONE_CHANGED_DIALOG_TO_BE_SHOWN", false))
		{
			activity.ShowTimeZoneChangedAlertDialog();
		}
	}

	private void queueSyncIfStale()
	{
		// Queue a sync when the last sync is older than the sync interval
		final FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getFlagManagerLookUpDAO();
		if (flagManagerLookUpDAO != null)
		{
			final FlagManagerLookUpDTO flagManagerLookUp = flagManagerLookUpDAO.Read(null, false);
			long lastSynctime = flagManagerLookUp.GetLong("Flag_LASTSYNC_DATE_TIME", -1);
			long currentTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
					.CreateDateTime()
					.GetTimeInMilliseconds();
			if (mBaseController != null)
			{
				if (lastSynctime != -1)
				{
					//Minimum 15 min
					if ((currentTime - lastSynctime) >= 900000L)
					{
						mBaseController.QueueSyncUpdateRequest();
					}
				}
			}
		}

	}
	@Override
	public void SetFooter(String copyRight)
	{
		copyrightLabel.setText(copyRight);
	}

	@Override
	public void SetHeaderLogo(String headerLogoName)
	{
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 6 && BaseController.GetMenuType() == 1)
		{
			return;
		}
		int headerLogoResourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetResourceProvider()
				.GetResourceIdentifier(headerLogoName, "drawable",
						activity.getPackageName());

		mNavigationBar.mLogoButton.setImageResource(headerLogoResourceId);
	}

	@Override
	public void SetProfilePicture(byte[] imageBytes)
	{
		if (imageBytes == null)
		{
			return;
		}
		navigation_drawer_header_user_image.setImageDrawable(null);

		Bitmap imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

		navigation_drawer_header_user_image.setAdjustViewBounds(true);
		navigation_drawer_header_user_image.setImageBitmap(imageBitmap);
		navigation_drawer_header_user_image.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	@Override
	public void SetTitle(String title)
	{
		mNavigationBar.setTitle(null);
	}

	@Override
	public void UpdateCollapsingToolbarHeaderImage(final String collapsingImageName, final String topToolbarImageName)
	{
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetResourceProvider();
		int collapsingToolbarImageResourceId = resourceProvider.GetResourceIdentifier(collapsingImageName, "drawable", activity.getPackageName());

		int topToolbarImageResourceId = resourceProvider.GetResourceIdentifier(topToolbarImageName, "drawable", activity.getPackageName());

		mCollapsingToolbarBackgroundImage.setImageResource(collapsingToolbarImageResourceId);
		mToolbarBackgroundImageView.setImageResource(topToolbarImageResourceId);
	}

	@Override
	public void UpdateRewardPoints(long currentPoints, String rewardImage, long pointFrom, long pointTo)
	{
		rewards_points.setText(String.valueOf(currentPoints));
		int rewardImageResourceId = resourceProvider.GetResourceIdentifier(rewardImage,
				"drawable", activity.getPackageName());
		img_reward.setImageResource(rewardImageResourceId);
		// Update Progress bar
		long progress = currentPoints - pointFrom;
		long range = pointTo - pointFrom;
		if (range > 0)
		{
			mRewardsProgressBar.setProgress((int) ((float) progress / range * 100));
		}
		else
		{
			mRewardsProgressBar.setProgress(100);
		}
	}

	public void changeStatusBarColor()
	{

		Window window = activity.getWindow();
		View decorView = window.getDecorView();
		window.getDecorView().setSystemUiVisibility(0);
		decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		StatusBarUtils.applyStatusBarColor(window,ContextCompat.getColor(requireContext(),R.color.global_navigation_bar_background_color));
	}

	@Override
	public boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		application.setCurrentActivity(activity);
		switch (requestCode)
		{
			case 44:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					homeController.OnClickOFPregnancyWeek44POPUP();
					AnalyticsUtil.logInfoPregDueDateUpdateNow();
				}
			}
			break;
			case 101:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					AnalyticsUtil.logLibreCGMEvents("Home_CGM_data_info_OK", "HOME_SCREEN");
				}
			}
			break;
			case 1001:
			{
				// Any result other than RESULT_OK stops the activity's meter sync timer, and the
				// result is forwarded to MeterDataSyncHandler in every case.
				if (resultCode != Activity.RESULT_OK)
				{
					activity.sIsTimerElapsed = false;
					activity.mMeterSyncHandler.removeCallbacks(activity.mMeterSyncRunnable);
				}
				MeterDataSyncHandler.getStaticObject()
						.onActivityResult(requestCode, resultCode, data);
			}
			break;
			case 5:
			{
				// Nothing to perform here
			}
			break;
			case 1:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					homeController.OnRequestRxButtonClick();
				}
				else if (resultCode == Activity.RESULT_CANCELED)
				{
					homeController.OnNotNowButtonClick();
				}
			}
			break;
			// Any result other than RESULT_OK, including RESULT_CANCELED, counts as declining user
			// consent.
			case 102:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					homeController.OnUserConsentAgreeButtonClick();
					RemoteLogger.i(TAG, "User clicked on UserConsentAgreeButton");
				}
				else
				{
					homeController.OnUserConsentCancelButtonClick();
					RemoteLogger.i(TAG, "User clicked on UserConsentCancelButton");
				}
			}
			break;
		}
	}

	@Override
	public void onAttach(@NonNull final Context context)
	{
		super.onAttach(context);

		// Ensures application is set even when onCreate returns early, which OnDestroy's null
		// check relies on.
		if (application == null)
		{
			application = DsmApplication.getInstance();
		}
	}

	public void onBackPressed()
	{
		if (activity.mHomeOverlayLayout != null && activity.mHomeOverlayLayout.isHomeOverlayLayoutVisible())
		{
			return;
		}
		if (activity.mHomeElogMenuHelpOverlay != null && activity.mHomeElogMenuHelpOverlay.isHomeElogMenuHelpOverlayVisible())
		{
			return;
		}
		if (homeController != null && !homeController.IsDestroying() && mBaseController != null)
		{
			mBaseController.OnBackButtonClick();
		}
		else
		{
			activity.onBackPressed();
		}
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState)
	{
		RemoteLogger.i(TAG, "onCreate: ");
		super.onCreate(savedInstanceState);
		// If the fragment is not attached to an activity, setup stops here and activity,
		// application and fabAnimation stay unset.
		activity = (HomeActivity) getActivity();
		if (activity == null)
		{
			return;
		}
		application = DsmApplication.getInstance();
		application.setCurrentFragment(this);
		// The anonymous FabAnimation routes its menu-item clicks to ShowFabMenu(true). It
		// re-enables the FAB only when its own animation has ended, this fragment's rotation has
		// ended, and the arc animation has ended or does not apply.
		fabAnimation = new FabAnimation((Fragment) this, application) {
			@Override
			protected void clickFabButton(int menuItemType)
			{
				ShowFabMenu(true);
			}

			@Override
			public void enableDisableViewClick() {
				if (mFabAnimationEnded && fabAnimationEnded &&
						((!mArcAnimationApplicable || mArcAnimationEnded)))
				{
					fab_button.setEnabled(true);
					fab_button.setClickable(true);
				}
			}
		};

	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		RemoteLogger.i(TAG, "onCreateView: ");
		// Application types 3, 4 and 5 use the new-header layout, types 1 and 7 the blue-star
		// layout, and all others app_bar_home; each layout must provide the ids that initViews
		// looks up.
		final int sType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
		switch (sType)
		{
			case 4 :
			case 5 :
			case 3 :
			{
				return inflater.inflate(R.layout.app_bar_home_new_header, container, false);
			}
		}


		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1 || MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7)
		{
			return inflater.inflate(R.layout.app_bar_home_blue_star, container, false);
		}
		else
		{
			return inflater.inflate(R.layout.app_bar_home, container, false);
		}
	}

	@Override
	public void onDestroy()
	{
		RemoteLogger.i(TAG, "onDestroy: ");
		super.onDestroy();
		// Delegates cleanup to OnDestroy after the framework's onDestroy.
		OnDestroy();
	}

	@Override
	public void onDestroyView()
	{

		super.onDestroyView();

		// Undoes the registration made in initViews, so a recreated view registers a single new
		// receiver.
		unregisterBluetoothStateReceiver();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		RemoteLogger.i(TAG, "onResume: Fragment");

		if (mBaseController == null)
		{
			mBaseController = (BaseController) application.getController("BaseController");
		}
		if (mBaseController != null)
		{
			mBaseController.CheckIsMeterPairedAndLocationAndBLIsOn();
		}

		application.setCurrentFragment(this);
		checkOnboardingEntryPrompt();

		// Refresh Home screen's task entries
		homeController.OnViewUpdate();
		if (mBaseController != null)
		{
			meterType = mBaseController.CheckMeterPaired();
		}

		queueSyncIfStale();

		// Start paired Meter sync
		if (activity.sIsTimerElapsed && mBaseController != null)
		{
			mBaseController.SyncFromMeterIfAvailable(meterType);
		}

		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 6)
		{
			activity.mNavigationBar.setVisibility(View.GONE);
		}
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 3)
		{
			activity.mNavigationBar.setVisibility(View.GONE);
		}
		// The navigation bar is hidden for every application type here, so the type 6 and type 3
		// checks above lead to the same result.
		activity.mNavigationBar.setVisibility(View.GONE);
		// This local shadows the meterType field: the field keeps the CheckMeterPaired result used
		// for syncing, while the local carries the priority selection passed to the swipe-refresh
		// handler.
		int meterType = 0;
		activity.setCurrentScreen("Home");
		if (mNavigationBar.mGnbButton != null && activity.isBottomBar())
		{
			mNavigationBar.HideDrawerIcon();
			mNavigationBar.HideBadgeCount();
		}
		if (activity.IsOTRMeterPaired())
		{
			meterType = 101;
		}
		else if (mBaseController != null && mBaseController.IsBelnovelMeterPaired() && mBaseController.IsBelnovelSessionStarted())
		{
			meterType = 2;
		}
		else if (mBaseController != null && mBaseController.IsOmronEvolvMeterPaired())
		{
			meterType = 1003;
		}
		mSwipeRefreshHandler = SwipeRefreshHandler.getInstance();
		mSwipeRefreshHandler.init(activity, mSwipeRefreshLayout, linearLayoutForImportingData, activity.mHomeMeterSyncTextView, homeScrollView, meterType);
	}

	@Override
	public void onStart()
	{
		RemoteLogger.i(TAG, "onStart: ");
		super.onStart();
		// The help overlay is created here if missing and this fragment becomes its click listener
		// before any path shows it.
		if(activity.mHomeElogMenuHelpOverlay == null)
		{
			activity.mHomeElogMenuHelpOverlay = new HomeElogMenuHelpOverlay(activity);
		}
		activity.mHomeElogMenuHelpOverlay.setClickListener(this);
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()
				== 1  || MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 3 || MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 6 || MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 7)
		{
			Window window = activity.getWindow();
			View decorView = window.getDecorView();

			// The second setSystemUiVisibility call replaces these layout flags, leaving only the
			// light status bar flag set.
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

			decorView = window.getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			int color = ContextCompat.getColor(requireContext(), R.color.primary_background_color);
		}

		// Observers are removed before observing again so repeated onStart calls do not stack
		// observers and open the rating dialog twice.
		activity.rateApplication.removeObservers(this);
		activity.rateApplication.observe(this, this::showRateApplicationDialog);
	}

	@Override
	public void onStop() {
		RemoteLogger.i(TAG, "onStop: ");
		super.onStop();

		// The navigation bar that onResume hid is shown again when leaving the screen for
		// application type 6 or menu type 1.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 6 || BaseController.GetMenuType() == 1)
		{
			activity.mNavigationBar.setVisibility(View.VISIBLE);
		}

		// If the app goes into the background then stop the meter sync timer
		if (!application.isApplicationRunningInForeground())
		{
			activity.sIsTimerElapsed = false;
			activity.RemoveMeterSyncCallbacks();
			RemoteLogger.i(TAG, "onStop:Stopped Timer");
		}
		final int sType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
		switch (sType)
		{
			case 1:
			case 3:
			case 6:
			case 7:
			{
				Window window = activity.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(activity.getColor(R.color.global_navigation_bar_background_color));
				setSystemBarTheme(window, false);
				window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			break;
			default:
				break;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		return view.getId() == R.id.home_view_for_task_list && !fabMenuOpen;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		// The root view is kept so ShowFabMenu can pass it to FabAnimation. The order matters: the
		// controller must exist before initViews, and the LiveData observer needs the view
		// lifecycle owner created by now.
		fragmentView = view;
		RemoteLogger.i(TAG, "onViewCreated: ");
		super.onViewCreated(view, savedInstanceState);
		loadController();
		initViews(view);
		observeChallengeCompleted();
	}
	public void setSystemBarTheme(Window window, boolean isWhite) {
		// Passing false sets the light-status-bar flag so the icons turn dark; true clears it.
		// Other system UI flags are kept as they are.
		int statusBarColor = window.getDecorView().getSystemUiVisibility();
		if (isWhite)
		{
			statusBarColor &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		else
		{
			statusBarColor |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		window.getDecorView()
				.setSystemUiVisibility(statusBarColor);
	}

	public void setViewEnabled(View view, boolean enabled)
	{
		view.setEnabled(enabled);
		view.setFocusable(enabled);
		view.setFocusable(enabled);
		view.setFocusableInTouchMode(enabled);

		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;

			for (int idx = 0; idx < group.getChildCount(); idx++)
			{
				setViewEnabled(group.getChildAt(idx), enabled);
			}
		}
	}
}
