/*
 * Declares an empty final marker class with no fields or methods.
 */
package com.selritra.platform.android.ui;

public final class WelcomeSpacer {
}
