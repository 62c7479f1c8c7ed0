/*
 * Draws a diagonal progress bar from the bottom left to the top right. A white track line is drawn
 * first, and when progress is positive a round-capped dark green line is drawn over it, ending at
 * the point that fraction of the way along the track. setProgress stores the fraction and redraws.
 * onDraw rebuilds both paths from the current size on each pass and uses PathMeasure on the track
 * to find that end point.
 */
package com.selritra.platform.android.ui.rewards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selritra.mobile.diabetes.viewmodel.graphs.FloatPoint;
import com.selritra.platform.android.R;

public class RewardProgressBarView extends View {
    /**
     * Used by the one-argument constructor; the XML constructor replaces it with the StrokeWidth
     * attribute, or 0 if the attribute is absent, which Paint draws as a hairline.
     */
    private int strokeWidth = 30;
    /**
     * Fraction of the track length, for example 0.5 for half way.
     */
    float progress;
    Paint trackPaint;
    Path trackPath;
    Paint progressPaint;
    Path progressPath;
    String placeholderText = "hjvgg";

    public RewardProgressBarView(Context context) {
        super(context);
        trackPaint = new Paint();
        trackPath = new Path();
        progressPath = new Path();
        progressPaint = new Paint();
    }

    public RewardProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RewardProgressBarView, 0, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RewardProgressBarView_StrokeWidth, 0);
        typedArray.recycle();
        trackPaint = new Paint();
        trackPath = new Path();
        progressPath = new Path();
        progressPaint = new Paint();
    }

    /**
     * PathMeasure pins the distance to the path's length, so values above 1 stop at the track's
     * end.
     */
    private FloatPoint getPoints() {
        PathMeasure pm = new PathMeasure(trackPath, false);
        float[] pos = new float[2];
        pm.getPosTan(pm.getLength() * progress, pos, null);
        return new FloatPoint(pos[0], pos[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.WHITE);
        // Both ends are inset by strokeWidth so the thick stroke stays inside the view; for width
        // 300, height 100 and stroke 30, the track runs from (30,70) to (270,30).
        int tmp = getWidth() - strokeWidth;
        trackPath.reset();
        trackPath.moveTo(strokeWidth, getHeight() - strokeWidth);
        trackPath.lineTo(tmp, strokeWidth);
        canvas.drawPath(trackPath, trackPaint);
        // Must follow the track rebuild, since getPoints measures trackPath as it is now.
        FloatPoint progressPercentageCoordinate = getPoints();

        // At zero the green line is skipped, because a round cap on a zero-length path would still
        // leave a dot.
        if (progress > 0) {
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(strokeWidth);
            progressPaint.setColor(getContext().getColor(R.color.dark_green));
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPath.reset();
            progressPath.moveTo(strokeWidth, getHeight() - strokeWidth);
            progressPath.lineTo(progressPercentageCoordinate.x, progressPercentageCoordinate.y);
            canvas.drawPath(progressPath, progressPaint);
        }
    }

    /**
     * The value is not clamped; zero or less draws no green line.
     */
    public void setProgress(float percent) {
        progress = percent;
        invalidate();
    }
}
