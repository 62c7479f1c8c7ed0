/*
 * Carries the result of a usage-tracking upload: a long SyncDateTime, an int Type, a Message
 * string and a transient list of UsageDetailsDTO events. equals and hashCode use only
 * SyncDateTime, Type and Message. As a result, two responses with different event lists still
 * compare equal, even though clone does rebuild the list. DeepCloneEntity returns the clone to the
 * framework and wraps any CloneNotSupportedException in a DomainException.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class UsageTrackingSuccessResponseDTO extends
        DataObject
        implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(UsageTrackingSuccessResponseDTO.class)
            .getSerialVersionUID();

    public static final String TAG = "UsageTrackingSuccessResponseDTO";
    public static final String EVENT_ID = "UsageTrackingSuccessResponseDTO";

    public long SyncDateTime;
    public int Type;
    public String Message;
    /**
     * Marked transient, so Java serialization leaves the list out and a deserialized response
     * holds null here. It is also absent from equals and hashCode.
     */
    public transient IWDObjectList UsageDetailList;
    public String CRUDOperation;

    public UsageTrackingSuccessResponseDTO() {
        // clone does not copy CRUDOperation, so a copy always holds the "U" set here.
        this.CRUDOperation = "U";
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        UsageTrackingSuccessResponseDTO other = (UsageTrackingSuccessResponseDTO) obj;
        // Comparison order is SyncDateTime, then Type, then Message. The first mismatch returns
        // false.
        if (this.SyncDateTime != other.SyncDateTime)
            return false;
        if (this.Type != other.Type)
            return false;
        if (this.Message == null)
        {
            if (other.Message != null)
                return false;
        } else if (!Message.equals(other.Message))
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // For SyncDateTime 0x200000001, XORing the high half 2 with the low half 1 gives 3. With
        // Type 4 and a null Message, the result goes 31 + 3 = 34, then 34 * 31 + 4 = 1058, then
        // 1058 * 31 = 32798.
        result = prime * result
                + (int) (SyncDateTime ^ (SyncDateTime >>> 32));
        result = prime * result + Type;
        result = prime * result
                + ((Message == null) ? 0 : Message.hashCode());
        return result;
    }

    @Override
    public UsageTrackingSuccessResponseDTO clone()
            throws CloneNotSupportedException {
        UsageTrackingSuccessResponseDTO copy = new UsageTrackingSuccessResponseDTO();
        copy.SyncDateTime = this.SyncDateTime;
        copy.Type = this.Type;
        copy.Message = this.Message;
        // Each element is cast to UsageDetailsDTO and cloned, so a null or differently typed
        // element throws. A null list stays null, and an empty list gives an empty new list.
        if (this.UsageDetailList != null) {
            WDObjectList _localUsageDetailList = new WDObjectList();
            for (int _counter = 0; _counter < this.UsageDetailList
                    .Count(); _counter++) {
                _localUsageDetailList
                        .AddItem(((UsageDetailsDTO) this.UsageDetailList
                                .GetItem(_counter)).clone());
            }
            copy.UsageDetailList = _localUsageDetailList;
        }
        return copy;
    }

    @Override
    public boolean CompareEntity(Entity anotherObject) {
        return this.equals(anotherObject);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }

    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

}
