/*
 * Card view for one clinical result, showing a title, a status badge, and the most recent and
 * previous values with their dates, units and source icons. It implements IMhiItemView, so a
 * controller fills it through the Set and Show methods, each writing one part of the inflated
 * layout. Tapping the card reads the integer index stored by SetTag and passes it to
 * MhiClinicalResultController.OnClinicalResultItemClick.
 */
package com.selritra.platform.android.ui.mhi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.controllers.MhiClinicalResultController;
import com.selritra.mobile.diabetes.views.IMhiItemView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class ClinicalResultMhiItemView extends FrameLayout implements IMhiItemView {
    private TextView titleView;
    private TextView statusView;
    private TextView previousValueView;
    private TextView previousDateView;
    private TextView recentValueView;
    private TextView recentDateView;
    private TextView recentUomView,previousUomView;
    private FrameLayout root;
    private ImageView previousIcon,recentIcon;
    private Context context;
    /**
     * Set only by the one-argument constructor.
     */
    private MhiClinicalResultController clinicalResultController;
    public ClinicalResultMhiItemView(final Context context) {
        super(context);
        this.context=context;
        // The controller is fetched by name from the application's registry and cast, so that name
        // must map to an MhiClinicalResultController.
        clinicalResultController = (MhiClinicalResultController) DsmApplication.getInstance().getController("MhiClinicalResultController");
        init(context);
    }
    public ClinicalResultMhiItemView(final Context context, final AttributeSet attrs, final String attribute) {
        super(context, attrs);
        this.context = context;
        init(context);
    }
    public ClinicalResultMhiItemView(final Context context, final AttributeSet attrs, final int defStyleAttr, final String attribute) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }
    public ClinicalResultMhiItemView(final Context context, final int attr1, final int attr2) {
        super(context);
        this.context = context;
        init(context);
    }
    private void init(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as parent attaches the layout's children and returns this view,
        // so root is the card itself and the FrameLayout cast holds.
        root = (FrameLayout) inflater.inflate(R.layout.mhi_card_view_v3, this);
        titleView = root.findViewById(R.id.mhi_card_view_item_label);
        statusView = root.findViewById(R.id.mhi_card_view_target_view);
        previousValueView = root.findViewById(R.id.mhi_card_view_previous_item_value);
        previousDateView = root.findViewById(R.id.mhi_card_view_previous_item_date);
        previousIcon = root.findViewById(R.id.mhi_card_view_previous_item_shealth_icon);
        recentIcon = root.findViewById(R.id.mhi_card_view_most_recent_shealth_icon);
        recentValueView = root.findViewById(R.id.mhi_card_view_most_recent_item_value);
        recentDateView = root.findViewById(R.id.mhi_card_view_most_recent_item_date);
        recentUomView=  root.findViewById(R.id.mhi_card_view_most_recent_item_uom);
        previousUomView=root.findViewById(R.id.mhi_card_view_previous_item_uom);
        // The most-recent label is made visible on every init, whatever the layout sets.
        root.findViewById(R.id.mhi_card_view_most_recent_item_label).setVisibility(View.VISIBLE);
        // The listener is on root, which is this view, and SetTag stores the index on root too, so
        // the handler reads the tag from the view it receives.
        root.setOnClickListener(this::onItemClicked);
    }
    private void onItemClicked(final View v) {
        // Unboxes the tag, so SetTag must have been called before any click; a missing tag throws
        // NullPointerException.
        final int itemIndex = (Integer) v.getTag();
        clinicalResultController.OnClinicalResultItemClick(itemIndex);
    }
    @Override
    public String GetClassName() {
        return null;
    }
    @Override
    public void HideStatus() {
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void SetOptionList(final IStringList map, int value) {

    }
    @Override
    public void SetPreviousDate(final String date) {
        // Each setter makes its view visible before it writes the text.
        previousDateView.setVisibility(VISIBLE);
        previousDateView.setText(date);
    }
    @Override
    public void SetPreviousLabel(final String label) {

    }
    @Override
    public void SetPreviousValue(final String value, boolean rtReading) {
        previousValueView.setVisibility(VISIBLE);
        previousValueView.setText(value);
        // Only a value equal to the NA label gets a separate spoken description, the full
        // not-available string.
        if(getResources().getString(R.string.global_label_NA).equals(value)) {
            AccessibilityHandler.setAccessibilityTextForView(previousValueView,getResources().getString(R.string.not_available));
        }

    }
    @Override
    public void SetRecentDate(final String date) {
        recentDateView.setVisibility(VISIBLE);
        recentDateView.setText(date);
    }
    @Override
    public void SetRecentValue(final String value, boolean rtReading) {
        recentValueView.setVisibility(VISIBLE);
        recentValueView.setText(value);
        if(getResources().getString(R.string.global_label_NA).equals(value)) {
            AccessibilityHandler.setAccessibilityTextForView(recentValueView,getResources().getString(R.string.not_available));
        }
    }

    @Override
    public void SetSouceTypePreviousIcon(int sourceId,int sourceType) {
        // The icon is hidden first, so any source type outside 1 to 5 leaves it hidden. Types 1 to
        // 4 show the monitor-sync icon, and type 5 shows the mhi_apple_healthkit_icon drawable.
        previousIcon.setVisibility(View.GONE);

            switch (sourceType) {
                case 1:
                case 2:
                case 3:
                case 4: {
                    // This case loads the drawable through getContext(), while the others use the
                    // stored field; both hold the context passed to the constructor.
                    previousIcon.setImageDrawable(AppCompatResources.getDrawable(getContext(),R.drawable.bp_monitor_sync_icon));
                    previousIcon.setVisibility(View.VISIBLE);
                    break;
                }
                case 5: {
                    previousIcon.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.mhi_apple_healthkit_icon));
                    previousIcon.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    previousIcon.setVisibility(View.GONE);
                }
            }
    }

    @Override
    public void SetSouceTypeRecentIcon(int isCreatedFromHealthKit, int sourceType) {
        recentIcon.setVisibility(View.GONE);
        // A first argument of exactly 20 shows the mhi_apple_healthkit_icon drawable whatever
        // sourceType is. Any other value falls through to the same mapping the previous icon uses.
        if(isCreatedFromHealthKit== 20){
            recentIcon.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.mhi_apple_healthkit_icon));
            recentIcon.setVisibility(View.VISIBLE);
        }else{
            switch (sourceType) {
                case 1:
                case 2:
                case 3:
                case 4: {
                    recentIcon.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.bp_monitor_sync_icon));
                    recentIcon.setVisibility(View.VISIBLE);
                    break;
                }
                case 5: {
                    recentIcon.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.mhi_apple_healthkit_icon));
                    recentIcon.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    recentIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void SetStatus(final int status) {
        // The badge is made visible first, so a badge hidden by an earlier -1 comes back; -1 hides
        // it again.
        statusView.setVisibility(View.VISIBLE);
        // A status outside -1 to 6 matches no case and leaves the badge visible with the text and
        // colours it already had. Statuses 0, 3, 5 and 6 share the out-of-target colour; 2 and 4
        // share the in-target colour.
        switch (status) {
            case -1:
                statusView.setVisibility(View.GONE);
                break;
            case 0:
                statusView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_MISSING));
                statusView.setBackgroundColor(context.getColor(R.color.mhi_history_out_target_color));
                break;
            case 1:
                statusView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_OVERDUE));
                statusView.setBackgroundColor(context.getColor(R.color.mhi_history_overdue_color));
                // Only status 1 sets a text colour, taken from the theme's primaryTextColor
                // attribute; later calls with other statuses keep that colour.
                statusView.setTextColor(UIUtils.getThemeColorInInt(context,"primaryTextColor",R.attr.primaryTextColor));
                break;
            case 2:
                statusView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_IN_TARGET));
                statusView.setBackgroundColor(context.getColor(R.color.mhi_history_in_target_color));
                break;
            case 3:
                statusView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_OUT_TARGET));
                statusView.setBackgroundColor(context.getColor(R.color.mhi_history_out_target_color));
                break;
            case 4:
                statusView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_LOW_RISK));
                statusView.setBackgroundColor(context.getColor(R.color.mhi_history_in_target_color));
                break;
            case 5:
                statusView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_HIGH_RISK));
                statusView.setBackgroundColor(context.getColor(R.color.mhi_history_out_target_color));
                break;
            case 6:
                statusView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_TARGET_UNDEFINED));
                statusView.setBackgroundColor(context.getColor(R.color.mhi_history_out_target_color));
                break;
        }
    }
    @Override
    public void SetTag(final int index) {
        // onItemClicked reads this index back when the card is tapped.
        root.setTag(index);
    }
    @Override
    public void SetTitle(final String title) {
        titleView.setText(title);
    }
    @Override
    public  void ShowPreviousUomValue(final String unitValue) {
        previousUomView.setVisibility(View.VISIBLE);
        previousUomView.setText(unitValue);
    }

    @Override
    public  void ShowRecentUomValue(final String unitValue) {
        recentUomView.setVisibility(View.VISIBLE);
        recentUomView.setText(unitValue);
    }
}
