// Stand-in for the OHQ BLE device manager library (not served by the registry): an enumeration
// of the library.
package jp.co.dorvaren.ble.enumerate;

public enum OHQSessionOptionKey {
    ReadMeasurementRecordsKey, ConnectionWaitTimeKey
}
