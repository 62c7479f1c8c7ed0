/*
 * Shows one tab of a calories-and-macros goal summary, filled from a
 * CaloriesAndMacrosGoalDetailsInfoModel and an integer tab type. Both go into the arguments bundle
 * in the two-argument constructor and are read back in onViewCreated. onViewCreated finds the
 * views and shows either the calorie-and-macros sections or the practice-habits sections,
 * depending on the tab type. It then calls bindSummaryViews to fill the shared summary text and
 * completion icons. onDestroy later drops many of the view references that onViewCreated stored.
 */
package com.selritra.platform.android.ui.goal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosGoalDetailsInfoModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.WebUtils;

public class CaloriesAndMacrosDetailsTabFragment extends Fragment {

    /**
     * Read back from the arguments in onViewCreated, so it is set even when the system re-created
     * the fragment through the no-argument constructor.
     */
    private CaloriesAndMacrosGoalDetailsInfoModel infoModel;
    /**
     * Found in onViewCreated; the two practice-habits views are looked up only when tabType is not
     * 5, so they stay null on the calorie-and-macros tab.
     */
    private TextView goalTitleView, caloriesValueView, carbValueView, macrosTitleView, proteinValueView, fatValueView, youWillTitleView, youWillValueView, practiceHabitsTitleView, practiceHabitsTextView;
    private ImageView carbIcon, calorieIcon, proteinIcon, fatIcon, youWillIcon;
    private RelativeLayout youWillLayout;
    /**
     * A value of 5 selects the calorie-and-macros sections in onViewCreated; any other value
     * selects the practice-habits sections.
     */
    private int tabType;

    /**
     * Used by the system when it re-creates the fragment; the model and tab type come back from
     * the arguments bundle.
     */
    public CaloriesAndMacrosDetailsTabFragment(){
    }

    /**
     * The model and tab type are also put in the arguments bundle, which onViewCreated reads.
     */
    public CaloriesAndMacrosDetailsTabFragment(CaloriesAndMacrosGoalDetailsInfoModel infoModel, int tabType){
        this.infoModel = infoModel;
        this.tabType = tabType;
        Bundle args = new Bundle();
        // putSerializable needs the model to be Serializable; onViewCreated casts it back from the
        // same "infoModel" key.
        args.putSerializable("infoModel", infoModel);
        args.putInt("tabType", tabType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.calories_and_macros_details_tab_fragment, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        // Drops the eight text views that bindSummaryViews fills and the calorie, carb, protein
        // and fat icons.
        super.onDestroy();
        goalTitleView =null;
        caloriesValueView= null;
        carbValueView =null;
        macrosTitleView =null;
        proteinValueView =null;
        fatValueView = null;
        youWillTitleView=null;
        youWillValueView =null;
        carbIcon =null;
        calorieIcon =null;
        proteinIcon =null;
        fatIcon = null;
    }

    @Override
    public void onViewCreated(@NonNull  View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Model and tab type come from the arguments, not the fields, so a fragment re-created
        // with the no-argument constructor shows the same data as one built with the two-argument
        // constructor.
        infoModel = (CaloriesAndMacrosGoalDetailsInfoModel) getArguments().getSerializable("infoModel");
        tabType = getArguments().getInt("tabType");
        goalTitleView = view.findViewById(R.id.you_Have_set_goal_text);
        caloriesValueView = view.findViewById(R.id.calories_a_day_value);
        macrosTitleView = view.findViewById(R.id.with_macros_text);
        carbValueView = view.findViewById(R.id.carb_per_day_value);
        proteinValueView = view.findViewById(R.id.protein_per_day_value);
        fatValueView = view.findViewById(R.id.fat_per_day_value);
        youWillTitleView = view.findViewById(R.id.you_will_text);
        youWillValueView = view.findViewById(R.id.you_will_value);
        calorieIcon = view.findViewById(R.id.global_list_item_imageView1);
        carbIcon = view.findViewById(R.id.global_list_item_imageView2);
        proteinIcon = view.findViewById(R.id.global_list_item_imageView3);
        fatIcon = view.findViewById(R.id.global_list_item_imageView4);
        youWillIcon = view.findViewById(R.id.global_list_item_imageView);
        youWillLayout = view.findViewById(R.id.goal_summary_you_will_layout);

        // Tab type 5 reveals the "you have set" and "with macros" sections. Any other type shows
        // the practice-habits sections, hides the meal plan section and fills the habits title and
        // bullet text. Only visibility is changed, so sections not named here keep the visibility
        // the layout gives them.
        if (tabType == 5) {
            view.findViewById(R.id.you_have_set_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.with_macros_layout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.goal_summary_practice_habits_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.mealplan_layout).setVisibility(View.GONE);
            view.findViewById(R.id.practice_habits_layout).setVisibility(View.VISIBLE);
            practiceHabitsTitleView = view.findViewById(R.id.bg_bp_goal_practice_habits);
            practiceHabitsTextView = view.findViewById(R.id.practices_these_heabits_tv);
            practiceHabitsTitleView.setText(infoModel.userSelectionTitle);
            // habitsHtml is turned into bulleted text by WebUtils.addSpannableBullet, which is
            // also given the fragment's Context.
            practiceHabitsTextView.setText(WebUtils.addSpannableBullet(infoModel.habitsHtml, getContext()));
        }

        // Runs for every tab type, so the summary text views and icons must exist in the layout
        // whichever sections are visible.
        bindSummaryViews();

        // Each icon shows a filled or outline point for a row's state, so it is excluded from
        // accessibility services and screen readers skip it.
        AccessibilityHandler.SetImportantForAccessibility(calorieIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(carbIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(proteinIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(fatIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(youWillIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }


    /**
     * Copies the model's titles and values into the summary text views. It then picks the filled
     * point drawable for each completed item and the outline point drawable otherwise; for
     * example, isCarbCompleted true gives carbIcon goal_summary_point_drawable_filled.
     */
    private void bindSummaryViews() {
        goalTitleView.setText(infoModel.calorieGoalTitle);
        macrosTitleView.setText(infoModel.MacrosGoalTitle);
        youWillTitleView.setText(infoModel.youWillTitle);
        caloriesValueView.setText(infoModel.calorieContent);
        carbValueView.setText(infoModel.carbContent);
        proteinValueView.setText(infoModel.proteinContent);
        fatValueView.setText(infoModel.fatContent);
        youWillValueView.setText(infoModel.youWillContent);

        if (infoModel.isCalorieCompleted) {
            calorieIcon.setImageResource(R.drawable.goal_summary_point_drawable_filled);
        } else {
            calorieIcon.setImageResource(R.drawable.goal_summary_point_drawable);
        }
        if (infoModel.isCarbCompleted) {
            carbIcon.setImageResource(R.drawable.goal_summary_point_drawable_filled);
        } else {
            carbIcon.setImageResource(R.drawable.goal_summary_point_drawable);
        }
        if (infoModel.isProteinCompleted) {
            proteinIcon.setImageResource(R.drawable.goal_summary_point_drawable_filled);
        } else {
            proteinIcon.setImageResource(R.drawable.goal_summary_point_drawable);
        }
        if (infoModel.isFatCompleted) {
            fatIcon.setImageResource(R.drawable.goal_summary_point_drawable_filled);
        } else {
            fatIcon.setImageResource(R.drawable.goal_summary_point_drawable);
        }
        if (infoModel.isYouWillCompleted) {
            youWillIcon.setImageResource(R.drawable.goal_summary_point_drawable_filled);
        } else {
            youWillIcon.setImageResource(R.drawable.goal_summary_point_drawable);
        }
        // The you-will row is only ever made visible here; when shouldYouWillVisible is false, its
        // visibility is left as the layout sets it.
        if (infoModel.shouldYouWillVisible){
            youWillLayout.setVisibility(View.VISIBLE);
        }
    }
}
