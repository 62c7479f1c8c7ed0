/*
 * Turns a single home-screen task into the view that shows it, choosing the view class from the
 * task's numeric TaskType. getViewFromHomeTask is the entry point. It first removes any fragment
 * added earlier under the tag "Frag", then either builds the view or, for a task hidden by a
 * feature flag or a disconnected CGM, returns an empty View. Several chart types are hosted by
 * adding a fragment into an inflated container through the HomeActivity's fragment manager, so the
 * context must be a HomeActivity. Two static fields, together with controller refresh flags, let
 * the weight/med-dose carousel and the CGM card be cleared or detached from an old parent before a
 * card is returned.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selritra.mobile.diabetes.controllers.HomeTaskListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.goal.GoalTrackingHomeCardFragment;
import com.selritra.platform.android.ui.logbook.LogbookChartListViewFragment;
import com.selritra.platform.android.ui.logbook.LogbookDayChartLayout;
import com.selritra.platform.android.ui.microchallenges.HomeMicroChallengeView;

public class HomeTaskViewHandler {
    private final Context context;
    private final LayoutInflater inflater;

    private final HomeTaskListController taskListController;
    private final HomeTaskListAdapter.ClickListener clickListener;
    /**
     * Shared by all handler instances; cleared when the controller's CGM refresh flag is set, and
     * detached from its old parent before a CGM card is returned.
     */
    public static CGMHomeCard cgmHomeCard;

    /**
     * Shared by all handler instances; cleared on the controller's graph refresh flag and detached
     * from its old parent in the type 168 branch.
     */
    public static HomeWeightAndMedDoseTrackingCarouselView weightAndMedDoseTrackingCarouselView;

    /**
     * Passed unchanged to the logging carousel, goal card, curriculum-free carousel item and
     * default views.
     */
    private final int layoutMode;

    public HomeTaskViewHandler(Context context, HomeTaskListController taskListController,
                               HomeTaskListAdapter.ClickListener clickListener, int layoutMode) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.taskListController = taskListController;
        this.clickListener = clickListener;
        this.layoutMode = layoutMode;
    }

    /**
     * Cases that break fall through to the final return of taskView; cases that return build their
     * view directly. Any type not listed falls to HomeCarouselItemFragment, which receives the
     * whole task entry.
     */
    private View createTaskView(HomeScreenTaskDTO entry) {
        View taskView = null;
        switch (entry.TaskType){
            case 44:
            case 45:
            case 46:
            case 78:
            case 127:
                // These chart types share one chart fragment with third argument 1; the second
                // group below uses 2 with the same other arguments.
                taskView = addFragmentToLayout(LogbookChartListViewFragment.newInstance(2, entry.TaskType, 1, -1));
                break;
            case 84:
                // The day chart gets explicit margins: the 8px dimension on left, top and right,
                // with the thick-divider height added to the top margin and used alone at the
                // bottom.
                taskView = new LogbookDayChartLayout(this.context, 2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int marginLeft = (int) this.context.getResources()
                        .getDimension(R.dimen.global_default_margin_8px);
                int marginTop = (int) this.context.getResources()
                        .getDimension(R.dimen.global_default_margin_8px);
                int marginRight = (int) this.context.getResources()
                        .getDimension(R.dimen.global_default_margin_8px);
                int marginBottom = (int) this.context.getResources()
                        .getDimension(R.dimen.global_default_divider_height_thick);
                params.setMargins(marginLeft, marginTop + marginBottom, marginRight, marginBottom);
                taskView.setLayoutParams(params);
                break;
            case 47:
            case 48:
            case 49:
            case 79:
            case 80:
                taskView = addFragmentToLayout(LogbookChartListViewFragment.newInstance(2, entry.TaskType, 2, -1));
                break;
            case 58:
                return new HomeRecipeFragment(this.context, this.clickListener);
            case 64:
            case 86:
                return new HomeWeeklyChallengeProgressCardFragment(this.context, this.clickListener);
            case 63:
                return new HomeWeeklyChallengeStartCardView(this.context);
            case 168:
                // Clearing the flag together with the reference means a refresh request is
                // consumed by one build only.
                if(HomeTaskListController.mShouldRefreshGraphCard){
                    weightAndMedDoseTrackingCarouselView = null;
                    HomeTaskListController.mShouldRefreshGraphCard = false;
                }
                // A view can have only one parent, so the carousel is taken out of its previous
                // container before a carousel is handed back for a new one.
                if(weightAndMedDoseTrackingCarouselView != null && weightAndMedDoseTrackingCarouselView.getParent() != null){
                    ((ViewGroup) weightAndMedDoseTrackingCarouselView.getParent()).removeView(weightAndMedDoseTrackingCarouselView);
                }
                return HomeWeightAndMedDoseTrackingCarouselView.getInstance(this.context);
            case 0:
                return new HomeRecheckFragment(this.context, this.taskListController);
            case 153:
                return new HomeEducationalContentCard(this.context);
            case 180:
            case 181:
                return new HomeLoggingCarouselView(this.context, this.taskListController, this.layoutMode);
            case 182:
            case 183:
                return new HomeBloodGlucoseCarousalView(this.context);
            case 164:
                taskView = new HomeMyJourneyView(this.context);
                break;
            case 166 :
            case 167 :
                taskView =new HomeMyJourneyView(this.context);
                break;
            case 148 :
                return new GoalTrackingHomeCardFragment(this.context, this.layoutMode, this.taskListController);
            case 144 :
                return new MentalWellBeingRatingCard(this.context);
            case 157 :
                return new HomeMedCheckInFragment(this.context);
            case 1014:
                // Same pattern as the graph carousel: a refresh request clears the static card
                // once and resets its flag.
                if(HomeTaskListController.mShouldRefreshCGMHomeCard) {
                    cgmHomeCard = null;
                    HomeTaskListController.mShouldRefreshCGMHomeCard = false;
                }
                if(cgmHomeCard != null && cgmHomeCard.getParent() != null) {
                    ((ViewGroup) cgmHomeCard.getParent()).removeView(cgmHomeCard);
                }
                return new CGMHomeCard(this.context, 1, null);
            case 59:
            case 60:
            case 61:
            case 62:
            case 66:
            case 111:
                return new HomeCurriculumFragment(this.context, entry.TaskType);
            case 107:
            case 108:
                return new HomeCurriculumFragment(this.context, entry.TaskType);
            case 154:
                return new HomeMicroChallengeView(this.context, this.clickListener);
            default:
                return new HomeCarouselItemFragment(this.context, entry, this.taskListController, this.layoutMode);
        }

        return taskView;
    }

    /**
     * Casts the context to HomeActivity and adds the fragment under the tag "Frag" into the
     * inflated container's id. commitAllowingStateLoss lets the commit go through even after state
     * has been saved, and the commit runs asynchronously, so the container is returned before the
     * fragment's view is inside it.
     */
    private LinearLayout addFragmentToLayout(Fragment fragment) {
        FragmentTransaction fragmentTransaction= ((HomeActivity)this.context).getSupportFragmentManager().beginTransaction();
        LinearLayout container = (LinearLayout) View.inflate(this.context, R.layout.home_task_list_item_view, null);
        fragmentTransaction.add(container.getId(),fragment,"Frag");
        fragmentTransaction.commitAllowingStateLoss();
        return container;
    }

    /**
     * Type 63 is hidden unless feature 1023 is enabled, type 61 unless feature 1025 is enabled,
     * and type 1014 unless the patient's IsCGMConnected equals 1; every other type is shown.
     */
    private boolean shouldHideTask(HomeScreenTaskDTO task) {
        boolean shouldHide = false;
        if(task.TaskType == 63) {
            if(!AppSupportResource.isFeatureEnabled(1023))
                shouldHide = true;
        }

        if (task.TaskType == 61){
            if (!AppSupportResource.isFeatureEnabled(1025))
                shouldHide = true;
        }

        if(task.TaskType == 1014) {
            if(!(DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().IsCGMConnected == 1)) {
                shouldHide = true;
            }
        }

        return shouldHide;
    }


    /**
     * Clears the fragment added under the shared tag by an earlier call; the transaction is still
     * committed, with nothing in it, when no such fragment exists.
     */
    private void removeExistingFragment() {
        FragmentManager fragmentManager= ((HomeActivity)this.context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
        Fragment singleGlucoseCardFragment = fragmentManager.findFragmentByTag("Frag");
        if(singleGlucoseCardFragment != null)
            fragmentTransaction.remove(singleGlucoseCardFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }



    /**
     * The removal runs before every lookup, even for tasks that add no fragment. A hidden task
     * still gets a View, an empty one, so the caller can add it like any other.
     */
    public View getViewFromHomeTask(HomeScreenTaskDTO task) {
        removeExistingFragment();

        if(!shouldHideTask(task)) {
            return createTaskView(task);
        } else {
            return new View(this.context);
        }
    }
}
