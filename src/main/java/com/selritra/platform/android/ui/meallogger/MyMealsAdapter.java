/*
 * Binds a list of MealDTO objects to rows that show the meal name, a carb text and a check mark.
 * Taps and long presses go to a ListItemClickListener as adapter positions. The owner swaps in a
 * new list with UpdateDataSet, which redraws every row.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MealDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewDefaultAdapter;

public class MyMealsAdapter extends RecyclerViewDefaultAdapter {

    /**
     * Every item must be a MealDTO; the cast in onBindViewHolder throws for anything else. A null
     * list yields zero rows.
     */
    private IWDObjectList mealList;
    private final LayoutInflater layoutInflater;
    private final ListItemClickListener itemClickListener;

    public MyMealsAdapter(Context context, IWDObjectList mealList, ListItemClickListener itemClickListener) {
        // The inflater is fetched once from the given context and reused for every row.
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mealList = mealList;
        this.itemClickListener = itemClickListener;
    }

    public void UpdateDataSet(IWDObjectList mealList) {
        this.mealList = mealList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mealList != null) {
            return mealList.Count();
        } else {
            return 0;
        }
    }

    /**
     * Ids follow position, so a row's id changes when items before it are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder surgicalHospHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyMealsViewHolder.
        MyMealsViewHolder surgicalHosHcpViewHolder = (MyMealsViewHolder) surgicalHospHolder;
        MealDTO dto = (MealDTO) mealList.GetItem(position);
        surgicalHosHcpViewHolder.nameTextView.setText(dto.Name);
        surgicalHosHcpViewHolder.gramsTextView.setText(dto.DisplayCarbValue);
        // The checked flag is shown through the image view's selected state rather than by
        // changing its visibility.
        surgicalHosHcpViewHolder.checkImageView.setSelected(dto.IsChecked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false uses the parent's layout params without attaching;
        // RecyclerView attaches the row itself.
        View rowView = layoutInflater.inflate(R.layout.my_meals_list_item, parent, false);
        return new MyMealsViewHolder(rowView);
    }

    /**
     * Non-static so its click handlers can reach the adapter's itemClickListener.
     */
    public class MyMealsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView checkImageView;
        private final TextView nameTextView;
        private final TextView gramsTextView;

        public MyMealsViewHolder(View view) {
            super(view);
            // Listeners are set once per holder, and the position is read at click time, so
            // recycled rows report their current position.
            view.setOnClickListener(view1 -> onItemClick(view1));
            view.setOnLongClickListener(view1 -> onItemLongClick(view1));

            checkImageView = view.findViewById(R.id.meal_check_image);
            nameTextView = view.findViewById(R.id.meal_name);
            gramsTextView = view.findViewById(R.id.meal_grams);
        }

        private void onItemClick(View view) {
            // Passes getBindingAdapterPosition through unchanged, which is -1 when the row no
            // longer maps to an item.
            itemClickListener.onListItemClick(getBindingAdapterPosition());
        }

        private boolean onItemLongClick(View view) {
            // The listener's return value decides whether the long press is consumed.
            return itemClickListener.onListItemLongClick(getBindingAdapterPosition());
        }
    }
}
