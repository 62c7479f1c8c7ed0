/*
 * Builds and labels daily action-plan reminders. createDailyReminder looks up a stored reminder
 * with the query value 7 and passes it, or null, to createActionPlanDailyReminderDTO. That method
 * fills in or creates a ReminderDTO with a daily frequency, a start date taken from today's date,
 * one event at the given minute of the day and no lead time. It then calls fillTitleAndDescription
 * with a day count of 1. fillTitleAndDescription picks resource keys by event slot type and day
 * count, resolves them through the resource provider and puts the patient's first name in place of
 * "$FN". All methods are static and the class keeps no state.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.domain.core.recurrence.Daily;
import com.selritra.domain.core.recurrence.Frequency;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderFrequencyDTO;

public abstract class ActionPlanReminderUtil {
	
	/**
	 * Day counts compared with the numOfDays argument of fillTitleAndDescription to choose between
	 * the one-week and one-month message keys.
	 */
	public static final int NO_OF_DAYS_IN_WEEK = 7;
	public static final int NO_OF_DAYS_IN_MONTH = 30;
	
	/**
	 * Reuses the first reminder returned for the query value 7, so the result keeps that
	 * reminder's ReminderId instead of getting a new UUID. A null or empty result makes the next
	 * method build a new reminder. timeDifferenceInMinutes is passed on as the event's minute of
	 * the day, not as a lead time.
	 */
	public static ReminderDTO createDailyReminder(int timeDifferenceInMinutes, String eventSlotTypeId) {
		ReminderDTO reminderDTO = null;
		
		IWDObjectList reminderDTOList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getReminderDAO().GetReminderListForReminderIdQueryDTO(7);
		if(reminderDTOList != null && reminderDTOList.Count() > 0) {
			reminderDTO = (ReminderDTO) reminderDTOList.GetItem(0);
		}
		return createActionPlanDailyReminderDTO(reminderDTO, timeDifferenceInMinutes, eventSlotTypeId);
	}

	/**
	 * Fills the given reminder in place, or a new one when it is null, and returns that same
	 * object. Only a new reminder gets a random UUID as ReminderId. Every other field set below
	 * overwrites what a reused reminder held, including its event list, which is replaced by a
	 * list holding one event.
	 */
	public static ReminderDTO createActionPlanDailyReminderDTO(ReminderDTO reminderDTO, int minutesAfterMidnight, String eventSlotTypeId) {
		
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IStringService stringService = platformFactory.CreateStringService();
		if(reminderDTO == null) {
			reminderDTO = new ReminderDTO();
			reminderDTO.ReminderId =  platformFactory.GetUUIDGenerator().GetRandomUUID();
		}
		
		//Set ReminderFrequencyDTO
		reminderDTO.Type = 7;
		reminderDTO.EndDate = 0L;
		final ReminderFrequencyDTO reminderFrequencyDTO = new ReminderFrequencyDTO();
		// Frequency id, expression and RRule all come from the same fresh Daily instance, so the
		// stored frequency and the repeat rule always agree.
		final Frequency frequency = new Daily();
		reminderFrequencyDTO.FrequencyId= frequency.GetType();
		reminderFrequencyDTO.Expression = frequency.GetExpression();
		reminderDTO.Frequency = reminderFrequencyDTO;

		// set rrule for daily
		reminderDTO.RRule = frequency.GetRRule();
		
		// The adapter wraps the current date-time, and the start date is built from the date
		// returned by GetDateWithOutTime.
		final ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(), null, 0);
		IDateTime dateTime = calendarAdapter.GetDateWithOutTime();
		// The time zone offset is converted from minutes to milliseconds before it is added. An
		// offset of 330 minutes adds 330 * 60000 = 19,800,000 ms. The 60000L literal keeps the
		// product in long arithmetic.
		long startTime = (dateTime.GetTimeInMilliseconds() + (calendarAdapter.GetTimeZoneOffsetInMins()*60000L));
		reminderDTO.StartDate = startTime;
		
		// It rings at its event's time, with no lead time.
		reminderDTO.TimeDifferenceInMinutesToShowReminder = 0;
		
		// add the event data to the reminderDTO.
		final IWDObjectList eventList = platformFactory.CreateWDObjectList();
		// Each reminder gets exactly one event. Its slot is the parsed eventSlotTypeId and its
		// time is minutesAfterMidnight; for example, 510 counted from midnight is 08:30.
		final ReminderEventDTO reminderEventDTO = new ReminderEventDTO();
		reminderEventDTO.EventSlotId = stringService.ParseInt(eventSlotTypeId);
		reminderEventDTO.EventTimeInMinutes = minutesAfterMidnight;
		eventList.AddItem( reminderEventDTO );
		reminderDTO.ReminderEventList = eventList;
		
		// fill title and description for the action plan reminders.
		fillTitleAndDescription(reminderDTO, 1, eventSlotTypeId);
		
		// By now fillTitleAndDescription has run with a day count of 1, so the reminder carries
		// the daily message texts for its slot type.
		return reminderDTO;
	}
	
	/**
	 * Populates title, description, inside application title and inside application message for the given reminder.  
	 * @param reminderDTO
	 * @param numOfDays
	 * @param eventSlotTypeId
	 */
	public static void fillTitleAndDescription(ReminderDTO reminderDTO, int numOfDays, String eventSlotTypeId) {
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IStringService stringService = platformFactory.CreateStringService();
		final IResourceProvider resourceProvider = platformFactory.GetResourceProvider();
		// Both keys start as "Description". That key is what gets resolved when the slot type is
		// not 1 to 6, or when the day count is not 1, 7 or 30.
		String description = "Description";
		String inSideDescription = "Description";
		// The parsed slot id picks the branch. The six branches differ only in the key infix used
		// for their slot type: ss, si, ca, ar, gbitg or ps.
		int slotType = stringService.ParseInt(eventSlotTypeId);
		
		// Example: slot type 3 with numOfDays 7 selects bh_ap_ss_outside_app_msg_1wk for the
		// notification text and bh_ap_ss_inside_app_msg_1wk for the in-app text. With numOfDays 1,
		// the _daily pair is chosen instead.
		if(slotType == 3) {
			if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK) {
				//	Outside application
				description = "bh_ap_ss_outside_app_msg_1wk";
				//	Inside application
				inSideDescription = "bh_ap_ss_inside_app_msg_1wk";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_MONTH) {
				//	Outside application
				description = "bh_ap_ss_outisde_app_msg_1m";
				//	Inside application
				inSideDescription = "bh_ap_ss_inside_app_msg_1m";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK || numOfDays == 1) {
				//	Outside application
				description = "bh_ap_ss_outside_app_msg_daily";
				//	Inside application
				inSideDescription = "bh_ap_ss_inside_app_msg_daily";
			}
		}else if(slotType == 6) {
			if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK) {
				//	Outside application
				description = "bh_ap_si_outside_app_msg_1wk";
				//	Inside application
				inSideDescription = "bh_ap_si_inside_app_msg_1wk";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_MONTH) {
				//	Outside application
				description = "bh_ap_si_outisde_app_msg_1m";
				//	Inside application
				inSideDescription = "bh_ap_si_inside_app_msg_1m";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK || numOfDays == 1) {
				//	Outside application
				description = "bh_ap_si_outside_app_msg_daily";
				//	Inside application
				inSideDescription = "bh_ap_si_inside_app_msg_daily";
			}
		}else if(slotType == 4) {
			if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK) {
				//	Outside application
				description = "bh_ap_ca_outside_app_msg_1wk";
				//	Inside application
				inSideDescription = "bh_ap_ca_inside_app_msg_1wk";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_MONTH) {
				//	Outside application
				description = "bh_ap_ca_outisde_app_msg_1m";
				//	Inside application
				inSideDescription = "bh_ap_ca_inside_app_msg_1m";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK || numOfDays == 1) {
				//	Outside application
				description = "bh_ap_ca_outside_app_msg_daily";
				//	Inside application
				inSideDescription = "bh_ap_ca_inside_app_msg_daily";
			}
		}else if(slotType == 5) {
			if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK) {
				//	Outside application
				description = "bh_ap_ar_outside_app_msg_1wk";
				//	Inside application
				inSideDescription = "bh_ap_ar_inside_app_msg_1wk";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_MONTH) {
				//	Outside application
				description = "bh_ap_ar_outisde_app_msg_1m";
				//	Inside application
				inSideDescription = "bh_ap_ar_inside_app_msg_1m";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK || numOfDays == 1) {
				//	Outside application
				description = "bh_ap_ar_outside_app_msg_daily";
				//	Inside application
				inSideDescription = "bh_ap_ar_inside_app_msg_daily";
			}
		}else if(slotType == 2) {
			if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK) {
				//	Outside application
				description = "bh_ap_gbitg_outside_app_msg_1wk";
				//	Inside application
				inSideDescription = "bh_ap_gbitg_inside_app_msg_1wk";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_MONTH) {
				//	Outside application
				description = "bh_ap_gbitg_outisde_app_msg_1m";
				//	Inside application
				inSideDescription = "bh_ap_gbitg_inside_app_msg_1m";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK || numOfDays == 1) {
				//	Outside application
				description = "bh_ap_gbitg_outside_app_msg_daily";
				//	Inside application
				inSideDescription = "bh_ap_gbitg_inside_app_msg_daily";
			}
		}else if(slotType == 1) {
			if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK) {
				//	Outside application
				description = "bh_ap_ps_outside_app_msg_1wk";
				//	Inside application
				inSideDescription = "bh_ap_ps_inside_app_msg_1wk";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_MONTH) {
				//	Outside application
				description = "bh_ap_ps_outisde_app_msg_1m";
				//	Inside application
				inSideDescription = "bh_ap_ps_inside_app_msg_1m";
			}else if(numOfDays == ActionPlanReminderUtil.NO_OF_DAYS_IN_WEEK || numOfDays == 1) {
				//	Outside application
				description = "bh_ap_ps_outside_app_msg_daily";
				//	Inside application
				inSideDescription = "bh_ap_ps_inside_app_msg_daily";
			}
		}
		
		// The current patient is read on every call. The code expects GetPatient to return a
		// patient, because FirstName is read from it directly.
		final PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		// Keys are resolved to text first, and only then is every "$FN" replaced. The placeholder
		// therefore lives in the resource strings, not in the keys.
		inSideDescription = stringService.ReplaceAll(resourceProvider.GetString(inSideDescription), "$FN", patientLookUpDTO.FirstName);
		description = stringService.ReplaceAll(resourceProvider.GetString(description), "$FN", patientLookUpDTO.FirstName);
		
		// Outside the application
		reminderDTO.Title = resourceProvider.GetString("bh_notification_title_outside_app");
		// Description and InsideAppDescription take the message texts from the placeholder step
		// above. Titles are fixed keys and do not depend on slot type or day
		// count.
		reminderDTO.Description = description;
		// Inside the application
		reminderDTO.InsideAppTitle = resourceProvider.GetString("bh_notification_dialog_title_inside_app");
		reminderDTO.InsideAppDescription = inSideDescription;
	}

}
