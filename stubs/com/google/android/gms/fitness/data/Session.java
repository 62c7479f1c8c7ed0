// Stand-in for Google Fit's Session (not served by the registry): one activity or sleep session's
// time interval.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
	private final long startMillis;
	private final long endMillis;

	public Session(long startMillis, long endMillis) {
		this.startMillis = startMillis;
		this.endMillis = endMillis;
	}

	public long getStartTime(TimeUnit unit) {
		return unit.convert(startMillis, TimeUnit.MILLISECONDS);
	}

	public long getEndTime(TimeUnit unit) {
		return unit.convert(endMillis, TimeUnit.MILLISECONDS);
	}
}
