/*
 * Runs sign-in and sync end to end against a local PortalServer. Before each test the app's URLs
 * are pointed at that server and its user and lookups are created. Each test queues requests
 * through the app's request queuer and then polls with StorageTestSupport.await until the effect
 * shows in the database or on the server, since the result arrives later. A listener registered
 * for notification type 3 collects what it receives into a list. tearDown stops the server,
 * unregisters the connectivity listener and closes the database.
 */
package com.selritra.mobile.diabetes.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selritra.android.core.database.StorageTestSupport;
import com.selritra.android.core.net.NetworkTaskHandler;
import com.selritra.android.core.res.ResourceProvider;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import portal.PortalServer;
import portal.PortalUser;

/**
 * The app's sign-in and sync against the portal server stand-in, through DiabetesNetRequestQueuer
 * as the screens call it.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalSyncTest {

	private PortalServer portal;
	private PortalUser user;
	private DataAccessObjectFactory daoFactory;
	/**
	 * Copy-on-write, since notifications can be added while the test is reading the list.
	 */
	private final List<IWDObject> loginFailures = new CopyOnWriteArrayList<IWDObject>();

	@Before
	public void setUp() throws Exception {
		StorageTestSupport.awaitAppStart();
		portal = PortalServer.start();
		ResourceProvider.PORTAL_URL = portal.url();
		ResourceProvider.STATIC_CONTENT_URL = portal.url();
		// Called after both URL fields are set, so the reload picks up the server's address.
		NetRequestTypes.reloadUrls();
		// Open mode 1 loads the request queues, as a launch does.
		StorageTestSupport.openDatabase(1);
		daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		user = portal.createUser("ann", "Secret1!");
		// Both lookups are served by name; logIn waits for the validation range to be stored.
		portal.putLookup("BGValidationRangeList", "[{\"Type\":1,\"UpperLimit\":600,\"LowerLimit\":20}]");
		portal.putLookup("BloodGlucoseTargetsDetails", "{\"ExerciseMinutes\":30,\"BGReadingTypes\":[{\"ReadingTypeId\":1,"
				+ "\"BGSlabs\":[{\"SectionId\":4,\"BGLowerLimit\":20,\"BGUpperLimit\":600,\"CarbIndicator\":\"N\"}]}]}");
		// The country the device validation screen stores before sign-in.
		daoFactory.getFlagManagerLookUpDAO().Read(null, false).PutString("Flag_SELECTED_COUNTRY_CODE", "us");
		// Each notification of type 3 that arrives is kept as one login failure.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().RegisterNotificationListener(3, new LoginFailureListener());
	}

	@After
	public void tearDown() {
		portal.stop();
		((NetworkTaskHandler) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler()).unregisterNetConnectivityListener();
		DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().CloseSQLiteDatabase();
	}

	private class LoginFailureListener implements INotificationListener {
		@Override public void OnNotificationEvent(int notificationType, IWDObject notificationData) {
			loginFailures.add(notificationData);
		}

		@Override public String GetClassName() {
			return "LoginFailureListener";
		}
	}

	private static IDiabetesNetRequestQueuer queuer() {
		// Cast to the diabetes queuer interface, which has the login, sync and entry-sending
		// methods used here.
		return (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
	}

	private String accessToken() {
		return daoFactory.getSecurityInformationLookUpDAO().ReadAccessToken();
	}

	/** Login as the sign-in screen sends it; its success queues the sync updates, then the lookups. */
	private void logIn() {
		queuer().QueueLoginActivationRequest("ann", "Secret1!", System.currentTimeMillis());
		// Sign-in counts as done only once both the patient account and the validation range
		// lookup are stored, since the lookups are queued after the sync updates.
		StorageTestSupport.await(() -> daoFactory.getPatientAccountLookUpDAO().Read(null, false) != null
				&& daoFactory.getBGValidationRangeListLookUpDAO().Read(null, false) != null);
	}

	@Test
	public void preLoginLoginAndSyncUpdatesFillTheLocalDatabase() {
		queuer().QueuePreLoginRequest();
		// Only the base URL lookup is polled; the language list is checked once it appears.
		StorageTestSupport.await(() -> daoFactory.getServerBaseUrlLookUpDAO().Read(null, false) != null);
		assertEquals(portal.url(), daoFactory.getServerBaseUrlLookUpDAO().Read(null, false).BaseUrl);
		assertEquals(1, daoFactory.getLanguageListLookUpDAO().Read(null, false).Count());

		logIn();
		assertNotNull(accessToken());
		// The query enricher's patient must carry the server user's PatientId, so sign-in reached
		// the enricher as well as the DAOs.
		assertEquals(user.patient.get("PatientId").getAsLong(), DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId);
	}

	@Test
	public void postedBloodGlucoseReachesTheServerAndReturnsOnTheNextSync() throws Exception {
		logIn();
		long patientId = user.patient.get("PatientId").getAsLong();
		DiabetesElogEntry entry = new DiabetesElogEntry("bg-1");
		entry.SetBloodGlucose(new BloodGlucose(patientId, PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(),
				"ann", 1, -300, "America/New_York", 1, 142.0, 1));
		queuer().SendElogEntryToServer(entry);
		// Sending and syncing are separate steps: the server must first hold bg-1, and only then
		// does a sync bring it into the local table.
		StorageTestSupport.await(() -> user.bloodGlucose.get("bg-1") != null);

		queuer().QueueElogSyncRequest();
		StorageTestSupport.await(() -> daoFactory.getELOGEntryDAO().GetRecord("bg-1") != null);
		ELOGEntryDTO stored = daoFactory.getELOGEntryDAO().GetRecord("bg-1");
		assertEquals(142.0, stored.EBG.BGValue, 0.0);
	}

	@Test
	public void wrongPasswordShowsTheLoginFailureAndPausesTheQueues() {
		queuer().QueueLoginActivationRequest("ann", "wrong", System.currentTimeMillis());
		StorageTestSupport.await(() -> !loginFailures.isEmpty());

		IStringList failure = (IStringList) loginFailures.get(0);
		// The failure data is a string list. The first item must be "1" and the third the message;
		// the second item is not checked.
		assertEquals("1", failure.GetItem(0));
		assertEquals("Invalid user name or password.", failure.GetItem(2));
		assertNull(accessToken());
		assertTrue(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueueHandler().AreQueuesPaused());
	}

	@Test
	public void expiredAccessTokenIsRenewedAndTheEntryThenSent() throws Exception {
		logIn();
		String oldToken = accessToken();
		// Expiring the user's tokens on the server makes the next authorised request fail.
		portal.expireTokens("ann");
		DiabetesElogEntry entry = new DiabetesElogEntry("bg-2");
		entry.SetBloodGlucose(new BloodGlucose(user.patient.get("PatientId").getAsLong(), PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(),
				"ann", 1, -300, "America/New_York", 1, 99.0, 1));
		queuer().SendElogEntryToServer(entry);

		// The 401 pauses the queues; the app trades its security token for a new access token and
		// the entry goes out with it.
		StorageTestSupport.await(() -> user.bloodGlucose.get("bg-2") != null);
		// A different stored token shows that a renewal took place, not just a retry with the old
		// token.
		assertNotEquals(oldToken, accessToken());
	}
}
