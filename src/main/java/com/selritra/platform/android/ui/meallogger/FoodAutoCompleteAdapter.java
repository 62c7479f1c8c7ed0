/*
 * Dropdown adapter for food name suggestions that shows an IStringList supplied from outside
 * through UpdateDataSetChang. Its filter does not compute matches. Instead it posts a request to
 * the owning FoodSearchFragment, which is expected to push the new list back through
 * UpdateDataSetChang. Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selritra.framework.IStringList;
import com.selritra.platform.android.R;

public class FoodAutoCompleteAdapter extends BaseAdapter implements Filterable {
    IStringList items;
    Context context;
    FoodSearchFragment fragment;
    Handler handler;

    public  FoodAutoCompleteAdapter(Context pContext, FoodSearchFragment foodSearchFragment){
        context = pContext;
        fragment = foodSearchFragment;
        // A no-argument Handler binds to the looper of the constructing thread, so the fragment
        // callback later runs there and not on the filter's worker thread.
        handler = new Handler();
    }

    public void UpdateDataSetChang(IStringList itemsArray){
            this.items = itemsArray;
            notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Before the first list arrives the adapter reports no rows, which keeps getItem and
        // getView, which read items directly, from being called.
        if(items == null)
            return 0;
        return items.Count();
    }

    @Override
    public Object getItem(int position) {
        return this.items.GetItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
          convertView = LayoutInflater.from(context).inflate(R.layout.food_list_item_view, parent, false);
          holder = new ViewHolder();
          // The inflated root is cast to TextView, so the row layout's root must be a TextView.
          holder.textView = (TextView)convertView;
          convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(this.items.GetItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            private void triggerAutoSuggestion(){
                fragment.AutoSuggestionTextEnter();
            }
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Returns empty results with a count of 0. Matches are not produced here, so
                // publishResults always takes the invalidate branch.
                FilterResults filterResults = new FilterResults();
                // A null constraint posts nothing, so no suggestion request is made.
                if (constraint != null) {
                    // Hand the suggestion request over to the handler's thread
                    handler.post(()->triggerAutoSuggestion());
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Never taken with results from performFiltering, because their count is always 0.
                if (results != null && results.count > 0) {
                    return;
                }
                notifyDataSetInvalidated();
            }
        };
    }
    static class ViewHolder{
        TextView textView;
    }
}
