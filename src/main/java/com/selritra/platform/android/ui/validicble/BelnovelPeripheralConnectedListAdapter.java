/*
 * Fills a RecyclerView with a device's connected peripherals: one header row at position 0,
 * followed by one row per item in the list last passed to updateConnectedPeripheralList. The list
 * type chosen by that call decides both the header text and how each item's lookup object is cast
 * and shown. Type 1 is blood glucose, type 2 is blood pressure and type 3 is weight. Every row's
 * delete button hands the device's SerialNumber to the controller. Row images are fetched after
 * the image view's width is known, and ConnectedListProgressCallback hides the row's progress bar
 * when the load succeeds. updateConnectedPeripheralList must run before RecyclerView asks for the
 * item count, because items starts out null.
 */
package com.selritra.platform.android.ui.validicble;

import android.content.Context;
import android.text.TextUtils;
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
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BelnovelPeripheralConnectedListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.ConnectedDeviceDetailModel;
import com.selritra.platform.android.R;

/**
 * Adapter for the connected peripheral list.
 */
public class BelnovelPeripheralConnectedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and read back by onCreateViewHolder to choose a
     * layout and holder.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_PERIPHERAL = 2;
    private final Context context;
    /**
     * Receives the serial number of any peripheral whose delete button is tapped.
     */
    private final BelnovelPeripheralConnectedListController controller;
    /**
     * Holds ConnectedDeviceDetailModel entries; it stays null until updateConnectedPeripheralList
     * runs.
     */
    private IWDObjectList items;
    /**
     * Selects the lookup type and header text: 1 is blood glucose, 2 is blood pressure and 3 is
     * weight, and any other value falls to the last header label.
     */
    private int listType;

    /**
     * Create an adapter.
     *
     * @param context the parent context
     * @param controller the controller notified when a peripheral is deleted
     */
    public BelnovelPeripheralConnectedListAdapter(Context context,
                                                 BelnovelPeripheralConnectedListController controller) {
        super();
        this.context = context;
        this.controller = controller;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header rows inflate their own layout, and every other view type shares the paired-item
        // layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater
                    .from(context)
                    .inflate(R.layout.belnovel_peripheral_list_item_header_view, parent, false);
            return new HeaderViewHolder(v);
        }

        View v = LayoutInflater
                .from(context)
                .inflate(R.layout.settings_blood_glucose_paired_child_item, parent, false);
        return new ConnectedPeripheralViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is always the header, so peripherals start at position 1.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        // Positions 1 through Count() are peripheral rows; for example, Count() of 3 gives
        // peripherals at positions 1, 2 and 3.
        if (position <= items.Count()) {
            return VIEW_TYPE_PERIPHERAL;
        } else {
            if (items.Count() > 0 && position == (items.Count() + 1)) {
                return VIEW_TYPE_HEADER;
            }

            return VIEW_TYPE_PERIPHERAL;
        }
    }

    /**
     * The header occupies the position 0 in this list. To convert a list position to the
     * index into the data list, we need to skip over the header, so for a given position
     * the matching data item is at position-1.
     *
     * @param position the position of an item in this list
     *
     * @return the corresponding position in the data list
     */
    int toDataIndex(int position) {
        // Position 1 maps to data index 0, and the last position, Count(), maps to Count()-1.
        return position - 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // The header text shows only at position 0 when the list has at least one item, so an
            // empty list shows a single header row with its text gone.
            if (position == 0 && (items.Count() > 0)) {
                ((HeaderViewHolder) holder).headerText.setVisibility(View.VISIBLE);
                if (listType == 1) {
                    ((HeaderViewHolder) holder).headerText.setText(
                            context.getResources().getString(R.string.LBL_CONNECTED_METERS));
                } else if (listType == 2) {
                    ((HeaderViewHolder) holder).headerText.setText(
                            context.getResources().getString(R.string.LBL_CONNECTED_MONITORS));
                } else {
                    ((HeaderViewHolder) holder).headerText.setText(
                            context.getResources().getString(R.string.LBL_CONNECTED_SCALES));
                }
            } else {
                ((HeaderViewHolder) holder).headerText.setVisibility(View.GONE);

            }
        } else if (holder instanceof ConnectedPeripheralViewHolder) {
            // A string service is created on every bind for the name comparisons below.
            IStringService stringService =
                    MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
            ConnectedPeripheralViewHolder h = (ConnectedPeripheralViewHolder) holder;
            // Holders are recycled, so these shared views are reset before each branch sets its
            // own values; otherwise a previous row's state could carry over.
            h.separatorView.setVisibility(View.VISIBLE);
            h.pairedNameText.setVisibility(View.GONE);
            h.nameText.setVisibility(View.VISIBLE);
            // Clears any image left from a recycled row before a bundled drawable or a downloaded
            // image is set.
            h.meterImage.setImageDrawable(null);
            // The lookup object inside the model is cast by listType, so every item in the list
            // must match the type given in the last update.
            ConnectedDeviceDetailModel deviceModel = (ConnectedDeviceDetailModel) items.GetItem(toDataIndex(position));
            if (listType == 1) {
                BGMeterLookUpDTO deviceObject = (BGMeterLookUpDTO) deviceModel.deviceObject;

                // Names containing this substring get a bundled image, a localized label and a
                // visible serial number; all other blood glucose meters take the country-based
                // naming below.
                if (stringService.IsContains(deviceObject.Name, "OneTouch")) {
                    if (stringService.IsEqual(deviceObject.ModelId,
                            "Verio Flex")) {

                        // A unit id of 1 picks the mg-per-dL drawable, and any other unit picks
                        // the mmol-per-L drawable.
                        if (AppSupportResource.GetBgUnitId() == 1) {
                            h.meterImage.setImageResource(R.drawable.verio_flex_meter_image_to_turn_on_meter_mg_per_dl);
                        } else {
                            h.meterImage.setImageResource(R.drawable.verio_flex_meter_image_to_turn_on_meter_mmol_per_l);
                        }

                        h.nameText.setText(
                                context.getResources().getString(R.string.JNJ_VERIO_FLEX_METER));

                    } else if (stringService.IsEqual(deviceObject.ModelId,
                            "Verio Reflect")) {

                        h.meterImage.setImageResource(R.drawable.verio_reflect_meter);
                        h.nameText.setText(
                                context.getResources().getString(R.string.JNJ_VERIO_REFLECT_METER));

                    } else if (stringService.IsEqual(deviceObject.ModelId,
                            "Select Plus Flex")) {

                        h.meterImage.setImageResource(R.drawable.meter_selectplus_flex_bton_mg_history);
                        h.nameText.setText(
                                context.getResources().getString(
                                        R.string.JNJ_SELECT_PLUS_FLEX_METER));

                    } else if (stringService.IsEqual(deviceObject.ModelId,
                            "Ultra Plus Flex")) {

                        h.meterImage.setImageResource(R.drawable.meter_ultra_plus_flex_bton_mg);
                        h.nameText.setText(
                                context.getResources().getString(R.string.JNJ_ULTRA_PLUS_FLEX_METER));

                    } else if (stringService.IsEqual(deviceObject.ModelId,
                            "Ultra Plus Reflect")) {

                        h.meterImage.setImageResource(R.drawable.meter_ultraplus_reflect_screen_choose);
                        h.nameText.setText(
                                context.getResources().getString(
                                        R.string.JNJ_ULTRA_PLUS_REFLECT_METER));
                    } else {
                        // An unrecognized ModelId under the matched name has no bundled image or
                        // label, so the row shows Name and ModelId joined by a space.
                        h.nameText.setText(deviceObject.Name + " " + deviceObject.ModelId);
                    }

                    h.serialText.setVisibility(View.VISIBLE);
                    h.serialText.setText(deviceObject.SerialNumber);
                } else {
                    // For a blood glucose meter outside the matched name, the patient's country
                    // decides the label; the serial number stays hidden.
                    int countryId =
                            DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                                    .GetDiabetesQueryEnricher()
                                    .GetPatient().CountryId;
                    String displayDeviceName;
                    // In these countries only the model is shown
                    if (countryId == 35 ||
                            countryId == 38 ||
                            countryId == 84) {
                        // For the three listed country ids, only ModelId is shown, for example "X"
                        // instead of "Brand X".
                        displayDeviceName = deviceObject.ModelId;
                    } else {
                        displayDeviceName = deviceObject.Name + " " + deviceObject.ModelId;

                    }
                    h.nameText.setText(displayDeviceName);

                    h.nameText.setVisibility(View.VISIBLE);
                    h.serialText.setVisibility(View.GONE);
                }
                // A LastSyncDateTime of zero hides the sync line; otherwise the row shows the
                // model's precomputed elopsedTime text.
                if (deviceObject.LastSyncDateTime != 0) {
                    h.lastSyncText.setVisibility(View.VISIBLE);
                    h.lastSyncText.setText(deviceModel.elopsedTime);
                } else {
                    h.lastSyncText.setVisibility(View.GONE);
                }

                h.deleteButton.setVisibility(View.VISIBLE);
                // The lambda captures this row's lookup object, so rebinding a recycled holder
                // replaces the listener with one for the new device.
                h.deleteButton.setOnClickListener(view -> onBgDeleteClick(deviceObject, view));

                h.arrowImage.setVisibility(View.GONE);

                // When the lookup object has an image path, the downloaded image may replace the
                // bundled drawable set above.
                loadMeterImage(h.meterImage, deviceObject.Image, h.progressBar);

            } else if (listType == 2) {
                BPMeterLookUpDTO deviceObject = (BPMeterLookUpDTO) deviceModel.deviceObject;

                // Names containing this substring are prefixed with MakeId; for example, MakeId
                // "A", Name "B" and ModelId "C" give "A: B C". Other names give "B: C".
                if (stringService.IsContains(deviceObject.Name, "Evolv")) {
                    h.nameText.setText(String.format("%s: %s %s", deviceObject.MakeId,
                            deviceObject.Name, deviceObject.ModelId));
                } else {
                    h.nameText.setText(String.format("%s: %s", deviceObject.Name,
                            deviceObject.ModelId));
                }

                h.serialText.setVisibility(View.GONE);

                if (deviceObject.LastSyncDateTime != 0) {
                    h.lastSyncText.setVisibility(View.VISIBLE);
                    h.lastSyncText.setText(deviceModel.elopsedTime);
                } else {
                    h.lastSyncText.setVisibility(View.GONE);
                }

                h.deleteButton.setVisibility(View.VISIBLE);
                h.deleteButton.setOnClickListener(view -> onBpDeleteClick(deviceObject, view));

                h.arrowImage.setVisibility(View.GONE);

                loadMeterImage(h.meterImage, deviceObject.Image, h.progressBar);

            } else if (listType == 3) {
                // Weight scales always use the "Name: ModelId" form, with no country or name
                // checks.
                WeightMeterLookUpDTO deviceObject =
                        (WeightMeterLookUpDTO) deviceModel.deviceObject;

                h.nameText.setText(
                        String.format("%s: %s", deviceObject.Name, deviceObject.ModelId));

                h.serialText.setVisibility(View.GONE);

                if (deviceObject.LastSyncDateTime != 0) {
                    h.lastSyncText.setVisibility(View.VISIBLE);
                    h.lastSyncText.setText(deviceModel.elopsedTime);
                } else {
                    h.lastSyncText.setVisibility(View.GONE);
                }

                h.deleteButton.setVisibility(View.VISIBLE);
                h.deleteButton.setOnClickListener(view -> onWeightDeleteClick(deviceObject, view));

                h.arrowImage.setVisibility(View.GONE);

                loadMeterImage(h.meterImage, deviceObject.Image, h.progressBar);
            }
            // Long labels on any peripheral row are truncated with a trailing ellipsis.
            h.nameText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public int getItemCount() {
        // Count() rows plus the header row; for example, 3 items give 4 rows, and an empty list
        // gives 1.
        return items.Count() + 1;
    }

    /**
     * Update the adapter with a new data list and call notifyDataSetChanged to have RecyclerView
     * redraw the list.
     *
     * @param data the new data list
     */
    public void updateConnectedPeripheralList(IWDObjectList data, int blePeripheralListTypte) {
        // The type and list are both stored before notifyDataSetChanged, so every rebind sees a
        // matching pair.
        this.listType = blePeripheralListTypte;
        this.items = data;
        // Rebinds all rows, including the header, whose text depends on listType and on whether
        // the list is empty.
        notifyDataSetChanged();
    }

    private String formatDateTime(long timeMillis) {
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType()
                .FormatDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(timeMillis),
                        AppSupportResource.GetLocalizedDateTimeFormat("MMM d yyyy, h:mm a"), null, 0);
    }

    /**
     * Appends the German hour suffix when the country is Germany and the device uses a 24-hour clock.
     */
    private String appendHourSuffix(String time) {
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService()
                .IsEqual(AppSupportResource.GetCountryCode(), "DE")
                && MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours()) {
            return time + " Uhr";
        }
        return time;
    }

    /**
     * All three delete handlers pass only the SerialNumber, so the controller tells devices apart
     * by serial number alone.
     */
    private void onBgDeleteClick(BGMeterLookUpDTO peripheralDetail, View view) {
        controller.OnDeleteButtonClick(peripheralDetail.SerialNumber);
    }

    private void onBpDeleteClick(BPMeterLookUpDTO peripheralDetail, View view) {
        controller.OnDeleteButtonClick(peripheralDetail.SerialNumber);
    }

    private void onWeightDeleteClick(WeightMeterLookUpDTO peripheralDetail, View view) {
        controller.OnDeleteButtonClick(peripheralDetail.SerialNumber);
    }

    /**
     * A null or empty image path skips the download and leaves the progress bar as it is.
     */
    private void loadMeterImage(ImageView imageView, String imageUrl, ProgressBar progressBar) {
        if (!MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService()
                .IsNullOrEmpty(imageUrl)) {
            IMutableString url = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                    .CreateMutableString();
            // The full URL is the fixed download base followed by the relative image path.
            url.AppendString(NetRequestTypes.BELNOVEL_IMAGE_FILE_DOWNLOAD_URL).AppendString(imageUrl);
            // The width is delivered through a callback because the resized URL needs it, and the
            // view may not yet be measured at bind time.
            ViewUtils.getViewWidth(imageView, consumerWidth ->
                    loadImage(url, imageView, progressBar, consumerWidth));
        }
    }

    private void loadImage(IMutableString url, ImageView imageView, ProgressBar progressBar,
                           int consumerWidth) {
        // The URL is rewritten for the measured width, and the callback hides the progress bar
        // once the load succeeds.
        String imageURL = ResizedImageDownloadUrl.GetUrl(consumerWidth, url.ReturnString());
        ImageLoader.load(context, imageView, imageURL,
                new ConnectedListProgressCallback(this, progressBar));
    }

    /**
     * Caches the views of one paired-item row so binds do not repeat the view lookups.
     */
    public static class ConnectedPeripheralViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView meterImage;
        TextView pairedNameText;
        TextView nameText;
        TextView serialText;
        TextView lastSyncText;
        TextView deleteButton;
        TextView stripsText;
        ImageView arrowImage;
        ProgressBar progressBar;
        View separatorView;

        public ConnectedPeripheralViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.meterImage =
                    itemView.findViewById(R.id.settings_blood_glucose_paired_child_item_meter_image_view);
            this.pairedNameText =
                    itemView.findViewById(R.id.settings_blood_glucose_paired_child_item_meter_name);
            this.serialText =
                    itemView.findViewById(R.id.settings_blood_glucose_paired_child_item_paired_device_serial_number_textview);

            // nameText is a different view from pairedNameText; bind hides pairedNameText and
            // writes the label here.
            this.nameText =
                    itemView.findViewById(R.id.settings_blood_glucose_connected_child_item_meter_name);
            this.lastSyncText =
                    itemView.findViewById(R.id.settings_blood_glucose_paired_child_item_paired_device_last_sync_date_time_textview);
            this.deleteButton =
                    itemView.findViewById(R.id.settings_blood_glucose_paired_child_item_delete_button);

            this.arrowImage = itemView.findViewById(R.id.right_arrow_image_view);

            this.progressBar = itemView.findViewById(R.id.progress_bar);
            this.separatorView = itemView.findViewById(R.id.global_view_seperator);
            this.stripsText = itemView.findViewById(R.id.order_test_strips_and_lancets_textview);

        }
    }

    /**
     * Holds the single header text view, which bind shows or hides.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.headerText =
                    itemView.findViewById(R.id.belnovel_peripheral_list_item_header_text_view);
        }
    }
}
