package com.selritra.platform.android.ui.meallogger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.FoodSearchController;
import com.selritra.mobile.diabetes.sync.dtos.FoodSearchResultFoodDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewHeaderFooterAdapter;

/**
 * Lists the foods of a search (or of a recognised photo's food group) and, with view type 2, the
 * add-custom-food footer. A tapped row goes to the controller by its position in mFoodList.
 */
public class FoodSearchListAdapter extends RecyclerViewHeaderFooterAdapter {

    public IWDObjectList mFoodList;
    private final FoodSearchFragment foodSearchFragment;
    private final FoodSearchController foodSearchController;

    public FoodSearchListAdapter(FoodSearchFragment fragment, int viewType, FoodSearchController controller) {
        super(viewType);
        foodSearchFragment = fragment;
        foodSearchController = controller;
    }

    @Override
    public int getListCount() {
        return mFoodList == null ? 0 : mFoodList.Count();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(foodSearchFragment.getContext());
        // view type 2 is the footer, every other type a food row
        if (viewType == 2) {
            return new FoodGroupSearchListAdapter.FooterViewHolder(inflater.inflate(R.layout.food_search_list_footer, parent, false));
        }
        return new FoodGroupSearchListAdapter.FoodGroupSearchViewHolder(inflater.inflate(R.layout.food_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FoodGroupSearchListAdapter.FoodGroupSearchViewHolder) {
            FoodSearchResultFoodDTO food = (FoodSearchResultFoodDTO) mFoodList.GetItem(position);
            FoodGroupSearchListAdapter.FoodGroupSearchViewHolder viewHolder = (FoodGroupSearchListAdapter.FoodGroupSearchViewHolder) holder;
            // A branded food shows as "name (brand)", as in the serving view.
            boolean branded = food.brand_name != null && !food.brand_name.isEmpty();
            viewHolder.foodName.setText(branded ? food.food_name + " (" + food.brand_name + ")" : food.food_name);
            viewHolder.foodName.setOnClickListener(view -> onFoodItemClick(position, food));
        } else {
            FoodGroupSearchListAdapter.FooterViewHolder viewHolder = (FoodGroupSearchListAdapter.FooterViewHolder) holder;
            viewHolder.footerRelativeLayout.setOnClickListener(view -> foodSearchController.OnAddCustomFoodClick());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Foods of a recognised photo are looked up by name in the recognition result; searched foods
     * by their position.
     */
    private void onFoodItemClick(int position, FoodSearchResultFoodDTO food) {
        if (FoodSearchController.isForCalorieMama) {
            foodSearchController.OnCalorieMamaFoodListItemSelect(food.food_name, position);
        } else {
            foodSearchController.OnFoodListItemSelect(position);
        }
    }

    public void UpdateDataSetChange(IWDObjectList items) {
        mFoodList = items;
        notifyDataSetChanged();
    }
}
