/*
 * Carries one grocery ingredient line as a sync data object: item id, name, selection flag,
 * quantity, unit, canonical name and entry source. clone copies every field except CRUDOperation
 * into a new instance, and since those fields are strings or ints, the copy shares no mutable
 * state with the source. DeepCloneEntity wraps clone for the Entity contract, and CompareEntity,
 * equals and hashCode all work over the same seven fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GroceryIngredientDTO extends DataObject implements Cloneable {
	
	public static final String TAG = "GroceryIngredientDTO";
	
	public static final String EVENT_ID = "GroceryIngredientDTO";
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(GroceryIngredientDTO.class).getSerialVersionUID();
	
	public String ItemId;
	public String Name;
	public int IsSelected;
	public int Quantity;
	public String Unit;
	public String CanonicalName;
	public int EntrySourceId;
	
	public String CRUDOperation = "U";
	
	@Override
	public GroceryIngredientDTO clone() throws CloneNotSupportedException
	{
		// Built with new rather than super.clone(), so this body throws no
		// CloneNotSupportedException and CRUDOperation resets to "U".
		GroceryIngredientDTO l_CloneEntity = new GroceryIngredientDTO();
		
		l_CloneEntity.ItemId = this.ItemId;
		l_CloneEntity.Name = this.Name;
		l_CloneEntity.IsSelected = this.IsSelected;
		l_CloneEntity.Quantity = this.Quantity;
		l_CloneEntity.Unit = this.Unit;
		l_CloneEntity.CanonicalName = this.CanonicalName;
		l_CloneEntity.EntrySourceId = this.EntrySourceId;

		return l_CloneEntity;
	}

	@Override
	public boolean CompareEntity(Entity arg0) {
		return this.equals( arg0 );
	}
	
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		Entity l_CloneEntity = null;

		try {
			// This class's clone does not throw, so the catch runs only if an override of clone
			// throws; it then rethrows as DomainException with the original as cause.
			l_CloneEntity = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException l_DomainException = new DomainException();
			l_DomainException.initCause(e);
			throw l_DomainException;
		}

		return ( l_CloneEntity );
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj)
	{
		if( this == obj )
			return true;
		if( null == obj )
			return false;
		// The exact class must match, so subclasses never compare equal; string fields match when
		// both are null or equal by String.equals, and int fields must match exactly.
		if( getClass() != obj.getClass() )
			return false;
		
		GroceryIngredientDTO Other = (GroceryIngredientDTO)obj;
		if( null == this.ItemId )
		{
			if( null != Other.ItemId )
				return false;
		}
		else if( !this.ItemId.equals( Other.ItemId ) )
			return false;
		
		if( null == this.Name )
		{
			if( null != Other.Name )
				return false;
		}
		else if( !this.Name.equals( Other.Name ) )
			return false;
		
		if( this.IsSelected != Other.IsSelected )
			return false;
		
		if( this.Quantity != Other.Quantity )
			return false;
		
		if( null == this.Unit )
		{
			if( null != Other.Unit )
				return false;
		}
		else if( !this.Unit.equals( Other.Unit ) )
			return false;
		
		if( null == this.CanonicalName )
		{
			if( null != Other.CanonicalName )
				return false;
		}
		else if( !this.CanonicalName.equals( Other.CanonicalName  ) )
			return false;

		if( this.EntrySourceId != Other.EntrySourceId  )
			return false;

		return true;
	}
	
	@Override
	public int hashCode() {
		// Uses the same seven fields as equals, folded with 31 and 0 for nulls, so equal objects
		// share a hash; with all other fields fixed, Quantity 2 and Quantity 3 give hashes that
		// differ by 31*31*31 = 29791, because three more fields are folded in after it.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ItemId == null) ? 0 : ItemId.hashCode());
		result = prime * result + ((Name == null) ? 0 : Name.hashCode());
		result = prime * result + IsSelected;
		result = prime * result + Quantity;
		result = prime * result + ((Unit == null) ? 0 : Unit.hashCode());
		result = prime * result + ((CanonicalName == null) ? 0 : CanonicalName.hashCode());
		result = prime * result + EntrySourceId;
		return result;
	}
	

}
