/*
 * Runs the add-meal screen. A tab bar is tied to a four-page pager (recent meals, food search, my
 * meals, photo), and user actions go to an AddMealController, which calls back through the
 * IAddMealView methods to switch pages, show dialogs and navigate. onCreate must build the
 * controller before the UI, because tab selection and back handling read its food item list and
 * food diary controller. The pager addresses pages by index 0 to 3, while the tab and keyboard
 * logic uses 1-based positions 1 to 4. Every dialog and photo result ends in resetFoodListView,
 * and a local broadcast carrying FINISH_ADD_MEAL_ACTION closes the screen.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AddMealController;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.views.IAddMealView;
import com.selritra.mobile.diabetes.views.IScanMealView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.profile.imagecrop.ChoosePhoto;
import com.selritra.platform.android.ui.profile.imagecrop.ChoosePhotoFromGallery;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.DialogMessagesUtil;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.UIUtils;

/**
 * Acts as the view for the add-meal presenter and as a touch listener whose onTouch consumes every
 * event it receives.
 */
public class AddMealActivity extends DsmActivity implements IAddMealView, View.OnTouchListener {
    /**
     * Key of the int extra read in loadController; a value of 1 makes NavigateToPreviousView open
     * meal details, and an absent extra defaults to 0, which simply finishes.
     */
    public static final String INTENT_EXTRA_INT_LAUNCH_MODE = "launchMode";
    private DsmApplication application;
    /**
     * Action matched by the receiver from registerFinishReceiver; any local broadcast with this
     * action finishes the activity while it is registered.
     */
    public static String FINISH_ADD_MEAL_ACTION = "addMeal";
    /**
     * Created by showOptionsPopup 100 ms after ShowFoodEntryOptionsView, so it stays null until
     * then; onBackPressed dismisses it before doing anything else.
     */
    public PopupWindow mFoodEntryOptionsDialog;
    public NavigationBar mNavigationBar;
    private AddMealController controller;
    private RelativeLayout rootLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Copied from the launch intent so NavigateToPreviousView can decide between meal details and
     * a plain finish.
     */
    private int launchMode;
    private BroadcastReceiver finishReceiver;

    /**
     * Set only after camera and storage permissions are granted; photo results fall back to its
     * camera URI when no data URI comes back.
     */
    private ChoosePhoto choosePhoto = null;

    /**
     * The result code is ignored: on return from the no-network dialog, the photo tab is left for
     * recent meals when the controller has items, or for search when it has none.
     */
    ActivityResultLauncher<Intent> noNetworkLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Records this activity as the application's current one again on return from the
            // dialog activity.
            application.setCurrentActivity(AddMealActivity.this);

            int currentTabPosition = tabLayout.getSelectedTabPosition();
            // Index 3 plus one gives position 4, the photo tab, which cannot be shown without a
            // network.
            if (currentTabPosition + 1 == 4) {
                if (controller.mFoodItemList != null && controller.mFoodItemList.Count() > 0) {
                    ShowRecentViewAndHideOthers(controller.mFoodItemList);
                } else {
                    ShowSearchViewAndHideOthers();
                }
            }
            // Applies the same photo-tab check again and logs the photo-cancel analytics event.
            resetFoodListView();

        }
    });

    /**
     * handling the delete dialog confirmation dialog result yes click or no click
     */

    ActivityResultLauncher<Intent> deleteConfirmationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    application.setCurrentActivity(AddMealActivity.this);

                    // Only RESULT_OK, the yes answer, deletes; the current page is then cast to
                    // MyMealsFragment, so this dialog must be opened while the My Meals page
                    // (index 2) is showing.
                    if (result.getResultCode() == RESULT_OK) {
                        controller.OnDeleteConfirmationDialogYesButtonClick();
                        // Reloads the list so the deleted meal disappears from the page.
                        MyMealsFragment myMealsFragment = (MyMealsFragment) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
                        myMealsFragment.reloadListView();
                    }
                    resetFoodListView();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIsSqlEnvironmentLost comes from DsmActivity; when it is set, the screen closes before
        // application, controller or views exist, so OnDestroy returns at its null check and no
        // receiver is unregistered.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        application = DsmApplication.getInstance();
        // The controller is created before loadUI because the tab listener and back handling
        // installed there read it.
        loadController();
        loadUI();
        registerFinishReceiver(); // Register the BroadcastReceiver
    }

    @Override
    protected void onDestroy() {
        // OnDestroy releases the controller and views; the receiver is then unregistered only if
        // registerFinishReceiver ran.
        super.onDestroy();
        OnDestroy();
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
    }

    /*To unregister this registered broadcast receiver when the activity is no longer in use. For example, we de-register our receiver in activity’s onDestroy() method, so that the receiver could be unregistered as soon as the activity is finished.*/

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the scan, serving-selection and photo
        // screens, so the controller can refresh the view each time.
        controller.OnViewLoaded();
    }

    @Override
    public void onBackPressed() {
        int currentTabPosition = tabLayout.getSelectedTabPosition();
        // A showing options popup takes the whole back press: it is dismissed, and the keyboard is
        // set again for the tab underneath.
        if (mFoodEntryOptionsDialog != null && mFoodEntryOptionsDialog.isShowing()) {
            mFoodEntryOptionsDialog.dismiss();
            scheduleKeyboardUpdate(currentTabPosition + 1); // need to update keyboard vissibility
            return;
        }
        // Converts the 0-based tab index to the 1-based position; for example, the search tab at
        // index 1 becomes position 2.
        int position = currentTabPosition + 1;
        if (position == 2) {
            FoodSearchFragment foodSearchFragment = (FoodSearchFragment) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(1);
            ViewUtils.hideVirturalKeyboard(foodSearchFragment.mFoodSearchBar);
            foodSearchFragment.mFoodSearchBar.clearFocus();
        }

        // Back on the photo tab first switches pages: with three recent items it shows recent
        // meals, and with none it shows search.
        if (position == 4) {
            if (!(controller.mFoodItemList == null || controller.mFoodItemList.Count() <= 0)) {
                ShowRecentViewAndHideOthers(controller.mFoodItemList);
            } else {
                ShowSearchViewAndHideOthers();
            }
        }

        // With no controller, or one already being destroyed, the default back behaviour finishes
        // the screen.
        Presenter myController = controller;
        if (myController == null || myController.IsDestroying()) {
            super.onBackPressed();
        } else {
            // The photo tab reports the page it just switched to; every other tab is treated as a
            // cancel.
            if (position == 4) {
                if (controller.mFoodItemList == null || controller.mFoodItemList.Count() <= 0) {
                    controller.OnSearchOptionSelect();
                } else {
                    controller.OnRecentOptionSelect();
                }
            } else {
                controller.OnCancelButtonClick();
            }
        }

    }

    /**
     * this method is handling the results of the photo and image requests
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from the old request-code API; codes not listed here, such as the 5 from
        // ShowImagesLimitExceededDialog, only reach resetFoodListView.
        super.onActivityResult(requestCode, resultCode, data);


        application.setCurrentActivity(AddMealActivity.this);
        // The request code picks the source, but the partial-access branch inside the first case
        // is chosen by result code.
        switch (requestCode) {

            case ChoosePhoto.CHOOSE_PHOTO_INTENT:
                if ((resultCode == RESULT_OK)) {


                    // A data URI means the image came from the gallery; without one, the image was
                    // taken by the camera, so choosePhoto must already have been created by
                    // initPhotoChooser.
                    String photoUri = null;
                    if ((data != null) && (data.getData() != null)) {

                        // Fire gallery event
                        AnalyticsUtil.logAllFoodPhotoSelect();
                        photoUri = data.getData().toString();
                    } else {

                        // Fire camera event
                        AnalyticsUtil.logAllFoodPhotoTake();
                        photoUri = choosePhoto.getCameraUri().toString();
                    }

                    // Start the CalorieMama photo screen with the chosen camera or gallery image
                    Intent intent = new Intent(AddMealActivity.this, CalorieMamaPhotoActivity.class);
                    intent.putExtra("CALORIE_MAMA_URI_STRING", photoUri);
                    AddMealActivity.this.startActivity(intent);
                }

                // IF the user cancel out of ChoosePhoto start the CalorieMamaPhotoActivity with the returned or camera Uri

                if (resultCode == ChoosePhotoFromGallery.CHOOSE_PHOTO_INTENT_FOR_PARTIAL_ACCESS) {
                    // The gallery partial-access result carries the URI as the parcelable extra
                    // "photoUri", with the camera URI used when it is missing.
                    String photoUri = null;
                    if (data != null && data.getParcelableExtra("photoUri") != null) {
                        photoUri = data.getParcelableExtra("photoUri").toString();

                    } else {
                        photoUri = choosePhoto.getCameraUri().toString();
                    }
                    Intent intent = new Intent(AddMealActivity.this, CalorieMamaPhotoActivity.class);
                    intent.putExtra("CALORIE_MAMA_URI_STRING", photoUri);
                    AddMealActivity.this.startActivity(intent);
                }

                break;
            // Hands the captured image to the search page, which the adapter holds at index 1.
            case 6558:
                if (resultCode == RESULT_OK) {
                    FoodSearchFragment addMealPhotoPostLogFragment = (FoodSearchFragment) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(1);
                    addMealPhotoPostLogFragment.processImage();

                }
                break;
            case 8558:
                if (resultCode == RESULT_OK) {
                    // A data URI is processed as a gallery image; otherwise the search page
                    // processes the captured image.
                    if ((data != null) && (data.getData() != null)) {
                        FoodSearchFragment addMealPhotoPostLogFragment = (FoodSearchFragment) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(1);
                        addMealPhotoPostLogFragment.processImageFromGallery(data);
                    } else {
                        FoodSearchFragment addMealPhotoPostLogFragment = (FoodSearchFragment) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(1);
                        addMealPhotoPostLogFragment.processImage();
                    }
                }
                break;
            default:
                break;

        }

        // Runs for cancelled results too, so the photo tab is left afterwards whenever it is
        // selected.
        resetFoodListView();
    }


    ///////////////////////////////////////////////////////
    //// 					IAddMealView conformance    ////
    ////////////////////////////////////////////////////

    @Override
    public IScanMealView GetScanMealView() {
        // Casts whichever page is current, so callers must use this only while the scan page
        // (index 3) is showing.
        IScanMealView scanMealFragment = (IScanMealView) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        return scanMealFragment;
    }

    /**
     * This method is used to show delete food dialog
     *
     * @param dialogAttributes mDialogAttributes Which contains all the properties
     *                         require for creating and managing the dialog
     */
    @Override
    public void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes) {

        {
            Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
            // The attributes travel as the Parcelable extra "DialogAttributes", so the object
            // passed in must implement Parcelable for the cast to succeed.
            intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
            deleteConfirmationLauncher.launch(intent);
        }
    }

    /**
     * This method is used to show the recent meals view
     */
    @Override
    public void ShowRecentViewAndHideOthers(IWDObjectList foodItemList) {

        // When this changes the page, the page-change listener added in loadUI selects tab 0, and
        // the tab listener then runs selectTab(1).
        viewPager.setCurrentItem(0);
        tabLayout.setVisibility(View.VISIBLE);

        // Clears any touch listener on the pager so touches reach the pager again.
        viewPager.setOnTouchListener(null);

        RecentMealFragment recentMealFragment = (RecentMealFragment) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        recentMealFragment.updateList(foodItemList);
    }

    /**
     * The order of addFragment calls fixes the page indices used everywhere in this class: 0
     * recent, 1 search, 2 my meals, 3 photo.
     */
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new RecentMealFragment());
        adapter.addFragment(new FoodSearchFragment());
        adapter.addFragment(new MyMealsFragment());
        adapter.addFragment(new ScanMealFragment());

        viewPager.setAdapter(adapter);
        // Opens on the last page: a count of 4 minus 1 gives index 3, the photo page.
        viewPager.setCurrentItem(adapter.getCount() - 1);

    }

    /**
     * This method is used to work with tabs items
     */
    private void setupTabs() {
        // Reads TabLayout's own view tree: child 0 is the tab strip, and child 1 of each tab view
        // is its label. This only works after setupWithViewPager has created the four tabs.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));


        TextView lblRecent = (TextView) ((LinearLayout)tabStrip.getChildAt(0)).getChildAt(1);
        TextView lblSearch = (TextView) ((LinearLayout)tabStrip.getChildAt(1)).getChildAt(1);
        TextView lblMyMeals = (TextView) ((LinearLayout)tabStrip.getChildAt(2)).getChildAt(1);
        TextView lblPhoto = (TextView) ((LinearLayout)tabStrip.getChildAt(3)).getChildAt(1);

        // The font is loaded from the app's assets and shared by all four labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Font/Museosans-Bold.otf");
        lblRecent.setTypeface(typeface);
        lblSearch.setTypeface(typeface);
        lblMyMeals.setTypeface(typeface);
        lblPhoto.setTypeface(typeface);



        // Only the recent tab gets a selected, tinted icon at first; selectTab swaps the icons on
        // every later selection.
        tabLayout.getTabAt(0).setIcon(R.drawable.clock_icon_selected);
        UIUtils.applyThemedTint("primaryThemeColor", tabLayout.getTabAt(0).getIcon());
        tabLayout.getTabAt(0).setText(getResources().getText(R.string.AddMealView_LBL_RECENT));
        tabLayout.getTabAt(1).setIcon(R.drawable.search_icon);
        tabLayout.getTabAt(1).setText(getResources().getText(R.string.AddMealView_LBL_SEARCH));
        tabLayout.getTabAt(2).setIcon(R.drawable.meals_star_icon);
        tabLayout.getTabAt(2).setText(getResources().getText(R.string.AddMealView_LBL_MY_MEALS));
        tabLayout.getTabAt(3).setIcon(R.drawable.scan_icon);
        tabLayout.getTabAt(3).setText(getResources().getText(R.string.AddMealView_LBL_PHOTO));

    }

    /********************************************************************************
     Loads view/controller and sets up a local member to make sure we retain the value of the
     launch mode specified.
     */
    private void loadController() {
        // With no launch-mode extra, launchMode defaults to 0.
        Intent intent = getIntent();
        launchMode = intent.getIntExtra(INTENT_EXTRA_INT_LAUNCH_MODE, 0);
        // Uses the FoodDiaryController the application already holds under this name; the new
        // controller wraps it.
        FoodDiaryController foodDiaryController = (FoodDiaryController) application.getController("FoodDiaryController");
        controller = new AddMealController(this, foodDiaryController);
        // Registered under this name until OnDestroy removes it.
        application.registerController("AddMealController", controller);
    }

    private void loadUI() {
        // Order matters here: the adapter must be set before setupWithViewPager builds tabs from
        // it, setupTabs needs those tabs, and the listeners come last.
        setContentView(R.layout.activity_add_meal);

        rootLayout = (RelativeLayout) findViewById(R.id.food_diary_add_meal_relative_layout_for_itself);

        mNavigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        mNavigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_BACK));
        mNavigationBar.mLeftAction.setOnClickListener(this::onBackClicked);
        mNavigationBar.mRightButton.setText(getResources().getString(R.string.global_label_DONE));
        mNavigationBar.mRightButton.setVisibility(View.VISIBLE);
        mNavigationBar.mRightButton.setOnClickListener(this::onDoneButtonClicked);
        mNavigationBar.SetToolBarAndStatusBarColor(this);

        tabLayout = (TabLayout) findViewById(R.id.add_meal_tab_layout);
        // The selection indicator takes the theme's primary color.
        tabLayout.setSelectedTabIndicator(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(this, R.drawable.tab_indicator)));

        viewPager = (ViewPager) findViewById(R.id.add_meal_viewpager);
        setupViewPager();

        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // super.onTabSelected moves the pager to the tapped tab; the override then refreshes the
        // text colors and runs the page and keyboard logic.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // update keyboard visibility policy for current tab
                tabLayout.setTabTextColors(UIUtils.getThemedColorList("primaryThemeColor", ContextCompat.getColorStateList(AddMealActivity.this, R.color.active_inactive_selector)));

                // For example, tapping Search at index 1 gives position 2, which calls
                // OnSearchOptionSelect and shows the keyboard 50 ms later.
                int position = tab.getPosition() + 1;
                selectTab(position);
                scheduleKeyboardUpdate(position);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
            }
        });
    }

    /**
     * handle onCanceled clicks
     *
     * @param view canceled button view
     */
    private void onBackClicked(View view) {
        // The navigation bar's back button runs the same logic as the system back press.
        onBackPressed();
    }

    /**
     * handle the scan foor window
     */
    public void LaunchScanView() {

        // Requests camera and write permission; if permission is denied nothing happens, and the
        // current tab stays.
        requestPermissions(PermissionsUtils.cameraWithWritePermission(this), DialogMessagesUtil.getCameraMessage(this),
                new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(AddMealActivity.this, ScanMealActivity.class);
                        AddMealActivity.this.startActivity(intent);
                        // Records screen id 4 on the controller once the scan screen has started.
                        controller.mCurrentScreenId = 4;
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
    }

    public void changeStatusBarColor() {

        // Called when the options popup closes; it replaces the popup status bar color set in
        // ShowFoodEntryOptionsView with the navigation bar background color.
        Window window = getWindow();
        View d = window.getDecorView();
        window.getDecorView().setSystemUiVisibility(0);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.global_navigation_bar_background_color));// set status background color

        d.setSystemUiVisibility(d.getSystemUiVisibility() | 8192);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.global_navigation_bar_background_color));

    }


    /********************************************************************************
     Presses done button on navigation bar.
     */
    private void onDoneButtonClicked(View view) {
        // The Done button only forwards to the controller, which decides what to save and where to
        // go.
        controller.OnDoneButtonClick();
    }

    ///////////////////////////////////////////////////////
    ////////  IView conformance            ////////
    ////////////////////////////////////////////////////

    @Override
    public String GetClassName() {

        // Returns the runtime class's simple name, so a subclass would report its own name.
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void OnDestroy() {
        // onCreate can finish before application is set, and application is nulled last, so early
        // or repeated calls stop here.
        if (application == null) {
            return;
        }
        if (mNavigationBar != null) {
            mNavigationBar.OnDestroy();
        }
        // Removes the controller from the application registry so it is not found after this
        // screen is gone.
        application.removeController("AddMealController");
        controller = null;
        mNavigationBar = null;
        mFoodEntryOptionsDialog = null;
        tabLayout = null;
        viewPager = null;
        ViewUtils.UnbindReferences(rootLayout);
        rootLayout = null;
        application = null;
    }

    @Override
    public void SetTitle(String title) {
        mNavigationBar.setTitle(title);
    }

    @Override
    public void ShowBarCodeScanView() {
        LaunchScanView();
    }

    ///////////////////Dialog/////////////////

    @Override
    public void ShowNoNetWorkDialog(IDialogAttributes attributes) {
        // Uses noNetworkLauncher so that closing the dialog runs the tab check in its callback.
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) attributes);
        noNetworkLauncher.launch(intent);
    }

    @Override
    public void ShowImagesLimitExceededDialog(IDialogAttributes attributes) {
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) attributes);
        // Started with request code 5, so its result only reaches the default branch of
        // onActivityResult and then resetFoodListView.
        startActivityForResult(intent, 5);
    }

    @Override
    public void NavigateToServingSelectionView(String mealTypeTitle, ElogFoodItemDTO foodItemDTO) {
        Intent serviceSelectionViewIntent = new Intent(this, FoodServingSelectionActivity.class);
        // SINGLE_TOP reuses a serving-selection screen already at the top of the stack instead of
        // stacking a second one.
        serviceSelectionViewIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        serviceSelectionViewIntent.putExtra("food_dto", foodItemDTO);
        serviceSelectionViewIntent.putExtra("title", mealTypeTitle);
        startActivity(serviceSelectionViewIntent);
    }

    @Override
    public void NavigateToMealDetailsView() {
        Intent mealDetailsIntent = new Intent(this, MealDetailsActivity.class);
        startActivity(mealDetailsIntent);
        // The add-meal screen closes once meal details have started.
        finish();
    }

    @Override
    public void NavigateToPreviousView() {
        // Launch mode 1 goes on to meal details; any other value just closes this screen.
        if (launchMode == 1) {
            NavigateToMealDetailsView();
        } else {
            finish();
        }
    }

    @Override
    public void ShowDoneButton() {
        mNavigationBar.mRightButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void HideDoneButton() {

        // INVISIBLE hides the Done button but keeps its layout space, so the navigation bar does
        // not shift.
        mNavigationBar.mRightButton.setVisibility(View.INVISIBLE);

    }

    private void registerFinishReceiver() {

        // The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside
        // this app process can finish the screen.
        finishReceiver = new BroadcastReceiver() {


            @Override
            public void onReceive(Context context, Intent intent) {
                // Check if the intent's action matches
                if (FINISH_ADD_MEAL_ACTION.equals(intent.getAction())) {
                    // Finish the activity

                    finish();

                }

            }
        };

        // Register the receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(FINISH_ADD_MEAL_ACTION));
    }

    /**
     * This method is used to show the My Meals tab view
     *
     * @param mealItemList Food Meal list items
     */
    @Override
    public void ShowMyMealsViewAndHideOthers(IWDObjectList mealItemList) {

        // Shows My Meals at index 2 and hands it the list; a confirmed delete later reloads the
        // same fragment.
        viewPager.setCurrentItem(2);
        tabLayout.setVisibility(View.VISIBLE);

        viewPager.setOnTouchListener(null);

        MyMealsFragment recentMealFragment = (MyMealsFragment) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        recentMealFragment.updateList(mealItemList);

    }

    @Override
    public void ShowScanViewAndHideOthers() {
        // Does not move the pager; it only marks the photo tab as selected and prepares the photo
        // chooser.
        tabLayout.getTabAt(0).setIcon(R.drawable.clock_icon);
        tabLayout.getTabAt(1).setIcon(R.drawable.search_icon);
        tabLayout.getTabAt(2).setIcon(R.drawable.meals_star_icon);
        tabLayout.getTabAt(3).setIcon(R.drawable.meal_camera_icon_selected);
        tabLayout.setTabTextColors(UIUtils.getThemedColorList("primaryThemeColor", ContextCompat.getColorStateList(this, R.color.active_inactive_selector)));
        UIUtils.applyThemedTint("primaryThemeColor", tabLayout.getTabAt(3).getIcon());
        // May ask for permissions, and a denial moves the user to the search page.
        initPhotoChooser();
    }

    /**
     * This method is used to show the my Search view
     */
    @Override
    public void ShowSearchViewAndHideOthers() {

        // Switches to search at index 1 without passing data; the search fragment keeps its own
        // state.
        viewPager.setCurrentItem(1);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setOnTouchListener(null);
    }

    /**
     * This method is used for the selected tab value and showing the correct view based on value of tab
     */

    private void selectTab(int position) {
        // Does nothing when the food diary controller is missing or when the position is outside 1
        // to 4.
        FoodDiaryController foodDiaryController = controller.mFoodDiaryController;
        if (foodDiaryController != null) {
            // Positions 1 to 3 show the selected activity type as the title, mark their own icon
            // as selected and tinted, and notify the controller of the choice.
            if (position == 1) {
                this.SetTitle(foodDiaryController.mSelectedActivityType);
                tabLayout.getTabAt(0).setIcon(R.drawable.clock_icon_selected);
                UIUtils.applyThemedTint("primaryThemeColor", tabLayout.getTabAt(0).getIcon());
                tabLayout.getTabAt(1).setIcon(R.drawable.search_icon);
                tabLayout.getTabAt(2).setIcon(R.drawable.meals_star_icon);
                tabLayout.getTabAt(3).setIcon(R.drawable.scan_icon);
                controller.OnRecentOptionSelect();
            } else if (position == 2) {

                this.SetTitle(foodDiaryController.mSelectedActivityType);
                tabLayout.getTabAt(0).setIcon(R.drawable.clock_icon);
                tabLayout.getTabAt(1).setIcon(R.drawable.search_icon_selected);
                UIUtils.applyThemedTint("primaryThemeColor", tabLayout.getTabAt(1).getIcon());
                tabLayout.getTabAt(2).setIcon(R.drawable.meals_star_icon);
                tabLayout.getTabAt(3).setIcon(R.drawable.scan_icon);
                controller.OnSearchOptionSelect();


            } else if (position == 3) {
                this.SetTitle(foodDiaryController.mSelectedActivityType);
                tabLayout.getTabAt(0).setIcon(R.drawable.clock_icon);
                tabLayout.getTabAt(1).setIcon(R.drawable.search_icon);
                tabLayout.getTabAt(2).setIcon(R.drawable.meals_star_icon_selected);
                UIUtils.applyThemedTint("primaryThemeColor", tabLayout.getTabAt(2).getIcon());
                tabLayout.getTabAt(3).setIcon(R.drawable.scan_icon);
                controller.OnMyMealsOptionSelect();

            } else if (position == 4) {
                // The photo tab keeps the current title and only proceeds to the photo flow when a
                // network is available.
                tabLayout.getTabAt(0).setIcon(R.drawable.clock_icon);
                tabLayout.getTabAt(1).setIcon(R.drawable.search_icon);
                tabLayout.getTabAt(2).setIcon(R.drawable.meals_star_icon);
                tabLayout.getTabAt(3).setIcon(R.drawable.meal_camera_icon_selected);
                UIUtils.applyThemedTint("primaryThemeColor", tabLayout.getTabAt(3).getIcon());

                // Without a network, the dialog result later moves the user off the photo tab
                // through noNetworkLauncher.
                if (ViewUtils.isNetworkAvailable(AddMealActivity.this)) {
                    controller.OnPhotoButtonClick();
                } else {
                    controller.ShowNoNetWorkDialog();
                }
            }
        }
    }

    /********* Photo **************/

    @Override
    public void ShowPhotoView() {


        // Only prepares the chooser, requesting permissions first if they are missing.
        initPhotoChooser();


    }

    private void initPhotoChooser() {
        // Choose photo is initiated

        if (PermissionsUtils.isCameraAndStoragePermissionGrantedForDifferentAndroidVersions(AddMealActivity.this)) {
            // Permissions are already granted, so the chooser is created at once, without a
            // prompt.
            choosePhoto = new ChoosePhoto(AddMealActivity.this);
        } else {

            // Need permission
            requestPermissions(PermissionsUtils.cameraWithReadPermissionForDiffAndroidVersion(AddMealActivity.this),
                    DialogMessagesUtil.getCameraAndStorageMessage(AddMealActivity.this), new PermissionListener() {


                        @Override
                        public void onPermissionGranted() {
                            choosePhoto = new ChoosePhoto(AddMealActivity.this);
                        }

                        @Override
                        public void onPermissionDenied() {
                            // A denial leaves the photo flow by showing the search page.
                            ShowSearchViewAndHideOthers();
                        }
                    });
        }
    }

    private void scheduleKeyboardUpdate(int position) {
        // The Handler is bound to the calling thread's looper, and the keyboard change runs 50 ms
        // later, after the current tab or popup change.
        new Handler().postDelayed(() -> updateKeyboardVisibility(position), 50);
    }

    private void resetFoodListView() {
        // Logs the photo-cancel event on every call, including after a successful photo result.
        AnalyticsUtil.logAllFoodPhotoCancel();

        // On the photo tab with an empty or null item list, search is shown; with items, recent
        // meals are shown.
        int currentTabPosition = tabLayout.getSelectedTabPosition();
        if (currentTabPosition + 1 == 4) {
            if (controller.mFoodItemList == null || controller.mFoodItemList.Count() <= 0) {
                ShowSearchViewAndHideOthers();
            } else {
                ShowRecentViewAndHideOthers(controller.mFoodItemList);
            }
        }
    }

    private void updateKeyboardVisibility(int position) {
        FoodSearchFragment foodSearchFragment = (FoodSearchFragment) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(1);
        // Position 2 is the search tab: the keyboard opens, and the search bar takes focus unless
        // accessibility is enabled.
        if (position == 2) {
            ViewUtils.showVirturalKeyboard(AddMealActivity.this);
            if ((foodSearchFragment.mFoodSearchBar != null
                    && !AccessibilityHandler.isAccessibilityEnabled(this))) {
                foodSearchFragment.mFoodSearchBar.requestFocus();
            }
        } else {
            // Every other position, including the -1 used by showOptionsPopup, hides the keyboard
            // and clears the search bar's focus.
            ViewUtils.hideVirturalKeyboard(foodSearchFragment.mFoodSearchBar);
            if (foodSearchFragment.mFoodSearchBar != null) {
                foodSearchFragment.mFoodSearchBar.clearFocus();
            }
        }
    }

    @Override
    public void ShowFoodEntryOptionsView() {

        // Switches the status bar to the popup color; changeStatusBarColor restores it when the
        // popup closes.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.global_pop_up_statusbar_color));

        View optionsView = View.inflate(this, R.layout.food_entry_options_dialog_view, null);

        LinearLayout takePhotpLayout = (LinearLayout) optionsView.findViewById(R.id.take_a_photo_button_layout);
        TextView scanFood = (TextView) optionsView.findViewById(R.id.scan_food_text);
        TextView searchFood = (TextView) optionsView.findViewById(R.id.search_food_text);

        // The popup appears 100 ms later, while the click listeners below are attached to the same
        // views right away.
        new Handler().postDelayed(() -> showOptionsPopup(optionsView), 100);

        // Each option first closes the popup and then starts its own flow.
        takePhotpLayout.setOnClickListener(this::onTakePhotoClicked);
        scanFood.setOnClickListener(this::onScanFoodClicked);
        searchFood.setOnClickListener(this::onSearchFoodClicked);
    }

    private void showOptionsPopup(View iView) {

        // Passing -1 matches no tab, so the keyboard is hidden before the popup covers the screen.
        scheduleKeyboardUpdate(-1);

        // The popup fills the screen and is not focusable, so key events, back included, reach the
        // activity's onBackPressed.
        mFoodEntryOptionsDialog = new PopupWindow(
                iView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, false);

        mFoodEntryOptionsDialog.setOutsideTouchable(true);
        mFoodEntryOptionsDialog.setFocusable(false);
        mFoodEntryOptionsDialog.setBackgroundDrawable(new BitmapDrawable());

        // Skips showing while the activity is finishing; the field still holds the popup.
        if (!isFinishing()) {
            mFoodEntryOptionsDialog.showAtLocation(iView, Gravity.CENTER_VERTICAL, 0, 0);
        }
        // Restores the status bar color whenever the popup is dismissed, however that happens.
        mFoodEntryOptionsDialog.setOnDismissListener(this::changeStatusBarColor);
    }

    private void onTakePhotoClicked(View view) {
        // Dismissing first means the dismiss listener restores the status bar color before the
        // photo flow starts.
        if (mFoodEntryOptionsDialog != null && mFoodEntryOptionsDialog.isShowing()) {
            mFoodEntryOptionsDialog.dismiss();
        }

        // Asks the controller for the photo flow directly.
        controller.OnPhotoButtonClick();
    }

    private void onScanFoodClicked(View view) {
        if (mFoodEntryOptionsDialog != null && mFoodEntryOptionsDialog.isShowing()) {
            mFoodEntryOptionsDialog.dismiss();
        }
        // Starts the camera-permission flow for scanning.
        LaunchScanView();

    }

    private void onSearchFoodClicked(View view) {
        if (mFoodEntryOptionsDialog != null && mFoodEntryOptionsDialog.isShowing()) {
            mFoodEntryOptionsDialog.dismiss();
        }
        // Lets the controller switch to the search page.
        controller.OnSearchOptionSelect();

    }

    /**
     * Intercept the onTouch if the viewpager is disabled
     *
     * @param v     the View
     * @param event the MotionEvent
     * @return true or false
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // Returning true consumes every touch delivered through this listener; the Show methods
        // clear the pager's listener by setting null.
        return true;
    }


}
