/*
 * Binds each ElogFoodItemDTO in an IWDObjectList to a row showing the food name, its carbs rounded
 * to whole grams, and a progress bar set to the same number. UpdateDataSet replaces the whole list
 * and redraws every row, and a null list shows no rows. Row taps are passed by position to the
 * single ItemClickListener2 set through setOnListener.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.platform.android.R;

import java.util.Locale;

public class CarbsInsightsAdapter extends RecyclerView.Adapter<CarbsInsightsAdapter.CarbInsightViewHolder> {
    private final Context context;

    /**
     * Items are cast to ElogFoodItemDTO when bound, so the list must hold only that type.
     */
    public IWDObjectList list;
    private ItemClickListener2 listener;

    protected IMobilePlatformFactory mMobilePlatformFactory;

    @Override
    public void onBindViewHolder(@NonNull CarbsInsightsAdapter.CarbInsightViewHolder holder, int position) {
        // The platform factory and its services are fetched again on every bind.
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        ElogFoodItemDTO elogEntry = (ElogFoodItemDTO) list.GetItem(position);

        holder.getFoodNameView().setText(elogEntry.FoodName);

        // Carbs goes through String.valueOf, ParseDouble and RoundOffToNearestLong, then is cast
        // to int. The same int drives the label and the bar, so a value of 13 shows "13 g".
        int carbValue = (int) formatDataType.RoundOffToNearestLong(stringService.ParseDouble(String.valueOf(elogEntry.Carbs)));

        holder.getCarbsValueView().setText(String.format(Locale.getDefault(), "%d g", carbValue));

        // Uses the gram value directly as progress, with no scaling.
        holder.getProgressIndicator().setProgress(carbValue);

        // The lambda captures the position this row had when it was bound.
        holder.getItemView().setOnClickListener(view -> {
            dispatchItemClick(position, view);
        });
    }

    @NonNull
    @Override
    public CarbsInsightsAdapter.CarbInsightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.carb_insights_list_item, parent, false);
        return new CarbInsightViewHolder(itemView);
    }

    CarbsInsightsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Taps are dropped when no listener has been set.
     */
    private void dispatchItemClick(int position, View view) {

        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    /**
     * Keeps the passed list as given, and notifyDataSetChanged rebinds every visible row.
     */
    public void UpdateDataSet(IWDObjectList items) {
        list = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so nothing binds before the first update.
        return list != null ? list.Count() : 0;
    }

    /**
     * Looks up the three row views once when the holder is created, and binding reuses them
     * through the getters.
     */
    static class CarbInsightViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView foodNameView;
        private final TextView carbsValueView;
        private final LinearProgressIndicator progressIndicator;

        public CarbInsightViewHolder(@NonNull View ItemView) {
            super(ItemView);
            this.itemView = ItemView;
            foodNameView = ItemView.findViewById(R.id.tvFoodName);
            carbsValueView = ItemView.findViewById(R.id.tvCarbInsightsValue);
            progressIndicator = ItemView.findViewById(R.id.carbsInsightProgress);
        }

        LinearProgressIndicator getProgressIndicator() {
            return progressIndicator;
        }

        View getItemView() {
            return itemView;
        }

        TextView getCarbsValueView() {
            return carbsValueView;
        }

        TextView getFoodNameView() {
            return foodNameView;
        }
    }

    public void setOnListener(ItemClickListener2 listener) {
        this.listener = listener;
    }

    interface ItemClickListener2 {
        void onItemClick(int position);
    }
}
