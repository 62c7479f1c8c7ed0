/*
 * Draws an indeterminate progress ring whose running state is the ValueAnimator field. start
 * builds an animator whose updates store the cycle fraction and redraw, draw turns that fraction
 * into the arc's angle and length, and stop cancels the animator and clears it. updateSizes sets
 * the diameter and stroke from the screen density.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinning progress ring: an arc that turns once around the centre per animation cycle while
 * its length grows and shrinks; once stopped it is a whole ring. Size 0 (LARGE) is a 56 dp ring, any other size the 40 dp one.
 * The colour scheme's first colour paints the ring.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    /**
     * LARGE also gives a 3 dp stroke; any other value gives 2.5 dp.
     */
    public static final int LARGE = 0;
    public static final int DEFAULT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private final View mParent;
    /**
     * Turns dp sizes into pixels: with density 2, DEFAULT gives an 80 px diameter.
     */
    private final float mDensity;
    private float mDiameter;
    /**
     * Cycle length in milliseconds, read only by start, so a changed value reaches a running ring
     * only after the next start.
     */
    private long mDuration = 1332;
    private ValueAnimator mAnimator;
    /**
     * Position in the current cycle, from 0 to 1; it sets both the rotation and the sweep.
     */
    private float mFraction;

    public MaterialProgressDrawable(Context context, View parent) {
        mParent = parent;
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Gives the ring a nonzero intrinsic size before any caller picks one.
        updateSizes(DEFAULT);
    }

    public void updateSizes(int size) {
        boolean large = size == LARGE;
        mDiameter = (large ? 56 : 40) * mDensity;
        mPaint.setStrokeWidth((large ? 3f : 2.5f) * mDensity);
        invalidateSelf();
    }

    public void setColorSchemeColors(int... colors) {
        // setColor also replaces the alpha, so the alpha set through setAlpha is saved and put
        // back. The array needs at least one colour, and only the first is used.
        int alpha = mPaint.getAlpha();
        mPaint.setColor(colors[0]);
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    public void setAnimationDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public int getIntrinsicWidth() {
        // Truncated to whole pixels: 40 dp at density 1.5 gives 60.
        return (int) mDiameter;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) mDiameter;
    }

    @Override
    public void draw(Canvas canvas) {
        // The box is inset by the stroke width so the round-capped stroke stays inside the bounds,
        // and it uses the shorter side so the ring stays round: bounds of 100 by 80 with a 5 px
        // stroke give a centred 70 by 70 box.
        float inset = mPaint.getStrokeWidth();
        float side = Math.min(getBounds().width(), getBounds().height());
        mArcBounds.set(getBounds().exactCenterX() - side / 2 + inset, getBounds().exactCenterY() - side / 2 + inset,
                getBounds().exactCenterX() + side / 2 - inset, getBounds().exactCenterY() + side / 2 - inset);
        // While running the arc spans 10 to 280 degrees and back within each cycle; stopped, the
        // ring is whole.
        float sweep = mAnimator == null ? 360f : 10f + 270f * (float) Math.sin(Math.PI * mFraction);
        // A start angle of -90 is the top of the ring, and it turns one full circle per cycle; at
        // fraction 0.5 the arc starts at the bottom with a 280 degree sweep.
        canvas.drawArc(mArcBounds, 360f * mFraction - 90f, sweep, false, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Stopping first means a second start cannot leave an older animator running.
        stop();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the rotation speed even.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidateSelf();
            mParent.invalidate();
        });
        mAnimator.start();
    }

    @Override
    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // A null animator makes draw paint the whole ring and makes isRunning return false.
            mAnimator = null;
        }
        // The next cycle then starts again from the top.
        mFraction = 0f;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }
}
