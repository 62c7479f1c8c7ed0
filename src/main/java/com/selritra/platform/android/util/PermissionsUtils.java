/*
 * Static helpers for Android runtime permissions. Boolean checks read the current grants through
 * ContextCompat or Context. Array builders return the permission sets still to request.
 * requestPermissions sends a request and verifyPermissions reads its results. Many checks branch
 * on Build.VERSION.SDK_INT because the needed permissions differ by release: media-image
 * permissions from 33 (34 adds the user-selected variant), storage counted as granted from Q (29)
 * in several checks, and Bluetooth scan/connect from S (31). The usual order is to check,
 * optionally show a rationale, request with a REQUEST_ code, then verify grantResults.
 */
package com.selritra.platform.android.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selritra.mobile.core.analytics.RemoteLogger;

public class PermissionsUtils {

    private static final String TAG = "PermissionsUtils";

    /**
     * Request codes go to requestPermissions and come back unchanged with the results, so each
     * value must stay distinct (0 through 10 here) for the receiver to tell which request a result
     * belongs to.
     */
    public static final int REQUEST_STORAGE = 0;
    public static final int REQUEST_LOCATION = 1;
    public static final int REQUEST_PHONE_STATE = 2;
    public static final int REQUEST_AUDIO_RECORD = 3;
    public static final int REQUEST_CALL_PHONE = 4;
    public static final int REQUEST_CAMERA = 5;
    public static final int REQUEST_CONTACT = 6;
    public static final int REQUEST_CAMERA_FOR_PROFILE_PHOTO = 7;
    public static final int REQUEST_STORAGE_FOR_PROFILE_PHOTO = 8;
    public static final int REQUEST_CAMERA_AUDIO = 9;
    public static final int REQUEST_NOTIFICATION = 10;

    /**
     * Permission sets handed to requestPermissions with the matching REQUEST_ code;
     * PERMISSION_NOTIFICATION only applies from SDK 33, where POST_NOTIFICATIONS is a runtime
     * permission.
     */
    public static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static String[] PERMISSIONS_RECORD_AUDIO = new String[]{Manifest.permission.RECORD_AUDIO};

    public static String[] PERMISSION_CAMERA = new String[]{Manifest.permission.CAMERA};

    public static String[] PERMISSION_NOTIFICATION = new String[]{Manifest.permission.POST_NOTIFICATIONS};


    /**
     * Returns false both when the device has no Bluetooth adapter (null default adapter) and when
     * the adapter exists but is switched off.
     */
    public static boolean IsBluetoothTurnedOn() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Uses ContextCompat.checkSelfPermission, which checks only this app's own grant;
     * isCameraPermissionGranted below differs only in letter case and uses
     * checkCallingOrSelfPermission instead.
     */
    public static boolean IsCameraPermissionGranted(Context _context) {
        int PermissionCheck = ContextCompat.checkSelfPermission(_context, Manifest.permission.CAMERA);
        return PermissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a new array on each call with the Android 12 (S) Bluetooth permissions, the same pair
     * that checkSelfPermissionForBluetoothscanAndConnect and
     * hasRequiredBluetoothPermissionForAndroid12OrAbove test on S and later.
     */
    public static String[] bluetoothScanPermission() {
        return new String[]{Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
        };
    }

    /**
     * Starts from camera plus READ_EXTERNAL_STORAGE and drops the storage entry when
     * checkForStorageReadPermission is true; because that check is always true on Q (SDK 29) and
     * above, those releases get only CAMERA.
     */
    public static String[] cameraWithReadPermission(Context _context) {
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (checkForStorageReadPermission(_context))
            permission = new String[]{Manifest.permission.CAMERA};

        return permission;
    }

    /**
     * Returns only the permissions still to ask for. On SDK 33 without READ_MEDIA_IMAGES it
     * returns CAMERA and READ_MEDIA_IMAGES. On SDK 30 the read check is true by the Q rule, so
     * only CAMERA comes back; the READ_EXTERNAL_STORAGE fallback is therefore reached only below
     * Q.
     */
    public static String[] cameraWithReadPermissionForDiffAndroidVersion(Context context) {
        // If the storage read permission are granted, then only camera permission should be given
        if (isStorageReadPermissionGrantedForDiffAndroidVersion(context)) {
            return new String[]{Manifest.permission.CAMERA};
        } else { // asking the storage read permission according to the android version
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
            } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.TIRAMISU) {
                return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
            }
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    /**
     * Drops both storage entries only when checkForStorageReadWritePermission holds; otherwise the
     * full three-entry array is returned whatever the SDK level.
     */
    public static String[] cameraWithReadWritePermission(Context _context) {
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
      if (checkForStorageReadWritePermission(_context))
            permission = new String[]{Manifest.permission.CAMERA};
        return permission;

    }

   /**
    * Same pattern with the write check, which is true from Q on, so SDK 29 and later always get
    * only CAMERA.
    */
   public static String[] cameraWithWritePermission(Context _context) {
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (isStorageWritePermissionGranted(_context))
            permission = new String[]{Manifest.permission.CAMERA};
        return permission;
    }

    public static String[] PERMISSION_CONTACT = new String[]{Manifest.permission.READ_CONTACTS};

    /**
     * Starts as granted because POST_NOTIFICATIONS is a runtime permission only from SDK 33
     * (TIRAMISU); earlier releases always yield true.
     */
    public static boolean checkForNotificationPermission(Context _context) {
        boolean isNotificationPermissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isNotificationPermissionGranted = ContextCompat.checkSelfPermission(_context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
        return isNotificationPermissionGranted;
    }

    /**
     * Returns true without a lookup on Q and above; below Q the READ_EXTERNAL_STORAGE grant
     * decides.
     */
    public static boolean checkForStorageReadPermission(Context _context) {
        return isAndroidQOrAbove() || (ContextCompat.checkSelfPermission(_context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

   /**
    * Combines the version-aware read check with the write check; from Q on the write half is
    * always true, so only the read half can fail there.
    */
   public static boolean checkForStorageReadWritePermission(Context _context) {
        return (isStorageReadPermissionGrantedForDiffAndroidVersion(_context) && isStorageWritePermissionGranted(_context));
    }

    /**
     * Returns true when READ_CONTACTS is not granted, so true means a request is still needed.
     */
    public static boolean checkSelfForContactPermission(Activity fragmentGroups) {
        if (ContextCompat.checkSelfPermission(fragmentGroups, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    /**
     * Also inverted: true means RECORD_AUDIO is missing.
     */
    public static boolean checkSelfPermissionForAudioRecording(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    /**
     * On S and above, both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted. Below S it needs
     * fine location plus the legacy BLUETOOTH and BLUETOOTH_ADMIN. Any missing entry gives false.
     */
    public static boolean checkSelfPermissionForBluetoothscanAndConnect(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ((ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)))
            return true;
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inverted like the contact check: true when either fine or coarse location is missing, so a
     * user who granted only coarse location still gets true.
     */
    public static boolean checkSelfPermissionForLocation(Activity activity) {
        return ((ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Overlay permission is checked on Android M or higher, where the check exists;
     * on older versions it is reported as not granted.
     */
    public static boolean hasDisplayOverOtherAppsPermission(Context context) {
        boolean granted = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            granted = Settings.canDrawOverlays(context);
        }
        return granted;
    }

    /**
     * Returns false below S even when the legacy Bluetooth permissions are held, so code that must
     * also run on older releases needs checkSelfPermissionForBluetoothscanAndConnect.
     */
    public static boolean hasRequiredBluetoothPermissionForAndroid12OrAbove(Context context) {
        if (!PermissionsUtils.isAndroidSOrAbove()) {
            return false;
        }
        boolean permissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        permissionGranted = permissionGranted && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        return permissionGranted;
    }

    /**
     * Below S exact alarms need no grant, so true is returned; on S and above the AlarmManager
     * answer is logged through RemoteLogger and then returned.
     */
    public static boolean hasScheduleExactAlarmsPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            RemoteLogger.i(TAG, "Alarm permission granted: " + alarmManager.canScheduleExactAlarms());
            return alarmManager.canScheduleExactAlarms();
        } else {
            return true;
        }
    }

    /**
     * Q (SDK 29) is the cut-off from which several storage checks here count as granted without
     * asking the system.
     */
    public static boolean isAndroidQOrAbove() {
       return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroidSOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * checkCallingOrSelfPermission also counts the caller's grant during an incoming IPC call,
     * unlike the ContextCompat checks used elsewhere here.
     */
    public static boolean isAudioRecordingPermissionGranted(Context _context) {
        return _context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /*
    * Returns true if both camera and microphone permission is granted
     * */
    public static boolean isCameraAndMicrophonePermissionGranted(Context _context) {
        return ((ContextCompat.checkSelfPermission(_context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(_context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Needs CAMERA plus the storage read permission of the running release; on 34 and above either
     * media permission is enough. Unlike isStorageReadPermissionGrantedForDiffAndroidVersion, the
     * branch below 33 has no Q shortcut, so on SDK 30 READ_EXTERNAL_STORAGE itself must be
     * granted.
     */
    public static boolean isCameraAndStoragePermissionGrantedForDifferentAndroidVersions(Context context) {
        // Checks the storage read permission for the running android version together with the camera permission
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED))
                    || ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED));
        } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.TIRAMISU) {
            return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        } else {
            return ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
                    && (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static boolean isCameraPermissionGranted(Context _context) {
        return _context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Result by release: 34 and above accept either READ_MEDIA_VISUAL_USER_SELECTED or
     * READ_MEDIA_IMAGES. 33 needs READ_MEDIA_IMAGES. 29 to 32 return true with no lookup. Below
     * 29, READ_EXTERNAL_STORAGE decides.
     */
    public static boolean isStorageReadPermissionGrantedForDiffAndroidVersion(Context context) {
        boolean isPermissionGranted;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            isPermissionGranted = (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED)
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.TIRAMISU) {
            isPermissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            isPermissionGranted = isAndroidQOrAbove() || (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        }
        return isPermissionGranted;
    }

    public static boolean isStorageWritePermissionGranted(Context _context) {
        return isAndroidQOrAbove() || (ContextCompat.checkSelfPermission(_context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Gives the read permissions to request on the running release, following the same branches as
     * isStorageReadPermissionGrantedForDiffAndroidVersion; on 29 to 32 it still returns
     * READ_EXTERNAL_STORAGE, although that check already treats those releases as granted.
     */
    public static String[] readPermissionForDiffAndroidVersion() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new String[]{Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES};
        } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Results arrive later in the activity's onRequestPermissionsResult with the same requestCode;
     * pass their grantResults to verifyPermissions.
     */
    public static void requestPermissions(Activity fragmentGroups, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(fragmentGroups, permissions, requestCode);
    }

    /**
     * The shouldShowRequest methods return the system's rationale hint, which is false before the
     * first request and after a permanent denial.
     */
    public static boolean shouldShowRequestForAudioPermission(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean shouldShowRequestForCameraPermission(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
    }

    public static boolean shouldShowRequestForContactPermission(Activity activity) {
        return (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS));
    }

    /**
     * True if a rationale is suggested for either fine or coarse location.
     */
    public static boolean shouldShowRequestForLocationPermission(Activity activity) {
        return (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION))
                || (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    /**
     * True if either storage permission has a rationale suggested.
     */
    public static boolean shouldShowRequestForStoragePermission(Activity activity) {
        return (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) || (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    /**
     * An empty array counts as failure, which the system can deliver when the request is
     * interrupted; otherwise every entry must be PERMISSION_GRANTED (0), so {0, -1} gives false.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
