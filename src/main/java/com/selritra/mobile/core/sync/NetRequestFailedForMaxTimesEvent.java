/*
 * An event data object that carries one network request. GetClassName and GetEventId both return
 * EVENT_ID, and the request is read back through the getter.
 */
package com.selritra.mobile.core.sync;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;

/**
 * 
 * MaxTimes NetRequest Failed Event used to handling max times failed netRequest
 * 
 */
public class NetRequestFailedForMaxTimesEvent extends DataObject {

    private static final long serialVersionUID = 3095139795178721563L;

    public static String EVENT_ID = "NetRequestFailedForMaxTimesEvent";

    private final NetRequestDTO mMaxTimesFailedNetRequest;

    public NetRequestFailedForMaxTimesEvent(final NetRequestDTO pNetRequest) {
        // Stores the given request as passed, with no null check, so a null request comes back as
        // null from the getter.
        mMaxTimesFailedNetRequest = pNetRequest;
    }

    @Override
    public String GetClassName() {
        return EVENT_ID;
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    /**
     * @return the maxTimesFailedNetRequest
     */
    public NetRequestDTO getMaxTimesFailedNetRequest() {
        return mMaxTimesFailedNetRequest;
    }
}
