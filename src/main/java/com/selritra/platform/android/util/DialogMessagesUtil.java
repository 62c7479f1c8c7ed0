package com.selritra.platform.android.util;

import com.selritra.android.core.DsmActivity;
import com.selritra.platform.android.R;

/**
 * Builds permission and notice dialog texts.
 */
public class DialogMessagesUtil {

    /**
     * @param activity instance of DsmActivity
     * @return Private space warning message string
     */
    public static String getPrivateSpaceWarningMessage(DsmActivity activity) {
        // The resource text is passed through getStringFromResource instead of being shown
        // directly; every method here follows this pattern.
        return activity.getStringFromResource(activity.getString(R.string.private_space_notice_message));
    }


    /**
     * @param activity instance of DsmActivity
     * @return camera permission message string
     */
    public static String getCameraMessage(DsmActivity activity) {
        return activity.getStringFromResource(activity.getString(R.string.app_needs_camera_permission));
    }

    /**
     * @param activity instance of DsmActivity
     * @return camera and storage permission dialog box message string
     */
    public static String getCameraAndStorageMessage(DsmActivity activity) {
        return activity.getStringFromResource(activity.getString(R.string.app_needs_camera_and_storage_permission));
    }

    /**
     * @param activity instance of current activity
     * @return get internal storage message
     */
    public static String getStorageMessage(DsmActivity activity) {
        return activity.getStringFromResource(activity.getString(R.string.app_needs_storage_permission));
    }

    /**
     * @param activity instance of Dsm Activity
     * @return return the push notification enable message string
     */
    public static String getNotificationMessage(DsmActivity activity) {
        return activity.getStringFromResource(activity.getString(R.string.app_needs_notification_permission));
    }
}
