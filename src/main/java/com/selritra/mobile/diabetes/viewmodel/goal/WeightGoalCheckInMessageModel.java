/*
 * Builds the localized text for a weight-goal check-in prompt and picks a progress message from
 * how many days have passed since the goal started. The constructor loads the title, question,
 * disclaimer, five answer options and five matching feedback texts once from the resource
 * provider. Later calls count the days from the goal's start to now: getTrackMessage turns an
 * answer into an on-track or off-track text by day bucket, and the two predicates say whether
 * today falls inside one of the fixed three-day check-in windows. Answer numbers are 1-based
 * throughout.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;

public class WeightGoalCheckInMessageModel implements IWDObject {

	private static final String CLASS_NAME = "WeightGoalCheckInMessageModel";

	public String title;
	public String question;
	public IStringList optionList;
	public IStringList feedbackMessageList;
	public String disclaimer;
	public int selectedIndex;
	/**
	 * Holds the last result of getTrackMessage and stays null until that method has run.
	 */
	public String trackMessage;

	private int storedIndex;

	/**
	 * Only StartDateTimeInMillis is read from it, as the start of every day count.
	 */
	private final PatientGoalDetailDTO goalDetail;

	/**
	 * Field initializers run before the constructor body, so resourceProvider is already set when
	 * the constructor calls initializeMessages.
	 */
	private final IFormatDataType formatDataType = MobilePlatformFactoryLocator
			.GetMobilePlatformFactory().CreateFormatDataType();
	private final IResourceProvider resourceProvider = MobilePlatformFactoryLocator
			.GetMobilePlatformFactory().GetResourceProvider();
	
	public WeightGoalCheckInMessageModel(final PatientGoalDetailDTO goalDetail) {
		this.goalDetail = goalDetail;
		// Both lists must exist before initializeMessages runs, because it only appends to them.
		optionList = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateStringList();
		feedbackMessageList = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringList();
		initializeMessages();
	}

	/**
	 * Uses three buckets: 44 days or more gives the 45-day key, 29 to 43 the 30-day key, and
	 * anything lower, including a negative count, the 15-day key; for example 30 days selects the
	 * 30-day text.
	 */
	private String getOffTrackMessage(final int noOfDaysPassed) {
		String message = "";
		if (noOfDaysPassed >= 44) {
			message = resourceProvider
					.GetString("Loose_WeightGoal_Off_Track_45_day_Message");
		} else if (noOfDaysPassed >= 29) {
			message = resourceProvider
					.GetString("Loose_WeightGoal_Off_Track_30_day_Message");
		} else {
			message = resourceProvider
					.GetString("Loose_WeightGoal_Off_Track_15_day_Message");
		}

		return message;
	}

	/**
	 * Uses five buckets with lower bounds 74, 59, 44 and 29, and everything below 29 falls to the
	 * 15-day key; for example 60 days selects the 60-day text and 10 days the 15-day text.
	 */
	private String getOnTrackMessage(final int noOfDaysPassed) {
		String message = "";
		if (noOfDaysPassed >= 74) {
			message = resourceProvider
					.GetString("Loose_WeightGoal_On_Track_75_day_Message");
		} else if (noOfDaysPassed >= 59) {
			message = resourceProvider
					.GetString("Loose_WeightGoal_On_Track_60_day_Message");
		} else if (noOfDaysPassed >= 44) {
			message = resourceProvider
					.GetString("Loose_WeightGoal_On_Track_45_day_Message");
		} else if (noOfDaysPassed >= 29) {
			message = resourceProvider
					.GetString("Loose_WeightGoal_On_Track_30_day_Message");
		} else {
			message = resourceProvider
					.GetString("Loose_WeightGoal_On_Track_15_day_Message");
		}

		return message;
	}

	private void initializeMessages() {
		title = resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_title");
		question = resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Question");
		disclaimer = resourceProvider
				.GetString("Loose_WeightGoal_Track_Disclaimer");
		// Options and feedback are added in the same order, so list index i-1 in both lists
		// belongs to answer i.
		optionList.AddItem(resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Option_1_Description"));
		optionList.AddItem(resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Option_2_Description"));
		optionList.AddItem(resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Option_3_Description"));
		optionList.AddItem(resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Option_4_Description"));
		optionList.AddItem(resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Option_5_Description"));

		feedbackMessageList.AddItem(resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Option_1_Feedback"));
		feedbackMessageList.AddItem(resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Option_2_Feedback"));
		feedbackMessageList.AddItem(resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Option_3_Feedback"));
		feedbackMessageList.AddItem(resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Option_4_Feedback"));
		feedbackMessageList.AddItem(resourceProvider
				.GetString("Loose_WeightGoal_CheckIn_Option_5_Feedback"));
	}

	// *********** IWDObject implementation ******************
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * checkedItem is 1-based, so answer 1 reads index 0; 0 or a value above 5 falls outside the
	 * five stored entries.
	 */
	public String getFeedbackMessage(final int checkedItem) {
		return feedbackMessageList.GetItem(checkedItem - 1);
	}

	/**
	 * Counts from the goal start to the no-argument CreateDateTime() value; rounding and sign of
	 * the count are left to GetNoOfDaysBetweenTwoDates.
	 */
	public int getNoOfDaysPassed() {
		final IDateTime goalDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime(
						goalDetail.StartDateTimeInMillis);
		final IDateTime todaysDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		final int noOfDaysBetweenTwoDates = formatDataType
				.GetNoOfDaysBetweenTwoDates(goalDateTime, todaysDateTime);

		return noOfDaysBetweenTwoDates;
	}

	/**
	 * Repeats the same day count as getNoOfDaysPassed, then stores the chosen text in trackMessage
	 * before returning it. Example: answer 1 on day 50 gives the 45-day on-track text, and answer
	 * 3 on day 50 gives the 45-day off-track text.
	 */
	public String getTrackMessage(final int checkedItem) {

		final IDateTime goalDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime(
						goalDetail.StartDateTimeInMillis);
		final IDateTime todaysDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		final int noOfDaysBetweenTwoDates = formatDataType
				.GetNoOfDaysBetweenTwoDates(goalDateTime, todaysDateTime);

		// item 1 selects the on-track message, any other the off-track one
		if (checkedItem == 1) {
			trackMessage = getOnTrackMessage(noOfDaysBetweenTwoDates);
		} else {
			trackMessage = getOffTrackMessage(noOfDaysBetweenTwoDates);
		}

		return trackMessage;
	}

	/**
	 * && binds tighter than ||, so each pair forms one window: days 14-16, 29-31 and 44-46 return
	 * true. Day 30 gives true, day 32 false.
	 */
	public boolean isOffTrackMessageApplicable() {

		final int noOfDaysPassed = getNoOfDaysPassed();
		if (noOfDaysPassed >= 44 && noOfDaysPassed < 47
				|| noOfDaysPassed >= 29 && noOfDaysPassed < 32
				|| noOfDaysPassed >= 14 && noOfDaysPassed < 17) {
			return true;
		}
		return false;
	}

	/**
	 * Adds windows 59-61 and 74-76 to the three windows of isOffTrackMessageApplicable, so every
	 * day accepted there is accepted here too.
	 */
	public boolean isWeightPredictionApplicable() {

		final int noOfDaysPassed = getNoOfDaysPassed();

		if (noOfDaysPassed >= 74 && noOfDaysPassed < 77 || noOfDaysPassed >= 59
				&& noOfDaysPassed < 62 || noOfDaysPassed >= 44
				&& noOfDaysPassed < 47 || noOfDaysPassed >= 29
				&& noOfDaysPassed < 32 || noOfDaysPassed >= 14
				&& noOfDaysPassed < 17) {
			return true;
		}
		return false;
	}
}
