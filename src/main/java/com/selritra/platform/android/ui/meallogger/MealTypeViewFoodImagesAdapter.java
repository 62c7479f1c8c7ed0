/*
 * Shows food photos, each stored as a Base64 string in an IStringList, as rows of a RecyclerView.
 * The owner swaps in a new list through UpdateUpdateDataSetChange, which makes every row bind
 * again. Each bind either decodes its string into a Bitmap or, when the entry is null or empty,
 * leaves the row's progress bar showing. The size of the image view depends on how many photos the
 * whole list holds, not on the row's position.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.platform.android.R;

public class MealTypeViewFoodImagesAdapter extends RecyclerView.Adapter<MealTypeViewFoodImagesAdapter.FoodImageViewHolder> {
    /**
     * May be null, and getItemCount then reports zero rows, so onBindViewHolder only reads it
     * while it is set.
     */
    private IStringList foodImageList;
    /**
     * Used only to read dimension resources while binding.
     */
    private final Context context;

    MealTypeViewFoodImagesAdapter(Context context, IStringList foodImageList) {
        this.context = context;
        this.foodImageList = foodImageList;
    }

    /**
     * Replaces the list reference and redraws every row; there is no per-item diffing.
     */
    public void UpdateUpdateDataSetChange(IStringList foodImageList) {
        this.foodImageList = foodImageList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (foodImageList == null) {
            return 0;
        } else {
            return foodImageList.Count();
        }
    }


    @Override
    @NonNull
    public FoodImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's XML layout attributes are not applied against
        // the RecyclerView.
        View rowView = View.inflate(parent.getContext(), R.layout.meal_type_view_food_image_item_view, null);
        return new FoodImageViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull FoodImageViewHolder holder, int position) {
        String base64String = foodImageList.GetItem(position);

        // No image data yet: keep showing the progress bar
        if (base64String == null || base64String.isEmpty()) {
            // Holders are recycled, so both visibilities are set on each bind; a reused row that
            // showed a photo goes back to the spinner.
            holder.foodProgressBar.setVisibility(View.VISIBLE);
            holder.foodImageView.setVisibility(View.GONE);
        } else {
            byte[] data = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType()
                    .DecodeBase64EncodedString(base64String);
            // Decodes at full size, with no sampling options.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            // The height is shared by the one-photo and two-photo layouts below.
            int bitmapHeight = (int) context.getResources().getDimension(R.dimen.registration_insurance_info_image_camera_front_view_height);

            // With one photo the view fills the width. With two, each gets a fixed width and a
            // wider right margin. With three or more, the view keeps whatever params it already
            // has, whether from inflation or from an earlier bind of this recycled holder.
            if (foodImageList.Count() == 1) {
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bitmapHeight);
                layoutParams1.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.global_default_margin_half), 0);
                holder.foodImageView.setLayoutParams(layoutParams1);
            } else if (foodImageList.Count() == 2) {
                int bitmapWidth = (int) context.getResources().getDimension(R.dimen.guidelines_to_enable_meter_bluetooth_view_large_ring_image_view_margin_top);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
                layoutParams1.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.global_default_margin_v20px), 0);
                holder.foodImageView.setLayoutParams(layoutParams1);
            }
            holder.foodImageView.setImageBitmap(bitmap);
            holder.foodImageView.setVisibility(View.VISIBLE);
            holder.foodProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the image and spinner views so binding does not look them up each time.
     */
    static class FoodImageViewHolder extends RecyclerView.ViewHolder {
        ImageView foodImageView;
        ProgressBar foodProgressBar;

        public FoodImageViewHolder(View view) {
            super(view);

            foodImageView = view.findViewById(R.id.food_item_imageview);
            foodProgressBar = view.findViewById(R.id.food_item_progressbar);
        }
    }
}
