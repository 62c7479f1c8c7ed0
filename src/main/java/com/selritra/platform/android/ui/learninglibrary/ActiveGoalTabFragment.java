/*
 * Fragment for the active-goals tab that acts as the view half of a ResourcesGoalController.
 * onCreate builds the controller with this fragment as its view and registers it with the
 * application, and onViewCreated then wires a RecyclerView to a ResourcesActiveGoalRecyclerAdapter
 * that shares that controller before asking the controller to refresh. Each onStart calls
 * OnViewLoaded. Goal lists handed to ShowActiveGoals switch the screen between the list and a
 * no-goals placeholder. The Navigate callbacks open goal detail screens with the goal type as an
 * intent extra.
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
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ResourcesGoalController;
import com.selritra.mobile.diabetes.views.listeners.IResourcesGoalView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.goal.BodyCompositionGaolMyProgressActivity;
import com.selritra.platform.android.ui.goal.CaloriesAndMacrosGoalsDetailsActivity;
import com.selritra.platform.android.ui.goal.LoseWeightGoalDetailsActivity;

public class ActiveGoalTabFragment extends Fragment implements IResourcesGoalView {

    private DsmApplication app;
    private ResourcesGoalController controller;
    /**
     * Placeholder shown instead of the list when there are no active goals; like recyclerView and
     * adapter it is only set in onViewCreated.
     */
    private LinearLayout noActiveGoalsView;
    private RecyclerView recyclerView;
    ResourcesActiveGoalRecyclerAdapter adapter;

    /**
     * Creates the controller with this fragment as its view and registers it under the fixed key
     * ResourcesGoalController; it has to run before onViewCreated, which hands the controller to
     * the adapter and calls it.
     */
    private void loadController() {
        controller = new ResourcesGoalController(this);
        app.registerController("ResourcesGoalController", controller);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * Activity and CM goals open the calories and macros details screen; only the goal type
     * travels as an extra, and the guid is not put into the intent in this fragment.
     */
    @Override
    public void NavigateToActivityOrCMCompletionView(int goalType, String guid) {
        Intent intent = new Intent(getContext(), CaloriesAndMacrosGoalsDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    /**
     * The sleep, Mentallwellbeing, food and drinks, Bp, Bg, weight and meal plan callbacks all
     * open the same lose-weight details screen and differ only by the goal type they pass.
     */
    @Override
    public void NavigateToSleepGoalCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToMentallwellbeingGoalCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToFoodAndDrinksCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToBpCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToBgCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToWeightCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    /**
     * Body composition has its own progress screen and uses the key INTENT_GOAL_TYPE rather than
     * INTENT_EXTRA_INTEGER_GOAL_TYPE, so that screen must read this key.
     */
    @Override
    public void NavigateToBodyCompositionGoalMyProgressView(int goalType) {
        Intent intent = new Intent(this.getContext(), BodyCompositionGaolMyProgressActivity.class);
        intent.putExtra("INTENT_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToMealPlanGoalCompletionView(int goalType, String guid) {
        Intent intent = new Intent(this.getContext(), LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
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
     * This tab only lists active goals, so completed lists passed here are ignored.
     */
    @Override
    public void SetCompletedGoals(IWDObjectList completedGoalList) {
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
                R.layout.active_goal_tab_fragment,
                container, false);

        return root;
    }


    /**
     * Depends on onViewCreated having run, since it uses the views and adapter made there. A null
     * list or a Count() of 0 shows the placeholder and hides the list without touching the
     * adapter's current data; a list with Count() 3 hides the placeholder and hands all three
     * goals to the adapter.
     */
    @Override
    public void ShowActiveGoals(IWDObjectList activeGoalList) {
        if (activeGoalList != null && activeGoalList.Count() > 0) {
            noActiveGoalsView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.UpdateData(activeGoalList);
        } else {
            noActiveGoalsView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.logActiveGoalsScreenView();
        ((DsmActivity) getActivity()).setCurrentScreen("Active_Goals");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so coming back to this tab calls OnViewLoaded
        // again; the null check skips it if no controller exists.
        if (controller != null) {
            controller.OnViewLoaded();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.active_goal_list_view);
        // The list starts visible; ShowActiveGoals later decides between it and the placeholder.
        recyclerView.setVisibility(View.VISIBLE);
        noActiveGoalsView = view.findViewById(R.id.no_active_goals_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));


        // The adapter receives the controller built in onCreate, which has already run by the time
        // the view exists.
        adapter = new ResourcesActiveGoalRecyclerAdapter(getContext(), controller);
        recyclerView.setAdapter(adapter);

        // Asks the controller to refresh the goals UI, then gives the adapter a new empty list
        // from the platform factory.
        controller.refreshGoalsUI();

        adapter.UpdateData(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList());


    }
}
