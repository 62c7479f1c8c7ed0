/*
 * Fills one tab of goal details from a serializable info model: the goal text and its header, a
 * marker image, and, when habit text is present, a block that shows either a tappable meal plan
 * row or a bulleted habits list. The model is kept in the fragment arguments so that onViewCreated
 * can read it back after the system re-creates the fragment. The controller is held only in a
 * field, and when it is null it is looked up from the application registry on the first meal plan
 * tap. For goal types 7 and 8, the habits title depends on the latest stored goal detail, which is
 * read through the data access layer.
 */
package com.selritra.platform.android.ui.logbook;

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

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.diabetes.controllers.GoalDetailsController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsInfoModel;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class LoseWeightDetailsTabFragment extends Fragment
{
    /**
     * This field is set again from the arguments in onViewCreated. hasCompletedGoal reads its
     * GoalType, so it is called only after that point.
     */
    private GoalDetailsInfoModel m_InfoModel;
    /**
     * This is null after the system re-creates the fragment, and it is filled lazily in
     * onMealPlanPreviewClicked.
     */
    private GoalDetailsController m_Controller;

    /**
     * Used by the system when it re-creates the fragment. The info model comes back from the
     * arguments, and the controller is taken from the application when the meal plan is clicked.
     */
    public LoseWeightDetailsTabFragment()
    {
    }

    /**
     * Both arguments are kept as given, and the info model is also put in the arguments. The info
     * model is read in onViewCreated, and the controller is used only when the meal plan is clicked.
     */
    public LoseWeightDetailsTabFragment(GoalDetailsInfoModel infoModel, GoalDetailsController controller)
    {
        m_InfoModel = infoModel;
        m_Controller = controller;
        Bundle args = new Bundle();
        args.putSerializable("infoModel", infoModel);
        setArguments(args);
    }

    /**
     * Asks the data access layer for the latest stored goal detail of this goal type, then lets
     * PatientGoalDetailsModel decide whether that goal is completed.
     */
    private boolean hasCompletedGoal()
    {
        PatientGoalDetailDTO goalDetailsDTO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getPatientGoalDetailDAO()
                .GetLatestGoalDetailsQueryDTO(m_InfoModel.GoalType);
        PatientGoalDetailsModel patientGoalDetailsModel = new PatientGoalDetailsModel(goalDetailsDTO);
        return patientGoalDetailsModel.isGoalCompleted();
    }

    /**
     * Click handler for the habits block when it shows a meal plan. It only forwards the tap to
     * the controller.
     */
    private void onMealPlanPreviewClicked(View view)
    {
        // A re-created fragment takes the controller the host screen registered.
        if (m_Controller == null)
        {
            m_Controller = (GoalDetailsController) DsmApplication.getInstance().getController("GoalDetailsController");
        }
        m_Controller.OnMealPlanPreviewClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching; the fragment manager adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.lose_weight_details_tab_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The model is read from the arguments rather than from the field, because a fragment
        // built by the empty constructor has only the arguments.
        m_InfoModel = (GoalDetailsInfoModel) getArguments().getSerializable("infoModel");
        TextView youWillValueView = view.findViewById(R.id.you_will_value);
        youWillValueView.setText(m_InfoModel.goalDetails);
        TextView youWillTextView = view.findViewById(R.id.you_will_text);
        youWillTextView.setText(m_InfoModel.goalDetailsHeader);
        ImageView imageview = view.findViewById(R.id.global_list_item_imageView);
        // The habits block keeps its layout default state unless habit text is present. When it is
        // shown, a top margin of 100 pushes it down.
        if (m_InfoModel.habitsHtml != null)
        {
            {
                RelativeLayout habitsLayout = view.findViewById(R.id.goal_summary_practice_habits_layout);
                habitsLayout.setVisibility(View.VISIBLE);
                UIUtils.setMargins(habitsLayout, 0, 100, 0, 0);

                RelativeLayout practiceHabitsLayout = habitsLayout.findViewById(R.id.practice_habits_layout);
                RelativeLayout mealPlanLayout = habitsLayout.findViewById(R.id.mealplan_layout);

                TextView habitsTitle = habitsLayout.findViewById(R.id.bg_bp_goal_practice_habits);
                habitsTitle.setVisibility(View.VISIBLE);
                // Type 12 with the complete-icon flag uses the fixed completed title. Types 7 and
                // 8 check stored goal data instead of the flag. Every other case, including type
                // 12 without the flag, uses the model's own habits title. For example, GoalType 8
                // with a completed latest detail shows the completed title even when
                // toShowGoalCompleteIcon is false.
                if (m_InfoModel.toShowGoalCompleteIcon && m_InfoModel.GoalType == 12)
                {
                    habitsTitle.setText(R.string.goal_details_goal_completed_habits_title);
                }
                else if (m_InfoModel.GoalType == 8 || m_InfoModel.GoalType == 7)
                {
                    if (hasCompletedGoal())
                    {
                        habitsTitle.setText(R.string.goal_details_goal_completed_habits_title);
                    }
                    else
                    {
                        habitsTitle.setText(m_InfoModel.habitsTitle);
                    }
                }
                else
                {
                    habitsTitle.setText(m_InfoModel.habitsTitle);
                }
                TextView practicesTextView = habitsLayout.findViewById(R.id.practices_these_heabits_tv);
                TextView mealPlanDescription = habitsLayout.findViewById(R.id.mealplan_item);

                // Type 11 swaps the habits list for the meal plan row and uses habitsHtml as plain
                // meal plan text. It also makes the whole block tappable; the click listener is
                // set only on this branch.
                if (m_InfoModel.GoalType == 11)
                {
                    practiceHabitsLayout.setVisibility(View.GONE);
                    mealPlanLayout.setVisibility(View.VISIBLE);
                    String mealPlanTitle = m_InfoModel.habitsHtml;
                    mealPlanDescription.setText(mealPlanTitle);
                    habitsLayout.setOnClickListener(view1 -> onMealPlanPreviewClicked(view1));
                }
                else
                {
                    practiceHabitsLayout.setVisibility(View.VISIBLE);
                    mealPlanLayout.setVisibility(View.GONE);
                    if (m_InfoModel.GoalType == 8 || m_InfoModel.GoalType == 7)
                    {
                        // margins are left, top, right, bottom
                        UIUtils.setMargins(practicesTextView, 0, 40, 0, -70);
                    }
                    // Type 10 hides both the list and its title after they were made visible
                    // above, but the bullet text is still set on the hidden view below.
                    if (m_InfoModel.GoalType == 10)
                    {
                        practiceHabitsLayout.setVisibility(View.GONE);
                        habitsTitle.setVisibility(View.GONE);
                    }
                    // habitsHtml is turned into bulleted spannable text using the fragment's
                    // context.
                    practicesTextView.setText(WebUtils.addSpannableBullet(m_InfoModel.habitsHtml, getContext()));
                }

            }
        }
        // This runs after the habits block. When the goal is flagged complete, it overrides the
        // header set earlier with a fixed string. The marker switches between the filled and the
        // plain drawable.
        if (m_InfoModel.toShowGoalCompleteIcon)
        {
            youWillTextView.setText(R.string.Your_Goal_Was_To);
            imageview.setImageResource(R.drawable.goal_summary_point_drawable_filled);
        }
        else
        {
            imageview.setImageResource(R.drawable.goal_summary_point_drawable);
        }
        // Keeps screen readers from announcing the marker image.
        AccessibilityHandler.SetImportantForAccessibility(imageview, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
