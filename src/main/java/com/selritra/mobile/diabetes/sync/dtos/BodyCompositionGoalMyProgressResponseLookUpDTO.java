/*
 * Pairs a list of body-composition goals with one BodyTrendDTO as a response payload. Neither
 * field is initialised here, so both stay null until set. Only the class name and event id are
 * overridden.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BodyCompositionGoalMyProgressResponseLookUpDTO extends DataObject  {

	private static final long serialVersionUID = ObjectStreamClass.lookup(BodyCompositionGoalMyProgressResponseLookUpDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "BodyCompositionGoalMyProgressResponseLookUpDTO";

	public static final String TAG = EVENT_ID;

	public String CRUDOperation="U";

	public IWDObjectList BodyCompositionGoals;

	public BodyTrendDTO BodyTrend;

	/**
	 * Reads the runtime class, so a subclass would report its own simple name.
	 */
	@Override
	public String GetClassName() {

		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return BodyCompositionGoalMyProgressResponseLookUpDTO.EVENT_ID;
	}

}
