/*
 * Shows the connections that data can be imported from as a RecyclerView list. Each row is
 * inflated from a shared list-item layout and shows a title and an icon looked up by name, tinted
 * with a theme color. Taps are forwarded to the settings controller with the row's index. The list
 * is pushed in through updateDataSet, which rebinds every row.
 */
package com.selritra.platform.android.ui.connectiondevices;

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
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.SettingsListController;
import com.selritra.mobile.diabetes.viewmodel.MenuListModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

/**
 * <p>
 * Adapter for the list of connections to import data from
 * </p>
 */
public class ConnectionListAdapter extends RecyclerView.Adapter<ConnectionListAdapter.ConnectToImportDataViewHolder> {

    private final Context context;
    private final SettingsListController settingsController;
    /**
     * Stays null until updateDataSet is called, and getItemCount and onBindViewHolder read it
     * directly, so a list must be supplied before the RecyclerView lays out.
     */
    private IWDObjectList dataSet;


    public ConnectionListAdapter(Context context, SettingsListController settingsController) {
        this.context = context;
        this.settingsController = settingsController;
    }

    /**
     * Maps an adapter position to the index passed to the controller; it returns the position
     * unchanged, so row 3 reports index 3.
     */
    private int resolvePosition(int position) {
        return position;
    }

    private void onItemClicked(final int position, View v) {
        settingsController.OnConnectToImportDataListItemSelected(resolvePosition(position));
    }

    @NonNull
    @Override
    public ConnectToImportDataViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.global_default_list_item, parent, false);

        return new ConnectToImportDataViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final ConnectToImportDataViewHolder holder, final int position) {
        // Each item is cast to MenuListModel, so an item of any other type throws
        // ClassCastException here.
        MenuListModel model = (MenuListModel) dataSet.GetItem(position);

        //get the title
        holder.titleText.setText(model.title);

        //get the icon
        String imageName = model.imageName;

        // Finds the drawable at run time by its name in this app's package through the platform
        // resource provider, instead of using a compile-time R id.
        int imageResource = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                .GetResourceIdentifier(imageName, "drawable", context.getPackageName());
        holder.icon.setImageResource(imageResource);

        //get the color to be used for the icon from the theme
        int color = UIUtils.getThemeColorInInt(context, "primaryBackgroundColor", R.attr.secondaryThemeColor);
        // SRC_ATOP paints the theme color over the icon's opaque pixels and keeps its transparent
        // areas.
        holder.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);


        // The lambda captures the position at bind time, so a tap reports the index the row had
        // when it was last bound.
        holder.rootView.setOnClickListener(v -> {
            onItemClicked(position, v);
        });
    }


    @Override
    public int getItemCount() {
        return dataSet.Count();
    }

    public void updateDataSet(IWDObjectList dataSet) {
        // notifyDataSetChanged makes the RecyclerView rebind every visible row against the new
        // list.
        this.dataSet = dataSet;
        this.notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public static class ConnectToImportDataViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView icon;
        TextView titleText;

        public ConnectToImportDataViewHolder(View v) {
            super(v);

            rootView = v;

            //get the icon imageView
            icon = v.findViewById(R.id.global_list_item_imageView);

            //get the title
            titleText = v.findViewById(R.id.global_list_item_title);

        }
    }
}
