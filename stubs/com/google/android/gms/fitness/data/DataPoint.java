// Stand-in for Google Fit's DataPoint (not served by the registry): the values of one reading over
// its time interval; its timestamp is the end of the interval.
package com.google.android.gms.fitness.data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
	private final DataType dataType;
	private final long startMillis;
	private final long endMillis;
	private final Map<Field, Value> values;

	public DataPoint(DataType dataType, long startMillis, long endMillis, Map<Field, Value> values) {
		this.dataType = dataType;
		this.startMillis = startMillis;
		this.endMillis = endMillis;
		this.values = values;
	}

	public DataType getDataType() {
		return dataType;
	}

	public Value getValue(Field field) {
		return values.get(field);
	}

	public long getStartTime(TimeUnit unit) {
		return unit.convert(startMillis, TimeUnit.MILLISECONDS);
	}

	public long getEndTime(TimeUnit unit) {
		return unit.convert(endMillis, TimeUnit.MILLISECONDS);
	}

	public long getTimestamp(TimeUnit unit) {
		return getEndTime(unit);
	}
}
