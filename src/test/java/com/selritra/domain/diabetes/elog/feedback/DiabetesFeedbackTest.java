/*
 * Drives the diabetes feedback path for a before-breakfast glucose entry. DiabetesFeedback picks
 * an algorithm id from the slab the reading falls in, and DiabetesAlgorithmFactory builds that
 * algorithm. Its CreateMessage returns the head of a linked message chain, which next() walks.
 * Every reader the domain asks for is one proxy behind a proxy factory, registered with the static
 * locator in setUp; it holds the slab table, the validation range and the stored entry. One test
 * instead checks the delta entry that DiabetesElogEntryService computes when carbs are added to a
 * saved reading.
 */
package com.selritra.domain.diabetes.elog.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selritra.android.core.collections.StringList;
import com.selritra.domain.core.elog.BGValidationRange;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.BGTargets;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesDataReaderFactory;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbRuleMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbTipMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerRestartNextMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerStartMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.UpdateRecheckTimerMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * A blood glucose reading logged before breakfast, as the feedback controller handles it:
 * DiabetesFeedback chooses the algorithm from the patient's targets, and the algorithm builds the
 * message chain the visitor walks.
 */
@RunWith(RobolectricTestRunner.class)
public class DiabetesFeedbackTest {

	/**
	 * The targets, the reading and the entry all use this activity type id, and the test's only
	 * slab table is registered under it.
	 */
	private static final int BEFORE_BREAKFAST = 2;
	/** The entry as stored before the edit being saved, if any. */
	private DiabetesElogEntry stored;

	@Before
	public void setUp() {
		BGTargets targets = new BGTargets();
		targets.SetActivityTypeID(BEFORE_BREAKFAST);
		// Slabs read as (upper, lower, zone, …): 0–49 critical low, 50–69 low, 80–130 in target,
		// 251–400 very high and 401–600 critical high. The low slab carries "2", the value the
		// carb tip title later shows.
		targets.AddSlab(new BGSlab(49, 0, BGSlab.CRITICAL_LOW, true, "1", 0));
		targets.AddSlab(new BGSlab(69, 50, BGSlab.LOW, true, "2", 0));
		targets.AddSlab(new BGSlab(79, 70, BGSlab.BELOW_TARGET, false, "", 0));
		targets.AddSlab(new BGSlab(130, 80, BGSlab.IN_TARGET, false, "", 0));
		targets.AddSlab(new BGSlab(180, 131, BGSlab.ABOVE_TARGET, false, "", 0));
		targets.AddSlab(new BGSlab(250, 181, BGSlab.HIGH, false, "", 0));
		targets.AddSlab(new BGSlab(400, 251, BGSlab.VERY_HIGH, true, "", 0));
		targets.AddSlab(new BGSlab(600, 401, BGSlab.CRITICAL_HIGH, true, "", 0));
		BGTargetContainer container = new BGTargetContainer();
		container.AddBgTargets(targets);

		// one reader object behind every reader interface, as the app's query enricher
		Object reader = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IBgTargetDataReader.class, IDiabetesElogDataReader.class, IPatientInfoDataReader.class,
						ICarbTipDataReader.class, IBGValidationRangeDataReader.class},
				(proxy, method, args) -> {
					switch (method.getName()) {
						case "GetBGTargetContainer": return container;
						// Returns whatever the test has put in stored, so it stays null unless a
						// test sets it first.
						case "GetEntryForId": return stored;
						case "GetBGValidationRangeForBG": return new BGValidationRange(600, 20);
						// Echoes the indicator it is asked for, so the expected title shows which
						// indicator the algorithm passed.
						case "GetCarbTipTitleForIndicator": return "Carb tip " + args[0];
						case "CreateImageNamesForIndicator":
						case "CreateImageTitlesForIndicator": return new StringList();
						case "GetClassName": return "FakeReader";
						default:
							// Unlisted methods answer false for boolean and 0 for int, because a
							// proxy that returns null for a primitive return type throws
							// NullPointerException. Every other return type gets null.
							Class<?> type = method.getReturnType();
							return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
					}
				});
		// The factory hands out the same reader object for every method except GetClassName.
		IDiabetesDataReaderFactory factory = (IDiabetesDataReaderFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IDiabetesDataReaderFactory.class},
				(proxy, method, args) -> method.getName().equals("GetClassName") ? "FakeFactory" : reader);
		DiabetesDataReaderFactoryLocator.SetDiabetesDataReaderFactory(factory);
	}

	private static DiabetesElogEntry entryWithReading(double bg) throws Exception {
		// Builds a reading for patient 7 at the current time, with the entry's activity type
		// matching the reading's so both meet the before-breakfast slab table.
		IDateTime now = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		BloodGlucose glucose = new BloodGlucose(7, now, "7", 1, 0, "UTC", BEFORE_BREAKFAST, bg, 1);
		DiabetesElogEntry entry = new DiabetesElogEntry("entry-" + bg);
		entry.SetActivityTypeId(BEFORE_BREAKFAST);
		entry.SetBloodGlucose(glucose);
		return entry;
	}

	private static Message feedbackFor(DiabetesElogEntry entry, int expectedAlgorithm) throws Exception {
		// Asserts the chosen algorithm, and that choosing it marked the reading as feedback shown.
		// It then builds that algorithm and returns the first message of its chain.
		int algorithmId = new DiabetesFeedback(entry, false, false).GetAlgorithmId();
		assertEquals(expectedAlgorithm, algorithmId);
		assertTrue(entry.GetBloodGlucose().IsFeedbackShown());
		return new DiabetesAlgorithmFactory().GetAlgorithm(algorithmId, entry).CreateMessage();
	}

	/**
	 * Three message kinds hold their successor behind differently named accessors. Anything else
	 * must be a FeedBackSequenceMessage, or the cast throws ClassCastException.
	 */
	private static Message next(Message message) {
		if (message instanceof IdleTimerStartMessage) {
			return ((IdleTimerStartMessage) message).getNextMessage();
		}
		if (message instanceof IdleTimerRestartNextMessage) {
			return ((IdleTimerRestartNextMessage) message).getNextMessage();
		}
		return ((FeedBackSequenceMessage) message).GetNextMessage();
	}

	@Test
	public void inRangeReadingGivesOneMessageAfterSaving() throws Exception {
		// 100 lies in the 80–130 in-target slab, which gives the single-message algorithm: the
		// entry screen, then the save, then a message titled Feedback.
		Message first = feedbackFor(entryWithReading(100), DiabetesAlgorithmIds.SINGLE_MESSAGE_ALGO);
		assertTrue(first instanceof ShowElogEntryScreen);
		Message save = next(first);
		assertTrue(save instanceof SaveEntryMessage);
		assertEquals("Feedback", ((FeedBackSequenceMessage) next(save)).getMessageTitleId());
	}

	@Test
	public void carbsAddedToASavedReadingAreSentWithTheirFood() throws Exception {
		// The stored copy has no carbs. The edited copy adds 30 g with one food item, and the
		// delta is expected to keep that food list.
		stored = entryWithReading(100);
		DiabetesElogEntry edited = entryWithReading(100);
		IWDObjectList food = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
		food.AddItem(new FoodItem("oats", "Oatmeal", 30, 0));
		IDateTime time = edited.GetBloodGlucose().GetObservationDateTime();
		Carbs carbs = new Carbs(7, time, "7", 1, 0, "UTC", BEFORE_BREAKFAST, 30, food);
		carbs.SetObservationDateTime(time);
		edited.SetCarbs(carbs);
		DiabetesElogEntry delta = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(edited);
		assertEquals(1, delta.GetCarbs().GetFoodItemList().Count());
	}

	@Test
	public void lowReadingGivesTheCarbTip() throws Exception {
		// 60 lies in the low slab (50–69), so the critical-low-and-low algorithm runs.
		Message message = feedbackFor(entryWithReading(60), DiabetesAlgorithmIds.CRITICAL_LOW_AND_LOW_ALGO);
		// the carb rule runs under the idle timer; when it fires, the recheck timer is updated
		IdleTimerStartMessage timer = (IdleTimerStartMessage) next(message);
		assertTrue(timer.getTimerFiredMessage() instanceof UpdateRecheckTimerMessage);
		// The idle-timer message's own successor is the carb rule.
		assertTrue(next(timer) instanceof CarbRuleMessage);
		CarbTipMessage tip = null;
		// The search starts again from the chain head and takes at most 10 steps, stopping at a
		// null successor. A chain without a tip therefore ends the loop instead of running on.
		for (int i = 0; i < 10 && message != null && tip == null; i++) {
			if (message instanceof CarbTipMessage) {
				tip = (CarbTipMessage) message;
			} else {
				message = next(message);
			}
		}
		assertTrue("the low chain holds a carb tip", tip != null);
		// The reader echoes its argument, so "Carb tip 2" shows the tip was looked up with the low
		// slab's indicator 2.
		assertEquals("Carb tip 2", tip.getTipsDescription());
	}

	@Test
	public void highReadingsChooseTheHighAlgorithms() throws Exception {
		// 300 falls in the very-high slab (251–400) and 450 in the critical-high slab (401–600).
		// Each must still yield a message.
		assertTrue(feedbackFor(entryWithReading(300), DiabetesAlgorithmIds.VERY_HIGH_ALGO) != null);
		assertTrue(feedbackFor(entryWithReading(450), DiabetesAlgorithmIds.CRITICAL_HIGH_ALGO) != null);
	}
}
