/*
 * Shows a registration step where the user picks a day of the week from a spinner and one of four
 * time-of-day tiles, and forwards each pick to an AddMedicationDayTimeController that it creates
 * and registers with the application under a fixed name. On creation it keeps the activity and the
 * registration request model; onViewCreated then loads controllers by launch mode, binds views and
 * listeners, tells the controller the view is loaded, and restores earlier picks. The controller
 * calls back through the view interface to fill in questions, set selections and enable or disable
 * the next button. In launch mode 1, navigation goes through the registration parent controller;
 * in other modes, picks are recorded in the complete-registration controller's current state.
 */
package com.selritra.platform.android.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AddMedicationDayTimeController;
import com.selritra.mobile.diabetes.controllers.CompleteRegistrationController;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.viewmodel.AnswersViewModel;
import com.selritra.mobile.diabetes.viewmodel.QuestionAndAnswerViewModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IAddMedicationDayTimeView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.util.ArrayList;

/**
 * Most view callbacks write to the bound view fields, so they depend on bindViews having run;
 * those fields are null before it and after OnDestroy.
 */
public class RegistrationAddMedicationDayTimeFragment extends Fragment implements
IAddMedicationDayTimeView {

    /**
     * Returned by GetClassName as this view's name.
     */
    public static String TAG = "RegistrationAddMedicationDayTimeFragment";
    private DsmApplication dsmApplication;
    private Activity activity;
    private AddMedicationDayTimeController addMedicationDayTimeController;
    private LatoButton nextButton;
    private LatoTextView question1TextView;
    private LatoTextView question2TextView;
    private CustomSpinnerView daySpinner;
    private View breakfastContainer;
    private View lunchContainer;
    private View dinnerContainer;
    private View bedtimeContainer;
    private ImageView breakfastIcon;
    private ImageView lunchIcon;
    private ImageView dinnerIcon;
    private ImageView bedtimeIcon;
    private LatoTextView breakfastText;
    private LatoTextView lunchText;
    private LatoTextView dinnerText;
    private LatoTextView bedtimeText;

    private RegistrationParentController registrationParentController;
    private ImageView medNameLogo;
    private TextView indicationAndSafetyTextView;
    private RegistrationRequestModel registrationRequestModel;
    private CompleteRegistrationController completeRegistrationController;
    /**
     * Read from the "launchmode" argument, or 0 when no arguments are set. Mode 1 selects the
     * parent controller; mode 2 also hides the shared bottom and background views and passes
     * next-button state to the complete-registration controller.
     */
    private int launchMode;


    /**
     * Must run after dsmApplication is set and before bindViews, which calls OnViewLoaded on the
     * controller created here. Both branches create a new day/time controller and differ only in
     * which outer controller is fetched, so each call looks up just one of
     * registrationParentController and completeRegistrationController.
     */
    private void loadController() {
        if(getArguments() != null) {
            launchMode = getArguments().getInt("launchmode", 0);
        }
        if(launchMode == 1) {
            registrationParentController = (RegistrationParentController)
                    dsmApplication.getController("RegistrationParentController");
            addMedicationDayTimeController = new AddMedicationDayTimeController(this);
        }
        else {
            completeRegistrationController =
                    (CompleteRegistrationController)
                            dsmApplication.getController("CompleteRegistrationController");
            addMedicationDayTimeController = new AddMedicationDayTimeController(this);
        }
        // Registering under this name makes the controller reachable through the application;
        // OnDestroy removes the same name.
        dsmApplication.registerController("AddMedicationDayTimeController", addMedicationDayTimeController);
    }

    /**
     * Keeps the launch mode in the arguments bundle, which the platform restores when the fragment
     * is re-created, so loadController can read it back; newInstance(2), for example, gives
     * launchMode 2.
     */
    public static RegistrationAddMedicationDayTimeFragment newInstance(int launchMode) {
        RegistrationAddMedicationDayTimeFragment registrationAddMedicationDayTimeFragment = new RegistrationAddMedicationDayTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("launchmode", launchMode);
        registrationAddMedicationDayTimeFragment.setArguments(bundle);
        return registrationAddMedicationDayTimeFragment;
    }

    /**
     * Resets all four tiles, then marks breakfast as selected with its coloured icon, the active
     * text colour and typeface style 6. Once SetQuestionAnswerList has replaced the container id
     * with an answer id, the controller and the stored state receive that answer id rather than
     * the layout id.
     */
    private void onBreakfastSelected(View v){
        deSelectAllItem();
        breakfastIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.breakfast_icon));
        breakfastText.setEnabled(true);
        breakfastText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                "activeTextColor",R.attr.activeTextColor));
        breakfastText.setTypeface(TypefaceCache.get(activity.getAssets(), 6));
        addMedicationDayTimeController.OnTimeOfTheDayOptionSelectClick(breakfastContainer.getId());
        // Stored so PopulatePreviousData can re-highlight this tile when the view is rebuilt; -1
        // there means no tile was picked.
        if (completeRegistrationController  != null)
            completeRegistrationController.currentState.selectedMealId = breakfastContainer.getId();

    }

    /**
     * Same steps as onBreakfastSelected, applied to the lunch tile.
     */
    private void onLunchSelected(View v){
        deSelectAllItem();
        lunchIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.lunch_icon));
        lunchText.setEnabled(true);
        lunchText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                "activeTextColor",R.attr.activeTextColor));
        lunchText.setTypeface(TypefaceCache.get(activity.getAssets(), 6));
        addMedicationDayTimeController.OnTimeOfTheDayOptionSelectClick(lunchContainer.getId());
        if (completeRegistrationController  != null)
            completeRegistrationController.currentState.selectedMealId = lunchContainer.getId();
    }

    /**
     * Same steps as onBreakfastSelected, applied to the dinner tile.
     */
    private void onDinnerSelected(View v){
        deSelectAllItem();
        dinnerIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dinner_icon));
        dinnerText.setEnabled(true);
        dinnerText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                "activeTextColor",R.attr.activeTextColor));
        dinnerText.setTypeface(TypefaceCache.get(activity.getAssets(), 6));
        addMedicationDayTimeController.OnTimeOfTheDayOptionSelectClick(dinnerContainer.getId());
        if (completeRegistrationController  != null)
            completeRegistrationController.currentState.selectedMealId = dinnerContainer.getId();
    }

    /**
     * Same steps as onBreakfastSelected, applied to the bedtime tile.
     */
    private void onBedtimeSelected(View v){
        deSelectAllItem();
        bedtimeIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bedtime_icon));
        bedtimeText.setEnabled(true);
        bedtimeText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                "activeTextColor",R.attr.activeTextColor));
        bedtimeText.setTypeface(TypefaceCache.get(activity.getAssets(), 6));
        addMedicationDayTimeController.OnTimeOfTheDayOptionSelectClick(bedtimeContainer.getId());
        if (completeRegistrationController  != null)
            completeRegistrationController.currentState.selectedMealId = bedtimeContainer.getId();
    }

    /**
     * Passes on and stores only the spinner position; PopulatePreviousData feeds that position
     * back into setSpinnerSelectionValue.
     */
    private void onDaySelected(int optionIndex, String value){
        addMedicationDayTimeController.OnDayOptionSelectClick(optionIndex);
        if (completeRegistrationController  != null)
            completeRegistrationController.currentState.selectedDayIndex = optionIndex;
    }

    /**
     * Uses the parent controller when it is set, which happens only in launch mode 1. Otherwise it
     * falls back to the complete-registration controller, and does nothing if neither is set.
     */
    private void onIndicationsClicked(View v){
        if(this.registrationParentController != null) {
            registrationParentController.OnIndicationsAndSafetyWarningClick();
        }
        else{
            if (completeRegistrationController  != null)
                completeRegistrationController.OnIndicationsAndSafetyWarningClick();
        }
    }

    /**
     * Delegates to the controller; the fragment does no checks of its own before moving on.
     */
    private void onNextClicked(View v){
        addMedicationDayTimeController.OnNextButtonClick();
    }

    private void onBackClicked(View v){
        addMedicationDayTimeController.OnBackButtonClick();
    }

    /**
     * Looks up every view field, clears the tiles so none appears selected, and wires listeners.
     * OnViewLoaded comes last so that any callback into this view finds all fields bound.
     */
    private void bindViews(View view) {
        View bottomButtonView = view.findViewById(R.id.global_bottom_button_layout);
        View bgView = view.findViewById(R.id.background_view);

        RelativeLayout indicationAndSafetyLayout = view.findViewById(R.id.indication_safety_rl);
        LatoButton backButton = view.findViewById(R.id.back_button);
        medNameLogo = view.findViewById(R.id.image_view);
        indicationAndSafetyTextView =  view.findViewById(R.id.indication_and_safety_textview);
        // The safety warning text comes from WebUtils rather than from the controller.
        indicationAndSafetyTextView.setText(WebUtils.getSafetyWarningMessage());
        nextButton = view.findViewById(R.id.next_button);
        question1TextView = view.findViewById(R.id.question_1);
        question2TextView = view.findViewById(R.id.question_2);
        daySpinner = view.findViewById(R.id.med_duration_custom_date_spinner);

        breakfastContainer = view.findViewById(R.id.breakfast_container);
        lunchContainer = view.findViewById(R.id.lunch_container);
        dinnerContainer = view.findViewById(R.id.dinner_container);
        bedtimeContainer = view.findViewById(R.id.bedtime_container);

        // The four tiles share one inner layout, so each icon and label is found by the same ids
        // inside its own container rather than from the root view.
        breakfastIcon = breakfastContainer.findViewById(R.id.activity_image);
        lunchIcon = lunchContainer.findViewById(R.id.activity_image);
        dinnerIcon = dinnerContainer.findViewById(R.id.activity_image);
        bedtimeIcon = bedtimeContainer.findViewById(R.id.activity_image);
        breakfastText = breakfastContainer.findViewById(R.id.activity_text);
        lunchText = lunchContainer.findViewById(R.id.activity_text);
        dinnerText = dinnerContainer.findViewById(R.id.activity_text);
        bedtimeText = bedtimeContainer.findViewById(R.id.activity_text);

        // Must follow the lookups above, because it writes to all eight icon and text views.
        deSelectAllItem();

        breakfastContainer.setOnClickListener(v-> onBreakfastSelected(v));
        lunchContainer.setOnClickListener(v-> onLunchSelected(v));
        dinnerContainer.setOnClickListener(v-> onDinnerSelected(v));
        bedtimeContainer.setOnClickListener(v-> onBedtimeSelected(v));
        daySpinner.SetSpinnerEventListener((optionIndex, value) -> onDaySelected(optionIndex, value));
        indicationAndSafetyLayout.setOnClickListener(v -> onIndicationsClicked(v));
        nextButton.setOnClickListener(v -> onNextClicked(v));
        backButton.setOnClickListener(v -> onBackClicked(v));

        //Hide global bottom and background views in launch mode 2
        if (launchMode == 2)
        {
            // Only the views are hidden; the listeners below are still attached in every mode.
            bottomButtonView.setVisibility(View.GONE);
            bgView.setVisibility(View.GONE);
        }

        addMedicationDayTimeController.OnViewLoaded();

    }

    /**
     * Maps an id to a tile by comparing it with the current container ids, which are answer ids
     * after SetQuestionAnswerList. An id that matches no container, such as -1, leaves all tiles
     * deselected. For example, if lunch's answer id is 12, highlightMealTime(12) resets every tile
     * and then lights only lunch.
     */
    private void highlightMealTime(int mealTimeId)
    {
        deSelectAllItem();
        if(mealTimeId == breakfastContainer.getId())
        {
            breakfastIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.breakfast_icon));
            breakfastText.setEnabled(true);
            breakfastText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                    "activeTextColor",R.attr.activeTextColor));
            breakfastText.setTypeface(TypefaceCache.get(activity.getAssets(), 6));
        }else if(mealTimeId == lunchContainer.getId())
        {
            lunchIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.lunch_icon));
            lunchText.setEnabled(true);
            lunchText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                    "activeTextColor",R.attr.activeTextColor));
            lunchText.setTypeface(TypefaceCache.get(activity.getAssets(), 6));

        }else if(mealTimeId == dinnerContainer.getId())
        {
            dinnerIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.dinner_icon));
            dinnerText.setEnabled(true);
            dinnerText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                    "activeTextColor",R.attr.activeTextColor));
            dinnerText.setTypeface(TypefaceCache.get(activity.getAssets(), 6));


        }else if(mealTimeId == bedtimeContainer.getId())
        {
            bedtimeIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bedtime_icon));
            bedtimeText.setEnabled(true);
            bedtimeText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                    "activeTextColor",R.attr.activeTextColor));
            bedtimeText.setTypeface(TypefaceCache.get(activity.getAssets(), 6));

        }
    }

    /**
     * In launch mode 2 the disabled state is first passed to the complete-registration controller.
     * This fragment's own button is then greyed out with the disabled text colour, a grey arrow
     * and the disabled background.
     */
    @Override
    public void DisableNextButton()
    {
        //Update disable next button in Complete Reg controller
        if (launchMode == 2){
            completeRegistrationController.DisableNextButton();
        }

        nextButton.setEnabled(false);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                "primaryDisabledButtonTextColor",R.attr.primaryDisabledButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_gray, 0);
        nextButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_disabled));
    }

    /**
     * Mirror of DisableNextButton: it notifies the complete-registration controller in mode 2,
     * then restores the active colour, the white arrow and the normal background.
     */
    @Override
    public void EnableNextButton()
    {
        //Update Enable next button in Complete Reg controller
        if (launchMode == 2) {
            completeRegistrationController.EnableNextButton();
        }
        nextButton.setEnabled(true);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                "primaryButtonTextColor",R.attr.primaryButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white, 0);
        nextButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.global_onboarding_button_background_drawable));
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    @Override
    public Presenter GetPresenter(){
        // The controller built in loadController; null before onViewCreated and after OnDestroy.
        return this.addMedicationDayTimeController;
    }

    /**
     * Only the launch mode 1 path sets a parent controller, so this and the two navigation methods
     * below do nothing in other modes.
     */
    @Override
    public void NavigateToAddMedPropertyScreen()
    {
        if(registrationParentController != null) {
            registrationParentController.OnMedicationDayAndTimeBackButtonClick();
        }
    }

    @Override
    public void NavigateToAddMedScreen()
    {
        if (registrationParentController != null){
            registrationParentController.OnAddMedBackButtonClickForMounjaro();
        }
    }

    @Override
    public void NavigateToMedicationReminderScreen() {
        if (registrationParentController != null)
            registrationParentController.OnMedicationDayAndTimeNextButtonClick();
    }

    @Override
    public void OnDestroy()
    {
        // Returns early when onViewCreated never ran or OnDestroy has already cleared
        // dsmApplication, so the registration is removed at most once.
        if(null == dsmApplication)
            return;
        dsmApplication.removeController("AddMedicationDayTimeController");
        // Dropping these references lets the activity, the controller and the views be collected
        // once the fragment is gone.
        activity = null;
        dsmApplication = null;
        addMedicationDayTimeController = null;
        registrationParentController = null;
        nextButton = null;
        question1TextView = null;
        question2TextView = null;
        daySpinner = null;
        breakfastContainer = null;
        lunchContainer = null;
        dinnerContainer = null;
        bedtimeContainer = null;
        breakfastIcon = null;
        lunchIcon = null;
        dinnerIcon = null;
        bedtimeIcon = null;
        breakfastText = null;
        lunchText = null;
        dinnerText = null;
        bedtimeText = null;
        medNameLogo = null;

    }

    /**
     * Restores picks held in the complete-registration state, which is fetched only outside launch
     * mode 1; -1 marks a field that was never set. It runs after bindViews, so a stored day or
     * tile replaces whatever OnViewLoaded led the view to show.
     */
    public void PopulatePreviousData()
    {
        //Re-populating Day of the week
        if (completeRegistrationController != null)
        {
            int selectedDayIndex = completeRegistrationController.currentState.selectedDayIndex;
            if (selectedDayIndex != -1) {
                // The stored value is a spinner position, so it can be applied directly.
                daySpinner.setSpinnerSelectionValue(selectedDayIndex);
            }

            //Re-populating option selected (Highlight selected option)
            int selectedMealId = completeRegistrationController.currentState.selectedMealId;
            if (selectedMealId != -1) {
                // The stored value is a tile id rather than a position, so it goes through the id
                // comparison in highlightMealTime.
                highlightMealTime(selectedMealId);
            }

            //Update next button state
            completeRegistrationController.UpDateNextButtonState();
        }

    }

    @Override
    public void SetDayOption(String customLabel, int selectedDayIndex)
    {
        // The label is a fixed string; the index picks a day in the list set by
        // prepareAndSetPlaceHolder.
        daySpinner.setSpinnerLabel("Day of the Week");
        daySpinner.setSpinnerSelectionValue(selectedDayIndex);
    }

    /**
     * Expects at least two sections, each a list whose first item is a question-and-answer model:
     * the first section for the day of the week, the second for the time of day.
     */
    @Override
    public void SetQuestionAnswerList(IWDObjectList QuestionnaireSectionList)
    {
        IWDObjectList QnAList_Scr1 = (IWDObjectList) QuestionnaireSectionList.GetItem(0);
        IWDObjectList QnAList_Scr2 = (IWDObjectList) QuestionnaireSectionList.GetItem(1);
        QuestionAndAnswerViewModel QnA_OfDayOfWeek = (QuestionAndAnswerViewModel) QnAList_Scr1.GetItem(0);
        QuestionAndAnswerViewModel QnA_OfTimeOfTheDay  =  (QuestionAndAnswerViewModel) QnAList_Scr2.GetItem(0);
        question1TextView.setText(QnA_OfDayOfWeek.Question);
        question2TextView.setText(QnA_OfTimeOfTheDay.Question);

        // Days keep their source order, so spinner position i shows answer i, and that position is
        // what onDaySelected stores.
        ArrayList<String> dayOfWeekAnswersList = new ArrayList<>();
        //Setting DayofWeek
        for(int i = 0; i < QnA_OfDayOfWeek.AnswerList.Count(); i++)
        {
            AnswersViewModel answer = (AnswersViewModel)QnA_OfDayOfWeek.AnswerList.GetItem(i);
            dayOfWeekAnswersList.add(answer.Answer);
        }
        //Setting Answer Of TimeForTheDay
        int noOfTimesOfDayToShow = 4;
        // Tiles are filled only when there are at least four time answers. The first four go to
        // breakfast, lunch, dinner and bedtime in that order, and any extra answers are ignored.
        // With three answers, for example, the containers keep their layout ids and default text.
        if (QnA_OfTimeOfTheDay.AnswerList.Count() >= noOfTimesOfDayToShow){
            AnswersViewModel[] answers = new AnswersViewModel[noOfTimesOfDayToShow];
           for (int i=0; i <noOfTimesOfDayToShow; i++ ){
               AnswersViewModel answer = (AnswersViewModel)QnA_OfTimeOfTheDay.AnswerList.GetItem(i);
               answers[i] = answer;
            }
            // Replacing the view ids with answer ids is what lets the click handlers and
            // highlightMealTime pass answer ids around; stored ids match a tile only after this
            // has run.
            breakfastContainer.setId(answers[0].AnswerId);
            lunchContainer.setId(answers[1].AnswerId);
            dinnerContainer.setId(answers[2].AnswerId);
            bedtimeContainer.setId(answers[3].AnswerId);

            breakfastText.setText(answers[0].Answer);
            lunchText.setText(answers[1].Answer);
            dinnerText.setText(answers[2].Answer);
            bedtimeText.setText(answers[3].Answer);


        }


        // Set after the loop so the spinner gets the complete day list in one call.
        daySpinner.prepareAndSetPlaceHolder("Day of the Week", dayOfWeekAnswersList);

    }

    @Override
    public void SetTimeOfTheDay(int selectedTimeOfTheDayIndex)
    {
       // Although named as an index, the argument is used as a tile id, because highlightMealTime
       // compares it with the container ids.
       highlightMealTime(selectedTimeOfTheDayIndex);
    }

    @Override
    public void ShowMedNameLogo(String MedName) {
        // Looks up a drawable with the given name in this app's package through the platform
        // resource provider, then shows it as the logo.
        int id = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(MedName, "drawable", (requireContext().getPackageName()));
        medNameLogo.setImageResource(id);
    }

    @Override
    public void ShowPickerView()
    {
    }

    /**
     * Resets every tile to its unselected icon, disabled text, the primary text colour and
     * typeface style 4. Each selection path calls this first, so at most one tile stays
     * highlighted.
     */
    public void deSelectAllItem()
    {
        breakfastIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.icon_breakfast_unselected));
        lunchIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.icon_lunch_unselected));
        dinnerIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.icon_dinner_unselected));
        bedtimeIcon.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.icon_bedtime_unselected));
        breakfastText.setEnabled(false);
        lunchText.setEnabled(false);
        dinnerText.setEnabled(false);
        bedtimeText.setEnabled(false);
        breakfastText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                "primaryTextColor",R.attr.primaryTextColor));
        breakfastText.setTypeface(TypefaceCache.get(activity.getAssets(), 4));
        lunchText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                "primaryTextColor",R.attr.primaryTextColor));
        lunchText.setTypeface(TypefaceCache.get(activity.getAssets(), 4));
        dinnerText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                "primaryTextColor",R.attr.primaryTextColor));
        dinnerText.setTypeface(TypefaceCache.get(activity.getAssets(), 4));
        bedtimeText.setTextColor(UIUtils.getThemeColorInInt(requireContext(),
                "primaryTextColor",R.attr.primaryTextColor));
        bedtimeText.setTypeface(TypefaceCache.get(activity.getAssets(), 4));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for its assets, which every typeface lookup uses; set here so it is ready before
        // any view work.
        activity = requireActivity();
        // Held for the lifetime of the fragment.
        registrationRequestModel = RegistrationModelLocator.getRegistrationRequestModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, as the platform expects
        // for fragment views.
        View view = inflater.inflate(R.layout.fragment_registration_add_medication_day_time, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: loadController needs dsmApplication, bindViews needs the controller, and
        // PopulatePreviousData needs the bound views.
        dsmApplication = DsmApplication.getInstance();
        loadController();
        bindViews(view);
        PopulatePreviousData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the view-interface cleanup after the framework's own destroy step.
        OnDestroy();
    }
}
