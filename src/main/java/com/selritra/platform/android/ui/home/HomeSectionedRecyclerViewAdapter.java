/*
 * Binds each entry of an outer list of task groups to a card that holds a section header and a
 * nested RecyclerView of that group's tasks. updateDataSet supplies the group list and triggers a
 * full rebind, and getItemCount reads the same list, so the count stays zero until a list is set.
 * On each bind the card styling is reset from defaults captured in the holder. The header is then
 * rebuilt with an optional bold, clickable run marked in the title, and a fresh
 * HomeTaskListAdapter is made for the inner list. An ItemTouchHelper from any earlier bind is
 * detached, and a new one is attached unless the platform application type is 6.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.HomeTaskListController;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.viewmodel.HomeTaskGroupModel;
import com.selritra.platform.android.R;

public class HomeSectionedRecyclerViewAdapter extends RecyclerView.Adapter<HomeSectionedRecyclerViewAdapter.DataViewHolder>{

    /**
     * Null until updateDataSet is called; each item is cast to HomeTaskGroupModel during binding.
     */
    private IWDObjectList dataSet; // Data based on which we are creating the list for every section
    private final Context context;
    private final HomeFragment fragment;
    private final HomeTaskListController controller;
    private final HomeTaskListAdapter.ClickListener clickListener;


    /**
     * sectionPosition indexes dataSet directly, so it must lie within dataSet.Count().
     */
    @Override
    public void onBindViewHolder(final DataViewHolder holder, final int sectionPosition) {
        HomeTaskGroupModel task =(HomeTaskGroupModel) this.dataSet.GetItem(sectionPosition);
        // Only the first task of the group decides whether the card keeps its framed look below.
        HomeScreenTaskDTO firstTask = (HomeScreenTaskDTO)task.mTaskList.GetItem(0);
        HomeScreenTaskDTO secondTask = (HomeScreenTaskDTO)task.mTaskList.GetItem(1);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12, this.context.getResources().getDisplayMetrics());
        // Holders are recycled and an earlier bind may have cleared these, so the background and
        // elevation captured at holder creation are restored first.
        holder.cardBackground.setBackground(holder.defaultBackground);
        holder.cardBackground.setElevation(holder.defaultElevation);
        if(firstTask != null) {
            // Any category other than 8 gets a flat card with no background, no elevation and zero
            // margins; a null first task or category 8 keeps the defaults.
            if (firstTask.CardCategoryID != 8) {
                holder.cardBackground.setBackground(null);
                holder.cardBackground.setElevation(0);
                params.setMargins(0 , 0, 0 , 0);
            }
        }
        // Layout params are set on every bind, with full parent width and wrapped height.
        holder.cardBackground.setLayoutParams(params);

        String sectionHeaderText = task.mTitle;

        if (sectionHeaderText != null && !sectionHeaderText.isEmpty()) {
            holder.headerText.setVisibility(View.VISIBLE);

            int startIndex = sectionHeaderText.indexOf("!");

            // The markers are stripped from a local copy of the title, so the stored model title
            // keeps them for later binds of the same item.
            sectionHeaderText = sectionHeaderText.replaceAll("!", "");
            // endIndex is measured after the "!" is removed, so both indices refer to the final
            // text. For "Tap !here# now", startIndex is 4, then "Tap here# now" gives endIndex 8,
            // and the span 4..8 covers "here" in "Tap here now".
            int endIndex = sectionHeaderText.indexOf("#");

            sectionHeaderText = sectionHeaderText.replaceAll("#", "");

            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            holder.headerText.setMovementMethod(LinkMovementMethod.getInstance());

            SpannableStringBuilder ssb = new SpannableStringBuilder(sectionHeaderText);
            // A tap on the highlighted run goes to the controller; updateDrawState turns off the
            // default link underline so only the style spans shape its look.
            ClickableSpan activeTextClickableText = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    controller.OnThisWeekItemClick();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);

                }
            };

            // The spans are applied only when both markers were found; otherwise the title shows
            // as plain text with any markers removed.
            if (startIndex != -1 && endIndex != -1) {
                // Set the text bold.
                ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);

                // Set the clickable text
                ssb.setSpan(activeTextClickableText, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Set the style to the text.
                ssb.setSpan(new TextAppearanceSpan(this.context, R.style.ActiveTextStyle), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.headerText.setText(ssb);

        } else {
            // A null or empty title hides the header completely instead of leaving an empty line.
            holder.headerText.setVisibility(View.GONE);
        }


        // A new layout manager and inner adapter are created on every bind, so a recycled holder
        // does not reuse the adapter of the group it showed before.
        holder.taskListView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the inner list moves with the outer list instead of scrolling
        // on its own.
        holder.taskListView.setNestedScrollingEnabled(false);

        HomeTaskListAdapter adapter = new HomeTaskListAdapter(this.fragment,this.context, this.controller,this.clickListener);
        holder.taskListView.setAdapter(adapter);
        // A null task list leaves the new adapter with no data.
        if(task.mTaskList != null)
            adapter.UpdateData(task.mTaskList);

        // The helper from the previous bind is detached before a new one is made; otherwise a
        // recycled holder would keep two helpers on the same inner list.
        if (holder.itemTouchHelper != null) {
            holder.itemTouchHelper.attachToRecyclerView(null);
            holder.itemTouchHelper = null;
        }

        // The callback receives the inner adapter and also the whole outer data set.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() !=  6) {
            SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(context, adapter, dataSet);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
            itemTouchHelper.attachToRecyclerView(holder.taskListView);
            holder.itemTouchHelper = itemTouchHelper;
        }
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = inflater.inflate(R.layout.sectioned_recycler_view_header_item, parent, false);
        return new DataViewHolder(view);
    }



    public HomeSectionedRecyclerViewAdapter(HomeFragment fragment, final Context context, HomeTaskListController controller, HomeTaskListAdapter.ClickListener clickListener) {
        this.context = context;
        this.fragment = fragment;
        this.controller = controller;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        if(this.dataSet != null)
        {
            return this.dataSet.Count();
        }
        return  0;
    }

    /**
     * Replaces the list reference and rebinds every section with no diffing.
     */
    public void updateDataSet(IWDObjectList dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }


    /**
     * Looks up the card views once per inflated view and records the card's original background
     * and elevation so onBindViewHolder can restore them. itemTouchHelper holds the helper
     * attached in the last bind, or null.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;
        RecyclerView taskListView;
        LinearLayout cardBackground;
        TextView myGoalsText;
        Drawable defaultBackground;
        float defaultElevation;
        ItemTouchHelper itemTouchHelper;

        public DataViewHolder(View view) {
            super(view);
            this.cardBackground = view.findViewById(R.id.card_background);
            this.defaultBackground = this.cardBackground.getBackground();
            this.defaultElevation = this.cardBackground.getElevation();
            this.headerText = view.findViewById(R.id.sectioned_recycler_view_header_item_text_view);
            this.myGoalsText = view.findViewById(R.id.home_card_my_goals_text);
            this.taskListView = view.findViewById(R.id.home_view_for_task_list);
        }
    }
}
