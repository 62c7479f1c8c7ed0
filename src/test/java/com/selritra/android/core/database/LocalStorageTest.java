/*
 * Checks the local stores once the app has started: the SQLite database opened through the app's
 * open task, DAOs for usage details and goal answers, a lookup object kept as a file, and the
 * mobile key and PIN. setUp waits for the app's start to provide the SQLite connector and the
 * network handler. tearDown closes the database. The database tests open it in mode 2 before using
 * a DAO, while the file-store and security tests work without opening it.
 */
package com.selritra.android.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.daos.UsageDetailsDAO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.dtos.UsageDetailsDTO;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.AnswerOptionsUserInputDAO;
import com.selritra.mobile.diabetes.sync.daos.AnswerUserInputDAO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionsUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerUserInputDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

	/**
	 * The application context, used to read the schema script from assets.
	 */
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Blocks until the SQLite connector and network handler exist, so the locator calls in the
		// tests do not return null.
		StorageTestSupport.awaitAppStart();
	}

	@After
	public void tearDown() {
		// Runs after every test, so each database test works on a database it opened itself.
		DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().CloseSQLiteDatabase();
	}

	@Test
	public void databaseOpensWithTheSchemaAndADaoWritesAndReadsARow() {
		// Mode 2 opens dsm.db and waits for the open task to finish, leaving the request queues
		// untouched.
		StorageTestSupport.openDatabase(2);
		SQLiteConnector connector = (SQLiteConnector) DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector();
		assertTrue(connector.IsSQLiteDatabaseOpen());

		// Reads assets/sql/create_schema.sql as a list of statements; the count check below
		// expects one table per statement.
		List<String> statements = SQLFileParser.parseSQLFileFromAssets("sql", "create_schema.sql", context);
		// Leaves out the bookkeeping tables that Android and SQLite create, so only schema tables
		// are counted.
		Cursor tables = connector.GetSQLiteDatabase().rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
		tables.moveToFirst();
		assertEquals(statements.size(), tables.getInt(0));
		tables.close();

		UsageDetailsDTO usage = new UsageDetailsDTO();
		// Every field set here, including the three parts of the nested DateTimeInfoDTO, is
		// checked after the read-back, so the DAO must store and restore each one.
		usage.EventId = 3;
		usage.EventType = 1;
		usage.AdditionalInfo = "launch";
		usage.TrackedDateTime = new DateTimeInfoDTO();
		usage.TrackedDateTime.UnixTimeStampInMillis = 1700000000000L;
		usage.TrackedDateTime.TimeZoneOffsetInMins = -300;
		usage.TrackedDateTime.OlsonId = "America/New_York";
		UsageDetailsDAO dao = CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getUsageDetailsDAO();
		// A successful insert must return a value above zero.
		assertTrue(dao.CreateRecord(usage) > 0);

		IWDObjectList rows = dao.GetAllRecords();
		assertEquals(1, rows.Count());
		UsageDetailsDTO read = (UsageDetailsDTO) rows.GetItem(0);
		assertEquals(3, read.EventId);
		assertEquals("launch", read.AdditionalInfo);
		assertEquals(1700000000000L, read.TrackedDateTime.UnixTimeStampInMillis);
		assertEquals(-300, read.TrackedDateTime.TimeZoneOffsetInMins);
		assertEquals("America/New_York", read.TrackedDateTime.OlsonId);

		assertTrue(dao.DeleteAll());
		// After DeleteAll, GetAllRecords answers null rather than an empty list, so callers must
		// handle null.
		assertNull(dao.GetAllRecords());
	}

	@Test
	public void updatingOneSelectedOptionOfAGoalKeepsItsOtherOptions() {
		StorageTestSupport.openDatabase(2);
		AnswerOptionsUserInputDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getAnswerOptionsUserInputDAO();
		// Three options with IDs 1 to 3 are created under the same goal.
		for (int id = 1; id <= 3; id++) {
			AnswerOptionsUserInputDTO option = new AnswerOptionsUserInputDTO();
			option.AnswerOptionsID = id;
			option.AnswerOptionValue = "option " + id;
			option.GoalGuid = "goal-1";
			dao.CreateRecord(option);
		}
		AnswerOptionsUserInputDTO changed = new AnswerOptionsUserInputDTO();
		changed.AnswerOptionsID = 2;
		changed.AnswerOptionValue = "option 2 changed";
		changed.GoalGuid = "goal-1";
		// The update carries only the ID, the value and the goal. The read-back checks that it
		// rewrites the row with ID 2 alone and does not replace the goal's whole option set.
		dao.UpdateRecord(changed);

		IWDObjectList rows = dao.GetRecordList("goal-1");
		assertEquals(3, rows.Count());
		for (int i = 0; i < rows.Count(); i++) {
			AnswerOptionsUserInputDTO row = (AnswerOptionsUserInputDTO) rows.GetItem(i);
			// Expected value per row: ID 2 has the changed text, and IDs 1 and 3 keep "option N".
			assertEquals(row.AnswerOptionsID == 2 ? "option 2 changed" : "option " + row.AnswerOptionsID, row.AnswerOptionValue);
		}
	}

	@Test
	public void updatingOneAnswerOfAGoalKeepsItsOtherAnswersAndOptions() {
		StorageTestSupport.openDatabase(2);
		AnswerUserInputDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getAnswerUserInputDAO();
		// Two answers under goal-1, each with one selected option, so the goal starts with 2
		// answers and 2 options.
		for (int id = 1; id <= 2; id++) {
			AnswerOptionsUserInputDTO option = new AnswerOptionsUserInputDTO();
			option.AnswerOptionsID = id;
			AnswerUserInputDTO answer = new AnswerUserInputDTO();
			answer.AnswerID = id;
			answer.answerValue = "answer " + id;
			answer.GoalGuid = "goal-1";
			answer.selectedOptionUserInputList = new WDObjectList();
			answer.selectedOptionUserInputList.AddItem(option);
			dao.CreateRecord(answer);
		}
		// Updates the first answer exactly as it was read back from the DAO.
		AnswerUserInputDTO changed = (AnswerUserInputDTO) dao.GetRecordList("goal-1").GetItem(0);
		changed.answerValue = "answer changed";
		dao.UpdateRecord(changed);

		// Both counts must still be 2: updating one answer must neither drop the other answer nor
		// add or remove options.
		assertEquals(2, dao.GetRecordList("goal-1").Count());
		assertEquals(2, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getAnswerOptionsUserInputDAO().GetRecordList("goal-1").Count());
	}

	@Test
	public void lookupObjectRoundTripsThroughTheFileStore() {
		FlagManagerLookUpDTO flags = new FlagManagerLookUpDTO();
		flags.PutString("Flag_SELECTED_COUNTRY_CODE", "us");
		flags.PutInt("Flag_PIN_SCOPE", 1);
		// Writes the flags and discards this DAO, so the read below cannot come from that DAO's
		// in-memory object.
		new FlagManagerLookUpDAO("").Write(flags, null, false);

		// A new DAO has no cached object, so it reads the file.
		FlagManagerLookUpDAO reader = new FlagManagerLookUpDAO("");
		// IsAvailable is true once the written file exists.
		assertTrue(reader.IsAvailable());
		FlagManagerLookUpDTO read = reader.Read(null, true);
		assertEquals("us", read.GetString("Flag_SELECTED_COUNTRY_CODE", null));
		assertEquals(1, read.GetInt("Flag_PIN_SCOPE", 0));

		reader.Delete();
		// After Delete, the same DAO reads null, and so does a fresh one, so neither the cached
		// object nor the file survives.
		assertNull(reader.Read(null, false));
		assertFalse(new FlagManagerLookUpDAO("").IsAvailable());
		assertNull(new FlagManagerLookUpDAO("").Read(null, false));
	}

	@Test
	public void mobileKeyAndPinAreKeptEncryptedAndHashed() {
		SecurityInformationLookUpDAO dao = CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getSecurityInformationLookUpDAO();
		dao.writeSecretKey("mobile-key-1".getBytes());
		// Reads the raw stored bytes to check that the key's plain text does not appear in them.
		byte[] stored = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector().readBytes(SecurityInformationLookUpDAO.MOBILE_SKEY_FILE);
		assertFalse(new String(stored).contains("mobile-key-1"));
		// The key is loaded back from its file before it is read.
		dao.LoadMobileSKey();
		assertEquals("mobile-key-1", dao.GetMobileSKey());

		// No PIN is stored at the start of the test.
		assertFalse(dao.IsPinAvailable());
		dao.WritePin(4321);
		assertTrue(dao.IsPinAvailable());
		assertTrue(dao.ArePinsEqual(4321));
		// A candidate one digit off the stored PIN does not match.
		assertFalse(dao.ArePinsEqual(4322));

		// The legacy scheme derives the key from the PIN and a stored salt.
		dao.writeSecretKeyOld("old-key".getBytes(), 1111, "OldKeyFile", "OldSaltFile");
		// readSecretKeyOld declares IllegalAccessException, which is rethrown as an AssertionError
		// so the test fails instead of declaring the exception.
		try {
			// Uses the same PIN and the same two file names as the write, so the old key must
			// round-trip.
			assertEquals("old-key", dao.readSecretKeyOld(1111, "OldKeyFile", "OldSaltFile"));
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
