/*
 * Groups the view models for one goal's details screen; each constructor fills only the charts and
 * sub-models for its kind of goal. Every constructor except the empty one builds a
 * GoalDetailsInfoModel and a GoalHighlightsInfoModel. Where the highlights model receives a chart
 * (the rating or sleep rating chart), that chart is built first. Fields a constructor does not set
 * stay null unless assigned directly, so any chart field may be null.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;

public class GoalDetailsModel implements IWDObject{

	public static final String TAG = "GoalDetailsModel";

	public WeightGoalChartDetailsModel weightGoalChartDetailsModel;

	public GoalDetailsInfoModel goalDetailsInfoModel;

	public GoalHighlightsInfoModel goalHighlightsInfoModel;

	public CaloriesAndMacroLineChartModel carbChartModel;

	public CaloriesAndMacroLineChartModel proteinChartModel;

	public CaloriesAndMacroLineChartModel fatChartModel;

	public CaloriesAndMacroLineChartModel caloriesChartModel;

	public CaloriesAndMacrosGoalDetailsInfoModel caloriesAndMacrosGoalDetailsInfoModel;

	public CaloriesAndMacrosPieChartModel macrosPieChartModel;

	public String GoalDuration;

	public RatingChartDetailsModel ratingChartDetailsModel;

	public CaloriesAndMacroLineChartModel activityChartModel;

	public CaloriesAndMacroLineChartModel averageEventEachHourChartModel;

	public SleepRatingChartDetailsModel sleepRatingChartDetailsModel;

	public CaloriesAndMacroLineChartModel papUsageChartModel;

	public BodyCompositionGoalChartDetailModel bodyCompositionGoalChartDetailModel;
	public BodyCompositionGoalProgressModel bodyCompositionGoalProgressModel;
	public GoalDetailsModel() {
	}



	/**
	 * Converts a duration in weeks to days: 1, 2, 3, 4, 8, 12, 16, 20 and 24 map to weeks times 7,
	 * and any other value, including 0 or 6, falls back to 7 days. For example, 12 gives 84 and 5
	 * gives 7.
	 */
	public static int getGoalDuration(int goalDuration) {
		int goalDuraionInDays = 1;
		switch (goalDuration) {
			case 24: {
				goalDuraionInDays = 24 * 7;
			}
			break;
			case 20: {
				goalDuraionInDays = 20 * 7;
			}
				break;
			case 16: {
				goalDuraionInDays = 16 * 7;
			}
			break;
			case 12: {
				goalDuraionInDays = 12 * 7;
			}
			break;
			case 8: {
				goalDuraionInDays = 8 * 7;

			}
			break;
			case 4: {
				goalDuraionInDays = 4 * 7;
			}
			break;
			case 1: {
				goalDuraionInDays = 7;

			}
			break;
			case 2: {
				goalDuraionInDays = 14;

			}
			break;
			case 3: {
				goalDuraionInDays = 21;
			}
			break;
			default:
				goalDuraionInDays = 7;
				break;
		}
		return goalDuraionInDays;
	}

	public GoalDetailsModel(int goalType, PatientGoalDetailDTO patientGoalDetailDTO, boolean isGoalCurrentAndCompleted) {
		// Type 4 ignores the DTO's duration and uses 52 weeks (364 days) or 12 weeks (84 days),
		// depending on disease type. Only the chosen branch of the conditional runs, so
		// GoalFrequency is dereferenced only for other types.
		int duration = (4 == goalType) ? (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure() ? 52 : 12) * 7
				: getGoalDuration(patientGoalDetailDTO.GoalFrequency.DurationInWeeks);
		// Types 15 and 16 get a body composition chart and every other type gets a weight chart,
		// so exactly one of the two chart fields is set here; both receive the DTO's start time
		// and the computed day count.
		if(goalType==15 || goalType==16){
			this.bodyCompositionGoalChartDetailModel = new BodyCompositionGoalChartDetailModel(patientGoalDetailDTO, patientGoalDetailDTO.StartDateTimeInMillis, 0L, duration);
		}
		else{
			this.weightGoalChartDetailsModel = new WeightGoalChartDetailsModel(patientGoalDetailDTO, patientGoalDetailDTO.StartDateTimeInMillis, 0L, duration);
		}

		// Summary and header use the goalType argument, and the flag decides between completed and
		// not-completed wording.
		this.goalDetailsInfoModel = new GoalDetailsInfoModel(goalType, patientGoalDetailDTO, isGoalCurrentAndCompleted);
		this.goalHighlightsInfoModel = new GoalHighlightsInfoModel(goalType, patientGoalDetailDTO);

	}

	public GoalDetailsModel(int goalType, PatientGoalDetailsModel patientGoalDetailsModel, PatientGoalDetailDTO patientGoalDetailDTO, boolean isGoalCurrentAndCompleted) {

		getGoalDuration(patientGoalDetailDTO.GoalFrequency.DurationInWeeks);
		// Built before the highlights model because GoalHighlightsInfoModel reads it through
		// this.ratingChartDetailsModel; swapping the order would pass null.
		this.ratingChartDetailsModel = new RatingChartDetailsModel(patientGoalDetailsModel, patientGoalDetailDTO);
		this.goalDetailsInfoModel = new GoalDetailsInfoModel(goalType, patientGoalDetailDTO, isGoalCurrentAndCompleted);
		this.goalHighlightsInfoModel = new GoalHighlightsInfoModel(goalType, patientGoalDetailDTO, patientGoalDetailsModel, this.ratingChartDetailsModel);

	}


	/**
	 * The four data-provider overloads take the goal type, DTO and completion flag from
	 * patientGoalDetailsModel. The compile-time type of the provider argument decides which
	 * GoalHighlightsInfoModel constructor runs, and no chart field is set.
	 */
	public GoalDetailsModel(PatientGoalDetailsModel patientGoalDetailsModel, FoodAndDrinksCalendarDataProvider foodAndDrinksGoalCalendarDataProvider) {
		this.goalDetailsInfoModel = new GoalDetailsInfoModel(patientGoalDetailsModel.patientGoalDetailDto.GoalType, patientGoalDetailsModel.patientGoalDetailDto, patientGoalDetailsModel.isGoalCompleted());
		this.goalHighlightsInfoModel = new GoalHighlightsInfoModel(patientGoalDetailsModel, foodAndDrinksGoalCalendarDataProvider);
	}
	public GoalDetailsModel(PatientGoalDetailsModel patientGoalDetailsModel, MealPlanGoalCalendarDataProvider mealPlanGoalCalendarDataProvider) {
		this.goalDetailsInfoModel = new GoalDetailsInfoModel(patientGoalDetailsModel.patientGoalDetailDto.GoalType, patientGoalDetailsModel.patientGoalDetailDto, patientGoalDetailsModel.isGoalCompleted());
		this.goalHighlightsInfoModel = new GoalHighlightsInfoModel(patientGoalDetailsModel, mealPlanGoalCalendarDataProvider);
	}

	public GoalDetailsModel(PatientGoalDetailsModel patientGoalDetailsModel, BgGoalCalendarDataProvider bgGoalCalendarDataProvider) {
		this.goalDetailsInfoModel = new GoalDetailsInfoModel(patientGoalDetailsModel.patientGoalDetailDto.GoalType, patientGoalDetailsModel.patientGoalDetailDto, patientGoalDetailsModel.isGoalCompleted());
		this.goalHighlightsInfoModel = new GoalHighlightsInfoModel(patientGoalDetailsModel, bgGoalCalendarDataProvider);
	}

	public GoalDetailsModel(PatientGoalDetailsModel patientGoalDetailsModel, BpGoalCalendarDataProvider bpGoalCalendarDataProvider) {
		this.goalDetailsInfoModel = new GoalDetailsInfoModel(patientGoalDetailsModel.patientGoalDetailDto.GoalType, patientGoalDetailsModel.patientGoalDetailDto, patientGoalDetailsModel.isGoalCompleted());
		this.goalHighlightsInfoModel = new GoalHighlightsInfoModel(patientGoalDetailsModel, bpGoalCalendarDataProvider);
	}

	public GoalDetailsModel(PatientGoalDetailsModel patientGoalDetailsModel, PatientGoalDetailDTO patientGoalDetailDTO
			, CaloriesAndMacroLineChartModel papUsageChartModel) {

		// Created first so the same instance is stored and passed to the highlights model; the
		// info model takes its goal type from patientGoalDetailsModel but its content from the
		// separate DTO argument.
		this.sleepRatingChartDetailsModel = new SleepRatingChartDetailsModel(patientGoalDetailDTO, patientGoalDetailDTO.StartDateTimeInMillis, 0L);
		this.goalDetailsInfoModel = new GoalDetailsInfoModel(patientGoalDetailsModel.patientGoalDetailDto.GoalType, patientGoalDetailDTO, patientGoalDetailsModel.isGoalCompleted());
		this.goalHighlightsInfoModel = new GoalHighlightsInfoModel(patientGoalDetailsModel, this.sleepRatingChartDetailsModel, papUsageChartModel);
	}

	@Override
	public String GetClassName() {
		return TAG;
	}
}
