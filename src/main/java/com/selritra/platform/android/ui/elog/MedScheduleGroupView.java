/*
 * Renders one medication schedule group as a card: a header, an icon, a tappable time label, a
 * reminder switch, and a container of item views or an empty-state message. The layout is inflated
 * straight into this view, and each item view is tracked both in a framework list and as a child
 * of the items container. Taps on the time label go to the shared schedule controller, which the
 * application returns by name. Analytics events are logged for time taps and for reminder changes,
 * keyed on the group's label id.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MedScheduleController;
import com.selritra.mobile.diabetes.medication.MedAdminDisplayableGroup;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.views.IMedScheduleGroupView;
import com.selritra.mobile.diabetes.views.IMedScheduleItemView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.util.PermissionsUtils;

public class MedScheduleGroupView extends RelativeLayout implements IMedScheduleGroupView {

    /**
     * Stays in step with the children of itemsContainer, because both are changed together on add
     * and remove, so GetMedScheduleItemView(i) returns the i-th item added and still present.
     */
    private IWDObjectList itemList;
    private TextView headerView, timeView;
    private MedAdminDisplayableGroup displayableGroup;
    private MedScheduleController scheduleController;
    private LinearLayout itemsContainer;
    private RelativeLayout rootLayout;
    private LinearLayout noMedsLayout;
    private TextView noMedsTextView;
    public SwitchCompat mSwitchForReminder;
    /**
     * groupIndex is only stored and returned here, while viewType 7 selects the reminder
     * background during initView.
     */
    private int groupIndex, viewType;
    private Context context;
    private ImageView iconView;

    public MedScheduleGroupView(Context context) {
        // Each standard constructor ignores any style argument and uses ThemingUtil.GetStyle(),
        // then starts with the switch off, no labels and viewType -1.
        super(context, null, ThemingUtil.GetStyle());
        initView(context, false, null, null, null, -1);
    }

    public MedScheduleGroupView(Context context, AttributeSet attrs) {
        super(context, attrs, ThemingUtil.GetStyle());
        initView(context, false, null, null, null, -1);
    }

    public MedScheduleGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, ThemingUtil.GetStyle());
        initView(context, false, null, null, null, -1);
    }

    public MedScheduleGroupView(Context context, boolean isActivated, String timeLabel, String headerText, String iconResourceName, int viewType) {

        super(context, null, ThemingUtil.GetStyle());

        initView(context, isActivated, timeLabel, headerText, iconResourceName, viewType);

    }

    /**
     * Inflating with this as the root attaches the layout's children to this view and returns this
     * view, so the cast to RelativeLayout succeeds and every lookup below searches this view's own
     * subtree.
     */
    private void initView(Context context, boolean isActivated, String timeLabel, String headerText, String iconResourceName, int viewType) {

        this.context = context;
        this.viewType=viewType;
        // Each group gets its own list, so items are never shared between groups through this
        // field.
        itemList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();

        scheduleController = (MedScheduleController) DsmApplication.getInstance().getController("MedScheduleController");

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout =  (RelativeLayout)layoutInflater.inflate(R.layout.med_schedule_item_view_v30, this);

        itemsContainer =  rootLayout.findViewById(R.id.med_schedule_item_view_layout);
        noMedsLayout =  rootLayout.findViewById(R.id.med_schedule_no_med_item_layout);
        noMedsTextView =  rootLayout.findViewById(R.id.med_schedule_no_med_item_textview);
        // View type 7 is shown on the reminder card background.
        if(viewType==7){
            CardView cardView = (CardView) rootLayout.findViewById(R.id.med_schedule_item_view_for_itself);
            cardView.setCardBackgroundColor(getResources().getColor(R.color.reminder_card_bg));
        }
        timeView =  rootLayout.findViewById(R.id.med_schedule_item_meal_time_textView);
        // The underline flag is ORed into the existing flags so that the other paint settings are
        // kept.
        timeView.setPaintFlags(timeView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        timeView.setOnClickListener(this::onTimeButtonClick);

        iconView = rootLayout.findViewById(R.id.ivMeal);

        headerView =  rootLayout.findViewById(R.id.med_schedule_item_meal_type_textView);
        mSwitchForReminder = rootLayout.findViewById(R.id.med_schedule_switch_for_reminder);
        // The initial switch state is applied directly, with no permission check and no analytics,
        // unlike SetReminderStatus.
        mSwitchForReminder.setChecked(isActivated);
        timeView.setText(timeLabel);
        headerView.setText(headerText);

    }


    /**
     * Reads displayableGroup without a null check, so SetMedScheduleDisplayableGroup must be
     * called before the user can tap the time label.
     */
    private void onTimeButtonClick(View v) {
        int groupType= displayableGroup.GetLabelId();
        logReminderEvent(groupType);
        // The inflated root is this view itself.
        scheduleController.OnMedScheduleGroupViewTimeButtonClick((IMedScheduleGroupView) this.rootLayout);
    }

    /**
     * Label ids 1 to 4 map to meal-specific events. Any other id logs the generic event when
     * switching on and logs nothing when switching off. For example, id 3 with true logs the
     * dinner ON event, and id 5 with false logs nothing. Nothing is logged while no group is set.
     */
    private void logReminderToggle(boolean val) {
        if(displayableGroup != null) {
            int groupType = this.displayableGroup.GetLabelId();
             if(val) {
                 if(groupType == 1)
                     AnalyticsUtil.logMoreMEDSRemindersBreakfast_All_ON();
                 else if(groupType == 2)
                     AnalyticsUtil.logMoreMEDSRemindersLunch_All_ON();
                 else if(groupType == 3)
                     AnalyticsUtil.logMoreMEDSRemindersDinner_All_ON();
                 else if(groupType == 4)
                     AnalyticsUtil.logMoreMEDSRemindersBedtime_All_ON();
                 else
                     AnalyticsUtil.logMoreMEDSRemindersOn();
            } else {
                 if(groupType == 1)
                     AnalyticsUtil.logMoreMEDSRemindersBreakfast_All_OFF();
                 else if(groupType == 2)
                     AnalyticsUtil.logMoreMEDSRemindersLunch_All_OFF();
                 else if(groupType == 3)
                     AnalyticsUtil.logMoreMEDSRemindersDinner_All_OFF();
                 else if(groupType ==4)
                     AnalyticsUtil.logMoreMEDSRemindersBedtime_All_OFF();
            }
        }
    }

    /**
     * For example, groupType 2 builds "Medications_Reminder_Lunch_Meds", while an id outside 1 to
     * 4 leaves the name as "Medications_Reminder". The bundle's label repeats the event name.
     */
    private void logReminderEvent(int groupType) {
        String eventName = "Medications" + "_Reminder";
        if (groupType == 1) {
            eventName += "_Breakfast_Meds";
        } else if (groupType == 2) {
            eventName += "_Lunch_Meds";
        } else if (groupType == 3) {
            eventName += "_Dinner_Meds";
        } else if (groupType == 4) {
            eventName += "_Bedtime_Meds";
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", eventName);
        DsmAnalyticsUtils.getInstance(getContext()).logEvent(eventName, bundle);
    }

    /**
     * Android's addView rejects a child that already has a parent, so a view that still sits in
     * another group must be removed from it first.
     */
    private void detachFromParent(View view) {

        ViewGroup vg = (ViewGroup) (view.getParent());
        if (vg != null) {
            vg.removeView(view);
        }

    }

    @Override
    public String GetClassName() {

        return this.getClass().getSimpleName();

    }

    @Override
    public void AddMedScheduleItemView(IMedScheduleItemView view) {

        itemList.AddItem(view);
        View itemView = (View) view;
        // Detaching before addView lets an item view move here from another group's container.
        detachFromParent(itemView);
        itemsContainer.addView(itemView);

    }

    @Override
    public int GetGroupIndex() {
        return this.groupIndex;
    }

    @Override
    public MedAdminDisplayableGroup GetMedScheduleDisplayableGroup() {

        return this.displayableGroup;

    }

    @Override
    public IMedScheduleItemView GetMedScheduleItemView(int index) {

        return (IMedScheduleItemView) itemList.GetItem(index);

    }

    @Override
    public int GetMedScheduleItemViewCount() {

        return itemList.Count();
    }

    @Override
    public Presenter GetPresenter() {

        // No presenter is attached to this view, so callers always get null.
        return null;

    }

    @Override
    public String GetTimeLabel() {

        // Returns whatever text was set last, through the constructor or ShowTime.
        return timeView.getText().toString();

    }

    @Override
    public void HideNoMedsView() {

        // HideNoMedsView and ShowNoMedsView switch the reminder switch and the empty-state layout
        // in opposite directions, so exactly one of them is visible.
        mSwitchForReminder.setVisibility(VISIBLE);
        noMedsLayout.setVisibility(GONE);

    }

    @Override
    public void HideTime() {

        getResources().getDimension(R.dimen.global_default_margin_v20px);
        headerView.setPadding(0, 0, 0, 0);
        // GONE also frees the time label's space in the layout.
        timeView.setVisibility(GONE);

    }

    @Override
    public void OnDestroy() {
        // Afterward, any method that uses the switch, the header view or the time view must not be
        // called.
        rootLayout = null;
        mSwitchForReminder = null;
        headerView = null;
        timeView = null;
    }

    @Override
    public void RemoveMedScheduleItemView(IMedScheduleItemView view) {

        // The item is removed from both the list and the container, keeping the two in step.
        itemList.Remove(view);
        itemsContainer.removeView((View) view);
    }

    @Override
    public void SetGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    @Override
    public void SetHeader(String headerText) {

        headerView.setText(headerText);

    }

    @Override
    public void SetICon(String iconResourceName) {
        // The name is resolved as a drawable in this app's package through the platform resource
        // provider, and the resulting id is then shown in the icon view.
        int resourceId =  MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(iconResourceName, "drawable", context.getPackageName());
        iconView.setImageResource(resourceId);
    }

    @Override
    public void SetMedScheduleDisplayableGroup(MedAdminDisplayableGroup group) {

        this.displayableGroup = group;

    }

    @Override
    public void SetReminderStatus(boolean reminderSet) {
        // With the exact-alarm permission, the requested state is logged and applied. Without it,
        // the switch is forced off and nothing is logged. For example, SetReminderStatus(true)
        // without the permission leaves the switch unchecked.
        boolean hasScheduleExactAlarmsPermission = PermissionsUtils.hasScheduleExactAlarmsPermission(context);
        if (hasScheduleExactAlarmsPermission) {
            logReminderToggle(reminderSet);
            mSwitchForReminder.setChecked(reminderSet);
        }
        else{
            mSwitchForReminder.setChecked(false);
        }
    }

    @Override
    public void ShowNoMedsView(String noMedsViewText) {

        mSwitchForReminder.setVisibility(GONE);
        noMedsLayout.setVisibility(VISIBLE);
        noMedsTextView.setText(noMedsViewText);

    }

    @Override
    public void ShowTime(String timeLabel) {

        headerView.setPadding(0, 0, 0, 0);
        timeView.setVisibility(VISIBLE);
        timeView.setText(timeLabel);

    }

}
