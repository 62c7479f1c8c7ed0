/*
 * Converts meal-plan reminder view models into GoalReminderDTO objects, wraps a reminder list into
 * a GoalReminderRequestDTO, and saves a goal detail record. GetGoalReminderDTOList and
 * GetGoalReminderDtoList each flatten their input into a new list through buildGoalReminder. That
 * builder copies the goal's GoalGuid, the start date in milliseconds, a slot id and a time in
 * minutes. CreateGoalReminderRequestDTO pairs a given list with the goal type.
 * SaveReminderInDatabase writes the goal detail through its DAO inside a transaction, and all
 * methods are static with no state kept between calls.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.PatientGoalDetailDAO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanGoalReminderDayModel;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.MealPlanGoalReminderActivityModel;

public class MealPlanGoalReminderUtil
{
    /**
     * Create and Fill GoalReminderRequestDTO fields from MealPlanGoalReminderView Data
     * 
     * @param mealPlanGoalReminderViewDTOList
     * @param patientGoalDetailDTO
     * @return GoalReminderRequestDTO
     */
    public static GoalReminderRequestDTO CreateGoalReminderRequestDTO(IWDObjectList mealPlanGoalReminderViewDTOList, PatientGoalDetailDTO patientGoalDetailDTO)
    {
        GoalReminderRequestDTO goalReminderRequestDTO = new GoalReminderRequestDTO();
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        // RequestId is the goal type rendered as text, so two requests for the same goal type
        // carry the same id.
        goalReminderRequestDTO.RequestId = stringService.GetStringValueOfInt(patientGoalDetailDTO.GoalType);
        goalReminderRequestDTO.GoalType = patientGoalDetailDTO.GoalType;
        // Only the reference is stored, so later changes to the caller's list show up in the
        // request.
        goalReminderRequestDTO.GoalReminderList = mealPlanGoalReminderViewDTOList;

        return goalReminderRequestDTO;
    }

    /**
     * Build GoalReminderDTO List from given Parameters
     * 
     * @param mealPlanGoalReminderDayModelList
     * @param patientGoalDetailDTO
     * @return IWDObjectList
     */
    public static IWDObjectList GetGoalReminderDTOList(IWDObjectList mealPlanGoalReminderDayModelList, PatientGoalDetailDTO patientGoalDetailDTO)
    {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IWDObjectList goalReminderDTOList = platformFactory.CreateWDObjectList();

        MealPlanGoalReminderDayModel mealPlanGoalReminderDayModelItem = null;
        MealPlanGoalReminderActivityModel mealPlanGoalReminderActivityType = null;

        // Days are visited in list order, and each day's mealPlanActivityTypeReminderList in its
        // own order, giving one reminder per non-null activity; two days with three and two
        // activities yield five DTOs.
        for (int i = 0; i < mealPlanGoalReminderDayModelList.Count(); i++)
        {
            // Getting the mealPlanGoalReminderDayModelItem.
            mealPlanGoalReminderDayModelItem = (MealPlanGoalReminderDayModel) mealPlanGoalReminderDayModelList.GetItem(i);
            // Null day entries are skipped instead of failing, and a day with an empty activity
            // list adds nothing.
            if (mealPlanGoalReminderDayModelItem != null)
            {

                for (int j = 0; j < mealPlanGoalReminderDayModelItem.mealPlanActivityTypeReminderList.Count(); j++)
                {
                    // Getting the mealPlanGoalReminderActivityType.
                    mealPlanGoalReminderActivityType = (MealPlanGoalReminderActivityModel) mealPlanGoalReminderDayModelItem.mealPlanActivityTypeReminderList
                            .GetItem(j);
                    if (mealPlanGoalReminderActivityType != null)
                    {
                        // The activity's ActivityTypeId becomes the reminder slot id,
                        // mealPlanTimeInMins the reminder time and mealPlanDateTime the start
                        // date.
                        GoalReminderDTO goalReminderDTO = buildGoalReminder(patientGoalDetailDTO, mealPlanGoalReminderActivityType.ActivityTypeId,
                                mealPlanGoalReminderActivityType.mealPlanTimeInMins, mealPlanGoalReminderActivityType.mealPlanDateTime);
                        goalReminderDTOList.AddItem(goalReminderDTO);
                    }
                }
            }
        }

        return goalReminderDTOList;
    }

    /**
     * Build GoalReminderDTO List from given Parameters
     * 
     * @param mealPlanGoalReminderActivityModelList
     * @param patientGoalDetailDTO
     * @return IWDObjectList
     */
    public static IWDObjectList GetGoalReminderDtoList(IWDObjectList mealPlanGoalReminderActivityModelList, PatientGoalDetailDTO patientGoalDetailDTO)
    {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IWDObjectList goalReminderDTOList = platformFactory.CreateWDObjectList();

        MealPlanGoalReminderActivityModel mealPlanGoalReminderActivityModelItem;
        // Unlike GetGoalReminderDTOList, this takes an already flat list and has no null check, so
        // every entry must be a non-null MealPlanGoalReminderActivityModel.
        for (int i = 0; i < mealPlanGoalReminderActivityModelList.Count(); i++)
        {
            mealPlanGoalReminderActivityModelItem = (MealPlanGoalReminderActivityModel) mealPlanGoalReminderActivityModelList.GetItem(i);

            GoalReminderDTO goalReminderDTO = buildGoalReminder(patientGoalDetailDTO, mealPlanGoalReminderActivityModelItem.ActivityTypeId, mealPlanGoalReminderActivityModelItem.mealPlanTimeInMins
                    , mealPlanGoalReminderActivityModelItem.mealPlanDateTime);
            goalReminderDTOList.AddItem(goalReminderDTO);
        }

        return goalReminderDTOList;
    }

    /**
     * Save Goal Reminder into Db
     * 
     * @param patientGoalDetailDTO
     */
    public static void SaveReminderInDatabase(PatientGoalDetailDTO patientGoalDetailDTO)
    {
        PatientGoalDetailDAO patientGoalDetailDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO();

        // UpdateRecord runs between StartTransaction and CommitTransaction, so the update is
        // committed as one unit.
        patientGoalDetailDAO.StartTransaction();
        patientGoalDetailDAO.UpdateRecord(patientGoalDetailDTO);
        patientGoalDetailDAO.CommitTransaction();
    }

    /**
     * Creating GoalReminder DTO with given Parameters
     * 
     * @param patientGoalDetailDTO
     * @param reminderSlotId__Day
     * @param reminderTimeInMinutes
     * @param startTime
     * @return GoalReminderDTO
     */
    private static GoalReminderDTO buildGoalReminder(PatientGoalDetailDTO patientGoalDetailDTO, int reminderSlotId__Day, int reminderTimeInMinutes, IDateTime startTime)
    {   
        GoalReminderDTO goalReminderDTO = new GoalReminderDTO();
        // A null goal detail is allowed and only leaves GoalGuid unset; startTime, by contrast, is
        // dereferenced on the next step and must not be null.
        if (patientGoalDetailDTO != null)
        {
            goalReminderDTO.GoalGuid = patientGoalDetailDTO.GoalGuid;
        }

        goalReminderDTO.StartDateInMilliSeconds = startTime.GetTimeInMilliseconds();
        goalReminderDTO.reminderSlotId = reminderSlotId__Day;
        goalReminderDTO.reminderTimeInMinutes = reminderTimeInMinutes;

        return goalReminderDTO;
    }

    /**
     * Variant that stores the passed slot value in dayOfWeek, forces reminderSlotId to 0, and runs
     * the start date through PatientGoalDetailsModel.getDateTime12AmInUtc(startTime, null, 0)
     * instead of taking it as given.
     */
    private static GoalReminderDTO buildGoalReminderForDayOfWeek(PatientGoalDetailDTO patientGoalDetailDTO, IDateTime startTime, int reminderSlotId, int reminderTimeInMinutes)
    {
        GoalReminderDTO goalReminderDTO = new GoalReminderDTO();
        if (patientGoalDetailDTO != null)
        {
            goalReminderDTO.GoalGuid = patientGoalDetailDTO.GoalGuid;
        }

        goalReminderDTO.StartDateInMilliSeconds = PatientGoalDetailsModel.getDateTime12AmInUtc(startTime, null, 0).GetTimeInMilliseconds();

        // Setting field dayOfWeek
        goalReminderDTO.dayOfWeek = reminderSlotId;
        // reminderSlotId is zeroed because the slot value travels in dayOfWeek here.
        goalReminderDTO.reminderSlotId = 0;
        goalReminderDTO.reminderTimeInMinutes = reminderTimeInMinutes;

        return goalReminderDTO;
    }

}
