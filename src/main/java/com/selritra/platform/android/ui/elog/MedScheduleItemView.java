/*
 * Renders one medication row inside a schedule group, showing a name, a dose label and an optional
 * subtitle. A tap anywhere on the row asks the shared schedule controller to move this item, and
 * the controller can read back the group and the medication data that callers attached through the
 * setters. The row's view type picks the reminder background in the same way as the group view.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MedScheduleController;
import com.selritra.mobile.diabetes.medication.MedicationAdministrationDisplayable;
import com.selritra.mobile.diabetes.views.IMedScheduleGroupView;
import com.selritra.mobile.diabetes.views.IMedScheduleItemView;
import com.selritra.platform.android.R;

public class MedScheduleItemView extends RelativeLayout implements IMedScheduleItemView {

    private TextView medNameView, medDoseView, medSubTitleView;
    /**
     * Stays null until SetMedScheduleGroupView is called. Adding this row to a group's container
     * does not set it.
     */
    private IMedScheduleGroupView groupView;
    /**
     * Stored as given and handed back unchanged, for the controller to identify which medication
     * this row shows.
     */
    private MedicationAdministrationDisplayable medAdminDisplayable;
    private MedScheduleController scheduleController;
    private Context context;

    public MedScheduleItemView(Context context) {

        super(context);

        // These constructors pass null labels and viewType -1.
        // initView sets the controller that onItemClick and GetPresenter use.
        initView(context, null, null, 0, -1);

    }

    public MedScheduleItemView(Context context, AttributeSet attrs, String medName) {

        super(context, attrs);
        initView(context, null, null, 0, -1);

    }

    public MedScheduleItemView(Context context, AttributeSet attrs, int defStyle, String medName, int medInterval) {

        super(context, attrs, defStyle);

        initView(context, null, null, 0, -1);

    }

    public MedScheduleItemView(Context context, String medName, String medValueLabel, int medInterval, int viewType) {

        super(context);

        this.context = context;

        initView(context, medName, medValueLabel, medInterval, viewType);

    }

    private void initView(Context context, String medName, String medValueLabel, int medInterval, int viewType) {

        this.context = context;
        scheduleController = (MedScheduleController) DsmApplication.getInstance().getController("MedScheduleController");

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view makes rootLayout the row itself, so the click listener below
        // covers the whole row.
        RelativeLayout rootLayout = (RelativeLayout) layoutInflater.inflate(R.layout.med_schedule_meds_list_view_v30, this);
        // View type 7 is shown on the reminder card background.
        if (viewType == 7) {
            RelativeLayout mainLayout = (RelativeLayout) rootLayout.findViewById(R.id.rlMain);
            mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.reminder_card_bg));
        }
        rootLayout.setOnClickListener(this::onItemClick);
        medNameView = rootLayout.findViewById(R.id.med_schedule_meds_list_med_name);
        medDoseView = rootLayout.findViewById(R.id.med_schedule_item_med_dose_unit);
        medSubTitleView = rootLayout.findViewById(R.id.med_schedule_item_med_dose_subtitle);

        // The subtitle is left empty here and is filled and shown only through SetMedSubTitleLabel
        // and ShowMedSubTitleLabel.
        medNameView.setText(medName);
        medDoseView.setText(medValueLabel);

    }

    private void onItemClick(View v) {
        // Passes the row itself, from which the controller can get its group and its tagged
        // medication data.
        scheduleController.OnMedMoveToButtonClicked(this);
    }

    @Override
    public String GetClassName() {

        return this.getClass().getSimpleName();

    }

    @Override
    public IMedScheduleGroupView GetMedScheduleGroupView() {

        return groupView;

    }

    @Override
    public Presenter GetPresenter() {
        // Returns the controller looked up during initView, which other views may share under the
        // same name.
        return scheduleController;
    }

    @Override
    public MedicationAdministrationDisplayable GetTaggedMedAdminDisplayable() {

        return medAdminDisplayable;

    }

    @Override
    public void HideMedValueLabel() {

        // No method in this class makes the dose label visible again once it is hidden.
        medDoseView.setVisibility(GONE);

    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void SetMedName(String medName) {

        medNameView.setText(medName);

    }

    @Override
    public void SetMedScheduleGroupView(IMedScheduleGroupView groupView) {

        this.groupView = groupView;

    }

    @Override
    public void SetMedSubTitleLabel(String medSubTitleLabel) {

        medSubTitleView.setText(medSubTitleLabel);

    }

    @Override
    public void SetMedicationValue(String medValueLabel) {

        medDoseView.setText(medValueLabel);

    }

    @Override
    public void SetTaggedMedAdminDisplayable(MedicationAdministrationDisplayable medAdminDisplayable) {

        this.medAdminDisplayable = medAdminDisplayable;

    }

    @Override
    public void ShowMedSubTitleLabel() {

        // Only changes visibility. The text comes from SetMedSubTitleLabel.
        medSubTitleView.setVisibility(VISIBLE);

    }

}
