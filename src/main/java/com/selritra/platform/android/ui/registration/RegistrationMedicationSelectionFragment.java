/*
 * Shows a two-tile medication picker and passes every tap to a
 * RegistrationMedicationSelectionController, which answers through the view methods further down.
 * The "launchmode" argument picks which registered controller is fetched from the application.
 * Mode 1 fetches RegistrationParentController, which the navigation callbacks use. Any other mode
 * fetches CompleteRegistrationController, and mode 2 also hides the bottom buttons and reports
 * next-button changes to it. onViewCreated must run in this order: get the application, build and
 * register the controller, bind the views, then call OnViewLoaded so the controller's callbacks
 * find bound views.
 */
package com.selritra.platform.android.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CompleteRegistrationController;
import com.selritra.mobile.diabetes.controllers.RegistrationMedicationSelectionController;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.views.IRegistrationMedicationSelectionView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;

public class RegistrationMedicationSelectionFragment extends Fragment implements IRegistrationMedicationSelectionView {

    public static final String TAG = "RegistrationMedicationSelectionFragment";
    private DsmApplication app;
    private LatoTextView descriptionTextView;
    private LatoButton nextButton;
    private RadioButton zepboundRadioButton;
    private RadioButton mounjaroRadioButton;
    private View zepboundLayout;
    private View mounjaroLayout;

    /**
     * Read from the "launchmode" argument and defaults to 0. Value 1 selects the parent-controller
     * flow, and value 2 hides the bottom bar and forwards next-button state changes.
     */
    private int launchMode;

    private RegistrationMedicationSelectionController medicationSelectionController;

    private RegistrationParentController parentController;

    private RadioGroup radioGroup;
    private CompleteRegistrationController completeRegistrationController;
    /**
     * Host activity, kept only when it is one of the two registration activity types. It is the
     * context for every drawable and theme-color lookup below.
     */
    private Activity activity ;

    /**
     * Needs app to be set first. With no arguments launchMode stays 0 and the else branch fetches
     * CompleteRegistrationController.
     */
    private void loadController() {
        if (getArguments() != null) {
            launchMode = getArguments().getInt("launchmode", 0);
        }
        medicationSelectionController = new RegistrationMedicationSelectionController(this, launchMode);
        if (launchMode == 1) {
            parentController = (RegistrationParentController) app.getController("RegistrationParentController");
        } else {
            completeRegistrationController = (CompleteRegistrationController) app.getController("CompleteRegistrationController");
        }
        // Registers the new controller under a fixed name, so other code can fetch it with
        // app.getController the same way this method fetches the parent controllers.
        app.registerController("RegistrationMedicationSelectionController", medicationSelectionController);
    }

    /**
     * Keeps the mode in the arguments bundle, which Android restores when it recreates the
     * fragment, instead of passing it to a constructor.
     */
    public static RegistrationMedicationSelectionFragment newInstance(int launchmode) {
        RegistrationMedicationSelectionFragment fragment = new RegistrationMedicationSelectionFragment();
        Bundle args = new Bundle();
        args.putInt("launchmode", launchmode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both identity methods return empty values: an empty name and no presenter.
     */
    @Override
    public String GetClassName() {
        return "";
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other host type leaves activity null.
        if(getActivity() instanceof RegistrationParentActivity){
            activity = getActivity() ;
        }else if(getActivity() instanceof CompleteRegistrationActivity){
             activity = getActivity();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_med_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application instance must exist before loadController, which reads and registers
        // controllers through it.
        app = DsmApplication.getInstance();
        loadController();
        initViews(view);
    }

    /**
     * The tile tap and the radio tap send the same id. The controller decides the selection and
     * pushes it back through SetMedicationIdSelectedState, so these handlers never change the
     * check state themselves.
     */
    private void onZepboundLayoutClick(View view) {
        medicationSelectionController.OnMedSelected(zepboundRadioButton.getId());
    }

    private void onZepboundRadioClick(View view) {
        medicationSelectionController.OnMedSelected(zepboundRadioButton.getId());
    }

    private void onMounjaroLayoutClick(View view) {
        medicationSelectionController.OnMedSelected(mounjaroRadioButton.getId());
    }

    private void onMounjaroRadioClick(View view) {
        medicationSelectionController.OnMedSelected(mounjaroRadioButton.getId());
    }

    /**
     * The radio id tells the controller which product's safety summary was asked for. It is
     * expected to answer with NavigateToSafetyAndIndicationSummeryPage and a URL.
     */
    private void onZepboundSafetyLinkClick(View v) {
        medicationSelectionController.OnSafetySummaryWarningLinkClick(zepboundRadioButton.getId());
    }

    private void onMounjaroSafetyLinkClick(View v) {
        medicationSelectionController.OnSafetySummaryWarningLinkClick(mounjaroRadioButton.getId());
    }

    private void onNextButtonClick(View v) {
        medicationSelectionController.OnNextButtonClick();
    }


    private void onBackButtonClick(View v) {
        medicationSelectionController.OnBackButtonClick();
    }

    private void initViews(View fragmentView) {

        View bottomButtonLayout =fragmentView.findViewById(R.id.global_bottom_button_layout);
        View globalBackgroundView = fragmentView.findViewById(R.id.background_view);
        zepboundLayout = fragmentView.findViewById(R.id.zepboundLayout);
        mounjaroLayout = fragmentView.findViewById(R.id.mounjaroLayout);
        LatoButton backButton = fragmentView.findViewById(R.id.back_button);
        nextButton = fragmentView.findViewById(R.id.next_button);

        radioGroup = fragmentView.findViewById(R.id.radiogroup2);
        descriptionTextView = fragmentView.findViewById(R.id.desc_1);


        // Each tile includes the same layout, so the search for myRadio is scoped to that tile's
        // root to get two different buttons.
        zepboundRadioButton = zepboundLayout.findViewById(R.id.myRadio);
        mounjaroRadioButton = mounjaroLayout.findViewById(R.id.myRadio);

        ImageView zepboundImageView = zepboundLayout.findViewById(R.id.logo_image_view);
        ImageView mounjaroImageView = mounjaroLayout.findViewById(R.id.logo_image_view);

        zepboundImageView.setImageResource(R.drawable.zepbound_logo);
        mounjaroImageView.setImageResource(R.drawable.mounjaro_logo);

        LatoTextView zepboundSafetyTextView = zepboundLayout.findViewById(R.id.indication_saftey_textview);
        LatoTextView mounjaroSafetyTextView = mounjaroLayout.findViewById(R.id.indication_saftey_textview);

        zepboundSafetyTextView.setText(getResources().getString(R.string.safety_warning_lbl));
        mounjaroSafetyTextView.setText(getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl));

        View zepboundSafetyRl = zepboundLayout.findViewById(R.id.indication_safety_rl);
        View mounjaroSafetyRl = mounjaroLayout.findViewById(R.id.indication_safety_rl);

        RelativeLayout radioBtnLayoutZepBound = zepboundLayout.findViewById(R.id.radio_btn_layout);
        RelativeLayout radioBtnLayoutMounjaro = mounjaroLayout.findViewById(R.id.radio_btn_layout);

        // Both radio buttons come from the same included layout, so give them distinct ids
        zepboundRadioButton.setId(888888);
        // These ids are the values the handlers send to the controller and the values
        // SetMedicationIdSelectedState compares against, so they must stay distinct.
        mounjaroRadioButton.setId(888889);

        radioBtnLayoutZepBound.setOnClickListener(this::onZepboundLayoutClick);
        zepboundRadioButton.setOnClickListener(this::onZepboundRadioClick);

        radioBtnLayoutMounjaro.setOnClickListener(this::onMounjaroLayoutClick);
        mounjaroRadioButton.setOnClickListener(this::onMounjaroRadioClick);

        zepboundSafetyRl.setOnClickListener(this::onZepboundSafetyLinkClick);
        mounjaroSafetyRl.setOnClickListener(this::onMounjaroSafetyLinkClick);

        nextButton.setOnClickListener(this::onNextButtonClick);
        backButton.setOnClickListener(this::onBackButtonClick);
        // In mode 2 the back/next bar and background are hidden. The next button is still
        // restyled, and its state changes are also reported to CompleteRegistrationController.
        if(launchMode== 2){
            bottomButtonLayout.setVisibility(View.GONE);
            globalBackgroundView.setVisibility(View.GONE);
        }

        // Called last so that any description, selection or button-state callback the controller
        // makes lands on views that are already bound.
        medicationSelectionController.OnViewLoaded();
    }

    /**
     * Uses parentController, which loadController fetches only when launchMode is 1.
     */
    @Override
    public void NavigateToSafetySummaryView() {
        parentController.OnMedSelectionNextButtonClick();
    }

    @Override
    public void NavigateToPreviousView() {
        parentController.OnMedSelectionBackButtonClick();
    }

    @Override
    public void NavigateToSafetyAndIndicationSummeryPage(String url) {
        // The controller supplies the URL, and the application opens it in a Chrome Custom Tab
        // using the fragment's context.
        app.OpenUrlInChromeCustomTab(getContext(), url);
    }

    @Override
    public void SetMedicationIdSelectedState(int medicationId) {
        // Only the Zepbound id selects that tile. Any other value, whether 888889 or an unknown
        // id, takes the else branch and selects Mounjaro. Both checked and selected are set so
        // each tile's radio and styling match, and the two tiles swap enabled and disabled
        // backgrounds.
        if (medicationId == zepboundRadioButton.getId()) {
            zepboundRadioButton.setSelected(true);
            zepboundRadioButton.setChecked(true);
            mounjaroRadioButton.setChecked(false);
            mounjaroRadioButton.setSelected(false);
            zepboundLayout.setBackground(ContextCompat.getDrawable(activity,R.drawable.reg_select_med_enabled_bg));
            mounjaroLayout.setBackground(ContextCompat.getDrawable(activity,R.drawable.reg_select_med_disabled_bg));
        } else {
            mounjaroLayout.setBackground(ContextCompat.getDrawable(activity,R.drawable.reg_select_med_enabled_bg));
            zepboundLayout.setBackground(ContextCompat.getDrawable(activity,R.drawable.reg_select_med_disabled_bg));
            mounjaroRadioButton.setChecked(true);
            mounjaroRadioButton.setSelected(true);
            zepboundRadioButton.setSelected(false);
            zepboundRadioButton.setChecked(false);
        }
    }

    @Override
    public void DisableNextButton() {
        // In mode 2 the completion controller is told before the local button is restyled.
        if(launchMode == 2) {
            completeRegistrationController.UpDateNextButtonState();
        }
        nextButton.setEnabled(false);
        // The disabled text color is resolved from the theme by attribute name and attribute id,
        // and activity serves as the context.
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryDisabledButtonTextColor", R.attr.primaryDisabledButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_gray, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_disabled));
    }

    @Override
    public void EnableNextButton() {
        if(launchMode == 2)
        {
            completeRegistrationController.UpDateNextButtonState();
        }
        // This mirrors DisableNextButton with the enabled color, a white arrow and the onboarding
        // background.
        nextButton.setEnabled(true);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryButtonTextColor", R.attr.primaryButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.global_onboarding_button_background_drawable));
    }

    /**
     * Empty; this view releases nothing on destroy.
     */
    @Override
    public void OnDestroy() {

    }

    /**
     * The controller sets the description text, typically after OnViewLoaded.
     */
    @Override
    public void SetTileDescription(String text) {
        descriptionTextView.setText(text);
    }

    /**
     * Empty; this screen shows no question-answer list.
     */
    @Override
    public void SetQuestionAnswerList(IWDObjectList wdObjectList) {

    }
}
