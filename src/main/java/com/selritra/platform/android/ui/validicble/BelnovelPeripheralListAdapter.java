package com.selritra.platform.android.ui.validicble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.selritra.mobile.diabetes.controllers.BelnovelPeripheralListController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.platform.android.R;

/**
 * Adapter for the available peripheral list.
 */
public class BelnovelPeripheralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This list has a single view type and no header.
     */
    private static final int VIEW_TYPE_PERIPHERAL = 3;
    private final Context context;
    private final BelnovelPeripheralListController controller;
    /**
     * Null until updateAvailablePeripheralList is called, and getItemCount treats null as empty.
     */
    private IWDObjectList items;
    private int listType;

    /**
     * Create an adapter.
     *
     * @param context the parent context
     * @param controller the controller notified when a peripheral is selected
     */
    public BelnovelPeripheralListAdapter(Context context,
                                        BelnovelPeripheralListController controller) {
        super();
        this.context = context;
        this.controller = controller;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(context)
                .inflate(R.layout.settings_blood_glucose_paired_child_item, parent, false);
        return new AvailablePeripheralViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_PERIPHERAL;
    }

    /**
     * There is no header on this list, the item data is in 0 to data.Count()-1, so this is
     * just an identity mapping.
     *
     * @param position the position of an item in this list
     *
     * @return the corresponding position in the data list
     */
    int toDataIndex(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // There is no header, so the position is used as the data index unchanged. Every entry is
        // assumed to be a DeviceDTO.
        DeviceDTO deviceDetail = (DeviceDTO) items.GetItem(toDataIndex(position));
        int countryId =
                DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                        .GetDiabetesQueryEnricher()
                        .GetPatient().CountryId;
        // For the listed country ids only the model is shown. Elsewhere listType 1 joins with a
        // space, giving "N X", and other types join with ": ", giving "N: X".
        String displayDeviceName;
        // In these countries only the model is shown
        if (countryId == 35 ||
                countryId == 38 ||
                countryId == 84) {
            displayDeviceName = deviceDetail.Model;
        } else {
            if (listType == 1) {
                displayDeviceName = deviceDetail.Name + " " + deviceDetail.Model;
            } else {
                displayDeviceName = deviceDetail.Name + ": " + deviceDetail.Model;
            }
        }

        AvailablePeripheralViewHolder h = (AvailablePeripheralViewHolder) holder;

        h.nameText.setText(displayDeviceName);
        h.serialText.setVisibility(View.GONE);
        h.lastSyncText.setVisibility(View.GONE);
        // The position is captured at bind time. notifyDataSetChanged rebinds rows, so the
        // listener is refreshed after each list update.
        h.itemView.setOnClickListener(view -> onPeripheralClick(deviceDetail, position, view));

        loadMeterImage(h.meterImage, deviceDetail.Image, h.progressBar);
    }

    @Override
    public int getItemCount() {
        // No header row, so the count equals the data size.
        return items == null ? 0 : items.Count();
    }

    private void onPeripheralClick(DeviceDTO deviceDetail, int position, View view) {
        controller.OnPeripheralSelected(deviceDetail, toDataIndex(position));
    }

    /**
     * Update the adapter with a new data list and call notifyDataSetChanged to have RecyclerView
     * redraw the list.
     *
     * @param data the new data list
     */
    public void updateAvailablePeripheralList(IWDObjectList data, int listType) {
        // Both fields are set before notifyDataSetChanged so the rebinding pass sees the new list
        // and type together.
        this.items = data;
        this.listType = listType;
        notifyDataSetChanged();
    }

    private void loadMeterImage(ImageView imageView, String imageUrl, ProgressBar progressBar) {
        if (!MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService()
                .IsNullOrEmpty(imageUrl)) {
            IMutableString url = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                    .CreateMutableString();
            url.AppendString(NetRequestTypes.BELNOVEL_IMAGE_FILE_DOWNLOAD_URL).AppendString(imageUrl);
            // The width is needed for the resized URL. A null or empty image path skips the load
            // and clears the image and progress bar.
            ViewUtils.getViewWidth(imageView, consumerWidth ->
                    loadImage(url, imageView, progressBar, consumerWidth));
        } else {
            imageView.setImageDrawable(null);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void loadImage(IMutableString url, ImageView imageView, ProgressBar progressBar,
                           int consumerWidth) {
        String imageURL = ResizedImageDownloadUrl.GetUrl(consumerWidth, url.ReturnString());
        ImageLoader.load(context, imageView, imageURL,
                new ListProgressCallback(this, progressBar));
    }

    /**
     * Reuses the paired-item layout but binds only the name, serial, last-sync, image and progress
     * views.
     */
    public static class AvailablePeripheralViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView meterImage;
        TextView nameText;
        TextView serialText;
        TextView lastSyncText;
        ProgressBar progressBar;

        public AvailablePeripheralViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.meterImage =
                    itemView.findViewById(R.id.settings_blood_glucose_paired_child_item_meter_image_view);
            this.nameText =
                    itemView.findViewById(R.id.settings_blood_glucose_paired_child_item_meter_name);
            this.serialText =
                    itemView.findViewById(R.id.settings_blood_glucose_paired_child_item_paired_device_serial_number_textview);
            this.lastSyncText =
                    itemView.findViewById(R.id.settings_blood_glucose_paired_child_item_paired_device_last_sync_date_time_textview);
            this.progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
