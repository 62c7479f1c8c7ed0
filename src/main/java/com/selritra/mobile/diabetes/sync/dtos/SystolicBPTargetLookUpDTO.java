/*
 * Wraps a list of BPTargetsDTO items, along with four int codes 1 to 4 named Low to Very_High.
 * clone rebuilds the list item by item, so the copy owns separate BPTargetsDTO instances.
 * DeepCloneEntity exposes that copy, and CompareEntity goes through equals. Equality and hash
 * depend only on BPTargets and delegate to the list's own equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SystolicBPTargetLookUpDTO extends DataObject implements Cloneable {

	//constants
	public static final String EVENT_ID = "SystolicBPTargetLookUpDTO";
	public static final String TAG = "SystolicBPTargetLookUpDTO";

	/**
	 * The codes ascend from Low=1 through In_Target=2 and High=3 to Very_High=4.
	 */
	public static final int Low = 1;
	public static final int In_Target = 2;
	public static final int High = 3;
	public static final int Very_High = 4;

	private static final long serialVersionUID = ObjectStreamClass.lookup(SystolicBPTargetLookUpDTO.class).getSerialVersionUID();

	//attributes
	public IWDObjectList BPTargets;
	public String CRUDOperation = "U";

	//operations
	@Override
	public SystolicBPTargetLookUpDTO clone() throws CloneNotSupportedException {
		SystolicBPTargetLookUpDTO systolicBPTargetLookUpDTO = new SystolicBPTargetLookUpDTO();
		systolicBPTargetLookUpDTO.CRUDOperation = this.CRUDOperation;
        // A null BPTargets stays null in the copy, while an empty list yields a new empty
        // WDObjectList.
        if(this.BPTargets!=null)
          {
        	IWDObjectList clonedBPTargetsList = new WDObjectList();
        	for (int i = 0; i < this.BPTargets.Count(); i++) {
        		// Every item must be a non-null BPTargetsDTO. Any other type throws
        		// ClassCastException and a null item throws NullPointerException, so no copy is
        		// returned.
        		BPTargetsDTO clonedBPTargetsDTO = ((BPTargetsDTO)this.BPTargets.GetItem(i)).clone();
        		clonedBPTargetsList.AddItem(clonedBPTargetsDTO);
        	}
        	systolicBPTargetLookUpDTO.BPTargets = clonedBPTargetsList;
          	 }
        
        return systolicBPTargetLookUpDTO;
	}
	
	@Override
	public boolean CompareEntity(Entity cachedEntity) {
		return equals(cachedEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}
	}

	@Override
	public String GetClassName() {
		String className = this.getClass().getSimpleName();
		return className;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SystolicBPTargetLookUpDTO other = (SystolicBPTargetLookUpDTO) obj;
		if (BPTargets == null) {
			if (other.BPTargets != null)
				return false;
		} else if (!BPTargets.equals(other.BPTargets))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With BPTargets null, the hash is 31*1+0 = 31.
		result = prime * result + ((BPTargets == null) ? 0 : BPTargets.hashCode());
		return result;
	}

}
