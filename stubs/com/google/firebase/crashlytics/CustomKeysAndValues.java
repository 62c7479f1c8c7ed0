// Stand-in for Firebase Crashlytics' custom keys (not served by the registry): the key/value pairs
// the app attaches to the next reports, built with its Builder.
package com.google.firebase.crashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomKeysAndValues {
	final Map<String, String> keysAndValues;

	private CustomKeysAndValues(Map<String, String> keysAndValues) {
		this.keysAndValues = keysAndValues;
	}

	public static final class Builder {
		private final Map<String, String> keysAndValues = new LinkedHashMap<>();

		public Builder putString(String key, String value) {
			keysAndValues.put(key, value);
			return this;
		}

		public Builder putBoolean(String key, boolean value) {
			keysAndValues.put(key, Boolean.toString(value));
			return this;
		}

		public Builder putInt(String key, int value) {
			keysAndValues.put(key, Integer.toString(value));
			return this;
		}

		public CustomKeysAndValues build() {
			return new CustomKeysAndValues(new LinkedHashMap<>(keysAndValues));
		}
	}
}
