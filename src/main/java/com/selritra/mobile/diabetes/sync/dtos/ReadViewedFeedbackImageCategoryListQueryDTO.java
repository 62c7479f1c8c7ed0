/*
 * Carries a CategoryName as a data object whose event id is the constant EVENT_ID.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ReadViewedFeedbackImageCategoryListQueryDTO
		extends DataObject {

	public static final String EVENT_ID = "ReadViewedFeedbackImageCategoryListQueryDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ReadViewedFeedbackImageCategoryListQueryDTO.class)
			.getSerialVersionUID();
	public static final String TAG = "ReadViewedFeedbackImageCategoryListQueryDTO";

	public String CategoryName;

	@Override
	public String GetClassName() {

		// Unlike GetEventId, this follows the runtime class, so a subclass reports its own simple
		// name.
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return ReadViewedFeedbackImageCategoryListQueryDTO.EVENT_ID;
	}
}
