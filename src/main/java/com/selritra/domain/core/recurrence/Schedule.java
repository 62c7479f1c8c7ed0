package com.selritra.domain.core.recurrence;

import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * Encapsulates a schedule: a named set of events with a time zone.
 */
public class Schedule
{
	public void AddEvent( Event e )
	{
		events.AddItem(e);
	}

	public int GetEventCount()
	{
		return this.events.Count();
	}

	public void RemoveEvent( int eventIndex )
	{
		events.Remove(eventIndex);
	}
	
    private String id=null;
    private String name=null;
    
    /**
     * Created with the schedule and final, so the event list is never null. RemoveEvent takes a
     * position in this list, not an event.
     */
    private final IWDObjectList events	= PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
    private String timeZoneId=null;
    
    

	public Schedule()
    {
    }

	/**
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the timeZoneId
	 */
	public String getTimeZoneId()
	{
		return timeZoneId;
	}
	
	/**
	 * @param id the id to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	
	/**
	 * @param timeZoneId the timeZoneId to set
	 */
	public void setTimeZoneId(String timeZoneId)
	{
		this.timeZoneId = timeZoneId;
	}
}
