package com.selritra.android.core.database;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;

import java.util.function.BooleanSupplier;

/**
 * Waits for the stores DsmApplication's start sets up (the SQLite connector of dsm.db, from its
 * loader task, and the network thread's handler), as SplashDisplayControllerTask does, and opens
 * the database.
 */
public class StorageTestSupport {

	public static void awaitAppStart() {
		await(() -> DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector() != null
				&& MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler() != null);
	}

	/** Opens dsm.db through the app's task; open mode 2 leaves the request queues alone. */
	public static void openDatabase(int openMode) {
		OpenDatabaseAsyncTask task = new OpenDatabaseAsyncTask(null, openMode, "dsm.db");
		task.Execute();
		await(task::IsCompleted);
	}

	/** Runs the main looper until the condition holds, for at most a minute (a busy machine's time for the app's work, as LaunchFlow waits). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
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
