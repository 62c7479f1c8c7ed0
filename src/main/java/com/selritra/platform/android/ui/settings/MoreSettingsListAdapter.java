/*
 * Adapts the settings menu list for a RecyclerView. Each row shows a MenuListModel title and an
 * icon found by drawable name and tinted with a theme colour. A tap on a row is forwarded by its
 * position to the SettingsListController. The constructor does not set the data, so updateDataSet
 * must be called before the RecyclerView asks for a count.
 */
package com.selritra.platform.android.ui.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.SettingsListController;
import com.selritra.mobile.diabetes.viewmodel.MenuListModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class MoreSettingsListAdapter extends RecyclerView.Adapter<MoreSettingsListAdapter.SettingDataViewHolder> {
    private final Context context;
    private final SettingsListController settingsController;
    /**
     * Null until updateDataSet is called, yet both getItemCount and onBindViewHolder dereference
     * it.
     */
    private IWDObjectList dataSet;

    public MoreSettingsListAdapter(Context context, SettingsListController settingsListController) {
        this.context = context;
        settingsController = settingsListController;
    }

    @NonNull
    @Override
    public SettingDataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.global_default_list_item,
                viewGroup, false);
        SettingDataViewHolder settingDataViewHolder = new SettingDataViewHolder(view);
        return settingDataViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SettingDataViewHolder settingDataViewHolder, int position) {
        // Each item is cast to MenuListModel, so an item of another type throws
        // ClassCastException.
        MenuListModel settingItemData = (MenuListModel) dataSet.GetItem(position);
        settingDataViewHolder.titleView.setText(settingItemData.title);
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        // Looks the icon up by its name among the drawable resources of the app's own package.
        int imageId = platformFactory.GetResourceProvider().GetResourceIdentifier(settingItemData.imageName, "drawable", context.getPackageName());
        settingDataViewHolder.iconView.setImageResource(imageId);
        // Reads the theme colour, then tints with SRC_ATOP so the icon keeps its shape but is
        // filled with that colour.
        int colorCode = UIUtils.getThemeColorInInt(context, "primaryBackgroundColor", R.attr.secondaryThemeColor);
        settingDataViewHolder.iconView.setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP);
        // The click reports the position captured at bind time, and onItemClicked passes it
        // unchanged to the controller.
        settingDataViewHolder.rootView.setOnClickListener(v -> {
            onItemClicked(position, v);
        });
    }

    private int getSettingPosition(int position) {
        return position;
    }

    private void onItemClicked(int position, View view) {
        settingsController.OnSettingItemSelected(getSettingPosition(position));
    }

    @Override
    public int getItemCount() {
        return dataSet.Count();
    }

    /**
     * Replaces the whole list and asks for every row to be redrawn.
     */
    public void updateDataSet(IWDObjectList moreSettingList) {
        dataSet = moreSettingList;
        notifyDataSetChanged();
    }

    public static class SettingDataViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        ImageView iconView;

        public SettingDataViewHolder(View view) {
            super(view);
            rootView = view;
            iconView = view.findViewById(R.id.global_list_item_imageView);
            titleView = view.findViewById(R.id.global_list_item_title);
        }
    }
}
