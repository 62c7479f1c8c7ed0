package com.fenvevik.devicesync.enumeration;

/**
 * Log levels, compared by ordinal: an entry is written when its level is not above the set one.
 */
public enum OneTouchLogLevel {
    NONE,
    ERROR,
    DEBUG
}
