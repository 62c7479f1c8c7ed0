/*
 * Writes e-log entries of each kind through the DAOs from the factory and reads them back by entry
 * id. The checks cover values, the observation time and zone, child lists, and that each child
 * carries its parent's entry id. Each test waits for the app's start and opens the database in
 * mode 2 before it runs, and closes it afterward. The last two tests store sibling items of one
 * meal and of one meal plan goal, update one sibling, and read the whole list back to check the
 * other is unchanged.
 */
package com.selritra.mobile.diabetes.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.StorageTestSupport;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryFreeTextDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CommentEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The e-log entries the sync and entry screens store: each is written through its DAO into the
 * schema's tables and read back, children included; and the items of a meal and of a meal plan
 * goal, updated one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class ElogEntryStorageTest {

	/**
	 * One fixed time in milliseconds serves both the entry and its observation, so read-back
	 * values can be compared exactly.
	 */
	private static final long OBSERVED = 1700000000000L;

	private DataAccessObjectFactory daoFactory;

	@Before
	public void setUp() {
		StorageTestSupport.awaitAppStart();
		StorageTestSupport.openDatabase(2);
		daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}

	@After
	public void tearDown() {
		DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().CloseSQLiteDatabase();
	}

	private static DateTimeInfoDTO observedAt(long millis) {
		DateTimeInfoDTO dateTime = new DateTimeInfoDTO();
		dateTime.UnixTimeStampInMillis = millis;
		// Every observation carries an offset of -300 minutes and the New York zone id; the BP
		// test reads the offset back.
		dateTime.TimeZoneOffsetInMins = -300;
		dateTime.OlsonId = "America/New_York";
		return dateTime;
	}

	@Test
	public void bloodGlucoseEntryWithItsNotesIsStoredAndReadBack() {
		ELOGEntryDTO entry = new ELOGEntryDTO();
		entry.EntryId = "bg-1";
		entry.UnixTimeStampInMillis = OBSERVED;
		entry.EBG = new BgEntryDTO();
		entry.EBG.BGValue = 142.0;
		entry.EBG.ActivityTypeId = 2;
		entry.EBG.PatientId = 77;
		entry.EBG.ObservationDateTime = observedAt(OBSERVED);
		CommentEntryDTO note = new CommentEntryDTO();
		note.CommentId = 12;
		note.ObservationDateTime = observedAt(OBSERVED);
		entry.EComments = new WDObjectList();
		entry.EComments.AddItem(note);

		// A positive result from CreateRecord is what each test here takes as a stored record.
		assertTrue(daoFactory.getELOGEntryDAO().CreateRecord(entry) > 0);

		ELOGEntryDTO read = daoFactory.getELOGEntryDAO().GetRecord("bg-1");
		assertEquals(OBSERVED, read.UnixTimeStampInMillis);
		assertEquals(142.0, read.EBG.BGValue, 0.0);
		assertEquals(2, read.EBG.ActivityTypeId);
		// The entry id is set only on the parent, yet the BG child reads back with it, so the DAO
		// fills it in from the parent.
		assertEquals("bg-1", read.EBG.EntryId);
		assertEquals("America/New_York", read.EBG.ObservationDateTime.OlsonId);
		assertEquals(1, read.EComments.Count());
		assertEquals(12, ((CommentEntryDTO) read.EComments.GetItem(0)).CommentId);
		// A kind of child the entry never set reads back as null.
		assertNull(read.ECarbs);
	}

	@Test
	public void medicationAdministrationEntryIsStoredAndReadBack() {
		ELOGEntryDTO entry = new ELOGEntryDTO();
		entry.EntryId = "med-1";
		entry.UnixTimeStampInMillis = OBSERVED;
		MedEntryDTO dose = new MedEntryDTO();
		dose.MedicationId = 5;
		dose.PrescriptionId = "rx-9";
		dose.Value = 6.5;
		dose.TakenStatus = 1;
		dose.ScheduledSlot = 3;
		dose.ObservationDateTime = observedAt(OBSERVED);
		entry.EMedAdminstration = new WDObjectList();
		entry.EMedAdminstration.AddItem(dose);

		assertTrue(daoFactory.getELOGEntryDAO().CreateRecord(entry) > 0);

		ELOGEntryDTO read = daoFactory.getELOGEntryDAO().GetRecord("med-1");
		assertNull(read.EBG);
		assertEquals(1, read.EMedAdminstration.Count());
		MedEntryDTO readDose = (MedEntryDTO) read.EMedAdminstration.GetItem(0);
		assertEquals("rx-9", readDose.PrescriptionId);
		assertEquals(6.5, readDose.Value, 0.0);
		assertEquals(3, readDose.ScheduledSlot);
		// As with the BG child, the dose reads back with the parent's entry id, though the id was
		// never set on it.
		assertEquals("med-1", readDose.EntryId);
		assertEquals(OBSERVED, readDose.ObservationDateTime.UnixTimeStampInMillis);
	}

	@Test
	public void carbsEntryWithoutFoodItemsIsStoredAndReadBack() {
		ELOGEntryDTO entry = new ELOGEntryDTO();
		entry.EntryId = "carbs-1";
		entry.UnixTimeStampInMillis = OBSERVED;
		entry.ECarbs = new CarbsEntryDTO();
		entry.ECarbs.CarbsValue = 45;
		entry.ECarbs.ObservationDateTime = observedAt(OBSERVED);

		assertTrue(daoFactory.getELOGEntryDAO().CreateRecord(entry) > 0);

		// No food items are set, so this checks that the carbs child is stored without any.
		assertEquals(45, daoFactory.getELOGEntryDAO().GetRecord("carbs-1").ECarbs.CarbsValue);
	}

	@Test
	public void bloodPressureEntryWithNotesAndFreeTextIsStoredAndReadBack() {
		ELogBPEntryDTO entry = new ELogBPEntryDTO();
		entry.EntryId = "bp-1";
		entry.UnixTimeStampInMillis = OBSERVED;
		entry.BPEntry = new BPEntryDTO();
		entry.BPEntry.SystolicValue = 128;
		entry.BPEntry.DiastolicValue = 84;
		entry.BPEntry.HeartRateValue = 71;
		entry.BPEntry.IsFeedbackShown = 1;
		entry.BPEntry.ObservationDateTime = observedAt(OBSERVED);
		BPCommentEntryDTO note = new BPCommentEntryDTO();
		note.CommentId = 4;
		note.ObservationDateTime = observedAt(OBSERVED);
		entry.BPCommentEntry = new WDObjectList();
		entry.BPCommentEntry.AddItem(note);
		entry.BPCommentEntryFreeText = new BPCommentEntryFreeTextDTO();
		entry.BPCommentEntryFreeText.CommentEntryFreeText = "after a walk";
		entry.BPCommentEntryFreeText.ObservationDateTime = observedAt(OBSERVED);

		// Blood pressure has its own DAO and DTO, whose reading, note list and free text are three
		// separate children.
		assertTrue(daoFactory.getELogBPEntryDAO().CreateRecord(entry) > 0);

		ELogBPEntryDTO read = daoFactory.getELogBPEntryDAO().GetRecord("bp-1");
		assertEquals(128, read.BPEntry.SystolicValue);
		assertEquals(84, read.BPEntry.DiastolicValue);
		assertEquals(71, read.BPEntry.HeartRateValue);
		assertEquals(1, read.BPEntry.IsFeedbackShown);
		assertEquals(-300, read.BPEntry.ObservationDateTime.TimeZoneOffsetInMins);
		assertEquals(4, ((BPCommentEntryDTO) read.BPCommentEntry.GetItem(0)).CommentId);
		assertEquals("after a walk", read.BPCommentEntryFreeText.CommentEntryFreeText);
		// The free text also reads back with the parent's entry id.
		assertEquals("bp-1", read.BPCommentEntryFreeText.EntryId);
	}

	@Test
	public void weightEntryIsStoredReplacedAndDeletedThroughItsDao() {
		ELogWeightEntryDTO entry = new ELogWeightEntryDTO();
		entry.EntryId = "wt-1";
		entry.UnixTimeStampInMillis = OBSERVED;
		entry.WeightEntry = new WeightEntryDTO();
		entry.WeightEntry.Weight = 81.4;
		entry.WeightEntry.IsBaselineWeight = WeightEntryDTO.IS_BASELINE_WEIGHT_YES;
		entry.WeightEntry.ObservationDateTime = observedAt(OBSERVED);

		assertTrue(daoFactory.getELogWeightEntryDAO().CreateRecord(entry) > 0);
		assertEquals(81.4, daoFactory.getELogWeightEntryDAO().GetRecord("wt-1").WeightEntry.Weight, 0.0);

		entry.WeightEntry.Weight = 80.9;
		// Updating with the same entry id replaces the stored entry, so GetAllRecords still counts
		// one afterward.
		daoFactory.getELogWeightEntryDAO().UpdateRecord(entry);
		assertEquals(1, daoFactory.getELogWeightEntryDAO().GetAllRecords().Count());
		ELogWeightEntryDTO read = daoFactory.getELogWeightEntryDAO().GetRecord("wt-1");
		assertEquals(80.9, read.WeightEntry.Weight, 0.0);
		// The baseline flag was left unchanged by the update and is kept.
		assertEquals(WeightEntryDTO.IS_BASELINE_WEIGHT_YES, read.WeightEntry.IsBaselineWeight);

		// A sync reply marks removed entries "D": they are not written back.
		entry.CRUDOperation = "D";
		// With CRUDOperation set to D, UpdateRecord returns -1 and the stored entry is gone, so
		// GetRecord then returns null.
		assertEquals(-1, daoFactory.getELogWeightEntryDAO().UpdateRecord(entry));
		assertNull(daoFactory.getELogWeightEntryDAO().GetRecord("wt-1"));
	}

	@Test
	public void updatingOneItemOfAMealKeepsTheMealsOtherItems() {
		MealItemDTO rice = new MealItemDTO();
		rice.MealId = "meal-1";
		rice.FoodId = "rice";
		rice.ServingsConsumed = 1.0;
		MealItemDTO beans = new MealItemDTO();
		beans.MealId = "meal-1";
		beans.FoodId = "beans";
		beans.ServingsConsumed = 1.5;
		// Both items share meal-1 and differ only by FoodId.
		daoFactory.getMealItemDAO().CreateRecord(rice);
		daoFactory.getMealItemDAO().CreateRecord(beans);

		rice.ServingsConsumed = 2.0;
		// Only rice changes. After the update the list must hold rice at 2.0 and beans still at
		// 1.5.
		assertTrue(daoFactory.getMealItemDAO().UpdateRecord(rice) > 0);

		IWDObjectList items = daoFactory.getMealItemDAO().GetRecordList("meal-1");
		assertEquals(2, items.Count());
		for (int i = 0; i < items.Count(); i++) {
			MealItemDTO item = (MealItemDTO) items.GetItem(i);
			// Expected servings by food: rice at 2.0 after the update, beans at the 1.5 it was
			// created with.
			assertEquals(item.FoodId.equals("rice") ? 2.0 : 1.5, item.ServingsConsumed, 0.0);
		}
	}

	@Test
	public void updatingOneMealOfAMealPlanGoalKeepsTheGoalsOtherMeals() {
		MealPlanGoalItemDTO breakfast = new MealPlanGoalItemDTO();
		breakfast.GoalGuid = "goal-1";
		breakfast.DayNumber = 1;
		breakfast.ActivityType = 1;
		breakfast.MealServingSize = 1.0;
		MealPlanGoalItemDTO lunch = new MealPlanGoalItemDTO();
		lunch.GoalGuid = "goal-1";
		lunch.DayNumber = 1;
		// Both meals share goal-1 and day 1 and differ only by ActivityType: 1 for breakfast, 3
		// for lunch.
		lunch.ActivityType = 3;
		lunch.MealServingSize = 1.0;
		daoFactory.getMealPlanGoalItemDAO().CreateRecord(breakfast);
		daoFactory.getMealPlanGoalItemDAO().CreateRecord(lunch);

		breakfast.MealServingSize = 2.0;
		assertTrue(daoFactory.getMealPlanGoalItemDAO().UpdateRecord(breakfast) > 0);

		IWDObjectList meals = daoFactory.getMealPlanGoalItemDAO().GetRecordList("goal-1");
		assertEquals(2, meals.Count());
		for (int i = 0; i < meals.Count(); i++) {
			MealPlanGoalItemDTO meal = (MealPlanGoalItemDTO) meals.GetItem(i);
			// ActivityType 1 expects the updated 2.0; the other meal keeps its 1.0.
			assertEquals(meal.ActivityType == 1 ? 2.0 : 1.0, meal.MealServingSize, 0.0);
		}
	}
}
