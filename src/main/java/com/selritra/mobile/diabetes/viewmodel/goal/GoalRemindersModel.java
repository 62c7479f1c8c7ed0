/*
 * Bundles seven per-day reminder models, Sunday through Saturday. The constructors differ only in
 * which days start switched on, and the other methods apply the same query or change to each day
 * in that fixed order. The no-argument constructor leaves all seven fields null, so they must be
 * assigned before comparing, counting, lookup or the bulk setters are used.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

import java.util.Calendar;

public class GoalRemindersModel {
    public GoalReminderWeekDayModel sundayModel;
    public GoalReminderWeekDayModel mondayModel;
    public GoalReminderWeekDayModel tuesdayModel;
    public GoalReminderWeekDayModel wednesdayModel;
    public GoalReminderWeekDayModel thursdayModel;
    public GoalReminderWeekDayModel fridayModel;
    public GoalReminderWeekDayModel saturdayModel;

    /**
     * Switches on only the day whose localized LBL_ day label matches dayName according to
     * IsEqual; if no label matches, all seven days start off.
     */
    public GoalRemindersModel(int remindersOnDaysCount,String dayName) {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IResourceProvider resourceProvider= MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        IStringService service =platformFactory.CreateStringService();
        sundayModel = new GoalReminderWeekDayModel(service.IsEqual(dayName,resourceProvider.GetString("LBL_SUNDAY")));
        mondayModel = new GoalReminderWeekDayModel(service.IsEqual(dayName,resourceProvider.GetString("LBL_MONDAY")));
        tuesdayModel = new GoalReminderWeekDayModel(service.IsEqual(dayName,resourceProvider.GetString("LBL_TUESDAY")));
        wednesdayModel = new GoalReminderWeekDayModel(service.IsEqual(dayName,resourceProvider.GetString("LBL_WEDNESDAY")));
        thursdayModel = new GoalReminderWeekDayModel(service.IsEqual(dayName,resourceProvider.GetString("LBL_THURSDAY")));
        fridayModel = new GoalReminderWeekDayModel(service.IsEqual(dayName,resourceProvider.GetString("LBL_FRIDAY")));
        saturdayModel = new GoalReminderWeekDayModel(service.IsEqual(dayName,resourceProvider.GetString("LBL_SATURDAY")));

    }
    public GoalRemindersModel() {
    }

    /**
     * All seven days share the same on flag and the default time.
     */
    public GoalRemindersModel(boolean reminderSet) {
        sundayModel = new GoalReminderWeekDayModel(reminderSet);
        mondayModel = new GoalReminderWeekDayModel(reminderSet);
        tuesdayModel = new GoalReminderWeekDayModel(reminderSet);
        wednesdayModel = new GoalReminderWeekDayModel(reminderSet);
        thursdayModel = new GoalReminderWeekDayModel(reminderSet);
        fridayModel = new GoalReminderWeekDayModel(reminderSet);
        saturdayModel = new GoalReminderWeekDayModel(reminderSet);
    }

    /**
     * Switches on the first days of the week, starting from Sunday. Sunday is always on, and the
     * day at position k, counting Monday as 1, is on when the count exceeds k. For example, 3
     * turns on Sunday, Monday and Tuesday, 0 or 1 leaves only Sunday on, and 7 or more turns on
     * all seven.
     */
    public GoalRemindersModel(int remindersOnDaysCount) {
        sundayModel = new GoalReminderWeekDayModel(true);
        mondayModel = new GoalReminderWeekDayModel(remindersOnDaysCount > 1);
        tuesdayModel = new GoalReminderWeekDayModel(remindersOnDaysCount > 2);
        wednesdayModel = new GoalReminderWeekDayModel(remindersOnDaysCount > 3);
        thursdayModel = new GoalReminderWeekDayModel(remindersOnDaysCount > 4);
        fridayModel = new GoalReminderWeekDayModel(remindersOnDaysCount > 5);
        saturdayModel = new GoalReminderWeekDayModel(remindersOnDaysCount > 6);
    }

    // Returns true when any day differs from the given model
    public boolean compare(GoalRemindersModel origModel) {
        if (!sundayModel.compare(origModel.sundayModel)) {
            return true;
        }
        if (!mondayModel.compare(origModel.mondayModel)) {
            return true;
        }
        if (!tuesdayModel.compare(origModel.tuesdayModel)) {
            return true;
        }
        if (!wednesdayModel.compare(origModel.wednesdayModel)) {
            return true;
        }
        if (!thursdayModel.compare(origModel.thursdayModel)) {
            return true;
        }
        if (!fridayModel.compare(origModel.fridayModel)) {
            return true;
        }
        return !saturdayModel.compare(origModel.saturdayModel);

    }

    /**
     * The result ranges from 0 to 7.
     */
    public int getDayOfWeekCountWithReminderOn() {
        int count = 0;
        if(sundayModel.isReminderOn()){
            count++;
        }
        if(mondayModel.isReminderOn()){
            count++;
        }
        if(tuesdayModel.isReminderOn()){
            count++;
        }
        if(wednesdayModel.isReminderOn()){
            count++;
        }
        if(thursdayModel.isReminderOn()){
            count++;
        }
        if(fridayModel.isReminderOn()){
            count++;
        }
        if(saturdayModel.isReminderOn()){
            count++;
        }
        return count;
    }

    /**
     * Expects java.util.Calendar day constants, where SUNDAY is 1 and SATURDAY is 7.
     * Calendar.WEDNESDAY, which is 4, returns wednesdayModel, while 0 or 8 returns null.
     */
    public GoalReminderWeekDayModel getGoalReminderWeekDayModel(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return sundayModel;
            case Calendar.MONDAY:
                return mondayModel;
            case Calendar.TUESDAY:
                return tuesdayModel;
            case Calendar.WEDNESDAY:
                return wednesdayModel;
            case Calendar.THURSDAY:
                return thursdayModel;
            case Calendar.FRIDAY:
                return fridayModel;
            case Calendar.SATURDAY:
                return saturdayModel;
        }
        return null;
    }

    public boolean isAnyReminderOn() {
        // Short-circuits at the first day that is on, checking from Sunday.
        return sundayModel.isReminderOn() || mondayModel.isReminderOn() || tuesdayModel.isReminderOn() ||
                wednesdayModel.isReminderOn() || thursdayModel.isReminderOn() || fridayModel.isReminderOn() ||
                saturdayModel.isReminderOn();
    }

    public void resetRemindersTimeToDefault() {
        // Each day follows its own reset rule, so days that are off keep null text.
        sundayModel.resetReminderTimeToDefault();
        mondayModel.resetReminderTimeToDefault();
        tuesdayModel.resetReminderTimeToDefault();
        wednesdayModel.resetReminderTimeToDefault();
        thursdayModel.resetReminderTimeToDefault();
        fridayModel.resetReminderTimeToDefault();
        saturdayModel.resetReminderTimeToDefault();
    }

    public void setRemindersOn(boolean value) {
        // Turning all days off clears every day's text but keeps each day's minutes, so a later
        // setRemindersOn(true) restores the individual times.
        sundayModel.setReminderOn(value);
        mondayModel.setReminderOn(value);
        tuesdayModel.setReminderOn(value);
        wednesdayModel.setReminderOn(value);
        thursdayModel.setReminderOn(value);
        fridayModel.setReminderOn(value);
        saturdayModel.setReminderOn(value);

    }
}
