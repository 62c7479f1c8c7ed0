/*
 * Chooses one feedback text for a new weight entry and wraps it in a save, feedback, home-screen
 * sequence. The constructor compares the entry with a reference weight to set goalStatus and
 * weightDifference. CreateMessage reads those two fields to pick a congratulation or a plain
 * screen. It then calls buildMessageId, which assembles an id of the form "MSG_" plus codes. With
 * no goal, that id comes from the lowest weight stored in recent day windows, read through the
 * weight data reader. Every weight is first passed through the formatter with pattern "0.0", so
 * all comparisons use one-decimal values.
 */
package com.selritra.domain.weight.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.domain.weight.elog.feedback.messages.CongratulationMessage;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class WeightSingleMessageAlgo extends FeedbackAlgorithm {
	private final Weight weight;

	private final Weight baselineWeight;
	private final WeightGoal goal;
	/**
	 * Stays 0 unless the constructor's goal branch runs. When set, 1 means below the reference
	 * weight, 2 equal and 3 above. CreateMessage compares it with the goal type.
	 */
	private int goalStatus;
	/**
	 * Signed one-decimal difference from the reference weight: negative for a loss, 0 when equal
	 * or when no goal applies.
	 */
	private double weightDifference;
	private final IFormatDataType formatter;

	private static final String DEFAULT_KEY = "msg_weight_1";

	private static final int CODE_1 = 1;
	private static final int CODE_2 = 2;
	private static final int CODE_3 = 3;
	private static final int CODE_4 = 4;

	public WeightSingleMessageAlgo(final Weight currentEntry, final Weight baselineEntry,
	        final WeightGoal weightGoal) {

		this.weight = currentEntry;
		this.goal = weightGoal;
		this.baselineWeight = baselineEntry;
		this.formatter = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		// Skips the comparison when there is no goal, and also when the entry uses the
		// goal-with-trend feedback together with goal type 3.
		if ((weightGoal != null)
		        && !(currentEntry.IsFeedbackApplicableWithWeightGoalExcludingWeightGain() && (weightGoal
		                .GetGoalType() == 3))) {
			final double startWt = this.baselineWeight.GetWeight();
			final double weightReferenceValue = this.formatter.FormatDoubleToDouble(
			        weightGoal.GetGoalType() == 2 ? weightGoal.GetStartWeight() : startWt, "0.0");
			final double currentWeight = this.formatter.FormatDoubleToDouble(currentEntry.GetWeight(), "0.0");
			// Example: the reference is 80.0 and the current weight is 78.5, so goalStatus is 1
			// and weightDifference is -1.5. An entry of 81.2 gives status 3 and a difference of
			// +1.2.
			if (currentWeight < weightReferenceValue) {
				this.goalStatus = 1;
				this.weightDifference = currentWeight - weightReferenceValue;
			} else if (currentWeight > weightReferenceValue) {
				this.goalStatus = 3;
				this.weightDifference = currentWeight - weightReferenceValue;
			} else {
				this.goalStatus = 2;
			}
			// Re-formatting removes floating-point noise from the subtraction, so -1.5 does not
			// print as a long binary fraction.
			this.weightDifference = this.formatter.FormatDoubleToDouble(this.weightDifference, "0.0");
		}
	}

	/**
	 * Adds the calendar's time-zone offset, converted from minutes to milliseconds, to the given
	 * instant. Both ends of each reader query are shifted this way.
	 */
	private IDateTime toLocalTime(final IDateTime dateTime) {
		final IPlatformFactory factory = PlatformFactoryLocator.GetPlatformFactory();
		final long offsetVal = (60000L * factory.CreateCalendarAdapter(dateTime, null, 0).GetTimeZoneOffsetInMins());
		final IDateTime newDateTime = factory.CreateDateTime(dateTime.GetTimeInMilliseconds() + offsetVal);
		return newDateTime;
	}

	/**
	 * Produces one of three id shapes. Goal-with-trend entries get goal type, trend, goal status
	 * and deviation level. Other goal entries get goal type and the constructor's goalStatus.
	 * Entries with no goal get "MSG_1_" plus the recent-weight status.
	 */
	private String buildMessageId() {
		final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		if (this.goal != null) {
			// Message id built from goal type, weight trend, goal status and deviation from target
			if (this.weight.IsFeedbackApplicableWithWeightGoalExcludingWeightGain()) {
				final Integer goalStatus;
				final Integer weightTrend;
				final Integer targetDeviationLevel;
				final StringBuilder msgID = new StringBuilder("MSG_");
				msgID.append(stringService.GetStringValueOfInt(this.goal.GetGoalType())).append("_");
				weightTrend = this.getWeightTrend();
				msgID.append(stringService.GetStringValueOfInt(weightTrend)).append("_");
				goalStatus = this.getGoalStatus();
				msgID.append(stringService.GetStringValueOfInt(goalStatus)).append("_");
				// Example: goal type 1, a loss from the baseline (trend 2), above target (status
				// 1) and 12% from target (level 1) gives "MSG_1_2_1_1".
				targetDeviationLevel = this.getTargetDeviationLevel(weightTrend);
				msgID.append(stringService.GetStringValueOfInt(targetDeviationLevel));
				return msgID.toString();
			}
			final StringBuilder msgID = new StringBuilder("MSG_");
			msgID.append(stringService.GetStringValueOfInt(this.goal.GetGoalType())).append("_");
			// This branch reuses the field set in the constructor, not getGoalStatus, so its codes
			// follow the reference-weight comparison.
			msgID.append(stringService.GetStringValueOfInt(this.goalStatus));
			return msgID.toString();
		} else {
			final Integer recentweightStatus;
			final StringBuilder msgID = new StringBuilder("MSG_");
			// The goal-type slot is fixed at 1 when no goal exists, e.g. "MSG_1_3".
			msgID.append("1_");
			recentweightStatus = this.getRecentWeightStatus();
			msgID.append(stringService.GetStringValueOfInt(recentweightStatus));
			return msgID.toString();
		}
	}

	/**
	 * Returns 1 when no weight is stored from the start of the day seven days back up to the
	 * entry's time. Otherwise it returns 2 when the entry is a significant gain over that window's
	 * lowest weight, else 3.
	 */
	private int getRecentWeightStatus() {
		final ICalendarAdapter calendarAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(
		        this.weight.GetObservationDateTime(), null, 0);
		final ICalendarAdapter originalCalendar = calendarAdapter;
		// Read before the seven-day shift below, so the window ends at the entry's own date-time.
		// originalCalendar is the same object as calendarAdapter.
		final IDateTime targetDate = originalCalendar.GetDateTime();
		calendarAdapter.AddDaysOfMonth(-7);
		final IDateTime startTime = this.toLocalTime(calendarAdapter.GetDateWithOutTime());
		final IDateTime endTime = this.toLocalTime(targetDate);
		final Weight weight = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightElogDataReader()
		        .GetLowestWeightBetweenObservationDateTimes(this.weight.GetPatientId(), startTime, endTime);
		if (weight == null) {
			return 1;
		}
		if (this.isSignificantGain(weight)) {
			return 2;
		} else {
			return 3;
		}
	}

	/**
	 * Compares with the baseline entry: 1 is a gain, 2 a loss, 3 unchanged.
	 */
	private int getWeightTrend() {
		final double baseLineWt = this.baselineWeight.GetWeight();
		final double baseLineVal = this.formatter.FormatDoubleToDouble(baseLineWt, "0.0");
		final double currentWeight = this.formatter.FormatDoubleToDouble(this.weight.GetWeight(), "0.0");
		if (currentWeight < baseLineVal) {
			return 2;
		} else if (currentWeight > baseLineVal) {
			return 1;
		}
		return 3;
	}

	/**
	 * 1 is above target, 2 below, 4 exactly on target after rounding. No code 3 is returned here.
	 */
	private int getGoalStatus() {
		final double recentWeight = this.formatter.FormatDoubleToDouble(this.weight.GetWeight(), "0.0");
		final double targetWeight = this.formatter.FormatDoubleToDouble(this.goal.GetTargetWeight(), "0.0");
		if (recentWeight > targetWeight) {
			return 1;
		}
		if (recentWeight < targetWeight) {
			return 2;
		}
		return 4;
	}

	/**
	 * An unchanged trend always yields 4, whatever the distance from target. Example: target 70.0
	 * and current 78.5 gives about 12.1%, level 1. Target 70.0 and 71.0 gives about 1.43%, level
	 * 2.
	 */
	private int getTargetDeviationLevel(final int weightTrend) {
		final double percentFromTarget = this.getPercentFromTarget(this.goal);
		if (weightTrend == 3) {
			return 4;
		}
		if (percentFromTarget >= 5.0D) {
			return 1;
		}
		if ((percentFromTarget >= 1.1D) && (percentFromTarget < 5.0D)) {
			return 2;
		}
		// Distances between 0 and 1.1% map to 3. A distance of exactly 0 falls through to 4.
		if ((percentFromTarget > 0.0D) && (percentFromTarget < 1.1D)) {
			return 3;
		}

		return 4;
	}

	/**
	 * Signed percent change from the earlier weight. Example: 80.0 to 82.5 gives 3.125.
	 */
	private double getPercentChange(final Weight previousWeight) {
		final double currentWeight = this.formatter.FormatDoubleToDouble(this.weight.GetWeight(), "0.0");
		final double prevWeight = this.formatter.FormatDoubleToDouble(previousWeight.GetWeight(), "0.0");
		return ((currentWeight - prevWeight) / prevWeight) * 100.0D;
	}

	/**
	 * Absolute distance from the target as a percentage of the target weight.
	 */
	private double getPercentFromTarget(final WeightGoal weightGoal) {
		double percentW;
		double currentWeight = this.formatter.FormatDoubleToDouble(this.weight.GetWeight(), "0.0");
		final double targetWeight = this.formatter.FormatDoubleToDouble(weightGoal.GetTargetWeight(), "0.0");
		if (currentWeight > targetWeight) {
			percentW = currentWeight - targetWeight;
		} else {
			percentW = targetWeight - currentWeight;
		}
		return (percentW / targetWeight) * 100.0D;
	}

	/**
	 * First tests the given weight, the lowest in the seven-day window, for a gain of at least 3%
	 * after rounding. Failing that, it tests the lowest weight of the previous calendar day for at
	 * least 1.5%. An empty previous day means no significant gain.
	 */
	private boolean isSignificantGain(final Weight previousWeight) {
		if (this.formatter.FormatDoubleToDouble(this.getPercentChange(previousWeight), "0.0") >= 3.0D) {
			return true;
		}

		final ICalendarAdapter calendarAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(
		        this.weight.GetObservationDateTime(), null, 0);
		// The end time is one millisecond before the entry day's midnight. It is taken before the
		// one-day shift, so the second query covers exactly the previous day.
		final IDateTime finalTime = PlatformFactoryLocator
		        .GetPlatformFactory()
		        .CreateDateTime((calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds() - 1));
		calendarAdapter.AddDaysOfMonth(-1);

		final IDateTime startTime = this.toLocalTime(calendarAdapter.GetDateWithOutTime());
		final IDateTime endTime = this.toLocalTime(finalTime);

		final Weight weight = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightElogDataReader()
		        .GetLowestWeightBetweenObservationDateTimes(this.weight.GetPatientId(), startTime, endTime);

		if (weight == null) {
			return false;
		}

		return (this.formatter.FormatDoubleToDouble(this.getPercentChange(weight), "0.0") >= 1.5D);
	}

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		FeedBackSequenceMessage feedbackScreen1;
		// A congratulation is shown only when the goal type equals goalStatus and the entry does
		// not use goal-with-trend feedback. Example: goal type 1 with a weight below the reference
		// (status 1).
		if ((this.goal != null) && (this.goal.GetGoalType() == this.goalStatus)
		        && !this.weight.IsFeedbackApplicableWithWeightGoalExcludingWeightGain()) {
			final CongratulationMessage newfeedbackScreen1 = new CongratulationMessage();
			feedbackScreen1 = newfeedbackScreen1;
			newfeedbackScreen1.SetWeightDifference(this.weightDifference);
		} else {
			feedbackScreen1 = new FeedBackSequenceMessage();
		}
		feedbackScreen1.setMessageTitleId("Feedback");
		feedbackScreen1.setMessageDescriptionId(this.buildMessageId());
		feedbackScreen1.setDefaultKey(DEFAULT_KEY);
		final FeedBackSequenceMessage endOfCourseScreen = new ShowHomeScreenMessage();
		feedbackScreen1.SetFeedBackSequenceNextMessage(endOfCourseScreen);
		final FeedBackSequenceMessage closeScreen = new SaveEntryMessage();
		// The returned head is the save step. It leads to the feedback screen, which leads to the
		// home screen.
		closeScreen.SetFeedBackSequenceNextMessage(feedbackScreen1);
		return closeScreen;
	}
}
