/*
 * Adapts a list of mood and journal entries for a RecyclerView. Each row shows an icon chosen by
 * mood type and rating, optional notes, a date, and a title built by the controller. The adapter
 * owns its own list object, created once; UpdateDataSet refills it through ClearAndAdd before
 * redrawing all rows. Taps and long presses on a row go to the controller, which opens the entry
 * or asks to delete it.
 */
package com.selritra.platform.android.ui.logbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.MoodAndJournalLogbookListController;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;
import com.selritra.platform.android.util.UIUtils;

public class MoodAndJournalListAdapter extends RecyclerViewDefaultAdapter
{
    private final Context context;
    private final
            MoodAndJournalLogbookListController controller;
    /**
     * Created once in the constructor and only refilled afterwards, never replaced.
     */
    private final IWDObjectList dataSet;

    public MoodAndJournalListAdapter(Context context, MoodAndJournalLogbookListController controller)
    {
        this.context = context;
        this.controller = controller;
        this.dataSet = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    }

    /**
     * Caches the four row views so that binding does not look them up again.
     */
    public static class JournalMoodHolder extends RecyclerView.ViewHolder
    {
        private final TextView titleView;
        private final CustomImageView iconView;
        private final TextView timeView;
        private final TextView descriptionView;

        public JournalMoodHolder(View itemView)
        {
            super(itemView);
            titleView = itemView.findViewById(R.id.journal_mood_title);
            iconView = itemView.findViewById(R.id.journal_mood_icon);
            timeView = itemView.findViewById(R.id.journal_mood_time);
            descriptionView = itemView.findViewById(R.id.journal_mood_description);
        }
    }

    private void onItemClicked(final MoodAndJournalDTO item, View v)
    {
        controller.OnJournalTabItemClicked(item);
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    private boolean onItemLongClicked(final MoodAndJournalDTO item, View v)
    {
        controller.showDeleteConfirmationDialog(item);
        return true;
    }

    public void UpdateDataSet(IWDObjectList data)
    {
        this.dataSet.ClearAndAdd(data);
        // Redraws every row, since no item-level change information is kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return dataSet == null ? 0 : dataSet.Count();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        IResourceProvider resources = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

        JournalMoodHolder journalMoodHolder = (JournalMoodHolder) holder;
        // The cast expects every list item to be a MoodAndJournalDTO. The RecyclerView supplies a
        // position within 0 to Count() minus 1.
        MoodAndJournalDTO item = (MoodAndJournalDTO) dataSet.GetItem(position);
        // mood type 0 is a plain journal entry
        if (item.MoodType == 0)
        {
            // Journal rows draw a tinted background icon and clear the image, and mood rows below
            // do the reverse. A recycled row therefore never shows both.
            journalMoodHolder.iconView.setImageDrawable(null);
            journalMoodHolder.iconView.setBackground(UIUtils
                    .applyThemedTint(
                    "primaryThemeColor",
                    AppCompatResources.getDrawable(context, R.drawable.elog_menu_journal_icon)));
        }
        else
        {
            // The controller maps the rating to a drawable name, which is resolved at runtime. An
            // unknown name resolves to 0, and the row falls back to the very-high mood icon.
            int iconId = resources.GetResourceIdentifier(controller.getRatingIcon(item.Rating), "drawable", context.getPackageName());
            if (iconId == 0)
            {
                iconId = R.drawable.bh_rating_mood_very_high;
            }
            journalMoodHolder.iconView.setBackground(null);
            journalMoodHolder.iconView.setImageResource(iconId);
        }
        // Null or empty notes collapse the description row.
        if (item.Notes != null && item.Notes.length() != 0)
        {
            journalMoodHolder.descriptionView.setVisibility(View.VISIBLE);
            journalMoodHolder.descriptionView.setText((item.Notes));
        }
        else
        {
            journalMoodHolder.descriptionView.setVisibility(View.GONE);
        }

        journalMoodHolder.timeView.setText(controller.getEntryDate(item));
        // The title is the mood type text and the rating text joined by one space.
        journalMoodHolder.titleView.setText(String
                .format("%s %s", controller.getMoodTypeText(item.MoodType), controller.getRatingText(item)));

        // Listeners are replaced on every bind, so a recycled row acts on its current item and not
        // on the one it showed before.
        holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClicked(item, v));
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType)
    {
        return new JournalMoodHolder(LayoutInflater.from(context).inflate(R.layout.bh_mood_and_journal_logbook_item, parent, false));
    }
}
