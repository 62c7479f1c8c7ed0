/*
 * Carries a goal type and the date and time at which that goal was discontinued, as a sync object
 * that overrides only its event ID and class name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class GoalDiscontinueRequestDTO extends DataObject{
	
	public static final String TAG = "GoalDiscontinueRequestDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(GoalDiscontinueRequestDTO.class).getSerialVersionUID();	
	public int GoalType;
	public DateTimeInfoDTO DiscontinuedDateTime;
	public String CRUDOperation="U";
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
