/*
 * Carries one lookup-table row pairing a BMI range with a weight-gain range as plain public
 * doubles. Only the naming methods are overridden: GetClassName reports the runtime simple name
 * and GetEventId returns the fixed EVENT_ID.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PregnancyWeightRangeLookUpDTO extends DataObject
{

	public static final String TAG = "PregnancyWeightRangeLookUpDTO";
	public static final String EVENT_ID = "PregnancyWeightRangeLookUpDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(PregnancyWeightRangeLookUpDTO.class).getSerialVersionUID();
	public double BMILowerLimit;
	public double BMIUpperLimit;
	public double WeightGainLowerLimit;
	public double WeightGainUpperLimit;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return PregnancyWeightRangeLookUpDTO.EVENT_ID;
	}

}
