/*
 * Holds a lookup entry with an ID, a name and a list of ScheduleDTO items, plus two named codes 1
 * and 2. clone builds a new instance whose list holds cloned ScheduleDTO items, and
 * DeepCloneEntity exposes it. CompareEntity relies on equals. equals and hashCode both cover ID,
 * Name and ScheduleList, check the two references for null, and leave list comparison to the list
 * type.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class TestStripPostponseScheduleLookUpDTO extends DataObject implements Cloneable {

	//constants
	public static final String EVENT_ID = "TestStripPostponseScheduleLookUpDTO";
	public static final String TAG = "TestStripPostponseScheduleLookUpDTO";

	/**
	 * These are fixed codes: ID_DAY is 1 and ID_MONTH is 2.
	 */
	public static final int ID_DAY = 1;
	public static final int ID_MONTH = 2;

	private static final long serialVersionUID = ObjectStreamClass.lookup(TestStripPostponseScheduleLookUpDTO.class).getSerialVersionUID();

	//attributes
	public int ID;
	public String Name;
	public IWDObjectList ScheduleList;
	public String CRUDOperation = "U";

	//operations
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
	public TestStripPostponseScheduleLookUpDTO clone() throws CloneNotSupportedException {
		TestStripPostponseScheduleLookUpDTO testStripPostponseScheduleLookUpDTO = new TestStripPostponseScheduleLookUpDTO();
		testStripPostponseScheduleLookUpDTO.ID = this.ID;
		testStripPostponseScheduleLookUpDTO.Name = this.Name;
        // A null ScheduleList stays null in the copy. Otherwise items are copied in index order,
        // so the copy keeps the same sequence.
        if(this.ScheduleList!=null)
          {
        	IWDObjectList clonedScheduleListList = new WDObjectList();
        	for (int i = 0; i < this.ScheduleList.Count(); i++) {
        		// Each item must be a non-null ScheduleDTO. Any other type throws
        		// ClassCastException and a null item throws NullPointerException, so no copy is
        		// returned.
        		ScheduleDTO clonedScheduleListDTO = ((ScheduleDTO)this.ScheduleList.GetItem(i)).clone();
        		clonedScheduleListList.AddItem(clonedScheduleListDTO);
        	}
        	testStripPostponseScheduleLookUpDTO.ScheduleList = clonedScheduleListList;
          	 }
        
        return testStripPostponseScheduleLookUpDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TestStripPostponseScheduleLookUpDTO other = (TestStripPostponseScheduleLookUpDTO) obj;
		if (ID != other.ID)
			return false;
		if (Name == null) {
			if (other.Name != null)
				return false;
		} else if (!Name.equals(other.Name))
			return false;
		// After the null check, the list's own equals decides whether the schedules match.
		if (ScheduleList == null) {
			if (other.ScheduleList != null)
				return false;
		} else if (!ScheduleList.equals(other.ScheduleList))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ID;
		result = prime * result + ((Name == null) ? 0 : Name.hashCode());
		// ID 1 with a null Name and a null ScheduleList hashes to ((31+1)*31+0)*31+0 = 30752.
		result = prime * result + ((ScheduleList == null) ? 0 : ScheduleList.hashCode());
		return result;
	}

}
