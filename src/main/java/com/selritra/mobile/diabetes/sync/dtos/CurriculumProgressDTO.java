/*
 * Sync data object that groups a list documented as CurriculumCourseProgressDTO items with one
 * CurriculumProgressTopicLookUpDTO. CRUDOperation defaults to "U". It declares no clone, equals or
 * hashCode of its own, only its class name and its TAG-based event ID.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CurriculumProgressDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(CurriculumProgressDTO.class).getSerialVersionUID();
	public static final String TAG = "CurriculumProgressDTO";
	public static final String EVENT_ID = TAG;

	/** <code>List<CurriculumCourseProgressDTO></code> */
	public IWDObjectList CurriculumCourseProgressList;
	public CurriculumProgressTopicLookUpDTO CurriculumProgressTopicDTO;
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
