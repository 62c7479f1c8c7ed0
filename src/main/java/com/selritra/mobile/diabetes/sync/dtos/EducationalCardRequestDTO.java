/*
 * Wraps one EducationalCardDTO together with a DateTimeInfoDTO so that both travel as one request.
 * The class has no clone or equals of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class EducationalCardRequestDTO extends DataObject
{
	private static final long	serialVersionUID	= ObjectStreamClass.lookup(EducationalCardRequestDTO.class)
															.getSerialVersionUID();
	public static final String	TAG					= "EducationalCardRequestDTO";
	/**
	 * The card is held by reference, and nothing here copies it.
	 */
	public EducationalCardDTO	EducationalCard;
	public String				CRUDOperation		= "U";
	public DateTimeInfoDTO		DateTimeInfo;

	public static final String	EVENT_ID			= "EducationalCardRequestDTO";

	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	public String GetEventId()
	{
		return EVENT_ID;
	}

}
