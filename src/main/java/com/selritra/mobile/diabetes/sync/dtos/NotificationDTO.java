/*
 * Represents a notification as a numeric type code plus a days-left count stored as text. clone
 * copies both fields into a new object, DeepCloneEntity returns that copy as an Entity, and
 * CompareEntity uses equals. equals and hashCode both look only at Type and NumberOfDaysLeft, so
 * CRUDOperation plays no part in comparing or hashing.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class NotificationDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(NotificationDTO.class).getSerialVersionUID();
    public static final String TAG = NotificationDTO.class.getSimpleName();
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }
    public static final String EVENT_ID =NotificationDTO.class.getSimpleName();
    
    public String CRUDOperation = "U";
    public int Type;
    /**
     * Stored as a String, so equals compares text rather than numbers, and a null value equals
     * only another null.
     */
    public String NumberOfDaysLeft;

    @Override
    public NotificationDTO clone() throws CloneNotSupportedException
    {
        // CRUDOperation is not copied, so the new object starts with "U" whatever the source held.
        NotificationDTO evt=new NotificationDTO();
        
        evt.Type=this.Type;
        evt.NumberOfDaysLeft=this.NumberOfDaysLeft;
       
        return evt;
    }
    @Override
    public boolean CompareEntity(Entity arg0) {
        return this.equals(arg0);
    }
    /**
     * Converts the checked CloneNotSupportedException into a DomainException with the original as
     * its cause.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException ex)
        {
            DomainException domainException = new DomainException();
            domainException.initCause(ex);
            throw domainException;
        }
    }
    /**
     * Codes for Type run from 1 to 4. The int default 0 matches none of them.
     */
    public static final int NOTIFICATION_TYPE_ADD_PROVIDER=1;
    public static final int NOTIFICATION_TYPE_PAIR_METER=2;
    public static final int NOTIFICATION_TYPE_LINK_OTR_ACCOUNT=3;
    public static final int NOTIFICATION_TYPE_HIPAA_AUTH_REQUIRED=4;
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        NotificationDTO other = (NotificationDTO) obj;
        if (Type != other.Type)
            return false;
        if (NumberOfDaysLeft == null)
        {
            if (other.NumberOfDaysLeft != null)
                return false;
        }
        else if (!NumberOfDaysLeft.equals(other.NumberOfDaysLeft))
            return false;
        return true;
    }
	@Override
	public int hashCode() {
	    // Example: for Type 2 and a null NumberOfDaysLeft, result goes from 31 to 33 and ends at
	    // 33*31 = 1023.
	    final int prime = 31;
	    int result = 1;
	    result = prime * result + Type;
	    result = prime * result + ((NumberOfDaysLeft == null) ? 0 : NumberOfDaysLeft.hashCode());
	    return result;
	}
}
