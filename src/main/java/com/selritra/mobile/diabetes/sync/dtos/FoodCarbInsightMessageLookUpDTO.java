/*
 * Holds one carbohydrate insight message: its numeric id, text, like count, the user's like status
 * and the viewed time. It has only the class name and event id overrides.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FoodCarbInsightMessageLookUpDTO extends DataObject {
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FoodCarbInsightMessageLookUpDTO.class).getSerialVersionUID();

	// --------- Start : Constants
	public static final String EVENT_ID = "FoodCarbInsightMessageLookUpDTO";
	public static final String TAG = EVENT_ID;

	/**
	 * Codes for LikeStatus. An unset field reads 0, which is neither YES nor NO.
	 */
	public static final int LikeStatus_YES = 1;
	public static final int LikeStatus_NO = 2;

	// --------- End : Constants

	// --------- Start : Fields
	public int CarbInsightMessageID;
	public String CarbInsightMessage;
	public long LikeCount;
	public int LikeStatus;
	public long ViewdDateTime;
	// --------- End : Fields

	public String CRUDOperation = "U";

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
