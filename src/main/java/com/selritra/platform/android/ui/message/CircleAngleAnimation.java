/*
 * Animation that pushes a fixed target angle into a Circle on each frame. interpolatedTime is not
 * read, so every frame sets the same full angle and then requests a layout pass.
 */
package com.selritra.platform.android.ui.message;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleAngleAnimation extends Animation {
    private final Circle circle;
    private final double angle;
    public CircleAngleAnimation(final Circle circle, final double toAngle) {
        angle = toAngle;
        this.circle = circle;
    }
    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {
        final float angle = (float) this.angle;
        circle.setAngle(angle);
        circle.requestLayout();
    }
}
