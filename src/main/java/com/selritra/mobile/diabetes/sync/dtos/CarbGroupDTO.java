/*
 * Describes one carb group, with an id, a description and a list of carb images, as a DataObject.
 * clone copies the two strings and rebuilds the image list by cloning each CarbImageDTO, so the
 * copy shares no list or image objects with the source. DeepCloneEntity wraps that copy for the
 * Entity contract, and CompareEntity delegates to equals. equals and hashCode use the id, the
 * description and the list, but not CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CarbGroupDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(
                                                     CarbGroupDTO.class).getSerialVersionUID();

    public static final String EVENT_ID = "CarbGroupDTO";
    public static final String TAG = "CarbGroupDTO";

    public String               CarbGroupId;
    public String               CarbGroupDescription;
    /**
     * clone casts every item here to CarbImageDTO.
     */
    public IWDObjectList      CarbImages;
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
     * Any CloneNotSupportedException is rethrown as a DomainException whose cause is the original.
     */
    public Entity DeepCloneEntity() throws DomainException {
        CarbGroupDTO aCarbGroupDTObject = null;
        try {
            aCarbGroupDTObject = this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException ex = new DomainException();
            ex.initCause(e);
            throw ex;
        }
        return aCarbGroupDTObject;
    }

    @Override
    public CarbGroupDTO clone() throws CloneNotSupportedException {
        CarbGroupDTO aCarbGroupDTObject = null;

        // The new instance keeps CRUDOperation at "U" whatever the source holds.
        aCarbGroupDTObject = new CarbGroupDTO();

        aCarbGroupDTObject.CarbGroupId=this.CarbGroupId;
        aCarbGroupDTObject.CarbGroupDescription=this.CarbGroupDescription;

        // A null image list stays null, and an empty one becomes a new empty WDObjectList. Items
        // are copied by index in order. An item that is not a CarbImageDTO throws
        // ClassCastException, and a null item throws NullPointerException.
        if(this.CarbImages != null ) {
        	WDObjectList aCarbImageList = new WDObjectList();
            for(int i =0;i< this.CarbImages.Count();++i) {
                CarbImageDTO aCarbGroup=((CarbImageDTO)this.CarbImages.GetItem(i)).clone();
                aCarbImageList.AddItem(aCarbGroup);
            }
            aCarbGroupDTObject.CarbImages = aCarbImageList;
        }
        return aCarbGroupDTObject;
    }

    @Override
    public int hashCode() {
    	final int prime = 31;
    	int result = 1;
    	result = prime * result + ((CarbGroupId == null) ? 0 : CarbGroupId.hashCode());
    	result = prime * result + ((CarbGroupDescription == null) ? 0 : CarbGroupDescription.hashCode());
    	// A null list adds 0; otherwise the list type's hashCode decides.
    	result = prime * result + ((CarbImages == null) ? 0 : CarbImages.hashCode());
    	return result;
    }

    @Override
    public boolean equals(Object obj) {
    	if (this == obj)
    		 return true;
    	 if (obj == null)
    		 return false;
    	 if (getClass() != obj.getClass())
    		 return false;
    	 CarbGroupDTO other = (CarbGroupDTO) obj;
    	 // Checks run in field order and return false at the first difference. A null field equals
    	 // only a null field.
    	 if (CarbGroupId == null) {
    		 if (other.CarbGroupId != null)
    			 return false;
    		 } else if (!CarbGroupId.equals(other.CarbGroupId))
    			 return false;
    	 if (CarbGroupDescription == null) {
    		 if (other.CarbGroupDescription != null)
    			 return false;
    		 } else if (!CarbGroupDescription.equals(other.CarbGroupDescription))
    			 return false;
    	 if (CarbImages == null) {
    		 if (other.CarbImages != null)
    			 return false;
    		 } else if (!CarbImages.equals(other.CarbImages))
    			 return false;
    	 return true;
    }
}
