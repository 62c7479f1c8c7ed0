/*
 * Builds the request DTOs that the sync layer sends to the server, one static factory method per
 * request kind. Each method reads current state from DAOs, query enrichers, the flag store or the
 * platform time-zone provider and copies it into a new DTO. Sync builders pair a stored last-sync
 * timestamp with a day window. Feedback builders turn viewed message keys or image category names
 * into FeedbackUnitRequestDTO lists, and login and token builders attach the user's time-zone
 * offset and id. Several builders return null when there is nothing to send, and
 * CreateProfileExpRequestDTO also clears the handler's queues and rewrites stored net requests.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.INetRequestQueueHandler;
import com.selritra.mobile.core.sync.dtos.CrashLogListRequestDTO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.dtos.ErrorProtocolRequestDTO;
import com.selritra.mobile.core.sync.dtos.FileDownloadDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.ProfileExpRequestDTO;
import com.selritra.mobile.core.sync.dtos.UsageTrackingRequestDTO;
import com.selritra.mobile.core.sync.manualdaos.NetRequestDAOHelper;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.daos.FeelingEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.AccessTokenByUserTokenRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AccessTokenRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.CgmFeedbackMessageFragmentDTO;
import com.selritra.mobile.diabetes.sync.dtos.CgmFeedbackViewedStatusUpdateDTO;
import com.selritra.mobile.diabetes.sync.dtos.CgmSyncRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExternalLoginRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackUnitRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LARequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySyncRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ProductRefillRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardSummaryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.TitrateUserRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Holds only static builders and keeps no state of its own, so each call reflects whatever is in
 * storage and on the device clock at the moment it runs.
 */
public class CrudDtoBuilder {

	/**
	 * Builds the token request from the stored security token plus the user's current time-zone
	 * offset and zone id.
	 */
	public static AccessTokenRequestDTO CreateAccessTokenRequestDTO() {
		AccessTokenRequestDTO accessTokenRequestDTO = new AccessTokenRequestDTO();
		// Reads the security token through the common DAO factory rather than the diabetes one, so
		// this value is shared with other modules.
		accessTokenRequestDTO.SecurityToken = CommonDataAccessObjectFactoryLocator
				.getCommonDataAccessObjectFactory()
				.getSecurityInformationLookUpDAO().ReadSecurityToken();

		// Add DateTime info
		IDateTime datetime = PlatformFactoryLocator.GetPlatformFactory()
				.CreateDateTime();
		// The offset is computed for the instant just created, so a daylight-saving change is
		// reflected as of this call rather than as of login.
		accessTokenRequestDTO.Offset = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(datetime);
		// Sent alongside the numeric offset so the server has both the zone identifier and the
		// minutes offset for the same user time zone.
		accessTokenRequestDTO.TimeZoneID = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		return accessTokenRequestDTO;
	}

	/**
	 * Maps an activity feedback image response onto a download job: the category name becomes the
	 * folder, and the file name and image URL are copied unchanged.
	 */
	public static FileDownloadDTO CreateActivityFeedbackImageFileDownloadDTO(
			ActivityFeedbackImageResponseUnitDTO p_activityFeedbackImageResponseUnitDTO) {

		FileDownloadDTO fileDownloadDTO = new FileDownloadDTO();

		fileDownloadDTO.FolderPath = p_activityFeedbackImageResponseUnitDTO.CategoryName;
		fileDownloadDTO.FileName = p_activityFeedbackImageResponseUnitDTO.FileName;
		fileDownloadDTO.DownloadUrl = p_activityFeedbackImageResponseUnitDTO.ImageURL;

		// This tag is the only field that sets this builder apart from the other image download
		// builders, so it must stay unique per feedback kind.
		fileDownloadDTO.EnclosedRequestType = "ACTIVITY_FEEDBACK_IMAGE_FILE";

		return fileDownloadDTO;
	}

	/**
	 * On the first attempt (zero), reads the viewed activity image category names and returns null
	 * if there are none. On any other attempt, the request is built from an empty list, so retries
	 * send no categories.
	 */
	public static FeedbackImageRequestDTO CreateActivityFeedbackImageRequestDTO(
			int p_numOfAttempts) {
		IStringList imageCategoryNamesStringList = PlatformFactoryLocator
				.GetPlatformFactory().CreateStringList();

		// Only attempt zero queries the enricher; a non-zero count skips the read and keeps the
		// freshly created empty string list.
		if (p_numOfAttempts == 0) {
			imageCategoryNamesStringList = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher()
					.ReadViewedActivityImageCategoryNames();
			// Returning null here tells the caller there is nothing to report, instead of sending
			// a request with no categories.
			if (imageCategoryNamesStringList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList imageCategoryNamesList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		// Each category name becomes its own FeedbackUnitRequestDTO with only Key set; for
		// example, names [A, B] yield two units keyed A and B, in the same order.
		for (int i = 0; i < imageCategoryNamesStringList.Count(); i++) {
			String categoryName = imageCategoryNamesStringList.GetItem(i);
			FeedbackUnitRequestDTO imageCategoryDTO = new FeedbackUnitRequestDTO();
			imageCategoryDTO.Key = categoryName;
			imageCategoryNamesList.AddItem(imageCategoryDTO);
		}

		FeedbackImageRequestDTO activityFeedbackImageRequestDTO = new FeedbackImageRequestDTO();
		// The locale is fixed here and does not follow the user's language selection, unlike the
		// CGM request, which sends the current language id.
		activityFeedbackImageRequestDTO.Locale = "en_us";
		activityFeedbackImageRequestDTO.ImageCategoryNames = imageCategoryNamesList;

		return activityFeedbackImageRequestDTO;
	}

	/**
	 * On attempt zero, reads the viewed activity feedback message records and returns null when
	 * there are none. Otherwise, it converts each record into a FeedbackUnitRequestDTO carrying
	 * the key, the tracking id and the viewed time.
	 */
	public static FeedbackMessageRequestDTO CreateActivityFeedbackMessageRequestDTO(
			int p_numOfAttempts) {
		IWDObjectList messageKeysList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		// As in the image builder, a non-zero attempt count leaves the list empty, so the loop
		// below adds nothing and an empty MessageKeys list is sent.
		if (p_numOfAttempts == 0) {
			messageKeysList = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher()
					.ReadViewedActivityFeedbackMessageKeys();
			// A null or empty result from the enricher means no viewed messages, and the method
			// returns null instead of a request.
			if (messageKeysList == null || messageKeysList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList messageKeyUnits = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		// The cast requires the enricher to return ActivityFeedbackMessageResponseUnitDTO items;
		// any other element type throws ClassCastException.
		for (int i = 0; i < messageKeysList.Count(); i++) {
			ActivityFeedbackMessageResponseUnitDTO responseUnitDTO = (ActivityFeedbackMessageResponseUnitDTO) messageKeysList
					.GetItem(i);
			FeedbackUnitRequestDTO feedbackUnitDTO = new FeedbackUnitRequestDTO();
			feedbackUnitDTO.Key = responseUnitDTO.MessageKey;
			feedbackUnitDTO.MessageTrackingId = responseUnitDTO.MessageTrackingId;
			// The viewed timestamp is passed through unchanged from the response record into the
			// request field named in milliseconds.
			feedbackUnitDTO.MessageViewedDateTimeInMillis = responseUnitDTO.ViewedDateTime;
			messageKeyUnits.AddItem(feedbackUnitDTO);
		}

		FeedbackMessageRequestDTO feedbackMessageRequestDTO = new FeedbackMessageRequestDTO();
		feedbackMessageRequestDTO.Locale = "en_us";
		feedbackMessageRequestDTO.MessageKeys = messageKeyUnits;
		return feedbackMessageRequestDTO;
	}

	/**
	 * Builds the app rating sync request from the stored sync time; the day window is set to zero
	 * here.
	 */
	public static SyncRequestDTO CreateAppRatingSyncRequestDTO() {

		long lastSyncDateTime = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getAppRatingRequestDAO()
				.ReadFlag_SyncDateTime();

		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = lastSyncDateTime;
		syncRequestDTO.RequestDataForDays = 0;
		return syncRequestDTO;
	}

	/**
	 * Builds the blood pressure log sync request; the day window depends on whether the lifestyle
	 * feature is enabled.
	 */
	public static SyncRequestDTO CreateBPELogBPSyncRequestDTO() {
		long lastSyncDateTime = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getELogBPEntryDAO()
				.ReadFlag_SyncDateTime();

		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = lastSyncDateTime;
		// When lifestyle is enabled, the window is 180 days; otherwise it is 30, so toggling that
		// setting changes how much history the next sync asks for.
		if (AppSupportResource.IsLifeStyleEnabled()) {
			syncRequestDTO.RequestDataForDays = 180;
		} else {
			syncRequestDTO.RequestDataForDays = 30;
		}
		return syncRequestDTO;
	}

	/**
	 * Same mapping as the activity image download builder, tagged for blood pressure feedback
	 * images.
	 */
	public static FileDownloadDTO CreateBPFeedbackImageFileDownloadDTO(
			BPFeedbackImageResponseUnitDTO p_bpFeedbackImageResponseUnitDTO) {
		FileDownloadDTO fileDownloadDTO = new FileDownloadDTO();

		fileDownloadDTO.FolderPath = p_bpFeedbackImageResponseUnitDTO.CategoryName;
		fileDownloadDTO.FileName = p_bpFeedbackImageResponseUnitDTO.FileName;
		fileDownloadDTO.DownloadUrl = p_bpFeedbackImageResponseUnitDTO.ImageURL;

		fileDownloadDTO.EnclosedRequestType = "BP_FEEDBACK_IMAGE_FILE";

		return fileDownloadDTO;
	}

	/**
	 * Same flow as the activity image request, but the viewed category names come from the blood
	 * pressure query enricher: a zero attempt count reads them and returns null when empty, and
	 * any other count sends an empty list.
	 */
	public static FeedbackImageRequestDTO CreateBPFeedbackImageRequestDTO(
			int p_numOfAttempts) {
		IStringList imageCategoryNamesStringList = PlatformFactoryLocator
				.GetPlatformFactory().CreateStringList();

		if (p_numOfAttempts == 0) {
			imageCategoryNamesStringList = BPQueuryEnricherFactoryLocator
					.GetBPQueryEnricherFactory().GetBPQueryEnricher()
					.ReadViewedBPImageCategoryNames();
			if (imageCategoryNamesStringList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList imageCategoryNamesList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		for (int i = 0; i < imageCategoryNamesStringList.Count(); i++) {
			String categoryName = imageCategoryNamesStringList.GetItem(i);
			FeedbackUnitRequestDTO imageCategoryDTO = new FeedbackUnitRequestDTO();
			imageCategoryDTO.Key = categoryName;
			imageCategoryNamesList.AddItem(imageCategoryDTO);
		}

		FeedbackImageRequestDTO bpFeedbackImageRequestDTO = new FeedbackImageRequestDTO();
		bpFeedbackImageRequestDTO.Locale = "en_us";
		bpFeedbackImageRequestDTO.ImageCategoryNames = imageCategoryNamesList;

		return bpFeedbackImageRequestDTO;
	}

	/**
	 * Same flow as the activity message request, reading viewed blood pressure feedback messages
	 * from the blood pressure enricher; each item must be a BPFeedbackMessageResponseUnitDTO for
	 * the cast to succeed.
	 */
	public static FeedbackMessageRequestDTO CreateBPFeedbackMessageRequestDTO(
			int p_numOfAttempts) {
		IWDObjectList messageKeysList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		if (p_numOfAttempts == 0) {
			messageKeysList = BPQueuryEnricherFactoryLocator
					.GetBPQueryEnricherFactory().GetBPQueryEnricher()
					.ReadViewedBPFeedbackMessageKeys();
			if (messageKeysList == null || messageKeysList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList messageKeyUnits = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		for (int i = 0; i < messageKeysList.Count(); i++) {
			BPFeedbackMessageResponseUnitDTO responseUnitDTO = (BPFeedbackMessageResponseUnitDTO) messageKeysList
					.GetItem(i);
			FeedbackUnitRequestDTO feedbackUnitDTO = new FeedbackUnitRequestDTO();
			feedbackUnitDTO.Key = responseUnitDTO.MessageKey;
			feedbackUnitDTO.MessageTrackingId = responseUnitDTO.MessageTrackingId;
			feedbackUnitDTO.MessageViewedDateTimeInMillis = responseUnitDTO.ViewedDateTime;
			messageKeyUnits.AddItem(feedbackUnitDTO);
		}

		FeedbackMessageRequestDTO bpFeedbackMessageRequestDTO = new FeedbackMessageRequestDTO();
		bpFeedbackMessageRequestDTO.Locale = "en_us";
		bpFeedbackMessageRequestDTO.MessageKeys = messageKeyUnits;
		return bpFeedbackMessageRequestDTO;
	}

	/**
	 * Builds the CGM sync request with a fixed 30-day window and the user's current language id.
	 * On a full sync only, it also attaches every stored CGM feedback fragment whose viewed time
	 * is non-zero.
	 */
	public static CgmSyncRequestDTO CreateCGMBGSyncRequestDTO(
			boolean p_isFullSync) {
		long lastSyncDateTime = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getCGMELOGEntryDAO()
				.ReadFlag_SyncDateTime();

		CgmSyncRequestDTO cgmSyncRequestDTO = new CgmSyncRequestDTO();
		cgmSyncRequestDTO.LastSyncDateTime = lastSyncDateTime;
		cgmSyncRequestDTO.RequestDataForDays = 30;

		// Loads all stored fragments and filters them in memory below, so the cost grows with the
		// number of stored fragment rows.
		IWDObjectList cgmFeedbackMessageFragmentList = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory()
				.getCgmFeedbackMessageFragmentDAO().GetAllRecords();

		IWDObjectList viewedOrUnsyncedCgmFeedbackMessageFragmentList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		// With no stored fragments, CgmFeedbackViewed stays unset and only the sync time, the
		// window and the language are sent.
		if (cgmFeedbackMessageFragmentList != null
				&& cgmFeedbackMessageFragmentList.Count() > 0) {

			for (int i = 0; i < cgmFeedbackMessageFragmentList.Count(); i++) {
				CgmFeedbackMessageFragmentDTO cgmFeedbackMessageFragmentDTO = (CgmFeedbackMessageFragmentDTO) cgmFeedbackMessageFragmentList
						.GetItem(i);

				// A ViewedDateTime of zero is treated as not yet viewed, and those fragments are
				// left out of the list.
				if (cgmFeedbackMessageFragmentDTO.ViewedDateTime != 0) {
					viewedOrUnsyncedCgmFeedbackMessageFragmentList
							.AddItem(cgmFeedbackMessageFragmentDTO);
				}
			}

			// Viewed fragments are attached only when p_isFullSync is true; on a partial sync they
			// are filtered but not sent, even if some were found.
			if (viewedOrUnsyncedCgmFeedbackMessageFragmentList != null
					&& viewedOrUnsyncedCgmFeedbackMessageFragmentList.Count() > 0
					&& p_isFullSync) {
				cgmSyncRequestDTO.CgmFeedbackViewed = new CgmFeedbackViewedStatusUpdateDTO();
				cgmSyncRequestDTO.CgmFeedbackViewed.CgmFeedbackMessageFragmentList = viewedOrUnsyncedCgmFeedbackMessageFragmentList;
			}
		}

		// Sends the language id chosen in LanguageSelectionController, so the server can reply in
		// the user's selected language.
		cgmSyncRequestDTO.UserLanguagePreference = LanguageSelectionController
				.getCurrentLanguage().LanguageID;

		return cgmSyncRequestDTO;
	}

	/**
	 * Reads every stored crash log and wraps the list in a request, returning null when there are
	 * none so that the caller can skip sending.
	 */
	public static CrashLogListRequestDTO CreateCrashLogListRequestDTO() {
		IWDObjectList crashLogList = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getCrashLogListLookUpDAO()
				.Read(null, false);
		if (crashLogList != null && crashLogList.Count() > 0) {
			CrashLogListRequestDTO crashLogListRequestDTO = new CrashLogListRequestDTO();
			crashLogListRequestDTO.CrashLogList = crashLogList;
			return crashLogListRequestDTO;
		}
		return null;
	}

	/**
	 * Captures the current device time in milliseconds, together with the user zone id and the
	 * offset at that same instant, using the mobile platform factory.
	 */
	public static DateTimeInfoDTO CreateDateTimeInfoDTO() {
		IDateTime mobileDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		ITimeZoneProvider mobileTimeZoneProvider = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetTimeZoneProvider();
		DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
		// The same mobileDateTime instance feeds both the timestamp and the offset, so the two
		// always describe one moment.
		dateTimeInfoDTO.UnixTimeStampInMillis = mobileDateTime
				.GetTimeInMilliseconds();
		dateTimeInfoDTO.OlsonId = mobileTimeZoneProvider
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		dateTimeInfoDTO.TimeZoneOffsetInMins = mobileTimeZoneProvider
				.GetTimeZoneOffsetInMinutesForUserTimeZone(mobileDateTime);
		return dateTimeInfoDTO;
	}

	/**
	 * Builds the main log sync request from the entry DAO's stored sync time, with a fixed 365-day
	 * window.
	 */
	public static SyncRequestDTO CreateELOGSyncRequestDTO() {

		long lastSyncDateTime = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getELOGEntryDAO()
				.ReadFlag_SyncDateTime();

		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = lastSyncDateTime;
		syncRequestDTO.RequestDataForDays = 365;
		return syncRequestDTO;
	}

	/**
	 * Copies the protocol text and converts the given date time to milliseconds; protocolDateTime
	 * must not be null, or the call throws.
	 */
	public static ErrorProtocolRequestDTO CreateErrorProtocolRequestDTO(
			String requestType, String protocolData, IDateTime protocolDateTime) {

		ErrorProtocolRequestDTO errorProtocolRequestDTO = new ErrorProtocolRequestDTO();

		errorProtocolRequestDTO.ProtocolData = protocolData;
		errorProtocolRequestDTO.ProtocolCreatedDate = protocolDateTime
				.GetTimeInMilliseconds();

		return errorProtocolRequestDTO;
	}

	/**
	 * Builds an external-token login request with the user's current offset and zone id, plus a
	 * reset-PIN value read from the flag store.
	 */
	public static ExternalLoginRequestDTO CreateExternalLARequestDTO(
			String externalToken) {
		// Add DateTime info
		IDateTime datetime = PlatformFactoryLocator.GetPlatformFactory()
				.CreateDateTime();
		int offset = PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(datetime);
		String timeZoneId = PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

		ExternalLoginRequestDTO externalLoginRequestDTO = new ExternalLoginRequestDTO();
		externalLoginRequestDTO.ExternalToken = externalToken;
		externalLoginRequestDTO.TimeZoneID = timeZoneId;
		externalLoginRequestDTO.Offset = offset;
		// Reads the flag store; the result is dereferenced directly below, so this path relies on
		// Read returning an object.
		FlagManagerLookUpDTO result = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false);

		// ResetPin takes the stored create-PIN flag, and 0 is used when that flag is absent.
		externalLoginRequestDTO.ResetPin = result
				.GetInt("Flag_REQUIRED_CREATE_PIN",
						0);
		return externalLoginRequestDTO;
	}

	/**
	 * Same download mapping as the other image builders, tagged for general feedback images.
	 */
	public static FileDownloadDTO CreateFeedbackImageFileDownloadDTO(
			FeedbackImageResponseUnitDTO p_feedbackImageResponseUnitDTO) {

		FileDownloadDTO fileDownloadDTO = new FileDownloadDTO();

		fileDownloadDTO.FolderPath = p_feedbackImageResponseUnitDTO.CategoryName;
		fileDownloadDTO.FileName = p_feedbackImageResponseUnitDTO.FileName;
		fileDownloadDTO.DownloadUrl = p_feedbackImageResponseUnitDTO.ImageURL;

		fileDownloadDTO.EnclosedRequestType = "FEEDBACK_IMAGE_FILE";

		return fileDownloadDTO;
	}

	/**
	 * General feedback image request: on attempt zero, reads viewed category names from the
	 * diabetes enricher and returns null if none exist. Later attempts send an empty category
	 * list.
	 */
	public static FeedbackImageRequestDTO CreateFeedbackImageRequestDTO(
			int p_numOfAttempts) {
		IStringList imageCategoryNamesStringList = PlatformFactoryLocator
				.GetPlatformFactory().CreateStringList();

		if (p_numOfAttempts == 0) {
			imageCategoryNamesStringList = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher()
					.ReadViewedImageCategoryNames();
			if (imageCategoryNamesStringList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList imageCategoryNamesList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		for (int i = 0; i < imageCategoryNamesStringList.Count(); i++) {
			String categoryName = imageCategoryNamesStringList.GetItem(i);
			FeedbackUnitRequestDTO imageCategoryDTO = new FeedbackUnitRequestDTO();
			imageCategoryDTO.Key = categoryName;
			imageCategoryNamesList.AddItem(imageCategoryDTO);
		}

		FeedbackImageRequestDTO feedbackImageRequestDTO = new FeedbackImageRequestDTO();
		feedbackImageRequestDTO.Locale = "en_us";
		feedbackImageRequestDTO.ImageCategoryNames = imageCategoryNamesList;

		return feedbackImageRequestDTO;
	}

	/**
	 * General feedback message request: on attempt zero, reads viewed feedback messages from the
	 * diabetes enricher, returns null on null or empty results, and maps each
	 * FeedbackMessageResponseUnitDTO to a unit with its key, tracking id and viewed time.
	 */
	public static FeedbackMessageRequestDTO CreateFeedbackMessageRequestDTO(
			int p_numOfAttempts) {
		IWDObjectList messageKeysList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		if (p_numOfAttempts == 0) {
			messageKeysList = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher()
					.ReadViewedFeedbackMessageKeys();
			if (messageKeysList == null || messageKeysList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList messageKeyUnits = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		for (int i = 0; i < messageKeysList.Count(); i++) {
			FeedbackMessageResponseUnitDTO responseUnitDTO = (FeedbackMessageResponseUnitDTO) messageKeysList
					.GetItem(i);
			FeedbackUnitRequestDTO feedbackUnitDTO = new FeedbackUnitRequestDTO();
			feedbackUnitDTO.Key = responseUnitDTO.MessageKey;
			feedbackUnitDTO.MessageTrackingId = responseUnitDTO.MessageTrackingId;
			feedbackUnitDTO.MessageViewedDateTimeInMillis = responseUnitDTO.ViewedDateTime;
			messageKeyUnits.AddItem(feedbackUnitDTO);
		}

		FeedbackMessageRequestDTO feedbackMessageRequestDTO = new FeedbackMessageRequestDTO();
		feedbackMessageRequestDTO.Locale = "en_us";
		feedbackMessageRequestDTO.MessageKeys = messageKeyUnits;
		return feedbackMessageRequestDTO;
	}

	/**
	 * Builds the feeling log sync request from the feeling DAO's stored sync time, with a 35-day
	 * window.
	 */
	public static SyncRequestDTO CreateFeelingElogSyncRequestDTO() {

		FeelingEntryDAO feelingELOGEntryDAO = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFeelingEntryDAO();

		long lastSyncDateTime = feelingELOGEntryDAO
				.ReadFlag_SyncDateTime();

		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = lastSyncDateTime;
		syncRequestDTO.RequestDataForDays = 35;
		return syncRequestDTO;
	}

	/**
	 * Wraps the given food item as the custom food payload; the item is placed in the request
	 * as-is, with no copying or validation.
	 */
	public static FoodRequestDTO CreateFoodRequestDTO(ElogFoodItemDTO p_foodItem) {
		FoodRequestDTO foodRequest = new FoodRequestDTO();
		foodRequest.CustomFoodDTO = p_foodItem;

		return foodRequest;
	}

	/**
	 * Food sync request using the food item DAO's stored sync time, with the day window set to
	 * zero.
	 */
	public static SyncRequestDTO CreateFoodSyncRequestDTO() {

		long lastSyncDateTime = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFoodItemDAO()
				.ReadFlag_SyncDateTime();

		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = lastSyncDateTime;
		syncRequestDTO.RequestDataForDays = 0;
		return syncRequestDTO;
	}

	/**
	 * Builds the login request from the supplied credentials and finish-later entry id, then adds
	 * the reset-PIN flag and the user's current offset and zone id, in the same way as the
	 * external login builder.
	 */
	public static LARequestDTO CreateLARequestDTO(String userName,
			String password, long p_finishLaterEntryID) {
		LARequestDTO laRequestDTO = new LARequestDTO();
		laRequestDTO.UserName = userName;
		laRequestDTO.Password = password;
		laRequestDTO.FinishLaterEntryID = p_finishLaterEntryID;
		// The flag store is read and used without a null check, so this path relies on Read
		// returning an object.
		FlagManagerLookUpDTO result = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false);
		// retrieves whether to create PIN upon login flag
		laRequestDTO.ResetPin = result
				.GetInt("Flag_REQUIRED_CREATE_PIN",
						0);

		// Add DateTime info
		IDateTime datetime = PlatformFactoryLocator.GetPlatformFactory()
				.CreateDateTime();
		laRequestDTO.Offset = PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(datetime);
		laRequestDTO.TimeZoneID = PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		return laRequestDTO;
	}

	/**
	 * Uses the learning library sync time stored in the flag store, defaulting to 0 when the flag
	 * is missing, so a fresh install asks from time zero.
	 */
	public static LearningLibrarySyncRequestDTO CreateLearningLibrarySyncRequestDTO() {
		long lastSyncDateInMillis = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false)
				.GetLong(
						"Flag_LearningLibraryContentSync_Date_Time",
						0L);

		LearningLibrarySyncRequestDTO learningLibrarySyncRequestDTO = new LearningLibrarySyncRequestDTO();
		learningLibrarySyncRequestDTO.LearningLibraryLastSyncDateTime = lastSyncDateInMillis;
		return learningLibrarySyncRequestDTO;
	}

	/**
	 * Meal plan sync request: only LastSyncDateTime is set from the meal plan DAO, and the day
	 * window keeps whatever default SyncRequestDTO gives it.
	 */
	public static SyncRequestDTO CreateMealPlanSyncRequestDTO() {

		long lastSyncDateTime = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getMealPlanEntryDAO()
				.ReadFlag_SyncDateTime();

		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = lastSyncDateTime;
		return syncRequestDTO;
	}

	/**
	 * Copies the refill answer, the selected date and the decline reason straight into the request
	 * with no checks; p_reason may be passed through as null.
	 */
	public static ProductRefillRequestDTO CreateProductRefillRequestDTO(
			int p_status, long p_dateSelected, String p_reason) {
		ProductRefillRequestDTO productRefillRequestDTO = new ProductRefillRequestDTO();
		productRefillRequestDTO.RefillAnswer = p_status;
		productRefillRequestDTO.RefillAnsweredDateTime = p_dateSelected;
		productRefillRequestDTO.RefillDeclineReason = p_reason;

		return productRefillRequestDTO;
	}

	/**
	 * Gathers the queued early-priority net requests and Base64-encodes each one's request string
	 * into ProfileExpData. It then clears the handler's queues and writes back only the stored
	 * ProfileExpRequestDTO entries. The order matters: the lists are read before ClearQueues, so
	 * the encoded data and the re-saved entries come from the state before clearing.
	 */
	public static ProfileExpRequestDTO CreateProfileExpRequestDTO(
			INetRequestQueueHandler netRequestQueueHandler) {
		NetRequestDAOHelper netRequestDAOHelper = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getNetRequestDAOHelper();

		// Each value in this list is a priority level; the loop below fetches the early (true)
		// requests for each level in list order.
		IIntList syncRequestPriorityList = netRequestDAOHelper
				.GetSyncRequestPriorityList();

		IWDObjectList requestPriorityList = null;
		IWDObjectList mergedEarlyPriorityRequestList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		// A null priority list leaves the merged early list empty, so ProfileExpData ends up
		// empty, but the queue clearing below still runs.
		if (syncRequestPriorityList != null) {
			for (int i = 0; i < syncRequestPriorityList.Count(); i++) {
				requestPriorityList = netRequestDAOHelper.GetNetRequestList(
						true, syncRequestPriorityList.GetItem(i));

				if (requestPriorityList != null) {

					// Requests are appended level by level, so the final encoded list keeps the
					// order of the priority list and, within a level, the DAO's order.
					for (int j = 0; j < requestPriorityList.Count(); j++) {
						IWDObject obj = requestPriorityList.GetItem(j);
						mergedEarlyPriorityRequestList.AddItem(obj);
					}
				}
			}
		}

		// Fetched before ClearQueues so that the later requests still exist when read; the
		// arguments false and 0 select the non-early list.
		IWDObjectList mergedPriorityRequestList = netRequestDAOHelper
				.GetNetRequestList(false, 0);

		IStringList profileExpRequstObjList = PlatformFactoryLocator
				.GetPlatformFactory().CreateStringList();

		// Only early-priority requests are encoded into the payload; the non-early list is used
		// solely to decide what gets re-saved.
		for (int i = 0; i < mergedEarlyPriorityRequestList.Count(); i++) {

			appendBase64RequestString(
					(NetRequestDTO) mergedEarlyPriorityRequestList.GetItem(i),
					profileExpRequstObjList);
		}

		// Empties the handler's queues; after this, only the entries re-created in the loop below
		// remain stored.
		netRequestQueueHandler.ClearQueues();

		// Keeps only entries whose RequestType is exactly ProfileExpRequestDTO; RequestType must
		// be non-null or equals throws.
		for (int i = 0; i < mergedPriorityRequestList.Count(); i++) {
			NetRequestDTO obj = (NetRequestDTO) mergedPriorityRequestList
					.GetItem(i);
			if (!obj.RequestType.equals("ProfileExpRequestDTO")) {
				mergedPriorityRequestList.Remove(i);
				// Stepping i back after Remove re-checks the element that shifted into slot i. For
				// example, with [A, P, B], A is removed at i=0, i returns to 0 and P is kept, then
				// B is removed at i=1.
				i--;
			}
		}

		// Re-stores each surviving entry after the clear, so pending profile requests outlive the
		// queue reset.
		for (int i = 0; i < mergedPriorityRequestList.Count(); i++) {
			NetRequestDTO obj = (NetRequestDTO) mergedPriorityRequestList
					.GetItem(i);
			netRequestDAOHelper.CreateNetRequest(obj);
		}

		// The payload holds the Base64 strings collected above; entries with a null request string
		// add nothing.
		ProfileExpRequestDTO profileExpRequestDTO = new ProfileExpRequestDTO();
		profileExpRequestDTO.ProfileExpData = profileExpRequstObjList;

		return profileExpRequestDTO;
	}

	/**
	 * Reminder sync request built from the reminder DAO's stored sync time, with a 30-day window.
	 */
	public static SyncRequestDTO CreateReminderSyncRequestDTO() {

		long lastSyncDateTime = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getReminderDAO()
				.ReadFlag_SyncDateTime();

		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = lastSyncDateTime;
		syncRequestDTO.RequestDataForDays = 30;
		return syncRequestDTO;
	}

	/**
	 * Builds a usage tracking request that holds only the patient id and a source type of 1,
	 * returning null when no patient record exists.
	 */
	public static UsageTrackingRequestDTO CreateRemoteLoggingRequestDTO() {

		UsageTrackingRequestDTO remoteLoggingRequestDTO = new UsageTrackingRequestDTO();

		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient();

		// With no patient stored, there is no id to send, so the caller gets null rather than a
		// request without one.
		if (patientLookUpDTO == null) {
			return null;
		}

		remoteLoggingRequestDTO.PatientId = patientLookUpDTO.PatientId;

		remoteLoggingRequestDTO.SourceType = 1;

		return remoteLoggingRequestDTO;
	}

	/**
	 * Uses the reward summary's last mobile sync date as the sync time, with a 30-day window.
	 */
	public static SyncRequestDTO CreateRewardsSyncRequestDTO() {
		RewardSummaryLookUpDTO rewardSummaryLookUpDTO = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getRewardSummaryLookUpDAO()
				.Read(null, false);

		// A missing reward summary falls back to 0, so the first rewards sync asks from time zero.
		long lastSyncDateInMillis = rewardSummaryLookUpDTO != null ? rewardSummaryLookUpDTO.LastMobileSyncDate
				: 0;
		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = lastSyncDateInMillis;
		syncRequestDTO.RequestDataForDays = 30;
		return syncRequestDTO;
	}

	/**
	 * Token request keyed by the supplied user token instead of the stored security token, with
	 * the user's current offset and zone id added in the same way as CreateAccessTokenRequestDTO.
	 */
	public static AccessTokenByUserTokenRequestDTO CreateSdkAccessTokenRequestDTO(
			String p_userToken) {

		AccessTokenByUserTokenRequestDTO accessTokenSdkRequestDTO = new AccessTokenByUserTokenRequestDTO();
		accessTokenSdkRequestDTO.UserToken = p_userToken;

		// Add DateTime info
		IDateTime datetime = PlatformFactoryLocator.GetPlatformFactory()
				.CreateDateTime();
		accessTokenSdkRequestDTO.Offset = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(datetime);
		accessTokenSdkRequestDTO.TimeZoneID = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

		return accessTokenSdkRequestDTO;
	}

	/**
	 * Same download mapping, tagged for sleep apnea check-in feedback images.
	 */
	public static FileDownloadDTO CreateSleepApneaCheckinFeedbackImageFileDownloadDTO(
			SleepApneaCheckinFeedbackImageResponseUnitDTO p_sleepApneaCheckinFeedbackImageResponseUnitDTO) {
		FileDownloadDTO fileDownloadDTO = new FileDownloadDTO();

		fileDownloadDTO.FolderPath = p_sleepApneaCheckinFeedbackImageResponseUnitDTO.CategoryName;
		fileDownloadDTO.FileName = p_sleepApneaCheckinFeedbackImageResponseUnitDTO.FileName;
		fileDownloadDTO.DownloadUrl = p_sleepApneaCheckinFeedbackImageResponseUnitDTO.ImageURL;

		fileDownloadDTO.EnclosedRequestType = "SLEEPAPNEA_CHECKIN_FEEDBACK_IMAGE_FILE";

		return fileDownloadDTO;
	}

	/**
	 * Sleep apnea check-in image request: on attempt zero, reads viewed category names from the
	 * diabetes enricher and returns null when empty; other attempts send an empty list.
	 */
	public static FeedbackImageRequestDTO CreateSleepApneaCheckinFeedbackImageRequestDTO(
			int p_numOfAttempts) {
		IStringList imageCategoryNamesStringList = PlatformFactoryLocator
				.GetPlatformFactory().CreateStringList();

		if (p_numOfAttempts == 0) {
			imageCategoryNamesStringList = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher()
					.ReadViewedSleepApneaCheckinImageCategoryNames();
			if (imageCategoryNamesStringList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList imageCategoryNamesList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		for (int i = 0; i < imageCategoryNamesStringList.Count(); i++) {
			String categoryName = imageCategoryNamesStringList.GetItem(i);
			FeedbackUnitRequestDTO imageCategoryDTO = new FeedbackUnitRequestDTO();
			imageCategoryDTO.Key = categoryName;
			imageCategoryNamesList.AddItem(imageCategoryDTO);
		}

		FeedbackImageRequestDTO sleepApneaCheckinFeedbackImageRequestDTO = new FeedbackImageRequestDTO();
		sleepApneaCheckinFeedbackImageRequestDTO.Locale = "en_us";
		sleepApneaCheckinFeedbackImageRequestDTO.ImageCategoryNames = imageCategoryNamesList;

		return sleepApneaCheckinFeedbackImageRequestDTO;
	}

	/**
	 * Sleep apnea check-in message request: on attempt zero, reads viewed messages and returns
	 * null on null or empty results; each item must be a
	 * SleepApneaCheckinFeedbackMessageResponseUnitDTO and is mapped to key, tracking id and viewed
	 * time.
	 */
	public static FeedbackMessageRequestDTO CreateSleepApneaCheckinFeedbackMessageRequestDTO(
			int p_numOfAttempts) {
		IWDObjectList messageKeysList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		if (p_numOfAttempts == 0) {
			messageKeysList = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher()
					.ReadViewedSleepApneaCheckinFeedbackMessageKeys();
			if (messageKeysList == null || messageKeysList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList messageKeyUnits = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		for (int i = 0; i < messageKeysList.Count(); i++) {
			SleepApneaCheckinFeedbackMessageResponseUnitDTO responseUnitDTO = (SleepApneaCheckinFeedbackMessageResponseUnitDTO) messageKeysList
					.GetItem(i);
			FeedbackUnitRequestDTO feedbackUnitDTO = new FeedbackUnitRequestDTO();
			feedbackUnitDTO.Key = responseUnitDTO.MessageKey;
			feedbackUnitDTO.MessageTrackingId = responseUnitDTO.MessageTrackingId;
			feedbackUnitDTO.MessageViewedDateTimeInMillis = responseUnitDTO.ViewedDateTime;
			messageKeyUnits.AddItem(feedbackUnitDTO);
		}

		FeedbackMessageRequestDTO sleepApneaCheckinFeedbackMessageRequestDTO = new FeedbackMessageRequestDTO();
		sleepApneaCheckinFeedbackMessageRequestDTO.Locale = "en_us";
		sleepApneaCheckinFeedbackMessageRequestDTO.MessageKeys = messageKeyUnits;
		return sleepApneaCheckinFeedbackMessageRequestDTO;
	}

	/**
	 * Same download mapping, tagged for sleep apnea entry feedback images.
	 */
	public static FileDownloadDTO CreateSleepApneaFeedbackImageFileDownloadDTO(
			SleepApneaEntryFeedbackImageResponseUnitDTO p_sleepApneaFeedbackImageResponseUnitDTO) {
		FileDownloadDTO fileDownloadDTO = new FileDownloadDTO();

		fileDownloadDTO.FolderPath = p_sleepApneaFeedbackImageResponseUnitDTO.CategoryName;
		fileDownloadDTO.FileName = p_sleepApneaFeedbackImageResponseUnitDTO.FileName;
		fileDownloadDTO.DownloadUrl = p_sleepApneaFeedbackImageResponseUnitDTO.ImageURL;

		fileDownloadDTO.EnclosedRequestType = "SLEEPAPNEA_FEEDBACK_IMAGE_FILE";

		return fileDownloadDTO;
	}

	/**
	 * Sleep apnea entry image request: same first-attempt read and null-on-empty rule as the other
	 * image builders, using the sleep apnea category names.
	 */
	public static FeedbackImageRequestDTO CreateSleepApneaFeedbackImageRequestDTO(
			int p_numOfAttempts) {
		IStringList imageCategoryNamesStringList = PlatformFactoryLocator
				.GetPlatformFactory().CreateStringList();

		if (p_numOfAttempts == 0) {
			imageCategoryNamesStringList = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher()
					.ReadViewedSleepApneaImageCategoryNames();
			if (imageCategoryNamesStringList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList imageCategoryNamesList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		for (int i = 0; i < imageCategoryNamesStringList.Count(); i++) {
			String categoryName = imageCategoryNamesStringList.GetItem(i);
			FeedbackUnitRequestDTO imageCategoryDTO = new FeedbackUnitRequestDTO();
			imageCategoryDTO.Key = categoryName;
			imageCategoryNamesList.AddItem(imageCategoryDTO);
		}

		FeedbackImageRequestDTO sleepApneaFeedbackImageRequestDTO = new FeedbackImageRequestDTO();
		sleepApneaFeedbackImageRequestDTO.Locale = "en_us";
		sleepApneaFeedbackImageRequestDTO.ImageCategoryNames = imageCategoryNamesList;

		return sleepApneaFeedbackImageRequestDTO;
	}

	/**
	 * Sleep apnea entry message request: on attempt zero, reads viewed messages and returns null
	 * on null or empty results; items are cast to SleepApneaEntryFeedbackMessageResponseUnitDTO
	 * before mapping.
	 */
	public static FeedbackMessageRequestDTO CreateSleepApneaFeedbackMessageRequestDTO(
			int p_numOfAttempts) {
		IWDObjectList messageKeysList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		if (p_numOfAttempts == 0) {
			messageKeysList = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher()
					.ReadViewedSleepApneaFeedbackMessageKeys();
			if (messageKeysList == null || messageKeysList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList messageKeyUnits = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		for (int i = 0; i < messageKeysList.Count(); i++) {
			SleepApneaEntryFeedbackMessageResponseUnitDTO responseUnitDTO = (SleepApneaEntryFeedbackMessageResponseUnitDTO) messageKeysList
					.GetItem(i);
			FeedbackUnitRequestDTO feedbackUnitDTO = new FeedbackUnitRequestDTO();
			feedbackUnitDTO.Key = responseUnitDTO.MessageKey;
			feedbackUnitDTO.MessageTrackingId = responseUnitDTO.MessageTrackingId;
			feedbackUnitDTO.MessageViewedDateTimeInMillis = responseUnitDTO.ViewedDateTime;
			messageKeyUnits.AddItem(feedbackUnitDTO);
		}

		FeedbackMessageRequestDTO sleepApneaFeedbackMessageRequestDTO = new FeedbackMessageRequestDTO();
		sleepApneaFeedbackMessageRequestDTO.Locale = "en_us";
		sleepApneaFeedbackMessageRequestDTO.MessageKeys = messageKeyUnits;
		return sleepApneaFeedbackMessageRequestDTO;
	}

	/**
	 * Symptom sync request that takes its sync time from the flag store, defaulting to 0 when
	 * unset, with a 30-day window.
	 */
	public static SyncRequestDTO CreateSymptomSyncRequestDTO() {
		long lastSyncDateInMillis = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false)
				.GetLong("Flag_Symptom_Last_Sync_Date_Time",
						0L);

		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = lastSyncDateInMillis;
		syncRequestDTO.RequestDataForDays = 30;
		return syncRequestDTO;
	}

	/**
	 * Builds the sync-updates request from three flag-store values (last sync time, latest lookup
	 * version and device identifier), together with the current zone id and offset.
	 */
	public static SyncUpdatesRequestDTO CreateSyncUpdatesRequestDTO() {

		FlagManagerLookUpDTO flagManager = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false);
		// Defaults to 0 when the flag is absent; the two string flags below default to null and
		// are sent as null.
		long lastSyncDateTime = flagManager
				.GetLong("Flag_SyncUpdatesResponseDTO_SyncDateTime", 0);
		String xmlVersion = flagManager
				.GetString("Flag_XMLLookUpSyncSuccessResponseDTO_LatestXMLLookupVersion",
						null);
		String deviceIdentifier = flagManager
				.GetString("Flag_UserDeviceUniqueIdentifier",
						null);

		SyncUpdatesRequestDTO requestDTO = new SyncUpdatesRequestDTO();

		// Sync Date time
		IDateTime mobileDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		ITimeZoneProvider mobileTimeZoneProvider = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetTimeZoneProvider();
		DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
		// The timestamp sent is the stored last sync time, not the current time, while the offset
		// below is computed for the current instant; near a daylight-saving change the two can
		// disagree.
		dateTimeInfoDTO.UnixTimeStampInMillis = lastSyncDateTime;
		dateTimeInfoDTO.OlsonId = mobileTimeZoneProvider
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		dateTimeInfoDTO.TimeZoneOffsetInMins = mobileTimeZoneProvider
				.GetTimeZoneOffsetInMinutesForUserTimeZone(mobileDateTime);
		requestDTO.SyncDateTime = dateTimeInfoDTO;
		requestDTO.LatestXMLLookupVersion = xmlVersion;
		requestDTO.UserDeviceUniqueIdentifier = deviceIdentifier;
		return requestDTO;
	}

	/**
	 * Sends only the user's current time-zone offset in minutes, computed for the instant created
	 * just before it.
	 */
	public static TitrateUserRequestDTO CreateTitrateUserRequestDTO() {

		TitrateUserRequestDTO titrateUserRequestDTO = new TitrateUserRequestDTO();
		IDateTime mobileDateTime = PlatformFactoryLocator.GetPlatformFactory()
				.CreateDateTime();

		int timeZoneOffset = PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(mobileDateTime);

		titrateUserRequestDTO.TimeZoneOffset = timeZoneOffset;

		return titrateUserRequestDTO;
	}

	/**
	 * Builds the usage tracking request with the patient id, a source type of 1 and every stored
	 * usage event. It returns null when there is no patient or no stored event, so empty reports
	 * are never sent.
	 */
	public static UsageTrackingRequestDTO CreateUsageTrackingRequestDTO() {
		UsageTrackingRequestDTO usageTrackingRequestDTO = new UsageTrackingRequestDTO();

		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient();

		if (patientLookUpDTO == null) {
			return null;
		}

		usageTrackingRequestDTO.PatientId = patientLookUpDTO.PatientId;

		usageTrackingRequestDTO.SourceType = 1;

		// The DAO's list is attached directly as EventDetails, with no filtering or copying.
		IWDObjectList dalEventDetailsInfoList = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getUsageDetailsDAO()
				.GetAllRecords();

		// Both null and empty event lists lead to null, so the caller can treat null as nothing to
		// upload.
		if (dalEventDetailsInfoList != null
				&& dalEventDetailsInfoList.Count() > 0) {
			usageTrackingRequestDTO.EventDetails = dalEventDetailsInfoList;
			return usageTrackingRequestDTO;
		} else {
			return null;
		}
	}

	/**
	 * Weight log sync request: the window is 366 days when the disease type check passes and 365
	 * otherwise.
	 */
	public static SyncRequestDTO CreateWeightELogWeightSyncRequestDTO() {
		long lastSyncDateTime = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getELogWeightEntryDAO()
				.ReadFlag_SyncDateTime();

		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = lastSyncDateTime;
		if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
			syncRequestDTO.RequestDataForDays = 366;
		} else {
			syncRequestDTO.RequestDataForDays = 365;
		}
		return syncRequestDTO;
	}

	/**
	 * Same download mapping, tagged for weight feedback images.
	 */
	public static FileDownloadDTO CreateWeightFeedbackImageFileDownloadDTO(
			WeightFeedbackImageResponseUnitDTO p_weightFeedbackImageResponseUnitDTO) {

		FileDownloadDTO fileDownloadDTO = new FileDownloadDTO();

		fileDownloadDTO.FolderPath = p_weightFeedbackImageResponseUnitDTO.CategoryName;
		fileDownloadDTO.FileName = p_weightFeedbackImageResponseUnitDTO.FileName;
		fileDownloadDTO.DownloadUrl = p_weightFeedbackImageResponseUnitDTO.ImageURL;

		fileDownloadDTO.EnclosedRequestType = "WEIGHT_FEEDBACK_IMAGE_FILE";

		return fileDownloadDTO;
	}

	/**
	 * Weight image request: on attempt zero, reads viewed category names from the weight query
	 * enricher and returns null when empty; other attempts send an empty category list.
	 */
	public static FeedbackImageRequestDTO CreateWeightFeedbackImageRequestDTO(
			int p_numOfAttempts) {
		IStringList imageCategoryNamesStringList = PlatformFactoryLocator
				.GetPlatformFactory().CreateStringList();

		if (p_numOfAttempts == 0) {
			imageCategoryNamesStringList = WeightQueuryEnricherFactoryLocator
					.GetWeightQueryEnricherFactory().GetWeightQueryEnricher()
					.ReadViewedWeightImageCategoryNames();
			if (imageCategoryNamesStringList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList imageCategoryNamesList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		for (int i = 0; i < imageCategoryNamesStringList.Count(); i++) {
			String categoryName = imageCategoryNamesStringList.GetItem(i);
			FeedbackUnitRequestDTO imageCategoryDTO = new FeedbackUnitRequestDTO();
			imageCategoryDTO.Key = categoryName;
			imageCategoryNamesList.AddItem(imageCategoryDTO);
		}

		FeedbackImageRequestDTO weightFeedbackImageRequestDTO = new FeedbackImageRequestDTO();
		weightFeedbackImageRequestDTO.Locale = "en_us";
		weightFeedbackImageRequestDTO.ImageCategoryNames = imageCategoryNamesList;

		return weightFeedbackImageRequestDTO;
	}

	/**
	 * Weight message request: on attempt zero, reads viewed messages from the weight enricher and
	 * returns null on null or empty results; each item is cast to
	 * WeightFeedbackMessageResponseUnitDTO and mapped to key, tracking id and viewed time.
	 */
	public static FeedbackMessageRequestDTO CreateWeightFeedbackMessageRequestDTO(
			int p_numOfAttempts) {
		IWDObjectList messageKeysList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		if (p_numOfAttempts == 0) {
			messageKeysList = WeightQueuryEnricherFactoryLocator
					.GetWeightQueryEnricherFactory().GetWeightQueryEnricher()
					.ReadViewedWeightFeedbackMessageKeys();
			if (messageKeysList == null || messageKeysList.Count() == 0) {
				return null;
			}
		}

		IWDObjectList messageKeyUnits = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();

		for (int i = 0; i < messageKeysList.Count(); i++) {
			WeightFeedbackMessageResponseUnitDTO responseUnitDTO = (WeightFeedbackMessageResponseUnitDTO) messageKeysList
					.GetItem(i);
			FeedbackUnitRequestDTO feedbackUnitDTO = new FeedbackUnitRequestDTO();
			feedbackUnitDTO.Key = responseUnitDTO.MessageKey;
			feedbackUnitDTO.MessageTrackingId = responseUnitDTO.MessageTrackingId;
			feedbackUnitDTO.MessageViewedDateTimeInMillis = responseUnitDTO.ViewedDateTime;
			messageKeyUnits.AddItem(feedbackUnitDTO);
		}

		FeedbackMessageRequestDTO weightFeedbackMessageRequestDTO = new FeedbackMessageRequestDTO();
		weightFeedbackMessageRequestDTO.Locale = "en_us";
		weightFeedbackMessageRequestDTO.MessageKeys = messageKeyUnits;
		return weightFeedbackMessageRequestDTO;
	}

	/**
	 * Appends the Base64 form of the request's string to the given list, skipping a null request
	 * or a null request string so that no entry is added for them.
	 */
	private static void appendBase64RequestString(NetRequestDTO request,
			IStringList profileExpList) {

		if (request != null) {
			if (request.RequestString != null) {
				// A new string service is created on each call, and the encoded value is appended
				// at the end of the list, which keeps the caller's ordering.
				profileExpList.AddItem(MobilePlatformFactoryLocator
						.GetMobilePlatformFactory().CreateStringService()
						.GetBase64EncodedString(request.RequestString));
			}

		}

	}

}
