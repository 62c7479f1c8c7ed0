/*
 * Presenter for a rating-scale screen that saves, edits, deletes and lists entries of the type the
 * view reports through GetMoodType. Each save or delete queues a network request through the net
 * request queuer. It then writes the same change to the local FeelingEntryDAO at once, without
 * waiting for the server. Replies arrive later as notifications handled in OnNotificationEvent,
 * which hides the loading indicator and shows entries, dialogs or real-time feedback. Listener
 * registration happens inside the constructor through OnCreate, and OnDestroy removes it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.FeelingEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodEntryResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodListRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodRTFBResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodRequestDTO;
import com.selritra.mobile.diabetes.viewmodel.BHRatingScaleIntroItem;
import com.selritra.mobile.diabetes.views.IBHRatingScalesView;

public class BHRatingScalesController extends Presenter implements
		INotificationListener {

	/**
	 * The view is both the source of the current type and the target of every dialog, list and
	 * navigation call.
	 */
	private final IBHRatingScalesView view;
	public static final String TAG = "BHRatingScalesController";
	private IDiabetesNetRequestQueuer netRequestQueuer;

	private INotificationCenter notificationCenter;
	/**
	 * Passed as callType to saveLocalEntry: NEW_ENTRY creates a database record, and any other
	 * value updates one.
	 */
	public static final int NEW_ENTRY = 1;
	public static final int EDIT_ENTRY = 2;
	private IStringService stringService;

	/**
	 * OnCreate runs inside the constructor, so the listeners are registered as soon as the
	 * controller exists; OnViewLoaded later starts the first fetch.
	 */
	public BHRatingScalesController(IBHRatingScalesView a_view) {
		super(a_view);
		view = a_view;
		OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		mResourceProvider = mMobilePlatformFactory.GetResourceProvider();
		stringService = mMobilePlatformFactory.CreateStringService();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		// The queuer is cast to the diabetes-specific interface; a queuer of any other type throws
		// ClassCastException here.
		netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();

		// Registration dereferences notificationCenter, so it has to come after the assignment
		// above.
		RegisterNotifications();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		fetchMoodData();
	}

	@Override
	public void OnDestroy() {
		// Listeners are removed before the field is cleared; swapping these two lines would make
		// UnRegisterNotifications dereference null.
		UnRegisterNotifications();
		notificationCenter = null;
		super.OnDestroy();
	}

	/**
	 * Only sends the request; previous entries reach the view when notification 389 delivers a
	 * MoodEntryResponseDTO.
	 */
	private void fetchMoodData() {
		final MoodListRequestDTO requestDTO = new MoodListRequestDTO();
		requestDTO.MoodType = view.GetMoodType();
		netRequestQueuer.BHRatingScalesDataFetch(requestDTO);
	}

	@Override
	public void OnNotificationEvent(int notificationID, IWDObject listResponse) {
		// Notification 476, posted by saveLocalEntry, is also registered but has no case here, so
		// it is received and ignored.
		switch (notificationID) {

		// The payload is cast without a type check; a payload of another type throws on the cast,
		// and a null one fails when its entry list is read.
		case 389: {
			MoodEntryResponseDTO moodEntryResponseDTO = (MoodEntryResponseDTO) listResponse;
			showPreviousEntries(moodEntryResponseDTO);
		}

			break;
		// Hides the indicator shown by the save methods before handleSaveResponse decides which
		// dialog, if any, to show.
		case 390: {
			view.HideLoadingIndicator();
			handleSaveResponse(listResponse);
		}

			break;
		// Hides the indicator and leaves the screen without reading the payload.
		case 394: {
			view.HideLoadingIndicator();
			view.GoHome();
		}

			break;
		}
	}

	/**
	 * Reached only when a type 3 save reports SleepAlreadyPresent equal to 1.
	 */
	private void showDuplicateEntryDialog() {
		String title = GetString("duplicate_rating");
		String message = GetString("already_recorded_sleep_entry");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_OK"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, buttonList);
		view.ShowGenericDialog(dialogAttributes);
	}

	private void ShowFailureDialog() {
		String title = GetString("not_saved");
		String message = GetString("error_please_retry");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_OK"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, buttonList);
		view.ShowGenericDialog(dialogAttributes);

	}

	private void showPreviousEntries(MoodEntryResponseDTO moodEntryResponseDTO) {
		view.LoadPreviousMoodEntries(moodEntryResponseDTO.MoodEntryList);
	}

	/**
	 * Gives the label used for remote logging and analytics; any type outside 1 to 3 gets
	 * LBL_JOURNAL.
	 */
	public String getMoodTypeText(int moodType) {
		String moodTypeText;
		switch (moodType) {
		case 1:
			moodTypeText = GetString("Mood_Rating");
			break;
		case 2:
			moodTypeText = GetString("Anxiety_Rating");
			break;
		case 3:
			moodTypeText = GetString("Sleep_Rating");
			break;
		default:
			moodTypeText = GetString("LBL_JOURNAL");
			break;
		}

		return moodTypeText;
	}

	/**
	 * A null payload counts as a successful save with no feedback data: it logs under "Journal"
	 * and shows the success dialog.
	 */
	private void handleSaveResponse(IWDObject listResponse) {
		if (listResponse == null) {
			RemoteLogger.i(TAG, "Save Journal Entry,ShowSaveSuccessDialog");
			AnalyticsUtil.logJournalEntrySave("Journal");
			showSaveSuccessDialog();
			return;
		}
		final MoodRTFBResponseDTO moodRTFBResponseDTO = (MoodRTFBResponseDTO) listResponse;
		// The duplicate check applies only to type 3; for other types the SleepAlreadyPresent flag
		// is ignored.
		if (view.GetMoodType() == 3
				&& moodRTFBResponseDTO.SleepAlreadyPresent == 1) {
			showDuplicateEntryDialog();
			return;
		}

		// Feedback needs both a message and a title. If either is null or empty, nothing is shown
		// or logged, and the save ends with only the indicator hidden.
		if (stringService.IsNullOrEmpty(moodRTFBResponseDTO.RTFBMessage)
				|| stringService.IsNullOrEmpty(moodRTFBResponseDTO.RTFBTitle)) {
			// No RTFB will be shown.
		} else {
			// RTFB to be shown.
			view.ShowRTFBMessage(moodRTFBResponseDTO);
			RemoteLogger.i(
					TAG,
					"Save Journal Entry"
							+ getMoodTypeText(view.GetMoodType()));
			AnalyticsUtil.logJournalEntrySave(getMoodTypeText(view
					.GetMoodType()));
		}
	}

	private void deleteLocalEntry(MoodRequestDTO moodRequestDTO) {
		final FeelingEntryDAO feelingEntryDAO = getFeelingEntryDAO();
		feelingEntryDAO.DeleteFeelingEntryById(moodRequestDTO.EntryID);
	}

	/**
	 * The server delete is queued and the local record removed immediately. The loading indicator
	 * stays up until a 390 or 394 notification hides it.
	 */
	public void DeleteCurrentJournalEntry(MoodAndJournalDTO currentEntry) {
		view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
		MoodRequestDTO moodRequestDTO = new MoodRequestDTO();
		moodRequestDTO.EntryID = currentEntry.EntryID;
		moodRequestDTO.MoodType = currentEntry.MoodType;
		netRequestQueuer.BHMoodAndJournalDelete(moodRequestDTO);
		deleteLocalEntry(moodRequestDTO);

		RemoteLogger.i(TAG,
				"Rating MoodType:" + getMoodTypeText(moodRequestDTO.MoodType));
		AnalyticsUtil.logDeleteJournalEntry("RatingScreen",
				getMoodTypeText(moodRequestDTO.MoodType), "Rating");
	}

	/**
	 * For NEW_ENTRY, fillRequestDefaults supplies a fresh UUID and the current time zone, ignoring
	 * data.EntryId and data.TimeZoneOffset. For any other type, the request keeps data's id and
	 * offset, takes the current time zone id, and updates the local record.
	 */
	public void saveMoodEntryBasedOnEntryType(FeelingEntryDTO data,
			int a_entryType) {

		view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
		final MoodEntryRequestDTO entryRequestDTO = new MoodEntryRequestDTO();
		entryRequestDTO.Rating = data.Rating;
		entryRequestDTO.Notes = data.Notes;
		entryRequestDTO.MoodType = view.GetMoodType();
		// Notes analytics are logged only for types 2 and 1 when notes are non-empty; type 3 logs
		// nothing here.
		if (entryRequestDTO.MoodType == 2
				&& stringService.IsNullOrEmpty(entryRequestDTO.Notes) == false) {
			AnalyticsUtil.logAnxietyRatingNotes();
		} else if (entryRequestDTO.MoodType == 1
				&& stringService.IsNullOrEmpty(entryRequestDTO.Notes) == false) {
			AnalyticsUtil.logMoodRatingNotes();
		}
		entryRequestDTO.EntryDateTime = data.EntryDateTime;
		MoodEntryRequestDTO requestToSave = null;
		if (a_entryType == NEW_ENTRY) {
			requestToSave = fillRequestDefaults(entryRequestDTO);

		} else {
			requestToSave = entryRequestDTO;
			requestToSave.TimeZoneOffset = data.TimeZoneOffset;
			requestToSave.TimeZoneID = PlatformFactoryLocator
					.GetPlatformFactory().GetTimeZoneProvider()
					.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
			requestToSave.EntryID = data.EntryId;
			requestToSave.IsRTFBApplicable = 1;
		}
		netRequestQueuer.BHRatingScalesDataSave(requestToSave);
		saveLocalEntry(toFeelingEntryDTO(requestToSave), a_entryType);
	}

	/**
	 * Always handled as a new entry. After queuing the save, it posts a navigation event carrying
	 * the entry's own time: id 9 when the type is 1, otherwise id 12.
	 */
	public void saveMoodEntry(int rating, String notes, long entryDateTime) {

		view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
		final MoodEntryRequestDTO entryRequestDTO = new MoodEntryRequestDTO();
		entryRequestDTO.Rating = rating;
		entryRequestDTO.Notes = notes;
		entryRequestDTO.MoodType = view.GetMoodType();
		if (entryRequestDTO.MoodType == 2
				&& stringService.IsNullOrEmpty(notes) == false) {
			AnalyticsUtil.logAnxietyRatingNotes();
		} else if (entryRequestDTO.MoodType == 1
				&& stringService.IsNullOrEmpty(entryRequestDTO.Notes) == false) {
			AnalyticsUtil.logMoodRatingNotes();
		}

		entryRequestDTO.MoodType = view.GetMoodType();
		entryRequestDTO.EntryDateTime = entryDateTime;
		final MoodEntryRequestDTO requestWithDefaultParams = fillRequestDefaults(entryRequestDTO);
		netRequestQueuer.BHRatingScalesDataSave(requestWithDefaultParams);

		IDateTime iDateTime = mMobilePlatformFactory
				.CreateDateTime(entryDateTime);
		if (requestWithDefaultParams.MoodType == 1) {
			postNavigation(9, iDateTime);
		} else {
			postNavigation(12, iDateTime);
		}
		FeelingEntryDTO feelingEntryDTO = toFeelingEntryDTO(requestWithDefaultParams);
		saveLocalEntry(feelingEntryDTO, NEW_ENTRY);
	}

	/**
	 * A null EntryID marks a new entry and gets a random UUID; a non-null one is kept, and the
	 * local record is updated instead. The time zone offset and id are always taken for the
	 * current moment, not for EntryDateTime.
	 */
	public void saveMoodAndJournalEntry(MoodAndJournalDTO data) {
		view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
		int callType = 0;
		final MoodEntryRequestDTO entryRequestDTO = new MoodEntryRequestDTO();
		entryRequestDTO.Rating = data.Rating;
		entryRequestDTO.Notes = data.Notes;
		entryRequestDTO.MoodType = view.GetMoodType();
		entryRequestDTO.EntryDateTime = data.EntryDateTime;

		IDateTime dateTime = PlatformFactoryLocator.GetPlatformFactory()
				.CreateDateTime();
		entryRequestDTO.TimeZoneOffset = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		entryRequestDTO.TimeZoneID = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

		if (data.EntryID == null) {
			callType = NEW_ENTRY;
			entryRequestDTO.EntryID = mMobilePlatformFactory.GetUUIDGenerator()
					.GetRandomUUID();
		} else {
			callType = EDIT_ENTRY;
			entryRequestDTO.EntryID = data.EntryID;

		}
		entryRequestDTO.IsRTFBApplicable = 1;

		netRequestQueuer.BHRatingScalesDataSave(entryRequestDTO);
		FeelingEntryDTO feelingEntryDTO = toFeelingEntryDTO(entryRequestDTO);

		saveLocalEntry(feelingEntryDTO, callType);
	}

	/**
	 * Mutates and returns the same object. It overwrites any EntryID already set, which is why
	 * callers use it only for new entries.
	 */
	private MoodEntryRequestDTO fillRequestDefaults(
			MoodEntryRequestDTO requestDTO) {
		IDateTime dateTime = PlatformFactoryLocator.GetPlatformFactory()
				.CreateDateTime();
		requestDTO.TimeZoneOffset = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		requestDTO.TimeZoneID = PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		requestDTO.EntryID = mMobilePlatformFactory.GetUUIDGenerator()
				.GetRandomUUID();
		requestDTO.IsRTFBApplicable = 1;
		return requestDTO;
	}

	/**
	 * Copies the request field by field into the local record shape; MoodType becomes FeelingType,
	 * and no value is derived or converted.
	 */
	private FeelingEntryDTO toFeelingEntryDTO(
			MoodEntryRequestDTO moodRequestDTO) {
		FeelingEntryDTO feelingEntryDTO = new FeelingEntryDTO();
		feelingEntryDTO.EntryId = moodRequestDTO.EntryID;
		feelingEntryDTO.FeelingType = moodRequestDTO.MoodType;
		feelingEntryDTO.Notes = moodRequestDTO.Notes;
		feelingEntryDTO.Rating = moodRequestDTO.Rating;
		feelingEntryDTO.EntryDateTime = moodRequestDTO.EntryDateTime;
		feelingEntryDTO.TimeZoneId = moodRequestDTO.TimeZoneID;
		feelingEntryDTO.TimeZoneOffset = moodRequestDTO.TimeZoneOffset;
		return feelingEntryDTO;
	}

	/**
	 * Saves the data to the local database and posts a refresh
	 * notification.
	 * 
	 * @param feelingEntryDTO
	 * @param callType
	 *            new entry or edit existing entry.
	 */
	private void saveLocalEntry(FeelingEntryDTO feelingEntryDTO, int callType) {
		final FeelingEntryDAO feelingEntryDAO = getFeelingEntryDAO();
		// Create and update both end with notification 476. It is posted through a fresh lookup of
		// the notification center rather than the field.
		if (callType == NEW_ENTRY) {
			feelingEntryDAO.CreateRecord(feelingEntryDTO);
		} else {
			feelingEntryDAO.UpdateRecord(feelingEntryDTO);
		}
		// No data is passed with the notification.
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(
				476, null);
	}

	private FeelingEntryDAO getFeelingEntryDAO() {
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getFeelingEntryDAO();
	}

	/**
	 * This list and UnRegisterNotifications must stay in step: an id added here but not removed
	 * there stays registered after OnDestroy.
	 */
	public void RegisterNotifications() {
		notificationCenter.RegisterNotificationListener(389, this);
		notificationCenter.RegisterNotificationListener(390, this);
		notificationCenter.RegisterNotificationListener(394, this);
		notificationCenter.RegisterNotificationListener(476, this);
	}

	public void UnRegisterNotifications() {
		notificationCenter.UnRegisterNotificationListener(389, this);
		notificationCenter.UnRegisterNotificationListener(390, this);
		notificationCenter.UnRegisterNotificationListener(394, this);
		notificationCenter.UnRegisterNotificationListener(476, this);
	}

	/**
	 * Only logs and asks for confirmation; the actual removal is done by
	 * DeleteCurrentJournalEntry, which this method does not call.
	 */
	public void onDeleteJournalButtonClicked() {
		MoodEntryRequestDTO moodEntryRequestDTO = new MoodEntryRequestDTO();
		moodEntryRequestDTO.MoodType = view.GetMoodType();
		// Analytics cover types 2 and 1 only; type 3 and any other type log nothing.
		if (moodEntryRequestDTO.MoodType == 2) {
			AnalyticsUtil.logJournalDeleteRating("Anxiety");
		} else if (moodEntryRequestDTO.MoodType == 1) {
			AnalyticsUtil.logJournalDeleteRating("Mood");
		}
		String title = GetString("LBL_DELETE");
		String message = GetString("bh_journal_entry_delete_msg");
		IStringList notesList = mMobilePlatformFactory.CreateStringList();
		notesList.AddItem(GetString("global_label_OK"));
		notesList.AddItem(GetString("global_label_cancel"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, notesList);
		view.ShowDeleteConfirmationDialog(dialogAttributes);
	}

	private void showSaveSuccessDialog() {
		String title = GetString("mood_rating_saved");
		String message = GetString("mood_rating_saved_success_msg");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_OK"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, buttonList);
		view.ShowGenericDialog(dialogAttributes);
	}

	/**
	 * Posts notification 451 with a TaskDetails payload holding the navigation id and entry time.
	 * The center is looked up through the locator, so this does not depend on the
	 * notificationCenter field that OnDestroy sets to null.
	 */
	private void postNavigation(int NavID, IDateTime dateTime) {
		INotificationCenter notificationCenter = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNotificationCenter();
		MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
		taskDetails.NavigationID = NavID;
		taskDetails.dateTime = dateTime;
		notificationCenter.PostNotification(451, taskDetails);
	}

	/**
	 * Same content choice as BHRatingScaleProvider.getRatingScaleIntroContent, except that the
	 * type comes from the view and the strings come from the inherited GetString.
	 */
	public BHRatingScaleIntroItem getRatingScaleIntroContent() {
		BHRatingScaleIntroItem ratingScaleIntroItem = null;
		switch (view.GetMoodType()) {
		case 1:

			ratingScaleIntroItem = new BHRatingScaleIntroItem(
					GetString("bh_rating_mood_intro_msg"),
					GetString("bh_rating_mood_intro_title"),
					"bh_mood_intro_photo1");
			break;
		case 2:
			ratingScaleIntroItem = new BHRatingScaleIntroItem(
					GetString("bh_rating_anxiety_intro_msg"),
					GetString("bh_rating_anxiety_intro_title"),
					"bh_anxiety_intro_photo1");
			break;
		case 3:
			ratingScaleIntroItem = new BHRatingScaleIntroItem(
					GetString("bh_rating_sleep_intro_msg"),
					GetString("bh_rating_sleep_intro_title"),
					"bh_sleep_intro_photo1");
			break;
		default:
			ratingScaleIntroItem = new BHRatingScaleIntroItem(
					GetString("bh_rating_mood_intro_msg"),
					GetString("bh_rating_mood_intro_title"),
					"bh_mood_intro_photo1");
		}

		return ratingScaleIntroItem;

	}

	/**
	 * Same bands as the provider: up to 3 is low, 4 to 6 medium, 7 to 9 high, and 10 or more very
	 * high. For example, rating 6 gives bh_rating_mood_medium.
	 */
	public String getRatingIcon(int rating) {
		String ratingIcon = null;
		if (rating <= 3) {
			ratingIcon = "bh_rating_mood_low";
		} else if (rating <= 6) {
			ratingIcon = "bh_rating_mood_medium";
		} else if (rating <= 9) {
			ratingIcon = "bh_rating_mood_high";
		} else {
			ratingIcon = "bh_rating_mood_very_high";
		}
		return ratingIcon;
	}

	/**
	 * The type comes from the view rather than a parameter. For example, type 3 with rating 8
	 * falls in the 7 to 9 band and yields bh_rating_sleep_high_text.
	 */
	public String getRatingText(int rating) {

		String ratingText = null;

		switch (view.GetMoodType()) {
		case 1:
			if (rating <= 3) {
				ratingText = GetString("bh_rating_mood_low_text");
			} else if (rating <= 6) {
				ratingText = GetString("bh_rating_mood_medium_text");
			} else if (rating <= 9) {
				ratingText = GetString("bh_rating_mood_high_text");
			} else {
				ratingText = GetString("bh_rating_mood_very_high_text");
			}
			break;
		case 2:
			if (rating <= 3) {
				ratingText = GetString("bh_rating_anxiety_low_text");
			} else if (rating <= 6) {
				ratingText = GetString("bh_rating_anxiety_medium_text");
			} else if (rating <= 9) {
				ratingText = GetString("bh_rating_anxiety_high_text");
			} else {
				ratingText = GetString("bh_rating_anxiety_very_high_text");
			}
			break;
		case 3:
			if (rating <= 3) {
				ratingText = GetString("bh_rating_sleep_low_text");
			} else if (rating <= 6) {
				ratingText = GetString("bh_rating_sleep_medium_text");
			} else if (rating <= 9) {
				ratingText = GetString("bh_rating_sleep_high_text");
			} else {
				ratingText = GetString("bh_rating_sleep_very_high_text");
			}
			break;
		default:
			ratingText = GetString("bh_rating_mood_very_high_text");
		}
		return ratingText;
	}

}
