// Stand-in for Google Fit's DataSource (not served by the registry): names the stream a read
// aggregates.
package com.google.android.gms.fitness.data;

public final class DataSource {
	public static final int TYPE_RAW = 0;
	public static final int TYPE_DERIVED = 1;

	private final String appPackageName;
	private final DataType dataType;
	private final int type;
	private final String streamName;

	private DataSource(Builder builder) {
		appPackageName = builder.appPackageName;
		dataType = builder.dataType;
		type = builder.type;
		streamName = builder.streamName;
	}

	public static final class Builder {
		private String appPackageName;
		private DataType dataType;
		private int type;
		private String streamName;

		public Builder setAppPackageName(String appPackageName) {
			this.appPackageName = appPackageName;
			return this;
		}

		public Builder setDataType(DataType dataType) {
			this.dataType = dataType;
			return this;
		}

		public Builder setType(int type) {
			this.type = type;
			return this;
		}

		public Builder setStreamName(String streamName) {
			this.streamName = streamName;
			return this;
		}

		/**
		 * Google Fit's build throws when no data type is set; this stub builds a source with
		 * whatever was set, even null.
		 */
		public DataSource build() {
			return new DataSource(this);
		}
	}
}
