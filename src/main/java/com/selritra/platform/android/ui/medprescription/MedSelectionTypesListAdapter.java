/*
 * A ListView adapter that shows a list of strings as rows and marks one fixed row with a selected
 * icon. The list starts empty and is filled through updateDataSet. getView reuses rows through a
 * tag-held view holder. It resets the icon's visibility on every call, so a recycled row never
 * keeps the mark from another position.
 */
package com.selritra.platform.android.ui.medprescription;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.framework.IStringList;
import com.selritra.platform.android.R;

public class MedSelectionTypesListAdapter extends BaseAdapter
{
	/**
	 * View context of current activity
	 */
	private Context context;

	private IStringList items;

	/**
	 * Set once at construction. A value with no matching row, such as -1, marks no row.
	 */
	private final int selectedPosition;

	@Override
	public String getItem(int position)
	{
		return items.GetItem(position);
	}

	public MedSelectionTypesListAdapter(Context context, int selectedPosition)
	{
		this.selectedPosition = selectedPosition;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		// Before updateDataSet is first called, items is null and the list shows no rows.
		if (items != null)
		{
			return items.Count();
		}
		return 0;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	static class RowViewHolder
	{
		RelativeLayout rowLayout;
		TextView labelText;
		ImageView arrowImage;
		int position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		String itemText = getItem(position);
		RowViewHolder holder;

		if (convertView == null)
		{
			holder = new RowViewHolder();
			// Inflated without a parent. The holder is stored as the view's tag so later calls can
			// skip the view lookups.
			convertView = View.inflate(context, R.layout.global_list_item_container_v23, null);
			holder.rowLayout = (RelativeLayout)convertView.findViewById(R.id.global_relativelayout_for_listitem);
			holder.labelText = holder.rowLayout.findViewById(R.id.global_textview_for_listitem);
			holder.arrowImage = holder.rowLayout.findViewById(R.id.global_imageview_for_listitem_arrow);
			convertView.setTag(holder);
		}
		else
		{
			holder = (RowViewHolder)convertView.getTag();
		}

		holder.rowLayout.setVisibility(View.VISIBLE);
		holder.labelText.setText(itemText);
		holder.position = position;

		// For example, with selectedPosition 2 and five items, only row 2 gets the icon. Rows 0,
		// 1, 3 and 4 hide it, even if they reuse the view that row 2 had used.
		if (selectedPosition == position)
		{
			holder.arrowImage.setImageResource(R.drawable.selected_category_icon_v30);
			holder.arrowImage.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.arrowImage.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Replaces the reference outright, so a null list empties the view.
	 */
	public void updateDataSet(IStringList itemList)
	{
		items = itemList;
		notifyDataSetChanged();
	}
}
