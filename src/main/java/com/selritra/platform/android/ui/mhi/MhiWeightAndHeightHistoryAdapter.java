/*
 * Binds a list of history records to recycled rows. Each item is read as a WeightDTO when viewMode
 * is 3, as a HeightDTO when it is 4, and as a BodyCompositionDTO otherwise. Every row shows a
 * display value and a date, a source icon picked by the entry source id, an extra import icon for
 * source 16, and a different divider on the last row. A long press goes to tryDeleteItem, which
 * checks whether the record is editable and passes the row position to the controller's delete
 * event. The whole data set is replaced through updateDataSet.
 */
package com.selritra.platform.android.ui.mhi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.diabetes.controllers.MhiWeightAndHeighHistoryController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

public class MhiWeightAndHeightHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final MhiWeightAndHeighHistoryController controller;
    private final int viewMode;
    /**
     * Null until the first updateDataSet call; getCount treats null as an empty list.
     */
    private IWDObjectList items;
    private int selectedIndex;

    public MhiWeightAndHeightHistoryAdapter(Context context, MhiWeightAndHeighHistoryController controller, int viewMode) {
        this.controller = controller;
        this.context = context;
        this.viewMode = viewMode;
    }

    /**
     * The return value becomes the long-click result, where true consumes the press. Every
     * editable record consumes it, but the delete is dispatched only when MeterType <= 0 for
     * weight and body composition, and for body composition only when the source is not 37; height
     * dispatches for any editable record. Analytics is logged on every long press, before any
     * check.
     */
    private boolean tryDeleteItem(WeightDTO weightDTO, HeightDTO heightDTO, BodyCompositionDTO bodyCompositionDTO, View view) {
        // The position comes from the holder on the pressed view, so it matches that row's current
        // binding even after recycling.
        ViewHolder holder = (ViewHolder) view.getTag();
        AnalyticsUtil.bodyMeasureDeletePopUp();
        if (viewMode == 3) {
            // Only the DTO for the active mode is non-null, because getView fills just that one.
            if (AppSupportResource.IsRecordEditable(weightDTO.EntrySourceId)) {
                if (weightDTO.MeterType <= 0) {
                    controller.DispatchPreventiveHelthHistoryItemDeleteRequiredEvent(holder.position);
                }
                return true;
            }
        } else if (viewMode == 4) {
            if (AppSupportResource.IsRecordEditable(heightDTO.EntrySourceId)) {
                controller.DispatchPreventiveHelthHistoryItemDeleteRequiredEvent(holder.position);
                return true;
            }
        } else if (AppSupportResource.IsRecordEditable(bodyCompositionDTO.EntrySourceID)) {
            if (bodyCompositionDTO.MeterType <= 0 && bodyCompositionDTO.EntrySourceID != 37) {
                controller.DispatchPreventiveHelthHistoryItemDeleteRequiredEvent(holder.position);
            }
            return true;
        }
        return false;
    }

    /**
     * Visibility is set first because a recycled row may have hidden this view. Some ids share an
     * icon, for example 23 with 7 and 25 with 19, and any id not listed hides the view.
     */
    public void SetSouceTypeIcon(int sourceTypeID, ImageView sourceTypeView) {
        sourceTypeView.setVisibility(View.VISIBLE);
        switch (sourceTypeID) {
            case 6:
                sourceTypeView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.s_health_icon_v26));
                break;
            case 7:
            case 23:
                sourceTypeView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.fitbit_icon_small_v26));
                break;
            case 8:
                sourceTypeView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.jawbone_icon_small_v26));
                break;
            case 19:
            case 25:
                sourceTypeView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.garmin_logo_small));
                break;
            case 20:
                sourceTypeView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.mhi_apple_healthkit_icon));
                break;
            case 34:
                sourceTypeView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.withings_small_icon));
                break;
            case 35:
                sourceTypeView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.polar_small_icon));
                break;
            case 36:
                sourceTypeView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.strava_small_icon));
                break;
            case 37:
                sourceTypeView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.logbook_google_fit_logo));
                break;
            default:
                sourceTypeView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.Count();
    }

    @Override
    public Object getItem(int i) {
        // ListView asks only for positions below getCount, which is 0 while items is null.
        return items.GetItem(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the items have no stable ids.
        return 0;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        WeightDTO weightDTO = null;
        BodyCompositionDTO bodyCompositionDTO = null;
        HeightDTO heightDTO = null;
        if (viewMode == 3) {
            weightDTO = (WeightDTO) items.GetItem(position);
        } else if (viewMode == 4) {
            heightDTO = (HeightDTO) items.GetItem(position);
        } else {
            bodyCompositionDTO = (BodyCompositionDTO) items.GetItem(position);
        }
        // Views are inflated only when there is no recycled view, and the looked-up children are
        // cached in a tag holder.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.mhi_history_list_item_view_v25, null);
            viewHolder.rowLayout = view.findViewById(R.id.mhi_relativelayout_for_itself);
            viewHolder.divider = view.findViewById(R.id.view_divider);
            viewHolder.lastItemDivider = view.findViewById(R.id.view_divider1);
            viewHolder.valueText = (TextView) view.findViewById(R.id.textview_for_value);
            viewHolder.dateText = (TextView) view.findViewById(R.id.textview_for_date);
            viewHolder.sourceIcon = (ImageView) view.findViewById(R.id.imgview_for_shealth_icon);
            viewHolder.humanApiImportIcon = (ImageView) view.findViewById(R.id.history_list_item_view_human_api_import_icon_for_parent);
            view.setTag(viewHolder);
            AccessibilityHandler.SetImportantForAccessibility(viewHolder.rowLayout, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Effectively final copies so the lambda below can capture them.
        WeightDTO finalWeightDTO = weightDTO;
        HeightDTO finalHeightDTO = heightDTO;
        BodyCompositionDTO finalBodyCompositionDTO = bodyCompositionDTO;
        // The listener is set again on every bind, so a recycled row acts on the item it now shows
        // rather than the previous one.
        view.setOnLongClickListener(delegate -> MhiWeightAndHeightHistoryAdapter.this.tryDeleteItem(finalWeightDTO, finalHeightDTO, finalBodyCompositionDTO, delegate));

        viewHolder.position = position;
        viewHolder.dateText.setVisibility(View.VISIBLE);
        if (viewMode == 3) {
            viewHolder.valueText.setText(weightDTO.DisplayValue);
            viewHolder.dateText.setText(weightDTO.DisplayDate);
            SetSouceTypeIcon(weightDTO.EntrySourceId, viewHolder.sourceIcon);
            if (weightDTO.EntrySourceId == 16) {
                viewHolder.humanApiImportIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.humanApiImportIcon.setVisibility(View.GONE);
            }
        } else if (viewMode == 4) {
            viewHolder.valueText.setText(heightDTO.DisplayValue);
            viewHolder.dateText.setText(heightDTO.DisplayDate);
            SetSouceTypeIcon(heightDTO.EntrySourceId, viewHolder.sourceIcon);
            if (heightDTO.EntrySourceId == 16) {
                viewHolder.humanApiImportIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.humanApiImportIcon.setVisibility(View.GONE);
            }
            // The spoken text replaces the first feet label and the first inch label in the value
            // with the hint strings, so a value such as "5<feet>8<inch>" is read with the hint
            // words.
            AccessibilityHandler.setAccessibilityTextForView(viewHolder.valueText, heightDTO.DisplayValue.replaceFirst(context.getString(R.string.MhiLifeStyleView_LBL_FEET), context.getString(R.string.pred_height_feet_hint_text)).replaceFirst(context.getString(R.string.MhiLifeStyleView_LBL_INCH), context.getString(R.string.pred_height_inches_hint_text)));
        } else {
            viewHolder.valueText.setText(bodyCompositionDTO.DisplayValue);
            viewHolder.dateText.setText(bodyCompositionDTO.DisplayDate);
            SetSouceTypeIcon(bodyCompositionDTO.EntrySourceID, viewHolder.sourceIcon);
            if (bodyCompositionDTO.EntrySourceID == 16) {
                viewHolder.humanApiImportIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.humanApiImportIcon.setVisibility(View.GONE);
            }
        }
        // The last row uses the alternate divider; with a single item, position 0 counts as the
        // last row.
        if (position == items.Count() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.lastItemDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.lastItemDivider.setVisibility(View.GONE);
        }
        return view;
    }

    public void updateDataSet(IWDObjectList items) {
        // Keeps the given list reference, and notifyDataSetChanged makes the ListView bind its
        // rows again.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Holds the child views found once at inflation, plus the bound position that tryDeleteItem
     * reads.
     */
    static class ViewHolder {
        View rowLayout;
        View divider;
        View lastItemDivider;
        TextView valueText;
        TextView dateText;
        ImageView sourceIcon;
        ImageView humanApiImportIcon;
        int position;

        ViewHolder() {
        }
    }
}
