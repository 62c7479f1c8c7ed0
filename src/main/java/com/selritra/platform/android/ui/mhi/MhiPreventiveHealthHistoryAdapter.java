/*
 * Supplies the rows of the history ListView from an IWDObjectList of PreventiveHealthDTO records
 * that the activity passes in through updateDataSet. Each row shows the entry's display value, a
 * result text the controller derives from the numeric value, an import icon and a separator.
 * Inflated rows are reused through a ViewHolder tag. A long press on an editable row sends that
 * row's index to the controller as a delete request.
 */
package com.selritra.platform.android.ui.mhi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.MhiPreventiveHealthHistoryController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PreventiveHealthDTO;
import com.selritra.platform.android.R;

public class MhiPreventiveHealthHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final MhiPreventiveHealthHistoryController controller;
    /**
     * Null until the first updateDataSet call, which getCount treats as an empty list.
     */
    private IWDObjectList items;
    private int selectedIndex;

    public MhiPreventiveHealthHistoryAdapter(Context context, MhiPreventiveHealthHistoryController controller)
    {
        this.controller = controller;
        this.context = context;
    }

    /**
     * The view passed in is the row itself, whose tag is the ViewHolder; its position is the index
     * bound most recently in getView. Returning true consumes the long press only for editable
     * records.
     */
    private boolean onItemLongClicked(PreventiveHealthDTO dto,View parent)
    {
        ViewHolder holder = (ViewHolder) parent.getTag();
        if (AppSupportResource.IsRecordEditable(dto.EntrySourceId))
        {
            controller.DispatchPreventiveHelthHistoryItemDeleteRequiredEvent(holder.position);
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        // With no data the list has no rows, so getItem and getView are not called before items is
        // set.
        if (items == null)
        {
            return 0;
        }
        return items.Count();
    }

    @Override
    public Object getItem(int i) {
        return items.GetItem(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PreventiveHealthDTO dto = (PreventiveHealthDTO) items.GetItem(i);
        ViewHolder viewHolder = null;
        // A row is inflated only when there is no recycled view to reuse; otherwise the holder is
        // read back from the view's tag.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.mhi_preventive_health_history_item_view_v30,null);
            viewHolder.separatorView = convertView.findViewById(R.id.item_seperator1);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.preventive_health_date_value);
            viewHolder.resultView = (TextView) convertView.findViewById(R.id.preventive_health_result_value);
            viewHolder.importIconView = (ImageView) convertView.findViewById(R.id.preventive_health_human_api_import_icon_for_parent);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind because a recycled row now shows a different
        // record.
        convertView.setOnLongClickListener(view-> onItemLongClicked(dto,view));
        PreventiveHealthDTO finalDto = dto;
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.dateView.setText(finalDto.DisplayValue);
        // A value of 0 hides the result text; any other value is shown as the controller's answer
        // text for it.
        if (finalDto.Value==0)
        {
            finalViewHolder.resultView.setVisibility(View.GONE);
        }
        else {
            finalViewHolder.resultView.setVisibility(View.VISIBLE);
            finalViewHolder.resultView.setText(controller.GetAnswerWithValue(finalDto.Value));
        }
        // The position is stored so that a long press can report the row's current index.
        viewHolder.position = i;
        // entry source 16: record imported from an external source
        if (dto.EntrySourceId == 16)
        {
            viewHolder.importIconView.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.importIconView.setVisibility(View.GONE);
        }
        // Only the last row hides its separator; with 3 items, index 2 hides it and indices 0 and
        // 1 show it.
        if (i == items.Count()-1)
        {
            viewHolder.separatorView.setVisibility(View.GONE);
        }
        else {
            viewHolder.separatorView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Stores the given list and asks the ListView to rebind all rows.
     */
    public void updateDataSet(IWDObjectList mhiPatientOptionItemList) {
        items = mhiPatientOptionItemList;
        notifyDataSetChanged();
    }

    static class ViewHolder
    {
        TextView dateView,resultView;
        View separatorView;
        ImageView importIconView;
        int position;
    }
}
