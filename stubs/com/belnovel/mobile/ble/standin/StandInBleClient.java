// Stand-in for the RxAndroidBle client (a device stand-in, not the library).
package com.belnovel.mobile.ble.standin;

import android.os.ParcelUuid;

import com.belnovel.mobile.ble.CompatScanRecord;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleScanResult;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.IsConnectable;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanRecord;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Stand-in for the RxAndroidBle client (a device stand-in, not the library): it reaches the
 * stand-in peers added to it instead of a radio. Scans report every advertising peer that
 * matches a filter, every 100 ms; an address with no peer gives a device that cannot be
 * connected (GATT status 133).
 */
public class StandInBleClient extends RxBleClient {

	private final Map<String, StandInPeer> mPeers = new ConcurrentHashMap<>();
	private final BehaviorSubject<State> mState = BehaviorSubject.createDefault(State.READY);

	public StandInBleClient addPeer(StandInPeer peer) {
		mPeers.put(peer.getMacAddress(), peer);
		return this;
	}

	/** Changes the adapter state the SDK observes. */
	public void setState(State state) {
		mState.onNext(state);
	}

	@Override
	public RxBleDevice getBleDevice(String macAddress) {
		StandInPeer peer = mPeers.get(macAddress);
		return peer != null ? peer.getDevice() : new StandInPeer(macAddress, null).getDevice();
	}

	@Override
	public Set<RxBleDevice> getBondedDevices() {
		// Always empty in this stub; RxAndroidBle returns the adapter's bonded devices.
		return Collections.emptySet();
	}

	@Override
	public Set<RxBleDevice> getConnectedPeripherals() {
		return Collections.emptySet();
	}

	@Override
	public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
		// Fails at once here, whereas RxAndroidBle's deprecated legacy scan still runs a scan.
		return Observable.error(new UnsupportedOperationException("Legacy scan is not used"));
	}

	@Override
	public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
		// The scanSettings argument is ignored, and each result carries a fixed RSSI of -60 rather
		// than a measured one.
		return Observable.interval(0, 100, TimeUnit.MILLISECONDS)
				.flatMapIterable(tick -> {
					List<ScanResult> results = new ArrayList<>();
					for (StandInPeer peer : mPeers.values()) {
						byte[] advertisement = peer.getAdvertisement();
						if (advertisement == null) {
							continue;
						}
						CompatScanRecord record = CompatScanRecord.parseFromBytes(advertisement);
						if (matchesAny(peer, record, scanFilters)) {
							results.add(new ScanResult(peer.getDevice(), -60, System.nanoTime(),
									ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, record, IsConnectable.CONNECTABLE));
						}
					}
					return results;
				});
	}

	private static boolean matchesAny(StandInPeer peer, ScanRecord record, ScanFilter[] filters) {
		if (filters == null || filters.length == 0) {
			return true;
		}
		for (ScanFilter filter : filters) {
			if (matches(peer, record, filter)) {
				return true;
			}
		}
		return false;
	}

	private static boolean matches(StandInPeer peer, ScanRecord record, ScanFilter filter) {
		if (filter.getDeviceAddress() != null && !filter.getDeviceAddress().equalsIgnoreCase(peer.getMacAddress())) {
			return false;
		}
		if (filter.getDeviceName() != null && !filter.getDeviceName().equals(record.getDeviceName())) {
			return false;
		}
		ParcelUuid service = filter.getServiceUuid();
		if (service != null && (record.getServiceUuids() == null || !record.getServiceUuids().contains(service))) {
			return false;
		}
		if (filter.getManufacturerId() >= 0 && filter.getManufacturerData() != null) {
			byte[] data = record.getManufacturerSpecificData(filter.getManufacturerId());
			byte[] wanted = filter.getManufacturerData();
			byte[] mask = filter.getManufacturerDataMask();
			if (data == null || data.length < wanted.length) {
				return false;
			}
			for (int i = 0; i < wanted.length; i++) {
				int m = mask == null ? 0xFF : mask[i];
				if ((data[i] & m) != (wanted[i] & m)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public BackgroundScanner getBackgroundScanner() {
		// Throws here, whereas RxAndroidBle hands out a background scanner.
		throw new UnsupportedOperationException("Background scans are not simulated");
	}

	@Override
	public Observable<State> observeStateChanges() {
		return mState.skip(1).distinctUntilChanged();
	}

	@Override
	public State getState() {
		return mState.getValue();
	}

	@Override
	public boolean isScanRuntimePermissionGranted() {
		// Always true in this stub, whatever the app was granted, whereas RxAndroidBle checks the
		// runtime permissions.
		return true;
	}

	@Override
	public boolean isConnectRuntimePermissionGranted() {
		return true;
	}

	@Override
	public String[] getRecommendedScanRuntimePermissions() {
		// Empty here, as is the connect list below, whereas RxAndroidBle lists the permissions the
		// running API level needs.
		return new String[0];
	}

	@Override
	public String[] getRecommendedConnectRuntimePermissions() {
		return new String[0];
	}
}
