/*
 * Declares an empty final class with no fields or methods.
 */
package com.selritra.platform.android.ui.behavioralhealth.ratingscale;

public final class RatingScaleMarker {
}
