/*
 * Screen where the user enters low and high carb limits for four meal rows. It is the view side of
 * CarbRangeController: the controller is created and registered in onCreate, and loadUI finishes
 * by calling OnViewLoaded. From then on the controller calls back into the view to show or hide
 * the welcome panel and errors, enable saving, launch pop-up dialogs, read or write limits, or
 * finish. Every row-specific path is keyed by the meal codes 1, 3, 5 and 12, which select the
 * breakfast, lunch, dinner and snack fields. OnDestroy unregisters the controller under the same
 * name used to register it.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CarbRangeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.ICarbRangeView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.UIUtils;

import java.util.Arrays;
import java.util.List;

public class CarbRangeActivity extends DsmActivity implements ICarbRangeView {

    /**
     * Result launchers must be registered before the activity starts, which a field initializer
     * guarantees. When the pop-up activity returns, this activity is set as current again.
     * RESULT_OK maps to the controller's yes handler; any other result, including a dismissal that
     * yields RESULT_CANCELED, maps to no.
     */
    ActivityResultLauncher<Intent> maxCarbsDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            mDsmApplication.setCurrentActivity(CarbRangeActivity.this);
            if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                controller.OnMaxCarbsExceededDialogYesButtonClick();
            } else {
                controller.OnMaxCarbsExceededDialogNoButtonClick();
            }
        }
    });

    /**
     * Same pattern as the max-carbs launcher, routed to the cancel-confirmation handlers.
     */
    ActivityResultLauncher<Intent> cancelConfirmationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            mDsmApplication.setCurrentActivity(CarbRangeActivity.this);
            if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                controller.OnCancelConfirmationDialogYesButtonClick();
            } else {
                controller.OnCancelConfirmationDialogNoButtonClick();
            }
        }
    });

    /**
     * Null after OnDestroy; onBackPressed checks for that.
     */
    private CarbRangeController controller;

    private NavigationBar navigationBar;
    /**
     * The field that last gained focus and its meal code. The code is handed to the controller on
     * save, and the field loses focus on back.
     */
    private EditText focusedEditText;
    private int focusedMealType;
    private RelativeLayout welcomeView;
    private RelativeLayout welcomeFrontView;
    private ScrollView carbRangeScrollView;
    private EditText breakfastLowValueEdit, breakfastHighValueEdit;
    private EditText lunchLowValueEdit, lunchHighValueEdit;
    private EditText dinnerLowValueEdit, dinnerHighValueEdit;
    private EditText snackLowValueEdit, snackHighValueEdit;
    private TextView breakfastErrorView, lunchErrorView, dinnerErrorView, snackErrorView, welcomeDescriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the inherited flag is set, the activity finishes without creating the controller or
        // binding any views.
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            loadController();
            loadUI();
        }
    }

    private void loadController() {
        controller = new CarbRangeController(this);
        // The registration name must match the one passed to removeController in OnDestroy.
        mDsmApplication.registerController("CarbRangeController", controller);
    }

    private void loadUI() {
        setContentView(R.layout.activity_carb_range);
        welcomeView = findViewById(R.id.food_diary_welcome_view_relativelayout);
        welcomeFrontView = findViewById(R.id.food_diary_welcome_front_relativelayout);
        carbRangeScrollView = findViewById(R.id.carb_range_view_relativelayout);

        welcomeDescriptionView = findViewById(R.id.food_diary_welcome_view_description);
        Button noButton = findViewById(R.id.food_diary_welcome_view_no);
        Button yesButton = findViewById(R.id.food_diary_welcome_view_yes);
        noButton.setOnClickListener(this::handleInfoNoClick);
        noButton.setTextColor(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));
        yesButton.setOnClickListener(this::handleInfoYesClick);

        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        navigationBar.setTitle(getResources().getString(R.string.CarbRangeView_TITLE));
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        navigationBar.mLeftAction.setOnClickListener(this::handleCancelClick);
        navigationBar.mRightButton.setOnClickListener(this::handleDoneClick);
        navigationBar.SetToolBarAndStatusBarColor(this);

        // The four rows share one item layout, so each row's views are found by the same IDs
        // searched inside that row's container.
        LinearLayout breakfastView = findViewById(R.id.carb_range_breakfast_view);
        LinearLayout lunchView = findViewById(R.id.carb_range_lunch_view);
        LinearLayout dinnerView = findViewById(R.id.carb_range_dinner_view);
        LinearLayout snackView = findViewById(R.id.carb_range_snack_view);

        TextView breakfastMealTypeView = breakfastView.findViewById(R.id.carb_range_list_view_meal_type);
        TextView lunchMealTypeView = lunchView.findViewById(R.id.carb_range_list_view_meal_type);
        TextView dinnerMealTypeView = dinnerView.findViewById(R.id.carb_range_list_view_meal_type);
        TextView snackMealTypeView = snackView.findViewById(R.id.carb_range_list_view_meal_type);
        TextView snackRecommendedRangeView = snackView.findViewById(R.id.carb_range_list_view_recommended_range);

        breakfastMealTypeView.setText(getResources().getString(R.string.LBL_BREAKFAST));
        lunchMealTypeView.setText(getResources().getString(R.string.LBL_LUNCH));
        dinnerMealTypeView.setText(getResources().getString(R.string.LBL_DINNER));
        snackMealTypeView.setText(getResources().getString(R.string.FoodDiaryView_label_SNACK));

        // Only the snack row hides its recommended-range text.
        snackRecommendedRangeView.setVisibility(View.GONE);
        breakfastLowValueEdit = breakfastView.findViewById(R.id.carb_range_list_item_low_value);
        breakfastHighValueEdit = breakfastView.findViewById(R.id.carb_range_list_item_high_value);
        breakfastErrorView = breakfastView.findViewById(R.id.carb_range_list_view_error_textview);
        lunchLowValueEdit = lunchView.findViewById(R.id.carb_range_list_item_low_value);
        lunchHighValueEdit = lunchView.findViewById(R.id.carb_range_list_item_high_value);
        lunchErrorView = lunchView.findViewById(R.id.carb_range_list_view_error_textview);
        dinnerLowValueEdit = dinnerView.findViewById(R.id.carb_range_list_item_low_value);
        dinnerHighValueEdit = dinnerView.findViewById(R.id.carb_range_list_item_high_value);
        dinnerErrorView = dinnerView.findViewById(R.id.carb_range_list_view_error_textview);
        snackLowValueEdit = snackView.findViewById(R.id.carb_range_list_item_low_value);
        snackHighValueEdit = snackView.findViewById(R.id.carb_range_list_item_high_value);
        snackErrorView = snackView.findViewById(R.id.carb_range_list_view_error_textview);


        // The focus listeners are attached further down, so this first focus records nothing.
        // focusedEditText stays null and focusedMealType stays 0 until a later focus change.
        breakfastLowValueEdit.requestFocus();

        // High fields move the keyboard to the next field; the last field, snack high, offers Done
        // instead.
        breakfastHighValueEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        lunchHighValueEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        dinnerHighValueEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        snackHighValueEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);


        // Any edit in any of the eight fields rechecks the save button against all of them.
        final List<EditText> editTexts = Arrays.asList(breakfastLowValueEdit, breakfastHighValueEdit, lunchLowValueEdit, lunchHighValueEdit, dinnerLowValueEdit, dinnerHighValueEdit, snackLowValueEdit, snackHighValueEdit);
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSaveButtonState(editTexts);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        breakfastLowValueEdit.setOnFocusChangeListener((v, hasFocus) -> onBreakfastLowFocusChanged(v, hasFocus));
        breakfastHighValueEdit.setOnFocusChangeListener((v, hasFocus) -> onBreakfastHighFocusChanged(v, hasFocus));
        lunchLowValueEdit.setOnFocusChangeListener((v, hasFocus) -> onLunchLowFocusChanged(v, hasFocus));
        lunchHighValueEdit.setOnFocusChangeListener((v, hasFocus) -> onLunchHighFocusChanged(v, hasFocus));
        dinnerLowValueEdit.setOnFocusChangeListener((v, hasFocus) -> onDinnerLowFocusChanged(v, hasFocus));
        dinnerHighValueEdit.setOnFocusChangeListener((v, hasFocus) -> onDinnerHighFocusChanged(v, hasFocus));
        snackLowValueEdit.setOnFocusChangeListener((v, hasFocus) -> onSnackLowFocusChanged(v, hasFocus));
        snackHighValueEdit.setOnFocusChangeListener((v, hasFocus) -> onSnackHighFocusChanged(v, hasFocus));
        controller.OnViewLoaded();
    }

    /**
     * Save is enabled as soon as any field has text. For example, with only lunch high holding
     * "45" it is enabled, and clearing that field disables it again. Whitespace-only text counts
     * as non-empty.
     */
    private void updateSaveButtonState(List<EditText> editTexts) {
        for (EditText edit : editTexts) {
            if (!edit.getText().toString().isEmpty()) {
                EnableSaveButton();
                return;
            }
        }
        DisableSaveButton();
    }


    /**
     * Only informs the controller; the welcome panel stays as it is unless the controller changes
     * the view.
     */
    private void handleInfoNoClick(View e) {
        controller.OnCarbRangeInfoViewNoButtonClick();
    }

    /**
     * Reverses ShowCarbRangeInfoView: the keyboard is requested, the controller is informed, the
     * navigation bar returns and the form replaces the welcome panel.
     */
    private void handleInfoYesClick(View e) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        controller.OnCarbRangeInfoViewYesButtonClick();
        navigationBar.showNavigationBar();
        welcomeView.setVisibility(View.GONE);
        carbRangeScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * All eight focus handlers follow one pattern. Losing focus hands the field's text and its row
     * code to the controller as a completed lower or upper limit. Gaining focus records the field
     * and code for save and back.
     */
    private void onBreakfastLowFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            controller.OnCarbRangeLowerLimitEditComplete(breakfastLowValueEdit.getText().toString(), 1);
        } else {
            focusedEditText = breakfastLowValueEdit;
            focusedMealType = 1;
        }
    }

    private void onBreakfastHighFocusChanged(View v, boolean hasFocus) {

        if (!hasFocus) {
            controller.OnCarbRangeUpperLimitEditComplete(breakfastHighValueEdit.getText().toString(), 1);
        } else {
            focusedEditText = breakfastHighValueEdit;
            focusedMealType = 1;
        }

    }

    private void onLunchLowFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            controller.OnCarbRangeLowerLimitEditComplete(lunchLowValueEdit.getText().toString(), 3);
        } else {
            focusedEditText = lunchLowValueEdit;
            focusedMealType = 3;
        }
    }

    private void onLunchHighFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            controller.OnCarbRangeUpperLimitEditComplete(lunchHighValueEdit.getText().toString(), 3);
        } else {
            focusedEditText = lunchHighValueEdit;
            focusedMealType = 3;
        }
    }

    private void onDinnerLowFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            controller.OnCarbRangeLowerLimitEditComplete(dinnerLowValueEdit.getText().toString(), 5);
        } else {
            focusedEditText = dinnerLowValueEdit;
            focusedMealType = 5;
        }
    }

    private void onDinnerHighFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            controller.OnCarbRangeUpperLimitEditComplete(dinnerHighValueEdit.getText().toString(), 5);
        } else {
            focusedEditText = dinnerHighValueEdit;
            focusedMealType = 5;
        }
    }

    private void onSnackLowFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            controller.OnCarbRangeLowerLimitEditComplete(snackLowValueEdit.getText().toString(), 12);
        } else {
            focusedEditText = snackLowValueEdit;
            focusedMealType = 12;
        }
    }

    private void onSnackHighFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            controller.OnCarbRangeUpperLimitEditComplete(snackHighValueEdit.getText().toString(), 12);
        } else {
            focusedEditText = snackHighValueEdit;
            focusedMealType = 12;
        }
    }

    /**
     * Cancel follows the same path as the system back button.
     */
    private void handleCancelClick(View v) {
        onBackPressed();
    }

    /**
     * A save tap need not move focus, so the field being edited may not have sent its
     * edit-complete call yet. The controller therefore receives that row's code before the done
     * handling runs.
     */
    private void handleDoneClick(View v) {
        controller.setFocusedActivityType(focusedMealType);
        controller.OnDoneButtonClick();
    }

    /**
     * The first call nulls mDsmApplication, so later calls return at the guard. Cleanup drops the
     * controller reference, unregisters it by name and clears the navigation bar.
     */
    @Override
    public void OnDestroy() {
        if (mDsmApplication == null)
            return;
        controller = null;
        mDsmApplication.removeController("CarbRangeController");
        mDsmApplication = null;
        navigationBar = null;
    }

    @Override
    protected void onDestroy() {
        // Local cleanup runs before the framework's own destroy handling.
        OnDestroy();
        super.onDestroy();
    }

    @Override
    public void NavigateToFoodDiaryView() {
        finish();
    }


    /**
     * The dialog is a separate PopUpDialog activity whose answer arrives in
     * maxCarbsDialogLauncher. The attributes object must also implement Parcelable, or the cast
     * throws ClassCastException.
     */
    @Override
    public void ShowMaxCarbsExceededDialog(IDialogAttributes dialogAttributes) {
        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        maxCarbsDialogLauncher.launch(dialogIntent);
    }

    @Override
    public void ShowCancelConfirmationDialog(IDialogAttributes dialogAttributes) {
        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        cancelConfirmationLauncher.launch(dialogIntent);
    }

    @Override
    public void ShowCarbRangeInfoView(String infoText) {
        navigationBar.hideNavigationBar();
        carbRangeScrollView.setVisibility(View.GONE);
        welcomeView.setVisibility(View.VISIBLE);
        welcomeFrontView.bringToFront();
        welcomeDescriptionView.setText(infoText);
    }

    @Override
    public void EnableSaveButton() {
        navigationBar.mRightButton.setEnabled(true);
        navigationBar.mRightButton.setSelected(true);
        navigationBar.mRightButton.setSelectorStateColor(ContextCompat.getColorStateList(this, R.color.active_inactive_selector));
    }

    @Override
    public void DisableSaveButton() {
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mRightButton.setSelected(false);
        navigationBar.mRightButton.setTextColor(getColor(R.color.notes_item_text_inactive_color));
    }

    @Override
    public void ShowErrorMessage(String message, int mealType) {
        switch (mealType) {
            case 1:
                breakfastErrorView.setText(message);
                breakfastErrorView.setVisibility(View.VISIBLE);
                break;
            case 3:
                lunchErrorView.setText(message);
                lunchErrorView.setVisibility(View.VISIBLE);
                break;
            case 5:
                dinnerErrorView.setText(message);
                dinnerErrorView.setVisibility(View.VISIBLE);
                break;
            case 12:
                snackErrorView.setText(message);
                snackErrorView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void HideErrorMessage(int mealType) {
        switch (mealType) {
            case 1:
                breakfastErrorView.setVisibility(View.GONE);
                break;
            case 3:
                lunchErrorView.setVisibility(View.GONE);
                break;
            case 5:
                dinnerErrorView.setVisibility(View.GONE);
                break;
            case 12:
                snackErrorView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public String GetCarbRangeUpperLimit(int mealType) {
        switch (mealType) {
            case 1:
                return breakfastHighValueEdit.getText().toString();
            case 3:
                return lunchHighValueEdit.getText().toString();
            case 5:
                return dinnerHighValueEdit.getText().toString();
            case 12:
                return snackHighValueEdit.getText().toString();
            default:
                return null;
        }
    }

    @Override
    public void SetCarbRangeUpperLimit(String value, int mealType) {
        switch (mealType) {
            case 1:
                breakfastHighValueEdit.setText(value);
                breakfastHighValueEdit.setSelection(value.length());
                break;
            case 3:
                lunchHighValueEdit.setText(value);
                lunchHighValueEdit.setSelection(value.length());
                break;
            case 5:
                dinnerHighValueEdit.setText(value);
                dinnerHighValueEdit.setSelection(value.length());
                break;
            case 12:
                snackHighValueEdit.setText(value);
                snackHighValueEdit.setSelection(value.length());
                break;
            default:
                break;
        }
    }

    @Override
    public String GetCarbRangeLowerLimit(int mealType) {
        switch (mealType) {
            case 1:
                return breakfastLowValueEdit.getText().toString();
            case 3:
                return lunchLowValueEdit.getText().toString();
            case 5:
                return dinnerLowValueEdit.getText().toString();
            case 12:
                return snackLowValueEdit.getText().toString();
            default:
                return null;
        }
    }

    @Override
    public void SetCarbRangeLowerLimit(String value, int mealType) {
        switch (mealType) {
            case 1:
                breakfastLowValueEdit.setText(value);
                breakfastLowValueEdit.setSelection(value.length());
                break;
            case 3:
                lunchLowValueEdit.setText(value);
                lunchLowValueEdit.setSelection(value.length());
                break;
            case 5:
                dinnerLowValueEdit.setText(value);
                dinnerLowValueEdit.setSelection(value.length());
                break;
            case 12:
                snackLowValueEdit.setText(value);
                snackLowValueEdit.setSelection(value.length());
                break;
            default:
                break;
        }
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void onBackPressed() {
        if (controller != null && !controller.IsDestroying()) {
            controller.OnCancelButtonClick();
        }
        if (focusedEditText != null)
            focusedEditText.clearFocus();
    }
}
