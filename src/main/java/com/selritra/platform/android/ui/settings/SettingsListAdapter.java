/*
 * Presents a flat RecyclerView list with two sections: a header, the import-data items, a second
 * header, and then the setting items. Every position is mapped to a list index by fixed offsets
 * from the import-data count. Clicks pass that index to SettingsListController. For example, with
 * 3 import items and 2 settings there are 7 rows: position 0 is a header, positions 1-3 are import
 * indices 0-2, position 4 is a header, and positions 5-6 are setting indices 0-1.
 */
package com.selritra.platform.android.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.SettingsListController;
import com.selritra.mobile.diabetes.viewmodel.MenuListModel;
import com.selritra.platform.android.R;

public class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final SettingsListController controller;

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_IMPORT_DATA = 2;
    private static final int VIEW_TYPE_SETTING = 3;

    /**
     * These are set only by updateDataSet. The count, view-type and index methods all read them,
     * so they must be supplied before the list is laid out.
     */
    private IWDObjectList importDataItems;
    private IWDObjectList settingItems;

    public SettingsListAdapter(Context context, SettingsListController controller) {

        this.context = context;
        this.controller = controller;
    }

    /**
     * The first header occupies position 0, so position 1 maps to import index 0.
     */
    private int importDataIndex(int position) {

        return position - 1;
    }

    /**
     * This subtracts both headers and all import rows. With 3 import items, position 5 gives 5 -
     * (3 + 2) = 0.
     */
    private int settingIndex(int position) {

        return position - (importDataItems.Count() + 2);
    }

    private void onImportDataItemClick(int position, View view) {

        controller.OnConnectToImportDataListItemSelected(importDataIndex(position));
    }

    private void onSettingItemClick(int position, View view) {

        controller.OnSettingItemSelected(settingIndex(position));
    }

    @Override
    public int getItemCount() {

        // The two headers are always counted. With both lists empty there are 2 rows, and
        // positions 0 and 1 are both headers.
        return 2 + importDataItems.Count() + settingItems.Count();
    }

    @Override
    public int getItemViewType(int position) {

        // The header test must come first, because position 0 would otherwise also satisfy the
        // import-data range check below.
        if (position == 0 || position == importDataItems.Count() + 1) {
            return VIEW_TYPE_HEADER;
        }

        // Import rows occupy positions 1 through the import count inclusive. Anything beyond the
        // second header is a setting.
        if (position <= importDataItems.Count()) {
            return VIEW_TYPE_IMPORT_DATA;
        }

        return VIEW_TYPE_SETTING;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            // Only position 0 is the import header, so any other header position gets the settings
            // title.
            if (position == 0) {
                ((HeaderViewHolder) holder).headerText.setText(context.getResources().getString(R.string.LBL_CONNECT_TO_IMPORT_DATA));
            } else {
                ((HeaderViewHolder) holder).headerText
                        .setText(context.getResources().getString(R.string.SettingsListView_SETTINGS_LIST_TITLE));
            }
        } else if (holder instanceof ConnectToImportDataViewHolder) {

            MenuListModel item = (MenuListModel) importDataItems.GetItem(importDataIndex(position));

            ConnectToImportDataViewHolder vHolder = (ConnectToImportDataViewHolder) holder;

            vHolder.title.setText(item.title);

            // The icon is resolved by drawable name at bind time through the platform resource
            // provider.
            int imageId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                    GetResourceProvider().GetResourceIdentifier(item.imageName, "drawable", context.getPackageName());

            vHolder.icon.setImageResource(imageId);

            // The listener is replaced on every bind because holders are recycled. Each listener
            // captures the position it was bound with.
            vHolder.root.setOnClickListener(view -> onImportDataItemClick(position, view));
        } else if (holder instanceof SettingsViewHolder) {

            MenuListModel item = (MenuListModel) settingItems.GetItem(settingIndex(position));

            SettingsViewHolder vHolder = (SettingsViewHolder) holder;

            vHolder.title.setText(item.title);

            int imageId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                    GetResourceProvider().GetResourceIdentifier(item.imageName, "drawable", context.getPackageName());

            vHolder.icon.setImageResource(imageId);

            vHolder.root.setOnClickListener(view -> onSettingItemClick(position, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Import and setting rows share one layout but use separate holder classes, so
        // onBindViewHolder can tell the sections apart with instanceof.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.belnovel_peripheral_list_item_header_view, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == VIEW_TYPE_IMPORT_DATA) {
            View view = LayoutInflater.from(context).inflate(R.layout.global_default_list_item, parent, false);
            return new ConnectToImportDataViewHolder(view);
        } else if (viewType == VIEW_TYPE_SETTING) {
            View view = LayoutInflater.from(context).inflate(R.layout.global_default_list_item, parent, false);
            return new SettingsViewHolder(view);
        }
        return null;
    }

    /**
     * Holds only the header's text view. Its text is chosen by position when the row is bound.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        public HeaderViewHolder(View view) {
            super(view);

            headerText = view.findViewById(R.id.belnovel_peripheral_list_item_header_text_view);
        }
    }

    /**
     * Keeps the root view so a click on any part of the row triggers the import-data selection.
     */
    public static class ConnectToImportDataViewHolder extends RecyclerView.ViewHolder {

        View root;

        ImageView icon;
        TextView title;

        public ConnectToImportDataViewHolder(View view) {
            super(view);

            // Store reference to the whole item
            root = view;

            icon = view.findViewById(R.id.global_list_item_imageView);
            title = view.findViewById(R.id.global_list_item_title);
        }
    }

    /**
     * Has the same fields as the import-data holder. The distinct type routes binding and clicks
     * to the settings list.
     */
    public static class SettingsViewHolder extends RecyclerView.ViewHolder {

        View root;

        ImageView icon;
        TextView title;

        public SettingsViewHolder(View view) {
            super(view);

            // Store reference to the whole item
            root = view;

            icon = view.findViewById(R.id.global_list_item_imageView);
            title = view.findViewById(R.id.global_list_item_title);
        }
    }

    /**
     * Both lists are replaced together and every row is rebound, because changing the import count
     * shifts the position of every setting row and of the second header.
     */
    public void updateDataSet(IWDObjectList importData, IWDObjectList settings) {

        importDataItems = importData;
        settingItems = settings;

        notifyDataSetChanged();
    }
}
