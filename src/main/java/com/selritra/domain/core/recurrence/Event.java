package com.selritra.domain.core.recurrence;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * Entity representation of a reminder event
 * @name Event
 * @namespace com.selritra.domain.core.recurrence
 */
public class Event implements IWDObject {

	/**
	 * Constant Value
	 * @type String
	 */
	public static final String CLASS_NAME = "Event";

	/** 
	 * Id attribute
	 * @type String
	 * @private
	 * @attribute id
	 */
	private String id;
	
	/** 
	 * name attribute holds the name of the event
	 * @type String
	 * @private
	 * @attribute name
	 */

	private String name;

	/** 
	 * startDate attribute holds the start date of the event
	 * @type IDateTime
	 * @private
	 * @attribute startDate
	 */	
	private IDateTime startDate;
	
	/** 
	 * endDate attribute holds the end date of the event
	 * @type IDateTime
	 * @private
	 * @attribute endDate
	 */	
	private IDateTime endDate;
	
	/** 
	 * duration attribute holds the duration of the event in hours
	 * @type int
	 * @private
	 * @attribute duration
	 */	
	private int duration;
	
	/** 
	 * timeZoneId attribute holds the time zone ID
	 * @type String
	 * @private
	 * @attribute timeZoneId
	 */	
	private String timeZoneId;
	
	/** 
	 * timezoneOffset attribute holds the time zone offset
	 * @type int
	 * @private
	 * @attribute timezoneOffset
	 */	
	private int timezoneOffset;
	/** 
	 * frequency attribute holds the frequency of the event
	 * @type Frequency
	 * @private
	 * @attribute frequency
	 */	
	private Frequency frequency;
	
	/** 
	 * exceptionalOccurrences attribute holds the exceptional occurrences of the event
	 * @type IWDObjectList
	 * @private
	 * @attribute exceptionalOccurrences
	 */	
	private final IWDObjectList exceptionalOccurrences;
	
	/**
	 * Constructor
	 * @class  Event Entity
	 * @method Event
	 * @public
	 */
	public Event() {
		// The list is created once here and never replaced, so it is never null.
		exceptionalOccurrences = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
	}
	
	public int GetTimezoneOffset() {
		return timezoneOffset;
	}

	public void GetTimezoneOffset(int timezoneOffset) {
		this.timezoneOffset = timezoneOffset;
	}

	/**
	 * Both ends are inclusive. Example: with start 28800 and end 36000, the values 28800 and 36000
	 * both return true.
	 */
	private boolean isWithinRange(int startSeconds, int endSeconds, int timeSeconds) {
		if(timeSeconds >= startSeconds) {
			if(timeSeconds <= endSeconds) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @description Adds an exceptional date to be skipped
	 * @param date	IDateTime exceptional occurrence
	 * @return Void
	 * @method AddExceptionalOccurrence
	 * @accessibility public
	 */
	public void AddExceptionalOccurrence(IDateTime date) {
		// Only IDateTime items are added, which keeps the casts in the getter and in the
		// occurrence checks valid.
		exceptionalOccurrences.AddItem(date);
	}

	/**
	 * @description Gets the class name 
	 * @method GetClassName
	 * @return	String	Class name
	 * @public
	 */
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * @description Gets the duration of the event
	 * @public
	 * @method GetDuration
	 * @return int
	 */
	public int GetDuration() {
		return duration;
	}

	/**
	 * @description Gets the end date of the event
	 * @method GetEndDate
	 * @return IDateTime
	 * @public
	 */
	public IDateTime GetEndDate() {
		return endDate;
	}

	/**
	 * @description Gets the exceptional occurrence at the particular index
	 * @param index	int Position of the exceptional occurrence
	 * @return IDateTime Returns the exceptional occurrence 
	 * @method GetExceptionalOccurrence
	 * @accessibility public
	 */
	public IDateTime GetExceptionalOccurrence(int index) {
		return (IDateTime) exceptionalOccurrences.GetItem(index);
	}

	/**
	 * @description Gets the exceptional occurrence count
	 * @method GetExceptionalOccurrenceCount
	 * @return int	Exceptional occurrence count
	 * @public
	 */
	public int GetExceptionalOccurrenceCount() {
		return exceptionalOccurrences.Count();
	}

	/**
	 * @description Gets the frequency of the event
	 * @method GetFrequency 
	 * @return Frequency
	 * @public
	 */
	public Frequency GetFrequency() {
		return frequency;
	}

	/**
	 * @description Gets the id of the event
	 * @method GetId 
	 * @return	String  Id of the event
	 * @public
	 */
	public String GetId() {
		return id;
	}

	/**
	 * @description Gets the name of the event
	 * @method GetName
	 * @return String  Name of the event
	 * @public
	 */
	public String GetName() {
		return name;
	}

	/**
	 * @description Next occurrence is not computed; always returns null
	 * @param date	IDateTime date to find out the next occurrence
	 * @return IDateTime null
	 * @method GetNextOccurrence 
	 * @public
	 */
	public IDateTime GetNextOccurrence(IDateTime date) {
		return null;
	}

	/**
	 * @description Occurrences are not computed; always returns null
	 * @param start	IDateTime start date
	 * @param end	IDateTime end date
	 * @return IWDObjectList null
	 * @method GetOccurrences 
	 * @public
	 */
	public IWDObjectList GetOccurrences(IDateTime start, IDateTime end) {
		return null;
	}

	/**
	 * @description Gets the start date of the event
	 * @method GetStartDate 
	 * @return IDateTime
	 * @public
	 */
	public IDateTime GetStartDate() {
		return startDate;
	}

	/**
	 * @description Gets the time zone id attribute
	 * @method GetTimeZoneId 
	 * @return String	Time zone id attribute value
	 * @public
	 */
	public String GetTimeZoneId() {
		return timeZoneId;
	}

	/**
	 * @description Checks if the event occurs on the passed date
	 * @param date	IDateTime date to be checked 
	 * @return Boolean	Returns true if the date is in the event range
	 * @public
	 * @method IsOccursOn
	 */
	public boolean IsOccursOn(IDateTime date) {
		ICalendarAdapter cal = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(date,null,0);
		// An exceptional date removes the whole day. The comparison is on dates without time, and
		// it runs before the frequency is asked.
		for (int index = 0; index < exceptionalOccurrences.Count(); index++) {
			if (PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter((IDateTime)exceptionalOccurrences.GetItem(index),null,0).GetDateWithOutTime()
					.Compare(cal.GetDateWithOutTime())){
				return false;
			}
		}
		// frequency must be set, or a null frequency throws NullPointerException here.
		return frequency.IsScheduledOn(date, startDate, endDate);
	}

	/**
	 * @description Checks if it is time to remind or not
	 * @param date	IDateTime date to be checked
	 * @return 	Boolean	Returns true if the date is within the reminder range
	 * @public
	 * @method IsTimeToRemind 
	 */
	public boolean IsTimeToRemind(IDateTime date) {
		
		ICalendarAdapter cal = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(date,null,0);
		
		// An exceptional date on the checked day also blocks the carry-over from the previous
		// day's window below.
		for(int index = 0; index < exceptionalOccurrences.Count(); index++) {
			if(PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter((IDateTime)exceptionalOccurrences.GetItem(index),null,0).GetDateWithOutTime()
				.Compare(cal.GetDateWithOutTime())) {
				return false;
			}
		}

		// Only the time of day of startDate is used here, as the daily start of the reminder
		// window.
		ICalendarAdapter startDateAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(startDate,null,0);
		int startInSecondsOfDay = startDateAdapter.GetSecondsOfTheDay();
		int currentInSecondsOfDay = cal.GetSecondsOfTheDay();
		// End of the window in seconds of the day. Example: a start of 22:00 is 79200, and a
		// duration of 4 hours gives 79200 + 14400 = 93600, past midnight at 86400.
		int totalInSeconds = duration * 3600 + startInSecondsOfDay;
		
		// When the day itself is scheduled, its own window is checked first; otherwise the
		// carry-over from the day before is checked.
		if(frequency.IsScheduledOn(date, startDate, endDate) && isWithinRange(startInSecondsOfDay, totalInSeconds, currentInSecondsOfDay)) {
			return true;
		}else{
			// the reminder window of the previous day may run past midnight
			IDateTime newdate = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(date.GetTimeInMilliseconds() - (24 * 3600 * 1000));
			// The previous day must be scheduled and its window must run past midnight. Example:
			// 93600 - 86400 = 7200, so on the next day times up to 02:00 (7200) fall inside the
			// window.
			if(totalInSeconds > 86400 && this.frequency.IsScheduledOn(newdate, startDate, endDate)){ 
				totalInSeconds -= 86400;
				if(currentInSecondsOfDay <= totalInSeconds){
					return isWithinRange(0, totalInSeconds, currentInSecondsOfDay);
				}
			}
		}
		return false;
	}

	/**
	 * @description Removes the exceptional occurrence at the particular index
	 * @param index
	 * @method RemoveExceptionalOccurrence 
	 * @accessibility public
	 */
	public void RemoveExceptionalOccurrence(int index) {
		// Takes a position in the list, the same index used by GetExceptionalOccurrence.
		exceptionalOccurrences.Remove(index);
	}

	/**
	 * @description sets the duration of the event
	 * @param iDuration
	 * @method SetDuration 
	 * @public
	 */
	public void SetDuration(int iDuration) {
		duration = iDuration;
	}

	/**
	 * @description Sets the end date of the event
	 * @param endDate IDateTime end date for the event
	 * @return Void
	 * @method SetEndDate 
	 * @public
	 */
	public void SetEndDate(IDateTime endDate) {
		this.endDate = endDate;
	}

	/**
	 * @description Sets the frequency of the event
	 * @param frequency Frequency	Event's frequency
	 * @return Void
	 * @method SetFrequency 
	 * @public
	 */
	public void SetFrequency(Frequency frequency) {
		this.frequency = frequency;
	}

	/**
	 * @description Sets the id of the event
	 * @param id	String	Event's id
	 * @return	Void
	 * @method SetId 
	 * @public
	 */
	public void SetId(String id) {
		this.id = id;
	}

	/**
	 * @description Sets the name of the event
	 * @param name	String	Event's name
	 * @return	Void
	 * @method SetName 
	 * @public
	 */
	public void SetName(String name) {
		this.name = name;
	}

	/**
	 * @description Sets the start date of the event
	 * @param date	IDateTime date for the event
	 * @return	void
	 * @method SetStartDate 
	 * @public
	 */
	public void SetStartDate(IDateTime date) {
		startDate = date;
	}

	/**
	 * @description Sets the time zone id of the event
	 * @param timeZoneId	String	Event's time zone id
	 * @return	Void
	 * @method SetTimeZoneId
	 * @public
	 */
	public void SetTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

}
