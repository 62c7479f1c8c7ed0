/*
 * Carries one challenge record as public fields on a DataObject: text, ordering numbers, an image
 * name, a task list, footer text, start and end values and time-zone data. It reports the fixed
 * event id "ChallengesDTO" and its runtime class name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ChallengesDTO extends DataObject{
	
	public static final String EVENT_ID  =  "ChallengesDTO";
	public static final String TAG =  EVENT_ID;
	/**
	 * Computed when the class initializes, through ObjectStreamClass, rather than written as a
	 * literal.
	 */
	private static final long serialVersionUID  = 
	(ObjectStreamClass.lookup(ChallengesDTO.class )).getSerialVersionUID();
	public String ShortDescription;
	public String MicroChallengeEntryID;
	public int ChallengeID;
	public String Title;
	public String Description;
	public int ChallengeDisplayOrder;
	public int GlobalDisplayOrder;
	public String ChallengesImageName;
	public IWDObjectList MicroChallengeTasksList;
	public String FooterTitle;
	public String FooterDescription;
	public long StartDate;
	public long EndDate;
	public String CRUDOperation = "U";//NONE=None,A=Add,U=Update,D=Delete
        public int TimeZoneOffsetInMins;
        public String OlsonId;
	public boolean IsApplicableForMentalWellbeing;
	public int ChallengeStatus;
	public String RowversionId;

	@Override
	public String GetEventId() {						
		return(EVENT_ID);
	}// END public String GetEventId() 
	
	/**
	 * Uses the runtime class, so a subclass reports its own simple name while GetEventId still
	 * returns EVENT_ID.
	 */
	@Override
	public String GetClassName() {
		return(this.getClass().getSimpleName());
	}// END public String GetClassName() 
	
}
