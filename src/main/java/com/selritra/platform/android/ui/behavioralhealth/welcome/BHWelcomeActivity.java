/*
 * Shows the behavioral health onboarding carousel and then hands the user on to the home screen.
 * onCreate builds a BHWelcomeController and registers it with the application before loadView
 * runs, because loadView calls the controller once the layout is ready. SetWelcomeMessages turns
 * the data items into carousel page views and binds them to the ViewPager and page indicator, so
 * it needs the views that loadView found. Page changes and the next button swap the next and start
 * buttons, and start reports completion to the controller. ShowHomeView opens HomeActivity as a
 * fresh task.
 */
package com.selritra.platform.android.ui.behavioralhealth.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHWelcomeController;
import com.selritra.mobile.diabetes.viewmodel.BHOnboardingDataItem;
import com.selritra.mobile.diabetes.views.IBHWelcomeView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.home.HomeActivity;

public class BHWelcomeActivity extends DsmActivity implements IBHWelcomeView, View.OnClickListener {

    private ImageButton nextButton;
    private Button startButton;
    private BHWelcomeCarouselAdapter carouselAdapter;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private BHWelcomeController controller;

    /**
     * Set to true when {@link HomeActivity} is launched from onboarding.
     */
    public static boolean toShowPatternView = false;
    public View mView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Check if Sql Environment is not lost and proceed with method
        if (mIsSqlEnvironmentLost) {
            // Without the SQL environment the screen closes before any controller or view is
            // created, so nothing below runs.
            finish();
            return;
        }

        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        OnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the controller to refresh the view on every resume, including the first one after
        // onCreate, then records the analytics screen name.
        controller.OnViewUpdate();
        setCurrentScreen("On_Boarding");
    }

    private void loadController() {
        controller = new BHWelcomeController(this);
        // The same key is removed again in onBackPressed.
        mDsmApplication.registerController("BHStarOnboardingController", controller);
    }

    private void loadView() {
        setContentView(R.layout.bh_activity_onboarding);
        mView = findViewById(R.id.onboarding_relativelayout_for_itself);
        nextButton = (ImageButton) findViewById(R.id.onboarding_button_next);
        startButton = (Button) findViewById(R.id.onboarding_button_start);

        startButton.setBackgroundResource(R.drawable.bh_global_onboarding_button_background_drawable);

        startButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        ViewUtils.hideVirtualKeyboard(this);

        viewPager = (ViewPager) findViewById(R.id.onboarding_viewpager_for_carousel);

        // The negative margin lets neighbouring pages overlap the current one: 30dp at a display
        // density of 2.0 converts to 60 pixels, giving a margin of -60.
        viewPager.setPageMargin(-(int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics())));
        pageIndicator = (CirclePageIndicator) findViewById(R.id.onboarding_circlepageindicator_for_carousel);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are logged one-based, so the first page is reported as Page_1.
                logPageView(position + 1);
                // Only the last page shows the start button: with four pages, index 3 hides next
                // and shows start, and indices 0 to 2 do the reverse.
                if (carouselAdapter.getCount() - 1 == viewPager.getCurrentItem()) {
                    nextButton.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // The controller is told the view is ready only after the pager, indicator and listener
        // exist. The shared utility then lays the content behind the system bars and sets the BH
        // Star window background, and the next statement gives the parent layout the marketing
        // drawable.
        controller.OnViewLoaded();
        BHActivityUtils.applyAppropriateUIChanges(this, null, null);
        //Override the background for main screen view
        ViewCompat.setBackground(findViewById(R.id.onboarding_parent_layout), AppCompatResources
                .getDrawable(this, R.drawable.marketing_background));
    }


    /**
     * Builds one carousel page view per data item, in the same order, using the application
     * context; each item must be a BHOnboardingDataItem, and an empty input yields an empty list.
     */
    public IWDObjectList CreateWelcomeCarouselItemList(IWDObjectList welcomeMessages) {
        IWDObjectList welcomeMessageItemViews = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        int numberOfWelcomeMessages = welcomeMessages.Count();

        for (int iterator = 0; iterator < numberOfWelcomeMessages; iterator++) {
            BHOnboardingDataItem carouselItem = (BHOnboardingDataItem) welcomeMessages.GetItem(iterator);

            BHWelcomeCarouselItemView carouselItemView = new BHWelcomeCarouselItemView(getApplicationContext());
            carouselItemView.SetImageResource(carouselItem.mImageResourceId);
            carouselItemView.SetFeatureTitle(carouselItem.mFeatureTitle);
            carouselItemView.SetFeatureSubTitle(carouselItem.mFeatureDescription);
            welcomeMessageItemViews.AddItem(carouselItemView);
        }

        return welcomeMessageItemViews;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * Detaches the indicator from the pager and lets the adapter destroy every page view before
     * the fields are cleared, so each step still has its references.
     */
    @Override
    public void OnDestroy() {
        if (carouselAdapter != null) {
            carouselAdapter.onDestroy();
        }
        if (pageIndicator != null) {
            pageIndicator.setViewPager(null);
        }
        viewPager = null;
        pageIndicator = null;
        nextButton = null;
        ViewUtils.UnbindReferences(mView);
        mView = null;
        controller = null;
    }

    @Override
    public void SetWelcomeMessages(IWDObjectList welcomeMessages) {
        // A new adapter is created on each call and attached before its data is set; updateDataSet
        // then notifies the pager so the pages appear.
        carouselAdapter = new BHWelcomeCarouselAdapter();
        viewPager.setAdapter(carouselAdapter);
        pageIndicator.setViewPager(viewPager);

        carouselAdapter.updateDataSet(CreateWelcomeCarouselItemList(welcomeMessages));
    }

    @Override
    public void ShowHomeView() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("LaunchedFromOnboarding", 1);
        // NEW_TASK with CLEAR_TASK makes HomeActivity the root of a fresh task, removing this
        // screen and anything beneath it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        toShowPatternView = true;
        // When this screen was started with LaunchMode 5, the home screen is told through
        // BOOL_EXTRA_DO_SQL_CHECK to skip its SQL check.
        if (getIntent().getIntExtra("LaunchMode", 0) == 5) {
            intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        }
        startActivity(intent);
        // Keep only the Home controller and drop the cached PIN controllers.
        mDsmApplication.removeAllBut("HomeController");
        mDsmApplication.removeController("PinEntryController");
        mDsmApplication.removeController("PinInputController");
        finish();
    }


    @Override
    public void onBackPressed() {
        // Removes the onboarding controller and asks the application to exit before the default
        // back handling runs.
        mDsmApplication.removeController("BHStarOnboardingController");
        mDsmApplication.exitApplication();
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {

        int viewId = view.getId();

        if (viewId == R.id.onboarding_button_next) {
            // The guard stops the next button from moving past the last page; the button toggle
            // below then repeats the onPageSelected rule for the current index.
            if (viewPager.getCurrentItem() + 1 < carouselAdapter.getCount()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            if (carouselAdapter.getCount() - 1 == viewPager.getCurrentItem()) {
                nextButton.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.onboarding_button_start) {
            // The start button only reports completion to the controller; this screen does not
            // navigate on its own here.
            controller.OnOnboardingComplete();
        }
    }

    /**
     * Log a swipe to the given carousel page.
     */
    private void logPageView(int position) {
        // For position 2 this builds the label On_Boarding:Page_2, which is sent as a view_item
        // event with the action swipe.
        String item = "On_Boarding" + ":Page_" + position;
        String event = "view_item";
        String action = "swipe";

        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("label", item);

        getAnalyticsInstance().logEvent(event, bundle);
    }
}
