package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.MenuItemModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.ItemClickListener;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

/**
 * Adapter for fab menu in home support elog entry
 */

public class FabMenuGridAdapter extends RecyclerView.Adapter {
  private final Context context;
  private IWDObjectList items;
  private ItemClickListener clickListener;

  /**
   * No items are set here. UpdateDataSet must be called before the adapter is attached, because
   * getItemCount reads the list directly.
   */
  public FabMenuGridAdapter(Context context) {
    this.context = context;
  }

  /**
   * The size  of the recyclerview depends on the size of data and item size
   */
  @Override
  public int getItemCount() {
    return items.Count();
  }

  /**
   * This function sets the view holder for the item, it gets the image and title using ViewModel and set values to its corressponding views.
   *
   * @param holder   holder of this view.
   * @param position position of item in list.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    FabMenuViewHolder fabMenuViewHolder = (FabMenuViewHolder) holder;
    // Every item must be a MenuItemModel or the cast throws.
    MenuItemModel menuItemModel = (MenuItemModel) items.GetItem(position);
    IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    // The icon is looked up by name as a drawable in this app's package.
    int resourceId = resourceProvider.GetResourceIdentifier(menuItemModel.imageResourceId, "drawable", context.getPackageName());
    FabMenuViewHolder.getTitleView(fabMenuViewHolder).setText(menuItemModel.title);
    FabMenuViewHolder.getIconView(fabMenuViewHolder).setImageResource(resourceId);
    // The theme colour is read on every bind.
    int primaryColor = UIUtils.getThemeColorInInt(context, "primaryBackgroundColor", R.attr.secondaryThemeColor);
    // SRC_ATOP keeps the icon's shape (its alpha) and paints it with the theme colour.
    FabMenuViewHolder.getIconView(fabMenuViewHolder).setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
    // The spoken text is the "global_label_enter" string, a space, then the title. For example,
    // label L with title Meal gives "L Meal".
    AccessibilityHandler.setAccessibilityTextForView(FabMenuViewHolder.getLayoutView(fabMenuViewHolder), resourceProvider.GetString("global_label_enter") + " " + menuItemModel.title);
  }

  /**
   * This function inflates the view for the recyclerview item and creates the holder with the inflated view passed as a parameter, the {@link FabMenuViewHolder} looks for the various fields and initializes them
   *
   * @param parent   item
   * @param viewType viewType
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflated with the adapter's context rather than the parent's.
    View view = LayoutInflater.from(context).inflate(R.layout.home_elog_entry_menu_items, parent, false);
    return new FabMenuViewHolder(view);
  }

  /**
   * Sets the updated list of items  in recyclerview
   *
   * @param items items
   */
  public void UpdateDataSet(IWDObjectList items) {
    this.items = items;
    notifyDataSetChanged();
  }

  /**
   * A function to set click listener for a particular item
   *
   * @param clickListener clickListener
   */
  public void setClickListener(ItemClickListener clickListener) {
    this.clickListener = clickListener;

  }

  /**
   * This is an inner class, so onClick reads the adapter's current clickListener. A listener set
   * later also applies to rows that already exist.
   */
  private class FabMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ImageView iconView;
    private final TextView titleView;
    private final LinearLayout layoutView;


    public FabMenuViewHolder(View itemView) {
      super(itemView);
      // Tagging the row with its holder lets code that only has the view reach the holder.
      itemView.setTag(this);
      iconView = itemView.findViewById(R.id.fab_menu_icon);
      titleView = itemView.findViewById(R.id.fab_menu_title);
      layoutView = itemView.findViewById(R.id.fab_menu_item_layout);
      // The whole row is clickable, not only the icon or the title.
      itemView.setOnClickListener(this);
    }

    static ImageView getIconView(FabMenuGridAdapter.FabMenuViewHolder fabMenuViewHolder) {
      return fabMenuViewHolder.iconView;
    }

    static TextView getTitleView(FabMenuGridAdapter.FabMenuViewHolder fabMenuViewHolder) {
      return fabMenuViewHolder.titleView;
    }

    static LinearLayout getLayoutView(FabMenuGridAdapter.FabMenuViewHolder fabMenuViewHolder) {
      return fabMenuViewHolder.layoutView;
    }

    @Override
    public void onClick(View v) {
      // Clicks are ignored until a listener is set. The position can be RecyclerView.NO_POSITION
      // (-1) while the row is being removed or rebound, and it is passed on as is.
      if (clickListener != null)
        clickListener.onItemClick(v, getBindingAdapterPosition());
    }
  }
}
