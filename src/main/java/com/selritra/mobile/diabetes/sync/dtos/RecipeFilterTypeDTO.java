/*
 * Describes one selectable recipe filter option: a display name, a description, a value and a
 * selection flag. clone copies all four fields into a new instance, and DeepCloneEntity wraps it
 * and turns its checked exception into a DomainException. Equality, through equals or
 * CompareEntity, and hashCode use only DisplayName, Description and Value, so the selection state
 * never affects whether two options match.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RecipeFilterTypeDTO extends DataObject implements Cloneable
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(RecipeFilterTypeDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "RecipeFilterTypeDTO";
	public static final String TAG = EVENT_ID;
	
	public String DisplayName;
	public String Description;
	public String Value;
	/**
	 * Transient, so a deserialised option reads false. Because equals ignores it, a selected
	 * option and an unselected one with the same three strings compare equal.
	 */
	public transient boolean IsSelected;
	/**
	 * Starts as "U". clone does not copy it, and equals and hashCode ignore it.
	 */
	public String CRUDOperation="U";
	
	/**
	 * Copies IsSelected as well, so a clone keeps its selection even though equality ignores it.
	 */
	@Override
	public RecipeFilterTypeDTO clone() throws CloneNotSupportedException 
	{
		RecipeFilterTypeDTO clonedObject = new RecipeFilterTypeDTO();
		clonedObject.DisplayName = this.DisplayName;
		clonedObject.Description = this.Description;
		clonedObject.Value = this.Value;
		clonedObject.IsSelected = this.IsSelected;
		return clonedObject;
	}
	
	@Override
	public boolean CompareEntity(Entity oEntity) {
		return this.equals(oEntity);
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
	public Entity DeepCloneEntity() throws DomainException {
		Entity objEntity;
		try
		{
			objEntity = this.clone();
		}catch (CloneNotSupportedException obException)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(obException);
			throw domainException;
		}
		
		return objEntity;
	}

	
	/**
	 * Hashes the same three strings that equals compares, using 31 * result + hash, where null
	 * adds 0.
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime *result + ((DisplayName == null) ? 0 : DisplayName.hashCode());
		result = prime * result + ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
		return true;
		if (obj == null)
		return false;
		if (getClass() != obj.getClass())
		return false;
		RecipeFilterTypeDTO other = (RecipeFilterTypeDTO) obj;
		if (DisplayName == null) {
		if (other.DisplayName != null)
		return false;
		} else if (!DisplayName.equals(other.DisplayName))
		return false;
		if (Description == null) {
		if (other.Description != null)
		return false;
		} else if (!Description.equals(other.Description))
		return false;
		if (Value == null) {
		if (other.Value != null)
		return false;
		} else if (!Value.equals(other.Value))
		return false;
		return true;
	}

}
