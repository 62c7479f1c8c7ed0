/*
 * Draws a half-circle gauge on each redraw: onDraw fits the largest arc that the padded view
 * allows, draws each section as an arc over its share of 180 degrees, then passes the centre, the
 * radius and the angle of the current speed to the indicator.
 */
package com.selritra.foodgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.selritra.foodgauge.components.Indicator;
import com.selritra.foodgauge.components.Section;
import com.selritra.foodgauge.components.Style;

/**
 * A half-circle speedometer: the sections form the arc (low to high, left to right) and the
 * indicator points at the current speed. By default three sections: low, in range, high.
 */
public class ImageSpeedometer extends Gauge {

	private final Paint sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arcBounds = new RectF();
	private final Indicator indicator;

	public ImageSpeedometer(Context context) {
		this(context, null);
	}

	public ImageSpeedometer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sizes below are in dp and are scaled to pixels by the density; at density 2 the 12 dp
		// section stroke becomes 24 px.
		float density = getResources().getDisplayMetrics().density;
		sectionPaint.setStyle(Paint.Style.STROKE);
		indicator = new Indicator(Color.DKGRAY, 3 * density);
		float width = 12 * density;
		// Section offsets are fractions of the arc, so thirds split it into three equal 60-degree
		// parts.
		getSections().add(new Section(0f, 1f / 3, Color.rgb(0xE5, 0x39, 0x35), width, Style.BUTT));
		getSections().add(new Section(1f / 3, 2f / 3, Color.rgb(0x43, 0xA0, 0x47), width, Style.BUTT));
		getSections().add(new Section(2f / 3, 1f, Color.rgb(0xFB, 0x8C, 0x00), width, Style.BUTT));
	}

	public Indicator getIndicator() {
		return indicator;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float maxWidth = 0;
		for (Section section : getSections()) {
			maxWidth = Math.max(maxWidth, section.getWidth());
		}
		float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// A half circle needs a width of 2r and a height of r, so r is the smaller of half the
		// width and the full height, less half the thickest stroke so that strokes stay inside the
		// view; 400x300 px with no padding and 12 px strokes gives min(200, 300) - 6 = 194.
		float radius = Math.min(availableWidth / 2, availableHeight) - maxWidth / 2;
		// A view too small for the strokes draws nothing.
		if (radius <= 0) {
			return;
		}
		float centerX = getPaddingLeft() + availableWidth / 2;
		// The centre sits one radius below the top of the arc, so the half circle fills the upper
		// part of the view.
		float centerY = getPaddingTop() + maxWidth / 2 + radius;
		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		for (Section section : getSections()) {
			sectionPaint.setColor(section.getColor());
			sectionPaint.setStrokeWidth(section.getWidth());
			sectionPaint.setStrokeCap(section.getStyle() == Style.ROUND ? Paint.Cap.ROUND
					: section.getStyle() == Style.SQUARE ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
			// Canvas angles run clockwise from the right, so 180 is the left end; offset 0.5 gives
			// 270, the top.
			float startAngle = 180 + section.getStartOffset() * 180;
			float sweep = (section.getEndOffset() - section.getStartOffset()) * 180;
			canvas.drawArc(arcBounds, startAngle, sweep, false, sectionPaint);
		}
		// The angle runs from 0 to 180; speed 50 on a 0..100 scale gives 90.
		indicator.draw(canvas, centerX, centerY, radius, getOffsetSpeed() * 180);
	}
}
