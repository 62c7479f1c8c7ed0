package com.selritra.platform.android.ui.goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ChooseAGoalController;
import com.selritra.mobile.diabetes.controllers.GoalSettingSuccessController;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.views.IGoalSettingSuccessView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.journey.guidedjourney.MyJourneyWeekDetailActivity;
import com.selritra.platform.android.util.WebUtils;

/**
 * Shown once a goal is saved: what the user will do, the summary of the goal just set and an OK
 * button that leads on to a related goal, the journey week or home. A meal plan goal also offers
 * a preview of its meals. The goal type comes in the "GoalType" extra.
 */
public class GoalSettingSuccessActivity extends DsmActivity implements IGoalSettingSuccessView {

	public static final String INTENT_EXTRA_INTEGER_GOAL_TYPE = "GoalType";
	private NavigationBar header;
	private TextView descriptionTextView;
	private TextView youWillTextView;
	private TextView summaryTitleTextView;
	private TextView summaryTextView;
	private TextView previewMealsTextView;
	private Button okButton;
	private GoalSettingSuccessController controller;

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() {
		return controller;
	}

	@Override
	public void OnDestroy() {
		descriptionTextView = null;
		youWillTextView = null;
		summaryTitleTextView = null;
		summaryTextView = null;
		previewMealsTextView = null;
		okButton = null;
	}

	@Override
	public void ShowSuccessDescriptionContent(String successViewDescription) {
		descriptionTextView.setText(WebUtils.fromHtml(successViewDescription));
	}

	@Override
	public void ShowYouWillView(String youWillJSONString) {
		youWillTextView.setText(WebUtils.fromHtml(youWillJSONString));
	}

	@Override
	public void NavigateToPreviewMealView(PatientGoalDetailDTO goalDetailDto) {
		Intent intent = new Intent(this, MealPlanGoalPreviewMealsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("GoalDto", goalDetailDto);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * True while a journey week screen has its controller registered, so the goal was set from a
	 * journey.
	 */
	@Override
	public boolean IsMyJourneyFlow() {
		return mDsmApplication != null && mDsmApplication.getController("MyJourneyWeekDetailController") != null;
	}

	@Override
	public void ShowWeightGoalSummaryView(String weightGoalDescription) {
		showSummary(null, weightGoalDescription);
	}

	@Override
	public void ShowBodyCompositionSummaryView(String bodyGoalDescription) {
		showSummary(null, bodyGoalDescription);
	}

	/**
	 * The presenter passes the calorie, carb, protein and fat summaries in this order.
	 */
	@Override
	public void ShowCaloriesMacrosSummaryView(String carbs, String carbsDescription, String calories, String caloriesDescription) {
		showSummary(null, carbs + "<br/>" + carbsDescription + "<br/>" + calories + "<br/>" + caloriesDescription);
	}

	/**
	 * The presenter passes the habits text first and their heading second.
	 */
	@Override
	public void ShowBGOrBPSummaryView(String title, String description) {
		showSummary(description, title);
	}

	@Override
	public void NavigateToHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Opens the goal picker with the goals related to the one just saved.
	 */
	@Override
	public void NavigateToRelatedGoalView(int nextGoalId, int weight) {
		Intent intent = new Intent(this, ChooseAGoalActivity.class);
		intent.putExtra("LAUNCH_MODE", ChooseAGoalController.LAUNCH_MODE_GOAL_SAVE_SUCCESS);
		intent.putExtra(ChooseAGoalActivity.INTENT_EXTRA_INTEGER_GOAL_TYPE, nextGoalId);
		startActivity(intent);
		finish();
	}

	@Override
	public void NavigateToMyjourneyView() {
		Intent intent = new Intent(this, MyJourneyWeekDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mIsSqlEnvironmentLost) {
			finish();
			return;
		}
		mDsmApplication = DsmApplication.getInstance();
		int goalType = getIntent().getIntExtra(INTENT_EXTRA_INTEGER_GOAL_TYPE, 0);
		controller = new GoalSettingSuccessController(this, goalType);
		loadView(goalType);
	}

	@Override
	protected void onDestroy() {
		OnDestroy();
		super.onDestroy();
	}

	private void showSummary(String title, String summary) {
		summaryTitleTextView.setVisibility(title == null ? View.GONE : View.VISIBLE);
		if (title != null) {
			summaryTitleTextView.setText(title);
		}
		summaryTextView.setVisibility(View.VISIBLE);
		summaryTextView.setText(WebUtils.fromHtml(summary));
	}

	private void loadView(int goalType) {
		setContentView(R.layout.activity_goal_setting_success);
		header = findViewById(R.id.global_app_header);
		header.SetToolBarAndStatusBarColor(this);
		descriptionTextView = findViewById(R.id.goal_setting_success_description_text_view);
		youWillTextView = findViewById(R.id.goal_setting_success_you_will_text_view);
		summaryTitleTextView = findViewById(R.id.goal_setting_success_summary_title_text_view);
		summaryTextView = findViewById(R.id.goal_setting_success_summary_text_view);
		previewMealsTextView = findViewById(R.id.goal_setting_success_preview_meals_text_view);
		okButton = findViewById(R.id.goal_setting_success_ok_button);
		summaryTitleTextView.setVisibility(View.GONE);
		summaryTextView.setVisibility(View.GONE);
		// Only a meal plan goal (type 11) has meals to preview.
		previewMealsTextView.setVisibility(goalType == 11 ? View.VISIBLE : View.GONE);
		previewMealsTextView.setOnClickListener(v -> controller.OnMealPlanPreviewClick());
		okButton.setOnClickListener(v -> controller.OnOkButtonClick());
		controller.OnViewLoaded();
	}
}
