/*
 * Shows option items as cards with an image and a description, falling back to a default drawable
 * when the option's image name does not resolve. The adapter writes into the list the caller
 * passes in, and UpdateData clears and refills that same object before redrawing. The resource
 * provider is fetched once in the constructor and reused for every image lookup in bindOption.
 */
package com.selritra.platform.android.ui.behavioralhealth.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.OptionDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class BHStepOptionsListAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list reference itself, not a copy; UpdateData mutates it in place, and a
     * null list makes getItemCount report 0.
     */
    private final IWDObjectList list;
    private final Context context;
    private final IResourceProvider resourceProvider;

    public BHStepOptionsListAdapter(@NonNull Context context, IWDObjectList list) {
        this.context = context;
        this.list = list;

        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    public void UpdateData(@NonNull final IWDObjectList source) {
        list.ClearAndAdd(source);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.Count() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionDTO option = (OptionDTO) list.GetItem(position);

        // The cast assumes every item is an OptionDTO; any other item type throws
        // ClassCastException.
        bindOption((OptionViewHolder) holder, option);
    }

    /**
     * Looks up the drawable named by option.Image in the context's package, then sets the image
     * and the description text on the holder.
     */
    private void bindOption(OptionViewHolder holder, OptionDTO option) {
        // select image
        int imageResourceIdentifier =
                resourceProvider.GetResourceIdentifier(option.Image, "drawable", context.getPackageName());

        // A result of 0 is treated as no match, so an unknown or missing image name shows the
        // default thumbnail.
        if (imageResourceIdentifier == 0) {
            //set default image
            imageResourceIdentifier = R.drawable.bh_changing_assumptions_step1_screen3_thumb1_ca_s1_photo3;
        }

        holder.imageView.setImageResource(imageResourceIdentifier);
        holder.titleView.setText(option.Description);

        // non-behavioral-health theme colors
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            // The card and title colors are only changed outside the mental well-being mode;
            // otherwise the card keeps the colors from its layout.
            holder.parentLayout.setCardBackgroundColor(context.getColor(R.color.nbh_background_color));
            holder.titleView.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.bh_actionplan_step_list_card, parent, false);

        return new OptionViewHolder(itemLayoutView);
    }

    /**
     * Static, so the holder only caches view lookups and holds no adapter reference; all binding
     * happens in the adapter's bindOption.
     */
    static class OptionViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        CardView parentLayout;

        OptionViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.bh_pattern_list_card);
            imageView = itemView.findViewById(R.id.bh_step_list_image);
            titleView = itemView.findViewById(R.id.bh_step_list_title);

        }
    }


}
