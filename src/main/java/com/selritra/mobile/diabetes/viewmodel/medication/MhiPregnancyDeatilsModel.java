/*
 * Wraps a PregnancyDetailsDTO with screen state: whether the details view is shown, a selected
 * position, and one error flag each for the due date, height and weight inputs.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.sync.dtos.PregnancyDetailsDTO;

/**
 * Pregnancy details of the medical history screen and their input errors.
 */
public class MhiPregnancyDeatilsModel implements IWDObject {

	public static final String CLASS_NAME = "MhiPregnancyDeatilsModel";

	public PregnancyDetailsDTO pregnancyDetailsDTO;
	public boolean isDetailsViewVisible;
	public int mPositionSelected;
	public boolean mDueDateError;
	public boolean mHeightError;
	public boolean mWeightError;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
