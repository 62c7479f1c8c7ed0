/*
 * Checks that a BpWeeklyGoalModel built with no arguments counts, toward the evening target, a BP
 * reading taken at 01:00 after midnight. The test writes an active seven-day goal starting at
 * local midnight three days back, with one evening slot target. It then stores one reading and
 * reads mEveningBpListCountOfTheWeek from a fresh model. The model therefore gets both the goal
 * and the reading from the signed-in patient's database.
 */
package com.selritra.mobile.diabetes.controllers;

import static org.junit.Assert.assertEquals;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPGoalDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeeklyGoalLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BpWeeklyGoalModel;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The BP weekly goal as home's weekly goal card builds it: the week's BP readings counted against
 * the morning and evening targets.
 */
@RunWith(RobolectricTestRunner.class)
public class BpWeeklyGoalModelTest {

	@After
	public void tearDown() {
		PresenterTestSupport.closeDatabase();
	}

	/**
	 * Pairs the instant with the default zone's offset at that same instant, converted to minutes.
	 * getOffset returns milliseconds, so 3600000 in a UTC+1 zone gives 60. Taking the offset at
	 * the instant itself keeps days that cross a daylight-saving change correct.
	 */
	private static DateTimeInfoDTO at(long millis) {
		DateTimeInfoDTO time = new DateTimeInfoDTO();
		time.UnixTimeStampInMillis = millis;
		time.TimeZoneOffsetInMins = TimeZone.getDefault().getOffset(millis) / 60000;
		return time;
	}

	@Test
	public void theOnlyReadingOfANightTakenAfterMidnightCountsForTheEvening() {
		DataAccessObjectFactory daos = PresenterTestSupport.signedInPatient();
		Calendar today = Calendar.getInstance();
		// Clearing hour, minute, second and millisecond gives today's local midnight, the boundary
		// from which both the goal start and the reading are measured.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);

		// A week's goal from midnight three days ago: one evening reading.
		BPGoalDTO evening = new BPGoalDTO();
		evening.SlotID = BPGoalDTO.EVENING_SLOT_ID;
		evening.TargetCount = 1;
		GoalDTO goal = new GoalDTO();
		goal.BPGoalList = new WDObjectList();
		goal.BPGoalList.AddItem(evening);
		WeeklyGoalLookUpDTO weekly = new WeeklyGoalLookUpDTO();
		weekly.Status = WeeklyGoalLookUpDTO.STATUS_ACTIVE;
		Calendar start = (Calendar) today.clone();
		// Starting the week three days back keeps a reading from today or yesterday inside the
		// seven days. For example, a start of Monday 00:00 covers up to the next Monday, and a
		// Thursday 01:00 reading falls inside it.
		start.add(Calendar.DATE, -3);
		weekly.StartDateTime = at(start.getTimeInMillis());
		weekly.PatientGoal = new PatientGoalDTO();
		weekly.PatientGoal.Duration = 7;
		weekly.PatientGoal.Goal = goal;
		IWDObjectList goals = new WDObjectList();
		goals.AddItem(weekly);
		daos.getWeeklyGoalListLookUpDAO().Write(goals, null, false);

		// Last night's only reading, at 01:00 today.
		Calendar night = (Calendar) today.clone();
		night.set(Calendar.HOUR_OF_DAY, 1);
		// When the test runs before 01:00, 01:00 today is still in the future, so the reading
		// moves to 01:00 yesterday. That is still after the goal start three days back.
		if (night.getTimeInMillis() > System.currentTimeMillis()) {
			night.add(Calendar.DATE, -1);
		}
		BPEntryDTO reading = new BPEntryDTO();
		reading.PatientId = PresenterTestSupport.PATIENT_ID;
		reading.SystolicValue = 120;
		reading.DiastolicValue = 80;
		reading.EntryId = "bp-1";
		reading.ObservationDateTime = at(night.getTimeInMillis());
		daos.getBPEntryDAO().CreateRecord(reading);

		BpWeeklyGoalModel model = new BpWeeklyGoalModel();
		assertEquals(1, model.mEveningBpListCountOfTheWeek);
	}
}
