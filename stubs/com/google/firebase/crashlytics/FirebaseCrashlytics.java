// Stand-in for Firebase Crashlytics (not served by the registry): keeps the custom keys and writes
// log lines and recorded exceptions, with those keys, to logcat instead of a crash-report server.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
	private static final String TAG = "FirebaseCrashlytics";
	private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

	private final Map<String, String> customKeys = new LinkedHashMap<>();

	private FirebaseCrashlytics() {
	}

	public static FirebaseCrashlytics getInstance() {
		return instance;
	}

	public synchronized void setCustomKeys(CustomKeysAndValues keysAndValues) {
		customKeys.putAll(keysAndValues.keysAndValues);
	}

	public void log(String message) {
		Log.i(TAG, message);
	}

	public synchronized void recordException(Throwable throwable) {
		Log.w(TAG, "non-fatal exception, keys " + customKeys, throwable);
	}
}
