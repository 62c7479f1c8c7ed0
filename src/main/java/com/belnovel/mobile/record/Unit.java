package com.belnovel.mobile.record;

/**
 * Units in which peripherals report their readings.
 */
public final class Unit {

	private Unit() {
	}

	public enum Glucose {
		MgPerDL, MmolPerL
	}

	public enum Weight {
		Kilograms, Pounds, Stones
	}

	public enum Temperature {
		Celsius
	}
}
