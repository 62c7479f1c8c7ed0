/*
 * Turns goal settings and logged entries into localized summary, highlight and progress text for
 * the goal detail screens, and groups sleep and activity logs into weekly buckets. Summary
 * builders load a resource template and pass it to replaceDollarVariablesInSummary or
 * buildFoodAndDrinksDescription, which fill its $ placeholders. Highlight builders pick a message
 * by completion, by an empty log and by days since the goal started, then call the format helpers,
 * which add a status phrase comparing a count with a target. The weekly helpers share one scheme:
 * GetDateTimeListBetween lists the days, week n covers day indices 7(n-1) to 7n-1, and entries are
 * matched to a day by day of month. No state is held; every call fetches the resource provider and
 * string service from the platform factory locator.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.ActivityDataModel;
import com.selritra.mobile.diabetes.viewmodel.goal.BgGoalCalendarDataProvider;
import com.selritra.mobile.diabetes.viewmodel.goal.BpGoalCalendarDataProvider;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacroLineChartModel;
import com.selritra.mobile.diabetes.viewmodel.goal.FoodAndDrinksCalendarDataProvider;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanGoalCalendarDataProvider;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.SleepDataModel;
import com.selritra.mobile.diabetes.viewmodel.goal.SleepRatingChartDetailsModel;

/**
 * Abstract and made only of static methods, so it is used as a namespace rather than an object;
 * nothing is cached between calls.
 */
public abstract class BgAndBpGoalUtil {

	/**
	 * Maps the food-type code 1–6 (all, breakfast, lunch, dinner, snacks, water) to the highlight
	 * phrase for that type, using the logged wording when the goal is complete and the no-data
	 * wording otherwise. Any other code returns null.
	 */
	public static String getSelectedFoodLogType(int selectedType, boolean isGoalComplete) {

		switch (selectedType) {
			case 1:
				return (isGoalComplete ? LogbookUtils.GetString("food_and_drinks_log_type_all_if_logged") : LogbookUtils.GetString("food_and_drinks_log_type_all_if_no_data"));
			case 2:
				return (isGoalComplete ? LogbookUtils.GetString("food_and_drinks_log_type_breakfast_if_logged") : LogbookUtils.GetString("food_and_drinks_log_type_breakfast_if_no_data"));
			case 3:
				return (isGoalComplete ? LogbookUtils.GetString("food_and_drinks_log_type_launch_if_logged") : LogbookUtils.GetString("food_and_drinks_log_type_launch_if_no_data"));
			case 4:
				return (isGoalComplete ? LogbookUtils.GetString("food_and_drinks_log_type_dinner_if_logged") : LogbookUtils.GetString("food_and_drinks_log_type_dinner_if_no_data"));
			case 5:
				return (isGoalComplete ? LogbookUtils.GetString("food_and_drinks_log_type_snacks_if_logged") : LogbookUtils.GetString("food_and_drinks_log_type_snacks_if_no_data"));
			case 6:
				return (isGoalComplete ? LogbookUtils.GetString("food_and_drinks_log_type_water_if_logged") : LogbookUtils.GetString("food_and_drinks_log_type_water_if_no_data"));
			default:
				return null;
		}
	}

	/**
	 * Plain label for the same 1–6 food-type codes, returning null for any other code. Callers
	 * that lowercase the result need a code in range, or the call on null fails.
	 */
	public static String getSelectedFoodLogType(int selectedType) {

		switch (selectedType) {
			case 1:
				return LogbookUtils.GetString("LBL_FOOD_TYPE_ALL");
			case 2:
				return LogbookUtils.GetString("LBL_BREAKFAST");
			case 3:
				return LogbookUtils.GetString("LBL_LUNCH");
			case 4:
				return LogbookUtils.GetString("LBL_DINNER");
			case 5:
				return LogbookUtils.GetString("LBL_RT_SNACKS");
			case 6:
				return LogbookUtils.GetString("FoodDiaryView_label_Water");
			default:
				return null;
		}
	}

	/**
	 * Collects the sleep entries that have PAP usage recorded (PAPUsageInMinutes not -1) on the
	 * days of the requested window. For weekNumber 2, lastDay is 14; the weekly pipe graph scans
	 * day indices 7–13, otherwise 0–13, from the goal start. dayList must hold at least lastDay
	 * dates. A null sleepList gives an empty list.
	 */
	public static IWDObjectList filterSleepListByPapEntries(IWDObjectList sleepList, IDateTime startDate, IDateTime endDate, int weekNumber, boolean isWeeklyPipeGraph) {

		IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IWDObjectList dayList = BgAndBpGoalUtil.GetDateTimeListBetween(startDate, endDate);
		IWDObjectList dayFilteredList = platformFactory.CreateWDObjectList();

		if (sleepList != null) {
			int lastDay = (weekNumber * 7);
			int firstDay = isWeeklyPipeGraph ? (lastDay - 7) : 0;
			for (int dayIndex = firstDay; dayIndex <= (lastDay - 1); ++dayIndex) {
				// Days are compared by day of month only, so an entry from another month with the
				// same day number also matches. An entry that matches two days in a long window is
				// added twice.
				IDateTime dayDate = (IDateTime) dayList.GetItem(dayIndex);
				// The list day is read with no time zone, while each entry below is read in its
				// own zone and offset, so an entry near midnight lands on the day local to where
				// it was logged.
				int dayOfMonth = platformFactory.CreateCalendarAdapter(dayDate, null, 0).GetDayOfMonth();

				// The inner loop runs backwards, so entries matching one day are appended in
				// reverse list order.
				for (int i = sleepList.Count() - 1; i >= 0; i--) {
					Sleep sleepItem = (Sleep) sleepList.GetItem(i);
					int bgDayNum = platformFactory.CreateCalendarAdapter(sleepItem.GetObservationDateTime(), sleepItem.GetTimeZoneId(), sleepItem.GetTimeZoneOffsetInMinutes()).GetDayOfMonth();
					if (bgDayNum == dayOfMonth) {
						if (sleepItem.PAPUsageInMinutes != -1) {
							dayFilteredList.AddItem(sleepItem);
						}
					}
				}
			}
		}
		return dayFilteredList;

	}

	/**
	 * Builds the day-by-day date list starting at startDate, reading it as UTC with zero offset,
	 * via the calendar adapter's GetDateTimeListUpto. The weekly helpers index into this list by
	 * day number from the goal start.
	 */
	public static IWDObjectList GetDateTimeListBetween(IDateTime startDate, IDateTime endDate) {
		IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IWDObjectList dateList = platformFactory.CreateCalendarAdapter(startDate, "UTC", 0).GetDateTimeListUpto(endDate);
		return dateList;
	}

	/**
	 * Picks a sleep mood icon name from the rating: 0 is the default icon, 1–3 very sad, 4–6 sad,
	 * 7–9 happy, 10 and above very happy. Negative values fall into the very sad branch because
	 * they pass the <= 3 test.
	 */
	public static String GetRatingIcon(int mood) {
		if (mood == 0) {
			return "mood_sleep_default";
		} else if (mood <= 3) {
			return "mood_very_sad_sleep_entry";
		} else if (mood <= 6) {
			return "mood_sad_sleep_entry";
		} else if (mood <= 9) {
			return "mood_happy_sleep_entry";
		} else {
			return "mood_very_happy_sleep_entry";
		}
	}

	/**
	 * Status phrase for count against target: less than, more than, or the same as the goal. For
	 * example, 4 of 6 gives the less-than phrase.
	 */
	private static String getGoalStatusMessage(int count, int target) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		if (count < target) {
			return resourceProvider.GetString("highlights_goal_less_than_goal");
		} else if (count > target)
			return resourceProvider.GetString("highlights_goal_more_than_goal");
		else
			return resourceProvider.GetString("highlights_goal_same_as_goal");

	}

	/**
	 * Loads the template named by goalMessage and fills $timeOrTimes and $goalStatus. The times
	 * term comes from StringResource, which chooses between the single-time and the $count-times
	 * key and puts count into $count.
	 */
	private static String formatTimesGoalMessage(String goalMessage, int count, int target) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		String timeTerm = StringResource.getString("global_1_time", "global_dollar_count_times", "$count", count);
		String resultMsg = resourceProvider.GetString(goalMessage);
		resultMsg = stringService.ReplaceAll(resultMsg, "$timeOrTimes", timeTerm);
		resultMsg = stringService.ReplaceAll(resultMsg, "$goalStatus", getGoalStatusMessage(count, target));
		return resultMsg;
	}

	private static String formatFoodLogDaysGoalMessage(String goalMessage, int count, int target, PatientGoalDetailsModel patientGoalDetailsModel) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		String dayTerm = StringResource.getString("global_1_day", "global_dollar_count_days", "$count", count);
		String resultMsg = resourceProvider.GetString(goalMessage);
		// The one-argument getSelectedFoodLogType is used here, so FoodType must be 1–6; any other
		// value returns null and the toLowerCase call fails.
		resultMsg = stringService.ReplaceAll(resultMsg, "$foodLogType", getSelectedFoodLogType(patientGoalDetailsModel.patientGoalDetailDto.FoodAndDrinksGoalDetails.FoodType).toLowerCase());
		resultMsg = stringService.ReplaceAll(resultMsg, "$dayOrDays", dayTerm);
		resultMsg = stringService.ReplaceAll(resultMsg, "$goalStatus", getGoalStatusMessage(count, target));
		return resultMsg;
	}

	/**
	 * Fills the same placeholders, in the same order and from the same values, as
	 * formatFoodLogDaysGoalMessage.
	 */
	private static String formatFoodDrinksGoalMessage(String goalMessage, int count, int target, PatientGoalDetailsModel patientGoalDetailsModel) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		String dayTerm = StringResource.getString("global_1_day", "global_dollar_count_days", "$count", count);
		String resultMsg = resourceProvider.GetString(goalMessage);
		resultMsg = stringService.ReplaceAll(resultMsg, "$foodLogType", getSelectedFoodLogType(patientGoalDetailsModel.patientGoalDetailDto.FoodAndDrinksGoalDetails.FoodType).toLowerCase());
		resultMsg = stringService.ReplaceAll(resultMsg, "$dayOrDays", dayTerm);
		resultMsg = stringService.ReplaceAll(resultMsg, "$goalStatus", getGoalStatusMessage(count, target));
		return resultMsg;
	}

	/**
	 * The parameters are compared as passed: callers give the entry count and the target. When the
	 * goal has ended, one of three completed phrases is chosen. While it runs, a progress phrase
	 * appears only from day 14 on and only with a positive count; otherwise the empty string is
	 * returned, which removes the $sleepDurationStatus placeholder.
	 */
	private static String getSleepDurationStatus(int actualSleepDuration, int previousWeeksDuration, boolean goalHasReachedItsEnd, int daysCountSinceGoalStarted) {

		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		if (actualSleepDuration < previousWeeksDuration) {
			if (goalHasReachedItsEnd) {
				return resourceProvider.GetString("highlights_sleep_goal_completed_hrs_less_than_first_week");
			} else if (daysCountSinceGoalStarted >= 14 && actualSleepDuration > 0) {
				return resourceProvider.GetString("highlights_sleep_goal_duration_progress_more_than_previous_week");
			} else {
				return "";
			}
		} else if (actualSleepDuration > previousWeeksDuration)
			if (goalHasReachedItsEnd) {
				return resourceProvider.GetString("highlights_sleep_goal_completed_hrs_more_than_first_week");
			} else if (daysCountSinceGoalStarted >= 14 && actualSleepDuration > 0) {
				return resourceProvider.GetString("highlights_sleep_goal_duration_progress_less_than_previous_week");
			} else {
				return "";
			}
		else {
			if (goalHasReachedItsEnd) {
				return resourceProvider.GetString("highlights_sleep_goal_completed_hrs_same_than_first_week");
			} else if (daysCountSinceGoalStarted >= 14 && actualSleepDuration > 0) {
				return resourceProvider.GetString("highlights_sleep_goal_duration_progress_same_as_previous_week");
			} else {
				return "";
			}
		}

	}

	/**
	 * Fills a sleep highlight template from the line chart's daily average and the rating model's
	 * average. The status phrases are inserted partway through, so placeholders inside them are
	 * filled by the replacements that follow.
	 */
	private static String formatSleepGoalMessage(String goalMessage, int count,
	                                             int target, SleepRatingChartDetailsModel sleepRatingModel,
	                                             CaloriesAndMacroLineChartModel line, boolean goalHasReachedItsEnd, int daysCountSinceGoalStarted) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		String resultMsg = resourceProvider.GetString(goalMessage);

		double average_sleep_duration_minutes = line.dailyAverageInDouble;
		// The average is in minutes and is split into whole hours and leftover minutes. For
		// example, 450.0 gives 7 hours and 30 minutes; 425.0 gives 7 and 5.
		int sleep_hours_duration = (int) (average_sleep_duration_minutes / 60);
		int sleep_minutes_duration = (int) (average_sleep_duration_minutes % 60);
		resultMsg = stringService.ReplaceAll(resultMsg, "$hours", stringService.GetStringValueOfInt(sleep_hours_duration));
		resultMsg = stringService.ReplaceAll(resultMsg, "$minutes", stringService.GetStringValueOfInt(sleep_minutes_duration));
		resultMsg = stringService.ReplaceAll(resultMsg, "$sleepDurationStatus", getSleepDurationStatus(count, target, goalHasReachedItsEnd, daysCountSinceGoalStarted));
		// This runs after $sleepDurationStatus is inserted, so a $hours inside that phrase gets
		// the hours.minutes form, such as 7.30 for 450 minutes, or 7.5 for 425 since minutes are
		// not zero-padded.
		resultMsg = stringService.ReplaceAll(resultMsg, "$hours", sleep_hours_duration + "." + sleep_minutes_duration);
		resultMsg = stringService.ReplaceAll(resultMsg, "$sleepRating", stringService.GetStringValueOfInt(sleepRatingModel.mAverageRating));
		resultMsg = stringService.ReplaceAll(resultMsg, "$sleepQuality", sleepRatingModel.getRatingText(sleepRatingModel.mAverageRating));

		// Inserting $sleepRateStatus can bring new $sleepRating and $sleepQuality placeholders.
		// They are replaced again below, with the quality taken from getRatingMediumText instead
		// of getRatingText.
		resultMsg = stringService.ReplaceAll(resultMsg, "$sleepRateStatus", getSleepRatingStatus(count, target, goalHasReachedItsEnd, daysCountSinceGoalStarted));
		resultMsg = stringService.ReplaceAll(resultMsg, "$sleepRating", stringService.GetStringValueOfInt(sleepRatingModel.mAverageRating));
		resultMsg = stringService.ReplaceAll(resultMsg, "$sleepQuality", sleepRatingModel.getRatingMediumText());

		return resultMsg;
	}

	/**
	 * Same branch structure as getSleepDurationStatus, but it returns the rating phrases. The
	 * empty-string cases remove the $sleepRateStatus placeholder.
	 */
	private static String getSleepRatingStatus(int actualSleepDuration, int previousWeeksDuration, boolean goalHasReachedItsEnd, int daysCountSinceGoalStarted) {

		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		if (actualSleepDuration < previousWeeksDuration) {
			if (goalHasReachedItsEnd) {
				return resourceProvider.GetString("highlights_sleep_goal_completed_rating_less_than_first_week");
			} else if (daysCountSinceGoalStarted >= 14 && actualSleepDuration > 0) {
				return resourceProvider.GetString("highlights_sleep_goal_rating_progress_more_than_previous_week");
			} else {
				return "";
			}
		} else if (actualSleepDuration > previousWeeksDuration)
			if (goalHasReachedItsEnd) {
				return resourceProvider.GetString("highlights_sleep_goal_completed_rating_more_than_first_week");
			} else if (daysCountSinceGoalStarted >= 14 && actualSleepDuration > 0) {
				return resourceProvider.GetString("highlights_sleep_goal_rating_progress_less_than_previous_week");
			} else {
				return "";
			}
		else {
			if (goalHasReachedItsEnd) {
				return resourceProvider.GetString("highlights_sleep_goal_completed_rating_same_than_first_week");
			} else if (daysCountSinceGoalStarted >= 14 && actualSleepDuration > 0) {
				return resourceProvider.GetString("highlights_sleep_goal_rating_progress_same_as_previous_week");
			} else {
				return "";
			}
		}

	}

	/**
	 * A completed goal always gets the complete text, whatever checkCount is. Otherwise exactly 1
	 * uses the singular text, and any other count, including 0, fills $count in the plural
	 * template, for example 3 checks left.
	 */
	public static String getChecksLeftMessage(String titleCheckFieldAttrName, boolean isGoalCompleted, int checkCount) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
		        .GetResourceProvider();
		IStringService stringService = MobilePlatformFactoryLocator
		        .GetMobilePlatformFactory().CreateStringService();

		String message;
		if (isGoalCompleted) {
			message = resourceProvider.GetString("goal_details_checks_complete");
		} else if (checkCount == 1) {
			message = resourceProvider.GetString("goal_details_1_check_left");
		} else {
			message = stringService.ReplaceAll(resourceProvider.GetString("goal_details_dollar_count_checks_left"), "$count", stringService.GetStringValueOfInt(checkCount));
		}
		return message;
	}

	/**
	 * Caps the list size at the goal's daily frequency, so a day with 5 entries and a frequency of
	 * 2 counts as 2. A null list counts as 0; patientGoalDetailsModel and its DTO must be
	 * non-null.
	 */
	public static int getDailyCompletedEntriesCount(IWDObjectList iwdObjectList, PatientGoalDetailsModel patientGoalDetailsModel) {
		if (iwdObjectList == null) {
			return 0;
		}
		int completedCount = 0;
		completedCount = iwdObjectList.Count();
		if (completedCount < (patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency.DailyFrequency)) {
			return iwdObjectList.Count();
		} else {
			return (patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency.DailyFrequency);

		}
	}

	/**
	 * Returns the list size when it is below DurationInWeeks and 1 otherwise. With DurationInWeeks
	 * 4, for example, 3 entries give 3 and 6 entries give 1. A null list gives 0.
	 */
	public static int getFoodAndDrinksDailyCompletedEntriesCount(IWDObjectList iwdObjectList, PatientGoalDetailsModel patientGoalDetailsModel) {
		if (iwdObjectList == null) {
			return 0;
		}
		int completedCount = 0;
		completedCount = iwdObjectList.Count();
		if (completedCount < (patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency.DurationInWeeks)) {
			return iwdObjectList.Count();
		} else {
			return (1);
		}
	}

	/**
	 * Maps a food item's activity type id to its meal label: 1 breakfast, 3 lunch, 5 dinner, 12
	 * snacks, 22222 water. Any other id returns null. food must be non-null.
	 */
	public static String getSelectedFoodTypeBasedActivityType(FoodItem food) {
		int foodItem = food.GetActivityTypeId();
		switch (foodItem) {
			case 1:
				return LogbookUtils.GetString("LBL_BREAKFAST");

			case 3:
				return LogbookUtils.GetString("LBL_LUNCH");
			case 5:
				return LogbookUtils.GetString("LBL_DINNER");

			case 12:
				return LogbookUtils.GetString("LBL_RT_SNACKS");
			case 22222:
				return LogbookUtils.GetString("FoodDiaryView_label_Water");
			default:
				return null;
		}
	}

	/**
	 * Builds a one-entry dictionary keyed by weekNumber. Its model holds at most one PAP sleep
	 * entry per day of that week and the sum of their PAP minutes. Week 1 scans day indices 0–6,
	 * so dayList must reach index 7*weekNumber-1.
	 */
	public static IIntWDObjectDictionary getSleepDataWeekly(IWDObjectList sleepList, IDateTime startDate, IDateTime endDate, int weekNumber) {
		IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IWDObjectList dayList = BgAndBpGoalUtil.GetDateTimeListBetween(startDate, endDate);
		IIntWDObjectDictionary sleepDataWeekly = platformFactory.CreateIntWDObjectDictionary();
		SleepDataModel sleepDataModel = new SleepDataModel();
		sleepDataModel.totalPapDurationInMinutesWeekly = 0;

		if (sleepList != null) {
			int lastDay = (weekNumber * 7);
			int firstDay = lastDay - 7;
			for (int dayIndex = firstDay; dayIndex <= (lastDay - 1); ++dayIndex) {
				IDateTime dayDate = (IDateTime) dayList.GetItem(dayIndex);
				int dayOfMonth = platformFactory.CreateCalendarAdapter(dayDate, null, 0).GetDayOfMonth();

				for (int i = 0; i < sleepList.Count(); i++) {
					Sleep sleepItem = (Sleep) sleepList.GetItem(i);
					int bgDayNum = platformFactory.CreateCalendarAdapter(sleepItem.GetObservationDateTime(), sleepItem.GetTimeZoneId(), sleepItem.GetTimeZoneOffsetInMinutes()).GetDayOfMonth();
					if (bgDayNum == dayOfMonth) {
						// Entries without PAP usage (-1) are skipped and the search for that day
						// goes on. The break stops at the first qualifying entry, so extra entries
						// on the same day are ignored.
						if (sleepItem.PAPUsageInMinutes != -1) {
							sleepDataModel.sleep.AddItem(sleepItem);
							break;
						}
					}

				}
			}
		}
		// Sums PAP minutes over the picked entries. For example, 3 nights of 420, 400 and 380 give
		// 1200. With none picked, the total stays at the 0 set above.
		if (sleepDataModel.sleep != null && sleepDataModel.sleep.Count() > 0) {
			int timeinMinute = 0;
			for (int j = 0; j < sleepDataModel.sleep.Count(); j++) {
				Sleep sleepTemp = (Sleep) sleepDataModel.sleep.GetItem(j);
				timeinMinute = timeinMinute + sleepTemp.PAPUsageInMinutes;
			}
			sleepDataModel.totalPapDurationInMinutesWeekly = timeinMinute;
		}
		sleepDataWeekly.AddItem(weekNumber, sleepDataModel);
		return sleepDataWeekly;
	}

	/**
	 * Builds a one-entry dictionary keyed by weekNumber whose model holds the total exercise
	 * minutes logged on the seven days of that week. Unlike the sleep helpers, every matching
	 * entry counts, not only the first per day.
	 */
	public static IIntWDObjectDictionary getWeeklyActivityList(IWDObjectList activityList, IDateTime startDate, IDateTime endDate, int weekNumber) {

		IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IWDObjectList dayList = BgAndBpGoalUtil.GetDateTimeListBetween(startDate, endDate);

		IIntWDObjectDictionary activityDataWeekly = platformFactory.CreateIntWDObjectDictionary();
		ActivityDataModel activitydatamodel = new ActivityDataModel();
		activitydatamodel.weeklyDuration = 0;

		if (activityList != null) {
			int activityWeekCountDurationInMinutes = 0;
			int lastDay = (weekNumber * 7);
			int firstDay = lastDay - 7;
			for (int dayIndex = firstDay; dayIndex <= (lastDay - 1); ++dayIndex) {
				IDateTime dayDate = (IDateTime) dayList.GetItem(dayIndex);
				int dayOfMonth = platformFactory.CreateCalendarAdapter(dayDate, null, 0).GetDayOfMonth();

				for (int i = 0; i < activityList.Count(); i++) {
					Exercise actitvityItem = (Exercise) activityList.GetItem(i);
					int bgDayNum = platformFactory.CreateCalendarAdapter(actitvityItem.GetObservationDateTime(), actitvityItem.GetTimeZoneId(), actitvityItem.GetTimeZoneOffsetInMinutes()).GetDayOfMonth();
					if (bgDayNum == dayOfMonth) {

						// The running total is copied into weeklyDuration at each match, so after
						// the loops it holds the full week's sum, or 0 if nothing matched.
						// Matching is by day of month, as in the other weekly helpers.
						activityWeekCountDurationInMinutes = activityWeekCountDurationInMinutes + actitvityItem.GetExerciseDuration();
						activitydatamodel.weeklyDuration = activityWeekCountDurationInMinutes;

					}

				}
			}
		}

		activityDataWeekly.AddItem(weekNumber, activitydatamodel);
		return activityDataWeekly;
	}

	public static String prepareBgGoalSummary(GoalFrequencyDTO goalFrequencyDTO) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		String summary = resourceProvider.GetString("goal_details_bg_goal_description");

		return replaceDollarVariablesInSummary(goalFrequencyDTO, summary);

	}

	/**
	 * A status of 1 selects the in-progress title; every other value selects the completed title.
	 */
	public static String prepareHabitsTitle(int goalStatus) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

		String title = resourceProvider.GetString(goalStatus == 1 ? "goal_details_goal_in_progress_habits_title" : "goal_details_goal_completed_habits_title");

		return title;
	}

	/**
	 * Splits a habits description on '#' into items and formats them for the platform. With
	 * application id 2 the output is plain text: items "a" and "b" become "a\n\n#b\n". Any other
	 * id gets an HTML list: "<ul><li> a</li><li> b</li></ul>". Each item is trimmed first.
	 */
	public static String prepareHabitsDescription(String description, int goalCode) {
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

		IMutableString mutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
		String newTitle;
		// these goal types separate their items with '|' instead of '#'
		if (goalCode == 2 || goalCode == 3 || goalCode == 7 || goalCode == 8
				|| goalCode == 12 || goalCode == 13) {
			newTitle = stringService.ReplaceAll(description, "|", "#");
		} else {
			newTitle = description;
		}
		IStringList descriptionStringList = stringService.SplitString(newTitle, "#");
		int applicationId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId();
		if (applicationId == 2) {
			for (int index = 0; index < descriptionStringList.Count(); index++) {
				// The separator goes in only between items, so the first item has no leading
				// newline or '#'.
				if (mutableString.Length() > 0) {
					mutableString = mutableString.AppendString("\n").AppendString("#");
				}
				String description_item = descriptionStringList.GetItem(index);

				mutableString = mutableString.AppendString(stringService.TrimString(description_item)).AppendString("\n");
			}
		} else {
			mutableString = mutableString.AppendString("<ul>");
			for (int index = 0; index < descriptionStringList.Count(); index++) {
				String description_item = descriptionStringList.GetItem(index);
				mutableString = mutableString.AppendString("<li> ").AppendString(stringService.TrimString(description_item)).AppendString("</li>");
			}
			mutableString = mutableString.AppendString("</ul>");
		}

		return mutableString.ReturnString();

	}

	/**
	 * Goals of 7 or more daily hours use a separate template; both then go through the common
	 * placeholder replacement.
	 */
	public static String preparePAPSummary(GoalFrequencyDTO goalFrequencyDTO) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		String summary = resourceProvider.GetString(goalFrequencyDTO.DailyFrequencyInHours >= 7 ? "pap_goal_detail_you_will_for_7_or_more" : "pap_goal_detail_you_will"
		);

		return replaceDollarVariablesInSummary(goalFrequencyDTO, summary);
	}

	public static String prepareActivitySummary(GoalFrequencyDTO goalFrequencyDTO) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		String summary = resourceProvider.GetString("activity_goal_detail_you_will_data");

		return replaceDollarVariablesInSummary(goalFrequencyDTO, summary);

	}

	public static String prepareBpGoalSummary(GoalFrequencyDTO goalFrequencyDTO) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		String summary = resourceProvider.GetString("goal_details_bp_goal_description");

		return replaceDollarVariablesInSummary(goalFrequencyDTO, summary);

	}

	/**
	 * Passes the food-and-drinks template to buildFoodAndDrinksDescription, which needs the whole
	 * DTO for the food type, not only the frequency.
	 */
	public static String prepareFoodAndDrinksSummary(PatientGoalDetailDTO patientGoalDetailDTO) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		String summary = resourceProvider.GetString("food_and_drinks_goal_details_description");
		return buildFoodAndDrinksDescription(patientGoalDetailDTO, summary);

	}

	/**
	 * For food type 1 (all food) the passed summary is thrown away and a dedicated template is
	 * used instead, so $foodLogType is never filled there. Other types insert the lowercased type
	 * label. Types outside 1–6 make getSelectedFoodLogType return null and the toLowerCase call
	 * fail.
	 */
	private static String buildFoodAndDrinksDescription(PatientGoalDetailDTO patientGoalDetailDTO, String summary) {
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		int noOfDays = patientGoalDetailDTO.GoalFrequency.DurationInWeeks * 7;
		int foodType = patientGoalDetailDTO.FoodAndDrinksGoalDetails.FoodType;
		if (foodType == 1) {
			summary = LogbookUtils.GetString("food_and_drinks_goal_details_description_for_all_food");
		} else {
			summary = stringService.ReplaceAll(summary, "$foodLogType", getSelectedFoodLogType(foodType).toLowerCase());
		}
		// The day term counts WeeklyFrequency, the days per week to log, while $noOfDays is the
		// goal length. For example, 3 days a week over 4 weeks gives "3 days" and 28.
		String dayTerm = StringResource.getString("global_1_day", "global_dollar_count_days", "$count", patientGoalDetailDTO.GoalFrequency.WeeklyFrequency);
		summary = stringService.ReplaceAll(summary, "$dayOrDays", dayTerm);
		summary = stringService.ReplaceAll(summary, "$noOfWeeks", stringService.GetStringValueOfInt(patientGoalDetailDTO.GoalFrequency.DurationInWeeks));
		summary = stringService.ReplaceAll(summary, "$noOfDays", stringService.GetStringValueOfInt(noOfDays));
		return summary;
	}

	public static String prepareBetterMoodSummary(GoalFrequencyDTO goalFrequencyDTO) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		String summary = resourceProvider.GetString("mood_goal_details_description");
		return replaceDollarVariablesInSummary(goalFrequencyDTO, summary);
	}

	public static String prepareManageAnxietySummary(GoalFrequencyDTO goalFrequencyDTO) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		String summary = resourceProvider.GetString("anxiety_goal_details_description");
		return replaceDollarVariablesInSummary(goalFrequencyDTO, summary);

	}

	public static String prepareSleepSummary(GoalFrequencyDTO goalFrequencyDTO) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		String summary = resourceProvider.GetString("sleep_goal_details_description");
		return replaceDollarVariablesInSummary(goalFrequencyDTO, summary);

	}

	/**
	 * Fills every frequency placeholder that the summary templates may hold; placeholders a
	 * template lacks are left alone. For example, DurationInWeeks 4, DailyFrequency 2,
	 * WeeklyFrequency 3 and DailyFrequencyInMinutes 30 give $noOfWeeks and $week 4, $noOfDays and
	 * $days 28, $dailyMins 30 and $WeeklyMins 90.
	 */
	public static String replaceDollarVariablesInSummary(GoalFrequencyDTO goalFrequencyDTO, String summary) {
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

		int noOfDays = goalFrequencyDTO.DurationInWeeks * 7;
		String timeTerm = StringResource.getString("global_1_time", "global_dollar_count_times", "$count", goalFrequencyDTO.DailyFrequency);
		String dayTerm = StringResource.getString("global_1_day", "global_dollar_count_days", "$count", goalFrequencyDTO.WeeklyFrequency);
		summary = stringService.ReplaceAll(summary, "$timeOrTimes", timeTerm);
		summary = stringService.ReplaceAll(summary, "$dayOrDays", dayTerm);
		summary = stringService.ReplaceAll(summary, "$noOfWeeks", stringService.GetStringValueOfInt(goalFrequencyDTO.DurationInWeeks));
		summary = stringService.ReplaceAll(summary, "$noOfDays", stringService.GetStringValueOfInt(noOfDays));
		summary = stringService.ReplaceAll(summary, "$dailyMins", stringService.GetStringValueOfInt(goalFrequencyDTO.DailyFrequencyInMinutes));
		summary = stringService.ReplaceAll(summary, "$WeeklyMins", stringService.GetStringValueOfInt(goalFrequencyDTO.DailyFrequencyInMinutes * goalFrequencyDTO.WeeklyFrequency));
		summary = stringService.ReplaceAll(summary, "$hours", stringService.GetStringValueOfInt(goalFrequencyDTO.DailyFrequencyInHours));
		summary = stringService.ReplaceAll(summary, "$week", stringService.GetStringValueOfInt(goalFrequencyDTO.DurationInWeeks));
		summary = stringService.ReplaceAll(summary, "$days", stringService.GetStringValueOfInt(goalFrequencyDTO.DurationInWeeks * 7));
		return summary;
	}

	/**
	 * Checked in order: an ended goal reports total entries against the whole-goal target; an
	 * empty log shows the no-data text; the first seven days (0–6) show the first-week text; after
	 * that, the last finished week is reported against its weekly target.
	 */
	public static String prepareBgGoalHighlights(PatientGoalDetailsModel patientGoalDetailsModel, BgGoalCalendarDataProvider bgGoalCalendarDataProvider) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		int completedCount = bgGoalCalendarDataProvider.GetCompletedEntriesCount();
		String resultMessage;

		if (patientGoalDetailsModel.isGoalCompleted()) {
			//the goal has expired
			resultMessage = formatTimesGoalMessage("highlights_bg_goal_end", completedCount, patientGoalDetailsModel.getTotalGoalEntriesCount());
		} else if (completedCount == 0) {
			resultMessage = resourceProvider.GetString("highlights_bg_goal_no_data");
		} else {

			int daysCountSinceGoalStarted = patientGoalDetailsModel.getDaysCountSinceGoalStarted();
			if (daysCountSinceGoalStarted <= 6) { //if we have data but in week-1 still (0-6 are days in week-1), so show week-1 alert
				resultMessage = resourceProvider.GetString("highlights_bg_goal_first_week");
			} else {   //if the goal is in progress and we are past week-1, show progress alert

				// This picks the last fully finished week. On day 16, for example, 16/7-1 = 1,
				// which is the second week (days 7–13). On day 7 it is 0, the first week.
				int weekInTi = (daysCountSinceGoalStarted / 7) - 1; //zero-based week index
				GoalFrequencyDTO goalFrequencyDTO = patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency;
				// Weekly target is days per week times entries per day; for example, 3 days at 2 a
				// day gives 6.
				int count = goalFrequencyDTO.WeeklyFrequency * goalFrequencyDTO.DailyFrequency;
				resultMessage = formatTimesGoalMessage("highlights_bg_goal_in_progress", bgGoalCalendarDataProvider.GetCompletedEntriesCountForWeek(weekInTi), count);
			}
		}
		return resultMessage;
	}

	/**
	 * Same order of checks as the blood glucose highlights, but the in-progress message compares
	 * the total completed count with the whole-goal target instead of a single week.
	 */
	public static String prepareFoodAndDrinksGoalHighlights(PatientGoalDetailsModel patientGoalDetailsModel, FoodAndDrinksCalendarDataProvider foodAndDrinksCalendarDataProvider) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		int completedCount = foodAndDrinksCalendarDataProvider.GetCompletedEntriesCount();
		String resultMessage;

		if (patientGoalDetailsModel.isGoalCompleted()) {
			//the goal has expired
			resultMessage = formatFoodLogDaysGoalMessage("highlights_food_and_drinks_goal_end", completedCount, patientGoalDetailsModel.getTotalFoodAndDrinksGoalEntriesCount(), patientGoalDetailsModel);
		} else if (completedCount == 0) {
			resultMessage = resourceProvider.GetString("highlights_food_and_drinks_no_data");
		} else {

			int daysCountSinceGoalStarted = patientGoalDetailsModel.getDaysCountSinceGoalStarted();
			if (daysCountSinceGoalStarted <= 6) { //if we have data but in week-1 still (0-6 are days in week-1), so show week-1 alert
				resultMessage = resourceProvider.GetString("highlights_food_and_drinks_goal_first_week");
			} else {   //if the goal is in progress and we are past week-1, show progress alert

				resultMessage = formatFoodLogDaysGoalMessage("highlights_food_and_drinks_goal_in_progress", completedCount, patientGoalDetailsModel.getTotalFoodAndDrinksGoalEntriesCount(), patientGoalDetailsModel);

			}
		}
		return resultMessage;
	}

	/**
	 * Returns an empty string regardless of its arguments.
	 */
	public static String prepareMealPlanGoalHighlights(PatientGoalDetailsModel model, MealPlanGoalCalendarDataProvider provider) {
		return "";
	}

	/**
	 * Mirrors prepareBgGoalHighlights, using the blood pressure templates and calendar provider,
	 * with the same last-finished-week index and weekly target.
	 */
	public static String prepareBpGoalHighlights(PatientGoalDetailsModel patientGoalDetailsModel, BpGoalCalendarDataProvider bpGoalCalendarDataProvider) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		int completedCount = bpGoalCalendarDataProvider.GetCompletedEntriesCount();
		String resultMessage;

		if (patientGoalDetailsModel.isGoalCompleted()) {
			//the goal has expired
			resultMessage = formatTimesGoalMessage("highlights_bp_goal_end", completedCount, patientGoalDetailsModel.getTotalGoalEntriesCount());
		} else if (completedCount == 0) {
			resultMessage = resourceProvider.GetString("highlights_bp_goal_no_data");
		} else {

			int daysCountSinceGoalStarted = patientGoalDetailsModel.getDaysCountSinceGoalStarted();
			if (daysCountSinceGoalStarted <= 6) { //if we have data but in week-1 still (0-6 are days in week-1), so show week-1 alert
				resultMessage = resourceProvider.GetString("highlights_bp_goal_first_week");
			} else {   //if the goal is in progress and we are past week-1, show progress alert

				int weekInTi = (daysCountSinceGoalStarted / 7) - 1; //zero-based week index
				GoalFrequencyDTO goalFrequencyDTO = patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency;
				int count = goalFrequencyDTO.WeeklyFrequency * goalFrequencyDTO.DailyFrequency;
				resultMessage = formatTimesGoalMessage("highlights_bp_goal_in_progress", bpGoalCalendarDataProvider.GetCompletedEntriesCountForWeek(weekInTi), count);
			}
		}
		return resultMessage;
	}

	/**
	 * The completed count is the number of points in the sleep rating chart. The days since start
	 * are read before branching because the completed branch also passes them on to the status
	 * phrases.
	 */
	public static String prepareSleepGoalHighlights(PatientGoalDetailsModel patientGoalDetailsModel, SleepRatingChartDetailsModel rating, CaloriesAndMacroLineChartModel line) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator
		        .GetMobilePlatformFactory().GetResourceProvider();
		int completedCount = rating.mDataPoints.Count();
		String resultMessage;

		int daysCountSinceGoalStarted = patientGoalDetailsModel.getDaysCountSinceGoalStarted();
		if (patientGoalDetailsModel.isGoalCompleted()) {
			//the goal has expired
			resultMessage = formatSleepGoalMessage("highlights_sleep_goal_completed_hrs", completedCount, patientGoalDetailsModel.getTotalSleepGoalEntriesCount(), rating, line, true, daysCountSinceGoalStarted);
		} else if (completedCount == 0) {
			resultMessage = resourceProvider.GetString("highlights_sleep_goal_no_data");
		} else {
			if (daysCountSinceGoalStarted <= 6) { //if we have data but in week-1 still (0-6 are days in week-1), so show week-1 alert
				resultMessage = resourceProvider.GetString("highlights_sleep_goal_first_week");
			} else {  //if the goal is in progress and we are past week-1, show progress alert

				int count = patientGoalDetailsModel.getTotalSleepGoalEntriesCount();
				// Days 7–14 use the after-one-week template, and later days use the two-week
				// template. On day 14 exactly, the after-one-week template is used, yet the status
				// helpers already allow a progress phrase, since they test >= 14.
				if (daysCountSinceGoalStarted <= 14) {
					resultMessage = formatSleepGoalMessage("highlights_sleep_goal_progress_after_one_week", completedCount, count, rating, line, false, daysCountSinceGoalStarted);
				} else {
					resultMessage = formatSleepGoalMessage("highlights_sleep_goal_duration_progress_after_two_week", completedCount, count, rating, line, false, daysCountSinceGoalStarted);
				}
			}
		}
		return resultMessage;
	}
}
