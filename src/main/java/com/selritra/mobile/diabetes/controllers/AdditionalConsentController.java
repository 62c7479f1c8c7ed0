package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IAdditionalConsentView;

/**
 * Presenter for the additional consent step. In launch mode 3 the switches edit the current
 * patient, and Continue saves and queues that patient. In any other mode they edit the shared
 * registration request model. Consent values use 1 for on and 2 for off.
 */
public class AdditionalConsentController extends Presenter implements
		INotificationListener {

	private RegistrationStepLookUpDTO stepLookUp;
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private INotificationCenter notificationCenter;
	private INetworkTaskHandler networkTaskHandler;
	private PatientLookUpDTO patient;
	private DiabetesQueryEnricher queryEnricher;
	private IAdditionalConsentView view;
	private IWDObjectList questionList;
	public static String TAG = "AdditionalConsentController";
	private RegistrationRequestModel registrationRequestModel;
	/**
	 * Only LAUNCHMODE_REGISTRATION_HOMEVIEW is tested, so every other value follows the onboarding
	 * path.
	 */
	private int launchMode;
	public static final int LAUNCHMODE_REGISTRATION_HOMEVIEW = 3;
	public static final int ADDITIONAL_CONSENT_TO_ALL=330;//consent to all switch with tag 330
	public static final int ADDITIONAL_CONSENT_MARKET_RESEARCH=331;//market Research Switch with tag 331
	public static final int ADDITIONAL_CONSENT_MARKETING=332;//marketing Switch with tag 332
	public static final int ADDITIONAL_CONSENT_MEDICAL_RESEARCH=333;//medical Research Switch with tag 333
	

	/**
	 * Constructor for initialization.
	 * 
	 * @param view
	 * @param launchmode
	 *            is used to check what is the context of launch Onboarding or
	 *            home page
	 */
	public AdditionalConsentController(IAdditionalConsentView view,
			int launchmode) {
		super(view);
		this.view = view;
		this.launchMode = launchmode;
		OnCreate();
	}

	/**
	 * Registers this controller for the sync done and network error notifications
	 */
	private void registerNotificationListeners() {
		// These ids must match the ones removed in unregisterNotificationListeners. Otherwise the
		// notification center keeps a reference to this controller after OnDestroy.
		notificationCenter.RegisterNotificationListener(75, this);
		notificationCenter.RegisterNotificationListener(76, this);

	}

	/**
	 * This method is to set the description content on header
	 */
	private void setHeaderText() {
		view.SetAdditionalConsentHeaderText(stepLookUp.StepDescription);
	}

	/**
	 * set the title of page
	 */
	private void setTitle() {
		view.SetAdditionalConsentTitle(stepLookUp.StepTitle);
	}

	/**
	 * To load contents of questions by bind that question to respective handler
	 * 
	 * @param questionIndex
	 *            key index of question
	 * @param registrationQuestionAnswerDTO
	 *            is the DTO that have question and answer list
	 * @param registrationAnswerDTO
	 *            answer DTO that have answer description
	 */
	private void bindQuestion(int questionIndex,
			RegistrationQuestionAnswerDTO registrationQuestionAnswerDTO,
			RegistrationAnswerDTO registrationAnswerDTO) {
		// Questions are matched to switches by their position in the step's list. Items past index
		// 3 are not bound.
		if (questionIndex == 0) {
			bindConsentToAllQuestion(registrationQuestionAnswerDTO,
					registrationAnswerDTO);
		} else if (questionIndex == 1) {
			bindMarketResearchQuestion(registrationQuestionAnswerDTO,
					registrationAnswerDTO);
		} else if (questionIndex == 2) {
			bindMarketingQuestion(registrationQuestionAnswerDTO,
					registrationAnswerDTO);
		} else if (questionIndex == 3) {
			bindMedicalResearchQuestion(registrationQuestionAnswerDTO,
					registrationAnswerDTO);
		}
	}

	/**
	 * To set the back and next button name
	 */
	private void setButtonContent() {
		view.SetBackAndNextBtnContent(stepLookUp.PreviousStepButtonTitle,
				stepLookUp.NextStepButtonTitle);
	}

	/**
	 * What are the logic need to apply to enable consent to all switch button
	 * depends on flow i.e Onboarding Existing user or New user
	 */
	private void updateConsentToAllStatus() {
		// Consent to all is on only when all three values are 1. Any other value, including an
		// unset one, turns it off. Launch mode 3 reads the patient; other modes read the
		// registration model.
		if (launchMode == LAUNCHMODE_REGISTRATION_HOMEVIEW) {
			if ((patient.AllowMarketResearchMessages == 1)
					&& (patient.AllowMarketingMessages == 1)
					&& (patient.AllowMedicalResearchMessages == 1)) {
				view.EnableOrDisableConsentToAllStatus(true);
			} else {
				view.EnableOrDisableConsentToAllStatus(false);
			}

		} else {
			if ((registrationRequestModel.AllowMarketResearchMessages == 1)
					&& (registrationRequestModel.AllowMarketingMessages == 1)
					&& (registrationRequestModel.AllowMedicalResearchMessages == 1)) {
				view.EnableOrDisableConsentToAllStatus(true);

			} else {
				view.EnableOrDisableConsentToAllStatus(false);

			}
		}
	}

	/**
	 * Bind the consent to all question with question content
	 * 
	 * @param registrationQuestionAnswerDTO
	 *            is the DTO that have question and answer list
	 * @param registrationAnswerDTO
	 *            answer DTO that have answer description
	 */
	private void bindConsentToAllQuestion(
			RegistrationQuestionAnswerDTO registrationQuestionAnswerDTO,
			RegistrationAnswerDTO registrationAnswerDTO) {
		String questionContent = registrationQuestionAnswerDTO.QuestionContent;
		// set the question content.
		view.SetConsentToAllContent(questionContent);
	}

	/**
	 * Clear the consent of patient & this is used in existing flow while user
	 * first time enter into add additional consents screen
	 */
	private void clearPatientConsents() {
		// Changes only the in-memory patient; nothing is stored until Continue saves it. Because
		// this runs on every view load in launch mode 3, earlier choices on the patient are reset
		// to 2 each time.
		if (patient != null) {
			patient.AllowMarketResearchMessages = 2;
			patient.AllowMarketingMessages = 2;
			patient.AllowMedicalResearchMessages = 2;
		}

	}

	/**
	 * Bind the MarketResearch question with question content
	 * 
	 * @param registrationQuestionAnswerDTO
	 *            is the DTO that have question and answer list
	 * @param registrationAnswerDTO
	 *            answer DTO that have answer description
	 */
	private void bindMarketResearchQuestion(
			RegistrationQuestionAnswerDTO registrationQuestionAnswerDTO,
			RegistrationAnswerDTO registrationAnswerDTO) {

		String questionContent = registrationQuestionAnswerDTO.QuestionContent;
		String answerContent = registrationAnswerDTO.AnswerDescription;
		view.SetMarketResearchContent(questionContent, answerContent);

	}

	/**
	 * Is used to auto select the marketing email switch button
	 */
	private void updateMarketingEmailStatus() {
		// Any value other than 1 is written back as 2, so the model holds only on or off. The
		// market research and medical research update methods follow the same rule.
		if (registrationRequestModel.AllowMarketingMessages == 1) {
			view.EnableOrDisableMarketingEmailStatus(true);
		} else {
			registrationRequestModel.AllowMarketingMessages = 2;
			view.EnableOrDisableMarketingEmailStatus(false);

		}
	}

	/**
	 * Bind the Marketing question with question content
	 * 
	 * @param registrationQuestionAnswerDTO
	 *            is the DTO that have question and answer list
	 * @param registrationAnswerDTO
	 *            answer DTO that have answer description
	 */
	private void bindMarketingQuestion(
			RegistrationQuestionAnswerDTO registrationQuestionAnswerDTO,
			RegistrationAnswerDTO registrationAnswerDTO) {

		String questionContent = registrationQuestionAnswerDTO.QuestionContent;
		String answerContent = registrationAnswerDTO.AnswerDescription;
		view.SetMarketingEmailsContent(questionContent, answerContent);
	}

	/**
	 * Is used to auto select the market research switch button
	 */
	private void updateMarketResearchStatus() {
		if (registrationRequestModel.AllowMarketResearchMessages == 1) {
			view.EnableOrDisableMarketResearchStatus(true);
		} else {
			registrationRequestModel.AllowMarketResearchMessages = 2;
			view.EnableOrDisableMarketResearchStatus(false);
		}
	}

	/**
	 * Is used to auto select the MedicalResearch Status switch button
	 */
	private void updateMedicalResearchStatus() {
		if (registrationRequestModel.AllowMedicalResearchMessages == 1) {
			view.EnableOrDisableMedicalResearchStatus(true);
		} else {
			registrationRequestModel.AllowMedicalResearchMessages = 2;
			view.EnableOrDisableMedicalResearchStatus(false);
		}
	}

	/**
	 * Bind the MedicalResearch question with question content
	 * 
	 * @param registrationQuestionAnswerDTO
	 *            is the DTO that have question and answer list
	 * @param registrationAnswerDTO
	 *            answer DTO that have answer description
	 */
	private void bindMedicalResearchQuestion(
			RegistrationQuestionAnswerDTO registrationQuestionAnswerDTO,
			RegistrationAnswerDTO registrationAnswerDTO) {

		String questionContent = registrationQuestionAnswerDTO.QuestionContent;
		String answerContent = registrationAnswerDTO.AnswerDescription;
		view.SetMedicalResearchContent(questionContent, answerContent);

	}

	/**
	 * This dialog is used to display the networks error dialog
	 */
	private void showNoNetworkDialog() {
		String noNetwork_meassage_title = GetString("NO_Network_Message_Title");
		String noNetwork_meassage_description = GetString("NO_Network_Message_Description");
		IStringList actionList = mMobilePlatformFactory.CreateStringList();
		actionList.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes =MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes(
						noNetwork_meassage_title,
						noNetwork_meassage_description, actionList);
		view.ShowNoNetworkDialog(dialogAttributes);

	}

	@Override
	public void OnNotificationEvent(int notificationId,
			IWDObject additionalParameter) {
		switch (notificationId) {
		case 76:
			showNoNetworkDialog();
			break;

		case 75:
			// Only launch mode 3 acts on 75; the onboarding path ignores it. Both flags are reset
			// to false before navigating home, so they are not left set.
			if (launchMode == LAUNCHMODE_REGISTRATION_HOMEVIEW) {
				FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator
						.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
				notificationCenter.PostNotification(563, null);
				flagManagerLookUpDAO
						.Read(null, false)
						.PutBoolean(
								"FLAG_IS_ADDITIONAL_CONSENT_UPDATED",
								false);
				flagManagerLookUpDAO
						.Read(null, false)
						.PutBoolean(
								"FLAG_IS_ADDITIONAL_CONSENT_REQUEST_IN_QUEUE",
								false);
				view.NavigateToHomeView();
			}
			break;
		}
	}

	/**
	 * Unregister registered listeners
	 */
	private void unregisterNotificationListeners() {
		// Fetched again when missing so that unregistering never dereferences null, for example on
		// a repeated OnDestroy after the field was cleared.
		if (notificationCenter == null) {
			notificationCenter = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().GetNotificationCenter();
		}
		notificationCenter.UnRegisterNotificationListener(75, this);
		notificationCenter.UnRegisterNotificationListener(76, this);
	}

	/**
	 * Deals with switch button changes for an existing user, saving the
	 * choice on the patient and updating the switches
	 * 
	 * @param tag
	 * @param isChecked
	 */
	private void applyExistingUserConsent(int tag, boolean isChecked) {

		// For existing user onboarding
		if (tag == ADDITIONAL_CONSENT_TO_ALL) {
			// Consent to all sets all three values and all four switches together. Each single
			// switch then recomputes consent to all through updateConsentToAllStatus, which in
			// this mode reads the patient.
			if (isChecked) {
				patient.AllowMarketResearchMessages = 1;
				patient.AllowMarketingMessages = 1;
				patient.AllowMedicalResearchMessages = 1;
				view.EnableOrDisableConsentToAllStatus(true);
				view.EnableOrDisableMarketResearchStatus(true);
				view.EnableOrDisableMarketingEmailStatus(true);
				view.EnableOrDisableMedicalResearchStatus(true);
				AnalyticsUtil.logExistingUserCONSConsentToAllON();

			} else {
				patient.AllowMarketResearchMessages = 2;
				patient.AllowMarketingMessages = 2;
				patient.AllowMedicalResearchMessages = 2;
				view.EnableOrDisableConsentToAllStatus(false);
				view.EnableOrDisableMarketResearchStatus(false);
				view.EnableOrDisableMarketingEmailStatus(false);
				view.EnableOrDisableMedicalResearchStatus(false);
				AnalyticsUtil.logExistingUserCONSConsentToAllOFF();

			}
		} else if (tag == ADDITIONAL_CONSENT_MARKET_RESEARCH) {
			if (isChecked) {

				patient.AllowMarketResearchMessages = 1;
				view.EnableOrDisableMarketResearchStatus(true);
				AnalyticsUtil.logExistingUserCONSMarketResearchON();
			} else {
				patient.AllowMarketResearchMessages = 2;
				view.EnableOrDisableMarketResearchStatus(false);
				AnalyticsUtil.logExistingUserCONSMarketResearchOFF();
			}
			updateConsentToAllStatus();

		} else if (tag == ADDITIONAL_CONSENT_MARKETING) {
			if (isChecked) {

				patient.AllowMarketingMessages = 1;
				view.EnableOrDisableMarketingEmailStatus(true);
				AnalyticsUtil.logExistingUserCONSMarketingON();

			} else {
				patient.AllowMarketingMessages = 2;
				view.EnableOrDisableMarketingEmailStatus(false);
				AnalyticsUtil.logExistingUserCONSMarketingOFF();
			}
			updateConsentToAllStatus();

		} else if (tag == ADDITIONAL_CONSENT_MEDICAL_RESEARCH) {
			if (isChecked) {

				patient.AllowMedicalResearchMessages = 1;
				view.EnableOrDisableMedicalResearchStatus(true);
				AnalyticsUtil.logExistingUserCONSMedicalResearchON();

			} else {
				patient.AllowMedicalResearchMessages = 2;
				view.EnableOrDisableMedicalResearchStatus(false);
				AnalyticsUtil.logExistingUserCONSMedicalResearchOFF();
			}
			updateConsentToAllStatus();

		}

	}

	/**
	 * Deals with switch button for Onboarding, while user clicks on
	 * switch button every time save it to the registration model
	 * 
	 * @param tag
	 * @param isChecked
	 */
	private void applyOnboardingConsent(int tag, boolean isChecked) {
		if (tag == ADDITIONAL_CONSENT_TO_ALL) {
			if (isChecked) {
				// Same rules as the existing-user path, except that values go to the registration
				// request model and the onboarding analytics events are logged.
				registrationRequestModel.AllowMarketResearchMessages = 1;
				registrationRequestModel.AllowMarketingMessages = 1;
				registrationRequestModel.AllowMedicalResearchMessages = 1;
				view.EnableOrDisableConsentToAllStatus(true);
				view.EnableOrDisableMarketResearchStatus(true);
				view.EnableOrDisableMarketingEmailStatus(true);
				view.EnableOrDisableMedicalResearchStatus(true);
				AnalyticsUtil.logONBCONSConsentToAllON();

			} else {
				registrationRequestModel.AllowMarketResearchMessages = 2;
				registrationRequestModel.AllowMarketingMessages = 2;
				registrationRequestModel.AllowMedicalResearchMessages = 2;
				view.EnableOrDisableConsentToAllStatus(false);
				view.EnableOrDisableMarketResearchStatus(false);
				view.EnableOrDisableMarketingEmailStatus(false);
				view.EnableOrDisableMedicalResearchStatus(false);
				AnalyticsUtil.logONBCONSConsentToAllOFF();
			}
		} else if (tag == ADDITIONAL_CONSENT_MARKET_RESEARCH) {
			if (isChecked) {

				registrationRequestModel.AllowMarketResearchMessages = 1;
				view.EnableOrDisableMarketResearchStatus(true);
				AnalyticsUtil.logONBCONSMarketResearchON();
			} else {
				registrationRequestModel.AllowMarketResearchMessages = 2;
				view.EnableOrDisableMarketResearchStatus(false);
				AnalyticsUtil.logONBCONSMarketResearchOFF();
			}
			updateConsentToAllStatus();

		} else if (tag == ADDITIONAL_CONSENT_MARKETING) {
			if (isChecked) {

				registrationRequestModel.AllowMarketingMessages = 1;
				view.EnableOrDisableMarketingEmailStatus(true);
				AnalyticsUtil.logONBCONSMarketingON();

			} else {
				registrationRequestModel.AllowMarketingMessages = 2;
				view.EnableOrDisableMarketingEmailStatus(false);
				AnalyticsUtil.logONBCONSMarketingOFF();
			}
			updateConsentToAllStatus();

		} else if (tag == ADDITIONAL_CONSENT_MEDICAL_RESEARCH) {
			if (isChecked) {

				registrationRequestModel.AllowMedicalResearchMessages = 1;
				view.EnableOrDisableMedicalResearchStatus(true);
				AnalyticsUtil.logONBCONSMedicalResearchON();

			} else {
				registrationRequestModel.AllowMedicalResearchMessages = 2;
				view.EnableOrDisableMedicalResearchStatus(false);
				AnalyticsUtil.logONBCONSMedicalResearchOFF();
			}
			updateConsentToAllStatus();
		}

	}

	/**
	 * Returns BaseController instance
	 */
	public BaseController GetBaseController() {
		return view.GetBaseController();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// Without a network task handler the queuer stays null. OnContinueButtonClick fetches both
		// again.
		networkTaskHandler = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler();
		if (networkTaskHandler != null) {
			netRequestQueuer = (IDiabetesNetRequestQueuer) networkTaskHandler
					.GetNetRequestQueuer();
		}
		queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		patient = queryEnricher.GetPatient();
		notificationCenter = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNotificationCenter();
		// Step 19 supplies the title, header, button labels and questions for this page. Those
		// reads depend on this lookup.
		stepLookUp = queryEnricher
				.GetRegistrationStepLookUpDTO(19);
		// Starts as an empty list and is replaced by the step's list when the step exists. That
		// list may still be null, which OnViewLoaded checks.
		questionList = this.mMobilePlatformFactory.CreateWDObjectList();
		if (stepLookUp != null) {
			questionList = stepLookUp.RegistrationQuestionList;
		}
		registrationRequestModel = RegistrationModelLocator
				.getRegistrationRequestModel();
		registerNotificationListeners();
	}

	@Override
	public void OnDestroy() {
		// Marks the consent screen as shown on the base controller before teardown.
		// GetBaseController goes through view, so this must run before view is cleared.
		if (GetBaseController() != null) {
			GetBaseController().IsAdditionalConsentShown = true;
		}
		// Unregistered before notificationCenter is cleared below.
		unregisterNotificationListeners();
		view = null;
		if (netRequestQueuer != null) {
			netRequestQueuer = null;
		}
		queryEnricher = null;
		networkTaskHandler = null;
		notificationCenter = null;
		super.OnDestroy();
	}

	/**
	 * Method is set the Title and others on View Loaded
	 */
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		if (stepLookUp != null) {
			setTitle();
			setHeaderText();
		}
		// With no step or no questions, the button labels and switch states are never set.
		if (stepLookUp == null || questionList == null
				|| questionList.Count() == 0) {
			return;
		}
		for (int index = 0; index < questionList.Count(); index++) {
			RegistrationQuestionAnswerDTO questionDAO = (RegistrationQuestionAnswerDTO) questionList
					.GetItem(index);
			// Each question uses only its first answer for the switch description.
			RegistrationAnswerDTO answersDAO = (RegistrationAnswerDTO) questionDAO.RegistrationAnswerList
					.GetItem(0);
			bindQuestion(index, questionDAO, answersDAO);
		}
		setButtonContent();
		if (launchMode == LAUNCHMODE_REGISTRATION_HOMEVIEW) {

			// In launch mode 3 the switches are not set from stored values here. The onboarding
			// branch restores them from the registration model.
			clearPatientConsents();
			view.ShowContinueBtn();

		} else {

			updateConsentToAllStatus();
			updateMarketResearchStatus();
			updateMarketingEmailStatus();
			updateMedicalResearchStatus();
		}

	}
	
	
	/**
	 * Method is used to handle consent switch button changes
	 */
	public void OnConsentSwitchButtonChanged(int tag, boolean isChecked) {
		if (launchMode == LAUNCHMODE_REGISTRATION_HOMEVIEW) {
			applyExistingUserConsent(tag, isChecked);

		} else {
			applyOnboardingConsent(tag, isChecked);
		}
	}
	
	
	/**
	 * Method is used to handle back button clicks
	 */
	public void OnBackButtonClick() {
		AnalyticsUtil.logONBCONSBackButtonClick();
		view.NavigateToPreviousPage();
	}
	
	
	/**
	 * Method is used to handle continue button clicks
	 * it is available only for the existing user flow
	 */
	public void OnContinueButtonClick() {
		// Does nothing outside launch mode 3.
		if (launchMode == LAUNCHMODE_REGISTRATION_HOMEVIEW)
		{
			AnalyticsUtil.logExistingUserAdditionalConsentClick();
			// Re-acquired because OnDestroy clears these fields, and OnCreate may not have found a
			// handler.
			if (networkTaskHandler == null || netRequestQueuer == null) {
				networkTaskHandler = MobilePlatformFactoryLocator
						.GetMobilePlatformFactory().GetNetworkTaskHandler();
				netRequestQueuer = (IDiabetesNetRequestQueuer) networkTaskHandler
						.GetNetRequestQueuer();
			}
			if (queryEnricher == null) {
				queryEnricher = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher();
			}
			if (GetBaseController() != null) {
				GetBaseController().IsAdditionalConsentShown = true;
			}

			if (patient == null) {
				patient = DiabetesQueuryEnricherFactoryLocator
						.GetDiabetesQueryEnricherFactory()
						.GetDiabetesQueryEnricher().GetPatient();
			}
			// Set first, saved locally, then queued for upload. This method does not navigate; the
			// home view opens when notification 75 reaches OnNotificationEvent.
			patient.IsAdditionalConsentTobeShown = 1;
			queryEnricher.SavePatient(patient);
			netRequestQueuer.QueuePatientProfileUpdateRequest(patient);
		}
	}
	
	
	/**
	 * Method is used to handle next button clicks
	 */
	public void OnNextButtonClick() {
		AnalyticsUtil.logONBCONSNextButtonClick();
		view.NavigateToNextPage(40,50,stepLookUp.StepTitle,"Your Medication");
	}


}
