/*
 * Holds a pair of strings, Image and Title, as a DataObject that also fills the framework's Entity
 * comparison and deep-clone hooks. CompareEntity defers to equals and DeepCloneEntity to clone, so
 * both see the same two fields, and hashCode folds those same fields, keeping the hashes of equal
 * objects equal.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SelectedActionPlanDTO extends DataObject implements Cloneable
{

	public static final String TAG = "SelectedActionPlanDTO";
	
	@Override
	public SelectedActionPlanDTO clone() throws CloneNotSupportedException {
		// A new instance from the constructor, so CRUDOperation resets to "U"; both strings are
		// shared, which String immutability makes harmless.
		SelectedActionPlanDTO SelectedActionPlanDTO = new SelectedActionPlanDTO();
		SelectedActionPlanDTO.Image =this.Image;
		SelectedActionPlanDTO.Title =this.Title;
			
		return SelectedActionPlanDTO;
	}
	
	/*
	 *                <Variable>Action Plan Name string  String Image</Variable>
				<Variable>Action Plan DisplayName string  String Title</Variable>
	 * 
	 */
	
	
	public static final String EVENT_ID = "SelectedActionPlanDTO";
	/**
	 * SerialVersionID
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(SelectedActionPlanDTO.class).getSerialVersionUID();

	public String Image;
	public String Title;

	public String CRUDOperation;
	
	public SelectedActionPlanDTO() {
		super();
		CRUDOperation = "U";
	}
	
	
	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity clonedVar = null;
		try {
			// Any CloneNotSupportedException is wrapped in DomainException with the original as
			// its cause.
			clonedVar = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException de = new DomainException();
			de.initCause(e);
			throw de;
		}
		return clonedVar;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return SelectedActionPlanDTO.EVENT_ID;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match keeps equals symmetric when subclasses are involved.
		if (getClass() != obj.getClass())
			return false;
		SelectedActionPlanDTO other = (SelectedActionPlanDTO) obj;
		// For each field, null on both sides counts as equal; null against non-null does not.
		if (this.Image == null) {
			if (other.Image != null)
				return false;
		} else if (!this.Image.equals(other.Image))
			return false;
		if (this.Title == null) {
			if (other.Title != null)
				return false;
		} else if (!this.Title.equals(other.Title))
			return false;
		return true;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null fields add 0: with Image null and Title "a" the result is 31 * (31 * 1 + 0) + 97 =
		// 1058.
		result = prime * result + ((this.Image == null) ? 0 : this.Image.hashCode());
		result = prime * result + ((this.Title == null) ? 0 : this.Title.hashCode());
		return result;
	}
}// End class..........................
