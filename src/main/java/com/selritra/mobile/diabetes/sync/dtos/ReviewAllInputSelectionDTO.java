/*
 * Holds one selectable review item as a data object: a numeric ID, a title, a description and an
 * action plan id. clone builds a new instance from these four fields, and DeepCloneEntity exposes
 * that copy to the framework. CompareEntity, equals and hashCode all rest on the same four fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Class to represent a ReviewAll Input Selection DTO
 * 
 * 
 */
public class ReviewAllInputSelectionDTO extends DataObject implements Cloneable
{
	public static final String EVENT_ID = "ReviewAllInputSelectionDTO";
	public static final String TAG = "ReviewAllInputSelectionDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ReviewAllInputSelectionDTO.class).getSerialVersionUID();
	/**
	 * Defaults to "U"; clone leaves the copy at this default rather than copying the source's
	 * value, and equals ignores it.
	 */
	public String CRUDOperation = "U";
	
	public int ID;
	/**
	 * Title of the ReviewAll.
	 */
	public String Title;
	/**
	 * Description of the ReviewAll.
	 */
	public String Description;
	/**
	 * ActionPlanID of the ReviewAll.
	 */
	public String ActionPlanID;
	
	
	/**
	 * Constructor.
	 */
	public ReviewAllInputSelectionDTO()
	{
		super();
	}
	/**
	 * Copies by hand instead of calling super.clone. The strings are shared because they are
	 * immutable, so the copy is fully independent.
	 */
	@Override
	public ReviewAllInputSelectionDTO clone() throws CloneNotSupportedException{
		ReviewAllInputSelectionDTO cloned = new ReviewAllInputSelectionDTO();
		cloned.ID=this.ID;
		cloned.Title=this.Title;
		cloned.Description=this.Description;
		cloned.ActionPlanID=this.ActionPlanID;
		return cloned;
	}
	
	@Override
	public boolean CompareEntity(Entity other)
	{		
		return this.equals(other);
	}

	
	/**
	 * Turns a CloneNotSupportedException into a DomainException that carries it as the cause, so
	 * callers catch only the framework type.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try{			
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// This should never happen.			
			DomainException de = new DomainException();
			de.initCause(e);
			throw de;
		}
	}
		
	/**
	 * @see com.selritra.mobile.core.database.DataObject#GetClassName()
	 */
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}


	/**
	 * @see com.selritra.mobile.core.database.DataObject#GetEventId()
	 */
	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
	@Override
	public boolean equals(Object obj) {
		  if (this == obj)
	            return true;
	        if (obj == null)
	            return false;
	        // Demands the exact same class, so an instance of a subclass never equals an instance
	        // of this class.
	        if (getClass() != obj.getClass())
	            return false;
			ReviewAllInputSelectionDTO other = (ReviewAllInputSelectionDTO) obj;
			if (ID != other.ID) {
				return false;
			}
			// The three strings are compared null-safely: two nulls match, but a null and a
			// non-null do not.
			if (Title == null) {
				if (other.Title != null) {
					return false;
				}
			} else if (!Title.equals(other.Title)) {
				return false;
			}
			if (Description == null) {
				if (other.Description != null) {
					return false;
				}
			} else if (!Description.equals(other.Description)) {
				return false;
			}
			if (ActionPlanID == null) {
				if (other.ActionPlanID != null) {
					return false;
				}
			} else if (!ActionPlanID.equals(other.ActionPlanID)) {
				return false;
			}

			return true;
	}
	@Override
	public int hashCode() {
		// Mixes the same four fields as equals using the 31 multiplier, with null strings adding
		// 0. For example, ID 5 with all strings null gives ((31+5)*31*31)*31 = 1072476.
		final int prime = 31;
		int result = 1;
		result = prime * result + ID;
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result+ ((Description == null) ? 0 : Description.hashCode());
		result = prime * result+ ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
		return result;
	}
	
	
	
}
