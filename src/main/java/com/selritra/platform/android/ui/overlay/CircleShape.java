package com.selritra.platform.android.ui.overlay;

import android.graphics.Canvas;

/**
 * Circular cut-out centred at (x, y), in the overlay's pixel coordinates.
 */
public class CircleShape extends Shape {
    private final int x;
    private final int y;
    private final int radius;

    public CircleShape(int x, int y, int radius) {
        super();
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    @Override
    public void drawOn(Canvas canvas) {
        canvas.drawCircle(x, y, radius, paint);
    }
}
