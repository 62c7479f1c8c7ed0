/*
 * Shows one card per goal section in a vertical list. Each card shows a title, an icon, a unit and
 * completion text, and contains a nested seven-column grid filled by
 * DPPWeeklyGoalSectionListAdapter. All the nested grids share one recycled view pool, so cell
 * views can be reused from card to card. Cell clicks from the nested adapter come back through
 * setClickListener, which passes them on to the hosting DPPWeeklyGoalActivity.
 */
package com.selritra.platform.android.ui.weeklyChallenge;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.mobile.diabetes.controllers.DPPWeeklyGoalController;
import com.selritra.mobile.diabetes.viewmodel.DPPWeeklyGoalModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewSpacingDecoration;

import java.util.ArrayList;

public class DPPWeeklyGoalDataAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources and for the click cast, so it must be a DPPWeeklyGoalActivity.
     */
    private final Context context;
    /**
     * A single pool that is given to every nested grid.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Set only by UpdateDataSet, which replaces the list rather than merging into it.
     */
    private ArrayList<DppWeeklyGoalSectionDataModel> dataSections;

    public DPPWeeklyGoalDataAdapter(DPPWeeklyGoalController controller, Context context) {

        this.context = context;
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Replaces every section and forces a full rebind of all cards.
     */
    public void UpdateDataSet(ArrayList<DppWeeklyGoalSectionDataModel> sections) {
        this.dataSections = sections;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return dataSections.size();
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dpp_weekly_goal_header_layout, parent, false);
        // Overrides the inflated params with full width and wrapped height, as RecyclerView
        // params.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemRowHolder itemRowHolder = (ItemRowHolder) holder;

        // Each section carries the whole model, and the nested adapter uses it together with the
        // goal type.
        final DPPWeeklyGoalModel weeklyGoalModel = dataSections.get(position).getData();
        final String text = context.getResources().getString(dataSections.get(position).getHeaderTitle());
        // Title resources are parsed as HTML in compact mode.
        ItemRowHolder.getTitleText(itemRowHolder).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        DppWeeklyGoalSectionDataModel.GoalType goalType = dataSections.get(position).getGoalType();
        switch (goalType) {
            case Food:
                ItemRowHolder.getIconView(itemRowHolder).setImageResource(R.drawable.home_card_food_dpp);
                break;
            case Exercise:
                ItemRowHolder.getIconView(itemRowHolder).setImageResource(R.drawable.home_card_activity_dpp);
                break;
            case Weight:
                ItemRowHolder.getIconView(itemRowHolder).setImageResource(R.drawable.home_card_weight_dpp);
                break;
        }
        ItemRowHolder.getUnitText(itemRowHolder).setText(dataSections.get(position).getHeaderUnit());
        // The completed value is cast to int for the format argument, so any fraction is dropped;
        // for example, 66.7 becomes 66.
        String completeText = context.getResources().getString(R.string.week_goal_complete_value, (int) dataSections.get(position).getCompletedValue());
        ItemRowHolder.getCompleteText(itemRowHolder).setText(completeText);
        // A new nested adapter is built on every bind, for this position's model and goal type.
        final DPPWeeklyGoalSectionListAdapter itemListDataAdapter = new DPPWeeklyGoalSectionListAdapter(this, context, weeklyGoalModel, goalType);

        // The grid layout manager and spacing decoration are added only on a holder's first bind.
        // A recycled holder keeps them, so the decoration is never added twice.
        if (ItemRowHolder.getDataView(itemRowHolder).getLayoutManager() == null) {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7, RecyclerView.VERTICAL, false);
            ItemRowHolder.getDataView(itemRowHolder).setLayoutManager(gridLayoutManager);
            // Turns 2dp into pixels rounded to the nearest whole number; for example, a density of
            // 3 gives 6.5, which truncates to 6.
            final int spacing = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f); // 2dp in pixels
            ItemRowHolder.getDataView(itemRowHolder).addItemDecoration(new RecyclerViewSpacingDecoration(spacing, 0));

        }
        ItemRowHolder.getDataView(itemRowHolder).setAdapter(itemListDataAdapter);
        // The shared pool lets cell views from one card's grid be reused in another card.
        ItemRowHolder.getDataView(itemRowHolder).setRecycledViewPool(recycledViewPool);
    }

    /**
     * Casts context to DPPWeeklyGoalActivity, so any other context throws ClassCastException.
     */
    public void setClickListener(int position, DppWeeklyGoalSectionDataModel.GoalType goalType) {
        ((DPPWeeklyGoalActivity) context).HandleClickEvent(position, goalType);
    }


    /**
     * Looks up its five views once when created, and the adapter reads them through the static
     * getters.
     */
    public static class ItemRowHolder extends RecyclerView.ViewHolder {

        private final LatoTextView completeText;
        private final LatoTextView titleText;
        private final LatoTextView unitText;
        private final ImageView iconView;
        private final RecyclerView dataView;


        public ItemRowHolder(View view) {
            super(view);
            this.completeText = view.findViewById(R.id.goal_complete_text);
            this.titleText = view.findViewById(R.id.goal_title);
            this.unitText = view.findViewById(R.id.goal_unit);
            this.iconView = view.findViewById(R.id.weely_goal_icon);
            this.dataView = view.findViewById(R.id.weekly_data_view);
        }

        static RecyclerView getDataView(ItemRowHolder myItemRowHolder) {
            return myItemRowHolder.dataView;
        }

        static LatoTextView getCompleteText(ItemRowHolder myItemRowHolder) {
            return myItemRowHolder.completeText;
        }

        static LatoTextView getTitleText(ItemRowHolder myItemRowHolder) {
            return myItemRowHolder.titleText;
        }

        static LatoTextView getUnitText(ItemRowHolder myItemRowHolder) {
            return myItemRowHolder.unitText;
        }

        static ImageView getIconView(ItemRowHolder myItemRowHolder) {
            return myItemRowHolder.iconView;
        }


    }
}
