// Stand-in for Google Fit's Value (not served by the registry): the number one field of a data
// point holds.
package com.google.android.gms.fitness.data;

public final class Value {
	private final double number;

	public Value(double number) {
		this.number = number;
	}

	public int asInt() {
		return (int) number;
	}

	public float asFloat() {
		return (float) number;
	}
}
