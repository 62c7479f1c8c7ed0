/*
 * Turns a week of per-day reminder settings into GoalReminderDTOs, wraps them in a request keyed
 * by goal type, and saves goal detail records. GetGoalReminderDTOList walks a calendar from the
 * start of the current week across seven days, adding one DTO for each day whose reminder is on.
 * The first CreateGoalReminderRequestDTO overload feeds that list into the second.
 * createGoalReminderDTO stamps each DTO with the goal's GUID and the day's date, passed through
 * PatientGoalDetailsModel.getDateTime12AmInUtc.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.PatientGoalDetailDAO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalRemindersModel;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;

public abstract class GoalReminderUtil
{
    public static GoalReminderRequestDTO CreateGoalReminderRequestDTO(GoalRemindersModel goalReminderModel, PatientGoalDetailDTO patientGoalDetailDTO)
    {
        IWDObjectList goalReminderList = GetGoalReminderDTOList(goalReminderModel, patientGoalDetailDTO);
        return CreateGoalReminderRequestDTO(goalReminderList, patientGoalDetailDTO);
    }
    
    /**
     * goalDetail must be non-null, since its GoalType is read both for the request id (as a
     * string) and for the type. Example: GoalType 3 gives RequestId "3". The list reference is
     * stored as given.
     */
    public static GoalReminderRequestDTO CreateGoalReminderRequestDTO(IWDObjectList goalReminderList, PatientGoalDetailDTO goalDetail)
    {
        GoalReminderRequestDTO goalReminderRequestDTO = new GoalReminderRequestDTO();
        goalReminderRequestDTO.RequestId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().GetStringValueOfInt(goalDetail.GoalType);
        goalReminderRequestDTO.GoalType = goalDetail.GoalType;
        goalReminderRequestDTO.GoalReminderList = goalReminderList;
        
        return goalReminderRequestDTO;
    }
    
    public static IWDObjectList GetGoalReminderDTOList(GoalRemindersModel goalReminderModel, PatientGoalDetailDTO patientGoalDetailDTO)
    {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IDateTime date = platformFactory.CreateDateTime();
        // The calendar starts from now with no zone id and zero offset, then moves to the week's
        // start. The first DTO gets that date, and each later day is one step further.
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(date,null,0);
        
        calendarAdapter.SetDateTime(calendarAdapter.GetStartDateTimeOfWeek());
        
        IWDObjectList goalReminderList = platformFactory.CreateWDObjectList();
        
        if(goalReminderModel.sundayModel.isReminderOn())
        {
            goalReminderList.AddItem(createGoalReminderDTO(patientGoalDetailDTO, calendarAdapter.GetDateTime(), 1 , goalReminderModel.sundayModel.reminderTimeInMinutes()));
        }
        
        // The calendar advances one day before each later weekday's test, whether or not the
        // previous reminder was on, so every day keeps its own date; dropping an advance would
        // shift all later days. Day numbers run from 1 for Sunday to 7 for Saturday. Example: if
        // only Monday and Thursday are on, the list holds two DTOs, dated start+1 and start+4
        // days, with dayOfWeek 2 and 5.
        calendarAdapter.AddDaysOfMonth(1);
        if(goalReminderModel.mondayModel.isReminderOn())
        {
            goalReminderList.AddItem(createGoalReminderDTO(patientGoalDetailDTO, calendarAdapter.GetDateTime(), 2 , goalReminderModel.mondayModel.reminderTimeInMinutes()));
        }
        
        calendarAdapter.AddDaysOfMonth(1);
        if(goalReminderModel.tuesdayModel.isReminderOn())
        {
            goalReminderList.AddItem(createGoalReminderDTO(patientGoalDetailDTO, calendarAdapter.GetDateTime(), 3 , goalReminderModel.tuesdayModel.reminderTimeInMinutes()));
        }
        
        calendarAdapter.AddDaysOfMonth(1);
        if(goalReminderModel.wednesdayModel.isReminderOn())
        {
            goalReminderList.AddItem(createGoalReminderDTO(patientGoalDetailDTO, calendarAdapter.GetDateTime(), 4 , goalReminderModel.wednesdayModel.reminderTimeInMinutes()));
        }
        
        calendarAdapter.AddDaysOfMonth(1);
        if(goalReminderModel.thursdayModel.isReminderOn())
        {
            goalReminderList.AddItem(createGoalReminderDTO(patientGoalDetailDTO, calendarAdapter.GetDateTime(), 5 , goalReminderModel.thursdayModel.reminderTimeInMinutes()));
        }
        
        calendarAdapter.AddDaysOfMonth(1);
        if(goalReminderModel.fridayModel.isReminderOn())
        {
            goalReminderList.AddItem(createGoalReminderDTO(patientGoalDetailDTO, calendarAdapter.GetDateTime(), 6 , goalReminderModel.fridayModel.reminderTimeInMinutes()));
        }
        
        calendarAdapter.AddDaysOfMonth(1);
        if(goalReminderModel.saturdayModel.isReminderOn())
        {
            goalReminderList.AddItem(createGoalReminderDTO(patientGoalDetailDTO, calendarAdapter.GetDateTime(), 7 , goalReminderModel.saturdayModel.reminderTimeInMinutes()));
        }
        
        return goalReminderList;
    }
    
    public static void SaveReminderInDatabase(PatientGoalDetailDTO patientGoalDetailDTO)
    {
        PatientGoalDetailDAO patientGoalDetailDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO();
        // The single update runs inside a transaction opened here and committed right after it.
        patientGoalDetailDAO.StartTransaction();
        patientGoalDetailDAO.UpdateRecord(patientGoalDetailDTO);
        patientGoalDetailDAO.CommitTransaction();
    }
    
    /**
     * A null goal detail leaves GoalGuid at its default but still builds the DTO. The date goes
     * through getDateTime12AmInUtc with no zone id and zero offset, and its milliseconds are
     * stored. Each DTO built here uses reminder slot 0.
     */
    private static GoalReminderDTO createGoalReminderDTO(PatientGoalDetailDTO patientGoalDetailDTO, IDateTime startDate, int dayOfWeek, int timeInMinutes)
    {
        GoalReminderDTO dTO = new GoalReminderDTO();
        
        if(patientGoalDetailDTO != null)
        {
            dTO.GoalGuid=patientGoalDetailDTO.GoalGuid;
        }
        
        dTO.StartDateInMilliSeconds= PatientGoalDetailsModel.getDateTime12AmInUtc(startDate,null,0).GetTimeInMilliseconds();
        dTO.dayOfWeek = dayOfWeek;
        dTO.reminderSlotId = 0;
        dTO.reminderTimeInMinutes = timeInMinutes;
        
        return dTO;
    }
}
