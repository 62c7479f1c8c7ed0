/*
 * Binds mood, anxiety, sleep and journal entries (MoodAndJournalDTO) into rating-scale cards for
 * the journal tab list. Rating text, icon names, item clicks and deletion are handed to the
 * BHJournalTabController the adapter was given. The adapter owns one list, created at
 * construction; UpdateData replaces its contents and redraws everything. Each bind stores the
 * entry on the view holder and reattaches the listeners, so a tap reports the entry now shown and
 * a long press asks for confirmation before deleting.
 */
package com.selritra.platform.android.ui.behavioralhealth.journals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHJournalTabController;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;
import com.selritra.platform.android.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BHJournalTabDataListAdapter extends RecyclerView.Adapter {
    private final IResourceProvider resourceProvider;

    /**
     * Caches the card's child views and the entry last bound, which the click handlers read.
     */
    static class RatingEntryViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        TextView recordTime;
        ImageView recordIcon;
        TextView recordText;
        TextView recordNotes;

        public MoodAndJournalDTO entry;

        RatingEntryViewHolder(View v) {
            super(v);
            itemLayout = v.findViewById(R.id.bh_rating_scale_item_layout);
            recordTime = v.findViewById(R.id.bh_rating_scale_record_time);
            recordIcon = v.findViewById(R.id.bh_rating_scale_record_icon);
            recordText = v.findViewById(R.id.bh_rating_scale_record_text);
            recordNotes = v.findViewById(R.id.bh_rating_scale_record_notes);
        }
    }

    private final Activity activity;
    private final BHJournalTabController controller;
    /**
     * Created once and never reassigned; UpdateData refills it.
     */
    private final IWDObjectList dataList;

    public BHJournalTabDataListAdapter(@NonNull Activity activity, BHJournalTabController controller) {
        this.activity = activity;
        this.controller = controller;
        this.dataList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();;
        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }
    /**
     * Types 1, 2 and 3 map to the mood, anxiety and sleep labels; any other value, including 0,
     * gets the journal label.
     */
    private String getMoodTypeLabel(int moodType)
    {
        String moodTypeLabel;
        switch (moodType)
        {
            case 1:
                moodTypeLabel = activity.getResources().getString(R.string.mood_label);
                break;
            case 2:
                moodTypeLabel = activity.getResources().getString(R.string.anxiety_label);
                break;
            case 3:
                moodTypeLabel = activity.getResources().getString(R.string.sleep_label);
                break;
            default:
                moodTypeLabel = activity.getResources().getString(R.string.LBL_JOURNAL);
                break;
        }
        return moodTypeLabel;
    }

    @SuppressWarnings("unused")
    private void onItemClick(RatingEntryViewHolder data, View view){
        this.controller.OnJournalTabItemClicked(data.entry);
    }

    @SuppressWarnings("unused")
    private boolean onItemLongClick(RatingEntryViewHolder data, View view){
        showDeleteDialog(data.entry);
        return true;
    }

    /**
     * The dialog can be dismissed by back or by Cancel; only OK passes the entry to the
     * controller's DeleteJournalEntry.
     */
    private void showDeleteDialog(MoodAndJournalDTO data) {
        String title = activity.getString(R.string.delete_message);
        String message = activity.getString(R.string.bh_journal_delete_message);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.global_label_OK, (deleteDialog, which)-> onDeleteConfirmed(data, deleteDialog, which))
                .setNegativeButton(R.string.LBL_CANCEL, null)
                .create()
                .show();
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    private void onDeleteConfirmed(MoodAndJournalDTO data, DialogInterface deleteDialog,
                                   int which){
        this.controller.DeleteJournalEntry(data);
    }

    private void bindEntryView(RatingEntryViewHolder holder, MoodAndJournalDTO moodAndJournalDTO) {
        String moodTypeString = getMoodTypeLabel(moodAndJournalDTO.MoodType);
        // For example, MoodType 2 with Rating 4 gives the anxiety label, then ": 4, ", then the
        // controller's text for that entry.
        String ratingText = String.format(Locale.getDefault(), "%s: %d, %s", moodTypeString, moodAndJournalDTO.Rating, this.controller.getRatingText(moodAndJournalDTO));

        holder.recordText.setText(ratingText);
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // The date pattern comes from the resource string BH_DAY_DATE_YEAR_TIME and is applied in
        // the default locale.
        SimpleDateFormat loggedDateFormat = new SimpleDateFormat(resourceProvider.GetString("BH_DAY_DATE_YEAR_TIME"), Locale.getDefault());

        String recorded = loggedDateFormat.format(moodAndJournalDTO.EntryDateTime);
        holder.recordTime.setText(recorded);
        String iconResourceId = this.controller.getRatingIcon(moodAndJournalDTO.Rating);
        // The controller returns a drawable name; a result of 0 means no drawable has that name,
        // so a fixed mood icon is used instead.
        int iconId = this.resourceProvider.GetResourceIdentifier(iconResourceId, "drawable", activity.getPackageName());
        if(0 == iconId)
        {
            iconId = R.drawable.bh_rating_mood_very_high;
        }
        holder.recordIcon.setImageResource(iconId);

        holder.recordNotes.setText(moodAndJournalDTO.Notes);
        String notes = moodAndJournalDTO.Notes;
        // Notes are hidden when null or empty, so the card has no blank notes line.
        if (notes == null || notes.length() == 0) {
            holder.recordNotes.setVisibility(View.GONE);
        } else {
            holder.recordNotes.setVisibility(View.VISIBLE);
        }

        // MoodType 0 hides the inner item layout and leaves only the card's outer view.
        if (moodAndJournalDTO.MoodType == 0) {
            holder.itemLayout.setVisibility(View.GONE);
        } else {
            holder.itemLayout.setVisibility(View.VISIBLE);
        }

        // Holders are recycled, so the entry and both listeners are set on every bind rather than
        // once in the holder.
        holder.entry = moodAndJournalDTO;
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, v));
    }

    public void UpdateData(@NonNull IWDObjectList objects){
        // Replaces all items and notifies a full data change, so no per-item animations run.
        this.dataList.ClearAndAdd(objects);
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return this.dataList != null ? this.dataList.Count() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoodAndJournalDTO data = (MoodAndJournalDTO) this.dataList.GetItem(position);
        this.bindEntryView((RatingEntryViewHolder) holder, data);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(this.activity).inflate(R.layout.bh_rating_scale_previous_entry_card, parent, false);
        return new RatingEntryViewHolder(cardView);
    }
}
