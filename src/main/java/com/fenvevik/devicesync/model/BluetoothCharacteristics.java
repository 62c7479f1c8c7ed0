/*
 * Holds the characteristics found by service discovery: a send and a response one for general
 * commands, and the same pair for glucose data. Each setter stores one as discovery matches it;
 * only the general send one can be read back here.
 */
package com.fenvevik.devicesync.model;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * The meter's characteristics found by service discovery.
 */
public final class BluetoothCharacteristics {
    /**
     * Each field stays null until its setter runs, so a reader must expect null when discovery did
     * not set it.
     */
    private BluetoothGattCharacteristic mSendGeneral;
    private BluetoothGattCharacteristic mSendGlucose;
    private BluetoothGattCharacteristic mResponseGeneral;
    private BluetoothGattCharacteristic mResponseGlucose;

    public void setSendGeneralCharacteristicUuid(BluetoothGattCharacteristic characteristic) {
        mSendGeneral = characteristic;
    }

    public void setSendGlucoseCharacteristicUuid(BluetoothGattCharacteristic characteristic) {
        mSendGlucose = characteristic;
    }

    public void setResponseGeneralCharacteristicUuid(BluetoothGattCharacteristic characteristic) {
        mResponseGeneral = characteristic;
    }

    public void setResponseGlucoseCharacteristicUuid(BluetoothGattCharacteristic characteristic) {
        mResponseGlucose = characteristic;
    }

    public BluetoothGattCharacteristic getSendGeneralCharacteristicUuid() {
        return mSendGeneral;
    }
}
