/*
 * Backs an adapter-based list widget with rows built from LogbookBGAverageModel items held in an
 * IWDObjectList. getView inflates logbook_bgaverage_list_item only when no recycled row is
 * offered, caches its four text views in the row's tag, and fills them from the model. It also
 * colours the average text from the model's colour key. updateView swaps in a new list and asks
 * the widget to redraw.
 */
package com.selritra.platform.android.ui.logbook;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.LogbookBGAverageModel;
import com.selritra.platform.android.R;

public class LogbookBGAverageListAdapter extends BaseAdapter
{
    /**
     * Must hold only LogbookBGAverageModel items and must not be null, since getCount and getItem
     * use it unchecked.
     */
    private IWDObjectList dataList;
    private Context context;
    private final DsmApplication app;

    /**
     * Stored as the row's tag so a recycled row skips the four findViewById calls.
     */
    static class BgAverageRowViews
    {
        TextView readingTypeView;
        TextView bgTargetView;
        TextView bgAverageView;
        TextView totalBgsView;
    }

    @Override
    public LogbookBGAverageModel getItem(int position)
    {
        return (LogbookBGAverageModel) dataList.GetItem(position);
    }

    public LogbookBGAverageListAdapter(final Context context, final IWDObjectList dataList)
    {
        this.context = context;
        app = DsmApplication.getInstance();
        this.dataList = dataList;
    }

    @Override
    public int getCount()
    {
        return dataList.Count();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BgAverageRowViews rowViews;
        // A null convertView means there is no row to reuse, so a new one is inflated and tagged;
        // otherwise the holder stored in that tag is read back.
        if(convertView == null)
        {
            convertView = View.inflate(context, R.layout.logbook_bgaverage_list_item, null);
            rowViews = new BgAverageRowViews();
            rowViews.readingTypeView =(TextView)convertView.findViewById(R.id.logbook_averagelist_item_textview_for_readingtype);
            rowViews.bgTargetView=(TextView)convertView.findViewById(R.id.logbook_averagelist_item_textview_for_bgtarget);
            rowViews.bgAverageView=(TextView) convertView.findViewById(R.id.logbook_averagelist_item_textview_for_bgaverage);
            rowViews.totalBgsView=(TextView)convertView.findViewById(R.id.logbook_averagelist_item_textview_for_total_bgs);
            convertView.setTag(rowViews);

        }
        else
        {
            rowViews = (BgAverageRowViews)convertView.getTag();
        }
        LogbookBGAverageModel element = getItem(position);

        rowViews.readingTypeView.setText(element.getReadingType());
        rowViews.bgTargetView.setText(element.getBGTarget());
        rowViews.bgAverageView.setText(element.getBGAverage());
        rowViews.totalBgsView.setText(element.getTotalBgs());
        final IResourceProvider rp = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        if (!TextUtils.isEmpty(element.getBGColor())) {
            // The model's colour value is a key that the resource provider turns into a hex
            // string; Color.parseColor throws IllegalArgumentException if the result is not a
            // valid colour string.
            String hexColorCode = rp.GetColorHexValue(element.getBGColor());
            rowViews.bgAverageView.setTextColor(Color.parseColor(hexColorCode));
        } else {
            // Reset to black because a reused row keeps whatever colour was set for its previous
            // item.
            rowViews.bgAverageView.setTextColor(Color.BLACK);
        }

        return convertView;

    }

    public void updateView(final IWDObjectList dataList)
    {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

}
