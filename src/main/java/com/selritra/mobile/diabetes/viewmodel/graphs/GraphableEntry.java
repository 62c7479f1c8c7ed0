package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.Entity;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

/**
 * One blood glucose reading prepared for plotting. toString uses the time zone id and offset to
 * work out which day the reading falls on.
 */
public class GraphableEntry extends Entity
{

	 public final static String CLASS_NAME = "GraphableEntry";

	    /**
	     * Represents a non meal blood glucose value
	     */
	    public static final int ENTRY_TYPE_NON_MEAL = 0;

	    /**
	     * Represents a pre-meal blood glucose value
	     */
	    public static final int ENTRY_TYPE_BEFORE_MEALS = 1;

	    /**
	     * Represents a post-meal blood glucose value
	     */
	    public static final int ENTRY_TYPE_AFTER_MEALS = 2;

	     /**
	      * Unlike the other ENTRY_TYPE_ values, this one is not listed in the entryType field's
	      * comment.
	      */
	     public static final int ENTRY_TYPE_CRITICAL = 3;
	     
	     /**
		 * Unique string that is tied to this glucose entry
		 */
		private String elogId;

		/**
		 * Represents the date and time the blood glucose reading was taken.
		 */
	    private IDateTime observationDateTime;
	    
	    /**
	     * Passed with timeZoneOffsetInMins to CreateCalendarAdapter in toString, so the two
	     * together decide the printed day of month.
	     */
	    private String timeZoneId;
	    
	    private int timeZoneOffsetInMins;

		/**
		 * Blood glucose level for any given time during the day.
		 */
		private double bgValue;

		/**
		 * Represents one of the following types: 
		 * non-meal entry
		 * pre-meal entry
		 * post-meal entry
		 */
		private int entryType;

		/**
		 * The id of an activity type that has been assigned to this blood glucose entry
		 */
		private int activityTypeId;

		/**
		 * The constructor does not set this, so it stays null until SetDateLabel is called.
		 */
		private String dateLabel;

	    
		 /**
		 * Constructor 
		 * @param elogId represents the ID of this particular glucose entry
		 * @param observationDateTime the observation date time of this entry
		 * @param timeZoneId the time zone id of this entry
		 * @param timeZoneOffsetInMins the time zone offset of this entry in minutes
		 * @param bgValue the blood glucose level
		 * @param activityTypeId the id of an activity type if one has been assigned to this blood glucose entry
		 * @param entryType a value to indicate whether this blood glucose reading is as a result of a pre-meal, post-meal, or non-meal.
		 */
		public GraphableEntry(String elogId, IDateTime observationDateTime,String timeZoneId,int timeZoneOffsetInMins, double bgValue,
				int activityTypeId, int entryType) {

			this.elogId = elogId;
			this.observationDateTime = observationDateTime;
			this.SetTimeZoneId(timeZoneId);
			this.timeZoneOffsetInMins = timeZoneOffsetInMins;
			this.bgValue = bgValue;
			this.entryType = entryType;
			this.activityTypeId = activityTypeId;
		}
		
		/**
		 * Compare interface method
		 * <p>
		 * Not used in GraphableEntry Class
		 */	
		@Override
		public boolean CompareEntity(Entity object)
		{
			// Always false, so CompareEntity never treats two entries as equal, not even an entry
			// compared with itself.
			return false;
		}


		public int GetActivityTypeId() {
			return activityTypeId;
		}

		public  double GetBgValue() {
			return bgValue;
		}

		@Override
		public String GetClassName()
		{
			return CLASS_NAME;
		}


		public String GetDateLabel() {
			return dateLabel;
		}

		public String GetElogId() {
			return elogId;
		}

		public int GetEntryType() {
			return entryType;
		}


		public IDateTime GetObservationDateTime() {
			return observationDateTime;
		}
		
		public String GetTimeZoneId()
		{
			return timeZoneId;
		}
		
		public int GetTimeZoneOffsetInMins()
		{
			return timeZoneOffsetInMins;
		}

		public void SetActivityTypeId(int activityTypeId) {
			this.activityTypeId = activityTypeId;
		}

		/**
		 * Takes an int, so this setter can only store whole numbers, which are widened to double.
		 * The constructor accepts fractional values.
		 */
		public void SetBgValue(int bgValue) {
			this.bgValue = bgValue;
		}

		public void SetDateLabel(String dateLabel) {
			this.dateLabel = dateLabel;
		}

		public void SetElogId(String elogId) {
			this.elogId = elogId;
		}

		/**
		 * Writes entryType without checking it, so any int is accepted, not only the ENTRY_TYPE_
		 * constants.
		 */
		public void SetMealEntryType(int entryType) {
			this.entryType = entryType;
		}

		public void SetObservationDateTime(IDateTime observationDateTime) {
			this.observationDateTime = observationDateTime;
		}
		
		public void SetTimeZoneId(String timeZoneId)
		{
			this.timeZoneId = timeZoneId;
		}
		
		public void SetTimeZoneOffsetInMins(int timeZoneOffset)
		{
			this.timeZoneOffsetInMins =timeZoneOffset;
		}

		@Override
		public String toString() {
			
			ICalendarAdapter cal = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(observationDateTime, timeZoneId, timeZoneOffsetInMins);	
		    IMutableString builder = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		    
		    builder.AppendString("GraphableEntry [");
		    // Only the day of month is printed. Readings from different months or years on the
		    // same day number look the same here.
		    builder.AppendString(" , ").AppendString("Date = ").AppendInt(cal.GetDayOfMonth());
		    builder.AppendString(" , ").AppendString("mEntryType = ").AppendInt(this.entryType);
		    builder.AppendString(" , ").AppendString("mBgValue = ").AppendString(AppSupportResource.GetBloodGlucose(this.bgValue,(short) 0));
		    builder.AppendString(" , ").AppendString("mActivityTypeId = ").AppendInt(this.activityTypeId);
		    return builder.ReturnString();
		}
}
