/*
 * Outer list adapter with one row per FAQ section. Each row shows the section title and hosts its
 * own inner RecyclerView, bound to a new FAQRecyclerViewAdapter for that section's questions. Data
 * arrives through UpdateDataSet, which rebinds every row. When a question in one section is
 * tapped, the inner listener calls refreshExcludingPosition, which rebinds every other section.
 * Each rebind builds a new inner adapter whose expanded position starts at -1, so any answer open
 * in another section collapses.
 */
package com.selritra.platform.android.ui.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.FAQListController;
import com.selritra.mobile.diabetes.viewmodel.FaqSectionModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;

public class FAQListAdapter extends RecyclerViewDefaultAdapter {
    private IWDObjectList items;
    private final Context context;
    private final LayoutInflater inflater;
    private FAQListController controller;

    public FAQListAdapter(Context context, FAQListController controller) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.controller = controller;
    }


    @Override
    public int getItemCount() {
        // Before the first UpdateDataSet the list is null, giving zero rows.
        return items != null ? items.Count() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView faqCategory;
        public RecyclerView faqRecyclerview;

        public ItemViewHolder(View itemView) {
            super(itemView);
            faqCategory = itemView.findViewById(R.id.faq_category_text_view);
            faqRecyclerview = itemView.findViewById(R.id.inner_list_view);
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Each item in the list is assumed to be a FaqSectionModel; any other type throws
        // ClassCastException.
        FaqSectionModel current = (FaqSectionModel) items.GetItem(position);

        holder.faqCategory.setText(current.title);
        holder.faqRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // A fresh inner adapter is made on every bind, which is what resets that section's
        // expanded row when refreshExcludingPosition rebinds it.
        FAQRecyclerViewAdapter innerAdapter = new FAQRecyclerViewAdapter(context, current, controller, new FAQRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Uses the outer position captured at bind time, so the tapped section itself is
                // left untouched.
                refreshExcludingPosition(position); // Refresh all other sections
            }
        });
        holder.faqRecyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.faqRecyclerview.setAdapter(innerAdapter);



    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.zepbound_faq_list_item_view, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * The list is replaced wholesale with no diffing, and all rows rebind.
     */
    public void UpdateDataSet(IWDObjectList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Example: with 3 sections and a tap in section 1, it notifies rows 0 and 2 only.
     */
    public void refreshExcludingPosition(int excludedPosition) {

        for (int i = 0; i < items.Count(); i++) {
            if (i != excludedPosition) {
                notifyItemChanged(i);
            }
        }
    }
}
