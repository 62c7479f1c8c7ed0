/*
 * Draws one circle per page of an attached ViewPager and fills the circle of the selected page.
 * setViewPager makes the view the pager's page-change listener and reads its current page;
 * onPageSelected then updates currentPage and redraws. The page count is read from the pager's
 * adapter on every measure and draw, so notifyDataSetChanged must be called after the count
 * changes for the width to follow.
 */
package com.selritra.android.core.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles, one per page of a ViewPager: the current page's circle is filled, the others
 * are outlined.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 4dp in pixels, for example 8 at density 2; the stroke width and all
		// spacing derive from it.
		radius = 4 * getResources().getDisplayMetrics().density;
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(radius / 3);
		strokePaint.setColor(Color.GRAY);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.DKGRAY);
	}

	public void setViewPager(ViewPager viewPager) {
		// The previous pager stops notifying this view before the new one is attached.
		if (this.viewPager != null) {
			this.viewPager.removeOnPageChangeListener(this);
		}
		this.viewPager = viewPager;
		// A null pager detaches the indicator (the carousel's OnDestroy).
		if (viewPager == null) {
			return;
		}
		viewPager.addOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	public void setViewPager(ViewPager viewPager, int initialPage) {
		setViewPager(viewPager);
		// The pager must not be null here. currentPage is also set directly, so the fill shows
		// initialPage without waiting for a callback.
		viewPager.setCurrentItem(initialPage);
		currentPage = initialPage;
		invalidate();
	}

	public void setFillColor(int fillColor) {
		fillPaint.setColor(fillColor);
		strokePaint.setColor(fillColor);
		invalidate();
	}

	/**
	 * Redraws after the pager's adapter changed its page count.
	 */
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	private int getPageCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		// Each circle is 2r wide with a 2r gap between each pair, plus one pixel. For r = 8 and 3
		// pages: 48 + 32 + 1 = 81 pixels before padding. resolveSize lets the parent's measure
		// spec limit or replace this.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2 + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		// circles one diameter apart, centred in the view
		float spacing = radius * 4;
		float totalWidth = (count - 1) * spacing;
		// startX is the first circle's centre, chosen so the span of centres sits in the middle.
		// With width 81, no padding and a span of 64, the first centre is at 8.5.
		float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			float centerX = startX + i * spacing;
			canvas.drawCircle(centerX, centerY, radius, i == currentPage ? fillPaint : strokePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
