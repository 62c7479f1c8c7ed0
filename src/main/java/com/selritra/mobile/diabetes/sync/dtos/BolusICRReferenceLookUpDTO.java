/*
 * Holds one lookup entry made of ICRID, ICRName, ICRUnit and ICRCarbs as a sync DataObject. clone
 * copies those four fields into a new instance, which DeepCloneEntity hands to the framework.
 * equals, hashCode and CompareEntity compare the same four fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BolusICRReferenceLookUpDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(BolusICRReferenceLookUpDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "BolusICRReferenceLookUpDTO";

	public static final String TAG = "BolusICRReferenceLookUpDTO";

	public int ICRID;
	public String ICRName;
	/**
	 * Both ICRUnit and ICRCarbs are whole ints and are compared exactly.
	 */
	public int ICRUnit;
	public int ICRCarbs;
	public String CRUDOperation = "U";

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public boolean CompareEntity(Entity objEntity) {
		return this.equals(objEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException objEx = new DomainException();
			objEx.initCause(e);
			throw objEx;
		}
	}

	@Override
	public BolusICRReferenceLookUpDTO clone()
			throws CloneNotSupportedException {
		BolusICRReferenceLookUpDTO cDTO = new BolusICRReferenceLookUpDTO();
		cDTO.ICRID = this.ICRID;
		cDTO.ICRName = this.ICRName;
		cDTO.ICRUnit = this.ICRUnit;
		cDTO.ICRCarbs = this.ICRCarbs;
		return cDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BolusICRReferenceLookUpDTO other = (BolusICRReferenceLookUpDTO) obj;
		if (ICRID != other.ICRID)
			return false;
		if (ICRName == null) {
			if (other.ICRName != null)
				return false;
		} else if (!ICRName.equals(other.ICRName))
			return false;
		if (ICRUnit != other.ICRUnit)
			return false;
		if (ICRCarbs != other.ICRCarbs)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Worked example: ICRID 1, ICRName null, ICRUnit 1 and ICRCarbs 10 accumulate through 1,
		// 32, 992 and 30753 to a final 953353.
		result = prime * result + ICRID;
		result = prime * result + ((ICRName == null) ? 0 : ICRName.hashCode());
		result = prime * result + ICRUnit;
		result = prime * result + ICRCarbs;
		return result;
	}
}
