/*
 * Hosts the bottom-tab home shell: it builds a bottom navigation menu from navigation items
 * supplied through CreateNavigationBottomTabListList and swaps tab fragments into the frame
 * container when the controller calls the Show and Navigate methods. onCreate hands setup to
 * onNewIntent. For menu types 2 and 3, onNewIntent creates the BottomTabController, inflates the
 * UI and attaches the navigation bar, and loadUi ends by calling the controller's OnViewLoaded.
 * Tab taps go to the controller only while onboarding allows it. A label-to-position map published
 * in mMenuIndexData lets a screen name highlight its tab. Back presses are passed to the current
 * fragment, and dialog buttons call back into BaseController.
 */
package com.selritra.platform.android.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.LocaleHelper;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.collections.IStringIntDictionary;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.BottomTabController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.controllers.OnboardingFlowManager;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationItem;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationListModelDataBuilder;
import com.selritra.mobile.diabetes.views.IBottomTab;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.DrawerHomeActivity;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.behavioralhealth.completedactionplans.BHActionPlanTabFragment;
import com.selritra.platform.android.ui.behavioralhealth.fragments.BHHomeFragment;
import com.selritra.platform.android.ui.behavioralhealth.fragments.BHMoreFragment;
import com.selritra.platform.android.ui.behavioralhealth.journals.BHJournalTabFragment;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHJournalTabNewDataEntryActivity;
import com.selritra.platform.android.ui.behavioralhealth.resources.BHResourcesTabFragment;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.discover.DiscoverFragment;
import com.selritra.platform.android.ui.goal.ChooseAGoalActivity;
import com.selritra.platform.android.ui.journey.guidedjourney.MyJourneyWeekDetailActivity;
import com.selritra.platform.android.ui.learn.LearnFragment;
import com.selritra.platform.android.ui.learninglibrary.LearningLibraryFragment;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.ui.microchallenges.MicroChallengeCompletedPreviewActivity;
import com.selritra.platform.android.ui.more.MoreFragment;
import com.selritra.platform.android.ui.registration.AdditionalConsentsFragment;
import com.selritra.platform.android.ui.registration.ReConsentTermsAndPrivacyPolicyActivity;
import com.selritra.platform.android.ui.registration.RegistrationSafetySummaryWarningsFragment;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.AlertDialogFragment;

import java.util.List;
import java.util.Locale;

public class HomeActivity extends DrawerHomeActivity implements IBottomTab {

    /**
     * Returned by GetClassName and used as the tag for every RemoteLogger call in this activity.
     */
    private static final String TAG = "HomeActivity";
    /**
     * Int extra read in onNewIntent, defaulting to 1 when absent, and passed into the
     * BottomTabController constructor.
     */
    public static final String SCREEN_INTENT = "screen_intent";
    /**
     * String extra checked in onNewIntent; only the value "ElogEntry" has an effect, which is to
     * dispatch an add-new-entry click on the base controller.
     */
    public static final String SUB_SCREEN_INTENT = "sub_screen_intent";

    /**
     * Int extra copied from this activity's intent into the BHHomeFragment arguments under the
     * same key, defaulting to 0.
     */
    public static final String LAUNCHED_FROM_ONBOARDING = "LaunchedFromOnboarding";
    public static final String LAUNCH_AP_TAB = "LaunchATTab";
    private static final String REMOTE_LOGGING_KEY="remote_logging";


    private BottomNavigationView bottomNavigationView;
    private IResourceProvider resourceProvider;
    /**
     * Navigation items keyed by menu item id, set by CreateNavigationBottomTabListList. Tab
     * selection looks items up by the tapped MenuItem id, and the from-home helpers look up keys
     * 14 and 15. It stays null until the controller supplies the items.
     */
    private IIntWDObjectDictionary navigationItems;
    private View bottomOverlayView;
    private int screenIntent;
    private BottomTabController bottomTabController;
    /**
     * Created only in mental-wellbeing mode, for the menu item at position 2. In every other mode
     * it stays null and UpdateBadgeCount does nothing.
     */
    private BadgeDrawable badgeDrawable;
    private BaseController baseController;
    public static final String GOAL_DATE_TIME = "goal_date_time";
    private ConstraintLayout indicationSafetyHolderLayout;
    private LatoTextView safetyWarningTextView;
    /**
     * Parcelable extra from the current intent; it is null when the extra is absent and is passed
     * to the controller as is.
     */
    private IDateTime goalDateTime;
    public Toolbar mToolbar;
    public MutableLiveData<Bitmap> userImage = new MutableLiveData<>();
    public MutableLiveData<String> userName = new MutableLiveData<>();
    /**
     * Keys of the navigation items after an ascending sort. A key's place in this list is the
     * position its item takes in the bottom menu.
     */
    public IIntList mGnbListItemKeys;
    /**
     * Maps each item's analytics label to its menu position. It is rebuilt from scratch on every
     * menu build.
     */
    public IStringIntDictionary mMenuAndIndexDictionary;
    /**
     * One-shot flag. ShowActionPlanViewFromHome sets it and ShowActionPlanView reads it and then
     * clears it, so only the next action plan view after a from-home request gets argument 1.
     */
    private boolean launchActionPlanFromHome = false;
    /**
     * Published copy of mMenuAndIndexDictionary. getMenuIndex reads it directly, so it must be set
     * before any screen name is resolved to a tab.
     */
    protected MutableLiveData<IStringIntDictionary> mMenuIndexData = new MutableLiveData<>();

    /**
     * Runs on every delivered intent, not only at creation, so the application's current-activity
     * pointer is reset each time. The NavigationBarController entry keyed by its simple class name
     * is also removed from the application's controller registry.
     */
    private void initActivity() {
        mDsmApplication = DsmApplication.getInstance();
        mDsmApplication.setCurrentActivity(this);
        mDsmApplication.removeController(NavigationBarController.class.getSimpleName());
    }

    /**
     * A new controller is built on each qualifying intent and replaces the previous one. It must
     * exist before loadUi, which calls its OnViewLoaded.
     */
    private void loadController() {
        bottomTabController = new BottomTabController(this, screenIntent, goalDateTime);
    }

    private void loadUi() {
        // The theme style is applied before setContentView so the inflated layout picks it up.
        getTheme().applyStyle(ThemingUtil.GetStyle(), true);
        setContentView(R.layout.activity_home);
        bottomNavigationView = findViewById(R.id.navigationView);
        // Menu type 3 hides the bar, but it is still wired up below. Its listener and colours stay
        // in place even though the bar is not shown.
        if(BaseController.GetMenuType() == 3){
            bottomNavigationView.setVisibility(View.GONE);
        }
        bottomOverlayView = findViewById(R.id.bottom_overlay_view);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> onBottomNavigationItemSelected(item));
        // The same test, application type 8 or mental-wellbeing mode, picks the behavioural-health
        // variant in showMoreFragment, ShowHomeScreenView and onBackPressed as well.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8
                || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            BHActivityUtils.applyAppropriateUIChanges(this, null, null);
            ViewCompat.setBackground(findViewById(R.id.drawer_layout), AppCompatResources.getDrawable(this, R.drawable.home_background));
        }

        if(AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            bottomNavigationView.setBackgroundColor(getColor(R.color.bh_navigation_menu_background_color));
            bottomNavigationView.setItemTextColor(ContextCompat.getColorStateList(this, R.color.bh_bottom_nav_color));
            bottomNavigationView.setItemIconTintList(ContextCompat.getColorStateList(this, R.color.bh_bottom_nav_color));
            // BottomNavigationView takes the icon size in pixels, so this is 90 px regardless of
            // screen density.
            bottomNavigationView.setItemIconSize(90);
            bottomNavigationView.setItemBackgroundResource(R.color.bh_navigation_menu_background_color);
        }else {
            bottomNavigationView.setBackgroundColor(getColor(R.color.white));
            bottomNavigationView.setItemBackgroundResource(R.color.white);
        }

        indicationSafetyHolderLayout = findViewById(R.id.indication_safety_holder_layout);
        RelativeLayout indicationSafetyRelativeLayout = findViewById(R.id.indication_safety_rl);
        safetyWarningTextView = findViewById(R.id.indication_saftey_textview);
        // Analytics are logged only when the selected item id is 2. The navigation bar is attached
        // on demand if it has no presenter yet, because the click is handed to that presenter cast
        // to NavigationBarController.
        indicationSafetyHolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bottomNavigationView.getSelectedItemId() == 2){
                    AnalyticsUtil.LogLobookSafetyAttestationlinkOnClick();
                }
                if(mNavigationBar.GetPresenter() == null) {
                    mNavigationBar.attachToController();
                }
                ((NavigationBarController)mNavigationBar.GetPresenter()).OnIndicationsAndSafetyWarningClick();
            }
        });
        // Called last, so the controller sees a fully wired view and bar before it reacts.
        bottomTabController.OnViewLoaded();
    }

    /**
     * Turns a drawable name into a resource id through the platform resource provider. The
     * provider is fetched lazily because onCreate only assigns it after onNewIntent has run, and
     * the first menu build can happen inside that call.
     */
    private int getDrawableResourceId(String drawableName) {
        if (resourceProvider == null) {
            resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        }
        return resourceProvider.GetResourceIdentifier(drawableName, "drawable", getPackageName());
    }

    /**
     * The negative button opens this app's system settings details page through a package: URI.
     * Every button, positive or negative, dismisses the dialog.
     */
    private void onNotificationDialogClick(AlertDialogFragment dialog, DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
        dialog.dismiss();
    }

    /**
     * The return value tells BottomNavigationView whether to mark the tapped item selected; false
     * leaves the previous tab highlighted. Tabs switch only when an onboarding flow manager with a
     * status DTO exists and its CurrentStepId is not 2. For example, at step 3 with the
     * locked-screen flag set, item 16 returns false and item 4 goes to the controller and returns
     * true.
     */
    private boolean onBottomNavigationItemSelected(@NonNull MenuItem item) {
        boolean switchTabs = true;
        try {
            mDsmApplication.setCurrentActivity(this);
            OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;

            // A null manager or a null DTO falls to the else branch, so tapping a tab never
            // switches tabs without onboarding status.
            if(onboardingFlowManager!=null && onboardingFlowManager.GetOnboardingStatusLookUpDTO()!=null && onboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId != 2) {
                if ((item.getItemId() == 2 || item.getItemId() == 16 || item.getItemId() == 6)
                        && GlobalNavigationListModelDataBuilder.mISLockedScreen) {
                    switchTabs = false;
                } else
                    bottomTabController.OnBottomTabItemClick((GlobalNavigationItem) navigationItems.GetItem(item.getItemId()));
            }else
            {
                switchTabs = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            switchTabs = false;
        }
        return switchTabs;
    }

    /**
     * Highlights the tab that matches a screen name by resolving it to a menu position through
     * mMenuIndexData. A position of -1 is treated as no matching tab and changes nothing.
     */
    private void selectBottomTabForScreen(String screenName) {
        if (screenName != null && bottomNavigationView != null) {
            int menuIndex = getMenuIndex(screenName);
            if (bottomNavigationView != null && menuIndex != -1) {
                bottomNavigationView.getMenu().getItem(menuIndex).setChecked(true);
            }
        }
    }

    /**
     * Fetched from the application's controller registry by simple class name. It may be null if
     * no BaseController is registered, and onNewIntent uses it for the ElogEntry dispatch.
     */
    private void loadBaseController() {
        this.baseController = (BaseController) mDsmApplication.getController(BaseController.class.getSimpleName());
    }

    /**
     * A type of -1 asks for the default More screen, and any other value is passed to the
     * fragment. The behavioural-health branch pops any earlier BHMoreFragment entry inclusively
     * and clears the stack, so only one instance is kept under that tag. The other branch adds an
     * untagged entry on every call.
     */
    private void showMoreFragment(int moreMenuItemType) {
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8
                || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // popBackStack is asynchronous. It is queued before the transaction below is
            // committed, so the pop runs first even though the transaction was begun earlier.
            getSupportFragmentManager().popBackStack(BHMoreFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            clearFragmentBackStack();
            if (moreMenuItemType == -1) {
                transaction.replace(R.id.frame, BHMoreFragment.getInstance(), BHMoreFragment.class.getSimpleName());
            } else {
                transaction.replace(R.id.frame, BHMoreFragment.getInstance(moreMenuItemType), BHMoreFragment.class.getSimpleName());
            }
            // The class simple name serves as both the fragment tag and the back-stack name, which
            // lets the pop above find it next time. commitAllowingStateLoss lets the swap run
            // after state is saved, at the cost of losing it on restore.
            transaction.addToBackStack(BHMoreFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (moreMenuItemType == -1) {
                transaction.replace(R.id.frame, MoreFragment.newInstance());
            }else
                transaction.replace(R.id.frame, MoreFragment.newInstance(moreMenuItemType));
            transaction.addToBackStack(null).commitAllowingStateLoss();
        }
    }

    /**
     * Requires mMenuIndexData to hold a value, that is, the menu must already have been built by
     * CreateNavigationBottomTabListList.
     */
    private int getMenuIndex(String screenName) {
        return mMenuIndexData.getValue().GetItem(screenName);
    }

    @Override
    public void CreateNavigationBottomTabListList(IIntWDObjectDictionary bottomTabItems) {
        mMenuAndIndexDictionary = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringIntDictionary();
        navigationItems = bottomTabItems;
        // Falls back to findViewById in case the controller calls this before loadUi has assigned
        // the field.
        if (bottomNavigationView == null) {
            bottomNavigationView = findViewById(R.id.navigationView);
        }
        // ColorStateList uses the first state set that matches. Checked items get the primary
        // colour, unchecked enabled items get the second colour, and disabled items get the border
        // colour.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked },
                new int[] { -android.R.attr.state_checked, android.R.attr.state_enabled },
                new int[] { -android.R.attr.state_enabled }
        };

        int[] colors = new int[] {
                getResources().getColor(R.color.primary_button_color),
                getResources().getColor(R.color.old_lavender),
                getResources().getColor(R.color.text_field_border_color)
        };

        ColorStateList myColorStateList = new ColorStateList(states, colors);
        bottomNavigationView.setItemTextColor(myColorStateList);

        // When the display is zoomed, a separate active text appearance is used, presumably so
        // labels still fit. Inactive items always use the same style.
        if(Utils.isDisplayZoomed(this)){
            bottomNavigationView.setItemTextAppearanceActive(R.style.MyCustomTextAppearanceForBottomTabActiveZoom);
        }else{
            bottomNavigationView.setItemTextAppearanceActive(R.style.MyCustomTextAppearanceForBottomTabActive);
        }
        bottomNavigationView.setItemTextAppearanceInactive(R.style.MyCustomTextAppearanceForBottomTabInActive);
        mGnbListItemKeys = bottomTabItems.GetKeys();
        // Sorting makes the menu order follow ascending key order. With keys {5, 1, 3}, the items
        // for 1, 3 and 5 land at positions 0, 1 and 2, and each label maps to that position.
        mGnbListItemKeys.SortInAscendingOrder();

        Menu menu = bottomNavigationView.getMenu();
        // Clearing first keeps repeated calls from stacking duplicate items.
        menu.clear();
        for (int i = 0; i < mGnbListItemKeys.Count(); i++) {
            GlobalNavigationItem activeItem = (GlobalNavigationItem) bottomTabItems.GetItem(mGnbListItemKeys.GetItem(i));
            mMenuAndIndexDictionary.AddItem(activeItem.mAnalyticsLabel,i);
            // An item is checked when its state is 2 and enabled only when its state is 0. So a
            // state-2 item shows as checked but disabled, and a state-1 item is neither.
            MenuItem activeMenuItem = menu.add(Menu.NONE, activeItem.mId, Menu.NONE, activeItem.mLabel).
                    setIcon(getDrawableResourceId(activeItem.GetCurrentStateLeftIcon())).
                    setChecked(activeItem.mCurrentState == 2);
            activeMenuItem.setEnabled(activeItem.mCurrentState == 0);
            if(AppSupportResource.IsDiseaseTypeMentalWellBeing()){
                // The badge is attached only to the item at position 2 in mental-wellbeing mode.
                // It starts hidden until UpdateBadgeCount gets a positive count.
                if(i==2){
                    badgeDrawable = bottomNavigationView.getOrCreateBadge(activeItem.mId);
                    badgeDrawable.setVerticalOffset(20);
                    badgeDrawable.setVisible(false);
                    badgeDrawable.setBackgroundColor(getColor(R.color.badge_count_background_color));
                }
            }
        }
        // LiveData.setValue must be called on the main thread. After it runs, getMenuIndex can
        // resolve labels.
        mMenuIndexData.setValue(mMenuAndIndexDictionary);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Attaches the navigation bar to its controller on first use. If onDestroy has already cleared
     * the bar, it returns null.
     */
    @Override
    public INavigationBar GetNavigationBar() {
        if (mNavigationBar != null && mNavigationBar.GetPresenter() == null) {
            mNavigationBar.attachToController();
        }
        return mNavigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return bottomTabController;
    }

    /**
     * Reads "reset_token" from the default shared preferences and returns null when no token is
     * stored.
     */
    @Nullable
    @Override
    public String GetResetToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        RemoteLogger.i(TAG, "GetResetToken");
        return prefs.getString("reset_token", null);
    }

    @Override
    public void InvalidateTimers() {

    }

    /**
     * Hides the bottom bar and the safety link before showing the consent fragment. Neither is
     * shown again here.
     */
    @Override
    public void NavigateToAdditionalConsentView(int step) {
        bottomNavigationView.setVisibility(View.GONE);
        ShowSafetySummaryWarningLink(false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, AdditionalConsentsFragment.newInstance(step));
        ft.addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void NavigateToBaselineDataView(int step) {
        mNavigationBar.NavigateToBaselineDataView(step);
    }

    /**
     * The challenge id travels to the preview activity under the "challenge_entry_id" extra.
     */
    @Override
    public void NavigateToCompletedChallengePreviewScreen(String id) {
        Intent intent = new Intent(this, MicroChallengeCompletedPreviewActivity.class);
        intent.putExtra("challenge_entry_id",id);
        startActivity(intent);
    }

    /**
     * Follows the same steps as the additional-consent view: hide the bar and link, replace the
     * frame, and add an untagged back-stack entry.
     */
    @Override
    public void NavigateToSafetyAndSummeryView(int step) {
        bottomNavigationView.setVisibility(View.GONE);
        ShowSafetySummaryWarningLink(false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, RegistrationSafetySummaryWarningsFragment.newInstance(step));
        ft.addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * finish() after startActivity removes this activity, so back from the terms screen does not
     * return here.
     */
    @Override
    public void NavigateToShowTermsAndView() {
        bottomNavigationView.setVisibility(View.GONE);
        Intent activityIntent = new Intent(this, ReConsentTermsAndPrivacyPolicyActivity.class);
        startActivity(activityIntent);
        finish();
    }

    /**
     * Finishing here means the welcome screen replaces this activity rather than stacking on top
     * of it.
     */
    @Override
    public void NavigateToWelcomeView() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void RemoveAddEntryViewOnBoarding() {

    }

    @Override
    public void RemoveDiscoverView() {

    }

    @Override
    public void RemoveHomeView() {

    }

    @Override
    public void RemoveLearnView() {

    }

    @Override
    public void RemoveLearningLibraryView() {

    }

    @Override
    public void RemoveLogBookView() {

    }

    @Override
    public void RemoveMoreView() {

    }

    @Override
    public void RemoveResourceview() {

    }

    /**
     * Pops any earlier "BHActionPlanFragment" entry and clears the stack before adding a fresh one
     * under that name. The fragment gets 1 when the flag is set and 0 otherwise, and then the flag
     * is cleared. Unlike the commitAllowingStateLoss calls, commit here throws if state has
     * already been saved.
     */
    @Override
    public void ShowActionPlanView() {
        getSupportFragmentManager().popBackStack("BHActionPlanFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        clearFragmentBackStack();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame,BHActionPlanTabFragment.newInstance(launchActionPlanFromHome? 1:0),"BHActionPlanFragment");
        transaction.addToBackStack("BHActionPlanFragment").commit();
        launchActionPlanFromHome = false;
    }

    /**
     * Sets the flag before routing through the controller with navigation item key 14. The flag
     * stays set until ShowActionPlanView next runs.
     */
    @Override
    public void ShowActionPlanViewFromHome() {
        launchActionPlanFromHome = true;
       bottomTabController.OnBottomTabItemClick((GlobalNavigationItem) navigationItems.GetItem(14));
    }

    /**
     * Non-cancelable, so only the single button closes the dialog, and that button triggers the
     * base controller's review of additional consents. isFinishing is checked again right before
     * show().
     */
    @Override
    public void ShowAdditionalConsentDialog(String title,String message,String btnText) {

        if (!isFinishing()) {
            ConstraintLayout rlContainer =  findViewById(R.id.drawer_layout);
            rlContainer.setFitsSystemWindows(false);
            // This local lookup shadows the baseController field and is the instance the button
            // lambda captures.
            BaseController baseController = (BaseController) mDsmApplication.getController(BaseController.class.getSimpleName());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(btnText, (dialogInterface, i) -> baseController.OnReviewAdditionalConsentsClick());
            builder.create();
            if (!isFinishing()) {
                builder.show();
            }
        }
    }

    /**
     * Only pops the Discover entry and clears the stack; no fragment is added here.
     */
    @Override
    public void ShowBHDiscoverView() {
        getSupportFragmentManager().popBackStack(DiscoverFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        clearFragmentBackStack();
    }

    /**
     * Has the same layout and guards as the additional-consent dialog, but the button triggers the
     * CBS update consent review instead.
     */
    @Override
    public void ShowCBSUpdateConsentDialog(String title,String message,String btnText) {

        if (!isFinishing()) {
            ConstraintLayout rlContainer =  findViewById(R.id.drawer_layout);
            rlContainer.setFitsSystemWindows(false);
            BaseController baseController = (BaseController) mDsmApplication.getController(BaseController.class.getSimpleName());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(btnText, (dialogInterface, i) -> baseController.OnReviewCBSUpdateConsentsClick());
            builder.create();
            if (!isFinishing()) {
                builder.show();
            }
        }
    }

    /**
     * Finishes this activity and starts nothing itself.
     */
    @Override
    public void ShowCustomerHomeScreenView() {
        finish();
    }

    /**
     * Adds an untagged back-stack entry, so repeated calls stack Discover fragments.
     */
    @Override
    public void ShowDiscoverView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, DiscoverFragment.newInstance());
        ft.addToBackStack(null).commit();
    }

    /**
     * In behavioural-health mode, a new BHHomeFragment is added with the onboarding flag from the
     * current intent, tagged and named by its simple class name. Earlier entries are not popped
     * first. Otherwise the navigation bar shows its own home view.
     */
    @Override
    public void ShowHomeScreenView() {
        RemoteLogger.i(TAG, "ShowHomeScreenView");
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8
                || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment fragment = BHHomeFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt(LAUNCHED_FROM_ONBOARDING, getIntent().getIntExtra(LAUNCHED_FROM_ONBOARDING, 0));
            fragment.setArguments(bundle);
            ft.replace(R.id.frame, fragment, BHHomeFragment.class.getSimpleName());
            ft.addToBackStack(BHHomeFragment.class.getSimpleName()).commit();
        } else
            mNavigationBar.ShowHomeView();
    }

    /**
     * For application type 7 outside mental-wellbeing mode, the journal opens as a separate entry
     * activity with LAUNCH_MODE 2 and mood type 0. Otherwise any earlier journal fragment entry is
     * popped and a fresh one is added.
     */
    @Override
    public void ShowJournalView() {
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7
                && !AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            Intent intent = new Intent(this, BHJournalTabNewDataEntryActivity.class);
            intent.putExtra("LAUNCH_MODE", 2);
            intent.putExtra(BHJournalTabNewDataEntryActivity.MOOD_TYPE, 0);
            startActivity(intent);
        } else {
            getSupportFragmentManager().popBackStack("BHJournalFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            clearFragmentBackStack();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame, BHJournalTabFragment.newInstance(),"BHJournalFragment");
            ft.addToBackStack("BHJournalFragment").commit();
        }
    }

    /**
     * Application type 7 without feature 2225 shows Learn as More screen type 16 instead of the
     * Learn fragment.
     */
    @Override
    public void ShowLearnView() {
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7
                && !AppSupportResource.isFeatureEnabled(2225)) {
            showMoreFragment(16);
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame, LearnFragment.newInstance());
            ft.addToBackStack(null).commit();
        }
    }

    /**
     * Attaches the navigation bar on demand and hands the request to its NavigationBarController
     * presenter with a null argument.
     */
    @Override
    public void ShowLearningLibraryView() {
        if (mNavigationBar.GetPresenter() == null)
            mNavigationBar.attachToController();
        ((NavigationBarController) mNavigationBar.GetPresenter()).OnLearningLibraryItemClick(null);

    }

    @Override
    public void ShowLoadingIndicator() {
        // Shows the progress dialog with an empty message.
        createProgressDialog("");
    }

    @Override
    public void ShowLogBookScreenView() {
        mNavigationBar.ShowLogBookView();
    }

    @Override
    public void ShowLogbookScreenView(IDateTime selectedDate) {
        mNavigationBar.ShowLogbookViewWithDate(selectedDate);
    }

    @Override
    public void ShowMoreView() {
        showMoreFragment(-1);
    }

    /**
     * Shows a non-cancelable notification alert fragment. Its buttons go to
     * onNotificationDialogClick, where the negative button opens the app's settings page.
     */
    @Override
    public void ShowNotificationsDisabledAlertDialog(String title, String message, String positiveButton, String negativeButton) {
        Bundle bundle = new Bundle();
        bundle.putString(AlertDialogFragment.CONSTANT_TITLE, title);
        bundle.putString(AlertDialogFragment.CONSTANT_MESSAGE, message);
        bundle.putString(AlertDialogFragment.CONSTANT_POS_BUTTON, positiveButton);
        bundle.putString(AlertDialogFragment.CONSTANT_NEG_BUTTON, negativeButton);
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.getInstance(bundle, AlertDialogFragment.AlertType.NOTIFICATION);
        alertDialogFragment.show(getSupportFragmentManager(), AlertDialogFragment.class.getSimpleName());
        alertDialogFragment.setCancelable(false);
        alertDialogFragment.setOnClickListener((dialogInterface, i) -> onNotificationDialogClick(alertDialogFragment, dialogInterface, i));
    }

    /**
     * Application type 7 without feature 2225 shows Resources as More screen type 15. Otherwise
     * the resources tab fragment opens at index 0.
     */
    @Override
    public void ShowResourcesView() {
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7
                && !AppSupportResource.isFeatureEnabled(2225)) {
            showMoreFragment(15);
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame, BHResourcesTabFragment.newInstance(0),"ResourcesTabFragment");
            ft.addToBackStack("ResourcesTabFragment").commit();
        }
    }

    /**
     * Routes through the controller with navigation item key 15, as if the Resources tab had been
     * tapped.
     */
    @Override
    public void ShowResourcesViewFromHome() {
        bottomTabController.OnBottomTabItemClick((GlobalNavigationItem) navigationItems.GetItem(15));
    }

    /**
     * Requires loadUi to have run, because the holder layout is only assigned there.
     */
    @Override
    public void ShowSafetySummaryWarningLink(boolean showSafetyAndWarningsLink) {
        if (showSafetyAndWarningsLink) {
            indicationSafetyHolderLayout.setVisibility(View.VISIBLE);
        } else {
            indicationSafetyHolderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Non-cancelable, so the user must choose. The left (negative) button logs out and the right
     * (positive) button accepts the terms.
     */
    @Override
    public void ShowTermsAndPrivacyDialog(String title,String message,String btnLeftText,String btnRightText) {

        if(!isFinishing()) {
            BaseController baseController = (BaseController) mDsmApplication.getController(BaseController.class.getSimpleName());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setNegativeButton(btnLeftText, (dialogInterface, i) -> baseController.OnLogoutButtonClick());
            builder.setPositiveButton(btnRightText, (dialogInterface, i) -> baseController.OnAgreeToTermsAndConditionsButtonClick());
            builder.create();
            if(!isFinishing()){
                builder.show();
            }
        }
    }

    @Override
    public void ShowTimezoneChangedPopup() {
        ShowTimeZoneChangedAlertDialog();
    }

    @Override
    public void UpdateAppleWatchLanguage() {

    }

    /**
     * A positive count shows the badge with that number, so 3 displays "3". Zero or a negative
     * count hides it. Nothing happens when no badge was created.
     */
    @Override
    public void UpdateBadgeCount(int tListCount) {
            if(tListCount>0 && badgeDrawable!=null){
                badgeDrawable.setVisible(true);
                badgeDrawable.setNumber(tListCount);
            }
            else if(badgeDrawable!=null){
                badgeDrawable.setVisible(false);
            }
    }

    @Override
    public void gnbButtonClicked() {
        super.gnbButtonClicked();
    }


    /**
     * Uses the fragment manager of the application's current activity, which must be a
     * HomeActivity or the cast throws. The logbook fragment opens for the given tab and month.
     */
    @Override
    public void launchLogbook(int tabName, int month) {
        HomeActivity homeActivity = ((HomeActivity)(mDsmApplication.getCurrentActivity()));
        FragmentTransaction ft = homeActivity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, LogbookFragment.getInstance(tabName, month),LogbookFragment.class.getSimpleName());
        ft.addToBackStack(LogbookFragment.class.getSimpleName()).commit();
    }

    /**
     * Results are forwarded to every attached fragment, but only when the back stack has at least
     * one entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(getSupportFragmentManager().getBackStackEntryCount()>0){
            List<Fragment> fragmentsList = getSupportFragmentManager().getFragments();

            for (Fragment fragment : fragmentsList){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }


    }

    /**
     * Only menu types 2 and 3 get custom handling, and only while the back stack is non-empty. In
     * that case the current frame fragment handles back itself. Otherwise the default back
     * behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if(BaseController.GetMenuType()==2 || BaseController.GetMenuType()==3){
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame);

            if(getSupportFragmentManager().getBackStackEntryCount()>0) {
                if (currentFragment instanceof HomeFragment) {       //Home tab
                    ((HomeFragment) currentFragment).onBackPressed();

                } else if (currentFragment instanceof LogbookFragment) {    // Logbook tab
                    // handle previous activity back press from logbook
                    if(mDsmApplication.getPreviousActivity() instanceof MyJourneyWeekDetailActivity){
                        // When the logbook was opened from the journey week detail screen, the
                        // current activity is finished so back returns to that screen.
                        mDsmApplication.getCurrentActivity().finish();
                    }else{
                        // handle logbook fragment back press
                        ((LogbookFragment) currentFragment).onBackPressed();
                    }
                } else if (currentFragment instanceof LearningLibraryFragment) { // Learning Library tab

                    ((LearningLibraryFragment) currentFragment).onBackPressed();
                } else if (currentFragment instanceof DiscoverFragment) {   // Discover tab
                    ((DiscoverFragment) currentFragment).onBackPressed();
                } else if (currentFragment instanceof MoreFragment)
                {
                    ((MoreFragment) currentFragment).onBackPressed();
                } else if (currentFragment instanceof BHResourcesTabFragment) { // Resources tab
                    ((BHResourcesTabFragment) currentFragment).onBackPressed();
                } else if (currentFragment instanceof BHMoreFragment) { // More tab
                    ((BHMoreFragment) currentFragment).onBackPressed();
                } else if (currentFragment instanceof BHJournalTabFragment) { // Journal tab
                    ((BHJournalTabFragment) currentFragment).onBackPressed();
                } else if (currentFragment instanceof BHActionPlanTabFragment) {   // Action Plan tab
                    ((BHActionPlanTabFragment) currentFragment).onBackPressed();
                } else if (currentFragment instanceof BHHomeFragment) {
                    ((BHHomeFragment) currentFragment).onBackPressed();
                    // Returning here skips the tab reset and home reload below, leaving back
                    // handling entirely to BHHomeFragment.
                    return;
                }else if (currentFragment instanceof LearnFragment) {
                    ((LearnFragment) currentFragment).onBackPressed();
                }
                // After any other fragment handles back, the controller is told tab 0 is selected,
                // including when no branch above matched.
                bottomTabController.setCurrentlySelectedTab(0);

                // In behavioural-health mode, home is shown again, which adds another
                // BHHomeFragment entry.
                if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8
                        || AppSupportResource.IsDiseaseTypeMentalWellBeing())
                ShowHomeScreenView();
            }else
                super.onBackPressed();
        }else
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Delegates setup to onNewIntent so the first launch and later intents take the same path. The
     * resource provider is assigned only afterwards, which is why getDrawableResourceId fetches it
     * lazily.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RemoteLogger.i(TAG,"onCreate: ");
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    /**
     * Releases the navigation bar and clears the field so later GetNavigationBar calls do not
     * reuse it.
     */
    @Override
    protected void onDestroy() {
        RemoteLogger.i(TAG,"onDestroy: ");
        super.onDestroy();
        if (mNavigationBar != null) {
            mNavigationBar.OnDestroy();
            mNavigationBar = null;
        }
    }

    /**
     * Finishes at once if the SQL environment is lost. Otherwise setIntent stores the new intent
     * so later getIntent reads see it. The order matters: the controller registry and base
     * controller come first, the controller before loadUi (which calls it), and attaching the bar
     * after the UI exists.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            setIntent(intent);
            initActivity();
            loadBaseController();
            // Defaults to 1 when the extra is missing.
            screenIntent = intent.getIntExtra(SCREEN_INTENT, 1);
            goalDateTime = (IDateTime) getIntent().getParcelableExtra(GOAL_DATE_TIME);
            if (BaseController.GetMenuType() == 2 || BaseController.GetMenuType() == 3) {
                loadController();
                loadUi();
                mNavigationBar.attachToController();
            }
            // A BMI_INELIGIBLE value of exactly 100 opens goal selection with LAUNCH_MODE 1. In
            // that case the sub-screen extra is not looked at.
            if (intent.getIntExtra("BMI_INELIGIBLE", 0) == 100) {
                Intent chooseAGoalIntent = new Intent(this, ChooseAGoalActivity.class);
                chooseAGoalIntent.putExtra("LAUNCH_MODE", 1);
                startActivity(chooseAGoalIntent);
            } else if (intent.hasExtra(SUB_SCREEN_INTENT)) {
                if (intent.getStringExtra(SUB_SCREEN_INTENT).equals("ElogEntry")) {
                    // Relies on the base controller fetched by loadBaseController earlier in this
                    // method.
                    baseController.DispatchAddNewEntryClick();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Creates the handler on first restart. The meter sync runnable is scheduled for 30,000 ms (30
     * s) later only when the application reports it is not in the foreground.
     */
    @Override
    protected void onRestart() {
        RemoteLogger.i(TAG,"onRestart: ");
        super.onRestart();
        if (mMeterSyncHandler == null) {
            mMeterSyncHandler = new Handler();
        }
        if (!mDsmApplication.isApplicationRunningInForeground()) {
            mMeterSyncHandler.postDelayed(mMeterSyncRunnable, 30000L);
            RemoteLogger.i("MeterSync", "onRestart: Started Timer");
        }

    }

    @Override
    protected void onResume() {
        RemoteLogger.i(TAG,"onResume: ");
        super.onResume();
        // Compares display names of the default locale and the resources' locale. On a mismatch, a
        // "language-country" tag such as "en-US" is built and applied. Only mental-wellbeing mode
        // recreates the activity so layouts reload with the new locale.
        if(!Locale.getDefault().getDisplayName().equals(getBaseContext().getResources().getConfiguration().locale.getDisplayName())){
            IMutableString locale = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            locale.AppendString(Locale.getDefault().getLanguage()).AppendChar('-').AppendString(Locale.getDefault().getCountry());
            LocaleHelper.setLocale(getBaseContext(), locale.ReturnString());
         if(AppSupportResource.IsDiseaseTypeMentalWellBeing()){
             recreate();
         }
        }
        // Only menu type 2 observes screen name changes to highlight the matching tab and, in
        // behavioural-health mode, reapplies the bottom navigation font.
        if(BaseController.GetMenuType()==2 ) {
            screenName.observe(this, this::selectBottomTabForScreen);
            NavigationBarController navController = (NavigationBarController) mNavigationBar.GetPresenter();
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8
                    || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                BHActivityUtils.setBottomNavigationFont(this, bottomNavigationView);
            }
        }
        // The null check covers menu types where loadUi never ran. The warning text depends on
        // whether the user is flagged for the specific medication.
        if(safetyWarningTextView != null) {
            if (AppSupportResource.IsMounjaroUser()) {
                safetyWarningTextView.setText(getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl));
            } else {
                safetyWarningTextView.setText(getResources().getString(R.string.safety_warning_lbl));
            }
        }
    }

    /**
     * Re-registers as the current activity and attaches the navigation bar on every start, since
     * another activity may have taken over in between.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RemoteLogger.i(TAG,"onStart: ");
        mDsmApplication.setCurrentActivity(this);
        mNavigationBar.attachToController();
    }

    /**
     * Shows the overlay and disables the bar and every menu item so no tab can be tapped. Hiding
     * it re-enables every item, regardless of the state each had when the menu was built.
     */
    @Override
    public void setBottomOverlayVisibility(boolean isVisible) {
        bottomOverlayView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if(isVisible) {
            bottomNavigationView.setEnabled(false);
            bottomNavigationView.setClickable(false);
            for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
                bottomNavigationView.getMenu().getItem(i).setEnabled(false);
            }
        }else
            {
            bottomNavigationView.setEnabled(true);
            bottomNavigationView.setClickable(true);
            for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
                bottomNavigationView.getMenu().getItem(i).setEnabled(true);
            }
            }
    }

    @Override
    public boolean setIsBottomBar()
    {
        return super.setIsBottomBar();
    }
}
