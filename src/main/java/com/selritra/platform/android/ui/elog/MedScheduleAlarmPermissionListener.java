/*
 * Carries one reminder switch change across the asynchronous exact-alarm permission check, then
 * reports the outcome for that group view to the activity's controller.
 */
package com.selritra.platform.android.ui.elog;

import com.selritra.android.core.DsmActivity;

class MedScheduleAlarmPermissionListener implements DsmActivity.AlarmPermissionListener {
    final MedScheduleActivity activity;
    final MedScheduleGroupView view;
    final boolean checked;

    MedScheduleAlarmPermissionListener(MedScheduleActivity activity, MedScheduleGroupView view, boolean checked) {
        this.activity = activity;
        this.view = view;
        this.checked = checked;
    }

    @Override
    public void onPermissionDenied() {
        // On denial the group is reported as off, whatever state was requested.
        MedScheduleActivity.getController(activity).OnMedScheduleGroupViewRemainderButtonClick(view, false);
    }

    @Override
    public void onPermissionGranted() {
        MedScheduleActivity.getController(activity).OnMedScheduleGroupViewRemainderButtonClick(view, checked);
    }
}
