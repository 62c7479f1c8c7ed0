/*
 * Represents a lesson progress request made of a resource ID, its parent resource ID and an entry
 * source number, with a CRUDOperation flag that defaults to "U". CompareEntity delegates to
 * equals, and equals, hashCode and clone all use the same three fields, so a clone compares equal
 * to its source.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class CurriculumLessonProgressRequestDTO extends DataObject implements Cloneable {
	
	private static final long serialVersionUID =  java.io.ObjectStreamClass.lookup(CurriculumLessonProgressRequestDTO.class).getSerialVersionUID();
	public static final String TAG="CurriculumLessonProgressRequestDTO";
	public static final String EVENT_ID="CurriculumLessonProgressRequestDTO";
	/** The resourceId for the Type, of type String */
	public String ResourceId;
	
	
	/** The resourceParentId for the Type, of type String */
	public String ResourceParentId;
	
	
	/** The EntrySourceId for the Type, of type int */
	public int EntrySourceId;
	
	public String CRUDOperation = "U";



	@Override
	public boolean CompareEntity(com.selritra.framework.Entity input) {
		return this.equals(input);
		
	}
	
	
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
		
	/**
	 * Builds the copy with the constructor instead of Object.clone, so this override does not
	 * itself throw CloneNotSupportedException.
	 */
	@Override
	public CurriculumLessonProgressRequestDTO clone() throws CloneNotSupportedException {
		CurriculumLessonProgressRequestDTO clone = new CurriculumLessonProgressRequestDTO();
		
		clone.ResourceId = this.ResourceId;
		clone.ResourceParentId=this.ResourceParentId;
		clone.EntrySourceId=this.EntrySourceId;
		
		return clone;
	}
	
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return (Entity) this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException de = new DomainException();
			de.initCause(e);
			throw de;

		}
	}
	@Override
	public String GetEventId() {
		return "CurriculumLessonProgressRequestDTO";
	}



		/**
		 * With ResourceId and ResourceParentId null and EntrySourceId 5, the result is 31 * (31 *
		 * (31 * 1 + 0) + 0) + 5 = 29796.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((ResourceId == null) ? 0 : ResourceId.hashCode());
			result = prime
					* result
					+ ((ResourceParentId == null) ? 0 : ResourceParentId.hashCode());
			result = prime * result + EntrySourceId;
			return result;
		}

		/**
		 * A null field matches only a null field in the other object; a non-null one is compared
		 * with String.equals, so differences in case or whitespace make the objects unequal.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			CurriculumLessonProgressRequestDTO other = (CurriculumLessonProgressRequestDTO) obj;
			if (ResourceId == null) {
				if (other.ResourceId != null)
					return false;
			} else if (!ResourceId.equals(other.ResourceId))
				return false;
			if (ResourceParentId == null) {
				if (other.ResourceParentId != null)
					return false;
			} else if (!ResourceParentId.equals(other.ResourceParentId))
				return false;
			if (EntrySourceId != other.EntrySourceId)
				return false;
			return true;
		}
}
