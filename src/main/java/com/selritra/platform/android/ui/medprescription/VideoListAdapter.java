/*
 * Backs a list of video rows with an IWDObjectList of VideoDTO items, binding each row's title,
 * duration, viewed badge, click action and thumbnail. updateDataSet swaps the list and asks the
 * attached view to rebind. getView reuses inflated rows through a ViewHolder stored as the view's
 * tag. A thumbnail is fetched only after the image view's width is known, so the download URL can
 * ask for an image sized to that width. ThumbnailLoadCallback uses the adapter's context to colour
 * the row if the load fails.
 */
package com.selritra.platform.android.ui.medprescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.VideoListController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

public class VideoListAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;

    private final Context context;

    /**
     * Null until updateDataSet is first called; getCount then reports 0, so the list asks for no
     * rows.
     */
    private IWDObjectList items;

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder
    {
        ConstraintLayout itemLayout;

        TextView viewedStatusView;

        TextView nameView;

        TextView durationView;

        ImageView thumbnailView;
    }

    public VideoListAdapter(final LayoutInflater inflater, final Context context)
    {
        this.inflater = inflater;
        this.context = context;
    }

    /**
     * Static accessor that lets ThumbnailLoadCallback, in the same package, reach the private
     * context.
     */
    static Context getContext(final VideoListAdapter adapter)
    {
        return adapter.context;
    }

    @Override
    public int getCount()
    {
        return items != null ? items.Count() : 0;
    }

    @Override
    public VideoDTO getItem(final int position)
    {
        // Unchecked cast: every element of the list must be a VideoDTO, or this throws
        // ClassCastException.
        return (VideoDTO) items.GetItem(position);
    }

    @Override
    public long getItemId(final int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        View view;

        // if it's not recycled, initialize some attributes
        VideoListAdapter.ViewHolder holder;

        final VideoDTO videoDTO = getItem(position);

        final IResourceProvider resourceProvider =
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

        if (convertView == null)
        {
            holder = new VideoListAdapter.ViewHolder();
            // Inflated with a null parent, so the layout_ attributes on the row's root element are
            // not turned into layout params here.
            view = inflater.inflate(R.layout.smart_visit_medication_and_bluestarvideos_video_thumbnail_item, null);
            holder.itemLayout = view.findViewById(R.id.global_videoitem_framelayout_for_itself);

            holder.viewedStatusView = view.findViewById(R.id.global_videoitem_textview_for_viewed_status);
            holder.nameView = view.findViewById(R.id.global_videoitem_textview_for_name);
            holder.durationView = view.findViewById(R.id.global_videoitem_textview_for_duration);
            holder.thumbnailView = view.findViewById(R.id.global_videoitem_imageview_for_video_thumbnail);

            view.setTag(holder);

        }
        else
        {
            // A recycled row carries the holder that was set as its tag when it was first
            // inflated.
            holder = (VideoListAdapter.ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Set on every bind, so a recycled row opens the video it now shows.
        holder.itemLayout.setOnClickListener(l -> ((VideoListController) DsmApplication.getInstance()
                .getController("VideoListController")).OnVideoItemClicked(position));

        // Only a status of exactly 1 shows the badge; any other value hides it, which also clears
        // a badge left on a recycled row.
        if (videoDTO.ReadUnreadStatus == 1)
        {
            holder.viewedStatusView.setVisibility(View.VISIBLE);
            holder.viewedStatusView.setText(resourceProvider.GetString("global_label_Camelcase_VIEWED"));
            holder.viewedStatusView.setBackgroundColor(context.getColor(R.color.global_viewed_status_background_color));
        }
        else
        {
            holder.viewedStatusView.setVisibility(View.GONE);
        }
        holder.nameView.setText(videoDTO.Title);
        holder.durationView.setText(videoDTO.Duration);

        // Builds the spoken duration by replacing the first colon with the minutes string and
        // appending the seconds string, so "3:45" becomes "3" + minutes text + "45" + seconds
        // text. A Duration with no colon gets only the seconds text, and a null Duration throws
        // here.
        final String durationDescription = videoDTO.Duration.replaceFirst(":", context.getString(R.string.ACD_for_minutes)) + context.getString(R.string.ACD_for_seconds);
        AccessibilityHandler.setAccessibilityTextForTextView(holder.durationView, durationDescription);

        final ImageView imageView = holder.thumbnailView;
        final View finalView = holder.itemLayout;
        // loadThumbnail runs from the width callback, with this bind's DTO and views captured in
        // finals; the measured width decides the size of the image that is requested.
        ViewUtils.getViewWidth(imageView, width -> loadThumbnail(videoDTO, imageView, finalView, width));

        return view;
    }

    private void loadThumbnail(final VideoDTO videoDTO, final ImageView imageView, final View view,
        final int viewWidth)
    {
        // Appends "android/" and the DTO's ImageUrl to the library download base, then has
        // ResizedImageDownloadUrl build the URL for the given width.
        final String imageDownloadUrl = ResizedImageDownloadUrl
                .GetUrl(viewWidth,
                        NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + videoDTO.ImageUrl);
        // A new callback is made for each load and holds the row layout, so a failed load colours
        // that row's background.
        ImageLoader.load(context, imageView, imageDownloadUrl, new ThumbnailLoadCallback(this, view));
    }

    public void updateDataSet(final IWDObjectList items)
    {
        // Replacing the list and calling notifyDataSetChanged makes the attached view rebind its
        // rows; passing null makes getCount return 0.
        this.items = items;

        notifyDataSetChanged();
    }
}
