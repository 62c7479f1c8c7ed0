/*
 * Holds an option's identifier, description, image and action-plan identifier as a DataObject,
 * with CRUDOperation defaulting to "U". clone, equals and hashCode all work over those four fields
 * and leave CRUDOperation out. CompareEntity and DeepCloneEntity route the framework's comparison
 * and copy requests to equals and clone, and a clone failure is wrapped in a DomainException.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * A data transport object holding the information about the option details
 * object.
 * 
 * 
 */


public class OptionDTO extends DataObject implements Cloneable
{
	private static final long					serialVersionUID= ObjectStreamClass.lookup(OptionDTO.class).getSerialVersionUID();
	/**
	 * Tag used to filter logs related to this entity persistence..
	 */
	public static final String TAG = "OptionDTO" ;

	/**
	 * Event identifier of this entity.
	 */
	public static final String EVENT_ID = "OptionDTO" ;

	public String		OptionID;

	public String		Description;

	public String		Image;

	public String		ActionPlanID;

	/**
	 * The initializer runs for every new instance, including copies made by clone, which does not
	 * copy this field.
	 */
	public String		CRUDOperation = "U";
	
	@Override
	public OptionDTO clone() throws CloneNotSupportedException {
		// Copies only the four data fields; the copy keeps the initializer's "U" for CRUDOperation
		// whatever this instance holds.
		OptionDTO clone = new OptionDTO();
		clone.OptionID = this.OptionID;
		clone.Description = this.Description;
		clone.Image = this.Image;
		clone.ActionPlanID = this.ActionPlanID;
		return clone;
	}
	
	@Override
	public boolean CompareEntity(Entity entity) {
		boolean isCompared = this.equals(entity);
		return isCompared;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity entity = null;
		try {
			entity = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}
		return entity;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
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
		// An exact class match, so a subclass instance is never equal to a plain OptionDTO.
		if (getClass() != obj.getClass())
			return false;
		OptionDTO other = (OptionDTO) obj;
		// Null-safe per field: two nulls count as equal, one null against a value does not.
		if (OptionID == null) {
			if (other.OptionID != null)
				return false;
		} else if (!OptionID.equals(other.OptionID))
			return false;
		if (Description == null) {
			if (other.Description != null)
				return false;
		} else if (!Description.equals(other.Description))
			return false;
		if (Image == null) {
			if (other.Image != null)
				return false;
		} else if (!Image.equals(other.Image))
			return false;
		if (ActionPlanID == null) {
			if (other.ActionPlanID != null)
				return false;
		} else if (!ActionPlanID.equals(other.ActionPlanID))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With all four fields null, the result goes 1, 31, 961, 29791, 923521. Equal objects
		// always hash alike because the same four fields feed equals.
		result = prime * result
				+ ((OptionID == null) ? 0 : OptionID.hashCode());
		result = prime * result
				+ ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + ((Image == null) ? 0 : Image.hashCode());
		result = prime * result
				+ ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
		return result;
	}
}
