/*
 * Declares two callbacks, one for a granted outcome and one for denied.
 */
package com.selritra.platform.android.util;

public interface RunTimePermissionListener {
    public void onPermissionGranted();

    public void onPermissionDenied();
}
