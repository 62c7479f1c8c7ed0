/*
 * Represents one logged glucose entry: an entry id, a timestamp in milliseconds, a sync time and a
 * nested CGMBgEntryDTO reading. clone copies the scalar fields and clones the nested reading, so
 * the copy holds its own reading object. DeepCloneEntity exposes that copy through the framework
 * and turns a clone failure into a DomainException. equals, hashCode and CompareEntity agree on
 * three fields: the id, the timestamp and the nested reading.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CGMELOGEntryDTO extends DataObject implements Cloneable {
    public final static String EVENT_ID = "CGMELOGEntryDTO";
    public final static String TAG = "CGMELOGEntryDTO";
    private static final long   serialVersionUID = ObjectStreamClass.lookup(CGMELOGEntryDTO.class).getSerialVersionUID();

    public String EntryId;
    public long UnixTimeStampInMillis;
    /**
     * Marked transient, so Java serialization skips it; equals and hashCode also ignore it,
     * although clone copies it.
     */
    public transient long SyncDateTime;
    public CGMBgEntryDTO CGMBG;
    public String CRUDOperation = "U";


    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return clone();
        }
        catch (CloneNotSupportedException e) {
            DomainException dex = new DomainException();
            dex.initCause(e);
            throw dex;
        }
    }

    @Override
    public boolean CompareEntity(Entity anotherEntity) {
        return this.equals(anotherEntity);
    }

    @Override
    public CGMELOGEntryDTO clone() throws CloneNotSupportedException {
        CGMELOGEntryDTO clone = new CGMELOGEntryDTO();
        clone.EntryId = this.EntryId;
        clone.UnixTimeStampInMillis = this.UnixTimeStampInMillis;
        clone.SyncDateTime = this.SyncDateTime;
        // A null reading is left null. Otherwise the nested object's own clone is used, and any
        // CloneNotSupportedException it throws passes up to DeepCloneEntity.
        if(this.CGMBG != null) {
            clone.CGMBG = this.CGMBG.clone();
        }
        return clone;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CGMELOGEntryDTO other = (CGMELOGEntryDTO) obj;
        // Null-safe comparison: two null ids match, while a null id and a non-null id do not.
        if (EntryId == null) {
            if (other.EntryId != null)
                return false;
        } else if (!EntryId.equals(other.EntryId))
            return false;
        if (UnixTimeStampInMillis != other.UnixTimeStampInMillis)
            return false;
        if (CGMBG == null) {
            if (other.CGMBG != null)
                return false;
        } else if (!CGMBG.equals(other.CGMBG))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((EntryId == null) ? 0 : EntryId.hashCode());
        // Folds the 64-bit timestamp to an int by xoring its high and low halves; for example,
        // 2^32 + 5 gives 1 ^ 5 = 4.
        result = prime * result
                + (int) (UnixTimeStampInMillis ^ (UnixTimeStampInMillis >>> 32));
        result = prime * result + ((CGMBG == null) ? 0 : CGMBG.hashCode());
        return result;
    }
}
