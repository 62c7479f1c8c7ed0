// Stand-in for Firebase Analytics (not served by the registry): writes each event, the user id and
// the user properties to logcat instead of sending them to an analytics server.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
	private static final String TAG = "FirebaseAnalytics";
	private static FirebaseAnalytics instance;

	/** Event parameter names the app puts in its bundles. */
	public static final class Param {
		public static final String SCREEN_NAME = "screen_name";
		public static final String SCREEN_CLASS = "screen_class";
	}

	/** Event names the app logs. */
	public static final class Event {
		public static final String SCREEN_VIEW = "screen_view";
	}

	private String userId;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void logEvent(String name, Bundle params) {
		StringBuilder line = new StringBuilder(name).append(" user=").append(userId).append(" {");
		if (params != null) {
			for (String key : params.keySet()) {
				line.append(' ').append(key).append('=').append(params.get(key));
			}
		}
		Log.i(TAG, line.append(" }").toString());
	}

	public void setUserId(String id) {
		userId = id;
		Log.i(TAG, "user id = " + id);
	}

	public void setUserProperty(String name, String value) {
		Log.i(TAG, "user property " + name + " = " + value);
	}
}
