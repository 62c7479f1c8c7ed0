/*
 * Parses raw advertisement bytes into the ScanRecord fields: parseFromBytes walks the [length, AD
 * type, data] structures and hands each one to add, which fills the field that matches its type.
 * Service and solicitation UUIDs in 16-, 32- and 128-bit forms all become full UUIDs through uuid.
 * A field keeps its unset marker (-1, Integer.MIN_VALUE, null or an empty collection) when no
 * structure sets it, and the getters return the parsed collections themselves.
 */
package com.belnovel.mobile.ble;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.polidea.rxandroidble2.scan.ScanRecord;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Advertisement data parsed from its raw bytes: a run of [length, AD type, data] structures.
 */
public final class CompatScanRecord implements ScanRecord {

	/**
	 * AD type codes from the Bluetooth assigned numbers; types not listed here are skipped.
	 */
	private static final int TYPE_FLAGS = 0x01;
	private static final int TYPE_UUID16_PARTIAL = 0x02;
	private static final int TYPE_UUID16_COMPLETE = 0x03;
	private static final int TYPE_UUID32_PARTIAL = 0x04;
	private static final int TYPE_UUID32_COMPLETE = 0x05;
	private static final int TYPE_UUID128_PARTIAL = 0x06;
	private static final int TYPE_UUID128_COMPLETE = 0x07;
	private static final int TYPE_NAME_SHORT = 0x08;
	private static final int TYPE_NAME_COMPLETE = 0x09;
	private static final int TYPE_TX_POWER = 0x0A;
	private static final int TYPE_SOLICIT_UUID16 = 0x14;
	private static final int TYPE_SOLICIT_UUID128 = 0x15;
	private static final int TYPE_SERVICE_DATA16 = 0x16;
	private static final int TYPE_SERVICE_DATA32 = 0x20;
	private static final int TYPE_SERVICE_DATA128 = 0x21;
	private static final int TYPE_MANUFACTURER = 0xFF;

	private final byte[] bytes;
	private int advertiseFlags = -1;
	/**
	 * Integer.MIN_VALUE stands for no Tx power level, as -1 does for no flags.
	 */
	private int txPowerLevel = Integer.MIN_VALUE;
	private String deviceName;
	private final List<ParcelUuid> serviceUuids = new ArrayList<>();
	private final List<ParcelUuid> solicitationUuids = new ArrayList<>();
	private final SparseArray<byte[]> manufacturerData = new SparseArray<>();
	private final Map<ParcelUuid, byte[]> serviceData = new HashMap<>();

	private CompatScanRecord(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * Parsing stops at the first zero length or at a structure that runs past the end; what was
	 * read before is kept. Null gives null.
	 */
	public static CompatScanRecord parseFromBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		CompatScanRecord record = new CompatScanRecord(bytes);
		int i = 0;
		while (i < bytes.length) {
			// The length byte counts the type byte plus the data, so [03, 03, 0F, 18] has type 03
			// and data [0F, 18], and the next structure starts at i + 4.
			int length = bytes[i] & 0xFF;
			// A zero length ends the significant part; trailing padding and truncated structures
			// are dropped.
			if (length == 0 || i + 1 + length > bytes.length) {
				break;
			}
			int type = bytes[i + 1] & 0xFF;
			byte[] data = Arrays.copyOfRange(bytes, i + 2, i + 1 + length);
			record.add(type, data);
			i += 1 + length;
		}
		return record;
	}

	private void add(int type, byte[] data) {
		switch (type) {
			case TYPE_FLAGS:
				advertiseFlags = data.length > 0 ? data[0] & 0xFF : -1;
				break;
			case TYPE_UUID16_PARTIAL:
			case TYPE_UUID16_COMPLETE:
				addUuids(serviceUuids, data, 2);
				break;
			case TYPE_UUID32_PARTIAL:
			case TYPE_UUID32_COMPLETE:
				addUuids(serviceUuids, data, 4);
				break;
			case TYPE_UUID128_PARTIAL:
			case TYPE_UUID128_COMPLETE:
				addUuids(serviceUuids, data, 16);
				break;
			case TYPE_SOLICIT_UUID16:
				addUuids(solicitationUuids, data, 2);
				break;
			case TYPE_SOLICIT_UUID128:
				addUuids(solicitationUuids, data, 16);
				break;
			case TYPE_NAME_SHORT:
			case TYPE_NAME_COMPLETE:
				// A later name structure overwrites an earlier one, so the last of the short and
				// complete names wins.
				deviceName = new String(data, StandardCharsets.UTF_8);
				break;
			case TYPE_TX_POWER:
				// The byte stays signed, so 0xF4 gives -12 dBm.
				txPowerLevel = data.length > 0 ? data[0] : Integer.MIN_VALUE;
				break;
			case TYPE_SERVICE_DATA16:
			case TYPE_SERVICE_DATA32:
			case TYPE_SERVICE_DATA128: {
				int size = type == TYPE_SERVICE_DATA16 ? 2 : type == TYPE_SERVICE_DATA32 ? 4 : 16;
				if (data.length >= size) {
					serviceData.put(uuid(data, 0, size), Arrays.copyOfRange(data, size, data.length));
				}
				break;
			}
			case TYPE_MANUFACTURER:
				if (data.length >= 2) {
					// The company id is the first two data bytes, little-endian; the remaining
					// bytes are stored under it, and a repeated id replaces the earlier entry.
					int id = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
					manufacturerData.put(id, Arrays.copyOfRange(data, 2, data.length));
				}
				break;
			default:
				break;
		}
	}

	private static void addUuids(List<ParcelUuid> into, byte[] data, int size) {
		// Leftover bytes shorter than one UUID are ignored.
		for (int i = 0; i + size <= data.length; i += size) {
			into.add(uuid(data, i, size));
		}
	}

	/** Short forms are little-endian on the base UUID; 128-bit ones are little-endian as a whole. */
	private static ParcelUuid uuid(byte[] data, int offset, int size) {
		if (size == 16) {
			long lsb = 0;
			long msb = 0;
			// Bytes 0-7 form the low half and bytes 8-15 the high half, each read last byte first,
			// so data[15] becomes the first byte of the UUID text.
			for (int i = 7; i >= 0; i--) {
				lsb = (lsb << 8) | (data[offset + i] & 0xFF);
			}
			for (int i = 15; i >= 8; i--) {
				msb = (msb << 8) | (data[offset + i] & 0xFF);
			}
			return new ParcelUuid(new UUID(msb, lsb));
		}
		long value = 0;
		for (int i = size - 1; i >= 0; i--) {
			value = (value << 8) | (data[offset + i] & 0xFF);
		}
		// For data [0F, 18] the value is 0x180F, formatted as 0000180F, which getUUIDfromString
		// takes as an 8-hex form: 0000180F-0000-1000-8000-00805F9B34FB.
		return new ParcelUuid(CompatBluetoothUuid.getUUIDfromString(String.format("%08X", value)));
	}

	@Override
	public int getAdvertiseFlags() {
		return advertiseFlags;
	}

	@Override
	public List<ParcelUuid> getServiceUuids() {
		// No service UUIDs gives null rather than an empty list.
		return serviceUuids.isEmpty() ? null : serviceUuids;
	}

	@Override
	public List<ParcelUuid> getServiceSolicitationUuids() {
		return solicitationUuids.isEmpty() ? null : solicitationUuids;
	}

	@Override
	public SparseArray<byte[]> getManufacturerSpecificData() {
		return manufacturerData;
	}

	@Override
	public byte[] getManufacturerSpecificData(int manufacturerId) {
		return manufacturerData.get(manufacturerId);
	}

	@Override
	public Map<ParcelUuid, byte[]> getServiceData() {
		return serviceData;
	}

	@Override
	public byte[] getServiceData(ParcelUuid serviceDataUuid) {
		return serviceData.get(serviceDataUuid);
	}

	@Override
	public int getTxPowerLevel() {
		return txPowerLevel;
	}

	@Override
	public String getDeviceName() {
		return deviceName;
	}

	@Override
	public byte[] getBytes() {
		return bytes;
	}
}
