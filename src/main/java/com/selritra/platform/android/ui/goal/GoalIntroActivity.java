/*
 * Creates a GoalIntroController for the goal type passed in INTENT_EXTRA_INTEGER_GOAL_TYPE,
 * inflates the intro screen and hands each tap to that controller. The controller fills the screen
 * through the IGoalIntroView setters and leaves it through the Navigate methods. onCreate builds
 * the controller before the view, since loadView attaches listeners that call it and ends with
 * OnViewLoaded.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.GoalIntroController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.views.IGoalIntroView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;

/***  This activity shows the goal intro.
 */
public class GoalIntroActivity extends DsmActivity implements IGoalIntroView {

	/**
	 * Extra key for the goal type; loadController reads it with a default of 0 when the extra is
	 * absent.
	 */
	public static final String INTENT_EXTRA_INTEGER_GOAL_TYPE = "INTENT_EXTRA_INTEGER_GOAL_TYPE";
	private NavigationBar header;
	private TextView titleTextView;
	private WebView descriptionWebView;
	private ImageView headerImageView;
	private Button nextButton;
	private LinearLayout safetySummaryLayout;
	private GoalIntroController controller;

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() {
		return controller;
	}


	@Override
	public void HideSafetySummary() {
		safetySummaryLayout.setVisibility(View.GONE);
	}

	@Override
	public void NavigateToChooseAGoalView(int goalType) {
		Intent intent = new Intent(GoalIntroActivity.this, ChooseAGoalActivity.class);
		// The goal type is sent under the LAUNCH_MODE key, not under this class's own extra key.
		intent.putExtra("LAUNCH_MODE", goalType);
		startActivity(intent);
	}

	@Override
	public void NavigateToGoalSetUpView(int goalType) {
		// Type 5 opens its own creation screen and receives no goal type; every other type goes to
		// GoalSetUpActivity with the type in that activity's extra.
		if (goalType == 5) {
			Intent intent = new Intent(GoalIntroActivity.this, CaloriesAndMacrosGoalCreationActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(GoalIntroActivity.this, GoalSetUpActivity.class);
			intent.putExtra(GoalSetUpActivity.INT_EXTRA_GOAL_TYPE, goalType);
			startActivity(intent);
		}
	}

	@Override
	public void NavigateToPreviousView() {
		finish();
	}

	@Override
	public void NavigateToSafetyAndIndicationSummeryPage(String url) {
		// mDsmApplication is assigned in onCreate only after the SQL check passes.
		mDsmApplication.OpenUrlInChromeCustomTab(this,url);
	}

	/***
	 * Releases the view references
	 */
	@Override
	public void OnDestroy() {
		// Called from onDestroy before super.onDestroy; header, safetySummaryLayout and controller
		// stay referenced.
		titleTextView = null;
		headerImageView = null;
		descriptionWebView = null;
		nextButton = null;
	}

	@Override
	public void SetDescription(String description, boolean showSafetyHeading) {
		// Wraps the description in a page whose style loads two fonts from the app's asset folder
		// and draws bold text larger in the heavier face. description must not be null, because
		// replace is called on it.
		String html = "<html><head>" +
				"<style type='text/css'>" +
				"@font-face{" +
				"font-family: 'Museosans-Regular'; " +
				"src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");" +
				"} \n" +
				"@font-face{" +
				"font-family: 'MUSEOSANS_900'; " +
				"src: url(\"file:///android_asset/Font/MuseoSans-900.otf\");" +
				"} \n" +
				"body {" +
				"font-family: 'Museosans-Regular'; " +
				"color: #191919; " +
				"font-size: 16px; " +
				"background-color: #FFFFFF; " +
				"} \n" +
				"b {" +
				"font-family: 'MUSEOSANS_900'; " +
				"font-weight: normal; " +
				"font-size: 21px;" +
				"color: #191919" +
				"} \n" +
				"</style></head><body>";

		// Moves a break at the end of a list item to just after the item, so <li>Step<br/></li>
		// becomes <li>Step</li><br/>.
		html += description.replace("<br/></li>", "</li><br/>");
		html += "</body></html>";

		// With a null base URL, WebView treats the page as loaded from about:blank.
		descriptionWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	@Override
	public void SetHeader(String header) {
		titleTextView.setText(header);
	}

	@Override
	public void SetHeaderImage(String imageName) {
		int id;
		// A null name gives the default intro image. Otherwise the name is looked up as a drawable
		// in this app's package, and getIdentifier returns 0 when no such drawable exists.
		if (imageName == null) id = R.drawable.goal_intro_image;
		else id = getResources().getIdentifier(imageName, "drawable", getPackageName());
		headerImageView.setImageResource(id);
	}

	@Override
	public void SetTitle(String title) {
		this.header.setTitle(title);
	}

	@Override
	public void ShowSafetySummary() {
		safetySummaryLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the SQL environment is lost, the activity finishes before any controller or view
		// exists, so nothing below runs.
		if (mIsSqlEnvironmentLost) {
			finish();
			return;
		}
		mDsmApplication = DsmApplication.getInstance();
		loadController();
		loadView();
	}

	@Override
	protected void onDestroy() {
		OnDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reported on every resume, not only on first creation.
		setCurrentScreen("GOAL_INTRO");
	}

	private void onContinueClicked(View v) {
		controller.OnContinueButtonClick();
	}

	/***
	 * Loads Goal Intro Controller
	 */
	private void loadController() {
		int goalType = this.getIntent().getIntExtra(INTENT_EXTRA_INTEGER_GOAL_TYPE, 0);
		this.controller = new GoalIntroController(this, goalType);
	}

	/***
	 * Loads the View
	 */
	private void loadView() {
		setContentView(R.layout.activity_goal_intro);

		this.header = (NavigationBar) findViewById(R.id.global_app_header);
		this.header.mBackButton.setVisibility(View.VISIBLE);
		this.header.SetToolBarAndStatusBarColor(this);
		this.header.mBackButton.setOnClickListener(view -> controller.OnBackButtonClick());
		headerImageView = (ImageView) findViewById(R.id.goal_intro_image);
		titleTextView = (TextView) findViewById(R.id.goal_intro_title);
		descriptionWebView = (WebView) findViewById(R.id.goal_intro_description);
		nextButton = (Button) findViewById(R.id.goal_intro_next_button);
		// The container that ShowSafetySummary and HideSafetySummary show or hide.
		safetySummaryLayout = findViewById(R.id.weight_loss);

		LatoTextView indicationAndSafetyTextView = findViewById(R.id.indication_saftey_textview);
		// The user check picks which safety label is shown, and it is evaluated again at click
		// time for the controller.
		if (AppSupportResource.IsMounjaroUser()) {
			String label = getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl);
			indicationAndSafetyTextView.setText(label);
		}
		else {
			String label = getResources().getString(R.string.safety_warning_lbl);
			indicationAndSafetyTextView.setText(label);
		}
		indicationAndSafetyTextView.setOnClickListener(view -> controller.OnSafetySummaryWarningLinkClick(AppSupportResource.IsMounjaroUser()));
		nextButton.setOnClickListener(this::onContinueClicked);
		// Called last, so that the controller's callbacks find every view and listener in place.
		this.controller.OnViewLoaded();
		// The header image is marked as not important for accessibility, so screen readers skip
		// it.
		AccessibilityHandler.SetImportantForAccessibility(headerImageView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}
}
