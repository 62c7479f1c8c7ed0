/*
 * Maps times of day, in minutes after midnight, to reading types using a meal schedule loaded once
 * in the constructor. It also translates reading type ids to and from positions in a twelve-entry
 * picker. Ids and label resource keys are kept in two parallel lists whose order must stay in
 * step, because GetReadingTypeID, GetReadingTypeIndex and GetReadingTypeLabelList all index by
 * position. Schedule lookups scan the entries in list order and return the first match, falling
 * back to 0 or 31 when nothing matches or no schedule exists.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IIntList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MealScheduleLookUpDTO;

public class NonMedEntryReadingTypeList {

    /**
     * Default times in minutes after midnight for groups 1 to 4: 480 (08:00), 780 (13:00), 1200
     * (20:00) and 1320 (22:00).
     */
    private static final int DEFAULT_TIME_GROUP_1 = 8 * 60;

    private static final int DEFAULT_TIME_GROUP_2 = 13 * 60;

    private static final int DEFAULT_TIME_GROUP_3 = 20 * 60;

    private static final int DEFAULT_TIME_GROUP_4 = 22 * 60;

    public static final int TIME_NOT_FOUND_ACTIVITY_TYPE = -1;

    private IIntList readingTypeIds;

    private final IResourceProvider resourceProvider;

    private final IWDObjectList mealScheduleList;

    /**
     * The meal schedule is read once here into a final field and never reloaded, so later schedule
     * changes need a new instance.
     */
    public NonMedEntryReadingTypeList() {
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        mealScheduleList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealScheduleListLookUpDAO()
                .Read(null, false);
    }

    /**
     * Returns the default minute for groups 1 to 4 and 0 for any other id; for example, group 2
     * gives 780.
     */
    public static int GetDefaultRemainderTimeForGroup(int timeGroupID) {
        int remainderTime = 0;
        switch (timeGroupID) {
            case 1:
                remainderTime = DEFAULT_TIME_GROUP_1;
                break;
            case 2:
                remainderTime = DEFAULT_TIME_GROUP_2;
                break;

            case 3:
                remainderTime = DEFAULT_TIME_GROUP_3;
                break;

            case 4:
                remainderTime = DEFAULT_TIME_GROUP_4;
                break;

            default:
                remainderTime = 0;
        }
        return remainderTime;
    }

    // reading type ids in the order of the picker labels
    private IIntList getReadingTypeIds() {
        // Built lazily on first use and then reused. Position n here pairs with label n in
        // GetReadingTypeLabelList, so id 14 sits at index 0 and id 31 at index 11.
        if (readingTypeIds == null) {
            readingTypeIds = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
            readingTypeIds.AddItem(14);
            readingTypeIds.AddItem(1);
            readingTypeIds.AddItem(2);
            readingTypeIds.AddItem(3);
            readingTypeIds.AddItem(4);
            readingTypeIds.AddItem(5);
            readingTypeIds.AddItem(6);
            readingTypeIds.AddItem(7);
            readingTypeIds.AddItem(8);
            readingTypeIds.AddItem(9);
            readingTypeIds.AddItem(12);
            readingTypeIds.AddItem(31);
        }
        return readingTypeIds;
    }

    /**
     * Uses a half-open match: a schedule covers LowerLimit up to but not including UpperLimit, and
     * an UpperLimit of 0 is treated as 1440, so an entry from 1320 to 0 matches 1400. Returns 0
     * when no entry matches or the schedule is empty.
     */
    public int GetActivityTypeForTheTime(int timeInMins) {
        if (mealScheduleList == null || mealScheduleList.Count() == 0) {
            return 0;
        }
        for (int count = 0; count < mealScheduleList.Count(); count++) {
            final MealScheduleLookUpDTO schedule = (MealScheduleLookUpDTO) mealScheduleList.GetItem(count);
            if (timeInMins >= schedule.LowerLimit) {
                int upperLimit = schedule.UpperLimit;
                if (upperLimit == 0) {
                    upperLimit = 24 * 60;
                }
                if (timeInMins < upperLimit) {
                    return schedule.ReadingTypeId;
                }
            }
        }
        return 0;
    }

    /**
     * Returns null, not an empty list, when there is no schedule. With entries starting at 300,
     * 600 and 900, a time of 700 yields the first two reading types, since the scan ends at the
     * entry starting at 900.
     */
    public IIntList GetActivityTypeForTime(int time) {
        IIntList list = null;
        if (mealScheduleList == null || mealScheduleList.Count() == 0) {
            return null;
        }
        list = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
        for (int count = 0; count < mealScheduleList.Count(); count++) {
            final MealScheduleLookUpDTO schedule = (MealScheduleLookUpDTO) mealScheduleList.GetItem(count);
            if (time <= schedule.LowerLimit) { // stops at the first schedule starting at or after the time
                break;
            }
            list.AddItem(schedule.ReadingTypeId);
        }
        return list;
    }

    public int GetAverageMealScheduleTimeForActivityType(int activityType) {
        if (mealScheduleList == null || mealScheduleList.Count() == 0) {
            return TIME_NOT_FOUND_ACTIVITY_TYPE;
        }
        for (int count = 0; count < mealScheduleList.Count(); count++) {
            final MealScheduleLookUpDTO schedule = (MealScheduleLookUpDTO) mealScheduleList.GetItem(count);
            if (schedule.ReadingTypeId == activityType) {
                final int lowerLimit = schedule.LowerLimit;
                final int upperLimit = schedule.UpperLimit;
                float duration = 0;
                // A range whose start is after its end wraps past midnight: 1320 to 60 lasts 1440
                // - 1320 + 60 = 180 minutes.
                if (lowerLimit > upperLimit) {
                    duration = 24 * 60 - lowerLimit + upperLimit;
                } else {
                    duration = upperLimit - lowerLimit;
                }
                // Half the duration is rounded up and added to the start. For 360 to 541, 181 / 2
                // = 90.5 rounds up to 91, giving 451; the wrapping range 1320 to 60 gives 1320 +
                // 90 = 1410.
                int ceil = (int) MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType()
                        .GetCeil((duration / 2));
                return schedule.LowerLimit + ceil;
            }
        }
        return TIME_NOT_FOUND_ACTIVITY_TYPE;
    }

    /**
     * Uses the inclusive, midnight-aware test in checkTimeInRange, and returns 31 when no entry
     * covers the time or there is no schedule.
     */
    public int GetReadingTypeAsPerElogTime(int timeInMinutes) {
        if (mealScheduleList == null || mealScheduleList.Count() == 0) {
            return 31;
        }
        for (int count = 0; count < mealScheduleList.Count(); count++) {
            final MealScheduleLookUpDTO schedule = (MealScheduleLookUpDTO) mealScheduleList.GetItem(count);
            if (checkTimeInRange(schedule, timeInMinutes)) {
                return schedule.ReadingTypeId;
            }
        }
        return 31;
    }

    public int GetReadingTypeID(int index) {
        return getReadingTypeIds().GetItem(index);
    }

    /**
     * Linear search over the picker ids; an unknown id falls back to index 0, the same position as
     * id 14.
     */
    public int GetReadingTypeIndex(int readingTypeID) {
        for (int count = 0; count < getReadingTypeIds().Count(); count++) {
            if (getReadingTypeIds().GetItem(count) == readingTypeID) {
                if (readingTypeID == 14) {
                    return 0;
                } else {
                    return count;
                }
            }
        }
        return 0;
    }

    public IStringList GetReadingTypeLabelList() {
        final IStringList list = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        list.AddItem(resourceProvider.GetString("LBL_RT_FASTING"));
        list.AddItem(resourceProvider.GetString("LBL_RT_B4_BREAKFAST"));
        list.AddItem(resourceProvider.GetString("LBL_RT_AFTER_BREAKFAST"));
        list.AddItem(resourceProvider.GetString("LBL_RT_B4_LUNCH"));
        list.AddItem(resourceProvider.GetString("LBL_RT_AFTER_LUNCH"));
        list.AddItem(resourceProvider.GetString("LBL_RT_B4_DINNER"));
        list.AddItem(resourceProvider.GetString("LBL_RT_AFTER_DINNER"));
        list.AddItem(resourceProvider.GetString("LBL_RT_BEDTIME"));
        list.AddItem(resourceProvider.GetString("LBL_RT_B4_EXERCISE"));
        list.AddItem(resourceProvider.GetString("LBL_RT_AFTER_EXERCISE"));
        list.AddItem(resourceProvider.GetString("LBL_RT_SNACK"));
        list.AddItem(resourceProvider.GetString("LBL_RT_JUST_CHECKING"));
        return list;
    }

    /**
     * Returns a picker index rather than an id. A matching entry whose SkipMeal is non-zero is
     * passed over and the scan continues, so a later matching entry may still win. With no usable
     * match the index of 31, which is 11, is returned, but an empty schedule returns 0.
     */
    public int LoadSelectedReadingTypeInPickerAsPerElogTime(int timeInMinutes) {
        if (mealScheduleList == null || mealScheduleList.Count() == 0) {
            return 0;
        }
        for (int count = 0; count < mealScheduleList.Count(); count++) {
            final MealScheduleLookUpDTO schedule = (MealScheduleLookUpDTO) mealScheduleList.GetItem(count);
            if (checkTimeInRange(schedule, timeInMinutes)) {
                int readingType = schedule.ReadingTypeId;
                if (schedule.SkipMeal == 0) {
                    return GetReadingTypeIndex(readingType);
                }
            }
        }
        return GetReadingTypeIndex(31);

    }

    /**
     * Both ends are inclusive. When the start is after the end the range wraps: with 1320 and 60,
     * minutes 1320 to 1439 and 0 to 60 match, while 600 does not.
     */
    public boolean checkTimeInRange(MealScheduleLookUpDTO scheduleItem, int timeInMinutes) {
        boolean isInRange = false;
        int startTime, endTime;
        startTime = scheduleItem.LowerLimit;
        endTime = scheduleItem.UpperLimit;

        if (startTime > endTime) {// range wraps past midnight
            if (startTime <= timeInMinutes && timeInMinutes <= 1439) {
                isInRange = true;
            } else if (timeInMinutes >= 0 && timeInMinutes <= endTime) {
                isInRange = true;
            }
        } else if (startTime <= timeInMinutes && timeInMinutes <= endTime) {
            isInRange = true;
        }
        return isInRange;
    }
}
