package com.selritra.platform.android.ui.overlay;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Rounded-rectangle cut-out with its top-left corner at (left, top), in the overlay's pixel
 * coordinates.
 */
public class RoundRectShape extends Shape {
    private static final float CORNER_RADIUS = 16f;

    private final RectF rect;

    public RoundRectShape(int left, int top, int width, int height) {
        super();
        rect = new RectF(left, top, left + width, top + height);
    }

    @Override
    public void drawOn(Canvas canvas) {
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
    }
}
