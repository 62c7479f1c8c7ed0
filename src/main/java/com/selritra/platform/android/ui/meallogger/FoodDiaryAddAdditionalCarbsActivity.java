/*
 * Shows a form where the user enters a carb amount and a meal title for the food whose id arrives
 * in the "foodId" intent extra, and hands every user action to a
 * FoodDiaryAddAdditionalCarbsController. onCreate builds the controller first and the UI second,
 * because loadUI ends by calling controller.OnViewLoaded and its click handlers call the
 * controller. The controller answers through the view-interface methods here, which fill the
 * fields, open the error popup or navigate away. The controller is registered with the application
 * by name and removed in OnDestroy. A local-broadcast receiver lets other screens close this one,
 * and OnDestroy unregisters it.
 */
package com.selritra.platform.android.ui.meallogger;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.FoodDiaryAddAdditionalCarbsController;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.views.IFoodDiaryAddAdditionalCarbsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.AccessibilityHandler;

public class FoodDiaryAddAdditionalCarbsActivity extends DsmActivity implements IFoodDiaryAddAdditionalCarbsView
{
	public static final String	INTENT_EXTRA_STRING_FOOD_ID							= "foodId";
	/**
	 * Action for the local broadcast that closes this screen; the receiver filters on it and
	 * checks it again in onReceive.
	 */
	public static final String FINISH_FOOD_DIARY_ADD_ADDITIONAL_ACTION = "foodDiaryAddAdditional";

	private FoodDiaryAddAdditionalCarbsController controller;

	private EditText carbsEditText;
	private EditText mealTitleEditText;
	private ImageView clearIcon;
	private BroadcastReceiver finishReceiver;

	/**
	 * Registered as a field initializer because androidx requires registerForActivityResult to be
	 * called before the activity reaches STARTED. It receives the result of the error popup opened
	 * by ShowInvalidCarbErrorDialog. It first makes this activity current again in the
	 * application, and it continues the save flow through OnOkButtonClick only when the popup
	 * returns RESULT_OK.
	 */
	ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
				@Override
				public void onActivityResult(ActivityResult result) {
					mDsmApplication.setCurrentActivity(FoodDiaryAddAdditionalCarbsActivity.this);
					if(result.getResultCode() == Activity.RESULT_OK) {
						controller.OnOkButtonClick();
					}
				}
			});

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// When the SQL environment is lost, the activity closes before any controller, view or
		// receiver exists. finishReceiver therefore stays null, and OnDestroy checks for that.
		if(mIsSqlEnvironmentLost)
		{
			finish();
			return;
		}

		loadController();
		loadUI();
		registerFinishReceiver();
	}

	private void loadController()
	{
		FoodDiaryController foodDiaryController = (FoodDiaryController)mDsmApplication.getController("FoodDiaryController");

		String foodId = getIntent().getStringExtra(INTENT_EXTRA_STRING_FOOD_ID);

		controller = new FoodDiaryAddAdditionalCarbsController(this, foodDiaryController, foodId);
		// The name used here must match the one given to removeController in OnDestroy.
		mDsmApplication.registerController("FoodDiaryAddAdditionalCarbsController", controller);
	}

	private void loadUI()
	{
		setContentView(R.layout.activity_food_diary_add_additional_carb);
		TextView doneButton = findViewById(R.id.right_button);
		((TextView)findViewById(R.id.left_button)).setOnClickListener(v -> onCancelClick(v));
		doneButton.setOnClickListener(v -> onDoneClick(v));

		carbsEditText = findViewById(R.id.food_diary_additional_carbs_add_carb);

		AccessibilityHandler.setAccessibilityTextForView((LatoTextView) findViewById(R.id.food_diary_additional_carbs_unit_textview),
				getString(R.string.gram) + " " + getString(R.string.global_label_CARBS));

		// The carbs field takes focus only when accessibility is off. With accessibility on, the
		// framework decides where focus starts.
		if(!AccessibilityHandler.isAccessibilityEnabled(this)){
			carbsEditText.requestFocus();
		}

		carbsEditText.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				// Logs on every change, including the programmatic setText in SetCarbsValue,
				// because TextWatchers also fire for setText.
				AnalyticsUtil.logAllFoodCarbsAddValue();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});

		mealTitleEditText = findViewById(R.id.food_diary_additional_carbs_meal_title);
		clearIcon = findViewById(R.id.food_diary_additional_carbs_meal_clear_icon);
		mealTitleEditText.setBackground(ThemingUtil.getEditTextBackGroundDrawable(getApplicationContext()));
		View addNewFoodButton = findViewById(R.id.add_additional_carbs_add_a_new_food_item_label);

		mealTitleEditText.setOnEditorActionListener((v, actionId, event) -> onMealTitleEditorAction(v, actionId, event));

		clearIcon.setOnClickListener(v -> onClearMealTitleClick(v));

		mealTitleEditText.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s) {}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Also runs for setText(null) from the clear icon and for SetJustAddCarbName, so
				// the clear icon appears only while the title is not empty.
				if(s.length() > 0)
				{
					clearIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					clearIcon.setVisibility(View.GONE);
				}
			}
		});

		mealTitleEditText.setOnFocusChangeListener((v, hasFocus) -> onMealTitleFocusChange(v, hasFocus));

		addNewFoodButton.setOnClickListener(v -> onAddNewFoodClick(v));

		controller.OnViewLoaded();
	}

	private void onCancelClick(View v)
	{
		NavigateToFoodPreviousView();
	}

	private void onDoneClick(View v)
	{
		// The carbs text goes to the controller as typed, but the title is trimmed. Checking the
		// carbs value is left to the controller, which may reply with ShowInvalidCarbErrorDialog.
		controller.OnDoneButtonClick(carbsEditText.getText().toString(), mealTitleEditText.getText().toString().trim());
	}

	private boolean onMealTitleEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if(actionId == EditorInfo.IME_ACTION_DONE)
		{
			controller.OnDoneButtonClick(carbsEditText.getText().toString(), mealTitleEditText.getText().toString().trim());
		}
		// Returning false leaves the IME action unconsumed, so the keyboard's default Done
		// handling still runs after the save request.
		return false;
	}

	private void onClearMealTitleClick(View v)
	{
		mealTitleEditText.setText(null);
	}

	private void scrollToMealTitle(ScrollView scrollView)
	{
		scrollView.smoothScrollTo(0, mealTitleEditText.getTop());
	}

	private void onMealTitleFocusChange(View v, boolean hasFocus)
	{
		if(hasFocus)
		{
			final ScrollView scrollView = findViewById(R.id.food_diary_add_additional_carbs_scrollview);
			// Posting defers the scroll until work already queued on the view has run. This lets
			// getTop and the scroll range reflect the layout after focus changes it.
			scrollView.post(() -> scrollToMealTitle(scrollView));
		}
	}

	private void onAddNewFoodClick(View v)
	{
		controller.OnAddNewFoodItemButtonClick();
	}

	@Override
	public void NavigateToFoodDetailsView()
	{
		// This screen finishes after launching the meal details view, so Back does not return to
		// the entry form.
		Intent launchNewFoodDetailsView = new Intent(this, MealDetailsActivity.class);
		launchNewFoodDetailsView.putExtra("launchmode", 1);
		startActivity(launchNewFoodDetailsView);
		this.finish();
	}

	@Override
	public void NavigateToAddNewFoodView()
	{
		// Unlike NavigateToFoodDetailsView, this does not finish. The form stays in the back stack
		// until the user returns or the finish broadcast arrives.
		Intent intent = new Intent(getApplicationContext(), CustomFoodEntryActivity.class);
		intent.putExtra("launch_mode", 2);
		startActivity(intent);
	}

	private void registerFinishReceiver()
	{
		finishReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if(FINISH_FOOD_DIARY_ADD_ADDITIONAL_ACTION.equals(intent.getAction()))
				{
					finish();
				}
			}
		};
		LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(FINISH_FOOD_DIARY_ADD_ADDITIONAL_ACTION));
	}

	@Override
	public Presenter GetPresenter()
	{
		return controller;
	}

	@Override
	public void NavigateToPreviousView()
	{
		this.finish();
	}

	@Override
	public void NavigateToFoodPreviousView()
	{
		AnalyticsUtil.logAllFoodCarbsCancel();
		this.finish();
	}

	@Override
	public void SetCarbsValue(String value)
	{
		carbsEditText.setText(value);
	}

	@Override
	public void SetJustAddCarbName(String name)
	{
		mealTitleEditText.setText(name);
	}

	@Override
	public void ShowInvalidCarbErrorDialog(IDialogAttributes dialog)
	{
		Intent intent = new Intent(this, PopUpDialog.class);
		// The cast requires the controller's dialog attributes to be Parcelable; any other
		// implementation throws ClassCastException here. The popup's result comes back to
		// activityResultLauncher.
		intent.putExtra("DialogAttributes", (Parcelable) dialog);
		activityResultLauncher.launch(intent);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		this.finish();
	}

	@Override
	protected void onDestroy()
	{
		// Runs the cleanup before the framework's own teardown.
		OnDestroy();
		super.onDestroy();
	}

	@Override
	public void OnDestroy()
	{
		if(mDsmApplication != null)
		{
			mDsmApplication.removeController("FoodDiaryAddAdditionalCarbsController");
			// Null when onCreate returned early, because registerFinishReceiver never ran.
			if(finishReceiver != null)
			{
				LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
			}
		}
	}

}
