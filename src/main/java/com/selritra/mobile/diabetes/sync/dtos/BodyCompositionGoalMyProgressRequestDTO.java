/*
 * Carries a single int GoalType as a request payload, with CRUDOperation starting at "U". It
 * reports its simple class name and a fixed event id, and unlike the goal DTOs it declares no
 * equals, hashCode or clone of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BodyCompositionGoalMyProgressRequestDTO extends DataObject  {

	private static final long serialVersionUID = ObjectStreamClass.lookup(BodyCompositionGoalMyProgressRequestDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "BodyCompositionGoalMyProgressRequestDTO";

	public static final String TAG = EVENT_ID;

	public String CRUDOperation="U";

	public int GoalType;

	@Override
	public String GetClassName() {

		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return BodyCompositionGoalMyProgressRequestDTO.EVENT_ID;
	}

}
