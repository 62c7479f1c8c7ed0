/*
 * Turns a CGM glucose reading into message id strings. It classifies the reading's value, trend
 * rate, event code, meal context and time since the latest bolus into small integer codes, then
 * joins them with '_' after a fixed prefix. Each public Get*Id method picks its own set of codes.
 * useAltRanges switches the glucose thresholds and forces several codes to fixed values. The bolus
 * helpers read the latest bolus and the current time on every call and store that bolus, so
 * GetLatestBolusMedAdministration returns null until one of them has run.
 */
package com.selritra.domain.diabetes.elog.cgm.feedback.algo;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.diabetes.elog.cgm.Glucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.PlatformFactoryLocator;

public class CGMGlucoseAlgo 
{
	private final Glucose glucose;
	private final int algoType;
	/**
	 * The two-argument constructor leaves useAltRanges, contextCode, hasBolusAdvice and
	 * hasCarbEntry at false or 0.
	 */
	private boolean useAltRanges;
	private int contextCode;
	private boolean hasBolusAdvice;
	private boolean hasCarbEntry;
	/**
	 * Set as a side effect of getRecentBolusCategory and getBolusElapsedCategory, and overwritten
	 * on each of their calls.
	 */
	private MedAdministration latestBolusMedAdministration;

	/**
	 * Glucose category code for each glucose range.
	 */
	private static final int GLUCOSE_CAT_VERY_LOW  			= 1;
	private static final int GLUCOSE_CAT_LOW       			= 2;
	private static final int GLUCOSE_CAT_IN_RANGE  			= 3;
	private static final int GLUCOSE_CAT_HIGH      			= 4;
	private static final int GLUCOSE_CAT_VERY_HIGH 			= 5;
	private static final int GLUCOSE_CAT_EXTREME_HIGH 		= 6;

	// trend states
	private static final int TREND_NA 						= 1;
	private static final int TREND_FAST_FALL 				= 2;
	private static final int TREND_FALL	 					= 3;
	private static final int TREND_STABLE 					= 4;
	private static final int TREND_RISE					 	= 5;
	private static final int TREND_FAST_RISE 				= 6;

	// special event codes
	private static final int SPECIAL_EVENT_CODE_1 			= 1;
	private static final int SPECIAL_EVENT_CODE_8 			= 8;
	private static final int SPECIAL_EVENT_CODE_11 			= 11;
	private static final int SPECIAL_EVENT_CODE_14 			= 14;
	private static final int SPECIAL_EVENT_CODE_18 			= 18;
	private static final int SPECIAL_EVENT_CODE_22 			= 22;
	private static final int SPECIAL_EVENT_CODE_24 			= 24;
	private static final int SPECIAL_EVENT_CODE_21 			= 21;

	private static final int TIMING_CODE_1 					= 1;
	private static final int TIMING_CODE_2 					= 2;

	// activity
	private static final int ACTIVITY_CODE_1 				= 1;
	private static final int ACTIVITY_CODE_2 				= 2;
	private static final int ACTIVITY_CODE_3 				= 3;
	private static final int ACTIVITY_CODE_4 				= 4;
	private static final int ACTIVITY_CODE_5 				= 5;
	private static final int ACTIVITY_CODE_6 				= 6;
	private static final int ACTIVITY_CODE_7 				= 7;

	// insulin
	private static final int TWO_HOURS_MILLIS = 2 * 60 * 60 * 1000;
	private static final int FOUR_HOURS_MILLIS = 4 * 60 * 60 * 1000;
	private static final int BOLUS_MED_TYPE = 7;
	private static final int BOLUS_WINDOW_STATE_1 			= 1;
	private static final int BOLUS_WINDOW_STATE_2 			= 2;
	private static final int TREND_SOURCE_1 = 1;
	private static final int TREND_SOURCE_2 = 2;
	private static final int TREND_SOURCE_3 = 3;
	private static final int GLUCOSE_SOURCE_1 = 1;
	private static final int GLUCOSE_SOURCE_2 = 2;
	private static final int GLUCOSE_SOURCE_3 = 3;
	private static final int MEAL_STATE_1 = 1;
	private static final int MEAL_STATE_2 = 2;
	private static final int MEAL_STATE_3 = 3;
	private static final int MEAL_STATE_4 = 4;
	private static final int TIMING_STATE_1 = 1;
	private static final int TIMING_STATE_2 = 2;
	private static final int TIMING_STATE_3 = 3;
	private static final int TIMING_STATE_4 = 4;

	/**
	 * Reduces the elapsed-bolus state to three outcomes: under two hours gives 2, states 3 and 4
	 * (past two hours) give 3, and everything else, including no bolus, gives 1. Each
	 * getBolusElapsedCategory call here repeats the data read and the time check.
	 */
	private int getInsulinTimingCategory()
	{
		if (useAltRanges)
			return TIMING_STATE_1;
		else if (getBolusElapsedCategory() == TIMING_STATE_2)
			return TIMING_STATE_2;
		else if (getBolusElapsedCategory() == TIMING_STATE_4
				|| getBolusElapsedCategory() == TIMING_STATE_3) 
			return TIMING_STATE_3;
		else
			return TIMING_STATE_1;
	}

	/**
	 * Codes 1, 8, 11, 14, 18, 21, 22 and 24 all map to 1. Any other code maps to 2 with alternate
	 * ranges and to 0 without them. The non-short-circuit | evaluates every comparison but gives
	 * the same result as ||.
	 */
	private int classifyEventCode(final int eventCode)
	{
		if (eventCode == SPECIAL_EVENT_CODE_1
				| eventCode == SPECIAL_EVENT_CODE_8
				| eventCode == SPECIAL_EVENT_CODE_11
				| eventCode == SPECIAL_EVENT_CODE_14
				| eventCode == SPECIAL_EVENT_CODE_18
				| eventCode == SPECIAL_EVENT_CODE_22
				| eventCode == SPECIAL_EVENT_CODE_24 
				| eventCode == SPECIAL_EVENT_CODE_21)
			return ACTIVITY_CODE_1;
		else
			return useAltRanges ? ACTIVITY_CODE_2 : 0;
	}

	private int classifyGlucoseValue(final double value) {
		// Alternate bands use inclusive upper bounds: 62 is still low and 140 still in range,
		// while 62.5 counts as in range.
		if (useAltRanges) {
			if (value < 40.0d) {
				return GLUCOSE_CAT_VERY_LOW;
			} else if (value <= 62.0d) {
				return GLUCOSE_CAT_LOW;
			} else if (value <= 140.0d) {
				return GLUCOSE_CAT_IN_RANGE;
			} else if (value <= 250.0d) {
				return GLUCOSE_CAT_HIGH;
			} else if (value <= 400.0d) {
				return GLUCOSE_CAT_VERY_HIGH;
			} else {
				return GLUCOSE_CAT_EXTREME_HIGH;
			}
		} else {
			// Default bands: below 40 gives 1, from 40 to under 70 gives 2, from 70 to under 181
			// gives 3, from 181 to under 251 gives 4, up to 400 inclusive gives 5, and above 400
			// gives 6; for example, 180.5 gives 3 and 181 gives 4.
			if(value < 40.0){
				return GLUCOSE_CAT_VERY_LOW;
			}
			else if(value < 70.0){
				return GLUCOSE_CAT_LOW;
			}
			else if(value < 181.0){
				return GLUCOSE_CAT_IN_RANGE;
			}
			else if(value < 251.0){
				return GLUCOSE_CAT_HIGH;
			}
			else if(value <= 400.0){
				return GLUCOSE_CAT_VERY_HIGH;
			}
			else{
				return GLUCOSE_CAT_EXTREME_HIGH;
			}
		}
	}

	private int classifyTrendRate(final double rate, final int glucoseCategory) {

		// No trend is reported for very low or extreme high values, or for rates beyond ±8.
		// Otherwise -2 or less is a fast fall, above -2 up to -1 is a fall, above -1 and below 1
		// is stable, 1 to below 2 is a rise, and 2 up to 8 is a fast rise; for example, -1.5 gives
		// 3 and 0.5 gives 4.
		if (glucoseCategory == GLUCOSE_CAT_VERY_LOW
				|| glucoseCategory == GLUCOSE_CAT_EXTREME_HIGH 
				|| rate < -8 
				|| rate > 8) {
			return TREND_NA;
		} else if (rate <= -2) {
			return TREND_FAST_FALL;
		} else if (rate <= -1) {
			return TREND_FALL;
		} else if (rate < 1) {
			return TREND_STABLE;
		} else if (rate < 2) {
			return TREND_RISE;
		} else {
			return TREND_FAST_RISE;
		}
	}

	/**
	 * Matches only the exact values -2, -1, 0, 1 and 2, which map to 3 through 7; any other rate,
	 * such as 0.5, falls through to 2.
	 */
	private int classifyExactTrend(double rate) {

		if(rate == -2){
			return ACTIVITY_CODE_3;
		}
		else if(rate == -1){
			return ACTIVITY_CODE_4;
		}
		else if(rate == 0){
			return ACTIVITY_CODE_5;
		}
		else if(rate == 1){
			return ACTIVITY_CODE_6;
		}
		else if(rate == 2){
			return ACTIVITY_CODE_7;
		}
		else{
			return ACTIVITY_CODE_2;
		}
	}

	/**
	 * Activity code 7 gives 1 and any other code gives 2.
	 */
	private int classifyBolusType(final int activityCode) {
		if (activityCode == BOLUS_MED_TYPE)			
			return BOLUS_WINDOW_STATE_1;
		else
			return BOLUS_WINDOW_STATE_2;
	}

	/**
	 * Returns 1 only for activity code 7 with both a carb entry and bolus advice, and with a bolus
	 * on record whose age is not exactly two or four hours. Alternate ranges give 3, and every
	 * other case gives 2.
	 */
	private int classifyMealContext(final int activityCode) {
		if (useAltRanges)
			return MEAL_STATE_3;
		else if (getInsulinTimingCategory() == TIMING_STATE_1)
			return MEAL_STATE_2;
		else if (activityCode == BOLUS_MED_TYPE && hasCarbEntry && hasBolusAdvice)
			return MEAL_STATE_1;
		else
			return MEAL_STATE_2;	
	}

	/**
	 * For activity code 7: no bolus on record gives 3, a bolus less than two hours old gives 2,
	 * and an older one gives 3. Any other activity code gives 1 without a data read and leaves
	 * latestBolusMedAdministration unchanged.
	 */
	private int getRecentBolusCategory(final int activityCode) {

		if (activityCode == BOLUS_MED_TYPE) {
			latestBolusMedAdministration = DiabetesDataReaderFactoryLocator
					.GetDiabetesDataReaderFactory().GetMedicationDataReader()
					.GetLatestBolusMedAdministration(glucose.GetPatientId());
			if (latestBolusMedAdministration == null) {
				return 3;
			}
			long nowInMilliSeconds = PlatformFactoryLocator
					.GetPlatformFactory().CreateDateTime()
					.GetTimeInMilliseconds();
			long bolusTimeInMilliSeconds = latestBolusMedAdministration
					.GetObservationDateTime().GetTimeInMilliseconds();
			final long timeDifference = nowInMilliSeconds
					- bolusTimeInMilliSeconds;
			if (timeDifference < TWO_HOURS_MILLIS) {
				return BOLUS_WINDOW_STATE_2;
			} else {
				return 3;
			}
		} else {
			return BOLUS_WINDOW_STATE_1;
		}
	}

	/**
	 * Ages are in milliseconds: under two hours gives 2, strictly between two and four hours gives
	 * 4, and over four hours gives 3. An age of exactly two or four hours gives 1, the same as no
	 * bolus. Alternate ranges skip the read and return 1.
	 */
	private int getBolusElapsedCategory() {
		if (useAltRanges)
			return TIMING_STATE_1;
		else {
			latestBolusMedAdministration = DiabetesDataReaderFactoryLocator
					.GetDiabetesDataReaderFactory().GetMedicationDataReader()
					.GetLatestBolusMedAdministration(glucose.GetPatientId());
			if (latestBolusMedAdministration == null) {
				return 1;
			}
			long nowInMilliSeconds = PlatformFactoryLocator
					.GetPlatformFactory().CreateDateTime()
					.GetTimeInMilliseconds();

			long bolusTimeInMilliSeconds = latestBolusMedAdministration
					.GetObservationDateTime().GetTimeInMilliseconds();
			final long timeDifference = nowInMilliSeconds
					- bolusTimeInMilliSeconds;
			if ((timeDifference) < TWO_HOURS_MILLIS) {
				return TIMING_STATE_2;
			} else if ((timeDifference) > FOUR_HOURS_MILLIS) {
				return TIMING_STATE_3;
			} else if ((timeDifference) > TWO_HOURS_MILLIS
					&& (timeDifference) < FOUR_HOURS_MILLIS) {
				return TIMING_STATE_4;
			} else {
				return TIMING_STATE_1;
			}
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param glucose
	 *            Glucose observation for which the message id is to be
	 *            constructed.
	 * 
	 * @param activityCode
	 *            Activity code for which the message id is to be constructed.
	 * 
	 */
	public CGMGlucoseAlgo(final Glucose glucose, final int activityCode,
			int contextCode, final boolean hasBolusAdvice,
			final boolean hasCarbEntry, final boolean useAltRanges) {

		this.glucose = glucose;
		this.algoType = activityCode;
		this.contextCode = contextCode;
		this.hasBolusAdvice = hasBolusAdvice;
		this.hasCarbEntry = hasCarbEntry;
		this.useAltRanges = useAltRanges;
	}

	public CGMGlucoseAlgo(final Glucose glucose, final int activityCode) {

		this.glucose = glucose;
		this.algoType = activityCode;
	}


	/**
	 * Joins the value, event, exact-trend, insulin-timing and meal codes; for example, default
	 * ranges, value 100, contextCode 8, trend rate 0, no bolus on record and algoType 7 give
	 * "msg_cf_3_1_5_1_2".
	 */
	public String GetClinicalFragmentMessageId(){
		IMutableString messageId = PlatformFactoryLocator
				.GetPlatformFactory().CreateMutableString();
		messageId.AppendString("msg_cf");
		messageId.AppendChar('_').AppendInt(classifyGlucoseValue(glucose.GetValue()));
		messageId.AppendChar('_').AppendInt(classifyEventCode(contextCode));
		messageId.AppendChar('_').AppendInt(classifyExactTrend(glucose.GetGlucoseTrendRate()));
		messageId.AppendChar('_').AppendInt(getInsulinTimingCategory());
		messageId.AppendChar('_').AppendInt(classifyMealContext(algoType));

		return messageId.ReturnString();
	}

	/**
	 * Without alternate ranges only the value code follows the prefix, so a value of 100 gives
	 * "msg_ef_3"; with them the event code is appended as well.
	 */
	public String GetEngagementFragmentId(){
		IMutableString messageId = PlatformFactoryLocator
				.GetPlatformFactory().CreateMutableString();
		messageId.AppendString("msg_ef");
		messageId.AppendChar('_').AppendInt(classifyGlucoseValue(glucose.GetValue()));
		if(useAltRanges)
			messageId.AppendChar('_').AppendInt(classifyEventCode(contextCode));

		return messageId.ReturnString();
	}

	/**
	 * Needs no bolus data; for example, value 250, contextCode 5 and trend rate 1 with default
	 * ranges give "msg_gs_4_0_6".
	 */
	public String GetGlucoseSummaryMessageId(){
		IMutableString messageId = PlatformFactoryLocator
				.GetPlatformFactory().CreateMutableString();
		messageId.AppendString("msg_gs");
		messageId.AppendChar('_').AppendInt(classifyGlucoseValue(glucose.GetValue()));
		messageId.AppendChar('_').AppendInt(classifyEventCode(contextCode));
		messageId.AppendChar('_').AppendInt(classifyExactTrend(glucose.GetGlucoseTrendRate()));

		return messageId.ReturnString();
	}

	//1=morning(5am -11am), 2= noon(11am-1pm), 3=afternoon(1-6pm), 4=evening(6pm-12am), 5=(12-5am);
	public String GetGreetingsMessageId(){
		IMutableString messageId = PlatformFactoryLocator
				.GetPlatformFactory().CreateMutableString();
		messageId.AppendString("msg_g");
		final IDateTime today = PlatformFactoryLocator.GetPlatformFactory()
				.CreateDateTime();
		// The hour is taken from the reading's timestamp, so a reading at 12:30 gives "msg_g_2";
		// an hour outside 0 to 23 would leave just "msg_g".
		int hour=today.GetHourOfDay(glucose.GetObservationDateTime().GetTimeInMilliseconds());
		
		if (hour >= 0 && hour < 5) {
			messageId.AppendChar('_').AppendString("5");
		} else if (hour >= 5 && hour < 11) {
			messageId.AppendChar('_').AppendString("1");
		} else if (hour >= 11 && hour < 13) {
			messageId.AppendChar('_').AppendString("2");
		} else if (hour >= 13 && hour < 18) {
			messageId.AppendChar('_').AppendString("3");
		} else if (hour >= 18 && hour < 24) {
			messageId.AppendChar('_').AppendString("4");
		} 
		
		return messageId.ReturnString();
	}

	public MedAdministration GetLatestBolusMedAdministration() {
		return latestBolusMedAdministration;
	}

	/**
	 * Gets the pre-defined Glucose message id based on configured specs.
	 */
	public String GetMessageId() {

		// getRecentBolusCategory runs first and is what loads latestBolusMedAdministration for
		// callers such as GlucoseFeedback. For example, algoType 7, a bolus 30 minutes ago, value
		// 150 and trend rate 0.5 with default ranges give "msg_cgm_1_2_3_4".
		final int bolusState = getRecentBolusCategory(algoType);
		final int glucoseCat = classifyGlucoseValue(glucose.GetValue());
		// The glucose category is passed in so that very low and extreme high values suppress the
		// trend code.
		final int trendRate = classifyTrendRate(glucose.GetGlucoseTrendRate(),
				glucoseCat);
		IMutableString messageId = PlatformFactoryLocator
				.GetPlatformFactory().CreateMutableString();
		messageId.AppendString("msg_cgm");
		messageId.AppendChar('_').AppendInt(classifyBolusType(algoType));
		messageId.AppendChar('_').AppendInt(bolusState);
		messageId.AppendChar('_').AppendInt(glucoseCat);
		messageId.AppendChar('_').AppendInt(trendRate);

		return messageId.ReturnString();
	}
}
