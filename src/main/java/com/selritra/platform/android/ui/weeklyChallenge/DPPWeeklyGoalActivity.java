/*
 * Shows a weekly challenge screen with two progress bars (the week overall and the course), a list
 * of challenge descriptions with completion icons, and one card each for food, exercise and
 * weight. onCreate creates a controller and registers it with the application, then inflates the
 * layout and asks the controller to load data; onResume asks it to load and update again. The
 * controller reports results through the view interface methods here, which fill in text, set the
 * progress bars and rebuild the adapter's sections. Taps on cells inside a card come back through
 * the adapter into HandleClickEvent, which forwards them to the controller by goal type. The
 * Navigate methods start the matching logging or curriculum screen when they are called.
 */
package com.selritra.platform.android.ui.weeklyChallenge;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.DPPWeeklyGoalController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.DPPWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeDetailsAndStatusModel;
import com.selritra.mobile.diabetes.views.IDPPWeeklyGoalView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.HtmlTextDisplayDialog;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.elog.ExerciseActivity;
import com.selritra.platform.android.ui.learninglibrary.CurriculumListActivity;
import com.selritra.platform.android.ui.meallogger.FoodDiaryActivity;
import com.selritra.platform.android.ui.weight.WeightEntryActivity;

import java.util.ArrayList;

/**
 * Serves as the view for DPPWeeklyGoalController and also handles taps on the close button and the
 * course panel.
 */
public class DPPWeeklyGoalActivity extends DsmActivity implements IDPPWeeklyGoalView, View.OnClickListener {
    private static final String TAG = "DPPWeeklyGoalActivity";
    private LatoButton closeButton;
    private NavigationBar navigationBar;
    private ImageView headerIcon;
    private LatoTextView courseGoalTitle, courseDescriptionText, goalValue, courseCompleteText, courseLayoutText;
    private ProgressBar weeklyProgressBar, courseProgressBar;
    /**
     * Created in onCreate before loadUI runs, because loadUI passes it to the adapter and calls
     * OnViewLoaded on it.
     */
    private DPPWeeklyGoalController controller;
    /**
     * Holds the three goal sections, and its whole list is replaced each time a model arrives.
     */
    private DPPWeeklyGoalDataAdapter adapter;
    private IIntStringDictionary weightLabels;
    private IIntStringDictionary foodLabels;
    private IIntStringDictionary exerciseLabels;
    private TextView dateText;
    private LinearLayout detailsLayout;


    /**
     * Registers the controller with the application under a fixed string key.
     */
    private void loadController() {
        controller = new DPPWeeklyGoalController(this);
        mDsmApplication.registerController("DPPWeeklyGoalController", controller);
    }

    /**
     * Must run after loadController, because the adapter is built with the controller and the last
     * step calls OnViewLoaded, which writes into the views found here.
     */
    private void loadUI() {
        setContentView(R.layout.activity_dpp_weekly_goal);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.setTitle(getResources().getString(R.string.WEEKLY_CHALLENGE_HEADING));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setOnClickListener(v -> onBackButtonClick(v));
        // Dimension resources are cast to whole pixels, and the text size is then applied with
        // COMPLEX_UNIT_PX so it is not scaled again.
        int gnbTitleWidth = (int) getResources().getDimension(R.dimen.global_header_title_width);
        int gnbTitleMargin = (int) getResources().getDimension(R.dimen.global_default_margin_8px);
        int gnbTitleTextSize = (int) getResources().getDimension(R.dimen.global_default_textSize_32px);
        Typeface gnbTitleFont = TypefaceCache.get(getAssets(), 6);
        // The title gets a fixed width, is centred in the bar with equal start and end margins,
        // and is held to one line that is cut off with an ellipsis at the end.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gnbTitleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params.setMarginStart(gnbTitleMargin);
        params.setMarginEnd(gnbTitleMargin);
        navigationBar.mGnbTitle.setGravity(Gravity.CENTER);
        navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
        navigationBar.mGnbTitle.setMaxLines(1);
        navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        navigationBar.mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gnbTitleTextSize);
        navigationBar.mGnbTitle.setTypeface(gnbTitleFont);
        navigationBar.mGnbTitle.setLayoutParams(params);

        RelativeLayout courseLayout = findViewById(R.id.course_layout);
        goalValue = findViewById(R.id.goal_value);
        LatoTextView courseGoalTitle = findViewById(R.id.course_goal_title);
        courseCompleteText = findViewById(R.id.course_goal_complete_text);
        courseProgressBar = findViewById(R.id.course_progress_bar);
        LatoButton closeButton = findViewById(R.id.weekly_goal_close_button);
        weeklyProgressBar = findViewById(R.id.progress_bar);
        RecyclerView weeklyRV = findViewById(R.id.weekly_goal_recycler_view);
        adapter = new DPPWeeklyGoalDataAdapter(controller, this);
        weeklyRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        weeklyRV.setAdapter(adapter);
        dateText = findViewById(R.id.weekly_challenge_date_text);
        detailsLayout = findViewById(R.id.weekly_challenge_details_text);
        // The course title string is parsed as HTML in compact mode, so any tags in the resource
        // are rendered rather than shown as text.
        courseGoalTitle.setText(Html.fromHtml(getResources().getString(R.string.week_goal_course), Html.FROM_HTML_MODE_COMPACT));
        closeButton.setOnClickListener(this);
        courseLayout.setOnClickListener(this);
        // Asks for the first data load only after every view and the adapter exist.
        controller.OnViewLoaded();

    }

    private void onBackButtonClick(View v){
        onBackPressed();
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    /**
     * Receives a cell position within one goal card from the adapter. Positions 0 and 1 both
     * become index 0, and larger positions drop by one (position 3 becomes index 2). The goal type
     * then chooses which controller handler gets the index.
     */
    public void HandleClickEvent(int position, DppWeeklyGoalSectionDataModel.GoalType goalType) {
        RemoteLogger.i(TAG, "position: " + position + " and goalType: " + goalType);
        switch (goalType) {
            case Food:
                controller.onFoodButtonClick(position != 0 ? position - 1 : 0);
                break;
            case Exercise:
                controller.onExerciseButtonClick(position != 0 ? position - 1 : 0);
                break;
            case Weight:
                controller.onWeightButtonClick(position != 0 ? position - 1 : 0);
                break;
        }
    }

    @Override
    public void NavigateToActivityEntry(IDateTime dateTime) {
        // Opens the exercise logger with the new-entry flag set.
        Intent launchActivityLogger = new Intent(this, ExerciseActivity.class);
        launchActivityLogger.putExtra("IS_NEW_ENTRY", true);
        startActivity(launchActivityLogger);
    }

    @Override
    public void NavigateToCurriculumPage(String CurriculumId) {
        Intent launchLibrary = new Intent(this, CurriculumListActivity.class);
        launchLibrary.putExtra("INTENT_EXTRA_CURRICULUM_ID", CurriculumId);
        startActivity(launchLibrary);
    }

    @Override
    public void NavigateToFoodDiaryEntry(IDateTime dateTime) {
        // The date is sent as milliseconds under SelectedDate only when it is not null. Otherwise
        // the food diary opens without that extra.
        Intent launchFoodDiaryMeal = new Intent(this, FoodDiaryActivity.class);
        if (dateTime != null)
            launchFoodDiaryMeal.putExtra("SelectedDate", dateTime.GetTimeInMilliseconds());
        launchFoodDiaryMeal.putExtra("IS_NEW_ENTRY", true);
        startActivity(launchFoodDiaryMeal);
    }

    @Override
    public void NavigateToWeightEntry(IDateTime dateTime) {
        Intent launchWeightTracker = new Intent(this, WeightEntryActivity.class);
        launchWeightTracker.putExtra("IS_NEW_ENTRY", true);
        startActivity(launchWeightTracker);
    }

    @Override
    public void OnDestroy() {

    }


    @Override
    public void SetWeeklyChallengeDateText(String date) {
        // Relies on loadUI having found dateText first.
        dateText.setText(date);
    }

    @Override
    public void SetWeeklyChallengeDescription(IWDObjectList list) {

        // Removes the old rows first so that repeated calls do not stack duplicate rows.
        detailsLayout.removeAllViews();
        int drawSize = (int) getResources().getDimension(R.dimen.global_default_textSize_30px);
        // Every item is cast to WeeklyChallengeDetailsAndStatusModel, so any other type in the
        // list throws ClassCastException.
        for (int i = 0; i < list.Count(); i++) {
            WeeklyChallengeDetailsAndStatusModel model = (WeeklyChallengeDetailsAndStatusModel) list.GetItem(i);
            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams listItemParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            listItemParams.setMargins(0,(int) getResources().getDimension(R.dimen.global_default_margin_quarter), 0,0);
            layout.setLayoutParams(listItemParams);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            // Each row's view id is its index in the list.
            layout.setId(i);
            LatoTextView textView = new LatoTextView(this);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            viewParams.setMarginStart((int) getResources().getDimension(R.dimen.global_default_margin_half));
            textView.setLayoutParams(viewParams);
            textView.setText(model.mDescription);
            textView.setTextColor(getColor(R.color.global_default_text_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.weekly_challenge_text_size));
            textView.setTypeface(TypefaceCache.get(getAssets(), 4));
            textView.setPadding(0,0,0,6);
            ImageView icon = new ImageView(this);
            // The icon is square, with both sides taken from a text-size dimension read once
            // before the loop.
            LinearLayout.LayoutParams drawParams = new LinearLayout.LayoutParams(drawSize, drawSize);
            icon.setLayoutParams(drawParams);
            // A completed challenge gets the selected icon and an open one gets the unselected
            // icon.
            if (model.mIsChallengeCompleted)
                icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_icon_add_selected));
            else
                icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_icon_add_unselected));
            // The icon is added before the text, so it sits at the start of the row.
            layout.addView(icon);
            layout.addView(textView);
            detailsLayout.addView(layout);
        }
    }

    @Override
    public void SetWeeklyGoalPercentageText(String goalPercentageText) {
        // The doubled percent sign is a literal, so an input of "40" shows as "40%".
        goalValue.setText(String.format("%s%%", goalPercentageText));
    }

    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes) {
        showDialog(dialogAttributes, PopUpDialog.class);
    }

    @Override
    public void UpdateWeeklyGoalView(DPPWeeklyGoalModel weeklyGoalModel) {
        adapter.UpdateDataSet(buildSections(weeklyGoalModel));
    }

    public void loadContextLazilyToSolveXMLPreviewForNavigationBar() {
        mDsmApplication = DsmApplication.getInstance();
    }

    /**
     * Starts the dialog activity from whichever activity the application reports as current, with
     * the attributes sent as a Parcelable extra. The attributes object must implement Parcelable
     * or the cast throws.
     */
    private void showDialog(IDialogAttributes dialogAttributes, Class<? extends HtmlTextDisplayDialog> handler)
    {
        // Refreshes mDsmApplication from the application singleton before it is used.
        loadContextLazilyToSolveXMLPreviewForNavigationBar();

        Intent prrActivity = new Intent(mDsmApplication.getCurrentActivity(), handler);
        prrActivity.putExtra("DialogAttributes", (Parcelable) dialogAttributes);

        mDsmApplication.getCurrentActivity().startActivity(prrActivity);
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        // The close button finishes the screen, and a tap on the course panel is passed to the
        // controller.
        if (v.getId() == R.id.weekly_goal_close_button)
            finish();
        else if (v.getId() == R.id.course_layout)
            controller.onCourseTabClick();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the SQL environment has been lost, the screen closes before any controller or view
        // is created.
        if (mIsSqlEnvironmentLost) {
            finish();
        }   else {
            loadController();
            loadUI();
        }
    }

    /**
     * Runs on every resume, including the first one after onCreate, when loadUI has already called
     * OnViewLoaded once.
     */
    @Override
    public void onResume() {
        super.onResume();
        controller.OnViewLoaded();
        controller.OnViewUpdate();
    }

    @Override
    public void setCourseCompletionProgressLabel(int percentage) {
        // The percentage fills the format argument of the string resource. The bar's maximum is
        // fixed at 100 so the value reads directly as a percent; for example, 45 fills 45 of 100.
        String completeText = getResources().getString(R.string.total_week_goal_complete_value, percentage);
        courseCompleteText.setText(completeText);
        courseProgressBar.setMax(100);
        courseProgressBar.setProgress(percentage);
    }

    @Override
    public void setExerciseCompletionProgressLabel(int progress) {

    }

    @Override
    public void setExerciseData(IIntList calories) {

    }

    @Override
    public void setFoodCompletionProgressLabel(long foodTotalCalories) {

    }

    @Override
    public void setFoodData(IIntList mealItemMissingList) {

    }

    @Override
    public void setWeeklyCompletionProgress(int percentage) {
        // Same fixed scale of 100 as the course bar, so the percentage is used as given.
        weeklyProgressBar.setMax(100);
        weeklyProgressBar.setProgress(percentage);
    }

    @Override
    public void setWeeklyGoalViewData(DPPWeeklyGoalModel model) {
        // Rebuilds all three sections, just as UpdateWeeklyGoalView does.
        adapter.UpdateDataSet(buildSections(model));
    }

    /**
     * Builds the cards in a fixed order: food, exercise, then weight. That order sets the adapter
     * position of each card. Each section holds the whole model, its own completed value from the
     * model's total percentage for that type, and resource ids for its icon, title and unit.
     */
    private ArrayList<DppWeeklyGoalSectionDataModel> buildSections(final DPPWeeklyGoalModel model) {
        final ArrayList<DppWeeklyGoalSectionDataModel> sections = new ArrayList<>();

        final DppWeeklyGoalSectionDataModel foodSection = new DppWeeklyGoalSectionDataModel();
        foodSection.setGoalType(DppWeeklyGoalSectionDataModel.GoalType.Food);
        foodSection.setHeaderIcon(R.drawable.home_card_food_dpp);
        foodSection.setHeaderTitle(R.string.week_goal_food);
        foodSection.setHeaderUnit(R.string.week_goal_food_unit);
        foodSection.setCompletedValue(model.totalFoodPercentage);
        foodSection.setData(model);
        foodSection.setDataList(foodSection);
        sections.add(foodSection);

        final DppWeeklyGoalSectionDataModel exerciseSection = new DppWeeklyGoalSectionDataModel();
        exerciseSection.setGoalType(DppWeeklyGoalSectionDataModel.GoalType.Exercise);
        exerciseSection.setHeaderIcon(R.drawable.home_card_activity_dpp);
        exerciseSection.setHeaderTitle(R.string.week_goal_exercise);
        exerciseSection.setHeaderUnit(R.string.week_goal_exercise_unit);
        exerciseSection.setCompletedValue(model.totalActivityPercentage);
        exerciseSection.setData(model);
        exerciseSection.setDataList(exerciseSection);
        sections.add(exerciseSection);

        final DppWeeklyGoalSectionDataModel weightSection = new DppWeeklyGoalSectionDataModel();
        weightSection.setGoalType(DppWeeklyGoalSectionDataModel.GoalType.Weight);
        weightSection.setHeaderIcon(R.drawable.home_card_weight_dpp);
        weightSection.setHeaderTitle(R.string.week_goal_weight);
        weightSection.setHeaderUnit(R.string.week_goal_weight_unit);
        weightSection.setCompletedValue(model.totalWeightPercentage);
        weightSection.setData(model);
        weightSection.setDataList(weightSection);
        sections.add(weightSection);

        return sections;
    }


    @Override
    public void setWeightCompletionProgressLabel(int completionPercentage) {

    }

    @Override
    public void setWeightData(IIntList weightDots) {

    }

    @Override
    public void showExerciseProgressView(DPPWeeklyGoalModel model) {

    }

    @Override
    public void showFoodProgressView(DPPWeeklyGoalModel model) {

    }

    @Override
    public void showWeightProgressView(DPPWeeklyGoalModel model) {

    }


}
