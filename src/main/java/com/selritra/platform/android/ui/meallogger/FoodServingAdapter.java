package com.selritra.platform.android.ui.meallogger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.meallogger.ServingListModel;
import com.selritra.platform.android.R;

/**
 * Rows of a meal's foods (ServingListModel items): the food on the left, its amount and
 * nutrient label on the right.
 */
public class FoodServingAdapter extends BaseAdapter {

    private final Context context;
    private IWDObjectList servingList;

    public FoodServingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void UpdateDataSetChange(IWDObjectList servingList) {
        this.servingList = servingList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return servingList == null ? 0 : servingList.Count();
    }

    @Override
    public Object getItem(int position) {
        return servingList.GetItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.food_serving_list_item, parent, false);
        ServingListModel model = (ServingListModel) getItem(position);
        ((TextView) row.findViewById(R.id.food_serving_description)).setText(model.mServingLeftLabel);
        ((TextView) row.findViewById(R.id.food_serving_carb_description)).setText(model.mServingRightLabel);
        TextView amountText = row.findViewById(R.id.food_serving_amount_text_view);
        boolean hasAmount = model.mServingRightSubLabel != null && !model.mServingRightSubLabel.isEmpty();
        amountText.setText(hasAmount ? model.mServingRightSubLabel : "");
        amountText.setVisibility(hasAmount ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.food_serving_check_icon).setVisibility(View.GONE);
        return row;
    }
}
