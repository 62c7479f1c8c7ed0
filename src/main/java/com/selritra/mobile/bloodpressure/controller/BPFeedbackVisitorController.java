/*
 * Lets a blood-pressure feedback flow run against one e-log entry, build the dialog content for
 * each feedback sequence message, and save the entry. Callers set the current entry, the original
 * entry and a visitor first. CallFeedbackFlow then builds a BloodPressureFeedback from the entry's
 * reading and lets the algorithm's first message accept that visitor.
 * CreateSequenceMessageDialogAttributes reads the stored message, adds a disclaimer, fills the $
 * placeholders and swaps an $image reference for a local file path. OnSaveEntryEvent queues the
 * entry for the server, writes it locally, posts notifications and passes the next chained message
 * to the same visitor. OnDestroy clears the three references.
 */
package com.selritra.mobile.bloodpressure.controller;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.feedback.BloodPressureFeedback;
import com.selritra.domain.bloodpressure.elog.service.BPElogEntryService;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AppLinkController;
import com.selritra.mobile.diabetes.controllers.RegexReplacementController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.BPFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.BPFeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.FeedbackFilesDAO;

public class BPFeedbackVisitorController extends Presenter {
	public static final String TAG = "BPFeedbackVisitorController";

	/**
	 * Every feedback message in the flow is handed to this visitor. While it is null,
	 * CallFeedbackFlow returns without doing anything.
	 */
	private IFeedBackMessageVisitor feedbackMessageVisitor;

	/**
	 * Entry being recorded. Its reading feeds the feedback algorithm and the $BP and $HR
	 * placeholders, and it is the entry that gets sent and saved, so it must be set before any of
	 * these run.
	 */
	private BPElogEntry currentElogEntry;
	/**
	 * Passed together with the current entry to AddBPElogEntryToDB. This class never reads it in
	 * any other place.
	 */
	private BPElogEntry originalElogEntry;

	private DataAccessObjectFactory dataAccessObjectFactory;
	private IStringService stringService;
	/**
	 * Worked out once in OnCreate. When true, $DISCLAIMER is filled in and the standard BP
	 * disclaimer is not appended before </body>.
	 */
	private boolean isDipOrCombination;

	/**
	 * The constructor calls OnCreate itself, so the DAO factory, the string service and the
	 * disease flag are ready as soon as the object exists.
	 */
	public BPFeedbackVisitorController() {
		super(null);
		OnCreate();
	}

	@Override
	public void OnCreate() {
		// super.OnCreate() runs before mMobilePlatformFactory is used on the lines below.
		super.OnCreate();
		dataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		stringService = mMobilePlatformFactory.CreateStringService();
		isDipOrCombination = AppSupportResource
				.IsDiseaseDIPOrCombination()
				|| AppSupportResource.IsDiseaseDIP_IPOrCombination();
	}

	/**
	 * Looks up the image record by its relative key, sets IsDownloaded and IsViewed to 1 and
	 * writes the record back. If no record exists, nothing is written and null is returned.
	 */
	private BPFeedbackImageResponseUnitDTO loadImageResponse(String imgUrl) {
		BPFeedbackImageResponseUnitDAO feedbackResponseDAO = dataAccessObjectFactory
				.getBPFeedbackImageResponseUnitDAO();
		BPFeedbackImageResponseUnitDTO imageDTO = feedbackResponseDAO
				.GetRecord(imgUrl);
		if (imageDTO != null) {
			imageDTO.IsDownloaded = 1;
			imageDTO.IsViewed = 1;
			feedbackResponseDAO.UpdateRecord(imageDTO);
		}
		return imageDTO;
	}

	/**
	 * The key is lower-cased and then trimmed before lookup, so " MSG_A " finds "msg_a". A found
	 * record is marked viewed with the current time in milliseconds and saved. A missing record
	 * gives a new unsaved DTO holding only MessageKey, so its content text and meta info stay
	 * unset.
	 */
	private BPFeedbackMessageResponseUnitDTO loadMessageResponse(
			String messageDescIt) {
		BPFeedbackMessageResponseUnitDAO messageResponseDAO = dataAccessObjectFactory
				.getBPFeedbackMessageResponseUnitDAO();
		String id_lower = stringService.GetLowerCaseOfString(messageDescIt);
		id_lower = stringService.TrimString(id_lower);
		BPFeedbackMessageResponseUnitDTO messageDTO = messageResponseDAO
				.GetRecord(id_lower);

		if (messageDTO != null) {
			messageDTO.IsViewed = 1;
			messageDTO.ViewedDateTime = mMobilePlatformFactory
					.CreateDateTime().GetTimeInMilliseconds();
			messageResponseDAO.UpdateRecord(messageDTO);
		} else {
			messageDTO = new BPFeedbackMessageResponseUnitDTO();
			messageDTO.MessageKey = id_lower;
		}

		return messageDTO;
	}

	/**
	 * On non-null text, links are always prepared first. Text with no "$" returns at that point.
	 * Otherwise the steps run in order: regex update, image localisation, then token replacement.
	 * For example, a reading of 128 over 84 with a heart rate of 72 turns "$BP" into "128/84" and
	 * "$HR" into "72".
	 */
	private String fillMessagePlaceholders(String formattedMessage1) {
		if (formattedMessage1 != null) {
			formattedMessage1 = AppLinkController.PrepareURL(formattedMessage1);
		}

		if (formattedMessage1 == null	|| false == stringService.IsContains(formattedMessage1, "$")) {
			return formattedMessage1;
		}

		String finalstring = RegexReplacementController.GetUpdatedString(
																  formattedMessage1);
		
		DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
																.GetDiabetesQueryEnricherFactory()
																.GetDiabetesQueryEnricher();
		
		finalstring = localizeImagePaths(finalstring);// resolves $image/ references to local image paths
		
		PatientLookUpDTO patientDTO = diabetesQueryEnricher.GetPatient();
		

		// A fresh mutable string is used so the "systolic/diastolic" text starts out empty.
		IMutableString sb = mMobilePlatformFactory
				.CreateMutableString();
		
		
		finalstring = stringService
				.ReplaceAll(
						finalstring,
						"$BP",
						sb.AppendInt(
								currentElogEntry.GetBloodPressure()
										.GetSystolic()).AppendString("/")
								.AppendInt(
										currentElogEntry
												.GetBloodPressure()
												.GetDiastolic())
								.ReturnString());

		finalstring = stringService.ReplaceAll(finalstring, "$FN",
				patientDTO.FirstName);
		finalstring = stringService.ReplaceAll(finalstring,
											   "$curriculum_name",
											   GetString("CURRICULUM_TITLE"));

		finalstring = stringService
				.ReplaceAll(
						finalstring,
						"$HR",
						stringService
								.GetStringValueOfInt(currentElogEntry
										.GetBloodPressure().GetHeartRate()));

		FeedbackFilesDAO feedbackHTMLDAO = dataAccessObjectFactory
				.getFeedbackFilesDAO();

		finalstring = stringService.ReplaceAll(finalstring, "$css",
				feedbackHTMLDAO.GetAbsoluteFeedbackCSSPath());

		// Outside DIP this token is left in the text as it is.
		if (isDipOrCombination) {
			finalstring = stringService.ReplaceAll(finalstring,
					"$DISCLAIMER",
					GetString("BP_ENTRY_RESPONSE_MESSAGE_LBL"));
		}

		return finalstring;
	}

	/**
	 * The steps run in a fixed order: queue for the server, write locally (which posts
	 * notification 407), post notification 136 with the list "24","14", and then hand the next
	 * chained message to the visitor. A null message still saves and notifies; only the hand-off
	 * is skipped.
	 */
	public void OnSaveEntryEvent(SaveEntryMessage saveEntryMsg) {
		SendElogEntryToServer();
		AddElogEntryToDB();

		IStringList objList = mMobilePlatformFactory.CreateStringList();

		// This local variable hides the field and uses a new service instance.
		IStringService stringService = mMobilePlatformFactory
				.CreateStringService();

		objList.AddItem(stringService.GetStringValueOfInt(24));
		objList.AddItem(stringService.GetStringValueOfInt(14));

		mMobilePlatformFactory.GetNotificationCenter().PostNotification(
				136,
				objList);

		if (saveEntryMsg != null) {
			saveEntryMsg.GetNextMessage().Accept(feedbackMessageVisitor);
		}
	}

	/**
	 * Sends only the delta entry that the service returns. A null result means nothing is queued.
	 * A DomainException is caught and ends the send with no report. The notes analytics event
	 * fires only when that delta has at least one note.
	 */
	public void SendElogEntryToServer() {
		try {

			BPElogEntry elogEntry = BPElogEntryService
					.GetDeltaBPElogEntryWithUpdatedStatusForEntry(currentElogEntry);

			if (elogEntry != null) {

				if (elogEntry.GetNotesCount() > 0) {
					AnalyticsUtil.logRecordBPNotes();
				}
				IDiabetesNetRequestQueuer qr = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
						.GetNetworkTaskHandler().GetNetRequestQueuer();
				qr.SendBPElogEntryToServer(elogEntry);
			}

		} catch (DomainException e) {
		}
	}

	/**
	 * Both the edited entry and its original are passed to the writer. Notification 407 is posted
	 * afterwards with no payload.
	 */
	public void AddElogEntryToDB() {
		BPQueuryEnricherFactoryLocator
				.GetBPQueryEnricherFactory().GetBPQueryEnricher()
				.AddBPElogEntryToDB(currentElogEntry, originalElogEntry);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(
				407, null);

	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();
		// Once these are cleared, CallFeedbackFlow returns at once until the setters are called
		// again.
		this.feedbackMessageVisitor = null;
		this.currentElogEntry = null;
		this.originalElogEntry = null;
	}

	public void CallFeedbackFlow() {
		if (currentElogEntry == null) {
			return;
		} else if (this.feedbackMessageVisitor == null) {
			return;
		}

		// The flag is true when the premix and type-one check passes or when feature 1116 is off.
		// It is false only when the check fails and the feature is on.
		boolean isPremixInsulinAdded = false;

		if ((AppSupportResource.IsPremixInsulinAddedAndTypeOneUser())
				|| !AppSupportResource.isFeatureEnabled(1116)) {
			isPremixInsulinAdded = true;
		}

		BloodPressureFeedback bpFeedback = new BloodPressureFeedback(
				currentElogEntry.GetBloodPressure(), isPremixInsulinAdded);

		// A DomainObjectNotFoundException while choosing or creating the message ends the flow
		// with no feedback shown.
		try {
			bpFeedback.GetAlgorithm().CreateMessage().Accept(feedbackMessageVisitor);
		} catch (DomainObjectNotFoundException e) {
			return;
		}

	}

	/**
	 * The title comes from the message's meta info and stays "" when there is none. The body is
	 * the stored content text.
	 */
	public IDialogAttributes CreateSequenceMessageDialogAttributes(
			FeedBackSequenceMessage fbSequenceMessage) {
		// get title and content from fbSequenceMessage with ID
		String title = "";
		String messageDescription = "";
		BPFeedbackMessageResponseUnitDTO messageDTO = this
				.loadMessageResponse(fbSequenceMessage
						.getMessageDescriptionId());
		BPFeedbackMessageMetaInfoResponseUnitDTO messageMetaInfoDTO = messageDTO.BPMessageContentInfo;
		if (messageMetaInfoDTO != null) {
			title = messageMetaInfoDTO.Title;
		}
		messageDescription = messageDTO.MessageContentText;
		int appType = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType();
		// Unless the app type is 5 or the disease is heart failure, the standard label goes in
		// front of </body>, but only outside DIP, where $DISCLAIMER carries it instead. App type 5
		// or heart failure always gets the HF label. Text with no </body> is left unchanged.
		if (appType != 5
				&& !AppSupportResource.IsDiseaseHeartFailureOrCombination()) {
			if (!isDipOrCombination) {
				messageDescription = stringService.ReplaceAll(
						messageDescription,
						"</body>",
						"<BR><p><i>"
								+ GetString("BP_ENTRY_RESPONSE_MESSAGE_LBL")
								+ "</i></p><BR></body>");
			}
		} else {
			messageDescription = stringService
					.ReplaceAll(
							messageDescription,
							"</body>",
							"<BR><p><i>"
									+ GetString("BP_HFSTAR_ENTRY_RESPONSE_MESSAGE_LBL")
									+ "</i></p><BR></body>");
		}

		// Placeholders are filled after the label is inserted, so the whole final HTML goes
		// through the same substitution.
		messageDescription = this.fillMessagePlaceholders(messageDescription);

		IStringList buttonList = createButtonList(
				fbSequenceMessage.getIsBackButtonApplicable(),
				fbSequenceMessage.getIsCloseButtonApplicable());

		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, messageDescription, buttonList);

		return dialogAttributes;

	}

	/**
	 * When closing applies, the list holds only "Close" and the back flag is ignored. Otherwise it
	 * holds "Continue", then "Back" when the back flag is set. For example, (true, false) gives
	 * [Continue, Back].
	 */
	private IStringList createButtonList(boolean backActionInDialog,
			boolean closeButtonApplicable) {
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		if (closeButtonApplicable) {
			buttonList.AddItem(mResourceProvider
					.GetString("LBL_CLOSE"));
		} else {
			buttonList.AddItem(mResourceProvider
					.GetString("LBL_CONTINUE"));
			if (backActionInDialog) {
				buttonList.AddItem(mResourceProvider
						.GetString("LBL_BACK"));
			}
		}

		return buttonList;
	}

	/**
	 * Handles only the first $image reference. The marker searched for comes from the resource
	 * provider, but key parsing uses the literal "$image/". Trace: a src of "$image/100/15_1_1"
	 * gives the key "images/100/15_1_1" and the file name "15_1_1.jpg". The DAO turns these into
	 * an absolute path, and replaceFirst puts that path in place of the reference.
	 */
	private String localizeImagePaths(String html) {
		if (html != null
				&& stringService.IsContains(html,
						mResourceProvider.GetString("$image"))) {
			IMutableString sb = mMobilePlatformFactory.CreateMutableString();

			int indexOfHyperlink = stringService.IndexOf(html,
					mResourceProvider.GetString("$image"));

			String StrToFind = "</html>";
			// The end index is placed just past "</html>", so the slice runs from the marker to
			// the end of the document.
			int indexOf$image_closingHTML = stringService.IndexOf(html,
					StrToFind)
					+ stringService.GetStringLength(StrToFind);

			String striamgeString = stringService.SubString(html,
					indexOfHyperlink, indexOf$image_closingHTML);

			// The first double quote after the marker ends the attribute value that holds the
			// reference.
			int j = stringService.IndexOf(striamgeString, "\"");

			String imgULRSuffixInHTML = stringService.SubString(striamgeString,
					0, j);// gives => $image/100/15_1_1
			int start_user_ID_KeyWord_index = stringService.IndexOf(
					imgULRSuffixInHTML, "$image/")
					+ stringService.GetStringLength("$image/");
			String imgKey = stringService
					.SubString(
							imgULRSuffixInHTML,
							start_user_ID_KeyWord_index,
							stringService
									.GetStringLength(imgULRSuffixInHTML));
			imgKey = "images/" + imgKey;

			IStringList parts1 = stringService.SplitString(imgULRSuffixInHTML,
					"/");

			String lastImagePartName = "";
			// If the split yields nothing, the name stays "" and the file name becomes ".jpg".
			if (parts1 != null && parts1.Count() > 0) {
				lastImagePartName = parts1.GetItem(parts1.Count() - 1);
			}
			FeedbackFilesDAO feedbackHTMLDAO = dataAccessObjectFactory
					.getFeedbackFilesDAO();
			IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
			mutableString.AppendString(lastImagePartName).AppendString(".jpg");
			String newImgURL = feedbackHTMLDAO.GetAbsoluteImagePath(imgKey,
					mutableString.ReturnString());
			
			// marks the image record, looked up by its relative key, as downloaded and viewed
			this.loadImageResponse(imgKey);

			
			html = StringResource.replaceFirst(html,
					imgULRSuffixInHTML, newImgURL);

			// sb only wraps the updated html, so the returned text is html itself.
			sb.SetMutableString(html);
			
			

			return sb.ReturnString();
		} else {
			return html;
		}

	}

	public IFeedBackMessageVisitor GetFeedbackMessageVisitor() {
		return feedbackMessageVisitor;
	}

	public void SetFeedbackMessageVisitor(
			IFeedBackMessageVisitor feedbackMessageVisitor) {
		this.feedbackMessageVisitor = feedbackMessageVisitor;
	}

	/**
	 * Must be called before CallFeedbackFlow, CreateSequenceMessageDialogAttributes or
	 * OnSaveEntryEvent, since all of them read this entry.
	 */
	public void SetCurrentElogEntry(BPElogEntry elogEntry) {
		this.currentElogEntry = elogEntry;
	}

	public void SetOriginalElogEntry(BPElogEntry originalElogEntry) {
		this.originalElogEntry = originalElogEntry;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}
}
