/*
 * Presenter for the weekly goal screen: when the view loads, it builds a new DPPWeeklyGoalModel
 * and pushes its food, exercise, weight and course percentages and per-day lists to the view, then
 * adds the challenge list with completion flags and the formatted week range. Row clicks turn a
 * row position into a day offset from the model's start date, record that day as the selected
 * date, and open the matching entry screen only when the date passes the registration and
 * not-in-future checks. Most methods read mDPPWeeklyGoalModel and stringService, which are created
 * in OnViewLoaded, and the model and view are set to null in OnDestroy, so these methods expect to
 * run between those two calls.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntIntListDictionary;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.viewmodel.DPPWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookDateAdjuster;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeDetailsAndStatusModel;
import com.selritra.mobile.diabetes.views.IDPPWeeklyGoalView;

public class DPPWeeklyGoalController extends Presenter {
    public static final String TAG = "DPPWeeklyGoalController";
    /**
     * Created in OnViewLoaded and set to null in OnDestroy; the click handlers, date checks and
     * challenge builder all dereference it.
     */
    public DPPWeeklyGoalModel mDPPWeeklyGoalModel;
    private IStringService stringService;
    private IDPPWeeklyGoalView goalView;
    /**
     * Value from LogBookDateAdjuster.Get12amOfDateTimeInUserTimeZone for the last selected date;
     * it stays 0 until a date is selected, and both date getters below read it.
     */
    private long selectedDateMillis;
    private IDateTime selectedDateTime;
    private final String alphaPattern = "^[a-zA-Z]*$";
    /**
     * Created in OnViewLoaded; buildWeeklyChallenges appends to it without clearing, so each call
     * adds another four items to the same list.
     */
    private IWDObjectList challengeList;

    /**
     * Adds dayOffset days to the model's start date in UTC and drops the time part: offset 0 gives
     * the start date itself, offset 3 gives three days later. As a side effect it makes that date
     * the selected date through OnGoalDateItemClick.
     */
    private IDateTime getDateForDayOffset(int dayOffset) {
        int weekday = dayOffset;
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mDPPWeeklyGoalModel.startDateTime, "UTC", 0);
        calendarAdapter.AddDaysOfMonth(weekday);
        IDateTime dt = calendarAdapter.GetDateWithOutTime();
        this.OnGoalDateItemClick(dt);
        return dt;
    }

    /**
     * 0x11 and 0x12 equal 17 and 18, the keys buildWeeklyChallenges pairs with the activity and
     * weight labels. Each challenge counts as done at 100 percent or more, and any other id gives
     * false.
     */
    private boolean isChallengeCompleted(int challengeID) {
        boolean isChallengeCompleted = false;

        switch (challengeID) {
            case 0x11:
                if (mDPPWeeklyGoalModel.totalActivityPercentage >= 100) {
                    isChallengeCompleted = true;
                }
                break;
            case 0x12:
                if (mDPPWeeklyGoalModel.totalWeightPercentage >= 100) {
                    isChallengeCompleted = true;
                }
                break;
            case 19:
                if (mDPPWeeklyGoalModel.totalFoodPercentage >= 100) {
                    isChallengeCompleted = true;
                }
                break;
            case 20:
                if (mDPPWeeklyGoalModel.totalCoursePercentage >= 100) {
                    isChallengeCompleted = true;
                }
                break;
        }

        return isChallengeCompleted;
    }

    private IWDObjectList buildWeeklyChallenges() {
        // Keys 17 to 20 link each label to its completion check in isChallengeCompleted.
        IIntStringDictionary strings = mMobilePlatformFactory.CreateIntStringDictionary();
        strings.AddItem(17, this.GetString("DPP_weekly_goal_150_min_activity"));
        strings.AddItem(18, this.GetString("DPP_weekly_goal_Add_one_weight_entry"));
        strings.AddItem(19, this.GetString("DPP_weekly_goal_add_meal_everday"));
        strings.AddItem(20, this.GetString("DPP_weekly_goal_complete_one_course"));
        if (challengeList == null) {
            challengeList = mMobilePlatformFactory.CreateWDObjectList();
        }
        IIntList keys  = strings.GetKeys();
        // Sorting makes the list order 17, 18, 19, 20, whatever order the dictionary keeps
        // internally.
        keys.SortInAscendingOrder();

        for(int index = 0; index < strings.Count(); index ++){
         int key = keys.GetItem(index);
            String item = strings.GetItem(key);
            boolean isCompleted = this.isChallengeCompleted(key);
            challengeList.AddItem(new WeeklyChallengeDetailsAndStatusModel(item, isCompleted));
        }
        return challengeList;
    }

    private String formatWeekRange() {
        IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();

        String language = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
                .Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE", null);

        String spanishLocKey = "es";

        String dateText = "";
        String endDateText = "";
        // A case-insensitive match with "es" uses plain FormatDateTime, and any other language
        // uses FormatDateWithSuffix. Both use the MMM_d_Date pattern string and UTC, and the
        // result reads "start - end".
        if(this.stringService.CompareToIgnoreCase(language, spanishLocKey) == 0) {
            dateText = formatDataType.FormatDateTime(mDPPWeeklyGoalModel.startDateTime,
                    this.GetString("MMM_d_Date"), "UTC", 0);
            endDateText = formatDataType.FormatDateTime(mDPPWeeklyGoalModel.endDateTime,
                    this.GetString("MMM_d_Date"), "UTC", 0);
        } else {
            dateText = formatDataType.FormatDateWithSuffix(mDPPWeeklyGoalModel.startDateTime,
                    this.GetString("MMM_d_Date"), "UTC", 0);
            endDateText = formatDataType.FormatDateWithSuffix(mDPPWeeklyGoalModel.endDateTime,
                    this.GetString("MMM_d_Date"), "UTC", 0);
        }
        return  (dateText + " - " + endDateText);
    }

    public DPPWeeklyGoalController(IDPPWeeklyGoalView playWeeklyGoalView) {
        super(playWeeklyGoalView);
        this.goalView = playWeeklyGoalView;
        // OnCreate runs during construction; the model and view data are only set up later, in
        // OnViewLoaded.
        OnCreate();
    }

    @Override
    public void OnDestroy() {
        goalView = null;
        mDPPWeeklyGoalModel = null;
        super.OnDestroy();

    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Must be created before formatWeekRange and the final percentage text use it.
        stringService = mMobilePlatformFactory.CreateStringService();
        mDPPWeeklyGoalModel = new DPPWeeklyGoalModel();
        challengeList = mMobilePlatformFactory.CreateWDObjectList();
        goalView.showFoodProgressView(mDPPWeeklyGoalModel);
        goalView.showExerciseProgressView(mDPPWeeklyGoalModel);
        goalView.showWeightProgressView(mDPPWeeklyGoalModel);
        goalView.setExerciseCompletionProgressLabel(mDPPWeeklyGoalModel.totalActivityPercentage);
        goalView.setWeeklyCompletionProgress(mDPPWeeklyGoalModel.totalWeekProgressPercentage);
        goalView.setFoodCompletionProgressLabel(mDPPWeeklyGoalModel.totalFoodPercentage);
        goalView.setWeightCompletionProgressLabel(mDPPWeeklyGoalModel.totalWeightPercentage);
        goalView.setCourseCompletionProgressLabel(mDPPWeeklyGoalModel.totalCoursePercentage);
        goalView.setFoodData(mDPPWeeklyGoalModel.GetWeeklyFoodData());
        goalView.setExerciseData(mDPPWeeklyGoalModel.GetWeeklyExerciseData());
        goalView.setWeightData(mDPPWeeklyGoalModel.GetWeeklyWeightData());
        goalView.setWeeklyGoalViewData(mDPPWeeklyGoalModel);
        this.CreateWeeklyGoalData();
        // Built after the model exists, so the completion flags read the same percentages just
        // shown in the labels.
        goalView.SetWeeklyChallengeDescription(this.buildWeeklyChallenges());
        goalView.SetWeeklyChallengeDateText(this.formatWeekRange());
        goalView.SetWeeklyGoalPercentageText(this.stringService.GetStringValueOfInt(mDPPWeeklyGoalModel.totalWeekProgressPercentage));
    }

    @Override
    public String GetClassName() {
        return "DPPWeeklyGoalController";
    }

    /**
     * Keys 0, 1 and 2 map to the food, exercise and weight day lists returned by the model's
     * getters.
     */
    public IIntIntListDictionary CreateWeeklyGoalData(){
        IIntIntListDictionary mIntListDictionary = mMobilePlatformFactory.CreateIntIntListDictionary();
        mIntListDictionary.AddItem(0, mDPPWeeklyGoalModel.GetWeeklyFoodData());
        mIntListDictionary.AddItem(1, mDPPWeeklyGoalModel.GetWeeklyExerciseData());
        mIntListDictionary.AddItem(2, mDPPWeeklyGoalModel.GetWeeklyWeightData());
        return mIntListDictionary;

    }

    @Override
    public void OnCreate() {
        super.OnCreate();

    }

    public void OnViewUpdate() {
        goalView.UpdateWeeklyGoalView(mDPPWeeklyGoalModel);
    }

    /**
     * The row position is used both to look up the entry key and as the day offset from the week's
     * start, so row 2 means start date plus two days. Navigation happens only when the stored
     * entry text matches the letters-only pattern and the date passes IsValidUserSelectionDate.
     */
    public void onExerciseButtonClick(int rowPosition) {
        int key = mDPPWeeklyGoalModel.GetWeeklyExerciseData().GetItem(rowPosition);
        String entryType = mDPPWeeklyGoalModel.exerciseEntriesDictionary.GetItem(key);
        boolean isActivity = mDPPWeeklyGoalModel.mStringService.IsStringMatchesPattern(entryType, "^[a-zA-Z]*$");
        if (isActivity) {
            // This call also updates the selected date, even when the date check that follows
            // fails.
            IDateTime observationDatetime = getDateForDayOffset(rowPosition);
            boolean isValidDate = IsValidUserSelectionDate(observationDatetime);
            if (isValidDate) {
                this.goalView.NavigateToActivityEntry(observationDatetime);
            }
        }
    }

    /**
     * Same flow as onExerciseButtonClick, but the key is read from the weekly food list and looked
     * up in carbEntryDictionary.
     */
    public void onFoodButtonClick(int rowPosition) {
        int key = mDPPWeeklyGoalModel.GetWeeklyFoodData().GetItem(rowPosition);
        String entryType = mDPPWeeklyGoalModel.carbEntryDictionary.GetItem(key);
        boolean isFoodDiary = mDPPWeeklyGoalModel.mStringService.IsStringMatchesPattern(entryType, "^[a-zA-Z]*$");
        if (isFoodDiary) {
            IDateTime observationDatetime = getDateForDayOffset(rowPosition);
            boolean isValidDate = IsValidUserSelectionDate(observationDatetime);
            if (isValidDate) {
                this.goalView.NavigateToFoodDiaryEntry(observationDatetime);
            }
        }
    }

    /**
     * Same flow as onExerciseButtonClick, but it uses the weekly weight list and
     * weightEntryDictionary.
     */
    public void onWeightButtonClick(int rowPosition) {
        int key = mDPPWeeklyGoalModel.GetWeeklyWeightData().GetItem(rowPosition);
        String entryType = mDPPWeeklyGoalModel.weightEntryDictionary.GetItem(key);
        boolean isWeight = mDPPWeeklyGoalModel.mStringService.IsStringMatchesPattern(entryType, "^[a-zA-Z]*$");
        IDateTime observationDatetime;
        if (isWeight) {
            observationDatetime = getDateForDayOffset(rowPosition);
            boolean isValidDate = IsValidUserSelectionDate(observationDatetime);
            if (isValidDate) {
                this.goalView.NavigateToWeightEntry(observationDatetime);
            }
        }
    }

    /**
     * Keeps both the raw selected date and its adjusted millisecond value; the getters below work
     * from the millisecond value.
     */
    public void OnGoalDateItemClick(IDateTime currentDateTime) {
        selectedDateMillis = LogBookDateAdjuster.Get12amOfDateTimeInUserTimeZone(currentDateTime, mMobilePlatformFactory);
        this.selectedDateTime = currentDateTime;
    }

    /**
     * Replaces selectedDateTime with an observation time built from the stored millisecond value,
     * so a date should be selected first.
     */
    public IDateTime GetNewEntryObservationDateTimeForSelectedDateTime() {
        selectedDateTime = LogBookDateAdjuster.CreateObservationDateTimeForSelectedDateTime(this.selectedDateMillis, mMobilePlatformFactory);
        return selectedDateTime;
    }

    public IDateTime GetSelected12AMObservationDateTime() {
        // Builds a fresh IDateTime from the stored milliseconds; before any selection this is
        // built from 0.
        return mMobilePlatformFactory.CreateDateTime(this.selectedDateMillis);
    }

    /**
     * The registration check runs first, and only a date that passes it is then checked against
     * now, so the result is true only when both checks pass.
     */
    public boolean IsValidUserSelectionDate(IDateTime currentDateTimeText) {
        boolean isValidDate = true;
        IDateTime userRegistraionDateTime = mDPPWeeklyGoalModel.GetUserRegistrationDate();
        boolean isValidRegistrationDate = mDPPWeeklyGoalModel.ValidateUserRegistrationDate(currentDateTimeText, userRegistraionDateTime);
        if (isValidRegistrationDate) {
            isValidDate = mDPPWeeklyGoalModel.IsNotFutureDateTime(currentDateTimeText);
        } else {
            isValidDate = isValidRegistrationDate;
        }
        return isValidDate;
    }

    /**
     * Builds a dialog with one OK button, an empty title and the message as its body; the
     * alignment and type values are passed to the attributes as given.
     */
    public void ShowDataNotAvailableDialog(String message) {
        IDialogAttributes attributes;
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_OK"));
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        attributes = platformFactory.CreateDialogAttributes("", message, buttons);
        attributes.setTextAlignment(1);
        attributes.SetDialogType(2);
        goalView.ShowDataNotAvailableDialog(attributes);
    }


    /**
     * Any learning-library record at all lets the curriculum page open at root id 392, the same
     * root DPPCurriculumProgressHandler uses; a null or empty list shows the configuring message
     * instead.
     */
    public void onCourseTabClick() {
        DataAccessObjectFactory factory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        LearningLibraryDAO libraryDAO = factory.getLearningLibraryDAO();
        IWDObjectList allCourseList = libraryDAO.GetAllRecords();
        if(allCourseList != null && allCourseList.Count() > 0) {
            goalView.NavigateToCurriculumPage("392");
        } else{
            ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
        }
    }
}
