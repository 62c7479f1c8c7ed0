// Stand-in for Google Fit's SessionReadRequest (not served by the registry): which sessions to read
// (activity and/or sleep, from all apps), the data types to read with them and the time interval.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SessionReadRequest {
	private final boolean fromAllApps;
	private final boolean activitySessions;
	private final boolean sleepSessions;
	private final List<DataType> dataTypes;
	private final long startMillis;
	private final long endMillis;

	private SessionReadRequest(Builder builder) {
		fromAllApps = builder.fromAllApps;
		activitySessions = builder.activitySessions;
		sleepSessions = builder.sleepSessions;
		dataTypes = builder.dataTypes;
		startMillis = builder.startMillis;
		endMillis = builder.endMillis;
	}

	public static final class Builder {
		private boolean fromAllApps;
		private boolean activitySessions;
		private boolean sleepSessions;
		private final List<DataType> dataTypes = new ArrayList<>();
		private long startMillis;
		private long endMillis;

		public Builder readSessionsFromAllApps() {
			fromAllApps = true;
			return this;
		}

		public Builder includeActivitySessions() {
			activitySessions = true;
			return this;
		}

		public Builder includeSleepSessions() {
			sleepSessions = true;
			return this;
		}

		public Builder read(DataType dataType) {
			dataTypes.add(dataType);
			return this;
		}

		public Builder setTimeInterval(long start, long end, TimeUnit unit) {
			startMillis = unit.toMillis(start);
			endMillis = unit.toMillis(end);
			return this;
		}

		/**
		 * Google Fit's build throws when the time interval is unset or its end is not after its
		 * start; this stub builds any request without checks.
		 */
		public SessionReadRequest build() {
			return new SessionReadRequest(this);
		}
	}
}
