/*
 * Shows one registration question with its answers as radio buttons built at runtime, and passes
 * the user's choices to a questionnaire controller, which replies through the interface callbacks
 * in this class. onCreate captures the host activity and the request model. onViewCreated then
 * gets the application, builds and registers the controller, and binds the views. That order
 * matters because bindViews wires listeners that call the controller and ends with OnViewLoaded.
 * Each radio button carries its answer id as the view id and its next step id as the tag, so a
 * selection alone gives the controller both values.
 */
package com.selritra.platform.android.ui.registration;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.controllers.YourMedQuestionnaireController;
import com.selritra.mobile.diabetes.viewmodel.AnswersViewModel;
import com.selritra.mobile.diabetes.viewmodel.QuestionAndAnswerViewModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IYourMedQuestionnaireView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class RegistrationYourMedQuestionnaireFragment extends Fragment implements IYourMedQuestionnaireView
{

	private RegistrationRequestModel requestModel;
	private RegistrationParentActivity activity;
	private DsmApplication app;
	private YourMedQuestionnaireController controller;
	private LatoButton nextButton;
	private TextView questionText;
	private RadioGroup answerRadioGroup;
	public static String TAG="RegistrationYourMedQuestionnaireFragment";
	private RegistrationParentController parentController;
	/**
	 * Last id reported by the radio group, stored on every change, including -1 when the selection
	 * is cleared; NavigateToAddMedicationScreen hands it on to the parent fragment manager.
	 */
	private int checkedId;
	private TextView indicationSafetyText;
	private RelativeLayout indicationSafetyLayout;

	//region HIDDEN

	private void loadController(){

		// Register parent controller
		parentController = (RegistrationParentController) app.getController(
				"RegistrationParentController");

		// The controller must exist before bindViews runs, since the listeners and OnViewLoaded
		// call into it; it is registered by name, the same way the parent controller is fetched by
		// name just above.
		controller = new YourMedQuestionnaireController(this);
		app.registerController("YourMedQuestionnaireController",controller);
	}

	/**
	 * Builds one radio button whose id is the answer's AnswerId and whose tag is its NextStepId;
	 * onRadioOptionChecked reads both back when the button is checked.
	 */
	@NonNull
	private RadioButton createAnswerButton(AnswersViewModel answer)
	{
		final RadioButton radioButton = new RadioButton(activity);
		radioButton.setId(answer.AnswerId);
		radioButton.setTag(answer.NextStepId);
		final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		radioButton.setCompoundDrawablePadding(20);
		radioButton.setPadding(20,0,0,0);
		params.setMargins(0,50,0,0);
		Typeface lato = TypefaceCache.get(this.requireContext().getAssets(), 5);
		radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		radioButton.setTypeface(lato);
		radioButton.setTextColor(ContextCompat.getColor(activity,R.color.primary_text_color));
		// This runs after the size, font and colour calls, so any of those attributes defined in
		// the style replace the values set above.
		radioButton.setTextAppearance(R.style.radionbutton);
		radioButton.setButtonDrawable(R.drawable.radiobutton_drawable);

		radioButton.setLayoutParams(params);
		radioButton.setText(answer.Answer);
		radioButton.setBackgroundColor(Color.TRANSPARENT);
		return radioButton;
	}

	/**
	 * On a cleared selection the group reports -1, and findViewById(-1) finds nothing, so
	 * checkedId becomes -1 but the controller is not told.
	 */
	private void onRadioOptionChecked(RadioGroup radioGroup,int checkedId){
		RegistrationYourMedQuestionnaireFragment.this.checkedId = checkedId;

		final View radioButton = radioGroup.findViewById(checkedId);
		Integer elementTag;

		if(radioButton !=null)
		{
			// The cast relies on createAnswerButton having stored NextStepId as this view's tag.
			elementTag =(Integer) radioButton.getTag();
			controller.OnRadioOptionSelect(checkedId, elementTag);
		}
	}

	private void onIndicationsClick(View view){
		parentController.OnIndicationsAndSafetyWarningClick();
	}

	private void onNextClick(View view){
		controller.OnNextButtonClick();
	}

	private void onBackClick(View view){
		controller.OnBackButtonClick();
	}

	private void bindViews(View rootView) {
		indicationSafetyLayout = rootView.findViewById(R.id.indication_safety_rl);
		indicationSafetyText = rootView.findViewById(R.id.indication_and_safety_textview);
		LatoButton backButton = rootView.findViewById(R.id.back_button);

		nextButton = rootView.findViewById(R.id.next_button);
		questionText = rootView.findViewById(R.id.question_1);
		answerRadioGroup = rootView.findViewById(R.id.answer_radio_group);
		answerRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onRadioOptionChecked(radioGroup,checkedId));
		indicationSafetyText.setText(WebUtils.getSafetyWarningMessage());

		indicationSafetyLayout.setOnClickListener(v -> onIndicationsClick(v));
		nextButton.setOnClickListener(v -> onNextClick(v));
		backButton.setOnClickListener(v -> onBackClick(v));

		// Every view field used by the interface callbacks is assigned above, so the controller
		// can fill the screen from inside this call.
		controller.OnViewLoaded();

	}

	//endregion


	@Override
	public void DisableNextButton() {

		// Disabling alone does not change the look, so the text colour, arrow icon and background
		// are swapped for their disabled versions too.
		nextButton.setEnabled(false);
		nextButton.setTextColor(UIUtils.getThemeColorInInt(activity,
				"primaryDisabledButtonTextColor", R.attr.primaryDisabledButtonTextColor));
		nextButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow_gray,0);
		nextButton.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_btn_disabled));
	}

	@Override
	public void EnableNextButton() {
		nextButton.setEnabled(true);
		nextButton.setTextColor(UIUtils.getThemeColorInInt(activity,
				"primaryButtonTextColor", R.attr.primaryButtonTextColor));
		nextButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow_white,0);
		nextButton.setBackground(ContextCompat.getDrawable(activity,
				R.drawable.global_onboarding_button_background_drawable));
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public Presenter GetPresenter() {
		return controller;
	}

	@Override
	public void NavigateToAboutYouScreen(int screenId) {
		parentController.OnYourMedQuestionnaireNextButtonClick(screenId);
	}

	/**
	 * Publishes the chosen answer id under "requestKey" before navigating, so a listener for that
	 * key on the parent fragment manager receives it; the other navigation methods send nothing.
	 */
	@Override
	public void NavigateToAddMedicationScreen(int screenId) {
		Bundle result = new Bundle();
		result.putInt("checkedId", this.checkedId);
		getParentFragmentManager().setFragmentResult("requestKey", result);
		parentController.OnYourMedQuestionnaireNextButtonClick(screenId);
	}

	@Override
	public void NavigateToAdverseEventScreen() {
		parentController.OnAddMedBackButtonClick();
	}

	@Override
	public void NavigateToLillyDirectScreen(int screenId) {
		parentController.OnYourMedQuestionnaireNextButtonClick(screenId);
	}

	@Override
	public void NavigateToPreviousView() {
		// Finishes whichever activity the application reports as current.
		app.getCurrentActivity().finish();
	}

	@Override
	public void OnDestroy() {

	}

	/**
	 * Each question overwrites questionText, so only the last one's text stays visible, while the
	 * view type 5 answers of every question go into the one group; the group is not cleared first,
	 * so a second call adds to the buttons already there.
	 */
	@Override
	public void SetQuestionAnswerList(IWDObjectList questionAndAnswerList) {

		for (int i=0; i < questionAndAnswerList.Count();i++)
		{
			QuestionAndAnswerViewModel questionItem = (QuestionAndAnswerViewModel) questionAndAnswerList.GetItem(i);
			questionText.setText(questionItem.Question);

			for (int j=0; j < questionItem.AnswerList.Count(); j++)
			{
				// Only answers of view type 5 are shown as radio buttons on this screen.
				if(questionItem.ViewType == 5){
					AnswersViewModel answers = (AnswersViewModel)questionItem.AnswerList.GetItem(j);
					RadioButton radioButton = createAnswerButton(answers);
					answerRadioGroup.addView(radioButton);
				}

			}
		}
	}

	@Override
	public void SetRadioOptionSelectState(int radioOptionId) {

		// check fires the group's change listener, so restoring a selection also runs
		// onRadioOptionChecked and reaches the controller.
		answerRadioGroup.check(radioOptionId);

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast expects the host to be a RegistrationParentActivity; any other host throws
		// ClassCastException here.
		activity = (RegistrationParentActivity) getActivity();
		requestModel = RegistrationModelLocator.getRegistrationRequestModel();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_registration_your_med_questionnaire, container, false);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		app = DsmApplication.getInstance();
		loadController();
		bindViews(view);
	}



}
