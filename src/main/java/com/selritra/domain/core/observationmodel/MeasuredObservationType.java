/*
 * Describes a kind of measured observation, namely its unit of measure and its list of categories,
 * and creates MeasuredObservation instances preset with that unit. The constructor wires a
 * MeasuredObservationValidator to the same category list, so the type and its validator work from
 * one list object.
 */
package com.selritra.domain.core.observationmodel;

import com.selritra.framework.IEntityList;
import com.selritra.framework.PlatformFactoryLocator;

public class MeasuredObservationType extends ObservationType {

	public final static String  CLASS_NAME = "MeasuredObservationType";
    private final UnitOfMeasure unitOfMeasure;
    private IEntityList observationCateogryList;
    
    /**
     * 
     * @return an instance of {@link MeasuredObservation} associated with this {@link MeasuredObservationType}
     */
    public MeasuredObservation GetInstance()
    {
          // Each new observation starts with the type's unit; its value stays at the default.
          MeasuredObservation observation = new MeasuredObservation(this);
          observation.SetUnitOfMeasure(unitOfMeasure);
          return observation;
    }
    
    
    /**
     * 
     * @param categoryId
     * @return an instance of {@link MeasuredObservation} associated with this {@link MeasuredObservationType}
     */
    public MeasuredObservation GetInstance(int categoryId)
    {
          MeasuredObservation observation = new MeasuredObservation(this);
          observation.SetUnitOfMeasure(unitOfMeasure);
          // The id is set as given, without checking it against the category list.
          observation.SetCategoryId(categoryId);
          return observation;
    }
    
	public MeasuredObservationType(int typeId, String name,  IEntityList observationCateogryList, UnitOfMeasure unitOfMeasure)
	{
		super(typeId,name);
		this.observationCateogryList = observationCateogryList;
		this.unitOfMeasure = unitOfMeasure;
		
		// A null list becomes an empty one, so Count calls here and in the validator never see
		// null.
		if( this.observationCateogryList == null )
		{
			this.observationCateogryList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
		}
		// The validator holds this same list object, so items added through
		// GetObservationCateogryList change what it accepts.
		this.observationValidator = new MeasuredObservationValidator(this.observationCateogryList);
	}
	
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public MeasuredObservationCateogry GetObservationCateogry(int categoryId) {
		
		MeasuredObservationCateogry aCategory = null;
		// the last matching category in the list wins
		for (int i = 0; i < observationCateogryList.Count(); i++) {
			MeasuredObservationCateogry currentCategory = (MeasuredObservationCateogry) observationCateogryList.GetItem(i);
			if(currentCategory.GetCategoryId() ==  categoryId){
				aCategory = currentCategory;
			}
		}
		
		// Null when no category has the id.
		return aCategory;
	}
	
	public int GetObservationCateogryCount() {
		
		return observationCateogryList.Count();
	}

	public IEntityList GetObservationCateogryList() {
		return observationCateogryList;
	}
	
	public UnitOfMeasure GetUnitOfMeasure() {
		return unitOfMeasure;
	}

}
