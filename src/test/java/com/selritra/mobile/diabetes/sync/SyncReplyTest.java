/*
 * Feeds hand-written JSON replies to the sync services and the JSON helper as the network layer
 * would, then reads what was parsed or stored. setUp opens the database in mode 2, loads the type
 * mapper from the app's assets and sets a new query enricher factory, so list elements get their
 * types and the enricher reads this test's lookups. Several tests store a first reply, then apply
 * a second reply whose list holds an entry with an empty CRUDOperation and roll back what it left
 * open. They then check that the first reply's rows and sync time are kept. The last test reads an
 * int-keyed dictionary through its Gson adapter and writes it back.
 */
package com.selritra.mobile.diabetes.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selritra.android.core.collections.IntWDObjectDictionary;
import com.selritra.android.core.database.SQLiteConnector;
import com.selritra.android.core.database.StorageTestSupport;
import com.selritra.android.core.jsonparsing.IntWDObjectDictionaryTypeAdapterFactory;
import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.jsonparsing.WDObjectTypeFinder;
import com.selritra.domain.core.elog.BGValidationRange;
import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.BGTargets;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.ELogWeightEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGSyncSuccessDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.services.ELOGEntryService;
import com.selritra.mobile.diabetes.sync.services.FoodService;
import com.selritra.mobile.diabetes.sync.services.HomeTaskService;
import com.selritra.mobile.diabetes.sync.services.ReminderService;
import com.selritra.mobile.diabetes.sync.services.WeightEntryService;
import com.selritra.mobile.diabetes.sync.services.XMLLookUpService;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Server replies as the sync reads them: the JSON parser types list elements through the type
 * mapper asset, and the lookups a reply stores are what the query enricher hands the domain rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncReplyTest {

	@Before
	public void setUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		StorageTestSupport.awaitAppStart();
		StorageTestSupport.openDatabase(2);
		// The casts of list items below rely on the mapper loaded here, which the parser uses to
		// type them.
		WDObjectTypeFinder.loadMapperJson(context);
		// Set before any reply is applied, so the enricher read in the lookup test comes from this
		// factory.
		DiabetesQueuryEnricherFactoryLocator.SetDiabetesQueuryEnricherFactory(new DiabetesQueryEnricherFactory());
	}

	@After
	public void tearDown() {
		DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().CloseSQLiteDatabase();
	}

	@Test
	public void elogSyncReplyParsesIntoTypedEntriesAndTheirChildren() {
		String reply = "{\"SyncDateTime\":1700000300000,\"EDelElogIds\":[\"old-1\"],"
				+ "\"EEntry\":[{\"EntryId\":\"e-1\",\"UnixTimeStampInMillis\":1700000000000,\"CRUDOperation\":\"C\","
				+ "\"EBG\":{\"BGValue\":96.0,\"ActivityTypeId\":1,"
				+ "\"ObservationDateTime\":{\"UnixTimeStampInMillis\":1700000000000,\"TimeZoneOffsetInMins\":60,\"OlsonId\":\"Europe/Paris\"}},"
				+ "\"EMedAdminstration\":[{\"MedicationId\":5,\"Value\":4.0,\"PrescriptionId\":\"rx-1\"}]}]}";

		// GetDTO takes the raw bytes and the target class name and returns an object, which is
		// cast here.
		ELOGSyncSuccessDTO parsed = (ELOGSyncSuccessDTO) JSONHelper.GetDTO(reply.getBytes(), ELOGSyncSuccessDTO.class.getName());

		assertEquals(1700000300000L, parsed.SyncDateTime);
		assertEquals("old-1", parsed.EDelElogIds.GetItem(0));
		assertEquals(1, parsed.EEntry.Count());
		ELOGEntryDTO entry = (ELOGEntryDTO) parsed.EEntry.GetItem(0);
		// Both children of the one entry come through: the BG object with its zone, and the dose
		// list with its element typed as MedEntryDTO.
		assertEquals("C", entry.CRUDOperation);
		assertEquals(96.0, entry.EBG.BGValue, 0.0);
		assertEquals("Europe/Paris", entry.EBG.ObservationDateTime.OlsonId);
		MedEntryDTO dose = (MedEntryDTO) entry.EMedAdminstration.GetItem(0);
		assertEquals("rx-1", dose.PrescriptionId);
		assertEquals(4.0, dose.Value, 0.0);
	}

	@Test
	public void elogSyncReplyWithAnEmptyOperationStoresTheOtherEntriesAndItsSyncTime() {
		// The first entry has an empty CRUDOperation and no children; the second is a plain
		// create.
		String reply = "{\"SyncDateTime\":1700000300000,\"EEntry\":["
				+ "{\"EntryId\":\"e-1\",\"UnixTimeStampInMillis\":1700000000000,\"CRUDOperation\":\"\"},"
				+ "{\"EntryId\":\"e-2\",\"UnixTimeStampInMillis\":1700000100000,\"CRUDOperation\":\"C\","
				+ "\"EBG\":{\"BGValue\":104.0,\"ActivityTypeId\":1,"
				+ "\"ObservationDateTime\":{\"UnixTimeStampInMillis\":1700000100000,\"TimeZoneOffsetInMins\":60,\"OlsonId\":\"Europe/Paris\"}}}]}";
		NetResponseDTO response = new NetResponseDTO();
		response.Response = reply.getBytes();
		response.NetRequest = new NetRequestDTO();
		response.NetRequest.RequestType = "SyncRequestDTO";
		response.NetRequest.ContainedObjectUniqueId = "elog";

		// Built with nulls for both arguments; only the response is handed in.
		new ELOGEntryService(null, null).OnReadElogEntryListSuccess(response);

		ELOGEntryDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELOGEntryDAO();
		assertNotNull(dao.GetRecord("e-2"));
		// The stored sync time is the reply's, so e-1's empty operation did not stop the reply
		// from being recorded.
		assertEquals(1700000300000L, dao.ReadFlag_SyncDateTime());
	}

	@Test
	public void weightSyncReplyThatStopsPartwayLeavesItsSyncTimeForTheNextSync() {
		ELogWeightEntryDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO();
		// Whatever value is stored before the reply, set or not, is what must remain after the
		// reply is rolled back.
		long stored = dao.ReadFlag_SyncDateTime();
		NetResponseDTO response = reply("SyncRequestDTO", "WeightElog", "{\"SyncDateTime\":1700000300000,\"ELogWeightEntryList\":["
				+ "{\"EntryId\":\"w-1\",\"UnixTimeStampInMillis\":1700000000000,\"CRUDOperation\":\"\"}]}");

		// w-1 has an empty operation, so this reply stops partway through its list.
		applyAndRollBack(() -> new WeightEntryService(null, null).OnReadWeightEntryListSuccess(response));

		assertEquals(stored, dao.ReadFlag_SyncDateTime());
	}

	@Test
	public void reminderSyncReplyThatStopsPartwayKeepsTheStoredReminders() {
		// r-1 is stored first by a complete reply, so there is something for the failing reply to
		// keep.
		new ReminderService(null, null).OnReadReminderListSuccess(reminderReply("{\"ReminderId\":\"r-1\",\"Type\":4,\"CRUDOperation\":\"C\"}"));

		// r-2 comes before r-3 with its empty operation, so the reply has begun writing when it
		// stops.
		applyAndRollBack(() -> new ReminderService(null, null).OnReadReminderListSuccess(reminderReply(
				"{\"ReminderId\":\"r-2\",\"Type\":4,\"CRUDOperation\":\"C\"},{\"ReminderId\":\"r-3\",\"Type\":4,\"CRUDOperation\":\"\"}")));

		assertNotNull(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getReminderDAO().GetRecord("r-1"));
	}

	@Test
	public void homeTaskReplyThatStopsPartwayKeepsTheStoredTasks() {
		new HomeTaskService(null, null).OnReadHomeTaskListSuccess(homeTaskReply("{\"TaskID\":\"11\",\"TaskType\":11,\"CRUDOperation\":\"C\",\"GeneratedDateTime\":{\"UnixTimeStampInMillis\":1700000000000}}"));

		// Task 11 is stored first. The second reply creates 23 and then meets 24 with an empty
		// operation.
		applyAndRollBack(() -> new HomeTaskService(null, null).OnReadHomeTaskListSuccess(homeTaskReply(
				"{\"TaskID\":\"23\",\"TaskType\":23,\"CRUDOperation\":\"C\",\"GeneratedDateTime\":{\"UnixTimeStampInMillis\":1700000000000}},{\"TaskID\":\"24\",\"TaskType\":24,\"CRUDOperation\":\"\"}")));

		assertNotNull(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO().GetRecord("11"));
	}

	@Test
	public void foodReplyWhoseMealListStopsPartwayKeepsTheStoredMealsAndTheirItems() {
		// The first meal carries one item, which the check after the rolled-back reply counts.
		new FoodService(null, null).OnReadFoodListSuccess(foodReply(
				"{\"MealId\":\"m-1\",\"Name\":\"Breakfast\",\"CRUDOperation\":\"C\",\"MealItemList\":[{\"FoodId\":\"f-1\",\"FoodName\":\"Oats\",\"CRUDOperation\":\"C\"}]}"));

		// m-3 has an empty operation and comes after m-2, so the list stops after one meal.
		applyAndRollBack(() -> new FoodService(null, null).OnReadFoodListSuccess(foodReply(
				"{\"MealId\":\"m-2\",\"Name\":\"Lunch\",\"CRUDOperation\":\"C\"},{\"MealId\":\"m-3\",\"CRUDOperation\":\"\"}")));

		MealDTO kept = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealDAO().GetRecord("m-1");
		assertNotNull(kept);
		// A count of one means the failed reply neither dropped nor doubled m-1's items.
		assertEquals(1, kept.MealItemList.Count());
	}

	/** A list that throws partway ends the app; SQLite then rolls back the open transaction, as here. */
	private static void applyAndRollBack(Runnable apply) {
		// A reply that completes leaves nothing to end. Only a RuntimeException leads to
		// endTransaction, and since setTransactionSuccessful was not called, SQLite rolls the
		// transaction back.
		try {
			apply.run();
		} catch (RuntimeException stoppedPartway) {
			((SQLiteConnector) DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector()).GetSQLiteDatabase().endTransaction();
		}
	}

	private static NetResponseDTO homeTaskReply(String tasks) {
		// Home tasks come through the sync-updates request type, unlike the other replies here.
		return reply("SyncUpdatesRequestDTO", "HTRequest", "{\"HomeScreenNotificationList\":[" + tasks + "]}");
	}

	private static NetResponseDTO foodReply(String meals) {
		return reply("SyncRequestDTO", "Food", "{\"SyncDateTime\":1700000300000,\"MealList\":[" + meals + "]}");
	}

	private static NetResponseDTO reminderReply(String reminders) {
		return reply("SyncRequestDTO", "Reminder", "{\"SyncDateTime\":1700000300000,\"ReminderList\":[" + reminders + "]}");
	}

	/**
	 * Builds the response the services read: the body as bytes, and a request whose type and
	 * contained-object id name which reply it is.
	 */
	private static NetResponseDTO reply(String requestType, String containedObjectUniqueId, String body) {
		NetResponseDTO response = new NetResponseDTO();
		response.Response = body.getBytes();
		response.NetRequest = new NetRequestDTO();
		response.NetRequest.RequestType = requestType;
		response.NetRequest.ContainedObjectUniqueId = containedObjectUniqueId;
		return response;
	}

	@Test
	public void lookupReplyFeedsTheBgTargetsAndValidationRangeTheDomainReads() {
		String reply = "{\"BloodGlucoseTargetsDetails\":{\"ExerciseMinutes\":30,\"BGReadingTypes\":["
				+ "{\"ReadingTypeId\":1,\"BGSlabs\":["
				+ "{\"SectionId\":1,\"BGLowerLimit\":0,\"BGUpperLimit\":69,\"BGRecheckFlag\":1,\"CarbIndicator\":\"L\"},"
				+ "{\"SectionId\":2,\"BGLowerLimit\":70,\"BGUpperLimit\":130,\"BGRecheckFlag\":0,\"CarbIndicator\":\"N\"}]},"
				+ "{\"ReadingTypeId\":2,\"BGSlabs\":[]}]},"
				+ "\"BGValidationRangeList\":[{\"Type\":2,\"UpperLimit\":400,\"LowerLimit\":10},"
				+ "{\"Type\":1,\"UpperLimit\":600,\"LowerLimit\":20}]}";
		NetResponseDTO response = new NetResponseDTO();
		response.Response = reply.getBytes();
		response.NetRequest = new NetRequestDTO();
		response.NetRequest.RequestType = "XMLLookUp";
		response.NetRequest.ContainedObjectUniqueId = "XMLLookUp";

		new XMLLookUpService(null, null).OnReadXMLLookUpDataSuccess(response);

		// The enricher reads the lookups just stored, through the factory set in setUp.
		DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		BGTargetContainer targets = enricher.GetBGTargetContainer(0);
		assertEquals(30, targets.GetExerciseMins());
		BGTargets fasting = targets.GetBgTargetsForActivityTypeId(1);
		BGSlab low = fasting.GetBGSlabForSectionId(1);
		assertEquals(69.0, low.GetUpperLimit(), 0.0);
		assertTrue(low.IsBGRecheckFlag());
		assertEquals(130.0, fasting.GetBGSlabForSectionId(2).GetUpperLimit(), 0.0);
		assertNotNull(targets.GetBgTargetsForActivityTypeId(2));
		// Reading type 2 exists with no slabs, so it still returns targets; type 3 is absent from
		// the reply and returns null.
		assertNull(targets.GetBgTargetsForActivityTypeId(3));

		// The range for a reading is the entry of type 1, not the first one in the list.
		BGValidationRange range = enricher.GetBGValidationRangeForBG(0);
		// Type 2 is listed first with 10 to 400, so these values of 20 and 600 show that the type
		// 1 entry was chosen.
		assertEquals(600.0, range.GetUpperLimit(), 0.0);
		assertEquals(20.0, range.GetLowerLimit(), 0.0);
	}

	/**
	 * Gson fills this field by name through the dictionary adapter registered in the test.
	 */
	static class AnswerOptionHolder {
		IntWDObjectDictionary AnswerOptionList;
	}

	@Test
	public void intKeyedDictionaryReadsEveryEntryUnderItsKey() throws Exception {
		// Only the int dictionary adapter is registered, so no other part of the app's parsing
		// takes part.
		Gson gson = new GsonBuilder().registerTypeAdapterFactory(new IntWDObjectDictionaryTypeAdapterFactory()).create();
		String json = "{\"AnswerOptionList\":{\"3\":{\"Answer\":\"Yes\"},\"7\":{\"Answer\":\"No\"}}}";

		// Read on its own thread, so a read that never ends fails here instead of stopping the run.
		FutureTask<AnswerOptionHolder> read = new FutureTask<>(() -> gson.fromJson(json, AnswerOptionHolder.class));
		Thread reader = new Thread(read);
		// A daemon thread, so a reader stuck in the read does not keep the JVM from exiting after
		// the timeout fails the test.
		reader.setDaemon(true);
		reader.start();
		// get throws TimeoutException after 10 seconds, which fails the test.
		AnswerOptionHolder holder = read.get(10, TimeUnit.SECONDS);

		assertEquals(2, holder.AnswerOptionList.Count());
		// Entries are looked up by their int keys, 7 and 3, not by position.
		assertEquals("No", ((AnswerOptionDTO) holder.AnswerOptionList.GetItem(7)).Answer);

		// Written back, both entries come out again.
		AnswerOptionHolder again = gson.fromJson(gson.toJson(holder), AnswerOptionHolder.class);
		assertEquals(2, again.AnswerOptionList.Count());
		assertEquals("Yes", ((AnswerOptionDTO) again.AnswerOptionList.GetItem(3)).Answer);
	}
}
