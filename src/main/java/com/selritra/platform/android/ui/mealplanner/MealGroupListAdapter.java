/*
 * Builds one row per meal type, and each row holds a nested list of that meal type's food items,
 * taken from a dictionary keyed by meal type id. UpdateList supplies the dictionary, the meal
 * types and the food-diary flag, and onBindViewHolder reads all three. Until UpdateList is called,
 * mealTypes is empty and no row is bound. Binding disables adding once a meal type holds more than
 * two items. It shows the add-to-diary option only for eligible items on a date not after today.
 * Taps pass the meal type id to the MealPlanEntryController.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.MealPlanEntryController;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDayItemViewModel;
import com.selritra.platform.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MealGroupListAdapter extends RecyclerView.Adapter<MealGroupListAdapter.MealViewHolder>{

    Context context;
    List<MealTypeModel> mealTypes = new ArrayList<>();
    MealPlanEntryController entryController;
    IIntWDObjectListDictionary mealItemLists;
    /**
     * Keyed by meal type name, so each bind replaces the nested adapter stored for that name.
     */
    Map<String, MealRecipeItemAdapter> recipeAdapters=new HashMap<>();
    boolean showFoodDiary;
    /**
     * Both are resolved once per adapter instance; the view holders read the resource provider for
     * the diary label text.
     */
    private final IMobilePlatformFactory platformFactory= MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    private final IResourceProvider resourceProvider = platformFactory.GetResourceProvider();

    public MealGroupListAdapter(Context context, MealPlanEntryController entryController) {
        this.context = context;
        this.entryController = entryController;
    }

    @NonNull
    @Override
    public MealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MealViewHolder(LayoutInflater.from(context).inflate(R.layout.mealplanner_mealgroup_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MealViewHolder holder, int position) {
        final MealTypeModel model = mealTypes.get(position);
        holder.mealTypeText.setText(model.Name);
        holder.mealTypeImage.setImageResource(model.ImageResource);
        // The id is stored as a boxed Integer because the click handlers cast the tag back to
        // Integer. It is reset on every bind because a recycled holder may still carry another
        // meal type's id.
        holder.addFoodLayout.setTag(Integer.valueOf(model.mealTypeId));
        holder.addIcon.setTag(Integer.valueOf(model.mealTypeId));
        holder.addToFoodDiaryText.setTag(Integer.valueOf(model.mealTypeId));
        // Count() is called on the result directly, so every meal type in mealTypes needs a list
        // in the dictionary.
        WDObjectList foodList = (WDObjectList) mealItemLists.GetItem(model.mealTypeId);
        // Allows at most three items per meal type: with 3 items the add controls are disabled,
        // with 2 they stay enabled. Both branches set all three properties so a recycled row never
        // keeps the other state.
        if(foodList.Count()>2)
        {
            holder.addFoodLayout.setEnabled(false);
            holder.addIcon.setEnabled(false);
            holder.addIcon.setBackgroundResource(R.drawable.icon_add_disabled);
        }else
        {
            holder.addFoodLayout.setEnabled(true);
            holder.addIcon.setEnabled(true);
            holder.addIcon.setBackgroundResource(R.drawable.icon_add);
        }

        // A fresh layout manager and nested adapter are created on each bind, so the nested list
        // always reflects the current foodList.
        holder.recipeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        MealRecipeItemAdapter foodListAdapter = new MealRecipeItemAdapter(context,foodList,entryController,model.mealTypeId, showFoodDiary);
        recipeAdapters.put(model.Name,foodListAdapter);
        holder.recipeRecyclerView.setAdapter(foodListAdapter);

        // Counts the items that may go to the food diary; for 3 items with one marked
        // excludeAddingFoodDairy the count is 2.
        int daiyFoodCount = 0;
        MealPlanDayItemViewModel mealPlanDayItemViewModel=null;
        for(int i = 0; i<foodList.Count(); i++){
            mealPlanDayItemViewModel = (MealPlanDayItemViewModel)foodList.GetItem(i);
            if(!mealPlanDayItemViewModel.excludeAddingFoodDairy){ daiyFoodCount++;}
        }

        // Today's date is cut to midnight in milliseconds. The diary option appears only if at
        // least one item is eligible and the selected time is at or before that midnight, so a
        // selected future date hides it.
        IDateTime presentDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        long timestamp = platformFactory.CreateCalendarAdapter(presentDate, null, 0).GetDateWithOutTime().GetTimeInMilliseconds();
        if(daiyFoodCount > 0 && timestamp >= entryController.mSelectedDateTimeInMillis){
            holder.addFoodDiaryContainer.setVisibility(View.VISIBLE);
        }else{
            holder.addFoodDiaryContainer.setVisibility(View.GONE);
        }

        // The listeners read the tag when clicked, so they always send the id of the row currently
        // bound.
        holder.addFoodLayout.setOnClickListener(v -> MealGroupListAdapter.this.onAddMealClick(v));
        holder.addToFoodDiaryText.setOnClickListener(v -> MealGroupListAdapter.this.onAddToFoodDiaryClick(v));
    }

    private void onAddMealClick(View view){
        entryController.OnAddMealItemButtonCLick((Integer)view.getTag());
    }

    private void onAddToFoodDiaryClick(View view){
        entryController.OnAddToFoodDiaryOptionClick((Integer)view.getTag());
    }

    @Override
    public int getItemCount() {
        return mealTypes.size();
    }

    /**
     * Replaces all three inputs at once, and notifyDataSetChanged rebinds every row, which also
     * rebuilds every nested adapter.
     */
    public void UpdateList(IIntWDObjectListDictionary mealItemList, List<MealTypeModel> mealTypes, boolean showFoodDiary){
        this.mealItemLists = mealItemList;
        this.mealTypes = mealTypes;
        this.showFoodDiary = showFoodDiary;
        notifyDataSetChanged();
    }

    class MealViewHolder extends RecyclerView.ViewHolder{

        RecyclerView recipeRecyclerView;
        RelativeLayout addFoodLayout;
        ImageView mealTypeImage;
        TextView mealTypeText, addToFoodDiaryText;
        LinearLayout addFoodDiaryContainer;
        ImageView addIcon;

        /**
         * Views are looked up once per holder. The diary label text is set here rather than in
         * bind because it never changes. setLabelFor makes the meal type text the accessibility
         * label of the diary text.
         */
        public MealViewHolder(@NonNull View itemView) {
            super(itemView);
            addFoodLayout = itemView.findViewById(R.id.layout_for_add_food);
            recipeRecyclerView = itemView.findViewById(R.id.meal_recipe_item_recyclerview);
            mealTypeImage = itemView.findViewById(R.id.meal_type_image);
            mealTypeText = itemView.findViewById(R.id.meal_type_textview);
            addFoodDiaryContainer = itemView.findViewById(R.id.addfood_dairy_container);
            addIcon = itemView.findViewById(R.id.imageview_add_icon);
            addToFoodDiaryText = itemView.findViewById(R.id.mealplanner_addto_food_dairy);
            addToFoodDiaryText.setText(resourceProvider.GetString("Add_to_food_diary"));
            mealTypeText.setLabelFor(addToFoodDiaryText.getId());
        }
    }
}
