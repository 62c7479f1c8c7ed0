/*
 * Holds one carb insight message's id, the time it was viewed, a like status and a like count as a
 * DataObject; only the naming hooks GetClassName and GetEventId are overridden.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CarbInsightLikeStatusDTO  extends DataObject{


	private static final long serialVersionUID = ObjectStreamClass.lookup(
			CarbInsightLikeStatusDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "CarbInsightLikeStatusDTO";
	public static final String TAG = "CarbInsightLikeStatusDTO";

	/**
	 * These are the two codes for LikeStatus. A new instance has LikeStatus 0, which matches
	 * neither code.
	 */
	public static final int    LikeStatus_YES=1;
	public static final int    LikeStatus_NO=2;

	public int   CarbInsightMessageID;
	public long   ViewdDateTime;
	public int  LikeStatus;
	public long  LikeCount;
	public String CRUDOperation="U";

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
