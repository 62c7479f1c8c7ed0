/*
 * Holds two progress strings, TopicsCompleted and LessonInProgress, with a CRUDOperation flag that
 * defaults to "U". Both strings drive equals, hashCode and clone, so CompareEntity reports two
 * objects as matching exactly when both strings match, including when both are null.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class CurriculumProgressTopicLookUpDTO extends DataObject implements Cloneable {
	
	
	private static final long serialVersionUID =  java.io.ObjectStreamClass.lookup(CurriculumProgressTopicLookUpDTO.class).getSerialVersionUID();
	public static final String TAG="CurriculumProgressTopicLookUpDTO";
	public static final String EVENT_ID="CurriculumProgressTopicLookUpDTO";
	/** The TopicsCompleted for the Type, of type String */
	public String TopicsCompleted;
	public String LessonInProgress;
	public String CRUDOperation="U";
	
	@Override
	public boolean CompareEntity(com.selritra.framework.Entity input) {
		return this.equals(input);
		
	}
	
	
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
		
	@Override
	public CurriculumProgressTopicLookUpDTO clone() throws CloneNotSupportedException {
		CurriculumProgressTopicLookUpDTO clone = new CurriculumProgressTopicLookUpDTO();
		
		clone.TopicsCompleted = this.TopicsCompleted;
		clone.LessonInProgress = this.LessonInProgress;
		return clone;
	}
	
	/**
	 * Returns the result of clone cast to Entity; a CloneNotSupportedException would arrive as a
	 * DomainException whose cause is the original.
	 */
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
	/**
	 * Returns the same text as EVENT_ID and TAG, as a literal rather than a reference to either
	 * constant.
	 */
	@Override
	public String GetEventId() {
		return "CurriculumProgressTopicLookUpDTO";
	}


	/**
	 * The two string hashes are mixed in a fixed order, so swapping the values between the fields
	 * generally changes the result; with both fields null the result is 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((TopicsCompleted == null) ? 0 : TopicsCompleted.hashCode());
		result = prime
				* result
				+ ((LessonInProgress == null) ? 0 : LessonInProgress.hashCode());
		return result;
	}


	/**
	 * CRUDOperation takes no part in the comparison, so objects that differ only in that flag are
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CurriculumProgressTopicLookUpDTO other = (CurriculumProgressTopicLookUpDTO) obj;
		if (TopicsCompleted == null) {
			if (other.TopicsCompleted != null)
				return false;
		} else if (!TopicsCompleted.equals(other.TopicsCompleted))
			return false;
		if (LessonInProgress == null) {
			if (other.LessonInProgress != null)
				return false;
		} else if (!LessonInProgress.equals(other.LessonInProgress))
			return false;
		return true;
	}

	
}
