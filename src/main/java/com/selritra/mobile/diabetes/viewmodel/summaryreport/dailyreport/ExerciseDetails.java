package com.selritra.mobile.diabetes.viewmodel.summaryreport.dailyreport;

import com.selritra.framework.IWDObject;

/**
 * One exercise entry. The time is held both plain and with offset, with the zone and offset fields
 * kept beside them.
 */
public class ExerciseDetails implements IWDObject
{
	/**
	 * Class tag
	 */
	private static final String CLASS_TAG = "ExerciseDetails";
	/**
	 * Exercise Type
	 */
	public String ExerciseName;
	/**
	 * Duration of exercise in minutes
	 */
	public int ExerciseInMins;
	/**
	 * Date and time of exercise
	 */
	public long ObservationDateTime;
	/**
	 * Time zone of exercise
	 */
	public String Timezone;
	/**
	 * Date and time of exercise with time zone
	 */
	public long ObservationDateTimeWithOffset;
	/**
	 * Time zone offset
	 */
	public int TimezoneOffset;

	@Override
	public String GetClassName() 
	{
		// Returns the private CLASS_TAG; there is no public TAG here to reference.
		return CLASS_TAG;
	}

};
