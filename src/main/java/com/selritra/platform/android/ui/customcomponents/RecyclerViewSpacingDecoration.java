/*
 * Adds equal gaps around RecyclerView items. Each item gets spacing on its leading sides, and only
 * items at the trailing edge also get it on the trailing side, so neighbors share one gap instead
 * of two. The layout kind is given to the constructor, or, when left as -1, it is resolved from
 * the layout manager on the first offset call and kept for later calls.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSpacingDecoration extends RecyclerView.ItemDecoration
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	public static final int GRID = 2;

	private final int spacing;
	private int orientation;

	public RecyclerViewSpacingDecoration(int spacing)
	{
		this(spacing, -1);
	}

	public RecyclerViewSpacingDecoration(int spacing, int initOrientation)
	{
		this.spacing = spacing;
		orientation = initOrientation;
	}

	private int resolveLayoutType(RecyclerView.LayoutManager layoutManager)
	{
		if(layoutManager instanceof GridLayoutManager)
			return GRID;

		if(layoutManager.canScrollHorizontally())
			return HORIZONTAL;

		return VERTICAL;
	}

	private void applyItemSpacing( Rect baseDim, RecyclerView.LayoutManager layoutManager,
	                               int currentIndex, int itemCount )
	{
		// Resolved once; a layout manager swapped in later does not change the cached kind.
		if(orientation == -1)
			orientation = resolveLayoutType(layoutManager);

		switch(orientation)
		{
			case HORIZONTAL:
				baseDim.left = spacing;
				// Only the last item gets right spacing: 3 items with spacing 8 give an 8-wide gap
				// before each item and one after the last.
				baseDim.right = (currentIndex == itemCount - 1) ? spacing : 0;
				baseDim.top = spacing;
				baseDim.bottom = spacing;
				break;

			case VERTICAL:
				baseDim.left = spacing;
				baseDim.right = spacing;
				baseDim.top = spacing;
				baseDim.bottom = (currentIndex == itemCount - 1) ? spacing : 0;
				break;

			// When GRID is given but the manager is not a GridLayoutManager, the rect is left
			// unchanged.
			case GRID:
				if(layoutManager instanceof GridLayoutManager)
				{
					int gridSpan = ((GridLayoutManager)layoutManager).getSpanCount();
					// Rounded-up division: 6 items in 3 spans give 2 rows, so indices 3 to 5 get
					// bottom spacing.
					int gridRows = (itemCount + gridSpan - 1) / gridSpan;

					baseDim.left = spacing;
					// Only the last column gets right spacing; with 3 spans, index 5 gives 5 % 3 =
					// 2, the last column.
					baseDim.right = (currentIndex % gridSpan == (gridSpan - 1)) ? spacing : 0;
					baseDim.top = spacing;
					baseDim.bottom = (currentIndex / gridSpan == (gridRows - 1)) ? spacing : 0;
				}
		}
	}

	@Override
	public void getItemOffsets(Rect dimensions, View view, RecyclerView rvParent, RecyclerView.State rvState)
	{
		// This can be RecyclerView.NO_POSITION (-1) when the item's adapter position is unknown.
		int currentIndex = rvParent.getChildViewHolder(view).getBindingAdapterPosition();
		int itemCount = rvState.getItemCount();

		applyItemSpacing(dimensions, rvParent.getLayoutManager(), currentIndex, itemCount);
	}
}
