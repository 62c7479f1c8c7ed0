/*
 * Shows past mood entries as rows, each with a time, a rating summary and an icon. The adapter
 * keeps its own list, which UpdateData refills before redrawing. onCreateViewHolder creates
 * HistoryViewHolder rows, and onBindViewHolder passes each entry to bindEntry. bindEntry builds
 * the row text from the label, the rating and the controller's rating text. It formats the time
 * with a pattern read from a resource string, picks the icon the controller names for the rating,
 * and hides the notes view.
 */
package com.selritra.platform.android.ui.behavioralhealth.ratingscale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHRatingScalesController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.MoodEntryDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Uses a raw Adapter type, so holders are cast to HistoryViewHolder; onCreateViewHolder only
 * creates that type.
 */
public class BHRatingScaleHistoryListAdapter extends RecyclerView.Adapter {
    private final BHRatingScalesController controller;
    private final IWDObjectList entries;
    /**
     * The prefix put in front of every row's rating text.
     */
    private final String label;
    private final BHMoodRatingScaleActivity activity;
    private final IResourceProvider resourceProvider;

    public BHRatingScaleHistoryListAdapter(@NonNull BHMoodRatingScaleActivity activity, BHRatingScalesController controller, String label) {
        this.activity = activity;
        this.controller = controller;
        this.label = label;
        this.entries = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        ImageView iconView;
        TextView textView;

        View notesView;

        HistoryViewHolder(View itemView) {
            super(itemView);
            this.timeView = itemView.findViewById(R.id.bh_rating_scale_record_time);
            this.iconView = itemView.findViewById(R.id.bh_rating_scale_record_icon);
            this.textView = itemView.findViewById(R.id.bh_rating_scale_record_text);

            this.notesView = itemView.findViewById(R.id.bh_rating_scale_record_notes);

        }
    }

    private void bindEntry(HistoryViewHolder holder, MoodEntryDTO moodEntry) {
        // For example, label "Mood" and Rating 4 give "Mood: 4, " followed by
        // controller.getRatingText(4). The %d conversion requires Rating to be an integral type.
        String entryText = String.format(Locale.getDefault(), "%s: %d, %s", this.label, moodEntry.Rating, controller.getRatingText(moodEntry.Rating));
        holder.textView.setText(entryText);

        IResourceProvider mResourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // The date pattern is read from the "BH_DAY_DATE_YEAR_TIME" resource string, and a new
        // formatter is built for each bind.
        String dateFormat = mResourceProvider.GetString("BH_DAY_DATE_YEAR_TIME");
        SimpleDateFormat dateFormatter1 = new SimpleDateFormat(dateFormat, Locale.getDefault());

        // The format uses the device's default locale, so month and day names follow the device
        // language.
        holder.timeView.setText(dateFormatter1.format(moodEntry.EntryDateTime));

        // Row text colours come from the theme only outside mental well-being; otherwise the
        // colours from the layout stay.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            holder.textView.setTextColor(UIUtils.getThemeColorInInt( activity,"primaryTextColor", R.attr.primaryTextColor));
            holder.timeView.setTextColor(UIUtils.getThemeColorInInt( activity,"primaryTextColor", R.attr.primaryTextColor));
        }


        // The controller maps the rating to a drawable name. A result of 0 means no such drawable,
        // and the default thumbnail is used instead.
        int imgId = this.resourceProvider.GetResourceIdentifier(controller.getRatingIcon(moodEntry.Rating), "drawable", (this.activity).getPackageName());
        if (imgId == 0) {
            imgId = R.drawable.bh_feeling_blue_pattern_list_thumb;
        }
        holder.iconView.setImageResource(imgId);

        // The notes view is hidden on every bind, whatever the entry holds.
        holder.notesView.setVisibility(View.GONE);
    }

    public void UpdateData(@NonNull IWDObjectList items) {
        this.entries.ClearAndAdd(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 if the list is absent, so no rows are shown.
        return this.entries != null ? this.entries.Count() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Every item in the list must be a MoodEntryDTO, or this cast throws.
        MoodEntryDTO dataItem = (MoodEntryDTO) this.entries.GetItem(position);
        bindEntry((HistoryViewHolder) holder, dataItem);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // attachToRoot is false because the RecyclerView attaches each row itself.
        View view = inflater.inflate(R.layout.bh_rating_scale_previous_entry_card, parent, false);
        return new HistoryViewHolder(view);
    }
}
