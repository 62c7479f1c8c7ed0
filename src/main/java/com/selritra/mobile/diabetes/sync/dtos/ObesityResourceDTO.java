/*
 * Points to one obesity resource item through a content ID, content type, library item ID,
 * medication name ID and task ID. clone copies those five fields into a new instance,
 * DeepCloneEntity returns that copy through the Entity contract, and CompareEntity delegates to
 * equals. equals and hashCode use exactly the same five fields, so objects that are equal always
 * hash alike, and neither method reads CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ObesityResourceDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(ObesityResourceDTO.class)
            .getSerialVersionUID();
    public static final String TAG = ObesityResourceDTO.class.getSimpleName();
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    /**
     * Returns the runtime class's simple name, which differs from EVENT_ID only in a subclass.
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }
    public static final String EVENT_ID =ObesityResourceDTO.class.getSimpleName();
    
    public String CRUDOperation = "U";
    public String ContentId;
    public int ContentType;
    public String LibraryItemId;
    public int MedNameID;
    /**
     * The three String IDs may be null; equals treats two nulls as matching and hashCode counts a
     * null as 0.
     */
    public String TaskID;


    @Override
    public ObesityResourceDTO clone() throws CloneNotSupportedException
    {
        // Built with new instead of super.clone(). CRUDOperation is left at its initializer value
        // "U", and the copied Strings are shared, immutable references.
        ObesityResourceDTO evt=new ObesityResourceDTO();
        
        evt.ContentId=this.ContentId;
        evt.ContentType=this.ContentType;
        evt.LibraryItemId=this.LibraryItemId;
        evt.MedNameID=this.MedNameID;
        evt.TaskID=this.TaskID;
       
        return evt;
    }
    @Override
    public boolean CompareEntity(Entity arg0) {
        return this.equals(arg0);
    }
    /**
     * Wraps a CloneNotSupportedException in a DomainException with the original as its cause,
     * matching the Entity signature.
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
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class check makes a subclass instance unequal to this class even when every
        // field matches.
        if (getClass() != obj.getClass())
            return false;
        ObesityResourceDTO other = (ObesityResourceDTO) obj;
        if (ContentId == null)
        {
            if (other.ContentId != null)
                return false;
        }
        else if (!ContentId.equals(other.ContentId))
            return false;
        if (ContentType != other.ContentType)
            return false;
        if (LibraryItemId == null)
        {
            if (other.LibraryItemId != null)
                return false;
        }
        else if (!LibraryItemId.equals(other.LibraryItemId))
            return false;
        if (MedNameID != other.MedNameID)
            return false;
        if (TaskID == null)
        {
            if (other.TaskID != null)
                return false;
        }
        else if (!TaskID.equals(other.TaskID))
            return false;
        return true;
    }
    @Override
    public int hashCode() {
        // Example: for ContentType 3, MedNameID 0 and all three Strings null, result passes
        // through 31, 964, 29884 and 926404 and ends at 28718524.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((ContentId == null) ? 0 : ContentId.hashCode());
        result = prime * result + ContentType;
        result = prime * result + ((LibraryItemId == null) ? 0 : LibraryItemId.hashCode());
        result = prime * result + MedNameID;
        result = prime * result + ((TaskID == null) ? 0 : TaskID.hashCode());
        return result;
    }

}
