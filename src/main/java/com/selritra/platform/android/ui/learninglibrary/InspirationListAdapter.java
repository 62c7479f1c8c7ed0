/*
 * Shows inspiration messages as cards, each with a title and an image fetched by category name,
 * and forwards card taps to the InspirationsController. UpdateData refills a single list that the
 * adapter owns for its whole life and then refreshes every row. Binding waits for the image view's
 * width, then loadImage builds the download URL and hands it to ImageLoader. The
 * InspirationImageCallback it passes hides the card's spinner on success.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.InspirationsController;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.InspirationMessageDTO;
import com.selritra.platform.android.R;

public class InspirationListAdapter extends RecyclerView.Adapter {

    static class InspirationViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;
        TextView titleView;
        ProgressBar progressBar;

        /**
         * Views are looked up once per inflated card, so the row layout must contain all four ids.
         */
        InspirationViewHolder(View itemView) {
            super(itemView);

            this.cardView = itemView.findViewById(R.id.item_card_view);
            this.imageView = itemView.findViewById(R.id.inspiration_img_view);
            this.titleView = itemView.findViewById(R.id.card_title);
            this.progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    private final Context context;
    private final InspirationsController controller;
    /**
     * Created once and never replaced; UpdateData changes its contents in place.
     */
    private final IWDObjectList items;

    /**
     * constructor
     *
     * @param context    context
     * @param controller controller
     */
    public InspirationListAdapter(@NonNull Context context, InspirationsController controller) {
        this.context = context;
        this.controller = controller;
        items = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                CreateWDObjectList();
    }

    /**
     * The URL is built as touch-point base + platform label + '/' + ImageCategory + ".jpg"; for
     * example, category calm ends in /calm.jpg under the platform label folder.
     */
    private void loadImage(InspirationMessageDTO inspirationMessageDTO, InspirationViewHolder holder, int width) {
        IMutableString mutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                CreateMutableString();
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        mutableString.
                AppendString(NetRequestTypes.TOUCH_POINT_IMAGE_FILE_DOWNLOAD_URL).
                AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).
                AppendChar('/').
                AppendString(inspirationMessageDTO.ImageCategory).
                AppendString(".jpg");


        ImageLoader.load(context,
                holder.imageView,
                mutableString.ReturnString(),
                new InspirationImageCallback(this, holder));
    }

    private void onItemClick(InspirationMessageDTO inspirationMessageDTO, View view) {
        controller.OnInspirationMessageListItemClick(inspirationMessageDTO);
    }

    private void bindItem(InspirationViewHolder inspirationViewHolder, InspirationMessageDTO inspirationMessageDTO) {
        // A null MessageTitle leaves the view's current text unchanged.
        if (inspirationMessageDTO.MessageTitle != null) {
            inspirationViewHolder.titleView.setText(inspirationMessageDTO.MessageTitle);
        }

        // With no ImageCategory no load starts, and the spinner keeps whatever state the layout
        // gave it.
        if (inspirationMessageDTO.ImageCategory != null) {
            ViewUtils.getViewWidth(inspirationViewHolder.imageView,
                    width -> loadImage(inspirationMessageDTO,
                            inspirationViewHolder, width));
        }

        // The listener captures the DTO bound now, so a tap reports that message rather than a
        // position.
        inspirationViewHolder.cardView.setOnClickListener(view -> onItemClick(inspirationMessageDTO,
                view));
    }

    /**
     * Update data.
     *
     * @param iwdObjectList object data list.
     */
    public void UpdateData(@NonNull IWDObjectList iwdObjectList) {
        // The owned list is refilled from the argument rather than replaced, then every row is
        // rebound.
        items.ClearAndAdd(iwdObjectList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.Count();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        InspirationMessageDTO inspirationMessageDTO = (InspirationMessageDTO) items.GetItem(position);

        // Guards the cast; onCreateViewHolder creates only InspirationViewHolder, so every bind
        // takes this path.
        if (viewHolder instanceof InspirationViewHolder) {
            bindItem((InspirationViewHolder) viewHolder, inspirationMessageDTO);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same card layout, with the default view
        // type 0.
        return new InspirationViewHolder(LayoutInflater.from(context).
                inflate(R.layout.inspiration_row_item_view, parent, false));
    }
}
