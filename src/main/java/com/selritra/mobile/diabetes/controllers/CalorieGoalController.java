/*
 * Lets the user choose a daily calorie goal on a slider, starting from a stored goal or a
 * recommended value, and saves the choice locally and through the network queue. OnCreate, run
 * from the constructor, loads the flag store, the string service and any stored goal. OnViewLoaded
 * fills the view, and OnCalorieGoalChange tracks slider moves in calorieGoal. Both the set and
 * skip actions mark the goal screen as shown and go to the food diary, but only set saves and
 * sends the goal.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.datareader.IWeightElogDataReader;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.CalorieGoalLookUpDTO;
import com.selritra.mobile.diabetes.views.ICalorieGoalView;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

public class CalorieGoalController extends Presenter {
	public final static String TAG = "CalorieGoalController";
	/**
	 * Recommendation tiers chosen by recommendedCalorieGoal.
	 */
	private static final int CALORIE_GOAL_LOW = 1200;
	private static final int CALORIE_GOAL_MODERATE = 1500;
	private static final int CALORIE_GOAL_ACTIVE = 1800;
	private static final int CALORIE_GOAL_HIGH = 2000;
	private ICalorieGoalView view = null;
	private CalorieGoalLookUpDTO calorieGoalDto = null;
	/**
	 * Current slider value; it is truncated to an int when saved.
	 */
	private float calorieGoal;
	private IStringService stringService = null;
	private FlagManagerLookUpDTO flagManager = null;

	public CalorieGoalController(ICalorieGoalView calorieGoalView) {

		super(calorieGoalView);
		view = calorieGoalView;
		OnCreate();
	}

	/**
	 * With the lifestyle option on, the result is always 1800. Otherwise the latest weight is
	 * truncated to an int, and a missing weight counts as 0. The tiers are: up to 170 gives 1200,
	 * up to 215 gives 1500, up to 245 gives 1800, and anything higher gives 2000. For example,
	 * 200.9 becomes 200 and gives 1500.
	 */
	private int recommendedCalorieGoal() {
		IWeightElogDataReader weightDataReader = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightElogDataReader();
		int recommendedCalorieGoal = CALORIE_GOAL_LOW;
		if (AppSupportResource.IsLifeStyleEnabled()) {
			recommendedCalorieGoal = CALORIE_GOAL_ACTIVE;
		} else {
			Weight latestWeightDataModel = weightDataReader.GetWeightWithLatestObservationDateTime(0L);
			int latestWeightValue = 0;

			if (latestWeightDataModel != null) {
				latestWeightValue = (int) latestWeightDataModel.GetWeight();
			}

			if (latestWeightValue <= 170) {
				recommendedCalorieGoal = CALORIE_GOAL_LOW;
			} else if (latestWeightValue <= 215) {
				recommendedCalorieGoal = CALORIE_GOAL_MODERATE;
			} else if (latestWeightValue <= 245) {
				recommendedCalorieGoal = CALORIE_GOAL_ACTIVE;
			} else {
				recommendedCalorieGoal = CALORIE_GOAL_HIGH;
			}
		}

		return recommendedCalorieGoal;
	}

	/**
	 * Queues the DTO as it stands, so it must follow fillEntryDateTime for the request to carry
	 * the entry time and time zone.
	 */
	private void sendCalorieGoalRequest() {

		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.FireSaveCalorieGoalRequest(calorieGoalDto);
	}

	/**
	 * Stamps the DTO with the current time, the user's time-zone offset in minutes and the zone
	 * id.
	 */
	private void fillEntryDateTime() {
		calorieGoalDto.EntrySourceId = 1;
		calorieGoalDto.EntryDateTime = new DateTimeInfoDTO();
		IDateTime now = mMobilePlatformFactory.CreateDateTime();
		calorieGoalDto.EntryDateTime.UnixTimeStampInMillis = now
				.GetTimeInMilliseconds();
		calorieGoalDto.EntryDateTime.TimeZoneOffsetInMins = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(now);
		calorieGoalDto.EntryDateTime.OlsonId = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnCalorieGoalChange(float Value) {
		// The field is updated first; the local String below shadows it and only holds the
		// whole-number text passed to FormatStringToHaveCommas.
		calorieGoal = Value;
		String calorieGoal = stringService.GetStringValueOfInt((int) Value);
		view.SetCalorieGoal(stringService.FormatStringToHaveCommas(calorieGoal));
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		// The flag store is used without null checks in the button handlers, while a null stored
		// goal is handled in OnViewLoaded and OnSetGoalButtonClick.
		flagManager = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
		stringService = mMobilePlatformFactory.CreateStringService();

		calorieGoalDto = dataAccessObjectFactory.getCalorieGoalLookUpDAO()
				.Read(null, false);
	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();
		calorieGoalDto = null;
		view = null;
		flagManager = null;
		stringService = null;
	}

	/**
	 * Creates a DTO when no goal was stored, writes the truncated goal through the DAO, then
	 * stamps the DTO and queues it before navigating.
	 */
	public void OnSetGoalButtonClick() {
		flagManager.PutBoolean("Flag_IS_CALORIE_GOAL_SHOWN", true);
		AnalyticsUtil.logCalorieSetGoalClick(
				"All_Food_CalGoal_Set",
				"FOOD_DIARY");
		if (calorieGoalDto == null) {
			calorieGoalDto = new CalorieGoalLookUpDTO();
		}
		calorieGoalDto.CalorieGoal = (int) calorieGoal;
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCalorieGoalLookUpDAO()
				.Write(calorieGoalDto, null, false);
		fillEntryDateTime();
		sendCalorieGoalRequest();
		view.NavigateToFoodDiaryView();
	}

	public void OnSkipButtonClick() {
		flagManager.PutBoolean("Flag_IS_CALORIE_GOAL_SHOWN", true);
		AnalyticsUtil.logCalorieSkipButtonClick(
				"All_Food_CalGoal_Skip",
				"FOOD_DIARY");

		view.NavigateToFoodDiaryView();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();

		// The recommendation is computed even when a stored goal exists, because the info text
		// below always quotes it.
		int recommendedCalorieGoal = recommendedCalorieGoal();
		String strRecommendedCalorieGoal = stringService
				.GetStringValueOfInt(recommendedCalorieGoal);

		if (calorieGoalDto == null) {
			view.SetCalorieGoal(stringService
					.FormatStringToHaveCommas(strRecommendedCalorieGoal));
			calorieGoal = recommendedCalorieGoal;
		} else {
			String strCalorieGoal = stringService
					.GetStringValueOfInt((int) calorieGoalDto.CalorieGoal);
			view.SetCalorieGoal(stringService
					.FormatStringToHaveCommas(strCalorieGoal));
			calorieGoal = (float) calorieGoalDto.CalorieGoal;
		}
		view.SetCalorieGoalSlider(calorieGoal);

		String strCalorieGoalInfo = GetString("CalorieGoalView_CALORIE_GOAL_INFO_CONTENT");
		if(AppSupportResource.IsLifeStyleEnabled()){
			strCalorieGoalInfo = GetString("CalorieGoalView_CALORIE_GOAL_INFO_CONTENT_LIFESTYLE");
		}
		// The "$calorie" placeholder in the info text is replaced with the recommended value, not
		// with the stored goal.
		strCalorieGoalInfo = stringService.ReplaceAll(strCalorieGoalInfo,
				"$calorie", strRecommendedCalorieGoal);
		view.SetCalorieGoalInfo(strCalorieGoalInfo);
	}
}
