/*
 * Holds one device entry from a device-list response as public fields, next to a CRUDOperation
 * marker that starts as "U". Equality is by value: equals and hashCode cover the same seven data
 * fields, so two entries with identical values act as the same key in hashed collections. clone
 * builds a fresh instance by copying those fields. DeepCloneEntity exposes that copy through the
 * framework Entity contract, and CompareEntity reuses equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BelnovelAPIDevicesResponse extends DataObject implements Cloneable {
    /**
     * Taken from the ObjectStreamClass lookup of this class rather than written as a literal.
     */
    private static final long serialVersionUID = ObjectStreamClass
            .lookup(BelnovelAPIDevicesResponse.class).getSerialVersionUID();
    public static final String EVENT_ID = "BelnovelAPIDevicesResponse";
    public static final String TAG = "BelnovelAPIDevicesResponse";

    public int TypeID;
    public int Connection_Status;
    public String Type_Name;
    public String Logo_URL;
    public String Display_Name;
    public String Tag_Line;
    public int IS_Belnovel;

    /**
     * Not copied by clone and not part of equals or hashCode, so a clone always carries the
     * initial "U" whatever this instance holds.
     */
    public String CRUDOperation = "U";

    @Override
    public BelnovelAPIDevicesResponse clone() throws CloneNotSupportedException {
        BelnovelAPIDevicesResponse newBelnovelAPIDevicesResponse = new BelnovelAPIDevicesResponse();

        newBelnovelAPIDevicesResponse.TypeID = TypeID;
        newBelnovelAPIDevicesResponse.Connection_Status = Connection_Status;
        newBelnovelAPIDevicesResponse.Type_Name = Type_Name;
        newBelnovelAPIDevicesResponse.Logo_URL = Logo_URL;
        newBelnovelAPIDevicesResponse.Display_Name = Display_Name;
        newBelnovelAPIDevicesResponse.Tag_Line = Tag_Line;
        newBelnovelAPIDevicesResponse.IS_Belnovel = IS_Belnovel;

        return newBelnovelAPIDevicesResponse;
    }

    public boolean CompareEntity(Entity entity)
    {
        return this.equals(entity);
    }

    /**
     * Converts the checked CloneNotSupportedException into a DomainException that keeps the
     * original as its cause, so callers only deal with the framework exception type.
     */
    public Entity DeepCloneEntity() throws DomainException
    {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            DomainException exception = new DomainException();
            exception.initCause(e);
            throw exception;
        }
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match rather than instanceof, so an instance of any subclass is never equal
        // to this one, which keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        BelnovelAPIDevicesResponse other = (BelnovelAPIDevicesResponse) obj;

        if (TypeID != other.TypeID) {
            return false;
        }

        if (Connection_Status != other.Connection_Status) {
            return false;
        }

        if (Type_Name == null) {
            if (other.Type_Name != null) {
                return false;
            }
        } else if (!Type_Name.equals(other.Type_Name)) {
            return false;
        }

        if (Logo_URL == null) {
            if (other.Logo_URL != null) {
                return false;
            }
        } else if (!Logo_URL.equals(other.Logo_URL)) {
            return false;
        }

        if (Display_Name == null) {
            if (other.Display_Name != null) {
                return false;
            }
        } else if (!Display_Name.equals(other.Display_Name)) {
            return false;
        }

        if (Tag_Line == null) {
            if (other.Tag_Line != null) {
                return false;
            }
        } else if (!Tag_Line.equals(other.Tag_Line)) {
            return false;
        }

        if (IS_Belnovel != other.IS_Belnovel) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + TypeID;
        result = prime * result + Connection_Status;
        result = prime * result + ((Type_Name == null) ? 0 : Type_Name.hashCode());
        result = prime * result + ((Logo_URL == null) ? 0 : Logo_URL.hashCode());
        result = prime * result + ((Display_Name == null) ? 0 : Display_Name.hashCode());
        result = prime * result + ((Tag_Line == null) ? 0 : Tag_Line.hashCode());
        result = prime * result + IS_Belnovel;
        return result;
    }

}
