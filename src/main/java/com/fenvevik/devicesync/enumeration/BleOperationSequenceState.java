package com.fenvevik.devicesync.enumeration;

/**
 * Where BleConnectionManager stands in the exchange of chunks and acknowledgements with the meter.
 */
public enum BleOperationSequenceState {
    SEND_ACKNOWLEDGEMENT_AND_FAIL,
    SEND_ACKNOWLEDGEMENT_AND_SUCCEED,
    SEND_ACKNOWLEDGEMENT_AND_WAIT,
    SEND_ICD_COMMAND,
    WAITING_FOR_ACKNOWLEDGEMENT,
    WAITING_FOR_RESPONSE
}
