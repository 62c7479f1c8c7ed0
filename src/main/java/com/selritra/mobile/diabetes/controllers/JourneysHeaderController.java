/*
 * Drives a journeys screen with two tabs. Loading the view logs a menu event, sets the title and
 * selects the active tab. Tab selections from the view update selectedTabIndex and tell the view
 * which tab to show, and back logs an event and returns to the previous screen.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IJourneysHeaderView;

/**
 * This controller is used to provide business operation of JourneysHeaderView
 *
 */
public class JourneysHeaderController extends Presenter {
    public JourneysHeaderController(IJourneysHeaderView view) {
        super(view);
        this.view = view;
        OnCreate();
        // The active tab is the starting selection, set after OnCreate, and matches the tab the
        // view selects on load.
        selectedTabIndex = SCREEN_TYPE_ACTIVE;
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        AnalyticsUtil.logResourceMenuJourneyClick();
        view.setPageTitle(GetString("Journeys_label"));
        view.SetSelectedTabIndex(SCREEN_TYPE_ACTIVE);
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnTabSelected(int selectedItem) {
        // Only the active and completed values are handled; any other index leaves both
        // selectedTabIndex and the view unchanged.
        switch (selectedItem) {
            case SCREEN_TYPE_ACTIVE:
                selectedTabIndex = SCREEN_TYPE_ACTIVE;
                AnalyticsUtil.logResourceMenuJourneyActiveClick();
                view.ShowActiveTab();
                break;
            case SCREEN_TYPE_COMPLETED:
                selectedTabIndex = SCREEN_TYPE_COMPLETED;
                AnalyticsUtil.logResourceMenuJourneyCompletedClick();
                view.ShowCompleteTab();
                break;
            default:
                break;
        }
    }

    public void OnBackClick() {
        AnalyticsUtil.logResourceMenuJourneyBackClick();
        view.NavigateToPreviousScreen();
    }

    public static final int LAUNCH_FROM_HOME = 1;
    public static final int LAUNCH_FROM_RESOURCES_COMPLETE = 2;
    public static final int LAUNCH_FROM_WEEKLY_DETAIL_SCREEN = 3;
    /**
     * Tab indexes shared with the view: 0 for active and 1 for completed, as used by
     * SetSelectedTabIndex and OnTabSelected.
     */
    public static final int SCREEN_TYPE_ACTIVE = 0;
    public static final int SCREEN_TYPE_COMPLETED = 1;
    IJourneysHeaderView view;
    int selectedTabIndex;
    public static final String TAG = "JourneysHeaderController";
}
