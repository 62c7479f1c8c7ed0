package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;

/**
 * Instances of this class represent a OneTouch device.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class OneTouchDevice implements Parcelable, Comparable<OneTouchDevice> {

    /**
     * Compares the other serial to this one, so sorting gives descending serial numbers. Both
     * serial numbers must be non-null.
     */
    @Override
    public int compareTo(@NonNull OneTouchDevice o) {
        return o.getSerialNumber().compareTo(this.getSerialNumber());
    }

    /** Parcelable logic methods**/
    public static final Creator<OneTouchDevice> CREATOR = new Creator<OneTouchDevice>() {
        @Override
        public OneTouchDevice createFromParcel(Parcel in) {
            return new OneTouchDevice(in);
        }

        @Override
        public OneTouchDevice[] newArray(int size) {
            return new OneTouchDevice[size];
        }
    };

    /**
     * Scan data and the cached operations object are not parcelled. A device read back from a
     * parcel has empty scan data and builds a new operations object on demand.
     */
    protected OneTouchDevice(Parcel parcel) {
        /* parcelable read implementation */
        mDeviceName = parcel.readString();
        mManufacturer = parcel.readString();
        mModelNumber = parcel.readString();
        mSerialNumber = parcel.readString();
        mIdentifier = parcel.readString();
        int deviceTypeOrdinal = parcel.readInt();
        // The device type travels as an ordinal, so reordering OneTouchDeviceType changes what
        // stored parcels decode to.
        mOneTouchDeviceType = OneTouchDeviceType.values()[deviceTypeOrdinal];
        mScanData = new byte[0];
        mBleVersion = parcel.readString();
        mFirmwareVersion = parcel.readString();
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mDeviceName);
        parcel.writeString(mManufacturer);
        parcel.writeString(mModelNumber);
        parcel.writeString(mSerialNumber);
        parcel.writeString(mIdentifier);
        // The device type must be non-null here, since its ordinal is written.
        parcel.writeInt(mOneTouchDeviceType.ordinal());
        parcel.writeString(mBleVersion);
        parcel.writeString(mFirmwareVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /** Parcelable logic methods ends**/

    @JsonIgnore
    private OneTouchOperation mOneTouchOperation;

    /**
     * JSON keys are fixed here rather than taken from field names. Renaming a field keeps its key,
     * but changing a key stops older JSON from filling that field.
     */
    @JsonProperty("identifier")
    String mIdentifier;

    @JsonProperty("deviceName")
    String mDeviceName;

    @JsonProperty("manufacturer")
    String mManufacturer;

    @JsonProperty("model")
    String mModelNumber;

    @JsonProperty("serialNumber")
    String mSerialNumber;

    @JsonProperty("deviceType")
    OneTouchDeviceType mOneTouchDeviceType;

    @JsonProperty("bleVersion")
    String mBleVersion;

    @JsonProperty("firmWareVersion")
    String mFirmwareVersion;

    /**
     * It has no JSON key and is not parcelled. It stays null after the no-arg constructor and is
     * empty after a parcel read.
     */
    private byte[] mScanData;

    /**
     * Used for jackson parsing
     */
    protected OneTouchDevice() {

    }

    /**
     * Equality rests on serial number alone, consistent with compareTo. The other device must have
     * a non-null serial number.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OneTouchDevice)) {
            return false;
        }

        return ((OneTouchDevice) obj).getSerialNumber().equals(this.getSerialNumber());
    }

    /* package*/

    /**
     * Creates a new OneTouchDevice instance.
     *
     * @param name               the device name
     * @param manufacturer       the manufacturer of the meter
     * @param modelNumber        the model number of the meter
     * @param serialNumber       the serial number
     * @param identifier         the device identifier
     * @param oneTouchDeviceType      is the model associated
     * @param scanData           the ble parsed bytes representation of the scan data
     */
    OneTouchDevice(String name,
                   String manufacturer,
                   String modelNumber,
                   String serialNumber,
                   String identifier,
                   OneTouchDeviceType oneTouchDeviceType,
                   byte[] scanData,
                   String bleVersion,
                   String firmwareVersion) {
        mDeviceName = name;
        mManufacturer = manufacturer;
        mModelNumber = modelNumber;
        mSerialNumber = serialNumber;
        mIdentifier = identifier;
        mOneTouchDeviceType = oneTouchDeviceType;
        // The array is stored as given, not copied.
        mScanData = scanData;
        mBleVersion = bleVersion;
        mFirmwareVersion = firmwareVersion;
    }

    /**
     * Get the OneTouch device BLE Version
     * @return OneTouch device BLE Version
     */
    @JsonIgnore
    public String getBleSoftwareRevision() {
        return mBleVersion;
    }

    /**
     * Returns the firmware version
     *
     * @return the one touch device firmware version
     */
    @JsonIgnore
    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    /**
     * Returns a string representing of the device.
     *
     * @return the one touch device identifier
     */
    @JsonIgnore
    public String getIdentifier() {
        return mIdentifier;
    }

    /**
     * Returns the manufacturer name.
     *
     * @return the one touch device manufacturer
     */
    @JsonIgnore
    public String getManufacturer() {
        return mManufacturer;
    }

    /**
     * Returns the model number.
     *
     * @return the one touch device model number
     */
    @JsonIgnore
    public String getModelNumber() {
        return mModelNumber;
    }

    /**
     * Returns the device name.
     *
     * @return the one touch device name
     */
    @JsonIgnore
    public String getName() {
        return mDeviceName;
    }

    /**
     * Returns the ble parsed data
     *
     * @return the ble scan data
     */
    @JsonIgnore
    byte[] getScanData() {
        return mScanData;
    }

    /**
     * Returns the serial number.
     *
     * @return the one touch device serial number
     */
    @JsonIgnore
    public String getSerialNumber() {
        return mSerialNumber;
    }

    /**
     * Returns the One Touch device type
     *
     * @return the one touch device type
     */
    @JsonIgnore
    public OneTouchDeviceType getType() {
        return mOneTouchDeviceType;
    }

    /**
     * Gets the OneTouchOperation instance associated to the {@link OneTouchDevice}.
     *
     * @return Instance of {@link OneTouchOperation}
     */
    public OneTouchOperation operations() {
        // Created lazily once per device and then reused.
        if (mOneTouchOperation == null) {
            mOneTouchOperation = new OneTouchOperation(this);
        }

        return mOneTouchOperation;
    }
}
