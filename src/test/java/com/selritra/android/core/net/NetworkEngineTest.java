/*
 * Runs the app's network path end to end against a JDK HttpServer on a free localhost port. setUp
 * waits for app start, writes the server's address as the stored base URL and reloads the request
 * URLs. It then opens the database in mode 1 and saves a signed-in patient. Each test sets the
 * reply, queues a request and polls until the server has seen it. The handler records each
 * request's path and body, plus how many usage-tracking rows were stored when it arrived, so tests
 * can check both what was sent and what the app did with the reply.
 */
package com.selritra.android.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.database.SQLiteConnector;
import com.selritra.android.core.database.StorageTestSupport;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.daos.UsageDetailsDAO;
import com.selritra.mobile.core.sync.dtos.FailureResponseDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ServerBaseUrlLookUpDTO;
import com.selritra.mobile.diabetes.sync.services.UsageTrackingService;
import com.selritra.platform.android.sync.NetworkTaskHandlerThread;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.database.Cursor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A usage-tracking request goes through the queue, the NetRequest table and HttpConnector to a
 * local portal, and its reply back to UsageTrackingService.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkEngineTest {

	/**
	 * Started fresh for each test and stopped in tearDown.
	 */
	private HttpServer server;
	/**
	 * Filled on the server's handler thread and read on the test thread, hence the copy-on-write
	 * lists.
	 */
	private final List<String> requestPaths = new CopyOnWriteArrayList<String>();
	private final List<String> requestBodies = new CopyOnWriteArrayList<String>();
	/**
	 * One entry per received request: the number of stored UsageTrackingRequestDTO rows at the
	 * moment that request arrived.
	 */
	private final List<Integer> storedRowsAtArrival = new CopyOnWriteArrayList<Integer>();
	/**
	 * Set by the test before queuing and read on the server thread, hence volatile; a code of 200
	 * also adds the Status: SUCCESS header.
	 */
	private volatile int replyCode;
	/**
	 * Must be set before a request is queued, because answer encodes it for every reply.
	 */
	private volatile String replyBody;
	/**
	 * Null sends no LatestBuildId header.
	 */
	private volatile String replyBuildId;

	@Before
	public void setUp() throws IOException {
		// The app's start has made the stores and the network thread.
		StorageTestSupport.awaitAppStart();

		// Port 0 lets the operating system choose a free port, which is read back below to build
		// the base URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path is routed to answer, including the access-token request a 401 triggers.
		server.createContext("/", this::answer);
		server.start();
		// The portal address the app keeps from the server's pre-login reply.
		ServerBaseUrlLookUpDTO baseUrl = new ServerBaseUrlLookUpDTO();
		baseUrl.BaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getServerBaseUrlLookUpDAO().Write(baseUrl, null, false);
		// Reloaded after the write so the request URLs pick up the new base address.
		NetRequestTypes.reloadUrls();

		// Open mode 1 loads the stored queues and records a launch in UsageDetails.
		StorageTestSupport.openDatabase(1);
		// Usage is only sent for a signed-in patient.
		PatientLookUpDTO patient = new PatientLookUpDTO();
		patient.PatientId = 42;
		// Stores patient 42 as the signed-in patient, whom usage sending requires.
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().SavePatient(patient);
	}

	@After
	public void tearDown() {
		// A delay of 0 stops the server without waiting for open exchanges.
		server.stop(0);
		((NetworkTaskHandler) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler()).unregisterNetConnectivityListener();
		DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().CloseSQLiteDatabase();
	}

	/**
	 * Runs on the server's thread. The stored rows are counted before the body is read, so the
	 * count reflects the queue's state when the request arrived.
	 */
	private void answer(HttpExchange exchange) throws IOException {
		requestPaths.add(exchange.getRequestURI().getPath());
		storedRowsAtArrival.add(countStoredRequests());
		requestBodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		byte[] body = replyBody.getBytes(StandardCharsets.UTF_8);
		if (replyCode == 200) {
			// Only a 200 reply carries the Status header; failure replies go without it.
			exchange.getResponseHeaders().add("Status", "SUCCESS");
		}
		if (replyBuildId != null) {
			exchange.getResponseHeaders().add("LatestBuildId", replyBuildId);
		}
		// The length is given up front, so the reply is sent with a fixed Content-Length.
		exchange.sendResponseHeaders(replyCode, body.length);
		// Closing the response stream completes the exchange.
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static int countStoredRequests() {
		// Opens the same database the app writes, reached from whichever thread calls this.
		SQLiteDatabase database = ((SQLiteConnector) DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector()).GetSQLiteDatabase();
		// Counts only the usage-tracking requests, so other request types in NetRequest do not
		// affect the checks.
		Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM NetRequest WHERE RequestType = ?", new String[] {"UsageTrackingRequestDTO"});
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	private NetRequestQueueHandler queueHandler() {
		return (NetRequestQueueHandler) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueueHandler();
	}

	private void queueUsageTracking() {
		// Records a usage event with EventId 7, which the body checks look for, before the queuer
		// builds the request.
		UsageTracker.TrackUsageFor(7, 2);
		IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		queuer.QueueUsageTrackingRequest();
		// Returns once the server has received at least one request body.
		StorageTestSupport.await(() -> !requestBodies.isEmpty());
	}

	@Test
	public void storedRequestIsSentAndTheReplyReachesItsService() {
		replyCode = 200;
		replyBody = "{\"SyncDateTime\":1700000000123}";
		queueUsageTracking();

		// One row was stored when the request arrived, so the request is persisted before it is
		// sent.
		assertEquals(Integer.valueOf(1), storedRowsAtArrival.get(0));
		assertEquals("/MeshService/api/UsageTracking/SaveUsageTracking", requestPaths.get(0));
		assertTrue(requestBodies.get(0).contains("\"EventId\":7"));
		UsageDetailsDAO usageDetailsDAO = CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getUsageDetailsDAO();
		// UsageTrackingService.OnSuccess stores the server's sync time and clears the sent usage.
		StorageTestSupport.await(() -> usageDetailsDAO.ReadFlag_SyncDateTime() == 1700000000123L
				&& usageDetailsDAO.GetAllRecords() == null);
		// After the reply is handled, the sent request's row is removed from NetRequest.
		StorageTestSupport.await(() -> countStoredRequests() == 0);
	}

	@Test
	public void replyWithADottedBuildIdStillReachesItsService() {
		replyCode = 200;
		replyBody = "{\"SyncDateTime\":1700000000123}";
		// A build id containing dots, which must not stop the reply from reaching
		// UsageTrackingService.
		replyBuildId = "5.2.0";
		queueUsageTracking();

		StorageTestSupport.await(() -> CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory()
				.getUsageDetailsDAO().ReadFlag_SyncDateTime() == 1700000000123L);
	}

	@Test
	public void requestWithoutContainedObjectIdIsSent() {
		replyCode = 200;
		replyBody = "{\"SyncDateTime\":1700000000123}";
		// Built by hand without a ContainedObjectId and added straight to the queue handler
		// instead of through the queuer; only the request path is checked.
		NetRequestDTO request = new NetRequestDTO();
		request.UniqueId = "usage-without-id";
		request.RequestType = "UsageTrackingRequestDTO";
		request.DelegateClassName = UsageTrackingService.class.getName();
		request.HttpOperationType = 1;
		request.IsSynchronousRequest = 1;
		request.RequestString = "{}";
		request.Url = NetRequestTypes.USAGE_DETAILS_URL;
		queueHandler().AddNetRequest(request);

		StorageTestSupport.await(() -> !requestBodies.isEmpty());
		assertEquals("/MeshService/api/UsageTracking/SaveUsageTracking", requestPaths.get(0));
	}

	@Test
	public void unauthorizedReplyPausesTheQueuesAndNotifiesSubscribers() {
		List<FailureResponseDTO> failures = new CopyOnWriteArrayList<FailureResponseDTO>();
		// Collects every FailureResponseDTO published on the app's event bus; callbacks may run on
		// another thread, hence the copy-on-write list.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Subscribe(FailureResponseDTO.EVENT_ID, new IEventSubscriber() {
			@Override public void OnEvent(DomainEvent event) {
				failures.add((FailureResponseDTO) event);
			}

			@Override public String GetClassName() {
				return "FailureSubscriber";
			}
		});
		// The 401 is sent without the Status header, and every later request gets the same reply.
		replyCode = 401;
		replyBody = "{\"Message\":\"Session expired\"}";
		queueUsageTracking();

		// The app asks for a new access token; when that is refused too, the queues stay paused.
		StorageTestSupport.await(() -> failures.size() == 2);
		// The first failure carries the server's message and the type of the request that failed.
		assertEquals(1, failures.get(0).Type);
		assertEquals("Session expired", failures.get(0).Message);
		assertEquals("UsageTrackingRequestDTO", failures.get(0).RequestType);
		assertEquals("AccessTokenRequestDTO", failures.get(1).RequestType);
		// The second request reaching the server is the token check.
		assertEquals("/AuthService/api/Login/IsUserValidBySecuritytoken", requestPaths.get(1));
		assertTrue(queueHandler().AreQueuesPaused());
		// The request is kept for a later retry.
		assertEquals(1, countStoredRequests());
		// Usage details stay stored because the success handler never ran.
		assertNotNull(CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getUsageDetailsDAO().GetAllRecords());
	}

	@Test
	public void unavailableReplyKeepsTheRequestWithoutPausing() {
		// A 503 is a failure that is not an authorization error.
		replyCode = 503;
		replyBody = "{\"Message\":\"Down for maintenance\"}";
		queueUsageTracking();

		// Waits until the queue handler no longer reports the usage request as processing.
		StorageTestSupport.await(() -> !queueHandler().IsRequestProcessing("UsageTrackingRequestDTO", "UsageTrackingRequestDTO"));
		assertFalse(queueHandler().AreQueuesPaused());
		assertEquals(1, countStoredRequests());
		// The sync time is still 0 because no success reply stored one.
		assertEquals(0, CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getUsageDetailsDAO().ReadFlag_SyncDateTime());
	}

	@Test
	public void aNewNetworkThreadHandsOverItsHandlerAtOnce() {
		// The app takes the thread's handler as soon as the thread is built.
		NetworkTaskHandler handler = (NetworkTaskHandler) new NetworkTaskHandlerThread(DsmApplication.getContext()).getNetworkTaskHandler();
		// The handler is available as soon as the thread object is constructed.
		assertNotNull(handler);
		// The listener is removed and the looper quit so this extra thread does not outlive the
		// test.
		handler.unregisterNetConnectivityListener();
		handler.getLooper().quit();
	}
}
