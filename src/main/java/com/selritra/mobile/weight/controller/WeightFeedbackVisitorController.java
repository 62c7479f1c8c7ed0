/*
 * Drives the feedback shown after a weight entry and the saving of that entry. The caller sets the
 * visitor, the current and original entries and an optional goal, then calls CallFeedbackFlow.
 * That method picks an algorithm from the disease setup and passes the resulting message to the
 * visitor. The visitor calls back into the Load…DialogAttributes methods, which build dialog
 * title, content and buttons from stored message records with placeholders filled.
 * OnSaveEntryEvent queues the entry for the server, stores it locally, posts notifications and
 * moves the message sequence on.
 */
package com.selritra.mobile.weight.controller;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.weight.elog.PrePregnancyWeightRange;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.domain.weight.elog.feedback.WeightFeedback;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.domain.weight.elog.feedback.messages.CongratulationMessage;
import com.selritra.domain.weight.elog.service.WeightElogEntryService;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AppLinkController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.WeightFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightFeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.FeedbackFilesDAO;
import com.selritra.mobile.diabetes.util.PatientUtil;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * A presenter with no view of its own: it only feeds dialog data and save actions back to whatever
 * visitor is set on it.
 */
public class WeightFeedbackVisitorController extends Presenter
{
	/**
	 * Returned by GetClassName.
	 */
	public static final String TAG = "WeightFeedbackVisitorController";

	/**
	 * Receives the first feedback message and, after a save, the next message of a sequence; when
	 * null, CallFeedbackFlow does nothing.
	 */
	private IFeedBackMessageVisitor					feedbackMessageVisitor;
	/**
	 * Optional; when null, the goal placeholders in message text are left as they are.
	 */
	private WeightGoal								weightGoal;
	/**
	 * The entry being judged, shown in placeholders and saved; CallFeedbackFlow is a no-op while
	 * this is null.
	 */
	private WeightElogEntry									currentElogEntry;
	/**
	 * Passed together with the current entry to the local store, so the store can compare the
	 * edited entry with its earlier state.
	 */
	private WeightElogEntry									originalElogEntry;
	private DataAccessObjectFactory                 dataAccessObjectFactory;
	private IStringService                          stringService;


	/**
	 * Fixed once in OnCreate; it picks the pregnancy disclaimer and enables the pregnancy
	 * weight-range placeholders.
	 */
	private boolean isDiabetesInPregnancy;

	public WeightFeedbackVisitorController()
	{
		// No view is passed, so OnCreate is called here directly so the factories and flag are
		// ready as soon as the object exists.
		super(null);
		OnCreate();
	}

	@Override
	public void OnCreate()
	{
		super.OnCreate();
		// Kept for the object's lifetime; OnDestroy does not clear it or the goal.
		dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		stringService = mMobilePlatformFactory.CreateStringService();
		// True for either pregnancy disease setting alone or combined with others.
		isDiabetesInPregnancy = AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination();
	}

	@Override
	public void OnDestroy()
	{
		super.OnDestroy();
		// Clears the visitor, entries and string service, so the setters must run again before the
		// controller is reused.
		feedbackMessageVisitor = null;
		currentElogEntry = null;
		originalElogEntry = null;
		stringService = null;

	}

    /**
     * Picks the feedback algorithm for the current entry and hands its message to the visitor.
     */
    public void CallFeedbackFlow()
	{
		// Both the entry and the visitor are required; otherwise no message is created and nothing
		// is shown.
		if(currentElogEntry != null && feedbackMessageVisitor != null)
		{
			WeightFeedback weightFeedback;
			// Passed to WeightFeedback as a single flag; it is true when premix insulin with a
			// type one user applies or when feature 1118 is off.
			boolean conditionIsPremixOrFeatureFlagDisabled = AppSupportResource.IsPremixInsulinAddedAndTypeOneUser() || !AppSupportResource.isFeatureEnabled(1118);
			weightFeedback = new WeightFeedback(currentElogEntry.GetWeight(),conditionIsPremixOrFeatureFlagDisabled,weightGoal);
			try
			{
				//Heart Failure - Disease type algorithm - which show heart failure related message - heart failure message algorithm needs to be passed.
				if(AppSupportResource.IsDiseaseHeartFailureOrCombination())
				{
					// Heart failure takes priority over every other setup, then lifestyle
					// feedback, and only then the default algorithm.
					weightFeedback.GetHFOrCombinationAlgorithm().CreateMessage().Accept(feedbackMessageVisitor);
				}
				else if(PatientUtil.isWeightLifestyleFeedbackApplicable())
				{
					weightFeedback.GetLifeStyleAlgorithm().CreateMessage().Accept(feedbackMessageVisitor);
				}
				else
				{
					weightFeedback.GetAlgorithm().CreateMessage().Accept(feedbackMessageVisitor);
				}
			}
			catch (DomainObjectNotFoundException e)
			{
				// no feedback message to show
			}
		}
	}

	public IFeedBackMessageVisitor GetFeedbackMessageVisitor()
	{
		return feedbackMessageVisitor;
	}

	/**
	 * The title template carries $VALUE and $UNIT; a zero difference stays as the literal "0"
	 * instead of going through weight formatting.
	 */
	public IDialogAttributes LoadCongratulationMessageDialogAttributes(CongratulationMessage message)
	{
		String messageKey = message.getMessageDescriptionId();
		// The lookup lowercases and trims the key, but the fallback content below uses the key as
		// given.
		WeightFeedbackMessageResponseUnitDTO responseMessage = loadFeedbackMessageResponse(messageKey);
		String title = GetString("WeightGoalFeedbackView_WEIGHT_GOAL_FEEDBACK_TITLE_LABEL");
		String difference = "0";
		if(message.GetWeightDifference() != 0)
		{
			difference = AppSupportResource.GetWeight(message.GetWeightDifference());
		}
		title = stringService.ReplaceAll(title, "$VALUE", difference);
		title = stringService.ReplaceAll(title, "$UNIT", AppSupportResource.GetWeightUnit());

		String content =responseMessage.MessageContentText;
		// A key with no stored text yields a fresh DTO whose text is null, so the raw key is shown
		// as content.
		if(responseMessage.MessageContentText == null)
		{
			content = messageKey;
		}
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("WeightGoalFeedbackView_IM_ON_TRACK_LABEL"));
		return mMobilePlatformFactory.CreateDialogAttributes(title, content, buttons);
	}

	/**
	 * Title comes from the stored content info and is empty when there is none.
	 */
	public IDialogAttributes LoadSequenceMessageDialogAttributes(FeedBackSequenceMessage message)
	{
		WeightFeedbackMessageResponseUnitDTO responseMessage = loadFeedbackMessageResponse(message.getMessageDescriptionId());

		String title = "";
		if(responseMessage.WeightMessageContentInfo != null)
		{
			title = responseMessage.WeightMessageContentInfo.Title;
		}
		// Starts as the normalised key, so the key itself is shown when neither this message nor
		// the default has text.
		String content = responseMessage.MessageKey;
		if(responseMessage.MessageContentText == null)
		{
			// The default record is looked up only when the message has no text; this lookup also
			// marks the default record viewed.
			WeightFeedbackMessageResponseUnitDTO defaultMessage = loadFeedbackMessageResponse(message.getDefaultKey());
			if(defaultMessage.MessageContentText != null)
			{
				content = defaultMessage.MessageContentText;
			}
		}
		// Text stored for the message itself always wins over the default text.
		if(responseMessage.MessageContentText != null)
		{
			content = responseMessage.MessageContentText;
		}
		content = replaceMessagePlaceholders(content, message);
		IStringList buttons = createMessageButtons(message.getIsBackButtonApplicable(), message.getIsCloseButtonApplicable());
		return mMobilePlatformFactory.CreateDialogAttributes(title, content, buttons);
	}

	/**
	 * The entry is queued for the server before it is written locally, and only then is the
	 * notification posted and the sequence advanced.
	 */
	public void OnSaveEntryEvent(SaveEntryMessage messageSequence)
	{
		SendElogEntryToServer();

		AddElogEntryToDB();

		IStringList notificationParams = mMobilePlatformFactory.CreateStringList();
		// A local service is created here, shadowing the field of the same name.
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		notificationParams.AddItem(stringService.GetStringValueOfInt(24));
		notificationParams.AddItem(stringService.GetStringValueOfInt(15));

		mMobilePlatformFactory.GetNotificationCenter().PostNotification(136, notificationParams);

		if (messageSequence != null)
		{
			// A null sequence ends the flow after saving; otherwise the next message goes to the
			// same visitor.
			messageSequence.GetNextMessage().Accept(feedbackMessageVisitor);
		}
	}

	/**
	 * Fills the $ placeholders of a feedback message (patient name, stylesheet, disclaimer, weights, units, product name).
	 */
	private String replaceMessagePlaceholders(String message, FeedBackSequenceMessage weightEntryMessage)
	{
		if(message != null)
		{
			// Link preparation runs on every non-null message, even one without placeholders.
			message =  AppLinkController.PrepareURL(message);
		}
		// Placeholder work, including the patient lookup, is skipped unless the text contains a
		// "$".
		if(message != null && stringService.IsContains(message, "$"))
		{
			DiabetesQueryEnricher diabetesQueryEnricher= DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

			// Image references are rewritten to local paths before any text placeholder is
			// replaced.
			message = replaceImagePaths(message);
			PatientLookUpDTO patientLookUpDTO = diabetesQueryEnricher.GetPatient();
			message = stringService.ReplaceAll(message, "$FN", patientLookUpDTO.FirstName);

			FeedbackFilesDAO feedbackFilesDAO = dataAccessObjectFactory.getFeedbackFilesDAO();
			message = stringService.ReplaceAll(message, "$css", feedbackFilesDAO.GetAbsoluteFeedbackCSSPath());

			// A null disclaimer and any unrecognised value both get the pregnancy or non heart
			// failure disclaimer; only "IsRapidGainOrRapidLoss" and "OtherHF" pick the heart
			// failure variants.
			if(weightEntryMessage.getDisclaimerText() == null)
			{
				if(isDiabetesInPregnancy)
				{
					message = stringService.ReplaceAll(message, "$DISCLAIMER", GetString("weight_feedback_disclaimer_dip"));
				}
				else
				{
					message = stringService.ReplaceAll(message, "$DISCLAIMER", GetString("Disclaimer_Weight_Non_HF"));
				}
			}
			else if(stringService.IsEqual(weightEntryMessage.getDisclaimerText(), "IsRapidGainOrRapidLoss"))
			{
				message = stringService.ReplaceAll(message, "$DISCLAIMER", GetString("Disclaimer_Weight_Rapid_Gain_Rapid_Loss"));
			}
			else if(stringService.IsEqual(weightEntryMessage.getDisclaimerText(), "OtherHF"))
			{
				message = stringService.ReplaceAll(message, "$DISCLAIMER", GetString("Disclaimer_Weight_NO_Rapid_Gain_Rapid_Loss"));
			}

            else
			{
				if(isDiabetesInPregnancy)
				{
					message = stringService.ReplaceAll(message, "$DISCLAIMER", GetString("weight_feedback_disclaimer_dip"));
				}
				else
				{
					message = stringService.ReplaceAll(message, "$DISCLAIMER", GetString("Disclaimer_Weight_Non_HF"));
				}
			}
			// Without a weight on the entry, none of the weight, unit or product placeholders are
			// replaced.
			if(currentElogEntry.GetWeight() != null)
			{
				if(weightGoal != null)
				{
					// Positive means above goal: a weight of 180 against a target of 165 gives 15,
					// formatted in the user's unit.
					double weightDifference = currentElogEntry.GetWeight().GetWeight() - weightGoal.GetTargetWeight();
					message = stringService.ReplaceAll(message, "$WEIGHTTOGOAL", AppSupportResource.GetWeight(weightDifference));
					// Both the upper and lower case forms of each goal placeholder are filled.
					message = stringService.ReplaceAll(message, stringService.GetLowerCaseOfString("$WEIGHTTOGOAL"), AppSupportResource.GetWeight(weightDifference));
					message = stringService.ReplaceAll(message, "$WEIGHTGOAL", AppSupportResource.GetWeight(weightGoal.GetTargetWeight()));
					message = stringService.ReplaceAll(message, stringService.GetLowerCaseOfString("$WEIGHTGOAL"), AppSupportResource.GetWeight(weightGoal.GetTargetWeight()));
					message = stringService.ReplaceAll(message, "$SW", AppSupportResource.GetWeight(weightGoal.GetStartWeight()));
				}

				if(isDiabetesInPregnancy)
				{
					// The range is looked up from the patient id and the pre-pregnancy BMI on the
					// patient record.
					PrePregnancyWeightRange prePregnancyWeightRange = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetPrePregnancyWeightRangeDataReader().GetPrePregnancyWeightRange(currentElogEntry.GetWeight().GetPatientId(), patientLookUpDTO.PregnancyDetails.PrePregnancyBMI);
					Weight previousWeightOfLastObservation = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightElogDataReader().GetPreviousWeightWithLatestObservationDateTime(currentElogEntry.GetWeight().GetPatientId());
					IDateTime previousWeightDateTime;
					double previousWeight;
					message = stringService.ReplaceAll(message, "$WEIGHTUOM", AppSupportResource.GetWeightUnit());

					message = stringService.ReplaceAll(message, "$GAINRANGE",  AppSupportResource.GetPrePregnancyWeightRange(prePregnancyWeightRange));
					// If there is no earlier weight, the pregnancy record supplies the date and
					// the pre-pregnancy weight in pounds as the previous reading.
					if (!(previousWeightOfLastObservation == null))
					{
						previousWeightDateTime =  previousWeightOfLastObservation.GetObservationDateTime();
						previousWeight = previousWeightOfLastObservation.GetWeight();
					}
					else
					{	
						previousWeightDateTime =  mMobilePlatformFactory.CreateDateTime(patientLookUpDTO.PregnancyDetails.CreatedDateTime);
						previousWeight =  patientLookUpDTO.PregnancyDetails.PrePregnancyWeightInLbs;
					}
					// format last rec date as needed
					String prevWeightDate= PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType().FormatDateTimeToString(previousWeightDateTime, "MMM dd","UTC", 0);
					message = stringService.ReplaceAll(message, "$LASTWEIGHT", AppSupportResource.GetWeight(previousWeight));
					message = stringService.ReplaceAll(message, "$DATE_OF_PREVIOUS_WEIGHT", prevWeightDate);
				}
				// These unit and specific placeholders must be replaced before the bare $weight
				// and $WEIGHT below, which are prefixes of them; reversing the order would turn
				// "$WEIGHTGOAL" into a number followed by "GOAL".
				message = stringService.ReplaceAll(message, "$WEIGHTUOM", AppSupportResource.GetWeightUnit());
				message = stringService.ReplaceAll(message, stringService.GetLowerCaseOfString("$WEIGHTUOM"), AppSupportResource.GetWeightUnit());
				message = stringService.ReplaceAll(message, "$weightUOM", AppSupportResource.GetWeightUnit());
				message = stringService.ReplaceAll(message, "$weight", AppSupportResource.GetWeight(currentElogEntry.GetWeight().GetWeight()));
				message = stringService.ReplaceAll(message, "$WEIGHT", AppSupportResource.GetWeight(currentElogEntry.GetWeight().GetWeight()));

				message = stringService.ReplaceAll(message, "$PRODUCT", GetString("global_label_APPLICATION_NAME"));
			}
		}
		return message;
	}

	/**
	 * Builds the dialog buttons: only Close, or Continue with an optional Back.
	 */
	private IStringList createMessageButtons(boolean isBackButtonApplicable, boolean isCloseButtonApplicable)
	{

		// Close excludes every other button; otherwise Continue comes first and Back, when
		// allowed, second.
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		if(isCloseButtonApplicable)
		{
			buttons.AddItem(mResourceProvider.GetString("LBL_CLOSE"));
		}
		else
		{
			buttons.AddItem(mResourceProvider.GetString("LBL_CONTINUE"));
			if(isBackButtonApplicable)
			{
				buttons.AddItem(mResourceProvider.GetString("LBL_BACK"));
			}
		}
		return buttons;
	}

	/**
	 * AddElogEntryToDB
	 *
	 */
	public void AddElogEntryToDB()
	{
		// Both entries go to the weight query enricher, which does the local write; notification
		// 575 is then posted with no parameters.
		WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher().AddWeightElogEntryToDB(currentElogEntry,originalElogEntry);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(575, null);
	}

	/**
	 * SendElogEntryToServer
	 *
	 */
	public void SendElogEntryToServer()
	{
		WeightElogEntry weightElogEntry = null;
		try
		{
			// Only the delta with its updated status is sent; a null result means there is nothing
			// to queue.
			weightElogEntry = WeightElogEntryService.GetDeltaWeightElogEntryWithUpdatedStatusForEntry(currentElogEntry);
			if(weightElogEntry != null)
			{
				((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).SendWeightElogEntryToServer(weightElogEntry);
			}
		}
		catch (DomainException e)
		{
		}
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	//** Setters and Getters **//

	public void SetFeedbackMessageVisitor(IFeedBackMessageVisitor feedbackMessageVisitor)
	{
		this.feedbackMessageVisitor = feedbackMessageVisitor;
	}


	public void SetWeightGoal(WeightGoal weightGoal)
	{
		// Null is allowed and makes the goal placeholders stay unfilled.
		this.weightGoal = weightGoal;
	}

	public void SetCurrentElogEntry(WeightElogEntry currentEntry)
	{
		this.currentElogEntry = currentEntry;
	}

	public void SetOriginalElogEntry(WeightElogEntry originalEntry)
	{
		this.originalElogEntry = originalEntry;
	}


	private boolean isGoalAtRiskOfDiabetesAndHypertension()
	{
		// True only when a goal is set, its type is 2 and the disease type is at risk of diabetes
		// and high blood pressure.
		if (weightGoal  != null && weightGoal.GetGoalType() == 2 && AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
		{
			return true;
		}

		return false;

	}

	/**
	 * Loads the stored message for the key and marks it viewed; a new DTO holding only the key if none is stored.
	 */
	private WeightFeedbackMessageResponseUnitDTO loadFeedbackMessageResponse(String messageId)
	{
		WeightFeedbackMessageResponseUnitDAO weightFeedbackMessageResponseUnitDAO = dataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO();
		// Keys are stored lowercased and trimmed, so " Key " and "key" reach the same record.
		String lowerCase = stringService.GetLowerCaseOfString(messageId);
		String trim = stringService.TrimString(lowerCase);
		WeightFeedbackMessageResponseUnitDTO responseMessage = weightFeedbackMessageResponseUnitDAO.GetRecord(trim);
		if (responseMessage != null)
		{
			// Every load marks the record viewed and overwrites the viewed time with now, so
			// showing a message again refreshes that time.
			responseMessage.IsViewed = 1;
			IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
			responseMessage.ViewedDateTime = dateTime.GetTimeInMilliseconds();
			weightFeedbackMessageResponseUnitDAO.UpdateRecord(responseMessage);
		}
		else
		{
			// The new DTO is not saved; it only carries the normalised key back to the caller.
			responseMessage = new WeightFeedbackMessageResponseUnitDTO();
			responseMessage.MessageKey = trim;
		}
		return responseMessage;
	}

	/**
	 * Points the $image reference in the message at the local image file and marks that image viewed.
	 */
	private String replaceImagePaths(String messageText)
	{
			// Only the first $image reference in the text is handled.
			if(messageText != null && stringService.IsContains(messageText, mResourceProvider.GetString("$image")))
			{
				IMutableString messageToReplaceImageContentPath = mMobilePlatformFactory.CreateMutableString();

				int charPosition = stringService.IndexOf(messageText, mResourceProvider.GetString("$image"));
				// Takes the text from the marker up to the end of "</html>", then cuts at the
				// first double quote; for src="$image/abc123" this leaves "$image/abc123".
				String imageURL = stringService.SubString(messageText, charPosition, stringService.IndexOf(messageText, "</html>")+stringService.GetStringLength("</html>"));

				int imageEndingPos = stringService.IndexOf(imageURL, "\"");

				imageURL = stringService.SubString(imageURL, 0, imageEndingPos);

				// With that example the id is "abc123", the key "images/abc123" and the file name,
				// the last path segment, "abc123".
				String imageId = stringService.SubString(imageURL, stringService.IndexOf(imageURL, "$image/") + stringService.GetStringLength("$image/"), stringService.GetStringLength(imageURL));
				String urlKey = "images/" + imageId;
				IStringList url = stringService.SplitString(imageURL, "/");
				String fileName = "";
				if(url != null && url.Count() > 0)
				{
					fileName = url.GetItem(url.Count()-1);
				}
				FeedbackFilesDAO feedbackFilesDAO = dataAccessObjectFactory.getFeedbackFilesDAO();
				IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
				mutableString.AppendString(fileName).AppendString(".jpg");
				// The reference is swapped for the local path built from the key and the file name
				// with ".jpg" appended.
				messageText = StringResource.replaceFirst(messageText,imageURL,feedbackFilesDAO.GetAbsoluteImagePath(urlKey,mutableString.ReturnString()));
				// The image record is marked viewed under the same key used for the path; the
				// returned DTO is not used.
				loadFeedbackImageResponse(urlKey);
				messageToReplaceImageContentPath.SetMutableString(messageText);
				return messageToReplaceImageContentPath.ReturnString();
			}
			return messageText;
	}

	/**
	 * Marks the stored image downloaded and viewed.
	 */
	private WeightFeedbackImageResponseUnitDTO loadFeedbackImageResponse(String imageKey)
	{
		// Fetched again from the locator rather than taken from the field.
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		WeightFeedbackImageResponseUnitDAO weightFeedbackImageResponseUnitDAO = dataAccessObjectFactory.getWeightFeedbackImageResponseUnitDAO();
		WeightFeedbackImageResponseUnitDTO responseUnitDTO = weightFeedbackImageResponseUnitDAO.GetRecord(imageKey);
		// No record means nothing is created or updated and null is returned.
		if (responseUnitDTO != null)
		{
			responseUnitDTO.IsDownloaded = 1;
			responseUnitDTO.IsViewed = 1;
			weightFeedbackImageResponseUnitDAO.UpdateRecord(responseUnitDTO);
		}
		return responseUnitDTO;
	}
}
