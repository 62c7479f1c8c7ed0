/*
 * Shows a list of time strings as tappable text views in a RecyclerView and highlights at most one
 * selected row. The caller supplies the list and the starting selection through UpdateDataSet. A
 * tap reports the row's position to the listener, stores it as the selection and rebinds every
 * row. Binding chooses tinted filled styling for the selected row and a selector drawable for the
 * others.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IStringList;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class TimeListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    OnItemClickListener listener;
    private IStringList items;
    /**
     * -1 means no row is highlighted, since no bound position equals it.
     */
    private int selectedPosition = -1;

    public TimeListRecyclerViewAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.listener = onItemClickListener;
    }

    /**
     * The listener runs before selectedPosition changes, so during the callback the adapter still
     * holds the old selection. The full rebind afterwards is what clears the previous row's
     * highlight.
     */
    private void handleItemClick(TimeSlotViewHolder holder, View view) {
        listener.onItemClick(holder.getBindingAdapterPosition());
        selectedPosition = holder.getBindingAdapterPosition();
        notifyDataSetChanged();
    }

    /**
     * The position is stored unchecked, so -1 or an out-of-range value leaves every row
     * unhighlighted.
     */
    public void UpdateDataSet(IStringList timeList, int selectedPosition) {
        items = timeList;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items is null until the first UpdateDataSet, and the list counts as empty so no row is
        // bound.
        if (items != null) {
            return items.Count();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) holder;

        String time = items.GetItem(timeSlotViewHolder.getAbsoluteAdapterPosition());
        timeSlotViewHolder.timeSlotText.setText(time);

        // Each bind replaces the listener left from the holder's previous position. The captured
        // holder means the position is read at click time.
        timeSlotViewHolder.timeSlotText.setOnClickListener(view -> TimeListRecyclerViewAdapter.this.handleItemClick(timeSlotViewHolder, view));

        // For example, after row 2 is tapped selectedPosition is 2, so only the holder at position
        // 2 gets white text on the tinted filled background.
        if (selectedPosition == timeSlotViewHolder.getBindingAdapterPosition()) {
            timeSlotViewHolder.timeSlotText.setBackground(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(context, R.drawable.global_active_filled_button)));
            timeSlotViewHolder.timeSlotText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            timeSlotViewHolder.timeSlotText.setBackgroundResource(R.drawable.cgm_filter_selector);
            timeSlotViewHolder.timeSlotText.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_time_slot_item_view, parent, false);
        return new TimeSlotViewHolder(view);
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class TimeSlotViewHolder extends RecyclerView.ViewHolder {

        TextView timeSlotText;

        public TimeSlotViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout must contain tv_time_slot for binding to work.
            timeSlotText = itemView.findViewById(R.id.tv_time_slot);
        }
    }
}
