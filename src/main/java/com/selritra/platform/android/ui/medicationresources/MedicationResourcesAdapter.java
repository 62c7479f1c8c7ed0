/*
 * Renders medication resource cards in a RecyclerView and passes taps on a card or its link to an
 * OnItemClickListener as a URL string. The constructor keeps the given IWDObjectList and gets a
 * resource provider from the platform factory. onBindViewHolder reads the item at each position
 * and hands it to the view holder, which fills in or hides each part of the card. updateItems
 * refills the held list in place and redraws every row.
 */
package com.selritra.platform.android.ui.medicationresources;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.MedicationResourcesModel;
import com.selritra.platform.android.R;

/**
 * @class : MedicationResourcesAdapter
 *
 * <PRE>
 *  Class Description: MedicationResourcesAdapter
 *                    class.
 *  This is a view's adapter class, and it's MVP pattern's view, which will handle 
 *  recyclerview list render and click events
 * </PRE>
 */
public class MedicationResourcesAdapter extends RecyclerView.Adapter<MedicationResourcesAdapter.MedicationResourceViewHolder>{

    /**
     * Listener for item click event
     */
    private OnItemClickListener itemClickListener;

    /**
     * Rows are read from this list by position. It stays null if null was passed in, and then
     * getItemCount reports 0.
     */
    private IWDObjectList items;

    /**
     * Turns logo names from the model into drawable resource ids when logos are bound.
     */
    private IResourceProvider resourceProvider;

    public MedicationResourcesAdapter(OnItemClickListener itemClickListener, IWDObjectList items) {
        this.itemClickListener = itemClickListener;
        this.items = items;
        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    @NonNull
    @Override
    public MedicationResourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with the parent for layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.medication_resources_item, parent, false);
        return new MedicationResourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicationResourceViewHolder holder, int position) {
        IWDObject item = items.GetItem(position);
        holder.onBind(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is never asked for rows that do not exist.
        return items == null ? 0 : items.Count();
    }

    /**
     * Interface to handle item click event
     */
    public interface OnItemClickListener {
        void onItemClick(String webUrl);
    }

    /**
     * The contents are replaced through ClearAndAdd on the list already held, rather than by
     * swapping the reference. So if the adapter was built with a null list, or null is passed
     * here, nothing changes and no redraw happens.
     */
    public void updateItems(IWDObjectList updatedItems) {
        if (this.items != null && updatedItems != null) {
            this.items.ClearAndAdd(updatedItems);
            notifyDataSetChanged();
        }
    }

    /**
     * ViewHolder for recycler view adapter item
     */
    public class MedicationResourceViewHolder extends RecyclerView.ViewHolder{

        private ImageView logoImage;

        private TextView titleText, subtitleText, termAndConditionText, linkText;

        private View cardContainer;

        public MedicationResourceViewHolder(@NonNull View itemView) {
            super(itemView);
            cardContainer = itemView.findViewById(R.id.v_medication_resources_container);
            logoImage = itemView.findViewById(R.id.ivLogo);
            titleText = itemView.findViewById(R.id.tvTitle);
            subtitleText = itemView.findViewById(R.id.tvDescription);
            termAndConditionText = itemView.findViewById(R.id.tvTermAndConditionText);
            linkText = itemView.findViewById(R.id.tvLinkText);
            // Sets the underline flag once per holder, since recycled holders keep their paint
            // flags.
            linkText.setPaintFlags(linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        /**
         * Holders are recycled, so every branch sets visibility (and, where used, the click
         * listener) for its view. Without the else branches, a row with no title would show the
         * title left over from the earlier item in that holder. Items that are not
         * MedicationResourcesModel hide the whole card.
         */
        public void onBind(IWDObject item) {
            if (item instanceof MedicationResourcesModel) {
                MedicationResourcesModel model = (MedicationResourcesModel) item;
                cardContainer.setVisibility(View.VISIBLE);
                if(model.logo != null && !model.logo.isEmpty()){
                    logoImage.setVisibility(View.VISIBLE);
                    // Looks up the drawable by the model's logo name in this app's package and
                    // shows it.
                    int drawableResource = resourceProvider.GetResourceIdentifier(model.logo, "drawable", logoImage.getContext().getPackageName());
                    logoImage.setImageResource(drawableResource);
                }else {
                    logoImage.setVisibility(View.GONE);
                }

                if(model.title != null && !model.title.isEmpty()){
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(model.title);
                }else {
                    titleText.setVisibility(View.GONE);
                }

                if(model.subtitle != null && !model.subtitle.isEmpty()){
                    subtitleText.setVisibility(View.VISIBLE);
                    subtitleText.setText(model.subtitle);
                }else {
                    subtitleText.setVisibility(View.GONE);
                }

                if(model.termAndConditionText != null && !model.termAndConditionText.isEmpty()){
                    termAndConditionText.setVisibility(View.VISIBLE);
                    termAndConditionText.setText(model.termAndConditionText);
                }else {
                    termAndConditionText.setVisibility(View.GONE);
                }
                if(model.linkText != null && !model.linkText.isEmpty()){
                    linkText.setVisibility(View.VISIBLE);
                    linkText.setText(model.linkText);

                    // The link is clickable only when a non-empty linkUrl exists. Otherwise the
                    // listener is cleared, so a recycled row cannot open a URL from an earlier
                    // item.
                    if(model.linkUrl != null && !model.linkUrl.isEmpty())
                        linkText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener captures this bind's model, so a tap reports the
                                // URL of the item shown at the time of the tap.
                                itemClickListener.onItemClick(model.linkUrl);
                            }
                        });
                    else
                        linkText.setOnClickListener(null);
                }else{
                    linkText.setVisibility(View.GONE);
                }

                // The whole card opens cardUrl when it has one. Without one, its listener is
                // cleared for the same recycling reason as the link.
                if(model.cardUrl != null && !model.cardUrl.isEmpty())
                    cardContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(model.cardUrl);
                        }
                    });
                else
                    cardContainer.setOnClickListener(null);

            }else {
                cardContainer.setVisibility(View.GONE);
            }
        }
    }


}
