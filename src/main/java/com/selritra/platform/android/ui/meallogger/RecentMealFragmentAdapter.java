/*
 * Binds a list of ServingListModel rows to food_serving_list_item views in a RecyclerView and
 * reports taps to a ListItemClickListener by adapter position. Each bind picks one nutrient label
 * (calories, sodium or the model's right label) from the application type and the disease flags in
 * AppSupportResource. It then joins that label after the serving sub-label into one amount line
 * and sets the row's check icon from the model's selection flag. The list can be replaced at any
 * time through UpdateDataSet, which redraws every row.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.meallogger.ServingListModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;
import com.selritra.platform.android.util.DPPixelConversionUtil;

public class RecentMealFragmentAdapter extends RecyclerViewDefaultAdapter {

    private final ListItemClickListener clickListener;
    /**
     * May be null, in which case getItemCount reports zero rows and no bind runs; UpdateDataSet
     * replaces it as a whole.
     */
    private IWDObjectList itemList;
    /**
     * Used to inflate rows and to convert the 60 dp margin into pixels.
     */
    private final Context context;

    public RecentMealFragmentAdapter(Context context, IWDObjectList itemList, ListItemClickListener clickListener) {
        this.context = context;
        this.itemList = itemList;
        this.clickListener = clickListener;
    }

    /**
     * The position is read when the click arrives, not when the holder was built, so recycled
     * holders report their current row; RecyclerView returns NO_POSITION (-1) if the row has left
     * the adapter by then.
     */
    private void onItemViewClick(final DataObjectHolder holder, View view) {
        clickListener.onListItemClick(holder.getBindingAdapterPosition());
    }

    /**
     * Swaps in the new list and calls notifyDataSetChanged, so every visible row is rebound;
     * passing null empties the list.
     */
    public void UpdateDataSet(IWDObjectList itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (itemList == null) {
            return 0;
        }
        return itemList.Count();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each item is cast to ServingListModel, so the list must hold only that type.
        final DataObjectHolder dataHolder = ((DataObjectHolder) holder);
        ServingListModel model = (ServingListModel) itemList.GetItem(position);
        dataHolder.descriptionText.setText(model.mServingLeftLabel);
        int applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
        String servingDesc;
        // Type 4 or 6, or a profile without heart failure or type 2 diabetes but with at-risk
        // diabetes, high blood pressure or lifestyle enabled, shows calories; otherwise type 5, or
        // heart failure without type 2 diabetes, shows sodium; anything else shows the right
        // label. The same three-way choice is repeated below when the amount line is built.
        if (applicationType == 4 || applicationType == 6 ||
                (!AppSupportResource.IsDiseaseHeartFailureOrCombination() && !AppSupportResource.IsDiseaseType2DiabetesOrCombination() && (AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() || AppSupportResource.IsDiseaseHighBloodPressureOrCombination() || AppSupportResource.IsLifeStyleEnabled()))) {
            dataHolder.carbText.setText(model.mServingCaloriesLabel);
        } else if (applicationType == 5 || ((AppSupportResource.IsDiseaseHeartFailureOrCombination()) && !AppSupportResource.IsDiseaseType2DiabetesOrCombination())) {
            dataHolder.carbText.setText(model.mServingSodiumLabel);
        } else {
            dataHolder.carbText.setText(model.mServingRightLabel);
        }
        // Provisional text, overwritten by the joined amount line after the branches below.
        dataHolder.amountText.setText(String.format("%s, ", model.mServingRightSubLabel));
        dataHolder.maskFrame.setVisibility(View.VISIBLE);
        dataHolder.checkIcon.setVisibility(View.VISIBLE);
        // Raises the check icon above its siblings so the mask frame does not cover it; the
        // selected state is set from mIsSelected on every bind, so a recycled row does not keep an
        // earlier row's check.
        dataHolder.checkIcon.bringToFront();
        dataHolder.checkIcon.setSelected(model.mIsSelected);
        // A missing sub-label, or one whose text contains "null", hides the amount line, moves
        // carbText 60 dp from the left and starts the amount line empty. Otherwise a non-empty
        // sub-label gets a trailing ", " so the nutrient label can follow it.
        if (model.mServingRightSubLabel == null || model.mServingRightSubLabel.contains("null")) {
            dataHolder.amountText.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams param = ((ViewGroup.MarginLayoutParams) dataHolder.carbText.getLayoutParams());
            param.leftMargin = DPPixelConversionUtil.GetPixelValue(context, 60);
            servingDesc = "";
        } else {
            if (!model.mServingRightSubLabel.isEmpty()) {
                servingDesc = model.mServingRightSubLabel + ", ";
            } else {
                servingDesc = model.mServingRightSubLabel;
            }
        }
        // A right label containing "NaN" hides carbText and leaves the amount line without a
        // nutrient part. Otherwise the same branch as above picks the label and appends it; for
        // example, a sub-label "1 cup" with a calories label "120 cal" gives "1 cup, 120 cal".
        if (model.mServingRightLabel.contains("NaN")) {
            dataHolder.carbText.setVisibility(View.GONE);
        } else {
            if (applicationType == 4 || applicationType == 6 ||
                    (!AppSupportResource.IsDiseaseHeartFailureOrCombination() && !AppSupportResource.IsDiseaseType2DiabetesOrCombination() && (AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() || AppSupportResource.IsDiseaseHighBloodPressureOrCombination() || AppSupportResource.IsLifeStyleEnabled()))) {
                servingDesc = servingDesc + model.mServingCaloriesLabel;
                dataHolder.carbText.setText(model.mServingCaloriesLabel);
            } else if (applicationType == 5 || ((AppSupportResource.IsDiseaseHeartFailureOrCombination()) && !AppSupportResource.IsDiseaseType2DiabetesOrCombination())) {

                servingDesc = servingDesc + model.mServingSodiumLabel;
                dataHolder.carbText.setText(model.mServingSodiumLabel);
            } else {
                servingDesc = servingDesc + model.mServingRightLabel;
                dataHolder.carbText.setText(model.mServingRightLabel);
            }
            dataHolder.carbText.setVisibility(View.VISIBLE);
        }
        dataHolder.amountText.setText(servingDesc);
        // Empty only when the sub-label was missing, "null" or empty and the right label held
        // "NaN"; the line is then hidden rather than shown blank.
        if (servingDesc.isEmpty()) {
            dataHolder.amountText.setVisibility(View.GONE);
        } else
            dataHolder.amountText.setVisibility(View.VISIBLE);
        // Runs last, so carbText ends hidden on every bind whatever the branches above set; the
        // chosen nutrient label reaches the screen through amountText.
        dataHolder.carbText.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's context and not attached to parent, because
        // RecyclerView adds them itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.food_serving_list_item, parent, false);
        final DataObjectHolder dataObjectHolder = new DataObjectHolder(v);
        // The listener is set once per holder; onItemViewClick looks the position up at click
        // time.
        v.setOnClickListener(v2 -> onItemViewClick(dataObjectHolder, v2));
        return dataObjectHolder;
    }

    /**
     * Caches the row's subviews once per inflated row, so binds avoid repeated findViewById
     * lookups.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        FrameLayout maskFrame;
        TextView descriptionText;
        TextView carbText;
        TextView amountText;
        ImageView checkIcon;

        public DataObjectHolder(View itemView) {
            super(itemView);
            maskFrame = (FrameLayout) itemView.findViewById(R.id.image_mask_framelayout);
            descriptionText = (TextView) itemView.findViewById(R.id.food_serving_description);
            carbText = (TextView) itemView.findViewById(R.id.food_serving_carb_description);
            amountText = (TextView) itemView.findViewById(R.id.food_serving_amount_text_view);
            checkIcon = (ImageView) itemView.findViewById(R.id.food_serving_check_icon);
        }
    }
}
