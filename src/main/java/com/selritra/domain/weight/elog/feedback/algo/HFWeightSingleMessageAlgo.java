/*
 * Builds the heart-failure weight feedback message, whose description id is "msg_hfweight_" plus a
 * suffix. With no goal, or when a rapid gain or loss is found, the suffix is a single week-change
 * code. Otherwise it joins the goal type, trend, target position and goal proximity codes with
 * underscores. Rapid-change checks ask the weight reader for the lowest or highest weight in a
 * 7-day window and in the previous day. The rapidChange field carries that result from building
 * the description to choosing the disclaimer, so the description must be built first.
 */
package com.selritra.domain.weight.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.datareader.IWeightElogDataReader;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class HFWeightSingleMessageAlgo extends FeedbackAlgorithm {
	
private final Weight currentWeight;
private final WeightGoal weightGoal;
private final Weight previousWeight;
/**
 * Written by checkRapidChange, getWeekChangeCode and getWeightTrendCode, and read by
 * getDisclaimerText.
 */
private boolean rapidChange;
/**
 * Shared by the percent calculations, which pass values through the "0.0" pattern before comparing
 * them.
 */
private final IFormatDataType formatter=PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
	public HFWeightSingleMessageAlgo(Weight weight,Weight previousWeight, WeightGoal weightGoal) {
		currentWeight = weight;
		this.weightGoal=weightGoal;
		this.previousWeight=previousWeight;
		this.rapidChange = false;
	}
	
	
	/**
	 * Returns the distance from target as a percentage of the target; the result is never
	 * negative. Example: current 84.0 with target 80.0 gives 4.0 / 80.0 * 100 = 5.0.
	 */
	private static double getPercentFromTarget(Weight currentWeight,
			WeightGoal weightGoal) {
		double percentCalculator = 0.0;
		if (currentWeight.GetWeight() > weightGoal.GetTargetWeight()) {
			percentCalculator = (currentWeight.GetWeight() - weightGoal
					.GetTargetWeight())
					/ weightGoal.GetTargetWeight();
		} else {
			percentCalculator = (weightGoal.GetTargetWeight() - currentWeight
					.GetWeight())
					/ weightGoal.GetTargetWeight();
		}
		percentCalculator *= 100.0;
		return percentCalculator;
	}
	
	private Weight getHighestWeight(int fromDays,boolean futureDisplaceMent) {
		return getExtremeWeight(true,fromDays,futureDisplaceMent);
	}

	private Weight getLowestWeight(int fromDays,boolean futureDisplaceMent) {
		return getExtremeWeight(false,fromDays,futureDisplaceMent);
	}

	/**
	 * checkRapidChange runs before the branch, so rapidChange is set even when a goal exists.
	 * Example: a lose-weight goal, a weight lower than the previous one, above target by 5 percent
	 * or more and no rapid change gives "msg_hfweight_1_1_1_1".
	 */
	private String buildMessageDescriptionId() {
	
		IMutableString messageId = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		messageId.SetMutableString(DESCRIPTION_CODE_BASE);
		if (weightGoal == null || checkRapidChange()) {
			messageId.AppendString(getWeekChangeCode());
		} else {
			messageId.AppendString(buildMessageSuffix());
		}
		return messageId.ReturnString();

	}
	
	private String getDisclaimerText(){
		if (rapidChange) {
			return DISCLAMER_CODE_1;
		} else {
			return DISCLAMER_CODE_2;
		}
	}
	
	/**
	 * Signed percent change from comparisonWeight to the current weight, using the formatted
	 * values, with the comparison weight as the divisor. Example: 82.0 against 80.0 gives 2.5.
	 */
	private double getPercentChange(Weight comparisonWeight) {
		double percentCalculator = 0.0;
		double currentWeightValue = formatter.FormatDoubleToDouble(currentWeight
				.GetWeight(), "0.0");
		double comparisonWeightValue = formatter.FormatDoubleToDouble(comparisonWeight.GetWeight(),
				"0.0");
		percentCalculator = ((currentWeightValue - comparisonWeightValue) / comparisonWeightValue) * 100.0;

		return percentCalculator;
	}
	
	/**
	 * Only lose-weight goals map to code 1; maintain and gain goals both map to code 2.
	 */
	private String getGoalTypeCode() {
		String goalTypeCode;
		if (weightGoal.GetGoalType() == WeightGoal.GOAL_LOSE_WEIGHT) {
			goalTypeCode = GOAL_TYPE_CODE_1;
		} else {
			goalTypeCode = GOAL_TYPE_CODE_2;
		}
		return goalTypeCode;
	}
	
	/**
	 * Checked in this order: rapid gain gives 4, rapid loss gives 5, lower than the previous
	 * weight gives 1, higher gives 3. Equal weights or a missing previous weight fall back to 2.
	 */
	private String getWeightTrendCode() {
		Weight lowestWeightInWeek = getLowestWeight(7,false);
		if (isRapidGain(lowestWeightInWeek)) {
			rapidChange = true;
			return WEIGHT_TREND_CODE_4;
		}
		if (isRapidLoss()) {
			rapidChange = true;
			return WEIGHT_TREND_CODE_5;
		}
		if (currentWeight != null && previousWeight != null
				&& (currentWeight.GetWeight()) < previousWeight.GetWeight()) {
			return WEIGHT_TREND_CODE_1;
		} else if (currentWeight != null && previousWeight != null
				&& (currentWeight.GetWeight()) > previousWeight.GetWeight()) {
			return WEIGHT_TREND_CODE_3;
		}

		return WEIGHT_TREND_CODE_2;
	}
	
	/**
	 * Above target gives 1, below gives 2, exactly on target gives 4.
	 */
	private String getTargetPositionCode() {
		String targetPosCode ;
		if (currentWeight.GetWeight() > weightGoal.GetTargetWeight()) {
			targetPosCode = TARGET_POSITION_CODE_1;
		} else if (currentWeight.GetWeight() < weightGoal.GetTargetWeight()) {
			targetPosCode = TARGET_POSITION_CODE_2;
		} else {
			targetPosCode = TARGET_POSITION_CODE_4;
		}
		return targetPosCode;
	}
	
	
	/**
	 * Bands on the distance from target: 5.0 or more gives 1, 1.1 up to 5.0 gives 2, above 0 gives
	 * 3, exactly 0 gives 4. Example: current 80.8 with target 80.0 is about 1.0 percent and gives
	 * 3.
	 */
	private String getGoalProximityCode() {
		String goalProximityCode;
		double percentCalculator = getPercentFromTarget(currentWeight,
				weightGoal);
		if (percentCalculator >= PERCENT_THRESHOLD_1) {
			goalProximityCode = PROXIMITY_CODE_1;
		} else {
			if (percentCalculator >= PERCENT_THRESHOLD_2) {
				goalProximityCode = PROXIMITY_CODE_2;
			} else if (percentCalculator >

			0.0) {
				goalProximityCode = PROXIMITY_CODE_3;
			} else {
				goalProximityCode = PROXIMITY_CODE_4;
			}

		}
		return goalProximityCode;
	}
	
	/**
	 * Used when there is no goal or when a rapid change was found. With no reading in the 7-day
	 * window it returns 1. Otherwise: rapid gain gives 2, rapid loss 3, a significant percent rise
	 * 4, below the week's lowest 5, equal to it 6, above it 7.
	 */
	private String getWeekChangeCode() {
		Weight lowestWeightInWeek = getLowestWeight(7,false);
		if (lowestWeightInWeek == null) {
			return WEEK_CHANGE_CODE_1;
		}
		if (isRapidGain(lowestWeightInWeek)) {
			rapidChange = true;
			return WEEK_CHANGE_CODE_2;
		}
		if (isRapidLoss()) {
			rapidChange = true;
			return WEEK_CHANGE_CODE_3;
		}
		if (isSignificantPercentChange(lowestWeightInWeek)) {
			return WEEK_CHANGE_CODE_4;
		}
		if (currentWeight.GetWeight() < lowestWeightInWeek.GetWeight()) {
			return WEEK_CHANGE_CODE_5;
		} else if (currentWeight.GetWeight() == lowestWeightInWeek.GetWeight()) {
			return WEEK_CHANGE_CODE_6;
		} else {
			return WEEK_CHANGE_CODE_7;
		}
	}

	private String buildMessageSuffix() {
		IMutableString msgId = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		msgId.AppendString(getGoalTypeCode());
		msgId.AppendString("_").AppendString(getWeightTrendCode());
		msgId.AppendString("_").AppendString(getTargetPositionCode());
		msgId.AppendString("_").AppendString(getGoalProximityCode());
		return msgId.ReturnString();
	}
	
	/**
	 * Adds the adapter's timezone offset in minutes to the instant. The 60000L literal makes the
	 * product a long before the milliseconds are added. Example: an offset of 60 adds 3,600,000
	 * ms.
	 */
	private IDateTime applyTimeZoneOffset(
			IDateTime date) {
		IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		ICalendarAdapter cal = platformFactory
				.CreateCalendarAdapter(date, null, 0);
		int timeZoneOffsetInMinutes = cal.GetTimeZoneOffsetInMins();
		long timeInMilliSec = timeZoneOffsetInMinutes
				* 60000L + date.GetTimeInMilliseconds();

		IDateTime toObservationDateTimeWithTimeZone = platformFactory
				.CreateDateTime(timeInMilliSec);
		return toObservationDateTimeWithTimeZone;
	}
	
	/**
	 * The window starts at the date-without-time of the day fromDays before the observation. It
	 * ends at the observation time itself or, with futureDisplaceMent, 1 ms before the
	 * observation's date-without-time, so fromDays 1 covers only the previous day. The end date is
	 * read before AddDaysOfMonth moves the calendar back; reversing that order would move the end
	 * into the earlier day.
	 */
	private Weight getExtremeWeight(boolean highest,int fromDays,boolean futureDisplaceMent) { 
		ICalendarAdapter cal = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(
				(currentWeight.GetObservationDateTime()), null, 0);
		IDateTime endDate = null;
		if(futureDisplaceMent){
			IDateTime today = cal.GetDateWithOutTime();
			endDate = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(today.GetTimeInMilliseconds()-1);
		} else{
		 endDate = cal.GetDateTime();
		}
		cal.AddDaysOfMonth(-fromDays);
		IDateTime startDate = cal.GetDateWithOutTime();
		 startDate = applyTimeZoneOffset(startDate);
		 endDate = applyTimeZoneOffset(endDate);

		IWeightElogDataReader weightElogDataReader = WeightDataReaderFactoryLocator
				.GetWeightDataReaderFactory().GetWeightElogDataReader();
		if(highest){
			return weightElogDataReader.GetHighestWeightBetweenObservationDateTimes(
					currentWeight.GetPatientId(), startDate, endDate);	
		}else{
			return weightElogDataReader.GetLowestWeightBetweenObservationDateTimes(
					currentWeight.GetPatientId(), startDate, endDate);	
		}
		
	}

	/**
	 * True when the current weight exceeds the week's lowest by 5.0 or more, or else exceeds the
	 * previous day's lowest by 2.0 or more. Example: current 85.0, a week low of 80.5 (difference
	 * 4.5) and a previous-day low of 82.8 (difference 2.2) count as a rapid gain.
	 */
	private boolean isRapidGain(Weight lowestWeight) {
		if (lowestWeight == null) {
			return false;
		}

		if (currentWeight.GetWeight() <= lowestWeight.GetWeight()) {
			return false;
		}
		double weightDifference;
		weightDifference = currentWeight.GetWeight()
				- lowestWeight.GetWeight();
		if (weightDifference >= KG_THRESHOLD_LARGE) {
			return true;
		}
		Weight yesterdayWeight = getLowestWeight(1,true);
		if (yesterdayWeight == null) {
			return false;
		}
		weightDifference = currentWeight.GetWeight()
				- yesterdayWeight.GetWeight();
		if (weightDifference >= KG_THRESHOLD_SMALL) {
			return true;
		}

		return false;
	}
	
	/**
	 * Resets rapidChange first so a value left by an earlier call is not reused.
	 */
	private boolean checkRapidChange() {
		Weight lowestWeightInWeek = getLowestWeight(7,false);
		rapidChange = false;
		if (lowestWeightInWeek == null) {
			rapidChange = false;
		} else if (isRapidGain(lowestWeightInWeek)) {
			rapidChange = true;
		} else if (isRapidLoss()) {
			rapidChange = true;
		}
		return rapidChange;
	}
	
	/**
	 * Mirror of isRapidGain using the highest weights: a drop of 5.0 or more below the week's
	 * highest, or of 2.0 or more below the previous day's highest.
	 */
	private boolean isRapidLoss() {
		Weight highestWeightInWeek = getHighestWeight(7,false);
		if (highestWeightInWeek == null) {
			return false;
		}
		if (currentWeight.GetWeight() >= highestWeightInWeek.GetWeight()) {
			return false;
		}
		double weightDifference;
		weightDifference = highestWeightInWeek.GetWeight() - currentWeight.GetWeight();
		if (weightDifference >= KG_THRESHOLD_LARGE) {
			return true;
		}
		Weight yesterdayWeight = getHighestWeight(1,true);
		if (yesterdayWeight == null) {
			return false;
		}
		weightDifference = yesterdayWeight.GetWeight() - currentWeight.GetWeight();
		if (weightDifference >= KG_THRESHOLD_SMALL) {
			return true;
		}
		return false;
	}
	
	/**
	 * Significant means a rise of at least 3.0 percent over the week's lowest, or at least 1.5
	 * percent over the previous day's lowest. Example: 82.0 against a week low of 80.0 is 2.5
	 * percent, which is too small. Against a previous-day low of 80.5 it is about 1.86 percent, so
	 * the change is significant.
	 */
	private boolean isSignificantPercentChange(Weight lowestWeight){
		double percentChange = getPercentChange(lowestWeight);
		double rouned_percentChange = formatter.FormatDoubleToDouble(percentChange, "0.0");
		if (rouned_percentChange >= PERCENT_THRESHOLD_LARGE) {
			return true;
		}
		Weight yesterdayWeight = getLowestWeight(1,true);
		if (yesterdayWeight == null) {
			return false;
		}	
		percentChange = getPercentChange( yesterdayWeight);
		rouned_percentChange = formatter.FormatDoubleToDouble(percentChange, "0.0");
		if (rouned_percentChange >= PERCENT_THRESHOLD_SMALL) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns a SaveEntryMessage whose next message is the feedback message, which in turn leads
	 * to the home screen. The description id is set before the disclaimer because building the
	 * description fills rapidChange.
	 */
	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		FeedBackSequenceMessage currentMessage = new FeedBackSequenceMessage();
		currentMessage.setMessageTitleId(MESSAGE_FAMILY_TITLE);
		currentMessage.setMessageDescriptionId(buildMessageDescriptionId());
		currentMessage.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());
		currentMessage.setDisclaimerText(getDisclaimerText());
		currentMessage.setDefaultKey(defaultMessageKey);
		FeedBackSequenceMessage nextMessage = new SaveEntryMessage();
		nextMessage.SetFeedBackSequenceNextMessage(currentMessage);
		return nextMessage;
	}
	
	private static final double percentChangeThreshold = 3.0;
	private static final double lowPercentChangeThreshold = 1.5;
	private static final double largeKgChangeThreshold = 5.0;
	private static final double smallKgChangeThreshold = 2.0;
	private static final String trendCode1 = "1";
	private static final String trendCode2 = "2";
	private static final String statusCode1 = "1";
	private static final String statusCode2 = "2";
	private static final String statusCode3 = "3";
	private static final String statusCode4 = "4";
	private static final String statusCode5 = "5";
	private static final String statusCode6 = "6";
	private static final String statusCode7 ="7";
	private static final String goalCode1 = "1";
	private static final String goalCode2 = "2";
	private static final String goalCode3 = "3";
	private static final String goalCode4 = "4";
	private static final String goalCode5 = "5";
	/**
	 * Passed as the default key of the feedback message.
	 */
	private static final String defaultMessageKey="msg_hfweight_1";
	private static final String rateCode1 = "1";
	private static final String rateCode2 = "2";
	private static final String rateCode4 = "4";
	private static final String codeOne = "1";
	private static final String codeTwo = "2";
	private static final String codeThree = "3";
	private static final String codeFour = "4";

	private static final String DESCRIPTION_CODE_BASE = "msg_hfweight_";
	private static final String PROXIMITY_CODE_1 = codeOne;
	private static final String PROXIMITY_CODE_2 = codeTwo;
	private static final String PROXIMITY_CODE_3 = codeThree;
	private static final String PROXIMITY_CODE_4 = codeFour;
	private static final String TARGET_POSITION_CODE_1 = codeOne;
	private static final String TARGET_POSITION_CODE_2 = codeTwo;
	private static final String TARGET_POSITION_CODE_4 = codeFour;
	private static final String WEIGHT_TREND_CODE_1 = trendCode1;
	private static final String WEIGHT_TREND_CODE_2 = trendCode2;
	private static final String WEIGHT_TREND_CODE_3 = codeThree;
	private static final String WEIGHT_TREND_CODE_4 = codeFour;
	private static final String WEIGHT_TREND_CODE_5 = goalCode5;
	private static final String GOAL_TYPE_CODE_1 = goalCode1;
	private static final String GOAL_TYPE_CODE_2 = goalCode2;
	private static final String WEEK_CHANGE_CODE_1 = codeOne;
	private static final String WEEK_CHANGE_CODE_2 = codeTwo;
	private static final String WEEK_CHANGE_CODE_3 = codeThree;
	private static final String WEEK_CHANGE_CODE_4 = codeFour;
	private static final String WEEK_CHANGE_CODE_5 = statusCode5;
	private static final String WEEK_CHANGE_CODE_6 = statusCode6;
	private static final String WEEK_CHANGE_CODE_7 = statusCode7;
	private static final String DISCLAMER_CODE_1 = "IsRapidGainOrRapidLoss";
	private static final String DISCLAMER_CODE_2 = "OtherHF";

	/**
	 * Proximity band limits used by getGoalProximityCode.
	 */
	private static final double PERCENT_THRESHOLD_1 = 5.0;
	private static final double PERCENT_THRESHOLD_2 = 1.1;

	/**
	 * Weight differences for rapid gain and loss: the first applies to the weekly extreme, the
	 * second to the previous day.
	 */
	private static final double KG_THRESHOLD_LARGE = 5.0;
	private static final double KG_THRESHOLD_SMALL = 2.0;
	/**
	 * Percent rise limits for isSignificantPercentChange: the first applies to the weekly lowest,
	 * the second to the previous day.
	 */
	private static final double PERCENT_THRESHOLD_LARGE = 3.0;
	private static final double PERCENT_THRESHOLD_SMALL = 1.5;
	private static final String MESSAGE_FAMILY_TITLE = "Feedback";
}
