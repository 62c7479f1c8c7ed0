/*
 * Lists the places a recipe can be added to, one row per string, each with an add icon and backed
 * by a RecipeController. On each bind only the first row shows the top divider, and the last row
 * loses the bottom divider's start inset. Positions 0, 1 and 2 are checked against isGroceryClick,
 * isMealPlannerClick and isFoodDiaryClick; a row already chosen shows the selected icon and loses
 * its click listener. Taps send the row position to OnAddItemViewClick, and updateList swaps the
 * whole list.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.controllers.RecipeController;
import com.selritra.platform.android.R;

public class RecipeAddItemListAdapter extends RecyclerView.Adapter<RecipeAddItemListAdapter.AddItemViewHolder> {

    Context context;
    RecipeController controller;
    IStringList items;

    /**
     * Shared scratch state: each bind sets it in the switch and reads it right after, so its value
     * between binds carries no meaning.
     */
    boolean clickEnabled =true;

    public RecipeAddItemListAdapter(Context context, IStringList items, RecipeController controller) {
        this.context = context;
        this.items = items;
        this.controller = controller;
    }

    @NonNull
    @Override
    public RecipeAddItemListAdapter.AddItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.meal_recipe_add_item_view, parent, false);
        return new RecipeAddItemListAdapter.AddItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecipeAddItemListAdapter.AddItemViewHolder holder, final int position) {
        final String item = items.GetItem(position);
        holder.textView.setText(item);


        // Puts back the start margin captured at inflation on every bind, because a recycled
        // holder may still carry the zero margin set for the last row below.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.bottomView.getLayoutParams();
        marginParams.setMarginStart(holder.bottomMarginStart);
        holder.bottomView.setLayoutParams(marginParams);
        // Position 0 is checked first, so a one-item list shows the top divider and keeps the
        // inset; with 3 items, row 0 shows the top line, row 1 hides it, and row 2 hides it and
        // sets the margin to 0.
        if(position==0) {
            holder.topView.setVisibility(View.VISIBLE);
        }else {
            if(position==getItemCount()-1){
                holder.topView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.bottomView.getLayoutParams();
                params.setMarginStart(0);
                holder.bottomView.setLayoutParams(params);
            }else {
                holder.topView.setVisibility(View.GONE);
            }
        }
        // Positions past 2 are never shown as selected and stay clickable.
        switch (position){
            case 0:
                if(controller.isGroceryClick()){
                    clickEnabled=false;
                    holder.iconView.setImageResource(R.drawable.icon_add_selected);
                }else {
                    clickEnabled=true;
                    holder.iconView.setImageResource(R.drawable.icon_add);
                }
                break;
            case 1:
                if(controller.isMealPlannerClick()){
                    clickEnabled=false;
                    holder.iconView.setImageResource(R.drawable.icon_add_selected);
                }
                else {
                    clickEnabled=true;
                    holder.iconView.setImageResource(R.drawable.icon_add);
                }
                break;
            case 2:
                if(controller.isFoodDiaryClick()){
                    clickEnabled=false;
                    holder.iconView.setImageResource(R.drawable.icon_add_selected);
                }else  {
                    clickEnabled=true;
                    holder.iconView.setImageResource(R.drawable.icon_add);
                }
                break;
            default:
                clickEnabled=true;
                holder.iconView.setImageResource(R.drawable.icon_add);

        }

        // The listener has to be cleared explicitly, because a recycled holder may still hold one
        // from an earlier clickable bind.
        if(clickEnabled) {
            holder.itemView.setOnClickListener((View view) -> onItemClick(position, view));
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check, unlike the meal inspiration adapters, so items must be set
        // before the RecyclerView asks for a count.
        return items.Count();
    }

    private void onItemClick(int pos,View view) {

        controller.OnAddItemViewClick(pos);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(IStringList items){
        this.items = items;
        notifyDataSetChanged();
    }

    static class AddItemViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;
        final ImageView iconView;
        final View bottomView;
        final  View topView;
        /**
         * Read from the layout's own params at inflation, so binds can restore it after the
         * last-row override.
         */
        final int bottomMarginStart;

        public AddItemViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.add_item_text);
            iconView = itemView.findViewById(R.id.add_icon);
            bottomView = itemView.findViewById(R.id.view);
            bottomMarginStart = ((ViewGroup.MarginLayoutParams) bottomView.getLayoutParams()).getMarginStart();
            topView = itemView.findViewById(R.id.top_view);
        }
    }
}
