/*
 * Runs one psychosocial survey screen: it turns the survey data held by the navigation bar
 * presenter into question models, tracks the user's answer choices, works out feedback text, and
 * sends answers through the network request queuer. The integer surveyType picks the layout,
 * button texts, analytics event names and the notification posted when a survey completes. Type 1
 * steps through several surveys in turn and collects all answers into one shared save request,
 * while the other types save the shown survey on one done press. Type 5 first shows a sleep intro
 * that the done button dismisses. Notifications 286, 287 and 288 are registered in OnCreate and
 * removed in OnDestroy; 286 leads to completion handling. The constructor calls OnCreate, and
 * OnViewLoaded must come later because it reads the survey response from the navigation bar
 * controller that OnCreate obtains.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyAnswerRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyQuestionDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveySaveRequestDTO;
import com.selritra.mobile.diabetes.viewmodel.PsychosocialSurveyModel;
import com.selritra.mobile.diabetes.views.IPsychosocialSurveyView;

/**
 * Presenter for IPsychosocialSurveyView; it also listens to the notification center so save
 * results reach OnNotificationEvent.
 */
public class PsychosocialSurveyController extends Presenter implements
		INotificationListener {

	/**
	 * Tag for remote log lines, also returned by GetClassName.
	 */
	public static final String TAG = "PsychosocialSurveyController";
	/**
	 * Fixed at construction; every branch on survey flow, button text, layout and analytics names
	 * reads it.
	 */
	private final int surveyType;

	private IPsychosocialSurveyView view;

	// UI Member Models
	public IWDObjectList mPsychosoicalSurveyModelList;
	/**
	 * Non-primary questions are parked here by showSurvey and shown only when a type-1 answer
	 * names one as its child question.
	 */
	public IWDObjectList mPsychosoicalSurveyChildQuestionlList;

	// sub Controllers
	private NavigationBarController navigationBarController;

	// Member Types
	private PsychoSocialSurveyResponseDTO surveyResponse;
	/**
	 * Surveys from the response; type 1 walks the whole list, and the other types use item 0.
	 */
	private IWDObjectList surveys;
	/**
	 * Survey shown now; advanceSurvey and postCompletionNotification read its score, feedback and
	 * type fields.
	 */
	private PsychoSocialSurveyDTO currentSurvey;
	private INotificationCenter notificationCenter;

	/**
	 * True once the current answers have been sent; OnDoneButtonClick uses it to choose between
	 * saving, moving to the next survey and going home.
	 */
	private boolean finished;
	IStringService stringService;
	/**
	 * For type 1, the count of surveys shown so far (1 after startSurvey); equality with
	 * surveys.Count() marks the last survey.
	 */
	private int surveyIndex;

	/**
	 * One-based position shown in the "N of M" title for multi-survey type 1.
	 */
	private int surveyPosition;
	/**
	 * While true, the done and cancel buttons act on the sleep intro rather than on survey
	 * answers.
	 */
	private boolean sleepIntroShown;
	/**
	 * Feedback text shown after saving; empty means no feedback view, except for survey type 8.
	 */
	private String feedbackMessage = "";
	/**
	 * Created once per controller; type-1 answers from every survey pile up in its list until the
	 * last survey fires it.
	 */
	PsychoSocialSurveySaveRequestDTO saveRequest;

	public PsychosocialSurveyController(IPsychosocialSurveyView view,
			int surveyType) {
		super(view);
		this.view = view;
		this.surveyType = surveyType;
		OnCreate();
	}

	/**
	 * All three ids route to OnNotificationEvent on this instance.
	 */
	private void RegisterNotifications() {
		notificationCenter.RegisterNotificationListener(286, this);
		notificationCenter.RegisterNotificationListener(287, this);
		notificationCenter.RegisterNotificationListener(288, this);
	}

	/**
	 * Must run before OnDestroy nulls notificationCenter, or these calls would throw a
	 * NullPointerException.
	 */
	private void UnRegisterNotifications() {
		notificationCenter.UnRegisterNotificationListener(286, this);
		notificationCenter.UnRegisterNotificationListener(287, this);
		notificationCenter.UnRegisterNotificationListener(288, this);
	}

	/**
	 * Reports TAG as this presenter's class name.
	 */
	@Override
	public String GetClassName() {
		return TAG;
	}


	/**
	 * Handles the three registered notifications; the progress overlay is hidden first for any
	 * event id, so every reply, known or not, ends the wait shown in OnDoneButtonClick.
	 */
	@Override
	public void OnNotificationEvent(int eventId, IWDObject iwdObject) {
		view.HideProgressOverLay();
		switch (eventId) {

		case 286:
			if (surveyType == 6) {
				// Only the PAP survey (type 6) writes its answer to the stored patient record, and
				// it does so before the completion notification goes out.
				savePapDeviceAnswer();
			}
			postCompletionNotification();
			break;

		case 287:
			// The payload is cast to a string list and item 1 is shown as the message, so this
			// event must carry at least two strings.
			IStringList info = (IStringList) iwdObject;
			IResourceProvider provider = mMobilePlatformFactory
					.GetResourceProvider();
			showServerErrorDialog(info.GetItem(1),
					provider.GetString("LBL_SERVER_ERROR"));
			break;
		case 288:
			ShowNoNetworkDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Dialog with an empty title, the localized no-network text and one OK button, shown as dialog
	 * type 2.
	 */
	private void ShowNoNetworkDialog() {
		String message = GetString("global_message_NO_NETWORK");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_OK"));
		IDialogAttributes alertDetails = mMobilePlatformFactory
				.CreateDialogAttributes("", message, buttonList);
		alertDetails.SetDialogType(2);
		view.ShowNoNetworkDialog(alertDetails);
	}

	/**
	 * Same view call and dialog type as ShowNoNetworkDialog, but with a caller-given title and
	 * message.
	 */
	private void showServerErrorDialog(String message, String titlemessage) {
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(mResourceProvider.GetString("global_label_OK"));
		IDialogAttributes alertDetails = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes(
						titlemessage, message, buttonList);
		alertDetails.SetDialogType(2);
		view.ShowNoNetworkDialog(alertDetails);

	}

	/**
	 * Single-choice handling for type 1: the chosen answer replaces any earlier one, then either a
	 * child question is shown or the answer's feedback message is stored and the done button
	 * enabled. Example: if answer 2 of question 1 has no feedback and maps to child question 5,
	 * the list becomes [q1, q5]; picking answer 1 with a feedback text leaves [q1] and enables
	 * done.
	 */
	private void selectPrimaryAnswer(int index, int selectIndex) {
		PsychosocialSurveyModel primaryQuestionModel = (PsychosocialSurveyModel) mPsychosoicalSurveyModelList
				.GetItem(index);
		primaryQuestionModel.selectedAnswerIdList.RemoveAll();
		primaryQuestionModel.selectedAnswerIdList.AddItem(selectIndex);
		primaryQuestionModel.isFeedbackMessageAvailable = false;
		// Question ID 1 drops every other shown model, so child questions added by an earlier
		// answer disappear before a new one is added.
		if (primaryQuestionModel.surveyQuestionId == 1) {
			mPsychosoicalSurveyModelList.RemoveAll();
			mPsychosoicalSurveyModelList.AddItem(primaryQuestionModel);
		}
		// This local hides the field; the field gets the text only on the feedback branch, where
		// advanceSurvey or postCompletionNotification later use it.
		String feedbackMessage = primaryQuestionModel.feedbackMessageDictionary
				.GetItem(selectIndex);
		if (stringService.IsNullOrEmpty(feedbackMessage)) {
			// Looks up the child question mapped to the chosen answer and adds the first match;
			// with no match nothing is added.
			for (int i = 0; i < mPsychosoicalSurveyChildQuestionlList.Count(); i++) {
				PsychosocialSurveyModel childModel = (PsychosocialSurveyModel) mPsychosoicalSurveyChildQuestionlList
						.GetItem(i);
				if (childModel.surveyQuestionId == primaryQuestionModel.answerChildQuestionIdDictionary
						.GetItem(selectIndex)) {
					mPsychosoicalSurveyModelList.AddItem(mPsychosoicalSurveyChildQuestionlList
							.GetItem(i));
					break;
				}
			}
		} else {
			primaryQuestionModel.feedbackMessage = feedbackMessage;
			primaryQuestionModel.isFeedbackMessageAvailable = false;
			this.feedbackMessage = feedbackMessage;
			// On the type-1 path this is the one place the done button is turned on.
			view.EnableDoneButton(surveyPosition, surveyType);
		}
		// Redraws from the changed model list in every case.
		view.ReloadSurveyView(mPsychosoicalSurveyModelList);
	}

	/**
	 * Sets up the shared objects before any view callback; the navigation bar presenter must
	 * already be attached to the view.
	 */
	@Override
	public void OnCreate() {
		super.OnCreate();
		navigationBarController = (NavigationBarController) view
				.GetNavigationBar().GetPresenter();
		mPsychosoicalSurveyModelList = mMobilePlatformFactory
				.CreateWDObjectList();
		mPsychosoicalSurveyChildQuestionlList = mMobilePlatformFactory
				.CreateWDObjectList();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		stringService = mMobilePlatformFactory.CreateStringService();
		// The request and its answer list live for the life of the controller, so type-1 answers
		// from earlier surveys stay in it.
		saveRequest = new PsychoSocialSurveySaveRequestDTO();
		saveRequest.PsychoSocialSurveyAnswersList = mMobilePlatformFactory
				.CreateWDObjectList();
		// Registration happens last so notificationCenter is already set.
		RegisterNotifications();
	}

	/**
	 * Reads the survey data, then shows either the sleep intro (type 5) or the first survey right
	 * away.
	 */
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();

		// May be null; loadSurveys checks it before reading the list.
		surveyResponse = navigationBarController
				.GetPsychoSocialSurveyResponseDTO();
		if (surveyType == 5) {
			view.SetSleepContent(GetString("PSYCHOSOCIAL_SURVEY_SLEEP_INTRO_DESCRIPTION"));
			view.ShowOrHideSleepIntroView(true);
			// The intro reuses the done button as "Next"; OnDoneButtonClick then calls
			// loadSurveys.
			view.SetDoneButtonText(GetString("global_label_NEXT"));
			view.ShowSurveyTitleView(GetString("PSYCHOSOCIAL_SURVEY_SLEEP_INTRO_TITLE"));
			sleepIntroShown = true;
		} else {
			view.ShowOrHideSleepIntroView(false);
			sleepIntroShown = false;
			loadSurveys();
		}
	}

	/**
	 * Shows the first survey when any exist, otherwise a "survey list empty" title.
	 */
	private void loadSurveys() {
		sleepIntroShown = false;
		// With a null response, surveys keeps its old value, which is null on first load, so the
		// empty title appears.
		if(surveyResponse!=null)
		surveys = surveyResponse.PsychoSocialSurveysList;
		if (surveys != null && surveys.Count() > 0) {
			RemoteLogger.i(TAG, "getSaveOrCancelSurveyEvent:" + getSurveyEventName(surveyType, 0));
			startSurvey();
		} else {
			view.ShowSurveyTitleView(GetString("survey_list_empty"));
		}
	}

	/**
	 * Runs after answers are sent: it sets the feedback text from scores or answer feedback types,
	 * or, when the survey has neither, loads the next survey from the list.
	 */
	private void advanceSurvey() {

		// Offsets the extra showSurvey call in the type-1 path: moving from survey 1 to 2 takes
		// surveyPosition 1 to 0, then 1 in the showSurvey below, then 2 in OnDoneButtonClick's own
		// showSurvey.
		surveyPosition = surveyPosition - 1;
		IStringService stringService = mMobilePlatformFactory
				.CreateStringService();
		// Stays true unless the last branch loads another survey, which resets it so the next done
		// press saves again.
		finished = true;
		// Score rule: add up the scores of every selected answer across the shown questions.
		// Example: chosen answers scoring 1 and 2 with NegativeTargetScore 3 give a total of 3,
		// which is not below 3, so the negative message is used.
		if (currentSurvey.IsScoreApplicable == 1) {
			int totalScore = 0;
			for (int primaryIndex = 0; primaryIndex < mPsychosoicalSurveyModelList
					.Count(); primaryIndex++) {

				PsychosocialSurveyModel primaryQuestionModel = (PsychosocialSurveyModel) mPsychosoicalSurveyModelList
						.GetItem(primaryIndex);

				for (int index = 0; index < primaryQuestionModel.selectedAnswerIdList
						.Count(); index++) {
					int answersId = primaryQuestionModel.selectedAnswerIdList
							.GetItem(index);
					totalScore = totalScore
							+ primaryQuestionModel.answerScoreDictionary
									.GetItem(answersId);
				}
			}
			if (totalScore < currentSurvey.NegativeTargetScore) {
				feedbackMessage = currentSurvey.PositiveFeedbackMessage;
			} else {
				feedbackMessage = currentSurvey.NegativeFeedbackMessage;
			}
			// Puts the numeric total in place of the localized placeholder text inside the chosen
			// message.
			feedbackMessage = this.stringService.ReplaceAll(feedbackMessage,
					mResourceProvider
							.GetString("label_depression_score"),
					this.stringService.GetStringValueOfInt(totalScore));

		} else if (!stringService.IsNullOrEmpty(currentSurvey.PositiveFeedbackMessage)) {
			// positive unless any selected answer has feedback type 2
			boolean isFeedbackPositive = true;
			// Stops at the first selected answer with feedback type 2; a survey with no selections
			// stays positive.
			for (int questionloop = 0; questionloop < mPsychosoicalSurveyModelList
					.Count(); questionloop++) {
				PsychosocialSurveyModel primaryQuestionModel = (PsychosocialSurveyModel) mPsychosoicalSurveyModelList
						.GetItem(questionloop);
				for (int answerloop = 0; answerloop < primaryQuestionModel.selectedAnswerIdList
						.Count(); answerloop++) {
					int feedbackType = primaryQuestionModel.answerFeedbackTypeDictionary
							.GetItem(primaryQuestionModel.selectedAnswerIdList
									.GetItem(answerloop));
					if (feedbackType == 2) {
						isFeedbackPositive = false;
						break;
					}
				}
				if (!isFeedbackPositive) {
					break;
				}
			}
			if (isFeedbackPositive) {
				feedbackMessage = currentSurvey.PositiveFeedbackMessage;
			} else {
				feedbackMessage = currentSurvey.NegativeFeedbackMessage;
			}
		} else if (surveyIndex < surveys.Count()) {

			// Loads surveys[surveyIndex], then moves the index on; when it reaches the count, the
			// button reads Save for the last survey.
			currentSurvey = (PsychoSocialSurveyDTO) surveys
					.GetItem(surveyIndex);
			showSurvey(currentSurvey);
			view.DisableDoneButton(surveyPosition, surveyType);
			surveyIndex++;
			if (surveyIndex == surveys.Count()) {
				view.SetDoneButtonText(mResourceProvider
						.GetString("LBL_SAVE"));
			}
			finished = false;
		}
	}

	/**
	 * Joins the first shown question's selected IDs into text and parses it as an int. With one
	 * selection, for example ID 1, the patient's IsPAPDeviceEnabled becomes 1. Nothing is written
	 * when the list is null or empty.
	 */
	private void savePapDeviceAnswer() {
		if (mPsychosoicalSurveyModelList != null
				&& mPsychosoicalSurveyModelList.Count() > 0
				&& mPsychosoicalSurveyModelList.GetItem(0) != null) {
			String papDeviceValue = getAnswerIdsCsv(
					((PsychosocialSurveyModel) mPsychosoicalSurveyModelList
							.GetItem(0)).selectedAnswerIdList);

			DiabetesQueryEnricher patientEnricher = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher();

			PatientLookUpDTO patientDetailsDTO = patientEnricher.GetPatient();
			int papDeviceEnabled = stringService.ParseInt(papDeviceValue);
			patientDetailsDTO.IsPAPDeviceEnabled = papDeviceEnabled;
			patientEnricher.SavePatient(patientDetailsDTO);
		}
	}

	/**
	 * Shows any feedback, then posts the completion notification for this surveyType; most types
	 * also post the rules notification.
	 */
	private void postCompletionNotification() {
		if (!stringService.IsNullOrEmpty(feedbackMessage)) {
			// SurveyType here is the survey's own field, not the controller's surveyType.
			if (currentSurvey.SurveyType != 7
					&& currentSurvey.SurveyType != 8) {
				view.ShowSurveyTitleView(GetString("PSYCHOSOCIAL_SURVEY_SUBMITTED"));
			} else {
				view.ShowSurveyTitleView("");
			}
			view.DisplayFeedbackView(feedbackMessage);
		} else if (currentSurvey.SurveyType == 8) {
			// The outer branch already means the message is empty, so survey type 8 always gets a
			// feedback view with empty text.
			if (stringService.IsNullOrEmpty(feedbackMessage)) {
				view.DisplayFeedbackView(feedbackMessage);
			}
		}

		switch (surveyType) {
		case 1:
			// Type 1 posts only after its last survey, since this runs once per survey from
			// submitAnswers.
			if (surveyIndex == surveys.Count()) {
				postRulesNotification();
				notificationCenter.PostNotification(289, null);
			}
			// Marks the current type-1 survey as sent so the next done press goes on to the next
			// survey or home.
			finished = true;
			break;
		case 2:
			postRulesNotification();
			notificationCenter.PostNotification(290, null);
			break;
		case 3:
			postRulesNotification();
			notificationCenter.PostNotification(291, null);
			break;
		case 4:
			postRulesNotification();
			notificationCenter.PostNotification(292, null);
			break;
		case 6:
			postRulesNotification();
			notificationCenter.PostNotification(469, null);
			break;
		// Types 7, 8 and 9 post only their own notification, without the rules notification.
		case 7:
			notificationCenter.PostNotification(572, null);
			break;
		case 8:
			notificationCenter.PostNotification(573, null);
			break;
		case 9:
			notificationCenter.PostNotification(574, null);
			break;
		// Type 5 and any unlisted type end here.
		default:
			postRulesNotification();
			notificationCenter.PostNotification(293, null);
			break;
		}

	}

	/**
	 * Posts notification 334 with a dictionary holding "Rules_List" mapped to a list with the
	 * single rule id 8.
	 */
	private void postRulesNotification() {
		IIntList processRuleIdList = mMobilePlatformFactory.CreateIntList();
		processRuleIdList.AddItem(8);
		IStringWDObjectDictionary dictionary = mMobilePlatformFactory
				.CreateStringWDObjectDictionary();
		dictionary.AddItem("Rules_List",
				processRuleIdList);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(
				334, dictionary);
	}

	/**
	 * Shows surveys[0] with a disabled done button; the button reads "next" only when type 1 has
	 * more than one survey.
	 */
	private void startSurvey() {
		currentSurvey = (PsychoSocialSurveyDTO) surveys.GetItem(0);
		showSurvey(currentSurvey);
		if (surveys.Count() > 1 && surveyType == 1) {
			view.SetDoneButtonText(mResourceProvider
					.GetString("label_next_med"));
		} else {
			view.SetDoneButtonText(mResourceProvider
					.GetString("LBL_SAVE"));
		}
		view.DisableDoneButton(surveyPosition, surveyType);
		if (surveyType == 1) {
			// Type 1 counts the first survey as shown; other types leave surveyIndex at 0.
			surveyIndex = 1;
		} else {
			view.ShowShadowOnDoneButtonCardView();
		}
	}

	/**
	 * Type-1 save step: appends one answer entry per shown question to the shared saveRequest,
	 * runs completion handling at once, and sends the request only after the last survey, so a
	 * single call carries every survey's answers.
	 */
	private void submitAnswers() {
		if (surveyType == 1) {

			for (int primaryIndex = 0; primaryIndex < mPsychosoicalSurveyModelList
					.Count(); primaryIndex++) {
				PsychosocialSurveyModel primaryQuestionModel = (PsychosocialSurveyModel) mPsychosoicalSurveyModelList
						.GetItem(primaryIndex);
				PsychoSocialSurveyAnswerRequestDTO answerRequestDTO = new PsychoSocialSurveyAnswerRequestDTO();
				answerRequestDTO.SurveyID = currentSurvey.SurveyID;
				answerRequestDTO.QuestionID = primaryQuestionModel.surveyQuestionId;
				answerRequestDTO.AnswerIDs = getAnswerIdsCsv(primaryQuestionModel.selectedAnswerIdList);
				answerRequestDTO.ResponseDateTime = getResponseDateTime();
				// Entries are never cleared here, so repeated done presses on the same survey
				// would add duplicate entries.
				saveRequest.PsychoSocialSurveyAnswersList
						.AddItem(answerRequestDTO);

			}
			view.ShowProgressOverLay(GetString("global_label_PLEASE_WAIT"));
			view.HideProgressOverLay();
			// Runs on the spot rather than waiting for notification 286, which keeps finished and
			// the feedback current before the next done press.
			postCompletionNotification();
			if (surveyIndex == surveys.Count()) {

				IDiabetesNetRequestQueuer iNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
						.GetNetworkTaskHandler().GetNetRequestQueuer();
				iNetRequestQueuer.FireSavePsychosocialSurveyRequest(saveRequest);
			}
		}
	}

	/**
	 * Chooses among four actions by state: dismiss the sleep intro, move a type-1 flow to its next
	 * survey, go home after a finished save, or send the current answers.
	 */
	public void OnDoneButtonClick() {
		RemoteLogger.i(TAG, "User clicked survey done button:" + getSurveyEventName(surveyType, 1));
		if (sleepIntroShown) {
			AnalyticsUtil.logSurveyEvent("Home_Survey_Sleep_intro_Next", "SURVEY");
			view.ShowOrHideSleepIntroView(false);
			loadSurveys();
		} else {
			AnalyticsUtil.logSurveyEvent(getSurveyEventName(surveyType, 1), "SURVEY");
			// Type 1 after a save with surveys left: advanceSurvey loads the next one, and it is
			// shown again from surveys[surveyIndex - 1], the survey just loaded.
			if (surveyType == 1 && finished
					&& surveyIndex < (surveys.Count())) {

				advanceSurvey();
				PsychoSocialSurveyDTO survey1 = (PsychoSocialSurveyDTO) surveys
						.GetItem(surveyIndex - 1);
				currentSurvey = survey1;
				showSurvey(survey1);
			} else if ((finished)) {
				// Everything is saved, so the done press confirms and leaves the screen.
				AnalyticsUtil.logSurveyEvent(getSurveyOkEventName(surveyType), "SURVEY");
				view.NavigateToHomeView();
			} else {
				// Hidden again in OnNotificationEvent when the save reply arrives.
				view.ShowProgressOverLay(GetString("global_label_PLEASE_WAIT"));

				// A new request per press for non-type-1 surveys, so nothing carries over between
				// presses.
				PsychoSocialSurveySaveRequestDTO request = new PsychoSocialSurveySaveRequestDTO();
				request.PsychoSocialSurveyAnswersList = mMobilePlatformFactory
						.CreateWDObjectList();
				if (surveyType != 1
						&& mPsychosoicalSurveyModelList.Count() > 0) {
					for (int primaryIndex = 0; primaryIndex < mPsychosoicalSurveyModelList
							.Count(); primaryIndex++) {
						PsychosocialSurveyModel primaryQuestionModel = (PsychosocialSurveyModel) mPsychosoicalSurveyModelList
								.GetItem(primaryIndex);
						PsychoSocialSurveyAnswerRequestDTO answerRequestDTO = new PsychoSocialSurveyAnswerRequestDTO();
						answerRequestDTO.SurveyID = currentSurvey.SurveyID;
						answerRequestDTO.QuestionID = primaryQuestionModel.surveyQuestionId;
						answerRequestDTO.AnswerIDs = getAnswerIdsCsv(primaryQuestionModel.selectedAnswerIdList);
						answerRequestDTO.ResponseDateTime = getResponseDateTime();
						request.PsychoSocialSurveyAnswersList
								.AddItem(answerRequestDTO);
					}
				}

				// advanceSurvey runs before the request is fired, so finished and feedbackMessage
				// are set before notification 286 arrives.
				if (surveyType != 1) {
					advanceSurvey();
				}
				if (surveyType == 1) {
					submitAnswers();
				}

				if (surveyType != 1) {
					IDiabetesNetRequestQueuer iNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
							.GetNetworkTaskHandler().GetNetRequestQueuer();

					iNetRequestQueuer.FireSavePsychosocialSurveyRequest(request);
				}
			}
		}
	}

	/**
	 * The response time is the start of the current day, not the exact moment. The offset is
	 * computed for that date, so it follows daylight-saving rules for that day, and the zone id
	 * comes from the user's time zone.
	 */
	private DateTimeInfoDTO getResponseDateTime() {
		IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
		IDateTime mDateOnly = mMobilePlatformFactory
				.CreateCalendarAdapter(currentDateTime, null, 0)
				.GetDateWithOutTime();
		int timeZoneOffset = 0;
		DateTimeInfoDTO dateTimeInfo = new DateTimeInfoDTO();
		timeZoneOffset = PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(
						mDateOnly);
		String timeZoneOlson = PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		long unixTimeStamp = mDateOnly.GetTimeInMilliseconds();
		dateTimeInfo.UnixTimeStampInMillis = unixTimeStamp;
		dateTimeInfo.OlsonId = timeZoneOlson;
		dateTimeInfo.TimeZoneOffsetInMins = timeZoneOffset;
		return dateTimeInfo;
	}

	/**
	 * Joins IDs with commas and no trailing comma: [3, 5, 7] gives "3,5,7", and an empty list
	 * gives an empty string.
	 */
	private String getAnswerIdsCsv(IIntList selectedAnswerIdList) {
		IMutableString answerIds = mMobilePlatformFactory.CreateMutableString();
		for (int selectedIndex = 0; selectedIndex < selectedAnswerIdList
				.Count(); selectedIndex++) {
			answerIds.AppendInt(selectedAnswerIdList
					.GetItem(selectedIndex));
			if (selectedIndex != (selectedAnswerIdList
					.Count() - 1)) {
				answerIds.AppendString(",");
			}
		}
		return answerIds.ReturnString();
	}

	/**
	 * Removes listeners first, while notificationCenter is still set, then clears references.
	 */
	@Override
	public void OnDestroy() {
		UnRegisterNotifications();
		view = null;
		navigationBarController = null;
		surveyResponse = null;
		surveys = null;
		mPsychosoicalSurveyModelList = null;
		mPsychosoicalSurveyChildQuestionlList = null;
		currentSurvey = null;
		notificationCenter = null;
		super.OnDestroy();
	}

	/**
	 * Type 1 goes to selectPrimaryAnswer; other types handle single choice (question type 2) or
	 * multi-choice with toggling and mutually exclusive options. In both cases the done button is
	 * then disabled if any shown question has no selection.
	 */
	public void OnAnswerSelected(int rowIndex, int selectedIndex) {
		if (surveyType == 1) {
			selectPrimaryAnswer(rowIndex, selectedIndex);
		} else {
			PsychosocialSurveyModel primaryQuestionModel = (PsychosocialSurveyModel) mPsychosoicalSurveyModelList
					.GetItem(rowIndex);
			// selectedIndex serves both as the answer-ID key and, minus one, as a position in
			// answerOptionSubTextList, so the two agree only when answer IDs run 1, 2, 3… in list
			// order.
			if (primaryQuestionModel.surveyQuestionType == 2) {
				primaryQuestionModel.selectedAnswerIdList.RemoveAll();
				logCheckInNavigation(primaryQuestionModel.answerOptionSubTextList
						.GetItem(selectedIndex - 1));
				primaryQuestionModel.selectedAnswerIdList
						.AddItem(selectedIndex);
			} else {
				// Tapping a selected option clears it; only a new option goes on to the
				// exclusivity and add steps.
				boolean isToggle = removeSelectedAnswer(selectedIndex,
						primaryQuestionModel);

				// Count() >= 0 holds for any list returned, so this checks only that the option
				// was not toggled off.
				if (!isToggle
						&& primaryQuestionModel.surveyMutuallyExclusiveOptionList
								.GetItem(selectedIndex).Count() >= 0) {
					IIntList mutuallyExclusiveOptionList = primaryQuestionModel.surveyMutuallyExclusiveOptionList
							.GetItem(selectedIndex);
					for (int index = 0; index < mutuallyExclusiveOptionList
							.Count(); index++) {
						for (int i = 0; i < primaryQuestionModel.selectedAnswerIdList
								.Count(); i++) {
							// Removes each selected answer that conflicts with the new one; the
							// inner break is safe because Remove shifts the list and only the
							// first match is needed.
							if (mutuallyExclusiveOptionList.GetItem(index) == primaryQuestionModel.selectedAnswerIdList
									.GetItem(i)) {
								primaryQuestionModel.selectedAnswerIdList
										.Remove(i);
								break;
							}
						}
					}
					logSurveyNavigation(primaryQuestionModel.answerOptionSubTextList
							.GetItem(selectedIndex - 1));
					primaryQuestionModel.selectedAnswerIdList
							.AddItem(selectedIndex);
				}
			}
			// Turned on after any change; the loop below turns it off again if a question is still
			// unanswered.
			view.EnableDoneButton(surveyPosition, surveyType);
			view.ReloadSurveyView(mPsychosoicalSurveyModelList);
		}
		for (int primaryQuestionIndex = 0; primaryQuestionIndex < mPsychosoicalSurveyModelList
				.Count(); primaryQuestionIndex++) {
			PsychosocialSurveyModel primaryQuestionModel = (PsychosocialSurveyModel) mPsychosoicalSurveyModelList
					.GetItem(primaryQuestionIndex);
			if (primaryQuestionModel.selectedAnswerIdList.Count() == 0) {
				view.DisableDoneButton(surveyPosition, surveyType);
				break;
			}
		}
	}

	/**
	 * Removes the first matching entry and returns true, or returns false and leaves the list
	 * unchanged.
	 */
	private boolean removeSelectedAnswer(int selectedIndex,
			PsychosocialSurveyModel primaryQuestionModel) {
		for (int i = 0; i < primaryQuestionModel.selectedAnswerIdList.Count(); i++) {
			if (selectedIndex == primaryQuestionModel.selectedAnswerIdList.GetItem(i)) {
				primaryQuestionModel.selectedAnswerIdList.Remove(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds both model lists from the survey's questions, sets the title and description, then
	 * asks the view to lay them out.
	 */
	private void showSurvey(PsychoSocialSurveyDTO survey) {
		if (surveys.Count() > 1 && surveyType == 1) {
			// Type 1 with several surveys moves the position on every call; the cancel button
			// shows only on the first survey.
			surveyPosition = surveyPosition + 1;
			view.ShowSurveyTitleView(surveyPosition + " "
					+ GetString("global_label_of") + " "
					+ surveys.Count());
			if (surveyPosition > 1) {
				view.HideOrShowCancelButton(false);
			} else {
				view.HideOrShowCancelButton(true);
			}
		}
		// && binds tighter than ||, so survey type 8 uses its title even when the survey list is
		// empty.
		if (surveys.Count() > 0 && surveyType == 7 || surveyType == 8)
		{
			view.ShowSurveyTitleView(currentSurvey.SurveyTitle);
		}
		else if (!(surveys.Count() > 1 && surveyType == 1))
		{
			// Single surveys and other types always show "1 of 1".
			view.ShowSurveyTitleView("1 "+GetString("global_label_of")+" 1");
		}
		view.ShowSurveyDescriptionView(survey.SurveyDescription);
		// Clears both lists so models from a previous survey never mix with this one.
		mPsychosoicalSurveyModelList.RemoveAll();
		mPsychosoicalSurveyChildQuestionlList.RemoveAll();
		IWDObjectList questionList = survey.PsychoSocialSurveyResponseQuestionList;
		for (int questionIndex = 0; questionIndex < questionList.Count(); questionIndex++) {
			PsychoSocialSurveyQuestionDTO question = (PsychoSocialSurveyQuestionDTO) questionList
					.GetItem(questionIndex);
			PsychosocialSurveyModel primaryQuestionModel = new PsychosocialSurveyModel();

			primaryQuestionModel.surveyQuestionId = question.QuestionID;
			primaryQuestionModel.surveyQuestionType = question.QuestionType;
			primaryQuestionModel.surveyQuestion = question.Description;

			IWDObjectList surveyAnswerList = question.PsychoSocialSurveyResponseAnswerList;

			primaryQuestionModel.answerOptionTitleTextList = mMobilePlatformFactory
					.CreateStringList();
			primaryQuestionModel.answerOptionSubTextList = mMobilePlatformFactory
					.CreateStringList();
			primaryQuestionModel.answerScoreDictionary = mMobilePlatformFactory
					.CreateIntIntDictionary();
			primaryQuestionModel.feedbackMessageDictionary = mMobilePlatformFactory
					.CreateIntStringDictionary();
			primaryQuestionModel.selectedAnswerIdList = mMobilePlatformFactory
					.CreateIntList();
			primaryQuestionModel.answerChildQuestionIdDictionary = mMobilePlatformFactory
					.CreateIntIntDictionary();
			primaryQuestionModel.surveyMutuallyExclusiveOptionList = mMobilePlatformFactory
					.CreateIntIntListDictionary();
			primaryQuestionModel.answerFeedbackTypeDictionary = mMobilePlatformFactory
					.CreateIntIntDictionary();
			for (int answerIndex = 0; answerIndex < surveyAnswerList.Count(); answerIndex++) {
				PsychoSocialSurveyAnswerDTO surveyAnswerDTO = (PsychoSocialSurveyAnswerDTO) surveyAnswerList
						.GetItem(answerIndex);
				// answerOptionSubTextList gets one entry per answer, whereas the title list gets
				// entries only for answers with a description, so its indexes may not match answer
				// order.
				if (stringService
						.IsNullOrEmpty(surveyAnswerDTO.Description)) {
					primaryQuestionModel.answerOptionSubTextList
							.AddItem(surveyAnswerDTO.Answer);
				} else {
					primaryQuestionModel.answerOptionTitleTextList
							.AddItem(surveyAnswerDTO.Answer);
					primaryQuestionModel.answerOptionSubTextList
							.AddItem(surveyAnswerDTO.Description);
				}
				// Every per-answer lookup is keyed by AnswerID, which is what selectedAnswerIdList
				// holds.
				primaryQuestionModel.surveyMutuallyExclusiveOptionList
						.AddItem(surveyAnswerDTO.AnswerID,
								surveyAnswerDTO.MutuallyExclusiveIDList);
				primaryQuestionModel.feedbackMessageDictionary.AddItem(
						surveyAnswerDTO.AnswerID,
						surveyAnswerDTO.FeedbackMessage);
				primaryQuestionModel.answerChildQuestionIdDictionary.AddItem(
						surveyAnswerDTO.AnswerID,
						surveyAnswerDTO.ChildQuestionID);
				// store feedbackType
				primaryQuestionModel.answerFeedbackTypeDictionary.AddItem(
						surveyAnswerDTO.AnswerID,
						surveyAnswerDTO.FeedbackType);
				// Reads currentSurvey rather than the survey parameter, so callers must set
				// currentSurvey to the same survey before calling.
				if (currentSurvey.IsScoreApplicable == 1) {
					primaryQuestionModel.answerScoreDictionary.AddItem(
							surveyAnswerDTO.AnswerID, surveyAnswerDTO.Score);
				}
			}
			// Only primary questions show at first; the rest wait in the child list.
			if (question.IsPrimary == 1) {
				mPsychosoicalSurveyModelList.AddItem(primaryQuestionModel);
			} else {
				mPsychosoicalSurveyChildQuestionlList
						.AddItem(primaryQuestionModel);
			}
		}
		loadSurveyView();
	}

	/**
	 * Maps the survey type to a view layout code; types not listed, such as 9, load no survey
	 * view.
	 */
	private void loadSurveyView() {
		switch (surveyType) {
		case 1:
		case 3:
		case 4:
		case 6:
		case 8:
			view.LoadSurveyView(mPsychosoicalSurveyModelList, 2);
			break;
		case 2:
		case 5:
		case 7:
			view.LoadSurveyView(mPsychosoicalSurveyModelList, 6);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends one analytics event for each known check-in answer text; any other text logs nothing.
	 */
	private void logCheckInNavigation(String answer) {
		IStringService stringService = mMobilePlatformFactory
				.CreateStringService();
		if (stringService.IsEqual(answer, "Yes")) {
			AnalyticsUtil.logCSCheckInYesNavigation();
		} else if (stringService.IsEqual(answer, "No")) {
			AnalyticsUtil.logCSCheckInNoNavigation();
		} else if (stringService.IsEqual(answer,
				"I don't have Acme Health coverage")) {
			AnalyticsUtil.logCsCheckInCareCoverageNavigation();
		} else if (stringService.IsEqual(answer,
				"Not sure")) {
			AnalyticsUtil.logCsNotSureNavigation();
		}
	}

	/**
	 * Maps fixed answer texts for this multi-choice survey to their analytics calls; unmatched
	 * text logs nothing.
	 */
	private void logSurveyNavigation(String answer) {
		IStringService stringService = mMobilePlatformFactory
				.CreateStringService();
		if (stringService.IsEqual(answer, "Too busy")) {
			AnalyticsUtil.logSurveyTooBusyNavigation();
		} else if (stringService.IsEqual(answer,
				"Finishing another medication")) {
			AnalyticsUtil.logSurveyFinishAnotherMedNavigation();
		} else if (stringService.IsEqual(answer,
				"Concerns with starting the medication")) {
			AnalyticsUtil.logSurveyStartingMedicationNavigation();
		} else if (stringService.IsEqual(answer,
				"Cost of medication")) {
			AnalyticsUtil.logSurveyCostMedicationNavigation();
		} else if (stringService.IsEqual(answer,
				"Insurance coverage")) {
			AnalyticsUtil.logSurveyInsurenceCoverageNavigation();
		} else if (stringService.IsEqual(answer,
				"Medication is not available at my pharmacy")) {
			AnalyticsUtil.logSurveyMedicationSentWrongNavigation();
		} else if (stringService.IsEqual(answer,
				"Waiting to start on a specific date")) {
			AnalyticsUtil.logSurveyWaitingSpecificDateNavigation();
		} else if (stringService.IsEqual(answer,
				"Can't get to the pharmacy/pharmacy is too far")) {
			AnalyticsUtil.logSurveyCantGetPharmacyNavigation();
		}
	}

	/**
	 * spinnerOption 1 gives the save or submit event name and any other value gives the cancel
	 * name; unlisted types, such as 9, give "SURVEY_TYPE".
	 */
	private String getSurveyEventName(int surveyType, int spinnerOption) {
		String surveyEventName;
		switch (surveyType) {
		case 1:
			surveyEventName = spinnerOption == 1 ? "Home_Survey_MedADH_Save"
					: "Home_Survey_MedADH_Cancel";
			break;
		case 2:
			surveyEventName = spinnerOption == 1 ? "Home_Survey_SDOH_Q1_Save"
					: "Home_Survey_SDOH_Q1_Cancel";
			break;
		case 3:
			surveyEventName = spinnerOption == 1 ? "Home_Survey_DD_Q1_2_Save"
					: "Home_Survey_DD_Q1_2_Cancel";
			break;
		case 4:
			surveyEventName = spinnerOption == 1 ? "Home_Survey_DEP_Q1_2_Save"
					: "Home_Survey_DEP_Q1_2_Cancel";
			break;
		case 5:
			surveyEventName = spinnerOption == 1 ? "Home_Survey_Sleep_Save"
					: "Home_Survey_Sleep_Cancel";
			break;
		case 6:
			surveyEventName = spinnerOption == 1 ? "Home_Survey_PAP_Q1_Save"
					: "Home_Survey_PAP_Q1_Cancel";
			break;
		case 7:
			surveyEventName = spinnerOption == 1 ? "Survey_CheckIn_Submit"
					: "Survey_Checkin_cancel";
			break;
		case 8:
			surveyEventName = spinnerOption == 1 ? "CS_1_2_Check_in_Submit"
					: "CS_1_1_check_in_Cancel";
			break;
		default:
			surveyEventName = "SURVEY_TYPE";
		}
		return surveyEventName;
	}

	/**
	 * Name logged when a finished survey is confirmed; unlisted types give "SURVEY_TYPE".
	 */
	private String getSurveyOkEventName(int surveyType) {
		String surveyEventName;
		switch (surveyType) {
		case 1:
			surveyEventName =  "Home_Survey_MedADH_Submit_Ok";
			break;
		case 2:
			surveyEventName = "Home_Survey_SDOH_Submit_Ok";
			break;
		case 3:
			surveyEventName =  "Home_Survey_DD_Submit_Ok";
			break;
		case 4:
			surveyEventName =  "Home_Survey_DEP_Submit_Ok";
			break;
		case 5:
			surveyEventName =  "Home_Survey_Sleep_Submit_Ok";
			break;
		case 6:
			surveyEventName =  "Home_Survey_PAP_Submit_Ok";
			break;
		case 7:
			surveyEventName = "Survey_Sucess_Ok";
			break;
		case 8:
			surveyEventName = "CVS_Survey_Answer_A_or_D_Ok";
			break;
		default:
			surveyEventName = "SURVEY_TYPE";
		}
		return surveyEventName;
	}

	/**
	 * On the sleep intro, cancel leaves at once; otherwise a No/Yes confirmation is shown first.
	 */
	public void OnCancelButtonClick() {
		if (sleepIntroShown) {
			AnalyticsUtil.logSurveyEvent("Home_Survey_Sleep_intro_Cancel", "SURVEY");
			view.NavigateToHomeView();
		} else {
			AnalyticsUtil.logSurveyEvent(getSurveyEventName(surveyType, 0), "SURVEY");
			IStringList buttonList = mMobilePlatformFactory.CreateStringList();
			buttonList.AddItem(GetString("global_label_NO"));
			buttonList.AddItem(GetString("global_label_YES"));
			String cancelAlertText = "";
			// A type-1 flow still on its first survey (surveyIndex 1) uses the general text; later
			// surveys use the medication-specific one.
			if (surveyType == 1) {
				if (surveyIndex == 1) {
					cancelAlertText = GetString("label_survey_alert_text");
				} else {
					cancelAlertText = GetString("label_med_survey_alert_text");
				}
			} else {
				cancelAlertText = GetString("label_survey_alert_text");
			}
			RemoteLogger.i(TAG, "User clicked survey cancel button:" + cancelAlertText);
			view.ShowAlertOnCancelButtonAction("", cancelAlertText, buttonList);
		}
	}

	/**
	 * Both dialog buttons leave the survey; answers already sent are not taken back.
	 */
	public void OnAlertDialogueCancelButtonClick() {
		view.NavigateToHomeView();
	}

	public void OnAlertDialogueYesButtonClick() {
		view.NavigateToHomeView();
	}



}
