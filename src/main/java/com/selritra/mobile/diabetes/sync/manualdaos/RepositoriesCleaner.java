/*
 * Resets the app's local data for different account and app events: logout, forgot PIN, code
 * failure, profile mismatch, disease-condition change, upgrade, exit and glucose-unit change. The
 * public entry points combine private steps. OptimizedClean clears caches, the security token and
 * PIN, alarms, database tables and UI statics. CleanMeterRelatedDB empties the meter lists. A
 * flag-manager snapshot and restore keeps chosen device-level flags across RemoveAll. All steps
 * share the DAO factory, flag-manager DAO and AlarmManager resolved once in the constructor.
 * Reminder alarms are cancelled before the reminder table is emptied, because cancelling reads
 * those records.
 */
package com.selritra.mobile.diabetes.sync.manualdaos;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.selritra.android.core.database.FileSystemConnector;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IDataStoreFactory;
import com.selritra.mobile.core.sync.INetRequestQueueHandler;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.platform.android.reminder.ReminderReceiver;
import com.selritra.platform.android.ui.elog.ElogCacheLoader;
import com.selritra.platform.android.ui.home.HomeTaskViewHandler;
import com.selritra.platform.android.ui.recheck.WakeUpApplication;
import com.selritra.platform.android.util.PreferenceUtils;

import java.util.ArrayList;

/**
 * Holds no per-call state: every method works through the factories and system services captured
 * at construction, so one instance can run several cleanup entry points in turn.
 */
public class RepositoriesCleaner {
	/**
	 * Supplies the network task handler, event bus, async task cache and the build and
	 * data-version numbers read during logout, profile-mismatch and upgrade cleanup.
	 */
	private final IMobilePlatformFactory mMobilePlatformFactory;
	/**
	 * Source of every DAO this class deletes from. DeleteAll is used on record tables and Delete
	 * on lookup stores.
	 */
	private final DataAccessObjectFactory mDataAccessObjectFactory;
	private final Context mContext;
	/**
	 * Resolved once here, but each method calls Read(null, false) on it again, so each method
	 * edits whatever the DAO returns at that moment.
	 */
	private final FlagManagerLookUpDAO mFlagManagerLookUpDAO;
	private final IDataStoreFactory mDataStoreFactory;
	/**
	 * Used only to cancel pending broadcasts: the recheck wake-up alarm and the per-reminder
	 * alarms.
	 */
	private final AlarmManager mAlarmManager;

	private void CancelAllMedicationReminders() {
		// The DAO getter is checked for null before use. Any exception while reading records is
		// caught and dropped, so OptimizedClean still goes on to delete the tables.
		if (mDataAccessObjectFactory.getReminderDAO() != null) {
			try {
				IWDObjectList remindersList = mDataAccessObjectFactory.getReminderDAO().GetAllRecords();
				// An empty or missing list skips cancelling entirely; cancelReminders would
				// otherwise read item Count() - 1.
				if (remindersList != null && remindersList.Count() != 0) {
					cancelReminders(remindersList);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Upgrade variant: the reminder list comes from the DataMigrator rather than the DAO, because
	 * the migrated records are what describe the scheduled alarms at that point.
	 */
	private void CancelAllMedicationReminders(IWDObjectList remindersList) {
		if (remindersList.Count() == 0)
			return;
		cancelReminders(remindersList);
	}

	/**
	 * The locators must already be set up. mDataAccessObjectFactory is dereferenced right away to
	 * fetch the flag-manager DAO, so construction fails if that factory is not available yet.
	 */
	public RepositoriesCleaner(Context context) {
		mContext = context;
		mDataStoreFactory = DataStoreFactoryLocator.GetDataStoreFactory();
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		mFlagManagerLookUpDAO = mDataAccessObjectFactory.getFlagManagerLookUpDAO();
		mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		// Taken from the passed context; the PendingIntents below are built from the application
		// context and must match the broadcasts that were scheduled.
		mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private void CancelSystemAlaramForRecheckIfAny() {
		// AlarmManager.cancel only removes an alarm whose PendingIntent matches by target
		// component and request code, so both the WakeUpApplication class and code 54321 must
		// equal those used when the alarm was set.
		Intent intent = new Intent(mContext.getApplicationContext(), WakeUpApplication.class);

		// FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent before it is handed to
		// cancel, and FLAG_IMMUTABLE is required for PendingIntents on recent Android releases.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), 54321, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		mAlarmManager.cancel(pendingIntent);
	}

	/**
	 * Only the logout and profile-mismatch paths call this. Forgot-PIN, code-failure and
	 * disease-condition cleanup keep the paired BG, BP and weight meter lists.
	 */
	private void CleanMeterRelatedDB() {
		mDataAccessObjectFactory.getBGMeterListLookUpDAO().Delete();
		mDataAccessObjectFactory.getBPMeterListLookUpDAO().Delete();
		mDataAccessObjectFactory.getWeightMeterListLookUpDAO().Delete();
	}

	/**
	 * Shared by forgot-PIN and code failure. Polling is stopped and the request queues are paused,
	 * not cleared, so queued requests stay stored. Then OptimizedClean wipes the data and the
	 * per-entity sync timestamps are removed, so the next sync runs without them.
	 */
	private void CleanRepositoriesOnForgotPinOrCodeFailure() {
		DeleteSplashImage();
		mMobilePlatformFactory.GetNetworkTaskHandler().StopPolling();
		mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueueHandler().PauseQueues();
		// Runs after the network is halted so no poll or queued request writes into tables while
		// DeleteDBTables is emptying them.
		OptimizedClean();
		// Unlike the exit path, the result of Read is used without a null check here.
		FlagManagerLookUpDTO flagManagerLookUpDTO = mFlagManagerLookUpDAO.Read(null, false);
		flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_FOR_FIRST_TIME");
		flagManagerLookUpDTO.Remove("Flag_ELOGEntryDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_ELogWeightEntryDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_ELogBPEntryDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_ReminderDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_UsageDetailsDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_FoodItemDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_MealPlanEntryDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_LearningLibraryResourcesDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_RecipeDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_CGMELOGEntryDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_SyncUpdatesResponseDTO_SyncDateTime");
		flagManagerLookUpDTO.Remove("Flag_SyncUpdatesResponseDTO_StaticContentVersionNumber");
		flagManagerLookUpDTO.Remove("Flag_LearningLibraryContentSync_Date_Time");
		flagManagerLookUpDTO.Remove("Flag_Symptom_Last_Sync_Date_Time");
		flagManagerLookUpDTO.Remove("Flag_WEEKLY_CHALLENGE_REMINDER_DATE_TIME");
		flagManagerLookUpDTO.Remove("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY_TYPE_ID");
		flagManagerLookUpDTO.Remove("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY");
		flagManagerLookUpDTO.Remove("Flag_XMLLookUpSyncSuccessResponseDTO_LatestXMLLookupVersion");
		flagManagerLookUpDTO.Remove("Flag_PUSH_NOTIFICATION_DEVICE_TOKEN");
		flagManagerLookUpDTO.Remove("Flag_XMLLookUpSyncSuccessResponseDTO_RewardPointDetails");
		flagManagerLookUpDTO.Remove("Flag_IS_BYRAM_USER");
		// Clears the push-token preferences along with the push device token flag removed just
		// above.
		clearFcmSharedPreferences();
		ClearTimezoneAndTimeChangeValues();
	}

	/**
	 * Clears the file cache, cache loaders, query-enricher cached objects and the in-memory elog
	 * cache, so nothing cached from the old data is served after the tables are emptied.
	 */
	private void DeleteCaches() {
		FileSystemConnector.deleteCache(mContext);
		ElogCacheLoader.CloseCacheLoaders();
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().ClearCachedObjectsIfAny();
		mDataAccessObjectFactory.getElogCache().ClearCache();
	}

	/**
	 * Empties every per-user table and lookup store listed here. Callers run RemoveRemainders
	 * first, because CancelAllMedicationReminders reads the reminder table that this method
	 * deletes.
	 */
	private void DeleteDBTables() {
		mDataAccessObjectFactory.getAppRatingRequestDAO().DeleteAll();
		mDataAccessObjectFactory.getArticleDAO().DeleteAll();
		mDataAccessObjectFactory.getBPEntryDAO().DeleteAll();
		mDataAccessObjectFactory.getBPFeedbackMessageResponseUnitDAO().DeleteAll();
		mDataAccessObjectFactory.getCGMELOGEntryDAO().DeleteAll();
		mDataAccessObjectFactory.getCurriculumCourseProgressDAO().DeleteAll();
		mDataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO().DeleteAll();
		mDataAccessObjectFactory.getCgmFoodCoachingMessageResponseUnitDAO().DeleteAll();
		mDataAccessObjectFactory.getDPPCurriculumUnlockProgressDAO().DeleteAll();
		mDataAccessObjectFactory.getELogBPEntryDAO().DeleteAll();
		mDataAccessObjectFactory.getELOGEntryDAO().DeleteAll();
		mDataAccessObjectFactory.getElogFoodItemDAO().DeleteAll();
		mDataAccessObjectFactory.getELogWeightEntryDAO().DeleteAll();
		mDataAccessObjectFactory.getFeedbackFilesDAO().DeleteFeedbackImageFiles();
		mDataAccessObjectFactory.getFeedbackImageResponseUnitDAO().DeleteAll();
		mDataAccessObjectFactory.getFeedbackMessageResponseUnitDAO().DeleteAll();
		mDataAccessObjectFactory.getFoodCategoryDAO().DeleteAll();
		mDataAccessObjectFactory.getFoodItemDAO().DeleteAll();
		mDataAccessObjectFactory.getFoodItemImageResponseDAO().DeleteAll();
		mDataAccessObjectFactory.getFoodItemImageSaveResponseDAO().DeleteAll();
		mDataAccessObjectFactory.getHeightEntryDAO().DeleteAll();
		mDataAccessObjectFactory.getHomeScreenTaskDAO().DeleteAll();
		mDataAccessObjectFactory.getImportedMedicationDAO().DeleteAll();
		mDataAccessObjectFactory.getInspirationMessageDAO().DeleteAll();
		mDataAccessObjectFactory.getLabResultDAO().DeleteAll();
		mDataAccessObjectFactory.getLearningLibraryDAO().DeleteAll();
		mDataAccessObjectFactory.getLearningLibraryResourcesDAO().DeleteAll();
		mDataAccessObjectFactory.getLessonDAO().DeleteAll();
		mDataAccessObjectFactory.getLivingWithDiabetesDAO().DeleteAll();
		mDataAccessObjectFactory.getLearnCategoryMapDAO().DeleteAll();
		mDataAccessObjectFactory.getMealDAO().DeleteAll();
		mDataAccessObjectFactory.getMedicationDAO().DeleteAll();
		mDataAccessObjectFactory.getMedSideEffectCoachingStatusDAO().DeleteAll();
		mDataAccessObjectFactory.getFeelingEntryDAO().DeleteAll();
		mDataAccessObjectFactory.getPatientRewardPointsDetailDAO().DeleteAll();
		mDataAccessObjectFactory.getPatientGoalDetailDAO().DeleteAll();
		mDataAccessObjectFactory.getPrescriptionDAO().DeleteAll();
		mDataAccessObjectFactory.getRecipeDAO().DeleteAll();
		mDataAccessObjectFactory.getReminderDAO().DeleteAll();
		mDataAccessObjectFactory.getVideoDAO().DeleteAll();
		mDataAccessObjectFactory.getWeightFeedbackMessageResponseUnitDAO().DeleteAll();
		mDataAccessObjectFactory.getActionPlanProgressResponseLookUpDAO().Delete();
		mDataAccessObjectFactory.getBloodGlucoseTargetsLookUpDAO().Delete();
		mDataAccessObjectFactory.getBloodPressureTargetLookUpDAO().Delete();
		mDataAccessObjectFactory.getBolusICRReferenceListLookUpDAO().Delete();
		mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Delete();
		mDataAccessObjectFactory.getCarbDetailsLookUpDAO().Delete();
		mDataAccessObjectFactory.getCategoryListLookUpDAO().Delete();
		mDataAccessObjectFactory.getCGMBloodGlucoseTargetsLookUpDAO().Delete();
		mDataAccessObjectFactory.getCGMZonesLookUpDAO().Delete();
		mDataAccessObjectFactory.getCurriculumProgressTopicLookUpDAO().Delete();
		mDataAccessObjectFactory.getCustomFoodServingTypeListLookUpDAO().Delete();
		mDataAccessObjectFactory.getElogCommentCategoryListLookUpDAO().Delete();
		mDataAccessObjectFactory.getFeatureListLookUpDAO().Delete();
		mDataAccessObjectFactory.getHFWeeklyGoalLookUpDAO().Delete();
		mDataAccessObjectFactory.getLastSyncedDeviceDetailsLookUpDAO().Delete();
		mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Delete();
		mDataAccessObjectFactory.getMedEvenDoseListLookUpDAO().Delete();
		mDataAccessObjectFactory.getMedicationTakenReasonListLookUpDAO().Delete();
		mDataAccessObjectFactory.getNoRefillReasonListLookUpDAO().Delete();
		mDataAccessObjectFactory.getPatientAccountLookUpDAO().Delete();
		mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Delete();
		mDataAccessObjectFactory.getPatientLookUpDAO().Delete();
		// The patient lookup is deleted and then written with null arguments; both calls run, in
		// that order.
		mDataAccessObjectFactory.getPatientLookUpDAO().Write(null, null, false);
		mDataAccessObjectFactory.getPatientShippingAddressListLookUpDAO().Delete();
		mDataAccessObjectFactory.getProductRefillLookUpDAO().Delete();
		mDataAccessObjectFactory.getQuestionListLookUpDAO().Delete();
		mDataAccessObjectFactory.getRecipientRelationshipListLookUpDAO().Delete();
		mDataAccessObjectFactory.getRewardRulesListLookUpDAO().Delete();
		mDataAccessObjectFactory.getRewardSummaryLookUpDAO().Delete();
		mDataAccessObjectFactory.getRewardTierLevelsListLookUpDAO().Delete();
		mDataAccessObjectFactory.getRxRefillLookUpDAO().Delete();
		mDataAccessObjectFactory.getSleepFeedbackLearningLibraryListLookUpDAO().Delete();
		mDataAccessObjectFactory.getSurveyLookUpDAO().Delete();
		mDataAccessObjectFactory.getSystolicBPTargetLookUpDAO().Delete();
		mDataAccessObjectFactory.getTestStripManualOrderListLookUpDAO().Delete();
		mDataAccessObjectFactory.getTestStripPostponseScheduleListLookUpDAO().Delete();
		mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Delete();
		mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().Delete();
		mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().Delete();
		mDataAccessObjectFactory.getWeightReportColoursListLookUpDAO().Delete();
		mDataAccessObjectFactory.getPregnancyWeightRangeListLookUpDAO().Delete();
		mDataAccessObjectFactory.getYAxisLabelLookUpDAO().Delete();
		mDataAccessObjectFactory.getAGPYAxisLabelLookUpDAO().Delete();
		mDataAccessObjectFactory.getRatingFeatureListLookUpDAO().Delete();
		mDataAccessObjectFactory.getMealPlanEntryDAO().DeleteAll();
		mDataAccessObjectFactory.getMealPlanFoodDAO().DeleteAll();
		mDataAccessObjectFactory.getMicroChallengeHistoryDAO().DeleteAll();

		mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO().Delete();
		mDataAccessObjectFactory.getEducationalCardDAO().DeleteAll();
		mDataAccessObjectFactory.getBelnovelCredentialResponseDAO().DeleteAll();
		mDataAccessObjectFactory.getJourneyWeekDetailsResponseDAO().DeleteAll();
		mDataAccessObjectFactory.getGlucosePredictionLookUpDAO().Delete();
		mDataAccessObjectFactory.getBodyCompositionGoalMyProgressResponseLookUpDAO().Delete();
		// This DAO is built here from its constructor with a null argument instead of being
		// fetched from the factory.
		REQPollingLookUpDAO reqReqPollingLookUpDAO = new REQPollingLookUpDAO(null);
		reqReqPollingLookUpDAO.Delete();
	}

	private void DeleteSplashImage() {
		DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector().deleteFolder("Splash");
	}

	/**
	 * Order matters: caches go first, then the security token and PIN, then alarms (which still
	 * need the reminder rows), then the tables. Static UI holders are reset last so screens
	 * rebuild from the emptied store.
	 */
	private void OptimizedClean() {
		DeleteCaches();
		mDataAccessObjectFactory.getSecurityInformationLookUpDAO().DeleteSecurityTokenAndPinInformation();
		RemoveRemainders();
		DeleteDBTables();
		DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().UpdateSecretKey("");
		AppSupportResource.ResetStaticVariable();
		// These static view references would otherwise outlive the cleanup and show data from
		// before it.
		HomeTaskViewHandler.cgmHomeCard = null;
		HomeTaskViewHandler.weightAndMedDoseTrackingCarouselView = null;
	}

	/**
	 * Cancels both kinds of alarms the class knows: the recheck wake-up and every medication
	 * reminder.
	 */
	private void RemoveRemainders() {
		CancelSystemAlaramForRecheckIfAny();
		CancelAllMedicationReminders();
	}

	/**
	 * Cancels reminder broadcasts by request code, using the last record's ClientReminderId as the
	 * upper bound. If that id is 7, codes 0 through 7 are cancelled, eight calls in all; codes
	 * above the bound are not touched.
	 */
	private void cancelReminders(IWDObjectList remindersList) {
		ReminderDTO reminderDTO = (ReminderDTO) remindersList.GetItem((remindersList.Count() - 1));
		// The bound is inclusive, so a single reminder with id 0 still gets one cancel call.
		for (int i = 0; i <= reminderDTO.ClientReminderId; i++) {
			Intent intent = new Intent(mContext.getApplicationContext(), ReminderReceiver.class);
			// Each PendingIntent targets ReminderReceiver with request code i; a code with no
			// scheduled alarm simply matches nothing.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, i, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			mAlarmManager.cancel(pendingIntent);
		}
	}

	/**
	 * Resets the token-sent marker in the default preferences to false, then empties every key in
	 * the store returned by PreferenceUtils. Both edits use apply, which writes to disk
	 * asynchronously.
	 */
	private void clearFcmSharedPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
		SharedPreferences prefs = PreferenceUtils.getSharedPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.apply();
	}

	/**
	 * Deletes only learning-library content and course progress, then drops that content's sync
	 * timestamp. User logs, reminders and flags other than that one stay in place.
	 */
	public void CleanLearningLibraryData() {
		mDataAccessObjectFactory.getLearningLibraryDAO().DeleteAll();
		mDataAccessObjectFactory.getLivingWithDiabetesDAO().DeleteAll();
		mDataAccessObjectFactory.getRecipeDAO().DeleteAll();
		mDataAccessObjectFactory.getVideoDAO().DeleteAll();
		mDataAccessObjectFactory.getArticleDAO().DeleteAll();
		mDataAccessObjectFactory.getLessonDAO().DeleteAll();
		mDataAccessObjectFactory.getCurriculumCourseProgressDAO().DeleteAll();
		mDataAccessObjectFactory.getDPPCurriculumUnlockProgressDAO().DeleteAll();
		mDataAccessObjectFactory.getLearnCategoryMapDAO().DeleteAll();
		mDataAccessObjectFactory.getEducationalCardDAO().DeleteAll();

		// The read is not null-checked here.
		FlagManagerLookUpDTO flagManagerLookUpDTO = mFlagManagerLookUpDAO.Read(null, false);
		flagManagerLookUpDTO.Remove("Flag_LearningLibraryContentSync_Date_Time");

	}

	/**
	 * Light cleanup for app exit. It releases cache loaders, the elog cache and its notifications,
	 * the event bus and cached async tasks, and deletes no stored data.
	 */
	public void CleanRepositoriesOnApplicationExit() {
		ElogCacheLoader.CloseCacheLoaders();
		mDataAccessObjectFactory.getElogCache().ClearCache();
		mDataAccessObjectFactory.getElogCache().UnRegisterNotifications();
		mMobilePlatformFactory.GetEventBus().FlushBus();
		mMobilePlatformFactory.GetAsynTaskCache().RemoveAll();
		FlagManagerLookUpDTO flagMangagerDTO = mFlagManagerLookUpDAO.Read(null, false);
		// The null check means an exit with no flag-manager data simply skips removing the
		// launched-by-alarm flag.
		if (flagMangagerDTO != null) {
			flagMangagerDTO.Remove("Flag_APP_LAUNCHED_BY_ALARAM");
		}
	}

	public void CleanRepositoriesOnApplicationLaunch() {
	}

	/**
	 * After a glucose-unit change, drops the learning-resource and recipe sync timestamps and the
	 * learning resources table, so that content is requested again without the stored timestamps.
	 */
	public void CleanRepositoriesOnBgUnitChange() {
		FlagManagerLookUpDTO flagManagerDTO = mFlagManagerLookUpDAO.Read(null, false);
		flagManagerDTO.Remove("Flag_LearningLibraryResourcesDTO_SyncDateTime");
		flagManagerDTO.Remove("Flag_RecipeDTO_SyncDateTime");
		mDataAccessObjectFactory.getLearningLibraryResourcesDAO().DeleteAll();
	}

	/**
	 * Runs exactly the same steps as CleanRepositoriesOnForgotPin.
	 */
	public void CleanRepositoriesOnCodeFailure() {
		CleanRepositoriesOnForgotPinOrCodeFailure();
	}

	public void CleanRepositoriesOnForgotPin() {
		CleanRepositoriesOnForgotPinOrCodeFailure();

	}

	/**
	 * Full wipe on logout. OptimizedClean plus meter lists and old-user security information, then
	 * the request queues are cleared rather than paused. The flag manager is then reset to a few
	 * kept device-level values.
	 */
	public void CleanRepositoriesOnLogout() {
		RemoteLogger.i("RepositoriesCleaner", "User logged out!");
		DeleteSplashImage();
		OptimizedClean();
		CleanMeterRelatedDB();
		mDataAccessObjectFactory.getSecurityInformationLookUpDAO().DeleteOldUserSecurityInformation();
		mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueueHandler().ClearQueues();
		// The current build id is the default for both build-id reads. If neither flag is set and
		// the build is 120, both keys are written back as 120.
		int currentBuildId = mMobilePlatformFactory.GetCurrentAppBuildId();
		// Every kept value must be read before RemoveAll; after it, the Get calls would only
		// return their defaults.
		FlagManagerLookUpDTO flagManagerLookUpDTO = mFlagManagerLookUpDAO.Read(null, false);
		int storedBuildId = flagManagerLookUpDTO.GetInt("Flag_STORED_APP_BUILD_ID", currentBuildId);
		int latestBuildId = flagManagerLookUpDTO.GetInt("Flag_LATEST_BUILD_ID", currentBuildId);
		// Comes from the platform factory, not from the flags, so it is written into the flag
		// store even if the key was never there before.
		int previousAppDataVersion = mMobilePlatformFactory.GetPreviousAppDataVersion();
		boolean isSHealthAvailable = flagManagerLookUpDTO.GetBoolean("FLAG_IS_SHEALTH_AVAILABLE", false);
		boolean isEnabledTouchIdOptSelected = flagManagerLookUpDTO.GetBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", false);
		// Country and language default to "us" and "en" when the keys are missing, so those values
		// are always written back after the reset.
		String previouslySelectedCountryCode = flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE", "us");
		String applicationLanguageCode = flagManagerLookUpDTO.GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
		int healthConnectPermissonRequestCount = flagManagerLookUpDTO.GetInt("Flag_HEALTH_CONNECT_PERMISSON_REQUEST_COUNT", 0);
		// Wipes every flag, including the per-entity sync timestamps the forgot-PIN path removes
		// one by one.
		flagManagerLookUpDTO.RemoveAll();
		flagManagerLookUpDTO.PutInt("Flag_STORED_APP_BUILD_ID", storedBuildId);
		flagManagerLookUpDTO.PutBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", isEnabledTouchIdOptSelected);
		flagManagerLookUpDTO.PutInt("Flag_LATEST_BUILD_ID", latestBuildId);
		flagManagerLookUpDTO.PutInt("Flag_PREVIOUS_APP_DATA_VERSION", previousAppDataVersion);
		flagManagerLookUpDTO.PutBoolean("FLAG_IS_SHEALTH_AVAILABLE", isSHealthAvailable);
		// Forced to true rather than restored from its previous value.
		flagManagerLookUpDTO.PutBoolean("Flag_IS_WHATS_NEW_TOUR_VIEW_DISPLAYED", true);
		flagManagerLookUpDTO.PutString("Flag_SELECTED_COUNTRY_CODE", previouslySelectedCountryCode);
		flagManagerLookUpDTO.PutString("Flag_APPICATION_LANGUAGE_CODE", applicationLanguageCode);
		flagManagerLookUpDTO.PutInt("Flag_HEALTH_CONNECT_PERMISSON_REQUEST_COUNT", healthConnectPermissonRequestCount);
		clearFcmSharedPreferences();
		// The cache deletion, recheck-alarm cancel, loader close and enricher clear below repeat
		// steps OptimizedClean already ran, this time after the flag reset.
		FileSystemConnector.deleteCache(mContext);
		CancelSystemAlaramForRecheckIfAny();
		ElogCacheLoader.CloseCacheLoaders();
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().ClearCachedObjectsIfAny();
		ClearTimezoneAndTimeChangeValues();
	}

	/**
	 * Same wipe and flag reset as logout. The request queues are left as they are, the
	 * health-connect request count is not carried over, and the timezone values and caches are not
	 * cleared again at the end.
	 */
	public void CleanRepositoriesOnProfileMisMatch() {
		DeleteSplashImage();
		OptimizedClean();
		CleanMeterRelatedDB();
		mDataAccessObjectFactory.getSecurityInformationLookUpDAO().DeleteOldUserSecurityInformation();

		int currentBuildId = mMobilePlatformFactory.GetCurrentAppBuildId();
		FlagManagerLookUpDTO flagManagerLookUpDTO = mFlagManagerLookUpDAO.Read(null, false);
		int storedBuildId = flagManagerLookUpDTO.GetInt("Flag_STORED_APP_BUILD_ID", currentBuildId);
		int latestBuildId = flagManagerLookUpDTO.GetInt("Flag_LATEST_BUILD_ID", currentBuildId);
		int previousAppDataVersion = mMobilePlatformFactory.GetPreviousAppDataVersion();
		boolean isSHealthAvailable = flagManagerLookUpDTO.GetBoolean("FLAG_IS_SHEALTH_AVAILABLE", false);
		String previouslySelectedCountryCode = flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE", "us");
		boolean isEnabledTouchIdOptSelected = flagManagerLookUpDTO.GetBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", false);
		String applicationLanguageCode = flagManagerLookUpDTO.GetString("Flag_APPICATION_LANGUAGE_CODE", "en");

		// The values captured above are the only flags that survive this reset.
		flagManagerLookUpDTO.RemoveAll();
		flagManagerLookUpDTO.PutBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", isEnabledTouchIdOptSelected);
		flagManagerLookUpDTO.PutInt("Flag_STORED_APP_BUILD_ID", storedBuildId);
		flagManagerLookUpDTO.PutInt("Flag_LATEST_BUILD_ID", latestBuildId);
		flagManagerLookUpDTO.PutInt("Flag_PREVIOUS_APP_DATA_VERSION", previousAppDataVersion);
		flagManagerLookUpDTO.PutBoolean("FLAG_IS_SHEALTH_AVAILABLE", isSHealthAvailable);
		flagManagerLookUpDTO.PutBoolean("Flag_IS_WHATS_NEW_TOUR_VIEW_DISPLAYED", true);
		flagManagerLookUpDTO.PutString("Flag_SELECTED_COUNTRY_CODE", previouslySelectedCountryCode);

		// Reset the stored device identifier
		flagManagerLookUpDTO.PutString("Flag_UserDeviceUniqueIdentifier", null);
		flagManagerLookUpDTO.PutString("Flag_APPICATION_LANGUAGE_CODE", applicationLanguageCode);
		// Unlike logout, ClearTimezoneAndTimeChangeValues is not called here.
		clearFcmSharedPreferences();
	}

	/**
	 * Runs on app upgrade. Caches, the recheck alarm and feedback images are always cleared. Then
	 * the database or only the flag store is migrated, depending on whether the data version
	 * changed. Lookup files are always migrated, and migrated network requests are queued again.
	 */
	public void CleanRepositoriesOnUpgradeApplication() {
		RemoteLogger.i("RepositoriesCleaner", "User upgrades the App");
		FileSystemConnector.deleteCache(mContext);
		CancelSystemAlaramForRecheckIfAny();
		ElogCacheLoader.CloseCacheLoaders();
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().ClearCachedObjectsIfAny();
		mDataAccessObjectFactory.getFeedbackFilesDAO().DeleteFeedbackImageFiles();
		int previousVersionNumber = mMobilePlatformFactory.GetPreviousAppDataVersion();
		int currentVersionNumber = mMobilePlatformFactory.GetCurrentAppDataVersion();
		DataMigrator dataMigrator = mDataAccessObjectFactory.getDataMigrator();
		// For example, previous version 5 and current version 6 take the full path: database
		// migration, reminder cancel and schema upgrade. Equal versions migrate only the flag
		// manager.
		if (previousVersionNumber != currentVersionNumber) {
			dataMigrator.MigrateDatabase();
			// Reminders are cancelled from the migrator's list, which is read after
			// MigrateDatabase runs.
			CancelAllMedicationReminders(dataMigrator.getReminders());
			// Add new table schema
			mDataStoreFactory.GetSQLiteConnector().UpgradeTableSchema(previousVersionNumber, currentVersionNumber);
		} else {
			dataMigrator.MigrateFlagManager();
		}
		dataMigrator.MigrateLookUpFiles();
		// Queues are loaded first so the clear below acts on what was just loaded before the
		// migrated requests are added.
		mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueueHandler().LoadQueues();
		ArrayList<NetRequestDTO> migratedNetRequestList = dataMigrator.GetMigratedNetRequestList();
		// Clear the queue cache, pause the queues and add the migrated requests
		if (migratedNetRequestList.size() > 0) {
			// Clearing the cache and pausing before adding means only the migrated requests are in
			// the cache, and nothing is sent while they are being added.
			INetRequestQueueHandler netRequestQueueHandler = mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueueHandler();
			netRequestQueueHandler.ClearQueuesCache();
			netRequestQueueHandler.PauseQueues();

			for (NetRequestDTO netRequestDTO : migratedNetRequestList) {
				// Requests are added in list order, one at a time.
				netRequestQueueHandler.AddNetRequest(netRequestDTO);
			}
		}
	}

	/**
	 * Deletes only the XML-sourced lookup stores. This set overlaps with DeleteDBTables but also
	 * covers lookups DeleteDBTables leaves alone, such as contacts, FAQ, units and state lists.
	 * User records and flags are not touched.
	 */
	public void CleanXMLLookUpData() {
		mDataAccessObjectFactory.getBloodGlucoseTargetsLookUpDAO().Delete();
		mDataAccessObjectFactory.getCGMBloodGlucoseTargetsLookUpDAO().Delete();
		mDataAccessObjectFactory.getYAxisLabelLookUpDAO().Delete();
		mDataAccessObjectFactory.getAGPYAxisLabelLookUpDAO().Delete();
		mDataAccessObjectFactory.getCarbDetailsLookUpDAO().Delete();
		mDataAccessObjectFactory.getElogCommentCategoryListLookUpDAO().Delete();
		mDataAccessObjectFactory.getContactListLookUpDAO().Delete();
		mDataAccessObjectFactory.getCopyrightYearLookUpDAO().Delete();
		mDataAccessObjectFactory.getFeatureListLookUpDAO().Delete();
		mDataAccessObjectFactory.getMedicationTakenReasonListLookUpDAO().Delete();
		mDataAccessObjectFactory.getQuestionListLookUpDAO().Delete();
		mDataAccessObjectFactory.getNoRefillReasonListLookUpDAO().Delete();
		mDataAccessObjectFactory.getFaqListLookUpDAO().Delete();
		mDataAccessObjectFactory.getProductFeedbackListLookUpDAO().Delete();
		mDataAccessObjectFactory.getBloodPressureTargetLookUpDAO().Delete();
		mDataAccessObjectFactory.getUnitsListLookUpDAO().Delete();
		mDataAccessObjectFactory.getBGValidationRangeListLookUpDAO().Delete();
		mDataAccessObjectFactory.getFeatureExclusionLookUpDAO().Delete();
		mDataAccessObjectFactory.getObservationTargetListLookUpDAO().Delete();
		mDataAccessObjectFactory.getChartBucketLookUpDAO().Delete();
		mDataAccessObjectFactory.getCGMZonesLookUpDAO().Delete();
		mDataAccessObjectFactory.getServerFileNamesListLookUpDAO().Delete();
		mDataAccessObjectFactory.getHelpVideoListLookUpDAO().Delete();
		mDataAccessObjectFactory.getCustomFoodServingTypeListLookUpDAO().Delete();
		mDataAccessObjectFactory.getOnboardingLookUpDAO().Delete();
		mDataAccessObjectFactory.getAccessDetailsLookUpDAO().Delete();
		mDataAccessObjectFactory.getSystolicBPTargetLookUpDAO().Delete();
		mDataAccessObjectFactory.getCategoryListLookUpDAO().Delete();
		mDataAccessObjectFactory.getTestStripManualOrderListLookUpDAO().Delete();
		mDataAccessObjectFactory.getTestStripPostponseScheduleListLookUpDAO().Delete();
		mDataAccessObjectFactory.getSubscriptionFrequencyListLookUpDAO().Delete();
		mDataAccessObjectFactory.getRatingFeatureListLookUpDAO().Delete();
		mDataAccessObjectFactory.getHRReportColoursListLookUpDAO().Delete();
		mDataAccessObjectFactory.getWeightReportColoursListLookUpDAO().Delete();
		mDataAccessObjectFactory.getSymptomTrackerReportColoursListLookUpDAO().Delete();
		mDataAccessObjectFactory.getHeartRateTargetListLookUpDAO().Delete();
		mDataAccessObjectFactory.getStateListLookUpDAO().Delete();
		mDataAccessObjectFactory.getLevelOfEducationListLookUpDAO().Delete();
		mDataAccessObjectFactory.getEthnicityListLookUpDAO().Delete();
		mDataAccessObjectFactory.getRaceListLookUpDAO().Delete();
		mDataAccessObjectFactory.getRecipeFilterCategoryListLookUpDAO().Delete();
		mDataAccessObjectFactory.getMedEvenDoseListLookUpDAO().Delete();
		mDataAccessObjectFactory.getBolusICRReferenceListLookUpDAO().Delete();
		mDataAccessObjectFactory.getPremixType1ExcludeMedClassResponseListLookUpDAO().Delete();
		mDataAccessObjectFactory.getRecipientRelationshipListLookUpDAO().Delete();
		mDataAccessObjectFactory.getRewardRulesListLookUpDAO().Delete();
		mDataAccessObjectFactory.getRewardTierLevelsListLookUpDAO().Delete();
		mDataAccessObjectFactory.getGoalDetailsListLookUpDAO().Delete();
		mDataAccessObjectFactory.getMicroChallengesListLookUpDAO().Delete();
		mDataAccessObjectFactory.getElogCommentCategoryMappingListLookUpDAO().Delete();
		mDataAccessObjectFactory.getSleepApneaCheckInQuestionAnswersLookUpDAO().Delete();
		mDataAccessObjectFactory.getMedSideEffectCoachingMessageListLookUpDAO().Delete();
		mDataAccessObjectFactory.getCGMDeviceInfoListLookUpDAO().Delete();
		mDataAccessObjectFactory.getPregnancyWeightRangeListLookUpDAO().Delete();
		mDataAccessObjectFactory.getInsulinPumpListLookUpDAO().Delete();
	}

	// Clears user data while keeping the device-level flags
	public void ClearRepositoryOnUpdateDiseaseCondition() {
		// Same data wipe as OptimizedClean minus the security token and PIN removal, the
		// secret-key update and the static UI resets, and the splash image is kept. The queues are
		// cleared and the flags reset as on logout.
		DeleteCaches();
		RemoveRemainders();
		DeleteDBTables();
		// Queued requests are dropped because the rows they refer to have just been deleted.
		mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueueHandler().ClearQueues();
		int currentBuildId = mMobilePlatformFactory.GetCurrentAppBuildId();
		// Values are captured before RemoveAll, with the same defaults as logout: current build
		// id, false, "us" and "en".
		FlagManagerLookUpDTO flagManagerLookUpDTO = mFlagManagerLookUpDAO.Read(null, false);
		int storedBuildId = flagManagerLookUpDTO.GetInt("Flag_STORED_APP_BUILD_ID", currentBuildId);
		int latestBuildId = flagManagerLookUpDTO.GetInt("Flag_LATEST_BUILD_ID", currentBuildId);
		int previousAppDataVersion = mMobilePlatformFactory.GetPreviousAppDataVersion();
		boolean isSHealthAvailable = flagManagerLookUpDTO.GetBoolean("FLAG_IS_SHEALTH_AVAILABLE", false);
		boolean isEnabledTouchIdOptSelected = flagManagerLookUpDTO.GetBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", false);
		String previouslySelectedCountryCode = flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE", "us");
		String applicationLanguageCode = flagManagerLookUpDTO.GetString("Flag_APPICATION_LANGUAGE_CODE", "en");

		flagManagerLookUpDTO.RemoveAll();
		flagManagerLookUpDTO.PutInt("Flag_STORED_APP_BUILD_ID", storedBuildId);
		flagManagerLookUpDTO.PutBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", isEnabledTouchIdOptSelected);
		flagManagerLookUpDTO.PutInt("Flag_LATEST_BUILD_ID", latestBuildId);
		flagManagerLookUpDTO.PutInt("Flag_PREVIOUS_APP_DATA_VERSION", previousAppDataVersion);
		flagManagerLookUpDTO.PutBoolean("FLAG_IS_SHEALTH_AVAILABLE", isSHealthAvailable);
		// Forced to true, as in the other flag resets.
		flagManagerLookUpDTO.PutBoolean("Flag_IS_WHATS_NEW_TOUR_VIEW_DISPLAYED", true);
		flagManagerLookUpDTO.PutString("Flag_SELECTED_COUNTRY_CODE", previouslySelectedCountryCode);
		flagManagerLookUpDTO.PutString("Flag_APPICATION_LANGUAGE_CODE", applicationLanguageCode);

	}

	// Clear the timeZone & Time change stored values
	public void ClearTimezoneAndTimeChangeValues() {
		// Writes to the private "TimePrefs" store and overwrites the two keys rather than removing
		// them. Each is a separate edit applied asynchronously.
		SharedPreferences prefs = mContext.getSharedPreferences("TimePrefs", Context.MODE_PRIVATE);
		prefs.edit().putString("last_timezone", "").apply();
		prefs.edit().putLong("last_time", -1).apply();
	}

	public String GetClassName() {
		// Returns the runtime class's simple name, so a subclass instance reports its own name.
		return this.getClass().getSimpleName();
	}

}
