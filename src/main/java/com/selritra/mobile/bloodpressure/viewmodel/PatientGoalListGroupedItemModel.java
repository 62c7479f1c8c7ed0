/*
 * Carries one row of a grouped patient goal list: a view type, a year and the goal details. These
 * are set and read through plain accessors with no checks, so year and viewType read 0 and the DTO
 * reads null until set.
 */
package com.selritra.mobile.bloodpressure.viewmodel;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;

public class PatientGoalListGroupedItemModel implements IWDObject {

	private int viewType;
	private int year;
	private PatientGoalDetailDTO patientGoalDetailDTO;

	@Override
	public String GetClassName() {
		return "PatientGoalListGroupedItem";
	}

	public PatientGoalDetailDTO getPatientGoalDetailDTO() {
		return patientGoalDetailDTO;
	}

	public int getViewType() {
		return viewType;
	}

	public int getYear() {
		return year;
	}

	public void setPatientGoalDetailDTO(
			PatientGoalDetailDTO patientGoalDetailDTO) {
		this.patientGoalDetailDTO = patientGoalDetailDTO;
	}

	public void setViewType(final int viewTypeParam) {
		viewType = viewTypeParam;
	}

	public void setYear(final int yearParam) {
		year = yearParam;
	}

}
