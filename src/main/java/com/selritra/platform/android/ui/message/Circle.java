/*
 * Custom view that draws a filled pie sector inside a fixed square, starting at the top and
 * sweeping clockwise by the current angle. The fill colour is chosen once, at construction, from
 * the platform's application type. CircleAngleAnimation sets the angle; setAngle only stores it,
 * so the sector on screen changes only after a redraw.
 */
package com.selritra.platform.android.ui.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.platform.android.R;

public class Circle extends View {
    private Paint paint;
    private RectF bounds;
    float ringX;
    float ringY;
    float angle;
    private static final int START_ANGLE = 270;
    public Circle(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    private void initPaint() {
        paint = new Paint();
        bounds = new RectF();
        // The square's side comes from the PIN text size dimension, so the sector scales with that
        // resource.
        final float size = getContext().getResources().getDimension(R.dimen.pininput_enterpinedittext_textSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL);

        // Each branch queries the factory again. Types 4, 5 and 7 share one colour, and any type
        // not listed gets the last colour.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3){
            paint.setColor(Color.parseColor("#E6427588"));
        } else if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 5){
            paint.setColor(Color.parseColor("#0c8a1e"));
        } else if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1){
            paint.setColor(Color.parseColor("#0b75de"));
        } else if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 4){
            paint.setColor(Color.parseColor("#0c8a1e"));
        }else if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7){
            paint.setColor(Color.parseColor("#0c8a1e"));
        } else {
            paint.setColor(Color.parseColor("#868aad"));
        }
        // Insets the drawing square 5 px on every side; with a size of 40 px the sector spans 5 to
        // 35 on both axes, a 30 px square.
        bounds.set(5, 5, size - 5, size - 5);
    }
    public float getAngle() {
        return angle;
    }
    @Override
    public void invalidate() {
        super.invalidate();
    }
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(bounds, START_ANGLE, angle, true, paint); // Draw the filled sector starting at the top
    }
    public void setAngle(final float angle) {
        this.angle = angle;
    }
}
