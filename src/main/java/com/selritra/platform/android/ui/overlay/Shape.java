/*
 * Base for the highlight shapes, holding one anti-aliased white Paint with SRC_OUT, which weights
 * the source by one minus the destination alpha, so the scrim under a shape is replaced. setColor
 * updates the field and the paint together.
 */
package com.selritra.platform.android.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public abstract class Shape {
    private int color = Color.parseColor("#FFFFFF");
    protected Paint paint;
    public Shape() {
        paint = new Paint();
        paint.setColor(getColor());
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    public abstract void drawOn(Canvas canvas);

    public int getColor() {
        return color;
    }

    public Paint getPaint() { return paint; }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }
}
