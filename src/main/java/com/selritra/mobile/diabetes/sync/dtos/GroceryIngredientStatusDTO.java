/*
 * Records the selection state of one grocery item: item id, selected flag, quantity, category
 * name, grocery id and entry source. clone makes a field-by-field copy of those six fields, and
 * DeepCloneEntity exposes it through the Entity contract. CompareEntity delegates to equals, which
 * covers the same six fields as hashCode; CRUDOperation is not copied, compared or hashed.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GroceryIngredientStatusDTO extends DataObject implements Cloneable {
	
	public static final String TAG = "GroceryIngredientStatusDTO";
	
	public static final String EVENT_ID = "GroceryIngredientStatusDTO";
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(GroceryIngredientStatusDTO.class).getSerialVersionUID();

	public String CRUDOperation = "U";
	
	public String ItemId;
	public int IsSelected;
	public int Quantity;
	public String CategoryName;
	
	public int EntrySourceId;
	public String GroceryId;
	
	@Override
	public GroceryIngredientStatusDTO clone() throws CloneNotSupportedException
	{
	    // Uses new instead of super.clone(), so CRUDOperation returns to "U" in the copy and this
	    // body throws no CloneNotSupportedException.
	    GroceryIngredientStatusDTO l_CloneEntity = new GroceryIngredientStatusDTO();
		
		l_CloneEntity.ItemId = this.ItemId;
		l_CloneEntity.IsSelected = this.IsSelected;
		l_CloneEntity.Quantity = this.Quantity;
		l_CloneEntity.CategoryName = this.CategoryName;

		l_CloneEntity.GroceryId = this.GroceryId;
	    l_CloneEntity.EntrySourceId = this.EntrySourceId;
		return l_CloneEntity;
	}

	@Override
	public boolean CompareEntity(Entity arg0) 
	{
	    return this.equals( arg0 );
	}
	
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		Entity l_CloneEntity = null;

		try {
			// A CloneNotSupportedException from clone is rethrown as DomainException, with the
			// original kept as the cause.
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
		// The exact class is compared, so a subclass instance never equals this class, even with
		// identical fields.
		if( getClass() != obj.getClass() )
			return false;
		
		GroceryIngredientStatusDTO Other = (GroceryIngredientStatusDTO)obj;
		if( null == this.ItemId )
		{
			if( null != Other.ItemId )
				return false;
		}
		else if( !this.ItemId.equals( Other.ItemId ) )
			return false;
		
		if( this.IsSelected != Other.IsSelected )
			return false;
		
		if( this.Quantity != Other.Quantity )
			return false;
		
		
		if( null == this.CategoryName )
		{
			if( null != Other.CategoryName )
				return false;
		}
		else if( !this.CategoryName.equals( Other.CategoryName ) )
			return false;
		
		if( null == this.GroceryId )
		{
			if( null != Other.GroceryId )
				return false;
		}
		else if( !this.GroceryId.equals( Other.GroceryId ) )
			return false;

		if( this.EntrySourceId != Other.EntrySourceId  )
			return false;
		

		return true;
	}
	
	@Override
	public int hashCode() {
		// Folds the fields in equals order as 31 * result + value, with 0 for null strings; with
		// every field null or 0 the result is 31 to the sixth power, 887503681, which still fits
		// in an int.
		final int prime = 31;
		int result = 1;
		result = prime * result + + ((ItemId == null) ? 0 : ItemId.hashCode());
		result = prime * result + IsSelected;
		result = prime * result + Quantity;
		result = prime * result + ((CategoryName == null) ? 0 : CategoryName.hashCode());
		result = prime * result + ((GroceryId == null) ? 0 : GroceryId.hashCode());
		result = prime * result + EntrySourceId;
		return result;
	}
	
	
}
