/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.selritra.platform.android.ui.profile;

public final class ProfileUtils {
}
