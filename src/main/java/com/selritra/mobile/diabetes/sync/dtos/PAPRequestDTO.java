/*
 * Request payload with initials, a count of people, an annual income and a list of patient
 * insurance records.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PAPRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(PAPRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "PAPRequestDTO";
	public static final String EVENT_ID = TAG;

	public String Initials;
	public int NumberOfPeople;
	/**
	 * Held as a long, so the income carries no fractional part.
	 */
	public long AnnualIncome;
	/** <code>List<PatientInsuranceDTO></code> */
	public IWDObjectList PatientInsuranceList;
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
