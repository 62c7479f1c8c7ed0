/*
 * Presenter for a consent settings screen that shows the patient's three messaging consents
 * (market research, marketing, medical research) plus a combined consent-to-all toggle, and pushes
 * changes to the server. The constructor runs OnCreate, which loads the patient and the question
 * list for registration step 19 and registers for notification codes 75 and 76. OnViewLoaded then
 * binds question texts by list position and sets each toggle from the patient flags, where 1 means
 * on and any other value means off. SendConsentUpdatedStatusToServer changes the flags, saves the
 * patient, queues a profile update and shows a progress overlay. That overlay stays up until
 * notification 75 or 76 arrives.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.views.IManageConsentView;

public class ManageConsentController extends Presenter implements INotificationListener{
	
	/**
	 * Values passed as notificationConstants to SendConsentUpdatedStatusToServer to choose which
	 * flag changes; 121 sets all three flags at once.
	 */
	public static final int CONSTANT_CONSENT_TO_ALL = 121;
	public static final int CONSTANT_MARKET_RESEARCH_EMAIL = 122;
	public static final int CONSTANT_MARKETING_EMAIL = 123;
	public static final int CONSTANT_MEDICAL_RESEARCH_EMAIL = 124;

	
	/**
	 * Cast from the IView given to the constructor; OnDestroy sets it to null along with the
	 * service references.
	 */
	private IManageConsentView view;
	
	private IMobilePlatformFactory platformFactory;
	
	private INetworkTaskHandler networkTaskHandler;
	
	private IDiabetesNetRequestQueuer netRequestQueuer;
	
	private DiabetesQueryEnricher queryEnricher;
	
	private INotificationCenter notificationCenter;
	
	
	/**
	 * Lookup for registration step 19; it may be null, and then the question list stays the empty
	 * list made in OnCreate.
	 */
	private RegistrationStepLookUpDTO registrationStepLookUp;
	
	private PatientLookUpDTO patient;
	
	/**
	 * Questions in display order: position 0 is consent-to-all, 1 market research, 2 marketing
	 * email, 3 medical research (see bindRegistrationQuestion).
	 */
	private IWDObjectList registrationQuestionList;

	public static String TAG = "ManageConsentController";
	
	/**
	 * OnCreate runs here, so every field is set before the view reports it has loaded.
	 */
	public ManageConsentController(IView view) {
		super(view);
		this.view = (IManageConsentView)view;
		OnCreate();
	}
	
	
	/**
	 * Dialog with an empty title and Retry/Cancel buttons, shown when notification 76 arrives; the
	 * view handles the button presses.
	 */
	private void ShowNetworkErrorDialog(){
		String message = GetString("global_message_NO_NETWORK");
		IStringList items = platformFactory.CreateStringList();
		items.AddItem(GetString("global_label_RETRY"));
		items.AddItem(GetString("LBL_CANCEL"));
		IDialogAttributes dialogAttributes = platformFactory.CreateDialogAttributes("", message, items);
		view.ShowErrorDialog(dialogAttributes);
	}
	
	@Override
	public String GetClassName() {
		return TAG;
	}
	
	@Override
	public void OnCreate() {
		super.OnCreate();
		platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		patient = queryEnricher.GetPatient();
		networkTaskHandler = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler();
		netRequestQueuer = (IDiabetesNetRequestQueuer)networkTaskHandler.GetNetRequestQueuer();
		notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
		
		
		// 19 selects the registration step whose questions this screen shows.
		registrationStepLookUp = queryEnricher
		.GetRegistrationStepLookUpDTO(19);
		
		// Default empty list keeps OnViewLoaded working when the step lookup returns null; when
		// the lookup succeeds, its own list replaces it.
		registrationQuestionList = platformFactory.CreateWDObjectList();
		
		if(registrationStepLookUp != null){
			registrationQuestionList = registrationStepLookUp.RegistrationQuestionList;
		}
		
		// Must come after notificationCenter is assigned above; OnDestroy removes both listeners.
		registerNotificationListeners();
	}
	
	@Override
	public void OnDestroy() {
		super.OnDestroy();
		// Runs before notificationCenter is cleared, because unregisterNotificationListeners needs
		// it.
		unregisterNotificationListeners();
		patient = null;
		networkTaskHandler = null;
		netRequestQueuer = null;
		notificationCenter = null;
		queryEnricher = null;
		view = null;
		registrationStepLookUp = null; 
	}
	
	@Override
	public void OnNotificationEvent(int notificationCode, IWDObject obj) {
		
		// Code 75 only hides the overlay shown after a send; 76 also offers the retry dialog, and
		// its fall-through into default has no further effect.
		switch (notificationCode) {
		case 75:
			view.HideProgressOverLay();
			break;
		case 76:
			ShowNetworkErrorDialog();
			view.HideProgressOverLay();
		default:
			break;
		}
	}
	
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		view.ReloadStrings();
		showManageConsentHeader();
		// Nothing is bound or refreshed when the list is null or empty; positions past 3 are
		// looped over but ignored by bindRegistrationQuestion.
		if(registrationQuestionList != null && registrationQuestionList.Count() != 0){
			for(int i = 0; i < registrationQuestionList.Count(); i++){
				RegistrationQuestionAnswerDTO registrationQuestionAnswer = (RegistrationQuestionAnswerDTO)registrationQuestionList
				.GetItem(i);
				
				// Only the first answer of each question is used, for its description; the
				// consent-to-all binding reads only the question text.
				RegistrationAnswerDTO registrationAnswer = (RegistrationAnswerDTO)registrationQuestionAnswer.
				RegistrationAnswerList.GetItem(0);
				
				bindRegistrationQuestion(i, registrationQuestionAnswer, registrationAnswer);
			}
			// Consent-to-all is checked before the three refreshes below rewrite unset flags to 2;
			// the result is the same either way, since only the value 1 counts as on.
			refreshConsentToAllStatus();
			refreshMarketResearchStatus();
			refreshMarketingEmailStatus();
			refreshMedicalResearchStatus();
			
		}
	}
	
	private void bindRegistrationQuestion(int position,RegistrationQuestionAnswerDTO registrationQuestionAnswer,
			RegistrationAnswerDTO registrationAnswer){
		
		if(position == 0){
			showConsentToAllContent(registrationQuestionAnswer, registrationAnswer);
		}else if(position == 1){
			showMarketResearchContent(registrationQuestionAnswer, registrationAnswer);
		}else if(position == 2){
			showMarketingEmailsContent(registrationQuestionAnswer, registrationAnswer);	
		}else if(position == 3){
			showMedicalResearchContent(registrationQuestionAnswer, registrationAnswer);
		}
	}
	
	private void showManageConsentHeader(){
		String headerDescription = GetString("manage_consent_header_description");
		view.SetManageConsentHeaderContent(headerDescription);
	}
		
	/**
	 * On only when all three flags equal 1; for example flags 1, 1, 2 turn it off.
	 */
	private void refreshConsentToAllStatus(){
		if(patient.AllowMarketResearchMessages == 1 && patient.AllowMarketingMessages == 1
				&& patient.AllowMedicalResearchMessages == 1){
			view.EnableOrDisableConsentToAllStatus(true);
		}else{
			view.EnableOrDisableConsentToAllStatus(false);
		}
	}
	
	private void showConsentToAllContent(RegistrationQuestionAnswerDTO registrationQuestionAnswer,
			RegistrationAnswerDTO registrationAnswer){
		
		String consentToAllText = registrationQuestionAnswer.QuestionContent;
		view.SetConsentToAllContent(consentToAllText);
	}
	
	
	private void showMarketResearchContent(RegistrationQuestionAnswerDTO registrationQuestionAnswer,
			RegistrationAnswerDTO registrationAnswer){
		
		String marketResearchKey = registrationQuestionAnswer.QuestionContent;
		String marketResearchDescription = registrationAnswer.AnswerDescription;
		view.SetMarketResearchContent(marketResearchKey, marketResearchDescription);
	}
	
	/**
	 * Any value other than 1 (such as 0) is rewritten to 2 on the in-memory patient; it is
	 * persisted only when SendConsentUpdatedStatusToServer later saves the patient.
	 */
	private void refreshMarketResearchStatus(){
		if(patient.AllowMarketResearchMessages == 1){
			view.EnableOrDisableMarketResearchStatus(true);
		}else{
			patient.AllowMarketResearchMessages = 2;
			view.EnableOrDisableMarketResearchStatus(false);
		}
	}
	
	private void showMarketingEmailsContent(RegistrationQuestionAnswerDTO registrationQuestionAnswer,
			RegistrationAnswerDTO registrationAnswer){
		
		String marketingEmailsKey = registrationQuestionAnswer.QuestionContent;
		String marketingEmailsDescription = registrationAnswer.AnswerDescription;		
		view.SetMarketingEmailsContent(marketingEmailsKey, marketingEmailsDescription);
	}
	
	
	private void refreshMarketingEmailStatus(){
		if(patient.AllowMarketingMessages == 1){
			view.EnableOrDisableMarketingEmailStatus(true);
		}else{
			patient.AllowMarketingMessages = 2;
			view.EnableOrDisableMarketingEmailStatus(false);
		}
	}

	private void showMedicalResearchContent(RegistrationQuestionAnswerDTO registrationQuestionAnswer,
			RegistrationAnswerDTO registrationAnswer){
		
		String medicalResearchKey = registrationQuestionAnswer.QuestionContent;
		String medicalResearchDescription = registrationAnswer.AnswerDescription;
		view.SetMedicalResearchContent(medicalResearchKey, medicalResearchDescription);
		
	}
	
	private void refreshMedicalResearchStatus(){
		if(patient.AllowMedicalResearchMessages == 1){
			view.EnableOrDisableMedicalResearchStatus(true);
		}else{
			patient.AllowMedicalResearchMessages = 2;
			view.EnableOrDisableMedicalResearchStatus(false);
		}
	}
	
	private void registerNotificationListeners(){
		notificationCenter.RegisterNotificationListener(75, this);
		notificationCenter.RegisterNotificationListener(76, this);
	}
	
	private void unregisterNotificationListeners(){
		notificationCenter.UnRegisterNotificationListener(75, this);
		notificationCenter.UnRegisterNotificationListener(76, this);
	}
	
	/**
	 * Shown instead of sending when offline; it has a single OK button and does not change the
	 * patient.
	 */
	public void ShowNoNetworkDialog() {
		String title = GetString("NO_Network_Message_Title");
		String description = GetString("NO_Network_Message_Description");
		IStringList buttonList = platformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_OK"));
		
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
				CreateDialogAttributes(title, description, buttonList);
		view.ShowNoNetworkDialog(dialogAttributes);
	}
	
	/**
	 * Only updates the toggle and logs analytics; the caller has already set the patient flags.
	 */
	private void updateConsentToAllStatus(boolean newStatus){
		if(newStatus){
			view.EnableOrDisableConsentToAllStatus(true);
			AnalyticsUtil.logSETCONSConsentToAllON();
		}else{
			view.EnableOrDisableConsentToAllStatus(false);
			AnalyticsUtil.logSETCONSConsentToAllOFF();
		}	
	}

	/**
	 * After each single toggle change, consent-to-all is recomputed from the patient flags, so
	 * turning one consent off also turns the combined toggle off.
	 */
	private void updateMarketResearchStatus(boolean newStatus){
		if(newStatus){
			view.EnableOrDisableMarketResearchStatus(true);
			AnalyticsUtil.logSETCONSMarketResearchON();
		}else{
			view.EnableOrDisableMarketResearchStatus(false);
			AnalyticsUtil.logSETCONSMarketResearchOFF();
		}
		refreshConsentToAllStatus();
	}

	private void updateMarketingEmailStatus(boolean newStatus){
		if(newStatus){
			view.EnableOrDisableMarketingEmailStatus(true);
			AnalyticsUtil.logSETCONSMarketingON();
		}else{
			view.EnableOrDisableMarketingEmailStatus(false);
			AnalyticsUtil.logSETCONSMarketingOFF();
		}
		refreshConsentToAllStatus();
	}

	private void updateMedicalResearchStatus(boolean newStatus){
		if(newStatus){
			view.EnableOrDisableMedicalResearchStatus(true);
			AnalyticsUtil.logSETCONSMedicalResearchON();
		}else{
			view.EnableOrDisableMedicalResearchStatus(false);
			AnalyticsUtil.logSETCONSMedicalResearchOFF();
		}
		refreshConsentToAllStatus();
	}
	
	/**
	 * Flags are stored as 1 for on and 2 for off. For 121 with true, all three flags become 1 and
	 * each update logs its own event and rechecks consent-to-all; updateConsentToAllStatus then
	 * logs the combined event. An unknown constant changes no flag but still saves and queues the
	 * patient.
	 */
	public void SendConsentUpdatedStatusToServer(boolean consentUpdatedStatus,
			int notificationConstants){
		
		// Returning here leaves both the patient and the toggles unchanged while offline.
		if(!platformFactory.isNetworkConnected()){
			ShowNoNetworkDialog();
			return;
		}
				
		if(notificationConstants == CONSTANT_MARKET_RESEARCH_EMAIL){
			patient.AllowMarketResearchMessages = consentUpdatedStatus ? 1 : 2;
			updateMarketResearchStatus(consentUpdatedStatus);			
		}else if(notificationConstants == CONSTANT_MARKETING_EMAIL){
			patient.AllowMarketingMessages = consentUpdatedStatus ? 1 : 2;
			updateMarketingEmailStatus(consentUpdatedStatus);
		}else if(notificationConstants == CONSTANT_MEDICAL_RESEARCH_EMAIL){
			patient.AllowMedicalResearchMessages = consentUpdatedStatus ? 1 : 2;
			updateMedicalResearchStatus(consentUpdatedStatus);
		}else if(notificationConstants == CONSTANT_CONSENT_TO_ALL){
			if(consentUpdatedStatus){
				patient.AllowMarketResearchMessages = 1;
				updateMarketResearchStatus(true);
				patient.AllowMarketingMessages = 1;
				updateMarketingEmailStatus(true);
				patient.AllowMedicalResearchMessages = 1;
				updateMedicalResearchStatus(true);
			}else{
				patient.AllowMarketResearchMessages = 2;
				updateMarketResearchStatus(false);
				patient.AllowMarketingMessages = 2;
				updateMarketingEmailStatus(false);
				patient.AllowMedicalResearchMessages = 2;
				updateMedicalResearchStatus(false);
			}
			
			updateConsentToAllStatus(consentUpdatedStatus);
			
		}
		
		// The timestamp is set before saving so the local record and the queued request carry the
		// same value; the overlay is hidden when notification 75 or 76 arrives.
		patient.UpdatedDateTime = platformFactory.CreateDateTime().GetTimeInMilliseconds();
		queryEnricher.SavePatient(patient);
		netRequestQueuer.QueuePatientProfileUpdateRequest(patient);
		String overlayMessage = GetString("manage_consent_progress_text");
		view.ShowProgressOverLay(overlayMessage);
	}
}
