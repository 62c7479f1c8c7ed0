/*
 * Lists navigation items from an int-keyed dictionary, ordered by ascending key.
 * updateDataSetChanged stores the dictionary, sorts its keys and fetches the resource provider.
 * getItem then maps a row position to a sorted key and from that key to its item. Binding sets the
 * label and the current left icon, and hides the separator on the last row. Clicks go to an
 * optional listener.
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

import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationItem;
import com.selritra.platform.android.R;

public class BHMoreListAdapter extends RecyclerView.Adapter<BHMoreListAdapter.MyViewHolder> {

    private final Context context;
    private IIntWDObjectDictionary itemDictionary;
    private IResourceProvider resourceProvider;
    /**
     * Position i maps to the i-th sorted key; for example, keys {30, 10, 20} sort to 10, 20, 30,
     * so position 1 shows the item under key 20.
     */
    private IIntList keys;
    /**
     * While this is null, row clicks are ignored.
     */
    private OnClickListener clickListener;

    public BHMoreListAdapter(final Context context) {
        this.context = context;
    }

    private int getIconResourceId(final String iconName) {
        return this.resourceProvider.GetResourceIdentifier(iconName, "drawable", this.context.getPackageName());
    }

    private void onItemClicked(final GlobalNavigationItem item, final View view) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(item);
        }
    }

    public GlobalNavigationItem getItem(final int index) {
        // Returns null before any data has arrived, or when the index is at or past the key count.
        return (this.keys == null || index >= this.keys.Count()) ? null : (GlobalNavigationItem) this.itemDictionary.GetItem(this.keys.GetItem(index));
    }

    @Override
    public int getItemCount() {
        // Reports 0 until the first update, so nothing is bound before there is data.
        return this.keys != null ? this.keys.Count() : 0;
    }

    public void setOnClickListener(final OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Needs a non-null dictionary. The keys are sorted in place, and the resource provider is
     * fetched here, so icons resolve only after this first call.
     */
    public void updateDataSetChanged(final IIntWDObjectDictionary itemDictionary) {
        this.itemDictionary = itemDictionary;
        this.keys = itemDictionary.GetKeys();
        this.keys.SortInAscendingOrder();
        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onItemClick(final GlobalNavigationItem item);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_menu_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GlobalNavigationItem item = getItem(position);
        holder.name.setText(item.mLabel);
        holder.image.setImageResource(getIconResourceId(item.GetCurrentStateLeftIcon()));
        // Only the last row hides its bottom separator; with 4 items, position 3 gets GONE and
        // positions 0 to 2 get VISIBLE. Both states are set explicitly because recycled holders
        // keep the previous visibility.
        int bottomLineVisibilityStatus = position != (itemDictionary.Count() - 1) ? View.VISIBLE :
                View.GONE;
        MyViewHolder.getBottomLine(holder).setVisibility(bottomLineVisibilityStatus);
        // The listener captures the item resolved at bind time and does not look it up again on
        // click.
        MyViewHolder.getItemView(holder).setOnClickListener((view) -> onItemClicked(item, view));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public TextView name;
        private final View bottomLine;
        private final View itemView;

        public MyViewHolder(final View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.ivImage);
            this.name = itemView.findViewById(R.id.ltvName);
            this.bottomLine = itemView.findViewById(R.id.bottomHorizontalLine);
            this.itemView = itemView;
        }

        /**
         * Static accessors expose the holder's private views to the enclosing adapter.
         */
        static View getBottomLine(final MyViewHolder holder) {
            return holder.bottomLine;
        }

        static View getItemView(final MyViewHolder holder) {
            return holder.itemView;
        }
    }
}
