// Stand-in for the Samsung Health data SDK (a vendor AAR the registry does not serve): reads rows
// of a Samsung Health data type. A read needs a connected store, which this device (without
// Samsung Health) never has, so it fails with IllegalStateException as a read on an unconnected store does.
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;

public class HealthDataResolver {
	/** A condition on the rows to read: a property equal to a value, or all of several filters. */
	public static final class Filter {
		private final String property;
		private final Object value;
		private final Filter[] allOf;

		private Filter(String property, Object value, Filter[] allOf) {
			this.property = property;
			this.value = value;
			this.allOf = allOf;
		}

		public static Filter eq(String property, Object value) {
			return new Filter(property, value, null);
		}

		public static Filter and(Filter... filters) {
			return new Filter(null, null, filters);
		}

		boolean matches(ContentValues row) {
			if (allOf == null) {
				return row.containsKey(property) && String.valueOf(value).equals(String.valueOf(row.get(property)));
			}
			for (Filter filter : allOf) {
				if (!filter.matches(row)) {
					return false;
				}
			}
			return true;
		}
	}

	public static final class ReadRequest {
		private final String dataType;
		private final String[] properties;
		private final Filter filter;
		private final long timeAfter;

		private ReadRequest(Builder builder) {
			dataType = builder.dataType;
			properties = builder.properties;
			filter = builder.filter;
			timeAfter = builder.timeAfter;
		}

		public static final class Builder {
			private String dataType;
			private String[] properties;
			private Filter filter;
			private long timeAfter;

			public Builder setDataType(String dataType) {
				this.dataType = dataType;
				return this;
			}

			public Builder setProperties(String[] properties) {
				this.properties = properties;
				return this;
			}

			public Builder setFilter(Filter filter) {
				this.filter = filter;
				return this;
			}

			public Builder setTimeAfter(long timeAfter) {
				this.timeAfter = timeAfter;
				return this;
			}

			public ReadRequest build() {
				return new ReadRequest(this);
			}
		}
	}

	public static final class ReadResult {
		private final Cursor resultCursor;

		public ReadResult(Cursor resultCursor) {
			this.resultCursor = resultCursor;
		}

		public Cursor getResultCursor() {
			return resultCursor;
		}
	}

	private final HealthDataStore store;

	public HealthDataResolver(HealthDataStore store, Handler handler) {
		this.store = store;
	}

	public HealthResultHolder<ReadResult> read(ReadRequest request) {
		store.checkConnected();
		if (!SamsungHealthDevice.isGranted(new HealthPermissionManager.PermissionKey(request.dataType,
				HealthPermissionManager.PermissionType.READ))) {
			throw new SecurityException("No permission to read " + request.dataType);
		}
		MatrixCursor cursor = new MatrixCursor(request.properties);
		for (ContentValues row : SamsungHealthDevice.rowsOf(request.dataType)) {
			Long time = row.containsKey("start_time") ? row.getAsLong("start_time") : row.getAsLong("day_time");
			if ((time != null && time <= request.timeAfter) || (request.filter != null && !request.filter.matches(row))) {
				continue;
			}
			Object[] values = new Object[request.properties.length];
			for (int i = 0; i < values.length; i++) {
				values[i] = row.get(request.properties[i]);
			}
			cursor.addRow(values);
		}
		final ReadResult result = new ReadResult(cursor);
		return listener -> SamsungHealthDevice.deliver(listener, result);
	}
}
