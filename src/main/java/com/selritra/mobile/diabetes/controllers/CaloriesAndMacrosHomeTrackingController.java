/*
 * Presents a home card for a daily calories-and-macros goal. The constructor stores the goal, then
 * OnCreate loads food entries for a window around today and turns them into four parallel int
 * lists (calories, carbs, protein, fat). loadFoodList must run before loadDailyMacros, which reads
 * the list it fills. When the view loads, a completed goal shows the completion view; otherwise
 * one progress item is built for each nutrient the goal has enabled.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.CaloriesAndMacrosGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.CaloriesAndMacrosGoalUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosHomeTrackerModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MacrosDataModel;
import com.selritra.mobile.diabetes.viewmodel.goal.NutrientItemViewModel;
import com.selritra.mobile.diabetes.views.ICaloriesAndMacrosHomeCardTrackingView;

public class CaloriesAndMacrosHomeTrackingController extends Presenter {
	public static final String TAG = "CaloriesAndMacrosHomeTrackingController";
	/**
	 * Assigned before OnCreate in the constructor, because loadFoodList reads its zone and offset.
	 */
	private final PatientGoalDetailDTO goalDetails;
	private IWDObjectList macrosDataList;
	/**
	 * The four int lists gain one entry each per food entry kept, so they always have equal
	 * length.
	 */
	private IIntList caloriesList;
	private IIntList carbsList;
	private IIntList proteinList;
	private IIntList fatList;
	private DiabetesQueryEnricher queryEnricher;
	private IStringService stringService;
	public ICaloriesAndMacrosHomeCardTrackingView mICaloriesAndMacrosHomeCardTrackingView;
	private IFormatDataType formatDataType;
	public CaloriesAndMacrosHomeTrackingController(ICaloriesAndMacrosHomeCardTrackingView mICaloriesAndMacrosHomeCardTrackingView,
												   PatientGoalDetailDTO details) {
		super(mICaloriesAndMacrosHomeCardTrackingView);
		this.goalDetails = details;
		this.mICaloriesAndMacrosHomeCardTrackingView = mICaloriesAndMacrosHomeCardTrackingView;
		// OnCreate runs last so that goalDetails is already set when the food list is queried.
		this.OnCreate();
	}

	private boolean isGoalCompleted() {
		// Status 2 counts as completed, both for choosing the view and for the analytics label in
		// onCardClick.
		return (goalDetails.GoalStatus) == 2;
	}


	/**
	 * View load
	 */

	@Override
	public void OnCreate() {
		super.OnCreate();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

		formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		stringService = mMobilePlatformFactory.CreateStringService();
		macrosDataList = mMobilePlatformFactory.CreateWDObjectList();
		caloriesList = mMobilePlatformFactory.CreateIntList();
		carbsList = mMobilePlatformFactory.CreateIntList();
		proteinList = mMobilePlatformFactory.CreateIntList();
		fatList = mMobilePlatformFactory.CreateIntList();
		this.loadFoodList();
		this.loadDailyMacros();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// IF Goal is completed then show progress completed view
		if(isGoalCompleted()){
			mICaloriesAndMacrosHomeCardTrackingView.ShowCompletionView();
		}
		else {
			this.showGoalProgress();
		}
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	private void loadDailyMacros() {

		// The list here is the one loadFoodList returned, which replaced the empty list made in
		// OnCreate.
		if (macrosDataList.Count() > 0) {

			for (int i = 0; i < macrosDataList.Count(); i++) {
				MacrosDataModel macros = (MacrosDataModel) macrosDataList
						.GetItem(i);
				// Each entry's day of month is found from its own observation zone and offset, not
				// from the goal's zone.
				IDateTime highlightedDateTime1 = mMobilePlatformFactory.CreateDateTime(
						macros.foodDetail.ObservationDateTime.UnixTimeStampInMillis + 1L);
				highlightedDateTime1 = CaloriesAndMacrosGoalUtil
						.getDateTime12AmInUtc(highlightedDateTime1,
								macros.foodDetail.ObservationDateTime.OlsonId,
								macros.foodDetail.ObservationDateTime.TimeZoneOffsetInMins);
				ICalendarAdapter highlightedDateTimeCalendarAdapter1 = mMobilePlatformFactory
						.CreateCalendarAdapter(highlightedDateTime1, "mm", 0);
				int currentDate = highlightedDateTimeCalendarAdapter1
						.GetDayOfMonth();

				// Yesterday's day of month in the goal's start offset. The first entry whose day is
				// yesterday's stops the loop, and every entry after it is ignored.
				ICalendarAdapter idealCalendarAdapter = mMobilePlatformFactory
						.CreateCalendarAdapter(
								mMobilePlatformFactory.CreateDateTime(),
								"mm", goalDetails.StartDateTimeOffsetInMinutes);
				idealCalendarAdapter.AddDaysOfMonth(-1);
				int previousDate = idealCalendarAdapter.GetDayOfMonth();

				if (currentDate == previousDate)
					break;
				// Each value is stored only if its rounded form is above zero, so zero, negative
				// and tiny amounts are all stored as 0.
				caloriesList
						.AddItem((formatDataType.RoundOffToNearestInt(macros.foodDetail.Calories) > 0) ? formatDataType
								.RoundOffToNearestInt(macros.foodDetail.Calories)
								: 0);
				carbsList
						.AddItem((formatDataType.RoundOffToNearestInt(macros.foodDetail.Carbs) > 0) ? formatDataType
								.RoundOffToNearestInt(macros.foodDetail.Carbs)
								: 0);
				proteinList
						.AddItem((formatDataType.RoundOffToNearestInt(macros.foodDetail.Protein) > 0) ? formatDataType
								.RoundOffToNearestInt(macros.foodDetail.Protein)
								: 0);
				fatList.AddItem((formatDataType
						.RoundOffToNearestInt(macros.foodDetail.Fat) > 0) ? formatDataType
						.RoundOffToNearestInt(macros.foodDetail.Fat) : 0);

			}

		}

	}

	/**
	 * Queries a window wider than today in the goal's zone. With today's midnight at T, the end is
	 * T+24h, and the shifts below make the range T-11h to T+37h, 48 hours in total.
	 */
	private void loadFoodList() {

		IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();

		// Round off the dates to report only the date information (and not the
		// time information)
		currentDate = mMobilePlatformFactory.CreateCalendarAdapter(currentDate,
				goalDetails.StartDateTimeOlsonId,
				goalDetails.StartDateTimeOffsetInMinutes)
				.GetDateWithOutTime();

		ICalendarAdapter endTime1 = mMobilePlatformFactory
				.CreateCalendarAdapter(currentDate,
						goalDetails.StartDateTimeOlsonId,
						goalDetails.StartDateTimeOffsetInMinutes);
		// The end is the following midnight, so all of today falls inside the range.
		endTime1.AddDaysOfMonth(1); // Add 1 day as inclusive
		IDateTime goalEndDateTime = endTime1.GetDateTime();

		currentDate = mMobilePlatformFactory.CreateDateTime(currentDate
				.GetTimeInMilliseconds() - (3600 * 1000 * 11));

		goalEndDateTime = mMobilePlatformFactory.CreateDateTime(goalEndDateTime
				.GetTimeInMilliseconds() + (3600 * 1000 * 13));


		// The result replaces macrosDataList; its order decides which entries loadDailyMacros
		// reaches before it stops.
		macrosDataList = CaloriesAndMacrosGoalUtil.getFoodListByDate(
				queryEnricher, currentDate, goalEndDateTime);

	}

	/**
	 * Builds the goal's last day from its start date in the start zone, with the start day counted
	 * as day one.
	 */
	private IDateTime computeGoalEndDate() {

		IDateTime currentDate = mMobilePlatformFactory
				.CreateDateTime(goalDetails.StartDateTimeInMillis);

		// Round off the dates to report only the date information (and not the
		// time information)
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(currentDate,
						goalDetails.StartDateTimeOlsonId,
						goalDetails.StartDateTimeOffsetInMinutes);
		currentDate = calendarAdapter.GetDateWithOutTime();
		// Resets the adapter to the midnight value, so the day offset counts from the start of the
		// day rather than the start time.
		calendarAdapter.SetDateTime(currentDate);

		// The goal spans DurationInWeeks * 7 days, the start day included
		calendarAdapter.AddDaysOfMonth(goalDetails.GoalFrequency.DurationInWeeks
				* 7 - 1);
		// With DurationInWeeks 4, the adapter moves 27 days, so a goal that starts on the 1st ends
		// on the 28th, at midnight.
		IDateTime goalEndDate = calendarAdapter.GetDateTime();

		return goalEndDate;
	}

	/**
	 * The analytics label depends on completion, but the navigation happens in both cases.
	 */
	public void onCardClick() {

		if (isGoalCompleted()) {
			AnalyticsUtil
					.logGoalCardClick("Home_DNT_Complete_Progress");
		} else {
			AnalyticsUtil
					.logGoalCardClick("Home_DNT_Data");
		}
		mICaloriesAndMacrosHomeCardTrackingView
				.NavigateToCalorieAndMacroGoalDetailsView();

	}

	private void showGoalProgress() {


		IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
		// The date label is today formatted in the goal's start zone, using a pattern read from
		// resources.
		String goalFormattedDate = formatDataType.FormatDateTime(currentDate, GetString("MM_dd"), goalDetails.StartDateTimeOlsonId, goalDetails.StartDateTimeOffsetInMinutes);
		
		
		// Report the Goal progress in Graphical display
		CaloriesAndMacrosGoalDetailsDTO mCaloriesAndMacrosGoalDetailsDTO = goalDetails.CaloriesAndMacrosGoalDetails;
		CaloriesAndMacrosHomeTrackerModel mCaloriesAndMacrosHomeTrackerModel = new CaloriesAndMacrosHomeTrackerModel();
		mCaloriesAndMacrosHomeTrackerModel.title = GetString("daily_nutrient_target_label");
		mCaloriesAndMacrosHomeTrackerModel.dateLabel = goalFormattedDate;
		mCaloriesAndMacrosHomeTrackerModel.mNutrientItem = mMobilePlatformFactory.CreateWDObjectList();

    	//Check if calories is available and add card to view
		if(mCaloriesAndMacrosGoalDetailsDTO.IsCaloriesAvailable==1){


			// Calories use their own label text, while the three macros share one label string.
			String progressString = GetString("NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_CALORIES");

			NutrientItemViewModel mNutrientItemViewModelCal = createNutrientItem(mCaloriesAndMacrosGoalDetailsDTO.Calories, caloriesList, GetString("global_label_CALORIES"), progressString, "#0b75de");
			mNutrientItemViewModelCal.setNutrientType(1);


			mCaloriesAndMacrosHomeTrackerModel.mNutrientItem.AddItem(mNutrientItemViewModelCal);
		}

	    //Check if carbs is available and add card to view
		if(mCaloriesAndMacrosGoalDetailsDTO.IsCarbohydratesAvailable==1){

			String progressString = GetString("NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_NUTRIENT");

			NutrientItemViewModel mNutrientItemViewModelCarbs = createNutrientItem(mCaloriesAndMacrosGoalDetailsDTO.SuggestedCarbohydratesInGrams, carbsList, GetString("global_label_HOME_CARD_CARBS"), progressString, "#072d7e");
			mNutrientItemViewModelCarbs.setNutrientType(2);

			mCaloriesAndMacrosHomeTrackerModel.mNutrientItem.AddItem(mNutrientItemViewModelCarbs);
		}

		//Check if proteins is available and add card to view
		if(mCaloriesAndMacrosGoalDetailsDTO.IsProtiensAvailable==1){
			String progressString = GetString("NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_NUTRIENT");

			NutrientItemViewModel mNutrientItemViewModelProt = createNutrientItem(mCaloriesAndMacrosGoalDetailsDTO.SuggestedProteinInGrams, proteinList, GetString("global_label_PROTEIN"), progressString, "#0b75de");
			mNutrientItemViewModelProt.setNutrientType(3);

			mCaloriesAndMacrosHomeTrackerModel.mNutrientItem.AddItem(mNutrientItemViewModelProt);
		}

		if(mCaloriesAndMacrosGoalDetailsDTO.IsFatAvailable==1){
			String progressString = GetString("NUTRIENT_ITEM_HOME_GOAL_CARD_VIEW_OF_LABEL_OVERALL_NUTRIENT");

			NutrientItemViewModel mNutrientItemViewModelFat = createNutrientItem(mCaloriesAndMacrosGoalDetailsDTO.SuggestedFatInGrams, fatList, GetString("global_label_FAT"), progressString, "#f6b32b");
			mNutrientItemViewModelFat.setNutrientType(4);

			mCaloriesAndMacrosHomeTrackerModel.mNutrientItem.AddItem(mNutrientItemViewModelFat);
		}

		mICaloriesAndMacrosHomeCardTrackingView.ShowTrackingProgressView(mCaloriesAndMacrosHomeTrackerModel);


	}

	/**
	 * Puts the rounded target in place of "$nutrientValue" in the label, so the text and the
	 * target field show the same integer. The achieved amount comes from summing the nutrient's
	 * daily list through the util.
	 */
	private NutrientItemViewModel createNutrientItem(double suggestedServing, IIntList IndividualNutrientList, String nutrientName, String progressString, String progressColor){



		progressString = stringService.ReplaceAll(progressString, "$nutrientValue", stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(suggestedServing)));

		NutrientItemViewModel mNutrientItemViewModel = new NutrientItemViewModel();
		mNutrientItemViewModel.setNutrientName(nutrientName);
		mNutrientItemViewModel.setNutrientProgressText(progressString);
		mNutrientItemViewModel.setAverageNutrientInGrams(CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(IndividualNutrientList));

		mNutrientItemViewModel.setNutrientIndicatorColor(progressColor);
		mNutrientItemViewModel.setTargetNutrient(formatDataType.RoundOffToNearestInt(suggestedServing));
        return mNutrientItemViewModel;
	}


}
