/*
 * Models a sleep entry as a measured observation. The start and end times are fixed at
 * construction, while the rating, notes, PAPUsageInMinutes, average events per hour and a Health
 * Connect metadata id are set afterwards through setters. The constructor validates only the two
 * times and the observation date. CompareEntity checks every Sleep field before deferring to the
 * superclass, and DeepCloneEntity rebuilds the object through the constructor and then copies the
 * optional fields with their setters.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

public class Sleep extends MeasuredObservation {
	
	public int sleepRating;
	public String notes;
	public int PAPUsageInMinutes;
	public double averageEventEachHour;
	/**
	 * Validate rejects either time below zero, so a startTime of -1 throws while 0 is accepted.
	 */
	private long startTime;
	private long endTime;
	private String healthConnectMetaDataId;
	public Sleep(long patientId, IDateTime observationDateTime,
			String createdBy, int sourceType, int timeZoneOffsetInMinutes,
			String timeZoneId,long startTime, long endTime) throws InvalidDataException {
		super(patientId, observationDateTime, createdBy,
		
		sourceType, timeZoneOffsetInMinutes, timeZoneId, 1);
		
		this.startTime=startTime;
		this.endTime=endTime;
		// Validate reads the fields rather than the constructor arguments, so it must run after
		// both times are stored.
		Validate();
	}
	private boolean Validate() throws InvalidDataException {

		if (startTime<0||endTime<0||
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
			Sleep objOtherHeightActivity = (Sleep) other;
			// Fields are compared in this order: times, rating, PAP usage, average events, then
			// notes and metadata id through IStringService, with the superclass last.
			// averageEventEachHour uses exact double ==, so 1.5 and 1.50001 compare unequal.
			if (objOtherHeightActivity != null
					&& (objOtherHeightActivity.GetStartTime()==GetStartTime()) && (objOtherHeightActivity.GetEndTime()==GetEndTime())
					&&(objOtherHeightActivity.GetSleepRating()==GetSleepRating())&&
					(objOtherHeightActivity.GetPAPUsageInMinutes()==GetPAPUsageInMinutes())&&
					(objOtherHeightActivity.GetAverageEventEachHour()==(GetAverageEventEachHour()))&&
					(stringService.IsEqual(objOtherHeightActivity
								.GetNotes(), GetNotes()))&&
					(stringService.IsEqual(objOtherHeightActivity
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
		// The constructor takes only the two times, so every other Sleep field has to be copied
		// below. A field added to this class needs its own setter call here, or it will not
		// survive cloning.
		Sleep sleep = new Sleep(patientId,
				newObservationDateTime, createdBy,sourceType, timeZoneOffsetInMinutes,
				timeZoneId,startTime, endTime);
		// Populate the values for inherited properties
		sleep.SetStatus(status);
		sleep.SetRowVersionId(rowVersionId);
		// Unlike SetStartTime and SetEndTime, these setters leave entryDateTime untouched, so
		// copying the optional fields does not give the clone a new entry time.
		sleep.SetNotes(notes);
		sleep.SetSleepRating(sleepRating);
		sleep.SetAverageEventEachHour(averageEventEachHour);
		sleep.SetPAPUsageInMinutes(PAPUsageInMinutes);
		sleep.SetHealthConnectMetaDataId(healthConnectMetaDataId);
		return sleep;
	}


	public double GetAverageEventEachHour() {
		return averageEventEachHour;
	}

	public long  GetStartTime() {
		return startTime;
	}
	public String GetNotes() {
		return notes;
	}

	public int  GetSleepRating() {
		return sleepRating;
	}
	public int  GetPAPUsageInMinutes() {
		return PAPUsageInMinutes;
	}
	public long GetEndTime()
	{
		return endTime;
	}
	public String GetHealthConnectMetaDataId()
	{
		return healthConnectMetaDataId;
	}
	public void SetAverageEventEachHour(double averageEventEachHour) {
		this.averageEventEachHour=averageEventEachHour;
	}

	public void SetStartTime(long startTime) {
		this.startTime=startTime;
		// Changing either time replaces entryDateTime with a new value from CreateDateTime; none
		// of the optional-field setters do this.
		this.entryDateTime =PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	public void SetNotes(String notes) {
		this.notes=notes;

	}

	public void SetSleepRating(int sleepRating) {
		this.sleepRating=sleepRating;
	
	}

	public void SetPAPUsageInMinutes(int PAPUsageInMinutes) {
		this.PAPUsageInMinutes=PAPUsageInMinutes;
	}

	public void SetEndTime(long endTime) {
		this.endTime=endTime;
		this.entryDateTime =PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}

	public void SetHealthConnectMetaDataId(String healthConnectMetaDataId) {
		this.healthConnectMetaDataId=healthConnectMetaDataId;
		
	}


	
}
