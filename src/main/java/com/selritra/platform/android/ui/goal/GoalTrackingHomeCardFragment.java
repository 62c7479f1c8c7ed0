/*
 * Acts as the goal-tracking home card. The constructor creates a HomeCardGoalTrackingController,
 * registers it in DsmApplication under its TAG and calls OnViewLoaded. The controller then pushes
 * the goal list into ShowCardListByItsId, which rebuilds the stack of cards on every push,
 * choosing each card view by its GoalType. OnDestroy unregisters the controller under the same
 * TAG, which this view also returns as its class name.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ChooseAGoalController;
import com.selritra.mobile.diabetes.controllers.HomeCardGoalTrackingController;
import com.selritra.mobile.diabetes.controllers.HomeTaskListController;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.views.IHomeCardGoalTrackingView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.goal.home_cards.BGAndBPGoalTrackingHomeCardView;
import com.selritra.platform.android.ui.goal.home_cards.BodyCompositionHomeCardView;
import com.selritra.platform.android.ui.goal.home_cards.CaloriesAndMacrosGoalTrackingHomeCardView;
import com.selritra.platform.android.ui.goal.home_cards.MealPlanGoalTrackingHomeCardView;
import com.selritra.platform.android.ui.goal.home_cards.MentalWellbeingGoalTrackingHomeCardView;
import com.selritra.platform.android.ui.goal.home_cards.WeightGoalTrackingHomeCardView;

/**
 * Home card with one tracking card per goal the user has, stacked in the order the controller
 * gives. An entry with no goal type (added while the user may still set more goals) becomes a
 * "Choose a goal" link that opens the goal picker.
 */
public class GoalTrackingHomeCardFragment extends LinearLayout implements IHomeCardGoalTrackingView {

    private final DsmApplication mApplication;
    private HomeCardGoalTrackingController mController;

    public GoalTrackingHomeCardFragment(Context context, int layoutMode, HomeTaskListController taskListController) {
        super(context);
        setOrientation(VERTICAL);
        mApplication = DsmApplication.getInstance();
        mController = new HomeCardGoalTrackingController(this);
        // The controller is registered before OnViewLoaded, so it can already be found by its TAG
        // while it loads.
        mApplication.registerController(HomeCardGoalTrackingController.TAG, mController);
        mController.OnViewLoaded();
    }

    @Override
    public void ShowCardListByItsId(IWDObjectList modelList) {
        // The old cards are removed first, so each push replaces the stack instead of adding to
        // it. An empty list leaves the card with no children.
        removeAllViews();
        for (int i = 0; i < modelList.Count(); i++) {
            // Every list item is cast to PatientGoalDetailDTO. An item of any other type would
            // throw a ClassCastException here.
            addView(createCard((PatientGoalDetailDTO) modelList.GetItem(i)));
        }
    }

    private View createCard(PatientGoalDetailDTO goal) {
        Context context = getContext();
        // Several goal types share one card view. For example, GoalType 15 gets a
        // BodyCompositionHomeCardView and GoalType 8 a MentalWellbeingGoalTrackingHomeCardView.
        // Any value not listed, such as 3, falls to the BG and BP card.
        switch (goal.GoalType) {
            case 4:
                return new WeightGoalTrackingHomeCardView(context, goal);
            case 5:
                return new CaloriesAndMacrosGoalTrackingHomeCardView(context, goal);
            case 7:
            case 8:
                return new MentalWellbeingGoalTrackingHomeCardView(context, goal);
            case 11:
                return new MealPlanGoalTrackingHomeCardView(context, goal);
            case 14:
            case 15:
            case 16:
                return new BodyCompositionHomeCardView(context, goal);
            // Type 0 builds a plain link, and the goal DTO is not passed on.
            case 0:
                return createChooseAGoalLink(context);
            default:
                // BG, BP, lose weight, activity, food and drinks, sleep and PAP goals
                return new BGAndBPGoalTrackingHomeCardView(context, goal);
        }
    }

    private View createChooseAGoalLink(Context context) {
        TextView link = new TextView(context);
        link.setText(R.string.Choose_a_Goal);
        link.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChooseAGoalActivity.class);
            // The launch mode tells the goal picker it was opened from the home card.
            // GoalSettingSuccessActivity opens the same picker with its save-success mode instead.
            intent.putExtra("LAUNCH_MODE", ChooseAGoalController.LAUNCH_MODE_HOME_SCREEN_CARD);
            context.startActivity(intent);
        });
        return link;
    }

    @Override
    public String GetClassName() {
        // Returning the controller's TAG ties this view's name to the key the controller is
        // registered under.
        return HomeCardGoalTrackingController.TAG;
    }

    @Override
    public Presenter GetPresenter() {
        return mController;
    }

    @Override
    public void OnDestroy() {
        // The controller is removed under the key it was registered with. After this, GetPresenter
        // returns null.
        mApplication.removeController(HomeCardGoalTrackingController.TAG);
        mController = null;
    }
}
