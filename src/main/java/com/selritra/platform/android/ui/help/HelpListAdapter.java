/*
 * Feeds the Help video list into a RecyclerView. The fragment creates the adapter with the shared
 * HelpController and passes each new list through updateDataSet, which replaces the list and
 * redraws every row. Each row shows a title, a duration, a viewed label and a thumbnail sized to
 * the measured image width. A tap logs an analytics event for the video and then reports the row
 * position to the controller.
 */
package com.selritra.platform.android.ui.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.HelpController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;
import com.selritra.platform.android.util.AccessibilityHandler;

public class HelpListAdapter extends RecyclerViewDefaultAdapter {

    /**
     * The click listener is set once per holder and reads the adapter position at click time, so a
     * recycled row reports the item it currently shows.
     */
    public class HelpVideoViewHolder extends RecyclerView.ViewHolder {
        private final TextView viewedStatusView;
        private final TextView nameView;
        private final TextView durationView;
        private final ImageView thumbnailView;

        public HelpVideoViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener( this::onItemClicked);

            viewedStatusView = itemView.findViewById(R.id.global_videoitem_textview_for_viewed_status);
            nameView = itemView.findViewById(R.id.global_videoitem_textview_for_name);
            durationView = itemView.findViewById(R.id.global_videoitem_textview_for_duration);
            thumbnailView = itemView.findViewById(R.id.global_videoitem_imageview_for_video_thumbnail);
        }

        private void onItemClicked(View view) {
            // The event is logged before the controller handles the click, using the same position
            // to find the VideoDTO.
            trackVideoClick(getBindingAdapterPosition());
            helpController.OnHelpItemClick(getBindingAdapterPosition(), getBindingAdapterPosition());
        }
    }

    private final LayoutInflater inflater;
    private final Context        context;
    private final HelpController helpController;
    /**
     * Set only through updateDataSet; getItemCount, binding and the click tracking all read it.
     */
    private       IWDObjectList  items;

    public HelpListAdapter(Context context, HelpController helpController) {
        this.inflater       = LayoutInflater.from(context);
        this.context        = context;
        this.helpController = helpController;
    }

    private void bindVideoItem(HelpVideoViewHolder holder, final VideoDTO videoItemDtoObject) {
        // 1 marks a video that has already been viewed
        if (videoItemDtoObject.ReadUnreadStatus == 1) {
            holder.viewedStatusView.setVisibility(View.VISIBLE);
            holder.viewedStatusView.setText(R.string.global_label_VIEWED);
            holder.viewedStatusView.setBackgroundColor(context.getColor(R.color.global_viewed_status_background_color));
        } else {
            holder.viewedStatusView.setVisibility(View.GONE);
        }
        holder.nameView.setText(videoItemDtoObject.Title);
        holder.durationView.setText(videoItemDtoObject.Duration);
        // The spoken duration replaces the first colon with the minutes string and appends the
        // seconds string, so 3:45 reads as 3, minutes, 45, seconds. Only the first colon is
        // replaced, so 1:02:03 keeps its second colon.
        AccessibilityHandler.setAccessibilityTextForTextView(holder.durationView, videoItemDtoObject.Duration.replaceFirst(":", context.getString(R.string.ACD_for_minutes)) + context.getString(R.string.ACD_for_seconds));

        final ImageView thumbnailView = holder.thumbnailView;
        // The thumbnail URL depends on the view's width, so loading waits until ViewUtils hands
        // that width to the callback.
        ViewUtils.getViewWidth(thumbnailView, width -> {
            loadThumbnail(videoItemDtoObject, thumbnailView, width);
        });
    }

    private void loadThumbnail(VideoDTO videoItemDtoObject, ImageView thumbnailView, int width) {
        // The path is the learning-library download URL plus an android/ segment plus the DTO's
        // ImageUrl, and ResizedImageDownloadUrl turns it into a URL for the given width.
        String videoThumbUrl =
                ResizedImageDownloadUrl.GetUrl(width, NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + videoItemDtoObject.ImageUrl);
        ImageLoader.load(context, thumbnailView, videoThumbUrl);
    }

    private void trackVideoClick(int position) {

        VideoDTO videoItemDtoObject = (VideoDTO)items.GetItem(position);
        // Help:Video serves as both the event name and the label, with the video id and its Type
        // as item id and category.
        String eventLabel = "Help" + ":Video";

        Bundle eventParams = new Bundle();
        eventParams.putString("action", "click");
        eventParams.putString("label", eventLabel);
        eventParams.putString("item_id", videoItemDtoObject.VideoId);
        eventParams.putString("item_category", String.valueOf(videoItemDtoObject.Type));

        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(context);
        dsmAnalyticsUtils.logEvent(eventLabel,eventParams);
    }
    @Override
    public int getItemCount() {
            return items.Count();
    }

    @Override
    public long getItemId(int p_Index) {
        // Ids are the positions themselves, so an id follows the row position, not the video.
        return p_Index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoDTO itemObject = (VideoDTO)items.GetItem(position);
            // A null entry skips binding and leaves the recycled row showing its previous content.
            if (itemObject != null) {
                bindVideoItem( (HelpVideoViewHolder) holder, itemObject);
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the one video thumbnail layout, whatever the viewType.
            View view = inflater.inflate(R.layout.smart_visit_medication_and_bluestarvideos_video_thumbnail_item, parent, false);
            return new HelpVideoViewHolder(view);
    }

    public void updateDataSet(IWDObjectList items) {
        // Keeps the given list reference without copying it, then redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }
}
