/*
 * Supplies the suggestion rows for an auto-complete text field and narrows them as the user types.
 * The Filter built in getFilter runs performFiltering on a worker thread and keeps the entries
 * that start with the typed text, ignoring case. publishResults then installs that result as
 * dataSource, which getCount, getItem and getView all read. Each pass searches whatever dataSource
 * holds at that moment. A published result therefore becomes the list the next pass searches,
 * until UpdateDataSetChange installs a new one.
 */
package com.selritra.platform.android.ui.stripSubscription;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.platform.android.R;

public class TextFrequencyAutoCompleteAdapter extends BaseAdapter implements Filterable {


    public interface IAutoSuggestionTextCaller {
        public void AutoSuggestionTestFrequencySelected();
    }

    /**
     * Caches the row's TextView in the row's tag, so a recycled row skips the lookup.
     */
    static class ViewHolder {
        TextView textView;
    }

    private IStringList                  dataSource;
    private final Context                context;
    /**
     * Bound to the looper of the thread that builds the adapter, so callbacks posted from the
     * worker thread in filterValues run there.
     */
    Handler handler;
    private String filterText;

    public TextFrequencyAutoCompleteAdapter(Context context, IStringList dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        handler = new Handler();
    }

    /**
     * Apart from the constructor, this is the only way to install a list wider than the last
     * filter result.
     */
    public void UpdateDataSetChange(IStringList dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (this.dataSource == null) ? 0 : this.dataSource.Count();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return resultValue.toString();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                IStringList values = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();

                // the matching values are collected here, on the filter's worker thread
                filterText = (constraint != null) ? constraint.toString() : null;
                // A null or empty constraint leaves values and count unset, so publishResults gets
                // null values and clears the list.
                if (filterText != null && constraint.length() != 0) {
                     filterValues(constraint, values, filterResults);
                }

                return filterResults;

            }

            private void filterValues(CharSequence constraint, IStringList values, FilterResults filterResults) {
                    // The callback fires once per non-empty filter pass, before any matching, and
                    // is posted so it doesn't run on the worker thread.
                    if (context instanceof IAutoSuggestionTextCaller) {
                        handler.post(() -> ((IAutoSuggestionTextCaller) context).AutoSuggestionTestFrequencySelected());
                    }

                    String constraintValueText = constraint.toString().toLowerCase();

                    // The cast requires the list to be a StringList. Example: typing "Da" against
                    // "Daily", "Twice daily" and "daily at night" lowercases to "da" and keeps the
                    // first and third, for a count of 2.
                    for (String value : ((StringList) dataSource).toArray()) {
                        if (value.toLowerCase().startsWith(constraintValueText)) {
                            values.AddItem(value);
                        }
                    }

                    filterResults.values = values;
                    filterResults.count = values.Count();
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null)
                    dataSource = (IStringList) results.values;
                else
                    dataSource = null;
                // A non-empty result redraws the rows; an empty one, including the null case,
                // reports the data as invalidated instead.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

        };
        return filter;
    }



    @Override
    public Object getItem(int position) {
        return dataSource.GetItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can't be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            // The inflated root is cast straight to TextView below, so this layout's root must be
            // a TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.food_list_item_view, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.textView = (TextView) convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextFrequencyAutoCompleteAdapter.ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(dataSource.GetItem(position));
        // The size is read from a dimension resource and applied in pixels on every bind,
        // including recycled rows.
        viewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.global_default_margin));
        return convertView;
    }
}
