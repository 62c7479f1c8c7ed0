/*
 * Holds one step of an action plan together with its list of page records. clone makes a deep copy
 * by cloning each page into a new list, while equals and hashCode combine StepID, ActionPlanID and
 * the list itself; DeepCloneEntity and CompareEntity expose those to the framework's entity
 * interface.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActionStepDTO extends  DataObject implements Cloneable {
	public static final String TAG =  "ActionStepDTO";
	public static final String EVENT_ID = "ActionStepDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ActionStepDTO.class).getSerialVersionUID();
		
	public String  StepID;
	public String ActionPlanID;
	/**
	 * Framework list expected to hold PageDTO items, since clone casts each entry to that type.
	 */
	public IWDObjectList PageList;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
	
	@Override
	public ActionStepDTO clone() throws CloneNotSupportedException {
		
		// New instance built field by field; CRUDOperation keeps its "U" default in the copy.
		ActionStepDTO dto = new ActionStepDTO();
		dto.StepID=StepID;
		dto.ActionPlanID=ActionPlanID;
		
		// A null PageList stays null in the copy; an empty list yields a new empty list.
		if(PageList!=null)
		{
			WDObjectList newList=new WDObjectList();
			for(int i=0;i<PageList.Count();i++)
			{
				// Each page is cloned, so edits to a copy's pages do not reach the source's pages;
				// an item that is not a PageDTO throws ClassCastException here.
				newList.AddItem(((PageDTO)PageList.GetItem(i)).clone());
			}
			dto.PageList=newList;
		}
		return dto;		
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return equals(obj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException genException = new DomainException();
			genException.initCause(e);
			throw genException;
		}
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
		if (getClass() != obj.getClass())
			return false;
		ActionStepDTO other = (ActionStepDTO) obj;
		if (StepID == null) {
			if (other.StepID != null)
				return false;
		} else if (!StepID.equals(other.StepID))
			return false;
		if (ActionPlanID == null) {
			if (other.ActionPlanID != null)
				return false;
		} else if (!ActionPlanID.equals(other.ActionPlanID))
			return false;
		// List equality is delegated to the list's own equals, so the result depends on how that
		// type compares its items.
		if (PageList == null) {
			if (other.PageList != null)
				return false;
		} else if (!PageList.equals(other.PageList))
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
		result = prime * result + ((StepID == null) ? 0 : StepID.hashCode());
		result = prime * result
				+ ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
		// The list's own hashCode is used, matching the delegation in equals; a null list adds 0.
		result = prime * result + ((PageList == null) ? 0 : PageList.hashCode());
		return result;
	}
}
