package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseClinicalFragmentViewModel;
import com.selritra.platform.android.R;

/**
 * Adapter for CGM Clinical Fragment item list that receives information from the controller and
 * sets it on the list items
 */
public class CGMClinicalFragmentItemListAdapter extends RecyclerView.Adapter {
  private final Context context;
  private IWDObjectList items;

  /**
   * The constructor for this adapter requires the list of items and the context
   */
  public CGMClinicalFragmentItemListAdapter(Context context, IWDObjectList itemList) {
    // The list is kept by reference. getItemCount reads it directly, so it must not be null.
    this.items = itemList;
    this.context = context;
  }

  /**
   * This function handles changes in the item list and notifies the adapter of the data set change
   * @param itemList list of items
   */
  public void UpdateDataSetChange (IWDObjectList itemList) {
    // Replaces the whole list and rebinds every row. No per-item change is reported.
    this.items = itemList;
    notifyDataSetChanged();
  }

  /**
   * The size of the recyclerview depends on the size of the items
   */
  @Override
  public int getItemCount() {
    // Requires a non-null list, set in the constructor or in UpdateDataSetChange.
    return items.Count();
  }

  /**
   * This function sets the title and image of the item at the given position on the view holder.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CGMClinicalFragmentItemListViewHolder cgmClinicalFragmentItemListViewHolder = (CGMClinicalFragmentItemListViewHolder) holder;
    // Every item must be a GlucoseClinicalFragmentViewModel or the cast throws.
    GlucoseClinicalFragmentViewModel glucoseClinicalFragmentViewModel = (GlucoseClinicalFragmentViewModel) items.GetItem(position);
    CGMClinicalFragmentItemListViewHolder.getTitleView(cgmClinicalFragmentItemListViewHolder).setText(glucoseClinicalFragmentViewModel.ClinicalContent);
    // ImageName is looked up as a drawable name in this app's package on every bind. For example,
    // ImageName "x" resolves to the drawable named x.
    int resourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(glucoseClinicalFragmentViewModel.ImageName, "drawable", context.getPackageName());
    CGMClinicalFragmentItemListViewHolder.getImageView(cgmClinicalFragmentItemListViewHolder).setImageResource(resourceId);
  }

  /**
   * This function inflates the xml layout for the recyclerview item and creates the holder with the inflated
   * view passed as a parameter, the {@link CGMClinicalFragmentItemListViewHolder} looks for the
   * various fields and initializes them
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against the parent for its layout params but not attached, since RecyclerView
    // attaches rows itself.
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cgm_rtfb_clinical_fragment_item, parent, false);
    return new CGMClinicalFragmentItemListViewHolder(view);
  }


  /**
   * The view holder class where all the fields of a recyclerview item are initialized
   */
  public static class CGMClinicalFragmentItemListViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final TextView titleView;
    RelativeLayout descriptionLayout;


    /**
     * The view lookups run once per holder, not on every bind.
     */
    public CGMClinicalFragmentItemListViewHolder(View itemView) {
      super(itemView);
      descriptionLayout = itemView.findViewById(R.id.global_list_item_description_layout);
      titleView = itemView.findViewById(R.id.global_list_item_with_description_title);
      imageView = itemView.findViewById(R.id.global_list_item_with_description_imageView);
    }

    /**
     * Static accessors take the holder explicitly rather than reading from this.
     */
    static ImageView getImageView(CGMClinicalFragmentItemListAdapter.CGMClinicalFragmentItemListViewHolder cgmClinicalFragmentItemListViewHolder) {
      return cgmClinicalFragmentItemListViewHolder.imageView;
    }

    static TextView getTitleView(CGMClinicalFragmentItemListAdapter.CGMClinicalFragmentItemListViewHolder cgmClinicalFragmentItemListViewHolder) {
      return cgmClinicalFragmentItemListViewHolder.titleView;
    }
  }
}
