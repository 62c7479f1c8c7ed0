/*
 * Checks reward points through RewardPointsCalculator and RewardsUIDataProvider. The rewards
 * reader and the weight range reader are installed as proxies behind their static locators. The
 * reader serves the mutable fields below, so a test changes what the calculator or provider sees
 * by replacing or filling them between calls. stored holds the total, weightDropRule the rule,
 * veryFirstWeight the baseline weight, tiers the tier table, and rewardedToday the rewards already
 * recorded.
 */
package com.selritra.domain.diabetes.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesDataReaderFactory;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.rewards.model.RewardsDataModel;
import com.selritra.domain.diabetes.rewards.model.RewardsRuleModel;
import com.selritra.domain.diabetes.rewards.model.RewardsTierLevelModel;
import com.selritra.domain.diabetes.rewards.model.RewardsUIDataModel;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.WeightValidationRange;
import com.selritra.domain.weight.elog.datareader.IWeightDataReaderFactory;
import com.selritra.domain.weight.elog.datareader.IWeightValidationRangeDataReader;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.framework.IIntList;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * Reward points as the rewards event subscriber and the rewards screens ask for them:
 * RewardPointsCalculator awarding a rule for a new entry, and RewardsUIDataProvider placing the
 * lifetime total in a tier. The app's own start provides the platform; the rewards reader is the
 * test's.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

	/**
	 * This rule id goes both into the triggered list and onto the rule model the reader returns,
	 * so the calculator applies this rule to the entry.
	 */
	private static final int WEIGHT_DROP_RULE = 21;

	private IPlatformFactory platform;
	private RewardsDataModel stored;
	private RewardsRuleModel weightDropRule;
	private WeightElogEntry veryFirstWeight;
	private IWDObjectList tiers;
	/** Rewards already recorded in the day window the calculator asks about. */
	private IWDObjectList rewardedToday;

	@Before
	public void setUp() throws Exception {
		platform = PlatformFactoryLocator.GetPlatformFactory();
		stored = new RewardsDataModel();
		// The total starts at 100, so a 10-point award shows as 110.
		stored.setTotalRewardPoints(100);
		weightDropRule = new RewardsRuleModel();
		weightDropRule.setRuleId(WEIGHT_DROP_RULE);
		weightDropRule.setIsRuleApplicable(true);
		weightDropRule.setOccurrenceType(1);
		// With a limit of 1, an award already recorded in the day window blocks another one, as
		// the last part of the first test shows.
		weightDropRule.setOccurrenceLimit(1);
		weightDropRule.setRewardPoints(10);
		// Read as a percentage drop from the very first weight: 5% of 200 kg is 10 kg.
		weightDropRule.setTargetValue("5");
		tiers = platform.CreateWDObjectList();
		// Tiers are (id, min, max) with both bounds counting, as 499 and 500 land in different
		// tiers.
		tiers.AddItem(new RewardsTierLevelModel(1, 0, 499));
		tiers.AddItem(new RewardsTierLevelModel(2, 500, 999));
		tiers.AddItem(new RewardsTierLevelModel(3, 1000, 1999));
		rewardedToday = platform.CreateWDObjectList();

		IRewardsDataReader reader = (IRewardsDataReader) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IRewardsDataReader.class}, (proxy, method, args) -> {
					switch (method.getName()) {
						case "GetRewardsDataModel": return stored;
						case "GetRewardsRuleModel": return weightDropRule;
						case "GetVeryFirstWeightEntry": return veryFirstWeight;
						case "GetRewardsTierLevelList": return tiers;
						case "GetRewardPointsListBetweenDateTimes": return rewardedToday;
						default:
							// Any other method that returns a list gets an empty list; the rest
							// get null.
							return method.getReturnType() == IWDObjectList.class ? platform.CreateWDObjectList() : null;
					}
				});
		// The rewards reader is reached through the diabetes reader factory, which answers every
		// method except GetClassName with it.
		DiabetesDataReaderFactoryLocator.SetDiabetesDataReaderFactory((IDiabetesDataReaderFactory) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {IDiabetesDataReaderFactory.class},
				(proxy, method, args) -> method.getName().equals("GetClassName") ? "FakeFactory" : reader));
		// Every call returns a new range with the same bounds.
		IWeightValidationRangeDataReader range = (IWeightValidationRangeDataReader) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {IWeightValidationRangeDataReader.class},
				(proxy, method, args) -> new WeightValidationRange(300, 20));
		WeightDataReaderFactoryLocator.SetWeightDataReaderFactory((IWeightDataReaderFactory) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {IWeightDataReaderFactory.class},
				(proxy, method, args) -> method.getName().equals("GetClassName") ? "FakeFactory" : range));
		// Built last, once the weight range reader is in place, because constructing a Weight
		// checks its value against that range.
		veryFirstWeight = weightEntry(200);
	}

	private WeightElogEntry weightEntry(double kg) throws Exception {
		WeightElogEntry entry = new WeightElogEntry("w-" + kg);
		entry.SetWeight(new Weight(0, platform.CreateDateTime(), "0", 1, 0, "UTC", Weight.MEASUREMENT_MANUAL, kg));
		return entry;
	}

	private RewardPointsCalculator calculatorFor(WeightElogEntry entry) {
		IIntList triggered = platform.CreateIntList();
		// The entry triggers only the weight-drop rule.
		triggered.AddItem(WEIGHT_DROP_RULE);
		IWDObjectList entries = platform.CreateWDObjectList();
		entries.AddItem(entry);
		return new RewardPointsCalculator(0, RewardPointsCalculator.ENTRY_SOURCE_ID_MOBILE, triggered, entries, -1, -1);
	}

	@Test
	public void weightDropBelowTheTargetPercentEarnsTheRulesPointsOnceADay() throws Exception {
		// 200 − 189 = 11 kg, at least the 10 kg that 5% of 200 requires. So the rule's 10 points
		// lift 100 to 110, the rule is listed, and the rule model gets the entry's date-time info.
		RewardPointsCalculator calculator = calculatorFor(weightEntry(189));
		assertTrue(calculator.GetRewardsDataModel().isPointsChanged());
		assertEquals(110, calculator.GetRewardsDataModel().getTotalRewardPoints());
		assertEquals(1, calculator.GetRewardsRuleModelList().Count());
		assertTrue(weightDropRule.getEntryDateTimeInfo() != null);

		// 5% of 200 is 10: 191 is not enough
		stored = new RewardsDataModel();
		calculator = calculatorFor(weightEntry(191));
		assertFalse(calculator.GetRewardsDataModel().isPointsChanged());
		assertEquals(0, calculator.GetRewardsRuleModelList().Count());

		// already rewarded today
		rewardedToday.AddItem(new RewardsRuleModel());
		stored = new RewardsDataModel();
		assertFalse(calculatorFor(weightEntry(189)).GetRewardsDataModel().isPointsChanged());
	}

	private RewardsUIDataModel screenDataFor(long lifetimePoints) {
		// Sets the lifetime total that the provider reads through the reader before it builds the
		// screen data.
		stored.setTotalRewardPoints(lifetimePoints);
		return new RewardsUIDataProvider(0L).GetUIData();
	}

	@Test
	public void lifetimeTotalPicksItsTierWithBothBoundsCountingAndTodaysRewardsAddUp() {
		RewardsRuleModel breakfast = new RewardsRuleModel();
		breakfast.setRewardPoints(5);
		RewardsRuleModel walk = new RewardsRuleModel();
		walk.setRewardPoints(20);
		rewardedToday.AddItem(breakfast);
		// Today's rewards sum to 5 + 20 = 25.
		rewardedToday.AddItem(walk);

		// 500 is tier 2's lower bound and 499 is tier 1's upper bound, so both ends count. Tier
		// 2's bounds, 500 and 999, are returned, and the overall scale runs from 0 to 1000.
		RewardsUIDataModel data = screenDataFor(500);
		assertEquals(500, data.getLifeTimePoints());
		assertEquals(25, data.getTodayEarnedPoints());
		assertEquals(2, data.getCurrentPointTierLevelId());
		assertEquals(500, data.getCurrentLevelMinTierPoint());
		assertEquals(999, data.getCurrentLevelMaxTierPoint());
		assertEquals(0, data.getMinPointTireLevel());
		assertEquals(1000, data.getMaxPointTierLevel());
		assertEquals(1, screenDataFor(499).getCurrentPointTierLevelId());

		// above the top tier: the top tier's id, no current bounds
		data = screenDataFor(2500);
		assertEquals(3, data.getCurrentPointTierLevelId());
		assertEquals(0, data.getCurrentLevelMaxTierPoint());
	}
}
