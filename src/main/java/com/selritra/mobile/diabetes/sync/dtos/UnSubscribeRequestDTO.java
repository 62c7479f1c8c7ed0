/*
 * Request carrying a single integer Type, plus a CRUDOperation that defaults to "U". GetEventId
 * and GetClassName supply the identifiers the framework asks for.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class UnSubscribeRequestDTO extends DataObject {

    public static final String EVENT_ID = "UnSubscribeRequestDTO";
    public static final String TAG = "UnSubscribeRequestDTO";

    /**
     * Named integer ids that are not in numeric order, with GARMIN (19) placed last, so refer to
     * them by name rather than by position. Type is a plain int, and nothing here restricts it to
     * these values.
     */
    public static final int SHEALTH = 6;
    public static final int FITBIT = 7;
    public static final int JAWBONE = 8;
    public static final int MISFIT = 11;
    public static final int APPLE_HEALTH_KIT = 20;
    public static final int BELNOVEL_FITBIT = 23;
    public static final int BELNOVEL_MISFIT = 24;
    public static final int BELNOVEL_GARMIN = 25;
    public static final int BELNOVEL_NOKIA = 34;
    public static final int BELNOVEL_POLAR = 35;
    public static final int BELNOVEL_STARVA = 36;
    public static final int GOOGLE_FIT  = 37;
    public static final int HEALTH_CONNECT = 40;
    public static final int GARMIN  = 19;

    private static final long serialVersionUID = ObjectStreamClass.lookup(UnSubscribeRequestDTO.class).getSerialVersionUID();

    public String CRUDOperation = "U";
    /**
     * Device Type ID. It represents the type of device ID.
     */
    public int Type;

	@Override
	public String GetEventId() { return EVENT_ID; }

    @Override
    public String GetClassName() { return this.getClass().getSimpleName(); }
}
