/*
 * Reads the goal type and a has-changes flag from its intent and shows one of two reminder
 * fragments. It forwards each Save click to that fragment. Only one of the two fragment fields is
 * ever set, and onSaveClick picks its target by which one that is.
 */
package com.selritra.platform.android.ui.settings.reminders;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmActivity;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.goal.reminders.GoalRemindersFragment;
import com.selritra.platform.android.ui.goal.reminders.MealPlanGoalRemindersFragment;

/**
 * Edits the reminders of one saved goal from the reminder settings: a meal plan goal (type 11) in
 * a MealPlanGoalRemindersFragment, any other goal in a GoalRemindersFragment. The header's Save
 * button saves through the fragment, which enables it through SetSaveButtonEnabled.
 */
public class GoalRemindersActivity extends DsmActivity {

	public static final String INTENT_EXTRA_INTEGER_GOAL_TYPE = "INTENT_EXTRA_INTEGER_GOAL_TYPE";
	public static final String INTENT_EXTRA_BOOLEAN_HAS_CHANGES = "INTENT_EXTRA_BOOLEAN_HAS_CHANGES";
	private static final int GOAL_TYPE_MEAL_PLAN = 11;
	private NavigationBar mNavigationBar;
	private GoalRemindersFragment mGoalRemindersFragment;
	private MealPlanGoalRemindersFragment mMealPlanGoalRemindersFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With the SQL environment lost, the screen closes before the layout is inflated, so it
		// has no header and no fragment.
		if (mIsSqlEnvironmentLost) {
			finish();
			return;
		}
		setContentView(R.layout.activity_goal_reminders);
		mNavigationBar = findViewById(R.id.global_app_header);
		mNavigationBar.SetToolBarAndStatusBarColor(this);
		mNavigationBar.mBackButton.setVisibility(View.VISIBLE);
		mNavigationBar.mBackButton.setOnClickListener(v -> finish());
		mNavigationBar.mRightButton.setVisibility(View.VISIBLE);
		mNavigationBar.mRightButton.setText(R.string.LBL_SAVE);
		mNavigationBar.mRightButton.setOnClickListener(v -> onSaveClick());
		// Save starts disabled; the fragment turns it on later.
		SetSaveButtonEnabled(false);

		// A missing goal type reads as 0 and takes the GoalRemindersFragment branch. hasChanges
		// defaults to false and reaches only that fragment.
		int goalType = getIntent().getIntExtra(INTENT_EXTRA_INTEGER_GOAL_TYPE, 0);
		boolean hasChanges = getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_HAS_CHANGES, false);
		if (goalType == GOAL_TYPE_MEAL_PLAN) {
			mMealPlanGoalRemindersFragment = new MealPlanGoalRemindersFragment(this);
			showFragment(mMealPlanGoalRemindersFragment);
		} else {
			mGoalRemindersFragment = new GoalRemindersFragment(this, goalType, hasChanges);
			showFragment(mGoalRemindersFragment);
		}
	}

	/**
	 * Called by the hosted fragment when its presenter allows or forbids saving.
	 */
	public void SetSaveButtonEnabled(boolean enabled) {
		mNavigationBar.mRightButton.setEnabled(enabled);
		// A disabled button is drawn at half opacity.
		mNavigationBar.mRightButton.setAlpha(enabled ? 1.0f : 0.5f);
	}

	private void onSaveClick() {
		// A null meal plan field means onCreate created the goal fragment instead, so the else
		// branch relies on that.
		if (mMealPlanGoalRemindersFragment != null) {
			mMealPlanGoalRemindersFragment.OnSaveButtonClick();
		} else {
			mGoalRemindersFragment.OnSaveButtonClick();
		}
	}

	private void showFragment(Fragment fragment) {
		// replace leaves only this fragment in the container; commit runs later, so the fragment
		// is not yet attached when onCreate returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.goal_reminders_fragment_container, fragment).commit();
	}
}
