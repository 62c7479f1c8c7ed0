/*
 * Supplies static helpers for calorie, macro, activity, food and sleep goals. It derives a
 * suggested daily calorie target from the stored patient's gender, birth year, height, weight and
 * activity level, converts between macro grams and calorie percentages, and builds suggestion and
 * status texts from localized strings. Daily values live in day-indexed lists with one slot per
 * goal day, where totals skip the -1 marker; they are summed, counted and averaged per goal week,
 * and the week comes from days elapsed since the goal start, capped at the goal length. The
 * date-range loaders query food, exercise or sleep entries over a widened window, keep those whose
 * local calendar date is in range, and wrap them in view models keyed by local day. Patient and
 * goal data are read through the locators on each call, and the class keeps no state beyond
 * constants.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.SleepDAO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.ActivityDataModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MacrosDataModel;
import com.selritra.mobile.diabetes.viewmodel.goal.SleepDataModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookXAndYPointsModel;

/**
 * Holds only constants and static methods. Every method creates its platform helpers from the
 * locators on each call rather than keeping them in fields.
 */
public class CaloriesAndMacrosGoalUtil {
    /**
     * Several ANSWER_ID constants share the value 1, so code comparing against them cannot tell
     * them apart by value alone.
     */
    public static final int ANSWER_ID_ACTIVITY_LEVEL_CM = 1;
    public static final int ANSWER_ID_CALORIE_CM = 1;
    public static final int ANSWER_ID_HEIGHT_FEET_CM = 1;
    public static final int ANSWER_ID_HEIGHT_INCH_CM = 2;
    public static final int ANSWER_ID_WEIGHT_CM = 1;
    /**
     * Bounds for suggested calories: calculateSuggestedCalorie clamps its result into 1200..3000,
     * and prepareSuggestedCaloriesList drops any reduced option below 1200.
     */
    public static final int CALORIES_DAILY_MAX_LIMIT = 3000;
    public static final int CALORIES_DAILY_MIN_LIMIT = 1200;
    /**
     * Energy per gram, used to convert between macro grams and calorie shares. The protein paths
     * in the macro methods read CALORIES_PER_GRAM_OF_CARB, which has the same value 4 as the
     * protein constant.
     */
    public static final int CALORIES_PER_GRAM_OF_CARB = 4;
    public static final int CALORIES_PER_GRAM_OF_FAT = 9;
    public static final int CALORIES_PER_GRAM_OF_PROTEIN = 4;
    /**
     * Edit macro types number fat as 2 while MACRO_TYPE_FAT is 3, so passing EDIT_MACRO_TYPE_FAT
     * to getMacrosInGramByPercent would be read as protein.
     */
    public static final int EDIT_MACRO_TYPE_CARB = 1;
    public static final int EDIT_MACRO_TYPE_FAT = 2;
    /**
     * Values returned by getGenderType. GENDER_TYPE_OTHER covers any gender string that matches
     * neither label, and it sends calculateSuggestedCalorie to its weight-and-BMI path.
     */
    public static final int GENDER_TYPE_FEMALE = 1;
    public static final int GENDER_TYPE_MALE = 2;
    public static final int GENDER_TYPE_OTHER = 3;
    public static final int MACRO_TYPE_CARB = 1;
    public static final int MACRO_TYPE_FAT = 3;
    public static final int MACRO_TYPE_PROTEIN = 2;
    public static final int QUESTION_ID_ACTIVITY_LEVEL_CM = 3;
    public static final int QUESTION_ID_HEIGHT_CM = 1;
    public static final int QUESTION_ID_SUGGESTED_CALORIES_CM = 6;
    public static final int QUESTION_ID_SUGGESTED_CALORIES_INPUT_CM = 7;
    public static final int QUESTION_ID_SUGGESTED_PROTEIN_CM = 14;
    public static final int QUESTION_ID_WEIGHT_CM = 2;

    /**
     * Activity levels 1 to 5 index the multipliers in getActivityLevelValue and both age-band
     * energy tables; any other level makes those lookups return 0.
     */
    public static final int ACTIVITY_LEVEL_A_LITTLE_ACTIVE = 2;
    public static final int ACTIVITY_LEVEL_ACTIVE = 4;
    public static final int ACTIVITY_LEVEL_FAIRLY_ACTIVE = 3;
    public static final int ACTIVITY_LEVEL_NOT_VERY_ACTIVE = 1;
    public static final int ACTIVITY_LEVEL_VERY_ACTIVE = 5;

    /**
     * Sums every item without skipping -1 markers, unlike calculateTotalValueFromDoubleList; a
     * null or empty list gives 0. The running sum is an int and can overflow for very large
     * totals.
     */
    public static int calculateTotalMacroTillNow(IIntList macroListInInt) {
        int i = 0;
        if (macroListInInt == null || macroListInInt.Count() <= 0) {
            return 0;
        }
        int macroTotalValue = 0;
        while (macroListInInt.Count() > i) {
            macroTotalValue += macroListInInt.GetItem(i);
            i++;
        }
        return macroTotalValue;
    }

    /**
     * Double overload of the same plain sum: every item is added, any -1 marker included, and a
     * null or empty list gives 0.
     */
    public static double calculateTotalMacroTillNow(IDoubleList macroListInInt) {
        double total = 0;
        if (macroListInInt != null && macroListInInt.Count() > 0) {
            for (int i = 0; macroListInInt.Count() > i; i++) {
                double macroTotalValue = macroListInInt.GetItem(i);
                total += macroTotalValue;
            }
            return total;
        }
        return 0;
    }

    /**
     * Returns the 1-based goal week for today. Zero or fewer days passed are treated as 7, so a
     * goal started today reports week 1, and past the goal's end the duration itself is returned.
     * Example: 10 days passed gives ceil(10/7) = 2; in a 4-week goal, 30 days exceeds 28 and
     * returns 4.
     */
    public static int GetCurrentWeek(PatientGoalDetailDTO patientGoalDetailDTO) {
        int DaysDiff;
        // numberOfDaysPassed reads the clock on each call, so the test and the assignment each
        // compute the count separately.
        if (numberOfDaysPassed(patientGoalDetailDTO) > 0) {
            DaysDiff = numberOfDaysPassed(patientGoalDetailDTO);
        } else {
            DaysDiff = 7;
        }
        int totalDuration = patientGoalDetailDTO.GoalFrequency.DurationInWeeks;
        // The test is strictly greater, so exactly duration*7 days still goes through the ceiling:
        // 28 days of a 4-week goal gives ceil(4.0) = 4.
        if (DaysDiff > totalDuration * 7) {
            return totalDuration;
        }
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().RoundOffToNearestInt(
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().GetCeilInDouble(DaysDiff / 7.0));
    }

    /**
     * Builds one chart point from a minute value. y is hours formatted to one decimal, e.g. 95
     * minutes gives 1.583 shown as 1.6, and the tooltip shows hours and minutes.
     */
    public static IWDObject GetGoalUsageDataPointModel(double minute) {
        LogbookXAndYPointsModel dataPoints = new LogbookXAndYPointsModel();
        IFormatDataType dataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        // The -1 marker gets a small non-zero height of 0.1 instead of 0. Its tooltip reads 0
        // hours 0 minutes because GetTooltipString leaves negative input at zero.
        if (minute == -1.0) {
            dataPoints.y = 0.1;
        } else {
            dataPoints.y = dataType.FormatDoubleToDouble(minute / 60, "0.0");
        }
        dataPoints.mTooltipString = GetTooltipString(minute);
        return dataPoints;
    }

    /**
     * Renders minutes as bold hours, then bold minutes, each with its localized short unit label.
     * Fractions of a minute are truncated, so 95.7 gives 1 and 35; negative input, the -1 marker
     * included, leaves both parts at 0.
     */
    public static String GetTooltipString(double minutes) {
        int hours = 0;
        int mins = 0;
        if (minutes >= 0) {
            hours = (int) (minutes / 60);
            mins = (int) (minutes - (hours * 60));
        }
        IMutableString textString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        textString.AppendString("<b>");
        textString.AppendInt(hours);
        textString.AppendString("</b>");
        textString.AppendString(" " + LogbookUtils.GetString("global_label_Hrs_SHORT"));
        textString.AppendString(" ");
        textString.AppendString("<b>");
        textString.AppendInt(mins);
        textString.AppendString("</b>");
        textString.AppendString(" " + LogbookUtils.GetString("global_label_MINS_SHORT"));
        return textString.ReturnString();
    }

    /**
     * Expands the range from lowerLimit to upperLimit into a list of date-times, using a calendar
     * set to the goal's start zone id and offset. filterSleepListByPapEntries indexes this list by
     * goal day number.
     */
    private static IWDObjectList getDateTimeListUpto(IDateTime lowerLimit, IDateTime upperLimit, PatientGoalDetailDTO patientGoalDetailDTO) {
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(lowerLimit, patientGoalDetailDTO.StartDateTimeOlsonId, patientGoalDetailDTO.StartDateTimeOffsetInMinutes);
        return calendarAdapter.GetDateTimeListUpto(upperLimit);
    }

    /**
     * Wraps the text in a one-item HTML bullet list, with a non-breaking space before the text.
     */
    public static String addBulletPointInString(String string) {
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString().AppendString("<ul><li>&nbsp;").AppendString(string).AppendString("</li>").AppendString("</ul>").ReturnString();
    }

    /**
     * Joins two strings with one HTML line break, or with two when doubleBreak is set.
     */
    public static String appendBRTagBetweenTwoString(String firstString, String secondString, boolean doubleBreak) {
        String str = "<br>";
        if (doubleBreak) {
            str += "<br>";
        }
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString().AppendString(firstString).AppendString(str).AppendString(secondString).ReturnString();
    }

    /**
     * Energy factor used only when BMI is 30 or more: 25 above age 54 and 20 otherwise, so age
     * exactly 54 takes the lower value.
     */
    private static double getEnergyPerCalorieFactorForAge(int ageInYears) {
        if (ageInYears > 54) {
            return 25.00;
        } else {
            return 20.00;
        }
    }


    /**
     * Fills the list for an active lose-weight goal. Level 1 adds only the maintain text; levels 2
     * to 4 add content items from that level's number down to 1, e.g. level 3 adds content3,
     * content2, content1. Any other level leaves the list unchanged. The same list object passed
     * in is returned.
     */
    private static IStringList addLooseWeightSuggestions(int calorieSelectedLevel, IStringList suggestedCaloriesContent) {
        if (calorieSelectedLevel == 1) {
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_to_maintain_weight_suggestions_content"));
            return suggestedCaloriesContent;
        } else if (calorieSelectedLevel == 2) {
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content2"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content1"));
            return suggestedCaloriesContent;
        } else if (calorieSelectedLevel == 3) {
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content3"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content2"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content1"));
            return suggestedCaloriesContent;
        } else if (calorieSelectedLevel == 4) {
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content4"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content3"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content2"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content1"));
        }
        return suggestedCaloriesContent;
    }

    /**
     * Mean per counted day, e.g. a total of 21.0 over 3 days gives 7.0. With no counted days a
     * positive total is returned whole, as if it were one day's value; anything else gives 0.
     */
    public static double calculateAverage(int daysWithData, double totalValue) {
        if (daysWithData > 0) {
            return ((totalValue * 1.0) / daysWithData);
        }
        if (totalValue > 0.0) {
            return totalValue;
        }
        return 0.0;
    }

    /**
     * Average per day as a whole number, with the divisor capped at the goal length so days after
     * the goal ends are not counted. Example: 14000 over 10 days of a one-week goal divides by 7
     * and gives 2000, while over 5 days it gives 2800. A daysPassed of 0 or less returns a
     * positive total unchanged, otherwise 0.
     */
    public static int calculateAverageFoodForDays(int daysPassed, int totalValue, PatientGoalDetailDTO patientGoalDetailDTO) {
        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        if (daysPassed > 0) {
            int totalDuration = patientGoalDetailDTO.GoalFrequency.DurationInWeeks;
            if (daysPassed > totalDuration * 7) {
                return formatDataType.RoundOffToNearestInt((totalValue * 1.0) / (totalDuration * 7));
            }
            return formatDataType.RoundOffToNearestInt((totalValue * 1.0) / daysPassed);

        }
        if (totalValue > 0) {
            return totalValue;
        }
        return 0;
    }


    /**
     * Like calculateAverage, but the quotient is rounded to a whole number before it is returned
     * as a double; e.g. 10.0 over 3 days gives 3.0.
     */
    public static double calculateAverageForDouble(int daysWithData, double totalValue) {
        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        if (daysWithData > 0) {
            return formatDataType.RoundOffToNearestInt((totalValue * 1.0) / daysWithData);
        }
        if (totalValue > 0.0) {
            return totalValue;
        }
        return 0.0;
    }

    /**
     * Calories per kilogram of body weight for the weight-based path. A BMI of 30 or more ignores
     * activity and uses the age factor; below that, the age band picks one of the two activity
     * tables. Age is read from the stored patient on each call.
     */
    public static double calculateEnergyPerCalorie(int activitySelectedLevel, double bmi) {
        int ageInYears = getAgeInYears();
        if (bmi >= 30) {
            return getEnergyPerCalorieFactorForAge(ageInYears);
        } else if (ageInYears > 54) {
            return calculateEnergyPerCalorieForAgeAbove54Years(activitySelectedLevel);
        } else {
            return calculateEnergyPerCalorieForAgeBelowAndEquals54Years(activitySelectedLevel);
        }
    }

    /**
     * Table for ages above 54. Levels outside 1 to 5 return 0, which makes the daily calorie 0,
     * and calculateSuggestedCalorie then clamps that up to CALORIES_DAILY_MIN_LIMIT.
     */
    public static double calculateEnergyPerCalorieForAgeAbove54Years(int activitySelectedLevel) {
        switch (activitySelectedLevel) {
            case 1:
                return 27.50;
            case 2:
                return 30.00;
            case 3:
                return 32.50;
            case 4:
                return 35.00;
            case 5:
                return 37.50;
            default:
                return 0;
        }
    }


    /**
     * Table for ages of 54 or below, with the same level numbering; an unknown level returns 0.
     */
    public static double calculateEnergyPerCalorieForAgeBelowAndEquals54Years(int activitySelectedLevel) {
        switch (activitySelectedLevel) {
            case 1:
                return 20.00;
            case 2:
                return 23.00;
            case 3:
                return 25.25;
            case 4:
                return 27.50;
            case 5:
                return 35.00;
            default:
                return 0;
        }
    }

    /**
     * Gives Weight as a percentage of GoalWeight, rounded to two decimals through a
     * format-and-parse round trip; e.g. 180 and 200 give 90.0, rendered by GetStringValueOfDouble.
     * If either value is 0 it returns "0". The division is done in float before the two-decimal
     * step.
     */
    public static String calculatePercent(int Weight, int GoalWeight) {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        if (Weight == 0 || GoalWeight == 0)
            return "0";
        float Percent = (float) (Weight) / GoalWeight;
        double data = Percent * 100.0;
        String weightDouble = formatDataType.FormatDouble(data, "0.00", false);
        double weight = stringService.ParseDouble(weightDouble);
        return stringService.GetStringValueOfDouble(weight);
    }


    /**
     * Suggested daily calories. Male and female patients use resting metabolic rate times the
     * activity multiplier; other gender types use kilograms times calculateEnergyPerCalorie. A
     * weight, feet or activity value of 0 returns 0 before any lookup; every other result is
     * clamped into 1200..3000. Inches may be 0.
     */
    public static int calculateSuggestedCalorie(int height_feet, int height_inches, double weightInPounds, int activitySelectedLevel) {
        if (weightInPounds != 0 && height_feet != 0 && activitySelectedLevel != 0) {
            int calorie;
            int genderType = getGenderType();
            if (genderType == GENDER_TYPE_MALE || genderType == GENDER_TYPE_FEMALE) {
                double activityLevelValue = getActivityLevelValue(activitySelectedLevel);
                IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
                IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
                int ageInYears = getAgeInYears();
                double weightInKg = poundsToKilograms(weightInPounds);
                double heightInCm = convertFeetAndInchesToCentimeter(height_feet, height_inches);
                double restingMetabolicRate = getRestingMetabolicRate(weightInKg, heightInCm, ageInYears);
                // Example: a male aged 40 at 6 ft 0 in and 176 lb has 79.83 kg and 182.88 cm,
                // giving an RMR of 1746.3; at level 3, 1746.3 x 1.55 = 2706.765, which rounds to
                // 2707.
                double suggestedCalorie = restingMetabolicRate * activityLevelValue;
                if (suggestedCalorie == 0)
                    calorie = 0;
                else {
                    // The rounded value makes a round trip through a string and back; the number
                    // is unchanged.
                    int value = formatDataType.RoundOffToNearestInt(suggestedCalorie);
                    calorie = stringService.ParseInt(stringService.GetStringValueOfInt(value));
                }
            } else {
                // Weight-based path. Example: 5 ft 10 in and 200 lb give BMI 28.7 and 90.72 kg; at
                // age 40 and level 3 the factor is 25.25, so 90.72 x 25.25 = 2290.68, which rounds
                // to 2291.
                double BMI = getBodyMassIndex(height_feet, height_inches, weightInPounds);
                double energyPerCalorie = calculateEnergyPerCalorie(activitySelectedLevel, BMI);
                double weightInKg = poundsToKilograms(weightInPounds);
                double dailyCalorieNeeded = weightInKg * energyPerCalorie;
                IFormatDataType dataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
                calorie = dataType.RoundOffToNearestInt(dailyCalorieNeeded);
            }
            // Because of the clamp, an unknown activity level (multiplier 0, so calorie 0) still
            // returns 1200, and a very high estimate returns 3000.
            if (calorie < CALORIES_DAILY_MIN_LIMIT) {
                return CALORIES_DAILY_MIN_LIMIT;
            } else if (calorie > CALORIES_DAILY_MAX_LIMIT) {
                return CALORIES_DAILY_MAX_LIMIT;
            }
            return calorie;
        }
        return 0;
    }

    /**
     * Sums either one week's seven slots (currentWeek*7-7 to currentWeek*7-1) or every slot from
     * goal start through the end of that week, skipping -1 markers. Example: currentWeek 2 with
     * countCurrentWeekOnly sums indexes 7..13. Indexes are not checked against Count, so the list
     * must hold at least currentWeek*7 items; a currentWeek of 0 or less returns 0.
     */
    public static double calculateTotalDataTillNow(IDoubleList dataList, boolean countCurrentWeekOnly, int currentWeek) {
        double total = 0;
        if (dataList != null && dataList.Count() > 0 && currentWeek > 0) {
            int totalDaysTillEndOfWeek = currentWeek * 7;
            int i = 0;
            if (countCurrentWeekOnly) {
                i = totalDaysTillEndOfWeek - 7;
            }
            for (; i <= totalDaysTillEndOfWeek - 1; i++) {
                if (dataList.GetItem(i) != -1) {
                    total += dataList.GetItem(i);
                }
            }
        }
        return total;
    }

    /**
     * Sums every item except the -1 markers; a null or empty list gives 0.
     */
    public static double calculateTotalValueFromDoubleList(IDoubleList doubleValueNowInDouble) {
        double total = 0;
        if (doubleValueNowInDouble != null && doubleValueNowInDouble.Count() > 0) {
            for (int i = 0; doubleValueNowInDouble.Count() > i; i++) {
                double macroTotalValue = doubleValueNowInDouble.GetItem(i);
                if (macroTotalValue != -1)
                    total += macroTotalValue;
            }
            return total;
        }
        return 0;
    }

    /**
     * Computes feet times 30.48 plus inches times 2.54, rounded to two decimals through string
     * formatting; e.g. 5 ft 10 in gives 152.4 + 25.4 = 177.8. A zero part contributes 0, and
     * negative values are not rejected.
     */
    public static double convertFeetAndInchesToCentimeter(int feet, int inch) {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IFormatDataType dataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        float feetInFloat, inchInFloat;
        if (feet == 0 || stringService.GetStringLength(stringService.GetStringValueOfInt(feet)) == 0) {
            feetInFloat = 0;
        } else {
            feetInFloat = stringService.ParseFloat(stringService.GetStringValueOfInt(feet));
        }
        if (inch == 0 || stringService.GetStringLength(stringService.GetStringValueOfInt(inch)) == 0) {
            inchInFloat = 0;
        } else {
            inchInFloat = stringService.ParseFloat(stringService.GetStringValueOfInt(inch));
        }
        // The sum is computed in double precision from float inputs and then rounded to two
        // decimals on the next step.
        String totalHeight = stringService.GetStringValueOfDouble((feetInFloat * 30.48) + (inchInFloat * 2.54));
        String totalHeightRounded = dataType.FormatDouble(stringService.ParseFloat(totalHeight), "0.00", true);
        return stringService.ParseDouble(totalHeightRounded);
    }

    /**
     * Builds a list of PAP sleep entries in day order, with at most one entry per day of the goal
     * window. Its caller passes the goal start as currentSystemDateTime and the goal end as
     * startDateTime, so the dates run from the start to the end.
     */
    public static IWDObjectList filterSleepListByPapEntries(IWDObjectList papList, IDateTime currentSystemDateTime, IDateTime startDateTime, int week, boolean isPreviousWeek, PatientGoalDetailDTO goalDetails) {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IWDObjectList dateTimeList = getDateTimeListUpto(currentSystemDateTime, startDateTime, goalDetails);
        IWDObjectList filteredSleepList = platformFactory.CreateWDObjectList();
        if (papList != null) {
            int indexValue = 0;
            // Day indexes run from goal start to the end of week `week`, or over only that week's
            // last seven days when isPreviousWeek is set; e.g. week 3 gives 14..20. dateTimeList
            // must hold at least week*7 items.
            int totalDays = week * 7;
            if (isPreviousWeek) {
                indexValue = totalDays - 7;
            }
            for (int i = indexValue; i < totalDays; i++) {
                int dayOfYear;
                // GoalStatus 2 reads the day of year with offset 0, and any other status uses the
                // goal's start offset; both pass a null zone id.
                if (goalDetails.GoalStatus == 2) {
                    ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter((IDateTime) dateTimeList.GetItem(i), null, 0);
                    dayOfYear = calendarAdapter.GetDayOfYear();
                } else {
                    ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter((IDateTime) dateTimeList.GetItem(i), null, goalDetails.StartDateTimeOffsetInMinutes);
                    dayOfYear = calendarAdapter.GetDayOfYear();
                }
                // The scan runs from the end, so the last matching entry in the list wins. At most
                // one entry is taken per day, and entries with PAPUsage of -1 are passed over.
                // Days are matched by day of year, each entry in its own zone.
                for (int sleepIndex = papList.Count() - 1; sleepIndex >= 0; sleepIndex--) {
                    SleepDataModel sleepDataModel = (SleepDataModel) papList.GetItem(sleepIndex);
                    if (sleepDataModel.createdDayOfYear == dayOfYear && sleepDataModel.sleepDTO.PAPUsage != -1) {
                        filteredSleepList.AddItem(sleepDataModel);
                        break;
                    }
                }
            }
        }
        return filteredSleepList;
    }

    /**
     * Multiplier on resting metabolic rate, rising from 1.2 at level 1 to 1.9 at level 5; e.g.
     * level 3 turns an RMR of 1746.3 into 2706.765. Any other level returns 0.
     */
    public static double getActivityLevelValue(int activitySelected) {
        if (activitySelected == ACTIVITY_LEVEL_NOT_VERY_ACTIVE) {
            return 1.2;

        } else if (activitySelected == ACTIVITY_LEVEL_A_LITTLE_ACTIVE) {
            return 1.375;

        } else if (activitySelected == ACTIVITY_LEVEL_FAIRLY_ACTIVE) {

            return 1.55;

        } else if (activitySelected == ACTIVITY_LEVEL_ACTIVE) {

            return 1.725;

        } else if (activitySelected == ACTIVITY_LEVEL_VERY_ACTIVE) {

            return 1.9;

        }
        return 0;
    }

    /**
     * Loads exercise entries whose local calendar date falls from filterStartDateTime up to and
     * including the day of filterLastDateTime. The query window starts 39600000 ms (11 hours)
     * before the start and ends 46800000 ms (13 hours) after the day following the last date, and
     * each returned entry is then re-checked by its own local date, so that check decides the
     * final list. An entry on the first day is kept only when filterStartDateTime is at or before
     * that day's UTC midnight.
     */
    public static IWDObjectList getActivityListByDate(IDateTime filterStartDateTime, IDateTime filterLastDateTime) {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IWDObjectList filteredActivityList = platformFactory.CreateWDObjectList();
        IDateTime filterStartTime12AM = platformFactory.CreateDateTime(filterStartDateTime.GetTimeInMilliseconds() - 39600000L);
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(filterLastDateTime, "UTC", 0);
        calendarAdapter.AddDaysOfMonth(1);
        IDateTime filterLastTime12AM = calendarAdapter.GetDateTime();
        IDateTime filterLastTime12AMPlus13Hours = platformFactory.CreateDateTime(filterLastTime12AM.GetTimeInMilliseconds() + 46800000L);
        IWDObjectList activityList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(filterStartTime12AM, filterLastTime12AMPlus13Hours);
        if (activityList != null) {
            for (int activityListItemIndex = 0; activityListItemIndex < activityList.Count(); activityListItemIndex++) {
                ExerciseEntryDTO activityEntry = (ExerciseEntryDTO) activityList.GetItem(activityListItemIndex);
                // Entries with zero or negative duration are dropped before conversion.
                if (activityEntry.ExerciseDuration > 0) {
                    Observation theObservation = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToExcercise(activityEntry);
                    IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
                    // Formats the observation time as a date in its own zone, then parses it back
                    // at UTC midnight; e.g. 23:30 on 3 March at UTC-5 becomes 3 March 00:00 UTC.
                    // The range test therefore compares by local date, not by instant.
                    IDateTime timeZoneAwareDate = formatDataType.FormatStringToDateTime(formatDataType.FormatDateTime(theObservation.GetObservationDateTime(), "MM/dd/yyyy", theObservation.GetTimeZoneId(), theObservation.GetTimeZoneOffsetInMinutes()), "MM/dd/yyyy", "UTC", 0);
                    // The upper bound is exclusive at the day after filterLastDateTime, so the
                    // whole last day is included.
                    if (timeZoneAwareDate.GetTimeInMilliseconds() >= filterStartDateTime.GetTimeInMilliseconds() && timeZoneAwareDate.GetTimeInMilliseconds() < filterLastTime12AM.GetTimeInMilliseconds()) {
                        ActivityDataModel activityItem = new ActivityDataModel();
                        // Day of month and day of year are taken in the entry's own zone, the same
                        // zone used for the range test.
                        activityItem.createdDayOfMonth = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(theObservation.GetObservationDateTime(), theObservation.GetTimeZoneId(), theObservation.GetTimeZoneOffsetInMinutes()).GetDayOfMonth();
                        activityItem.createdDayOfYear = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(theObservation.GetObservationDateTime(), theObservation.GetTimeZoneId(), theObservation.GetTimeZoneOffsetInMinutes()).GetDayOfYear();
                        activityItem.createdTimeInMilies = activityEntry.ObservationDateTime.UnixTimeStampInMillis;
                        activityItem.activityDetail = activityEntry;
                        filteredActivityList.AddItem(activityItem);
                    }
                }
            }
        }
        return filteredActivityList;
    }

    /**
     * Age is the current year minus the birth year taken in UTC, with no check of month or day, so
     * before the birthday it is one higher than the exact age. With no stored patient it returns
     * 0, which the energy tables treat as age 54 or below.
     */
    public static int getAgeInYears() {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        PatientLookUpDTO patientDetails = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        int age = 0;
        if (patientDetails == null) {
            return age;
        } else {
            IDateTime dateOfBirth = platformFactory.CreateDateTime(patientDetails.DateOfBirth);
            IFormatDataType formatDataTypeAge = platformFactory.CreateFormatDataType();
            String dateOfBirthAsYear = formatDataTypeAge.FormatDateTime(dateOfBirth, "yyyy", "UTC", 0);
            ICalendarAdapter calendarAdapterAge = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(), null, 0);
            int currentYear = calendarAdapterAge.GetYear();
            age = currentYear - stringService.ParseInt(dateOfBirthAsYear);
            return age;
        }
    }

    /**
     * Computes BMI from feet, inches and pounds using 0.0254 m per inch and 0.45359237 kg per
     * pound, rounded to one decimal; e.g. 5 ft 10 in and 200 lb give 90.718 / 1.778^2 = 28.7. Feet
     * of 0 or a non-positive weight give 0.0. poundsToKilograms uses 0.453592 instead.
     */
    public static double getBodyMassIndex(int feet, int inch, double weightpound) {
        double bmi;
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IFormatDataType dataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        if (feet != 0 && weightpound > 0) {
            double bmiCalMeters0Point0254 = 0.0254;
            double heightTotalInches = (feet * 12) + inch;
            double heightTotalInMeters = heightTotalInches * bmiCalMeters0Point0254;
            double bmiCalKg0Point45359237 = 0.45359237;
            double weightTotalKg = weightpound * bmiCalKg0Point45359237;
            double bmiTotal = weightTotalKg / (heightTotalInMeters * heightTotalInMeters);
            bmi = stringService.ParseDouble(dataType.FormatDouble(bmiTotal, "0.0", true));
        } else
            bmi = 0.0;
        return bmi;
    }

    /**
     * Counts slots in the same index range as calculateTotalDataTillNow whose value is positive or
     * exactly -1; zeros and other negative values are not counted. The list must hold at least
     * currentWeek*7 items.
     */
    public static int getDataEntriesCount(IDoubleList data, boolean ignoreZeroData, int currentWeek, boolean countCurrentWeekOnly) {
        int entryCount = 0;
        if (data != null && data.Count() > 0) {
            int totalDaysTillEndOfWeek = currentWeek * 7;
            int i = 0;
            if (countCurrentWeekOnly) {
                i = totalDaysTillEndOfWeek - 7;
            }

            for (; i <= totalDaysTillEndOfWeek - 1; i++) {
                if (!ignoreZeroData && data.GetItem(i) > 0 || data.GetItem(i) == -1.0 || (data.GetItem(i) > 0)) {
                    entryCount++;
                }
            }
        }
        return entryCount;
    }

    /**
     * Returns the UTC midnight of the calendar date that dateTime has in the given zone, by
     * formatting it to a day string and parsing that in UTC; the time of day is dropped.
     */
    public static IDateTime getDateTime12AmInUtc(IDateTime dateTime, String olsonId, int timeZoneOffset) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        String date = formatDataType.FormatDateTime(dateTime, "dd MMM yyyy", olsonId, timeZoneOffset);
        IDateTime date12Am = formatDataType.ConvertStringToDateTime(date, "dd MMM yyyy", "UTC", 0);
        return date12Am;
    }

    /**
     * Food counterpart of getActivityListByDate: it queries through the passed enricher with the
     * same widened window and local-date check. For each kept entry the DTO's calories and macros
     * are rescaled in place by ServingsConsumed / DefaultServingSize, e.g. 200 calories with 1.5
     * servings of a size-1 serving becomes 300, so foodDetail holds consumed amounts. A
     * DefaultServingSize of 0 gives infinite or NaN values under double division.
     */
    public static IWDObjectList getFoodListByDate(DiabetesQueryEnricher diabetesQueryEnricher, IDateTime filterStartDateTime12AM, IDateTime filterTimeEndDay11Pm) {
        ElogFoodItemDTO foodItemDTO;
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IWDObjectList filteredFoodList = platformFactory.CreateWDObjectList();
        IDateTime filterTimeStartDayMinus10Pm = platformFactory.CreateDateTime(filterStartDateTime12AM.GetTimeInMilliseconds() - 39600000L);
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(filterTimeEndDay11Pm, "UTC", 0);
        calendarAdapter.AddDaysOfMonth(1);
        IDateTime filterTimeEndDay12Am = calendarAdapter.GetDateTime();
        IDateTime filterTimeStartDay12PmPlus13Hours = platformFactory.CreateDateTime(filterTimeEndDay12Am.GetTimeInMilliseconds() + 46800000L);
        IWDObjectList fooditems = diabetesQueryEnricher.GetFoodsEntryDTO(filterTimeStartDayMinus10Pm, filterTimeStartDay12PmPlus13Hours);
        if (fooditems != null) {
            for (int fooditemIndex = 0; fooditemIndex < fooditems.Count(); fooditemIndex++) {
                foodItemDTO = (ElogFoodItemDTO) fooditems.GetItem(fooditemIndex);
                IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
                Observation theObservation = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToFoodItem(foodItemDTO);
                IDateTime timeZoneAwareDate = formatDataType.FormatStringToDateTime(formatDataType.FormatDateTime(theObservation.GetObservationDateTime(), "MM/dd/yyyy", theObservation.GetTimeZoneId(), theObservation.GetTimeZoneOffsetInMinutes()), "MM/dd/yyyy", "UTC", 0);
                // Only entries inside the range are rescaled; entries outside it keep their
                // per-serving values and are not returned.
                if (timeZoneAwareDate.GetTimeInMilliseconds() >= filterStartDateTime12AM.GetTimeInMilliseconds() && timeZoneAwareDate.GetTimeInMilliseconds() < filterTimeEndDay12Am.GetTimeInMilliseconds()) {
                    double foodCalories = foodItemDTO.Calories;
                    double foodConsumed = foodItemDTO.ServingsConsumed;
                    double foodCaloriesTotal = foodCalories * (foodConsumed / foodItemDTO.DefaultServingSize);
                    foodItemDTO.Calories = foodCaloriesTotal;

                    //consider selected serving to compute macronutients
                    foodItemDTO.Carbs = foodItemDTO.Carbs * (foodConsumed / foodItemDTO.DefaultServingSize);
                    foodItemDTO.Protein = foodItemDTO.Protein * (foodConsumed / foodItemDTO.DefaultServingSize);
                    foodItemDTO.Fat = foodItemDTO.Fat * (foodConsumed / foodItemDTO.DefaultServingSize);


                    MacrosDataModel foodItem = new MacrosDataModel();
                    foodItem.createdDayOfMonth = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(theObservation.GetObservationDateTime(), theObservation.GetTimeZoneId(), theObservation.GetTimeZoneOffsetInMinutes()).GetDayOfMonth();
                    foodItem.createdDayOfYear = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(theObservation.GetObservationDateTime(), theObservation.GetTimeZoneId(), theObservation.GetTimeZoneOffsetInMinutes()).GetDayOfYear();
                    foodItem.createdTimeInMilies = foodItemDTO.ObservationDateTime.UnixTimeStampInMillis;
                    foodItem.foodDetail = foodItemDTO;
                    filteredFoodList.AddItem(foodItem);
                }
            }
        }
        return filteredFoodList;
    }

    /**
     * Compares the stored gender string with the strings LogbookUtils.GetString returns for the
     * male and female label keys. Any other value yields GENDER_TYPE_OTHER.
     */
    public static int getGenderType() {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        PatientLookUpDTO patientDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        if (stringService.IsEqual(patientDTO.Gender, LogbookUtils.GetString("registrationbasicinformation_label_GENDER_MALE"))) {
            return GENDER_TYPE_MALE;
        } else if (stringService.IsEqual(patientDTO.Gender, LogbookUtils.GetString("registrationbasicinformation_label_GENDER_FEMALE"))) {
            return GENDER_TYPE_FEMALE;
        }
        return GENDER_TYPE_OTHER;
    }

    /**
     * Returns status text, with a leading space, comparing consumed grams with a 5% band around
     * the rounded goal. Example: goal 200 gives bounds 190 and 210; 195 meets the goal, 180 is
     * less and 215 is more. Both bounds are exclusive, so exactly 190 fails both tests and falls
     * into the more-than branch.
     */
    public static String getMacroContentStatus(int consumed, double goal) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        String status = "";
        int goalPlus5Percent = manipulateBy5Percent(formatDataType.RoundOffToNearestInt(goal), true);
        int goalMinus5Percent = manipulateBy5Percent(formatDataType.RoundOffToNearestInt(goal), false);
        if (consumed < goalPlus5Percent && consumed > goalMinus5Percent) {
            status = " " + LogbookUtils.GetString("status_1_meet_your_daily_goal_macros");
        } else if (consumed < goalMinus5Percent) {
            status = " " + LogbookUtils.GetString("status_2_less_than_your_daily_goal_macros");
        } else {
            status = " " + LogbookUtils.GetString("status_3_more_than_your_daily_goal_macros");
        }
        return status;
    }

    /**
     * Grams of a macro for a share of calories: calories x percent / 100, divided by 4 for carbs
     * and protein or by 9 for fat, then rounded. Example: 2000 calories at 30% fat gives 600 / 9 =
     * 66.67, returned as 67, and 50% carbs gives 250.
     */
    public static int getMacrosInGramByPercent(int calories, int macroType, int macroPercentage) {
        double caloriesPerMacro;
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        if (macroType == MACRO_TYPE_CARB || macroType == MACRO_TYPE_PROTEIN) {
            caloriesPerMacro = CALORIES_PER_GRAM_OF_CARB;
        } else if (macroType == MACRO_TYPE_FAT) {
            caloriesPerMacro = CALORIES_PER_GRAM_OF_FAT;
        } else {
            caloriesPerMacro = 0;
        }
        // unknown macro types yield 0 grams
        double valueInDouble = caloriesPerMacro == 0 ? 0.0 : (calories * (macroPercentage / 100.0)) / caloriesPerMacro;

        // Rounds to a long; the string round trip then yields the int.
        return stringService.ParseInt(stringService.GetStringValueOfLong(PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType().RoundOffToNearestLong(valueInDouble)));
    }

    /**
     * Inverse of getMacrosInGramByPercent: grams / calories x 100 x calories per gram, rounded and
     * returned as text. Example: 250 g carbs of 2000 calories gives 50, and 67 g fat gives 30.15,
     * shown as 30. Zero grams returns "0" before any division, and an unknown macro type also
     * gives "0".
     */
    public static String getMacrosPercentByType(int calories, int macroType, int macroAsInput) {
        float caloriesPerMacro;
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IFormatDataType format = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        if (macroAsInput == 0) {
            return "0";
        }
        double percentValue = 0;
        if (macroType == MACRO_TYPE_CARB || macroType == MACRO_TYPE_PROTEIN) {
            caloriesPerMacro = CALORIES_PER_GRAM_OF_CARB;
            float percentValueCarb = macroAsInput / (float) calories;
            percentValue = percentValueCarb * 100 * caloriesPerMacro;
        } else if (macroType == MACRO_TYPE_FAT) {
            caloriesPerMacro = CALORIES_PER_GRAM_OF_FAT;
            float percentValueFat = macroAsInput / (float) calories;
            percentValue = percentValueFat * 100 * caloriesPerMacro;
        }
        return stringService.GetStringValueOfInt(format.RoundOffToNearestInt(percentValue));
    }

    /**
     * Localized name for pattern types 1 to 4; other values give an empty string.
     */
    public static String getPatternName(int fadType) {
        switch (fadType) {
            case 1:
                return LogbookUtils.GetString("balanced_nutrition");
            case 2:
                return LogbookUtils.GetString("low_carb");
            case 3:
                return LogbookUtils.GetString("low_fat");
            case 4:
                return LogbookUtils.GetString("high_protein");
            default:
                return "";
        }
    }

    /**
     * Resting metabolic rate = 10 x kg + 6.25 x cm - 5 x age, plus 5 for the male type and minus
     * 161 for every other gender type, rounded to two decimals. Example: 79.83 kg, 182.88 cm and
     * age 40 give 1746.3 for male and 1580.3 otherwise. The gender is read from the stored patient
     * again here, not passed in.
     */
    public static double getRestingMetabolicRate(double weightKg, double heightCm, int ageYears) {
        double weightChangeFactor, heightFactor;
        double bmrFemale;
        int genderType = getGenderType();
        double weightTotal, heightTotal, ageTotal;
        double rmrMale, rmrMaleReplace, bmrFemaleAdd;
        double restingMetabolicRate;
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        if (genderType == GENDER_TYPE_MALE) {
            rmrMale = 10;
            weightChangeFactor = 6.25;
            ageTotal = 5 * ageYears;
            rmrMaleReplace = 5;

            weightTotal = rmrMale * weightKg;
            heightTotal = weightChangeFactor * heightCm;

            // In the male branch bmrFemaleAdd and bmrFemale hold the male partial sums: weight and
            // height terms added, age subtracted, then rmrMaleReplace (5) added.
            bmrFemaleAdd = weightTotal + heightTotal;
            bmrFemale = bmrFemaleAdd - ageTotal;
            restingMetabolicRate = bmrFemale + rmrMaleReplace;
        } else {
            bmrFemaleAdd = 10;
            weightChangeFactor = 6.25;
            ageTotal = 5 * ageYears;
            // heightFactor is the constant 161 subtracted at the end, not a height term.
            heightFactor = 161;
            weightTotal = bmrFemaleAdd * weightKg;
            heightTotal = weightChangeFactor * heightCm;
            bmrFemaleAdd = (weightTotal + heightTotal) - ageTotal;
            restingMetabolicRate = bmrFemaleAdd - heightFactor;

        }

        String resultValFormat = formatDataType.FormatDouble(restingMetabolicRate, "0.00", true);
        double resultValDouble = stringService.ParseDouble(resultValFormat);
        return resultValDouble;
    }

    /**
     * Sleep counterpart of getActivityListByDate, using the same widened query window and
     * local-date filter; entries with ObservationStatus 3 are skipped. With isPAPMachineUsed, only
     * entries whose converted PAPUsageInMinutes is 0 or more are kept; otherwise every in-range
     * entry is kept.
     */
    public static IWDObjectList getSleepListByDate(IDateTime filterStartDateTime, IDateTime filterLastDateTime, boolean isPAPMachineUsed) {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IWDObjectList filteredSleepList = platformFactory.CreateWDObjectList();
        SleepDAO sleepDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepDAO();
        IDateTime filterStartTime12AM = platformFactory.CreateDateTime(filterStartDateTime.GetTimeInMilliseconds() - 39600000L);
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(filterLastDateTime, "UTC", 0);
        calendarAdapter.AddDaysOfMonth(1);
        IDateTime filterLastTime12AM = calendarAdapter.GetDateTime();
        IDateTime filterLastTime12AMPlus13Hours = platformFactory.CreateDateTime(filterLastTime12AM.GetTimeInMilliseconds() + 46800000L);
        IWDObjectList listOfSleepDTO = sleepDAO.GetSleepListBetweenDateTimesQueryDTO(filterStartTime12AM, filterLastTime12AMPlus13Hours);
        if (listOfSleepDTO != null) {
            for (int i = 0; i < listOfSleepDTO.Count(); i++) {
                SleepDTO sleepDTO = (SleepDTO) listOfSleepDTO.GetItem(i);
                if (sleepDTO.ObservationStatus != 3) {
                    IDateTime afterMidNightTimeInMillisec = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(sleepDTO.ObservationDateTime.UnixTimeStampInMillis + 1L);
                    afterMidNightTimeInMillisec = getDateTime12AmInUtc(afterMidNightTimeInMillisec, sleepDTO.ObservationDateTime.OlsonId, sleepDTO.ObservationDateTime.TimeZoneOffsetInMins);
                    IDateTime beforeMidnightTimeInMillisec = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(afterMidNightTimeInMillisec.GetTimeInMilliseconds() - 39600000L);

                    Sleep theObservation = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToSleepModel(sleepDTO);
                    IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
                    IDateTime timeZoneAwareDate = formatDataType.FormatStringToDateTime(formatDataType.FormatDateTime(theObservation.GetObservationDateTime(), "MM/dd/yyyy", theObservation.GetTimeZoneId(), theObservation.GetTimeZoneOffsetInMinutes()), "MM/dd/yyyy", "UTC", 0);
                    if (timeZoneAwareDate.GetTimeInMilliseconds() >= filterStartDateTime.GetTimeInMilliseconds() && timeZoneAwareDate.GetTimeInMilliseconds() < filterLastTime12AM.GetTimeInMilliseconds()) {

                        SleepDataModel sleepEntry = new SleepDataModel();
                        sleepEntry.createdDayOfMonth = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(theObservation.GetObservationDateTime(), theObservation.GetTimeZoneId(), theObservation.GetTimeZoneOffsetInMinutes()).GetDayOfMonth();
                        sleepEntry.createdDayOfYear = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(theObservation.GetObservationDateTime(), theObservation.GetTimeZoneId(), theObservation.GetTimeZoneOffsetInMinutes()).GetDayOfYear();
                        sleepEntry.createdTimeInMilies = sleepDTO.ObservationDateTime.UnixTimeStampInMillis;
                        sleepEntry.sleepDTO = sleepDTO;
                        if (isPAPMachineUsed) {

                            // Checks the converted model's PAPUsageInMinutes, while
                            // filterSleepListByPapEntries checks the DTO's PAPUsage.
                            if (theObservation.PAPUsageInMinutes >= 0) {
                                filteredSleepList.AddItem(sleepEntry);
                            }
                        } else {
                            filteredSleepList.AddItem(sleepEntry);
                        }
                    }
                }
            }
        }
        return filteredSleepList;
    }

    /**
     * Gives the index of the first day (startIndex true) or last day of the current or previous
     * goal week in a day-indexed list. Example: in week 3 the range is 14..20, and the previous
     * week gives 7..13. In week 1 a previous week of 0 is raised to 1, so the result is the week-1
     * range 0..6.
     */
    public static int getStartOrEndIndexForTheWeek(boolean startIndex, PatientGoalDetailDTO patientGoalDetailDTO, boolean isPreviousWeek) {
        int currentWeek = GetCurrentWeek(patientGoalDetailDTO);
        if (isPreviousWeek) {
            currentWeek = currentWeek - 1;
        }
        if (currentWeek == 0)
            currentWeek = 1;
        int totalDaysTillEndOfWeek = currentWeek * 7;
        int dayIndex;
        if (startIndex) {
            dayIndex = totalDaysTillEndOfWeek - 7;
        } else {
            dayIndex = totalDaysTillEndOfWeek - 1;
        }
        return dayIndex;
    }

    /**
     * Builds a localized status comparing the current week's per-day average with a reference
     * week: the week before, or week 1 when the current week is the goal's last. Each average
     * divides calculateTotalDataTillNow by getDataEntriesCount over one week's seven slots. When
     * not closing, metricType 666 or 777 picks a key family and fills its placeholders, and any
     * other metricType returns an empty string.
     */
    public static String getStatus(IDoubleList dataList, PatientGoalDetailDTO patientGoalDetailDTO, int metricType, boolean isClosing) {
        double previousWeekAverageEvent;
        String status = "";
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        boolean isGoalEndsThisWeek = false;
        // GetCurrentWeek is capped at the duration, so this final-week test also holds on every
        // day after the goal ends.
        if (CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetailDTO) == patientGoalDetailDTO.GoalFrequency.DurationInWeeks) {
            isGoalEndsThisWeek = true;
        }
        double currentWeekAverage = CaloriesAndMacrosGoalUtil.calculateAverage(CaloriesAndMacrosGoalUtil.getDataEntriesCount(dataList, true, CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetailDTO), true), CaloriesAndMacrosGoalUtil.calculateTotalDataTillNow(dataList, true, CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetailDTO)));
        double previousWeekAverage;
        if (isGoalEndsThisWeek) {
            // In the final week the reference is week 1 rather than the week before.
            previousWeekAverage = CaloriesAndMacrosGoalUtil.calculateAverage(CaloriesAndMacrosGoalUtil.getDataEntriesCount(dataList, true, 1, true), CaloriesAndMacrosGoalUtil.calculateTotalDataTillNow(dataList, true, 1));
        } else {
            // In week 1 the count is taken for week 1 through Math.max, but the total is for week
            // 0, which calculateTotalDataTillNow returns as 0, so the reference average is 0.
            previousWeekAverage = CaloriesAndMacrosGoalUtil.calculateAverage(CaloriesAndMacrosGoalUtil.getDataEntriesCount(dataList, true, Math.max(CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetailDTO) - 1, 1), true), CaloriesAndMacrosGoalUtil.calculateTotalDataTillNow(dataList, true, CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetailDTO) - 1));
        }
        double currentCloseWeekAverage = CaloriesAndMacrosGoalUtil.calculateAverage(CaloriesAndMacrosGoalUtil.getDataEntriesCount(dataList, true, CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetailDTO), true), CaloriesAndMacrosGoalUtil.calculateTotalDataTillNow(dataList, true, CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetailDTO)));
        double previousCloseWeekAverage;
        if (isGoalEndsThisWeek) {
            previousCloseWeekAverage = CaloriesAndMacrosGoalUtil.calculateAverage(CaloriesAndMacrosGoalUtil.getDataEntriesCount(dataList, true, 1, true), CaloriesAndMacrosGoalUtil.calculateTotalDataTillNow(dataList, true, 1));
        } else {
            previousCloseWeekAverage = CaloriesAndMacrosGoalUtil.calculateAverage(CaloriesAndMacrosGoalUtil.getDataEntriesCount(dataList, true, Math.max(CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetailDTO) - 1, 1), true), CaloriesAndMacrosGoalUtil.calculateTotalDataTillNow(dataList, true, CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetailDTO) - 1));
        }

        if (!isClosing) {
            String newStatus = "";
            switch (metricType) {
                case 666:
                    // For 666, the gap between the two averages fills $OnlyMinutes, and in the
                    // final week a gap of 60 or more picks the _h_m key. Example: averages 450 and
                    // 400 give a gap of 50 and the plain final-week key, with $hours 7 (the floor
                    // of 7.5), $minutes 30 and $EventPerHour 400.0 from the reference. When the
                    // averages are equal, $OnlyMinutes gets the current average itself.
                    if (currentWeekAverage == previousWeekAverage) {
                        newStatus = LogbookUtils.GetString(isGoalEndsThisWeek ? "pap_goal_highlight_status_same_data_pap_final_week" : "pap_goal_highlight_status_same_data_pap");
                        previousWeekAverageEvent = currentWeekAverage;
                    } else if (currentWeekAverage > previousWeekAverage) {
                        previousWeekAverageEvent = currentWeekAverage - previousWeekAverage;
                        newStatus = LogbookUtils.GetString(isGoalEndsThisWeek ? (previousWeekAverageEvent >= 60.0 ? "pap_goal_highlight_status_more_pap_final_week_h_m" : "pap_goal_highlight_status_more_pap_final_week") : "pap_goal_highlight_status_more_pap");
                    } else if (currentWeekAverage < previousWeekAverage) {
                        previousWeekAverageEvent = previousWeekAverage - currentWeekAverage;
                        newStatus = LogbookUtils.GetString(isGoalEndsThisWeek ? (previousWeekAverageEvent >= 60.0 ? "pap_goal_highlight_status_less_pap_final_week_h_m" : "pap_goal_highlight_status_less_pap_final_week") : "pap_goal_highlight_status_less_pap");
                    } else {
                        previousWeekAverageEvent = 0;
                    }
                    status = stringService.ReplaceAll(newStatus, "$OnlyMinutes", stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(previousWeekAverageEvent)));
                    status = stringService.ReplaceAll(status, "$hours", stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(formatDataType.GetFloorInDouble((currentWeekAverage / 60.0)))));
                    status = stringService.ReplaceAll(status, "$minutes", stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(currentWeekAverage % 60.0)));
                    status = stringService.ReplaceAll(status, "$EventPerHour", formatDataType.FormatDouble(previousWeekAverage, "0.0", true));
                    return status;
                case 777:

                    // For 777 the same placeholders are filled, but $hours is rounded rather than
                    // floored, so an average of 470 gives 8 here where 666 would give 7.
                    if (currentCloseWeekAverage == previousCloseWeekAverage) {
                        newStatus = LogbookUtils.GetString(isGoalEndsThisWeek ? "pap_goal_highlight_status_same_data_event_final_week" : "pap_goal_highlight_status_same_data_average_event");
                        previousWeekAverageEvent = currentCloseWeekAverage;
                    } else if (currentCloseWeekAverage > previousCloseWeekAverage) {
                        newStatus = LogbookUtils.GetString(isGoalEndsThisWeek ? "pap_goal_highlight_status_more_event_final_week" : "pap_goal_highlight_status_more_average_event");
                        previousWeekAverageEvent = currentCloseWeekAverage - previousCloseWeekAverage;
                    } else if (currentCloseWeekAverage < previousCloseWeekAverage) {
                        newStatus = LogbookUtils.GetString(isGoalEndsThisWeek ? "pap_goal_highlight_status_less_event_final_week" : "pap_goal_highlight_status_less_average_event");
                        previousWeekAverageEvent = previousCloseWeekAverage - currentCloseWeekAverage;
                    } else {
                        previousWeekAverageEvent = 0;
                    }
                    status = stringService.ReplaceAll(newStatus, "$OnlyMinutes", stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(previousWeekAverageEvent)));
                    status = stringService.ReplaceAll(status, "$hours", stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(currentCloseWeekAverage / 60.0)));
                    status = stringService.ReplaceAll(status, "$minutes", stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(currentCloseWeekAverage % 60.0)));
                    status = stringService.ReplaceAll(status, "$EventPerHour", formatDataType.FormatDouble(previousCloseWeekAverage, "0.0", true));
                    return status;
                default:
                    return "";
            }
        }

        // The closing key depends only on whether the first average rose or fell, provided the
        // second pair also differs; a tie in either pair selects the same-data key. For the same
        // direction, the final-week and mid-week keys have opposite wording: a rise picks the more
        // final-week key but the less mid-week key.
        if ((currentWeekAverage > previousWeekAverage) && (currentCloseWeekAverage < previousCloseWeekAverage)) {
            status = LogbookUtils.GetString(isGoalEndsThisWeek ? "pap_goal_highlight_status_more_final_week_closing" : "pap_goal_highlight_status_less_mid_week_closing");
        } else if ((currentWeekAverage > previousWeekAverage) && (currentCloseWeekAverage > previousCloseWeekAverage)) {
            status = LogbookUtils.GetString(isGoalEndsThisWeek ? "pap_goal_highlight_status_more_final_week_closing" : "pap_goal_highlight_status_less_mid_week_closing");

        } else if ((currentWeekAverage < previousWeekAverage) && (currentCloseWeekAverage > previousCloseWeekAverage)) {
            status = LogbookUtils.GetString(isGoalEndsThisWeek ? "pap_goal_highlight_status_less_final_week_closing" : "pap_goal_highlight_status_more_mid_week_closing");

        } else if ((currentWeekAverage < previousWeekAverage) && (currentCloseWeekAverage < previousCloseWeekAverage)) {
            status = LogbookUtils.GetString(isGoalEndsThisWeek ? "pap_goal_highlight_status_less_final_week_closing" : "pap_goal_highlight_status_more_mid_week_closing");

        } else {
            status = LogbookUtils.GetString(isGoalEndsThisWeek ? "pap_goal_highlight_status_same_data_final_week_closing" : "pap_goal_highlight_status_same_data_mid_week_closing");
        }
        return status;

    }

    /**
     * True when the list has any item; data must not be null.
     */
    public static boolean isDataEntered(IWDObjectList data) {
        return data.Count() > 0;
    }

    /**
     * True once the goal week, computed as in GetCurrentWeek but without its cap, exceeds the
     * duration. Example: a 4-week goal at 28 days gives ceil(4.0) = 4, not passed, and at 29 days
     * ceil(4.14) = 5, passed. Zero or fewer days count as 7, so a goal starting today is not
     * passed unless its duration is 0.
     */
    public static boolean isEndDatePassed(
            PatientGoalDetailDTO patientGoalDetailDTO) {
        int DaysDiff;
        if (numberOfDaysPassed(patientGoalDetailDTO) > 0) {
            DaysDiff = numberOfDaysPassed(patientGoalDetailDTO);
        } else {
            DaysDiff = 7;
        }
        int totalDuration = patientGoalDetailDTO.GoalFrequency.DurationInWeeks;
        return totalDuration < MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateFormatDataType().RoundOffToNearestInt(
                        MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().GetCeilInDouble((DaysDiff / 7.0)));
    }

    /**
     * Active when the enricher returns saved goal details for the arguments (4, 1); each call runs
     * a new query.
     */
    public static boolean isLooseWeightGoalActive() {
        return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSavedGoalDetails(4, 1) != null;
    }

    /**
     * Same test for the arguments (6, 1).
     */
    public static boolean isMaintainWeightGoalActive() {
        return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSavedGoalDetails(6, 1) != null;
    }

    /**
     * Delegates to the query enricher's medication-list check.
     */
    public static boolean isObesityMedAddedInList() {
        DiabetesQueryEnricher daoFactory = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        return daoFactory.isObesityGLP1MedicationExistInMedList();
    }

    /**
     * Adds or subtracts 5% and rounds: 200 gives 210 or 190, and 15 gives 15.75 → 16 or 14.25 →
     * 14.
     */
    public static int manipulateBy5Percent(int value, boolean isPlus) {
        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        if (isPlus) {
            return formatDataType.RoundOffToNearestInt(value + ((value / 100.0) * 5));
        } else {
            return formatDataType.RoundOffToNearestInt(value - ((value / 100.0) * 5));

        }
    }

    /**
     * Counts days between the goal start and the current clock time, using
     * GetNoOfDaysBetweenTwoDates. GetCurrentWeek and isEndDatePassed treat a result of 0 or less
     * as 7.
     */
    public static int numberOfDaysPassed(PatientGoalDetailDTO patientGoalDetailDTO) {
        IDateTime goalStartDT = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        IDateTime currentDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        int DaysDiff = formatDataType.GetNoOfDaysBetweenTwoDates(goalStartDT, currentDateTime);
        return DaysDiff;
    }

    /**
     * Converts pounds with the factor 0.453592 and rounds to two decimals through a string round
     * trip; e.g. 176 lb gives 79.832192 → 79.83.
     */
    public static double poundsToKilograms(double weightInPounds) {
        double weightInKg = weightInPounds * 0.453592;
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        String resultValFormat = formatDataType.FormatDouble(weightInKg, "0.00", true);
        return stringService.ParseDouble(resultValFormat);
    }

    /**
     * Builds the suggestion texts for the calorie step. With an active lose-weight goal the list
     * comes from addLooseWeightSuggestions. Otherwise level n adds content items from n-1 down to
     * 1, e.g. level 4 adds content3, content2, content1, and the maintain text is appended last.
     * Level 1 or an unknown level yields only that text.
     */
    public static IStringList prepareCalorieLoseSuggestedContentList(int calorieSelectedLevel) {
        IStringList suggestedCaloriesContent = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        if (isLooseWeightGoalActive()) {
            suggestedCaloriesContent = addLooseWeightSuggestions(calorieSelectedLevel, suggestedCaloriesContent);
            return suggestedCaloriesContent;
        }
        if (calorieSelectedLevel == 2) {
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content1"));
        } else if (calorieSelectedLevel == 3) {
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content2"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content1"));
        } else if (calorieSelectedLevel == 4) {
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content3"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content2"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content1"));
        } else if (calorieSelectedLevel == 5) {
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content4"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content3"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content2"));
            suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_loose_weight_suggestions_content1"));
        }
        suggestedCaloriesContent.AddItem(LogbookUtils.GetString("calories_and_macros_to_maintain_weight_suggestions_content"));
        return suggestedCaloriesContent;
    }

    /**
     * Clears the given list and refills it with one point per minute value, in the same order, and
     * returns that same list object, so any holder of the list sees the new points.
     */
    public static IWDObjectList prepareDataPointModelForGoalUsageCharts(IDoubleList minuteList, IWDObjectList dataPointList) {
        dataPointList.RemoveAll();
        for (int i = 0; i < minuteList.Count(); i++) {
            dataPointList.AddItem(GetGoalUsageDataPointModel(minuteList.GetItem(i)));
        }
        return dataPointList;
    }

    /**
     * Fills $lowEnd with the weight in kilograms and $highEnd with 1.5 times it, each rounded; if
     * the conversion gives 68.04 kg, the values are 68 and 102. The conversion comes from
     * Weight.GetConvertedWeightFromLbsToKg, not from poundsToKilograms.
     */
    public static String prepareProteinSuggestion(double weightInPound) {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IFormatDataType format = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        String content = LogbookUtils.GetString("calories_and_macros_protein_suggestions_content");
        double weightInKg = Weight.GetConvertedWeightFromLbsToKg(weightInPound);

        double lowEnd = weightInKg;
        double highEnd = weightInKg * 1.5;

        content = stringService.ReplaceAll(content, "$lowEnd", stringService.GetStringValueOfInt(format.RoundOffToNearestInt(lowEnd)));
        content = stringService.ReplaceAll(content, "$highEnd", stringService.GetStringValueOfInt(format.RoundOffToNearestInt(highEnd)));
        return content;
    }

    /**
     * Builds options below the selected calorie goal in steps of 250, from 1000 below up to 250
     * below, keeping only those of at least 1200, in ascending order. Example: 2000 gives 1250,
     * 1500 and 1750, then 2000 itself when no lose-weight goal is active. With such a goal active,
     * the selected value is added only when no lower option qualifies, so 1400 yields just 1400
     * either way.
     */
    public static IStringList prepareSuggestedCaloriesList(int calorieGoalSelected) {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IStringList suggestedCaloriesList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        int minus1000 = calorieGoalSelected - 1000;
        if (minus1000 >= CALORIES_DAILY_MIN_LIMIT)
            suggestedCaloriesList.AddItem(stringService.GetStringValueOfInt(minus1000));
        int minus750 = calorieGoalSelected - 750;
        if (minus750 >= CALORIES_DAILY_MIN_LIMIT)
            suggestedCaloriesList.AddItem(stringService.GetStringValueOfInt(minus750));

        int minus500 = calorieGoalSelected - 500;
        if (minus500 >= CALORIES_DAILY_MIN_LIMIT)
            suggestedCaloriesList.AddItem(stringService.GetStringValueOfInt(minus500));

        int minus250 = calorieGoalSelected - 250;
        if (minus250 >= CALORIES_DAILY_MIN_LIMIT)
            suggestedCaloriesList.AddItem(stringService.GetStringValueOfInt(minus250));

        // isLooseWeightGoalActive queries the enricher on each of its two calls in this method.
        if ((suggestedCaloriesList.Count() == 0) && isLooseWeightGoalActive()) {


            suggestedCaloriesList.AddItem(stringService.GetStringValueOfInt(calorieGoalSelected));

        }

        if (!isLooseWeightGoalActive())
            suggestedCaloriesList.AddItem(stringService.GetStringValueOfInt(calorieGoalSelected));
        return suggestedCaloriesList;
    }


}
