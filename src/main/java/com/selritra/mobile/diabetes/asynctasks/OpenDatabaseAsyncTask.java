/*
 * Opens the SQLite database asynchronously through the shared connector and, once the connector
 * reports completion, publishes OpenDatabaseAsyncTaskCompletedEvent. Run does nothing; the work is
 * done by the connector, which receives this task as its callback. Unless openMode is 2,
 * completion first loads the network request queues and queues crash logs and usage tracking.
 */
package com.selritra.mobile.diabetes.asynctasks;

import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.ISQLiteConnector;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.daos.CrashLogListLookUpDAO;
import com.selritra.mobile.diabetes.events.OpenDatabaseAsyncTaskCompletedEvent;

public class OpenDatabaseAsyncTask implements IAsyncTask{
	public static final String CLASS_NAME = "OpenDatabaseAsyncTask";
	private final int openMode;
	private final String databaseName;
	private boolean completed;
	private String secretKey;

	public OpenDatabaseAsyncTask(String secretKey, int openMode, String databaseName){
		this.secretKey = secretKey;
		this.openMode = openMode;
		this.databaseName = databaseName;
	}

	@Override
	public void Run(){
	}

	@Override
	public void Execute(){
		this.completed = false;
		ISQLiteConnector connector = DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector();
		// openMode 2 is passed to the connector as a true flag; every other mode passes false.
		connector.OpenSQLiteDatabase(secretKey, databaseName, this, openMode == 2);
	}

	@Override
	public String GetClassName(){
		return CLASS_NAME;
	}

	@Override
	public boolean IsCompleted(){
		ISQLiteConnector connector = DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector();
		// Requires both the completion callback and an open database, so a callback without an
		// open database still reads as not completed.
		return this.completed && connector != null && connector.IsSQLiteDatabaseOpen();
	}

	@Override
	public void OnAsyncTaskComplete(){
		this.completed = true;
		onDatabaseOpened();
	}

	private void onDatabaseOpened(){
		IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		if(openMode != 2){
			platformFactory.GetNetworkTaskHandler().GetNetRequestQueueHandler().LoadQueues();
			queueCrashAndUsageTrackingAfterDBLoad();
		}
		platformFactory.GetEventBus().Publish(new OpenDatabaseAsyncTaskCompletedEvent());
	}

	public void SetSecretKey(String secretKey){
		this.secretKey = secretKey;
	}

	public void queueCrashAndUsageTrackingAfterDBLoad(){
		IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		CrashLogListLookUpDAO crashLogListLookUpDAO = CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getCrashLogListLookUpDAO();
		// Stored crash logs are queued for sending before the local copy is deleted; usage is
		// tracked whether or not any logs existed.
		if(crashLogListLookUpDAO.IsAvailable()){
			platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueueCrashLogs();
			crashLogListLookUpDAO.Delete();
		}
		UsageTracker.TrackUsageFor(3, 1);
	}
}
