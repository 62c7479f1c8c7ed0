/*
 * Shows one preventive-health row of an MHI card: a title, a status badge, and pairs of previous
 * and most recent values and dates, filled in through the IMhiItemView setters. Every constructor
 * goes through initView, which inflates the card layout into this FrameLayout and caches its text
 * views. After that, the setters only change text, visibility and colors on those cached views.
 * Clicking the row sends the integer stored as the view's tag to the preventive health controller
 * as the item position. The context saved by initView supplies the strings and colors that
 * SetStatus uses.
 */
package com.selritra.platform.android.ui.mhi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.controllers.MhiPreventiveHealthController;
import com.selritra.mobile.diabetes.views.IMhiItemView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class PreventiveMhiItemView extends FrameLayout implements IMhiItemView {
    /**
     * Set by initView for every constructor; SetStatus reads its strings and colors through it.
     */
    private Context context;
    private TextView titleLabel;
    private TextView targetView;
    private TextView previousLabelView;
    private TextView previousValueView;
    private TextView previousDateView;
    private TextView recentValueView;
    private TextView recentDateView;
    /**
     * Looked up from the application by name only in the card/click constructor; onItemClicked
     * calls it.
     */
    private MhiPreventiveHealthController controller;

    /**
     * Builds the view with card id 0 and click tag -1, so initView leaves the most recent label as
     * the layout defines it.
     */
    public PreventiveMhiItemView(Context context) {
        super(context);
        initView(context, 0, -1);
    }

    /**
     * Passes attrs to FrameLayout, then initializes like the plain constructor, with card id 0 and
     * tag -1.
     */
    public PreventiveMhiItemView(Context context, AttributeSet attrs, String text) {
        super(context, attrs);
        initView(context, 0, -1);
    }

    /**
     * Same as the attrs constructor, but also passes the default style attribute to FrameLayout.
     */
    public PreventiveMhiItemView(Context context, AttributeSet attrs, int defStyleAttr, String text) {
        super(context, attrs, defStyleAttr);
        initView(context, 0, -1);
    }

    /**
     * Only this constructor sets controller. Item clicks read controller.
     */
    public PreventiveMhiItemView(Context context, int card_id, int itemClick) {
        super(context);
        this.context = context;
        // The cast requires the controller registered under this name to be a
        // MhiPreventiveHealthController, or a ClassCastException is thrown here.
        controller = (MhiPreventiveHealthController) DsmApplication.getInstance().getController("MhiPreventiveHealthController");
        initView(context, card_id, itemClick);
    }

    private void initView(Context context, int card_id, int itemClick) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this view and returns this view. So
        // itemView is the PreventiveMhiItemView itself, and the tag and click listener below are
        // set on it.
        FrameLayout itemView = (FrameLayout) inflater.inflate(R.layout.mhi_card_view_v3, this);
        titleLabel = itemView.findViewById(R.id.mhi_card_view_item_label);
        targetView = itemView.findViewById(R.id.mhi_card_view_target_view);

        previousLabelView = itemView.findViewById(R.id.mhi_card_view_previous_item_label);
        previousValueView = itemView.findViewById(R.id.mhi_card_view_previous_item_value);
        previousDateView = itemView.findViewById(R.id.mhi_card_view_previous_item_date);

        // Kept local because only initView changes it; no setter touches it afterwards.
        TextView recentLabelView = itemView.findViewById(R.id.mhi_card_view_most_recent_item_label);
        recentValueView = itemView.findViewById(R.id.mhi_card_view_most_recent_item_value);
        recentDateView = itemView.findViewById(R.id.mhi_card_view_most_recent_item_date);

        // Default caption; SetPreviousLabel can replace it later.
        previousLabelView.setText(context.getResources().getString(R.string.mhi_preventive_health_previous_date));

        // Only card types 2 and 3 show the most recent label
        if (card_id == 2 || card_id == 3) {
            recentLabelView.setVisibility(VISIBLE);
        }
        // The tag holds itemClick boxed as an Integer, and onItemClicked unboxes it. Example: a
        // view built with itemClick 4 reports position 4 on every click.
        itemView.setTag(itemClick);
        itemView.setOnClickListener(view -> {
            onItemClicked(view);
        });
    }

    private void onItemClicked(View view) {
        // The view passed in is this view, so its tag is the value stored by initView.
        int position = (int) view.getTag();
        controller.OnPreventiveHealthItemClick(position);
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public void HideStatus() {
        // GONE rather than INVISIBLE, so the badge frees its space; SetStatus shows it again.
        this.targetView.setVisibility(GONE);
    }

    @Override
    public void SetOptionList(IStringList options, int optionNumber) {

    }

    @Override
    public void SetPreviousDate(String date) {
        this.previousDateView.setText(date);
    }
    @Override
    public void SetPreviousLabel(String label) {
        this.previousLabelView.setText(label);
    }

    @Override
    public void SetPreviousValue(String value, boolean editable) {
        this.previousValueView.setVisibility(VISIBLE);
        this.previousValueView.setText(value);

        // value must be non-null because equals is called on it. When it matches the NA label,
        // screen readers get the not_available text instead of the abbreviation.
        if (value.equals(getResources().getString(R.string.global_label_NA))) {
            AccessibilityHandler.setAccessibilityTextForView(this.previousValueView, getResources().getString(R.string.not_available));
        }
    }

    @Override
    public void SetRecentDate(String date) {
        this.recentDateView.setVisibility(VISIBLE);
        this.recentDateView.setText(date);
    }

    @Override
    public void SetRecentValue(String value, boolean editable) {
        this.recentValueView.setVisibility(VISIBLE);
        this.recentValueView.setText(value);
        // Same NA check as SetPreviousValue, applied to the recent value view.
        if (value.equals(getResources().getString(R.string.global_label_NA))) {
            AccessibilityHandler.setAccessibilityTextForView(this.recentValueView, getResources().getString(R.string.not_available));
        }
    }

    @Override
    public void SetSouceTypePreviousIcon(int source, int id) {

    }

    @Override
    public void SetSouceTypeRecentIcon(int source, int id) {

    }

    @Override
    public void SetStatus(int value) {
        // Shown first so every branch ends visible except -1, which hides it again.
        this.targetView.setVisibility(VISIBLE);
        // Status codes: 1 means in target and 2 means overdue; -1 hides the badge. Any other
        // value, such as 0 or 3, falls to the missing branch with the out-of-target color.
        if (value == 1) {
            this.targetView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_IN_TARGET));
            this.targetView.setBackgroundColor(context.getColor(R.color.mhi_history_in_target_color));
        } else if (value == 2) {
            this.targetView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_OVERDUE));
            this.targetView.setBackgroundColor(context.getColor(R.color.mhi_history_overdue_color));
            // Only the overdue branch sets a text color, read from the theme's primaryTextColor
            // attribute; the other branches leave the current text color as it is.
            int textColor = UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor);
            this.targetView.setTextColor(textColor);
        } else if (value == -1) {
            this.targetView.setVisibility(GONE);
        } else {
            this.targetView.setText(context.getResources().getString(R.string.MhiPreventiveHealthView_MISSING));
            this.targetView.setBackgroundColor(context.getColor(R.color.mhi_history_out_target_color));
        }
    }

    @Override
    public void SetTag(int tag) {

    }

    @Override
    public void SetTitle(String title) {
        this.titleLabel.setText(title);
    }

    @Override
    public void ShowPreviousUomValue(String uom) {

    }

    @Override
    public void ShowRecentUomValue(String uom) {

    }
}
