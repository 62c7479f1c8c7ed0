package com.selritra.mobile.diabetes.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.views.IHealthKitView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The health store's sync pass as the store's screen drives it: permissions granted, each kind's
 * fetch reported complete, the next kind read from its last sync time.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthKitControllerTest {

	private static final String LAB_RECORD_SYNC = "Flag_HEALTH_KIT_LAB_RECORD_LASTSYNC_DATE_TIME";

	@After
	public void tearDown() {
		PresenterTestSupport.closeDatabase();
	}

	@Test
	public void labRecordsAreReadFromTheLastLabRecordSyncNotFromTheExerciseSyncOfThisPass() {
		DataAccessObjectFactory daos = PresenterTestSupport.signedInPatient();
		FlagManagerLookUpDTO flags = daos.getFlagManagerLookUpDAO().Read(null, false);
		long lastLabRecordSync = System.currentTimeMillis() - 7 * 24 * 3600000L;
		flags.PutLong(LAB_RECORD_SYNC, lastLabRecordSync);

		PresenterTestSupport.View store = new PresenterTestSupport.View();
		HealthKitController controller = new HealthKitController(store.as(IHealthKitView.class));
		controller.OnViewLoaded();
		controller.OnPermissionAcquired();
		controller.OnHealthRecordsPermissionAcquired();
		// the exercise sync time moves to now, then the chain goes on to body fat and lab records
		controller.OnExerciseFetchComplete();
		controller.OnBodyFatFetchComplete();
		assertEquals(lastLabRecordSync, store.arg("ReadLabRecordData", 0));

		// no lab records came: the next pass starts from this one
		controller.OnLabRecordFetchComplete();
		assertTrue(flags.GetLong(LAB_RECORD_SYNC, 0L) > lastLabRecordSync);
	}
}
