/*
 * Shows MoreMenuListModel entries from an IWDObjectList as rows with an icon, a title, a badge and
 * a divider, and passes row taps to one listener. updateDataSetChanged sets the items and the
 * resource provider together. Binding needs that provider to turn icon names into drawables, and
 * getItemCount is 0 before the first update, so no row is bound earlier. updateRewardsPoint
 * changes the badge of the first entry with screen id 108 and redraws only that row.
 */
package com.selritra.platform.android.ui.more;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.MoreMenuListModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.util.UIUtils;

import java.text.NumberFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class MoreListAdapter extends RecyclerView.Adapter<MoreListAdapter.MyViewHolder> {

    private final Context context;
    private IWDObjectList items;
    private ItemClickListener2 clickListener;
    /**
     * Set in updateDataSetChanged, so it is null until the first update.
     */
    private IResourceProvider resourceProvider;

    public MoreListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Looks the icon up by name as a drawable in this app's package.
     */
    private int getDrawableResourceId(String resourceName) {
        return resourceProvider.GetResourceIdentifier(resourceName, "drawable", context.getPackageName());
    }

    private void notifyItemClicked(MoreMenuListModel item, View view) {
        // Taps are dropped while no listener is set.
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        MoreMenuListModel item = getItem(position);
        holder.name.setText(item.title);
        holder.image.setImageResource(getDrawableResourceId(item.imageName));

        // Every icon gets the theme color; SRC_ATOP paints it only where the icon has pixels, so
        // the icon's shape is kept.
        int themeColorInInt = UIUtils.getThemeColorInInt(context, "primaryBackgroundColor", R.attr.secondaryThemeColor);
        holder.image.setColorFilter(themeColorInInt, PorterDuff.Mode.SRC_ATOP);

        // The divider is set on every bind, not only hidden on the last row, because a recycled
        // holder may still be hidden from an earlier last-row bind.
        if (position == items.Count() - 1) {
            holder.getBottomLine().setVisibility(View.GONE);
        } else {
            holder.getBottomLine().setVisibility(View.VISIBLE);
        }

        holder.getItemView().setOnClickListener(view -> notifyItemClicked(item, view));

        // A badge of 0 hides the view. Other counts use US grouping, so 1234 shows as "1,234".
        if (item.getBadges() == 0) {
            holder.getBadgeView().setVisibility(View.GONE);

        } else {
            holder.getBadgeView().setVisibility(View.VISIBLE);
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            holder.getBadgeView().setText(numberFormat.format(item.getBadges()));
        }
    }

    public MoreMenuListModel getItem(int i) {
        // Returns null when no list is set or the index is past the end.
        return (this.items != null && i < this.items.Count()) ? (MoreMenuListModel) items.GetItem(i) : null;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.Count() : 0;
    }

    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_menu_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public void setOnClickListener(ItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    public void updateDataSetChanged(IWDObjectList newItems) {
        items = newItems;
        // The provider is fetched on each update, before notifying, so the rebinding that follows
        // can resolve icons.
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        notifyDataSetChanged();
    }

    public void updateRewardsPoint(long badges) {
        // Needs items to be set. The badge is written into the model, so later rebinds of that row
        // keep it. The loop stops at the first match, and notifyItemChanged redraws that row only.
        for (int i = 0; i < items.Count(); i++) {
            // screen id 108 is the rewards entry
            if (((MoreMenuListModel) items.GetItem(i)).getScreenId() == 108) {
                ((MoreMenuListModel) items.GetItem(i)).setBadges(badges);
                this.notifyItemChanged(i);
                break;
            }
        }
    }

    interface ItemClickListener2 {
        void onItemClick(MoreMenuListModel item);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public final CustomImageView image;
        public TextView name;
        private final MaterialTextView badgeView;
        private final View bottomLine;
        private final View itemView;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivImage);
            name = view.findViewById(R.id.ltvName);
            badgeView = view.findViewById(R.id.tvBadge);
            bottomLine = view.findViewById(R.id.bottomHorizontalLine);
            itemView = view;
        }

        View getBottomLine() {
            return bottomLine;
        }

        MaterialTextView getBadgeView() {
            return badgeView;
        }

        View getItemView() {
            return itemView;
        }
    }
}
