/*
 * Shows a step page with a time picker for a reminder, preset from the stored notification time.
 * onCreateView inflates the mental well-being layout or the non-BH one. onViewCreated binds the
 * title, description and picker, then fills the texts from the "page" argument. Last, the picker
 * is set to the saved time or a default. mTimePicker is public, so the chosen time can be read
 * from outside the fragment.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.WebUtils;

/**
 * A fragment that lets the user pick the reminder time.
 */
public class BHAPStepReminderFragment extends Fragment {
    private LatoTextView titleView;
    private LatoTextView descriptionView;
    public TimePicker mTimePicker;

    private void bindViews(View v) {
        titleView = v.findViewById(R.id.bh_step_title);
        descriptionView = v.findViewById(R.id.bh_step_description);
        mTimePicker = v.findViewById(R.id.bh_step_reminder_picker);

        loadPage();
    }

    private void loadPage() {
        // Needs a PageDTO under "page" in the arguments; without arguments this throws
        // NullPointerException.
        PageDTO page = (PageDTO) getArguments().getSerializable("page");
        
        String title = page.Title;
        setTitle(title);

        String description = page.Message;
        setDescription(description);

        // Runs after the views are bound because it writes into mTimePicker.
        restoreReminderTime();
    }

    private void setDescription(String description) {
        if (description == null || description.length() == 0)
            descriptionView.setVisibility(View.GONE);
        else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(WebUtils.fromHtml(description));
        }
    }

    private void restoreReminderTime() {
        // The default is 9:30 when no time is saved.
        int hour = 9, minute = 30;

        // Saved time is stored in minutes since midnight
        int savedTime = PreferenceUtils.getNotificationsTime();

        // Only values above 0 count as saved, so a stored 0 (midnight) also falls back to 9:30;
        // for example 1110 gives hour 18 and minute 30.
        if(savedTime > 0) {
            hour = (savedTime / 60);
            minute = (savedTime % 60);
        }

        // TimePicker.setHour and setMinute need API level 23 or later.
        mTimePicker.setHour(hour);
        mTimePicker.setMinute(minute);
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both layouts must contain the same view ids, since bindViews looks them up the same way
        // for either one.
        if(AppSupportResource.IsDiseaseTypeMentalWellBeing())
            return inflater.inflate(R.layout.bh_fragment_actionplan_step_reminder, container, false);

        return inflater.inflate(R.layout.nonbh_fragment_actionplan_step_reminder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }
}
