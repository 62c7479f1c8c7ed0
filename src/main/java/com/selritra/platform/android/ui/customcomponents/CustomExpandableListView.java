package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that measures itself to the full height of its rows, so it can sit inside a
 * scrolling parent and show every group and child without a scroll of its own.
 */
public class CustomExpandableListView extends ExpandableListView
{
	public CustomExpandableListView(Context context)
	{
		super(context);
	}

	public CustomExpandableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The largest height a measure spec can carry, with AT_MOST, lets every row be measured.
		int expandedHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandedHeightSpec);
	}
}
