/*
 * Carries one lookup row that pairs a learning library item ID with an int display order and a
 * CRUD marker starting at "U". It reports its simple class name and fixed event ID to the
 * DataObject base.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SleepFeedbackLearningLibraryLookUpDTO extends DataObject {

	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepFeedbackLearningLibraryLookUpDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "SleepFeedbackLearningLibraryLookUpDTO";
	public static final String TAG = "SleepFeedbackLearningLibraryLookUpDTO";
	public String LearningLibraryItemId;
	public int DisplayOrder;
	
	public String CRUDOperation = "U"; 

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
