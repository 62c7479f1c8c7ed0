package com.fenvevik.devicesync.enumeration;

/**
 * The kind of chunk, from the upper two bits of its header byte.
 */
public enum ICDPacketSequence {
    BEGIN_SEQUENCE,
    TRANSFER,
    ACKNOWLEDGE,
    NOT_ACKNOWLEDGE,
    UNKNOWN
}
