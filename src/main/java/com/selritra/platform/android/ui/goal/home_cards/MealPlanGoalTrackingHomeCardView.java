/*
 * Builds a home-screen card for a meal plan goal that shows either a breakfast, lunch and dinner
 * status row, a link to preview meals, or a completion message. The constructor creates and
 * registers the controller first, then inflates and binds the layout, and binding ends by calling
 * the controller's OnViewLoaded. The card implements the controller's view interface:
 * ShowMealPlanDataView and ShowCompletionView fill in the card, and the three Navigate methods
 * start the goal details, meal preview and recipe screens. Taps are forwarded to OnCardClick,
 * OnMealItemClick or OnPreviewMealsClick. OnDestroy drops the controller and unregisters it under
 * the key used at registration.
 */
package com.selritra.platform.android.ui.goal.home_cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MealPlanGoalTrackingHomeController;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.HomeMealPlanDayItemModel;
import com.selritra.mobile.diabetes.viewmodel.goal.HomeMealPlanModel;
import com.selritra.mobile.diabetes.views.IMealPlanGoalTrackingHomeCardView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.goal.LoseWeightGoalDetailsActivity;
import com.selritra.platform.android.ui.goal.MealPlanGoalPreviewMealsActivity;
import com.selritra.platform.android.ui.learninglibrary.RecipeActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.DateUtils;
import com.selritra.platform.android.util.UIUtils;

public class MealPlanGoalTrackingHomeCardView extends RelativeLayout implements IMealPlanGoalTrackingHomeCardView {
    private final Activity activity;
    private TextView dateText;
    private final PatientGoalDetailDTO goalDetail;
    private RelativeLayout dataLayout;

    private View completionLayout;

    private MealPlanGoalTrackingHomeController controller;

    private final DsmApplication application;

    private TextView mealTypeText;
    private TextView durationText;
    private TextView previewMealsText;
    private LinearLayout mealItemsLayout;

    public MealPlanGoalTrackingHomeCardView(Context context, PatientGoalDetailDTO goalDetail) {
        super(context);
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // used to start every screen this card opens and to resolve theme colors.
        activity = (Activity) context;
        application = DsmApplication.getInstance();
        this.goalDetail = goalDetail;
        // Must run before bindViews, because bindViews calls controller.OnViewLoaded and would
        // throw NullPointerException on a null controller.
        initController();

        // Inflated with no parent, so layout_ attributes on the XML root are ignored and addView
        // gives the card this RelativeLayout's default layout params.
        View cardView = inflate(context, R.layout.mealplan_goal_home_card, null);
        bindViews(cardView);
        // The card is attached only after bindViews, so show callbacks triggered by OnViewLoaded
        // run before attachment; they touch only the bound child views.
        addView(cardView);
    }

    /**
     * A tap on the completion area and a tap on the data area both reach the same controller
     * handler.
     */
    private void onCompletionClicked(View view) {
        controller.OnCardClick();
    }

    private void onCardClicked(View view) {
        controller.OnCardClick();

    }

    /**
     * Each of the six meal handlers, icon or text, forwards the same three fields of its meal's
     * model, so a tap on the icon and a tap on the text behave the same.
     */
    private void onBreakfastIconClicked(HomeMealPlanDayItemModel model, View view) {
        controller.OnMealItemClick(model.MealPlanGoalDateTimeInMillis, model.ActivityTypeId, model.ContentId);
    }

    private void onBreakfastTextClicked(HomeMealPlanDayItemModel model, View view) {
        controller.OnMealItemClick(model.MealPlanGoalDateTimeInMillis, model.ActivityTypeId, model.ContentId);
    }

    private void onLunchIconClicked(HomeMealPlanDayItemModel model, View view) {
        controller.OnMealItemClick(model.MealPlanGoalDateTimeInMillis, model.ActivityTypeId, model.ContentId);
    }

    private void onLunchTextClicked(HomeMealPlanDayItemModel model, View view) {
        controller.OnMealItemClick(model.MealPlanGoalDateTimeInMillis, model.ActivityTypeId, model.ContentId);
    }

    private void onDinnerIconClicked(HomeMealPlanDayItemModel model, View view) {
        controller.OnMealItemClick(model.MealPlanGoalDateTimeInMillis, model.ActivityTypeId, model.ContentId);
    }

    private void onDinnerTextClicked(HomeMealPlanDayItemModel model, View view) {
        controller.OnMealItemClick(model.MealPlanGoalDateTimeInMillis, model.ActivityTypeId, model.ContentId);
    }

    private void onPreviewMealsClicked(View view) {
        controller.OnPreviewMealsClick();
    }

    private void initController() {
        controller = new MealPlanGoalTrackingHomeController(this, goalDetail);
        // The key must match the one passed to removeController in OnDestroy, or the registration
        // is never cleared.
        application.registerController("WeighGoalHomeTrackingController", controller);
    }

    private void bindViews(View view) {

        dataLayout = view.findViewById(R.id.mealplan_goal_data_layout);
        dateText = view.findViewById(R.id.mealplan_date);
        mealTypeText = view.findViewById(R.id.tv_style);
        durationText = view.findViewById(R.id.tv_date);
        completionLayout = view.findViewById(R.id.weight_goal_completion_layout);
        previewMealsText = view.findViewById(R.id.preview_meals);

        // The card starts in its data state with completion hidden; ShowCompletionView later swaps
        // the two.
        dataLayout.setVisibility(VISIBLE);
        completionLayout.setVisibility(GONE);
        // mealItemsLayout is bound before OnViewLoaded runs because ShowMealPlanDataView may look
        // up the meal rows inside it.
        mealItemsLayout = view.findViewById(R.id.mealplan_day_item_layout);

        // Start the flow for present goal
        controller.OnViewLoaded();
    }


    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public void NavigateToGoalDetailsView(int typeId) {
        // Unlike the calories card, the goal type comes from the controller, and the screen opened
        // is LoseWeightGoalDetailsActivity.
        Intent intent = new Intent(activity, LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", typeId);
        activity.startActivity(intent);
    }

    @Override
    public void NavigateToPreviewMealsView(PatientGoalDetailDTO patientGoalDetailDTO) {
        Intent intent = new Intent(activity, MealPlanGoalPreviewMealsActivity.class);
        Bundle bundle = new Bundle();
        // The whole goal DTO travels as a Serializable extra under "GoalDto" inside a bundle.
        bundle.putSerializable("GoalDto", patientGoalDetailDTO);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void NavigateToRecipeView(long timeInMillies, int activityTypeId, String contentId, int launchMode) {
        // The recipe screen receives the content id, activity type and launch mode; the time
        // argument is not added to the intent.
        Intent intent = new Intent(activity, RecipeActivity.class);
        intent.putExtra("ItemId", contentId);
        intent.putExtra("activitytype", activityTypeId);
        intent.putExtra("launch_mode", launchMode);
        activity.startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        // With no application instance nothing is torn down, and the controller reference is also
        // kept.
        if (null == application) return;
        controller = null;
        application.removeController("WeighGoalHomeTrackingController");
    }

    @Override
    public void ShowCompletionView() {
        // Hides the meal plan data and shows the completion message; its click listener goes to
        // the same controller handler as a card tap.
        dataLayout.setVisibility(GONE);
        completionLayout.setVisibility(VISIBLE);
        ((TextView) completionLayout.findViewById(R.id.tv_goal_completion_message)).setText(R.string.mealplan_home_goal_completed_title);
        completionLayout.setOnClickListener(view -> onCompletionClicked(view));
    }


    @Override
    public void ShowMealPlanDataView(HomeMealPlanModel mealPlanModel) {
        durationText.setText(mealPlanModel.Duration);
        dateText.setText(mealPlanModel.MealDate);
        // The visible duration is shown as given, while screen readers get the range rewritten by
        // DateUtils.convertDateRangeMealPlan.
        AccessibilityHandler.setAccessibilityTextForTextView(durationText, DateUtils.convertDateRangeMealPlan(mealPlanModel.Duration));
        mealTypeText.setText(mealPlanModel.MealPlanType);
        // Only the data layout opens the goal; each call replaces the previous listener.
        dataLayout.setOnClickListener(view -> {
            onCardClicked(view);
        });

        // A new list is made through the platform factory and filled from the model's day list, so
        // items are read from this copy by position.
        IWDObjectList mealPlanDayItemModelList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        // The model picks the mode: when true, the three meal rows are shown and the preview link
        // is hidden; when false, only the underlined preview link is shown.
        if (mealPlanModel.toShowDateDataView) {
            previewMealsText.setVisibility(GONE);
            mealItemsLayout.setVisibility(VISIBLE);
            for (int i = 0; i < mealPlanModel.HomeMealPlanDayModelList.Count(); i++) {
                mealPlanDayItemModelList.AddItem((HomeMealPlanDayItemModel) mealPlanModel.HomeMealPlanDayModelList.GetItem(i));
            }
            //Breakfast
            ImageView breakFastIcon = (ImageView) mealItemsLayout.findViewById(R.id.home_mealplan_breakfast).findViewById(R.id.homecard_goal_icon_iv);
            LatoTextView breakFastText = (LatoTextView) mealItemsLayout.findViewById(R.id.home_mealplan_breakfast).findViewById(R.id.homecard_day_tv);
            // Items are read by fixed position, so the day list is expected to hold breakfast at
            // 0, lunch at 1 and dinner at 2.
            HomeMealPlanDayItemModel breakfastModel = (HomeMealPlanDayItemModel) mealPlanDayItemModelList.GetItem(0);
            breakFastText.setText(breakfastModel.ActivityType);
            // An entered meal gets the filled icon, the primary text color and no underline, and
            // its spoken label adds the data-entered prefix. A missing meal gets the empty icon,
            // the active color and an underline, and is announced by its name alone.
            if (breakfastModel.IsDataEntered) {
                breakFastIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mealplan_data_entered));
                breakFastText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                // Clearing with AND-NOT removes only the underline bit and keeps every other paint
                // flag, so anti-aliasing stays on; the else branch sets the same bit with OR.
                breakFastText.setPaintFlags(breakFastText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                AccessibilityHandler.setAccessibilityTextForImageView(breakFastIcon, (getContext().getString(R.string.ACD_for_Data_Entered) + getContext().getString(R.string.LBL_breakfast)));
            } else {
                breakFastIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mealplan_data_not_entered));
                breakFastText.setTextColor(UIUtils.getThemeColorInInt(activity, "activeTextColor", R.attr.activeTextColor));
                breakFastText.setPaintFlags(breakFastText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                AccessibilityHandler.setAccessibilityTextForImageView(breakFastIcon, (getContext().getString(R.string.LBL_BREAKFAST)));
            }

            // The listeners capture the model from this render, so a later call to
            // ShowMealPlanDataView replaces them with the new day's values.
            breakFastIcon.setOnClickListener(view -> onBreakfastIconClicked(breakfastModel, view));
            breakFastText.setOnClickListener(view -> onBreakfastTextClicked(breakfastModel, view));

            //Lunch
            ImageView lunchIcon = (ImageView) mealItemsLayout.findViewById(R.id.home_mealplan_lunch).findViewById(R.id.homecard_goal_icon_iv);
            LatoTextView lunchText = (LatoTextView) mealItemsLayout.findViewById(R.id.home_mealplan_lunch).findViewById(R.id.homecard_day_tv);
            // Lunch repeats the breakfast steps using the item at position 1.
            HomeMealPlanDayItemModel lunchModel = (HomeMealPlanDayItemModel) mealPlanDayItemModelList.GetItem(1);
            lunchText.setText(lunchModel.ActivityType);

            if (lunchModel.IsDataEntered) {
                lunchIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mealplan_data_entered));
                lunchText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                lunchText.setPaintFlags(lunchText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                AccessibilityHandler.setAccessibilityTextForImageView(lunchIcon, (getContext().getString(R.string.ACD_for_Data_Entered) + getContext().getString(R.string.LBL_LUNCH)));

            } else {
                lunchIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mealplan_data_not_entered));
                lunchText.setTextColor(UIUtils.getThemeColorInInt(activity, "activeTextColor", R.attr.activeTextColor));
                lunchText.setPaintFlags(lunchText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                AccessibilityHandler.setAccessibilityTextForImageView(lunchIcon, (getContext().getString(R.string.LBL_LUNCH)));

            }

            lunchIcon.setOnClickListener(view -> onLunchIconClicked(lunchModel, view));
            lunchText.setOnClickListener(view -> onLunchTextClicked(lunchModel, view));

            //Dinner
            ImageView dinnerIcon = (ImageView) mealItemsLayout.findViewById(R.id.home_mealplan_dinner).findViewById(R.id.homecard_goal_icon_iv);
            LatoTextView dinnerText = (LatoTextView) mealItemsLayout.findViewById(R.id.home_mealplan_dinner).findViewById(R.id.homecard_day_tv);
            // Dinner repeats the breakfast steps using the item at position 2.
            HomeMealPlanDayItemModel dinnerModel = (HomeMealPlanDayItemModel) mealPlanDayItemModelList.GetItem(2);
            dinnerText.setText(dinnerModel.ActivityType);
            if (dinnerModel.IsDataEntered) {
                dinnerIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mealplan_data_entered));
                dinnerText.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
                dinnerText.setPaintFlags(dinnerText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                AccessibilityHandler.setAccessibilityTextForImageView(dinnerIcon, (getContext().getString(R.string.ACD_for_Data_Entered) + getContext().getString(R.string.LBL_DINNER)));
            } else {
                dinnerIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mealplan_data_not_entered));
                dinnerText.setTextColor(UIUtils.getThemeColorInInt(activity, "activeTextColor", R.attr.activeTextColor));
                dinnerText.setPaintFlags(dinnerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                AccessibilityHandler.setAccessibilityTextForImageView(dinnerIcon, (getContext().getString(R.string.LBL_DINNER)));


            }

            dinnerIcon.setOnClickListener(view -> onDinnerIconClicked(dinnerModel, view));
            dinnerText.setOnClickListener(view -> onDinnerTextClicked(dinnerModel, view));
        } else {
            // The preview link is underlined with OR so its other paint flags stay set, and the
            // meal rows are hidden, so only the link can be tapped inside the data area.
            previewMealsText.setVisibility(VISIBLE);
            previewMealsText.setText(R.string.preview_meals);
            previewMealsText.setPaintFlags(previewMealsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            previewMealsText.setOnClickListener(view -> onPreviewMealsClicked(view));
            mealItemsLayout.setVisibility(GONE);
        }
    }
}
