/*
 * Holds a meal photo, kept as a base64 string, as a measured observation whose activity type is
 * stored in the inherited category id. The constructor passes the shared observation fields to the
 * base class. CompareEntity requires the same runtime type, then an equal image string and
 * activity type, and only then defers to the base comparison. DeepCloneEntity rebuilds the object
 * through the constructor and then restores the fields the constructor does not take.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

public class FoodImage extends MeasuredObservation{
	
	private String base64Image;
	
	public FoodImage(
			long pPatientId,
			IDateTime pObservationDateTime,
			String pCreatedBy,
			int pSourceType,
			int pTzOffset,
			String pTimeZoneId,
			int pActivityTypeId,
			String imageBase64) throws InvalidDataException{
		
		super(pPatientId, pObservationDateTime, pCreatedBy, pSourceType, pTzOffset, pTimeZoneId, 1);
		
		// The activity type lives in the inherited categoryId field, so GetActivityTypeId and
		// SetActivityTypeId read and write this same value.
		categoryId = pActivityTypeId;
		// No check is made on the image string here.
		base64Image = imageBase64;
	}

	@Override
	public boolean CompareEntity(Entity pObjectToCompare) {

		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		IRuntimeTypeIdentifier runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		if(runtimeTypeIdentifier.CompareTypes(this, pObjectToCompare)){
			
			FoodImage foodImage = (FoodImage) pObjectToCompare;
			if(foodImage != null && stringService.IsEqual(foodImage.GetImageAsBase64EncodedString(), GetImageAsBase64EncodedString())
					&& (foodImage.GetActivityTypeId() == GetActivityTypeId())){
				
				// Checked last, so the shared observation fields must match as well as the image
				// and activity type.
				if(super.CompareEntity(pObjectToCompare)){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public Entity DeepCloneEntity() throws InvalidDataException {
		
		// The observation time is copied so the clone does not share the original's date object;
		// this dereferences observationDateTime, so it must be set before cloning.
		IDateTime clonedDate = observationDateTime.DeepCloneDateTime();
		Observation clonedFoodImage = new FoodImage(
			patientId, 
			clonedDate, 
			createdBy, 
			sourceType,
			timeZoneOffsetInMinutes, 
			timeZoneId, 
			categoryId, 
			base64Image);
		
		// Status and row version are not constructor arguments, so they are set afterwards;
		// entryDateTime is not copied.
		clonedFoodImage.SetStatus(status);
		clonedFoodImage.SetRowVersionId(rowVersionId);
		return clonedFoodImage;
	}

	public int GetActivityTypeId() {
		return categoryId;
	}

	public String GetImageAsBase64EncodedString() {
		return base64Image;
	}

	public void SetActivityTypeId(int actId) {
		categoryId = actId;
		// Each change replaces entryDateTime with a new platform date time.
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();

	}

	public void SetImage(String base64EncodedImage) {
		base64Image = base64EncodedImage;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();

	}

}
