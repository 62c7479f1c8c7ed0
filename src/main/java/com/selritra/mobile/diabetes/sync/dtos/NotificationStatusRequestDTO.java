/*
 * Carries a notification status update for sync, with action plan, entry and pattern IDs and two
 * integer status fields. Unlike the other DTOs in this package, it declares no clone, equals or
 * hashCode of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class NotificationStatusRequestDTO extends DataObject
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(NotificationStatusRequestDTO.class)
            .getSerialVersionUID();
    public static final String TAG = NotificationStatusRequestDTO.class.getSimpleName();
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }
    public static final String EVENT_ID =NotificationStatusRequestDTO.class.getSimpleName();
    
    public String CRUDOperation = "U";
    public int Status;
    public String ActionPlanEntryID;
    public int ReviewedStatus;
    public String ActionPlanID;
    public String PatternID;
    

    /**
     * The only status code defined in this class; no other value has a named constant here.
     */
    public static final int NOTIFICATION_SEEN_YES=1;
 
}
