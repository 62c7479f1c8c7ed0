/*
 * Groups grocery ingredients under one category name. clone makes a deep copy by cloning each
 * GroceryIngredientDTO into a new WDObjectList, and DeepCloneEntity exposes that copy through the
 * Entity contract. equals, hashCode and CompareEntity work on the name and the list; CRUDOperation
 * is not copied or compared.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GroceryItemCategoryDTO extends DataObject implements Cloneable {
	
	public static final String TAG = "GroceryItemCategoryDTO";
	
	public static final String EVENT_ID = "GroceryItemCategoryDTO";
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(GroceryItemCategoryDTO.class).getSerialVersionUID();
	
	public String CategoryName;
	public IWDObjectList GroceryIngredientList;
	
	public String CRUDOperation = "U";
	
	@Override
	public GroceryItemCategoryDTO clone() throws CloneNotSupportedException
	{
	    GroceryItemCategoryDTO l_CloneEntity = new GroceryItemCategoryDTO();
		
		l_CloneEntity.CategoryName = this.CategoryName;
		
		// A null list stays null; otherwise each item is cast to GroceryIngredientDTO, so any
		// other item type throws ClassCastException, and an empty list yields a new empty list.
		if( null != this.GroceryIngredientList )
		{
			IWDObjectList l_GroceryIngredientList = new WDObjectList();
			for( int i = 0 ; i < this.GroceryIngredientList.Count(); i++ )
			{
				GroceryIngredientDTO l_GroceryIngredient = (GroceryIngredientDTO)this.GroceryIngredientList.GetItem(i);
				l_GroceryIngredientList.AddItem( l_GroceryIngredient.clone() );
			}
			
			l_CloneEntity.GroceryIngredientList = l_GroceryIngredientList;
		}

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
			// A CloneNotSupportedException from clone is wrapped into DomainException, keeping the
			// cause.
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
		if( getClass() != obj.getClass() )
			return false;
		
		GroceryItemCategoryDTO Other = (GroceryItemCategoryDTO)obj;
		if( null == this.CategoryName )
		{
			if( null != Other.CategoryName )
				return false;
		}
		else if( !this.CategoryName.equals( Other.CategoryName ) )
			return false;
		
		// The list comparison relies on the list type's own equals.
		if( null == this.GroceryIngredientList )
		{
			if( null != Other.GroceryIngredientList )
				return false;
		}
		else if( !this.GroceryIngredientList.equals( Other.GroceryIngredientList ))
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// Only two fields are folded in, so with both null the hash is 31 * 31 = 961.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((CategoryName == null) ? 0 : CategoryName.hashCode());
		result = prime * result + ((GroceryIngredientList == null) ? 0 : GroceryIngredientList.hashCode());
		return result;
	}

}
