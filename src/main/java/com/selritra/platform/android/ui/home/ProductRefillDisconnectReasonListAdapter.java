/*
 * Backs the refill-decline reason list. Items come from an IWDObjectList passed to updateDataSet,
 * and each row shows one NoRefillReasonLookUpDTO's ReasonDisplayName in a CheckedTextView. Until
 * data is set, the count is 0 and getItem returns null.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.NoRefillReasonLookUpDTO;
import com.selritra.platform.android.R;

public class ProductRefillDisconnectReasonListAdapter extends BaseAdapter {
    private final Context context;

    private IWDObjectList items;

    public ProductRefillDisconnectReasonListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.Count();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.GetItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers identify rows by position or by the view tag.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        View view = View.inflate(context, R.layout.product_refill_disconnect_reason_item_view_v30, null);
        CheckedTextView ct = (CheckedTextView) view.findViewById(R.id.product_refill_disconnect_reason_checkbox);
        // Every element of the list must be a NoRefillReasonLookUpDTO, or this cast throws.
        NoRefillReasonLookUpDTO item = (NoRefillReasonLookUpDTO) items.GetItem(position);
        ct.setText(item.ReasonDisplayName);

        // The position is stored as the tag, and the fragment parses it to tell the last reason
        // apart from the others.
        ct.setTag(Integer.valueOf(position));

        return view;
    }

    /**
     * Only swaps the list reference; no change notification is sent from here.
     */
    public void updateDataSet(IWDObjectList items) {
        this.items = items;
    }
}
