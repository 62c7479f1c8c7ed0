/*
 * Immutable snapshot of a patient's weight goal: start point, target, closest and most recent
 * weights, goal type and status. Values are set only in the constructor and read through getters.
 * The feedback algorithms compare the current weight with GetTargetWeight and branch on
 * GetGoalType. WeightFeedback uses the start values to build a baseline weight when no earlier
 * reading exists.
 */
package com.selritra.domain.weight.elog.feedback;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;

public class WeightGoal implements IWDObject {
	private final IDateTime recentDateTime;
	private final int goalType;
	private final double recentWeight;
	private final IDateTime startDateTime;
	private final int startTimeZoneOffsetInMinutes;
	private final String startTimezoneId;
	private final double startWeight;
	private final double targetWeight;
	private final double closestWeight;
	private final int goalStatus;
	/**
	 * Status values expected in goalStatus; the constructor does not check them.
	 */
	public static final int WEIGHT_GOAL_STATUS_IN_PROGRESS = 1;
	public static final int WEIGHT_GOAL_STATUS_COMPLETED = 2;
	public static final int WEIGHT_GOAL_STATUS_DISCONTINUED = 3;

	/**
	 * Goal type values. The feedback algorithms only tell GOAL_LOSE_WEIGHT apart from the rest.
	 */
	public static final int GOAL_LOSE_WEIGHT = 1;
	public static final int GOAL_MAINTAIN_WEIGHT = 2;
	public static final int GOAL_GAIN_WEIGHT = 3;

	/**
	 * Argument order differs from field order. startWeight, targetWeight, closestWeight and
	 * recentWeight are adjacent doubles, so swapped arguments compile without any error.
	 */
	public WeightGoal(IDateTime startDateTime, int startTimeZoneOffsetInMinutes,
			String startTimezoneId, double startWeight, double targetWeight,
			double closestWeight, double recentWeight, int goalType,
			int goalStatus, IDateTime recentDateTime) {

		this.startDateTime = startDateTime;
		this.startTimeZoneOffsetInMinutes = startTimeZoneOffsetInMinutes;
		this.startTimezoneId = startTimezoneId;
		this.startWeight = startWeight;
		this.targetWeight = targetWeight;
		this.closestWeight = closestWeight;
		this.recentWeight = recentWeight;
		this.goalType = goalType;
		this.goalStatus = goalStatus;
		this.recentDateTime = recentDateTime;

	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public double GetClosestWeight() {
		return closestWeight;
	}

	public int GetGoalStatus() {
		return goalStatus;
	}

	public int GetGoalType() {
		return goalType;
	}

	public IDateTime GetRecentDateTime() {
		return recentDateTime;
	}

	public double GetRecentWeight() {
		return recentWeight;
	}

	public IDateTime GetStartDateTime() {
		return startDateTime;
	}

	public int GetStartTimeZoneOffsetInMinutes() {
		return startTimeZoneOffsetInMinutes;
	}

	public String GetStartTimezoneId() {
		return startTimezoneId;
	}

	public double GetStartWeight() {
		return startWeight;
	}

	public double GetTargetWeight() {
		return targetWeight;
	}

	public static final String CLASS_NAME = "WeightGoal";

}
