// Stand-in for Google Fit's DataType (not served by the registry): the kinds of data the app reads,
// each with its fields.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
	public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("step_count.delta", new Field("steps"));
	public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("activity.segment", new Field("activity"));
	public static final DataType TYPE_SLEEP_SEGMENT = new DataType("sleep.segment", new Field("sleep_segment_type"));
	public static final DataType TYPE_WEIGHT = new DataType("weight", new Field("weight"));
	public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("body.fat.percentage", new Field("percentage"));

	private final String name;
	private final List<Field> fields;

	public DataType(String name, Field... fields) {
		this.name = name;
		this.fields = Collections.unmodifiableList(Arrays.asList(fields));
	}

	public String getName() {
		return name;
	}

	public List<Field> getFields() {
		return fields;
	}
}
