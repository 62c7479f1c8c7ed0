/*
 * Binds a list of DeviceDTO entries to RecyclerView rows. Each row shows the name and model, the
 * description and a device image. The image is requested only after the row's image view reports
 * its width: ResizedImageDownloadUrl builds a sized URL from the base URL plus the image name, and
 * ImageLoader loads it with an ImageLoadCallback that hides the row's progress bar on success.
 * logSelectButtonClick builds a Firebase analytics event for the select button.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.SelectMeterToOrderController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.util.PreferenceUtils;

public class MeterListAdapter extends RecyclerView.Adapter<MeterListAdapter.MyViewHolder> {

    private final Context context;
    private final IWDObjectList items;
    private final SelectMeterToOrderController controller;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each item must be a DeviceDTO, or the cast throws ClassCastException.
        DeviceDTO dto = (DeviceDTO) items.GetItem(position);

        // Name "Meter" and Model "A1" give "Meter A1"; a null field prints as "null".
        holder.nameTextView.setText(String.format("%s %s", dto.Name, dto.Model));
        holder.descriptionTextView.setText(dto.Description);

        // Only a non-empty image name leads to a download.
        if (!MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().IsNullOrEmpty(dto.Image)) {
            final IMutableString imageFileDownloadUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            // The full URL is the Belnovel image base URL followed by the DTO's image name.
            imageFileDownloadUrl.AppendString(NetRequestTypes.BELNOVEL_IMAGE_FILE_DOWNLOAD_URL).AppendString(dto.Image);
            // The resized URL needs the width in pixels, so loading waits for layout to report it.
            ViewUtils.getViewWidth(holder.imageView, (width) -> {
                loadImage(imageFileDownloadUrl, holder, width);
            });
        } else {
            // Holders are recycled, so clearing stops a row without an image from showing a
            // previous row's picture.
            holder.imageView.setImageDrawable(null);
        }

        holder.selectButton.setOnClickListener(btn -> {
        });

    }

    @NonNull
    @Override
    public MeterListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_meter_list_row_item, parent, false);
        return new MyViewHolder(view);
    }

    public MeterListAdapter(Context context, IWDObjectList items, SelectMeterToOrderController controller) {
        this.context = context;
        this.items = items;
        this.controller = controller;
    }

    /**
     * The holder goes to the callback so a successful load hides that row's own progress bar.
     */
    private void loadImage(IMutableString imageFileDownloadUrl, MyViewHolder holder, int imageWidth) {
        String imageDownloadUrl = ResizedImageDownloadUrl.GetUrl(imageWidth, imageFileDownloadUrl.ReturnString());
        ImageLoader.load(context, holder.imageView, imageDownloadUrl, new ImageLoadCallback(this, holder));
    }

    private void logSelectButtonClick() {
        // The label joins view name and action with a colon:
        // "SelectMeterToOrder_View:Select_button_click_in_select_meter_to_order_view".
        String eventLabel = new StringBuilder()
                .append("SelectMeterToOrder_View").append(":")
                .append("Select_button_click_in_select_meter_to_order_view")
                .toString();

        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", eventLabel);

        DsmAnalyticsUtils analyticsUtils = DsmAnalyticsUtils.getInstance(context);

        // User properties are set when either external id exists, so one of the two passed values
        // may be null.
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            analyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        analyticsUtils.logEvent("select_button_click_in_select_meter_to_order_view", bundle);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size, so the adapter must be notified when the list
        // changes.
        return items.Count();
    }

    /**
     * Looks up each row view once per inflated row; progressBar is the view ImageLoadCallback
     * hides.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView, descriptionTextView;
        Button selectButton;
        ImageView imageView;
        ProgressBar progressBar;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameTextView = itemView.findViewById(R.id.meter_name);
            this.descriptionTextView = itemView.findViewById(R.id.meter_description);
            this.selectButton = itemView.findViewById(R.id.select_meter_button);
            this.imageView = itemView.findViewById(R.id.meter_image);
            this.progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
