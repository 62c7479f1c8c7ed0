package com.selritra.android.core.database;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.MobilePlatformFactory;

import java.util.function.BooleanSupplier;

/**
 * Wires the stores the way DsmApplication's start does (data store factory with the file store
 * and the SQLite connector of dsm.db, platform factory, DAO factory) and opens the database.
 */
public class StorageTestSupport {

	public static void wireStores(Context context) {
		DataStoreFactoryLocator.SetDataStoreFactory(new DataStoreFactory());
		DataStoreFactoryLocator.GetDataStoreFactory().SetFileSystemConnector(new FileSystemConnector(context));
		MobilePlatformFactoryLocator.SetMobilePlatformFactory(new MobilePlatformFactory(DsmApplication.getInstance(), context));
		DataAccessObjectFactoryLocator.setDataAccessObjectFactory(
				new DataAccessObjectFactory(context, DataStoreFactoryLocator.GetDataStoreFactory()));
		DataStoreFactoryLocator.GetDataStoreFactory().SetSQLiteConnector(
				new SQLiteConnector(context, "dsm.db", 2, "global_label_DEFAULT_PIN"));
	}

	/** Opens dsm.db through the app's task; open mode 2 leaves the request queues alone. */
	public static void openDatabase(int openMode) {
		OpenDatabaseAsyncTask task = new OpenDatabaseAsyncTask(null, openMode, "dsm.db");
		task.Execute();
		await(task::IsCompleted);
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertTrue("condition not reached in time", condition.getAsBoolean());
	}
}
