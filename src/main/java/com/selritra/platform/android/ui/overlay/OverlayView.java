/*
 * Draws a translucent scrim over its whole area and then the highlight shapes, each painted with
 * its own paint's transfer mode over the scrim. The add methods without a suffix keep only the
 * newest shape, while the ForHome ones append, so several shapes can show at once.
 */
package com.selritra.platform.android.ui.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class OverlayView extends View {
    /**
     * Drawn over the scrim in insertion order; onDraw skips null entries.
     */
    private List<Shape> shapes;

    public OverlayView(Context context) {
        super(context);
        initialize();
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void drawScrim(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(204, 13, 23, 27));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // CLEAR wipes the view's pixels before the scrim fills them, so shapes from an earlier
        // frame do not carry over.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawPaint(paint);
    }

    private void initialize() {
        shapes = new ArrayList<>();
        setDrawingCacheEnabled(true);
        // A hardware layer gives the view its own buffer, so the CLEAR and SRC_OUT modes act on
        // this view's pixels and not on what lies beneath it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void addCircle(CircleShape shape) {
        shapes.clear();
        shapes.add(shape);
    }

    public void addCircleForHome(CircleShape shape) {
        shapes.add(shape);
    }

    public void addRoundRect(RoundRectShape shape) {
        shapes.clear();
        shapes.add(shape);
    }

    public void addRoundRectForHome(RoundRectShape shape) {
        shapes.add(shape);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScrim(canvas);
        for (Shape shape : shapes) {
            if (shape != null) {
                shape.drawOn(canvas);
            }
        }
    }
}
