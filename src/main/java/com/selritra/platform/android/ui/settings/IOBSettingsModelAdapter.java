/*
 * Adapts an IOBSettingsDisplayModel to a RecyclerView of insulin rows. UpdateDataSet stores the
 * model and refreshes the list. onCreateViewHolder inflates a row holding the insulin name, DIA
 * value and reset text, and onBindViewHolder fills that row from the model. Tapping a row's reset
 * text reports that row's position to the listener given at construction.
 */
package com.selritra.platform.android.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.mobile.diabetes.viewmodel.IOBSettingsDisplayModel;
import com.selritra.platform.android.R;

public class IOBSettingsModelAdapter extends RecyclerView.Adapter
{
    private final Context context;
    /**
     * Null until UpdateDataSet is called, and binding reads it without a check, so a model must be
     * set before any row is bound.
     */
    private IOBSettingsDisplayModel displayModel;
    private final OnItemClickListener itemClickListener;

    public IOBSettingsModelAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        itemClickListener = listener;
    }

    private void handleItemClick(int position, View view) {

        itemClickListener.onItemClick(position);
    }

    public void UpdateDataSet(IOBSettingsDisplayModel model) {
        displayModel = model;
        // Signals a full refresh, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    private static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView insulinNameText;
        private final TextView diaEditText;
        private final TextView diaResetText;

        public ItemViewHolder(@NonNull View itemView)
        {
            super(itemView);

            insulinNameText = itemView.findViewById(R.id.configure_iob_settings_list_item_insulin_name_text_view);
            diaEditText = itemView.findViewById(R.id.configure_iob_settings_list_item_dia_edit_text);
            diaResetText = itemView.findViewById(R.id.configure_iob_settings_list_item_dia_hours_text_view_reset);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Every row shows the same model fields; position only reaches the click listener.
        itemViewHolder.insulinNameText.setText(displayModel.insulinMedName);
        itemViewHolder.diaEditText.setText(String.valueOf(displayModel.displayDIA));
        // The lambda captures the position at bind time.
        itemViewHolder.diaResetText.setOnClickListener(view -> handleItemClick(position, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated with a null parent, so the layout params on the row's XML root are not applied.
        return new ItemViewHolder(View.inflate(context, R.layout.configure_iob_settings_list_item_view, null));
    }
}
