/*
 * A registration screen that collects first and last name, email, date of birth, gender and a zip
 * code, acting as the view for an AboutYouController. In onViewCreated the fragment creates the
 * controller and registers it with the application under a string key. It then wires the input
 * callbacks and buttons to that controller and calls OnViewLoaded, after which the controller
 * drives the screen through the IAboutYouView methods (field values, errors, Next button state,
 * progress dialog). Page navigation goes to the RegistrationParentController fetched from the
 * application registry. The date of birth comes from a separate DateTimePicker activity whose
 * result is handed back to the controller, and the isActive flag decides whether Done/Next events
 * from the text fields still reach the controller.
 */
package com.selritra.platform.android.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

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
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AboutYouController;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationAnswerOptionsDTO;
import com.selritra.mobile.diabetes.views.IAboutYouView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class RegistrationAboutYouFragment extends Fragment implements IAboutYouView {

    public static String TAG = "AboutYouFragment";
    /**
     * Value sent under "checkedId" in the fragment result posted by NavigateToPreviousPage when
     * the launch mode is 7.
     */
    private static final int CHECKED_ID = 2;

    private RegistrationParentActivity registrationParentActivity;
    private AboutYouController aboutYouController;
    private RegistrationParentController registrationParentController;

    private LatoButton nextButton;
    private LatoButton backButton;
    private LatoButton finishLaterButton;
    private DsmApplication dsmApplication;

    private CustomInputView dobDropDown;
    private CustomInputView emailIdInput;
    private CustomInputView firstNameInput;
    private CustomInputView lastNameInput;
    private CustomSpinnerView genderDropDown;
    private CustomInputView zipCodeInput;

    /**
     * Read from the "launchmode" argument in setupViews and handed to the parent controller on
     * back navigation; stays 0 when no arguments are set.
     */
    private int launchMode;
    /**
     * Cleared by NavigateToNextPage and by the Back button, and set again in onResume and
     * setupViews. While false, Done/Next events from the first-name, last-name and zip fields are
     * dropped instead of being forwarded to the controller.
     */
    private boolean isActive = true;
    private View bottomButtonLayout;
    /**
     * Activity-result launchers must be registered before the fragment is started, which is why
     * both launchers are created at construction time rather than when the picker is shown.
     */
    ActivityResultLauncher<Intent> dateTimePickerLauncher;
    /**
     * Logs an analytics event only when the launched activity returns RESULT_OK; other result
     * codes are ignored.
     */
    ActivityResultLauncher<Intent> oopsOkLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    AnalyticsUtil.logREGOopsOk();
                }
            });

    /**
     * Public no-argument constructor, as the framework needs when it re-creates fragments; use
     * newInstance to supply the launch mode.
     */
    public RegistrationAboutYouFragment() {
        dateTimePickerLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> onDateTimePickerResult(result)
                );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host activity is a RegistrationParentActivity; any other host
        // throws ClassCastException here. A null activity is tolerated by the check below.
        registrationParentActivity = (RegistrationParentActivity) getActivity();
        // SOFT_INPUT_ADJUST_PAN pans the window to keep the focused field above the keyboard
        // instead of resizing the layout.
        if(registrationParentActivity  != null && registrationParentActivity.getWindow() != null) {
            registrationParentActivity.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dsmApplication = DsmApplication.getInstance();
        // loadController must run before setupViews, because setupViews attaches listeners that
        // call aboutYouController and ends by calling its OnViewLoaded.
        loadController();
        setupViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Delegates to the view-interface OnDestroy, which unregisters the controller and drops
        // every view reference.
        OnDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    private void loadController()
    {
        // Fetched by string key from the application; the navigation methods call it without a
        // null check.
        registrationParentController = (RegistrationParentController) dsmApplication .getController("RegistrationParentController");
        aboutYouController = new AboutYouController(this);
        // Registered under the same key that OnDestroy removes; the two strings must stay
        // identical.
        dsmApplication.registerController("AboutYouController", aboutYouController);
    }

    /**
     * Stores the launch mode in the arguments bundle, which the framework keeps across fragment
     * re-creation.
     */
    public static  RegistrationAboutYouFragment newInstance(int launchmode){

        RegistrationAboutYouFragment aboutYouFragment = new RegistrationAboutYouFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("launchmode",launchmode);
        aboutYouFragment.setArguments(bundle);
        return aboutYouFragment;
    }

    private void setupViews(View contentView) {

        if(getArguments() != null) {
            // A missing key also yields the default 0.
            launchMode = getArguments().getInt("launchmode", 0);
        }
        isActive= true;
        bottomButtonLayout = contentView.findViewById(R.id.global_bottom_button_layout);
        nextButton = (LatoButton)bottomButtonLayout.findViewById(R.id.next_button);
        backButton = (LatoButton)bottomButtonLayout.findViewById(R.id.back_button);

        finishLaterButton  =(LatoButton) bottomButtonLayout.findViewById(R.id.finish_later_button);
        //Hide Finish Later Button
        finishLaterButton.setVisibility(View.GONE);

        firstNameInput = (CustomInputView) contentView.findViewById(R.id.firstnameedittext);
        lastNameInput =(CustomInputView) contentView.findViewById(R.id.lastnameedittext);
        emailIdInput =(CustomInputView)  contentView.findViewById(R.id.email_id_txt);
        zipCodeInput =(CustomInputView)  contentView.findViewById(R.id.zip_code_txt);
        // Passes 5 as the zip field's maximum input value.
        zipCodeInput.SetMaxInputValue(5);
        setInputFieldHints();

        nextButton.setOnClickListener(this:: onNextButtonClicked);
        backButton.setOnClickListener(this::onBackButtonClicked);

        dobDropDown = (CustomInputView)contentView.findViewById(R.id.dob_drop_down);
        dobDropDown.setInputFieldHint(getString(R.string.dateof_birth_hint));
        dobDropDown.setDropDownArrow(true);
        dobDropDown.showEndDrawableIconForTextFieldOnly();

        genderDropDown = (CustomSpinnerView) contentView.findViewById(R.id.gender_drop_down);
        // Hands the last-name input to the spinner so its keyboard can be hidden when the spinner
        // is tapped.
        genderDropDown.HideVirtualKeyboardOnSpinnerClick(lastNameInput);
        genderDropDown.SetSpinnerEventListener(this::onGenderSelected);

        // Callbacks are attached before OnViewLoaded so that input events are already routed once
        // the controller starts filling the fields.
        setupInputCallbacks();
        aboutYouController.OnViewLoaded();

    }

    private void setInputFieldHints() {

        firstNameInput.setInputFieldHint(getResources().getString(R.string.firstname_hint));
        lastNameInput.setInputFieldHint(getResources().getString(R.string.lastname_hint));
        emailIdInput.setInputFieldHint(getResources().getString(R.string.email_hint));
        zipCodeInput.setInputFieldHint(getResources().getString(R.string.registrationaddressinformation_label_ZIP_CODE));

    }

    @Override
    public void DisableEmailId() {
        emailIdInput.showDisabledInputView();
    }

    @Override
    public void DisableNextButton() {
        nextButton.setEnabled(false);
        // Disabled look: theme text color, gray arrow and disabled background. EnableNextButton
        // repeats the same four steps with the active resources.
        nextButton.setTextColor(UIUtils.getThemeColorInInt(registrationParentActivity,"primaryDisabledButtonTextColor",R.attr.primaryDisabledButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_gray, 0);
        nextButton.setBackground(ContextCompat.getDrawable(registrationParentActivity, R.drawable.bg_btn_disabled));
    }

    @Override
    public void DisplayGender(IWDObjectList answerOptionsList) {

        ArrayList<String> answerOptionsContent = new ArrayList<>();
        // Copies each option's content in list order. Every item must be a
        // RegistrationAnswerOptionsDTO, otherwise the cast throws ClassCastException.
        for (int count = 0; count < answerOptionsList.Count(); count++) {
            answerOptionsContent
                    .add(((RegistrationAnswerOptionsDTO) answerOptionsList.GetItem(count)).AnswerOptionContent);
        }
        genderDropDown.prepareAndSetPlaceHolder(getString(R.string.gender_hint),answerOptionsContent);
    }


    @Override
    public void EnableNextButton() {
        nextButton.setEnabled(true);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(registrationParentActivity,"primaryButtonTextColor",R.attr.primaryButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white, 0);
        nextButton.setBackground(ContextCompat.getDrawable(registrationParentActivity, R.drawable.global_onboarding_button_background_drawable));

    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        // Returns null once OnDestroy has run.
        return aboutYouController;
    }

    @Override
    public void HideProgressView() {
       // registrationParentActivity is nulled in OnDestroy, so this and ShowProgressView only work
       // before destruction.
       registrationParentActivity.dismissProgressDialog();
    }

    @Override
    public void NavigateToNextPage() {
        // isActive is cleared before the parent navigates, so later Done/Next events from the
        // fields no longer reach the controller.
        isActive= false;
        registrationParentController.OnUserDetailNextButtonClick();
    }

    @Override
    public void NavigateToPreviousPage() {
        // The parent controller always receives the launch mode. Only for mode 7 is a result also
        // posted on the parent fragment manager under "requestKey", with "checkedId" set to
        // CHECKED_ID.
        registrationParentController.OnUserDetailBackButtonClick(launchMode);
        if (launchMode == 7) {
            Bundle result = new Bundle();
            result.putInt("checkedId", CHECKED_ID);
            getParentFragmentManager().setFragmentResult("requestKey", result);
        }
    }

    @Override
    public void OnDestroy() {
        // The first call nulls dsmApplication, so any later call, such as the one from onDestroy
        // after a controller-initiated call, returns here and does nothing.
        if(dsmApplication ==null){
            return;
        }
        dsmApplication.removeController("AboutYouController");
        dsmApplication = null;
        aboutYouController = null;
        registrationParentController = null;
        nextButton = null;
        backButton = null;
        finishLaterButton = null;
        dobDropDown = null;
        genderDropDown = null;
        firstNameInput = null;
        lastNameInput = null;
        emailIdInput = null;
        bottomButtonLayout=null;
        registrationParentActivity = null;
        zipCodeInput=null;
    }

    @Override
    public void SetBackAndNextBtnContent(String backbutton, String nextbutton) {
        backButton.setText(backbutton);
        nextButton.setText(nextbutton);
    }

    @Override
    public void SetDateOfBirth(String birthDate) {
        // Restores the default (non-error) appearance, which clears an error shown by
        // ShowDOBNotMetDialog, and shows the end icon again.
        dobDropDown.setInputValue(birthDate);
        dobDropDown.showDefaultInputView();
        dobDropDown.showEndDrawableIconForTextFieldOnly();
    }

    @Override
    public void SetEmailId(String emailId) {
        emailIdInput.setInputValue(emailId);
    }


    @Override
    public void SetFirstName(String firstName) {
        firstNameInput.setInputValue(firstName);
    }

    @Override
    public void SetLastName(String lastName) {
        lastNameInput.setInputValue(lastName);
    }

    @Override
    public void ShowDOBNotMetDialog(String errorMessage) {
        // Shows the message on the DOB field, then hides its end error icon.
        dobDropDown.showErrorView(true,true, errorMessage);
        dobDropDown.hideEndDrawableErrorIconForDOBFieldOnly();

    }

    @Override
    public void ShowDateTimePicker(int pickerMode, IDateTime dateTime, String dsmTimezoneId,
                                   int dsmTimeZoneOffsetInMins, long lowerDateLimit,
                                   long upperDateLimit) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.YEAR, 1900);
        calendar.set(calendar.MONTH, 0);
        calendar.set(calendar.DAY_OF_MONTH, 1);
        // The initial value and limits go as extras. The picker's choice comes back through
        // dateTimePickerLauncher to onDateTimePickerResult. The dateTime argument must implement
        // Parcelable or the cast below throws.
        Intent intent = new Intent(getActivity(), DateTimePicker.class);

        intent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", dsmTimezoneId);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS",dsmTimeZoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerDateLimit);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperDateLimit);
        dateTimePickerLauncher.launch(intent);

    }

    @Override
    public void ShowFirstNameErrorMesage(String errorMessage) {
        firstNameInput.showErrorView(true,true, errorMessage);
    }

    @Override
    public void ShowLastNameErrorMessage(String errorMessage) {
        lastNameInput.showErrorView(true,true, errorMessage);
    }

    /**
     * Member-id errors are displayed on the email field.
     */
    @Override
    public void ShowMemberidErrorMessage(String errorMessage) {
        emailIdInput.showErrorView(true,true, errorMessage);
    }

    /**
     * Policy-id errors are displayed on the zip code field.
     */
    @Override
    public void ShowPolicyIdErrorMessage(String errorMessage) {
        zipCodeInput.showErrorView(true,true, errorMessage);
    }

    @Override
    public void ShowProgressView(String message) {
        registrationParentActivity.createProgressDialog(message);
    }

    private void setupInputCallbacks() {

        firstNameInput.setInfoIconClickCallback(new CustomInputView.OnEditTexEventListener() {
            @Override
            public void OnEditTextDoneOrNextButtonClick(String FirstName) {
                // The entered first name goes to the controller only while isActive is true.
                if(isActive) {
                    aboutYouController.OnFirstNameEditCompleted(FirstName);
                }
            }
            @Override
            public void OnInputFieldCleared() {
                aboutYouController.ClearFirstNameField();
            }
            @Override
            public void hasUserProvidedInput(boolean hasUserProvidedInput, String textInvalidInputOrNull) {
                // A null invalid-input text clears the controller's first name whatever
                // hasUserProvidedInput says. The same happens when the field is cleared above.
                if (textInvalidInputOrNull == null) {
                    aboutYouController.ClearFirstNameField();
                }
            }

            @Override
            public void onInfoIconClick() {
                // Do nothing
            }
        });

        lastNameInput.setInfoIconClickCallback(new CustomInputView.OnEditTexEventListener() {
            @Override
            public void OnEditTextDoneOrNextButtonClick(String LastName) {
                if(isActive){
                    aboutYouController.OnLastNameEditCompleted(LastName);
                }
            }
            @Override
            public void OnInputFieldCleared() {
                aboutYouController.ClearLastNameField();
            }
            @Override
            public void hasUserProvidedInput(boolean hasUserProvidedInput, String textInvalidInputOrNull) {
                // Same rule as the first name: a null invalid-input text clears the controller's
                // last name.
                if (textInvalidInputOrNull == null) {
                    aboutYouController.ClearLastNameField();
                }
            }

            @Override
            public void onInfoIconClick() {
                // Do nothing
            }
        });

        // Hides the keyboard once last-name editing completes.
        lastNameInput.SetHideKeyboardForTheViewOnEditComplete();
        dobDropDown.setOnEditTextClickCallback(new CustomInputView.OnEditTexClickListener() {
            @Override
            public void onClick() {

                // Focus leaves the last-name field before the controller is asked to open the date
                // picker.
                lastNameInput.RemoveFocus();
                aboutYouController.OnCalendarDateTimeIconClicked();
            }
        });
        // Called with false for the DOB field, whose value is set only through the picker.
        dobDropDown.ShowKeyBoard(false);

        zipCodeInput.setInfoIconClickCallback(new CustomInputView.OnEditTexEventListener() {
            @Override
            public void OnEditTextDoneOrNextButtonClick(String PolicyId) {
                // Zip entries are sent to the controller's policy-id handler, and only while
                // isActive is true. Unlike the name fields, this field ignores
                // hasUserProvidedInput.
                if(isActive){
                aboutYouController.OnPolicyIdEditCompleted(PolicyId);}
            }
            @Override
            public void OnInputFieldCleared() {
                aboutYouController.ClearPolicyIdField();
            }
            @Override
            public void hasUserProvidedInput(boolean hasUserProvidedInput,
                                             String textInvalidInputOrNull) {
                // Do nothing
            }

            @Override
            public void onInfoIconClick() {
                // Do nothing
            }
        });
    }

    private void onNextButtonClicked(View view) {
        aboutYouController.OnNextButtonClick();
    }

    private void onBackButtonClicked(View view){
        // Back clears isActive before the controller is notified. Next, by contrast, clears it
        // only in NavigateToNextPage, once the controller decides to move on.
        isActive= false;
        aboutYouController.OnBackButtonClick();
    }

    private void onGenderSelected(int selectedIndex, String selectedItem) {
        // Takes focus off the text fields when a gender is picked.
        lastNameInput.RemoveFocus();
        zipCodeInput.RemoveFocus();
        // Shifts the spinner index down by one before reporting it. For example, spinner index 3
        // is reported as 2, which is the third option given to DisplayGender.
        int GENDER_INDEX = 1;
        aboutYouController.OnGenderSelected(selectedIndex - GENDER_INDEX);
    }

    /**
     * Processes the result from the DateTime Picker
     *
     * @param activityResult result returned by the picker
     */
    private void onDateTimePickerResult(ActivityResult activityResult) {
        // A cancelled picker leaves the date of birth unchanged. On OK, the DateTimeAdapter stored
        // under "SelectedDateTimeInPicker" is passed to the controller.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            DateTimeAdapter dateTime =
                    data.getParcelableExtra("SelectedDateTimeInPicker");
            aboutYouController.OnDateCapture(dateTime);
        }
    }

}
