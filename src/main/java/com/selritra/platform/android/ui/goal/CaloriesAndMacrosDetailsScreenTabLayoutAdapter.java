/*
 * Pages a calories-and-macros goal screen whose two fragments each receive the goal type along
 * with their model. The pager calls setPrimaryItem many times for the same page, and
 * lastLoggedPosition reduces those calls to one event per change of shown tab. Both the event name
 * and the screen name sent with it are picked by goalType.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosGoalDetailsInfoModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalHighlightsInfoModel;

/**
 * Tab 0 shows details and tab 1 shows highlights. An analytics event is logged as each tab becomes
 * the shown page, for goal types 5, 9 and 13.
 */
public class CaloriesAndMacrosDetailsScreenTabLayoutAdapter extends FragmentPagerAdapter {
    int tabCount;
    private CaloriesAndMacrosGoalDetailsInfoModel detailsModel;
    private GoalHighlightsInfoModel highlightsModel;
    int goalType;
    private Context context;
    /**
     * -1 matches no position, so the first page shown is logged. For example, the pager settles on
     * 0 and logs the details event, and repeated calls for 0 log nothing. Moving to 1 logs
     * highlights, and moving back to 0 logs details again.
     */
    private int lastLoggedPosition = -1;

    public CaloriesAndMacrosDetailsScreenTabLayoutAdapter(Context context, FragmentManager fm,
                                                          int count, CaloriesAndMacrosGoalDetailsInfoModel detailsModel, GoalHighlightsInfoModel highlightsModel, int goalType) {
        super(fm);
        this.context = context;
        tabCount = count;
        this.detailsModel = detailsModel;
        this.highlightsModel = highlightsModel;
        this.goalType = goalType;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for the position exists yet.
        // The events are therefore logged in setPrimaryItem, when a tab becomes the shown page.
        switch (position) {
            case 0:
                return new CaloriesAndMacrosDetailsTabFragment(this.detailsModel, this.goalType);
            case 1:
                return new CaloriesAndMacrosHighlightsTabFragment(this.highlightsModel, this.goalType);
            default:
                return null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Only a change of shown position logs. Positions past 1 are recorded here but send no
        // event.
        if (position != lastLoggedPosition) {
            lastLoggedPosition = position;
            if (position == 0) logDetailsEvents();
            else if (position == 1) logHighlightsEvents();
        }
    }


    /**
     * Each supported goal type has its own details event name. Any other type sends nothing,
     * though the position change has already been recorded.
     */
    private void logDetailsEvents() {
        String screen = GetScreenName(goalType);
        if (goalType == 5) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_DNT_Data_Details", screen);
        } else if (goalType == 9) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Activity_Data_Details", screen);
        } else if (goalType == 13) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_PAP_Data_Details", screen);
        }
    }

    /**
     * Mirrors logDetailsEvents with the highlights event names for the same three goal types.
     */
    private void logHighlightsEvents() {
        String screen = GetScreenName(goalType);
        if (goalType == 5) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_DNT_Data_Highlights", screen);
        } else if (goalType == 9) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Activity_Data_Highlights", screen);
        } else if (goalType == 13) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_PAP_Data_Highlights", screen);
        }
    }

    /**
     * Maps the same three goal types to the screen name sent with each event. Any other type gives
     * an empty string, which the log methods never send because they log only for 5, 9 and 13.
     */
    public String GetScreenName(int goalType) {
        switch (goalType) {
            case 5:
                return "CALORIES_MACROS_GOAL_DETAILS";

            case 9:
                return "ACTIVIY_GOAL_DETAILS";

            case 13:
                return "WEAR_A_PAP_DEVICE_GOAL_DETAILS";

        }

        return "";
    }
}
