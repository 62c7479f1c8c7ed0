/*
 * Builds the lifestyle-management weight feedback message: a SaveEntryMessage, then the feedback
 * message, then the home screen. The description id is "msg_weight_" plus the goal type, the trend
 * against the previous weight, the position relative to target and the proximity band, joined by
 * underscores. Unlike the heart-failure algorithm, it makes no reader queries and always uses the
 * goal. Both weightGoal and previousWeight must therefore be non-null when CreateMessage runs.
 */
package com.selritra.domain.weight.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class WeightLifestyleManagementAlgo extends FeedbackAlgorithm {
	
private final Weight currentWeight;
private final WeightGoal weightGoal;
private final Weight previousWeight;
private final IFormatDataType formatter=PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
	public WeightLifestyleManagementAlgo(Weight weight,Weight previousWeight, WeightGoal weightGoal) {
		this.currentWeight = weight;
		this.weightGoal=weightGoal;
		this.previousWeight=previousWeight;
	}
	
	
	/**
	 * Returns the distance from target as a percentage of the target; the result is never
	 * negative. Example: current 77.0 with target 80.0 gives 3.0 / 80.0 * 100 = 3.75.
	 */
	private static double getPercentFromTarget(Weight currentWeight,
			WeightGoal weightGoal) {
		double percentCalculator = 0.0;
		if (currentWeight.GetWeight() > weightGoal.GetTargetWeight()) {
			percentCalculator = (currentWeight.GetWeight() - weightGoal.GetTargetWeight()) / weightGoal.GetTargetWeight();
		} else {
			percentCalculator = (weightGoal.GetTargetWeight() - currentWeight
					.GetWeight())
					/ weightGoal.GetTargetWeight();
		}
		percentCalculator *= 100.0;
		return percentCalculator;
	}
	
	/**
	 * Lose-weight goals give 1; every other goal type gives 2.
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
	 * Compares directly with previousWeight, which must be non-null here. Lower gives 1, higher
	 * gives 3, equal gives 2; there is no rapid-change branch.
	 */
	private String getWeightTrendCode() {
		String trend;
		if((currentWeight.GetWeight()) < previousWeight.GetWeight()){
			trend=WEIGHT_TREND_CODE_1;
		}else if((currentWeight.GetWeight()) > previousWeight.GetWeight()){
			trend=WEIGHT_TREND_CODE_3;
		}
		else {
			trend= WEIGHT_TREND_CODE_2;
		}
		return trend;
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
	 * 5.0 or more gives 1, from 1.1 up to 5.0 gives 2, above 0 gives 3, exactly 0 gives 4.
	 * Example: 3.75 percent from target gives 2.
	 */
	private String getProximityCode() {
		String goalProximityCode;
		double percentCalculator = getPercentFromTarget(currentWeight,
				weightGoal);
		if (percentCalculator >= PERCENT_THRESHOLD) {
			goalProximityCode = PROXIMITY_CODE_1;
		} else {
			if (percentCalculator >= PERCENT_THRESHOLD_1) {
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
	 * Example: a gain goal, a weight heavier than the previous one and 3.75 percent below target
	 * gives "msg_weight_2_3_2_2".
	 */
	private String buildMessageDescriptionId() {
		IMutableString msgId = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		msgId.SetMutableString(DESCRIPTION_CODE_BASE);
		msgId.AppendString(getGoalTypeCode());
		msgId.AppendString("_").AppendString(getWeightTrendCode());
		msgId.AppendString("_").AppendString(getTargetPositionCode());
		msgId.AppendString("_").AppendString(getProximityCode());
		return msgId.ReturnString();

	}
	
	/**
	 * Unlike the heart-failure version, it sets no disclaimer and no default key.
	 */
	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		FeedBackSequenceMessage currentMessage = new FeedBackSequenceMessage();
		currentMessage.setMessageTitleId(MESSAGE_FAMILY_TITLE);
		currentMessage.setMessageDescriptionId(buildMessageDescriptionId());
		currentMessage.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());
		FeedBackSequenceMessage nextMessage = new SaveEntryMessage();
		nextMessage.SetFeedBackSequenceNextMessage(currentMessage);
		return nextMessage;
	}
	
	
	private static final String goalCode1 = "1";
	private static final String goalCode2 = "2";
	private static final String rateCode1 = "1";
	private static final String rateCode2 = "2";
	private static final String rateCode4 = "4";
	private static final String codeOne = "1";
	private static final String codeTwo = "2";
	private static final String codeThree = "3";
	private static final String codeFour = "4";

	private static final String DESCRIPTION_CODE_BASE = "msg_weight_";
	private static final String PROXIMITY_CODE_1 = codeOne;
	private static final String PROXIMITY_CODE_2 = codeTwo;
	private static final String PROXIMITY_CODE_3 = codeThree;
	private static final String PROXIMITY_CODE_4 = codeFour;
	private static final String TARGET_POSITION_CODE_1 = codeOne;
	private static final String TARGET_POSITION_CODE_2 = codeTwo;
	private static final String TARGET_POSITION_CODE_4 = codeFour;
	private static final String WEIGHT_TREND_CODE_1 = rateCode1;
	private static final String WEIGHT_TREND_CODE_2 = rateCode2;
	private static final String WEIGHT_TREND_CODE_3 = codeThree;
	private static final String GOAL_TYPE_CODE_1 = goalCode1;
	private static final String GOAL_TYPE_CODE_2 = goalCode2;
	

	/**
	 * Proximity bands used by getProximityCode: 5.0 and above, then 1.1 and above.
	 */
	private static final double PERCENT_THRESHOLD = 5.0;
	private static final double PERCENT_THRESHOLD_1 = 1.1;
	private static final String MESSAGE_FAMILY_TITLE = "Feedback";
}
