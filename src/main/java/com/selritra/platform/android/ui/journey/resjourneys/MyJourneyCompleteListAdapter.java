/*
 * Binds each completed journey in an IWDObjectList to a card row showing its completion date,
 * title, content and a thumbnail, coloured from the item's own text and background colours. Items
 * are fetched by position and cast to MedCheckInHomeCardDataModel. The thumbnail loads only after
 * ViewUtils reports the image view's width, so the download URL can ask for an image resized to
 * that width. Tapping a card hands the item's values to the OnItemClickListener passed in, which
 * the fragment implements.
 */
package com.selritra.platform.android.ui.journey.resjourneys;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.MedCheckInHomeCardDataModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

public class MyJourneyCompleteListAdapter
        extends RecyclerView.Adapter<MyJourneyCompleteListAdapter.JourneyItemViewHolder> {
    private final Context context;
    private final IWDObjectList items;
    private final OnItemClickListener listener;

    public MyJourneyCompleteListAdapter(
            @NonNull Context context,
            IWDObjectList items,
            OnItemClickListener listener
    ) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public JourneyItemViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        View itemView =
                LayoutInflater.from(context)
                        .inflate(R.layout.my_journey_complete_row_item, parent, false);
        return new JourneyItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The row count is read straight from the object list on every call.
        return items.Count();
    }

    private void handleItemClick(MedCheckInHomeCardDataModel model, View view) {
        // Forwards the model's journey type and journey status, in that order, to the listener.
        listener.onItemClick(model.getJourneyType(), model.getJourneyStatus());
    }

    private void loadThumbnail(
            MedCheckInHomeCardDataModel model,
            JourneyItemViewHolder viewHolder,
            int width
    ) {
        // The path joins the library image base URL, the android folder and the item's relative
        // image path. That path and the measured width then go in together to get a resized URL.
        String url = ResizedImageDownloadUrl.GetUrl(width, NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL
                + "android/" + model.thumbnailImageUrl);
        if (url == null) {
            // When no URL is produced, this clears any bitmap left from an earlier bind of this
            // recycled holder.
            viewHolder.getContentImage().setImageBitmap(null);
        }
        ImageLoader.load(context, viewHolder.getContentImage(), url);
    }

    @Override
    public void onBindViewHolder(
            @NonNull JourneyItemViewHolder holder,
            int position
    ) {

        MedCheckInHomeCardDataModel item = (MedCheckInHomeCardDataModel) items.GetItem(position);

        holder.getMainTitleText().setText(item.getCompletionFormattedDate());
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // every colour field on the model must hold a valid colour string.
        holder.getTitleIconImage().setImageTintList(ColorStateList.valueOf(Color.parseColor(item.textColor.colorHex())));
        holder.getTitleText().setText(item.getTitle());
        holder.getTitleText().setTextColor(Color.parseColor(item.textColor.colorHex()));
        holder.getDescriptionText().setText(item.getContent());
        holder.getDescriptionText().setTextColor(Color.parseColor(item.textColor.colorHex()));
        // The listener is set again on every bind because holders are recycled. The lambda
        // captures this item, so a tap reports the row's current data.
        holder.getRootView().setOnClickListener(view -> handleItemClick(item, view));
        holder.getRootView().setBackgroundColor(Color.parseColor(item.backgroundColor.colorHex()));
        // The thumbnail is requested from the width callback rather than directly, so the resize
        // uses the view's real width.
        ViewUtils.getViewWidth(holder.getContentImage(), width -> loadThumbnail(item, holder, width));

        // Swapping the drawable after tinting keeps the tint set above, since ImageView applies
        // its tint list to whichever drawable it holds.
        holder.getTitleIconImage().setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_card_compass_white));
    }

    /**
     * Implemented by the fragment, which passes the values on to its controller.
     */
    public interface OnItemClickListener {
        void onItemClick(int journeyType, int journeyId);
    }

    public class JourneyItemViewHolder extends RecyclerView.ViewHolder {
        private LatoTextView titleTextView;
        private LatoTextView mainTitleTextView;
        private View rightImageCardView;
        private LatoTextView descriptionTextView;
        private ImageView contentImageView;
        private LinearLayout rootView;
        private ImageView titleIconImageView;

        JourneyItemViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds.
            titleIconImageView = (ImageView) itemView.findViewById(R.id.title_icon_image_view);
            titleTextView = (LatoTextView) itemView.findViewById(R.id.title_text_view);
            mainTitleTextView = (LatoTextView) itemView.findViewById(R.id.main_title_text_view);
            rightImageCardView = itemView.findViewById(R.id.right_image_card_view);
            descriptionTextView = (LatoTextView) itemView.findViewById(R.id.description_text_view);
            rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            contentImageView = itemView.findViewById(R.id.content_image_view);
        }

        LatoTextView getMainTitleText() {
            return this.mainTitleTextView;
        }

        LinearLayout getRootView() {
            return this.rootView;
        }

        ImageView getContentImage() {
            return this.contentImageView;
        }

        LatoTextView getDescriptionText() {
            return this.descriptionTextView;
        }

        ImageView getTitleIconImage() {
            return this.titleIconImageView;
        }

        LatoTextView getTitleText() {
            return this.titleTextView;
        }
    }
}
