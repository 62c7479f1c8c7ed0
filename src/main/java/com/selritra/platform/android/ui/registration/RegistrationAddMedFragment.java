/*
 * Android fragment for the add-medication registration step: it asks an AddMedicationController to
 * fill a question with radio answers and an optional date field, and forwards clicks and
 * date-picker results back to it. The controller calls back through the IAddMedicationView methods
 * to toggle the next button, open or hide the picker, set the medication logo and navigate. The
 * "launchmode" argument picks the host controller: mode 1 uses a RegistrationParentController, any
 * other value a CompleteRegistrationController, whose currentState keeps the radio choice and date
 * so they can be restored. onViewCreated loads the controllers, binds views, then restores earlier
 * input, and onDestroy unregisters the controller and clears references.
 */
package com.selritra.platform.android.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AddMedicationController;
import com.selritra.mobile.diabetes.controllers.CompleteRegistrationController;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.viewmodel.AnswersViewModel;
import com.selritra.mobile.diabetes.viewmodel.QuestionAndAnswerViewModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IAddMedicationView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class RegistrationAddMedFragment extends Fragment implements IAddMedicationView {

    /**
     * Simple class name, returned by GetClassName.
     */
    public static String TAG = RegistrationAddMedFragment.class.getSimpleName();
    private DsmApplication app;
    private AddMedicationController addMedicationController;
    private RegistrationParentController parentController;
    private LatoButton nextButton;
    /**
     * Read from the "launchmode" argument in loadController and 0 when no arguments are set; 1
     * selects the parent-controller flow, and 2 also hides this fragment's bottom button bar and
     * hands next-button state to completeRegistrationController.
     */
    private int launchMode;
    private RadioGroup answerRadioGroup;
    private TextView question1View;
    private TextView dropdownQuestionView;
    /**
     * Registered in bindViews and used by ShowDatePickerView; the result comes back to
     * onDatePickerResult.
     */
    private ActivityResultLauncher<Intent> datePickerLauncher;
    private LinearLayout dateViewLayout;
    /**
     * Captured in onCreate and refreshed in onResume; used as the context for new radio buttons,
     * colors and the picker intent.
     */
    private Activity activity;
    private RegistrationRequestModel requestModel;
    private CustomInputView dateDropDown;
    private ImageView medLogoView;
    private TextView indicationTextView;
    /**
     * Set only when launchMode is not 1; its currentState holds radioSelection and selectedDate
     * between visits.
     */
    private CompleteRegistrationController completeRegistrationController;

    public RegistrationAddMedFragment() {
        // Required empty public constructor
    }

    /**
     * Needs app to be set first, which onViewCreatedInternal does. The new AddMedicationController
     * is registered under its simple class name, the same key OnDestroy later removes.
     */
    private void loadController() {

        if(getArguments() != null){
            launchMode = getArguments().getInt("launchmode", 0);
        }

        if(launchMode == 1) {
            parentController = (RegistrationParentController) app.getController(RegistrationParentController.class.getSimpleName());
        }else {
            completeRegistrationController = (CompleteRegistrationController) app.getController(CompleteRegistrationController.class.getSimpleName());
        }

        //Register the AddMedicationController Controller
        addMedicationController = new AddMedicationController(this);
        app.registerController(AddMedicationController.class.getSimpleName(), addMedicationController);
    }

    /**
     * Stores mode under the "launchmode" key that loadController reads back.
     */
    public static RegistrationAddMedFragment newInstance(int mode) {
        RegistrationAddMedFragment fragment = new RegistrationAddMedFragment();
        Bundle args = new Bundle();
        args.putInt("launchmode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scales by screen density and rounds, e.g. 70 dp at density 2.625 gives 183.75, rounded to
     * 184 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @NonNull
    private RadioButton createAnswerButton(AnswersViewModel viewModel) {
        RadioButton answerButton = new RadioButton(activity);
        answerButton.setId(viewModel.AnswerId);
        answerButton.setTag(viewModel.NextStepId);
        RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rprms.setMargins(0,0,dpToPx(70),0);
        answerButton.setCompoundDrawablePadding(20);
        answerButton.setPadding(dpToPx(12),0,0,0);
        Typeface typefaceForStyle = TypefaceCache.get(this.requireContext().getAssets(), 4);
        answerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        answerButton.setTypeface(typefaceForStyle);
        answerButton.setTextColor(ContextCompat.getColor(activity, R.color.primary_text_color));
        answerButton.setTextAppearance(R.style.radionbutton);
        answerButton.setButtonDrawable(R.drawable.radiobutton_drawable);
        answerButton.setLayoutParams(rprms);
        answerButton.setText(viewModel.Answer);
        answerButton.setBackgroundColor(Color.TRANSPARENT);
        return answerButton;
    }

    /**
     * Order matters: loadController uses app, bindViews calls
     * addMedicationController.OnViewLoaded, and PopulatePreviousData needs answerRadioGroup and
     * dateDropDown bound.
     */
    private void onViewCreatedInternal(@NonNull View view, @Nullable Bundle savedInstanceState) {
        app = DsmApplication.getInstance();

        //Load controller for the current fragment instance
        loadController();

        //Bind views
        bindViews(view);
        PopulatePreviousData();
    }

    private void onNextClick(View view) {

        addMedicationController.OnNextButtonClick();

    }

    private void onBackClick(View view) {
        addMedicationController.OnBackButtonClick();
    }

    private void onDateDropDownClick(View view) {
        addMedicationController.OnDateFieldClick();
    }

    /**
     * Does something only in the complete-registration flow. radioSelection holds a checked answer
     * id, -1 when none was checked, and the date is restored only when that id is 1 and a date was
     * stored. Calling check fires onRadioOptionChanged, so the controller is told about the
     * restored choice too.
     */
    public void PopulatePreviousData() {

        if(completeRegistrationController != null){

            //Fill date if user had selected YES for time
            if(!completeRegistrationController.currentState.selectedDate.isEmpty() && completeRegistrationController.currentState.radioSelection == 1) {
                this.SetSelectedDate(completeRegistrationController.currentState.selectedDate);
            }

            //Get checked state if user has already selected one
            if(completeRegistrationController.currentState.radioSelection != -1)
                this.answerRadioGroup.check(completeRegistrationController.currentState.radioSelection);

            //Update the state of the button accordingly
            completeRegistrationController.UpDateNextButtonState();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request model comes from the shared RegistrationModelLocator, not from fragment
        // arguments.
        activity = getActivity();
        requestModel = RegistrationModelLocator.getRegistrationRequestModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_add_med, container, false);
    }

    /**
     * Sets the application's current activity back to this host activity after the picker activity
     * returns. Only RESULT_OK results are forwarded; a cancelled picker changes nothing. The
     * chosen value is read from the "SelectedDateTimeInPicker" extra.
     */
    private void onDatePickerResult(ActivityResult result) {

        app.setCurrentActivity(activity);

        if(result.getResultCode() == Activity.RESULT_OK) {

            Intent data = result.getData();
            DateTimeAdapter selectedDateTime = data.getParcelableExtra("SelectedDateTimeInPicker");

            addMedicationController.OnDateTimeSetButtonClick(selectedDateTime);

        }

    }

    /**
     * The parent controller takes precedence; when neither controller is set the click does
     * nothing.
     */
    private void onIndicationsClick(View view) {
        if(parentController!=null){
            parentController.OnIndicationsAndSafetyWarningClick();
        }else if(completeRegistrationController!=null){
            completeRegistrationController.OnIndicationsAndSafetyWarningClick();
        }
    }

    /**
     * Reads the id from the group instead of the i argument, which gives the same value. In the
     * complete flow the id is also saved so PopulatePreviousData can re-check it later.
     */
    private void onRadioOptionChanged(RadioGroup radioGroup, int i) {

        addMedicationController.OnRadioOptionSelect(answerRadioGroup.getCheckedRadioButtonId());
        if(completeRegistrationController!=null){
            completeRegistrationController.currentState.radioSelection = answerRadioGroup.getCheckedRadioButtonId();
        }

    }

    private void onDateEditTextClick() {
       addMedicationController.OnDateFieldClick();
    }

    /**
     * Wires every listener before PopulatePreviousData runs, so restoring a checked answer reaches
     * the controller.
     */
    private void bindViews(View rootView) {

        View view_indication_safety_top = (RelativeLayout)rootView.findViewById(R.id.indication_safety_rl);
        View mLL_bottombackbuttonlayout = rootView.findViewById(R.id.global_bottom_button_layout);
        View backgroundView = rootView.findViewById(R.id.background_view);
        View backButton = (LatoButton)rootView.findViewById(R.id.back_button);
        indicationTextView = (TextView) rootView.findViewById(R.id.indication_and_safety_textview);
        indicationTextView.setText(WebUtils.getSafetyWarningMessage());

        medLogoView = (ImageView) rootView.findViewById(R.id.image_view);

        nextButton = (LatoButton)rootView.findViewById(R.id.next_button);

        dateViewLayout = (LinearLayout) rootView.findViewById(R.id.date_view_ll);

        dropdownQuestionView = (TextView) rootView.findViewById(R.id.dropdown_question);
        dateDropDown = (CustomInputView) rootView.findViewById(R.id.date_drop_down);

        dateDropDown.setOnClickListener(this::onDateDropDownClick);
        dateDropDown.setInputFieldHint(getString(R.string.LBL_DATE));
        dateDropDown.setDropDownArrow(true);
        dateDropDown.ShowKeyBoard(false);
        dateDropDown.showEndDrawableIconForTextFieldOnly();
        dateDropDown.setOnEditTextClickCallback(this::onDateEditTextClick);

        question1View = (TextView) rootView.findViewById(R.id.question_1);

        answerRadioGroup = (RadioGroup) rootView.findViewById(R.id.answer_radio_group);
        answerRadioGroup.setOnCheckedChangeListener(this::onRadioOptionChanged);

        view_indication_safety_top.setOnClickListener(this::onIndicationsClick);

        nextButton.setOnClickListener(this::onNextClick);
        backButton.setOnClickListener(this::onBackClick);

        //Register Date picker for this fragment
        datePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDatePickerResult);

        // In mode 2 the fragment's own bottom bar and background are hidden, and the next-button
        // methods delegate to completeRegistrationController.
        if(launchMode == 2) {
            mLL_bottombackbuttonlayout.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
        }

        // Called last so the controller's callbacks, such as SetQuestionAnswerList, find every
        // view bound.
        addMedicationController.OnViewLoaded();

    }

    /**
     * In mode 2 disabling is delegated and returns early; otherwise the button gets the disabled
     * theme text color, gray arrow and disabled background.
     */
    @Override
    public void DisableNextButton() {

        if(launchMode == 2){
            completeRegistrationController.DisableNextButton();
            return;
        }

        nextButton.setEnabled(false);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryDisabledButtonTextColor", R.attr.primaryDisabledButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_gray, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_disabled));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedInternal(view, savedInstanceState);
    }

    @Override
    public void onResume() {

        super.onResume();
        activity = getActivity();

    }

    /**
     * Delegates to the view-interface OnDestroy, which unregisters the controller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    public void SetRadioOptionSelectState(int checkedId) {
        answerRadioGroup.check(checkedId);
    }

    /**
     * Mirror of DisableNextButton: delegates in mode 2, otherwise applies the enabled text color,
     * white arrow and onboarding background.
     */
    @Override
    public void EnableNextButton() {

        if(launchMode == 2){
            completeRegistrationController.EnableNextButton();
            return;
        }

        nextButton.setEnabled(true);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryButtonTextColor", R.attr.primaryButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.global_onboarding_button_background_drawable));
    }

    /**
     * Each item overwrites question1View, so the last item's question is shown; with two items the
     * second question wins. Radio buttons are appended only for items whose ViewType is 5, in
     * answer order; answers of other items are skipped.
     */
    @Override
    public void SetQuestionAnswerList(IWDObjectList model) {

        for (int pos = 0; pos < model.Count(); pos++) {

            QuestionAndAnswerViewModel item = (QuestionAndAnswerViewModel) model.GetItem(pos);

            question1View.setText(item.Question);

            for (int position = 0; position < item.AnswerList.Count(); position++) {

                if (item.ViewType == 5) {
                    AnswersViewModel ansList = (AnswersViewModel) item.AnswerList.GetItem(position);
                    RadioButton button = createAnswerButton(ansList);
                    answerRadioGroup.addView(button);
                }

            }
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Shows the date row and passes every picker setting as an intent extra to DateTimePicker.
     * selectedDateTime must be a Parcelable implementation, since it is cast before being added.
     */
    @Override
    public void ShowDatePickerView(int pickerMode, IDateTime selectedDateTime, String timeZoneId, int timeZoneOffsetInMins, long lowerlimit, long upperlimit) {

        dateViewLayout.setVisibility(View.VISIBLE);

        Intent dateTimePickerIntent = new Intent(activity, DateTimePicker.class);

        dateTimePickerIntent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) selectedDateTime);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneId);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerlimit);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperlimit);

        datePickerLauncher.launch(dateTimePickerIntent);

    }

    /**
     * In the complete flow the date is also saved to currentState so PopulatePreviousData can
     * restore it.
     */
    @Override
    public void SetSelectedDate(String date) {
        dateDropDown.setInputFieldHint("Date");
        dateDropDown.setInputValue(date);

        //Keep the selected date so it can be restored later in the complete-registration flow
        if(completeRegistrationController!=null){
            completeRegistrationController.currentState.selectedDate = date;
        }
    }

    /**
     * The parent flow returns the add-medication controller, the complete flow returns the
     * completion controller, and null comes back when neither is set.
     */
    @Override
    public Presenter GetPresenter() {
        if(parentController!=null){
            return addMedicationController;
        }else if(completeRegistrationController!=null){
            return completeRegistrationController;
        }else{
            return null;
        }
    }

    /**
     * The parent controller is tried first; with neither set nothing happens.
     */
    @Override
    public void NavigateToAddMedicationPropertyScreen() {

        if(parentController != null)
            parentController.OnMedicationAddMedScreenNextButtonClick();
        else if(completeRegistrationController != null)
            completeRegistrationController.NavigateToAddMedicationPropertyScreen();

    }

    /**
     * Same routing as NavigateToAddMedicationPropertyScreen, to the parent's or the completion
     * controller's day-time step.
     */
    @Override
    public void NavigateToAddMedicationDayTimeScreen() {

        if(parentController != null)
            parentController.OnAddMedNextButtonClickForMounjaro();
        else if(completeRegistrationController != null)
            completeRegistrationController.NavigateToAddMedicationDayTimeScreen();

    }

    @Override
    public void HideDatePickerView() {
        dateViewLayout.setVisibility(View.GONE);
    }

    /**
     * Makes the date row visible; like SetQuestionAnswerList, the last item's question is the one
     * left in dropdownQuestionView.
     */
    @Override
    public void UpdateList(IWDObjectList model) {

        dateViewLayout.setVisibility(View.VISIBLE);

        for (int pos = 0; pos < model.Count(); pos++) {

            QuestionAndAnswerViewModel item = (QuestionAndAnswerViewModel) model.GetItem(pos);

            dropdownQuestionView.setText(item.Question);

        }

    }

    /**
     * Resolves the drawable by name in this app's package through the platform resource provider,
     * so logoName must match a drawable resource name.
     */
    @Override
    public void ShowMedNameLogo(String logoName) {

        int resourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                .GetResourceIdentifier(logoName, "drawable", this.requireContext().getPackageName());
        medLogoView.setImageResource(resourceId);

    }

    @Override
    public void OnDestroy() {

        // The app null check makes repeated calls do nothing after the first, since app is cleared
        // below.
        if(app==null) return;
        app.removeController(AddMedicationController.class.getSimpleName());

        app=null;
        addMedicationController = null;
        parentController = null;
        nextButton = null;
        answerRadioGroup = null;
        dateDropDown = null;
        question1View = null;
        dropdownQuestionView = null;
        datePickerLauncher = null;
        dateViewLayout = null;
        activity = null;

    }

    /**
     * Only the parent flow handles this; in the complete flow the call does nothing.
     */
    @Override
    public void NavigateToYourMedScreen() {
        if(parentController!=null)
            parentController.OnAddMedicationBackButtonClick();
    }
}
