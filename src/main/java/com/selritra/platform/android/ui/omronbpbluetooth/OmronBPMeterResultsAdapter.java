/*
 * Lists scanned meters in a RecyclerView with one row per item of the IWDObjectList passed to
 * updateData. Each row is labelled from a BPMeterLookUpDTO as make, name and model. A tap reports
 * the row's current adapter position to the listener, which the caller maps back into the same
 * list. The list stays empty until updateData is first called.
 */
package com.selritra.platform.android.ui.omronbpbluetooth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.meallogger.ListItemClickListener;

/**
 * Master adapter to hold all scanned devices list.
 */
public class OmronBPMeterResultsAdapter extends RecyclerView.Adapter<OmronBPMeterResultsAdapter.ResultViewHolder>
{
	private final Context context;

	private final ListItemClickListener clickListener;

	/**
	 * Null until updateData runs; getItemCount turns that into 0, so no row is bound before then.
	 */
	private IWDObjectList items;

	/**
	 * ViewHolder class for scanned device list
	 */
	public static class ResultViewHolder extends RecyclerView.ViewHolder
	{
		private final View rootView;
		private final TextView meterNameView;

		public ResultViewHolder(@NonNull final View itemView)
		{
			super(itemView);
			rootView = itemView;
			meterNameView = itemView.findViewById(R.id.omron_bp_meter_scanned_device_list_item_view_meter_name_text_view);
		}
	}

	public OmronBPMeterResultsAdapter(Context context, ListItemClickListener clickListener)
	{
		this.context = context;
		this.clickListener = clickListener;
	}

	@Override
	public void onBindViewHolder(@NonNull final ResultViewHolder holder, final int position)
	{
		// Each item must be a BPMeterLookUpDTO. For example, MakeId "M", Name "N" and ModelId "X"
		// give the label "M: N X".
		BPMeterLookUpDTO deviceItem = (BPMeterLookUpDTO) items.GetItem(position);
		holder.meterNameView.setText(
				String.format("%s: %s %s", deviceItem.MakeId, deviceItem.Name, deviceItem.ModelId));
		holder.rootView.setOnClickListener(v -> this.onItemClicked(holder, v));
	}

	@NonNull @Override
	public ResultViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType)
	{
		View view = LayoutInflater.from(context)
				.inflate(R.layout.omron_bp_meter_scanned_device_list_item, parent, false);
		return new ResultViewHolder(view);
	}

	private void onItemClicked(@NonNull final ResultViewHolder holder, View v)
	{
		// The position is read at click time, so a row moved by a later update reports its new
		// index; it is NO_POSITION (-1) if the row was removed before layout.
		clickListener.onListItemClick(holder.getBindingAdapterPosition());
	}

	@Override
	public int getItemCount()
	{
		return items == null ? 0 : items.Count();
	}

	public void updateData(final IWDObjectList data)
	{
		this.items = data;
		// No diff is computed, so every visible row is rebound after each update.
		notifyDataSetChanged();
	}
}
