/*
 * Describes one recipe filter category: a name, an expanded flag, a count of selected filters and
 * a list of filter options. clone makes a deep copy, cloning each option in the list, and
 * DeepCloneEntity wraps clone and turns its checked exception into a DomainException.
 * CompareEntity delegates to equals, and equals and hashCode both use the name, the two ints and
 * the list. The list is compared and hashed through its own equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RecipeFilterCategoryLookUpDTO extends DataObject implements Cloneable
{
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(RecipeFilterCategoryLookUpDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "RecipeFilterCategoryLookUpDTO";
	public static final String TAG = EVENT_ID;
	
	public String FilterCategoryName;
	public int IsExpanded;
	public int selectedFilterCount;
	/**
	 * clone casts every item to RecipeFilterTypeDTO, so the list must hold only that type.
	 */
	public IWDObjectList FilterTypeList;
	/**
	 * Starts as "U". It is not copied by clone and is outside equals and hashCode.
	 */
	public String CRUDOperation="U";
	
	
	/**
	 * A null FilterTypeList stays null in the copy, and an empty list becomes a new empty
	 * WDObjectList. Any item that is not a RecipeFilterTypeDTO makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public RecipeFilterCategoryLookUpDTO clone() throws CloneNotSupportedException 
	{
		RecipeFilterCategoryLookUpDTO clonedObject = new RecipeFilterCategoryLookUpDTO();
		clonedObject.FilterCategoryName = this.FilterCategoryName;
		clonedObject.IsExpanded = this.IsExpanded;
		clonedObject.selectedFilterCount = this.selectedFilterCount;
		IWDObjectList oRecipeFilterTypeDTOList = null;
		if (this.FilterTypeList != null)
		{
			// Deep copy of the filter types
			oRecipeFilterTypeDTOList = new WDObjectList();
			for (int iCount = 0; iCount < this.FilterTypeList.Count(); iCount++)
			{
				// Each option is cloned instead of shared, so changing an option on the copy
				// leaves this instance unchanged.
				oRecipeFilterTypeDTOList.AddItem(((RecipeFilterTypeDTO) this.FilterTypeList.GetItem(iCount)).clone());
			}
			clonedObject.FilterTypeList = oRecipeFilterTypeDTOList;
		}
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((FilterCategoryName == null) ? 0 : FilterCategoryName.hashCode());
		result = prime * result + IsExpanded;
		result = prime * result + selectedFilterCount;
		// Uses the list object's own hashCode, which matches how equals compares the list.
		result = prime * result + ((FilterTypeList == null) ? 0 : FilterTypeList.hashCode());
	
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RecipeFilterCategoryLookUpDTO other = (RecipeFilterCategoryLookUpDTO) obj;
		if (FilterCategoryName == null) {
			if (other.FilterCategoryName != null)
				return false;
		} else if (!FilterCategoryName.equals(other.FilterCategoryName))
			return false;
		if (IsExpanded != other.IsExpanded)
			return false;
		if (selectedFilterCount != other.selectedFilterCount)
			return false;
		// A null list equals only another null list. Otherwise the comparison is left to the
		// list's equals.
		if (FilterTypeList == null) 
		{
			if (other.FilterTypeList != null)
			{
				return false;
			}	
		} else if (!FilterTypeList.equals(other.FilterTypeList))
		{ 
				return false; 
		}
		return true;
	}
}
