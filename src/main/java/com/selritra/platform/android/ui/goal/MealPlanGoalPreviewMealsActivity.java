/*
 * Hosts the meal preview. After the base activity's setup, it finishes at once if
 * mIsSqlEnvironmentLost is set. Otherwise it sets up the header, makes the back button finish the
 * activity, and on first creation adds a MealPlanPreviewAndEditFragment built from the
 * PatientGoalDetailDTO in the intent.
 */
package com.selritra.platform.android.ui.goal;

import android.os.Bundle;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

/**
 * Shows the meals of a saved meal plan goal (the "GoalDto" extra) in a
 * MealPlanPreviewAndEditFragment under the app header.
 */
public class MealPlanGoalPreviewMealsActivity extends DsmActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This check comes before setContentView, so nothing is inflated for an activity that is
		// about to close.
		if (mIsSqlEnvironmentLost) {
			finish();
			return;
		}
		setContentView(R.layout.activity_mealplan_preview_view);
		NavigationBar header = findViewById(R.id.global_app_header);
		header.SetToolBarAndStatusBarColor(this);
		header.mBackButton.setOnClickListener(v -> finish());
		// On re-creation the fragment manager restores the existing fragment, so it is built from
		// the intent only the first time.
		if (savedInstanceState == null) {
			PatientGoalDetailDTO goalDetail = (PatientGoalDetailDTO) getIntent().getSerializableExtra("GoalDto");
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.mealplan_preview_fragment_container, new MealPlanPreviewAndEditFragment(goalDetail))
					.commit();
		}
	}
}
