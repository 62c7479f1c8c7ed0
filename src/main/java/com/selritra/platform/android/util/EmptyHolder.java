/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.selritra.platform.android.util;

public final class EmptyHolder {

}
