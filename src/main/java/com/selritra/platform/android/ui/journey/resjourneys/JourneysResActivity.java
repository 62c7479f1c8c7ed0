/*
 * Hosts a two-tab screen of active and completed journeys, driven by a JourneysHeaderController
 * that is created and registered with the application before the layout is built. Tapping a tab
 * moves a ViewPager2 whose swiping is turned off. The pager's page callback keeps the tab strip in
 * step and reports the page to the controller. The controller calls back through the
 * IJourneysHeaderView methods to set the title, select a tab or leave the screen. The smoothScroll
 * flag is shared between SetSelectedTabIndex and the tab listener, and on destruction the
 * registered controllers are removed by name.
 */
package com.selritra.platform.android.ui.journey.resjourneys;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.JourneysHeaderController;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.views.IJourneysHeaderView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.UIUtils;

public class JourneysResActivity extends DsmActivity implements  IJourneysHeaderView {
    private NavigationBar navigationBar;
    private View tabScreenLayout;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private AlertDialog alertDialog;
    private JourneysHeaderController headerController;

    /**
     * SetSelectedTabIndex clears this so a tab change it requests makes the pager jump without
     * animation; the tab listener sets it back to true after each selection, so later user taps
     * animate.
     */
    private boolean smoothScroll;

    private void loadUi() {
        StatusBarUtils.applyStatusBarColor(getWindow(),
                ContextCompat.getColor(this, R.color.global_navigation_bar_background_color));
        setContentView(R.layout.activity_journeys_res);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        navigationBar.mBackButton.setText(getString(R.string.LBL_BACK));
        navigationBar.mBackButton.setOnClickListener(this::handleBackClick);
        tabScreenLayout = findViewById(R.id.tab_screen_layout);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.add_viewpager);
        Drawable activeIcon = UIUtils.applyThemedTint("primaryThemeColor",
                ContextCompat.getDrawable(this, R.drawable.tab_indicator));
        tabLayout.setSelectedTabIndicator(activeIcon);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.Active_LBL)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.completed_label)));
        // Label of the first tab inside the tab strip
        TextView tv = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0))
                .getChildAt(0)).getChildAt(1);
        // Typeface index 6 styles a selected label and 4 an unselected one, as in the tab listener
        // below; TabLayout selects the first tab added, so that tab starts with the selected
        // style.
        tv.setTypeface(TypefaceCache.get(getAssets(), 6));
        FragmentManager fragmentManager = getSupportFragmentManager();
        JourneysTabAdapter adapter = new JourneysTabAdapter(fragmentManager, getLifecycle());
        viewPager.setAdapter(adapter);
        // With swiping off, pages change only through tab selection, which calls setCurrentItem.
        viewPager.setUserInputEnabled(false);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
                // Child 0 of the TabLayout is the tab strip, the child at the tab's position is
                // its tab view, and child 1 of that view is taken as the label, so this lookup
                // depends on TabLayout's internal view layout.
                TextView tv = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition())).getChildAt(1);
                tv.setTypeface(TypefaceCache.get(getAssets(), 6));
                tv.setTextColor(getColor(R.color.primary_text_color));
                smoothScroll = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) ((LinearLayout) ((ViewGroup) tabLayout.getChildAt(0))
                        .getChildAt(tab.getPosition())).getChildAt(1);
                tv.setTypeface(TypefaceCache.get(getAssets(), 4));
                tv.setTextColor(getColor(R.color.disabled_gray));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // When the tab is already selected, TabLayout only reports a reselection, which is
                // ignored below, so this does not loop back into setCurrentItem.
                tabLayout.selectTab(tabLayout.getTabAt(position));
                headerController.OnTabSelected(position);
            }
        });

        // Runs after every view and listener is set up, so any callback from the controller into
        // SetSelectedTabIndex or setPageTitle finds tabLayout and navigationBar already bound.
        headerController.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void NavigateToPreviousScreen() {
        finish();
    }

    @Override
    public void OnDestroy() {
        // Cleanup is skipped when the application reference was never set.
        if (mDsmApplication == null)
            return;
        // This string equals the simple class name that MyJourneyActiveFragment registers its
        // controller under, so that controller is released together with this screen's own.
        mDsmApplication.removeController("MyJourneyActiveController");
        mDsmApplication.removeController(JourneysHeaderController.class.getSimpleName());
        ViewUtils.UnbindReferences(navigationBar);
        navigationBar = null;
    }

    @Override
    public void ShowActiveTab() {

    }

    @Override
    public void ShowCompleteTab() {

    }

    @Override
    public void SetSelectedTabIndex(int n) {
        // An index outside the two tabs gives null and is ignored; smoothScroll is cleared first,
        // so the resulting onTabSelected moves the pager without animation.
        TabLayout.Tab selectedTab = tabLayout.getTabAt(n);
        smoothScroll = false;
        if (null != selectedTab)
            selectedTab.select();
    }

    private void handleBackClick(View view) {
        headerController.OnBackClick();
    }

    @Override
    public void setPageTitle(String title) {
        navigationBar.setTitle(title);
    }

    private void loadController() {
        headerController = new JourneysHeaderController(this);
        mDsmApplication.registerController(JourneysHeaderController.class.getSimpleName(), headerController);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller must exist before loadUi, which wires the back button to it and ends with
        // headerController.OnViewLoaded().
        loadController();
        loadUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view-interface cleanup runs after the framework's own teardown.
        OnDestroy();
    }
}
