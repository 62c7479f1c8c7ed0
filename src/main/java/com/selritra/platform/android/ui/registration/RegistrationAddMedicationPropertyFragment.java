/*
 * Shows a registration step with three radio questions (dosage type, medication reason and a PAP
 * question that the controller can show or hide) and passes each answer to an
 * AddMedicationPropertyController, which it creates and registers with the application under a
 * fixed name. The launch mode argument picks the host. In mode 1, navigation goes through the
 * shared RegistrationParentController. In any other mode, answers are also copied into the
 * CompleteRegistrationController's currentState so they can be restored when the view is rebuilt.
 * The controller calls back through the view interface to check radio buttons, toggle the next
 * button and navigate.
 */
package com.selritra.platform.android.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AddMedicationPropertyController;
import com.selritra.mobile.diabetes.controllers.CompleteRegistrationController;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IAddMedicationPropertyView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class RegistrationAddMedicationPropertyFragment extends Fragment implements IAddMedicationPropertyView {

    public static String TAG = RegistrationAddMedicationPropertyFragment.class.getSimpleName();
    private RadioGroup dosageTypeGroup;
    private RadioGroup medReasonGroup;
    private RadioGroup papOptionGroup;
    private LatoButton nextButton;
    private AddMedicationPropertyController medicationPropertyController;
    private RegistrationParentController parentController;
    /**
     * Read from the "launchmode" argument and 0 when there are no arguments. Value 1 routes
     * through the parent controller and any other value through the complete-registration
     * controller. Value 2 also hides this fragment's bottom buttons and passes next-button state
     * to that controller.
     */
    private int launchMode;
    private DsmApplication application;
    private RegistrationRequestModel requestModel;
    private CompleteRegistrationController completeRegistrationController;
    private Activity activity;
    private ScrollView scrollView;
    private RelativeLayout papLayout;

    public RegistrationAddMedicationPropertyFragment() {
    }

    /**
     * Exactly one of parentController and completeRegistrationController is fetched, and the other
     * stays null. The null checks in the change handlers, onIndicationsClick, the navigate methods
     * and PopulatePreviousData use that to tell the two modes apart. The controller created last
     * is the one registered, and OnDestroy removes it by the same name.
     */
    private void loadController(){
        if(getArguments()!=null){
            launchMode = getArguments().getInt("launchmode",0);
        }
        if(launchMode == 1){
            parentController = (RegistrationParentController) application.getController("RegistrationParentController");
            medicationPropertyController = new AddMedicationPropertyController(this);

        }else {
            completeRegistrationController = (CompleteRegistrationController) application.getController("CompleteRegistrationController");

        }
        medicationPropertyController = new AddMedicationPropertyController(this);
        application.registerController("AddMedicationPropertyController", medicationPropertyController);
    }

    /**
     * Keeps launchMode in the arguments bundle rather than a field, so loadController can still
     * read it after the system recreates the fragment.
     */
    public static RegistrationAddMedicationPropertyFragment newInstance(int launchMode) {
        RegistrationAddMedicationPropertyFragment medicationPropertyFragment = new RegistrationAddMedicationPropertyFragment();
        Bundle args = new Bundle();
        args.putInt("launchmode",launchMode);
        medicationPropertyFragment.setArguments(args);
        return medicationPropertyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = requireActivity();
        requestModel = RegistrationModelLocator.getRegistrationRequestModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_add_medication_property, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        application = DsmApplication.getInstance();
        // loadController must run first, because bindViews reads launchMode and the controller,
        // and PopulatePreviousData needs bound radio groups.
        loadController();
        bindViews(view);
        PopulatePreviousData();
    }

    private void scrollToBottom() {
        // Reached through scrollView.post in ShowPAPQuestion, so it runs after the layout change
        // from making the PAP section visible.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void bindViews(View view){
        View bottomLayout = view.findViewById(R.id.global_bottom_button_layout);
        View backgroundView = view.findViewById(R.id.background_view);
        RelativeLayout safetyLayout = view.findViewById(R.id.indication_safety_rl);
        LatoButton backButton = view.findViewById(R.id.back_button);
        nextButton = view.findViewById(R.id.next_button);
        dosageTypeGroup = view.findViewById(R.id.radiogroup1);
        medReasonGroup = view.findViewById(R.id.radiogroup2);
        papOptionGroup = view.findViewById(R.id.radiogroup3);
        papLayout = view.findViewById(R.id.pap_layout);
        scrollView = view.findViewById(R.id.scroll_main_layout);

        //safety and warning
        TextView tvSafetyAndIndication = view.findViewById(R.id.indication_and_safety_textview);
        tvSafetyAndIndication.setText(WebUtils.getSafetyWarningMessage());


        // Gives the chosen buttons the ids 1 and 2, so getCheckedRadioButtonId reports 1, 2 or -1
        // (nothing checked) and check(index) from the controller selects by those values. The
        // dosage and PAP groups use children 0 and 2; the reason group uses children 0 and 1.
        dosageTypeGroup.getChildAt(0).setId(1);
        dosageTypeGroup.getChildAt(2).setId(2);

        medReasonGroup.getChildAt(0).setId(1);
        medReasonGroup.getChildAt(1).setId(2);

        papOptionGroup.getChildAt(0).setId(1);
        papOptionGroup.getChildAt(2).setId(2);

        // Set after the ids are replaced. RadioGroup.check also fires these listeners, so answers
        // restored by PopulatePreviousData or set by the controller are reported back through the
        // same handlers.
        dosageTypeGroup.setOnCheckedChangeListener(this::onDosageTypeChanged);
        medReasonGroup.setOnCheckedChangeListener(this::onMedReasonChanged);
        papOptionGroup.setOnCheckedChangeListener(this::onPapOptionChanged);

        safetyLayout.setOnClickListener(this::onIndicationsClick);
        nextButton.setOnClickListener(this::onNextClick);
        backButton.setOnClickListener(this::onBackClick);
        // In mode 2 the host supplies the buttons, which is why Enable/DisableNextButton forward
        // to completeRegistrationController.
        if(launchMode == 2){
            bottomLayout.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
        }
        // Called last, after every field it may call back into has been bound.
        medicationPropertyController.OnViewLoaded();
    }

    /**
     * Ignores the listener arguments and reads the group's checked id instead. In modes other than
     * 1 it also stores the value in currentState, so a rebuilt view can restore it.
     */
    private void onDosageTypeChanged(RadioGroup radioGroup, int i){
        medicationPropertyController.OnMedDosageTypeSelect(dosageTypeGroup.getCheckedRadioButtonId());
        if(completeRegistrationController!=null){
            completeRegistrationController.currentState.dosageType = dosageTypeGroup.getCheckedRadioButtonId();
        }
    }

    private void onMedReasonChanged(RadioGroup radioGroup, int i){
        medicationPropertyController.OnMedReasonIdSelect(medReasonGroup.getCheckedRadioButtonId());
        if(completeRegistrationController!=null){
            completeRegistrationController.currentState.medReasonId = medReasonGroup.getCheckedRadioButtonId();
        }
    }

    private void onPapOptionChanged(RadioGroup radioGroup, int i){
        medicationPropertyController.OnPAPOptionSelect(papOptionGroup.getCheckedRadioButtonId());
        if(completeRegistrationController!=null){
            completeRegistrationController.currentState.papOption = papOptionGroup.getCheckedRadioButtonId();
        }
    }

    /**
     * Only one controller is non-null per launch mode, so this goes to whichever host owns the
     * safety screen.
     */
    private void onIndicationsClick(View view){
        if(parentController!=null) {
            parentController.OnIndicationsAndSafetyWarningClick();
        }else if(completeRegistrationController!=null) {
            completeRegistrationController.OnIndicationsAndSafetyWarningClick();
        }
    }

    private void onNextClick(View view){
        medicationPropertyController.OnNextButtonClick();
    }

    private void onBackClick(View view){
        medicationPropertyController.OnBackButtonClick();
    }

    @Override
    public void SetPAPRadioOptionSelectState(int index) {
        papOptionGroup.check(index);
    }

    @Override
    public void DisableNextButton(){
        if(launchMode == 2){
            completeRegistrationController.DisableNextButton();
        }
        nextButton.setEnabled(false);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryDisabledButtonTextColor", R.attr.primaryDisabledButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_gray, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_disabled));
    }

    @Override
    public void EnableNextButton(){
        if(launchMode == 2){
            completeRegistrationController.EnableNextButton();
        }
        nextButton.setEnabled(true);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryButtonTextColor", R.attr.primaryButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.global_onboarding_button_background_drawable));
    }

    @Override
    public void NavigateToPreviousView() {
       if(parentController!=null) {
           parentController.OnMedicationPropertyBackButtonClick();
       }
    }

    @Override
    public void NavigateToAddMedDayAndTimeView() {
        if(parentController!=null) {
            parentController.OnMedicationPropertyNextButtonClick();
        }
    }

    @Override
    public void SetMedDoseRadioOptionSelectState(int index) {
        dosageTypeGroup.check(index);
    }

    @Override
    public void SetMedReasonRadioOptionSelectState(int index) {
        medReasonGroup.check(index);
    }

    @Override
    public void ShowPAPQuestion() {
        papLayout.setVisibility(View.VISIBLE);
        if(scrollView != null){
            scrollView.post(this::scrollToBottom);
        }
    }

    @Override
    public void HidePAPQuestion() {
        papLayout.setVisibility(View.GONE);
    }

    /**
     * -1 marks an unanswered question. For example, a stored dosageType of 2 checks the button
     * that bindViews gave id 2 (child 2). That check fires onDosageTypeChanged, which sends 2 to
     * the controller again.
     */
    public void PopulatePreviousData(){
        if(completeRegistrationController!=null) {
            if (completeRegistrationController.currentState.dosageType != -1) {
                dosageTypeGroup.check(completeRegistrationController.currentState.dosageType);
            }
            if (completeRegistrationController.currentState.medReasonId != -1) {
                medReasonGroup.check(completeRegistrationController.currentState.medReasonId);
            }
            if (completeRegistrationController.currentState.papOption != -1) {
                papOptionGroup.check(completeRegistrationController.currentState.papOption);
            }
        }
    }

    @Override
    public void OnDestroy() {
        if(application == null) return;
        application.removeController("AddMedicationPropertyController");
        activity = null;
        application = null;
        medicationPropertyController = null;
        parentController = null;
        nextButton = null;
        dosageTypeGroup = null;
        medReasonGroup = null;
        papOptionGroup = null;
        papLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public String GetClassName() {
        return "";
    }

    @Override
    public IStringList getJsonInString(String s) {
        return null;
    }

}
