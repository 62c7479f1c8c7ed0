/*
 * Presenter for a weekly goal screen that fills its view from a goal model shared through static
 * fields on HomeTaskListController. Feature flag 1029 selects the BP model and 1042 the HF model.
 * The constructor runs OnCreate to build services and a reusable list. OnViewLoaded then fetches
 * the navigation bar presenter and pushes the titles, per-day lists, completion flags, percentage,
 * week range and goal list to the view. Link and icon handlers route to record screens through the
 * navigation bar controller. Icon handlers turn the clicked index into a day offset from the week
 * start and act only when that day is not later than now, so every handler needs OnViewLoaded to
 * have run first.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.service.WeightElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.GoalDescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BpWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.HFWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.LinkedString;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeDetailsAndStatusModel;
import com.selritra.mobile.diabetes.views.IHomeWeeklyChallengeView;

public class HomeBpWeeklyGoalController extends Presenter {
	public static final String TAG = "HomeBpWeeklyGoalController";

	private IHomeWeeklyChallengeView homeWeeklyChallengeView;
	private NavigationBarController navigationBarController;
	private long timeStampChange;
	/**
	 * Week bounds copied from the model chosen in OnViewLoaded. formatWeekRange and the sleep,
	 * activity, carb and meds-by-day handlers read startDateTime, so they depend on one of the
	 * feature branches having run.
	 */
	private IDateTime startDateTime;
	private IDateTime endDateTime;
	private IStringService stringService;
	private IFormatDataType formatDataType;
	/**
	 * One list is reused by both builders: each build empties and refills it, and the view always
	 * receives this same instance.
	 */
	private IWDObjectList challengeList;
	private DiabetesQueryEnricher diabetesQueryEnricher;

	/**
	 * Only the model of the branch taken in OnViewLoaded is assigned and the other stays null. The
	 * fruits/vegetables, meds-by-day and weight-by-day handlers each read a specific model, so
	 * they need the matching branch.
	 */
	private BpWeeklyGoalModel bpWeeklyGoalModel;
	private HFWeeklyGoalModel hfWeeklyGoalModel;
	/**
	 * In the shown code this is set only by OnMedsEntryLinkClick(int), to midnight of the picked
	 * day. The no-argument OnMedsEntryLinkClick passes it to the record-medication screen.
	 */
	public IDateTime mMedSelectedDateTime;
	/**
	 * Holds the last entry an icon handler created; it stays set after navigation.
	 */
	public DiabetesElogEntry mSelectedElogEntry;
	public WeightElogEntry mSelectedWeightElogEntry;
	public IDateTime mObservationDateTime;

	/**
	 * OnCreate is called directly here, so the services and list exist as soon as the controller
	 * is built, before the view loads.
	 */
	public HomeBpWeeklyGoalController(IHomeWeeklyChallengeView iWeeklyChallengeView) {
		super(iWeeklyChallengeView);
		this.homeWeeklyChallengeView = iWeeklyChallengeView;
		OnCreate();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		stringService = mMobilePlatformFactory.CreateStringService();
		formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		challengeList = mMobilePlatformFactory.CreateWDObjectList();

		// Cached enricher used by the icon handlers to look up the current patient id.
		diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// The navigation bar presenter is only available once the view is loaded, so every link
		// and icon handler that uses it needs this line to have run.
		navigationBarController = (NavigationBarController) homeWeeklyChallengeView.GetNavigationBar().GetPresenter();
		// Flag 1029 is checked first, so when both flags are on only the BP branch runs. When
		// neither is on, nothing is bound and both models stay null.
		if (AppSupportResource.isFeatureEnabled(1029)) {
			// The model lives in a static on HomeTaskListController and is shared with it. A new
			// empty model is created only when none exists yet, so the code below never reads
			// fields of a null model.
			if (HomeTaskListController.sBpWeeklyGoalModel == null) {
				HomeTaskListController.sBpWeeklyGoalModel = new BpWeeklyGoalModel();
			}
			this.bpWeeklyGoalModel = HomeTaskListController.sBpWeeklyGoalModel;
			startDateTime = bpWeeklyGoalModel.mStartDateTime;
			endDateTime = bpWeeklyGoalModel.mEndDateTimeForDisplayDate;
			String bPDescription = bpWeeklyGoalModel.mBPDescription;
			// The percentage is shown as text with "%" appended, so 40 becomes "40%". The same
			// number drives the progress bar.
			homeWeeklyChallengeView.SetWeeklyChallengePercentageText(bpWeeklyGoalModel.mWeeklyGoalCompletionPercentage + "%");
			homeWeeklyChallengeView.SetWeeklyChallengeProgressBarPercentage(bpWeeklyGoalModel.mWeeklyGoalCompletionPercentage);
			homeWeeklyChallengeView.ShowBpChallenge(toLinkedString(bPDescription), bpWeeklyGoalModel, bpWeeklyGoalModel.mIsBpChallengeCompleted);
			homeWeeklyChallengeView.ShowGetDetailsText(false);
			homeWeeklyChallengeView.SetWeeklyChallengeHeadingLable(bpWeeklyGoalModel.mWeekGoalHeadingLabel);

			String fruitsChallengeTitle = GetString("WeeklyChallenge_FRUITS_CHALLENGE_TITLE");
			homeWeeklyChallengeView.ShowFruitsChallenge(toLinkedString(fruitsChallengeTitle), bpWeeklyGoalModel.mFruitsList,
					bpWeeklyGoalModel.mIsFruitsChallengeCompleted);
			String vegitablesChallengeTitle = GetString("WeeklyChallenge_VEGETABLES_CHALLENGE_TITLE");
			homeWeeklyChallengeView.ShowVegetablesChallenge(toLinkedString(vegitablesChallengeTitle), bpWeeklyGoalModel.mVegitablesList,
					bpWeeklyGoalModel.mIsVegitablesChallengeCompleted);

			// The meds section is bound only when the model asks for it; bindMedsChallenge then
			// picks between the list view and the prescription-link message.
			if (bpWeeklyGoalModel.mShouldShowMedsChallenge) {
				bindMedsChallenge(bpWeeklyGoalModel);
			}

			String exerciseChallengeTitle = GetString("bp_goal_activity_text");
			homeWeeklyChallengeView.ShowExerciseChallengeWithWeekDay(toLinkedString(exerciseChallengeTitle), bpWeeklyGoalModel.mExerciseObjectList,
					bpWeeklyGoalModel.mIsExerciseChallengeCompleted);

			String sleepChallengeTitle = GetString("bp_goal_sleep_text");
			homeWeeklyChallengeView.ShowSleepChallengeWithWeekDay(toLinkedString(sleepChallengeTitle), bpWeeklyGoalModel.mSleepObjectList,
					bpWeeklyGoalModel.mIsSleepChallengeCompleted);

			// The range text is skipped when the model has no start date, because formatWeekRange
			// reads startDateTime.
			if (bpWeeklyGoalModel.mStartDateTime != null)
				homeWeeklyChallengeView.ShowWeeklyChallengeDateText(formatWeekRange());

			// The goal list is built last, after every section has been bound from the same model.
			homeWeeklyChallengeView.SetWeeklyChallengeDescription(buildBpChallengeList());
		} else if (AppSupportResource.isFeatureEnabled(1042)) {
			// The HF branch mirrors the BP branch with its own shared static model and end-date
			// field.
			if (HomeTaskListController.sHFWeeklyGoalModel == null) {
				HomeTaskListController.sHFWeeklyGoalModel = new HFWeeklyGoalModel();
			}
			this.hfWeeklyGoalModel = HomeTaskListController.sHFWeeklyGoalModel;

			startDateTime = hfWeeklyGoalModel.mStartDateTime;
			endDateTime = hfWeeklyGoalModel.mEndDateTimeForDisplay;

			homeWeeklyChallengeView.SetWeeklyChallengePercentageText(hfWeeklyGoalModel.mHFWeeklyGoalCompletionPercentage + "%");
			homeWeeklyChallengeView.SetWeeklyChallengeProgressBarPercentage(hfWeeklyGoalModel.mHFWeeklyGoalCompletionPercentage);
			String bPDescription = hfWeeklyGoalModel.mBPDescriptionText;
			homeWeeklyChallengeView.ShowHFBpChallenge(toLinkedString(bPDescription), hfWeeklyGoalModel.mBpList, hfWeeklyGoalModel.mIsBpChallengeCompleted);

			homeWeeklyChallengeView.ShowGetDetailsText(false);
			homeWeeklyChallengeView.SetWeeklyChallengeHeadingLable(hfWeeklyGoalModel.mWeekGoalHeadingLabel);

			String exerciseChallengeTitle = GetString("hf_goal_activity_text");
			homeWeeklyChallengeView.ShowExerciseChallengeWithWeekDay(toLinkedString(exerciseChallengeTitle), hfWeeklyGoalModel.mExerciseObjectList,
					hfWeeklyGoalModel.mIsExerciseChallengeCompleted);

			String sleepChallengeTitle = GetString("bp_goal_sleep_text");
			homeWeeklyChallengeView.ShowSleepChallengeWithWeekDay(toLinkedString(sleepChallengeTitle), hfWeeklyGoalModel.mSleepObjectList, hfWeeklyGoalModel.mIsSleepChallengeCompleted);
			String MealsChallengeTitle = GetString("hf_goal_meals_text");
			homeWeeklyChallengeView.ShowCarbsChallenge(toLinkedString(MealsChallengeTitle), hfWeeklyGoalModel.mCarbsList, hfWeeklyGoalModel.mIsMealsChallengeCompleted);

			String weightChallengeTitle = GetString("hf_goal_weight_text");
			homeWeeklyChallengeView.ShowWeightChallenge(toLinkedString(weightChallengeTitle), hfWeeklyGoalModel.mWeightList, hfWeeklyGoalModel.mIsWeightChallengeCompleted);

			if (hfWeeklyGoalModel.mStartDateTime != null)
				homeWeeklyChallengeView.ShowWeeklyChallengeDateText(formatWeekRange());

			homeWeeklyChallengeView.SetWeeklyChallengeDescription(buildHfChallengeList());
		}
	}

	@Override
	public void OnDestroy() {
		// View and navigation references are dropped here, so no link or icon handler may be
		// called after destroy.
		this.homeWeeklyChallengeView = null;
		this.navigationBarController = null;
		super.OnDestroy();
	}

	public void OnBackButtonClick() {
		homeWeeklyChallengeView.NavigateToHomeView();
	}

	@Override
	public String GetClassName() {
		return "HomeBpWeeklyGoalController";
	}

	// Shifts the week bounds by the local time zone offset and formats them in UTC.
	private String formatWeekRange() {
		// The calendar is used only to read the time zone offset in minutes.
		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, null, 0);
		// The offset in minutes is turned into milliseconds before it is added; an offset of 60
		// adds 3,600,000 ms. The long cast keeps the multiplication in long arithmetic.
		long startDateTimeInMilliseconds = startDateTime.GetTimeInMilliseconds() + (long) calendarAdapter.GetTimeZoneOffsetInMins() * 1000 * 60;
		IDateTime startDateTimeWithZoneOffSet = mMobilePlatformFactory.CreateDateTime(startDateTimeInMilliseconds);
		long endDateTimeInMilliseconds = endDateTime.GetTimeInMilliseconds() + (long) calendarAdapter.GetTimeZoneOffsetInMins() * 1000 * 60;
		IDateTime endDateTimeWithZoneOffSet = mMobilePlatformFactory.CreateDateTime(endDateTimeInMilliseconds);
		String mTempUserLanguageCode = null;
		String finalString;
		String startDateInString = "";
		String endDateInString = "";

		// The language code comes from the stored flag lookup and is null when the flag is absent.
		mTempUserLanguageCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE", null);

		// Spanish gets the plain pattern format; any other code, null included, goes through
		// FormatDateWithSuffix with the same pattern key.
		if (stringService.CompareToIgnoreCase(mTempUserLanguageCode, "es") == 0) {
			startDateInString = formatDataType.FormatDateTime(startDateTimeWithZoneOffSet, GetString("MMM_d_Date"), "UTC", 0);
			endDateInString = formatDataType.FormatDateTime(endDateTimeWithZoneOffSet, GetString("MMM_d_Date"), "UTC", 0);
		} else {
			startDateInString = formatDataType.FormatDateWithSuffix(startDateTimeWithZoneOffSet, GetString("MMM_d_Date"), "UTC", 0);
			endDateInString = formatDataType.FormatDateWithSuffix(endDateTimeWithZoneOffSet, GetString("MMM_d_Date"), "UTC", 0);
		}
		// Start and end are joined with " - " into one range string.
		finalString = startDateInString + " - " + endDateInString;
		return finalString;
	}

	private IWDObjectList buildBpChallengeList() {
		// Clearing first keeps repeated view loads from adding duplicate rows to the shared list.
		if (challengeList.Count() > 0) {
			challengeList.RemoveAll();
		}
		// The patient is looked up once per build through the locator and is consulted only for
		// goal ID 5.
		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		// A null description list leaves the result empty; the null check sits in the loop
		// condition and is evaluated before every item.
		for (int i = 0; bpWeeklyGoalModel.mGoalDescriptionList != null && i < bpWeeklyGoalModel.mGoalDescriptionList.Count(); i++) {
			GoalDescriptionDTO descriptionDTO = (GoalDescriptionDTO) bpWeeklyGoalModel.mGoalDescriptionList.GetItem(i);
			int cID = descriptionDTO.ID;
			switch (cID) {
			case 5:
				// The meds goal is listed only with a prescription or outside MR segment 3
				if (bpWeeklyGoalModel.mIsPrescriptionAvailable || patientLookUpDTO.MRSegment != 3) {

					challengeList.AddItem(new WeeklyChallengeDetailsAndStatusModel(descriptionDTO.GoalDescription, isBpChallengeCompleted(cID)));
				}
				break;
			default:
				// All IDs other than 5 are always listed, each with the status that
				// isBpChallengeCompleted maps it to.
				challengeList.AddItem(new WeeklyChallengeDetailsAndStatusModel(descriptionDTO.GoalDescription, isBpChallengeCompleted(cID)));
			}
		}
		return challengeList;
	}

	/**
	 * Maps a goal ID to the model's this-week flag; for example, ID 6 returns
	 * mIsBPChallengeCompletedForThisWeek. IDs without a case, such as 1 or 2, report false.
	 */
	private boolean isBpChallengeCompleted(int cID) {
		switch (cID) {
		case 3:
			return bpWeeklyGoalModel.mIsExerciseChallengeCompletedForThisWeek;
		case 4:
			return bpWeeklyGoalModel.mIsSleepChallengeCompletedForThisWeek;
		case 5:
			return bpWeeklyGoalModel.mIsMedChallengeCompletedForThisWeek;
		case 6:
			return bpWeeklyGoalModel.mIsBPChallengeCompletedForThisWeek;
		case 7:
			return bpWeeklyGoalModel.mIsFruitsChallengeCompletedForThisWeek;
		case 8:
			return bpWeeklyGoalModel.mIsVegitablesChallengeCompletedForThisWeek;
		}
		return false;
	}

	private IWDObjectList buildHfChallengeList() {
		if (challengeList.Count() > 0) {
			challengeList.RemoveAll();
		}
		// Unlike the BP list, the HF list adds every description with no filtering.
		for (int i = 0; hfWeeklyGoalModel.mGoalDescriptionList != null && i < hfWeeklyGoalModel.mGoalDescriptionList.Count(); i++) {
			GoalDescriptionDTO descriptionDTO = (GoalDescriptionDTO) hfWeeklyGoalModel.mGoalDescriptionList.GetItem(i);
			int cID = descriptionDTO.ID;

			challengeList.AddItem(new WeeklyChallengeDetailsAndStatusModel(descriptionDTO.GoalDescription, isHfChallengeCompleted(cID)));
		}
		return challengeList;
	}

	/**
	 * HF goals use IDs 2, 3, 4, 6 and 10. Any other ID, including 5, reports not completed.
	 */
	private boolean isHfChallengeCompleted(int cID) {
		switch (cID) {
		case 2:
			return hfWeeklyGoalModel.mIsMealsChallengeCompletedForThisWeek;
		case 3:
			return hfWeeklyGoalModel.mIsExerciseChallengeCompletedForThisWeek;
		case 4:
			return hfWeeklyGoalModel.mIsSleepChallengeCompletedForThisWeek;
		case 6:
			return hfWeeklyGoalModel.mIsBPChallengeCompletedForThisWeek;
		case 10:
			return hfWeeklyGoalModel.mIsWeightChallengeCompletedForThisWeek;
		}
		return false;
	}

	// The link part of the text is marked by '$' (start) and '#' (end); the markers are stripped.
	private LinkedString toLinkedString(String text) {
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		LinkedString linkedString = new LinkedString();
		// Null text gives empty content and leaves the indexes at their LinkedString defaults.
		if (text == null) {
			linkedString.content = "";
			return linkedString;
		}
		// Indexes are taken only when a '$' is present, and both are positions in the marked text
		// before stripping. For "Tap $here# now", startIndex is 4, endIndex is 9 and content
		// becomes "Tap here now".
		if (this.stringService.IsContains(text, "$")) {
			linkedString.startIndex = stringService.IndexOf(text, "$");
			linkedString.endIndex = stringService.IndexOf(text, "#");
		}
		// Every '$' and every '#' is removed, not only the first of each.
		linkedString.content = stringService.ReplaceAll(stringService.ReplaceAll(text, "$", ""), "#", "");
		return linkedString;
	}

	private void bindMedsChallenge(BpWeeklyGoalModel bpWeeklyGoalModel) {
		// With a prescription the meds list is shown under an empty title; without one, the link
		// message is shown in place of the list.
		if (bpWeeklyGoalModel.mIsPrescriptionAvailable) {

			homeWeeklyChallengeView.ShowMedsChallenge(toLinkedString(""), bpWeeklyGoalModel.mMedsList, bpWeeklyGoalModel.mIsMedsChallengeCompleted);
		} else {
			String medsText = GetString("WeeklyChallenge_MED_PRESCRIPTION_LINK_MESSAGE");
			homeWeeklyChallengeView.ShowMedsChallengeView(toLinkedString(medsText), bpWeeklyGoalModel.mIsMedsChallengeCompleted);
		}
	}

	public void OnRecordSleepLinkClick() {
		navigationBarController.NavigateToSleepView(false);
	}

	public void OnMedsEntryLinkClick() {
		// This reads the shared static model directly rather than the bpWeeklyGoalModel field.
		if (HomeTaskListController.sBpWeeklyGoalModel.mIsPrescriptionAvailable) {
			navigationBarController.NavigateToRecordMedicationView(mMedSelectedDateTime, 0, false);
		} else {
			// With no prescription, the medication list is opened with -1 as its argument.
			homeWeeklyChallengeView.GetNavigationBar().NavigateToMedicationListView(-1);
		}
	}

	public void OnRecordWeightLinkClick() {
		navigationBarController.OnWeightEntryItemClick();
	}

	/**
	 * The fruits/vegetables link and the carbs link both open the same food diary.
	 */
	public void OnFruitsOrVegetablesEntryLinkClick() {
		navigationBarController.ShowFoodDiaryView();
	}

	public void OnRecordBpLinkClick() {
		navigationBarController.OnBPEntryItemClick();
	}

	public void OnRecordCarbsLinkClick() {
		navigationBarController.ShowFoodDiaryView();
	}

	public void OnRecordActivityLinkClick() {
		navigationBarController.ShowExerciseView(false);
	}

	/**
	 * clickedItem is added as days to the week start; a start on Monday with clickedItem 2 gives
	 * Wednesday. Days later than now are ignored.
	 */
	public void OnRecordSleepIconClick(int clickedItem) {
		ICalendarAdapter startCA = this.mMobilePlatformFactory.CreateCalendarAdapter(startDateTime, null, 0);
		startCA.AddDaysOfMonth((clickedItem));
		// Both sides are compared as milliseconds, so the different zones given to the two
		// calendars do not change the instants being compared.
		ICalendarAdapter nowCa = this.mMobilePlatformFactory.CreateCalendarAdapter(this.mMobilePlatformFactory.CreateDateTime(), "UTC", 0);
		if (startCA.GetDateTime().GetTimeInMilliseconds() <= nowCa.GetDateTime().GetTimeInMilliseconds()) {
			long patientId = diabetesQueryEnricher.GetPatient().PatientId;
			// The entry is created for midnight of the chosen day with the same constant flag the
			// other handlers pass.
			mSelectedElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(startCA.GetDateWithOutTime(), patientId, 0x00000001);
			navigationBarController.NavigateToSleepViewWithElogEntry(mSelectedElogEntry, false, mSelectedElogEntry.GetObservationDateTime());
		}
	}

	public void OnRecordActivityIconClick(int clickedItem) {
		ICalendarAdapter startCA = this.mMobilePlatformFactory.CreateCalendarAdapter(startDateTime, null, 0);
		startCA.AddDaysOfMonth((clickedItem));
		ICalendarAdapter nowCa = this.mMobilePlatformFactory.CreateCalendarAdapter(this.mMobilePlatformFactory.CreateDateTime(), "UTC", 0);
		long t1 = startCA.GetDateTime().GetTimeInMilliseconds();
		if (t1 <= nowCa.GetDateTime().GetTimeInMilliseconds()) {
			long patientId = diabetesQueryEnricher.GetPatient().PatientId;
			mSelectedElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(startCA.GetDateWithOutTime(), patientId, 0x00000001);
			// The activity screen gets t1, the shifted start time itself, rather than the entry's
			// observation time.
			navigationBarController.ShowExerciseViewWithElogEntry(mSelectedElogEntry, this.mMobilePlatformFactory.CreateDateTime(t1));
		}
	}

	public void OnRecordCarbIconClick(int clickedItem) {
		ICalendarAdapter startCA = this.mMobilePlatformFactory.CreateCalendarAdapter(startDateTime, null, 0);
		startCA.AddDaysOfMonth((clickedItem));
		ICalendarAdapter nowCa = this.mMobilePlatformFactory.CreateCalendarAdapter(this.mMobilePlatformFactory.CreateDateTime(), "UTC", 0);
		long t1 = startCA.GetDateTime().GetTimeInMilliseconds();
		if (t1 <= nowCa.GetDateTime().GetTimeInMilliseconds()) {
			long patientId = diabetesQueryEnricher.GetPatient().PatientId;
			mSelectedElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(startCA.GetDateWithOutTime(), patientId, 0x00000001);
			// The carb screen gets the entry's own observation time.
			navigationBarController.ShowFoodDiaryViewWithElogEntry(mSelectedElogEntry, mSelectedElogEntry.GetObservationDateTime());
		}
	}

	public void OnRecordFruitsOrVegetablesIconClick(int clickedItem) {
		// The start comes from bpWeeklyGoalModel directly, which matches startDateTime only after
		// the BP branch has run.
		ICalendarAdapter startCA = this.mMobilePlatformFactory.CreateCalendarAdapter(bpWeeklyGoalModel.mStartDateTime, null, 0);
		startCA.AddDaysOfMonth((clickedItem));
		ICalendarAdapter nowCa = this.mMobilePlatformFactory.CreateCalendarAdapter(this.mMobilePlatformFactory.CreateDateTime(), "UTC", 0);
		long t1 = startCA.GetDateTime().GetTimeInMilliseconds();
		if (t1 <= nowCa.GetDateTime().GetTimeInMilliseconds()) {
			// Today's local midnight, used to tell today apart from earlier days.
			ICalendarAdapter mSelectedDateTimeCA = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);
			IDateTime observationDateTime;
			// For today use the current time, for earlier days the start of that day
			if (t1 == mSelectedDateTimeCA.GetDateWithOutTime().GetTimeInMilliseconds()) {
				observationDateTime = mMobilePlatformFactory.CreateDateTime();
			} else {
				observationDateTime = mMobilePlatformFactory.CreateDateTime(t1);
			}
			long patientId = diabetesQueryEnricher.GetPatient().PatientId;
			// Unlike the other icon handlers, the entry here uses observationDateTime rather than
			// the day without its time.
			mSelectedElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(observationDateTime, patientId, 0x00000001);
			navigationBarController.ShowFoodDiaryViewWithElogEntry(mSelectedElogEntry, observationDateTime);
		}
	}

	public void OnMedsEntryLinkClick(final int clickedItem) {
		ICalendarAdapter startCA = this.mMobilePlatformFactory.CreateCalendarAdapter(startDateTime, null, 0);
		startCA.AddDaysOfMonth(clickedItem);
		ICalendarAdapter nowCa = this.mMobilePlatformFactory.CreateCalendarAdapter(this.mMobilePlatformFactory.CreateDateTime(), "UTC", 0);
		if (startCA.GetDateTime().GetTimeInMilliseconds() <= nowCa.GetDateTime().GetTimeInMilliseconds()) {
			// Kept for the no-argument meds handler, which passes it on when navigating.
			mMedSelectedDateTime = startCA.GetDateWithOutTime();

			// With a prescription the view opens medication recording for that date; otherwise the
			// medication list opens, as in the link handler.
			if (bpWeeklyGoalModel.mIsPrescriptionAvailable) {
				homeWeeklyChallengeView.NavigateToRecordMedicationViewOfParticularDate(startCA.GetDateWithOutTime());
			} else {
				homeWeeklyChallengeView.GetNavigationBar().NavigateToMedicationListView(-1);
			}
		}
	}

	public void OnRecordWeightLinkClick(int clickedItem) {
		// The start comes from hfWeeklyGoalModel, so this handler needs the HF branch to have run.
		ICalendarAdapter startCA = this.mMobilePlatformFactory.CreateCalendarAdapter(hfWeeklyGoalModel.mStartDateTime, null, 0);
		startCA.AddDaysOfMonth((clickedItem));
		ICalendarAdapter nowCa = this.mMobilePlatformFactory.CreateCalendarAdapter(this.mMobilePlatformFactory.CreateDateTime(), "UTC", 0);
		long t1 = startCA.GetDateTime().GetTimeInMilliseconds();
		if (t1 <= nowCa.GetDateTime().GetTimeInMilliseconds()) {
			long patientId = diabetesQueryEnricher.GetPatient().PatientId;
			// The weight entry is dated to midnight of the chosen day, while t1 is stored
			// separately as the observation time and passed to the navigation bar.
			mSelectedWeightElogEntry = WeightElogEntryService.CreateWeightElogEntryForCurrentTimeZoneAndObservationDateTime(startCA.GetDateWithOutTime(), patientId, 0x00000001);
			mObservationDateTime = this.mMobilePlatformFactory.CreateDateTime(t1);
			navigationBarController.OnWeightEntryItemClick(mObservationDateTime);
		}
	}
}
