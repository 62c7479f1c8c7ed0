/*
 * Fragment for the completed-goals tab, the view half of its own ResourcesGoalController. After
 * onCreate builds and registers the controller, onViewCreated sets up a RecyclerView with a
 * ResourcesGoalCompletedRecyclerViewAdapter, seeds it with an empty list and asks the controller
 * for the completed goal list. Lists handed to SetCompletedGoals go through the controller's
 * getYearlyGroupedList before the adapter receives them, and an empty result swaps in a
 * placeholder. Unlike the active tab, every Navigate callback that takes a guid passes it to the
 * detail screen along with the goal type.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ResourcesGoalController;
import com.selritra.mobile.diabetes.views.listeners.IResourcesGoalView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.goal.BodyCompositionGaolMyProgressActivity;
import com.selritra.platform.android.ui.goal.CaloriesAndMacrosGoalsDetailsActivity;
import com.selritra.platform.android.ui.goal.LoseWeightGoalDetailsActivity;

public class CompletedGoalTabLayoutFragment extends Fragment  implements IResourcesGoalView {

    /**
     * Both views are only set in onViewCreated, so the show helpers and SetCompletedGoals need the
     * view to exist.
     */
    private RecyclerView goalListView;
    private LinearLayout noGoalsView;
    private DsmApplication app;
    private ResourcesGoalController controller;
    private IMobilePlatformFactory platformFactory;

    private ResourcesGoalCompletedRecyclerViewAdapter adapter;


    /**
     * The two helpers keep the list and the placeholder mutually exclusive: after either call
     * exactly one of them is visible.
     */
    private void showEmptyView(){
        noGoalsView.setVisibility(View.VISIBLE);
        goalListView.setVisibility(View.GONE);
    }

    private void showGoalList(){
        noGoalsView.setVisibility(View.GONE);
        goalListView.setVisibility(View.VISIBLE);
    }

    /**
     * Registers under the same key, ResourcesGoalController, that the active-goals tab uses.
     */
    private void loadController() {
        controller = new ResourcesGoalController(this);
        app.registerController("ResourcesGoalController", controller);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Returns null rather than the controller held in the field, so GetPresenter yields no
     * presenter for this tab.
     */
    @Override
    public Presenter GetPresenter() {
        return null;
    }


    /**
     * Each completion callback here puts the guid under INTENT_GUID next to the goal type under
     * INTENT_EXTRA_INTEGER_GOAL_TYPE.
     */
    @Override
    public void NavigateToActivityOrCMCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), CaloriesAndMacrosGoalsDetailsActivity.class);
        intent.putExtra("INTENT_GUID", guid);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    /**
     * Bg, Bp, food and drinks, meal plan, Mentallwellbeing, sleep and weight all open the
     * lose-weight details screen; only the activity or CM callback goes to the calories and macros
     * screen.
     */
    @Override
    public void NavigateToBgCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        intent.putExtra("INTENT_GUID", guid);
        startActivity(intent);
    }

    /**
     * Body composition sends no guid and uses the INTENT_GOAL_TYPE key for its progress screen.
     */
    @Override
    public void NavigateToBodyCompositionGoalMyProgressView(int goalType) {
        Intent intent = new Intent(this.getContext(), BodyCompositionGaolMyProgressActivity.class);
        intent.putExtra("INTENT_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToBpCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        intent.putExtra("INTENT_GUID", guid);
        startActivity(intent);
    }

    @Override
    public void NavigateToFoodAndDrinksCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        intent.putExtra("INTENT_GUID", guid);
        startActivity(intent);
    }

    @Override
    public void NavigateToMealPlanGoalCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        intent.putExtra("INTENT_GUID", guid);
        startActivity(intent);
    }

    @Override
    public void NavigateToMentallwellbeingGoalCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        intent.putExtra("INTENT_GUID", guid);
        startActivity(intent);
    }

    @Override
    public void NavigateToSleepGoalCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        intent.putExtra("INTENT_GUID", guid);
        startActivity(intent);
    }

    @Override
    public void NavigateToWeightCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        intent.putExtra("INTENT_GUID", guid);
        startActivity(intent);
    }

    /**
     * Interface-level teardown hook that runs the Fragment's own destroy handling.
     */
    @Override
    public void OnDestroy() {
        super.onDestroy();
        onDestroy();
    }


    /**
     * The grouped result, not the raw input, decides what is shown: a null grouped list or one
     * with Count() 0 shows the placeholder and leaves the adapter's data as it was, while a
     * non-empty one replaces the adapter's data. The controller, views and adapter are all used,
     * so onCreate and onViewCreated must have run first.
     */
    @Override
    public void SetCompletedGoals(IWDObjectList completedGoalList) {
        IWDObjectList goalsList = controller.getYearlyGroupedList(completedGoalList);
        if (goalsList != null && goalsList.Count() > 0) {
            showGoalList();
            adapter.UpdateData(goalsList);
        }else {
            showEmptyView();
        }

    }

    @Override
    public void ShowActiveGoals(IWDObjectList activeGoalList) {
        // not implemented
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be fetched before loadController, which registers the controller
        // with it.
        app = DsmApplication.getInstance();
        loadController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.completed_goal_tab_fragment,
                container, false);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.logCompletedGoalsScreenView();
        ((DsmActivity) getActivity()).setCurrentScreen("Completed_Goals");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reuses the active-goal view ids, so the completed_goal_tab_fragment layout must define
        // them too; a missing id leaves the field null and the next call on it throws.
        goalListView = view.findViewById(R.id.active_goal_list_view);
        noGoalsView = view.findViewById(R.id.no_active_goals_view);

        // Starts with the list shown and the placeholder hidden until SetCompletedGoals decides
        // otherwise.
        goalListView.setVisibility(View.VISIBLE);
        noGoalsView.setVisibility(View.GONE);


        // The adapter shares the controller built in onCreate.
        adapter = new ResourcesGoalCompletedRecyclerViewAdapter(getContext(), controller);
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        goalListView.setLayoutManager(new LinearLayoutManager(getContext()));

        goalListView.setAdapter(adapter);

        // Seeds the adapter with a new empty list from the platform factory before any goals are
        // requested.
        IWDObjectList goalList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        adapter.UpdateData(goalList);

        // The completed goals are requested last, once views and adapter exist; with no onStart
        // override here, this request happens only when the view is created, and SetCompletedGoals
        // is the only method in this fragment that fills the adapter with goals.
        controller.setCompletedGoalList();

    }

}
