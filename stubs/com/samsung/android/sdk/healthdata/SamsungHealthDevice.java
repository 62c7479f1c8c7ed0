// Stand-in for the Samsung Health app on the device (the vendor SDK's other side): tests install it,
// put in the rows other apps wrote, each under its data type, and, playing its permission screen,
// answer the app's permission request. The SDK stand-ins beside read from here.
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SamsungHealthDevice {
	private static boolean installed;
	private static final Map<String, List<ContentValues>> rows = new HashMap<>();
	private static final Set<HealthPermissionManager.PermissionKey> granted = new HashSet<>();
	private static Set<HealthPermissionManager.PermissionKey> asked;
	private static HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> askedListener;

	private SamsungHealthDevice() {
	}

	public static void install() {
		installed = true;
	}

	/** Takes Samsung Health off the device, with its rows and grants. */
	public static void remove() {
		installed = false;
		rows.clear();
		granted.clear();
		asked = null;
		askedListener = null;
	}

	public static boolean isInstalled() {
		return installed;
	}

	/** Puts one row of a data type, as another app wrote it. */
	public static void insert(String dataType, ContentValues row) {
		List<ContentValues> list = rows.get(dataType);
		if (list == null) {
			list = new ArrayList<>();
			rows.put(dataType, list);
		}
		list.add(row);
	}

	static List<ContentValues> rowsOf(String dataType) {
		List<ContentValues> list = rows.get(dataType);
		return list == null ? new ArrayList<ContentValues>() : list;
	}

	static boolean isGranted(HealthPermissionManager.PermissionKey key) {
		return granted.contains(key);
	}

	/** The permission screen opens with the keys the app asks for; its answer goes to the listener. */
	static void ask(Set<HealthPermissionManager.PermissionKey> keys,
			HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> listener) {
		asked = new HashSet<>(keys);
		askedListener = listener;
	}

	/** The data types of the read permissions on the open permission screen (none when it is closed). */
	public static List<String> askedDataTypes() {
		List<String> types = new ArrayList<>();
		if (asked != null) {
			for (HealthPermissionManager.PermissionKey key : asked) {
				types.add(key.dataType);
			}
		}
		return types;
	}

	/** The user allows the listed data types on the permission screen, which then closes. */
	public static void allow(List<String> dataTypes) {
		Map<HealthPermissionManager.PermissionKey, Boolean> result = new HashMap<>();
		for (HealthPermissionManager.PermissionKey key : asked) {
			boolean allowed = dataTypes.contains(key.dataType);
			if (allowed) {
				granted.add(key);
			}
			result.put(key, allowed);
		}
		final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> listener = askedListener;
		asked = null;
		askedListener = null;
		if (listener != null) {
			deliver(listener, new HealthPermissionManager.PermissionResult(result));
		}
	}

	/** Results reach their listener on the main thread, later, as the service answers. */
	static <T> void deliver(final HealthResultHolder.ResultListener<T> listener, final T result) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
	}
}
