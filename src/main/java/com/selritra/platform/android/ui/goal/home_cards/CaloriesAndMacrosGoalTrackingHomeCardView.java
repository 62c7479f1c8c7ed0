/*
 * Builds a home-screen card that shows the calorie and macronutrient goal as one circular progress
 * row per nutrient, or a completion message. The constructor inflates the card layout, binds its
 * child views, attaches it, creates and registers a controller, and then calls OnViewLoaded on
 * that controller. The card implements the controller's view interface: ShowTrackingProgressView
 * and ShowCompletionView fill in the card, and NavigateToCalorieAndMacroGoalDetailsView opens the
 * details screen. Taps on the card or on the completion area go to the controller's onCardClick.
 * OnDestroy drops the controller and unregisters it under the same key used at registration.
 */
package com.selritra.platform.android.ui.goal.home_cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CaloriesAndMacrosHomeTrackingController;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosHomeTrackerModel;
import com.selritra.mobile.diabetes.viewmodel.goal.NutrientItemViewModel;
import com.selritra.mobile.diabetes.views.ICaloriesAndMacrosHomeCardTrackingView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.goal.CaloriesAndMacrosGoalsDetailsActivity;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CaloriesAndMacrosGoalTrackingHomeCardView
        extends RelativeLayout
        implements ICaloriesAndMacrosHomeCardTrackingView {
    private final Activity activity;
    LinearLayout nutrientContainer;
    private DsmApplication application;
    public CaloriesAndMacrosHomeTrackingController controller;
    private TextView dateText;
    private CaloriesAndMacrosHomeTrackerModel trackerModel;
    private TextView titleText;
    private View completionLayout;
    private PatientGoalDetailDTO goalDetail;

    public static final String TAG = "CaloriesAndMacrosGoalTrackingHomeCardView";
    private View cardView;

    public CaloriesAndMacrosGoalTrackingHomeCardView(Context context, PatientGoalDetailDTO goalDetail) {
        super(context);
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // later used to inflate nutrient rows and to start the details screen.
        activity = (Activity) context;
        application = DsmApplication.getInstance();
        this.goalDetail = goalDetail;
        cardView = View.inflate(context, R.layout.home_calories_macros_progress_card_view, null);
        // Views are bound before the controller exists, so any show callback fired by OnViewLoaded
        // finds titleText, dateText, nutrientContainer and completionLayout already set.
        bindViews(cardView);
        addView(cardView);
        initController();
        cardView.setOnClickListener(view -> onCardClicked(view));
        // Runs last, after views are bound and the controller is created, because the controller
        // may call back into this view straight away.
        controller.OnViewLoaded();

    }

    /**
     * Parses a month/day label in English and rewrites it with the day first and the full month
     * name, so "03/07" becomes "07 March". If the input does not parse, the stack trace is printed
     * and an empty string is returned.
     */
    private String formatDateLabel(String date) {
        SimpleDateFormat sdfInput = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        SimpleDateFormat sdfOutput = new SimpleDateFormat("dd MMMM", Locale.ENGLISH);
        Date result = null;
        try {
            result = sdfInput.parse(date);
            Objects.requireNonNull(result);
            return sdfOutput.format(result);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void onCompletionClicked(View view) {
        controller.onCardClick();
    }

    private void onCardClicked(View view) {
        controller.onCardClick();
    }

    private void initController() {
        controller =
                new CaloriesAndMacrosHomeTrackingController(this, goalDetail);
        // The key must match the one passed to removeController in OnDestroy, or the registration
        // is never cleared.
        application.registerController("WeighGoalHomeTrackingController", controller);
    }

    private void bindViews(View view) {
        titleText = view.findViewById(R.id.calories_and_macros_text_view);
        nutrientContainer = view.findViewById(R.id.llparentview);
        dateText = view.findViewById(R.id.tv_current_date);
        completionLayout = view.findViewById(R.id.weight_goal_completion_layout);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void NavigateToCalorieAndMacroGoalDetailsView() {
        Intent intent = new Intent(activity, CaloriesAndMacrosGoalsDetailsActivity.class);
        // The details screen receives a fixed integer goal type under this extra key rather than a
        // value taken from goalDetail.
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", 5);
        activity.startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        // With no application instance nothing is torn down, and the controller reference is also
        // kept.
        if (application == null) return;
        controller = null;
        application.removeController("WeighGoalHomeTrackingController");
    }

    @Override
    public void ShowCompletionView() {
        // Only the completion layout's visibility changes here; the progress content stays as it
        // was, and a tap on the completion area goes to the same controller handler as a card tap.
        completionLayout.setVisibility(View.VISIBLE);
        ((TextView) completionLayout.findViewById(R.id.tv_goal_completion_message))
                .setText(getResources().getString(R.string.calories_and_macros_goal_completion_message));
        completionLayout.setOnClickListener(view -> onCompletionClicked(view));
    }

    @Override
    public void ShowTrackingProgressView(CaloriesAndMacrosHomeTrackerModel trackerModel) {
        this.trackerModel = trackerModel;
        titleText.setText(trackerModel.title);
        titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.calculator_light, 0, 0, 0);
        dateText.setText(this.trackerModel.dateLabel);
        // Adds one inflated row per nutrient item to nutrientContainer without removing rows
        // already in it, so each call appends a full new set.
        for (int i = 0; i < trackerModel.mNutrientItem.Count(); i++) {

            NutrientItemViewModel nutrientItemViewModel = (NutrientItemViewModel) trackerModel.mNutrientItem.GetItem(i);
            // Inflated against the container with attachToRoot false, so the row gets the
            // container's layout params but is only added by the addView call at the end of the
            // loop.
            View ProgressBarView = activity.getLayoutInflater().inflate(R.layout.home_item_progress_indicators, nutrientContainer, false);
            // Each row is tagged with its position in the nutrient list.
            ProgressBarView.setTag(i);
            TextView nutrientName = ProgressBarView.findViewById(R.id.nutrient_name_text);
            CircularProgressIndicator nutrientProgressBar = ProgressBarView.findViewById(R.id.daily_nutrient_progress_bar);
            TextView averageNutrientInGrams = ProgressBarView.findViewById(R.id.calories_utilised_text);
            TextView totalNutrient = ProgressBarView.findViewById(R.id.total_nutrient_text);
            nutrientName.setText(nutrientItemViewModel.getNutrientName());
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything it cannot parse.
            nutrientProgressBar.setIndicatorColor(Color.parseColor(nutrientItemViewModel.getNutrientIndicatorColor()));
            nutrientProgressBar.setMax(nutrientItemViewModel.getTargetNutrient());
            // The ring fills by average over target: a target of 200 with an average of 150 draws
            // three quarters of the circle.
            nutrientProgressBar.setProgress(nutrientItemViewModel.getAverageNutrientInGrams());
            averageNutrientInGrams.setText(String.valueOf(nutrientItemViewModel.getAverageNutrientInGrams()));
            totalNutrient.setText(nutrientItemViewModel.getNutrientProgressText());
            nutrientContainer.addView(ProgressBarView);
        }
        // The visible date keeps the short label, while screen readers get the long form from
        // formatDateLabel, or an empty string if that label did not parse.
        String formatedDate = formatDateLabel(this.trackerModel.dateLabel);
        AccessibilityHandler.setAccessibilityTextForTextView(dateText, formatedDate);
    }
}
