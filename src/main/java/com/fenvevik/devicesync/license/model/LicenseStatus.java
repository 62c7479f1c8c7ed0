/*
 * The four states a license can be in; the constants carry no data.
 */
package com.fenvevik.devicesync.license.model;

public enum LicenseStatus {
    ACTIVE,
    INACTIVE,
    EXPIRED,
    TERMINATE
}
