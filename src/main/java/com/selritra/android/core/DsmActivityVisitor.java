/*
 * Tracks the current and previous activity through weak references, so the tracker never keeps a
 * finished activity in memory. setCurrentActivity moves current to previous and appends both to a
 * text log, which printActivityVisit writes to standard output; log entries are only appended
 * here. clearVisitedActivityList finishes both tracked activities and forgets them.
 */
package com.selritra.android.core;

import android.app.Activity;

import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DsmActivityVisitor {
    private final ArrayList<String> activityLog = new ArrayList<>();
    private WeakReference<Activity> currentActivityRef;
    private WeakReference<Activity> previousActivityRef;

    public void clearVisitedActivityList() {
        final Activity previousActivity = this.getPreviousActivity();
        final Activity currentActivity = this.getCurrentActivity();
        // Either referent may already have been collected, which get() reports as null, so each is
        // finished only if still present and not already finishing.
        if (previousActivity != null && !previousActivity.isFinishing()) {
            previousActivity.finish();
        }
        if (currentActivity != null && !currentActivity.isFinishing()) {
            currentActivity.finish();
        }
        this.previousActivityRef = null;
        this.currentActivityRef = null;
    }

    public Activity getCurrentActivity() {
        return (this.currentActivityRef != null) ? this.currentActivityRef.get() : null;
    }

    public Activity getPreviousActivity() {
        return (this.previousActivityRef != null) ? this.previousActivityRef.get() : null;
    }

    public boolean isCurrentActivity(final Activity activity) {
        // Throws if activity is null; returns false when the current reference is cleared, because
        // equals(null) is false.
        return activity.equals(this.getCurrentActivity());
    }

    public void printActivityVisit() {
        System.out.println("------------------------ Activity Log Starts ------------------------");
        for (int i = 0; i < this.activityLog.size(); i++) {
            System.out.println(activityLog.get(i));
        }
        System.out.println("------------------------  Activity Log Ends  ------------------------");
    }

    public void setCurrentActivity(final Activity _activity) {
        // Setting the same activity again is a no-op. A cleared referent or a null argument always
        // counts as a change; for example, setting A, then B, then B leaves previous A and current
        // B with four log lines.
        if (currentActivityRef == null || _activity == null || !_activity.equals(currentActivityRef.get())) {
            previousActivityRef = currentActivityRef;
            currentActivityRef = new WeakReference<>(_activity);
            if (_activity != null) {
                // Dialog activities are logged with their toString text, others by class name; a
                // null activity is logged as "null".
                if (_activity instanceof CustomDialogActivity) {
                    activityLog.add("Current-Activity: " + _activity);
                } else {
                    activityLog.add("Current-Activity: " + _activity.getClass().getName());
                }
            } else {
                activityLog.add("Current-Activity: " + _activity);
            }

            // Read back through the weak reference just moved, so a previous activity already
            // collected is logged as null.
            final Activity _previousActivity = getPreviousActivity();
            if (_previousActivity != null) {
                if (_previousActivity instanceof CustomDialogActivity) {
                    activityLog.add("Previous-Activity: " + _previousActivity);
                } else {
                    activityLog.add("Previous-Activity: " + _previousActivity.getClass().getName());
                }
            } else {
                activityLog.add("Previous-Activity: " + _previousActivity);
            }
        }
    }
}
