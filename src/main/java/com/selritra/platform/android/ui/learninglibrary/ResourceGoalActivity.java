/*
 * Shows the goals screen: a navigation bar with a back button and three tabs backed by a
 * ViewPager2 whose pages come from ResourceGoalTabLayoutPagerAdapter. onCreate builds the UI
 * before it creates and registers the controller, and onStart asks the controller to load the view
 * whenever one exists. A tab listener and a page callback keep the tabs and pages in step, and
 * selecting the first or third tab asks the controller to reload.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ResourcesGoalActivityController;
import com.selritra.mobile.diabetes.views.listeners.IResourcesGoalActivityView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.util.UIUtils;

public class ResourceGoalActivity extends DsmActivity implements IResourcesGoalActivityView {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ResourcesGoalActivityController controller;

    /**
     * The back event is logged before finish so it is recorded as the screen closes.
     */
    private void onBackClicked(View view) {
        AnalyticsUtil.logBackToResourceScreenFromGoalsScreenView();
        finish();
    }

    private void loadController() {
        this.controller = new ResourcesGoalActivityController(this);
        this.mDsmApplication.registerController("ResourcesGoalActivityController", controller);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void loadUi() {
        setContentView(R.layout.resource_goal_activity);
        NavigationBar navigationBar = findViewById(R.id.global_app_header);
        navigationBar.setTitle(getString(R.string.GLOBAL_LABEL_GOALS));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.SetToolBarAndStatusBarColor(this);
        navigationBar.mBackButton.setOnClickListener(this::onBackClicked);

        tabLayout = findViewById(R.id.tabLayout_resource_goal);
        viewPager = findViewById(R.id.viewPager_resource_goal);

        // Tabs are added in the pager adapter's page order (active, explore, completed) because
        // the tab position is used directly as the page index.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.label_active)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Explore_LBL)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.completed_label)));

        // The indicator drawable is tinted with the theme's primary color before it is set.
        Drawable mTabIndicatorDrawable = UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(this, R.drawable.tab_indicator));
        tabLayout.setSelectedTabIndicator(mTabIndicatorDrawable);

        tabLayout.setTabTextColors(R.color.global_color_for_negitivebutton_pressedstate, UIUtils.getThemeColorInInt(this,"primaryTextColor",R.attr.primaryTextColor));

        FragmentManager fragmentManager = getSupportFragmentManager();
        ResourceGoalTabLayoutPagerAdapter resourceGoalTabLayoutPagerAdapter = new ResourceGoalTabLayoutPagerAdapter(fragmentManager, getLifecycle());

        viewPager.setAdapter(resourceGoalTabLayoutPagerAdapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the page fires onPageSelected, which selects this same tab again.
                // Selecting an already selected tab goes to onTabReselected, which does nothing,
                // so the two listeners don't loop.
                viewPager.setCurrentItem(tab.getPosition());
                // Only the first and third pages trigger a controller reload; the middle page does
                // not.
                if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 2) {
                    controller.OnViewLoaded();
                }
                // Reapplies the resolved inactive color and the theme-based selected color on each
                // selection.
                tabLayout.setTabTextColors(ContextCompat.getColor(ResourceGoalActivity.this, R.color.food_search_layout_text_inactive_color), UIUtils.getThemeColorInInt(ResourceGoalActivity.this, "primaryTextColor", R.attr.primaryTextColor));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Swiping between pages updates the selected tab so the tab strip follows the
                // pager.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });

    }


    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void OnDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the SQL environment is lost, the activity closes before any UI or controller is
        // created.
        if (mIsSqlEnvironmentLost) {
            this.finish();
            return;
        }
        loadUi();
        // The controller is created after the views exist, and onStart, which follows onCreate,
        // then calls OnViewLoaded on it.
        loadController();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Text colors are set again on each resume, with the same inactive color and theme color
        // used on tab selection.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.food_search_layout_text_inactive_color), UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        AnalyticsUtil.logGoalsScreenView();
        setCurrentScreen("Resources_Goals_Parent_View");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check covers the early finish in onCreate, where no controller was created.
        if (controller != null) {
            controller.OnViewLoaded();
        }
    }
}
