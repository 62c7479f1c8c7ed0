/*
 * Groups micro challenges under one category: the category's id, name and display order plus a
 * list of challenges. It is exposed as a DataObject with a fixed event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class MicroChallengesLookUpDTO extends DataObject {

	public static final String TAG = "MicroChallengesLookUpDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			MicroChallengesLookUpDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = TAG;

	/**
	 * ID and CategoryID are separate int fields; nothing in this class ties one to the other.
	 */
	public int ID;

	public String CategoryName;

	public int DisplayOrder;

	public IWDObjectList ChallengesList;

	public int CategoryID;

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
