// Stand-in for a BLE peripheral (a device stand-in).
package com.belnovel.mobile.ble.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.belnovel.mobile.ble.CompatBluetoothUuid;
import com.polidea.rxandroidble2.ConnectionParameters;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleCustomOperation;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleCharacteristicNotFoundException;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble2.exceptions.BleGattException;
import com.polidea.rxandroidble2.exceptions.BleGattOperationType;
import com.polidea.rxandroidble2.internal.Priority;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for a BLE peripheral (a device stand-in): a GATT table with readable values, and a
 * connection that answers like a device would. Every answer is posted on the peer's own thread a
 * few milliseconds later, in order. Subclasses model a protocol: onWrite and onSubscribed answer
 * with send(), and disconnect() ends the link. A peer without services cannot be connected.
 */
public class StandInPeer {

	protected static final long ANSWER_DELAY_MS = 5;

	private final String mMacAddress;
	private final String mName;
	private final List<BluetoothGattService> mServices = new ArrayList<>();
	private final Map<UUID, byte[]> mValues = new HashMap<>();
	private final Map<UUID, PublishSubject<byte[]>> mSubjects = new HashMap<>();
	private final List<byte[]> mWrites = new ArrayList<>();
	private final ScheduledExecutorService mThread = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "stand-in-peer");
		t.setDaemon(true);
		return t;
	});
	private final Device mDevice = new Device();
	private ObservableEmitter<RxBleConnection> mLink;

	public StandInPeer(String macAddress, String name) {
		mMacAddress = macAddress;
		mName = name;
	}

	public String getMacAddress() {
		return mMacAddress;
	}

	public RxBleDevice getDevice() {
		return mDevice;
	}

	/** Raw advertisement bytes, or null for a peer that does not advertise. */
	public byte[] getAdvertisement() {
		return null;
	}

	/** Every value written to any characteristic, in order. */
	public synchronized List<byte[]> getWrites() {
		return new ArrayList<>(mWrites);
	}

	/** Adds a primary service with characteristics (uuid, properties) pairs. */
	protected BluetoothGattService addService(String serviceUuid, Object... characteristics) {
		BluetoothGattService service = new BluetoothGattService(CompatBluetoothUuid.getUUIDfromString(serviceUuid),
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		for (int i = 0; i < characteristics.length; i += 2) {
			BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(
					CompatBluetoothUuid.getUUIDfromString((String) characteristics[i]), (Integer) characteristics[i + 1],
					BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
			c.addDescriptor(new BluetoothGattDescriptor(CompatBluetoothUuid.getUUIDfromString("2902"),
					BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
			service.addCharacteristic(c);
		}
		mServices.add(service);
		return service;
	}

	/** The Device Information values 2A29 (manufacturer), 2A24 (model) and 2A25 (serial). */
	protected void addDeviceInformation(String manufacturer, String model, String serial) {
		int read = BluetoothGattCharacteristic.PROPERTY_READ;
		addService("180A", "2A29", read, "2A24", read, "2A25", read);
		setValue("2A29", manufacturer.getBytes(StandardCharsets.UTF_8));
		setValue("2A24", model.getBytes(StandardCharsets.UTF_8));
		setValue("2A25", serial.getBytes(StandardCharsets.UTF_8));
	}

	protected synchronized void setValue(String uuid, byte[] value) {
		mValues.put(CompatBluetoothUuid.getUUIDfromString(uuid), value);
	}

	/** Called on the peer's thread after a write to uuid has completed. */
	protected void onWrite(UUID uuid, byte[] value) {
	}

	/** Called on the peer's thread once the app listens to notifications or indications of uuid. */
	protected void onSubscribed(UUID uuid) {
	}

	/** Notifies or indicates value on uuid. */
	protected void send(String uuid, byte[] value) {
		UUID id = CompatBluetoothUuid.getUUIDfromString(uuid);
		post(() -> subject(id).onNext(value));
	}

	/** Drops the link: open notification streams and the connection fail with a disconnect. */
	protected void disconnect() {
		post(() -> {
			BleDisconnectedException e = new BleDisconnectedException(mMacAddress, 0);
			synchronized (StandInPeer.this) {
				for (PublishSubject<byte[]> s : mSubjects.values()) {
					s.onError(e);
				}
				mSubjects.clear();
			}
			if (mLink != null) {
				mLink.tryOnError(e);
				mLink = null;
			}
		});
	}

	protected void post(Runnable runnable) {
		mThread.schedule(runnable, ANSWER_DELAY_MS, TimeUnit.MILLISECONDS);
	}

	private synchronized PublishSubject<byte[]> subject(UUID uuid) {
		PublishSubject<byte[]> s = mSubjects.get(uuid);
		if (s == null) {
			s = PublishSubject.create();
			mSubjects.put(uuid, s);
		}
		return s;
	}

	private BluetoothGattCharacteristic find(UUID uuid) {
		for (BluetoothGattService service : mServices) {
			BluetoothGattCharacteristic c = service.getCharacteristic(uuid);
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	// --- SIG encodings the peers send ---

	/** 16-bit SFLOAT: mantissa x 10^exponent. */
	protected static byte[] sfloat(int mantissa, int exponent) {
		int raw = ((exponent & 0x0F) << 12) | (mantissa & 0x0FFF);
		return new byte[]{(byte) raw, (byte) (raw >> 8)};
	}

	/** 7-byte Date Time in the default zone. */
	protected static byte[] dateTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int year = c.get(Calendar.YEAR);
		return new byte[]{(byte) year, (byte) (year >> 8), (byte) (c.get(Calendar.MONTH) + 1),
				(byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
				(byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)};
	}

	protected static byte[] concat(byte[]... parts) {
		int length = 0;
		for (byte[] p : parts) {
			length += p.length;
		}
		byte[] out = new byte[length];
		int i = 0;
		for (byte[] p : parts) {
			System.arraycopy(p, 0, out, i, p.length);
			i += p.length;
		}
		return out;
	}

	private final class Device implements RxBleDevice {
		@Override
		public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() {
			// Never emits here, whereas RxAndroidBle reports each connection state change;
			// getConnectionState below knows only CONNECTED and DISCONNECTED, never CONNECTING or
			// DISCONNECTING.
			return Observable.never();
		}

		@Override
		public RxBleConnection.RxBleConnectionState getConnectionState() {
			return mLink != null ? RxBleConnection.RxBleConnectionState.CONNECTED : RxBleConnection.RxBleConnectionState.DISCONNECTED;
		}

		@Override
		public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
			// The autoConnect flag is ignored, as is the operation timeout of the overload below,
			// so the link opens after the answer delay either way.
			return Observable.create(emitter -> post(() -> {
				if (mServices.isEmpty()) {
					emitter.tryOnError(new BleDisconnectedException(mMacAddress, 133));
					return;
				}
				synchronized (StandInPeer.this) {
					mSubjects.clear();
				}
				mLink = emitter;
				emitter.setCancellable(() -> post(() -> mLink = null));
				emitter.onNext(new Connection());
			}));
		}

		@Override
		public Observable<RxBleConnection> establishConnection(boolean autoConnect, Timeout operationTimeout) {
			return establishConnection(autoConnect);
		}

		@Override
		public String getName() {
			return mName;
		}

		@Override
		public String getMacAddress() {
			return mMacAddress;
		}

		@Override
		public BluetoothDevice getBluetoothDevice() {
			return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mMacAddress);
		}
	}

	private final class Connection implements RxBleConnection {

		@Override
		public Single<RxBleDeviceServices> discoverServices() {
			return Single.<RxBleDeviceServices>create(e -> post(() -> e.onSuccess(new RxBleDeviceServices(mServices))));
		}

		@Override
		public Single<RxBleDeviceServices> discoverServices(long timeout, TimeUnit timeUnit) {
			// The timeout is ignored, so service discovery here never times out.
			return discoverServices();
		}

		@Override
		public Single<BluetoothGattCharacteristic> getCharacteristic(UUID uuid) {
			BluetoothGattCharacteristic c = find(uuid);
			return c != null ? Single.just(c) : Single.error(new BleCharacteristicNotFoundException(uuid));
		}

		private Observable<Observable<byte[]>> setup(UUID uuid, int property) {
			BluetoothGattCharacteristic c = find(uuid);
			if (c == null) {
				return Observable.error(new BleCharacteristicNotFoundException(uuid));
			}
			if ((c.getProperties() & property) == 0) {
				return Observable.error(new BleGattException(5, BleGattOperationType.DESCRIPTOR_WRITE));
			}
			return Observable.create(emitter -> {
				// Like the library: the inner stream completes when the setup is disposed.
				PublishSubject<Object> stop = PublishSubject.create();
				emitter.setCancellable(() -> stop.onComplete());
				post(() -> {
					emitter.onNext(subject(uuid).takeUntil(stop));
					onSubscribed(uuid);
				});
			});
		}

		@Override
		public Observable<Observable<byte[]>> setupNotification(UUID uuid) {
			return setup(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		}

		@Override
		public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
			return setupNotification(characteristic.getUuid());
		}

		@Override
		public Observable<Observable<byte[]>> setupNotification(UUID uuid, NotificationSetupMode mode) {
			// The NotificationSetupMode is ignored in every overload, and no Client Characteristic
			// Configuration descriptor is written, which RxAndroidBle's default mode does.
			return setupNotification(uuid);
		}

		@Override
		public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic, NotificationSetupMode mode) {
			return setupNotification(characteristic.getUuid());
		}

		@Override
		public Observable<Observable<byte[]>> setupIndication(UUID uuid) {
			return setup(uuid, BluetoothGattCharacteristic.PROPERTY_INDICATE);
		}

		@Override
		public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic) {
			return setupIndication(characteristic.getUuid());
		}

		@Override
		public Observable<Observable<byte[]>> setupIndication(UUID uuid, NotificationSetupMode mode) {
			return setupIndication(uuid);
		}

		@Override
		public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic, NotificationSetupMode mode) {
			return setupIndication(characteristic.getUuid());
		}

		@Override
		public Single<byte[]> readCharacteristic(UUID uuid) {
			BluetoothGattCharacteristic c = find(uuid);
			if (c == null) {
				return Single.error(new BleCharacteristicNotFoundException(uuid));
			}
			return Single.create(e -> post(() -> {
				byte[] value;
				synchronized (StandInPeer.this) {
					value = mValues.get(uuid);
				}
				if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0 || value == null) {
					e.tryOnError(new BleGattException(2, BleGattOperationType.CHARACTERISTIC_READ));
				} else {
					e.onSuccess(value);
				}
			}));
		}

		@Override
		public Single<byte[]> readCharacteristic(BluetoothGattCharacteristic characteristic) {
			return readCharacteristic(characteristic.getUuid());
		}

		@Override
		public Single<byte[]> writeCharacteristic(UUID uuid, byte[] data) {
			BluetoothGattCharacteristic c = find(uuid);
			if (c == null) {
				return Single.error(new BleCharacteristicNotFoundException(uuid));
			}
			int writable = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
			if ((c.getProperties() & writable) == 0) {
				return Single.error(new BleGattException(3, BleGattOperationType.CHARACTERISTIC_WRITE));
			}
			return Single.create(e -> post(() -> {
				synchronized (StandInPeer.this) {
					mWrites.add(data.clone());
				}
				e.onSuccess(data);
				onWrite(uuid, data);
			}));
		}

		@Override
		public Single<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
			return writeCharacteristic(characteristic.getUuid(), data);
		}

		@Override
		public LongWriteOperationBuilder createNewLongWriteBuilder() {
			// Throws here, whereas RxAndroidBle gives a builder for writes longer than the MTU
			// allows.
			throw new UnsupportedOperationException();
		}

		@Override
		public Single<byte[]> readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
			// Fails here instead of reading the descriptor as RxAndroidBle does.
			return Single.error(new UnsupportedOperationException());
		}

		@Override
		public Single<byte[]> readDescriptor(BluetoothGattDescriptor descriptor) {
			return Single.error(new UnsupportedOperationException());
		}

		@Override
		public Completable writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] data) {
			// Completes without storing or sending anything, unlike RxAndroidBle, which performs
			// the descriptor write.
			return Completable.complete();
		}

		@Override
		public Completable writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
			return Completable.complete();
		}

		@Override
		public Completable requestConnectionPriority(int connectionPriority, long delay, TimeUnit timeUnit) {
			// Completes without any effect on the link.
			return Completable.complete();
		}

		@Override
		public Observable<ConnectionParameters> observeConnectionParametersUpdates() {
			return Observable.never();
		}

		@Override
		public Single<Integer> readRssi() {
			// A fixed -60 rather than a measured signal strength.
			return Single.just(-60);
		}

		@Override
		public Single<Integer> requestMtu(int mtu) {
			// The requested MTU is ignored and the default 23 is always granted, whereas
			// RxAndroidBle negotiates with the peripheral.
			return Single.just(23);
		}

		@Override
		public int getMtu() {
			return 23;
		}

		@Override
		public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
			// Custom operations fail here, whereas RxAndroidBle queues and runs them.
			return Observable.error(new UnsupportedOperationException());
		}

		@Override
		public <T> Observable<T> queue(RxBleCustomOperation<T> operation, Priority priority) {
			return Observable.error(new UnsupportedOperationException());
		}
	}
}
