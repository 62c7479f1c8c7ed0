// Stand-in for Google Fit's Field (not served by the registry): one named value of a data type.
package com.google.android.gms.fitness.data;

public final class Field {
	private final String name;

	public Field(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
