/*
 * Supplies the pages of a goal details tab pager: page 0 is a details fragment built from the
 * details model and controller, and page 1 is a highlights fragment built from the highlights
 * model. The tab count is whatever the caller passes in. Each time a different page becomes the
 * primary page, setPrimaryItem logs an analytics click for it, taking the event name from
 * screenType and the screen name from GetScreenName.
 */
package com.selritra.platform.android.ui.logbook;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.diabetes.controllers.GoalDetailsController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsInfoModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalHighlightsInfoModel;

public class LoseWeightDetailsScreenTabLayoutAdapter extends FragmentPagerAdapter {

    private final GoalDetailsController detailsController;
    private Context context;
    /**
     * Returned by getCount; getItem builds fragments only for positions 0 and 1.
     */
    int count;
    private GoalHighlightsInfoModel highlightsModel = null;
    private GoalDetailsInfoModel detailsModel = null;
    private int screenType;
    /**
     * Last page that was logged. Starting at -1 makes the first shown page log, and further
     * setPrimaryItem calls for the same page log nothing.
     */
    private int lastLoggedPosition = -1;

    public LoseWeightDetailsScreenTabLayoutAdapter(Context context, FragmentManager fm, int totalTabs, GoalDetailsInfoModel detailsModel
            , GoalHighlightsInfoModel highlightsModel, int screenType, GoalDetailsController goalDetailsController) {
        super(fm);
        this.context = context;
        this.count = totalTabs;
        this.highlightsModel = highlightsModel;
        this.detailsModel = detailsModel;
        this.screenType = screenType;
        this.detailsController = goalDetailsController;
    }

    /**
     * Maps screenType to a details event name. Type 4 picks between two names by disease type, and
     * any type not listed, such as 3, falls to the BP event. For example, type 6 sends
     * Home_Weight_Data_Details with WEIGHT_GOAL_DETAILS.
     */
    private void logDetailsClick() {

        String screenName = GetScreenName(this.screenType);

        if (this.screenType == 4) {
            if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
                AnalyticsUtil.logGoalDetailsClickEvents("Home_WLG_Data_Details", screenName);
            else AnalyticsUtil.logGoalDetailsClickEvents("Home_ReachWT_Data_Details", screenName);
        } else if (this.screenType == 6) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Weight_Data_Details", screenName);
        } else if (this.screenType == 2) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_BGL_Data_Details", screenName);
        } else if (this.screenType == 12) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Sleep_Data_Details", screenName);
        } else if (this.screenType == 10) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_LogFood_Data_Details", screenName);
        } else if (this.screenType == 7) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Anxiety_Data_Details", screenName);
        } else if (this.screenType == 8) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Mood_Data_Details", screenName);
        } else if (this.screenType == 11) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_MealPlan_Data_Details", screenName);
        } else {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_BP_Data_Details", screenName);
        }
    }

    /**
     * Uses the same screenType mapping as logDetailsClick but with the Highlights event names, so
     * both chains need the same branches when a type is added.
     */
    private void logHighlightsClick() {
        String screenName = GetScreenName(this.screenType);

        if (this.screenType == 4) {
            if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
                AnalyticsUtil.logGoalDetailsClickEvents("Home_WLG_Data_Highlights", screenName);
            else AnalyticsUtil.logGoalDetailsClickEvents("Home_ReachWT_Data_Highlights", screenName);
        } else if (this.screenType == 6) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Weight_Data_Highlights", screenName);
        } else if (this.screenType == 2) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_BGL_Data_Highlights", screenName);
        } else if (this.screenType == 12) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Sleep_Data_Highlights", screenName);
        } else if (this.screenType == 10) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_LogFood_Data_Highlights", screenName);
        } else if (this.screenType == 7) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Anxiety_Data_Highlights", screenName);
        } else if (this.screenType == 8) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Mood_Data_Highlights", screenName);
        } else if (this.screenType == 11) {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_MealPlan_Data_Highlights", screenName);
        } else {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_BP_Data_Highlights", screenName);
        }
    }

    // This determines the fragment for each tab
    @NonNull
    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when no fragment for that position exists yet.
        // Click events are therefore logged in setPrimaryItem, when a tab becomes the shown page.
        switch(position){
            case 0:
                // The stored models and controller are passed straight to the new fragments.
                return new LoseWeightDetailsTabFragment(this.detailsModel, this.detailsController);
            case 1:
                return new LoseWeightHighlightsTabFragment(this.highlightsModel);
            default:
                return null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // ViewPager can call setPrimaryItem again for the page already shown, so the position
        // check keeps it to one event per change. Swiping 0, 1, 0 logs details, then highlights,
        // then details.
        super.setPrimaryItem(container, position, object);
        if (position != lastLoggedPosition) {
            lastLoggedPosition = position;
            if (position == 0) logDetailsClick();
            else if (position == 1) logHighlightsClick();
        }
    }

    // This determines the number of tabs
    @Override
    public int getCount() {
        return count;
    }

    /**
     * Types 4 and 6 share one name. Any other type not listed, for example 5 or 9, returns an
     * empty string, which the log methods pass on unchanged.
     */
    public String GetScreenName(int screenType) {
        String screenName = "";
        switch (screenType) {
            case 2:
                screenName = "BG_LEVEL_GOAL_DETAILS";
                break;
            case 3:
                screenName = "BP_GOAL_DETAILS";
                break;
            case 6:
            case 4:
                screenName = "WEIGHT_GOAL_DETAILS";
                break;
            case 7:
                screenName = "ANXIETY_GOAL_DETAILS";
                break;
            case 8:
                screenName = "MOOD_GOAL_DETAILS";
                break;
            case 12:
                screenName = "CREATE_SLEEP_BETTER_GOAL";
                break;
            case 10:
                screenName = "CREATE_FOOD_AND_DRINKS_GOAL";
                break;
            case 11:
                screenName = "TRY_A_MEAL_PLAN_GOAL_DETAILS";
                break;
        }
        return screenName;
    }
}
