/*
 * Holds a display name, description, in-range status and value string as public fields, with a
 * CRUDOperation marker that starts as "U". equals and hashCode cover the four data fields, and
 * clone copies them into a new instance. DeepCloneEntity and CompareEntity route the framework
 * Entity contract through clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WaistToHipRatioDTO extends DataObject implements Cloneable
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(WaistToHipRatioDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "WaistToHipRatioDTO";
	public static final String TAG = "WaistToHipRatioDTO";
	
	public static final int WHR_INRANGE_STATUS_INRANGE = 1;
	public static final int WHR_INRANGE_STATUS_OVERDUE = 2;

	public String DisplayName;
	public String Description;
	public int InRangeStatus;
	/**
	 * Held as text, so equals compares it as a string: "0.9" and "0.90" count as different values.
	 */
	public String Value;
	public String CRUDOperation = "U";

	@Override
	public WaistToHipRatioDTO clone() throws CloneNotSupportedException 
	{
		// A new instance filled by assignment, so the copy's CRUDOperation is the initial "U", not
		// this instance's.
		WaistToHipRatioDTO newWaistToHipRatioDTO = new WaistToHipRatioDTO();
		newWaistToHipRatioDTO.DisplayName = DisplayName;
		newWaistToHipRatioDTO.Description = Description;
		newWaistToHipRatioDTO.InRangeStatus = InRangeStatus;
		newWaistToHipRatioDTO.Value = Value;
		
		return newWaistToHipRatioDTO;
	}
	
	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}

	/**
	 * Turns the checked clone exception into a DomainException with the original as its cause.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
	}
	
	@Override
	public String GetClassName() 
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() 
	{
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		WaistToHipRatioDTO other = (WaistToHipRatioDTO) obj;

		if (DisplayName == null) {
			if (other.DisplayName != null) {
				return false;
			}
		} else if (!DisplayName.equals(other.DisplayName)) {
			return false;
		}
		
		if (Description == null) {
			if (other.Description != null) {
				return false;
			}
		} else if (!Description.equals(other.Description)) {
			return false;
		}
		
		if (InRangeStatus != other.InRangeStatus) {
			return false;
		}
		
		if (Value == null) {
			if (other.Value != null) {
				return false;
			}
		} else if (!Value.equals(other.Value)) {
			return false;
		}

		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((DisplayName == null) ? 0 : DisplayName.hashCode());
		result = prime * result + ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + InRangeStatus;
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		
		return result;
	}
}
