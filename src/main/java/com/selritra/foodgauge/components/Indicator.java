package com.selritra.foodgauge.components;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The gauge's needle: a line from the centre towards the arc; topMargin moves its tip (negative
 * values lengthen it past the arc).
 */
public class Indicator {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float topMargin;

	public Indicator(int color, float width) {
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public float getTopMargin() {
		return topMargin;
	}

	public void setTopMargin(float topMargin) {
		this.topMargin = topMargin;
	}

	/**
	 * Draws the needle at degree (0 = left end of the arc, 180 = right end).
	 */
	public void draw(Canvas canvas, float centerX, float centerY, float radius, float degree) {
		float length = radius - topMargin;
		double radians = Math.toRadians(180 + degree);
		canvas.drawLine(centerX, centerY, centerX + (float) (length * Math.cos(radians)),
				centerY + (float) (length * Math.sin(radians)), paint);
	}
}
