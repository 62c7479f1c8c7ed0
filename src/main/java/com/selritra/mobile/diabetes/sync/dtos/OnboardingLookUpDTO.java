/*
 * Lookup payload holding a list of navigation steps and a list of rules, each typed only by its
 * Javadoc note.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class OnboardingLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(OnboardingLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "OnboardingLookUpDTO";
	public static final String EVENT_ID = TAG;

	/** <code>List<NavigationStepDTO></code> */
	public IWDObjectList StepList;
	/** <code>List<RuleDTO></code> */
	public IWDObjectList RuleList;
	/**
	 * Each new instance sets this to "U".
	 */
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
