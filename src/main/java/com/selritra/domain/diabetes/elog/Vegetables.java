/*
 * Records a vegetable serving count for a patient as a measured observation. The constructor hands
 * the shared observation data to MeasuredObservation, stores the serving size and then validates.
 * CompareEntity and DeepCloneEntity both build on the superclass, so equality and copies cover
 * inherited state as well as the serving size.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

public class Vegetables extends MeasuredObservation {
	/**
	 * Package-private, so code in this package can change it directly without the setter's
	 * entryDateTime refresh.
	 */
	int vegetablesServingSize;

	public Vegetables(long patientId, IDateTime observationDateTime,
			String createdBy, int sourceType, int timeZoneOffsetInMinutes,
			String timeZoneId,int vegetablesServingSize) throws InvalidDataException {
		super(patientId, observationDateTime, createdBy,

		sourceType, timeZoneOffsetInMinutes, timeZoneId, 1);

		this.vegetablesServingSize=vegetablesServingSize;
		// Runs after the superclass constructor has set observationDateTime; a null date throws
		// InvalidDataException, and the serving size itself accepts any int.
		Validate();
	}
		private boolean Validate() throws InvalidDataException {

			if (
					 observationDateTime == null){
				
				throw new InvalidDataException();
			}
			return true;
		}

	@Override
	public boolean CompareEntity(Entity other) {
		IRuntimeTypeIdentifier runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		if (runtimeTypeIdentifier.CompareTypes(this, other)) {
			Vegetables objOtherActivity = (Vegetables) other;
			// The && chain short-circuits, so super.CompareEntity runs only when the serving sizes
			// match; 1 against 4 returns false immediately.
			if (objOtherActivity != null						
						&& (objOtherActivity.GetVegetablesServingSize() == GetVegetablesServingSize()
							)
							&& super.CompareEntity(other))
				return true;

		}	
		return false;

	}

	@Override
	public Entity DeepCloneEntity() throws InvalidDataException {
		IDateTime newObservationDateTime = observationDateTime
				.DeepCloneDateTime();
	
		// Constructing the copy re-runs Validate on it; status and row version are the only
		// inherited values copied afterwards.
		Observation vegetables = new Vegetables(patientId,
				newObservationDateTime, createdBy,sourceType, timeZoneOffsetInMinutes,
				timeZoneId, vegetablesServingSize);
		// Populate the values for inherited properties
		vegetables.SetStatus(status);
		vegetables.SetRowVersionId(rowVersionId);
		return vegetables;
	}
	public int GetVegetablesServingSize() {
		return vegetablesServingSize;
	}

	public void SetVegetablesServingSize(int vegetablesServingSize) {
		
		this.vegetablesServingSize = vegetablesServingSize;
		// Each change replaces entryDateTime with a new value from CreateDateTime.
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
}
