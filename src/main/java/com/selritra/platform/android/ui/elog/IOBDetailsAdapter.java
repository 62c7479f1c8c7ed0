/*
 * Lists active insulin doses, one row per IOBDetailModel, with the insulin name, dose and time,
 * and the remaining active amount. UpdateDataSet replaces the list and redraws it. Before the
 * first call the list reports zero rows.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.medication.IOBDetailModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;

public class IOBDetailsAdapter extends RecyclerViewDefaultAdapter {

    private IWDObjectList items;
    private final Context context;

    public IOBDetailsAdapter(final Context context) {
        this.context = context;
    }

    public void UpdateDataSet(IWDObjectList items) {
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, before UpdateDataSet is called, counts as zero rows.
        if(items != null) {
            return items.Count();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        IOBDetailViewHolder h = (IOBDetailViewHolder) holder;

        // The cast expects every element to be an IOBDetailModel; its three text fields are copied
        // into the row as given.
        final IOBDetailModel iobDetailModel = (IOBDetailModel) items.GetItem(position);

        h.getInsulinNameView().setText(iobDetailModel.insulinName);
        h.getDoseAndTimeView().setText(iobDetailModel.medAdminDoseAndTime);
        h.getActiveInsulinView().setText(iobDetailModel.activeInsulin);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates each row without a parent; RecyclerView attaches it itself.
        final View view = View.inflate(context, R.layout.iob_detail_item_view, null);
        return new IOBDetailViewHolder(view);
    }

    /**
     * Looks up the three text views once when the holder is created, so binding only sets text.
     */
    private static class IOBDetailViewHolder extends RecyclerView.ViewHolder {

        private final TextView insulinNameView;
        private final TextView doseAndTimeView;
        private final TextView activeInsulinView;

        public IOBDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            insulinNameView = itemView.findViewById(R.id.iob_detail_item_insulin_name);
            doseAndTimeView = itemView.findViewById(R.id.iob_detail_item_admin_dose_and_time);
            activeInsulinView = itemView.findViewById(R.id.iob_detail_item_active_insulin);
        }

        public TextView getInsulinNameView() {
            return insulinNameView;
        }

        public TextView getDoseAndTimeView() {
            return doseAndTimeView;
        }

        public TextView getActiveInsulinView() {
            return activeInsulinView;
        }
    }
}
