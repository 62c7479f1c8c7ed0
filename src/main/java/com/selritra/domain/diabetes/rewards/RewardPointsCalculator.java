/*
 * Awards reward points to one patient by checking a list of rule ids against the first logged
 * entry passed in, such as a glucose, blood pressure, carbs, steps, weight or medication entry.
 * The constructor loads the patient's rewards data model and the rewards reader, then calls Init.
 * Init reads each rule model and runs evaluateRule, which tries the unlimited, consecutive-day,
 * per-entry, once-a-day and four-week medication checks in a fixed order and pays on the first
 * that passes. Paid rules are gathered in a list, and the point total and last-calculated dates
 * are written into the data model. Callers read both afterwards through the two getters.
 */
package com.selritra.domain.diabetes.rewards;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.feedback.algo.BPFeedbackHelper;
import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.rewards.model.CarbTarget;
import com.selritra.domain.diabetes.rewards.model.DateTimeInfo;
import com.selritra.domain.diabetes.rewards.model.RewardPointsDetail;
import com.selritra.domain.diabetes.rewards.model.RewardsDataModel;
import com.selritra.domain.diabetes.rewards.model.RewardsRuleModel;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;

/**
 * Init is public and can run again; it re-reads today's date and rebuilds the awarded list, but it
 * keeps the same entry and data model, so point totals keep adding up across runs.
 */
public class RewardPointsCalculator extends Rewards
{
	public static final String TAG = "RewardPointsCalculator";

	/**
	 * Occurrence settings compared against rule models: a limit of -1 pays a rule whenever it is
	 * applicable, type 2 marks consecutive-day rules, and type 1 with limit 1 marks rules paid at
	 * most once in a day window.
	 */
	private static final int OCCURRENCE_TYPE_ONCE = 1;
	private static final int OCCURRENCE_TYPE_CONSECUTIVE = 2;
	private static final int OCCURRENCE_LIMIT_UNLIMITED = -1;
	private static final int OCCURRENCE_LIMIT_ONE = 1;
	public static final int OCCURRENCE_TYPE_MONTHLY = 3;

	private final IIntList ruleIdList;
	/**
	 * Holds only the first element of the entries list and stays null when that list is null or
	 * empty; in that case every instanceof test fails and the day checks fall back to today's
	 * window.
	 */
	private IWDObject currentEntry;
	/**
	 * Holds the rules paid during the current Init run, in the order they were paid; its size also
	 * gates the two steps rules.
	 */
	private IWDObjectList rewardsRuleModelList;
	private final RewardsDataModel rewardsDataModel;
	private final IRewardsDataReader rewardsDataReader;
	private final IStringService stringService;
	/**
	 * Set in Init to the current time in UTC; getStartOfDay and getEndOfDay move it in place, and
	 * it serves as today's window for the once-per-day reward queries.
	 */
	private ICalendarAdapter calendarAdapter;
	/**
	 * Reset to false before each rule in Init; rule 31 and the rule-specific branches set it to
	 * true so that evaluateRule does not fall through to the generic once-per-day award for those
	 * rules.
	 */
	private boolean skipMonthlyCheck;
	private final int categoryId;
	private final int challengeId;

	public static final int ENTRY_SOURCE_ID_MOBILE = 1;
	public static final int ENTRY_SOURCE_ID_WEB = 2;

	public RewardPointsCalculator(long patientId, int sourceId, IIntList ruleIdList, IWDObjectList entries,
			int categoryId, int challengeId)
	{
		super(patientId);
		this.ruleIdList = ruleIdList;
		this.categoryId = categoryId;
		this.challengeId = challengeId;
		// Only this first entry is ever evaluated; the other entries are ignored by all checks.
		if (entries != null && entries.Count() > 0)
		{
			currentEntry = entries.GetItem(0);
		}
		// The string service, reader and data model must be in place before Init, because each
		// rule evaluation reads rules and past rewards through the reader and writes totals into
		// the model.
		stringService = mPlatformFactory.CreateStringService();
		rewardsDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetRewardsDataReader();
		rewardsDataModel = rewardsDataReader.GetRewardsDataModel(patientId);
		// All evaluation happens here inside the constructor, so results can be read through the
		// getters as soon as the object exists.
		Init();
	}

	/**
	 * True only for a diabetes log entry with a glucose reading that the feedback helper places in
	 * section 4, based on the value, activity type, patient and after-meal time slot; any other
	 * entry, or a missing reading, gives false.
	 */
	private boolean isBloodGlucoseSectionFour()
	{

		final IWDObject entry = currentEntry;
		if (entry instanceof DiabetesElogEntry)
		{
			final BloodGlucose bloodGlucose = ((DiabetesElogEntry) entry).GetBloodGlucose();
			if (bloodGlucose != null)
			{
				final double actualBloodGlucose = bloodGlucose.GetActualBloodGlucose();
				final int activityTypeId = bloodGlucose.GetActivityTypeId();
				final int afterMealTimeSlot = bloodGlucose.GetAfterMealTimeSlot();
				final int bgSectionForBloodGlucose = FeedbackHelper.GetBGSectionForBloodGlucose(actualBloodGlucose,
						activityTypeId, patientId, afterMealTimeSlot);
				if (bgSectionForBloodGlucose == 4)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True only when the current entry is a blood pressure log entry whose reading the feedback
	 * helper places in zone 2.
	 */
	private boolean isBloodPressureZoneTwo()
	{
		final IWDObject entry = currentEntry;
		if (entry instanceof BPElogEntry)
		{
			if (((BPElogEntry) entry).GetBloodPressure() != null)
			{
				if (2 == BPFeedbackHelper.GetZoneForBloodPressure(((BPElogEntry) currentEntry).GetBloodPressure()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Tries the award paths in a fixed order and stops at the first one that pays, so a rule is
	 * paid at most once per call; rules whose applicable flag is false are skipped. The
	 * consecutive and condition checks must run before the generic check, because they set
	 * skipMonthlyCheck for their own rule ids.
	 */
	private void evaluateRule(RewardsRuleModel rewardsRuleModel)
	{
		if (rewardsRuleModel.getIsRuleApplicable())
		{

			if (isUnlimited(rewardsRuleModel.getOccurrenceLimit()))
			{
				awardPoints(rewardsRuleModel);
				return;
			}

			if (isConsecutiveRuleMet(rewardsRuleModel))
			{
				awardPoints(rewardsRuleModel);
				return;
			}

			if (evaluateRuleCondition(rewardsRuleModel))
			{
				awardPoints(rewardsRuleModel);
				return;
			}

			// remember to set the appropriate skipMonthlyCheck value, if the
			// individual rules
			// already
			// check the monthly reward
			if (isNotRewardedInPeriod(rewardsRuleModel) && !skipMonthlyCheck)
			{
				awardPoints(rewardsRuleModel);
				return;
			}

			// Only rule 31 can pass here; Init has already set skipMonthlyCheck for it, so it can
			// never be paid through the generic branch above.
			if (isMedicationRule(rewardsRuleModel))
			{
				awardPoints(rewardsRuleModel);
			}
		}
	}

	/**
	 * Parses the rule's target as an integer step count and compares the steps entry against it
	 * inclusively: with a target of "5000", 5000 or 6200 steps pass and 4999 does not. No rule may
	 * have been paid earlier in this Init run, so the result depends on this rule's place in the
	 * rule id list.
	 */
	private boolean isStepsTargetReached(RewardsRuleModel rewardsRuleModel)
	{
		IWDObject entry = currentEntry;
		if (entry instanceof Steps)
		{
			Steps stepsEntry = (Steps) entry;
			int targetSteps = stringService.ParseInt(rewardsRuleModel.getTargetValue());
			if (stepsEntry.GetNumberOfSteps() >= targetSteps && rewardsRuleModelList.Count() == 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares the current steps entry with the previous one that the reader returns for the
	 * patient before this observation time. It needs a previous entry, a strictly higher count and
	 * no earlier payment in this run.
	 */
	private boolean isStepsIncreased()
	{

		IWDObject entry = currentEntry;
		if (entry instanceof Steps)
		{
			Steps currentStepsEntry = (Steps) entry;
			Steps lastStepsEntryData = rewardsDataReader.GetPreviousStepEntryData(patientId,
					currentStepsEntry.GetObservationDateTime());
			if (lastStepsEntryData != null
					&& currentStepsEntry.GetNumberOfSteps() > lastStepsEntryData.GetNumberOfSteps()
					&& rewardsRuleModelList.Count() == 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the date 28 days before now in UTC without its time part; it starts the first
	 * four-week medication window.
	 */
	private IDateTime getFourWeeksAgoDate()
	{
		IDateTime fourWeeksAgoDateTime = mPlatformFactory.CreateDateTime();
		ICalendarAdapter calendarAdapter = mPlatformFactory.CreateCalendarAdapter(fourWeeksAgoDateTime, "UTC", 0);
		calendarAdapter.AddDaysOfMonth(-4 * 7);
		IDateTime fourWeeksAgoDate = calendarAdapter.GetDateWithOutTime();
		return fourWeeksAgoDate;
	}

	/**
	 * Moves the given adapter in place to 23:59:59.000 of its current day and returns that time;
	 * the caller's adapter keeps the new time.
	 */
	private IDateTime getEndOfDay(ICalendarAdapter calendarAdapter)
	{
		calendarAdapter.SetMinutes(59);
		calendarAdapter.SetSeconds(59);
		calendarAdapter.SetMilliSeconds(0);
		calendarAdapter.SetHoursIn24HrFormat(23);
		return calendarAdapter.GetDateTime();
	}

	/**
	 * Picks the entry's observation time from the glucose reading, then weight, then exercise,
	 * then steps. A diabetes entry with both glucose and exercise uses the glucose time. Carbs,
	 * medication, blood pressure or a null entry keep the current time.
	 */
	private DateTimeInfo buildEntryDateTimeInfo()
	{

		IDateTime dateTime = mPlatformFactory.CreateDateTime();
		if (currentEntry instanceof DiabetesElogEntry && ((DiabetesElogEntry) currentEntry).GetBloodGlucose() != null)
		{
			dateTime = ((DiabetesElogEntry) currentEntry).GetBloodGlucose().GetObservationDateTime();
		}
		else if (currentEntry instanceof WeightElogEntry && ((WeightElogEntry) currentEntry).GetWeight() != null)
		{
			dateTime = ((WeightElogEntry) currentEntry).GetWeight().GetObservationDateTime();
		}
		else if (currentEntry instanceof DiabetesElogEntry && ((DiabetesElogEntry) currentEntry).GetExercise() != null)
		{
			dateTime = ((DiabetesElogEntry) currentEntry).GetExercise().GetObservationDateTime();
		}
		else if (currentEntry instanceof Steps)
		{
			dateTime = ((Steps) currentEntry).GetObservationDateTime();
		}
		// The instant is read through a UTC adapter, while the offset and zone id are those of the
		// user's time zone at that moment, so the stored award carries both.
		ICalendarAdapter adapter = mPlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
		ITimeZoneProvider provider = mPlatformFactory.GetTimeZoneProvider();
		long millis = adapter.GetDateTime().GetTimeInMilliseconds();
		int timeZoneOffsetInMinutes = provider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		String osonId = provider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		DateTimeInfo dateTimeInfo = new DateTimeInfo();
		dateTimeInfo.setUnixTimeStampInMillis(millis);
		dateTimeInfo.setTimeZoneOffsetInMins(timeZoneOffsetInMinutes);
		dateTimeInfo.setOlsonId(osonId);
		return dateTimeInfo;
	}

	/**
	 * Returns the date seven days before now in UTC without its time part; it is the default
	 * last-paid date for streak rules never paid before, so their day gap starts at 7.
	 */
	private IDateTime getSevenDaysAgoDate()
	{
		IDateTime sevenDaysAgoDateTime = mPlatformFactory.CreateDateTime();
		ICalendarAdapter calendarAdapter = mPlatformFactory.CreateCalendarAdapter(sevenDaysAgoDateTime, "UTC", 0);
		calendarAdapter.AddDaysOfMonth(-7);
		IDateTime sevenDaysAgoDate = calendarAdapter.GetDateWithOutTime();
		return sevenDaysAgoDate;
	}

	/**
	 * Moves the given adapter in place to midnight of its current day and returns that time.
	 */
	private IDateTime getStartOfDay(ICalendarAdapter calendarAdapter)
	{
		calendarAdapter.SetHoursIn24HrFormat(0);
		calendarAdapter.SetMinutes(0);
		calendarAdapter.SetSeconds(0);
		calendarAdapter.SetMilliSeconds(0);
		return calendarAdapter.GetDateTime();
	}

	/**
	 * Handles only rule 31, which pays after a four-week window when medications were logged at
	 * least three days apart. The window starts at the stored last calculation date, or 28 days
	 * ago on the first run, and the current entry must be a diabetes log entry with at least one
	 * medication.
	 */
	private boolean isMedicationRule(RewardsRuleModel rewardsRuleModel)
	{
		int ruleId = rewardsRuleModel.getRuleId();
		if (ruleId == 31)
		{
			IDateTime fourWeeksCalculatedDate;
			long lastCalculatedDateInMilliSeconds = rewardsDataModel.getLast4WeekMedicationCalculatedDate();
			// this means, first time we are calculating the points.
			if (lastCalculatedDateInMilliSeconds == 0)
			{
				fourWeeksCalculatedDate = getFourWeeksAgoDate();
			}
			else
			{
				IDateTime dateTime = mPlatformFactory.CreateDateTime(lastCalculatedDateInMilliSeconds);
				ICalendarAdapter calendarAdapter = mPlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
				fourWeeksCalculatedDate = calendarAdapter.GetDateWithOutTime();
			}
			if (currentEntry instanceof DiabetesElogEntry)
			{
				DiabetesElogEntry elogEntry = (DiabetesElogEntry) currentEntry;
				if (elogEntry.GetMedicationCount() > 0)
				{
					IFormatDataType formatDataType = mPlatformFactory.CreateFormatDataType();
					IDateTime todaysDateTime = mPlatformFactory.CreateDateTime();
					// This local adapter shadows the calendarAdapter field and holds the current
					// time; the same value is later stored as the new calculation date.
					ICalendarAdapter calendarAdapter = mPlatformFactory.CreateCalendarAdapter(todaysDateTime, "UTC", 0);
					IDateTime todaysDate = calendarAdapter.GetDateTime();
					ICalendarAdapter fourWeeksCalendarAdapter = mPlatformFactory.CreateCalendarAdapter(
							fourWeeksCalculatedDate, "UTC", 0);
					fourWeeksCalculatedDate = fourWeeksCalendarAdapter.GetDateWithOutTime();
					// With a stored date 30 days back the span is 30 and the check goes on; with
					// 10 days the method returns false and leaves the stored date as it was.
					int fourWeeksSpan = formatDataType.GetNoOfDaysBetweenTwoDates(fourWeeksCalculatedDate, todaysDate);
					if (fourWeeksSpan >= 28)
					{
						IWDObjectList medAdminList = DiabetesQueuryEnricherFactoryLocator
								.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
								.GetMedAdminListWithObservationDateTimeInUtcBetween(fourWeeksCalculatedDate, todaysDate);

						// collect the medication entries that are at least 3
						// days after the previous one
						if (medAdminList.Count() >= 3)
						{
							IWDObjectList medAdminListWithAtLeast3Days = null;
							MedAdministration currentMedAdmin = null;
							MedAdministration nextMedAdmin = null;
							medAdminListWithAtLeast3Days = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
									.CreateWDObjectList();
							int noOfDaysBetweenTwoDates = 0;
							// Walks adjacent pairs and keeps the later administration when the
							// helper counts at least 3 days between them, so the first
							// administration is never kept. With gaps of 1, 4 and 4 days across
							// four administrations, the last two are kept, which is enough to pay.
							for (int i = 1; i < medAdminList.Count(); i++)
							{
								currentMedAdmin = (MedAdministration) medAdminList.GetItem(i - 1);
								nextMedAdmin = (MedAdministration) medAdminList.GetItem(i);
								if (nextMedAdmin != null && currentMedAdmin != null)
								{
									noOfDaysBetweenTwoDates = formatDataType.GetNoOfDaysBetweenTwoDates(nextMedAdmin
											.GetObservationDateTime(), currentMedAdmin.GetObservationDateTime());
									if (noOfDaysBetweenTwoDates >= 3)
									{
										medAdminListWithAtLeast3Days.AddItem(nextMedAdmin);
									}
								}
							}

							// The window restarts from now whenever at least three administrations
							// were found, even when fewer than two gaps qualify and nothing is
							// paid.
							rewardsDataModel.setLast4WeekMedicationCalculatedDate(calendarAdapter.GetDateTime()
									.GetTimeInMilliseconds());
							// check here for medadmin count >= 2
							if (medAdminListWithAtLeast3Days.Count() >= 2)
							{
								return true;
							}
						}
					}
				}
			}

		}
		return false;
	}

	/**
	 * Looks up the patient's carb target for the entry's activity type and accepts values inside
	 * the bounds, inclusively: with limits 30 and 60, the values 30, 45 and 60 pass and 61 fails.
	 * If no target is found, the result is false.
	 */
	private boolean isCarbsInTarget()
	{
		IWDObject entry = currentEntry;
		if (entry instanceof DiabetesElogEntry)
		{
			Carbs carbs = ((DiabetesElogEntry) entry).GetCarbs();
			if (carbs != null)
			{
				int activityTypeId = carbs.GetActivityTypeId();
				double carbValue = carbs.GetCarbValue();
				CarbTarget carbTarget = rewardsDataReader.GetCarbTarget(patientId, activityTypeId);
				if (carbTarget != null)
				{
					if (carbValue >= carbTarget.getLowerLimit() && carbValue <= carbTarget.getUpperLimit())
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	// checks that the rule was not rewarded yet on the day of the current entry
	private boolean isNotRewardedInPeriod(RewardsRuleModel rewardsRuleModel)
	{

		IWDObject entry = currentEntry;
		IDateTime startDateTime = getStartOfDay(calendarAdapter);
		IDateTime endDateTime = getEndOfDay(calendarAdapter);
		ICalendarAdapter tempCalendarAdapter = null;
		// This if has no braces but covers the whole else-if chain below, so a null entry goes
		// straight to the reward lookup with today's window.
		if (entry != null)
			if (entry instanceof DiabetesElogEntry && ((DiabetesElogEntry) entry).GetBloodGlucose() != null)
			{
				BloodGlucose bloodGlucose = ((DiabetesElogEntry) currentEntry).GetBloodGlucose();
				IDateTime bgObservationDate = bloodGlucose.GetObservationDateTime();
				tempCalendarAdapter = mPlatformFactory.CreateCalendarAdapter(bgObservationDate, "UTC", 0);
				// A glucose reading with a nonzero meter type is accepted on any day, and the
				// window moves to that reading's day.
				if (startDateTime.Compare(tempCalendarAdapter.GetDateWithOutTime())
						|| bloodGlucose.GetMeterType() != 0)
				{
					startDateTime = getStartOfDay(tempCalendarAdapter);
					endDateTime = getEndOfDay(tempCalendarAdapter);
				}
				else
				{
					return false;
				}
			}
			else if (entry instanceof BPElogEntry)
			{
				IDateTime bpObservationDateTime = ((BPElogEntry) entry).GetObservationDateTime();
				tempCalendarAdapter = mPlatformFactory.CreateCalendarAdapter(bpObservationDateTime, "UTC", 0);
				if (startDateTime.Compare(tempCalendarAdapter.GetDateWithOutTime()))
				{
					startDateTime = getStartOfDay(tempCalendarAdapter);
					endDateTime = getEndOfDay(tempCalendarAdapter);
				}
				else
				{
					return false;
				}
			}
			else if (entry instanceof DiabetesElogEntry && ((DiabetesElogEntry) entry).GetCarbs() != null)
			{
				Carbs carbs = ((DiabetesElogEntry) currentEntry).GetCarbs();
				IDateTime carbObservationDate = carbs.GetObservationDateTime();
				tempCalendarAdapter = mPlatformFactory.CreateCalendarAdapter(carbObservationDate, "UTC", 0);
				if (startDateTime.Compare(tempCalendarAdapter.GetDateWithOutTime()))
				{
					startDateTime = getStartOfDay(tempCalendarAdapter);
					endDateTime = getEndOfDay(tempCalendarAdapter);
				}
				else
				{
					return false;
				}
			}
			else if (entry instanceof DiabetesElogEntry && ((DiabetesElogEntry) entry).GetMedicationCount() > 0)
			{
				DiabetesElogEntry diabetesElogEntry = (DiabetesElogEntry) currentEntry;
				IDateTime observationDateTime = diabetesElogEntry.GetObservationDateTime();
				// Unlike the other branches, the medication date and today are both taken in the
				// entry's own offset rather than UTC, so the entry must fall on the patient's
				// local today.
				int utdOffsetInMinutes = diabetesElogEntry.GetTimeZoneOffsetInMinutes();
				tempCalendarAdapter = mPlatformFactory.CreateCalendarAdapter(observationDateTime, "",
						utdOffsetInMinutes);
				IDateTime medEntryDate = tempCalendarAdapter.GetDateWithOutTime();
				final IDateTime todaysDateTime = mPlatformFactory.CreateDateTime();
				tempCalendarAdapter = mPlatformFactory.CreateCalendarAdapter(todaysDateTime, "", utdOffsetInMinutes);
				tempCalendarAdapter.SetHoursIn24HrFormat(0);
				tempCalendarAdapter.SetMinutes(0);
				tempCalendarAdapter.SetSeconds(0);
				startDateTime = tempCalendarAdapter.GetDateWithOutTime();
				if (startDateTime.Compare(medEntryDate))
				{
					startDateTime = getStartOfDay(tempCalendarAdapter);
					endDateTime = getEndOfDay(tempCalendarAdapter);
				}
				else
				{
					return false;
				}
			}
			else if (entry instanceof DiabetesElogEntry && ((DiabetesElogEntry) entry).GetFruits() != null)
			{
				DiabetesElogEntry diabetesElogEntry = (DiabetesElogEntry) currentEntry;
				IDateTime observationDateTime = diabetesElogEntry.GetObservationDateTime();

				tempCalendarAdapter = mPlatformFactory.CreateCalendarAdapter(observationDateTime, "UTC", 0);

				if (startDateTime.Compare(tempCalendarAdapter.GetDateWithOutTime()))
				{
					startDateTime = getStartOfDay(tempCalendarAdapter);
					endDateTime = getEndOfDay(tempCalendarAdapter);
				}
				else
				{
					return false;
				}
			}
			else if (entry instanceof DiabetesElogEntry && ((DiabetesElogEntry) entry).GetVegetables() != null)
			{
				DiabetesElogEntry diabetesElogEntry = (DiabetesElogEntry) currentEntry;
				IDateTime observationDateTime = diabetesElogEntry.GetObservationDateTime();

				tempCalendarAdapter = mPlatformFactory.CreateCalendarAdapter(observationDateTime, "UTC", 0);

				if (startDateTime.Compare(tempCalendarAdapter.GetDateWithOutTime()))
				{
					startDateTime = getStartOfDay(tempCalendarAdapter);
					endDateTime = getEndOfDay(tempCalendarAdapter);
				}
				else
				{
					return false;
				}

			}
			else if (entry instanceof DiabetesElogEntry && ((DiabetesElogEntry) entry).GetExercise() != null)
			{
				IDateTime exerciseObservationDate = ((DiabetesElogEntry) currentEntry).GetExercise()
						.GetObservationDateTime();
				tempCalendarAdapter = mPlatformFactory.CreateCalendarAdapter(exerciseObservationDate, "UTC", 0);
				if (startDateTime.Compare(tempCalendarAdapter.GetDateWithOutTime()))
				{
					startDateTime = getStartOfDay(tempCalendarAdapter);
					endDateTime = getEndOfDay(tempCalendarAdapter);
				}
				else
				{
					return false;
				}
			}
		IWDObjectList rewardPointsList = rewardsDataReader.GetRewardPointsListBetweenDateTimes(patientId,
				rewardsRuleModel.getRuleId(), startDateTime, endDateTime, false);
		// All three must hold, so a rule with limit -1 or a consecutive type never passes here,
		// whatever the rewards list contains.
		if (rewardPointsList.Count() == 0
				&& rewardsRuleModel.getOccurrenceType() == OCCURRENCE_TYPE_ONCE
				&& rewardsRuleModel.getOccurrenceLimit() == OCCURRENCE_LIMIT_ONE)
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	/**
	 * A limit of -1 marks a rule that evaluateRule pays whenever it is applicable, with no date
	 * check.
	 */
	private boolean isUnlimited(int occurredLimit)
	{
		if (OCCURRENCE_LIMIT_UNLIMITED == occurredLimit)
		{
			return true;
		}
		return false;
	}

	/**
	 * Covers rules 16 to 22, each tied to one entry check, and marks them so the generic
	 * once-per-day branch is skipped. Any other rule id returns false and leaves skipMonthlyCheck
	 * alone. A passing check still needs isNotRewardedInPeriod for the given model, which is
	 * evaluated only when the check passed.
	 */
	private boolean evaluateRuleCondition(RewardsRuleModel rewardsRuleModel)
	{
		boolean returnFlag = false;
		switch (rewardsRuleModel.getRuleId())
		{
		case 16:
			skipMonthlyCheck = true;
			returnFlag = isBloodGlucoseSectionFour();
			break;

		case 17:
			skipMonthlyCheck = true;
			returnFlag = isCarbsInTarget();
			break;
		case 18:
		{
			skipMonthlyCheck = true;
			RewardsRuleModel progressionStepsModel = null;
			// Rules 18 and 19 also check the day window against the model read again from the
			// reader by id, before the shared daily check on the passed model at the end.
			progressionStepsModel = rewardsDataReader.GetRewardsRuleModel(patientId, 18);
			if (isStepsIncreased() && isNotRewardedInPeriod(progressionStepsModel))
			{
				returnFlag = true;
			}
		}
			break;
		case 19:
		{
			skipMonthlyCheck = true;
			RewardsRuleModel targetStepsModel = null;
			targetStepsModel = rewardsDataReader.GetRewardsRuleModel(patientId, 19);
			if (isStepsTargetReached(rewardsRuleModel) && isNotRewardedInPeriod(targetStepsModel))
			{
				returnFlag = true;
			}
		}
			break;
		case 20:
			skipMonthlyCheck = true;
			returnFlag = isWeightGained(rewardsRuleModel);
			break;
		case 21:
			skipMonthlyCheck = true;
			returnFlag = isWeightDropped(rewardsRuleModel);
			break;
		case 22:
			skipMonthlyCheck = true;
			returnFlag = isBloodPressureZoneTwo();
			break;
		}
		return returnFlag && isNotRewardedInPeriod(rewardsRuleModel);
	}

	/**
	 * Handles the streak rules 13, 14, 15, 26 and 28, each paired with a base rule (1, 3, 2, 25
	 * and 27) whose rewards are counted over the last consecutiveDays calendar days. Each streak
	 * keeps its own last-paid date in the data model and pays only when enough days have passed
	 * since then. Other rule ids return false.
	 */
	private boolean isConsecutiveRuleMet(RewardsRuleModel rewardsRuleModel)
	{
		IFormatDataType formatDataType = mPlatformFactory.CreateFormatDataType();
		IDateTime todaysDateTime = mPlatformFactory.CreateDateTime();
		ICalendarAdapter calendarAdapter = mPlatformFactory.CreateCalendarAdapter(todaysDateTime, "UTC", 0);
		IDateTime endDateTime = calendarAdapter.GetDateTime();
		IDateTime todaysDate = calendarAdapter.GetDateWithOutTime();
		ICalendarAdapter startCalendarAdapter = mPlatformFactory.CreateCalendarAdapter(endDateTime, "UTC", 0);
		// With consecutiveDays 7 the start is six days back at midnight, so the window spans seven
		// calendar days, today included, up to now.
		startCalendarAdapter.AddDaysOfMonth(-(rewardsRuleModel.getConsecutiveDays() - 1));
		IDateTime startDateTime = startCalendarAdapter.GetDateWithOutTime();
		switch (rewardsRuleModel.getRuleId())
		{

		case 13:
		{
			skipMonthlyCheck = true;
			IDateTime lastCalculatedDate;
			long lastCalculatedDateInMilliSeconds = rewardsDataModel.getLastBGCalculatedDate();
			// A stored zero means never paid; defaulting to seven days ago gives a gap of 7,
			// enough for streaks of seven days or fewer.
			if (lastCalculatedDateInMilliSeconds == 0)
			{
				lastCalculatedDate = getSevenDaysAgoDate();
			}
			else
			{
				IDateTime dateTime = mPlatformFactory.CreateDateTime(lastCalculatedDateInMilliSeconds);
				ICalendarAdapter adapter = mPlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
				lastCalculatedDate = adapter.GetDateWithOutTime();
			}

			IWDObjectList rewardPointsList = rewardsDataReader.GetRewardPointsListBetweenDateTimes(patientId, 1,
					startDateTime, endDateTime, false);
			boolean rewarded = (isConsecutiveConditionMet(rewardsRuleModel, formatDataType.GetNoOfDaysBetweenTwoDates(
					lastCalculatedDate, todaysDate), rewardPointsList));
			if (rewarded)
			{
				// Storing now as the last-paid date means the next payment of this streak must
				// wait at least consecutiveDays more days.
				rewardsDataModel.setLastBGCalculatedDate(calendarAdapter.GetDateTime().GetTimeInMilliseconds());
			}
			return rewarded;

		}
		case 26:
		{
			skipMonthlyCheck = true;
			IDateTime lastCalculatedDate;
			long lastCalculatedDateInMilliSeconds = rewardsDataModel.getLatestFruitEntryDate();

			if (lastCalculatedDateInMilliSeconds == 0)
			{
				lastCalculatedDate = getSevenDaysAgoDate();
			}
			else
			{
				IDateTime dateTime = mPlatformFactory.CreateDateTime(lastCalculatedDateInMilliSeconds);
				ICalendarAdapter adapter = mPlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
				lastCalculatedDate = adapter.GetDateWithOutTime();
			}
			IWDObjectList rewardPointsList = rewardsDataReader.GetRewardPointsListBetweenDateTimes(patientId, 25,
					startDateTime, endDateTime, false);
			boolean rewarded = (isConsecutiveConditionMet(rewardsRuleModel, formatDataType.GetNoOfDaysBetweenTwoDates(
					lastCalculatedDate, todaysDate), rewardPointsList));
			if (rewarded)
			{
				rewardsDataModel.setLastFruitEntryDate(calendarAdapter.GetDateTime().GetTimeInMilliseconds());
			}
			return rewarded;

		}

		case 28:
		{
			skipMonthlyCheck = true;
			IDateTime lastCalculatedDate;
			long lastCalculatedDateInMilliSeconds = rewardsDataModel.getLatestVegetableEntryDate();

			if (lastCalculatedDateInMilliSeconds == 0)
			{
				lastCalculatedDate = getSevenDaysAgoDate();
			}
			else
			{
				IDateTime dateTime = mPlatformFactory.CreateDateTime(lastCalculatedDateInMilliSeconds);
				ICalendarAdapter adapter = mPlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
				lastCalculatedDate = adapter.GetDateWithOutTime();
			}
			IWDObjectList rewardPointsList = rewardsDataReader.GetRewardPointsListBetweenDateTimes(patientId, 27,
					startDateTime, endDateTime, false);
			boolean rewarded = (isConsecutiveConditionMet(rewardsRuleModel, formatDataType.GetNoOfDaysBetweenTwoDates(
					lastCalculatedDate, todaysDate), rewardPointsList));
			if (rewarded)
			{
				rewardsDataModel.setLastVegetableEntryDate(calendarAdapter.GetDateTime().GetTimeInMilliseconds());
			}
			return rewarded;

		}
		case 14:
		{
			skipMonthlyCheck = true;
			IDateTime lastCalculatedDate;
			long lastCalculatedDateInMilliSeconds = rewardsDataModel.getLastMealCalculatedDate();
			if (lastCalculatedDateInMilliSeconds == 0)
			{
				lastCalculatedDate = getSevenDaysAgoDate();
			}
			else
			{
				IDateTime dateTime = mPlatformFactory.CreateDateTime(lastCalculatedDateInMilliSeconds);
				ICalendarAdapter adapter = mPlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
				lastCalculatedDate = adapter.GetDateWithOutTime();
			}
			IWDObjectList rewardPointsList = rewardsDataReader.GetRewardPointsListBetweenDateTimes(patientId, 3,
					startDateTime, endDateTime, false);
			boolean rewarded = (isConsecutiveConditionMet(rewardsRuleModel, formatDataType.GetNoOfDaysBetweenTwoDates(
					lastCalculatedDate, todaysDate), rewardPointsList));
			if (rewarded)
			{
				rewardsDataModel.setLastMealCalculatedDate(calendarAdapter.GetDateTime().GetTimeInMilliseconds());
			}
			return rewarded;
		}
		case 15:
		{
			skipMonthlyCheck = true;
			IDateTime lastCalculatedDate;
			long lastCalculatedDateInMilliSeconds = rewardsDataModel.getLastMedicationCalculatedDate();
			if (lastCalculatedDateInMilliSeconds == 0)
			{
				lastCalculatedDate = getSevenDaysAgoDate();
			}
			else
			{
				IDateTime dateTime = mPlatformFactory.CreateDateTime(lastCalculatedDateInMilliSeconds);
				ICalendarAdapter adapter = mPlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
				lastCalculatedDate = adapter.GetDateWithOutTime();
			}
			IWDObjectList rewardPointsList = rewardsDataReader.GetRewardPointsListBetweenDateTimes(patientId, 2,
					startDateTime, endDateTime, false);
			boolean rewarded = (isConsecutiveConditionMet(rewardsRuleModel, formatDataType.GetNoOfDaysBetweenTwoDates(
					lastCalculatedDate, todaysDate), rewardPointsList));
			if (rewarded)
			{
				rewardsDataModel.setLastMedicationCalculatedDate(calendarAdapter.GetDateTime().GetTimeInMilliseconds());
			}
			return rewarded;
		}
		}
		return false;
	}

	/**
	 * Passes when the rule has no reward recorded today in UTC and a limit of 1; unlike
	 * isNotRewardedInPeriod, it ignores the entry's date and the occurrence type.
	 */
	private boolean isSingleOccurrenceNotRewarded(RewardsRuleModel rulesModel)
	{
		IWDObjectList rewardPointsDetailList = null;
		IDateTime startDateTime = getStartOfDay(calendarAdapter);
		IDateTime endDateTime = getEndOfDay(calendarAdapter);
		rewardPointsDetailList = rewardsDataReader.GetRewardPointsListBetweenDateTimes(patientId,
				rulesModel.getRuleId(), startDateTime, endDateTime, false);
		if (rewardPointsDetailList.Count() == 0 && rulesModel.getOccurrenceLimit() == OCCURRENCE_LIMIT_ONE)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Adds the rule's points to the model total, flags the model as changed and appends the rule,
	 * with the entry's time info, to the awarded list. Rule 29 is skipped when today already has a
	 * reward for the same category and challenge; otherwise those two ids are stamped on its
	 * model.
	 */
	private void awardPoints(RewardsRuleModel rewardsRuleModel)
	{

		final boolean isAlreadyAwardedForCategory = isAlreadyAwardedCategory(rewardsRuleModel);
		if (isAlreadyAwardedForCategory)
		{
			return;
		}
		final int rewardPoints = rewardsRuleModel.getRewardPoints();
		final long totalRewardPoints = rewardsDataModel.getTotalRewardPoints() + rewardPoints;
		rewardsDataModel.setTotalRewardPoints(totalRewardPoints);
		rewardsDataModel.setPointsChanged(true);
		final DateTimeInfo entryDateTimeInfo = buildEntryDateTimeInfo();
		rewardsRuleModel.setEntryDateTimeInfo(entryDateTimeInfo);
		// Adding to the list here is what blocks the two steps rules for the rest of the Init run,
		// since both require an empty list.
		rewardsRuleModelList.AddItem(rewardsRuleModel);
		if (rewardsRuleModel.getRuleId() == 29)
		{
			rewardsRuleModel.setCategoryID(categoryId);
			rewardsRuleModel.setChallengeID(challengeId);
		}

	}

	/**
	 * Requires a consecutive-type rule, exactly consecutiveDays minus one base rewards in the
	 * window, a gap since the last payment of at least consecutiveDays, and no payment of this
	 * rule today. For a 7-day streak with 6 base rewards and a last payment 8 days ago, all four
	 * hold; 7 base rewards or a 5-day gap fail.
	 */
	private boolean isConsecutiveConditionMet(RewardsRuleModel rewardsRuleModel, int dayDiff,
			IWDObjectList rewardPointsList)
	{
		if (OCCURRENCE_TYPE_CONSECUTIVE == rewardsRuleModel.getOccurrenceType()
				&& rewardPointsList.Count() == rewardsRuleModel.getConsecutiveDays() - 1
				&& dayDiff >= rewardsRuleModel.getConsecutiveDays() && isSingleOccurrenceNotRewarded(rewardsRuleModel))
		{
			return true;
		}
		return false;
	}

	/**
	 * Compares the current weight with the patient's very first weight entry and reads the rule
	 * target as a percentage: with a first weight of 100 and a target of "5" the threshold is 95,
	 * so 94 passes and 95 does not. The reading must also pass isSameDay against today in UTC.
	 */
	private boolean isWeightDropped(RewardsRuleModel rewardsRuleModel)
	{
		IWDObject entry = currentEntry;
		if (entry instanceof WeightElogEntry)
		{
			Weight currentWeight = ((WeightElogEntry) entry).GetWeight();
			WeightElogEntry oldWeightEntry = rewardsDataReader.GetVeryFirstWeightEntry(patientId);
			if (currentWeight != null && oldWeightEntry != null && oldWeightEntry.GetWeight() != null
					&& isSameDay(currentWeight))
			{
				float targetValue = stringService.ParseFloat(rewardsRuleModel.getTargetValue());
				float target = targetValue / 100;
				Weight oldWeight = oldWeightEntry.GetWeight();
				if (currentWeight.GetWeight() < oldWeight.GetWeight() - (oldWeight.GetWeight() * target))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Compares the current weight with the previous entry the reader returns for its observation
	 * time, and passes when previous minus current is at least the parsed target: previous 80,
	 * current 78 and target "2" give 2 and pass. The reading must also pass isSameDay.
	 */
	private boolean isWeightGained(RewardsRuleModel rewardsRuleModel)
	{
		IWDObject entry = currentEntry;
		if (entry instanceof WeightElogEntry && ((WeightElogEntry) entry).GetWeight() != null)
		{
			Weight currentWeight = ((WeightElogEntry) currentEntry).GetWeight();
			WeightElogEntry oldWeightEntry = rewardsDataReader.GetPreviousWeightEntryData(patientId,
					currentWeight.GetObservationDateTime(), currentWeight);
			if (oldWeightEntry != null && oldWeightEntry.GetWeight() != null && isSameDay(currentWeight))
			{
				float targetValue = stringService.ParseFloat(rewardsRuleModel.getTargetValue());
				if (oldWeightEntry.GetWeight().GetWeight() - currentWeight.GetWeight() >= targetValue)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Moves today's adapter and the weight's observation time to midnight in UTC and returns
	 * Compare's result for the two.
	 */
	private boolean isSameDay(Weight currentWeight)
	{
		IDateTime startOfDay = getStartOfDay(calendarAdapter);
		IDateTime startOfDayForCurrentMobileDateTime = getStartOfDay(mPlatformFactory.CreateCalendarAdapter(
				currentWeight.GetObservationDateTime(), "UTC", 0));
		return startOfDay.Compare(startOfDayForCurrentMobileDateTime);
	}

	/**
	 * Checks only rule 29. It scans today's UTC rewards for that rule and returns true at the
	 * first one whose category and challenge ids both equal this calculator's.
	 */
	private boolean isAlreadyAwardedCategory(RewardsRuleModel rewardsRuleModel)
	{
		if (rewardsRuleModel.getRuleId() != 29)
		{
			return false;
		}
		IDateTime startDateTime = getStartOfDay(calendarAdapter);
		IDateTime endDateTime = getEndOfDay(calendarAdapter);
		IWDObjectList rewardPointsDetailList = rewardsDataReader.GetRewardPointsListBetweenDateTimes(patientId,
				rewardsRuleModel.getRuleId(), startDateTime, endDateTime, false);
		if (rewardPointsDetailList.Count() == 0)
		{
			return false;
		}
		boolean isAlreadyAwarded = false;
		for (int i = 0; i < rewardPointsDetailList.Count(); i++)
		{
			RewardPointsDetail rewardPointsDetail = (RewardPointsDetail) rewardPointsDetailList.GetItem(i);
			if (rewardPointsDetail.CategoryID == categoryId && rewardPointsDetail.ChallengeID == challengeId)
			{
				isAlreadyAwarded = true;
			}
			else
			{
				isAlreadyAwarded = false;
			}
			if (isAlreadyAwarded)
			{
				break;
			}
		}
		return isAlreadyAwarded;
	}

	/**
	 * Returns the model loaded in the constructor, with any point total and last-calculated dates
	 * changed during Init.
	 */
	public RewardsDataModel GetRewardsDataModel()
	{
		return rewardsDataModel;
	}

	/**
	 * Returns the rules paid in the most recent Init run, each carrying its entry time info.
	 */
	public IWDObjectList GetRewardsRuleModelList()
	{
		return rewardsRuleModelList;
	}

	/**
	 * Resets today's adapter and the awarded list, then evaluates rule ids in list order, which
	 * matters because earlier payments block the steps rules. The flag is reset before each rule
	 * so one rule's branch cannot suppress the generic check for the next one; rule 31 gets it set
	 * up front so it can only be paid through the medication check.
	 */
	@Override
	public void Init()
	{
		IDateTime todaysDate = mPlatformFactory.CreateDateTime();
		calendarAdapter = mPlatformFactory.CreateCalendarAdapter(todaysDate, "UTC", 0);
		RewardsRuleModel rewardsRuleModel;
		int ruleId;
		rewardsRuleModelList = mPlatformFactory.CreateWDObjectList();
		skipMonthlyCheck = false;
		for (int i = 0; i < ruleIdList.Count(); i++)
		{
			ruleId = ruleIdList.GetItem(i);
			skipMonthlyCheck = false;
			rewardsRuleModel = rewardsDataReader.GetRewardsRuleModel(patientId, ruleId);

			// four-week medication rule
			if (ruleId == 31)
			{
				skipMonthlyCheck = true;
			}

			evaluateRule(rewardsRuleModel);

		}

		// Leaves the flag false after the loop, so no later call starts with it set.
		skipMonthlyCheck = false;

	}
}
