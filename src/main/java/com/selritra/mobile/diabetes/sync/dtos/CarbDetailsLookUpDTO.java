/*
 * Holds an image URL and a list of carb groups as a DataObject. clone copies the URL and rebuilds
 * the list, cloning each CarbGroupDTO, which in turn clones its CarbImageDTO items, so the copy
 * shares no list or group objects with the source. DeepCloneEntity returns that copy under the
 * Entity contract. equals, hashCode and CompareEntity judge only the URL and the list.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CarbDetailsLookUpDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(
                                                     CarbDetailsLookUpDTO.class).getSerialVersionUID();

    public static final String EVENT_ID = "CarbDetailsLookUpDTO";
    public static final String TAG = "CarbDetailsLookUpDTO";

    /**
     * clone casts every item of this list to CarbGroupDTO.
     */
    public IWDObjectList      CarbGroups;
    public String               CarbImageUrl;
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
     * Wraps any CloneNotSupportedException from clone in a DomainException, keeping the original
     * as its cause.
     */
    public Entity DeepCloneEntity() throws DomainException {
        CarbDetailsLookUpDTO aCarbDetailsLookUpDTObject = null;
        try {
            aCarbDetailsLookUpDTObject = this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException ex = new DomainException();
            ex.initCause(e);
            throw ex;
        }
        return aCarbDetailsLookUpDTObject;
    }

    @Override
    public CarbDetailsLookUpDTO clone() throws CloneNotSupportedException {
        CarbDetailsLookUpDTO aCarbDetailsLookUpDTObject = null;

        // CRUDOperation is not copied, so the copy keeps its initial "U".
        aCarbDetailsLookUpDTObject = new CarbDetailsLookUpDTO();

        aCarbDetailsLookUpDTObject.CarbImageUrl=this.CarbImageUrl;

        // A null list stays null in the copy, and an empty list becomes a new empty WDObjectList.
        // Items are cloned by index from 0 to Count()-1, so their order is kept. An item of
        // another type throws ClassCastException, and a null item throws NullPointerException.
        if(this.CarbGroups != null ) {
        	WDObjectList aCarbGroupList = new WDObjectList();
            for(int i =0;i< this.CarbGroups.Count();++i) {
                CarbGroupDTO aCarbGroup=((CarbGroupDTO)this.CarbGroups.GetItem(i)).clone();
                aCarbGroupList.AddItem(aCarbGroup);
            }
            aCarbDetailsLookUpDTObject.CarbGroups = aCarbGroupList;
        }
        return aCarbDetailsLookUpDTObject;
    }

    @Override
    public int hashCode() {
    	final int prime = 31;
    	int result = 1;

    	result = prime * result + ((CarbImageUrl == null) ? 0 : CarbImageUrl.hashCode());
    	// The list contributes through its own hashCode, so how the items affect the hash is up to
    	// the list type.
    	result = prime * result + ((CarbGroups == null) ? 0 : CarbGroups.hashCode());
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
    	 CarbDetailsLookUpDTO other = (CarbDetailsLookUpDTO) obj;
    	 if (CarbImageUrl == null) {
    		 if (other.CarbImageUrl != null)
    			 return false;
    		 } else if (!CarbImageUrl.equals(other.CarbImageUrl))
    			 return false;
    	 // The lists are compared with the list type's own equals; a null list equals only another
    	 // null list.
    	 if (CarbGroups == null) {
    		 if (other.CarbGroups != null)
    			 return false;
    		 } else if (!CarbGroups.equals(other.CarbGroups))
    			 return false;
    	 return true;
    }
}
