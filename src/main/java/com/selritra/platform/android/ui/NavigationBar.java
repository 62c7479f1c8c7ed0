/*
 * Implements the app's top navigation bar as an AppBarLayout that also serves as the
 * INavigationBar view for a NavigationBarController. Construction reads the gnbType attribute,
 * inflates one of several toolbar layouts into the bar, caches that layout's views and installs
 * its Toolbar as the hosting DsmActivity's support action bar. attachToController finds or creates
 * the controller registered in DsmApplication and binds this view to it. The Navigate and Show
 * methods act on DsmApplication's current activity: they start activities with intent extras, swap
 * fragments in HomeActivity's R.id.frame, or launch reminder dialogs. The DsmApplication reference
 * is fetched lazily and cleared again by OnDestroy.
 */
package com.selritra.platform.android.ui;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.DsmAudioPlayer;
import com.selritra.android.core.ViewUtils;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.sync.dtos.AudioResourceDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.util.ElogUtil;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.reminder.AppointmentNotificationDialog;
import com.selritra.platform.android.reminder.BHReminderNotificationDialog;
import com.selritra.platform.android.reminder.BgReminderNotificationDialog;
import com.selritra.platform.android.reminder.MedReminderNotificationDialog;
import com.selritra.platform.android.reminder.RecheckReminderNotificationDialog;
import com.selritra.platform.android.reminder.ReminderNotificationDialog;
import com.selritra.platform.android.reminder.WeightReminderNotificationDialog;
import com.selritra.platform.android.ui.articleslideshow.SlideshowArticleViewPagerActivity;
import com.selritra.platform.android.ui.baselinedata.BaselineDataActivity;
import com.selritra.platform.android.ui.behavioralhealth.fragments.BHHomeFragment;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternsListActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHMoodRatingScaleActivity;
import com.selritra.platform.android.ui.behavioralhealth.resources.BHResourceAudioPlayerActivity;
import com.selritra.platform.android.ui.community.CommunityActivity;
import com.selritra.platform.android.ui.connectiondevices.ConnectionDevicesFragment;
import com.selritra.platform.android.ui.customcomponents.CustomImageButton;
import com.selritra.platform.android.ui.customcomponents.HtmlTextDisplayDialog;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.discover.DiscoverFragment;
import com.selritra.platform.android.ui.elog.BPEntryActivity;
import com.selritra.platform.android.ui.elog.ElogEntryActivity;
import com.selritra.platform.android.ui.elog.ExerciseActivity;
import com.selritra.platform.android.ui.elog.InsulinEntryActivity;
import com.selritra.platform.android.ui.elog.MedDayActivity;
import com.selritra.platform.android.ui.elog.MedScheduleActivity;
import com.selritra.platform.android.ui.elog.MedicationFragment;
import com.selritra.platform.android.ui.elog.MedicationManagedListActivity;
import com.selritra.platform.android.ui.elog.SleepActivity;
import com.selritra.platform.android.ui.externalactivitytracker.HumanApiConnectActivity;
import com.selritra.platform.android.ui.goal.BodyCompositionEntryActivity;
import com.selritra.platform.android.ui.help.HelpFragment;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeFragment;
import com.selritra.platform.android.ui.home.ProductRefillDialogActivity;
import com.selritra.platform.android.ui.journey.guidedjourney.MyJourneyWeekDetailActivity;
import com.selritra.platform.android.ui.journey.resjourneys.JourneysResActivity;
import com.selritra.platform.android.ui.learn.FavoriteListActivity;
import com.selritra.platform.android.ui.learn.LearnFragment;
import com.selritra.platform.android.ui.learn.LearnVimeoPlayerActivity;
import com.selritra.platform.android.ui.learninglibrary.CurriculumListActivity;
import com.selritra.platform.android.ui.learninglibrary.LearningLibraryFragment;
import com.selritra.platform.android.ui.learninglibrary.LessonActivity;
import com.selritra.platform.android.ui.learninglibrary.LivingWithDiabetesActivity;
import com.selritra.platform.android.ui.learninglibrary.RecipeActivity;
import com.selritra.platform.android.ui.learninglibrary.RecipesGroupListActivity;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.ui.meallogger.FoodDiaryActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanEntryActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanWeeklyDetailsActivity;
import com.selritra.platform.android.ui.medicationresources.MedicationResourcesActivity;
import com.selritra.platform.android.ui.medprescription.VideoListActivity;
import com.selritra.platform.android.ui.mhi.MhiClinicalResultActivity;
import com.selritra.platform.android.ui.mhi.MhiListFragment;
import com.selritra.platform.android.ui.microchallenges.MicroChallengeActivity;
import com.selritra.platform.android.ui.more.MoreNavActivity;
import com.selritra.platform.android.ui.onetouchbluetooth.ConnectToOneTouchActivity;
import com.selritra.platform.android.ui.otctorx.OTCToRxPrescriptionRequestActivity;
import com.selritra.platform.android.ui.profile.DeviceValidationActivity;
import com.selritra.platform.android.ui.profile.ProfileDetailsEditActivity;
import com.selritra.platform.android.ui.registration.CompleteRegistrationActivity;
import com.selritra.platform.android.ui.rewards.RewardsSummaryActivity;
import com.selritra.platform.android.ui.settings.AppsAndDevicesActivity;
import com.selritra.platform.android.ui.settings.SettingsListFragment;
import com.selritra.platform.android.ui.sleepApneaCheckIn.SleepApneaCheckInActivity;
import com.selritra.platform.android.ui.validicble.BelnovelConnectedPeripheralsListActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.ui.weeklyChallenge.DPPWeeklyGoalActivity;
import com.selritra.platform.android.ui.weeklyChallenge.WeeklyChallengeWelcomeActivity;
import com.selritra.platform.android.ui.weight.WeightEntryActivity;
import com.selritra.platform.android.ui.weight.WeightGoalSettingActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;

public class NavigationBar extends AppBarLayout implements INavigationBar {
    /**
     * The context given to the constructor, kept apart from getContext(). It is used for color
     * lookups, toasts, sounds and several intents, while setupToolbar and the show/hide methods
     * cast getContext() instead.
     */
    private final Context baseContext;
    /**
     * Values of the gnbType XML attribute; inflateLayout switches on them to pick a layout and
     * decide which views to bind. 0 is also the value when the attribute is absent or the
     * single-argument constructor is used.
     */
    private static final int GNB_TYPE_TITLE = 0;
    private static final int GNB_TYPE_TITLE_ACTION_BUTTON = 1;
    private static final int GNB_TYPE_TITLE_GNB_LIST = 2;
    private static final int GNB_TYPE_TITLE_GNB_LIST_ACTION_BUTTON = 3;
    private static final int GNB_TYPE_TEXT_AND_IMAGE = 4;
    /**
     * Intent extra keys shared by the entry-screen launchers below; IS_NEW_ENTRY and
     * IS_EDIT_REQUIRED always carry booleans.
     */
    public static final String IS_NEW_ENTRY = "IS_NEW_ENTRY";
    public static final String IS_EDIT_REQUIRED = "IS_EDIT_REQUIRED";
    public static final String LAUNCH_MODE = "LAUNCH_MODE";
    /**
     * Types 5 and 6 inflate the same transparent layout and differ only in how the back button is
     * styled; type 7 uses its own layout with a close icon, right action, logo and accessibility
     * header.
     */
    private static final int GNB_TYPE_X_BUTTON_TRANSPARENT = 5;
    private static final int GNB_TYPE_BACK_TEXT = 6;
    private static final int GNB_TYPE_X_BUTTON_TITLE_ACTION = 7;

    /**
     * Neither constructor sets this, so it stays null until
     * loadContextLazilyToSolveXMLPreviewForNavigationBar or NavigateToWebView assigns it, and
     * OnDestroy sets it back to null. Methods that use it without calling the lazy loader first
     * depend on an earlier call having filled it.
     */
    private DsmApplication dsmApplication;
    /**
     * Controller registered in DsmApplication under "NavigationBarController". It is set by
     * attachToController, read by GetPresenter and NavigateToWeightEntryView, and dropped by
     * OnDestroy, ShowLoginView and ShowDeviceValidationView.
     */
    private NavigationBarController navigationBarController;

    // Views
    public Button mLeftAction;
    /**
     * Each view field is filled only when the chosen layout contains that view; the rest stay
     * null. For example mRightButton is bound only for gnbType 1, 3, 4 and 7, so callers touching
     * these public fields must allow for null.
     */
    public LatoButton mRightButton;
    public ImageView mRightButtonImage;
    public ImageView mSecondRightButtonImage;
    public ImageView mLogoButton;
    public CustomImageButton mGnbButton;
    public TextView mGnbTitle;
    public AppBarLayout mAppBarLayout;
    public View mViewSeparatorForLogbook;
    public View mViewSeparatorForOverview;
    public LatoButton mButtonLogbook;
    public LatoButton mButtonOverview;
    public LatoButton mButtonTrends;
    public LatoTextView mBackButton;
    public Toolbar mToolbar;

    /**
     * Image and background resource ids for the right action image, read from attributes; 0 means
     * unset. Both stay 0 when the single-argument constructor is used, so that path never shows
     * the action image.
     */
    private int actionButtonDrawableRes;
    private int actionButtonBackgroundRes;
    public LatoTextView mGnbBadgeTextView;
    /**
     * Chooses the layout in inflateLayout, so it has to be set before inflation happens.
     */
    private int gnbType;
    /**
     * Public LiveData holder for a badge number; it is created without an initial value, so
     * getValue() returns null until something posts to it.
     */
    public MutableLiveData<Integer> badgeCount = new MutableLiveData<>();

    /**
     * Instantiates a new Navigation bar.
     *
     * @param context the context
     */
    public NavigationBar(Context context) {
        // Uses the theme style from ThemingUtil as the default style attribute. Without an
        // AttributeSet, gnbType keeps its value of 0, so this path always inflates the plain title
        // layout.
        super(context, null, ThemingUtil.GetStyle());
        baseContext = context;
        inflateLayout(context);
    }

    /**
     * Instantiates a new Navigation bar.
     *
     * @param context the context
     * @param amset   the attribute set
     */
    public NavigationBar(Context context, AttributeSet amset) {
        super(context, amset, ThemingUtil.GetStyle());
        baseContext = context;
        // Attributes must be read before inflating, because inflateLayout both switches on gnbType
        // and applies the action image resources that readStyledAttributes fills.
        readStyledAttributes(context, amset);
        inflateLayout(context);
    }

    /**
     * Separator view bound only by the title layout (type 0) and the title-with-action layout
     * (type 1).
     */
    public View mNavigationBarViewSeperator;
    /**
     * Container for the Logbook, Overview and Trends buttons; only the title-with-list layout
     * (type 2) binds it.
     */
    public LinearLayout mLogbookButtonGroup;

    /**
     * Opens RecipeActivity for an item, adding the date as a long and the meal type under
     * "activitytype". The four RecipeActivity overloads differ only in which of ItemId, date,
     * activitytype and launch_mode they add; any extra left out is simply absent from the intent.
     */
    @Override
    public void NavigateToRecipeView(long paramDate, String aItemId, int mealType) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        // The current activity serves as both the intent's context and the launcher, so the recipe
        // screen opens on top of whichever screen is in front.
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), RecipeActivity.class);
        intent.putExtra("ItemId", aItemId);
        intent.putExtra("date", paramDate);
        intent.putExtra("activitytype", mealType);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Same as the three-argument form, plus launch_mode as an int extra.
     */
    @Override
    public void NavigateToRecipeView(long paramDate, String aItemId, int mealType, int launchMode) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), RecipeActivity.class);
        intent.putExtra("ItemId", aItemId);
        intent.putExtra("date", paramDate);
        intent.putExtra("activitytype", mealType);
        intent.putExtra("launch_mode", launchMode);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToRecipeView(String aItemId) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), RecipeActivity.class);
        intent.putExtra("ItemId", aItemId);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Hands the entry to FoodDiaryActivity through the static ElogUtil.sCachedElogEntry rather
     * than through the intent, so only flags and the date travel as extras. A null entry gives
     * INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE=false and IS_NEW_ENTRY=true; a non-null entry
     * gives true and false. isEditRequired is passed through unchanged.
     */
    @Override
    public void NavigateToFoodDiaryView(DiabetesElogEntry diabetesElogEntry, boolean isEditRequired, IDateTime dateTime) {

        // Reloads dsmApplication before the controller lookup below, which dereferences it.
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        // A blood pressure entry screen is already open; don't open the food diary.
        if (dsmApplication.getController("BPEntryController") != null) {
            return;
        }

        // With no current activity nothing is started and a short toast appears on baseContext
        // instead.
        if (dsmApplication != null && dsmApplication.getCurrentActivity() != null) {
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), FoodDiaryActivity.class);
            // The cache is written before startActivity, so the entry is already in place when the
            // new activity is created. It keeps its value until another launcher overwrites it.
            ElogUtil.sCachedElogEntry = diabetesElogEntry;
            intent.putExtra("INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE", diabetesElogEntry != null);
            intent.putExtra(IS_EDIT_REQUIRED, isEditRequired);
            intent.putExtra(IS_NEW_ENTRY, diabetesElogEntry != null ? false : true);
            // The date travels as a Parcelable, so the IDateTime passed in must implement
            // Parcelable or this cast throws ClassCastException; null passes the cast unchanged.
            intent.putExtra("INTENT_EXTRA_DATE_TIME_OBSERVATION", (Parcelable) dateTime);
            dsmApplication.getCurrentActivity().startActivity(intent);

        } else {
            Toast.makeText(baseContext, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the recipe group list with no extras, using dsmApplication as it stands without
     * reloading it.
     */
    @Override
    public void NavigateToRecipeListView() {
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), RecipesGroupListActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToRecipeView(String aItemId, int mealType) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), RecipeActivity.class);
        intent.putExtra("ItemId", aItemId);
        intent.putExtra("activitytype", mealType);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * When HomeActivity is in front, this replaces its content frame with LogbookFragment. From
     * any other activity it finishes that activity, which returns to whatever screen is beneath
     * it.
     */
    @Override
    public void ShowLogBookView() {
        if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
            ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().popBackStack("LogbookFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Popping the "LogbookFragment" entry inclusively first removes any earlier logbook
            // entry and everything stacked above it. Re-adding under the same name below then
            // leaves at most one such entry on the back stack. Both operations go through the same
            // FragmentManager and run in the order they were issued.
            FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, LogbookFragment.getInstance());
            // commitAllowingStateLoss lets the switch go through even after the activity has saved
            // its state, where commit would throw IllegalStateException. In that case the change
            // can be lost if the activity is recreated.
            fragmentTransaction.addToBackStack("LogbookFragment").commitAllowingStateLoss();
        } else {
            dsmApplication.getCurrentActivity().finish();
        }
    }

    /**
     * Opens a fresh HomeActivity through the tab overload with tab value 2 and the date, rather
     * than swapping fragments as the no-argument form does.
     */
    @Override
    public void ShowLogBookView(IDateTime dateTime) {
        NavigateToSelectedBottomTabView(2, dateTime);
    }

    /**
     * Same as NavigateToRecipeListView(), plus an int "mealplanner" extra.
     */
    @Override
    public void NavigateToRecipeListView(int mealplanner) {
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), RecipesGroupListActivity.class);
        intent.putExtra("mealplanner", mealplanner);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToFoodDiaryView() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), FoodDiaryActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Starts HomeActivity with "screen_intent" set to the tab value. The intent has no flags, so
     * whether a new HomeActivity instance is stacked depends on the activity's declared launch
     * mode.
     */
    @Override
    public void NavigateToSelectedBottomTabView(int value) {
        Intent i = new Intent(dsmApplication.getCurrentActivity(), HomeActivity.class);
        i.putExtra("screen_intent", value);
        dsmApplication.getCurrentActivity().startActivity(i);
    }

    /**
     * Adds the date under "goal_date_time" as a Parcelable, with the same cast rule as the entry
     * launchers. It is not an INavigationBar method, but ShowLogBookView(IDateTime) calls it.
     */
    public void NavigateToSelectedBottomTabView(int value, IDateTime mSelectedDateForPlanner) {
        Intent i = new Intent(dsmApplication.getCurrentActivity(), HomeActivity.class);
        i.putExtra("screen_intent", value);
        i.putExtra("goal_date_time", (Parcelable) mSelectedDateForPlanner);
        dsmApplication.getCurrentActivity().startActivity(i);
    }

    /**
     * This overload starts FoodDiaryActivity with no extras; none of its four arguments reach the
     * intent or ElogUtil.
     */
    @Override
    public void NavigateToFoodDiaryView(DiabetesElogEntry diabetesElogEntry, boolean isEditRequired, boolean isNewEntry, IDateTime dateTime) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), FoodDiaryActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Setup actionbar.
     */
    private void setupToolbar() {
        // getContext() must be a DsmActivity; any other context makes this cast throw while the
        // bar is being constructed. The null check only skips setup for a null context.
        DsmActivity activity = (DsmActivity) getContext();
        if (activity != null) {

            // From here on the activity's support action bar is this Toolbar, which
            // hideNavigationBar and showNavigationBar rely on. The up button, home button and
            // built-in title are turned off, and the layouts supply their own back button and
            // title view.
            activity.setSupportActionBar(mToolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            activity.getSupportActionBar().setHomeButtonEnabled(false);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            // A single animator on the empty state set matches every state, so the bar's elevation
            // is always animated to 0. As a result AppBarLayout shows no raised shadow, even when
            // it would otherwise lift.
            StateListAnimator mToolbarElevationStateListAnimator = new StateListAnimator();
            mToolbarElevationStateListAnimator.addState(new int[]{},
                    ObjectAnimator.ofFloat(this, "elevation", 0));
            setStateListAnimator(mToolbarElevationStateListAnimator);
        }
    }

    /**
     * True when the platform factory reports application type 3 or 1. The factory is queried once
     * for each comparison, so up to twice.
     */
    private boolean isAppTypeOneOrThree() {
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3 || MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1;
    }

    /**
     * Launches the given dialog activity with the dialog attributes.
     *
     * @param attributes
     * @param activityReference
     */
    private void showDialogActivity(IDialogAttributes attributes, Class<? extends HtmlTextDisplayDialog> activityReference) {

        // Builds the dialog intent on the application context but starts it from the current
        // activity, so a current activity must exist.
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent alarmIntent = new Intent(DsmApplication.getContext(), activityReference);
        // When feature 2225 is off, the intent also gets FLAG_ACTIVITY_NEW_TASK and the message
        // appears as a long toast; when it is on, neither happens and only the dialog activity is
        // started.
        if (!AppSupportResource.isFeatureEnabled(2225)) {
            alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Toast.makeText(DsmApplication.getContext(), (attributes.getMessage()), Toast.LENGTH_LONG).show();
        }
        // attributes must implement Parcelable, or this cast throws before any dialog is started.
        alarmIntent.putExtra("DialogAttributes", (Parcelable) attributes);
        DsmApplication.getInstance().getCurrentActivity().startActivity(alarmIntent);
    }

    /**
     * Shows an AlertDialog in place on getContext() instead of starting a dialog activity. Nothing
     * happens while dsmApplication is null, so the field must have been loaded first. The dialog
     * can be cancelled with back, and only the OK button leads to launchHomeFromBhReminder.
     */
    private void showBhReminderAlertDialog(IDialogAttributes attributes) {
        if (dsmApplication != null && getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(attributes.getTitle())
                    .setMessage(attributes.getMessage())
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_label_OK, this::onBhReminderOkClick)
                    .create();
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            // AlertDialog creates its buttons only when shown, so getButton can return a view only
            // after show(). The primary color is then read from the primaryThemeColor theme
            // attribute and applied to the OK button.
            TextView btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            int primaryColor = UIUtils.getThemeColorInInt(getContext(), "primaryThemeColor", R.attr.primaryThemeColor);
            if (btnPositive != null) {
                btnPositive.setTextColor(primaryColor);
            }

        }

    }

    /**
     * Inflates the layout chosen by gnbType directly into this AppBarLayout and caches only the
     * views that layout contains. A gnbType outside 0 to 7 matches no case, so nothing is inflated
     * and every view field stays null. Afterwards it applies the action-image attributes and
     * installs the toolbar. Only the constructors call it, so it runs once per bar.
     */
    private void inflateLayout(Context context) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        switch (gnbType) {
            case GNB_TYPE_TITLE:

                // Inflating with this as root attaches the layout and returns this bar itself, so
                // each findViewById below searches the whole bar.
                view = layoutInflater.inflate(R.layout.navigationbar_with_title_view_v221, this);
                mAppBarLayout = view.findViewById(R.id.app_bar_layout);
                mToolbar = view.findViewById(R.id.toolbar);
                mLogoButton = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_logo);
                mGnbTitle = (TextView) view.findViewById(R.id.navigationbar_textview_for_title);
                mBackButton = (LatoTextView) view.findViewById(R.id.navigationbar_button_for_backbutton);
                mNavigationBarViewSeperator = view.findViewById(R.id.navigation_bar_view_seperator);

                // For the plain title layout, the title restyle (size, primary text color,
                // typeface 6 from TypefaceCache) depends on the bottom-navigation flag. Cases 1 to
                // 4 decide it by application type instead.
                if (HomeController.isBottomNavBarApplicable) {
                    mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_15_sp_36));
                    mGnbTitle.setTextColor(getResources().getColor(R.color.primary_text_color));
                    mGnbTitle.setTypeface(TypefaceCache.get(context.getAssets(), 6));
                }

                break;
            case GNB_TYPE_TITLE_ACTION_BUTTON:

                view = layoutInflater.inflate(R.layout.navigationbar_with_title_and_action_button_view_v221, this);
                mAppBarLayout = view.findViewById(R.id.app_bar_layout);
                mToolbar = view.findViewById(R.id.toolbar);
                mLeftAction = (Button) view.findViewById(R.id.navigationbar_button_for_cancel);
                mRightButton = (LatoButton) view.findViewById(R.id.navigationbar_button_for_rightsideaction);
                // The right text button takes its text colors from a selector, so its text color
                // follows the button's state.
                mRightButton.setSelectorStateColorForButtonText(ContextCompat.getColorStateList(baseContext, R.color.navigation_bar_right_button_text_color));
                mRightButtonImage = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_rightside_action_1);
                mSecondRightButtonImage = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_rightside_action_2);
                mGnbTitle = (TextView) view.findViewById(R.id.navigationbar_textview_for_title);
                mBackButton = (LatoTextView) view.findViewById(R.id.navigationbar_button_for_backbutton);
                mNavigationBarViewSeperator = view.findViewById(R.id.navigation_bar_view_seperator);

                // Application type 6 keeps the layout's own title style; every other type gets the
                // shared size, color and typeface.
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) {
                    mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_15_sp_36));
                    mGnbTitle.setTextColor(getResources().getColor(R.color.primary_text_color));
                    mGnbTitle.setTypeface(TypefaceCache.get(context.getAssets(), 6));
                }
                break;
            case GNB_TYPE_TITLE_GNB_LIST:

                view = layoutInflater.inflate(R.layout.navigationbar_with_title_gnblist_view_v221, this);
                mAppBarLayout = view.findViewById(R.id.app_bar_layout);
                mToolbar = view.findViewById(R.id.toolbar);
                mGnbTitle = (TextView) view.findViewById(R.id.navigationbar_textview_for_title);
                mLogoButton = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_logo);
                mBackButton = (LatoTextView) view.findViewById(R.id.navigationbar_button_for_backbutton);
                mRightButtonImage = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_rightside_action);
                // Both right-side images start hidden in this layout; only the attribute handling
                // after the switch can show mRightButtonImage again.
                mRightButtonImage.setVisibility(View.GONE);
                mSecondRightButtonImage = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_ask_question);
                mSecondRightButtonImage.setVisibility(View.GONE);
                mLogbookButtonGroup = (LinearLayout) view.findViewById(R.id.logbook_navigationbar_button_group);
                mButtonLogbook = (LatoButton) view.findViewById(R.id.navigationbar_button_logbook);
                mViewSeparatorForLogbook = view.findViewById(R.id.view_separator_for_logbook);
                mButtonOverview = (LatoButton) view.findViewById(R.id.navigationbar_button_overview);
                mViewSeparatorForOverview = view.findViewById(R.id.view_separator_for_overview);
                mButtonTrends = (LatoButton) view.findViewById(R.id.navigationbar_button_trends);
                // Button labels come from the platform resource provider by key rather than from
                // Android string resources.
                IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
                mButtonLogbook.setText(resourceProvider.GetString("LBL_LOGBOOK"));
                mButtonLogbook.setSelectorStateColor(ContextCompat.getColorStateList(baseContext, R.color.navigation_bar_logbook_text_color));

                mButtonOverview.setText(resourceProvider.GetString("Logbook_Label_OVERVIEW"));
                mButtonOverview.setSelectorStateColor(ContextCompat.getColorStateList(baseContext, R.color.navigation_bar_logbook_text_color));

                mButtonTrends.setText(resourceProvider.GetString("LogBookChartsView_TITLE"));
                mButtonTrends.setSelectorStateColor(ContextCompat.getColorStateList(baseContext, R.color.navigation_bar_logbook_text_color));

                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) {
                    mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_15_sp_36));
                    mGnbTitle.setTextColor(getResources().getColor(R.color.primary_text_color));
                    mGnbTitle.setTypeface(TypefaceCache.get(context.getAssets(), 6));
                }
                // Only cases 2, 3, 4 and 7 bind the drawer button and badge, so HideDrawerIcon and
                // HideBadgeCount have no effect for the other layouts.
                bindGnbViews(view);

                break;
            case GNB_TYPE_TITLE_GNB_LIST_ACTION_BUTTON:

                view = layoutInflater.inflate(R.layout.navigationbar_with_title_gnblist_and_action_button_view_v221, this);
                mAppBarLayout = view.findViewById(R.id.app_bar_layout);
                mToolbar = view.findViewById(R.id.toolbar);
                mRightButton = (LatoButton) view.findViewById(R.id.navigationbar_button_for_rightsideaction);
                mRightButton.setSelectorStateColorForButtonText(ContextCompat.getColorStateList(baseContext, R.color.navigation_bar_right_button_text_color));
                mRightButtonImage = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_rightside_action);
                mBackButton = (LatoTextView) view.findViewById(R.id.navigationbar_button_for_backbutton);
                mLogoButton = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_logo);
                mGnbTitle = (TextView) view.findViewById(R.id.navigationbar_textview_for_title);
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) {
                    mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_15_sp_36));
                    mGnbTitle.setTextColor(getResources().getColor(R.color.primary_text_color));
                    mGnbTitle.setTypeface(TypefaceCache.get(context.getAssets(), 6));
                }
                bindGnbViews(view);

                break;

            case GNB_TYPE_TEXT_AND_IMAGE:
                view = layoutInflater.inflate(R.layout.navigationbar_text_and_image_view_v24, this);
                mAppBarLayout = view.findViewById(R.id.app_bar_layout);
                mToolbar = view.findViewById(R.id.toolbar);
                mRightButton = (LatoButton) view.findViewById(R.id.navigationbar_button_for_rightsideaction);
                mRightButton.setSelectorStateColorForButtonText(ContextCompat.getColorStateList(baseContext, R.color.navigation_bar_right_button_text_color));
                mRightButtonImage = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_rightside_action);
                mGnbTitle = (TextView) view.findViewById(R.id.navigationbar_textview_for_title);
                mBackButton = (LatoTextView) view.findViewById(R.id.navigationbar_button_for_backbutton);
                mLeftAction = (Button) view.findViewById(R.id.navigationbar_button_for_cancel);
                mSecondRightButtonImage = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_ask_question);
                mSecondRightButtonImage.setVisibility(View.GONE);
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) {
                    mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_15_sp_36));
                    mGnbTitle.setTextColor(getResources().getColor(R.color.primary_text_color));
                    mGnbTitle.setTypeface(TypefaceCache.get(context.getAssets(), 6));
                }
                bindGnbViews(view);

                break;
            case GNB_TYPE_X_BUTTON_TRANSPARENT:
                view = layoutInflater.inflate(R.layout.navigationbar_with_xbutton_transparent, this);
                mAppBarLayout = view.findViewById(R.id.app_bar_layout);
                mToolbar = view.findViewById(R.id.toolbar);
                mGnbTitle = (TextView) view.findViewById(R.id.navigationbar_textview_for_title);
                mBackButton = (LatoTextView) view.findViewById(R.id.navigationbar_button_for_backbutton);
                // The close button is drawn at 70% opacity here; type 6 uses the same layout and
                // resets it to full opacity.
                mBackButton.setAlpha(0.7f);
                break;

            case GNB_TYPE_BACK_TEXT:
                view = layoutInflater.inflate(R.layout.navigationbar_with_xbutton_transparent, this);
                mAppBarLayout = view.findViewById(R.id.app_bar_layout);
                mToolbar = view.findViewById(R.id.toolbar);
                mGnbTitle = (TextView) view.findViewById(R.id.navigationbar_textview_for_title);
                mBackButton = (LatoTextView) view.findViewById(R.id.navigationbar_button_for_backbutton);
                // Removing all compound drawables and setting the LBL_BACK string turns the same
                // button into a text-only back control.
                mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mBackButton.setAlpha(1.0f);
                mBackButton.setText(getResources().getString(R.string.LBL_BACK));
                break;
            case GNB_TYPE_X_BUTTON_TITLE_ACTION:
                view = layoutInflater.inflate(R.layout.navigationbar_with_xbutton_title_action, this);
                RelativeLayout mHeaderLayout = view.findViewById(R.id.rl_header);
                mAppBarLayout = view.findViewById(R.id.app_bar_layout);
                mToolbar = view.findViewById(R.id.toolbar);
                mRightButton = (LatoButton) view.findViewById(R.id.navigationbar_button_for_rightsideaction);
                mRightButton.setSelectorStateColorForButtonText(ContextCompat.getColorStateList(baseContext, R.color.navigation_bar_right_button_text_color));
                mBackButton = (LatoTextView) view.findViewById(R.id.navigationbar_button_for_backbutton);
                // The compound drawable slots are left, top, right and bottom, so the dark close
                // icon sits at the right end of the back button.
                mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nav_icon_close_dark, 0);
                mLogoButton = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_logo);
                mGnbTitle = (TextView) view.findViewById(R.id.navigationbar_textview_for_title);
                mRightButtonImage = (ImageView) view.findViewById(R.id.navigationbar_imageview_for_rightside_action);
                // Setting the heading of the header element
                AccessibilityHandler.SetImportantForAccessibility(mHeaderLayout, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                bindGnbViews(view);
                break;
        }
        // A drawable attribute takes precedence over a background attribute: with both set, only
        // the image resource is applied. When either is set, the image is shown and any text right
        // button is hidden; with neither set, the image is hidden. Layouts without an action image
        // skip this block.
        if (mRightButtonImage != null) {
            if (actionButtonDrawableRes != 0) {
                mRightButtonImage.setImageResource(actionButtonDrawableRes);
                mRightButtonImage.setVisibility(View.VISIBLE);
                if (mRightButton != null) mRightButton.setVisibility(View.GONE);
            } else if (actionButtonBackgroundRes != 0) {
                mRightButtonImage.setBackgroundResource(actionButtonBackgroundRes);
                mRightButtonImage.setVisibility(View.VISIBLE);
                if (mRightButton != null) mRightButton.setVisibility(View.GONE);
            } else {
                mRightButtonImage.setVisibility(View.GONE);
            }
        }

        // Runs last because it needs mToolbar from the switch above.
        setupToolbar();
    }

    /**
     * OK listener for the BH reminder dialog, passed as a method reference; the dialog and button
     * index it receives are ignored.
     */
    private void onBhReminderOkClick(DialogInterface dialogInterface, int i) {

        launchHomeFromBhReminder();
    }

    /**
     * findViewById returns null for an id the layout lacks, so a missing drawer or badge view
     * leaves the field null instead of throwing.
     */
    private void bindGnbViews(View view) {
        mGnbButton = (CustomImageButton) view.findViewById(R.id.navigationbar_button_for_listdrawer);
        mGnbBadgeTextView = (LatoTextView) view.findViewById(R.id.navigationbar_textview_for_badgecount);
    }

    /**
     * Logs a click event under "Chat_Conversation_view" with action and label parameters. The user
     * property is set when either external id is present, and both ids are passed even if one of
     * them is null.
     */
    private void logChatWithCareTeamEvent() {
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", "Chat_With_Care_Team");
        DsmAnalyticsUtils instance = DsmAnalyticsUtils.getInstance(baseContext);
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            instance.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        instance.logEvent("Chat_Conversation_view", params);
    }

    /**
     * The static launchedFromBHReminderClick flag is set before the intent is sent, so it is
     * already true when HomeActivity starts. NEW_TASK together with CLEAR_TASK clears the current
     * task and leaves HomeActivity as its only activity, launched with LaunchedFromOnboarding = 2.
     */
    private void launchHomeFromBhReminder() {
        BHReminderNotificationDialog.launchedFromBHReminderClick = true;
        Intent homeLaunchIntent = new Intent(baseContext, HomeActivity.class);
        homeLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeLaunchIntent.putExtra("LaunchedFromOnboarding", 2);

        dsmApplication.getCurrentActivity().startActivity(homeLaunchIntent);
    }

    /**
     * Reads gnbType (default 0) and the two action resource ids (default 0, meaning unset) from
     * the NavigationBar styleable. The finally block recycles the TypedArray even if a read
     * throws. The right-drawable attribute is read into a local variable only.
     */
    private void readStyledAttributes(Context context, AttributeSet amset) {
        TypedArray typedArray = context.obtainStyledAttributes(amset, R.styleable.NavigationBar);
        try {
            gnbType = typedArray.getInt(R.styleable.NavigationBar_gnbType, 0);
            actionButtonDrawableRes = typedArray.getResourceId(R.styleable.NavigationBar_gnbActionButtonDrawable, 0);
            actionButtonBackgroundRes = typedArray.getResourceId(R.styleable.NavigationBar_gnbActionButtonBackground, 0);

            int mRightButtonDrawable = typedArray.getResourceId(R.styleable.NavigationBar_gnbActionButtonRightDrawable, 0);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Gets class name.
     *
     * @return the class name
     */
    @Override
    public String GetClassName() {

        // Uses the runtime class, so a subclass reports its own simple name.
        return this.getClass().getSimpleName();
    }

    /**
     * Gets presenter.
     *
     * @return the presenter
     */
    @Override
    public Presenter GetPresenter() {

        // Returns null until attachToController has run, and again after OnDestroy, ShowLoginView
        // or ShowDeviceValidationView drops the reference.
        return navigationBarController;
    }

    /**
     * Hide badge count.
     */
    @Override
    public void HideBadgeCount() {
        // Only layouts that bind the badge view (gnbType 2, 3, 4 and 7) are affected.
        if (mGnbBadgeTextView != null) mGnbBadgeTextView.setVisibility(View.GONE);
    }

    /**
     * Hide drawer icon.
     */
    @Override
    public void HideDrawerIcon() {

        // Only layouts that bind the drawer button (gnbType 2, 3, 4 and 7) are affected.
        if (mGnbButton != null) mGnbButton.setVisibility(View.GONE);

    }

    /**
     * Hide progress overlay.
     */
    public void HideProgressOverLay() {

        // The loading dialog is a static field on DsmActivity shared across activities. This
        // dismisses whichever loader is showing and does nothing when there is none or it is
        // already hidden.
        if (DsmActivity.sLoadingDialog != null && DsmActivity.sLoadingDialog.isShowing()) {
            DsmActivity.sLoadingDialog.dismiss();
        }
    }

    /**
     * Calls removeAllBut("BaseController") and starts HomeActivity from the current activity only
     * when that call returns false. It does not reload dsmApplication, so the field must already
     * be set.
     */
    public void LaunchHomeScreen() {

        if (!dsmApplication.removeAllBut("BaseController")) {
            Intent mLoginIntent = new Intent(baseContext, HomeActivity.class);
            dsmApplication.getCurrentActivity().startActivity(mLoginIntent);
        }
    }

    @Override
    public void LaunchHumanAPIConnectView() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), HumanApiConnectActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Acts only when HomeActivity is in front; from any other activity the call has no effect.
     */
    @Override
    public void LaunchJournalView() {
        if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
            ((HomeActivity) dsmApplication.getCurrentActivity()).ShowJournalView();
        }
    }

    /**
     * Returns without opening anything when there is no application reference or no current
     * activity. The rating type travels under BHMoodRatingScaleActivity.MOOD_TYPE.
     */
    @Override
    public void LaunchMoodAnxietyRatingView(int ratingType) {
        if (dsmApplication == null || dsmApplication.getCurrentActivity() == null)
            return;
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), BHMoodRatingScaleActivity.class);
        intent.putExtra(BHMoodRatingScaleActivity.MOOD_TYPE, ratingType);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Opens the rewards summary with no extras, using dsmApplication without reloading it.
     */
    @Override
    public void LaunchRewardsSummaryView() {
        Intent rewardSummaryIntent = new Intent(dsmApplication.getCurrentActivity(), RewardsSummaryActivity.class);
        dsmApplication.getCurrentActivity().startActivity(rewardSummaryIntent);
    }

    /**
     * Delegates to HomeActivity only when it is in front; otherwise nothing happens.
     */
    @Override
    public void NavigateToActionPlanTab() {
        if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
            ((HomeActivity) dsmApplication.getCurrentActivity()).ShowActionPlanViewFromHome();
        }
    }

    /**
     * The intent is built on baseContext but started from the current activity. The meal id goes
     * under "activity_type_id" and the mode under "launch_mode".
     */
    @Override
    public void NavigateToAddMealView(int mealId, int launchMode) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        Intent intent = new Intent(baseContext, FoodDiaryActivity.class);
        intent.putExtra("activity_type_id", mealId);
        intent.putExtra("launch_mode", launchMode);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Returns without opening anything when no activity is in front; the meter type is passed
     * under "CATEGORY_TYPE".
     */
    @Override
    public void NavigateToAppropriateMeterList(int meterType) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if (dsmApplication.getCurrentActivity() == null) {
            return;
        }
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), BelnovelConnectedPeripheralsListActivity.class);
        intent.putExtra("CATEGORY_TYPE", meterType);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToArticlesView(String aItemId) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), SlideshowArticleViewPagerActivity.class);
        intent.putExtra("ItemId", aItemId);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Starts BPEntryActivity with only the two flags. Unlike NavigateToBpEntryView, it neither
     * caches the entry in ElogUtil nor passes the date.
     */
    @Override
    public void NavigateToBPEntryView(BPElogEntry bloodPressureElogEntry, boolean isEditRequired, boolean isNewEntry, IDateTime dateTime) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        // A blood pressure entry screen is already open; don't open another one.
        if (dsmApplication.getController("BPEntryController") != null) {
            return;
        }

        if (dsmApplication != null && dsmApplication.getCurrentActivity() != null) {
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), BPEntryActivity.class);
            intent.putExtra(IS_EDIT_REQUIRED, isEditRequired);
            intent.putExtra(IS_NEW_ENTRY, isNewEntry);
            dsmApplication.getCurrentActivity().startActivity(intent);
        }
    }

    /**
     * mode is forwarded under "launchMode"; nothing opens without an application reference or a
     * current activity.
     */
    @Override
    public void NavigateToBaselineDataView(int mode) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if (dsmApplication == null || dsmApplication.getCurrentActivity() == null)
            return;

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), BaselineDataActivity.class);
        intent.putExtra("launchMode", mode);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Uses the same static-cache handoff as the food diary launcher but targets ElogEntryActivity,
     * and it checks no controller before opening.
     */
    @Override
    public void NavigateToBgEntryView(DiabetesElogEntry bloodGlucoseElogEntry, boolean isEditRequired, IDateTime dateTime) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if (dsmApplication != null && dsmApplication.getCurrentActivity() != null) {
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), ElogEntryActivity.class);
            ElogUtil.sCachedElogEntry = bloodGlucoseElogEntry;
            intent.putExtra("INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE", bloodGlucoseElogEntry != null);
            intent.putExtra(IS_EDIT_REQUIRED, isEditRequired);
            intent.putExtra(IS_NEW_ENTRY, bloodGlucoseElogEntry != null ? false : true);
            intent.putExtra("INTENT_EXTRA_DATE_TIME_OBSERVATION", (Parcelable) dateTime);
            dsmApplication.getCurrentActivity().startActivity(intent);

        } else {
            Toast.makeText(baseContext, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The body fat, pants fit and waist circumference methods all open
     * BodyCompositionEntryActivity with identical code. Only the launchMode the caller passes,
     * carried under "goalType", tells the screens apart.
     */
    @Override
    public void NavigateToBodyFatAndMuscleView(int launchMode) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), BodyCompositionEntryActivity.class);
        intent.putExtra("goalType", launchMode);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Uses the same handoff as the food diary launcher. For example, a non-null entry with
     * isEditRequired false gives INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE=true,
     * IS_NEW_ENTRY=false and IS_EDIT_REQUIRED=false.
     */
    @Override
    public void NavigateToBpEntryView(BPElogEntry sCachedElogEntry, boolean isEditRequired, IDateTime observationDate) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        // A blood pressure entry screen is already open; don't open another one.
        if (dsmApplication.getController("BPEntryController") != null) {
            return;
        }

        if (dsmApplication != null && dsmApplication.getCurrentActivity() != null) {
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), BPEntryActivity.class);
            ElogUtil.sCachedElogEntry = sCachedElogEntry;
            intent.putExtra("INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE", sCachedElogEntry != null);
            intent.putExtra(IS_EDIT_REQUIRED, isEditRequired);
            intent.putExtra(IS_NEW_ENTRY, sCachedElogEntry != null ? false : true);
            intent.putExtra("INTENT_EXTRA_DATE_TIME_OBSERVATION", (Parcelable) observationDate);
            dsmApplication.getCurrentActivity().startActivity(intent);

        } else {
            Toast.makeText(baseContext, "Something went wrong!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Opens the apps-and-devices screen with INTENT_EXTRA_LAUNCH_MODE 1. The intent is built on
     * the application context and started from the current activity.
     */
    @Override
    public void NavigateToCgmConnectView() {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(DsmApplication.getContext(), AppsAndDevicesActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", 1);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Opens the clinical result screen with no extras.
     */
    @Override
    public void NavigateToClinicalResultView() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), MhiClinicalResultActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToCommunityView() {
        Intent communityIntent = new Intent(dsmApplication.getCurrentActivity(), CommunityActivity.class);
        dsmApplication.getCurrentActivity().startActivity(communityIntent);
    }

    @Override
    public void NavigateToConnectToOneTouchView(int launchMode) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), ConnectToOneTouchActivity.class);
        intent.putExtra(LAUNCH_MODE, launchMode);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Builds the intent on getContext() and uses dsmApplication without reloading it. The
     * curriculum id travels as a String extra.
     */
    @Override
    public void NavigateToCurriculumView(String aCurriculumId) {

        Intent intent = new Intent(getContext(), CurriculumListActivity.class);
        intent.putExtra("INTENT_EXTRA_CURRICULUM_ID", aCurriculumId);
        dsmApplication.getCurrentActivity().startActivity(intent);

    }

    @Override
    public void NavigateToFavoriteListView(int launchMode) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), FavoriteListActivity.class);
        intent.putExtra("launchmode", launchMode);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToHowMyPantsFitView(int launchMode) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), BodyCompositionEntryActivity.class);
        intent.putExtra("goalType", launchMode);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Only launchMode is forwarded; the controller and medication administration arguments do not
     * reach the intent.
     */
    @Override
    public void NavigateToInsulinEntryView(int launchMode, ElogEntryController elogEntryController, MedicationAdministration medicationAdministration) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), InsulinEntryActivity.class);
        intent.putExtra(LAUNCH_MODE, launchMode);
        dsmApplication.getCurrentActivity().startActivity(intent);

    }

    /**
     * aMode is not forwarded, and JourneysResActivity opens with no extras.
     */
    @Override
    public void NavigateToJourneysScreen(int aMode) {
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), JourneysResActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Opens the curriculum list in launch mode 3 with curriculum id 0 and lesson index -1, passing
     * the topic and course indexes.
     */
    @Override
    public void NavigateToLearnView(long aTopicIndex, long aCourseIndex) {
        Intent intent = new Intent(getContext(), CurriculumListActivity.class);
        intent.putExtra("INTENT_EXTRA_CURRICULUM_ID", 0);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", 3);
        // The long indexes are narrowed to int, which keeps only the low 32 bits: 5L stays 5, but
        // 4294967301L also becomes 5.
        intent.putExtra("INTENT_EXTRA_TOPIC_INDEX", (int) aTopicIndex);
        intent.putExtra("INTENT_EXTRA_COURSE_INDEX", (int) aCourseIndex);
        intent.putExtra("INTENT_EXTRA_LESSON_INDEX", -1);
        // The sleep-view flag is evaluated from the disease-type check at the moment the intent is
        // built.
        intent.putExtra("INTENT_EXTRA_IS_DPP_SLEEP_VIEW", AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure());
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToLessonView(String aItemId, int launchMode) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), LessonActivity.class);
        intent.putExtra("INTENT_EXTRA_LESSON_ID", aItemId);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);

        dsmApplication.getCurrentActivity().startActivity(intent);

    }

    /**
     * Always sends LaunchMode 1 along with the item id.
     */
    @Override
    public void NavigateToLivingWithDiabetesView(String itemId) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), LivingWithDiabetesActivity.class);
        intent.putExtra("ItemId", itemId);
        intent.putExtra("LaunchMode", 1);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * The week start date travels as a raw long under "weekStartDate".
     */
    @Override
    public void NavigateToMealPlanEntryView(long date) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), MealPlanEntryActivity.class);
        intent.putExtra("weekStartDate", date);
        dsmApplication.getCurrentActivity().startActivity(intent);

    }

    @Override
    public void NavigateToMealPlanWeeklyDetailsView() {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), MealPlanWeeklyDetailsActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToMediactionResourcesView() {
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), MedicationResourcesActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * launchMode travels under "INTENT_EXTRA_LAUNCH_MODE".
     */
    @Override
    public void NavigateToMedicationListView(int launchMode) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), MedicationManagedListActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToOTCToRxUpgradeView() {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), OTCToRxPrescriptionRequestActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);

    }

    /**
     * Goes back by finishing the current activity, so the previous activity in the task resumes.
     * Fragments inside the current activity are not popped.
     */
    @Override
    public void NavigateToPreviousView() {
        dsmApplication.getCurrentActivity().finish();
    }

    /**
     * Forwards the date as a Parcelable along with the reminder slot id and the popup flag. The
     * intent uses baseContext, and nothing opens without a current activity.
     */
    @Override
    public void NavigateToRecordMedicationView(IDateTime paramDate, int paramId, boolean shouldpopup) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if (dsmApplication != null && dsmApplication.getCurrentActivity() != null) {
            Intent medDayIntent = new Intent(baseContext, MedDayActivity.class);
            medDayIntent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) paramDate);
            medDayIntent.putExtra("MEDICATION_REMINDER_SLOT_ID", paramId);
            medDayIntent.putExtra("MEDICATION_REMINDER_POPUP", shouldpopup);
            dsmApplication.getCurrentActivity().startActivity(medDayIntent);
        }
    }

    @Override
    public void NavigateToRegCompletionView() {
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), CompleteRegistrationActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Delegates only when HomeActivity is in front; otherwise nothing happens.
     */
    @Override
    public void NavigateToResourceView() {

        if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
            ((HomeActivity) dsmApplication.getCurrentActivity()).ShowResourcesView();
        }
    }

    /**
     * The body is empty, so a call has no effect here; the same holds for the other empty
     * overrides below.
     */
    @Override
    public void NavigateToReviewMedView() {

    }

    @Override
    public void NavigateToSiriShortcutListView() {

    }

    /**
     * Nothing opens without an application reference or a current activity.
     */
    @Override
    public void NavigateToSleepApneaCheckInEntryView() {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if (dsmApplication != null && dsmApplication.getCurrentActivity() != null) {
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), SleepApneaCheckInActivity.class);
            dsmApplication.getCurrentActivity().startActivity(intent);
        }
    }

    /**
     * Caches the entry in ElogUtil and derives IS_NEW_ENTRY from its absence, as the other entry
     * launchers do. The only difference is that the edit flag is added before the cache is
     * written, which changes nothing because all of it is done before startActivity.
     */
    @Override
    public void NavigateToSleepView(DiabetesElogEntry sCachedElogEntry, boolean isEntryModeEditable, IDateTime iDateTime) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        // A sleep entry screen is already open; don't open another one.
        if (dsmApplication.getController("SleepController") != null) {
            return;
        }
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), SleepActivity.class);
        intent.putExtra(IS_EDIT_REQUIRED, isEntryModeEditable);
        ElogUtil.sCachedElogEntry = sCachedElogEntry;
        intent.putExtra("INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE", sCachedElogEntry != null);
        intent.putExtra(IS_NEW_ENTRY, sCachedElogEntry != null ? false : true);
        intent.putExtra("INTENT_EXTRA_DATE_TIME_OBSERVATION", (Parcelable) iDateTime);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Only linkId (as "contentid") and videoId reach the player; the view model argument does not.
     */
    @Override
    public void NavigateToVideoView(int linkId, String videoId, LearnDetailedViewModel item) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), LearnVimeoPlayerActivity.class);
        intent.putExtra("contentid", linkId);
        intent.putExtra("videoid", videoId);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToWaistCircumferenceView(int launchMode) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), BodyCompositionEntryActivity.class);
        intent.putExtra("goalType", launchMode);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Assigns dsmApplication directly, with the same effect as the lazy loader. The application
     * then opens the URL in a Chrome Custom Tab over the current activity.
     */
    @Override
    public void NavigateToWebView(String url) {
        dsmApplication = DsmApplication.getInstance();
        dsmApplication.OpenUrlInChromeCustomTab(dsmApplication.getCurrentActivity(), url);
    }

    @Override
    public void NavigateToWeeklyChallengeStartView() {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), WeeklyChallengeWelcomeActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToWeeklyStatusView() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), DPPWeeklyGoalActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Unlike the other entry launchers, isNewEntry comes from the caller instead of being derived
     * from the entry. Two logbook-origin values are also taken from the navigation controller.
     */
    @Override
    public void NavigateToWeightEntryView(WeightElogEntry sCachedElogEntry, boolean isEditRequired, boolean isNewEntry, IDateTime observationTime) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();


        if (dsmApplication != null && dsmApplication.getCurrentActivity() != null) {
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), WeightEntryActivity.class);

            ElogUtil.sCachedElogEntry = sCachedElogEntry;
            intent.putExtra(IS_EDIT_REQUIRED, isEditRequired);
            intent.putExtra(IS_NEW_ENTRY, isNewEntry);
            intent.putExtra("INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE", sCachedElogEntry != null);

            // Falls back to the controller registered in DsmApplication when this bar holds none,
            // whether because it never attached or because its reference was dropped.
            if (navigationBarController == null) {
                navigationBarController = (NavigationBarController) dsmApplication.getController("NavigationBarController");
            }
            // FROM_DRAWER_MENU carries the controller's logbook-status value and FROM_LOGBOOK
            // carries its logbook identifier.
            intent.putExtra("FROM_DRAWER_MENU", navigationBarController.GetIsFromLogBookStatus());
            intent.putExtra("FROM_LOGBOOK", navigationBarController.GetLogBookIdentifier());

            dsmApplication.getCurrentActivity().startActivity(intent);
        }
    }

    /**
     * Both weight goal screens use the same activity; launch_mode 1 here and 2 in
     * NavigateToWeightTrackingRemindersView select the variant.
     */
    @Override
    public void NavigateToWeightGoalSettingView() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), WeightGoalSettingActivity.class);
        intent.putExtra("launch_mode", 1);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToWeightTrackingRemindersView() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), WeightGoalSettingActivity.class);
        intent.putExtra("launch_mode", 2);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Called when the view gets destroyed. All references in the View are set to null here
     */
    @Override
    public void OnDestroy() {

        // A second call does nothing, because the first call leaves the field null. A bar whose
        // dsmApplication was never loaded skips both the field clearing and UnbindReferences.
        if (dsmApplication == null) {
            return;
        }
        // Only this bar's references are dropped; the controller stays registered in
        // DsmApplication for the next bar that attaches.
        this.dsmApplication = null;
        this.navigationBarController = null;
        mLeftAction = null;
        mRightButton = null;
        mRightButtonImage = null;
        mSecondRightButtonImage = null;
        this.mLogoButton = null;
        mBackButton = null;
        mGnbButton = null;
        mGnbTitle = null;
        mGnbBadgeTextView = null;
        mLogbookButtonGroup = null;
        mButtonLogbook = null;
        mButtonOverview = null;
        mButtonTrends = null;
        mToolbar = null;
        mViewSeparatorForLogbook = null;
        mViewSeparatorForOverview = null;

        ViewUtils.UnbindReferences(this);
    }

    /**
     * Requires a bound right button (gnbType 1, 3, 4 or 7) whose background is a GradientDrawable;
     * otherwise the call throws. The result is a transparent fill, a 4-pixel white outline and
     * white text.
     */
    public void SetBackgroundAndTextColorForRightSideActionButton() {
        int colorTransparent = ContextCompat.getColor(getContext(), R.color.transparent);
        int colorWhite = ContextCompat.getColor(getContext(), R.color.white);
        GradientDrawable drawable = (GradientDrawable) mRightButton.getBackground();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.transparent));
        drawable.setColor(colorTransparent);
        drawable.setStroke(4, ContextCompat.getColor(getContext(), R.color.white));
        mRightButton.setTextColor(colorWhite);
    }

    /**
     * Sets the toolbar background to white and the window status bar to the navigation menu
     * background color; mToolbar must have been bound by the layout.
     */
    public void SetToolBarAndStatusBarColor(Activity activity) {

        mToolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        StatusBarUtils.applyStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity, R.color.navigation_menu_background_color));
    }

    /**
     * Opens MoreNavActivity with MORE_NAV_KEY 9.
     */
    @Override
    public void ShowActionPlanScreen() {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), MoreNavActivity.class);
        intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 9);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void ShowActionPlanViewFromBHReminder() {

    }

    /**
     * Starts the appointment dialog activity and then plays the reminder sound. startActivity
     * returns before the dialog is shown, so the sound starts right away.
     */
    @Override
    public void ShowAppointmentReminderDialog(IDialogAttributes attributes) {
        showDialogActivity(attributes, AppointmentNotificationDialog.class);
        DsmAudioPlayer.playSound(baseContext, R.raw.reminder, true);
    }

    @Override
    public void ShowAppsAndDeviceView(int activityType) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), AppsAndDevicesActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", activityType);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Unlike the other reminders, the BH reminder is an AlertDialog on this bar's context rather
     * than a dialog activity; the reminder sound is played all the same.
     */
    @Override
    public void ShowBHReminderDialog(IDialogAttributes attributes) {

        showBhReminderAlertDialog(attributes);
        DsmAudioPlayer.playSound(baseContext, R.raw.reminder, true);
    }

    /**
     * Same pattern as the appointment reminder, with the blood glucose dialog activity.
     */
    @Override
    public void ShowBgReminderDialog(IDialogAttributes attributes) {
        showDialogActivity(attributes, BgReminderNotificationDialog.class);
        DsmAudioPlayer.playSound(baseContext, R.raw.reminder, true);
    }

    @Override
    public void ShowBottomHomeScreenView() {

    }

    @Override
    public void ShowCaloriesAndMacrosGoalsDetailsView(String goalId, int launchMode) {
    }

    @Override
    public void ShowChoosePatternView() {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), BHPatternsListActivity.class);
        intent.putExtra("launch_mode", 1);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * With bottom navigation on and an application type other than 6, this opens MoreNavActivity
     * with key 3. Otherwise it swaps ConnectionDevicesFragment into HomeActivity's frame under a
     * tag and a back-stack name, or finishes any other activity. The discover, help, learn,
     * medications, Mhi and settings methods follow the same two-way routing with their own keys
     * and fragments.
     */
    @Override
    public void ShowConnectionDevicesListView() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if (HomeController.isBottomNavBarApplicable && (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) && HomeController.isBottomNavBarApplicable) {
            if (dsmApplication.getCurrentActivity() == null) {
                return;
            }
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), MoreNavActivity.class);
            intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 3);

            dsmApplication.getCurrentActivity().startActivity(intent);
        } else {
            if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
                ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().popBackStack("ConnectionDevicesFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, ConnectionDevicesFragment.getInstance(), "ConnectionDevicesFragment");
                // Uses commit rather than commitAllowingStateLoss, so it throws
                // IllegalStateException if HomeActivity has already saved its state.
                fragmentTransaction.addToBackStack("ConnectionDevicesFragment").commit();
            } else {
                dsmApplication.getCurrentActivity().finish();
            }
        }

    }

    /**
     * Finishing the current activity returns to whatever screen lies beneath it.
     */
    @Override
    public void ShowCustomerHomeScreenView() {
        dsmApplication.getCurrentActivity().finish();
    }

    /**
     * Uses PopUpDialog with no sound; ShowLessonNotAvailableDialog does the same.
     */
    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes attributes) {
        showDialogActivity(attributes, PopUpDialog.class);
    }

    /**
     * Drops this bar's controller reference and calls removeAll on DsmApplication before starting
     * validation from the current activity. The next attachToController looks the controller up by
     * name again.
     */
    @Override
    public void ShowDeviceValidationView() {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        navigationBarController = null;
        dsmApplication.removeAll();
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), DeviceValidationActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void ShowDialog(IDialogAttributes attributes) {
        showDialogActivity(attributes, ReminderNotificationDialog.class);
    }

    /**
     * Bottom-navigation route opens MoreNavActivity with key 8; the other route swaps in
     * DiscoverFragment.
     */
    @Override
    public void ShowDiscoverView() {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) && HomeController.isBottomNavBarApplicable) {

            Intent intent = new Intent(dsmApplication.getCurrentActivity(), MoreNavActivity.class);
            intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 8);
            dsmApplication.getCurrentActivity().startActivity(intent);
        } else {
            if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
                ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().popBackStack("DiscoverFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, DiscoverFragment.getInstance(), "DiscoverFragment");
                fragmentTransaction.addToBackStack("DiscoverFragment").commit();
            } else {
                dsmApplication.getCurrentActivity().finish();
            }
        }
    }

    @Override
    public void ShowDppStarLoginView() {

    }

    /**
     * Passes only the two flags; the entry and date arguments are neither cached nor forwarded.
     */
    @Override
    public void ShowElogEntryView(DiabetesElogEntry diabetesElogEntry, boolean isEditRequired, boolean isNewEntry, IDateTime dateTime) {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if (dsmApplication != null && dsmApplication.getCurrentActivity() != null) {
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), ElogEntryActivity.class);
            intent.putExtra(IS_EDIT_REQUIRED, isEditRequired);
            intent.putExtra(IS_NEW_ENTRY, isNewEntry);
            dsmApplication.getCurrentActivity().startActivity(intent);
        } else {
            Toast.makeText(baseContext, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same ElogUtil handoff as the other entry launchers, but its failure toast is shown
     * on the current activity rather than on baseContext.
     */
    @Override
    public void ShowExerciseEntryView(DiabetesElogEntry sCachedElogEntry, boolean isEditRequired, IDateTime iDateTime) {
        if (dsmApplication.getCurrentActivity() == null)
            return;

        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        // An exercise entry screen is already open; don't open another one.
        if (dsmApplication.getController("ExerciseController") != null) {
            return;
        }

        if (dsmApplication != null && dsmApplication.getCurrentActivity() != null) {
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), ExerciseActivity.class);
            ElogUtil.sCachedElogEntry = sCachedElogEntry;
            intent.putExtra("INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE", sCachedElogEntry != null);
            intent.putExtra(IS_EDIT_REQUIRED, isEditRequired);
            intent.putExtra(IS_NEW_ENTRY, sCachedElogEntry != null ? false : true);
            intent.putExtra("INTENT_EXTRA_DATE_TIME_OBSERVATION", (Parcelable) iDateTime);
            dsmApplication.getCurrentActivity().startActivity(intent);
        } else {
            Toast.makeText(dsmApplication.getCurrentActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void ShowGoalIntroView(int goalType) {
    }

    @Override
    public void ShowHelpView() {
        if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) && HomeController.isBottomNavBarApplicable) {
            if (dsmApplication.getCurrentActivity() == null) {
                return;
            }
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), MoreNavActivity.class);
            intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 5);
            dsmApplication.getCurrentActivity().startActivity(intent);
        } else {
            if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
                ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().popBackStack("HelpFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, HelpFragment.getInstance(), "HelpFragment");
                fragmentTransaction.addToBackStack("HelpFragment").commit();
            } else {
                dsmApplication.getCurrentActivity().finish();
            }
        }
    }

    /**
     * Does nothing until dsmApplication has been loaded, because this method does not call the
     * lazy loader. It then branches on application type and on which activity is in front. Any
     * exception is caught and its stack trace printed, so the call never throws to its caller.
     */
    @Override
    public void ShowHomeView() {
        if (dsmApplication == null) {
            return;
        }
        try {

            // For application type 8 or a mental well-being disease type, a new BHHomeFragment
            // with empty arguments is always pushed. The cast assumes HomeActivity is in front; if
            // another activity is, the cast throws and the catch below absorbs it.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
                Fragment bhHomeFragment = BHHomeFragment.newInstance();
                bhHomeFragment.setArguments(new Bundle());
                fragmentTransaction.replace(R.id.frame, bhHomeFragment, "BHHomeFragment");
                fragmentTransaction.addToBackStack("BHHomeFragment").commit();
            } else if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
                FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, HomeFragment.getInstance());
                // The entry is added without a name, so it can be popped by position but not by a
                // name.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            } else if (dsmApplication.getCurrentActivity() instanceof PopUpDialog) {
                // A popup dialog or journey week detail is finished first and then Home is
                // relaunched through LaunchHomeScreen; any other activity is only finished.
                dsmApplication.getCurrentActivity().finish();
                LaunchHomeScreen();
            } else if (dsmApplication.getCurrentActivity() instanceof MyJourneyWeekDetailActivity) {
                dsmApplication.getCurrentActivity().finish();
                LaunchHomeScreen();
            } else {
                dsmApplication.getCurrentActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom-navigation route opens MoreNavActivity with key 10; the other route swaps in
     * LearnFragment.
     */
    @Override
    public void ShowLearnScreen() {
        if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) && HomeController.isBottomNavBarApplicable) {
            if (dsmApplication.getCurrentActivity() == null) {
                return;
            }
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), MoreNavActivity.class);
            intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 10);
            dsmApplication.getCurrentActivity().startActivity(intent);

        } else {
            if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
                ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().popBackStack("LearnFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
                // Calls newInstance here, whereas the other fragment switches in this class call
                // getInstance.
                fragmentTransaction.replace(R.id.frame, LearnFragment.newInstance());
                fragmentTransaction.addToBackStack("LearnFragment").commit();
            } else {
                dsmApplication.getCurrentActivity().finish();
            }
        }
    }

    /**
     * The MoreNavActivity route (key 7 plus "parentId") needs bottom navigation, HomeActivity or
     * MoreNavActivity in front, and a non-null parentId. If any of these fails, the fragment route
     * is taken.
     */
    @Override
    public void ShowLearningLibraryView(String parentId) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if (HomeController.isBottomNavBarApplicable && (dsmApplication.getCurrentActivity() instanceof HomeActivity || dsmApplication.getCurrentActivity() instanceof MoreNavActivity) && parentId != null) {
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), MoreNavActivity.class);
            intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 7);
            intent.putExtra("parentId", parentId);
            dsmApplication.getCurrentActivity().startActivity(intent);
        } else {
            if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
                ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().popBackStack("LearningLibraryFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, LearningLibraryFragment.getInstance(parentId));
                // The learning library entry is added without a back-stack name.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            } else {
                dsmApplication.getCurrentActivity().finish();
            }
        }
    }

    @Override
    public void ShowLessonNotAvailableDialog(IDialogAttributes attributes) {
        showDialogActivity(attributes, PopUpDialog.class);
    }

    /**
     * Same as ShowLogBookView(), but hands the date to LogbookFragment.getInstance.
     */
    @Override
    public void ShowLogbookViewWithDate(IDateTime logbookDate) {

        if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
            ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().popBackStack("LogbookFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, LogbookFragment.getInstance(logbookDate));
            fragmentTransaction.addToBackStack("LogbookFragment").commitAllowingStateLoss();
        } else {
            dsmApplication.getCurrentActivity().finish();
        }
    }

    /**
     * Drops the controller reference and calls removeAll before checking for a current activity.
     * Those steps therefore happen even when no login screen can be started.
     */
    @Override
    public void ShowLoginView() {

        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        this.navigationBarController = null;
        // The intent below is built on baseContext and targets WelcomeActivity.
        dsmApplication.removeAll();
        Intent mLoginIntent = new Intent(baseContext, WelcomeActivity.class);

        if (dsmApplication.getCurrentActivity() == null)
            return;

        dsmApplication.getCurrentActivity().startActivity(mLoginIntent);
    }

    @Override
    public void ShowLoseWeightGoalDetailView(String goalId, int goalIndex) {
    }

    /**
     * Opens the medication schedule with LAUNCH_MODE 0.
     */
    @Override
    public void ShowMedScheduleView() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent intent = new Intent(dsmApplication.getCurrentActivity(), MedScheduleActivity.class);
        intent.putExtra(LAUNCH_MODE, 0);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Loads dsmApplication only when it is null; showDialogActivity reloads it in any case.
     */
    @Override
    public void ShowMedicationReminderDialog(IDialogAttributes attributes) {
        if (dsmApplication == null)
            loadContextLazilyToSolveXMLPreviewForNavigationBar();

        showDialogActivity(attributes, MedReminderNotificationDialog.class);
        DsmAudioPlayer.playSound(baseContext, R.raw.reminder, true);
    }

    /**
     * The date argument is not forwarded; MedDayActivity opens with no extras.
     */
    @Override
    public void ShowMedicationViewWithDateTime(IDateTime date) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent medDayIntent = new Intent(dsmApplication.getCurrentActivity(), MedDayActivity.class);
        dsmApplication.getCurrentActivity().startActivity(medDayIntent);

    }

    /**
     * Returns before the lazy load when dsmApplication is null, so the call does nothing on a bar
     * that was never attached or loaded. The activity route passes key 1 plus "launchMode"; the
     * fragment route hands mode to MedicationFragment.getInstance.
     */
    @Override
    public void ShowMedicationsView(int mode) {
        if (dsmApplication == null || dsmApplication.getCurrentActivity() == null) {
            return;
        }
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) && HomeController.isBottomNavBarApplicable) {
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), MoreNavActivity.class);
            intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 1);
            intent.putExtra("launchMode", mode);
            dsmApplication.getCurrentActivity().startActivity(intent);
        } else {
            if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
                ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().popBackStack("MedicationFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, MedicationFragment.getInstance(mode), "MedicationFragment");
                fragmentTransaction.addToBackStack("MedicationFragment");
                fragmentTransaction.commit();
            } else {
                dsmApplication.getCurrentActivity().finish();
            }
        }
    }

    /**
     * The DTO is put directly as an extra, which compiles only if AudioResourceDTO is Parcelable
     * or Serializable.
     */
    @Override
    public void ShowMeditationAudioView(AudioResourceDTO dto) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent audioPlayerIntent = new Intent(dsmApplication.getCurrentActivity(), BHResourceAudioPlayerActivity.class);
        audioPlayerIntent.putExtra(BHResourceAudioPlayerActivity.KEY_EXTRA_AUDIO_DETAILS, dto);

        dsmApplication.getCurrentActivity().startActivity(audioPlayerIntent);
    }

    /**
     * The article and sub-article indexes go under "itemIndex" and "subItem" on the activity
     * route, and into MhiListFragment.getInstance on the fragment route.
     */
    @Override
    public void ShowMhiViewWithIndex(int articleIndex, int subArticleIndex) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) && HomeController.isBottomNavBarApplicable) {
            if (dsmApplication.getCurrentActivity() == null) {
                return;
            }

            Intent intent = new Intent(dsmApplication.getCurrentActivity(), MoreNavActivity.class);
            intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 2);
            intent.putExtra("itemIndex", articleIndex);
            intent.putExtra("subItem", subArticleIndex);

            dsmApplication.getCurrentActivity().startActivity(intent);
        } else {
            if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
                ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().popBackStack("MhiListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, MhiListFragment.getInstance(articleIndex, subArticleIndex), "MhiListFragment");
                fragmentTransaction.addToBackStack("MhiListFragment").commit();
            } else {
                dsmApplication.getCurrentActivity().finish();
            }
        }
    }

    /**
     * Does not reload dsmApplication; launchMode travels under "LaunchMode".
     */
    @Override
    public void ShowMicroChallengesScreen(int launchMode) {
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), MicroChallengeActivity.class);
        intent.putExtra("LaunchMode", launchMode);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void ShowProductFillConfirmationDialog() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent productRefillIntent = new Intent(baseContext, ProductRefillDialogActivity.class);

        dsmApplication.getCurrentActivity().startActivity(productRefillIntent);
    }

    /**
     * The LAUNCH_MODE extra carries the String "LAUNCH_MODE" itself as its value, not an int.
     */
    @Override
    public void ShowProfilePictureEditView() {

        Intent mProfileDetailConrollerIntent = new Intent(baseContext, ProfileDetailsEditActivity.class);
        mProfileDetailConrollerIntent.putExtra(LAUNCH_MODE, LAUNCH_MODE);
        dsmApplication.getCurrentActivity().startActivity(mProfileDetailConrollerIntent);
    }

    @Override
    public void ShowRecheckReminderDialog(IDialogAttributes attributes) {
        showDialogActivity(attributes, RecheckReminderNotificationDialog.class);
        DsmAudioPlayer.playSound(baseContext, R.raw.reminder, true);
    }

    /**
     * Bottom-navigation route opens MoreNavActivity with key 4; the other route swaps in
     * SettingsListFragment.
     */
    @Override
    public void ShowSettingsListView() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6) && HomeController.isBottomNavBarApplicable) {
            if (dsmApplication.getCurrentActivity() == null) {
                return;
            }
            Intent intent = new Intent(dsmApplication.getCurrentActivity(), MoreNavActivity.class);
            intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 4);

            dsmApplication.getCurrentActivity().startActivity(intent);
        } else {
            if (dsmApplication.getCurrentActivity() instanceof HomeActivity) {
                ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().popBackStack("SettingsListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = ((HomeActivity) dsmApplication.getCurrentActivity()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, SettingsListFragment.getInstance(), "SettingsListFragment");
                fragmentTransaction.addToBackStack("SettingsListFragment").commit();
            } else {
                dsmApplication.getCurrentActivity().finish();
            }
        }
    }

    @Override
    public void ShowTellAboutMedicationView(HomeScreenTaskDTO screenTaskDTO) {

    }

    /**
     * Shows list of videos.
     *
     * @param postSyncActivity
     */
    @Override
    public void ShowVideoList(int postSyncActivity) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        // The post-sync value is forwarded as the list's launch mode, and the intent is built on
        // baseContext.
        Intent intent = new Intent(baseContext, VideoListActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", postSyncActivity);

        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Shows selected video in the video player
     *
     * @param url
     */
    @Override
    public void ShowVideoView(String url) {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        // The url travels as a plain String extra under "url".
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), VimeoPlayerActivity.class);
        intent.putExtra("url", url);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void ShowWeightReminderDialog(IDialogAttributes attributes) {
        showDialogActivity(attributes, WeightReminderNotificationDialog.class);
        DsmAudioPlayer.playSound(baseContext, R.raw.reminder, true);
    }

    /**
     * Finds the shared controller by name. The first bar to attach creates and registers it; later
     * bars rebind it to themselves with SetView, so the controller is bound to the most recently
     * attached bar. OnViewLoaded runs in both cases, after the controller is bound to this view.
     */
    public void attachToController() {
        loadContextLazilyToSolveXMLPreviewForNavigationBar();
        navigationBarController = (NavigationBarController) dsmApplication.getController("NavigationBarController");
        if (navigationBarController == null) {
            navigationBarController = new NavigationBarController(this);
            dsmApplication.registerController("NavigationBarController", this.navigationBarController);
        } else {
            // Reuses the registered controller rather than creating a second one, so state held by
            // the controller carries over between bars.
            navigationBarController.SetView(this);
        }

        navigationBarController.OnViewLoaded();
    }

    /**
     * Gets navigation title text view.
     *
     * @return the navigation title text view
     */
    public TextView getNavigationTitleText() {
        // Every layout case binds this view, so it is non-null for gnbType 0 to 7 until OnDestroy
        // clears it.
        return mGnbTitle;
    }

    /**
     * Hides navigation bar  from user view.
     */
    public void hideNavigationBar() {
        // Hides the support action bar that setupToolbar set to this toolbar. The cast requires a
        // DsmActivity context, and the action bar must already have been installed.
        DsmActivity activity = (DsmActivity) getContext();
        if (activity != null) {

            activity.getSupportActionBar().hide();
        }
    }

    /**
     * Loads the application context lazily to solve the XML preview problem in Navigation bar
     */
    public void loadContextLazilyToSolveXMLPreviewForNavigationBar() {
        // Each call reassigns the field from the DsmApplication singleton, so repeated calls only
        // refresh the reference.
        dsmApplication = DsmApplication.getInstance();
    }


    /**
     * Sets background drawable.
     *
     * @param gnbDrawable the gnb drawable
     */
    public void setBackgroundDrawable(int gnbDrawable) {
        DsmActivity activity = (DsmActivity) getContext();
    }

    /**
     * Sets left action button label.
     *
     * @param title the title
     */
    public void setLeftActionButtonLabel(String title) {
        // The left action is shown only for a non-null title on a layout that has it (gnbType 1
        // and 4). The back button is hidden either way, so setLeftActionButtonLabel(null) removes
        // the back control without adding a replacement.
        if (mLeftAction != null && title != null) {
            mLeftAction.setVisibility(View.VISIBLE);
            mLeftAction.setText(title);
        }
        if (mBackButton != null) {
            mBackButton.setVisibility(View.GONE);
        }
    }

    public void setLeftActionButtonTextColor(int colorId) {
        // colorId is a color resource id resolved against baseContext; the call throws unless the
        // layout bound the left action (gnbType 1 or 4).
        mLeftAction.setTextColor(ContextCompat.getColor(baseContext, colorId));
    }

    /**
     * A null or empty title with a logo present shows the logo and hides the title; any other
     * title is shown, marked as an accessibility heading, and the logo is hidden. Example:
     * setTitle("") on gnbType 0 shows the logo, while on gnbType 5, which has no logo, the title
     * view is shown with empty text.
     */
    public void setTitle(String title) {

        if ((title == null || title.length() == 0) && mLogoButton != null) {
            mLogoButton.setVisibility(View.VISIBLE);
            mGnbTitle.setVisibility(View.GONE);
        } else {
            if (mGnbTitle != null) {
                mGnbTitle.setVisibility(View.VISIBLE);
                mGnbTitle.setText(title);
                AccessibilityHandler.setAccessibilityHeading(mGnbTitle);
            }
            if (mLogoButton != null) {
                mLogoButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the support action bar again; it has the same DsmActivity cast and action-bar
     * requirement as hideNavigationBar.
     */
    public void showNavigationBar() {
        DsmActivity activity = (DsmActivity) getContext();
        if (activity != null) {

            activity.getSupportActionBar().show();
        }

    }
}
