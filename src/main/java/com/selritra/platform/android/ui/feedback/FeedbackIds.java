/*
 * Declares a final class with no fields or methods, so it holds nothing.
 */
package com.selritra.platform.android.ui.feedback;

public final class FeedbackIds {
}
