/*
 * RecyclerView adapter that lists detected blood glucose meters from a framework object list of
 * BGMeterLookUpDTO. Each row shows a localized meter name chosen from ModelId and the serial
 * number. A row click reports the holder's current adapter position to a ListItemClickListener.
 * UpdateDataSet replaces the whole list and refreshes every row.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.meallogger.ListItemClickListener;

public class ConnectToOneTouchAdapter extends RecyclerView.Adapter<ConnectToOneTouchAdapter.DataObjectHolder> {

    private final Context context;
    private final ListItemClickListener itemClickListener;

    /**
     * Caches the row's name text, serial text and clickable layout so binding does not search the
     * view tree again.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView meterNameText;
        TextView serialNumberText;
        RelativeLayout itemLayout;

        public DataObjectHolder(View itemView) {
            super(itemView);
            meterNameText = (TextView) itemView.findViewById(R.id.jnj_detected_meters_list_item_view_meter_name_text_view);
            serialNumberText = (TextView) itemView.findViewById(R.id.jnj_detected_meters_list_item_view_meter_serial_number_text_view);
            itemLayout = itemView.findViewById(R.id.jnj_detected_meters_list_item_view_relative_layout);
        }
    }

    /**
     * Null until UpdateDataSet is first called; getItemCount reports zero meanwhile, so no rows
     * are bound.
     */
    private IWDObjectList dataSet;

    public ConnectToOneTouchAdapter(Context context, ListItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.jnj_detected_meters_list_item_view, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int which) {

        // Every item must be a BGMeterLookUpDTO with a non-null ModelId. For example, "Verio Flex
        // Pro" neither equals the first two names nor contains any of the other three, so it is
        // shown as raw text.
        BGMeterLookUpDTO meter = (BGMeterLookUpDTO) dataSet.GetItem(which);
        // The first two models must match exactly and the rest by substring. An unmatched ModelId
        // is shown as the raw ModelId text.
        if (meter.ModelId.equals("Verio Flex")){
            holder.meterNameText.setText(R.string.onetouch_verio_flex);
        } else if(meter.ModelId.equals("Verio Reflect")){
            holder.meterNameText.setText(R.string.One_Touch_Verio_Reflect_metername);
        } else if(meter.ModelId.contains("Select Plus Flex")){
            holder.meterNameText.setText(R.string.One_Touch_Select_Plus_Flex_metername);
        }else if(meter.ModelId.contains("Ultra Plus Flex")){
            holder.meterNameText.setText(R.string.one_touch_ultra_plus_flex_metername);
        }else if(meter.ModelId.contains("Ultra Plus Reflect")){
            holder.meterNameText.setText(R.string.one_touch_ultra_plus_reflect_metername);
        } else {
            holder.meterNameText.setText(meter.ModelId);
        }
        holder.serialNumberText.setText(meter.SerialNumber);
        // A new listener is set on every bind, replacing the one from the row's earlier binding.
        holder.itemLayout.setOnClickListener(v -> onItemClick(holder, v));

    }

    private void onItemClick(DataObjectHolder holder, View v) {
        // The position is read at click time, so it reflects changes made after binding; for a
        // removed row it is RecyclerView.NO_POSITION, which is -1.
        itemClickListener.onListItemClick(holder.getBindingAdapterPosition());
    }

    public void UpdateDataSet(IWDObjectList appointments) {
        dataSet = appointments;
        // Notifies a change of the whole data set, so every visible row is rebound, not only the
        // changed ones.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (dataSet == null) ? 0 : dataSet.Count();
    }
}
