/*
 * Prepares stored app data for migration through the DAOs of the diabetes sync factory.
 * MigrateDatabase gathers the helper's network requests into an in-memory list and decrypts each
 * one; GetMigratedNetRequestList then hands out that list. MigrateFlagManager rebuilds the flag
 * set so it holds only a fixed group of flags, each keeping its value or taking a default, and it
 * preserves the PIN scope. MigrateBuildInfoFiles and MigrateLookUpFiles delete stored lookup data,
 * and getReminders reads the Reminder table directly through SQLite.
 */
package com.selritra.mobile.diabetes.sync.manualdaos;

import android.content.Context;
import android.database.Cursor;
import net.zetetic.database.sqlcipher.SQLiteDatabase;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLiteConnector;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.manualdaos.NetRequestDAOHelper;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;

import java.util.ArrayList;

public class DataMigrator
{
    /**
     * Taken from the locator once, in the constructor, and used for every DAO lookup. The flag DAO
     * is cached separately because MigrateFlagManager both reads and writes through it.
     */
    private final DataAccessObjectFactory mDataAccessObjectFactory;
    private final FlagManagerLookUpDAO mFlagManagerLookUpDAO;
    /**
     * Filled by migrateDatabase and returned as-is by GetMigratedNetRequestList, so it stays empty
     * until MigrateDatabase has run.
     */
    private final ArrayList<NetRequestDTO> mP0SyncNetRequests = new ArrayList<NetRequestDTO>();

    public DataMigrator(Context iApplicationContext)
    {
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        mFlagManagerLookUpDAO = mDataAccessObjectFactory.getFlagManagerLookUpDAO();
    }

    /**
     * Maps only ReminderId and ClientReminderId from the cursor's current row; every other
     * ReminderDTO field keeps its default. The cursor must already be positioned on a row.
     */
    private ReminderDTO GetReminderRecord(Cursor iCursor)
    {
        ReminderDTO reminderDTO = new ReminderDTO();

        reminderDTO.ReminderId = iCursor.getString(iCursor.getColumnIndex("ReminderId"));
        reminderDTO.ClientReminderId = iCursor.getInt(iCursor.getColumnIndex("ClientReminderId"));

        return reminderDTO;
    }

    // Collects the pending net requests in decrypted form
    private void migrateDatabase()
    {
        NetRequestDAOHelper helper = mDataAccessObjectFactory.getNetRequestDAOHelper();
        IWDObjectList list = helper.GetNetRequestList(true, 0);
        // Cleared first, so a second call replaces the earlier results instead of appending
        // duplicates.
        mP0SyncNetRequests.clear();
        for (int index = 0; index < list.Count(); index++)
        {
            NetRequestDTO netRequestDto = (NetRequestDTO) list.GetItem(index);
            // The DTO passed to DecryptNetRequest is the same object added to the list below, so
            // the list holds whatever state DecryptNetRequest leaves it in. No return value is
            // used.
            mDataAccessObjectFactory.getNetRequestDAOHelper().DecryptNetRequest(netRequestDto);

            mP0SyncNetRequests.add(netRequestDto);
        }
    }

    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    public ArrayList<NetRequestDTO> GetMigratedNetRequestList()
    {
        // Returns the internal list itself, not a copy. Changes made by the caller are seen here,
        // and a later MigrateDatabase call clears and refills the list the caller holds.
        return mP0SyncNetRequests;
    }

    /**
     * Only deletes the five build-info lookups and writes nothing in their place, like
     * MigrateLookUpFiles.
     */
    public void MigrateBuildInfoFiles()
    {
        mDataAccessObjectFactory.getCopyrightYearLookUpDAO().Delete();

        mDataAccessObjectFactory.getServerBaseUrlLookUpDAO().Delete();

        mDataAccessObjectFactory.getContactListLookUpDAO().Delete();

        mDataAccessObjectFactory.getAccessDetailsLookUpDAO().Delete();

        mDataAccessObjectFactory.getLanguageListLookUpDAO().Delete();
    }

    /**
     * Call this before GetMigratedNetRequestList, which otherwise returns an empty list.
     */
    public void MigrateDatabase()
    {
        migrateDatabase();
    }

    public IWDObjectList getReminders()
    {
        Cursor cursor;
        String sql = "SELECT * FROM Reminder";
        SQLiteConnector connector = (SQLiteConnector) DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector();
        SQLiteDatabase database = connector.GetSQLiteDatabase();
        // Runs a raw query on the SQLCipher database held by the shared SQLite connector. The null
        // argument means the statement has no bound parameters.
        cursor = database.rawQuery(sql, null);

        IWDObjectList reminders = new WDObjectList();
        // A fresh cursor sits before the first row, so moveToNext both advances it and ends the
        // loop. With zero rows the method returns an empty list, never null.
        if (cursor.getCount() > 0)
        {
            while (cursor.moveToNext())
            {
                reminders.AddItem(GetReminderRecord(cursor));
            }

        }

        // Closed once all rows are read, which releases the cursor. The DTOs built above keep
        // their values after the close.
        cursor.close();
        return reminders;

    }

    public void MigrateFlagManager()
    {
        System.out.println("DataMigrate : MigrateFlagManager");
        // Read returns null when no flag store exists yet. In that case an empty one is created
        // and written, so the rest of the method always has an object to read from and put into.
        FlagManagerLookUpDTO flagManagerLookUpDTO = mFlagManagerLookUpDAO.Read(null, false);
        if (flagManagerLookUpDTO == null)
        {
            flagManagerLookUpDTO = new FlagManagerLookUpDTO();
            mFlagManagerLookUpDAO.Write(flagManagerLookUpDTO, null, false);
        }

        // Read before RemoveAll and written back as the last step, so its value after the method
        // equals its value before.
        int pinScopeValue = mDataAccessObjectFactory.getSecurityInformationLookUpDAO().ReadPinScope();

        // User information
        boolean isAppLaunchedForFirstTime = flagManagerLookUpDTO.GetBoolean("Flag_APP_LAUNCHED_FOR_FIRST_TIME", true);
        // Each flag is read together with a default, and that default becomes the flag's value
        // when the flag was absent. For example, a store without Flag_IS_TERMS_AGREED ends with 1
        // after the rebuild.
        boolean isWhatsNewTourViewDisplayed = flagManagerLookUpDTO.GetBoolean("Flag_IS_WHATS_NEW_TOUR_VIEW_DISPLAYED", true);
        int applicationLanguageId = flagManagerLookUpDTO.GetInt("Flag_APPICATION_LANGUAGE_ID", 0);
        String applicationLanguageCode = flagManagerLookUpDTO.GetString("Flag_APPICATION_LANGUAGE_CODE", "en");

        // Client Build Id information
        int currentClientBuildId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetCurrentAppBuildId();
        // Both build ids default to the running build's id, so a store without them records the
        // current build as both stored and latest.
        int buildId_Stored = flagManagerLookUpDTO.GetInt("Flag_STORED_APP_BUILD_ID", currentClientBuildId);
        int buildId_Latest = flagManagerLookUpDTO.GetInt("Flag_LATEST_BUILD_ID", currentClientBuildId);

        // Rate application information
        int isRateAppDialogShouldBeShown = flagManagerLookUpDTO.GetInt("Flag_IS_RATE_APP_DIALOG_SHOULD_BE_SHOWN", 0);
        // The next rating date defaults to the current time in milliseconds, taken when this
        // method runs.
        long rateAppNextDate = flagManagerLookUpDTO.GetLong("Flag_APP_RATING_DIALOG_NEXT_FIRE_DATE", MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
        int isPreviousProviderPresent = flagManagerLookUpDTO.GetInt("FLAG_IS_PREVIOUS_PROVIDER_PRESENT", 0);

        // SHealth Flags
        boolean sHealthAvailable = flagManagerLookUpDTO.GetBoolean("FLAG_IS_SHEALTH_AVAILABLE", false);
        boolean sHealthPermissionGranted = flagManagerLookUpDTO.GetBoolean("Flag_IS_PERMISSION_GRANTED_FOR_SHEALTH", false);
        boolean isNewEntryTimeUsageInfoShown = flagManagerLookUpDTO.GetBoolean("Flag_IS_NEW_ENTRY_TIME_INFO_SHOWN_FIRST_TIME", false);
        boolean isNewEntryActivityUsageInfoShown = flagManagerLookUpDTO.GetBoolean("Flag_IS_NEW_ENTRY_ACTIVITY_INFO_SHOWN_FIRST_TIME", false);

        boolean isInsulinEntryTimeUsageInfoShown = flagManagerLookUpDTO.GetBoolean("Flag_IS_INSULIN_ENTRY_TIME_INFO_SHOWN_FIRST_TIME", false);
        boolean isInsulinEntryActivityUsageInfoShown = flagManagerLookUpDTO.GetBoolean("Flag_IS_INSULIN_ENTRY_ACTIVITY_INFO_SHOWN_FIRST_TIME", false);
        boolean isFirstTimeInsulinEntry = flagManagerLookUpDTO.GetBoolean("Flag_IS_FIRST_TIME_INSULIN_ENTRY", true);

        boolean isCalorieGoalShown = flagManagerLookUpDTO.GetBoolean("Flag_IS_CALORIE_GOAL_SHOWN", false);
        boolean isCarbTargetRangeShown = flagManagerLookUpDTO.GetBoolean("Flag_IS_CARB_TARGET_RANGE_SHOWN", false);
        boolean isBPTargetRangeShown = flagManagerLookUpDTO.GetBoolean("Flag_IS_BP_TARGET_RANGE_SHOWN", false);
        boolean isPatientConsentDialogAvailable = flagManagerLookUpDTO.GetBoolean("Flag_IS_PATIENT_CONSENT_DIALOG_AVAILABLE", false);
        boolean shouldShowBlueStarView = flagManagerLookUpDTO.GetBoolean("Flag_SHOULD_SHOW_BLUESTAR_TEAM_VIEW", true);
        boolean isEnableTouchIdSelected = flagManagerLookUpDTO.GetBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", false);
        long nWeightHeightLastSyncDateTime = flagManagerLookUpDTO.GetLong("Flag_SHEALTH_WEIGHT_HEIGHT_LASTSYNC_DATE_TIME", 0);
        long nFoodIntakeLastSyncDateTime = flagManagerLookUpDTO.GetLong("Flag_SHEALTH_FOOD_INTAKE_LASTSYNC_DATE_TIME", 0);
        long nSleepLastSyncDateTime = flagManagerLookUpDTO.GetLong("Flag_SHEALTH_SLEEP_LASTSYNC_DATE_TIME", 0);
        long nStepsLastSyncDateTime = flagManagerLookUpDTO.GetLong("Flag_SHEALTH_STEPS_LASTSYNC_DATE_TIME", 0);
        long nExcerciseLastSyncDateTime = flagManagerLookUpDTO.GetLong("Flag_SHEALTH_EXCERCISE_LASTSYNC_DATE_TIME", 0);
        int isTermsAgreed = flagManagerLookUpDTO.GetInt("Flag_IS_TERMS_AGREED", 1);
        String countryCode = flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE", "us");

        boolean isWeightScaleListShownForDpp = flagManagerLookUpDTO.GetBoolean("FLAG_IS_WEIGHT_SCALE_LIST_SHOWN_FOR_DPP", false);
        boolean isChatConnectionFailed = flagManagerLookUpDTO.GetBoolean("Flag_CHAT_CONNECTION_FAILED", false);

        // Every read above must stay before this call. RemoveAll empties the flag set and only the
        // flags put back below survive, so any key not read above is dropped by the migration. To
        // keep a new flag, read it above and put it below with the key string identical in both
        // places.
        flagManagerLookUpDTO.RemoveAll();

        // Puts each flag back under the same key it was read from, with its old value or the
        // default chosen above.
        flagManagerLookUpDTO.PutBoolean("Flag_IS_WHATS_NEW_TOUR_VIEW_DISPLAYED", isWhatsNewTourViewDisplayed);
        flagManagerLookUpDTO.PutInt("Flag_STORED_APP_BUILD_ID", buildId_Stored);
        flagManagerLookUpDTO.PutInt("Flag_LATEST_BUILD_ID", buildId_Latest);
        flagManagerLookUpDTO.PutBoolean("Flag_APP_LAUNCHED_FOR_FIRST_TIME", isAppLaunchedForFirstTime);
        flagManagerLookUpDTO.PutInt("Flag_IS_RATE_APP_DIALOG_SHOULD_BE_SHOWN", isRateAppDialogShouldBeShown);
        flagManagerLookUpDTO.PutLong("Flag_APP_RATING_DIALOG_NEXT_FIRE_DATE", rateAppNextDate);
        flagManagerLookUpDTO.PutBoolean("Flag_IS_CALORIE_GOAL_SHOWN", isCalorieGoalShown);
        flagManagerLookUpDTO.PutBoolean("Flag_IS_CARB_TARGET_RANGE_SHOWN", isCarbTargetRangeShown);
        flagManagerLookUpDTO.PutBoolean("Flag_IS_BP_TARGET_RANGE_SHOWN", isBPTargetRangeShown);
        flagManagerLookUpDTO.PutBoolean("Flag_IS_PATIENT_CONSENT_DIALOG_AVAILABLE", isPatientConsentDialogAvailable);
        flagManagerLookUpDTO.PutBoolean("Flag_SHOULD_SHOW_BLUESTAR_TEAM_VIEW", shouldShowBlueStarView);
        flagManagerLookUpDTO.PutBoolean("Flag_IS_ENABLE_TOUCH_ID_SELECTED", isEnableTouchIdSelected);
        flagManagerLookUpDTO.PutInt("FLAG_IS_PREVIOUS_PROVIDER_PRESENT", isPreviousProviderPresent);

        flagManagerLookUpDTO.PutBoolean("Flag_IS_NEW_ENTRY_TIME_INFO_SHOWN_FIRST_TIME", isNewEntryTimeUsageInfoShown);
        flagManagerLookUpDTO.PutBoolean("Flag_IS_NEW_ENTRY_ACTIVITY_INFO_SHOWN_FIRST_TIME", isNewEntryActivityUsageInfoShown);
        flagManagerLookUpDTO.PutBoolean("Flag_IS_INSULIN_ENTRY_TIME_INFO_SHOWN_FIRST_TIME", isInsulinEntryTimeUsageInfoShown);
        flagManagerLookUpDTO.PutBoolean("Flag_IS_INSULIN_ENTRY_ACTIVITY_INFO_SHOWN_FIRST_TIME", isInsulinEntryActivityUsageInfoShown);
        flagManagerLookUpDTO.PutBoolean("Flag_IS_FIRST_TIME_INSULIN_ENTRY", isFirstTimeInsulinEntry);
        // SHealth Flags
        flagManagerLookUpDTO.PutBoolean("FLAG_IS_SHEALTH_AVAILABLE", sHealthAvailable);
        flagManagerLookUpDTO.PutBoolean("Flag_IS_PERMISSION_GRANTED_FOR_SHEALTH", sHealthPermissionGranted);

        flagManagerLookUpDTO.PutLong("Flag_SHEALTH_WEIGHT_HEIGHT_LASTSYNC_DATE_TIME", nWeightHeightLastSyncDateTime);
        flagManagerLookUpDTO.PutLong("Flag_SHEALTH_FOOD_INTAKE_LASTSYNC_DATE_TIME", nFoodIntakeLastSyncDateTime);
        flagManagerLookUpDTO.PutLong("Flag_SHEALTH_SLEEP_LASTSYNC_DATE_TIME", nSleepLastSyncDateTime);
        flagManagerLookUpDTO.PutLong("Flag_SHEALTH_STEPS_LASTSYNC_DATE_TIME", nStepsLastSyncDateTime);
        flagManagerLookUpDTO.PutLong("Flag_SHEALTH_EXCERCISE_LASTSYNC_DATE_TIME", nExcerciseLastSyncDateTime);
        flagManagerLookUpDTO.PutString("Flag_SELECTED_COUNTRY_CODE", countryCode);
        flagManagerLookUpDTO.PutInt("Flag_IS_TERMS_AGREED", isTermsAgreed);
        flagManagerLookUpDTO.PutInt("Flag_APPICATION_LANGUAGE_ID", applicationLanguageId);
        flagManagerLookUpDTO.PutString("Flag_APPICATION_LANGUAGE_CODE", applicationLanguageCode);
        flagManagerLookUpDTO.PutBoolean("FLAG_IS_WEIGHT_SCALE_LIST_SHOWN_FOR_DPP", isWeightScaleListShownForDpp);
        flagManagerLookUpDTO.PutBoolean("Flag_CHAT_CONNECTION_FAILED", isChatConnectionFailed);

        // Restores the PIN scope read at the start, after the flags have been rebuilt.
        mDataAccessObjectFactory.getSecurityInformationLookUpDAO().WritePinScope(pinScopeValue);
        // Prints the rebuilt flag contents to standard output as a trace of the migration.
        System.out.println("DataMigrate : After MigrateFlagManager " + flagManagerLookUpDTO.mFlags);
    }

    public void MigrateLookUpFiles()
    {
        // Deletes every stored lookup listed here, one DAO per lookup. Curriculum course progress
        // is the only one cleared with DeleteAll rather than Delete.
        mDataAccessObjectFactory.getBGMeterListLookUpDAO().Delete();

        mDataAccessObjectFactory.getBloodGlucoseTargetsLookUpDAO().Delete();

        mDataAccessObjectFactory.getBloodPressureTargetLookUpDAO().Delete();

        mDataAccessObjectFactory.getBPMeterListLookUpDAO().Delete();

        mDataAccessObjectFactory.getCalorieGoalLookUpDAO().Delete();

        mDataAccessObjectFactory.getCarbDetailsLookUpDAO().Delete();

        mDataAccessObjectFactory.getCGMBloodGlucoseTargetsLookUpDAO().Delete();

        mDataAccessObjectFactory.getCGMZonesLookUpDAO().Delete();

        mDataAccessObjectFactory.getCurriculumProgressTopicLookUpDAO().Delete();

        mDataAccessObjectFactory.getCurriculumCourseProgressDAO().DeleteAll();

        mDataAccessObjectFactory.getCustomFoodServingTypeListLookUpDAO().Delete();

        mDataAccessObjectFactory.getElogCommentCategoryListLookUpDAO().Delete();

        mDataAccessObjectFactory.getFeatureListLookUpDAO().Delete();

        mDataAccessObjectFactory.getMealScheduleListLookUpDAO().Delete();

        mDataAccessObjectFactory.getMedEvenDoseListLookUpDAO().Delete();

        mDataAccessObjectFactory.getMedicationTakenReasonListLookUpDAO().Delete();

        mDataAccessObjectFactory.getNoRefillReasonListLookUpDAO().Delete();

        mDataAccessObjectFactory.getPatientAccountLookUpDAO().Delete();

        mDataAccessObjectFactory.getPatientCarbTargetListLookUpDAO().Delete();

        mDataAccessObjectFactory.getPatientLookUpDAO().Delete();

        mDataAccessObjectFactory.getProductRefillLookUpDAO().Delete();

        mDataAccessObjectFactory.getQuestionListLookUpDAO().Delete();

        mDataAccessObjectFactory.getRecipientRelationshipListLookUpDAO().Delete();

        mDataAccessObjectFactory.getRewardRulesListLookUpDAO().Delete();

        mDataAccessObjectFactory.getRewardSummaryLookUpDAO().Delete();

        mDataAccessObjectFactory.getRewardTierLevelsListLookUpDAO().Delete();

        mDataAccessObjectFactory.getRxRefillLookUpDAO().Delete();

        mDataAccessObjectFactory.getSurveyLookUpDAO().Delete();

        mDataAccessObjectFactory.getWeeklyChallengeListLookUpDAO().Delete();

        mDataAccessObjectFactory.getWeeklyGoalListLookUpDAO().Delete();

        mDataAccessObjectFactory.getWeightGoalEntryLookUpDAO().Delete();

        mDataAccessObjectFactory.getYAxisLabelLookUpDAO().Delete();

        mDataAccessObjectFactory.getAGPYAxisLabelLookUpDAO().Delete();

        mDataAccessObjectFactory.getAppleHealthLastSyncDateTimeDetailsLookUpDAO().Delete();

        mDataAccessObjectFactory.getMicroChallengesListLookUpDAO().Delete();

        mDataAccessObjectFactory.getGlucosePredictionLookUpDAO().Delete();
    }
}
