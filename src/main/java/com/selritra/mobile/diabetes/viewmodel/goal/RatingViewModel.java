/*
 * Models one day cell of a rating display. The constructor stores the day's midnight, time zone id
 * and offset. It then formats the date with the given pattern in that zone and picks an image
 * resource marking the day as past, today or future relative to now in the same zone. Callers may
 * attach a tagged object, which this class only stores.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class RatingViewModel implements IWDObject
{
  public static final String CLASS_NAME = "RatingViewModel";
  /**
   * Holds the object a caller attaches through setTaggedObject; it is null until set.
   */
  private IWDObject taggedObject;


  //Date of the time entry
  public String date;

  //Rating selected
  public int rating;

  //It will define the resource id for the image on day of the month
  public String imageResourceId;

  public final IDateTime taggedDateTime12Am;

  public final String taggedOlsonId;

  public final int taggedTimezoneOffsetInMinutes;

  /**
   * The tagged fields are assigned before initialize, which reads them.
   */
  public RatingViewModel(IDateTime dateTime12Am, String dayOfMonthFormat, String olsonId, int timezoneOffsetInMinutes)
  {
    taggedDateTime12Am = dateTime12Am;
    this.taggedOlsonId = olsonId;
    taggedTimezoneOffsetInMinutes = timezoneOffsetInMinutes;
    initialize(dayOfMonthFormat);
  }

  private void initialize(String dayOfMonthFormat)
  {
    date = formatDate(taggedDateTime12Am, dayOfMonthFormat, taggedOlsonId, taggedTimezoneOffsetInMinutes);
    updateDayImageResource(taggedDateTime12Am, taggedOlsonId, taggedTimezoneOffsetInMinutes);
  }

  private static String formatDate(IDateTime dateTime12Am, String dayOfMonthFormat, String olsonId,
    int timezoneOffsetInMinutes)
  {
    IFormatDataType typeFormatter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
    return typeFormatter.FormatDateTime(dateTime12Am, dayOfMonthFormat, olsonId, timezoneOffsetInMinutes);
  }

  /**
   * Today runs from midnight in the given zone to the next midnight. A day before that span is
   * previous, a day at or after its end is future, and a day inside it is current. Example: if
   * today starts at midnight on the 10th, the 9th is previous, the 10th is current and the 11th is
   * future.
   */
  private void updateDayImageResource(IDateTime taggedDateTime12Am, String olsonId, int offsetInMinutes)
  {
    IDateTime currentTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
    ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(currentTime, olsonId, offsetInMinutes);
    IDateTime todayStartTime = calendarAdapter.GetDateWithOutTime();

    // Resetting to midnight before adding a day puts the end exactly at the next midnight, not a
    // day after the current time.
    calendarAdapter.SetDateTime(todayStartTime);
    calendarAdapter.AddDaysOfMonth(1);

    IDateTime todayEndTime = calendarAdapter.GetDateTime();

    if (taggedDateTime12Am.GetTimeInMilliseconds() < todayStartTime.GetTimeInMilliseconds())
    {
      setImageResourceId("icon_mood_card_previous_day");
    }
    else if (taggedDateTime12Am.GetTimeInMilliseconds() >= todayEndTime.GetTimeInMilliseconds())
    {
      setImageResourceId("icon_mood_card_future_day");
    }
    else
    {
      setImageResourceId("icon_mood_card_current_day");
    }
  }

  private void setImageResourceId(String imageResourceId)
  {
   this.imageResourceId = imageResourceId;
  }

  @Override
  public String GetClassName()
  {
    return CLASS_NAME;
  }

  public IWDObject getTaggedObject()
    {
        return taggedObject;
    }

    public void setTaggedObject(IWDObject taggedObject)
    {
        this.taggedObject = taggedObject;
    }
}
