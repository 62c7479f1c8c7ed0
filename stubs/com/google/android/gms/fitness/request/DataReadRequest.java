// Stand-in for Google Fit's DataReadRequest (not served by the registry): the data types or
// streams to read, the time range and the bucket length.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
	private final List<DataType> dataTypes;
	private final List<DataSource> aggregatedSources;
	private final long startMillis;
	private final long endMillis;
	private final long bucketMillis;

	private DataReadRequest(Builder builder) {
		dataTypes = builder.dataTypes;
		aggregatedSources = builder.aggregatedSources;
		startMillis = builder.startMillis;
		endMillis = builder.endMillis;
		bucketMillis = builder.bucketMillis;
	}

	public static final class Builder {
		private final List<DataType> dataTypes = new ArrayList<>();
		private final List<DataSource> aggregatedSources = new ArrayList<>();
		private long startMillis;
		private long endMillis;
		private long bucketMillis;

		public Builder read(DataType dataType) {
			dataTypes.add(dataType);
			return this;
		}

		public Builder aggregate(DataSource dataSource) {
			aggregatedSources.add(dataSource);
			return this;
		}

		public Builder bucketByTime(int duration, TimeUnit unit) {
			bucketMillis = unit.toMillis(duration);
			return this;
		}

		public Builder setTimeRange(long start, long end, TimeUnit unit) {
			startMillis = unit.toMillis(start);
			endMillis = unit.toMillis(end);
			return this;
		}

		/**
		 * Google Fit's build throws when nothing is read or aggregated or the time range is unset
		 * or invalid; this stub builds any request without checks.
		 */
		public DataReadRequest build() {
			return new DataReadRequest(this);
		}
	}
}
