/*
 * Decides whether a measured observation's value falls inside the range of at least one category
 * from the list the validator was built with. The observation's type must be a
 * MeasuredObservationType for the cast in isValid to succeed.
 */
package com.selritra.domain.core.observationmodel;

import com.selritra.framework.IEntityList;
import com.selritra.framework.WDObjectFamilyComparator;

public class MeasuredObservationValidator extends ObservationValidator {

	public final static String CLASS_NAME = "MeasuredObservationValidator";

	private final IEntityList observationCateogryList;

	public MeasuredObservationValidator(IEntityList observationCateogryList)
	{
		this.observationCateogryList = observationCateogryList;

	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public boolean isValid(MeasuredObservation aMeasuredObservation) {
		UnitOfMeasure typeUnitOfMeasure = ((MeasuredObservationType) aMeasuredObservation.GetObservationType()).GetUnitOfMeasure();

		UnitOfMeasure observationUnitOfMeasure = aMeasuredObservation.GetunitOfMeasure();

		double value = aMeasuredObservation.GetValue();

		// the result of the unit comparison does not affect validity
		WDObjectFamilyComparator.CompareEntities(typeUnitOfMeasure, observationUnitOfMeasure);

		boolean isValidObservation = false;

		// Stops at the first category whose range contains the value; an empty list, or one with
		// no matching range, yields false.
		for (int i = 0; i < observationCateogryList.Count(); i++) {
			// Every category must have a non-null Range, because GetRange is used here without a
			// check.
			isValidObservation = ((MeasuredObservationCateogry)observationCateogryList.GetItem(i)).GetRange().IsInRange(value);
			if(isValidObservation){
				return isValidObservation;
			}
		}

		return isValidObservation;
	}

}
