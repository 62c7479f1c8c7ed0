package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * This class is a Data Transfer Object as well as a DataObject to be stored in db. So it's both a Domain Entity as well as Data
 * Transfer Object. 
 * @see com.selritra.mobile.core.database.DataObject
 *
 */
public class CarbInsightLikeStatusRequestDTO  extends DataObject{

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			CarbInsightLikeStatusRequestDTO.class).getSerialVersionUID();

	public static final String EVENT_ID="CarbInsightLikeStatusRequestDTO";
	public static final String TAG="CarbInsightLikeStatusRequestDTO";

	/**
	 * Carries the same message id, like status and count as CarbInsightLikeStatusDTO, but without
	 * ViewdDateTime.
	 */
	public int   CarbInsightMessageID;
	public int  LikeStatus;
	public long  LikeCount;
	/**
	 * New instances start with "U", and no method here changes it.
	 */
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
