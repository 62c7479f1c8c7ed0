// Stand-in for a scale that only advertises its reading (a device stand-in).
package com.belnovel.mobile.ble.standin;

/**
 * Stand-in for a scale that only advertises its reading (a device stand-in). Its manufacturer
 * data (9 bytes) holds in byte 6 the unit (bits 1-2: 0 kg, 2 lb, 4 st) and the settled flag
 * (bit 0), and in bytes 7-8 the weight in tenths as four BCD digits, each byte XORed with the
 * scale's key.
 */
public class AdvertisingScalePeer extends StandInPeer {

	private final int mManufacturerId;
	private final int mXorKey;
	private int mTenths;
	private int mUnitBits;
	private boolean mSettled;

	public AdvertisingScalePeer(String macAddress, String name, int manufacturerId, int xorKey) {
		super(macAddress, name);
		mManufacturerId = manufacturerId;
		mXorKey = xorKey;
	}

	/** Shows a weight in tenths of the unit (725 is 72.5); unitBits 0 kg, 2 lb, 4 st. */
	public synchronized AdvertisingScalePeer show(int tenths, int unitBits, boolean settled) {
		mTenths = tenths;
		mUnitBits = unitBits;
		mSettled = settled;
		return this;
	}

	@Override
	public synchronized byte[] getAdvertisement() {
		int digits = Integer.parseInt(Integer.toString(mTenths), 16); // 725 -> 0x0725
		byte[] data = new byte[9];
		data[6] = (byte) (mUnitBits | (mSettled ? 1 : 0));
		data[7] = (byte) (((digits >> 8) & 0xFF) ^ mXorKey);
		data[8] = (byte) ((digits & 0xFF) ^ mXorKey);
		byte[] name = "Scale".getBytes();
		byte[] flags = {0x02, 0x01, 0x06};
		byte[] nameAd = concat(new byte[]{(byte) (name.length + 1), 0x09}, name);
		byte[] manufacturer = concat(new byte[]{(byte) (data.length + 3), (byte) 0xFF, (byte) mManufacturerId,
				(byte) (mManufacturerId >> 8)}, data);
		return concat(flags, nameAd, manufacturer);
	}
}
