/*
 * Wraps a subclass's list count with header and footer slots chosen by mViewType. getItemCount()
 * adds one slot for a header or a footer and two for both. getItemViewType() reports 1 for the
 * header position, 2 for footer positions and 0 for list items, and both methods refresh
 * lastListCount from getListCount().
 */
package com.selritra.platform.android.ui.customcomponents;

/**
 * Adapter base that adds a header and/or footer around a list,
 * depending on the view type: 0 none, 1 header, 2 footer, 3 both.
 */

public abstract class RecyclerViewHeaderFooterAdapter extends RecyclerViewDefaultAdapter
{
	public int mViewType;
	private int lastListCount;

	public RecyclerViewHeaderFooterAdapter(int viewType)
	{	mViewType = viewType;
	}

	@Override
	public int getItemCount()
	{
		int returnVal;
		int prevItemCount = lastListCount;
		lastListCount = getListCount();

		switch(mViewType)
		{
			case 0:  returnVal = lastListCount; break;
			case 1:
			case 2:  returnVal = lastListCount + 1; break;
			case 3:  returnVal = lastListCount + 2; break;
			// An unknown type repeats the count from the previous call, which is 0 on the first
			// call.
			default: returnVal = prevItemCount;
		}

		return returnVal;
	}

	@Override
	public int getItemViewType(int position)
	{
		int viewType = 0;
		lastListCount = getListCount();

		switch(mViewType)
		{
			case 0:
				viewType = 0;
				break;


			case 1:
				if(position == 0)
				{
					viewType = 1;
				}
				else
					viewType = 0;
				break;

			case 2:
				// Positions from the list count onward are footers, so with 5 items position 5 is
				// the footer.
				if(position >= lastListCount)
				{
					viewType = 2;
				}
				else
					viewType = 0;
				break;

			case 3:
				// With 5 items and both slots, the count is 7: header at 0, items at 1 to 5,
				// footer at 6.
				if(position == lastListCount + 1)
				{
					viewType = 2;
				}
				else if(position == 0)
				{
					viewType = 1;
				}
				else
				{
					viewType = 0;
				}
		}

		return viewType;
	}

	public abstract int getListCount();
}
