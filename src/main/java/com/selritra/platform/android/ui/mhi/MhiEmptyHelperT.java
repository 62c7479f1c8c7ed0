/*
 * Declares an empty final class with no fields or methods.
 */
package com.selritra.platform.android.ui.mhi;

public final class MhiEmptyHelperT {}
