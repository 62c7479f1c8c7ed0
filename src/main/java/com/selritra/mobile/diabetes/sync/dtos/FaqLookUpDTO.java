package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * The DTO definition class for FAQ Lookup
 */
@SuppressWarnings("serial")
public class FaqLookUpDTO extends DataObject {
	/**
	 * <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FaqLookUpDTO.class).getSerialVersionUID();
	/**
	 * The name of the class.
	 */
	public static final String TAG = "FaqLookUpDTO";
	/**
	 * The Id of the event.
	 */
	public static final String EVENT_ID = "FaqLookUpDTO";

	/**
	 * This member dictates whether this DTO will cause insert/update/delete
	 * action on the database. <br>
	 * Set this member as 'U' for updating the database. <br>
	 * Set this member as 'D' for deleting the record in the database, if it
	 * exists <br>
	 * <b> NOTE: This is only an indication for the OnDeviceStorageManager. It
	 * still remains unclear whether your action has any implications on the
	 * Server's database. Please check with the appropriate team for the server
	 * database updated policies. </b>
	 */
	public String CRUDOperation = "U";

	/**
	 * These are the values expected in Category. CategoryName holds the matching display name
	 * separately.
	 */
	public static final int CATEGORY_FORGOT_CREDENTIAL = 1;
	public static final int CATEGORY_SMART_VISIT = 2;
	public static final int CATEGORY_LOGBOOK = 3;
	public static final int CATEGORY_REMINDER = 4;
	public static final int CATEGORY_USABILITY = 5;
	
	/**
	 * FAQ category Id
	 */
	public int Category;
	/**
	 * Question related to the FAQ
	 */
	public String Question;
	/**
	 * Answer for the question 
	 */
	public String Answer;
	/**
	 * Question is expanded as part of End User Interaction
	 */
	public int IsExpanded;
	/**
	 * Name of the category of FAQ identifier by 'Category'
	 */
	public String CategoryName;
	
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.framework.Entity#GetClassName()
	 */
	@Override
	public String GetClassName() {
		// The runtime class name is used, so a subclass reports its own name, while GetEventId
		// always returns the fixed EVENT_ID.
		return this.getClass().getSimpleName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.framework.Entity#GetEventId()
	 */
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
