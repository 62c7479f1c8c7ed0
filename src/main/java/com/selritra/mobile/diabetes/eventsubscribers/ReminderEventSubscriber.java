/*
 * Turns the stored reminder records into concrete fire times and hands them to the platform
 * reminder handler, rebuilding the whole set whenever notification 32 or 88 arrives. On such an
 * event it first cancels the handler's reminders with ids 0 up to the count kept under the flag
 * Flag_TOTAL_REMINDERS_SET, one at a time through callbacks, and then reloads. The reload clears
 * scheduledReminders and routes each record by Type, and for Type 1 by frequency, to a scheduling
 * or preparing method that appends occurrences; entries that share a fire time are then dropped.
 * The survivors become storedReminders, their count is saved under the same flag, and they are set
 * one by one with ClientReminderId equal to their list index, so the next cancel pass can reach
 * them by index. Fire times are built from a day's start plus the event's minute of day, less the
 * lead minutes for several types, and moved ahead by a day, week, two weeks or month when already
 * past.
 */
package com.selritra.mobile.diabetes.eventsubscribers;

import com.selritra.domain.core.recurrence.EveryTwoWeeks;
import com.selritra.domain.core.recurrence.Monthly;
import com.selritra.domain.core.recurrence.Weekly;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.ICallback;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.IReminderJobHandler;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesQueryEnricherFactory;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.util.MedicationQueryUtil;
import com.selritra.mobile.diabetes.util.MedicationUtil;

/**
 * One instance holds both asynchronous cursors and the working lists, so a cancel chain and a set
 * chain started on the same instance at the same time would advance shared state.
 */
public class ReminderEventSubscriber implements INotificationListener {
   public static final String TAG = "ReminderEventSubscriber";
   /**
    * Number of previous days handed to the dose query; when it finds any dose in the same slot, a
    * weekly medication occurrence is pushed one week ahead.
    */
   public static final int DAYS_FOR_DOSES_TO_CANCEL_REMINDER = 3;
   private final IMobilePlatformFactory platformFactory;
   private final INotificationCenter notificationCenter;
   private final FlagManagerLookUpDAO flagManagerLookUpDAO;
   private final IResourceProvider resourceProvider;
   private final IDiabetesQueryEnricherFactory queryEnricherFactory;
   private final IReminderJobHandler reminderHandler;
   /**
    * Working list that loadReminderList empties and then fills with every computed occurrence
    * before duplicates are removed; it is reused across reloads rather than replaced.
    */
   private final IWDObjectList scheduledReminders;
   /**
    * The deduplicated list last handed to the reminder handler; an item's index here is its
    * ClientReminderId, and rescheduleRemindersForSlots reads it back to find reminders by slot.
    */
   private IWDObjectList storedReminders;
   /**
    * Guards SubscribeEvents and UnSubscribeEvents so each event id is registered or unregistered
    * only once.
    */
   private boolean subscribed;
   /**
    * Cursor of the set chain; reloadReminders resets it to 0 and each handler callback moves it on
    * by one.
    */
   private int currentIndex;
   /**
    * Compared with the patient's view mode minus one in getSlotDescription, so view mode 2 selects
    * time-of-day slot names and view mode 1 selects meal slot names.
    */
   public static final int SCHEDULE_BY_DAY = 1;
   public static final int SCHEDULE_BY_MEAL = 0;
   
   /**
    * Cursor of the cancel chain; cancelPreviousReminders resets it to 0 and each cancel callback
    * moves it on by one.
    */
   int cancelIndex;

   /**
    * Every collaborator is fetched from the locators here, so those locators must be ready before
    * construction; both lists start empty.
    */
   public ReminderEventSubscriber() {
      this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
      this.queryEnricherFactory = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory();
      this.resourceProvider = this.platformFactory.GetResourceProvider();
      this.notificationCenter = this.platformFactory.GetNotificationCenter();
      this.flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
      this.reminderHandler = this.platformFactory.GetReminderHandler();
      this.scheduledReminders = this.platformFactory.CreateWDObjectList();
      this.storedReminders = this.platformFactory.CreateWDObjectList();
   }

   /**
    * Returns UTC midnight of the calendar day on which the stamp falls in the DTO's zone: the
    * instant is formatted as a day-only string using OlsonId and the minute offset, then that
    * string is parsed back as UTC, which drops the time of day.
    */
   private IDateTime getDateFromDateTimeInfo( DateTimeInfoDTO dateTimeInfoDTO) {
      IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
      IDateTime dateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
              .CreateDateTime(dateTimeInfoDTO.UnixTimeStampInMillis);
      String dateString = formatDataType.FormatDateTime(dateTime, "dd MMM yyyy", dateTimeInfoDTO.OlsonId, dateTimeInfoDTO.TimeZoneOffsetInMins);
      IDateTime dateTimeToReturn = formatDataType.FormatStringToDateTime(dateString, "dd MMM yyyy", "UTC", 0);
      return dateTimeToReturn;
   }

   /**
    * Builds a fresh DTO for one occurrence instead of changing the stored record, since one record
    * can yield several occurrences, one per daily event or listed weekday; it carries a single
    * copied event and the slot-based description.
    */
   private ReminderDTO createScheduledReminder( ReminderDTO reminder,  long reminderTime,  ReminderEventDTO reminderEvent) {
      ReminderDTO scheduledReminder = new ReminderDTO();
      scheduledReminder.ReminderEventList = this.platformFactory.CreateWDObjectList();
      ReminderEventDTO eventDTO = new ReminderEventDTO();
      eventDTO.EventSlotId = reminderEvent.EventSlotId;
      eventDTO.EventTimeInMinutes = reminderEvent.EventTimeInMinutes;
      scheduledReminder.ReminderEventList.AddItem(eventDTO);
      // A record without a title falls back to the medication reminder title resource.
      if(reminder.Title != null)
         scheduledReminder.Title      = reminder.Title;
      else
         scheduledReminder.Title = this.platformFactory.GetResourceProvider().GetString("MedicationReminder_DIALOG_TITLE");
      scheduledReminder.ReminderId = reminder.ReminderId;
      scheduledReminder.Description = this.getSlotDescription(reminderEvent.EventSlotId);
      scheduledReminder.Frequency = reminder.Frequency;
      scheduledReminder.ReminderFireTimeInMillis = reminderTime;
      scheduledReminder.Type = reminder.Type;
      scheduledReminder.Status = reminder.Status;
      return scheduledReminder;
   }
   
   /**
    * This method is called to update reminders when med schedule slot timings are changed.
    * @param medSchedulesSlotIds - list of slot timing changed. Consists of slot ids
    */
   private void rescheduleRemindersForSlots( IIntList medSchedulesSlotIds)
   {
       // Get all reminders from database
       if( this.storedReminders == null || this.storedReminders.Count() == 0)
       {
           // Load reminder list
           this.storedReminders = loadReminderList();
       }
       
       // storedReminders is still null here only when the reload could not read any records, and
       // then nothing is rescheduled.
       if( this.storedReminders != null)
       {
           int totalChangedSlots = medSchedulesSlotIds.Count();
           int totalReminders = this.storedReminders.Count();
           // For each changed slot only the first stored reminder whose first event uses that slot
           // is rescheduled, because the inner loop breaks after SetReminder; later events of a
           // reminder are not compared.
           for( int changedSlotIndex=0;changedSlotIndex<totalChangedSlots;changedSlotIndex++)
           {
               int slotId = medSchedulesSlotIds.GetItem( changedSlotIndex);
               for( int reminderIndex=0;reminderIndex<totalReminders;reminderIndex++)
               {
                   ReminderDTO reminderDTO = (ReminderDTO)this.storedReminders.GetItem( reminderIndex);
                   ReminderEventDTO reminderEventDTO = (ReminderEventDTO)reminderDTO.ReminderEventList.GetItem(0);
                   if( slotId == reminderEventDTO.EventSlotId)
                   {
                       // Slot timing changed, need to cancel and reschedule reminder
                       // First cancel reminder
                       this.reminderHandler.CancelReminder( reminderDTO.ClientReminderId);
                       
                       // Now prepare reminder
                       ICalendarAdapter objCalendar = null;
                       // The frequency ids are the same ones loadReminderList sends to the daily,
                       // weekly, monthly and two-week schedulers; for any other id the fire time
                       // is left as it was and the reminder is set again unchanged.
                       switch( reminderDTO.Frequency.FrequencyId)
                       {
                       case 1:
                           objCalendar = this.platformFactory.CreateCalendarAdapter( this.platformFactory.CreateDateTime( reminderDTO.ReminderFireTimeInMillis), null, 0);
                           objCalendar.AddDaysOfMonth( 1);
                           reminderDTO.ReminderFireTimeInMillis = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
                           break;
                       case 2:
                           objCalendar = this.platformFactory.CreateCalendarAdapter( this.platformFactory.CreateDateTime( reminderDTO.ReminderFireTimeInMillis), null, 0);
                           objCalendar.AddDaysOfMonth( 7);
                           reminderDTO.ReminderFireTimeInMillis = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
                           break;
                       case 3:
                           objCalendar = this.platformFactory.CreateCalendarAdapter( this.platformFactory.CreateDateTime( reminderDTO.ReminderFireTimeInMillis), null, 0);
                           objCalendar.AddDaysOfMonth( 7);
                           reminderDTO.ReminderFireTimeInMillis = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
                           objCalendar = this.platformFactory.CreateCalendarAdapter( this.platformFactory.CreateDateTime( reminderDTO.ReminderFireTimeInMillis), null, 0);
                           objCalendar.AddMonthsOfYear( 1);
                           reminderDTO.ReminderFireTimeInMillis = objCalendar.GetDateTime().GetTimeInMilliseconds();
                           break;
                       case 10:
                           objCalendar = this.platformFactory.CreateCalendarAdapter( this.platformFactory.CreateDateTime( reminderDTO.ReminderFireTimeInMillis), null, 0);
                           objCalendar.AddDaysOfMonth( 14);
                           reminderDTO.ReminderFireTimeInMillis = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
                           break;
                       }
                       
                       // Now prepared reminder, just set it
                       this.reminderHandler.SetReminder( reminderDTO);
                       
                       break;
                   }
               }
           }
       }
   }
   
   /**
    * Sets storedReminders one at a time: each call sets the item at currentIndex and recurses only
    * from the handler's callback, so the next item is not set before the previous one reports
    * back. Callers must reset currentIndex to 0 and make sure storedReminders is non-null first.
    * Example: with three items the ids given are 0, 1 and 2, and the caller's callback, if any,
    * runs once currentIndex reaches 3.
    */
   private void setRemindersSequentially(final ICallback callback) {
      if(currentIndex >= this.storedReminders.Count()) {
         // All stored reminders has been set
         if(callback != null)
            callback.OnResult();
         return;
      }
      ReminderDTO reminder = (ReminderDTO)this.storedReminders.GetItem(currentIndex);
      // The list index becomes the client id so cancelStoredReminders can later cancel ids 0 to
      // count-1 without keeping the DTOs.
      reminder.ClientReminderId = currentIndex;
      this.reminderHandler.SetReminder(reminder, new ICallback() {
         @Override
         public void OnResult() {
            ReminderEventSubscriber.this.currentIndex++;
            setRemindersSequentially(callback);
         }
      });
   }

   /**
    * Cuts the time to its day and then, through getDateOnly, to UTC midnight of that day before
    * passing it, with the slot and DAYS_FOR_DOSES_TO_CANCEL_REMINDER, to MedicationQueryUtil; any
    * returned administration makes the result true, and a null or empty list makes it false.
    */
   private boolean hasMedAdministrationForPreviousDays(final long miliSeconds, int slotId) {
       IDateTime selectedDateTime = this.platformFactory.CreateDateTime(miliSeconds);
       ICalendarAdapter objCalendar = this.platformFactory.CreateCalendarAdapter(  selectedDateTime, null, 0);
       IDateTime date = objCalendar.GetDateWithOutTime();
       date = getDateOnly(date);
       IWDObjectList administrations = MedicationQueryUtil.getMedAdministrationForPreviousDays(date, slotId, DAYS_FOR_DOSES_TO_CANCEL_REMINDER, true);
       if(administrations == null || administrations.Count() == 0)
           return false;
       return true;
   }

   /**
    * Adds one occurrence per event of a daily medication record: each falls on the later of the
    * start date's day and today, at the event minute less the lead minutes, and moves to the next
    * day if that moment has passed. Example: event 480 and lead 15 give 465 minutes, 07:45; at
    * 09:00 today the occurrence becomes 07:45 tomorrow.
    */
   private void scheduleDailyReminders(ReminderDTO reminder) {
      IPlatformFactory platformFactory = this.platformFactory;
      ICalendarAdapter objCalendar = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(), null, 0);
      long today = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
      long now = objCalendar.GetDateTime().GetTimeInMilliseconds();
      // An EndDate of 0 means the record has no end; otherwise a record whose end lies before
      // today's midnight adds nothing.
      long endTime = reminder.EndDate;
      if(endTime != 0) {
         if(today > endTime) {
            return;
         }
      }
      IWDObjectList reminderEventList = reminder.ReminderEventList;
      int countEvents = reminderEventList.Count();
      for(int i = 0; i < countEvents; i++) {
         IPlatformFactory aPlatformFactory = this.platformFactory;
         ICalendarAdapter aCalendar = aPlatformFactory.CreateCalendarAdapter(aPlatformFactory.CreateDateTime(reminder.StartDate), null, 0);
         long startTime = aCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
         // Starting from today when the start date is past keeps occurrences from being computed
         // on days already gone.
         if(startTime < today) {
            startTime = today;
         }

         ReminderEventDTO reminderEvent = (ReminderEventDTO)reminderEventList.GetItem(i);
         // Multiplying by 60000L makes the product long, so the millisecond offset is computed
         // without int overflow.
         long eventOccurrenceTimeInMillis = startTime + (reminderEvent.EventTimeInMinutes - reminder.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L);
         // A passed occurrence is moved exactly one day on, to the same time tomorrow; only one
         // occurrence per event is produced.
         if(eventOccurrenceTimeInMillis < now ) {
            objCalendar = this.platformFactory.CreateCalendarAdapter( this.platformFactory.CreateDateTime( eventOccurrenceTimeInMillis), null, 0);
            objCalendar.AddDaysOfMonth( 1);
            eventOccurrenceTimeInMillis = objCalendar.GetDateTime().GetTimeInMilliseconds();
         }
         this.scheduledReminders.AddItem( this.createScheduledReminder( reminder, eventOccurrenceTimeInMillis, reminderEvent ) );
      }
   }

   /**
    * Schedules one occurrence of an every-two-weeks medication record. The first value of the
    * parsed expression is used as a day of the month: if it is earlier than the start date's day
    * the next month is used, and it is capped at that month's length. The occurrence is that
    * anchor day plus the event minute less the lead; if it has passed, the method counts days from
    * the anchor to today and moves to the next day that is a whole number of 14-day steps from the
    * anchor.
    */
   private void scheduleBiweeklyReminders(ReminderDTO reminder) {
      IPlatformFactory platformFactory = this.platformFactory;
      ICalendarAdapter objCalendarToday = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(), null, 0);
      long today = objCalendarToday.GetDateWithOutTime().GetTimeInMilliseconds();
      
      long now = objCalendarToday.GetDateTime().GetTimeInMilliseconds();
      long endTime = reminder.EndDate;
      if(endTime != 0) {
         if(today > endTime) {
            return;
         }
      }
      
      EveryTwoWeeks everyTwoWeeks = new EveryTwoWeeks(reminder.Frequency.Expression);
      IPlatformFactory aPlatformFactory = this.platformFactory;
      ICalendarAdapter objCalendarStartDate = aPlatformFactory.CreateCalendarAdapter(aPlatformFactory.CreateDateTime(reminder.StartDate), null, 0);
      int dayOfMonthStartDate = objCalendarStartDate.GetDayOfMonth();

      int day = everyTwoWeeks.GetDay(0);
      long eventOccurrenceTimeInMillis;
      if(day < dayOfMonthStartDate ) {
         //use the next month 
         objCalendarStartDate.AddMonthsOfYear( 1);
      }

      //set the day to correct day
      int totalDaysInMonth = objCalendarStartDate.GetTotalDaysInMonth();
      // Capping example: day 31 in a 30-day month becomes 30, so SetDayOfMonth never gets a day
      // the month lacks.
      if(day > totalDaysInMonth) {
         day = totalDaysInMonth;
      }
      objCalendarStartDate.SetDayOfMonth(day);
      long time = objCalendarStartDate.GetDateWithOutTime().GetTimeInMilliseconds();
      ReminderEventDTO reminderEvent = (ReminderEventDTO)reminder.ReminderEventList.GetItem(0);
      // Lead-adjusted time of day in milliseconds, reused below so a moved occurrence keeps the
      // same time of day.
      long diffTime = (reminderEvent.EventTimeInMinutes - reminder.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L);

      eventOccurrenceTimeInMillis = time + diffTime;
      if(eventOccurrenceTimeInMillis < now) {
         int currentYear = objCalendarToday.GetYear();
         int startDateYear = objCalendarStartDate.GetYear();
         // Days from the anchor date to today: the rest of the anchor's year, whole 365-day years
         // in between, today's day of year, plus leap days from countLeapYears. Example within one
         // year: anchor day 40 and today day 75 give (0-1)*365 + (365-40) + 75 + 0 = 35.
         int dayDiff = (currentYear - startDateYear - 1) * 365 + (365 - objCalendarStartDate.GetDayOfYear()) + objCalendarToday.GetDayOfYear() + countLeapYears(startDateYear, currentYear);
         // Continuing the example, 35 % 14 = 7, so 14 - 7 = 7 days are added to today, landing 42
         // days after the anchor; when the remainder is 0 a full 14 days is added, so today itself
         // is not chosen.
         int gapDay = dayDiff % 14;
         // Today's midnight plus the same offset, so the added days keep the event's time of day.
         long currentTime = today + diffTime;
         objCalendarToday = platformFactory.CreateCalendarAdapter( platformFactory.CreateDateTime( currentTime), null, 0);
         objCalendarToday.AddDaysOfMonth( 14 - gapDay);
         eventOccurrenceTimeInMillis = objCalendarToday.GetDateTime().GetTimeInMilliseconds();
      }
      this.scheduledReminders.AddItem( this.createScheduledReminder( reminder, eventOccurrenceTimeInMillis, reminderEvent));
   }

   /**
    * Formats the instant as a day-only string in UTC and parses it back through
    * ConvertStringToDateTime with no zone name and offset 0, so the time of day is dropped and the
    * result is the start of that UTC calendar day as that parse reads an unzoned string. The goal
    * and recurring preparers count their occurrences from this day.
    */
   public static IDateTime getDateTime12AmInUtcToUserTimezone(IDateTime startDate) {
      IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
      String dateStringInUtc = formatDataType.FormatDateTime(startDate, "dd MMM yyyy", "UTC", 0);
      IDateTime startDateInUtcInUserTimeZone = formatDataType.ConvertStringToDateTime(dateStringInUtc, "dd MMM yyyy", null, 0);
      return startDateInUtcInUserTimeZone;
   }

   /**
    * Schedules one occurrence of a monthly medication record: the day from the parsed Monthly
    * expression is set on today's calendar, so the current month is tried first, and a passed
    * occurrence moves one month on. Of the record's dates only EndDate is read here.
    */
   private void scheduleMonthlyReminders(ReminderDTO reminder) {
      IPlatformFactory platformFactory = this.platformFactory;
      ICalendarAdapter objCalendar = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(), null, 0);
      long today = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
      long now = objCalendar.GetDateTime().GetTimeInMilliseconds();
      long endTime = reminder.EndDate;
      if(endTime != 0) {
         if(today > endTime) {
            return;
         }
      }
      Monthly monthly = new Monthly(reminder.Frequency.Expression);
      // Example: expression day 5 while today is the 20th gives the 5th of this month, which has
      // passed, so the occurrence becomes the 5th of next month at the same time.
      objCalendar.SetDayOfMonth(monthly.GetDay(0));
      long time = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
      ReminderEventDTO reminderEvent = (ReminderEventDTO)reminder.ReminderEventList.GetItem(0);
      long eventOccurrenceTimeInMillis = time + (reminderEvent.EventTimeInMinutes - reminder.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L);
      if(eventOccurrenceTimeInMillis < now) {
         objCalendar = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(eventOccurrenceTimeInMillis), null, 0);
         objCalendar.AddMonthsOfYear( 1);
         eventOccurrenceTimeInMillis = objCalendar.GetDateTime().GetTimeInMilliseconds();
      }
      this.scheduledReminders.AddItem( this.createScheduledReminder( reminder, eventOccurrenceTimeInMillis, reminderEvent));
   }

   /**
    * Schedules one occurrence for each weekday listed in the Weekly expression, all using the
    * record's first event. Days are counted from the start of the week that holds the later of the
    * start date and today: day 1 is the week's first day, day 3 is two days later. An occurrence
    * moves one week on when it has passed or when shouldMedReminderBeCancelledForToday finds a
    * recent dose in the same slot.
    */
   private void scheduleWeeklyReminders(ReminderDTO reminder) {
      IPlatformFactory platformFactory = this.platformFactory;
      ICalendarAdapter objCalendar = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(), null, 0);
      long today = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
      long now = objCalendar.GetDateTime().GetTimeInMilliseconds();
      long endTime = reminder.EndDate;
      if(endTime != 0) {
         if(today > endTime) {
            return;
         }
      }

      Weekly weekly = new Weekly(reminder.Frequency.Expression);
      IPlatformFactory aPlatformFactory = this.platformFactory;
      ICalendarAdapter aCalendar = aPlatformFactory.CreateCalendarAdapter(aPlatformFactory.CreateDateTime(reminder.StartDate), null, 0);
      long startTime = aCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
      if(startTime < today) {
         startTime = today;
      }

      aCalendar = aPlatformFactory.CreateCalendarAdapter(aPlatformFactory.CreateDateTime(startTime), null, 0);
      long currentWeekStartTime = aCalendar.GetStartDateTimeOfWeek().GetTimeInMilliseconds();
      long time, eventOccurrenceTimeInMillis;
      ReminderEventDTO reminderEvent;
      long diffTime;

      for(int i = 0; i < weekly.GetDaysCount(); i++)  {
         // (day - 1) days of 86,400,000 ms each; for weekday numbers the int product stays well
         // inside int range before it is added to the long week start.
         time = currentWeekStartTime + (weekly.GetDay(i) - 1) * (1000 * 60 * 60 *24);
         reminderEvent = (ReminderEventDTO)reminder.ReminderEventList.GetItem(0);
         diffTime = (reminderEvent.EventTimeInMinutes - reminder.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L);
         eventOccurrenceTimeInMillis = time + diffTime;
         // Only one week is added, whether the reason is a passed time or a recent dose, and the
         // dose query runs only for occurrences still upcoming because || short-circuits.
         if(eventOccurrenceTimeInMillis < now || shouldMedReminderBeCancelledForToday( reminder.Type, eventOccurrenceTimeInMillis, reminderEvent.EventSlotId)) {
            objCalendar = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(eventOccurrenceTimeInMillis), null, 0);
            objCalendar.AddDaysOfMonth( 7);
            eventOccurrenceTimeInMillis = objCalendar.GetDateTime().GetTimeInMilliseconds();
         }
         this.scheduledReminders.AddItem( this.createScheduledReminder( reminder, eventOccurrenceTimeInMillis, reminderEvent));
      }
   }

   /**
    * Cancels the reminders set by the last reload using the count kept in the flag store, not
    * storedReminders. With no count stored the default 0 applies and the callback runs at once.
    */
   private void cancelPreviousReminders(final ICallback callback) {
      final int reminderCount = this.flagManagerLookUpDAO.Read(null, false).GetInt("Flag_TOTAL_REMINDERS_SET", 0);
      if(reminderCount == 0) {
         if(callback != null)
            callback.OnResult();
         return;
      }
      // Restarting at id 0 matches setRemindersSequentially, which numbers reminders from 0.
      this.cancelIndex = 0;
      this.cancelStoredReminders(reminderCount, callback);
   }

   /**
    * Cancels ids cancelIndex to count-1 one at a time, recursing only from each handler callback.
    * After the last one it removes the count flag, so a later cancel pass with no reload in
    * between reads 0 and does nothing; then the callback runs.
    */
   private void cancelStoredReminders(final int count, final ICallback callback) {
      if(cancelIndex >= count) {
         this.flagManagerLookUpDAO.Read(null, false).Remove("Flag_TOTAL_REMINDERS_SET");
         if(callback != null)
            callback.OnResult();
         return;
      }
      this.reminderHandler.CancelReminder(cancelIndex, new ICallback() {
         @Override
         public void OnResult() {
            ReminderEventSubscriber.this.cancelIndex++;
            cancelStoredReminders(count, callback);
         }
      });
   }

   /**
    * Cancels by the given id with no callback and leaves the stored count flag as it is.
    */
   public void CancelReminder(int reminderId) {
      this.reminderHandler.CancelReminder(reminderId);
   }

   @Override
   public String GetClassName() {
      return TAG;
   }

   /**
    * Reacts only to event ids 32 and 88, the ids SubscribeEvents registers; the payload object is
    * not read. The whole cancel pass finishes before reloadReminders runs, because the reload
    * writes a new count and reuses ids from 0.
    */
   @Override
   public void OnNotificationEvent(int event,  IWDObject wdobject) {
      if(event != 32 && event != 88) {
         return;
      }
      this.cancelPreviousReminders(new ICallback() {
         @Override
         public void OnResult() {
            reloadReminders(null);
         }
      });
   }

   public void SubscribeEvents() {
      // The subscribed flag makes repeated calls register each id only once.
      if(!this.subscribed) {
         this.notificationCenter.RegisterNotificationListener(32, this);
         this.notificationCenter.RegisterNotificationListener(88, this);
         this.subscribed = true;
      }
   }

   public void UnSubscribeEvents() {
      // Only unregisters while registered, so calling this without a prior subscribe does nothing.
      if(this.subscribed) {
         this.notificationCenter.UnRegisterNotificationListener(32, this);
         this.notificationCenter.UnRegisterNotificationListener(88, this);
         this.subscribed = false;
      }
   }

   /**
    * Returns the reminder message for the given medication schedule slot.
    * @param slotId
    */
   private String getSlotDescription(int slotId) {
      IResourceProvider rp = this.platformFactory.GetResourceProvider();
      String slotReminderText = "";
      // The patient's view mode decides how the slot is named: after subtracting one, view mode 1
      // maps to SCHEDULE_BY_MEAL and 2 to SCHEDULE_BY_DAY, and any other mode passes an empty slot
      // name. The patient is looked up on every call, once per occurrence built.
      int medAdministrationViewMode = this.queryEnricherFactory.GetDiabetesQueryEnricher().GetPatient().MedicationAdministrationViewMode;
      switch(medAdministrationViewMode - 1) {
         case SCHEDULE_BY_MEAL : {
            String slotText = MedicationUtil.GetMedScheduleSlotBasedOnMeal(slotId);
            slotReminderText = getSlotReminderMessage(slotId, slotText, rp);
            break;
         }
         case SCHEDULE_BY_DAY: {
            String slotText = MedicationUtil.GetMedScheduleSlotBasedOnTimeOfDay(slotId);
            slotReminderText = getSlotReminderMessage(slotId, slotText, rp);
            break;
         }
         default: {
            slotReminderText = getSlotReminderMessage(slotId, "", rp);
            break;
         }
      }
      return slotReminderText;
   }

   private String getSlotReminderMessage(final int slotId,  String slotText, IResourceProvider rp) {
      IStringService stringUtil = this.platformFactory.CreateStringService();
      String slotReminderText = "";
      // For application type 7 the message is a fixed resource per slot id 1 to 4 and slotText is
      // not used; any other slot id leaves the empty string. For other application types the slot
      // name is lowercased and put in place of $scheduled in the generic message.
      if(this.platformFactory.GetApplicationType() == 7) {
         switch (slotId) {
            case 1 : {
               slotReminderText = rp.GetString("MedicationReminder_DIALOG_BREAKFAST_MSG");
            } break;
            case 2 : {
               slotReminderText = rp.GetString("MedicationReminder_DIALOG_LUNCH_MSG");
            } break;
            case 3 : {
               slotReminderText = rp.GetString("MedicationReminder_DIALOG_DINNER_MSG");
            } break;
            case 4 : {
               slotReminderText = rp.GetString("MedicationReminder_DIALOG_BEDTIME_MSG");
               break;
            }
         }

      } else {
         String rpMsg = rp.GetString("MedicationReminder_DIALOG_MSG");
         String lowerCaseSlot = stringUtil.GetLowerCaseOfString(slotText);
         slotReminderText = stringUtil.ReplaceAll(rpMsg, "$scheduled", lowerCaseSlot);
      }
      return slotReminderText;
   }

   /**
    * Prepares an appointment reminder. Returns null when its fire time has already passed.
    * 
    * @param reminder
    */
   private ReminderDTO prepareAppointmentReminder( ReminderDTO reminder) {
      // Only the first event is used; the fire time from StartDate and the event minute less the
      // lead is treated as a wall-clock value, since it is compared with now shifted by the user's
      // offset.
      ReminderEventDTO reminderEvent = (ReminderEventDTO)reminder.ReminderEventList.GetItem(0);
      reminder.ReminderFireTimeInMillis = reminder.StartDate + (reminderEvent.EventTimeInMinutes - reminder.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L);
      // Now plus the user zone offset, so both sides of the comparison are in the same shifted
      // frame. Example: an offset of +120 minutes adds 7,200,000 ms.
      long itemDateTimeEpoch = this.platformFactory.CreateDateTime().GetTimeInMilliseconds() +
            this.platformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(this.platformFactory.CreateDateTime()) * (1000 * 60L);

      if(reminder.ReminderFireTimeInMillis < itemDateTimeEpoch) {
         // The fire time is past so simply return null.
         return null;
      }
      // The offset is taken at the fire time rather than at now, so when the two differ the fire
      // day's offset turns the shifted value back into an instant.
      int tzOffset = this.platformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(this.platformFactory.CreateDateTime(reminder.ReminderFireTimeInMillis));
      reminder.ReminderFireTimeInMillis = reminder.ReminderFireTimeInMillis - tzOffset * (1000 * 60L);
      reminder.Title = this.platformFactory.GetResourceProvider().GetString("MhiLifeStyleView_APPOINTMENT_LABEL");

      // The text shows the appointment time itself, StartDate plus the event minute without the
      // lead, formatted in UTC. Example: event 600 and lead 60 ring at 9:00 while the text reads
      // 10:00 AM.
      long itemDateEpoch = reminder.StartDate + (reminderEvent.EventTimeInMinutes * (1000 * 60L));
      IDateTime itemDateTime = this.platformFactory.CreateDateTime(itemDateEpoch);
      String dateStr = this.platformFactory.CreateFormatDataType().FormatDateTime(itemDateTime, "MM/dd/yyyy", "UTC", 0);
      String timeStr = this.platformFactory.CreateFormatDataType().FormatDateTime(itemDateTime, "h:mm a", "UTC", 0);
      reminder.Description = this.platformFactory.GetResourceProvider().GetString("MhiLifeStyleView_APPOINTMENT_REMINDER_DESC");
      IStringService stringService = this.platformFactory.CreateStringService();
      reminder.Description = stringService.ReplaceAll(reminder.Description, "$appdate", dateStr);
      reminder.Description = stringService.ReplaceAll(reminder.Description, "$apptime", timeStr);
      
      return reminder;
   }
   
   /**
    * Used for types 7 and 8. The first fire time is StartDate plus the event minute less the lead,
    * shifted back by the user's current offset. If that has passed, the occurrence moves to the
    * next matching weekday counted from today, or for type 7 to today or tomorrow, at that day's
    * midnight plus the same lead-adjusted minute. The passed-in DTO is changed and returned, so
    * the result is never null.
    */
   private ReminderDTO prepareWeekdayReminder( ReminderDTO reminder)
   {
       ReminderEventDTO reminderEvent = (ReminderEventDTO)reminder.ReminderEventList.GetItem(0);
       long reminderFireTime = reminder.StartDate + (reminderEvent.EventTimeInMinutes - reminder.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L) -
             this.platformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(this.platformFactory.CreateDateTime()) * (1000 * 60L);

       // Reminder fire time will be in past. For recurring reminders, we need to check if we have already past the fire time for today. If we have then set it for next week
       long tmpCurrTime = this.platformFactory.CreateDateTime().GetTimeInMilliseconds();
       if(reminderFireTime < tmpCurrTime)
       {
           // Time had passed. Set this for next week
           // Get week day and current day week difference
           ICalendarAdapter objCalendar = this.platformFactory.CreateCalendarAdapter( this.platformFactory.CreateDateTime( reminderFireTime), null, 0);
           // Only the weekday of the original fire time is kept; its date is replaced by a day
           // counted from today.
           int fireWeekDay = objCalendar.GetDayOfWeek();

           // Get current day week
           objCalendar = this.platformFactory.CreateCalendarAdapter( this.platformFactory.CreateDateTime( tmpCurrTime), null, 0);
           int currWeekDay = objCalendar.GetDayOfWeek();
           // Today's occurrence decides whether today still counts. Example for a type other than
           // 7: fire weekday 2 and current weekday 5 give (7+2-5)%7 = 4 days ahead; equal weekdays
           // give 0, or 7 once today's time has passed. For type 7 the step is 1 when today's time
           // has passed, else 0.
           long todayFireTime = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds() + (reminderEvent.EventTimeInMinutes - reminder.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L);

           // Now calculate the next week day, a week on when it is today and today's time has passed; the daily reminder (type 7) rings today, or tomorrow once today's time has passed
           objCalendar.AddDaysOfMonth( reminder.Type != 7 ? (7 + fireWeekDay - currWeekDay) % 7 + (fireWeekDay == currWeekDay && todayFireTime < tmpCurrTime ? 7 : 0) : (todayFireTime < tmpCurrTime ? 1 : 0));

           // Now set a start time for this reminder so reminder will be scheduled
           reminderFireTime = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds() + (reminderEvent.EventTimeInMinutes - reminder.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L);
       }

       // Reset reminder fire time
       reminder.ReminderFireTimeInMillis = reminderFireTime;

       return reminder;
   }
   
   /**
    * Responsible for preparing Basal Titration reminders
    * @param reminder to be converted
    * @return basal titration reminder DTO
    */
   private ReminderDTO prepareBasalTitrationReminder( final ReminderDTO reminder)
   {
      // Used for types 5 and 6: one daily occurrence on the later of the start day and today,
      // moved to the next day once passed. Unlike the other preparers it writes the changed record
      // back through the reminder DAO, so each reload stores the new fire time, title and
      // description.
      IPlatformFactory aPlatformFactory = this.platformFactory;
      ICalendarAdapter objCalendar = aPlatformFactory.CreateCalendarAdapter(aPlatformFactory.CreateDateTime(), null, 0);
      long now = objCalendar.GetDateTime().GetTimeInMilliseconds();
      long today = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
      long endTime = reminder.EndDate;
      // Check to see end time is 12:00 am or less
      if((endTime > 0) && (endTime <= today))
      {
         // this reminder should be ignored as it is past end time
         return null;
      }
      // The same calendar is reused; SetDateTime points it at the start date before the day is cut
      // off, so the earlier today and now values stay as already read.
      objCalendar.SetDateTime(this.platformFactory.CreateDateTime(reminder.StartDate));
      long startTime = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
      long currentTime;
      if(startTime < today)
      {
         currentTime = today;
      }
      else
      {
         currentTime = startTime;
      }

      ReminderEventDTO reminderEvent = (ReminderEventDTO)reminder.ReminderEventList.GetItem(0);
      long eventOccurrenceTimeInMillis = currentTime + (reminderEvent.EventTimeInMinutes - reminder.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L);
      if(eventOccurrenceTimeInMillis < now)
      {
         objCalendar.SetDateTime(this.platformFactory.CreateDateTime(eventOccurrenceTimeInMillis));
         objCalendar.AddDaysOfMonth( 1);
         eventOccurrenceTimeInMillis = objCalendar.GetDateTime().GetTimeInMilliseconds();
      }
      reminder.ReminderFireTimeInMillis = eventOccurrenceTimeInMillis;
      reminder.Title = this.platformFactory.GetResourceProvider().GetString("BasalTitration_BG_Reminder_Title");
      reminder.Description = this.platformFactory.GetResourceProvider().GetString("BasalTitration_BG_Reminder_Message");
      DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getReminderDAO().UpdateRecord(reminder);
      return reminder;
   }

   /**
    * Used for types 21 to 23, which loadReminderList has already titled. It adds at most one copy:
    * the first occurrence at or after now, starting from the start date's UTC day at the event
    * minute with no lead applied, stepping 7 days for id 2, 14 days for id 10 and one month for id
    * 3 while before the end bound. Any other frequency id adds nothing, and so does a record whose
    * first upcoming occurrence would reach the bound.
    */
   private void scheduleRecurringReminder(ReminderDTO reminder) {
      if(reminder != null) {
         IWDObjectList reminderEventList = reminder.ReminderEventList;
         if(reminderEventList != null) {
            ReminderEventDTO reminderEvent = (ReminderEventDTO)reminderEventList.GetItem(0);
             IPlatformFactory aPlatformFactory = this.platformFactory;
             ICalendarAdapter objCalendar = aPlatformFactory.CreateCalendarAdapter(aPlatformFactory.CreateDateTime(), null, 0);
             long today = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds();
             long now = platformFactory.CreateDateTime().GetTimeInMilliseconds();
             long endTime = reminder.EndDate;
            if(endTime != 0) {
               if(today > endTime) {
                  return;
               }
            }
            IDateTime time = getDateTime12AmInUtcToUserTimezone(this.platformFactory.CreateDateTime(reminder.StartDate));
            ICalendarAdapter objCalendar2 = platformFactory.CreateCalendarAdapter(time, null, 0);
            // The event minute is set on the start day, and the resulting instant is the first
            // candidate occurrence.
            objCalendar2.SetMinutes(reminderEvent.EventTimeInMinutes);
            long itemDateTimeEpoch = objCalendar2.GetDateTime().GetTimeInMilliseconds();
            // One day is added to EndDate so that occurrences on the end date itself still fall
            // before the bound. An EndDate of 0 means no end date, so there is no bound.
            long endDateEpoch =  reminder.EndDate != 0 ? reminder.EndDate + 86400000L : Long.MAX_VALUE;
            switch(reminder.Frequency.FrequencyId) {
               // Weekly: passed candidates are skipped 7 days at a time; the first upcoming one is
               // copied and the loop ends. With no end date the loop stops as soon as a candidate
               // reaches now.
               case 2: {
                  while(itemDateTimeEpoch < endDateEpoch) {
                     if(itemDateTimeEpoch >= now) {
                        // A new DTO per occurrence leaves the stored record's own fields
                        // untouched.
                        ReminderDTO rememberAsTempReminder = this.createReminderCopy(reminder, itemDateTimeEpoch, reminderEvent);
                        this.scheduledReminders.AddItem(rememberAsTempReminder);
                        objCalendar2.AddDaysOfMonth(7);
                        itemDateTimeEpoch = objCalendar2.GetDateTime().GetTimeInMilliseconds();
                        break;
                     } else {
                        // ignore for today, keep for next week
                        objCalendar2.AddDaysOfMonth(7);
                        itemDateTimeEpoch = objCalendar2.GetDateTime().GetTimeInMilliseconds();
                     }
                  }
                  break;
               }
               case 10: {
                  // Passed occurrences are skipped in 14-day steps here, and only the first
                  // upcoming one is added.
                  while(itemDateTimeEpoch < endDateEpoch) {
                     if(itemDateTimeEpoch >= now)      {
                        ReminderDTO rememberAsTempReminder = this.createReminderCopy(reminder, itemDateTimeEpoch, reminderEvent);
                        this.scheduledReminders.AddItem(rememberAsTempReminder);
                        objCalendar2.AddDaysOfMonth(14);
                        itemDateTimeEpoch = objCalendar2.GetDateTime().GetTimeInMilliseconds();
                        break;
                     } else {
                        // ignore for today, keep for the next occurrence
                        objCalendar2.AddDaysOfMonth(14);
                        itemDateTimeEpoch = objCalendar2.GetDateTime().GetTimeInMilliseconds();
                     }
                  }
                  break;
               }
               case 3: {
                  // Passed occurrences are skipped one month at a time here, and only the first
                  // upcoming one is added.
                  while(itemDateTimeEpoch < endDateEpoch) {
                     if(itemDateTimeEpoch >= now)  {
                        ReminderDTO rememberAsTempReminder = this.createReminderCopy(reminder, itemDateTimeEpoch, reminderEvent);
                        this.scheduledReminders.AddItem(rememberAsTempReminder);
                        objCalendar2.AddDaysOfMonth(28);
                        itemDateTimeEpoch = objCalendar2.GetDateTime().GetTimeInMilliseconds();
                        break;
                     } else {
                        // ignore for today, keep for the next occurrence
                        objCalendar2.AddMonthsOfYear(1);
                        itemDateTimeEpoch = objCalendar2.GetDateTime().GetTimeInMilliseconds();
                     }
                  }
                  break;
               }
            }
         }
      }
   }

   /**
    * Sets the fire time of a goal reminder, moving it ahead by whole weeks when it has already passed.
    * @param pGoalReminderDTO
    */
   private ReminderDTO prepareGoalReminder(ReminderDTO pGoalReminderDTO){
       // A null record, or one without an event list, is passed back unchanged, so callers' null
       // checks catch only a null input.
       if(pGoalReminderDTO != null) {
           IWDObjectList reminderEventList = pGoalReminderDTO.ReminderEventList;
           if(reminderEventList != null) {
              ReminderEventDTO reminderEvent = (ReminderEventDTO)reminderEventList.GetItem(0);
               // Counts from the start date's UTC day with the event minute set on it; no lead
               // time is subtracted. Example: a start 10 days back moves 7 days to 3 days back,
               // still past, then 7 more to 4 days ahead.
               IDateTime time = getDateTime12AmInUtcToUserTimezone(this.platformFactory.CreateDateTime(pGoalReminderDTO.StartDate));
               ICalendarAdapter objCalendar2 = platformFactory.CreateCalendarAdapter(time, null, 0);
               objCalendar2.SetMinutes(reminderEvent.EventTimeInMinutes);
               long itemDateTimeEpoch = objCalendar2.GetDateTime().GetTimeInMilliseconds();
               // A first occurrence that has passed moves ahead one week at a time until it is upcoming.
               while(itemDateTimeEpoch < platformFactory.CreateDateTime().GetTimeInMilliseconds()) {
                   objCalendar2.AddDaysOfMonth(7);
                   itemDateTimeEpoch = objCalendar2.GetDateTime().GetTimeInMilliseconds();
               }
               pGoalReminderDTO.ReminderFireTimeInMillis = objCalendar2.GetDateTime().GetTimeInMilliseconds();
           }
       }
       return pGoalReminderDTO;
   }
   
   /**
    * Get Weight Goal Reminder with appropriate title and message
    * @param pReminderDTO
    */
   private ReminderDTO prepareWeightGoalReminder( ReminderDTO pReminderDTO)
   {
       // Type 4 follows the weekday rule of prepareWeekdayReminder for types other than 7:
       // StartDate plus the event minute less the lead, shifted by the current offset, and if
       // passed moved to the next matching weekday counted from today. Title and description are
       // set only when the event list is present.
       if(pReminderDTO != null) {
           IWDObjectList reminderEventList = pReminderDTO.ReminderEventList;
           if(reminderEventList != null) {
              ReminderEventDTO reminderEvent = (ReminderEventDTO)reminderEventList.GetItem(0);
               long reminderFireTime = pReminderDTO.StartDate + (reminderEvent.EventTimeInMinutes - pReminderDTO.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L) -
                     this.platformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(this.platformFactory.CreateDateTime()) * (1000 * 60L);

               // Reminder fire time will be in past. For recurring reminders, we need to check if we have already past the fire time for today. If we have then set it for next week
               long tmpCurrTime = this.platformFactory.CreateDateTime().GetTimeInMilliseconds();
               if(reminderFireTime < tmpCurrTime)
               {
                   // Time had passed. Set this for next week
                   // Get week day and current day week difference
                   ICalendarAdapter objCalendar = this.platformFactory.CreateCalendarAdapter( this.platformFactory.CreateDateTime( reminderFireTime), null, 0);
                   int fireWeekDay = objCalendar.GetDayOfWeek();

                   // Get current day week
                   objCalendar = this.platformFactory.CreateCalendarAdapter( this.platformFactory.CreateDateTime( tmpCurrTime), null, 0);
                   int currWeekDay = objCalendar.GetDayOfWeek();
                   // Example: fire weekday 6 and current weekday 1 give (7+6-1)%7 = 5 days ahead;
                   // with equal weekdays and today's time already passed the step is 0 + 7 = 7.
                   long todayFireTime = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds() + (reminderEvent.EventTimeInMinutes - pReminderDTO.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L);

                   // Now calculate the next week day, a week on when it is today and today's time has passed
                   objCalendar.AddDaysOfMonth( (7 + fireWeekDay - currWeekDay) % 7 + (fireWeekDay == currWeekDay && todayFireTime < tmpCurrTime ? 7 : 0));

                   // Now set a start time for this reminder so reminder will be scheduled
                   reminderFireTime = objCalendar.GetDateWithOutTime().GetTimeInMilliseconds() + (reminderEvent.EventTimeInMinutes - pReminderDTO.TimeDifferenceInMinutesToShowReminder) * (1000 * 60L);
               }

               // Reset reminder fire time
               pReminderDTO.ReminderFireTimeInMillis = reminderFireTime;
               pReminderDTO.Title = this.platformFactory.GetResourceProvider().GetString("WeightGoalReminderView_REMINDER_TITLE");
               pReminderDTO.Description = this.platformFactory.GetResourceProvider().GetString("WeightGoalReminderView_REMINDER_DESCRIPTION");
           }
       }
       return pReminderDTO;
   }

   /**
    * Keeps only one reminder per time. Removed the duplicates.
    */
   private IWDObjectList removeDuplicateReminders(IWDObjectList reminderItemDateTimeEpochList) {
       // Keeps the first reminder seen for each fire time in input order and drops later ones with
       // an equal ReminderFireTimeInMillis, whatever their type or title. Example: fire times A,
       // B, A, C give A, B, C. Each item is checked against every kept one, so the work grows with
       // the square of the count; a new list is returned and the input is only read.
       IWDObjectList duplicateReminderList = this.platformFactory.CreateWDObjectList();
       int countReminders = reminderItemDateTimeEpochList.Count();
       for(int i = 0; i < countReminders; i++) {
           int duplicateReminderCount = duplicateReminderList.Count();
           ReminderDTO reminderItemDateTimeEpoch = (ReminderDTO)reminderItemDateTimeEpochList.GetItem(i);
           if(duplicateReminderCount != 0) {
               boolean isDuplicate = false;
               for(int j = 0; j < duplicateReminderCount; j++) {
                  ReminderDTO tmpReminderItemDateTimeEpoch = (ReminderDTO)duplicateReminderList.GetItem(j);
                  if(reminderItemDateTimeEpoch.ReminderFireTimeInMillis == tmpReminderItemDateTimeEpoch.ReminderFireTimeInMillis) {
                     isDuplicate = true;
                     break;
                  }
               }
               if(!isDuplicate) {
                  duplicateReminderList.AddItem(reminderItemDateTimeEpoch);
               }
           } else {
               duplicateReminderList.AddItem(reminderItemDateTimeEpoch);
           }
       }
       return duplicateReminderList;
   }

   private void reloadReminders(final ICallback callback) {
      // When no records could be read the callback runs and nothing is set, and the count flag is
      // left as it is. Otherwise the count is written before any reminder is set, so a later
      // cancel pass covers ids 0 to count-1.
      this.storedReminders = loadReminderList();
      if(this.storedReminders == null) {
         if(callback != null) {
            callback.OnResult();
         }
         return;
      }
      int reminderCount = this.storedReminders.Count();
      this.flagManagerLookUpDAO.Read(null, false).PutInt("Flag_TOTAL_REMINDERS_SET", reminderCount);
      this.currentIndex = 0;
      this.setRemindersSequentially(callback);
   }
   
   /**
    * Like createScheduledReminder, but for types 21 to 23 it keeps the record's own description,
    * which loadReminderList has just set, instead of a medication slot message.
    */
   private ReminderDTO createReminderCopy( ReminderDTO srcDto, long itemDateTimeEpoch, ReminderEventDTO reminderEvent) {
      ReminderDTO tmpReminder = new ReminderDTO();
       ReminderEventDTO eventDTO = new ReminderEventDTO();
       IWDObjectList reminderEventList = this.platformFactory.CreateWDObjectList();
       eventDTO.EventSlotId = reminderEvent.EventSlotId;
       eventDTO.EventTimeInMinutes = reminderEvent.EventTimeInMinutes;
       reminderEventList.AddItem(eventDTO);
       tmpReminder.ReminderEventList = reminderEventList;
      if(srcDto.Title != null)
         tmpReminder.Title      = srcDto.Title;
      else
         tmpReminder.Title = this.platformFactory.GetResourceProvider().GetString("MedicationReminder_DIALOG_TITLE");
      tmpReminder.ReminderId = srcDto.ReminderId;
      int type = srcDto.Type;
      if(type == 21 || type == 22 || type == 23) {
         tmpReminder.Description = srcDto.Description;
      } else{
         tmpReminder.Description = getSlotDescription(reminderEvent.EventSlotId);
      }
      tmpReminder.Frequency = srcDto.Frequency;
       tmpReminder.ReminderFireTimeInMillis = itemDateTimeEpoch;
      tmpReminder.Type = srcDto.Type;
      tmpReminder.Status = srcDto.Status;
      return tmpReminder;
   }

   private int countLeapYears(int startYear, int currentYear) {
      int i = startYear;
//this Method determines total number of Leap Years between two given years
      int leapYearCount = 0;

      while(i < currentYear) {
         // Gregorian rule applied to years from startYear up to but not including currentYear.
         // Example: 96 to 105 counts 96 and 104 but not 100, giving 2; equal years give 0.
         if(((i % 4 ==  0) && ((i % 100) !=  0)) || ((i % 400) == 0) )  {
            leapYearCount++;
         }
         i++;
      }

      return leapYearCount;
   }

   /**
    * Clears the working list, reads every record and routes it by Type: 1 by frequency id to the
    * daily, weekly, monthly or two-week scheduler, 3 appointment, 4 weight goal, 5 and 6 basal
    * titration, 7 and 8 weekday, 9 to 19 the goal preparer with type-specific texts, 20 one-time
    * and 21 to 23 recurring. Records of any other type, and type 1 records without a positive
    * frequency id, are skipped.
    */
   private IWDObjectList loadReminderList() {
      // Cleared first because the list is reused across reloads; otherwise occurrences from the
      // previous load would be set again.
      scheduledReminders.RemoveAll();
      IWDObjectList reminderList = null;
      // A read failure counts as no data: the exception is dropped and null is returned below.
      try {
      reminderList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getReminderDAO().GetAllRecords();
      } catch(Exception e) {
         
      }
      if(reminderList == null) {
         return null;
      }
      int countReminders = reminderList.Count();
      for(int i = 0; i < countReminders; i++) {
         ReminderDTO reminder = (ReminderDTO)reminderList.GetItem(i);
         // Type 1 medication records expand into occurrences through the schedulers, which append
         // to scheduledReminders themselves; the other types add the prepared record here.
         if(reminder.Type == 1) {
            if((reminder.Frequency != null) && (reminder.Frequency.FrequencyId > 0)) {
               int frequencyId = reminder.Frequency.FrequencyId;
               switch (frequencyId) {
                  case 1: {
                     this.scheduleDailyReminders(reminder);
                     break;
                  }
                  case 2: {
                     this.scheduleWeeklyReminders(reminder);
                     break;
                  }
                  case 3: {
                     this.scheduleMonthlyReminders(reminder);
                     break;
                  }
                  case 10: {
                     this.scheduleBiweeklyReminders(reminder);
                     break;
                  }
               }
            }
         } else if(reminder.Type == 3) {
            // A null result means the appointment's fire time has already passed.
            reminder = this.prepareAppointmentReminder(reminder);
            if(reminder != null) {
               this.scheduledReminders.AddItem(reminder);
            }
         } else if(reminder.Type == 4) {
            reminder = this.prepareWeightGoalReminder(reminder);
            if(reminder != null) {
               this.scheduledReminders.AddItem(reminder);
            }
         } else if(reminder.Type == 5) {
            reminder = this.prepareBasalTitrationReminder(reminder);
            if(reminder != null) {
               this.scheduledReminders.AddItem(reminder);
            }
         } else if(reminder.Type == 6) {
            reminder = this.prepareBasalTitrationReminder(reminder);
            if(reminder != null) {
               this.scheduledReminders.AddItem(reminder);
            }
         }else if((reminder.Type == 7) || (reminder.Type == 8)){
            // Schedule the weekday reminder
            reminder = this.prepareWeekdayReminder( reminder);
            
            // Add this reminder to schedule reminders list
            if(reminder != null)
               this.scheduledReminders.AddItem(reminder);
         } else if((reminder.Type == 9) ||(reminder.Type == 13)) {
            // prepareGoalReminder returns its argument, so these null checks only catch a null
            // record.
            reminder = this.prepareGoalReminder(reminder);
            if(reminder != null) {
               if(reminder.Type == 9)
                  reminder.Title = this.resourceProvider.GetString("reminder_weight_goal_title");
               else
                  reminder.Title = this.resourceProvider.GetString("reminder_maintain_weight_goal_message");
               reminder.Description = this.resourceProvider.GetString("reminder_weight_goal_message");
               this.scheduledReminders.AddItem(reminder);
            }
         }
         else if(reminder.Type == 10){
            reminder = this.prepareGoalReminder(reminder);
            if(reminder != null) {
               reminder.Title = this.resourceProvider.GetString("reminder_calories_and_macros_goal_title");
               reminder.Description = this.resourceProvider.GetString("reminder_calories_and_macros_goal_message");
               this.scheduledReminders.AddItem(reminder);
            }
           }
         else if(reminder.Type == 11){
            reminder =this.prepareGoalReminder(reminder);
            if(reminder != null) {
               reminder.Title = this.resourceProvider.GetString("reminder_bg_goal_title");
               reminder.Description = this.resourceProvider.GetString("reminder_bg_goal_message");
               this.scheduledReminders.AddItem(reminder);
            }
         }
         else if(reminder.Type == 12){
            reminder = this.prepareGoalReminder(reminder);
            if(reminder != null) {
               reminder.Title = this.resourceProvider.GetString("reminder_bp_goal_title");
               reminder.Description = this.resourceProvider.GetString("reminder_bp_goal_message");
               this.scheduledReminders.AddItem(reminder);
            }
         }
         else if(reminder.Type == 17){
            reminder = this.prepareGoalReminder(reminder);
            if(reminder != null) {
               reminder.Title = this.resourceProvider.GetString("reminder_food_and_drinks_goal_title");
               reminder.Description = this.resourceProvider.GetString("reminder_food_and_drinks_goal_message");
               this.scheduledReminders.AddItem(reminder);
            }
         }
         else if(reminder.Type == 16){
            reminder = this.prepareGoalReminder(reminder);
            if(reminder != null) {
               reminder.Title = this.resourceProvider.GetString("reminder_activity_goal_title");
               reminder.Description = this.resourceProvider.GetString("reminder_activity_goal_message");
               this.scheduledReminders.AddItem(reminder);
            }
         }
         else if(reminder.Type == 19){
            reminder = this.prepareGoalReminder(reminder);
            if(reminder != null) {
               reminder.Title = this.resourceProvider.GetString("reminder_wear_a_pap_device_goal_title");
               reminder.Description = this.resourceProvider.GetString("reminder_wear_a_pap_device_goal_message");
               this.scheduledReminders.AddItem(reminder);
            }
         }
         else if(reminder.Type == 18){
            reminder = this.prepareGoalReminder(reminder);
            if(reminder != null) {
               reminder.Title = this.resourceProvider.GetString("reminder_sleep_goal_title");
               reminder.Description = this.resourceProvider.GetString("reminder_sleep_goal_goal_message");
               this.scheduledReminders.AddItem(reminder);
            }
         }
         else if(reminder.Type == 21 || reminder.Type == 22 || reminder.Type == 23){
             if(reminder.Type == 21){
            	 reminder.Title = this.resourceProvider.GetString("reminder_goal_body_fat_title");
            	 reminder.Description = this.resourceProvider.GetString("reminder_goal_body_fat_message");
              }
              else if(reminder.Type == 22){
            	  reminder.Title = this.resourceProvider.GetString("reminder_goal_waist_circumference_title");
            	  reminder.Description = this.resourceProvider.GetString("reminder_goal_waist_circumference_message");
              }
              else if(reminder.Type == 23){
            	  reminder.Title = this.resourceProvider.GetString("reminder_goal_my_pants_fit_title");
            	  reminder.Description = this.resourceProvider.GetString("reminder_goal_my_pants_fit_message");
              }

            // The titles above are set on the stored record and copied by createReminderCopy; a
            // record without a positive frequency id adds nothing.
            if((reminder.Frequency != null) && (reminder.Frequency.FrequencyId > 0))
               this.scheduleRecurringReminder(reminder);
          }
         else if(reminder.Type == 14){
            reminder = this.prepareGoalReminder(reminder);
            if(reminder != null) {
               reminder.Title = this.resourceProvider.GetString("reminder_anxiety_goal_title");
               reminder.Description = this.resourceProvider.GetString("reminder_anxiety_goal_goal_message");
               this.scheduledReminders.AddItem(reminder);
            }
         }
         else if(reminder.Type == 15){
            reminder = this.prepareGoalReminder(reminder);
            if(reminder != null) {
               reminder.Title = this.resourceProvider.GetString("reminder_mood_goal_title");
               reminder.Description = this.resourceProvider.GetString("reminder_mood_goal_goal_message");
               this.scheduledReminders.AddItem(reminder);
            }
         }
         else if(reminder.Type == 20){
        	// A null result means the one-time moment has passed; unlike the goal types it is not
        	// moved forward.
        	reminder = this.prepareOneTimeReminder(reminder);
        	if(reminder != null) {
        	 reminder.Title = this.resourceProvider.GetString("try_a_meal_plan");
             reminder.Description = this.resourceProvider.GetString("reminder_mealplan_goal_message");
             this.scheduledReminders.AddItem(reminder);
        	}
        }
      }
      // Duplicates by fire time are dropped across all types, so the first record routed to a
      // given instant is the one kept.
      reminderList = this.removeDuplicateReminders(this.scheduledReminders);
      return reminderList;
   }

   private ReminderDTO prepareOneTimeReminder(ReminderDTO reminder) {
		// Uses StartDate as given, not cut to its UTC day as the goal preparers do, then sets the
		// event minute; no lead is subtracted.
		ReminderEventDTO reminderEvent = (ReminderEventDTO)reminder.ReminderEventList.GetItem(0);
		IDateTime time = platformFactory.CreateDateTime(reminder.StartDate);
		ICalendarAdapter objCalendar = platformFactory.CreateCalendarAdapter(time, null, 0);
		objCalendar.SetMinutes(reminderEvent.EventTimeInMinutes);
		long itemDateTimeEpoch = objCalendar.GetDateTime().GetTimeInMilliseconds();
		if(itemDateTimeEpoch < platformFactory.CreateDateTime().GetTimeInMilliseconds()) {
			return null;
		}
		else{
			reminder.ReminderFireTimeInMillis = objCalendar.GetDateTime().GetTimeInMilliseconds();
			return reminder;
		}
}
	/**
	 * Formats the date as a day-only string with no zone name and offset 0, then parses that
	 * string as UTC, giving midnight UTC of the formatted day.
	 */
	private IDateTime getDateOnly(IDateTime date) {
   	 IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
   	 String dateFormat = "dd MMM yyyy";
   	 String dateString = formatDataType.FormatDateTime(date, dateFormat, null, 0);
   	 IDateTime dateTimeToReturn = formatDataType.FormatStringToDateTime(dateString, dateFormat, "UTC", 0);
   	 return dateTimeToReturn;

    }

	/**
	 * Called by the weekly scheduler: only type 1 medication reminders can be pushed back for a
	 * recent dose, and every other type gets false without a query.
	 */
	public boolean shouldMedReminderBeCancelledForToday( int reminderType, long miliSeconds, int slotId){
		
		if(reminderType == 1){
			return hasMedAdministrationForPreviousDays(miliSeconds, slotId);
		}
		return false;
	}
   
  
}
