/*
 * Groups a duration and description with a nested challenge, a success record and a list of
 * challenge descriptions for sync. clone copies Duration and the Description reference. It clones
 * Challenge and Success when they are set, and rebuilds the description list item by item, so the
 * copy gets its own nested objects and its own list. DeepCloneEntity wraps clone and turns a
 * CloneNotSupportedException into a DomainException. CompareEntity defers to equals. equals and
 * hashCode cover every field except CRUDOperation, which a clone resets to "U".
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatientChallengeDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(PatientChallengeDTO.class).getSerialVersionUID();

	public static final String TAG = PatientChallengeDTO.class.getSimpleName();

	public static final String EVENT_ID = PatientChallengeDTO.class.getSimpleName();

	public int Duration;

	public String Description;

	public ChallengeDTO Challenge;

	public ChallengeSuccessDTO Success;

	/**
	 * clone casts every element to ChallengeDescriptionDTO, so putting anything else in this list
	 * makes cloning fail with a ClassCastException.
	 */
	public IWDObjectList ChallengeDescriptionList;
	
	public String CRUDOperation = "U";

	@Override
	public PatientChallengeDTO clone() throws CloneNotSupportedException {

		PatientChallengeDTO cloneObj = new PatientChallengeDTO();
		
		cloneObj.Duration = this.Duration;
		cloneObj.Description = this.Description;
		
		// A null nested object stays null in the copy instead of being replaced with an empty one.
		if(this.Challenge != null)
		{
			cloneObj.Challenge = this.Challenge.clone();
		}
		
		if(this.Success != null)
		{
			cloneObj.Success = this.Success.clone();
		}

		if (this.ChallengeDescriptionList != null) {
			// The copy gets a new list holding cloned items, so adding or removing items on the
			// copy leaves the original's list as it was.
			IWDObjectList cloneList = new WDObjectList();
			// An empty list produces an empty, non-null list in the copy; a null list stays null
			// because of the check above.
			for (int iCount = 0; iCount < this.ChallengeDescriptionList.Count(); iCount++) {
				cloneList.AddItem( ((ChallengeDescriptionDTO)this.ChallengeDescriptionList.GetItem(iCount)).clone() );
			}
			cloneObj.ChallengeDescriptionList = cloneList;
		}
		
		return cloneObj;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// A CloneNotSupportedException raised during the nested clone calls is caught here as
			// well.
			PatientChallengeDTO cloneObj = this.clone();
			return cloneObj;
		} catch (CloneNotSupportedException cnse) {
			DomainException ce = new DomainException();
			ce.initCause(cnse);

			throw (ce);
		}
	}

	@Override
	public boolean CompareEntity(Entity argEntity) {

		if (this.equals(argEntity)) {
			return true;
		}
		return false;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Duration;
		result = prime * result + ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + ((Challenge == null) ? 0 : Challenge.hashCode());
		result = prime * result + ((Success == null) ? 0 : Success.hashCode());
		// Whether two lists hash and compare equal depends on IWDObjectList's own hashCode and
		// equals, which these two methods call.
		result = prime * result + ((ChallengeDescriptionList == null) ? 0 : ChallengeDescriptionList.hashCode());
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
		PatientChallengeDTO other = (PatientChallengeDTO) obj;
		// Each reference field follows the same rule: two nulls match, a single null does not, and
		// otherwise the field's own equals decides.
		if (ChallengeDescriptionList == null) {
			if (other.ChallengeDescriptionList != null)
				return false;
		} else if (!ChallengeDescriptionList.equals(other.ChallengeDescriptionList))
			return false;
		if (Description == null) {
			if (other.Description != null)
				return false;
		} else if (!Description.equals(other.Description))
			return false;
		if (Duration != other.Duration)
			return false;
		if (Success == null) {
			if (other.Success != null)
				return false;
		} else if (!Success.equals(other.Success))
			return false;
		if (Challenge == null) {
			if (other.Challenge != null)
				return false;
		} else if (!Challenge.equals(other.Challenge))
			return false;
		return true;
	}

}
