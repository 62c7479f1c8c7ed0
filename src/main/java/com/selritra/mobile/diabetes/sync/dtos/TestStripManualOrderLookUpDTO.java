/*
 * Holds an ID and an int value as one lookup entry. Copying, comparing and hashing all use just
 * these two ints, so a copy from DeepCloneEntity always compares equal to its source through
 * CompareEntity.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class TestStripManualOrderLookUpDTO extends DataObject implements Cloneable {

	//constants
	public static final String EVENT_ID = "TestStripManualOrderLookUpDTO";
	public static final String TAG = "TestStripManualOrderLookUpDTO";

	private static final long serialVersionUID = ObjectStreamClass.lookup(TestStripManualOrderLookUpDTO.class).getSerialVersionUID();

	//attributes
	public int ID;
	public int value;
	public String CRUDOperation = "U";

	//operations
	@Override
	public boolean CompareEntity(Entity cachedEntity) {
		return equals(cachedEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// Rewraps any CloneNotSupportedException as a DomainException, so callers handle a
			// single exception type.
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
	public TestStripManualOrderLookUpDTO clone() throws CloneNotSupportedException {
		TestStripManualOrderLookUpDTO testStripManualOrderLookUpDTO = new TestStripManualOrderLookUpDTO();
		testStripManualOrderLookUpDTO.ID = this.ID;
		testStripManualOrderLookUpDTO.value = this.value;
        return testStripManualOrderLookUpDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass never equals an instance of
		// this class.
		if (getClass() != obj.getClass())
			return false;
		TestStripManualOrderLookUpDTO other = (TestStripManualOrderLookUpDTO) obj;
		if (ID != other.ID)
			return false;
		if (value != other.value)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ID;
		// Swapping the fields changes the hash. ID 1 with value 2 gives 32*31+2=994, while ID 2
		// with value 1 gives 33*31+1=1024.
		result = prime * result + value;
		return result;
	}

}
