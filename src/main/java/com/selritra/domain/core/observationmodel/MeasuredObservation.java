/*
 * Represents an observation that carries a numeric value and an optional unit of measure on top of
 * the base Observation. Equality checks the unit, then the exact value, then the base fields.
 * Cloning gets a fresh instance from the observation's MeasuredObservationType and copies state
 * onto it.
 */
package com.selritra.domain.core.observationmodel;

import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.WDObjectFamilyComparator;
import com.selritra.framework.exceptions.DomainException;

public class MeasuredObservation extends Observation {

	public final static String CLASS_NAME = "MeasuredObservation";
	protected double               value;
	private UnitOfMeasure    unitOfMeasure;

	/*
	 * Constructor, defaults obtained from observationType.
	 */
	protected MeasuredObservation(ObservationType observationType)
	{
		super(observationType);

	}

	protected MeasuredObservation(long observationId, IDateTime  observationDateTime,
			String observationDateTimeZoneID,
			int    observationDaylightSavings,
			int    enteredObservationDaylightSavings,
			String enteredObservationDateTimeZoneID,
			int    enteredObservationDateLightSavings)
	{
		super(observationId, observationDateTime, observationDateTimeZoneID,
				observationDaylightSavings, enteredObservationDaylightSavings,
				enteredObservationDateTimeZoneID,
				1);
	}


	/**
	 * Returns false when either side is null. Units are compared with CompareEntities and values
	 * with exact double equality, so 0.1+0.2 and 0.3 differ. The base comparison runs only if both
	 * of these match.
	 */
	protected boolean Compare(MeasuredObservation aMeasuredObservation, MeasuredObservation anotherMeasuredObservation) {

		if( (aMeasuredObservation == null) || (anotherMeasuredObservation == null) ){
			return false;
		}

		//compare unitOfMeasure
		if (!WDObjectFamilyComparator.CompareEntities(aMeasuredObservation.GetunitOfMeasure(), anotherMeasuredObservation.GetunitOfMeasure())) {
			return false;
		}

		//compare value
		if (!(aMeasuredObservation.GetValue() == anotherMeasuredObservation.GetValue())) {
			return false;
		}

		// compare Observation
		return super.Compare(aMeasuredObservation, anotherMeasuredObservation);

	}


	@Override
	public boolean CompareEntity(Entity entity) {
		// The cast below is only reached when CompareTypes accepts the pair.
		if( !PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, entity) )
			return false;

		return Compare((MeasuredObservation)entity, this);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// GetInstance already sets the type's unit, so when this observation has no unit the clone
		// keeps the type's unit rather than null.
		MeasuredObservation measuredObservation  = ((MeasuredObservationType)observationType).GetInstance();
		DeepCopy(this,measuredObservation);
		measuredObservation.value =		 this.value;
		if (unitOfMeasure != null)
		{
			// A unit present here is replaced by its own deep clone, so the copy does not share it
			// with the original.
			measuredObservation.unitOfMeasure = (UnitOfMeasure) this.unitOfMeasure.DeepCloneEntity();
		}
		return measuredObservation;

	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public double GetValue() {
		return value;
	}

	public UnitOfMeasure GetunitOfMeasure() {
		return unitOfMeasure;
	}

	@Override
	public boolean IsEmpty() {
		// A measured value of exactly zero counts as empty, the same as an unset value.
		return (value == 0);
	}

	public void SetUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;

	}

	public void SetValue(double aObservationValue) {
		this.value = aObservationValue;

	}

}
