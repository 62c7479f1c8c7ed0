/*
 * Describes one carb image, with a numeric id, a description, a name and a display order, as a
 * DataObject. clone copies these four fields into a new instance, DeepCloneEntity exposes that
 * copy under the Entity contract, and equals, hashCode and CompareEntity compare the same four
 * fields. CRUDOperation is neither copied nor compared.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CarbImageDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(
                                                     CarbImageDTO.class).getSerialVersionUID();

    public static final String EVENT_ID = "CarbImageDTO";
    public static final String TAG = "CarbImageDTO";

    /**
     * CarbImageId and CarbsDisplayOrderID default to 0 until assigned.
     */
    public int               CarbImageId;
    public String               CarbImageDescription;
    public String               CarbImageName;
    public int CarbsDisplayOrderID;
    public String CRUDOperation = "U";


    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    public boolean CompareEntity(Entity obj) {
        return equals(obj);
    }

    /**
     * Rethrows any CloneNotSupportedException as a DomainException carrying the original as its
     * cause.
     */
    public Entity DeepCloneEntity() throws DomainException {
        CarbImageDTO aCarbImageDTObject = null;
        try {
            aCarbImageDTObject = this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException ex = new DomainException();
            ex.initCause(e);
            throw ex;
        }
        return aCarbImageDTObject;
    }

    /**
     * Copying the fields one by one is a complete copy, because each of them is an int or a
     * String; the copy's CRUDOperation stays "U".
     */
    @Override
    public CarbImageDTO clone() throws CloneNotSupportedException {
        CarbImageDTO aCarbImageDTObject = null;

        aCarbImageDTObject = new CarbImageDTO();

        aCarbImageDTObject.CarbImageId = this.CarbImageId;
        aCarbImageDTObject.CarbImageDescription = this.CarbImageDescription;
        aCarbImageDTObject.CarbImageName=this.CarbImageName;
        aCarbImageDTObject.CarbsDisplayOrderID = this.CarbsDisplayOrderID;

        return aCarbImageDTObject;
    }

    @Override
    public int hashCode() {
    	final int prime = 31;
    	int result = 1;
    	// The int fields are added as they are. For example, with id 5, display order 2 and both
    	// strings null: 31+5=36, 36*31=1116, 1116*31=34596, then 34596*31+2=1072478.
    	result = prime * result + CarbImageId;
    	result = prime * result + ((CarbImageDescription == null) ? 0 : CarbImageDescription.hashCode());
    	result = prime * result + ((CarbImageName == null) ? 0 : CarbImageName.hashCode());
    	result = prime * result + CarbsDisplayOrderID;
    	return result;
	}

    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			 return true;
		 if (obj == null)
			 return false;
		 // Exact class matching means a subclass instance is never equal to a CarbImageDTO.
		 if (getClass() != obj.getClass())
			 return false;
		 CarbImageDTO other = (CarbImageDTO) obj;
		 if (CarbImageId != other.CarbImageId)
			 return false;
	 if (CarbImageDescription == null) {
		 if (other.CarbImageDescription != null)
			 return false;
		 } else if (!CarbImageDescription.equals(other.CarbImageDescription))
			 return false;
		 if (CarbImageName == null) {
			 if (other.CarbImageName != null)
				 return false;
			 } else if (!CarbImageName.equals(other.CarbImageName))
				 return false;
		 if (CarbsDisplayOrderID != other.CarbsDisplayOrderID)
			 return false;
		 return true;
}
}
