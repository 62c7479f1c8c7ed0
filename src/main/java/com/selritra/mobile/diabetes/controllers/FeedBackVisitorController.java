/*
 * Runs the feedback dialogs that follow a diabetes log entry and saves that entry.
 * CallFeedbackFlow picks a feedback algorithm for the current entry, builds its message and hands
 * it to the registered visitor. The visitor calls back into the Load...DialogAttributes methods,
 * which turn each message into dialog content. Each loader reads the stored message record by key
 * and marks it viewed. It then expands $-placeholders in the HTML, such as patient name, units,
 * glucose, activity, latest medication names and an embedded image, and builds the button and
 * option labels. OnSaveEntryEvent sends the entry's delta to the server, stores the entry locally,
 * updates an edited child entry and then moves on to the next message. SetCurrentElogEntry and
 * SetFeedBackMessageVisitor must both be called before CallFeedbackFlow does anything.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMultiBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.domain.diabetes.elog.BGRetest;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.feedback.DiabetesAlgorithmFactory;
import com.selritra.domain.diabetes.elog.feedback.DiabetesFeedback;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbRuleMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbTipMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.TimerSequenceMessage;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.framework.exceptions.UndefinedAlgorithmSectionException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes;
import com.selritra.mobile.diabetes.feedback.ICarbTipDialogAttributes;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.feedback.IOptionsDialogAttributes;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DomainToDtoObjectConverter;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.FeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.FeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageOptionsResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.FeedbackFilesDAO;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;

/**
 * Presenter whose fields are shared state across the whole feedback flow: most loaders and the
 * save path read currentElogEntry, and every loader reads patient and the DAO factory set up in
 * OnCreate.
 */
public class FeedBackVisitorController extends Presenter
{

	public static final String TAG = "FeedBackVisitorController";
	/**
	 * Entry the feedback is about; set through SetCurrentElogEntry. Placeholder expansion, the
	 * carb-rule and multi-branch loaders (which read its blood glucose) and all save steps depend
	 * on it.
	 */
	private DiabetesElogEntry currentElogEntry;
	/**
	 * Passed together with currentElogEntry to the enricher's AddElogToDB; it is only assigned
	 * through SetOriginalElogEntry.
	 */
	private DiabetesElogEntry originalElogEntry;
	private ELOGEntryDAO elogEntryDAO;
	private DomainToDtoObjectConverter domainToDtoConverter;
	private DiabetesQueryEnricher queryEnricher;
	private PatientLookUpDTO patient;
	private IStringService stringService;
	private IFormatDataType formatDataType;
	private INotificationCenter notificationCenter;
	private IFeedBackMessageVisitor feedBackVisitor;
	/**
	 * Root message of the most recent CallFeedbackFlow run; each run that finds an algorithm
	 * replaces it.
	 */
	private Message pendingMessage;
	private NonMedEntryReadingTypeList readingTypeList;
	private boolean isProcessed;

	private DataAccessObjectFactory dataAccessObjectFactory;

	/**
	 * Passes no view to Presenter and calls OnCreate at once, so the DAOs, services and patient
	 * are ready as soon as the constructor returns.
	 */
	public FeedBackVisitorController()
	{
		super(null);
		OnCreate();
	}

	/**
	 * Fetches the image record by key, sets its downloaded and viewed flags to 1 and writes it
	 * back. When no record exists it returns null and writes nothing.
	 */
	private FeedbackImageResponseUnitDTO loadFeedbackImage(String imageKey)
	{
		FeedbackImageResponseUnitDAO dao = dataAccessObjectFactory
				.getFeedbackImageResponseUnitDAO();
		FeedbackImageResponseUnitDTO dto = dao.GetRecord(imageKey);
		if (dto != null)
		{
			dto.IsDownloaded = 1;
			dto.IsViewed = 1;
			dao.UpdateRecord(dto);
		}
		return dto;
	}

	/**
	 * Lower-cases and then trims the key before the lookup, so " MSG_A " and "msg_a" find the same
	 * record. A found record is logged to analytics, marked viewed with the current time and
	 * saved. A missing record yields a new, unsaved DTO that holds only the normalized key, so
	 * callers never get null but may see null text and content info.
	 */
	private FeedbackMessageResponseUnitDTO loadFeedbackMessage(String messageKey)
	{
		FeedbackMessageResponseUnitDTO dto = null;
		FeedbackMessageResponseUnitDAO dao = dataAccessObjectFactory
				.getFeedbackMessageResponseUnitDAO();
		String messageKeyLower = stringService.GetLowerCaseOfString(messageKey);
		String messageKeyTriimed = stringService.TrimString(messageKeyLower);
		dto = dao.GetRecord(messageKeyTriimed);
		if (dto != null)
		{
			String trackingId = dto.MessageTrackingId;
			// Analytics is skipped when the record has no tracking id; the viewed flag and
			// timestamp are still written.
			if (trackingId != null)
			{
				AnalyticsUtil.LogBGFeedBackMessageKey(stringService
						.SubString(trackingId, 16));
			}
			dto.IsViewed = 1;
			// ViewedDateTime holds the current time in milliseconds from the platform date-time
			// object.
			dto.ViewedDateTime = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateDateTime()
					.GetTimeInMilliseconds();
			dao.UpdateRecord(dto);
		} else {
			dto = new FeedbackMessageResponseUnitDTO();
			dto.MessageKey = messageKeyTriimed;
		}
		return dto;
	}
	/**
	 * Keeps only prescriptions whose medication class id is 6535, sorts them ascending by start
	 * date and returns the name of the last one, which has the latest start. For example, starts
	 * on day 3 and day 10 give the day-10 prescription's name. Returns "" when none match.
	 */
	private String getLastBasalGlp1MedicationName(IEntityList allPrescription)
	{
		String statement = "";
		IEntityList basalglp1Prescriptions = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateEntityList();
		int count = allPrescription.Count();
		for (int i = 0; i < count; i++)
		{
			// Every item in the list is cast to MedPrescription and must have a medication.
			MedPrescription prescription = (MedPrescription) allPrescription
					.GetItem(i);
			if (prescription.GetMedication().GetMedClassId() == 6535)
			{
				basalglp1Prescriptions.AddItem(prescription);
			}
		}
		sortPrescriptionsByStartDate(basalglp1Prescriptions);
		count = basalglp1Prescriptions.Count();
		if (count > 0)
		{
			MedPrescription medicationPrescription = (MedPrescription) basalglp1Prescriptions.GetItem(count - 1);
			Medication medication = medicationPrescription.GetMedication();
			statement = medication.GetName();
		}
		return statement;
		
		
	}
	/**
	 * Sorts prescriptions into buckets by medication class id, then returns the latest-starting
	 * name from the first non-empty bucket in this order: 2578, 157, 2581 or 5906, 6191, 6535. For
	 * example, with only classes 157 and 6191 present, the newest 157 prescription wins even if a
	 * 6191 one started later. Other class ids are ignored, and the result is "" when no bucket has
	 * entries.
	 */
	private String getLastHroMedicationName(IEntityList allPrescription)
	{
		String statement = "";
		IEntityList injectinsulinPrescriptions = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateEntityList();
		IEntityList premixinsulinPrescriptions = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateEntityList();
		IEntityList basalinsulinPrescriptions = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateEntityList();
		IEntityList oralPrescriptions = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateEntityList();
		IEntityList basalglp1Prescriptions = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateEntityList();

		int count = allPrescription.Count();
		for (int i = 0; i < count; i++)
		{
			MedPrescription prescription = (MedPrescription) allPrescription
					.GetItem(i);
			switch (prescription.GetMedication().GetMedClassId())
			{
			case 2578:
			{
				injectinsulinPrescriptions.AddItem(prescription);
				break;
			}
			case 157:
			{
				premixinsulinPrescriptions.AddItem(prescription);
				break;
			}
			// Both class ids share one bucket, so the two compete only on start date.
			case 2581:
			case 5906:
			{
				basalinsulinPrescriptions.AddItem(prescription);
				break;
			}
			case 6191:
			{
				oralPrescriptions.AddItem(prescription);
				break;
			}
			case 6535:
			{
				basalglp1Prescriptions.AddItem(prescription);
				break;
			}
			default:
			{
				break;
			}
			}
		}
		// Each bucket is sorted ascending so that index count - 1 in the chain below is the latest
		// start within that bucket.
		sortPrescriptionsByStartDate(injectinsulinPrescriptions);
		sortPrescriptionsByStartDate(premixinsulinPrescriptions);
		sortPrescriptionsByStartDate(basalinsulinPrescriptions);
		sortPrescriptionsByStartDate(oralPrescriptions);
		sortPrescriptionsByStartDate(basalglp1Prescriptions);
		// The nested else chain sets the priority: a later bucket is only consulted when every
		// earlier one is empty.
		count = injectinsulinPrescriptions.Count();
		if (count > 0)
		{
			MedPrescription medicationPrescription = (MedPrescription) injectinsulinPrescriptions
					.GetItem(count - 1);
			Medication medication = medicationPrescription.GetMedication();
			statement = medication.GetName();
		}
		else
		{
			count = premixinsulinPrescriptions.Count();
			if (count > 0)
			{
				MedPrescription medicationPrescription = (MedPrescription) premixinsulinPrescriptions
						.GetItem(count - 1);
				Medication medication = medicationPrescription.GetMedication();
				statement = medication.GetName();
			}
			else
			{
				count = basalinsulinPrescriptions.Count();
				if (count > 0)
				{
					MedPrescription medicationPrescription = (MedPrescription) basalinsulinPrescriptions
							.GetItem(count - 1);
					Medication medication = medicationPrescription
							.GetMedication();
					statement = medication.GetName();
				}
				else
				{
					count = oralPrescriptions.Count();
					if (count > 0)
					{
						MedPrescription medicationPrescription = (MedPrescription) oralPrescriptions
								.GetItem(count - 1);
						Medication medication = medicationPrescription
								.GetMedication();
						statement = medication.GetName();
					}
					else
					{
						count = basalglp1Prescriptions.Count();
						if (count > 0)
						{
							MedPrescription medicationPrescription = (MedPrescription) basalglp1Prescriptions
									.GetItem(count - 1);
							Medication medication = medicationPrescription
									.GetMedication();
							statement = medication.GetName();
						}
					}
				}
			}
		}
		return statement;
	}

	/**
	 * Picks prescriptions by the placeholder key: "$SA" keeps medications reporting
	 * IsShortActingMedication, "$LA" keeps long-acting or intermediate ones, and "$FC" keeps
	 * combinational ones. Any other key selects nothing. Returns the name of the selected
	 * prescription with the latest start date, or "" when none is selected. prepareMessageText
	 * substitutes fallback text for an empty "$SA" or "$LA" result.
	 */
	private String getLastMedicationNameForCategory(
			IEntityList allMedPrescriptions, String stringKey)
	{
		int count = allMedPrescriptions.Count();
		IEntityList medPrescriptionsForCatetory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateEntityList();
		for (int i = 0; i < count; i++)
		{
			MedPrescription prescription = (MedPrescription) allMedPrescriptions
					.GetItem(i);
			Medication medication = prescription.GetMedication();
			if(stringService.IsEqual(stringKey, "$SA"))
			{
				if (medication.IsShortActingMedication())
				{
					medPrescriptionsForCatetory.AddItem(prescription);
					continue;
				}
			}
			else if(stringService.IsEqual(stringKey, "$LA"))
			{
				if (medication.IsLongActingMedication()
						|| medication.IsIntermediateMedication())
				{
					medPrescriptionsForCatetory.AddItem(prescription);
					continue;
				}
			}
			else if(stringService.IsEqual(stringKey, "$FC"))
			{
				if (medication.IsCombinationalMedication())
				{
					medPrescriptionsForCatetory.AddItem(prescription);
					continue;
				}
			
			}
		}
		count = medPrescriptionsForCatetory.Count();
		if (count == 0)
		{
			return "";
		}
		else
		{
			// Sorting is done only for a non-empty selection, and the last item after the
			// ascending sort is the newest.
			sortPrescriptionsByStartDate(medPrescriptionsForCatetory);
			MedPrescription medicationPrescription = (MedPrescription) medPrescriptionsForCatetory
					.GetItem(count - 1);
			Medication medication = medicationPrescription.GetMedication();
			return medication.GetName();
		}

	}

	/**
	 * Walks the lookup keys in alphabetical order, so the option order does not depend on the
	 * dictionary's own order. A key that matches an option appends the key to optionKeys and the
	 * option's text to displayOptionValues. A key with no matching option appends the key to
	 * optionKeys and its raw key to displayOptionValues, so the two lists stay index-aligned.
	 * When MessageContentInfo is null, both lists are left untouched.
	 */
	private void fillMessageOptions(
			FeedbackMessageResponseUnitDTO messageResponseUnitDTO,
			IStringWDObjectDictionary feedbackMultiBranchMessageLookup,
			IStringList optionKeys, IStringList displayOptionValues)
	{
		FeedbackMessageMetaInfoResponseUnitDTO responseUnitDTOMeta = messageResponseUnitDTO.MessageContentInfo;
		if (responseUnitDTOMeta != null)
		{
			IWDObjectList optionsList = responseUnitDTOMeta.MessageOptions;
			IStringList allKeys = feedbackMultiBranchMessageLookup.GetKeys();
			allKeys = allKeys.GetAlphabeticallySortedList();
			int size = allKeys.Count();
			for (int index = 0; index < size; index++)
			{
				String key = allKeys.GetItem(index);
				// Options are searched linearly for each lookup key; if two options share a key,
				// the first one in MessageOptions supplies the text.
				int optListSize = optionsList.Count();
				boolean keyFound = false;
				for (int inIndex = 0; inIndex < optListSize; inIndex++)
				{
					FeedbackMessageOptionsResponseUnitDTO option = (FeedbackMessageOptionsResponseUnitDTO) optionsList
							.GetItem(inIndex);
					if (stringService.IsEqual(option.Key, key))
					{
						optionKeys.AddItem(key);
						displayOptionValues.AddItem(option.Value);
						keyFound = true;
						break;
					}
				}
				if (!keyFound)
				{
					optionKeys.AddItem(key);
					displayOptionValues.AddItem(key);
				}
			}
		}
	}

	/**
	 * Posts notification 334 with a dictionary holding the int list 1, 16, 13 under "Rules_List"
	 * and the entry under "Elog_Data". SendElogEntryToServer calls it only for a delta that
	 * carries blood glucose.
	 */
	private void postElogDataNotification(DiabetesElogEntry entry)
	{
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		IStringWDObjectDictionary notifInfo = mobilePlatformFactory
				.CreateStringWDObjectDictionary();
		IIntList listofRules = mobilePlatformFactory.CreateIntList();
		listofRules.AddItem(1);
		listofRules.AddItem(16);
		listofRules.AddItem(13);
		notifInfo.AddItem("Rules_List",
				listofRules);
		notifInfo.AddItem("Elog_Data",
				entry);
		mobilePlatformFactory.GetNotificationCenter().PostNotification(
				334,
				notifInfo);
	}

	/**
	 * Sorts the list in place, ascending by start date in milliseconds. For each position it scans
	 * the later items and swaps whenever the current item starts later, so the smallest remaining
	 * value settles there. Trace for starts [30, 10, 20]: position 0 swaps with 10, giving [10,
	 * 30, 20]. Position 1 swaps 30 with 20, giving [10, 20, 30]. Equal start dates are never
	 * swapped. The cost grows with the square of the list size.
	 */
	private void sortPrescriptionsByStartDate(
			IEntityList unsortedMedPrescriptions)
	{
		int index = 0;
		int count = unsortedMedPrescriptions.Count();
		while (index < count)
		{
			MedPrescription currentPrescription = (MedPrescription) unsortedMedPrescriptions
					.GetItem(index);
			long currentjulianDay = currentPrescription.GetStartDate()
					.GetTimeInMilliseconds();
			int nextIndex = index + 1;
			while (nextIndex < count)
			{
				MedPrescription nextPrescription = (MedPrescription) unsortedMedPrescriptions
						.GetItem(nextIndex);
				long nextjulianDay = nextPrescription.GetStartDate()
						.GetTimeInMilliseconds();
				if (currentjulianDay > nextjulianDay)
				{
					// The two ReplaceItemAtIndex calls exchange the items, after which the new
					// occupant of index is re-read so later comparisons use the smaller value.
					unsortedMedPrescriptions.ReplaceItemAtIndex(
							currentPrescription, nextIndex);
					unsortedMedPrescriptions.ReplaceItemAtIndex(
							nextPrescription, index);
					currentPrescription = (MedPrescription) unsortedMedPrescriptions
							.GetItem(index);
					currentjulianDay = currentPrescription.GetStartDate()
							.GetTimeInMilliseconds();
				}
				nextIndex++;
			}
			index++;
		}
	}

	/**
	 * A close button overrides the rest: the result is just Close, even if back is also
	 * applicable. Otherwise it is Continue, followed by Back when applicable. For example, back
	 * true and close false give [Continue, Back], and both true give [Close].
	 */
	private IStringList buildDialogButtons(boolean isBackApplicable,
			boolean isCloseApplicable)
	{
		IStringList buttons = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringList();

		if (isCloseApplicable)
		{
			buttons.AddItem(GetString("LBL_CLOSE"));
			return buttons;
		}

		buttons.AddItem(GetString("LBL_CONTINUE"));
		if (isBackApplicable)
		{
			buttons.AddItem(GetString("LBL_BACK"));
		}

		return buttons;
	}

	/**
	 * Rewrites only the first embedded image reference. Detection uses the localized
	 * GetString("$image") marker. The source is the text from that marker up to the first double
	 * quote, with the search limited to the end of "</html>". The path is "images/" plus whatever
	 * follows the literal "$image/", and the file name is the last "/" segment plus ".jpg". For
	 * example, a source "$image/feedback/abc" gives the path "images/feedback/abc" and the file
	 * "abc.jpg". The first occurrence of the source is replaced with the absolute path from
	 * FeedbackFilesDAO. Content without the marker, or null content, is returned unchanged.
	 */
	private String replaceEmbeddedImages(String htmlContent)
	{
		String dollarImage = "$image";
		String images = "images/";
		String strippeedImageSource;
		if (htmlContent != null
				&& stringService.IsContains(htmlContent, GetString(dollarImage)))
		{
			IMutableString mutableHtmlContent = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateMutableString();
			int startIndex = stringService.IndexOf(htmlContent, GetString(dollarImage));
			// The end index points just past the closing "</html>" tag, so the substring runs from
			// the image marker to the end of the document.
			int endIndex = stringService.IndexOf(htmlContent, "</html>")
					+ stringService.GetStringLength("</html>");
			String correctHTMLContent = stringService.SubString(htmlContent,
					startIndex, endIndex);
			int quoteIndex = stringService.IndexOf(correctHTMLContent, "\"");
			String imageSrc = stringService.SubString(correctHTMLContent, 0,
					quoteIndex);
			strippeedImageSource = images + stringService.SubString(imageSrc,
					stringService.IndexOf(imageSrc,
							dollarImage + "/")
							+ stringService.GetStringLength(dollarImage + "/"),
					stringService.GetStringLength(imageSrc));
			IStringList splittedImageSource = stringService.SplitString(
					imageSrc, "/");

			String imageKey = "";

			// When splitting yields no segments, the key stays "" and the file name becomes just
			// ".jpg".
			if (splittedImageSource != null
					&& splittedImageSource.Count() > 0)
			{
				imageKey = splittedImageSource.GetItem(splittedImageSource
						.Count() - 1);
			}

			FeedbackFilesDAO feedbackFilesDAO = dataAccessObjectFactory
					.getFeedbackFilesDAO();
			IMutableString imageFileName = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateMutableString();
			imageFileName.AppendString(imageKey).AppendString(
					".jpg");
			String absoluteImagePath = feedbackFilesDAO.GetAbsoluteImagePath(
					strippeedImageSource, imageFileName.ReturnString());
			// Looks up the image record by the stripped path, and only to mark it downloaded and
			// viewed; the returned DTO is discarded.
			loadFeedbackImage(strippeedImageSource);
			
			mutableHtmlContent.SetMutableString(StringResource.replaceFirst(htmlContent, imageSrc,
					absoluteImagePath));
			return mutableHtmlContent.ReturnString();
		}
		return htmlContent;
	}

	/**
	 * Wraps the current entry in a one-item list and posts it as notification 343; AddElogToDB
	 * calls this after storing the entry.
	 */
	private void postCurrentElogEntryNotification()
	{
		IWDObjectList eventList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();
		eventList.AddItem(currentElogEntry);
		MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetNotificationCenter()
				.PostNotification(
						343,
						eventList);
	}

	/**
	 * Returns null for null input, and input without "$" after link preparation is returned with
	 * only the links prepared. Otherwise the steps run in this order: regex replacement, then the
	 * embedded image, then the fixed placeholders, then the glucose span, then medication names.
	 * The medication-token checks test updateString, the text after regex replacement, not the
	 * text being rewritten step by step.
	 */
	private String prepareMessageText(String key)
	{
		String text = key;
		if (text != null)
		{
			text = AppLinkController.PrepareURL(text);
		}
		String dollar = "$";
		if (text != null && stringService.IsContains(text, dollar))
		{
			String updateString = RegexReplacementController
					.GetUpdatedString(text);
			IMutableString updateString2 = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateMutableString();
			updateString2.SetMutableString(updateString);
			updateString2
					.SetMutableString(replaceEmbeddedImages(updateString2
							.ReturnString()));
			// $FN becomes the patient's first name; patient is loaded once in OnCreate and must
			// not be null here.
			String firstName = patient.FirstName;
			updateString2.SetMutableString(stringService.ReplaceAll(
					updateString2.ReturnString(), "$FN", firstName));
			updateString2.SetMutableString(
					stringService.ReplaceAll(updateString2.ReturnString(),
							"$ELOGBGUNIT",
							AppSupportResource.GetBgUnit()));

			// $ELOGBGUNIT and $ELOGBGUOM are both replaced with the same blood glucose unit
			// string.
			updateString2.SetMutableString(
					stringService.ReplaceAll(updateString2.ReturnString(),
							"$ELOGBGUOM",
							AppSupportResource.GetBgUnit()));

			updateString2.SetMutableString(
					stringService.ReplaceAll(updateString2.ReturnString(),
							"$HypoBG",
							AppSupportResource.GetHypoUpperLimitPlusOne()));

			updateString2.SetMutableString(
					stringService.ReplaceAll(updateString2.ReturnString(),
							"$WEIGHTUOM",
							AppSupportResource.GetWeightUnit()));

			// The activity label is looked up only for a non-zero activity type id; with id 0 the
			// GetString("$AT") token stays in the text.
			int activityTypeId = currentElogEntry.GetActivityTypeId();
			if (activityTypeId != 0)
			{
				String displayValue = dataAccessObjectFactory
						.getActivityTypeDAO().GetActivityTypeLabel(
								activityTypeId);
				updateString2.SetMutableString(stringService.ReplaceAll(
						updateString2.ReturnString(), GetString("$AT"),
						displayValue));
			}

			FeedbackFilesDAO feedbackFilesDAO = dataAccessObjectFactory
					.getFeedbackFilesDAO();

			// The GetString("$css") token becomes the absolute path of the feedback stylesheet
			// stored on the device.
			updateString2.SetMutableString(stringService.ReplaceAll(
					updateString2.ReturnString(), GetString("$css"),
					feedbackFilesDAO.GetAbsoluteFeedbackCSSPath()));

			// These six replacements turn msgtemplate1 through msgtemplate6 into plain
			// "msgtemplate", so every variant ends up with the same class name.
			updateString2.SetMutableString(stringService.ReplaceAll(
					updateString2.ReturnString(),
					"msgtemplate1",
					"msgtemplate"));

			updateString2.SetMutableString(stringService.ReplaceAll(
					updateString2.ReturnString(),
					"msgtemplate2",
					"msgtemplate"));

			updateString2.SetMutableString(stringService.ReplaceAll(
					updateString2.ReturnString(),
					"msgtemplate3",
					"msgtemplate"));

			updateString2.SetMutableString(stringService.ReplaceAll(
					updateString2.ReturnString(),
					"msgtemplate4",
					"msgtemplate"));

			updateString2.SetMutableString(stringService.ReplaceAll(
					updateString2.ReturnString(),
					"msgtemplate5",
					"msgtemplate"));

			updateString2.SetMutableString(stringService.ReplaceAll(
					updateString2.ReturnString(),
					"msgtemplate6",
					"msgtemplate"));

			// Wraps the formatted glucose value in a span whose class is "bgsection" plus the
			// section id from FeedbackHelper. For example, section 3 gives <span
			// class="bgsection3">value</span>. With no blood glucose on the entry, the $BG token
			// is left in place.
			if (currentElogEntry.GetBloodGlucose() != null)
			{
				int bgPresentTagId = FeedbackHelper
						.GetBGSectionForBloodGlucose(currentElogEntry
								.GetBloodGlucose().GetBloodGlucose(),
								currentElogEntry.GetActivityTypeId(), 0L,
								currentElogEntry.GetBloodGlucose().GetAfterMealTimeSlot());
				String bgPresentCSSTag = "<span class=\"bgsection"
						+ stringService.GetStringValueOfInt(bgPresentTagId)
						+ "\">";

				bgPresentCSSTag += AppSupportResource.GetBloodGlucose(currentElogEntry
								.GetBloodGlucose().GetBloodGlucose(),
								currentElogEntry.GetBloodGlucose().GetBgCode())
						+ "</span>";

				updateString2.SetMutableString(stringService.ReplaceAll(
						updateString2.ReturnString(), GetString("$BG"),
						bgPresentCSSTag));

			}

			// Prescriptions, both active and on hold, are fetched once and only when at least one
			// medication token is present; all five substitutions share that list.
			if (stringService.IsContains(updateString, "$SA")
					|| stringService.IsContains(updateString, "$LA")
					|| stringService.IsContains(updateString, "$FC")
					|| stringService.IsContains(updateString, "$HRO")
					|| stringService.IsContains(updateString, "$basalGLP1"))
			{
				
					IEntityList allMedPrescriptions = queryEnricher
							.RetrieveAllMedPrescriptionActiveAndOnHold();

					if (stringService.IsContains(updateString,
							"$SA"))
					{
						String medName = getLastMedicationNameForCategory(
								allMedPrescriptions, "$SA");
						// An empty "$SA" or "$LA" result is replaced by resource fallback text,
						// while "$FC", "$HRO" and "$basalGLP1" below substitute the name as is, so
						// an empty result removes the token.
						if (stringService.IsNullOrEmpty(medName))
							medName = GetString("STR_DOLLAR_SA_HARDCODED_TEXT");
						updateString2
								.SetMutableString(stringService.ReplaceAll(
										updateString2.ReturnString(),
										GetString("$SA"), medName));
					}

					if (stringService.IsContains(updateString,
							"$LA"))
					{
						String medName = getLastMedicationNameForCategory(
								allMedPrescriptions, "$LA");
						if (stringService.IsNullOrEmpty(medName))
							medName = GetString("STR_DOLLAR_LA_HARDCODED_TEXT");
						updateString2
								.SetMutableString(stringService.ReplaceAll(
										updateString2.ReturnString(),
										GetString("$LA"), medName));
					}

					if (stringService.IsContains(updateString,
							"$FC"))
					{
						String medName = getLastMedicationNameForCategory(
								allMedPrescriptions, "$FC");
						
						updateString2
								.SetMutableString(stringService.ReplaceAll(
										updateString2.ReturnString(),
										GetString("$FC"), medName));
					}

					if (stringService.IsContains(updateString,
							"$HRO"))
					{
						String medName = getLastHroMedicationName(allMedPrescriptions);
						
						updateString2
								.SetMutableString(stringService.ReplaceAll(
										updateString2.ReturnString(),
										GetString("$HRO"), medName));
					}
					if (stringService.IsContains(updateString,
							"$basalGLP1"))
					{
						String medName = getLastBasalGlp1MedicationName(allMedPrescriptions);
						
						updateString2
								.SetMutableString(stringService.ReplaceAll(
										updateString2.ReturnString(),
										GetString("$basalGLP1"), medName));
					}

			}
			text = updateString2.ReturnString();
		}
		return text;
	}

	/**
	 * Stores the entry through the query enricher along with the original entry, then posts
	 * notification 406 with no payload, then notification 343 carrying the current entry.
	 */
	public void AddElogToDB()
	{

		DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher()
				.AddElogToDB(
						currentElogEntry,
						originalElogEntry);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetNotificationCenter()
				.PostNotification(406, null);
		postCurrentElogEntryNotification();
	}

	/**
	 * Does nothing unless both the current entry and the visitor are set. It builds a
	 * DiabetesFeedback from the entry and two patient flags. Algorithm id 0 means no feedback is
	 * shown. Otherwise the algorithm's message becomes pendingMessage and its Accept dispatches to
	 * the visitor, which drives the dialogs. Any of the three caught exceptions ends the flow with
	 * no message shown.
	 */
	public void CallFeedbackFlow()
	{
		if (currentElogEntry != null && feedBackVisitor != null)
		{

			try
			{
				boolean diseaseTypeCgm = false;
				// The first flag is true when the patient's CGM flag is 1, the application type is
				// 6, or the disease check in AppSupportResource passes.
				if (patient.IsCGMConnected == 1
						|| MobilePlatformFactoryLocator
								.GetMobilePlatformFactory()
								.GetApplicationType() == 6
						|| AppSupportResource
								.IsDiseaseAtRiskOfDiabetesOrCombination())
				{
					diseaseTypeCgm = true;
				}

				boolean patientOnFixedCombination = AppSupportResource
						.IsPremixInsulinAddedAndTypeOneUser();

				DiabetesFeedback aDiabetesFeedback = new DiabetesFeedback(
						currentElogEntry, diseaseTypeCgm,
						patientOnFixedCombination);
				int algoID = aDiabetesFeedback.GetAlgorithmId();
				if (algoID != 0)
				{
					pendingMessage = new DiabetesAlgorithmFactory().GetAlgorithm(algoID, currentElogEntry)
							.CreateMessage();

					pendingMessage.Accept(feedBackVisitor);
				}
			}
			catch (DomainObjectNotFoundException | InvalidDataException | UndefinedAlgorithmSectionException aException)
			{

			}
		}
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	public IFeedBackMessageVisitor GetFeedBackVisitor()
	{
		return feedBackVisitor;
	}

	/**
	 * Returns the Value of the first option whose Key equals optionKey. It falls back to optionKey
	 * itself when there is no content info or no option matches. For example, an unmatched key
	 * "OPT_X_1" comes back unchanged.
	 */
	public String GetFeedbackMessageOptionValue(
			FeedbackMessageResponseUnitDTO messageResponseUnitDTO,
			String optionKey)
	{
		String optionValue = optionKey;
		FeedbackMessageMetaInfoResponseUnitDTO metaData = messageResponseUnitDTO.MessageContentInfo;
		if (metaData != null)
		{
			IWDObjectList optionsList = metaData.MessageOptions;
			for (int index = 0; index < optionsList.Count(); index++)
			{
				FeedbackMessageOptionsResponseUnitDTO responseUnitDTO = (FeedbackMessageOptionsResponseUnitDTO) optionsList
						.GetItem(index);
				if (stringService.IsEqual(responseUnitDTO.Key, optionKey))
				{
					optionValue = responseUnitDTO.Value;
					break;
				}
			}
		}
		return optionValue;
	}

	/**
	 * Builds a two-option dialog: the buttons come from the message's back and close flags, and
	 * the display options are the right option's text followed by the left option's. The title is
	 * "" when the record has no content info.
	 */
	public IOptionsDialogAttributes LoadBranchMessageDialogAttributes(
			FeedBackBranchMessage message)
	{
		String messageId = message.getMessageDescriptionId();
		FeedbackMessageResponseUnitDTO messageResponseUnitDTO = loadFeedbackMessage(messageId);
		String text = messageResponseUnitDTO.MessageContentText;
		FeedbackMessageMetaInfoResponseUnitDTO responseUnitDTO = messageResponseUnitDTO.MessageContentInfo;
		String messageTitle = "";
		if (responseUnitDTO != null)
		{
			messageTitle = responseUnitDTO.Title;
		}

		String promptingMessage = prepareMessageText(text);
		IStringList displayBtnValueList = buildDialogButtons(
				message.getIsBackButtonApplicable(),
				message.getIsCloseButtonApplicable());

		IStringList displayOptionValues = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringList();

		String displayRightOptionValue = GetFeedbackMessageOptionValue(
				messageResponseUnitDTO, message.getMessageRightOptionId());
		String displayLeftOptionValue = GetFeedbackMessageOptionValue(
				messageResponseUnitDTO, message.getMessageLeftOptionId());

		displayOptionValues.AddItem(displayRightOptionValue);
		displayOptionValues.AddItem(displayLeftOptionValue);

		IOptionsDialogAttributes optionsDialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateOptionsDialogAttributes(
						messageTitle, promptingMessage, displayBtnValueList,
						displayOptionValues);

		return optionsDialogAttributes;
	}

	/**
	 * Builds the carb-rule dialog. Option keys come from the message id with "MSG" replaced by
	 * "OPT" plus a suffix. For example, "MSG_CARB" gives "OPT_CARB_2" for the left option, added
	 * first, and "OPT_CARB_1" for the right option, added only when back is applicable. The
	 * current entry must have blood glucose, because the value, the section and the unit all come
	 * from it.
	 */
	public ICarbRuleDialogAttributes LoadCarbRuleMessageDialogAttributes(
			CarbRuleMessage message)
	{
		ICarbRuleDialogAttributes carbRuleAttributes = null;

		// load the carb rule message property
		String countryCode = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false)
				.GetString("Flag_SELECTED_COUNTRY_CODE",
						"US");

		String messageId = message.getMessageDescriptionId();
		FeedbackMessageResponseUnitDTO messageResponseUnitDTO = loadFeedbackMessage(messageId);
		String text = messageResponseUnitDTO.MessageContentText;

		FeedbackMessageMetaInfoResponseUnitDTO responseUnitDTO = messageResponseUnitDTO.MessageContentInfo;
		String messageTitle = "";
		if (responseUnitDTO != null)
		{
			messageTitle = responseUnitDTO.Title;
		}

		text = prepareMessageText(text);
		String carbRuleMsg = message.getRuleDescription();
		String carbValue = message.getCarbValue();
		// The carb value from the message is overridden by country: "es" gives "15" and "de" gives
		// "20". Other countries keep the message value unless the "ca" case below applies.
		if (stringService.IsEqual(countryCode,
				"es"))
		{
			carbValue = "15";
		}

		else if (stringService.IsEqual(countryCode,
				"de"))
		{
			carbValue = "20";
		}

		if (stringService.IsContains(carbRuleMsg,
				"$tip_15_15"))
		{
			carbRuleMsg = stringService.ReplaceAll(carbRuleMsg,
					"$tip_15_15",
					GetString("feedback_view_tip_15_15"));
		}

		// For "ca", the $tip_30_15 token gets the 20_15 tip text and the carb value comes from a
		// resource string. Every other country gets the 30_15 tip text.
		if (stringService.IsContains(carbRuleMsg,
				"$tip_30_15"))
		{
			if (stringService.IsEqual(countryCode,
					"ca"))
			{
				carbValue = GetString("feedback_30_15_tip_bg_value_ca");

				carbRuleMsg = stringService.ReplaceAll(carbRuleMsg,
						"$tip_30_15",
						GetString("feedback_view_tip_20_15"));
			}

			else
			{
				carbRuleMsg = stringService.ReplaceAll(carbRuleMsg,
						"$tip_30_15",
						GetString("feedback_view_tip_30_15"));
			}
		}

		String carbRuleDispMsgTitle = GetString("ICarbRuleDialogAttributes_CARB_RULE_MESSAGE");
		String recheckTimeRuleMsgTitle = GetString("ICarbRuleDialogAttributes_RECHECK_CARB_RULE_MESSAGE");
		String recheckTime = message.getRecheckTime();
		String carbUnit = GetString("global_label_CARB_UNIT");
		String recheckTimeUnit = GetString("ICarbRuleDialogAttributes_RECHECK_TIME_UNIT");

		String messageLeftOptionKey = stringService
				.ReplaceAll(messageId, "MSG", "OPT")
				+ "_" + "2";

		IStringList displayOptionValues = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringList();

		String displayLeftOptionValue = GetFeedbackMessageOptionValue(
				messageResponseUnitDTO, messageLeftOptionKey);
		displayOptionValues.AddItem(displayLeftOptionValue);

		if (message.getIsBackButtonApplicable())
		{
			String messageRightOptionKey = stringService
					.ReplaceAll(messageId, "MSG", "OPT")
					+ "_" + "1";
			String displayRightOptionValue = GetFeedbackMessageOptionValue(
					messageResponseUnitDTO, messageRightOptionKey);
			displayOptionValues.AddItem(displayRightOptionValue);
		}

		carbRuleAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.CreateCarbRuleDialogAttributes(messageTitle, text,
						displayOptionValues, carbRuleMsg, carbValue, carbUnit,
						carbRuleDispMsgTitle, recheckTime, recheckTimeUnit,
						recheckTimeRuleMsgTitle);
		// property set for bg value and bgsectionid
		String bloodGlucose = AppSupportResource.GetBloodGlucose(currentElogEntry
				.GetBloodGlucose().GetBloodGlucose(), currentElogEntry
				.GetBloodGlucose().GetBgCode());
		carbRuleAttributes.SetBGValue(bloodGlucose);
		
		BloodGlucose bgObj = currentElogEntry.GetBloodGlucose();

		// The section id here is computed with the blood glucose object's own activity type id and
		// no time offset.
		carbRuleAttributes.SetBGSectionId(FeedbackHelper.GetBGSectionForBloodGlucose(bgObj.GetBloodGlucose(), bgObj.GetActivityTypeId(), 0L, bgObj.GetAfterMealTimeSlot()));
		// The unit label is set only for unit id 1 or 17; any other id leaves it unset.
		if (currentElogEntry.GetBloodGlucose().GetBGUnitId() == 1)
		{carbRuleAttributes.SetBgUnit(GetString("BG_UNIT_MG_PER_DL"));}
		else if (currentElogEntry.GetBloodGlucose().GetBGUnitId() == 17)
		{carbRuleAttributes.SetBgUnit(GetString("BG_UNIT_MMOL_PER_L"));}
		return carbRuleAttributes;
	}

	/**
	 * Builds a carb-tip dialog with a single option, whose key is the message id with "MSG"
	 * replaced by "OPT" plus "_1". The tip image names and titles are passed on from the message
	 * unchanged.
	 */
	public ICarbTipDialogAttributes LoadCarbTipMessageDialogAttributes(
			CarbTipMessage message)
	{
		String messageId = message.getMessageDescriptionId();
		FeedbackMessageResponseUnitDTO messageResponseUnitDTO = loadFeedbackMessage(messageId);
		String text = messageResponseUnitDTO.MessageContentText;

		FeedbackMessageMetaInfoResponseUnitDTO responseUnitDTO = messageResponseUnitDTO.MessageContentInfo;
		String messageTitle = "";
		if (responseUnitDTO != null)
		{
			messageTitle = responseUnitDTO.Title;
		}

		text = prepareMessageText(text);
		IStringList carbTipList = message.getCarbTipImageTitles();
		IStringList carbTipImageList = message.getCarbTipImageNames();
		String messageRightOptionKey = stringService.ReplaceAll(
				messageId, "MSG", "OPT")
				+ "_" + "1";

		IStringList displayOptionValues = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringList();

		String displayRightOptionValue = GetFeedbackMessageOptionValue(
				messageResponseUnitDTO, messageRightOptionKey);
		displayOptionValues.AddItem(displayRightOptionValue);

		String tipTitle = message.getTipsDescription();
		ICarbTipDialogAttributes optionsDialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateCarbTipDialogAttributes(
						messageTitle, text, displayOptionValues, tipTitle,
						carbTipImageList, carbTipList);

		return optionsDialogAttributes;
	}

	/**
	 * When the prepared text is null, as for a missing record, the message id is shown instead.
	 * Options are filled from the message's lookup by fillMessageOptions, and the display labels
	 * and keys are passed as the third and fourth arguments. The current entry must have blood
	 * glucose for the value set at the end.
	 */
	public IOptionsDialogAttributes LoadMultiBranchMessageDialogAttributes(
			FeedBackMultiBranchMessage message)
	{
		String messageId = message.getMessageDescriptionId();
		FeedbackMessageResponseUnitDTO messageResponseUnitDTO = loadFeedbackMessage(messageId);
		String text = messageResponseUnitDTO.MessageContentText;
		FeedbackMessageMetaInfoResponseUnitDTO responseUnitDTO = messageResponseUnitDTO.MessageContentInfo;
		String messageTitle = "";
		if (responseUnitDTO != null)
		{
			messageTitle = responseUnitDTO.Title;
		}

		String promptingMessage = prepareMessageText(text);
		if (promptingMessage == null)
		{
			promptingMessage = message.getMessageDescriptionId();
		}
		IStringList displayOptionsList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringList();
		IStringList optionsList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringList();
		fillMessageOptions(
				messageResponseUnitDTO,
				message.feedbackMultiBranchMessageLookUp, 
				optionsList, displayOptionsList);
		
		IOptionsDialogAttributes optionsDialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateOptionsDialogAttributes(
						messageTitle,
						promptingMessage, displayOptionsList,
						optionsList);
		String bloodGlucose = AppSupportResource.GetBloodGlucose(currentElogEntry
				.GetBloodGlucose().GetBloodGlucose(), currentElogEntry
				.GetBloodGlucose().GetBgCode());
		optionsDialogAttributes.SetBGValue(bloodGlucose);
		return optionsDialogAttributes;
	}

	public IStringList LoadReadingTypeLabelList()
	{
		return readingTypeList.GetReadingTypeLabelList();
	}

	/**
	 * Converts the entry's observation time to minutes since midnight in the entry's own time zone
	 * and offset. For example, 14:30 gives 870. The reading type list then picks the preselected
	 * picker entry from that value.
	 */
	public int LoadSelectedReadingTypeInPickerAsPerCurrentTime()
	{
		int timeInMins = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateCalendarAdapter(
						currentElogEntry.GetObservationDateTime(),
						currentElogEntry.GetTimeZoneId(),
						currentElogEntry.GetTimeZoneOffsetInMinutes())
				.GetMinsOfTheDay();
		return readingTypeList.LoadSelectedReadingTypeInPickerAsPerElogTime(timeInMins);
	}

	public IDialogAttributes LoadSequenceMessageDialogAttributes(
			FeedBackSequenceMessage message)
	{
		String messageId = message.getMessageDescriptionId();
		FeedbackMessageResponseUnitDTO messageResponseUnitDTO = loadFeedbackMessage(messageId);
		String text = messageResponseUnitDTO.MessageContentText;
		// With feature 1021 on, "$" in the instruction text becomes "<BR><p class=small-text>" and
		// "#" becomes "</p><BR></body>". For example, "$Follow#" becomes "<BR><p
		// class=small-text>Follow</p><BR></body>", which replaces "</body>". This runs before
		// prepareMessageText, so the instruction's "$" markers are gone before placeholder
		// expansion.
		if (text != null && AppSupportResource.isFeatureEnabled(1021))
		{
			// append the provider instruction before the closing body tag
			String instructionContentText = GetString("RTFB_Message_ALWAYS_FOLLOW_YOUR_HEALTHCARE_PROVIDER_INSTRUCTION_CONTENT");
			instructionContentText = stringService.ReplaceAll(instructionContentText, "$", "<BR><p class=small-text>");
			instructionContentText = stringService.ReplaceAll(instructionContentText, "#", "</p><BR></body>");
			text = stringService.ReplaceAll(text, "</body>", instructionContentText);
		}
		
		FeedbackMessageMetaInfoResponseUnitDTO responseUnitDTO = messageResponseUnitDTO.MessageContentInfo;
		String messageTitle = "";
		if (responseUnitDTO != null)
		{
			messageTitle = responseUnitDTO.Title;
		}

		String promptingMessage = prepareMessageText(text);
		IStringList displayBtnValueList = buildDialogButtons(
				message.getIsBackButtonApplicable(),
				message.getIsCloseButtonApplicable());

		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes(messageTitle,
						promptingMessage, displayBtnValueList);

		return dialogAttributes;
	}

	/**
	 * Expands the regular placeholders first and then replaces $RT with the reminder time left
	 * from the message, so $RT is not handled by prepareMessageText.
	 */
	public IDialogAttributes LoadTimerSequenceMessageDialogAttributes(
			TimerSequenceMessage message)
	{
		String messageId = message.getMessageDescriptionId();
		FeedbackMessageResponseUnitDTO messageResponseUnitDTO = loadFeedbackMessage(messageId);
		String promptingMessage = messageResponseUnitDTO.MessageContentText;
		FeedbackMessageMetaInfoResponseUnitDTO responseUnitDTO = messageResponseUnitDTO.MessageContentInfo;
		String messageTitle = "";
		if (responseUnitDTO != null)
		{
			messageTitle = responseUnitDTO.Title;
		}

		promptingMessage = prepareMessageText(promptingMessage);
		String reminderTimeleft = message.getReminderTimeLeft();

		IMutableString mutableString = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateMutableString();
		mutableString.SetMutableString(promptingMessage);
		mutableString.SetMutableString(stringService.ReplaceAll(mutableString.ReturnString(), "$RT",reminderTimeleft));

		IStringList displayBtnValueList = buildDialogButtons(
				message.getIsBackButtonApplicable(),
				message.getIsCloseButtonApplicable());

		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes(messageTitle,
						mutableString.ReturnString(), displayBtnValueList);
		return dialogAttributes;
	}

	/**
	 * The order matters: queryEnricher must be assigned before patient is read from it, and
	 * dataAccessObjectFactory before elogEntryDAO is taken from it.
	 */
	@Override
	public void OnCreate()
	{
		super.OnCreate();
		dataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		domainToDtoConverter = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory()
				.GetDomainToDtoObjectConverter();
		patient = queryEnricher.GetPatient();
		elogEntryDAO = dataAccessObjectFactory.getELOGEntryDAO();
		stringService = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringService();
		formatDataType = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateFormatDataType();
		notificationCenter = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNotificationCenter();
		readingTypeList = new NonMedEntryReadingTypeList();
	}

	/**
	 * Clears the references the flow uses; any method that reads these fields needs OnCreate to
	 * run again afterwards.
	 */
	@Override
	public void OnDestroy()
	{
		elogEntryDAO = null;
		patient = null;
		stringService = null;
		formatDataType = null;
		notificationCenter = null;
		feedBackVisitor = null;
		currentElogEntry = null;
		pendingMessage = null;
		readingTypeList = null;
		super.OnDestroy();
	}

	/**
	 * Create a BG retest entry for a blood glucose entry and add it to current
	 * elog entry.
	 * 
	 * @param recheckInterval
	 */
	public void OnRecheckTimerEventCreateBGRetest(long recheckInterval)
	{
		try
		{
			// The retest is stamped with the current time and the given interval, and attached to
			// the current entry's blood glucose, which must exist. If BGRetest rejects the data,
			// the entry is left unchanged.
			BGRetest retest = new BGRetest(MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateDateTime(), recheckInterval);
			currentElogEntry.GetBloodGlucose().SetBgRetest(retest);
		}
		catch (InvalidDataException aInvalidDataException)
		{
		}
	}

	/**
	 * The steps run in a fixed order: send the delta to the server, store the entry locally,
	 * update the edited child entry, and only then continue with the next message. A null message
	 * just saves.
	 */
	public void OnSaveEntryEvent(SaveEntryMessage message)
	{
		SendElogEntryToServer();
		AddElogToDB();
		UpdateChildEntryAndSendToServer();
		if (message != null)
		{
			message.GetNextMessage().Accept(feedBackVisitor);
		}
	}

	/**
	 * Sends only the delta produced by DiabetesElogEntryService, and nothing is sent when that
	 * delta is null. A delta with a food image first posts notification 139 with the arguments
	 * "24" and "8". Notification 334 follows the send only when the delta has blood glucose. A
	 * DomainException while building the delta skips all of this.
	 */
	public void SendElogEntryToServer()
	{
		DiabetesElogEntry deltaDiabetesElogEntry = null;
		try {
			deltaDiabetesElogEntry = DiabetesElogEntryService
					.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(currentElogEntry);

		if (deltaDiabetesElogEntry != null)
		{
			if(deltaDiabetesElogEntry.GetFoodImage()!=null){
				IStringList args = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
				IStringService strServ = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
				args.AddItem(strServ.GetStringValueOfInt(24));
				args.AddItem(strServ.GetStringValueOfInt(8));
				notificationCenter.PostNotification(139,args);
			}
			
			IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().GetNetworkTaskHandler()
					.GetNetRequestQueuer();
			diabetesNetRequestQueuer
					.SendElogEntryToServer(deltaDiabetesElogEntry);

			if (deltaDiabetesElogEntry.GetBloodGlucose() != null)
			{
				postElogDataNotification(deltaDiabetesElogEntry);
			}
		}
		}catch (DomainException e) {
			
		}
	}

	/**
	 * Must be called before CallFeedbackFlow and before any loader that reads the entry's blood
	 * glucose.
	 */
	public void SetCurrentElogEntry(DiabetesElogEntry elogEntry)
	{
		currentElogEntry = elogEntry;
	}

	/**
	 * The visitor receives the root message in CallFeedbackFlow and the next message in
	 * OnSaveEntryEvent.
	 */
	public void SetFeedBackMessageVisitor(IFeedBackMessageVisitor visitor)
	{
		feedBackVisitor = visitor;
	}

	/**
	 * Used only as the second argument of AddElogToDB.
	 */
	public void SetOriginalElogEntry(DiabetesElogEntry elogEntry)
	{
		originalElogEntry = elogEntry;
	}

	/*
	 * Update all child entries for a given parent entry id with the same
	 * activity type id
	 */
	public void UpdateChildEntryActivityTypeForId(String parentEntryId,
			int newActivityTypeId)
	{

		// Walks the chain of child entries one level per call. A call with A updates its child B
		// and then recurses with B, which updates C. The walk stops when a parent has no child
		// DTO. Each child gets the new activity type, status 2 on every component, a local save
		// and a queued send to the server.
		BgEntryDTO bgEntryDTO = dataAccessObjectFactory.getBgEntryDAO().GetChildEntryForParentQueryDTO(parentEntryId);
		if(bgEntryDTO == null)return;
		String childEntryId = bgEntryDTO.EntryId;

		try
		{
			// update activity type and sent it to server
			DiabetesElogEntry aEntry = queryEnricher
					.GetEntryForId(childEntryId);
			// set new activity type
			aEntry.SetActivityTypeId(newActivityTypeId);
			// Status 2 is set on the blood glucose, carbs, exercise, every note and every
			// medication administration the child has; absent components are skipped.
			if (aEntry.GetBloodGlucose() != null)
			{
				aEntry.GetBloodGlucose().SetStatus(2);
			}

			if (aEntry.GetCarbs() != null)
			{
				aEntry.GetCarbs()
						.SetStatus(2);
			}

			if (aEntry.GetExercise() != null)
			{
				aEntry.GetExercise().SetStatus(2);
			}

			for (int index = 0; index < aEntry.GetNotesCount(); index++)
			{
				aEntry.GetNoteByIndex(index).SetStatus(2);
			}

			for (int index = 0; index < aEntry.GetMedicationCount(); index++)
			{
				MedicationAdministration aMedicationAdministration = (MedicationAdministration) aEntry
						.GetMedicationByIndex(index);
				aMedicationAdministration
						.SetStatus(2);
			}

			elogEntryDAO.UpdateRecord(domainToDtoConverter
					.ConvertToELOGEntryDTO(aEntry));
			// The edit flag is set after the DTO conversion and local save, just before the entry
			// is queued for the server.
			aEntry.SetEditEntry(true);

			IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().GetNetworkTaskHandler()
					.GetNetRequestQueuer();
			diabetesNetRequestQueuer.SendElogEntryToServer(aEntry);
		}
		catch (DomainObjectNotFoundException aException)
		{
			// A child id that cannot be loaded is logged, and the walk still continues from that
			// id.
			MobilePlatformFactoryLocator
					.GetMobilePlatformFactory()
					.GetLogger()
					.Println(aException.GetMessage());
		}

		// get and update the child entry for parent entry
		UpdateChildEntryActivityTypeForId(childEntryId,
				newActivityTypeId);
	}

	/**
	 * Works only for entries being edited. The service provides the updated child entry and its
	 * delta. The full child is stored locally, while only the delta goes to the server. Nothing
	 * happens when there is no child or no delta, or when a DomainException is raised.
	 */
	public void UpdateChildEntryAndSendToServer()
	{
		if(currentElogEntry.IsEditEntry()){
			DiabetesElogEntry updatedChildEntry = DiabetesElogEntryService
					.GetUpdatedChildEntryForElogEntryId(currentElogEntry);
			if (updatedChildEntry != null)
			{
				try
				{
					DiabetesElogEntry deltaChildEntry = DiabetesElogEntryService
							.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(updatedChildEntry);
					if (deltaChildEntry != null)
					{
						// update child entry
						elogEntryDAO.UpdateRecord(domainToDtoConverter
								.ConvertToELOGEntryDTO(updatedChildEntry));
	
						IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
								.GetMobilePlatformFactory()
								.GetNetworkTaskHandler().GetNetRequestQueuer();
						diabetesNetRequestQueuer
								.SendElogEntryToServer(deltaChildEntry);
					}
	
				}
				catch (DomainException e)
				{
	
				}
			}
		}
	}
}
