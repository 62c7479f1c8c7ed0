/*
 * Holds one category of measured observation: an integer id, a label and a value Range. Two
 * categories are equal when their runtime types match and their ids match; label and range play no
 * part.
 */
package com.selritra.domain.core.observationmodel;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

public class MeasuredObservationCateogry extends CloneableEntity {
	
	public final static String CLASS_NAME =  "MeasuredObservationCateogry";
	
	
	private int categoryId;
	private String label;
	private Range  range;

	/**
	 * Neither argument may be null; CompareEntity passes a cast entity and this.
	 */
	private boolean isSameCategoryId(MeasuredObservationCateogry aMeasuredObservationCategory, MeasuredObservationCateogry anotherMeasuredObservationCategory){
		
		return aMeasuredObservationCategory.categoryId == anotherMeasuredObservationCategory.categoryId ;
	}

    @Override
	public boolean CompareEntity(Entity entity) {
		if (!PlatformFactoryLocator.GetPlatformFactory()
				.CreateRuntimeTypeIdentification().CompareTypes(this, entity))
			return false;

		return isSameCategoryId((MeasuredObservationCateogry) entity, this);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		
			// Builds a new category and copies the three fields onto it.
			MeasuredObservationCateogry aCategory = new MeasuredObservationCateogry();
			aCategory.categoryId = this.categoryId;
			aCategory.label = this.label;
			// The Range is assigned by reference, so the clone and the original share one Range
			// object.
			aCategory.range = this.range;
		
			return aCategory;
			
	}
	
	public int GetCategoryId() {
		return categoryId;
	}
    @Override
	public String GetClassName() {
		
		return CLASS_NAME;
	}
    
	public String GetLabel() {
		return label;
	}
    
	public Range GetRange() {
		return range;
	}

	public void SetCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	
	public void SetLabel(String label) {
		this.label = label;
	}
	
	public void SetRange(Range range) {
		this.range = range;
	}

}
