/*
 * Hosts the food search screen for a meal plan entry, with three swipeable tabs: recent meals,
 * text search and barcode scan. onCreate reads the meal type and entry time from the launching
 * intent. It then builds a MealPlanFoodSearchController from the entry held by the registered
 * MealPlanEntryController, and only after that wires up the header, pager and tabs. The controller
 * drives the screen back through the IMealPlanFoodSearchView callbacks here: showing or hiding
 * Done, switching tabs, showing dialogs and finishing. Tab selection keeps icons, text colours,
 * the scanner and the soft keyboard in step with the visible page.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.mobile.diabetes.controllers.MealPlanFoodSearchController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.IMealPlanFoodSearchView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.meallogger.FoodSearchFragment;
import com.selritra.platform.android.ui.meallogger.JSONHandler;
import com.selritra.platform.android.ui.meallogger.RecentMealFragment;
import com.selritra.platform.android.ui.meallogger.ScanMealActivity;
import com.selritra.platform.android.ui.meallogger.ViewPagerAdapter;
import com.selritra.platform.android.util.DialogMessagesUtil;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

public class MealPlanFoodSearchActivity extends DsmActivity implements IMealPlanFoodSearchView{

    /**
     * Created in loadController and registered under "MealPlanFoodSearchController"; OnDestroy
     * unregisters it and sets it to null, so callbacks after destruction would fail.
     */
    private MealPlanFoodSearchController controller;
    private IResourceProvider resourceProvider;
    private NavigationBar navigationBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BarCodeScanMealFragment scanFragment;
    /**
     * Intent extra keys, read in onCreate and passed on unchanged to ScanMealActivity so the scan
     * screen logs against the same meal and time.
     */
    public final static String ACTIVITY_TYPE_ID = "activityTypeId";
    public final static String ENTRY_DATE_TIME = "entryDateTime";
    /**
     * Meal type from the intent, defaulting to 0; loadUi maps 1, 3 and 5 to breakfast, lunch and
     * dinner, and any other value to snacks.
     */
    private int activityTypeId;
    private long entryDateTime;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity is started; every result it receives ends the screen through onPopUpResult.
     */
    ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void NavigateToMealPlanner() {
        NavigateToPreviousView();
    }

    @Override
    public void NavigateToMealPlanner(ElogFoodItemDTO elogFoodDTO) {
        NotifyPresenter(elogFoodDTO);
        NavigateToPreviousView();
    }
    @Override
    public void NavigateToSearchView() {
        // Selecting index 1 runs the tab listener from loadUi, which updates icons and, after the
        // delay, shows the keyboard on the search bar.
        tabLayout.getTabAt(1).select();
    }
    public MealPlanFoodSearchActivity() {
        super();
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPopUpResult);
    }
    @Override
    public void showScanView() {
        LaunchScanView();
    }
    private void LaunchScanView() {
            // The scan screen opens only after the camera permission request is granted; a denial
            // leaves the user on this screen and does nothing further.
            requestPermissions(PermissionsUtils.cameraWithWritePermission(this), DialogMessagesUtil.getCameraMessage(this),
                    new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                            Intent intent = new Intent(getApplicationContext(), ScanMealActivity.class);
                            intent.putExtra(ACTIVITY_TYPE_ID, activityTypeId);
                            intent.putExtra(ENTRY_DATE_TIME, entryDateTime);
                            startActivity(intent);

                        }

                        @Override
                        public void onPermissionDenied() {

                        }
                    });

    }
    private void scheduleKeyboardUpdate(int currentTabIndex) {
        // The 50 ms delay lets the pager finish switching pages before focus and keyboard changes
        // run; the Handler is created on the calling thread's looper, here the UI thread.
        new Handler().postDelayed(() -> updateSearchKeyboard(currentTabIndex), 50);
    }

    private void loadController() {

        // Casts without a check, so MealPlanEntryController must already be registered with the
        // application before this activity is created, or this throws.
        MealPlanEntryController  entryController = (MealPlanEntryController) this.mDsmApplication.getController("MealPlanEntryController");
        controller = new MealPlanFoodSearchController(this, entryController.mCurrentMealPlanEntry,activityTypeId,entryDateTime);
        this.mDsmApplication.registerController("MealPlanFoodSearchController", controller);

    }

    private void loadUi() {

        navigationBar = this.findViewById(R.id.global_app_header);
        navigationBar.setTitle(resourceProvider.GetString("Food_search"));
        navigationBar.mLeftAction.setText(R.string.LBL_CANCEL);
        navigationBar.mRightButton.setText(R.string.global_label_DONE);
        // Done starts hidden; the controller reveals it through ShowDoneButton once there is
        // something to confirm.
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        navigationBar.mRightButton.setOnClickListener(this::onDoneClicked);
        navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        // Back goes through onBackPressed so the controller is told about the cancel as well.
        navigationBar.mBackButton.setOnClickListener(this::onBackClicked);
        navigationBar.mNavigationBarViewSeperator.setVisibility(View.VISIBLE);
        navigationBar.SetToolBarAndStatusBarColor(this);
        if(activityTypeId == 1)
            navigationBar.mGnbTitle.setText(R.string.BREAKFAST);
        else if(activityTypeId == 3)
            navigationBar.mGnbTitle.setText(R.string.LUNCH);
        else if(activityTypeId == 5)
            navigationBar.mGnbTitle.setText(R.string.DINNER);
        else
            navigationBar.mGnbTitle.setText(R.string.SNACKS_ONLY);
        tabLayout =  findViewById(R.id.meal_planner_tab_layout);
        Drawable indicatorDrawable = ContextCompat.getDrawable(this, R.drawable.tab_indicator);
        Drawable tinted = UIUtils.applyThemedTint("primaryThemeColor", indicatorDrawable);
        tabLayout.setSelectedTabIndicator(tinted);
        viewPager = (ViewPager) findViewById(R.id.meal_planner_viewpager);
        setupViewPager();
        // setupWithViewPager creates the tab objects, so styleTabs and every getTabAt call must
        // run after this line.
        tabLayout.setupWithViewPager(viewPager);
        styleTabs();
        // Keeps the selected tab in step when the user swipes pages rather than tapping tabs.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The superclass call is what moves the pager to the tapped page.
                super.onTabSelected(tab);
                int tabPos = tab.getPosition();
                // Positions become 1-based from here: recent is 1, search is 2, scan is 3. For
                // example, tapping the search tab gives position 1, so tabPos is 2; that selects
                // the search icon and shows the keyboard.
                tabPos++;
                ColorStateList colors = ContextCompat.getColorStateList(MealPlanFoodSearchActivity.this, R.color.active_inactive_selector);
                ColorStateList tintedColors = UIUtils.getThemedColorList("primaryThemeColor", colors);
                tabLayout.setTabTextColors(tintedColors);
                updateTabIcons(tabPos);
                scheduleKeyboardUpdate(tabPos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
            }
        });
    }


    private void updateSearchKeyboard(int currentTabIndex) {
        ViewPagerAdapter adapter = (ViewPagerAdapter) viewPager.getAdapter();
        // Index 1 matches the order fragments are added in setupViewPager; changing that order
        // breaks this cast.
        FoodSearchFragment foodSearchFragment = (FoodSearchFragment) adapter.getItem(1);
        // 2 is the 1-based search tab, so the keyboard appears and the search bar takes focus; any
        // other tab hides the keyboard and drops focus.
        if (currentTabIndex == 2) {
             ViewUtils.showVirturalKeyboard(this);

            if (foodSearchFragment.mFoodSearchBar != null) {
                foodSearchFragment.mFoodSearchBar.requestFocus();
            }
        } else {
            ViewUtils.hideVirturalKeyboard(foodSearchFragment.mFoodSearchBar);
            if (foodSearchFragment.mFoodSearchBar != null) {
                foodSearchFragment.mFoodSearchBar.clearFocus();
            }
        }
    }


    private void onDoneClicked (View view) {
        controller.OnDoneButtonClick();
    }

    @Override
    public void HideDoneButton() {
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
    }

    private void onBackClicked (View view) {
        onBackPressed();
    }

    @Override
    public void NavigateToPreviousView() {
        finish();
    }

    @Override
    public void ShowDoneButton() {
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
    }

    public void OnScanBarCodeButtonClick (){
        controller.OnScanButtonPressed();
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public String EncodeUrlString(String urlString) {
        String encodedUrl = "";
        try {
            // Form-style encoding, so spaces become '+' and reserved characters become percent
            // escapes; for example "apple pie" encodes to "apple+pie". On failure the method
            // returns an empty string.
            encodedUrl = URLEncoder.encode(urlString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedUrl;
    }

    @Override
    public String Sign(String data, String accessToken, String accessSecret) {
        return null;
    }

    @Override
    public void OnDestroy() {
        // Unregistering here lets a later instance register its own controller under the same key.
        this.mDsmApplication.removeController("MealPlanFoodSearchController");
        controller = null;
    }

    @Override
    public void ShowInvalidServingSelectionDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // Uses the older request-code path with code 1, unlike the duplicate-item dialog, whose
        // result goes through resultLauncher.
        startActivityForResult(intent, 1);
    }
    @Override
    public void ShowDuplicateItemMessage(IDialogAttributes dialogAttributes) {
        DialogAttributes dialogAttr = (DialogAttributes) dialogAttributes;
        Intent popUpIntent= new Intent(this,PopUpDialog.class);
        // BOOL_EXTRA_DO_SQL_CHECK is inherited; it is set to false for this popup.
        popUpIntent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        popUpIntent.putExtra("DialogAttributes",dialogAttr);
        resultLauncher.launch(popUpIntent);
    }

    /**
     * Any outcome of the duplicate-item popup, including dismissal, closes this screen.
     */
    private void onPopUpResult(ActivityResult activityResult) {
        NavigateToPreviousView();
    }

    @Override
    public void ShowRecentViewAndHideOthers(IWDObjectList recentMealList) {
        // The current item is set before the adapter lookup below, so getItem receives 0 and
        // returns the RecentMealFragment.
        viewPager.setCurrentItem(0);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setOnTouchListener(null);

        ViewPagerAdapter adapter=((ViewPagerAdapter)viewPager.getAdapter());
        RecentMealFragment recentFragment= ((RecentMealFragment) adapter.getItem(viewPager.getCurrentItem()));
        recentFragment.updateList(recentMealList);
    }
    @Override
    public FatSecretServingModel getFatSecretServingModel(String jsonString) {
        FatSecretServingModel elogFoodItemDTO = null;
        try {
            // Returns null when the JSON cannot be parsed, so callers must handle a null model.
            elogFoodItemDTO = JSONHandler.getElogFoodItemDTO(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return elogFoodItemDTO;
    }
    private void updateTabIcons(int tabPos) {
        // Takes the 1-based position. Each case resets all three icons, using the selected
        // drawable and theme tint only for the active tab. Values outside 1 to 3 change nothing.
        switch (tabPos) {
            case 3:
                tabLayout.getTabAt(0).setIcon(ContextCompat.getDrawable(this, R.drawable.clock_icon));
                tabLayout.getTabAt(1).setIcon(ContextCompat.getDrawable(this, R.drawable.search_icon));
                tabLayout.getTabAt(2).setIcon(ContextCompat.getDrawable(this, R.drawable.icon_food_diary_scan_selected));
                UIUtils.applyThemedTint("primaryThemeColor", tabLayout.getTabAt(2).getIcon());
                // The scanner is opened only when the scan tab is selected, not when the fragment
                // is merely created.
                scanFragment.openScanner();
                break;

            case 2:
                tabLayout.getTabAt(0).setIcon(ContextCompat.getDrawable(this, R.drawable.clock_icon));
                tabLayout.getTabAt(1).setIcon(ContextCompat.getDrawable(this, R.drawable.search_icon_selected));
                UIUtils.applyThemedTint("primaryThemeColor", tabLayout.getTabAt(1).getIcon());
                tabLayout.getTabAt(2).setIcon(ContextCompat.getDrawable(this, R.drawable.icon_food_diary_scan_unselected));
                break;

            case 1:
                 tabLayout.getTabAt(0).setIcon(ContextCompat.getDrawable(this, R.drawable.clock_icon_selected));
                UIUtils.applyThemedTint("primaryThemeColor", tabLayout.getTabAt(0).getIcon());
                tabLayout.getTabAt(1).setIcon(ContextCompat.getDrawable(this, R.drawable.search_icon));
                tabLayout.getTabAt(2).setIcon(ContextCompat.getDrawable(this, R.drawable.icon_food_diary_scan_unselected));
                break;
        }
    }

    private void setupViewPager() {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new RecentMealFragment());
        adapter.addFragment(new FoodSearchFragment()); // index 1
        scanFragment = new BarCodeScanMealFragment();
        adapter.addFragment(scanFragment);

        viewPager.setAdapter(adapter);
        int scanFragmentIndex = adapter.getCount() - 1; // last item
        // The pager starts on the scan page, the last of the three fragments.
        viewPager.setCurrentItem(scanFragmentIndex);
    }

    private void styleTabs() {

        // Walks the TabLayout's internal views: child 0 is the tab strip, and within each tab view
        // child 1 is the label. This depends on the Material tab view layout and on exactly three
        // tabs.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        LinearLayout FirstTab = (LinearLayout) tabStrip.getChildAt(0);
        LinearLayout SecondTab = (LinearLayout) tabStrip.getChildAt(1);
        LinearLayout ThirdTab = (LinearLayout) tabStrip.getChildAt(2);
        TextView FirstText = (TextView) FirstTab.getChildAt(1);
        TextView SecondText = (TextView) SecondTab.getChildAt(1);
        TextView ThirdText = (TextView) ThirdTab.getChildAt(1);
        // Loads the font from assets on each call; it throws if the asset is missing.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "Font/Museosans-Bold.otf");
        FirstText.setTypeface(custom_font);
        SecondText.setTypeface(custom_font);
        ThirdText.setTypeface(custom_font);

        tabLayout.getTabAt(0).setIcon(ContextCompat.getDrawable(this, R.drawable.clock_icon));
        CharSequence firstTabText = this.getResources().getText(R.string.AddMealView_LBL_RECENT);
        tabLayout.getTabAt(0).setText(firstTabText);
        // The search icon is drawn selected here even though the pager was set to the scan page;
        // updateTabIcons corrects the icons on the next tab selection.
        tabLayout.getTabAt(1).setIcon(ContextCompat.getDrawable(this, R.drawable.search_icon_selected));
        CharSequence SecondTabText = this.getResources().getText(R.string.AddMealView_LBL_SEARCH);
        tabLayout.getTabAt(1).setText(SecondTabText);
        tabLayout.getTabAt(2).setIcon(ContextCompat.getDrawable(this, R.drawable.icon_food_diary_scan_unselected));
        CharSequence ThirdTabText = this.getResources().getText(R.string.AddMealView_LBL_SCAN);
        tabLayout.getTabAt(2).setText(ThirdTabText);

    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }
    public void NotifyPresenter(ElogFoodItemDTO selectedItem) {
        // The controller receives the selection; this is also the path NavigateToMealPlanner uses
        // before finishing.
        controller.OnAddFoodButtonClick(selectedItem);

    }

    @Override
    public void onBackPressed() {
        // The controller is notified after super begins finishing; it is still set at this point
        // because OnDestroy runs later.
        super.onBackPressed();
        controller.OnBackButtonPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_meal_plan_food_search);
        Intent intentExtra = getIntent();
        activityTypeId = intentExtra.getIntExtra(ACTIVITY_TYPE_ID, 0);
        entryDateTime = intentExtra.getLongExtra(ENTRY_DATE_TIME, 0);
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // The controller must exist before loadUi, because the tab callbacks and header buttons it
        // wires up call into it.
        this.loadController();
        this.loadUi();
    }

    @Override
    protected void onDestroy() {
        // Controller cleanup runs before the framework teardown.
        OnDestroy();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
        // Runs on every resume, not only the first, so the controller reloads its view state each
        // time the screen returns to the foreground.
        controller.OnViewLoaded();
    }
    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
    }
}
