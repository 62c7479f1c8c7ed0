// Stand-in for the Samsung Health data SDK (a vendor AAR the registry does not serve): the app's
// read/write permissions on Samsung Health data types, as the user granted them on Samsung Health's
// permission screen (SamsungHealthDevice). A permission request needs a connected store.
package com.samsung.android.sdk.healthdata;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {
	public enum PermissionType {
		READ, WRITE
	}

	public static final class PermissionKey {
		final String dataType;
		private final PermissionType permissionType;

		public PermissionKey(String dataType, PermissionType permissionType) {
			this.dataType = dataType;
			this.permissionType = permissionType;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof PermissionKey
					&& ((PermissionKey) other).dataType.equals(dataType)
					&& ((PermissionKey) other).permissionType == permissionType;
		}

		@Override
		public int hashCode() {
			return Objects.hash(dataType, permissionType);
		}
	}

	public static final class PermissionResult {
		private final Map<PermissionKey, Boolean> resultMap;

		public PermissionResult(Map<PermissionKey, Boolean> resultMap) {
			this.resultMap = resultMap;
		}

		public Map<PermissionKey, Boolean> getResultMap() {
			return resultMap;
		}
	}

	private final HealthDataStore store;

	public HealthPermissionManager(HealthDataStore store) {
		this.store = store;
	}

	public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
		Map<PermissionKey, Boolean> acquired = new HashMap<>();
		for (PermissionKey key : keys) {
			acquired.put(key, SamsungHealthDevice.isGranted(key));
		}
		return acquired;
	}

	public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys) {
		store.checkConnected();
		return listener -> SamsungHealthDevice.ask(keys, listener);
	}
}
