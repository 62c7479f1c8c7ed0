/*
 * Binds a list of menu models to RecyclerView rows, each showing a title and a drawable icon that
 * is looked up by name. A click on a row passes its position to the menu controller. The list is
 * supplied through updateDataSet, which replaces it and redraws every row. onBindViewHolder
 * handles two kinds of holder: header rows get one of two label strings, and setting rows read
 * their model from the list at the same position.
 */
package com.selritra.platform.android.ui.behavioralhealth.settings;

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
import com.selritra.mobile.diabetes.controllers.BHMoreMenuController;
import com.selritra.mobile.diabetes.viewmodel.MenuListModel;
import com.selritra.platform.android.R;

public class BHMoreItemsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    private final BHMoreMenuController menuController;

    /**
     * Set only by updateDataSet, and getItemCount calls Count on it directly, so it must be
     * supplied before the RecyclerView first asks for a count.
     */
    private IWDObjectList items;

    public BHMoreItemsListAdapter(final Context ctx, final BHMoreMenuController menuController) {
        this.context = ctx;
        this.menuController = menuController;
    }

    /**
     * The controller receives the position the row had when it was bound, which is that row's
     * index into items.
     */
    private void onSettingItemClicked(final int pos, final View view) {
        menuController.OnSettingItemSelected(pos);
    }

    @Override
    public int getItemCount() {
        return items.Count();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // A header at position 0 gets the import label, and a header at any other position gets
        // the settings list title.
        if (holder instanceof final HeaderViewHolder headerViewHolder) {
            if (position == 0) {
                headerViewHolder.headerText.setText(this.context.getResources().getString(R.string.LBL_CONNECT_TO_IMPORT_DATA));
            } else {
                headerViewHolder.headerText.setText(this.context.getResources().getString(R.string.SettingsListView_SETTINGS_LIST_TITLE));
            }
        } else if (holder instanceof final SettingsViewHolder settingsViewHolder) {
            // The cast requires every element of items to be a MenuListModel.
            final MenuListModel item = (MenuListModel) items.GetItem(position);

            settingsViewHolder.titleView.setText(item.title);
            // Turns the model's image name into a drawable id from this app's package, using the
            // platform resource provider.
            final int imgId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(item.imageName, "drawable", context.getPackageName());
            settingsViewHolder.imageView.setImageResource(imgId);

            // The lambda captures the position at bind time; notifyDataSetChanged in updateDataSet
            // rebinds every row, so the captured positions stay in step with a new list.
            settingsViewHolder.itemView.setOnClickListener(view -> BHMoreItemsListAdapter.this.onSettingItemClicked(position, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The parent is passed so the layout params resolve, with attachToRoot false because the
        // RecyclerView adds the view itself.
        final View v = LayoutInflater.from(this.context).inflate(R.layout.bh_global_default_list_item, parent, false);
        return new SettingsViewHolder(v);
    }

    /**
     * The whole list is swapped and notifyDataSetChanged rebinds every visible row, with no
     * per-item change events.
     */
    public void updateDataSet(final IWDObjectList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Header view for settings item view
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        public HeaderViewHolder(final View itemView) {
            super(itemView);
            this.headerText = itemView.findViewById(R.id.belnovel_peripheral_list_item_header_text_view);
        }
    }

    // Setting item view holder class
    public static class SettingsViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleView;
        View itemView;

        public SettingsViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.imageView = itemView.findViewById(R.id.global_list_item_imageView);
            this.titleView = itemView.findViewById(R.id.global_list_item_title);
        }
    }
}
