/*
 * Shows a meal plan's title, description and per-day list, and routes recipe, serving-size and
 * date edits, acting as the view for a MealPlanPreviewAndEditController. The controller is built
 * in a constructor or, after the system re-creates the fragment, in onCreate from the saved
 * arguments. onViewCreated then binds the views and calls OnViewLoaded, and the controller drives
 * the screen back through the Show and Navigate methods. Serving-size and recipe screens are
 * started without a result, while the date-time picker answers through a registered launcher that
 * hands the chosen time and the pending request key back to the controller.
 */
package com.selritra.platform.android.ui.goal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MealPlanPreviewAndEditController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.views.IMealPlanPreviewAndEditView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.learninglibrary.RecipesGroupListActivity;
import com.selritra.platform.android.ui.meallogger.FoodServingSelectionActivity;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.util.Calendar;

public class MealPlanPreviewAndEditFragment extends Fragment implements IMealPlanPreviewAndEditView {

    public static final String TAG = "MealPlanPreviewAndEditFragment";
    /**
     * Plan index passed to each day-item adapter; it stays 0 when the fragment is built from a
     * PatientGoalDetailDTO, since neither that constructor nor the patientGoal branch of onCreate
     * sets it.
     */
    private int planIndex;
    private GoalStepDTO goalStep;
    /**
     * Host activity captured in onCreate and used as the context for both alert dialogs, so those
     * dialogs need onCreate to have run.
     */
    private Activity activity;
    /**
     * Presenter behind this view; it is null between the no-argument constructor and onCreate,
     * which is why onCreate rebuilds it only when it is missing.
     */
    private MealPlanPreviewAndEditController controller;
    private TextView titleView;
    private TextView descView;

    private RecyclerView dayList;

    /**
     * Used by the system when it re-creates the fragment. onCreate builds the controller again
     * from the arguments the other constructors kept.
     */
    public MealPlanPreviewAndEditFragment() {
    }

    /**
     * Builds the controller for a plan index and goal step at once and saves both under the keys
     * onCreate reads back, so a re-created fragment ends up with an equivalent controller; this
     * instance keeps the one made here because onCreate skips rebuilding when the field is set.
     */
    public MealPlanPreviewAndEditFragment(int mealPlanId , GoalStepDTO step) {
        this.planIndex = mealPlanId;
        this.goalStep = step;
        controller = new MealPlanPreviewAndEditController(this,mealPlanId,goalStep);
        Bundle args = new Bundle();
        args.putInt("mealPlanId", mealPlanId);
        args.putSerializable("goalStep", step);
        setArguments(args);
    }

    /**
     * Same pattern for an existing patient goal; "patientGoal" is the key onCreate checks first to
     * choose this branch.
     */
    public MealPlanPreviewAndEditFragment(PatientGoalDetailDTO patientGoalDetailDTO) {
        controller = new MealPlanPreviewAndEditController(this,patientGoalDetailDTO);
        Bundle args = new Bundle();
        args.putSerializable("patientGoal", patientGoalDetailDTO);
        setArguments(args);
    }

    @Override
    public void NavigateToSelectServingSizeView(boolean isFromRecipePlanner, ElogFoodItemDTO dto, int day, int mealIndex) {
        // Opens the serving-size screen without expecting a result; the food item and day travel
        // as extras, with the meal index under "activityType" and the recipe-planner flag under
        // "SERVINGSIZE".
        Intent newActivityIntent = new Intent(getContext(), FoodServingSelectionActivity.class);
        newActivityIntent.putExtra("food_dto", dto);
        newActivityIntent.putExtra("launch_mode", 7);
        newActivityIntent.putExtra("dayNumber", day);
        newActivityIntent.putExtra("activityType", mealIndex);
        newActivityIntent.putExtra("SERVINGSIZE", isFromRecipePlanner);
        startActivity(newActivityIntent);
    }

    @Override
    public void ShowChooseAnotherDateDialog(IDialogAttributes dialogAttributes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());
        // Only the first option title is used, and its button just dismisses the dialog.
        String positiveButtonText = dialogAttributes.getOptionButtonTitles().GetItem(0);
        builder.setPositiveButton(positiveButtonText, (dialog, which) -> dialog.dismiss());
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The button is looked up after show() because AlertDialog creates its buttons only when
        // shown; before that getButton returns null.
        final TextView positiveButtonTextView = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        int colorId = R.attr.primaryThemeColor;
        int color = UIUtils.getThemeColorInInt(requireContext(), "primaryThemeColor", colorId);
        if (positiveButtonTextView != null) {
            positiveButtonTextView.setTextColor(color);
        }
    }

    /**
     * Forwards the confirmed replacement to the controller with the indices captured when the
     * dialog was built, then dismisses it.
     */
    private void onReplaceRecipeConfirmed(int instanceKey, int activityIndex, int sectionId,
                                          DialogInterface dialogInterface, int which) {
        controller.OnReplaceRecipeConfirmationDialogReplaceButtonClick(instanceKey, activityIndex, sectionId);
        dialogInterface.dismiss();
    }

    @Override
    public void NavigateToRecipeListView(String mealType, int instanceKey, int activityIndex) {
        // Opens the recipe list without expecting a result; the meal type is sent as "filterId"
        // and the instance key as the day number.
        Intent newActivityIntent = new Intent(getContext(), RecipesGroupListActivity.class);
        newActivityIntent.putExtra("mealplanner", 4);
        newActivityIntent.putExtra("activitytype", activityIndex);
        newActivityIntent.putExtra("filterId", mealType);
        newActivityIntent.putExtra("dayNumber", instanceKey);
        startActivity(newActivityIntent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Null only when the system re-created the fragment through the no-argument constructor; a
        // fragment made with the other constructors already has its controller.
        if (controller == null) {
            Bundle args = requireArguments();
            // The patient-goal form wins when present; otherwise the plan index and goal step are
            // restored as well, so planIndex is right for later adapters.
            if (args.containsKey("patientGoal")) {
                controller = new MealPlanPreviewAndEditController(this, (PatientGoalDetailDTO) args.getSerializable("patientGoal"));
            } else {
                planIndex = args.getInt("mealPlanId");
                goalStep = (GoalStepDTO) args.getSerializable("goalStep");
                controller = new MealPlanPreviewAndEditController(this, planIndex, goalStep);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_mealplan_goal_preview_edit_view, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Views are bound first because the controller may call the Show methods from
        // OnViewLoaded, and those write to dayList, titleView and descView.
        controller.OnViewLoaded();
    }

    /**
     * Part of the view interface, not the Fragment lifecycle onDestroy, whose name differs in
     * case, so the system does not call this one.
     */
    @Override
    public void OnDestroy() {

    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    private void bindViews(View view) {
        dayList = view.findViewById(R.id.mealplan_day_itemView);
        dayList.setLayoutManager(new LinearLayoutManager(getContext()));
        titleView = view.findViewById(R.id.mealplan_title_view);
        descView = view.findViewById(R.id.mealplan_desc_view);
    }
    @Override
    public void ShowMealPlanGoalList(IWDObjectList list) {
        // Each call replaces the adapter with a new one over the given list, sharing the
        // controller so row actions go back to it.
        MealPlanGoalDayItemAdapter adapter = new MealPlanGoalDayItemAdapter(list, controller, planIndex);
        dayList.setAdapter(adapter);
    }

    @Override
    public void ShowMealPlanTitleAndDescription(String title, String description) {
        titleView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        // The description is rendered from HTML markup, while the title is shown as plain text.
        descView.setText(WebUtils.fromHtml(description));
    }

    @Override
    public void ShowReplaceRecipeConfirmationDialog(IDialogAttributes attr, int instanceKey, int activityIndex, int sectionId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(attr.getTitle());
        builder.setMessage(attr.getMessage());
        // Both button titles come from the dialog attributes: index 0 confirms the replacement,
        // and index 1 cancels and logs an analytics event.
        builder.setPositiveButton(attr.getOptionButtonTitles().GetItem(0),(dialog, which) -> onReplaceRecipeConfirmed
                (instanceKey,activityIndex,sectionId,dialog,which));
        builder.setNegativeButton(attr.getOptionButtonTitles().GetItem(1),(dialog, which) -> {
            AnalyticsUtil.logGoalCreationClickEvents("GOA_MealPlan_Preview_Cancel", "CREATE_TRY_A_MEAL_PLAN_GOAL");
            dialog.dismiss();
        });
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final TextView positiveButtonTextView = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        final TextView negativeButtonTextView = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        int colorId = R.attr.primaryThemeColor;
        int color = UIUtils.getThemeColorInInt(requireContext(), "primaryThemeColor", colorId);
        positiveButtonTextView.setTextColor(color);
        negativeButtonTextView.setTextColor(color);
    }

    @Override
    public void ShowDateTimePicker(int pickerMode, IDateTime setdate, String timezoneId, int timezoneOffset, long lowerLimit, long upperLimit, int requestKey) {
        // Kept in a field so the result callback, which receives only the intent, can report which
        // request the chosen time answers; a newer request overwrites it.
        pickerRequestId = requestKey;
        Calendar dateback = Calendar.getInstance();
        dateback.set(Calendar.YEAR, 1900);
        dateback.set(Calendar.MONTH, 0);
        dateback.set(Calendar.DATE, 1);
        Intent intent = new Intent(getContext(), DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        // The IDateTime must be a Parcelable implementation to go into the intent; any other type
        // throws ClassCastException here.
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) setdate);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timezoneId);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timezoneOffset);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);
        dateTimePickerLauncher.launch(intent);
    }

    private int pickerRequestId;
    /**
     * Registered as a field initializer so registration happens while the fragment is constructed,
     * before it is created, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled picker reports nothing to the controller; on success the chosen
                    // time is read as a DateTimeAdapter and passed in milliseconds with the stored
                    // request key.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        DateTimeAdapter setDateTime = data.getParcelableExtra("SelectedDateTimeInPicker");
                        controller.OnDateTimePickerSetButtonClick(setDateTime.GetTimeInMilliseconds(), pickerRequestId);
                    }
                }
            });
}
