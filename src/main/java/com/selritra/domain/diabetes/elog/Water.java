/*
 * Records a water quantity for a patient as a measured observation. The constructor passes shared
 * data to MeasuredObservation, stores the quantity and then checks the observation date. Equality
 * and deep cloning extend the superclass behaviour with the quantity.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

public class Water extends MeasuredObservation {
	/**
	 * Package-private, so code in this package can set it directly and skip the setter's
	 * entryDateTime update.
	 */
	int waterQuantity;

	public Water(long patientId, IDateTime observationDateTime, String createdBy, int sourceType,
			int timeZoneOffsetInMinutes, String timeZoneId, int waterQuantity)
			throws InvalidDataException {
		super(patientId, observationDateTime, createdBy,

				sourceType, timeZoneOffsetInMinutes, timeZoneId, 1);

		this.waterQuantity = waterQuantity;
		// The only check is that observationDateTime is not null; any int quantity, including 0 or
		// a negative value, is stored.
		Validate();
	}

	private boolean Validate() throws InvalidDataException {

		if (observationDateTime == null) {

			throw new InvalidDataException();
		}
		return true;
	}

	@Override
	public boolean CompareEntity(Entity other) {
		IRuntimeTypeIdentifier runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		if (runtimeTypeIdentifier.CompareTypes(this, other)) {
			Water objOtherActivity = (Water) other;
			// Quantities are compared first, and super.CompareEntity runs only when they match, so
			// 250 against 500 returns false without the inherited comparison.
			if (objOtherActivity != null

					&& (objOtherActivity.GetWaterQuantity() == GetWaterQuantity()) && super.CompareEntity(other))
				return true;

		}
		return false;

	}

	@Override
	public Entity DeepCloneEntity() throws InvalidDataException {
		IDateTime newObservationDateTime = observationDateTime
				.DeepCloneDateTime();

		// The copy is built through the constructor with a cloned date, then its status and row
		// version are set from this object.
		Observation water = new Water(patientId, newObservationDateTime, createdBy,sourceType,
				timeZoneOffsetInMinutes, timeZoneId, waterQuantity);
		// Populate the values for inherited properties
		water.SetStatus(status);
		water.SetRowVersionId(rowVersionId);
		return water;
	}

	public int GetWaterQuantity() {
		return waterQuantity;
	}

	public void SetWaterQuantity(int waterQuantity) {

		this.waterQuantity = waterQuantity;
		// Each change replaces entryDateTime with a new value from CreateDateTime.
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
}
