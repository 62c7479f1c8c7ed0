/*
 * Models a steps activity as a measured observation. It carries a step count, kilocalories burned,
 * distance in meters, a start and end time and a Health Connect metadata id. Every value except
 * the metadata id comes in through the constructor, which stores them and then validates; the
 * metadata id is set afterwards. CompareEntity compares every Steps field before the superclass,
 * and DeepCloneEntity rebuilds the object through the constructor, then restores status, row
 * version and the metadata id.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * This class represents all the steps activity that the patient did.

 *
 */
public class Steps extends MeasuredObservation {

	private int numberOfSteps;
	private double caloriesBurnedInKilocalories;
	private double distanceInMeters;
	private long endTime;
	private long startTime;
	private String healthConnectMetaDataId;
	public Steps(long patientId, IDateTime observationDateTime,
			String createdBy, int sourceType, int timeZoneOffsetInMinutes,
			String timeZoneId,int numberOfSteps, double caloriesBurnedInKilocalories, double distanceInMeters,long startTime,long endTime) throws InvalidDataException {
		super(patientId, observationDateTime, createdBy,
				
				sourceType, timeZoneOffsetInMinutes, timeZoneId, 1);
		this.numberOfSteps=numberOfSteps;
		this.caloriesBurnedInKilocalories=caloriesBurnedInKilocalories;
		this.distanceInMeters=distanceInMeters;
		this.startTime=startTime;
		this.endTime=endTime;
		// Validate checks only the step count and the observation date, so 0 steps passes while -1
		// throws InvalidDataException.
		Validate();
	}


	private boolean Validate() throws InvalidDataException {

		if (
				numberOfSteps<0||
				 observationDateTime == null ){
			throw new InvalidDataException();
		}
	

		return true;
	}


	@Override
	public boolean CompareEntity(Entity other) {
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		IRuntimeTypeIdentifier runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		if (runtimeTypeIdentifier.CompareTypes(this, other)) {
			Steps objOtherStepsActivity = (Steps) other;
			// Calories and distance are compared with exact double ==, so 3.2 and 3.2000001 count
			// as different. The metadata id is compared through IStringService, and
			// super.CompareEntity is reached only when every Steps field matches.
			if (objOtherStepsActivity!= null
					&& (objOtherStepsActivity.GetNumberOfSteps()==GetNumberOfSteps())
					&& (objOtherStepsActivity.GetCaloriesBurnedInKilocalories()==GetCaloriesBurnedInKilocalories())
					&&(objOtherStepsActivity.GetDistanceInMeters()==GetDistanceInMeters())
					&& (objOtherStepsActivity.GetStartTime()==GetStartTime())
					&& (objOtherStepsActivity.GetEndTime()==GetEndTime())
					&& (stringService.IsEqual(objOtherStepsActivity
								.GetHealthConnectMetaDataId(), GetHealthConnectMetaDataId()))
					&& super.CompareEntity(other))
				return true;

		}
		return false;
	}
	@Override
	public Entity DeepCloneEntity() throws InvalidDataException {
		IDateTime newObservationDateTime = observationDateTime
				.DeepCloneDateTime();
		// Passing all measured values through the constructor re-validates the copy.
		// healthConnectMetaDataId is not a constructor argument, so it is set separately below,
		// along with the inherited status and row version.
		Steps stepsActivity =new Steps(patientId,
				newObservationDateTime, createdBy,sourceType, timeZoneOffsetInMinutes,
				timeZoneId, numberOfSteps,caloriesBurnedInKilocalories,distanceInMeters,startTime,endTime);
		//populate the values for inherited properties
		stepsActivity.SetStatus(status);
		stepsActivity.SetRowVersionId(rowVersionId);
		stepsActivity.SetHealthConnectMetaDataId(healthConnectMetaDataId);
		return stepsActivity;
	}


	public int  GetNumberOfSteps() {

		return numberOfSteps;
	}


	public double GetCaloriesBurnedInKilocalories() {

		return caloriesBurnedInKilocalories;
	}


	public double  GetDistanceInMeters() {
		return distanceInMeters;
	}

	public long GetStartTime()
	{
		return startTime;
	}
	public long GetEndTime()
	{
		return endTime;
	}
	public String GetHealthConnectMetaDataId()
	{
		return healthConnectMetaDataId;
	}
	public void SetNumberOfSteps(int numberOfSteps) {
		this.numberOfSteps=numberOfSteps;
		// Each measurement and time setter replaces entryDateTime with a new value from
		// CreateDateTime.
		this.entryDateTime =PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}


	public void SetCaloriesBurnedInKilocalories(double caloriesBurnedInKilocalories) {
		this.caloriesBurnedInKilocalories=caloriesBurnedInKilocalories;
		this.entryDateTime =PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}


	public void SetDistanceInMeters(double distanceInMeters) {
		this.distanceInMeters=distanceInMeters;
		this.entryDateTime =PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	
	}

	public void SetStartTime(long startTime)
	{
		this.startTime=startTime;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	public void SetEndTime(long endTime)
	{
		this.endTime=endTime;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	public void SetHealthConnectMetaDataId(String healthConnectMetaDataId)
	{
		// Unlike the other setters, storing the metadata id leaves entryDateTime unchanged, so
		// calling it from DeepCloneEntity does not alter the clone's entry time.
		this.healthConnectMetaDataId=healthConnectMetaDataId;
		
	}
}
