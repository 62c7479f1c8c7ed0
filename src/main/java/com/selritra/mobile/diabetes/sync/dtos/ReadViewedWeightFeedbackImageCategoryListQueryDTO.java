/*
 * Query object with a single CategoryName field; GetEventId returns EVENT_ID, which holds the same
 * text as TAG.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ReadViewedWeightFeedbackImageCategoryListQueryDTO
		extends DataObject {

	public static final String EVENT_ID = "ReadViewedWeightFeedbackImageCategoryListQueryDTO";
	/**
	 * Taken from ObjectStreamClass at class load, so it equals the default id Java derives from
	 * the class structure.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(ReadViewedWeightFeedbackImageCategoryListQueryDTO.class)
			.getSerialVersionUID();
	public static final String TAG = "ReadViewedWeightFeedbackImageCategoryListQueryDTO";

	public String CategoryName;

	@Override
	public String GetClassName() {

		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return ReadViewedWeightFeedbackImageCategoryListQueryDTO.EVENT_ID;
	}
}
