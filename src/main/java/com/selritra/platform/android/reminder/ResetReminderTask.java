package com.selritra.platform.android.reminder;

import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

/**
 * @Module Reminders
 * @Description Opens the database and then subscribes the reminder events again so that the
 * reminders get reset
 */
public class ResetReminderTask implements IEventSubscriber {

    public ResetReminderTask() {
    }

    /**
     * Reminders are subscribed again only after the database is open, since rebuilding them reads
     * stored data.
     */
    private void onDatabaseOpened() {
        IMobilePlatformFactory platformFactory =
                MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        platformFactory.GetReminderEventSubscriber().SubscribeEvents();
        // Notification 32 is posted only when the upgrade status is 0.
        if (UpgradeAppService.GetAppUpgradeStatus() == 0) {
            platformFactory.GetNotificationCenter().PostNotification(32, null);
        }
        // Unsubscribing means a later completion event from another open does not re-run the
        // reset.
        platformFactory.GetEventBus().Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
    }

    /**
     * Open the database. On completion, the event bus calls back into OnEvent
     */
    private void openDatabase() {
        // The task subscribes before the async task starts, so the completion event cannot arrive
        // before anyone is listening.
        IMobilePlatformFactory platformFactory =
                MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        platformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
        SecurityInformationLookUpDAO securityInformationLookUpDAO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getSecurityInformationLookUpDAO();
        // The mobile key is loaded only when a security token exists. Otherwise the DAO's current
        // value is passed on unchanged.
        if (securityInformationLookUpDAO.IsSecurtiyTokenAvailable()) {
            securityInformationLookUpDAO.LoadMobileSKey();
        }
        OpenDatabaseAsyncTask openDatabaseAsyncTask =
                new OpenDatabaseAsyncTask(securityInformationLookUpDAO.GetMobileSKey(),
                        UpgradeAppService.GetAppUpgradeStatus(),
                        platformFactory.GetSQLCipherKey());
        platformFactory.GetAsynTaskCache().AddAsyncTask(openDatabaseAsyncTask);
        openDatabaseAsyncTask.Execute();
    }

    /**
     * Get the name of the class
     *
     * @return the simple name of the class
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Called on the occurrence of event the activity is subscribed to
     *
     * @param domainEvent Type of event
     */
    @Override
    public void OnEvent(DomainEvent domainEvent) {
        if (domainEvent.GetEventId()
                .equals("OpenDatabaseAsyncTaskCompletedEvent")) {
            onDatabaseOpened();
        }
    }

    /*
     * Resets the reminders only when the flag manager data is available
     */
    public void ResetReminders() {
        // With no flag manager data, nothing is subscribed or opened, and no completion callback
        // follows.
        if (CommonDataAccessObjectFactoryLocator
                .getCommonDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false) == null) {
            return;
        }
        openDatabase();
    }
}
