/*
 * Bundles the result of saving a goal: the goal detail together with the latest height, weight
 * entry and A1C lab result. Each is a separate DTO reference and is null until set.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GoalSaveResponseDTO extends DataObject {

	public static final String TAG = "GoalSaveResponseDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(GoalSaveResponseDTO.class).getSerialVersionUID();
	public PatientGoalDetailDTO PatientGoalDetail;
	public HeightEntryDTO LatestHeightEntry;
	public ELogWeightEntryDTO ELogWeightEntry;
	public LabResultDTO LatestLabResultA1C;
	public String CRUDOperation = "U";

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	/**
	 * Uses the runtime class, so a subclass reports its own name, while GetEventId stays fixed.
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

}
