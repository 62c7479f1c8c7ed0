/*
 * Request payload carrying the current step id, the previous step's id and action code, and the
 * time that step was completed, in milliseconds.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class OnboardingStatusRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(OnboardingStatusRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "OnboardingStatusRequestDTO";
	public static final String EVENT_ID = TAG;

	public int CurrentStepId;
	public int PreviousStepId;
	public int PreviousStepAction;
	/**
	 * Stays 0 until it is set.
	 */
	public long PreviousStepCompletedDateTimeInMillis;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
}
