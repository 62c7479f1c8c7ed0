/*
 * A response DataObject combining a single reward summary with a list of reward point detail
 * entries and a CRUDOperation tag.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RewardsResponseDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(RewardsResponseDTO.class).getSerialVersionUID();
	public static final String TAG = "RewardsResponseDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * Held as a typed field, whereas the detail list is an untyped IWDObjectList whose element
	 * type is stated only in its doc comment.
	 */
	public RewardSummaryLookUpDTO RewardSummary;
	/** <code>List<PatientRewardPointsDetailDTO></code> */
	public IWDObjectList PatientRewardPointsDetailsList;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
}
