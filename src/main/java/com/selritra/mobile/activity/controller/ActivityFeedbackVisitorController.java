/*
 * Builds exercise feedback messages for a log entry and turns them into dialog content. A caller
 * sets the visitor and the current and previous entries, then CallFeedbackFlow creates a message
 * from ActivityFeedback and hands it to the visitor. LoadActivityMessageDialogAttributes turns a
 * sequence message into a title, body and buttons. It fills placeholders from the current
 * exercise, the patient and the stored feedback files, and marks message and image records as
 * viewed. OnCreate supplies the DAO factory and the string service that the helpers share.
 * OnDestroy clears the visitor and both exercises.
 */
package com.selritra.mobile.activity.controller;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.activity.feedback.ActivityFeedback;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AppLinkController;
import com.selritra.mobile.diabetes.controllers.RegexReplacementController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.ActivityFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.ActivityFeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.FeedbackFilesDAO;

public class ActivityFeedbackVisitorController extends Presenter
{
	public static final String TAG = "ActivityFeedbackVisitorController";
	private IFeedBackMessageVisitor feedbackMessageVisitor;
	private DataAccessObjectFactory dataAccessObjectFactory;
	private IStringService stringService;
	private Exercise currentExercise;

	/**
	 * Stays null until SetPreviousElogEntry receives a non-null entry, and is passed to
	 * ActivityFeedback as it stands, so feedback may be built with no previous exercise.
	 */
	private Exercise previousExercise = null;

	/**
	 * Passes null to the Presenter constructor and runs OnCreate at once, so the DAO factory and
	 * string service exist before any other method is called.
	 */
	public ActivityFeedbackVisitorController()
	{
		super(null);
		OnCreate();
	}

	/**
	 * Looks up the image record by its relative path. When a record exists, it is flagged
	 * downloaded and viewed and then saved. Returns null when no record matches.
	 */
	private ActivityFeedbackImageResponseUnitDTO loadImageResponse(String imageNumber)
	{
		ActivityFeedbackImageResponseUnitDAO dao = dataAccessObjectFactory.getActivityFeedbackImageResponseUnitDAO();

		ActivityFeedbackImageResponseUnitDTO record = dao.GetRecord(imageNumber);
		if (record != null)
		{
			record.IsDownloaded = 1;
			record.IsViewed = 1;
			dao.UpdateRecord(record);
		}
		return record;

	}

	/**
	 * Lower-cases and trims the key, so " Msg1 " and "msg1" find the same record. A found record
	 * is stamped viewed with the current time in milliseconds and saved. Otherwise a new, unsaved
	 * record carrying only the normalised key is returned, so callers never get null.
	 */
	private ActivityFeedbackMessageResponseUnitDTO loadMessageResponse(String messageKey)
	{
		ActivityFeedbackMessageResponseUnitDAO dao = dataAccessObjectFactory
				.getActivityFeedbackMessageResponseUnitDAO();
		String lowerCaseKey = stringService.GetLowerCaseOfString(messageKey);
		String trimmedKey = stringService.TrimString(lowerCaseKey);
		ActivityFeedbackMessageResponseUnitDTO record = dao.GetRecord(trimmedKey);

		if (record != null)
		{
			record.IsViewed = 1;
			record.ViewedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			dao.UpdateRecord(record);
			return record;
		}
		else
		{
			record = new ActivityFeedbackMessageResponseUnitDTO();
			record.MessageKey = trimmedKey;
			return record;
		}
	}

	/**
	 * Expands links first. Only when the result contains "$" does it run the regex replacements,
	 * the image path swap, and then the $FN, $curriculum_name and $css substitutions in that
	 * order. A null message comes back null.
	 */
	private String replacePlaceholders(String message)
	{
		String finalMessage = message;
		if (message != null)
		{
			finalMessage = AppLinkController.PrepareURL(message);
		}
		if (finalMessage != null && stringService.IsContains(finalMessage, "$"))
		{
			finalMessage = RegexReplacementController.GetUpdatedString(finalMessage);

			DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
			finalMessage = replaceImagePaths(finalMessage);
			PatientLookUpDTO patientDTO = enricher.GetPatient();
			finalMessage = stringService.ReplaceAll(finalMessage, "$FN", patientDTO.FirstName);
			finalMessage = stringService.ReplaceAll(finalMessage, "$curriculum_name", GetString("CURRICULUM_TITLE"));
			FeedbackFilesDAO feedbackDAO = dataAccessObjectFactory.getFeedbackFilesDAO();
			finalMessage = stringService.ReplaceAll(finalMessage, "$css",
					feedbackDAO.GetAbsoluteFeedbackCSSPath());
		}

		return finalMessage;
	}

	/**
	 * The close flag takes precedence: (back true, close true) gives only Close, (true, false)
	 * gives Continue then Back, and (false, false) gives Continue alone.
	 */
	private IStringList createButtonList(boolean isBackButton, boolean isCloseButton)
	{
		IStringList resultList;
		resultList = mMobilePlatformFactory.CreateStringList();

		if (isCloseButton)
		{
			resultList.AddItem(mResourceProvider.GetString("LBL_CLOSE"));
		}
		else
		{
			resultList.AddItem(mResourceProvider.GetString("LBL_CONTINUE"));
			if (isBackButton)
			{
				resultList.AddItem(mResourceProvider.GetString("LBL_BACK"));
			}
		}
		return resultList;
	}

	// Replaces the first "$images/..." source in the HTML with the local absolute image path
	private String replaceImagePaths(String finalMessage)
	{
		String html = finalMessage;
		String imagePath = "";
		if (html != null && stringService.IsContains(html, mResourceProvider.GetString("$image")))
		{
			IMutableString mutableFinalMessage = mMobilePlatformFactory.CreateMutableString();
			// The marker text comes from the resource provider under the key "$image". The slice
			// runs from its first match to the end of the first "</html>", and sourceTag stops at
			// the next double quote.
			int startIndex = stringService.IndexOf(html, mResourceProvider.GetString("$image"));
			String pageContent = stringService.SubString(html, startIndex,
					stringService.IndexOf(html, "</html>") + stringService.GetStringLength("</html>"));
			String sourceTag = stringService.SubString(pageContent, 0, stringService.IndexOf(pageContent, "\""));
			// For example, a source of $images/ex/run gives the relative path images/ex/run, the
			// name run and the file run.jpg. That relative path is also the key passed to
			// loadImageResponse.
			String imagePathWithOutFileName = "images/"
					+ stringService.SubString(sourceTag, stringService.IndexOf(sourceTag, "$images/")
							+ stringService.GetStringLength("$images/"), stringService.GetStringLength(sourceTag));

			IStringList tokens = stringService.SplitString(sourceTag, "/");

			String imageName = "";
			if (tokens != null && tokens.Count() > 0)
			{
				imageName = tokens.GetItem(tokens.Count() - 1);
			}

			FeedbackFilesDAO feedbackFilesDAO = dataAccessObjectFactory.getFeedbackFilesDAO();
			IMutableString mutalableImageName = mMobilePlatformFactory.CreateMutableString();
			mutalableImageName.AppendString(imageName).AppendString(".jpg");
			imagePath = feedbackFilesDAO.GetAbsoluteImagePath(imagePathWithOutFileName,
					mutalableImageName.ReturnString());

			loadImageResponse(imagePathWithOutFileName);

			// Only the first occurrence of sourceTag is replaced, so each call swaps at most one
			// image.
			mutableFinalMessage.SetMutableString(StringResource.replaceFirst(finalMessage, sourceTag, imagePath));

			finalMessage = mutableFinalMessage.ReturnString();

		}
		return finalMessage;
	}

	/**
	 * Does nothing until both an entry and a visitor have been set. Builds ActivityFeedback from
	 * the current and previous exercise, picks the algorithm by the lifestyle setting, and hands
	 * the created message to the visitor through Accept. A DomainObjectNotFoundException ends the
	 * flow with no message dispatched.
	 */
	public void CallFeedbackFlow()
	{
		if (this.currentExercise != null && feedbackMessageVisitor != null)
		{

			// Following flag will be true for premix insulin users with TYPE 1
			// pathway
			boolean isDietPathwayMessage = AppSupportResource.IsPremixInsulinAddedAndTypeOneUser();

			ActivityFeedback feedback = new ActivityFeedback(this.currentExercise, previousExercise,
					isDietPathwayMessage);

			try
			{
				feedback.GetAlgorithm(AppSupportResource.IsLifeStyleEnabled()).CreateMessage()
						.Accept(feedbackMessageVisitor);
			}
			catch (DomainObjectNotFoundException e)
			{

			}
		}
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	public IFeedBackMessageVisitor GetFeedbackMessageVisitor()
	{
		return feedbackMessageVisitor;
	}

	public IDialogAttributes LoadActivityMessageDialogAttributes(FeedBackSequenceMessage feedbackMessage)
	{
		String msgKey = feedbackMessage.getMessageDescriptionId();

		String messageTitle = "";
		String messgaeDescription = "";
		String MessageDialogTextDecoratedMessage = "";
		IStringList buttonList = null;

		// loadMessageResponse never returns null, and it marks a stored record as viewed as a side
		// effect of building this dialog.
		ActivityFeedbackMessageResponseUnitDTO activityResponse = loadMessageResponse(msgKey);
		ActivityFeedbackMessageMetaInfoResponseUnitDTO activityMessageContent = activityResponse.ActivityMessageContentInfo;

		if (activityMessageContent != null)
		{
			messageTitle = activityMessageContent.Title;
		}

		// With no content text, the dialog shows the message key itself as its body and gets a
		// null button list.
		if (activityResponse.MessageContentText == null)
		{
			return mMobilePlatformFactory.CreateDialogAttributes(messageTitle, msgKey, buttonList);

		}
		messgaeDescription = activityResponse.MessageContentText;

		// Exercise placeholders are filled before replacePlaceholders runs. currentExercise must
		// already be set through SetCurrentElogEntry, and the duration becomes text by string
		// concatenation.
		MessageDialogTextDecoratedMessage = stringService.ReplaceAll(messgaeDescription, "$ET",
				currentExercise.GetExerciseTypeLabel());
		MessageDialogTextDecoratedMessage = stringService.ReplaceAll(MessageDialogTextDecoratedMessage, "$EM",
				currentExercise.GetExerciseDuration() + "");
		MessageDialogTextDecoratedMessage = replacePlaceholders(MessageDialogTextDecoratedMessage);

		buttonList = createButtonList(feedbackMessage.getIsBackButtonApplicable(),
				feedbackMessage.getIsCloseButtonApplicable());

		return mMobilePlatformFactory.CreateDialogAttributes(messageTitle, MessageDialogTextDecoratedMessage,
				buttonList);
	}

	@Override
	public void OnCreate()
	{
		// The base OnCreate runs first. Then the DAO factory and string service are fetched, and
		// the private helpers rely on both.
		super.OnCreate();

		dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

		stringService = mMobilePlatformFactory.CreateStringService();
	}

	@Override
	public void OnDestroy()
	{
		// After this, CallFeedbackFlow does nothing until a visitor and a current entry are set
		// again.
		super.OnDestroy();

		feedbackMessageVisitor = null;

		currentExercise = null;

		previousExercise = null;

	}

	/**
	 * Posts the notification first, whether or not a message is given. When one is given, its next
	 * message is passed to the stored visitor. This method uses a local string service, not the
	 * field.
	 */
	public void OnSaveEntryEvent(SaveEntryMessage message)
	{
		IStringList params = mMobilePlatformFactory.CreateStringList();
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		params.AddItem(stringService.GetStringValueOfInt(24));
		params.AddItem(stringService.GetStringValueOfInt(14));

		mMobilePlatformFactory.GetNotificationCenter().PostNotification(136, params);

		if (message != null)
			message.GetNextMessage().Accept(feedbackMessageVisitor);
	}

	/**
	 * Keeps only the exercise from the entry, and entry must not be null.
	 */
	public void SetCurrentElogEntry(DiabetesElogEntry entry)
	{
		this.currentExercise = entry.GetExercise();
	}

	public void SetFeedbackMessageVisitor(IFeedBackMessageVisitor messageVisitor)
	{
		this.feedbackMessageVisitor = messageVisitor;
	}

	/**
	 * A null entry leaves any earlier previous exercise in place rather than clearing it.
	 */
	public void SetPreviousElogEntry(DiabetesElogEntry previousElogEntry)
	{
		if (previousElogEntry != null)
		{
			previousExercise = previousElogEntry.GetExercise();
		}
	}
}
