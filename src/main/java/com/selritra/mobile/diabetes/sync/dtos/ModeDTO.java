package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * <Class Name>     : ModeDTO
 *
 * <Purpose>        : Data Transfer Object represents the available Modes for patient to perform or log diabetes data.
 *
 */
public class ModeDTO extends DataObject implements Cloneable
{

    /*
    TAG to identify logs in this class
     */
    public static final String TAG = "ModeDTO";

    /*
    Event ID to identify data structure associated with this object
     */
    public static final String EVENT_ID = "ModeDTO";

    /*
    Unique ID for serialization of an instance of this class. Needed when
    this class instance is serialized.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(ModeDTO.class).getSerialVersionUID();

    /**
     * Create/Update/Delete operation indication. Should be the first data member in the class
     */
    public String CRUDOperation = "U";

    /**
     * Mode name
     */
    public String ModeName;

    /**
     * Mode id of available mode
     */
    public int ModeID;

    /*
     * is name and id avaiable for application
     */
    public int IsVisible;

    /**
     * Visible is 1 and not visible is 2, not 0. A freshly built ModeDTO has IsVisible 0 and
     * matches neither constant.
     */
    public static final int IS_VISIBLE_YES = 1;

    public static final int IS_VISIBLE_NO = 2;

    /**
     * Copies ModeName, ModeID and IsVisible into a new instance. CRUDOperation keeps its default
     * "U" rather than the source's value.
     */
    @Override
    public ModeDTO clone() throws CloneNotSupportedException
    {
        ModeDTO ModeRef = new ModeDTO();
        ModeRef.ModeName = this.ModeName;
        ModeRef.ModeID = this.ModeID;
        ModeRef.IsVisible = this.IsVisible;
        return ModeRef;
    }

    @Override
    public boolean CompareEntity(Entity argumentEntity)
    {
        return equals(argumentEntity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException
    {
        try
        {
            return clone();
        }
        catch(CloneNotSupportedException exception)
        {
            DomainException excepObj = new DomainException();
            excepObj.initCause(exception);
            throw excepObj;
        }
    }

    @Override
    public String GetClassName()
    {
        return (getClass().getSimpleName());
    }

    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }

    /**
     * Two modes are equal when ModeName (null matching only null), ModeID and IsVisible all match.
     * CRUDOperation is ignored.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final ModeDTO other = (ModeDTO) obj;
        if (this.ModeName == null)
        {
            if (other.ModeName != null)
            {
                return false;
            }
        }
        else if (!this.ModeName.equals(other.ModeName))
        {
            return false;
        }
        if (this.ModeID != other.ModeID)
        {
            return false;
        }
        if (this.IsVisible != other.IsVisible)
        {
            return false;
        }
        return true;
    }

    /**
     * Int fields are added without change. For example, ModeName null, ModeID 2 and IsVisible 1
     * give (961 + 2) * 31 + 1 = 29854.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.ModeName == null) ? 0 : this.ModeName.hashCode());
        result = prime * result + this.ModeID;
        result = prime * result + this.IsVisible;
        return result;
    }

}
