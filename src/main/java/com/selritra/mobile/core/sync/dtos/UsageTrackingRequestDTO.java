/*
 * Wraps a patient ID, a source type code and a list of UsageDetailsDTO events into one
 * usage-tracking request. equals and hashCode combine PatientId, SourceType and the list, and
 * ignore CRUDOperation. clone copies the two numbers and rebuilds the list, cloning each event
 * through UsageDetailsDTO.clone. DeepCloneEntity returns that copy to the framework and wraps any
 * CloneNotSupportedException in a DomainException.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class UsageTrackingRequestDTO extends DataObject
        implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(UsageTrackingRequestDTO.class)
            .getSerialVersionUID();

    public long PatientId;
    public IWDObjectList EventDetails;
    public int SourceType;
    public String CRUDOperation;

    public static final String TAG = "UsageTrackingRequestDTO";
    public static final String EVENT_ID = "UsageTrackingRequestDTO";

    public UsageTrackingRequestDTO() {
        // clone goes through this constructor and does not copy CRUDOperation, so every copy holds
        // "U".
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
        UsageTrackingRequestDTO other = (UsageTrackingRequestDTO) obj;
        // Cheap numeric checks run before the list comparison, so most mismatches return without
        // touching the list.
        if (PatientId != other.PatientId)
            return false;
        if (this.SourceType != other.SourceType)
            return false;
        if (this.EventDetails == null)
        {
            if (other.EventDetails != null)
                return false;
        } else if (!EventDetails.equals(other.EventDetails))
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The long is folded into an int by XORing its high and low halves. With PatientId 7,
        // SourceType 1 and a null list: 31 + 7 = 38, then 38 * 31 + 1 = 1179, then 1179 * 31 =
        // 36549.
        result = prime * result + (int) (PatientId ^ (PatientId >>> 32));
        result = prime * result + SourceType;
        result = prime * result
                + ((EventDetails == null) ? 0 : EventDetails.hashCode());
        return result;
    }

    @Override
    public UsageTrackingRequestDTO clone() throws CloneNotSupportedException {
        UsageTrackingRequestDTO copy = new UsageTrackingRequestDTO();
        copy.PatientId = this.PatientId;
        copy.SourceType = this.SourceType;
        // The loop visits indices 0 up to Count() - 1 and appends in that order, so the copy keeps
        // the event order. Each element must be a non-null UsageDetailsDTO, or the cast or the
        // clone call throws. A null list stays null.
        if (this.EventDetails != null) {
            WDObjectList _localEventDetails = new WDObjectList();
            for (int _counter = 0; _counter < this.EventDetails
                    .Count(); _counter++) {
                _localEventDetails.AddItem(((UsageDetailsDTO) this.EventDetails
                        .GetItem(_counter)).clone());
            }
            // The new list belongs to the copy alone, so adding or removing events there leaves
            // the source's list unchanged.
            copy.EventDetails = _localEventDetails;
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
