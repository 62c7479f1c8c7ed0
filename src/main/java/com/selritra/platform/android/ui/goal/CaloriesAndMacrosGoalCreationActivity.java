/*
 * Runs a multi-step screen where the user sets a daily calorie and macronutrient goal, with a
 * controller deciding every step and this activity only drawing it. onCreate builds the controller
 * before loadView, because loadView ends by calling OnViewLoaded and the controller then calls
 * back through the view interface methods below. Questionnaire and reminder steps are stacked as
 * fragments in one container, named with fragmentCounter, which ShowPreviousStep winds back. The
 * other steps show or hide panels in the same layout: a calorie slider, a donut chart of macros,
 * percentage dropdowns and an edit-macros panel. User taps go back to the controller as integer
 * macro codes and one-based list positions.
 */
package com.selritra.platform.android.ui.goal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.highsoft.highcharts.common.hichartsclasses.HIBorderRadiusOptionsObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPie;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIStyle;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.core.HIChartView;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.HIChartHelper;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CaloriesAndMacrosGoalCreationController;
import com.selritra.mobile.diabetes.dataproviders.goal.IQuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.CaloriesAndMacrosGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalReminderFrequencyModel;
import com.selritra.mobile.diabetes.views.ICaloriesAndMacrosGoalCreationView;
import com.selritra.mobile.diabetes.views.IGoalRemindersView;
import com.selritra.mobile.diabetes.views.IQuestionnaireView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.baselinedata.QuestionnaireViewFragment;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomProgressBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.goal.reminders.GoalRemindersFragment;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.Objects;

public class CaloriesAndMacrosGoalCreationActivity extends DsmActivity implements ICaloriesAndMacrosGoalCreationView {
    /**
     * Slider texts, indexed by slider position. Set by SetWeightAndCalorieTargetSuggestion before
     * the slider is built, because the one-entry layout reads index 0 right away.
     */
    private IStringList calorieSuggestionTexts;
    private NavigationBar navigationBar;
    private CustomProgressBar progressBar;
    private RelativeLayout mealPlanLayout;
    private ConstraintLayout editMacrosView;
    private RelativeLayout pieChartContainer;
    private CustomInputView proteinInputView;
    private LinearLayout sliderSeekBarView;
    private QuestionnaireViewFragment questionnaireFragment;
    private CaloriesAndMacrosGoalCreationController controller;
    private TextView disclaimerView;
    private Button nextButton;
    private SeekBar calorieSeekBar;
    private RelativeLayout dailyCaloriesTextContainer;
    private LinearLayout dailyCaloriesTextContainerLinear;
    /**
     * Suffix for fragment tags, so each added step gets a unique tag such as
     * "QuestionnaireViewFragment 3". It goes up once per added fragment and down once per popped
     * step, so the newest fragment's tag always ends in the current value.
     */
    private int fragmentCounter = 0;
    private CaloriesAndMacrosGoalRadioButtonAdapter radioButtonAdapter;
    private RelativeLayout fatSpinnerContainer;
    private RelativeLayout carbSpinnerContainer;
    /**
     * Carb and fat dropdowns of the edit-macros panel. They are assigned only in
     * updateEditMacrosFields, so methods that use them need that panel to have been built.
     */
    private MaterialAutoCompleteTextView carbSpinner;
    private MaterialAutoCompleteTextView fatSpinner;
    private TextInputLayout carbInputLayout;
    private TextInputLayout fatInputLayout;
    private Button saveButton;
    private ArrayList<Integer> selectionIndexes;
    private TextView fatPercentText;
    private TextView carbPercentText;
    private TextView proteinPercentText;
    private TextView carbGramsTextView;
    private TextView fatGramsTextView;
    private TextView proteinGramsTextView;
    private GoalRemindersFragment goalRemindersFragment;
    private HIChartView pieChartView;
    private TextView chooseOwnLinkView;
    private LinearLayout carbLayout;
    private FrameLayout fragmentContainer;
    private TextView extraTextView;
    private TextView proteinSuggestionView;
    private LinearLayout proteinLayout;
    private LinearLayout fatLayout;
    /**
     * Percentage dropdowns of the macros breakdown panel. They are assigned in SetMacrosBreakdown,
     * which must run before ShowErrorMessageForMacros or UpdateMacros touch them.
     */
    private MaterialAutoCompleteTextView carbPercentageInput;
    private MaterialAutoCompleteTextView proteinPercentageInput;
    private MaterialAutoCompleteTextView fatPercentageInput;
    private LatoTextView carbGramText;
    private LatoTextView proteinGramText;
    private LatoTextView fatGramText;

    /**
     * The breakdown panel uses macro codes 1 for carbs, 2 for protein and 3 for fat, the same
     * codes ShowPicker and UpdateMacros switch on.
     */
    private void onProteinPickerClick(View view) { this.controller.OnMacrosPickerClick(2); }
    private void onFatPickerClick(View view) { this.controller.OnMacrosPickerClick(3); }
    /**
     * The dropdown position is zero-based, but the controller gets a one-based index: tapping the
     * third entry sends 3. The edit panel uses its own codes, 1 for carbs and 2 for fat.
     */
    private void onEditMacrosItemSelected(int macrosType, AdapterView<?> parent, View view, int position, long id) {
        this.controller.OnEditMacrosSelected(position + 1, macrosType);
    }
    /**
     * Runs when the pattern info dialog is confirmed. It restores the navigation-bar status colour
     * first, then lets the controller log which pattern type's info was read.
     */
    private void onInfoOkClicked(int patternType)
    {
        UIUtils.setWindowStatusBgColor(CaloriesAndMacrosGoalCreationActivity.this, com.selritra.platform.android.R.color.global_navigation_bar_background_color);
        this.controller.LogInfoIconOkButtonClickEvents(patternType);
    }
    private void onMacrosItemSelected(int macrosType, AdapterView<?> parent, View view, int position, long id) {
        this.controller.OnMacrosSelected(position + 1, macrosType);
    }
    private void onSaveClick(View view) {
        this.controller.OnSaveButtonClick();
    }
    /**
     * Edit-panel picker taps use code 1 for carbs and 2 for fat, matching the choice
     * ShowEditMacrosPicker makes between carbSpinner and fatSpinner.
     */
    private void onEditCarbsPickerClick(View view) { this.controller.OnEditMacrosPickerClick(1); }
    private void onEditFatPickerClick(View view) { this.controller.OnEditMacrosPickerClick(2); }
    private void onChooseOwnCalorieClick(View view)
    {
        this.controller.OnChooseMyOwnCalorieClick();
    }
    private void onChooseOwnMacrosClick(View view)
    {
        this.controller.OnChooseMyOwnMacrosClick();
    }

    /**
     * Fills the percentage and gram labels under the pie chart, but only while the chart container
     * is visible. Otherwise nothing is looked up or written. The views are looked up again on
     * every call. Percentages are cut to whole numbers by the int cast, so 32.7 shows as "32%".
     * Protein grams come from the model, while carb and fat grams come from the DTO.
     */
    @SuppressLint({"SetTextI18n"})
    private void updateMacrosPercentViews(CaloriesAndMacrosGoalDetailsDTO goalDetailsDTO,CaloriesAndMacrosModel caloriesAndMacrosModel){
        if(this.pieChartContainer!=null&&this.pieChartContainer.getVisibility()==View.VISIBLE){
            proteinPercentText = this.pieChartContainer.findViewById(R.id.macros_protein_percentage_text_view);
            carbPercentText = this.pieChartContainer.findViewById(R.id.macros_carbs_percentage_text_view);
            fatPercentText = this.pieChartContainer.findViewById(R.id.macros_fats_percentage_text_view);

            proteinGramsTextView = this.pieChartContainer.findViewById(R.id.macros_proteins_gram_text_view);
            carbGramsTextView = this.pieChartContainer.findViewById(R.id.macros_carbs_gram_text_view);
            fatGramsTextView = this.pieChartContainer.findViewById(R.id.macros_fats_gram_text_view);

            proteinPercentText.setText((int)caloriesAndMacrosModel.proteinInPercent()+"%");
            carbPercentText.setText((int)caloriesAndMacrosModel.carbInPercent()+"%");
            fatPercentText.setText((int)caloriesAndMacrosModel.fatInPercent()+"%");
            proteinGramsTextView.setText(caloriesAndMacrosModel.getSuggestedProtein()+"g");
            carbGramsTextView.setText((int)goalDetailsDTO.SuggestedCarbohydratesInGrams+"g");
            fatGramsTextView.setText((int)goalDetailsDTO.SuggestedFatInGrams+"g");

            // Screen readers get the number followed by the localized grams word instead of the
            // short "g" suffix shown on screen.
            AccessibilityHandler.setAccessibilityTextForTextView(fatGramsTextView, (int)goalDetailsDTO.SuggestedFatInGrams+getString(R.string.grams_label));
            AccessibilityHandler.setAccessibilityTextForTextView(carbGramsTextView,(int)goalDetailsDTO.SuggestedCarbohydratesInGrams+getString(R.string.grams_label));
            AccessibilityHandler.setAccessibilityTextForTextView(proteinGramsTextView,caloriesAndMacrosModel.getSuggestedProtein()+getString(R.string.grams_label));

        }

    }
    /**
     * Shows the explanation text that matches the slider position. The position is used directly
     * as an index into calorieSuggestionTexts.
     */
    private void updateCalorieText(int position) {
        ((TextView) findViewById(R.id.calories_and_macro_maintain_loose_weight_textview)).setText(this.calorieSuggestionTexts.GetItem(position));
    }
    /**
     * Builds the calorie slider so that each seek-bar step lines up with one suggested goal label.
     * One entry shows a single text and hides the bar. Two or three entries place labels at the
     * start, centre and end of a RelativeLayout. Four or more spread equal-width labels across a
     * LinearLayout. The seek-bar maximum is count minus one, so for 4 goals the positions run from
     * 0 to 3, and each position matches the label at the same index in textViews.
     */
    private void setupCalorieSlider(IStringList suggestedWeightGoals) {
        this.sliderSeekBarView.setVisibility(View.VISIBLE);
        TextView singleCalorieText = findViewById(R.id.calories_and_macro_maintain_single_tv);
        TextView calorieText = findViewById(R.id.calories_and_macro_maintain_loose_weight_textview);
         // chooseOwnLinkView is shared with showPieChatForCaloriesAndMacros. Whichever of the two
         // runs last holds the field, though each click listener stays on its own view.
         chooseOwnLinkView = sliderSeekBarView.findViewById(R.id.choose_my_own_daily_calories);
         chooseOwnLinkView.setOnClickListener(this::onChooseOwnCalorieClick);
        SpannableString chooseOwnCaloriesSpanString = new SpannableString(getString(R.string.choose_my_own_daily_calories));
        // The underline covers the whole string so the text reads as a link.
        chooseOwnCaloriesSpanString.setSpan(new UnderlineSpan(), 0, chooseOwnCaloriesSpanString.length(), 0);
        chooseOwnLinkView.setText(chooseOwnCaloriesSpanString);

        calorieSeekBar = sliderSeekBarView.findViewById(R.id.calories_and_macro_seekBar);

        // The thumb colour comes from the theme attribute, so the slider follows the active theme
        // instead of a fixed colour.
        calorieSeekBar.setThumbTintList(ColorStateList.valueOf(UIUtils.getThemeColorInInt(this,"primaryThemeColor",R.attr.primaryThemeColor)));

        dailyCaloriesTextContainer = sliderSeekBarView.findViewById(R.id.daily_calories_text_container);
        dailyCaloriesTextContainerLinear = sliderSeekBarView.findViewById(R.id.daily_calories_text_container_ll);
        // Holds the labels in slider order. The seek-bar listener below captures this list, so
        // highlighting always works on this call's labels.
        ArrayList<TextView> textViews = new ArrayList<>();
        // The 500 weight is used for labels that are not selected and the 700 weight for the
        // selected one.
        Typeface light = getResources().getFont(R.font.museosans_500);
        Typeface medium = getResources().getFont(R.font.museosans_700);
        int count = suggestedWeightGoals.Count()-1;
        calorieSeekBar.setMax(count);

        // With a single goal there is nothing to slide, so the bar and both label containers are
        // hidden. textViews stays empty, which makes the later highlighting a no-op.
        if(suggestedWeightGoals.Count() == 1){
            singleCalorieText.setVisibility(View.VISIBLE);
            dailyCaloriesTextContainerLinear.setVisibility(View.GONE);
            dailyCaloriesTextContainer.setVisibility(View.GONE);
            calorieSeekBar.setVisibility(View.GONE);
            singleCalorieText.setText(suggestedWeightGoals.GetItem(0));
            calorieText.setText(calorieSuggestionTexts.GetItem(0));
        }
        else if(suggestedWeightGoals.Count() == 2) {
            // Removing the container's old children keeps labels from an earlier call from piling
            // up if the controller sends new suggestions.
            textViews.clear();
            dailyCaloriesTextContainer.removeAllViews();
            dailyCaloriesTextContainerLinear.setVisibility(View.GONE);
            dailyCaloriesTextContainer.setVisibility(View.VISIBLE);
            calorieSeekBar.setVisibility(View.VISIBLE);
            singleCalorieText.setVisibility(View.GONE);

            RelativeLayout.LayoutParams textViewParam1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are given in dp and turned into pixels. The bottom margin of 28dp keeps
            // every label at the same height above the bar.
            textViewParam1.setMargins(dpToPx(30),0,0,dpToPx(28));
            textViewParam1.addRule(RelativeLayout.ALIGN_PARENT_START);
            View view1 = getLayoutInflater().inflate(R.layout.seekbar_textview_layout, null);
            TextView myTextView1 = view1.findViewById(R.id.seek_bar_layout_textview);
            myTextView1.setText(suggestedWeightGoals.GetItem(0));
            dailyCaloriesTextContainer.addView(view1, textViewParam1);
            textViews.add(myTextView1);

            RelativeLayout.LayoutParams textViewParam2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParam2.setMargins(0,0,dpToPx(23),dpToPx(28));
            textViewParam2.addRule(RelativeLayout.ALIGN_PARENT_END);
            View view2 = getLayoutInflater().inflate(R.layout.seekbar_textview_layout, null);
            TextView myTextView2 = view2.findViewById(R.id.seek_bar_layout_textview);
            myTextView2.setText(suggestedWeightGoals.GetItem(1));
            dailyCaloriesTextContainer.addView(view2, textViewParam2);
            textViews.add(myTextView2);

        }
        else if(suggestedWeightGoals.Count() == 3){
            textViews.clear();
            dailyCaloriesTextContainer.removeAllViews();
            dailyCaloriesTextContainerLinear.setVisibility(View.GONE);
            dailyCaloriesTextContainer.setVisibility(View.VISIBLE);
            calorieSeekBar.setVisibility(View.VISIBLE);
            singleCalorieText.setVisibility(View.GONE);

            RelativeLayout.LayoutParams textViewParam1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParam1.setMargins(dpToPx(30),0,0,dpToPx(28));
            textViewParam1.addRule(RelativeLayout.ALIGN_PARENT_START);
            View view1 = getLayoutInflater().inflate(R.layout.seekbar_textview_layout, null);
            TextView myTextView1 = view1.findViewById(R.id.seek_bar_layout_textview);
            myTextView1.setText(suggestedWeightGoals.GetItem(0));
            dailyCaloriesTextContainer.addView(view1, textViewParam1);
            textViews.add(myTextView1);

            RelativeLayout.LayoutParams textViewParam2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParam2.setMargins(0,0,dpToPx(23),dpToPx(28));
            // With three goals the middle label is centred horizontally, which lines up with the
            // middle step of a bar whose maximum is 2.
            textViewParam2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            View view2 = getLayoutInflater().inflate(R.layout.seekbar_textview_layout, null);
            TextView myTextView2 = view2.findViewById(R.id.seek_bar_layout_textview);
            myTextView2.setText(suggestedWeightGoals.GetItem(1));
            dailyCaloriesTextContainer.addView(view2, textViewParam2);
            textViews.add(myTextView2);

            RelativeLayout.LayoutParams textViewParam3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParam3.setMargins(0,0,dpToPx(23),dpToPx(28));
            textViewParam3.addRule(RelativeLayout.ALIGN_PARENT_END);
            View view3 = getLayoutInflater().inflate(R.layout.seekbar_textview_layout, null);
            TextView myTextView3 = view3.findViewById(R.id.seek_bar_layout_textview);
            myTextView3.setText(suggestedWeightGoals.GetItem(2));
            dailyCaloriesTextContainer.addView(view3, textViewParam3);
            textViews.add(myTextView3);
        }
        else {
            textViews.clear();
            // This branch clears only the linear container, because it is the only one it fills.
            // The relative container is just hidden.
            dailyCaloriesTextContainerLinear.removeAllViews();
            singleCalorieText.setVisibility(View.GONE);
            dailyCaloriesTextContainer.setVisibility(View.GONE);
            dailyCaloriesTextContainerLinear.setVisibility(View.VISIBLE);
            calorieSeekBar.setVisibility(View.VISIBLE);

            // A width of 0 with weight 1 gives every label an equal share of the row. With 5
            // goals, each label takes a fifth of the width.
            LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParam.weight = 1;

            for (int i = 0; i < (suggestedWeightGoals).Count(); i++) {
                textViewParam.setMargins(0,0,0,dpToPx(28));
                View view = getLayoutInflater().inflate(R.layout.seekbar_textview_layout, null);
                TextView myTextView = view.findViewById(R.id.seek_bar_layout_textview);
                myTextView.setText(suggestedWeightGoals.GetItem(i));
                dailyCaloriesTextContainerLinear.addView(view, textViewParam);
                textViews.add(myTextView);
            }
        }
        // Highlights the label for the current position at once, so the starting selection is
        // styled before the user touches the bar.
        int progress = calorieSeekBar.getProgress();
        highlightSelectedLabel(textViews, progress,this,light,medium);

        calorieSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                highlightSelectedLabel(textViews, progress,CaloriesAndMacrosGoalCreationActivity.this,light,medium);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // The controller is told about the new position before the explanation text
                // changes to match it.
                controller.UpdateSelectedCalorie(seekBar.getProgress());
                updateCalorieText(seekBar.getProgress());
            }
        });
    }
    /**
     * The registry key must match the one OnDestroy removes, or the controller stays registered
     * after the screen closes.
     */
    private void loadController() {
        controller = new CaloriesAndMacrosGoalCreationController(this);
        this.mDsmApplication.registerController("CaloriesAndMacrosGoalCreationController", controller);
    }
    /**
     * Looks up every view the controller callbacks use before calling OnViewLoaded last. The
     * controller's first callbacks run against fields that are already set.
     */
    private void loadView() {
        setContentView(R.layout.activity_set_calories_and_macros_goal);
        this.navigationBar = findViewById(R.id.global_app_header);
        this.navigationBar.attachToController();
        this.navigationBar.SetToolBarAndStatusBarColor(this);
        navigationBar.mBackButton.setOnClickListener(v -> controller.OnBackButtonClick());
        nextButton = findViewById(R.id.set_weightGoal_nextButton);
        // Sets the button's starting background. DisableNextButton and EnableNextButton later
        // replace it.
        nextButton.setBackground(ContextCompat.getDrawable(this,R.drawable.global_onboarding_enable_disable_button_background_drawable));
        nextButton.setOnClickListener(v -> controller.OnNextButtonClick());
        this.progressBar = findViewById(R.id.custom_progBar);
        this.disclaimerView = findViewById(R.id.disclaimer_content_view);
        this.editMacrosView = findViewById(R.id.calories_macros_goal_suggested_edit_macros_view);
        this.pieChartContainer = findViewById(R.id.calories_macros_goal_suggested_pie_chart_view);
        this.sliderSeekBarView = findViewById(R.id.Calories_macros_goal_slider_seekbar_view);
        this.fragmentContainer = findViewById(R.id.fragment_container);
        this.proteinSuggestionView = findViewById(R.id.protein_suggestion_content_view);
        this.mealPlanLayout = findViewById(R.id.mealplan_radiobutton_layout);
        this.controller.OnViewLoaded();
    }
    /**
     * Caps the slider value at the last label so an out-of-range position still highlights
     * something: with 3 labels, progress 5 highlights index 2. Every label is first reset to the
     * light font and primary text colour, then only the chosen one gets the bold font and theme
     * colour.
     */
    private void highlightSelectedLabel(ArrayList<TextView> textViews, int selectedValue,CaloriesAndMacrosGoalCreationActivity activity,Typeface light, Typeface medium) {
        if (!textViews.isEmpty()) {
            int selectedIndex = Math.min(selectedValue, textViews.size() - 1);
            for (TextView textView : textViews) {
                textView.setTextColor(UIUtils.getThemeColorInInt(activity,"primaryTextColor",R.attr.primaryTextColor));
                textView.setTypeface(light);
            }
            TextView selectedTextView = textViews.get(selectedIndex);
            selectedTextView.setTypeface(medium);
            selectedTextView.setTextColor(UIUtils.getThemeColorInInt(activity,"primaryThemeColor",R.attr.primaryThemeColor));
        }
    }
    /**
     * Adds or removes the rule that places the disclaimer below the given view. Setting the params
     * back on the view applies the change and triggers a new layout.
     */
    private void setDisclaimerBelow(boolean setBelow,int viewId)
    {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) this.disclaimerView.getLayoutParams();

        if(setBelow)
        {
            layoutParam.addRule(RelativeLayout.BELOW,viewId);
        }
        else
        {
            layoutParam.removeRule(RelativeLayout.BELOW);
        }
        this.disclaimerView.setLayoutParams(layoutParam);
    }
    /**
     * Adds a questionnaire step on top of the previous one. With fragmentCounter at 1, the new
     * fragment is tagged "QuestionnaireViewFragment 2" and the fragment tagged "... 1" is hidden
     * in the same transaction. The first step has no back-stack entry and no predecessor, so
     * nothing is hidden. Every entry shares one back-stack name, so popping one step reverses
     * exactly this add and hide.
     */
    private void showQuestionnaireFragment(GoalStepDTO stepDTO, IQuestionnaireDataProvider questionnaireDataProvider, int nextStepCount) {
        // Moves accessibility focus to the back button after a short delay so screen-reader users
        // start at the top of the new step.
        AccessibilityHandler.setForceFocusViewWithInterval(this.navigationBar.mBackButton, 100);
        questionnaireFragment = new QuestionnaireViewFragment(stepDTO,questionnaireDataProvider,nextStepCount,-1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, questionnaireFragment,"QuestionnaireViewFragment"+" "+(++fragmentCounter));
        Fragment prevFragment_1 = fragmentManager.findFragmentByTag("QuestionnaireViewFragment"+" "+(fragmentCounter-1));
        if (getSupportFragmentManager().getBackStackEntryCount() != 0 && prevFragment_1 != null) {
            transaction.hide(Objects.requireNonNull(fragmentManager.findFragmentByTag("QuestionnaireViewFragment"+" "+(fragmentCounter-1))));
        }
        transaction.addToBackStack("QuestionnaireViewFragment");
        transaction.commit();
    }
    /**
     * Converts dp to pixels with the screen density and rounds to the nearest pixel. For example,
     * 28dp at density 2.75 gives 77px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float)dp * density);
    }
    @SuppressLint("SetTextI18n")
    private void updateEditMacrosFields(CaloriesAndMacrosGoalDetailsDTO goalDetailsDTO, CaloriesAndMacrosModel caloriesAndMacrosModel)
    {
        // Without the edit panel there is nothing to fill, so the method returns before any
        // lookups.
        if(this.editMacrosView == null) return;
        this.proteinInputView = this.editMacrosView.findViewById(R.id.calories_macros_edit_macros_daily_protein_custom_text_view);
        // Protein is shown as read-only text in the edit panel. Only carbs and fat get pickers
        // there.
        if(proteinInputView != null)
        {
            this.proteinInputView.setInputFieldHint(getString(R.string.calories_and_macro_daily_protein_text));
            proteinInputView.disableInputView();
        }

        // The carb and fat containers include the same dropdown layout, so both hold views with
        // the same ids. Searching inside each container picks the right copy.
        carbSpinnerContainer = findViewById(R.id.calories_macros_edit_macros_daily_carbs_spinner_view);
        this.saveButton = findViewById(R.id.edit_macro_save_button);
        this.saveButton.setOnClickListener(this::onSaveClick);
        fatSpinnerContainer = findViewById(R.id.calories_macros_edit_macros_daily_fat_spinner_view);
        this.carbInputLayout = carbSpinnerContainer.findViewById(R.id.drop_down_textinput_label);
        this.fatInputLayout = fatSpinnerContainer.findViewById(R.id.drop_down_textinput_label);
        this.carbSpinner = carbSpinnerContainer.findViewById(R.id.drop_down_view_label);
        this.fatSpinner = fatSpinnerContainer.findViewById(R.id.drop_down_view_label);
        if (carbInputLayout != null) {
            this.carbInputLayout.setHint(getString(R.string.calories_and_macro_daily_carbs_text));
        }
        if (fatInputLayout != null) {
            this.fatInputLayout.setHint(getString(R.string.calories_and_macro_daily_fat_text));
        }

        this.carbSpinner.setOnClickListener(this::onEditCarbsPickerClick);
        this.fatSpinner.setOnClickListener(this::onEditFatPickerClick);
        // Each field shows percent and grams together, for example "30%, 112g". Percent is cut to
        // a whole number, and protein grams come from the model while carb and fat grams come from
        // the DTO.
        this.proteinInputView.setInputValue((int)caloriesAndMacrosModel.proteinInPercent()+"%, " + caloriesAndMacrosModel.getSuggestedProtein()+"g");
        this.carbSpinner.setText((int)caloriesAndMacrosModel.carbInPercent()+"%, " + (int)goalDetailsDTO.SuggestedCarbohydratesInGrams+"g");
        this.fatSpinner.setText((int)caloriesAndMacrosModel.fatInPercent()+"%, " + (int)goalDetailsDTO.SuggestedFatInGrams+"g");
    }
    private void onCarbsPickerClick(View view)
    {
        this.controller.OnMacrosPickerClick(1);
    }
    /**
     * Adds the reminders step to the same container with the same tag scheme and back-stack name
     * as questionnaire steps, so ShowPreviousStep pops it the same way. Unlike
     * showQuestionnaireFragment, it does not hide the fragment beneath. The fragment is returned
     * so the controller can drive it through IGoalRemindersView.
     */
    @Override
    public IGoalRemindersView CreateAndShowGoalRemindersView(GoalStepDTO goalStepDTO, GoalReminderFrequencyModel goalReminderFrequencyModel, int nextStepCount)
    {
        AccessibilityHandler.setForceFocusViewWithInterval(this.navigationBar.mBackButton, 100);
        goalRemindersFragment = new GoalRemindersFragment(goalStepDTO,goalReminderFrequencyModel,nextStepCount);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container,goalRemindersFragment ,"QuestionnaireViewFragment"+" "+(++fragmentCounter));
        transaction.addToBackStack("QuestionnaireViewFragment");
        transaction.commit();
        return goalRemindersFragment;
    }
    /**
     * Adds the fragment, then sets the step title in the navigation bar. It returns the fragment
     * that showQuestionnaireFragment just stored in questionnaireFragment.
     */
    @Override
    public IQuestionnaireView CreateAndShowQuestionnaireView(GoalStepDTO stepDTO, boolean isMultiAnswered, IQuestionnaireDataProvider questionnaireDataProvider, int nextStepCount) {
        this.showQuestionnaireFragment(stepDTO, questionnaireDataProvider, nextStepCount);
        this.navigationBar.setTitle(stepDTO.StepTitle);
        return questionnaireFragment;
    }
    /**
     * Turns off selected, clickable and enabled state, and applies the disabled text colour and
     * inactive background, so the button both looks and acts inactive.
     */
    @Override
    public void DisableNextButton() {
        this.nextButton.setSelected(false);
        this.nextButton.setClickable(false);
        this.nextButton.setEnabled(false);
        this.nextButton.setTextColor(UIUtils.getThemeColorInInt(this,"primaryDisabledButtonTextColor",R.attr.primaryDisabledButtonTextColor));
        this.nextButton.setBackground(ContextCompat.getDrawable(this, R.drawable.global_inactive_button));
    }
    @Override
    public void EnableNextButton() {
        this.nextButton.setSelected(true);
        this.nextButton.setClickable(true);
        this.nextButton.setEnabled(true);
        this.nextButton.setTextColor(UIUtils.getThemeColorInInt(this,"primaryButtonTextColor",R.attr.primaryButtonTextColor));
        // Builds the active background from theme colour keys, with a 1.5 border drawn around the
        // filled button drawable.
        this.nextButton.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryButtonColor","primaryDisabledButtonColor",UIUtils.getThemedBorder("primaryButtonBorderColor","primaryDisabledButtonBorderColor", ContextCompat.getDrawable(this, R.drawable.global_active_filled_button),1.5f)));
    }
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }
    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }
    @Override
    public void HideLoadingView() {
        this.dismissProgressDialog();
    }
    @Override
    public void NavigateToPreviousView() {
        finish();
    }
    /**
     * Does nothing without an application reference. Otherwise it releases the navigation bar and
     * removes the controller under the key registered in loadController.
     */
    @Override
    public void OnDestroy() {
        if (this.mDsmApplication == null) {
            return;
        }

        if (this.navigationBar != null) {
            this.navigationBar.OnDestroy();
        }

        this.navigationBar = null;
        this.mDsmApplication.removeController("CaloriesAndMacrosGoalCreationController");
    }
    /**
     * setProgress fires onProgressChanged, which moves the highlight. The explanation text is
     * updated here directly because onStopTrackingTouch only runs after a touch. This needs
     * setupCalorieSlider to have run first, since calorieSeekBar is assigned there.
     */
    @Override
    public void SetDefaultSelection(int selectionIndex) {
        this.calorieSeekBar.setProgress(selectionIndex);
        updateCalorieText(selectionIndex);
    }
    /**
     * While editing macros, the step progress bar, the fragment container, the next button and the
     * disclaimer are hidden so the panel fills the screen. Closing the panel brings back the first
     * three. Showing the disclaimer again is left to ShowOrHideDisclaimerView.
     */
    @Override
    public void SetEditMacrosVisibility(boolean isVisible) {
        if(isVisible)
        {
            this.editMacrosView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.fragmentContainer.setVisibility(View.GONE);
            this.nextButton.setVisibility(View.GONE);
            this.disclaimerView.setVisibility(View.GONE);

        }
        else
        {
            this.editMacrosView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.fragmentContainer.setVisibility(View.VISIBLE);
            this.nextButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows the breakdown panel, binds its views and hooks each percentage field to its picker
     * with codes 1, 2 and 3. Grams are written with a space ("45 g") and percentages as bare whole
     * numbers, so 45.6 becomes "45".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void SetMacrosBreakdown(CaloriesAndMacrosGoalDetailsDTO goalDetailsDTO, double carbInPercent, double proteinInPercent, double fatInPercent) {
        LinearLayout macrosView = findViewById(R.id.macros_setup);
        macrosView.setVisibility(View.VISIBLE);
        this.carbLayout = macrosView.findViewById(R.id.carb_layout);
        this.proteinLayout=macrosView.findViewById(R.id.protein_layout);
        fatLayout=macrosView.findViewById(R.id.fat_layout);
        this.carbPercentageInput = macrosView.findViewById(R.id.carb_in_percentage_text_view);
        this.proteinPercentageInput = macrosView.findViewById(R.id.protein_in_percentage_text_view);
        this.fatPercentageInput = macrosView.findViewById(R.id.fat_in_percentage_text_view);
        this.carbGramText = macrosView.findViewById(R.id.carb_in_gram_text_view);
        this.proteinGramText = macrosView.findViewById(R.id.protein_in_grams_text_view);
        this.fatGramText = macrosView.findViewById(R.id.fat_in_grams_text_view);
        // A vertical offset of zero places each dropdown list right at the field's lower edge.
        this.carbPercentageInput.setDropDownVerticalOffset(0);
        this.proteinPercentageInput.setDropDownVerticalOffset(0);
        this.fatPercentageInput.setDropDownVerticalOffset(0);
        this.carbPercentageInput.setOnClickListener(this::onCarbsPickerClick);
        this.proteinPercentageInput.setOnClickListener(this::onProteinPickerClick);
        this.fatPercentageInput.setOnClickListener(this::onFatPickerClick);
        carbGramText.setText((int)goalDetailsDTO.SuggestedCarbohydratesInGrams+" g");
        proteinGramText.setText((int)goalDetailsDTO.SuggestedProteinInGrams+" g");
        fatGramText.setText((int)goalDetailsDTO.SuggestedFatInGrams+" g");
        this.carbPercentageInput.setText("" + (int)carbInPercent);
        this.proteinPercentageInput.setText("" + (int)proteinInPercent);
        this.fatPercentageInput.setText("" + (int)fatInPercent);
    }
    @Override
    public void SetMacrosBreakdownViewVisibility(boolean isVisible)
    {
        LinearLayout macrosView = findViewById(R.id.macros_setup);
        macrosView.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
    }
    @Override
    public void SetMacrosGraphBreakdown(CaloriesAndMacrosGoalDetailsDTO goalDetailsDTO,CaloriesAndMacrosModel caloriesAndMacrosModel)
    {
        // Draws the chart first, then fills the text labels. updateMacrosPercentViews only writes
        // them if the chart container is already visible.
        this.showPieChatForCaloriesAndMacros((int)caloriesAndMacrosModel.proteinInPercent(),(int)caloriesAndMacrosModel.carbInPercent(), (int)caloriesAndMacrosModel.fatInPercent());
        updateMacrosPercentViews(goalDetailsDTO,caloriesAndMacrosModel);
    }
    @Override
    public void SetMacrosGraphViewVisibility(boolean isVisible)
    {
        // The disclaimer sits below the chart only while the chart is shown. When the chart is
        // hidden the rule is removed so the disclaimer does not anchor to a view that is gone.
        this.pieChartContainer.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
        setDisclaimerBelow(isVisible, this.pieChartContainer.getId());
        this.pieChartContainer.requestLayout();
    }
    @Override
    public void SetNavigationBarTitle(String title) {
        this.navigationBar.setTitle(title);
    }
    @Override
    public void SetProgressBarProgress(int progress, String progressText) {
        this.progressBar.setProgressValue(progress);
        this.progressBar.setProgressTextValue(progressText);
    }
    @Override
    public void SetProgressMax(int maxProgress) {
        this.progressBar.setProgressMax(maxProgress);
    }
    @Override
    public void SetSelectMealPlanTypeViewVisibility(boolean isVisible) {
        if(isVisible)
        {
            mealPlanLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mealPlanLayout.setVisibility(View.GONE);
        }
    }
    /**
     * The explanation texts are stored before the slider is built, because the one-entry branch of
     * setupCalorieSlider reads them at once.
     */
    @Override
    public void SetWeightAndCalorieTargetSuggestion(IStringList suggestedWeightGoals, IStringList suggestedCalorieTexts) {
        this.calorieSuggestionTexts = suggestedCalorieTexts;
        this.setupCalorieSlider(suggestedWeightGoals);
    }
    @Override
    public void SetWeightAndCalorieTargetSuggestionVisibility(boolean isVisible) {
        // Looks the slider container up again instead of using the field, so this works even
        // before loadView has set sliderSeekBarView.
        LinearLayout sliderSeekBarView = findViewById(R.id.Calories_macros_goal_slider_seekbar_view);
        sliderSeekBarView.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
    }
    /**
     * Uses only the first option title, as a button that just closes the dialog. Tapping outside
     * does not close it. The button colour is set after show(), because before that the dialog has
     * not built its buttons and getButton may give null, which the check below allows for.
     */
    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(dialogAttributes.getTitle());
        dialog.setMessage(dialogAttributes.getMessage());
        dialog.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (dialog1, which) -> dialog1.dismiss());
        AlertDialog alert = dialog.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        int color = UIUtils.getThemeColorInInt(this,"primaryThemeColor",R.attr.primaryThemeColor);
        if(positiveButton != null)
        {
            positiveButton.setTextColor(color);
        }
    }
    /**
     * Code 1 opens the carb dropdown, and any other code opens the fat dropdown. The values are
     * copied into an array for the adapter. A choice calls onEditMacrosItemSelected, which passes
     * the one-based position and the same code on to the controller.
     */
    @Override
    public void ShowEditMacrosPicker(int macrosType, IStringList macrosValues) {
        MaterialAutoCompleteTextView tempSpinner = macrosType == 1 ? carbSpinner : fatSpinner;
        String[] stringArray = new String[macrosValues.Count()];
        for (int i = 0; i < macrosValues.Count(); i++) {
            stringArray[i] = macrosValues.GetItem(i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_view_autocomplete_item_v221 , stringArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tempSpinner.setAdapter(adapter);
        tempSpinner.showDropDown();
        tempSpinner.setOnItemClickListener((parent, view, position, id) -> onEditMacrosItemSelected(macrosType, parent, view, position, id));
    }
    @Override
    public void ShowEditMacrosView(CaloriesAndMacrosGoalDetailsDTO goalDetailsDTO, CaloriesAndMacrosModel caloriesAndMacrosModel) {
        showEditMacrosView(goalDetailsDTO,caloriesAndMacrosModel);
    }
    /**
     * Switches all three percentage fields between normal and error style together, with the error
     * icons and the shared error text. The gram labels are hidden while the error shows, so the
     * message takes their place. It needs SetMacrosBreakdown to have run, because it uses the
     * fields assigned there.
     */
    @Override
    public void ShowErrorMessageForMacros(boolean showError) {
        if(showError){
            carbPercentageInput.setBackground(ContextCompat.getDrawable(this,R.drawable.macros_input_view_background_with_error));
            proteinPercentageInput.setBackground(ContextCompat.getDrawable(this,R.drawable.macros_input_view_background_with_error));
            fatPercentageInput.setBackground(ContextCompat.getDrawable(this,R.drawable.macros_input_view_background_with_error));
            findViewById(R.id.carb_error_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.protein_error_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.fat_error_icon).setVisibility(View.VISIBLE);
            LatoTextView errorTextView = findViewById(R.id.macros_error_text_view);
            errorTextView.setVisibility(View.VISIBLE);
            carbGramText.setVisibility(View.GONE);
            proteinGramText.setVisibility(View.GONE);
            fatGramText.setVisibility(View.GONE);
            // The error text is marked important for accessibility so screen readers announce it
            // when it appears.
            AccessibilityHandler.SetImportantForAccessibility(errorTextView,View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        }
        else {
            carbPercentageInput.setBackground(ContextCompat.getDrawable(this,R.drawable.macros_input_view_background));
            proteinPercentageInput.setBackground(ContextCompat.getDrawable(this,R.drawable.macros_input_view_background));
            fatPercentageInput.setBackground(ContextCompat.getDrawable(this,R.drawable.macros_input_view_background));
            findViewById(R.id.carb_error_icon).setVisibility(View.GONE);
            findViewById(R.id.protein_error_icon).setVisibility(View.GONE);
            findViewById(R.id.fat_error_icon).setVisibility(View.GONE);
            LatoTextView errorTextView = findViewById(R.id.macros_error_text_view);
            errorTextView.setVisibility(View.GONE);
            carbGramText.setVisibility(View.VISIBLE);
            proteinGramText.setVisibility(View.VISIBLE);
            fatGramText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void ShowHideProteinSuggestionView(boolean isVisible, String suggestionText) {
        if(isVisible){
            proteinSuggestionView.setVisibility(View.VISIBLE);
            proteinSuggestionView.setText(suggestionText);
        }
        else {
            proteinSuggestionView.setVisibility(View.GONE);
        }
    }
    @Override
    public void ShowLoadingView(String message) {
        this.createProgressDialog(message);
    }
    /**
     * The text is set only when showing. Hiding keeps the last text for the next time it is shown.
     */
    @Override
    public void ShowOrHideDisclaimerView(boolean isVisible,String disclaimerText) {
        if(isVisible)
        {
            this.disclaimerView.setText(disclaimerText);
            this.disclaimerView.setVisibility(View.VISIBLE);
        }
        else
        {
            this.disclaimerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the pattern info dialog without a web view, using the title, message, logo name and
     * first button title. Confirming it calls onInfoOkClicked with the same pattern type.
     */
    @Override
    public void ShowPatternInfoDialog(IDialogAttributes patternInfoDialog, int patternType)
    {
        CustomInfoDialog infoDialog = new CustomInfoDialog(this);
        infoDialog.showInfoDialogWithoutWebView(patternInfoDialog.getTitle(),patternInfoDialog.getMessage(),patternInfoDialog.getLogoImageName(),patternInfoDialog.getOptionButtonTitles().GetItem(0));
        infoDialog.setOkButtonClickCallback(() -> CaloriesAndMacrosGoalCreationActivity.this.onInfoOkClicked(patternType));
    }

    /**
     * Looks the target field up by id for codes 1 (carbs) and 2 (protein). Any other code goes to
     * fat. It stops quietly if the field is not in the layout. Each value gets " %" appended, so
     * "40" is listed as "40 %", and a choice reaches the controller as a one-based position.
     */
    @Override
    public void ShowPicker(int macrosType, IStringList macrosValues) {
        MaterialAutoCompleteTextView tempSpinner;
        if(macrosType == 1){
            tempSpinner = findViewById(R.id.carb_in_percentage_text_view);
        } else if (macrosType == 2) {
            tempSpinner = findViewById(R.id.protein_in_percentage_text_view);
        }
        else{
            tempSpinner = findViewById(R.id.fat_in_percentage_text_view);

        }
        if(tempSpinner == null) return;
        String[] stringArray = new String[macrosValues.Count()];
        for (int i = 0; i < macrosValues.Count(); i++) {
            stringArray[i] = macrosValues.GetItem(i)+" %";
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_view_autocomplete_item_v221, stringArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tempSpinner.setAdapter(adapter);
        tempSpinner.showDropDown();
        tempSpinner.setOnItemClickListener((parent, view, position, id) -> onMacrosItemSelected(macrosType, parent, view, position, id));
    }
    /**
     * A back-stack count of exactly one means only the first step is left, so the activity closes.
     * Otherwise the newest step is popped at once and the counter lowered to match its tag.
     * Popping reverses the hide done when that step was added, so the earlier step shows again.
     */
    @Override
    public void ShowPreviousStep() {
            if(getSupportFragmentManager().getBackStackEntryCount() != 1)
            {
                fragmentCounter--;
                getSupportFragmentManager().popBackStackImmediate();
                AccessibilityHandler.setForceFocusViewWithInterval(this.navigationBar.mBackButton, 100);

            }
            else
            {
                finish();
            }
    }
    /**
     * Fills the meal-plan list with a fresh adapter on each call. The info icon asks the
     * controller at once. A radio tap is posted to the list, so the adapter refresh and the
     * controller call run after the current click has finished, with the refresh first.
     */
    @Override
    public void ShowSelectMealPlanView(IWDObjectList patternTypes) {
        mealPlanLayout.setVisibility(View.VISIBLE);
        RecyclerView listView = mealPlanLayout.findViewById(R.id.mealplan_radiobutton_items);
        ItemClickListener myListener = new ItemClickListener() {
            @Override
            public void onInfoIconClick(int position) {
            CaloriesAndMacrosGoalCreationActivity.this.controller.OnPatternTypeInfoIconClick(position);
            }

            @Override
            public void onRadioButtonClick(int position) {
                listView.post(() -> {
                    CaloriesAndMacrosGoalCreationActivity.this.radioButtonAdapter.notifyDataSetChanged();
                    CaloriesAndMacrosGoalCreationActivity.this.controller.OnPatternTypeRadioButtonClick(position);
                });
            }
        };
        radioButtonAdapter = new CaloriesAndMacrosGoalRadioButtonAdapter(patternTypes, myListener);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(radioButtonAdapter);
    }
    /**
     * Passes the goal type to the success screen under the "GoalType" key and closes this one, so
     * going back from the success screen does not return to goal creation.
     */
    @Override
    public void ShowSuccessView(int goalType)
    {
        Intent successIntent = new Intent(this, GoalSettingSuccessActivity.class);
        successIntent.putExtra("GoalType", goalType);
        startActivity(successIntent);
        finish();
    }
    /**
     * Both dropdowns exist only after the edit panel is built, so each is updated only if it is
     * already assigned.
     */
    @Override
    public void UpdateEditMacros(String carbVal, String fatVal) {
        if (carbSpinner != null) {
            this.carbSpinner.setText(carbVal);
        }
        if (fatSpinner != null) {
            this.fatSpinner.setText(fatVal);
        }
    }
    /**
     * Updates one row of the breakdown using codes 1, 2 and 3, and ignores any other code. Grams
     * are cut to whole numbers, so 112.8 shows as "112 g".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void UpdateMacros(int type, double gram, String inPercentage) {
        if(type == 1){
            carbPercentageInput.setText(inPercentage);
            carbGramText.setText((int)gram+" g");
        }
        else if(type == 2){
            proteinPercentageInput.setText(inPercentage);
            proteinGramText.setText((int)gram+" g");
        }
        else if(type == 3){
            fatPercentageInput.setText(inPercentage);
            fatGramText.setText((int)gram+" g");
        }
    }

    /**
     * While the edit panel is open, an open carb dropdown is closed first, and otherwise an open
     * fat dropdown. The press is still passed to the controller. super is not called, so leaving
     * the screen or going back a step depends on the controller calling NavigateToPreviousView or
     * ShowPreviousStep.
     */
    @Override
    public void onBackPressed() {
        if(editMacrosView.getVisibility() == View.VISIBLE)
        {
            // Reaching carbSpinner and fatSpinner here needs the edit panel to have been built,
            // because the visible check only tests editMacrosView.
            if(carbSpinner.isPopupShowing())
            {
                this.carbSpinner.dismissDropDown();
            }
            else if(fatSpinner.isPopupShowing())
            {
                this.fatSpinner.dismissDropDown();
            }
        }
        this.controller.OnBackButtonClick();
    }
    /**
     * Pan mode moves the window instead of resizing it when the keyboard opens. If the database
     * environment is lost, the screen closes before a controller exists. The controller is created
     * before the view because loadView calls it at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        this.mDsmApplication = DsmApplication.getInstance();
        loadController();
        loadView();
        AccessibilityHandler.setupAccessibilityForFragmentView(getSupportFragmentManager());
    }
    /**
     * Runs the interface clean-up before the framework tears down the activity, so the controller
     * is unregistered while the application reference is still held.
     */
    @Override
    protected void onDestroy() {
        OnDestroy();

        super.onDestroy();
    }
    @Override
    protected void onResume() {

        super.onResume();
        // Reports this screen under a fixed name each time it comes to the front.
        this.setCurrentScreen("CREATE_CALORIES_MACROS_GOAL");
    }

    /**
     * Fills the edit panel's fields from the DTO and model. It does not change the panel's
     * visibility, which SetEditMacrosVisibility handles.
     */
    public void showEditMacrosView(CaloriesAndMacrosGoalDetailsDTO goalDetailsDTO, CaloriesAndMacrosModel totalMacrosCalories) {
        updateEditMacrosFields(goalDetailsDTO,totalMacrosCalories);
    }

    /**
     * Draws a 120-pixel donut chart that starts at 90 degrees and has a 60% hole. The slices are
     * in the order carbs, protein, fat, and each slice takes the colour at the same position in
     * the colour list. The chart is made non-interactive, and tooltips, legend, export menu,
     * credits and titles are switched off, so only the ring and its labels show.
     */
    public void showPieChatForCaloriesAndMacros(int proteinInPercentage,int carbInPercentage,int fatInPercentage){
        // Looks up the macros link inside the chart container, which takes over the shared
        // chooseOwnLinkView field from the calorie slider.
        this.chooseOwnLinkView = pieChartContainer.findViewById(R.id.choose_my_own_macros_amounts_tv);
        this.chooseOwnLinkView.setOnClickListener(this::onChooseOwnMacrosClick);
        SpannableString chooseOwnMacrosAmountText = new SpannableString(getString(R.string.choose_my_own_macros_amounts));
        chooseOwnMacrosAmountText.setSpan(new UnderlineSpan(), 0, chooseOwnMacrosAmountText.length(), 0);
        this.chooseOwnLinkView.setText(chooseOwnMacrosAmountText);
        this.chooseOwnLinkView.setTextColor(UIUtils.getThemeColorInInt(this,"activeTextColor",R.attr.activeTextColor));

        this.pieChartView = pieChartContainer.findViewById(R.id.pie_chart_view_HI_Chat_view);

        this.pieChartView.setClickable(false);
        this.pieChartView.setFocusable(false);
        this.pieChartView.setEnabled(false);
        HIOptions options1 = new HIOptions();
        HIPie hiPie1 = new HIPie();
        ArrayList data1 = new ArrayList();
        // Each point is a label and a value. A zero carb or fat slice gets an empty label so no
        // "0%" appears on a slice you cannot see. Protein is always labelled.
        data1.add(new Object[]{(carbInPercentage!=0) ? (carbInPercentage+"%") : "", carbInPercentage});
        data1.add(new Object[]{proteinInPercentage+"%", proteinInPercentage});
        data1.add(new Object[]{(fatInPercentage!=0) ? fatInPercentage+"%":"", fatInPercentage});
        hiPie1.setData(data1);
        hiPie1.setSize(120);
        hiPie1.setStartAngle(90);
        hiPie1.setInnerSize("60%");

        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        // Labels have no connector lines and sit 3 pixels from the ring, so they hug their slices.
        dataLabels.setConnectorWidth(0);
        dataLabels.setDistance(3);

        HIStyle style2 = new HIStyle();
        style2.setColor("#000000");
        style2.setFontSize(12);
        dataLabels.setStyle(style2);

        ArrayList<HIDataLabels> pieChartDataLabelsArrayList = new ArrayList<HIDataLabels>();
        pieChartDataLabelsArrayList.add(dataLabels);
        hiPie1.setDataLabels(pieChartDataLabelsArrayList);

        // A 3-pixel border with zero corner radius leaves straight gaps between slices.
        hiPie1.setBorderWidth(3);
        HIBorderRadiusOptionsObject hiRound = new HIBorderRadiusOptionsObject();
        hiRound.setRadius(0);
        hiPie1.setBorderRadius(hiRound);

        ArrayList colors = new ArrayList();
        colors.add("#072d7e");
        colors.add("#0b75de");
        colors.add("#f6b32b");
        options1.setColors(colors);

        ArrayList<HISeries> series = new ArrayList<HISeries>();
        series.add(hiPie1);
        options1.setSeries(series);

        HIChart chart = new HIChart();
        chart.setType("pie");
        options1.setChart(chart);

        HITooltip tooltip = new HITooltip();
        tooltip.setEnabled(false);
        options1.setTooltip(tooltip);

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options1.setLegend(legend);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options1.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options1.setCredits(credits);

        HITitle title = new HITitle();
        title.setText("");
        options1.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options1.setSubtitle(subtitle);
        // Switches off the dimming of other slices that the chart library does by default when one
        // slice is hovered or selected.
        HIChartHelper.DisableHIInActiveStateForPieChart(hiPie1);
        pieChartView.setOptions(options1);
        // reload() renders the new options, because setting them alone does not redraw a chart
        // already shown.
        pieChartView.reload();
    }
}
