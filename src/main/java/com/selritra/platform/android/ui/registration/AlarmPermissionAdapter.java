/*
 * Relays the result of the exact-alarm permission check to the reminder screen: a grant tells the
 * fragment's reminder controller the toggle is on, and a denial unchecks the reminder switch
 * again.
 */
package com.selritra.platform.android.ui.registration;

import com.selritra.android.core.DsmActivity;

class AlarmPermissionAdapter implements DsmActivity.AlarmPermissionListener {
    final RegistrationMedicationReminderFragment fragment;

    AlarmPermissionAdapter(RegistrationMedicationReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        RegistrationMedicationReminderFragment.getMedicationReminderController(fragment)
                .OnToggleButtonClicked(true);
    }

    @Override
    public void onPermissionDenied() {
        fragment.mSwitchForReminder.setChecked(false);
    }
}
