package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 * View model for each weight goal graph data point
 */
public class WeightGoalDataPointModel implements IWDObject {

	private static final String CLASS_NAME = "WeightGoalDataPointModel";

	/**
	 * A plain data holder. The fields are public and set directly by the code that builds the
	 * graph, with no checks.
	 */
	public double WeightValue;

	public long ObservationDateTimeInMillis;
	public long MedDosageChangesDateTimeInMillis;
	public String MedName;

	/**************************** IWDObject Interface Implemenation ****************************/
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

}
