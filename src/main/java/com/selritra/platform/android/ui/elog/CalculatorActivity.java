/*
 * Runs the insulin dose calculator screen as a passive view. The activity finds its widgets and
 * sends each click and check event to a CalculatorController. The controller then calls back
 * through the ICalculatorView methods to show blood glucose and carbs values, the dose breakdown
 * rows, errors, warnings and a three-choice pop-up. onCreate must call loadController before
 * loadUi, because loadUi ends by calling OnViewLoaded and every listener it installs calls into
 * calculatorController. A shared BaseController from the application supplies the navigation bar
 * and carries the elog entry handed to the food diary, while two flags track which entry rows are
 * shown so the right divider is toggled.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.customviews.ImeBackInterceptedEditText;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.CalculatorController;
import com.selritra.mobile.diabetes.controllers.InsulinEntryController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.medication.CalculatorDoseModel;
import com.selritra.mobile.diabetes.viewmodel.medication.ShortActingInsulinMedDisplayModel;
import com.selritra.mobile.diabetes.views.ICalculatorView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomRadioButton;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.meallogger.FoodDiaryActivity;

/**
 * The controller drives this class through ICalculatorView; every setter below only changes widget
 * visibility or text and does no dose arithmetic itself.
 */
public class CalculatorActivity extends DsmActivity implements ICalculatorView {

    /**
     * Created per activity in loadController and registered with the application under
     * "CalculatorController"; CloseCalculatorView removes that registration before finishing.
     */
    private CalculatorController calculatorController;
    private static final String TAG = "CalculatorActivity";

    private NavigationBar navigationBar;

    private RelativeLayout parentLayout;
    private RelativeLayout medicationDetailLayout;
    private LinearLayout bgValueLayout;
    private TextView bgErrorLabel;
    private LinearLayout carbsValueLayout;
    private TextView carbsErrorLabel;
    private LinearLayout doseDetailsLayout;
    private LinearLayout fixedDoseLayout;
    private LinearLayout icrLayout;
    private LinearLayout slidingScaleLayout;
    private LinearLayout cfLayout;
    private LinearLayout iobLayout;
    private LinearLayout recommendedDoseLayout;
    private ImageView bgPlusIcon;
    private ImageView carbsPlusIcon;
    private TextView bgUnitsLabel;
    private TextView carbsUnitsLabel;
    private ImageView bgArrowIcon;
    private ImageView carbsArrowIcon;
    private ImeBackInterceptedEditText fixedDoseField;
    private ImeBackInterceptedEditText icrField;
    private ImeBackInterceptedEditText slidingScaleField;
    private ImeBackInterceptedEditText cfField;
    private ImeBackInterceptedEditText iobField;
    private ImeBackInterceptedEditText recommendedDoseField;
    private Button calculateButton;
    private Button continueButton;
    private TextView recommendedDoseErrorLabel;
    /**
     * Shared BaseController taken from the application by name; it provides the navigation bar
     * returned by GetNavigationBar and receives the elog entry before the food diary screen
     * starts.
     */
    private BaseController controller;
    private TextView carbsWarningLabel;
    private TextView foodPhotoWarningLabel;


    /**
     * Pop-up overlay widgets: a header and three radios that the check listeners keep mutually
     * exclusive, read and reset by onPopUpOkButtonClicked.
     */
    private RelativeLayout popUpLayout;
    private TextView headerLabel;
    private CustomRadioButton recentValueRadio;
    private CustomRadioButton newValueRadio;
    private CustomRadioButton notEatingCarbsRadio;
    private Button okButton;

    /**
     * Set by SetBgEntryViewVisibility and SetCarbsEntryViewVisibility;
     * SetCalculateButtonVisibility and SetCarbsEntryViewVisibility read them to decide which row's
     * divider to toggle.
     */
    private boolean bgEntryVisible;
    private boolean carbsEntryVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the SQL environment is reported lost, the activity finishes before any controller
        // is created or layout inflated, so none of the view fields are assigned.
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        // Order matters: loadUi's listeners and its final OnViewLoaded call both need
        // calculatorController to exist already.
        loadController();
        loadUi();
    }

    @Override
    public void onDestroy()
    {
        // The platform teardown runs first, then OnDestroy releases the navigation bar and the
        // view references.
        super.onDestroy();
        OnDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so the default finish does not happen here; closing
        // is left to the controller, for example through CloseCalculatorView.
        calculatorController.OnBackButtonClick();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public Presenter GetPresenter() {
        return calculatorController;
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Returns the navigation bar held by the shared BaseController, not the local
        // navigationBar field found in initNavigationBar.
        return controller.mNavigationBar;
    }

    @Override
    public void OnDestroy() {
        // Without an application object the method returns early and releases nothing.
        if (mDsmApplication == null)
        {
            return;
        }
        // The navigation bar gets its own OnDestroy before the reference is dropped.
        if(navigationBar != null) {
            navigationBar.OnDestroy();
            navigationBar = null;
        }
        calculatorController = null;
        parentLayout = null;
        medicationDetailLayout = null;
        bgValueLayout = null;
        carbsValueLayout = null;
        doseDetailsLayout = null;
        fixedDoseLayout = null;
        icrLayout = null;
        slidingScaleLayout = null;
        cfLayout = null;
        iobLayout = null;
        recommendedDoseLayout = null;
        fixedDoseField = null;
        icrField = null;
        slidingScaleField = null;
        cfField = null;
        iobField = null;
        recommendedDoseField = null;
        calculateButton = null;
        continueButton = null;
        recommendedDoseErrorLabel = null;
        carbsWarningLabel = null;
        foodPhotoWarningLabel = null;
    }

    @Override
    public void NavigateToFoodDiary(DiabetesElogEntry bloodBgEntry) {
        // The entry is not put in the intent; it is handed over by storing it on the shared
        // BaseController just before the activity starts.
        Intent intent = new Intent(this, FoodDiaryActivity.class);
        controller.SetDiabetesElogEntry(bloodBgEntry);
        startActivity(intent);
    }

    @Override
    public void NavigateToElogEntry(DiabetesElogEntry shortActingInsulinElogEntry, boolean isEditRequired, boolean isShortActingInsulinEntry) {
        // The two flags travel as boolean extras under these exact keys, so any reader of the
        // intent must use the same names.
        Intent intent = new Intent(this, ElogEntryActivity.class);
        intent.putExtra("IS_EDIT_REQUIRED", isEditRequired);
        intent.putExtra("IS_NEW_ENTRY", isShortActingInsulinEntry);
        startActivity(intent);
    }

    @Override
    public void SetInsulinNameAndDoseDescription(ShortActingInsulinMedDisplayModel shortActingInsulinMedDisplayModel) {
        // Each dose section is made visible only when the model supplies it; nothing here hides a
        // section, so one shown by an earlier call stays shown.
        TextView insulinName = medicationDetailLayout.findViewById(R.id.insulin_entry_med_dose_name);
        insulinName.setText(shortActingInsulinMedDisplayModel.mInsulinName);

        IStringList doses = null;
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the fixed dose
        // section untouched.
        if(!TextUtils.isEmpty(shortActingInsulinMedDisplayModel.mFixedDose)) {
            View medDoseLayout = medicationDetailLayout.findViewById(R.id.insulin_entry_med_fixed_dose_layout);
            medDoseLayout.setVisibility(View.VISIBLE);
            TextView medDoseDescriptionLabel =
                    (TextView) medicationDetailLayout
                            .findViewById(R.id.insulin_entry_med_fixed_dose_description);
            medDoseDescriptionLabel.setText(shortActingInsulinMedDisplayModel.mFixedDose);
        }
        if(!TextUtils.isEmpty(shortActingInsulinMedDisplayModel.mICRDose)) {
            View medDoseLayout = medicationDetailLayout.findViewById(R.id.insulin_entry_med_icr_layout);
            medDoseLayout.setVisibility(View.VISIBLE);
            TextView medDoseDescriptionLabel =
                    (TextView) medicationDetailLayout
                            .findViewById(R.id.insulin_entry_med_icr_dose_description);
            medDoseDescriptionLabel.setText(shortActingInsulinMedDisplayModel.mICRDose);
        }
        // Only a null list skips this section; an empty list still shows the sliding scale
        // section, just with no rows.
        if(shortActingInsulinMedDisplayModel.mSlidingScaleDoseList != null) {
            View medDoseLayout = medicationDetailLayout.findViewById(R.id.insulin_entry_med_sliding_scale_layout);
            medDoseLayout.setVisibility(View.VISIBLE);

            LinearLayout slidingScaleDoseDescriptionLayout =
                    (LinearLayout) medicationDetailLayout
                            .findViewById(R.id.insulin_entry_med_sliding_scale_dose_description_layout);
            // Clearing old rows first keeps a repeated call from appending duplicates; for
            // example, calling twice with a three-item list leaves three rows, not six.
            slidingScaleDoseDescriptionLayout.removeAllViews();
            for(int i=0; i < shortActingInsulinMedDisplayModel.mSlidingScaleDoseList.Count(); i++) {
                // Each list item is itself an IStringList whose index 0 holds the dose text and
                // index 1 the blood glucose range shown beside it.
                doses = (IStringList)shortActingInsulinMedDisplayModel.mSlidingScaleDoseList.GetItem(i);
                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // explicitly with addView once both labels are filled.
                LinearLayout parentSlidingScaleDoseDescriptionLayout =
                        (LinearLayout) LayoutInflater.from(this).inflate(R.layout
                                        .insulin_entry_med_dose_sliding_scale_item_layout,
                                slidingScaleDoseDescriptionLayout, false);

                TextView doseValue = parentSlidingScaleDoseDescriptionLayout.
                        findViewById(R.id.insulin_entry_med_dose_sliding_scale_item_dose_label);
                doseValue.setText(doses.GetItem(0));

                TextView doseRange = parentSlidingScaleDoseDescriptionLayout.
                        findViewById(R.id.insulin_entry_med_dose_sliding_scale_item_bg_range_label);
                doseRange.setText(doses.GetItem(1));
                slidingScaleDoseDescriptionLayout.addView(parentSlidingScaleDoseDescriptionLayout);
            }

            TextView medDoseDescriptionLabel =
                    (TextView) medicationDetailLayout
                            .findViewById(R.id.insulin_entry_med_fixed_dose_description);
            medDoseDescriptionLabel.setText(shortActingInsulinMedDisplayModel.mFixedDose);

            // With multiple doses, a plus label is shown so the sliding scale reads as combined
            // with the correction factor section below.
            if(shortActingInsulinMedDisplayModel.mIsMultipleDose) {
                View addIconLabel = medicationDetailLayout.findViewById(R.id
                        .insulin_entry_med_sliding_scale_plus_label);
                addIconLabel.setVisibility(View.VISIBLE);
            }
        }
        if(!TextUtils.isEmpty(shortActingInsulinMedDisplayModel.mCorrectionFactorDose)) {
            View medDoseLayout = medicationDetailLayout.findViewById(R.id.insulin_entry_med_correction_factor_layout);
            medDoseLayout.setVisibility(View.VISIBLE);
            TextView medDoseDescriptionLabel =
                    (TextView) medicationDetailLayout
                            .findViewById(R.id.insulin_entry_med_correction_factor_dose_description);
            medDoseDescriptionLabel.setText(shortActingInsulinMedDisplayModel.mCorrectionFactorDose);
            // Same plus marker for the correction factor section when the regimen has multiple
            // doses.
            if(shortActingInsulinMedDisplayModel.mIsMultipleDose) {
                View addIconLabel = medicationDetailLayout.findViewById(R.id
                        .insulin_entry_med_correction_factor_plus_label);
                addIconLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void SetCalculatorDoseBreakupModel(CalculatorDoseModel calculatorDoseBreakupModel) {
        // All four breakdown rows are hidden first so rows from a previous calculation do not
        // linger; a row reappears only for a non-null value, and an empty string still counts as
        // present.
        fixedDoseLayout.setVisibility(View.GONE);
        icrLayout.setVisibility(View.GONE);
        slidingScaleLayout.setVisibility(View.GONE);
        cfLayout.setVisibility(View.GONE);

        if(calculatorDoseBreakupModel.FixedDose != null) {
            fixedDoseLayout.setVisibility(View.VISIBLE);
            fixedDoseField.setText(calculatorDoseBreakupModel.FixedDose);
        }
        if(calculatorDoseBreakupModel.ICRDose != null) {
            icrLayout.setVisibility(View.VISIBLE);
            icrField.setText(calculatorDoseBreakupModel.ICRDose);
        }
        if(calculatorDoseBreakupModel.SlidingScaleDose != null) {
            slidingScaleLayout.setVisibility(View.VISIBLE);
            slidingScaleField.setText(calculatorDoseBreakupModel.SlidingScaleDose);
        }
        if(calculatorDoseBreakupModel.CFDose != null) {
            cfLayout.setVisibility(View.VISIBLE);
            cfField.setText(calculatorDoseBreakupModel.CFDose);
        }
    }

    @Override
    public void ShowBgValue(String value) {
        // Swaps the plus icon for the value and arrow; no method here brings the plus icon back.
        bgUnitsLabel.setVisibility(View.VISIBLE);
        bgArrowIcon.setVisibility(View.VISIBLE);
        bgUnitsLabel.setText(value);
        bgPlusIcon.setVisibility(View.GONE);
    }

    @Override
    public void ShowCarbsValue(String value) {
        carbsUnitsLabel.setVisibility(View.VISIBLE);
        carbsArrowIcon.setVisibility(View.VISIBLE);
        carbsUnitsLabel.setText(value);
        carbsPlusIcon.setVisibility(View.GONE);
    }

    @Override
    public void SetInvalidBgValueErrorVisibility(boolean isVisible, String labelText) {
        // The text is cleared when hidden, so a stale message cannot reappear if the label is
        // later shown with new text.
        bgErrorLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        bgErrorLabel.setText(isVisible ? labelText : "");
    }

    @Override
    public void SetInvalidCarbsValueErrorVisibility(boolean isVisible, String labelText) {
        carbsErrorLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        carbsErrorLabel.setText(isVisible ? labelText : "");
    }

    @Override
    public void SetRecommendedDoseErrorLabel(boolean isVisible, String labelText) {
        recommendedDoseErrorLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        recommendedDoseErrorLabel.setText(isVisible ? labelText : "");
    }

    @Override
    public void SetIOBValue(String value){
        iobField.setText(value);
    }

    @Override
    public void SetCalculateButtonVisibility(boolean visible) {
        // The divider under the last visible entry row follows the button: the carbs row when
        // carbs are shown, otherwise the BG row. INVISIBLE keeps the divider's space while the
        // button itself uses GONE.
        if(carbsEntryVisible) {
            carbsValueLayout.findViewById(R.id.divider).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            bgValueLayout.findViewById(R.id.divider).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        calculateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ShowPopUp(String headerLabel, String popUpRecentValue, String popUpNewValue, int mBackContext) {
        // The main layout is disabled while the pop-up shows; onPopUpOkButtonClicked enables it
        // again after the choice is sent.
        popUpLayout.setVisibility(View.VISIBLE);
        parentLayout.setEnabled(false);
        this.headerLabel.setText(headerLabel);
        // A null recent value hides that option entirely, leaving only the new-value choice and
        // possibly the not-eating-carbs choice.
        if(popUpRecentValue == null) {
            recentValueRadio.setVisibility(View.GONE);
        }
        else {
            recentValueRadio.setVisibility(View.VISIBLE);
            recentValueRadio.setText(popUpRecentValue);
        }
        newValueRadio.setText(popUpNewValue);

        // 102: pop-up shown when no carbs value was entered
        if(mBackContext == 102) {
            notEatingCarbsRadio.setVisibility(View.VISIBLE);
        } else {
            notEatingCarbsRadio.setVisibility(View.GONE);
        }
        // The OK listener is replaced on every show and captures this call's mBackContext, so OK
        // always reports the context of the latest pop-up.
        okButton.setOnClickListener((View view) -> onPopUpOkButtonClicked(mBackContext, view));
    }

    @Override
    public void HidePopUp() {
        popUpLayout.setVisibility(View.GONE);
    }

    /**
     * Looks up the two existing controllers by their registered names and builds the calculator
     * controller around the insulin entry controller.
     */
    private void loadController()
    {
        InsulinEntryController insulinEntryController = (InsulinEntryController) mDsmApplication.
                getController("InsulinEntryController");
        controller = (BaseController)mDsmApplication.getController("BaseController");
        calculatorController = new CalculatorController(this, insulinEntryController);
        mDsmApplication.registerController("CalculatorController",calculatorController);
    }

    private void loadUi()
    {
        // The same row layout is reused for BG, carbs and each dose row, so child ids such as
        // insulin_entry_total_insulin_label are looked up inside each row's parent, not on the
        // activity.
        setContentView(R.layout.activity_calculator);
        initNavigationBar();

        parentLayout = (RelativeLayout) findViewById(R.id.medication_dose_calculator_parent_layout);

        medicationDetailLayout = (RelativeLayout) findViewById(R.id
                .medication_dose_calculator_medication_detail_layout);
        bgValueLayout = (LinearLayout) findViewById(R.id
                .medication_dose_calculator_bg_value_layout);
        // Dividers start invisible; SetCarbsEntryViewVisibility and SetCalculateButtonVisibility
        // reveal them later.
        bgValueLayout.findViewById(R.id.divider).setVisibility(View.INVISIBLE);

        TextView totalInsulinlabel = (TextView) bgValueLayout.findViewById(R.id
                .insulin_entry_total_insulin_label);
        totalInsulinlabel.setText(getString(R.string.LBL_BLOOD_GLUCOSE));

        bgErrorLabel = (TextView) bgValueLayout.findViewById(R.id
                .insulin_entry_dose_error_label);

        bgPlusIcon = (ImageView) bgValueLayout.
                findViewById(R.id.insulin_entry_plus_icon);
        // Both the plus icon and the units label of the BG row lead to OnBgButtonClick, so tapping
        // before or after a value is entered takes the same path.
        bgPlusIcon.setOnClickListener((View view) -> onBgPlusClicked(view));

        bgUnitsLabel = (TextView) bgValueLayout.findViewById(R.id.insulin_entry_units_label);
        bgUnitsLabel.setOnClickListener((View view) ->
                onBgUnitsClicked(view));
        // Starts with the unit text; ShowBgValue later overwrites it with the entered value.
        bgUnitsLabel.setText(AppSupportResource.GetBgUnit());

        bgArrowIcon = (ImageView) bgValueLayout.findViewById(R.id.right_arrow_icon);
        carbsValueLayout = (LinearLayout) findViewById(R.id
                .medication_dose_calculator_carbs_value_layout);
        carbsValueLayout.findViewById(R.id.divider).setVisibility(View.INVISIBLE);

        carbsErrorLabel = (TextView) carbsValueLayout.findViewById(R.id
                .insulin_entry_dose_error_label);
        totalInsulinlabel = (TextView) carbsValueLayout.findViewById(R.id
                .insulin_entry_total_insulin_label);
        totalInsulinlabel.setText(getString(R.string.LBL_CARBS));

        carbsUnitsLabel = (TextView) carbsValueLayout.findViewById(R.id
                .insulin_entry_units_label);
        // As with the BG row, both the units label and the plus icon of the carbs row lead to
        // OnFoodDiaryButtonClick.
        carbsUnitsLabel.setOnClickListener((View view) ->
                onCarbsUnitsClicked(view));
        carbsUnitsLabel.setText(getString(R.string.global_label_CARB_UNIT));

        carbsPlusIcon = (ImageView) carbsValueLayout.findViewById(R.id.insulin_entry_plus_icon);
        carbsPlusIcon.setOnClickListener((View view) -> onCarbsPlusClicked(view));

        carbsArrowIcon = (ImageView) carbsValueLayout.findViewById(R.id.right_arrow_icon);
        popUpLayout = (RelativeLayout) findViewById(R.id.layout_pop_up);
        recentValueRadio = (CustomRadioButton) findViewById(R.id.recent_value);
        headerLabel = (TextView) findViewById(R.id.header);
        newValueRadio = (CustomRadioButton) findViewById(R.id.enter_new_value);
        okButton = (Button) findViewById(R.id.ok_button);
        notEatingCarbsRadio = (CustomRadioButton) findViewById(R.id.not_eating_carbs);

        // Each check listener unchecks the other two radios, which keeps at most one choice
        // selected.
        recentValueRadio.setOnCheckedChangeListener((buttonView, isChecked) ->
                onRecentValueChecked(buttonView, isChecked));
        newValueRadio.setOnCheckedChangeListener((buttonView, isChecked) ->
                onEnterNewValueChecked(buttonView, isChecked));
        notEatingCarbsRadio.setOnCheckedChangeListener((buttonView, isChecked) ->
                onNotEatingCarbsChecked(buttonView, isChecked));

        doseDetailsLayout = (LinearLayout) findViewById(R.id.
                medication_dose_calculator_dose_details_parent_layout);
        fixedDoseLayout = (LinearLayout) findViewById(R.id.
                medication_dose_calculator_fixed_dose_layout);
        totalInsulinlabel =
                (TextView) fixedDoseLayout.findViewById(R.id.insulin_entry_total_insulin_label);
        totalInsulinlabel.setText(getString(R.string.insulin_calculator_view_fixed_dose_label));
        fixedDoseField = (ImeBackInterceptedEditText)
                fixedDoseLayout.findViewById(R.id.insulin_entry_edit_text);
        // Every breakdown field is display-only: the edit background is removed and input
        // disabled, and the controller fills them with setText.
        fixedDoseField.setBackground(null);
        fixedDoseField.setEnabled(false);

        icrLayout = (LinearLayout) findViewById(R.id.
                medication_dose_calculator_icr_layout);
        totalInsulinlabel =
                (TextView) icrLayout.findViewById(R.id.insulin_entry_total_insulin_label);
        totalInsulinlabel.setText(getString(R.string.insulin_calculator_view_icr_label));
        icrField = (ImeBackInterceptedEditText)
                icrLayout.findViewById(R.id.insulin_entry_edit_text);
        icrField.setBackground(null);
        icrField.setEnabled(false);

        slidingScaleLayout = (LinearLayout) findViewById(R.id.
                medication_dose_calculator_sliding_scale_layout);
        totalInsulinlabel =
                (TextView) slidingScaleLayout.findViewById(R.id.insulin_entry_total_insulin_label);
        totalInsulinlabel.setText(getString(R.string.insulin_calculator_view_sliding_scale_label));
        slidingScaleField = (ImeBackInterceptedEditText)
                slidingScaleLayout.findViewById(R.id.insulin_entry_edit_text);
        slidingScaleField.setBackground(null);
        slidingScaleField.setEnabled(false);

        cfLayout = (LinearLayout) findViewById(R.id.
                medication_dose_calculator_cf_layout);
        totalInsulinlabel =
                (TextView) cfLayout.findViewById(R.id.insulin_entry_total_insulin_label);
        totalInsulinlabel.setText(getString(R.string.insulin_calculator_view_cf_label));
        cfField = (ImeBackInterceptedEditText)
                cfLayout.findViewById(R.id.insulin_entry_edit_text);
        cfField.setBackground(null);
        cfField.setEnabled(false);

        iobLayout = (LinearLayout) findViewById(R.id.
                medication_dose_calculator_iob_layout);
        totalInsulinlabel =
                (TextView) iobLayout.findViewById(R.id.insulin_entry_total_insulin_label);
        totalInsulinlabel.setText(getString(R.string.InsulinEntryView_IOB_LBL));
        TextView equallabel = (TextView) iobLayout.findViewById(R.id.
                insulin_entry_equals_sign_label);
        equallabel.setVisibility(View.VISIBLE);
        // The IOB row shows a minus sign and the recommended row an equals sign, so the column
        // reads as a subtraction leading to the result.
        equallabel.setText("-");
        iobField = (ImeBackInterceptedEditText)
                iobLayout.findViewById(R.id.insulin_entry_edit_text);
        iobField.setBackground(null);
        iobField.setEnabled(false);

        recommendedDoseLayout = (LinearLayout) findViewById(R.id.
                medication_dose_calculator_recommended_dose_layout);
        recommendedDoseLayout.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
        totalInsulinlabel = (TextView) recommendedDoseLayout.findViewById(R.id
                .insulin_entry_total_insulin_label);
        // One cached typeface is applied to both the recommended label and its field so the result
        // row matches.
        Typeface typeface = TypefaceCache.get(getAssets(), 6);
        totalInsulinlabel.setTypeface(typeface);
        totalInsulinlabel.setText(getString(R.string.InsulinEntryView_Recommended_Dose_LBL));
        equallabel = (TextView) recommendedDoseLayout.findViewById(R.id.
                insulin_entry_equals_sign_label);
        equallabel.setVisibility(View.VISIBLE);
        equallabel.setText("=");
        recommendedDoseField = (ImeBackInterceptedEditText)
                recommendedDoseLayout.findViewById(R.id.insulin_entry_edit_text);
        recommendedDoseField.setBackground(null);
        recommendedDoseField.setEnabled(false);
        recommendedDoseField.setTypeface(typeface);
        recommendedDoseField.setTextColor(
                getColor(R.color.davy_grey));

        calculateButton = (Button) findViewById(R.id.
                medication_dose_calculator_calculate_button);
        calculateButton.setOnClickListener((View view) -> onCalculateClicked(view));

        continueButton = (Button) findViewById(R.id.
                medication_dose_calculator_continue_button);
        continueButton.setOnClickListener((View view) -> onContinueClicked(view));

        recommendedDoseErrorLabel = (TextView) findViewById(R.id.
                medication_dose_calculator_recommended_dose_error_label);
        carbsWarningLabel = (TextView) findViewById(R.id.
                medication_dose_calculator_carbs_warning_label);
        foodPhotoWarningLabel = (TextView) findViewById(R.id.
                medication_dose_calculator_food_photo_warning_label);
        // Called last, after every field is assigned, because the controller's callbacks write to
        // these widgets.
        calculatorController.OnViewLoaded();
    }

    private void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        setNavigationTitle(getString(R.string.InsulinEntryView_Calculate_My_Dose_LBL));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        // The header back button takes the same controller path as the hardware back key.
        navigationBar.mBackButton.setOnClickListener((View view) -> onBackButtonClicked(view));
    }

    private void onPopUpOkButtonClicked(int mBackContext, View mView) {

        // The pop-up is hidden first; the radios are then checked in a fixed order, so with
        // nothing checked the value 0 is sent, and choosing not eating carbs sends 3.
        popUpLayout.setVisibility(View.GONE);
        // 0: none, 1: recent value, 2: new value, 3: not eating carbs
        int popUpRadioResult = 0;
        if(recentValueRadio.isChecked()) {
            popUpRadioResult = 1;
        } else if(newValueRadio.isChecked()) {
            popUpRadioResult = 2;
        } else if(notEatingCarbsRadio.isChecked()) {
            popUpRadioResult = 3;
        }

        // The controller gets the choice before the radios are reset. All three radios are
        // unchecked here.
        calculatorController.OnPopUpOkButtonClick(mBackContext, popUpRadioResult);
        recentValueRadio.setChecked(false);
        newValueRadio.setChecked(false);
        notEatingCarbsRadio.setChecked(false);
        parentLayout.setEnabled(true);
    }

    private void onBackButtonClicked(View mView) {
        // The result is set before delegating, so it is already in place if the controller closes
        // the screen.
        setResult(RESULT_OK);
        onBackPressed();
    }

    private void onBgPlusClicked(View mView) {
        calculatorController.OnBgButtonClick();
    }

    private void onBgUnitsClicked(View mView) {
        calculatorController.OnBgButtonClick();
    }

    private void onCarbsUnitsClicked(View mView) {
        calculatorController.OnFoodDiaryButtonClick();
    }

    private void onCarbsPlusClicked(View mView) {
        calculatorController.OnFoodDiaryButtonClick();
    }

    /**
     * Only a true check acts; the setChecked(false) calls re-enter the sibling listeners with
     * false, which do nothing, so there is no loop.
     */
    private void onRecentValueChecked(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            newValueRadio.setChecked(false);
            notEatingCarbsRadio.setChecked(false);
        }
    }

    /**
     * Same exclusivity rule from the new-value radio's side.
     */
    private void onEnterNewValueChecked(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            recentValueRadio.setChecked(false);
            notEatingCarbsRadio.setChecked(false);
        }
    }

    /**
     * Same exclusivity rule from the not-eating-carbs radio's side.
     */
    private void onNotEatingCarbsChecked(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            recentValueRadio.setChecked(false);
            newValueRadio.setChecked(false);
        }
    }

    /**
     * Calculation and validation happen in the controller, which answers through
     * SetCalculatorDoseBreakupModel, SetRecommendedDoseValue and the error setters.
     */
    private void onCalculateClicked(View mView) {
        calculatorController.OnCalculateButtonClick();
    }

    private void onContinueClicked(View mView) {
        calculatorController.OnContinueButtonClick();
    }

    private void setNavigationTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs each time the screen returns to the foreground, including after the food diary or
        // elog screens this activity starts, so the controller can refresh the view.
        calculatorController.OnViewUpdated();

    }

    @Override
    public void CloseCalculatorView() {
        // Removes the registration made in loadController before the activity finishes.
        mDsmApplication.removeController("CalculatorController");
        finish();
    }

    @Override
    public void SetBgEntryViewVisibility(boolean visible) {
        bgValueLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Stored for SetCarbsEntryViewVisibility, which checks it to show the BG divider.
        bgEntryVisible = visible;
    }

    @Override
    public void SetDoseDetailsViewVisibility(boolean visible) {
        doseDetailsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SetCarbsEntryViewVisibility(boolean visible) {
        // Whenever the BG row is showing, its divider is turned on here whatever value visible
        // has, separating it from the carbs row.
        if(bgEntryVisible) {
            bgValueLayout.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }
        carbsValueLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        carbsEntryVisible = visible;
    }

    @Override
    public void SetIOBViewVisibility(boolean visible) {
        iobLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SetCarbsEntryWarningMessageVisibility(boolean visible, String warningMessage) {
        // The text is cleared when hidden, like the error labels above.
        carbsWarningLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        carbsWarningLabel.setText(visible ? warningMessage : "");
    }

    @Override
    public void SetRecommendedDoseValue(String doseValue) {
        recommendedDoseField.setText(doseValue);
    }

    @Override
    public void SetContinueButtonEnabled(boolean enabled) { continueButton.setEnabled(enabled); }

    @Override
    public void SetDosingRegimenChangedBannerVisibility(boolean visible) {
        // The banner and the label below it are shown opposite each other: when the banner is
        // visible the label is gone, and the reverse.
        LinearLayout dosingRegimenChangedBanner =
                (LinearLayout) medicationDetailLayout.findViewById(R.id.new_dosing_regimen_banner);
        TextView belowDosingRegimenLabelView =
                (TextView) medicationDetailLayout.findViewById(R.id.below_dosing_regimen_label_view);

        dosingRegimenChangedBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
        belowDosingRegimenLabelView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void SetContinueButtonVisibility(boolean visible) {
        // Uses GONE, so the hidden button takes no space; SetContinueButtonEnabled only greys it
        // out instead.
        continueButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SetFoodWithImageWarningMessageVisibility(boolean visible) {
        // Only visibility changes here; the label keeps whatever text the layout gives it.
        foodPhotoWarningLabel.setVisibility(visible ? View.VISIBLE: View.GONE);
    }

}
