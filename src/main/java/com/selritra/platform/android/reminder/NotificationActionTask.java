/*
 * Carries out a tapped medication-reminder action in two stages joined by the event bus.
 * PerformAction stores its arguments, subscribes to "OpenDatabaseAsyncTaskCompletedEvent" and
 * starts the database-opening task. When that event arrives, OnEvent unsubscribes and runs
 * processReminderAction. That method loads the network queues and clears the reminder launch flags
 * and preference. It then asks WatchKitController to prepare the non-short-acting medication list
 * for the stored slot at the reminder time.
 */
package com.selritra.platform.android.reminder;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.selritra.framework.IDateTime;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;
import com.selritra.mobile.diabetes.controllers.WatchKitController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

public class NotificationActionTask implements IEventSubscriber {
    /**
     * These fields carry PerformAction's arguments until the asynchronous completion event reaches
     * OnEvent.
     */
    private long reminderTime;
    private Context context;
    private int slotId;


    public void PerformAction(Context context, long reminderTime, int slotId) {
        this.context = context;
        this.reminderTime = reminderTime;
        this.slotId = slotId;

        //Open Database
        openDatabase();
    }

    private void openDatabase() {
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        //Subscribe to Open DB Complete Event
        mobilePlatformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);

        SecurityInformationLookUpDAO securityInformationLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO();

        // The stored key is loaded only when a security token exists; otherwise GetMobileSKey
        // supplies whatever the DAO already holds.
        if (securityInformationLookUpDAO.IsSecurtiyTokenAvailable()) {
            securityInformationLookUpDAO.LoadMobileSKey();
        }
        OpenDatabaseAsyncTask openDatabaseAsyncTask = new OpenDatabaseAsyncTask(securityInformationLookUpDAO.GetMobileSKey(), UpgradeAppService.GetAppUpgradeStatus(), mobilePlatformFactory.GetSQLCipherKey());

        // The task is added to the shared async task cache before it is executed.
        mobilePlatformFactory.GetAsynTaskCache().AddAsyncTask(openDatabaseAsyncTask);
        openDatabaseAsyncTask.Execute();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void OnEvent(DomainEvent event) {
        if (event.GetEventId().equals("OpenDatabaseAsyncTaskCompletedEvent")) {
            // Unsubscribing before the work runs makes each PerformAction handle at most one
            // completion event.
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
            processReminderAction();
        }
    }

    private void processReminderAction() {
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueueHandler().LoadQueues();
        //clear the reminder launch flags
        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER");

        // The "launchedByReminder" preference is cleared together with the database flags, so
        // neither source still marks the app as launched by a reminder.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("launchedByReminder").apply();

        flagManagerLookUpDTO.Remove("Flag_MEDICATION_REMINDER_SLOT_ID");
        flagManagerLookUpDTO.Remove("Flag_MEDICATION_REMINDER_TIME");
        flagManagerLookUpDTO.Remove("Flag_IS_MEDICATION_REMINDER_ACTION_BUTTON_CLICKED");
        IDateTime currentDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(reminderTime);
        // The offset, in minutes, is taken for the user's time zone at the reminder time, not at
        // the current time.
        int userCurrentTimeOfPatient = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(currentDateTime);
        // A WatchKitController is created with a null argument, only to run the medication list
        // preparation.
        WatchKitController watchKitController = new WatchKitController(null);
        watchKitController.PrepareNonShortActingInsulinMedListAndSaveForActivtyType(slotId, currentDateTime, userCurrentTimeOfPatient);
    }
}
