/*
 * Carries an activity-tracker sync request: an auth token and secret, an int provider code, how
 * many days of data to ask for and a last-sync time as a long. It also carries the event id that
 * GetEventId returns. It defines no clone, equals or hashCode of its own, so it uses whatever
 * DataObject supplies for those.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActivitiyTrackerRequestDTO extends DataObject
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(ActivitiyTrackerRequestDTO.class).getSerialVersionUID();
    /**
     * EVENT_ID and TAG hold the same string. GetClassName returns the runtime simple name, so for
     * a subclass it would differ from EVENT_ID while GetEventId would not.
     */
    public static final String EVENT_ID = "ActivitiyTrackerRequestDTO";
    /**
     * Provider codes are plain ints and are not contiguous (6, 7, 8, 11, 19 and so on), so callers
     * should compare against these constants rather than rely on order or range.
     */
    public static final int JAWBONE = 8;
    public static final int FITBIT = 7;
    public static final int GARMIN = 19;
    public static final int APPLE_HEALTH_KIT = 20;
    public static final int SHEALTH = 6;
    public static final int MISFIT = 11;
    public static final int BELNOVEL_FITBIT = 23;
    public static final int BELNOVEL_MISFIT = 24;
    public static final int BELNOVEL_GARMIN = 25;
    public static final int GOOGLE_FIT = 37;
    public static final int HEALTH_CONNECT = 40;
    public String CRUDOperation;
    public String AuthToken;
    public String AuthTokenSecret;
    public int Provider;
    public int RequestDataForDays;
    public long LastSyncDateTime;
    public static final int BELNOVEL_NOKIA = 34;
    public static final int BELNOVEL_POLAR = 35;
    public static final int BELNOVEL_STARVA = 36;
    public static final String TAG = EVENT_ID;

    public ActivitiyTrackerRequestDTO()
    {
        // Each new request starts with CRUDOperation "U" until a caller assigns another value.
        this.CRUDOperation = "U";
    }

    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }
}
