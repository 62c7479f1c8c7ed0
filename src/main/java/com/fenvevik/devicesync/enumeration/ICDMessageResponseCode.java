package com.fenvevik.devicesync.enumeration;

/**
 * The response code in byte 4 of a meter's answer.
 */
public enum ICDMessageResponseCode {
    OK,
    NOT_AUTHORIZED,
    NOT_SUPPORTED,
    INVALID_PARAMETERS,
    INSUFFICIENT_POWER,
    FAILED
}
