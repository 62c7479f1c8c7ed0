/*
 * Registers a BP data reader factory built from dynamic proxies, then checks two things.
 * BPFeedbackHelper must place readings in zones from both the systolic and the diastolic slab
 * tables. BloodPressure's constructor must reject readings outside the validation range. The slab
 * container and the range are built in setUp and reached only through the reader that the factory
 * returns. The locator is static, so setUp replaces the factory before every test.
 */
package com.selritra.domain.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.selritra.domain.bloodpressure.elog.BPSlab;
import com.selritra.domain.bloodpressure.elog.BPTargetContainer;
import com.selritra.domain.bloodpressure.elog.BPTargets;
import com.selritra.domain.bloodpressure.elog.BPValidationRange;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.datareader.BPDataReaderFactoryLocator;
import com.selritra.domain.bloodpressure.elog.datareader.IBPDataReaderFactory;
import com.selritra.domain.bloodpressure.elog.datareader.IBPElogDataReader;
import com.selritra.domain.bloodpressure.elog.datareader.IBPTargetDataReader;
import com.selritra.domain.bloodpressure.elog.datareader.IBPValidationRangeDataReader;
import com.selritra.domain.bloodpressure.elog.feedback.algo.BPFeedbackHelper;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * A blood pressure reading checked against the patient's range and placed in a zone by its
 * systolic and diastolic sections, through the BP reader factory the app registers.
 */
@RunWith(RobolectricTestRunner.class)
public class BPZoneTest {

	@Before
	public void setUp() {
		// By their values, each slab reads as (upper bound, lower bound, level): systolic 90–119
		// is level 2 and 140–179 is level 4.
		BPTargets systolic = new BPTargets();
		systolic.SeBPType(BPTargets.TYPE_SYSTOLIC);
		systolic.AddSlab(new BPSlab(89, 0, 1));
		systolic.AddSlab(new BPSlab(119, 90, 2));
		systolic.AddSlab(new BPSlab(139, 120, 3));
		systolic.AddSlab(new BPSlab(179, 140, 4));
		systolic.AddSlab(new BPSlab(300, 180, 5));
		BPTargets diastolic = new BPTargets();
		diastolic.SeBPType(BPTargets.TYPE_DIASTOLIC);
		diastolic.AddSlab(new BPSlab(59, 0, 1));
		diastolic.AddSlab(new BPSlab(79, 60, 2));
		diastolic.AddSlab(new BPSlab(89, 80, 3));
		diastolic.AddSlab(new BPSlab(119, 90, 4));
		diastolic.AddSlab(new BPSlab(200, 120, 5));
		BPTargetContainer container = new BPTargetContainer();
		container.AddBpTargets(systolic);
		container.AddBpTargets(diastolic);

		// One proxy object implements all three reader interfaces, so whichever reader the code
		// asks the factory for, it gets this same object. Methods not listed in the switch return
		// null.
		Object reader = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IBPElogDataReader.class, IBPTargetDataReader.class, IBPValidationRangeDataReader.class},
				(proxy, method, args) -> {
					switch (method.getName()) {
						case "GetBPTargetContainer": return container;
						case "GetBPValidationRange": return new BPValidationRange(300, 60, 200, 30);
						// A proxy that returns null for a primitive return type throws
						// NullPointerException, so this boolean method needs an explicit false.
						case "IsHRFeedbackApplicable": return false;
						default: return null;
					}
				});
		// The factory proxy answers GetClassName with a name and every other method with the
		// shared reader.
		BPDataReaderFactoryLocator.SetBPDataReaderFactory((IBPDataReaderFactory) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {IBPDataReaderFactory.class},
				(proxy, method, args) -> method.getName().equals("GetClassName") ? "FakeFactory" : reader));
	}

	private static BloodPressure reading(int systolic, int diastolic) throws InvalidDataException {
		// The BloodPressure constructor validates the values against the reader's range, so this
		// helper throws InvalidDataException for rejected readings.
		return new BloodPressure(7, PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(), "7", 1, 0, "UTC",
				BloodPressure.MEASUREMENT_MANUAL, systolic, diastolic, 70);
	}

	@Test
	public void zoneComesFromBothSections() throws Exception {
		// 110/70 sits in systolic slab 2 and diastolic slab 2 and gives zone 1. 125/70 moves
		// systolic to slab 3 and the zone to 2. 150/70 (systolic slab 4) gives zone 3.
		assertEquals(1, BPFeedbackHelper.GetZoneForBloodPressure(reading(110, 70)));
		assertEquals(2, BPFeedbackHelper.GetZoneForBloodPressure(reading(125, 70)));
		assertEquals(3, BPFeedbackHelper.GetZoneForBloodPressure(reading(150, 70)));
		// With systolic still in slab 4, diastolic 85 moves from slab 2 to slab 3 and lifts the
		// zone from 3 to 4, so the diastolic section counts too. Systolic 185 (slab 5) gives 5,
		// and a null reading gives 0.
		assertEquals(4, BPFeedbackHelper.GetZoneForBloodPressure(reading(150, 85)));
		assertEquals(5, BPFeedbackHelper.GetZoneForBloodPressure(reading(185, 70)));
		assertEquals(0, BPFeedbackHelper.GetZoneForBloodPressure(null));
	}

	@Test
	public void readingsOutsideTheRangeAreRejected() {
		try {
			// Systolic 310 is above the range's first bound of 300.
			reading(310, 70);
			fail("systolic above the range");
		} catch (InvalidDataException expected) {
		}
		try {
			// The rejection here is for diastolic 130 exceeding systolic 120, not for either value
			// alone.
			reading(120, 130);
			fail("diastolic above systolic");
		} catch (InvalidDataException expected) {
		}
	}
}
