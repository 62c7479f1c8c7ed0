/*
 * Opens the app database in the background and tells a listener when it is ready. OpenDatabase
 * subscribes this object to the completion event on the platform event bus, prepares the mobile
 * key, then queues and starts the async open task. OnEvent reacts to that completion event by
 * unsubscribing and then calling the listener.
 */
package com.selritra.platform.android.ui.widget;

import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

public class OpenDatabaseTask implements IEventSubscriber {
    private static final String TAG = "OpenDatabaseTask";
    private final OnDatabaseOpenListener listener;

    public OpenDatabaseTask(OnDatabaseOpenListener listener) {
        this.listener = listener;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public interface OnDatabaseOpenListener {
        void onDbOpen();
    }

    @Override
    public void OnEvent(DomainEvent domainEvent) {
        // Other event ids are ignored; unsubscribing before the callback means a later completion
        // event does not reach this listener again.
        if (domainEvent.GetEventId().equals("OpenDatabaseAsyncTaskCompletedEvent")) {
            RemoteLogger.i(TAG,"DB open via OpenDataBaseTask");
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
            listener.onDbOpen();
        }
    }

    public void OpenDatabase() {
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        // Subscribing before the task starts keeps the completion event from arriving before
        // anything is listening for it.
        mobilePlatformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);

        SecurityInformationLookUpDAO securityInformationLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO();
        // The stored mobile key is loaded only when a security token exists, so GetMobileSKey
        // below reads whatever key state that leaves.
        if (securityInformationLookUpDAO.IsSecurtiyTokenAvailable()) {
            securityInformationLookUpDAO.LoadMobileSKey();
        }
        // Open the database with the mobile key, upgrade status and SQLCipher key.
        OpenDatabaseAsyncTask openDatabaseAsyncTask = new OpenDatabaseAsyncTask(securityInformationLookUpDAO.GetMobileSKey(), UpgradeAppService.GetAppUpgradeStatus(), mobilePlatformFactory.GetSQLCipherKey());
        mobilePlatformFactory.GetAsynTaskCache().AddAsyncTask(openDatabaseAsyncTask);
        openDatabaseAsyncTask.Execute();
    }
}
