/*
 * Drives WeightFeedback for a saved weight under a lose-weight goal started 30 days ago. The
 * feedback compares the new reading with the latest stored reading the reader returns. Its
 * algorithm's CreateMessage starts a chain: the save, an optional message, then the home screen.
 * The reader proxy behind the static locator answers with the validation range and with the
 * latestStored field, which each test sets before building feedback. Other tests check when
 * feedback applies, entry cloning, and range validation in Weight's constructor.
 */
package com.selritra.domain.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.WeightValidationRange;
import com.selritra.domain.weight.elog.datareader.IWeightDataReaderFactory;
import com.selritra.domain.weight.elog.datareader.IWeightElogDataReader;
import com.selritra.domain.weight.elog.datareader.IWeightValidationRangeDataReader;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.domain.weight.elog.feedback.WeightFeedback;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.domain.weight.elog.feedback.messages.CongratulationMessage;
import com.selritra.framework.IDateTime;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * A saved weight's feedback as the weight feedback controller asks for it: WeightFeedback checks
 * the goal and the latest stored reading, and the algorithm builds save, message and home
 * screens. The app's own start provides the platform; the weight reader is the test's.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightFeedbackTest {

	/**
	 * Milliseconds in an hour.
	 */
	private static final long HOUR = 3600000L;

	/** The reading stored before the one being saved. */
	private Weight latestStored;

	@Before
	public void setUp() {
		Object reader = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IWeightElogDataReader.class, IWeightValidationRangeDataReader.class},
				(proxy, method, args) -> {
					// Unlisted boolean methods answer false, since a proxy that returns null for a
					// primitive return type throws NullPointerException.
					switch (method.getName()) {
						case "GetWeightValidationRange": return new WeightValidationRange(300, 20);
						// Returns whatever the test last put in latestStored, which is null until
						// a test sets it.
						case "GetWeightWithLatestObservationDateTime": return latestStored;
						default:
							return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		WeightDataReaderFactoryLocator.SetWeightDataReaderFactory((IWeightDataReaderFactory) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {IWeightDataReaderFactory.class},
				(proxy, method, args) -> method.getName().equals("GetClassName") ? "FakeFactory" : reader));
	}

	private static Weight weighedAt(long millis, double kg) throws InvalidDataException {
		IDateTime at = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(millis);
		Weight weight = new Weight(7, at, "7", 1, 0, "UTC", Weight.MEASUREMENT_MANUAL, kg);
		// The id combines time and weight, so readings at the same time with different weights get
		// different ids.
		weight.SetEntryId("w-" + millis + "-" + kg);
		return weight;
	}

	private static WeightGoal loseWeightGoal() {
		// The goal started 30 days back, so readings taken now fall after its start.
		IDateTime start = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(System.currentTimeMillis() - 30 * 24 * HOUR);
		return new WeightGoal(start, 0, "UTC", 82, 75, 80, 80, WeightGoal.GOAL_LOSE_WEIGHT,
				WeightGoal.WEIGHT_GOAL_STATUS_IN_PROGRESS, start);
	}

	private static FeedBackSequenceMessage feedbackAfterSave(Weight weight) throws Exception {
		// The first message must be the save; the helper returns the message after it.
		FeedBackSequenceMessage save = (FeedBackSequenceMessage) new WeightFeedback(weight, false, loseWeightGoal())
				.GetAlgorithm().CreateMessage();
		assertTrue(save instanceof SaveEntryMessage);
		return (FeedBackSequenceMessage) save.GetNextMessage();
	}

	@Test
	public void lossTowardsTheGoalIsCongratulatedAndAGainIsNot() throws Exception {
		long now = System.currentTimeMillis();
		// The stored reading is two hours older than the new ones.
		latestStored = weighedAt(now - 2 * HOUR, 80);

		Weight lighter = weighedAt(now, 79.46);
		FeedBackSequenceMessage message = feedbackAfterSave(lighter);
		assertTrue(message instanceof CongratulationMessage);
		// 79.46 − 80 = −0.54, and the expected −0.5 shows the difference is kept to one decimal.
		assertEquals(-0.5, ((CongratulationMessage) message).GetWeightDifference(), 1e-9);
		assertEquals("MSG_1_1", message.getMessageDescriptionId());
		assertTrue(message.GetNextMessage() instanceof ShowHomeScreenMessage);
		// After the congratulation, the reading is marked as feedback shown.
		assertTrue(lighter.IsFeedbackShown());

		// A gain of 0.6 kg against a lose-weight goal still gets a message, MSG_1_3, but not a
		// congratulation.
		message = feedbackAfterSave(weighedAt(now, 80.6));
		assertFalse(message instanceof CongratulationMessage);
		assertEquals("MSG_1_3", message.getMessageDescriptionId());
	}

	@Test
	public void noMessageWhenDisabledOrOlderThanTheLatestReading() throws Exception {
		long now = System.currentTimeMillis();
		// The latest stored reading is an hour old, so a reading two hours old is older than it.
		latestStored = weighedAt(now - HOUR, 80);

		// a reading logged for an earlier hour than the latest stored one: save and home only
		Weight older = weighedAt(now - 2 * HOUR, 79);
		FeedBackSequenceMessage save = (FeedBackSequenceMessage) new WeightFeedback(older, false, loseWeightGoal())
				.GetAlgorithm().CreateMessage();
		assertTrue(save instanceof SaveEntryMessage);
		assertTrue(save.GetNextMessage() instanceof ShowHomeScreenMessage);
		// No message was shown, so the reading stays unmarked.
		assertFalse(older.IsFeedbackShown());

		// Passing true as the second argument turns feedback off even when a goal is set.
		assertFalse(new WeightFeedback(weighedAt(now, 79), true, loseWeightGoal()).IsFeedbackApplicable());
		// without a goal (and not on the DIP programme) there is nothing to compare with
		assertFalse(new WeightFeedback(weighedAt(now, 79), false, null).IsFeedbackApplicable());
	}

	@Test
	public void anEntryWithoutAWeightKeepsItsPatientAndTimeWhenCloned() {
		// The entry has no Weight set; only the patient id and the time sit on the entry itself.
		WeightElogEntry entry = new WeightElogEntry("e-1");
		entry.SetPatientId(7);
		entry.SetObservationDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(HOUR));
		// The clone must keep the patient id 7 and the time of one hour after the epoch, even
		// without a weight.
		WeightElogEntry clone = (WeightElogEntry) entry.DeepCloneEntity();
		assertEquals(7, clone.GetPatientId());
		assertEquals(HOUR, clone.GetObservationDateTime().GetTimeInMilliseconds());
	}

	@Test
	public void weightOutsideThePatientsRangeIsRejected() {
		try {
			// 301 is just over the range's upper bound of 300, so the constructor throws
			// InvalidDataException.
			weighedAt(System.currentTimeMillis(), 301);
			fail("above the range");
		} catch (InvalidDataException expected) {
		}
	}
}
