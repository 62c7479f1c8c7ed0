/*
 * Drives a home-screen goal card. It loads the patient's current goal for one goal type, builds a
 * paged calendar of date slots across the goal's span, tags each slot with a logged observation,
 * and pushes progress, labels and paging state to the view. OnCreate runs from the constructor: it
 * picks the goal, sizes the pages, builds the slots and the date-keyed dictionary that points into
 * them, loads entries, and counts completed slots. OnViewLoaded then renders the card. The paging
 * handlers and OnNotificationEvent rebuild the shared pages, dictionary, progressCount and sleep
 * fields in place, and OnDestroy undoes the listener registration made in OnCreate.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.diabetes.elog.Water;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.PatientGoalDetailDAO;
import com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.util.ElogUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalCalendarDataProvider;
import com.selritra.mobile.diabetes.viewmodel.goal.HomePapGoalTrackingModel;
import com.selritra.mobile.diabetes.viewmodel.goal.PapGoalDataPointModel;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDateViewModel;
import com.selritra.mobile.diabetes.views.IHomeBgAndBpGoalTrackingView;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Implements INotificationListener so that the entry-change notifications registered in OnCreate
 * reach OnNotificationEvent.
 */
public class HomeBgAndBpGoalTrackingController extends Presenter implements INotificationListener {
    private static final long DEFAULT_TIME_OFFSET_IN_MILLIS = 46800000L;
    public static final String TAG = "HomeBgAndBpGoalTrackingController";
    public static final String DATE_FORMAT_MM_SLASH_dd = "M/dd";
    public static final long ONE_DAY_IN_MILLIS = 86400000L;
    private IHomeBgAndBpGoalTrackingView view;

    private PatientGoalDetailsModel goalDetails;
    /**
     * Fixed at construction. Loading, navigation, analytics and listener codes all branch on it,
     * and types outside the handled set load no entries.
     */
    private final int goalType;
    /**
     * Zero-based index of the page currently shown. Pages are weeks, or single goal days in
     * multi-entry mode, and the sleep and activity loaders receive this value plus one.
     */
    private int currentWeekIndex;
    /**
     * Number of slots per page: 7 dates for weekly pages, otherwise the per-day slot count chosen
     * in OnCreate.
     */
    private int daysPerPeriod;
    private int totalPeriods;
    /**
     * Meaning depends on goal type. For type 9 it holds activity minutes of the shown week. For
     * type 13 it is set to the week's sleep minutes, and updateCompletedDateStatuses may add
     * tagged slots on top. For the other types it is the count of tagged slots.
     */
    private int progressCount;

    /**
     * Maps a date key to the list of CalendarDateViewModel slots for that date. These lists are,
     * or contain, the same objects the pages hold, so tagging through this map also updates the
     * pages.
     */
    private IStringWDObjectDictionary entriesByDate;
    private IWDObjectList weeks;
    /**
     * Sleep or PAP entries of the whole goal span, filled only for goal types 12 and 13 and read
     * by the sleep averages.
     */
    private IWDObjectList sleepEntries;
    private HomePapGoalTrackingModel papGoalTrackingModel;
    private int averageSleepMinutes;
    /**
     * Number of activity entries in the goal span from the last activity load. OnViewLoaded uses
     * it to keep the week view for type 9 even when the shown week has zero minutes.
     */
    private int activityEntryCount = 0;
    /**
     * True when the goal asks for more than one entry per day, or for goal type 6. It switches
     * paging to one page per goal day, with numbered slots.
     */
    boolean isMultipleEntriesPerDay;



    public HomeBgAndBpGoalTrackingController(IHomeBgAndBpGoalTrackingView view, int goalType) {
        super(view);
        this.view = view;
        this.goalType = goalType;
        // OnCreate runs here, after view and goalType are set, because it reads goalType to choose
        // the goal and loaders; all data is loaded before OnViewLoaded is called.
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return "HomeBgAndBpGoalTrackingController";
    }

    /**
     * Logs a click event whose name depends on whether the goal is completed and on the goal type,
     * then opens the goal details. Types outside the listed ones log nothing but still navigate.
     */
    public void OnCardViewClick() {
        if (goalDetails.isGoalCompleted()) {
            if (goalType == 2) {
                AnalyticsUtil.logGoalCardClick("Home_BGL_Complete_Progress");
            } else if (goalType == 3) {
                AnalyticsUtil.logGoalCardClick("Home_BP_Complete_Progress");
            } else if (goalType == 6) {
                AnalyticsUtil.logGoalCardClick("Home_StayWT_Complete_Progress");
            } else if (goalType == 9) {
                AnalyticsUtil.logGoalCardClick("Home_Activity_Complete_Progress");
            }else if (goalType == 12) {
                AnalyticsUtil.logGoalCardClick("Home_Sleep_Complete_Progress");
            }else if (goalType == 13) {
                AnalyticsUtil.logGoalCardClick("Home_PAP_Complete_Progress");
            }else if (goalType == 10) {
                AnalyticsUtil.logGoalCardClick("Home_LogFood_Complete_Progress");
            }
        } else {
            if (goalType == 2) {
                AnalyticsUtil.logGoalCardClick("Home_BGL_Data");
            } else if (goalType == 3) {
                AnalyticsUtil.logGoalCardClick("Home_BP_Data");
            } else if (goalType == 6) {
                AnalyticsUtil.logGoalCardClick("Home_LogWeight_Data");
            } else if (goalType == 9) {
                AnalyticsUtil.logGoalCardClick("Home_Activity_Data");
            }else if (goalType == 12) {
                AnalyticsUtil.logGoalCardClick("Home_Sleep_Data");
            }else if (goalType == 13) {
                AnalyticsUtil.logGoalCardClick("Home_PAP_Data");
            }else if (goalType == 10) {
                AnalyticsUtil.logGoalCardClick("Home_LogFood_Data");
            }
        }
        view.NavigateToGoalDetailsView(goalType);
    }

    /**
     * Only types 2 and 3 log here. The null tag makes navigateToElogEntry open a new entry
     * (hasEntry false for most types) with no preselected date.
     */
    public void OnCheckElogViewClick() {
        if (goalType == 2) {
            AnalyticsUtil.logGoalCardClick("Home_Goal_BGL_LogBG");
        } else if (goalType == 3) {
            AnalyticsUtil.logGoalCardClick("Home_Goal_BP_LogBP");
        }
        navigateToElogEntry(null, null);
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        PatientGoalDetailDAO patientGoalDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO();
        PatientGoalDetailDTO latestGoal = patientGoalDAO.GetLatestGoalDetailsQueryDTO(goalType);

        /*If the latest goal has status 3, fall back to the latest goal with status 1, then with status 2*/
        if(latestGoal.GoalStatus == 3) {
            PatientGoalDetailDTO fallbackGoal = patientGoalDAO.GetLatestGoalDetailsQueryDTO(goalType, 1);
            if (fallbackGoal == null) {
                fallbackGoal = patientGoalDAO.GetLatestGoalDetailsQueryDTO(goalType, 2);
            }
            if (fallbackGoal != null) {
                latestGoal = fallbackGoal;
            }
        }
        goalDetails = new PatientGoalDetailsModel(latestGoal);

        IDateTime goalStartDateTime = goalDetails.getStartDateTimeDateTime12AmInUtc();
        entriesByDate = mMobilePlatformFactory.CreateStringWDObjectDictionary();

        GoalFrequencyDTO frequency = goalDetails.patientGoalDetailDto.GoalFrequency;

        // Example: DailyFrequency 3 makes this true, so a 28-day goal becomes 28 pages of 3
        // numbered slots each; DailyFrequency 1 over 4 weeks stays at 4 pages of 7 dates.
        isMultipleEntriesPerDay = frequency.DailyFrequency > 1 || goalType == 6;

        // one page per week of the goal by default
        totalPeriods = frequency.DurationInWeeks;
        daysPerPeriod = 7;

        // with multiple entries per day, each page is one day of the goal
        if(isMultipleEntriesPerDay) {
            totalPeriods = goalDetails.getGoalDurationInDays();
            if(goalType == 13)
                daysPerPeriod = 7;
            else if(goalType == 6)
                daysPerPeriod = goalDetails.patientGoalDetailDto.GoalFrequency.WeeklyFrequency;
            else
                daysPerPeriod = goalDetails.patientGoalDetailDto.GoalFrequency.DailyFrequency;
        }

        // Must run before loadEntries, which passes currentWeekIndex + 1 as the week number for
        // activity and PAP goals.
        currentWeekIndex = computeInitialWeekIndex();

        // Builds the pages and fills entriesByDate. loadEntries depends on both, since entries
        // whose date key is missing are skipped.
        weeks = createCalendarWeeks(goalStartDateTime);

        loadEntries(goalStartDateTime);

        // Runs after tagging so that each tagged slot is marked completed and counted into
        // progressCount.
        updateCompletedDateStatuses();

        // Registered last, once the state that a notification rebuilds exists.
        registerNotificationListeners();

    }

    /**
     * Subscribes to one notification code per goal type, with 12 and 13 sharing a code. These
     * codes must match those in unregisterNotificationListeners, or the listener stays registered
     * after OnDestroy.
     */
    private void registerNotificationListeners()
    {
        switch(goalType)
        {
            case 2 :
                mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(406, this);
                break;
            case 3 :
                mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(407, this);
                break;
            case 6 :
                mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(575, this);
                break;
            case 9 :
                mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(411, this);
                break;
            case 10 :
                mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(470, this);
                break;
            case 12 :
            case 13 :
                mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(466, this);
                break;
        }
    }

    private void unregisterNotificationListeners()
    {
        switch(goalType)
        {
            case 2 :
                mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(406, this);
                break;
            case 3 :
                mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(407, this);
                break;
            case 6 :
                mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(575, this);
                break;
            case 9 :
                mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(411, this);
                break;
            case 10 :
                mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(470, this);
                break;
            case 12 :
            case 13 :
                mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(466, this);
                break;
        }
    }

    @Override
    public void OnDestroy() {
        // Unregisters before dropping references, because a later notification would run
        // OnNotificationEvent and OnViewLoaded against the nulled view and lists.
        unregisterNotificationListeners();
        view = null;
        goalDetails = null;
        entriesByDate = null;
        weeks = null;
        sleepEntries = null;
        super.OnDestroy();
    }

    /**
     * index is the slot position within the shown page. Future slots are ignored; otherwise the
     * slot's tagged observation (or null) and its date at 12 AM UTC go to navigateToElogEntry.
     */
    public void OnDateClick(int index) {
        PageModel pageModel = (PageModel) weeks.GetItem(currentWeekIndex);
        CalendarDateViewModel dateModel = (CalendarDateViewModel)pageModel.dates.GetItem(index);

        if (dateModel.dateStatus == CalendarDateViewModel.DATE_STATUS_FUTURE_DATE) {
            return;
        }
        IWDObject objectToBeTagged = dateModel.getTaggedObject();
        IDateTime currentDate12AmInUtc = ElogUtil.CreateObservationDateTimeForDateTime12AmInUtc(dateModel.taggedDateTime12Am);

        // For type 13 the tag is replaced by the latest sleep or PAP entry found in a one-day
        // window starting at the slot's date, but only when hasEntryOnDate matches one of them.
        if (goalType == 13) {
            IDateTime startDate = dateModel.taggedDateTime12Am;
            IDateTime endDate = mMobilePlatformFactory.CreateDateTime(
                    AppSupportResource.GetDate12AMInUTC(startDate, null, 0).GetTimeInMilliseconds() + ONE_DAY_IN_MILLIS
            );
            IWDObjectList filteredSleepList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                    .GetDiabetesQueryEnricher()
                    .GetSleepOrPapEntry(startDate, endDate, false);

            if(filteredSleepList.Count() > 0 && hasEntryOnDate(dateModel.taggedDateTime12Am, filteredSleepList))
                objectToBeTagged = goalDetails.getLatestElogEntryForSleep(filteredSleepList);
        }

        navigateToElogEntry(objectToBeTagged, currentDate12AmInUtc);
    }
    /**
     * Entries are cast to Sleep. The method returns true when some entry's 12 AM UTC time plus
     * exactly one day equals targetDate; for example, an entry at 12 AM time T matches a target of
     * T + 86400000 ms.
     */
    private boolean hasEntryOnDate(IDateTime targetDate, IWDObjectList entries) {
        for (int i = 0; i < entries.Count(); i++) {
            Sleep sleep = (Sleep) entries.GetItem(i);
            IDateTime entryDate = PatientGoalDetailsModel.getDateTime12AmInUtc(sleep.GetObservationDateTime(), "UTC", 0);
            if(targetDate.GetTimeInMilliseconds() == entryDate.GetTimeInMilliseconds() + (ONE_DAY_IN_MILLIS)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Advances one page. Previous is re-enabled when leaving page 0 and next is disabled on
     * reaching the last page, then the label and slots are redrawn. Activity and PAP goals also
     * reload their per-week figures for the new page.
     */
    public void OnNextWeekButtonClick() {
        int totalWeeksCount = totalPeriods;
        int lastWeekIndex = totalWeeksCount - 1;
        if (currentWeekIndex == lastWeekIndex) {
            return;
        }

        if (currentWeekIndex == 0) {
            view.SetPreviousButtonEnabled(true);
        }

        int lastPossibleWeekIndex = ++currentWeekIndex;
        if (lastPossibleWeekIndex == lastWeekIndex) {
            view.SetNextButtonEnabled(false);
        }

        view.SetCurrentWeek(getCurrentWeekLabel());
        updateDateViewModelList();
        if (goalType == 9) {
            // Passing false makes loadActivityWeek refresh the progress text for the new week.
            loadActivityWeek(goalDetails.getStartDateTimeDateTime12AmInUtc(), currentWeekIndex + 1, false);
        }else if (goalType == 13) {
            loadSleepDataForWeek(goalDetails.getStartDateTimeDateTime12AmInUtc(), currentWeekIndex + 1);
            updateAverageSleepHours();
        }
    }
    /**
     * weekNumber is 1-based. Sets progressCount to the week's total sleep minutes, then recomputes
     * averageSleepMinutes over the week's PAP-filtered entries; callers display it through
     * updateAverageSleepHours or OnViewLoaded.
     */
    private void loadSleepDataForWeek(IDateTime startDate, int weekNumber) {
        IDateTime endDate = goalDetails.getEndDateTimeDateTime12AmInUtc();

        IIntWDObjectDictionary weeklySleepProgressList = BgAndBpGoalUtil.getSleepDataWeekly(sleepEntries, startDate, endDate, weekNumber);

        int sleepInMinutes = goalDetails.getTotalSleepMinutesEnteredWeekly(weeklySleepProgressList.GetItem(weekNumber));
        progressCount = sleepInMinutes;

        IWDObjectList filteredEntries = BgAndBpGoalUtil.filterSleepListByPapEntries(sleepEntries, startDate, endDate, weekNumber, true);
        computeAverageSleepMinutes(filteredEntries);
    }
    @Override
    public void OnNotificationEvent(int notificationCode , IWDObject entry)
    {
        // The reload and the pass below count the goal's entries again, as OnCreate does.
        if(goalType != 10)
            progressCount = 0;
        // Clearing first matters in multi-entry mode, where attachEntriesToDates fills the first
        // empty slot; otherwise reloaded entries would land in later slots or be left untagged.
        // Type 10 keeps its progressCount and skips the status pass, so its count stays as
        // OnCreate left it.
        clearTaggedObjects();
        loadEntries(goalDetails.getStartDateTimeDateTime12AmInUtc());
        if(goalType != 10)
            updateCompletedDateStatuses();

        // Re-renders the whole card from the rebuilt state.
        OnViewLoaded();
    }

    /**
     * Mirror of OnNextWeekButtonClick. It stops at page 0, re-enables next when leaving the last
     * page, disables previous on reaching page 0, then reloads week figures for activity and PAP
     * goals.
     */
    public void OnPreviousWeekButtonClick() {
        if (currentWeekIndex == 0) {
            return;
        }

        if (currentWeekIndex == totalPeriods - 1) {
            view.SetNextButtonEnabled(true);
        }

        int firstPossibleWeekIndex = --currentWeekIndex;
        if (firstPossibleWeekIndex == 0) {
            view.SetPreviousButtonEnabled(false);
        }

        view.SetCurrentWeek(getCurrentWeekLabel());
        updateDateViewModelList();
        if (goalType == 9) {
            loadActivityWeek(goalDetails.getStartDateTimeDateTime12AmInUtc(), currentWeekIndex + 1, false);
        }else if (goalType == 13) {
            loadSleepDataForWeek(goalDetails.getStartDateTimeDateTime12AmInUtc(), currentWeekIndex + 1);
            updateAverageSleepHours();
        }
    }
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // A completed goal shows only the completed view and skips all rendering below.
        if (goalDetails.isGoalCompleted()) {
            view.HideProgressAndShowCompletedView();
            return;
        }

        view.SetGoalDateRange(goalDetails.getDisplayableGoalDateRange(1));

        // Type 13 shows its progress through the PAP graph and the average below instead of
        // updateGoalProgress.
        if(goalType != 13) {
            updateGoalProgress();
        }

        // The week view gives way to the check-elog view when progressCount is 0, unless the goal
        // is type 9 with at least one activity entry in the span. Example: type 9 with 0 minutes
        // this week but 3 earlier entries keeps the week view.
        if((activityEntryCount == 0 || goalType != 9) && progressCount == 0) {
            view.HideWeekViewAndShowCheckElogView();
            return;
        }

        if (goalType == 6) {
            view.SetPreviousAndNextButtonVisibility(false);
        } else {
            // Paging buttons show only for goals longer than one week, and type 6 never shows
            // them.
            view.SetPreviousAndNextButtonVisibility(goalDetails.patientGoalDetailDto.GoalFrequency.DurationInWeeks > 1);
        }
        view.SetCurrentWeek(getCurrentWeekLabel());
        updateNavigationButtons(currentWeekIndex, totalPeriods);
        updateDateViewModelList();

        if(goalType == 13){
            view.ShowPapTrackingGraphView(papGoalTrackingModel);
            int avgSleepTime = averageSleepMinutes;
            if(avgSleepTime == 0) {
                view.setAverageEventHours(0 , 0);
            } else {
                // Example: 415 minutes gives 6 hours and 55 minutes.
                int hours = avgSleepTime / 60;
                int minutes = avgSleepTime % 60;
                view.setAverageEventHours(hours, minutes);
            }
        }
    }

    /**
     * Converts days elapsed since the goal start into a zero-based page index, treating the
     * elapsed count as 1-based, hence the decrement. Multi-entry goals other than type 6 page by
     * day, so day 10 gives index 9. The others page by week, so day 10 gives 9 / 7 = 1, the second
     * page.
     */
    private int computeInitialWeekIndex() {
        int daysCountSinceGoalStarted = goalDetails.getDaysCountSinceGoalStarted();
        daysCountSinceGoalStarted--;
        if(isMultipleEntriesPerDay && goalDetails.patientGoalDetailDto.GoalType != 6)
            return daysCountSinceGoalStarted;
        int weeksCountSinceGoalStarted = daysCountSinceGoalStarted / 7;
        return weeksCountSinceGoalStarted;
    }
    /**
     * Tags calendar slots with observations by date. The key is the entry's date formatted as dd
     * MMM yyyy, so a slot is found only when that string equals the key getDateKey produced in
     * createCalendarWeeks; entries outside the pages are skipped. Blood pressure entries holding
     * heart rate only are never tagged.
     */
    private void attachEntriesToDates(IWDObjectList entriesList) {
        IStringService service = mMobilePlatformFactory.CreateStringService();

        for (int i = 0, len = entriesList.Count(); i < len; i++) {
            Observation entry = (Observation) entriesList.GetItem(i);
            String entryDate = PatientGoalDetailsModel.getDate(entry, "dd MMM yyyy");
            IWDObjectList entriesByEntryDate = (IWDObjectList) entriesByDate.GetItem(entryDate);
            if (entriesByEntryDate == null)
                continue;
            if(service.IsEqual(entry.GetClassName(), "BloodPressure") && ((BloodPressure)entry).IsHREntryOnly())
                continue;
            // Each entry goes into the first untagged slot for its date, and once all slots are
            // full further entries that day stay untagged. Example: 3 slots and 4 entries tag
            // slots 1 to 3 and leave the fourth out.
            if(isMultipleEntriesPerDay) {
                for(int j = 0, len2 = entriesByEntryDate.Count(); j < len2; j++) {
                    CalendarDateViewModel model = (CalendarDateViewModel)entriesByEntryDate.GetItem(j);
                    if(model.getTaggedObject() == null) {
                        model.setTaggedObject(entry);
                        break;
                    }
                }
            } else {
                // Single-entry dates have one slot, so each entry overwrites it and the last entry
                // for that date in list order wins.
                CalendarDateViewModel dateModel = (CalendarDateViewModel) entriesByEntryDate.GetItem(0);
                dateModel.setTaggedObject(entry);
            }
        }
    }

    /**
     * Pushes progress text and percentage for the goal type, so progressCount must already be
     * computed. Percentages use float division, so a zero total yields infinity or NaN rather than
     * an exception.
     */
    private void updateGoalProgress() {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        if (goalType == 9){
            int totalMinutesOfActivity = goalDetails.getTotalMinutesOfActivity();
            String progressCountStr = stringService.GetStringValueOfInt(progressCount);
            // Example: 90 of 150 minutes gives 60.0 percent and 60 minutes to go; at or above the
            // total, the remaining minutes show as 0.
            float progressPercentage = ((float) progressCount / (float) totalMinutesOfActivity) * 100;

            String minutesToGoMessage = GetString("minutes_to_go");
            String minutesToGoSTR = "0";
            if(totalMinutesOfActivity > progressCount) {
                minutesToGoSTR = stringService.GetStringValueOfInt(totalMinutesOfActivity - progressCount);
            }

            minutesToGoMessage = stringService.ReplaceAll(minutesToGoMessage, "$minutes", minutesToGoSTR);
            view.SetTextForActivityGoal(stringService.GetStringValueOfInt(progressCount), stringService.GetStringValueOfInt(totalMinutesOfActivity), minutesToGoMessage);
            view.SetGoalProgress(progressCountStr, progressPercentage);
        }else if (goalType == 10) {
            String progressStr = progressCount + "/" + goalDetails.getTotalFoodAndDrinksGoalEntriesCount();
            float progressPercentage = ((float) progressCount / (float) goalDetails.getTotalFoodAndDrinksGoalEntriesCount()) * 100;
            view.SetGoalProgress(progressStr, progressPercentage);
            IDateTime currentDateIn12AmUtc = PatientGoalDetailsModel.getDateTime12AmInUtc(mMobilePlatformFactory.CreateDateTime(),null, 0);
            // The +1 counts the end day itself, so the number includes the goal's last day.
            int daysLeft = mMobilePlatformFactory.CreateFormatDataType().GetNoOfDaysBetweenTwoDates(currentDateIn12AmUtc,goalDetails.getEndDateTimeDateTime12AmInUtc()) + 1;
            view.SetFoodAndDrinksDaysLeft(daysLeft + GetString("food_and_drink_homecard_days_left"));
        }else if(goalType == 12) {
            //calculate sleep rating and duration for home card sub header.
            getAvgDurationAndRatingForSleepGoal();
        }else if(goalType == 2) {
            // Types 2 and 3 both compare tagged slots against getTotalGoalEntriesCount, while type
            // 6 below uses getTotalWeightEntriesCount.
            String progressStr = progressCount + "/" + goalDetails.getTotalGoalEntriesCount();
            float progressPercentage = ((float) progressCount / (float) goalDetails.getTotalGoalEntriesCount()) * 100;
            view.SetGoalProgress(progressStr, progressPercentage);
        }else if(goalType == 3) {
            String progressStr = progressCount + "/" + goalDetails.getTotalGoalEntriesCount();
            float progressPercentage = ((float) progressCount / (float) goalDetails.getTotalGoalEntriesCount()) * 100;
            view.SetGoalProgress(progressStr, progressPercentage);
        }else if(goalType == 6) {
            String progressStr = progressCount + "/" + goalDetails.getTotalWeightEntriesCount();
            float progressPercentage = ((float) progressCount / (float) goalDetails.getTotalWeightEntriesCount()) * 100;
            view.SetGoalProgress(progressStr, progressPercentage);
        }
    }

    /**
     * Computes the average sleep duration and rating of the loaded sleep entries and shows them on the view.
     */
    public void getAvgDurationAndRatingForSleepGoal() {
        // Averages run over every item in sleepEntries, so null items add nothing but still count
        // in the divisor. Averages stay 0 while progressCount is 0. Example: durations of 420 and
        // 450 minutes average to 435, shown as 7 h 15 m.
        int totalRating = 0;
        int totalDuration = 0;
        int avgRating = 0;
        int avgDuration = 0;
        for (int i = 0; i < sleepEntries.Count(); i++) {
            Sleep entry = (Sleep) sleepEntries.GetItem(i);
            totalRating += entry !=null ? entry.sleepRating :0;
            long startTimeEpoch = entry !=null ? entry.GetStartTime() :0;
            long endTimeEpoch = entry !=null ? entry.GetEndTime() : 0;
            // Start and end are epoch milliseconds, and the difference is turned into whole
            // minutes by integer division, dropping seconds.
            int durationMills = (int) endTimeEpoch - (int) startTimeEpoch;
            totalDuration += durationMills / 1000 / 60;
        }
        if(progressCount > 0) {
            avgRating = totalRating / sleepEntries.Count();
            avgDuration = totalDuration / sleepEntries.Count();
        }
        int hrs = avgDuration / 60;
        int mins = avgDuration % 60;
        view.SetAvgTextForSleepGoal(hrs, mins, avgRating, BgAndBpGoalUtil.GetRatingIcon(avgRating));
    }

    /**
     * Averages PAPUsageInMinutes per distinct day, not per entry. Example: 300 and 200 minutes on
     * one day plus 400 on another give 900 / 2 = 450. Empty input or a zero total leaves the
     * average at 0, so countDistinctDays is only reached when at least one entry exists.
     */
    private void computeAverageSleepMinutes(IWDObjectList entries) {
        averageSleepMinutes = 0;
        if (entries == null || entries.Count() <= 0) {
            return;
        }

        int totalSleepMinutes = 0;
        for (int i = entries.Count() - 1; i >= 0; i--) {

            totalSleepMinutes += ((Sleep)entries.GetItem(i)).PAPUsageInMinutes;
        }

        if(entries.Count() == 0 || totalSleepMinutes == 0) {
            return;
        }
        int groupedDaysCount = countDistinctDays(entries);
        averageSleepMinutes = totalSleepMinutes / groupedDaysCount ;
    }

    /**
     * Opens the food diary. A tag is treated as Water and its enclosing elog entry is looked up by
     * id; the tag forces hasEntry true even when the lookup fails and entry stays null.
     */
    public void navigatateOnFoodDiary(IWDObject tagObject, boolean hasEntry , IDateTime currentDate12AmInUtc) {
        DiabetesElogEntry entry = null;
        if (tagObject != null) {
            Water waterObject = (Water) tagObject;
            hasEntry = true;
            try {
                entry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetEntryForId(waterObject.GetEntryId());
            } catch (DomainObjectNotFoundException ex) {
                ;
            }
        }
        view.GetNavigationBar().NavigateToFoodDiaryView(entry, hasEntry, currentDate12AmInUtc);
    }

    /**
     * Opens the entry screen for the goal type. Each branch casts the tag to that type's
     * observation class and looks up its enclosing elog entry by id. A failed lookup leaves entry
     * null with hasEntry still true, while a null tag means hasEntry false.
     */
    private void navigateToElogEntry(IWDObject tagObject, IDateTime currentDate12AmInUtc) {
        boolean hasEntry = true;
        if(goalType == 2) {

            BloodGlucose bgObject = null;
            DiabetesElogEntry entry = null;
            if (tagObject != null) {
                bgObject = (BloodGlucose) tagObject;
                try {
                    entry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetEntryForId(bgObject.GetEntryId());
                } catch (DomainObjectNotFoundException ex) {
                    ;
                }
            } else {
                hasEntry = false;
            }

            view.GetNavigationBar().NavigateToBgEntryView(entry, hasEntry, currentDate12AmInUtc);
        } else if(goalType == 3) {

            BloodPressure bpObject = null;
            BPElogEntry entry = null;
            if (tagObject != null) {
                bpObject = (BloodPressure) tagObject;
                try {
                    entry = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBPQueryEnricher().GetEntryForId(bpObject.GetEntryId());
                } catch (DomainObjectNotFoundException ex) {
                    ;
                }
            } else {
                hasEntry = false;
            }

            view.GetNavigationBar().NavigateToBpEntryView(entry, hasEntry, currentDate12AmInUtc);
        } else if(goalType == 6) {

            Weight weightObject = null;
            WeightElogEntry entry = null;
            boolean hasEntryLocal = false;
            if (tagObject != null) {
                weightObject = (Weight) tagObject;
                hasEntryLocal=true;
                try {
                    entry = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher().GetEntryForId(weightObject.GetEntryId());
                } catch (DomainObjectNotFoundException ex) {
                    ;
                }
            }

            // hasEntryLocal carries whether a slot was tagged. The third argument is false once
            // the entry was found and true otherwise, since hasEntry is never cleared in this
            // branch.
            view.GetNavigationBar().NavigateToWeightEntryView(entry, hasEntryLocal, (entry != null ? false : hasEntry), currentDate12AmInUtc);
        } else if(goalType == 9) {
            Exercise exerciseObject = null;
            DiabetesElogEntry entry = null;
            if (tagObject != null) {
                exerciseObject = (Exercise) tagObject;
                try {
                    entry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetEntryForId(exerciseObject.GetEntryId());
                } catch (DomainObjectNotFoundException ex) {
                    ;
                }
            } else {
                hasEntry = false;
            }

            view.GetNavigationBar().ShowExerciseEntryView(entry, hasEntry, currentDate12AmInUtc);
        } else if(goalType == 10) {
            // Food type 6 always takes the food diary route, as do tags that are not FoodItem, and
            // that route casts them to Water.
            if(goalDetails.patientGoalDetailDto.FoodAndDrinksGoalDetails.FoodType == 6){
                navigatateOnFoodDiary(tagObject, false,currentDate12AmInUtc);
                return;
            }
            FoodItem foodItemObject=null;
            DiabetesElogEntry entry=null;
            if(tagObject != null) {
                if(tagObject instanceof FoodItem ) {
                    foodItemObject = (FoodItem) tagObject;
                    try {
                        entry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetEntryForId(foodItemObject.GetEntryId());
                    } catch (DomainObjectNotFoundException ex) {}
                } else {
                    navigatateOnFoodDiary(tagObject, false,currentDate12AmInUtc);
                    hasEntry = false;
                    return;
                }
            } else {
                hasEntry = false;
            }
            view.GetNavigationBar().NavigateToFoodDiaryView(entry, hasEntry, currentDate12AmInUtc);
        }else if(goalType == 12) {
            Sleep sleepObject = null;
            DiabetesElogEntry entry = null;

            if (tagObject != null) {
                sleepObject = (Sleep) tagObject;
                try {
                    entry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetEntryForId(sleepObject.GetEntryId());
                } catch (DomainObjectNotFoundException e) {
                }
            } else {
                hasEntry = false;
            }

            view.GetNavigationBar().NavigateToSleepView(entry, hasEntry, currentDate12AmInUtc);
        } else if(goalType == 13) {
            Sleep sleepObject = null;
            DiabetesElogEntry entry = null;

            if (tagObject != null) {
                sleepObject = (Sleep) tagObject;
                try {
                    // The analytics event is logged before the lookup, so it fires even when the
                    // entry is not found.
                    AnalyticsUtil.logGoalHomeCardElogClick("Home_PAP_SleepEntry");
                    entry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetEntryForId(sleepObject.GetEntryId());
                } catch (DomainObjectNotFoundException e) {
                }
            } else {
                hasEntry = false;
            }

            view.GetNavigationBar().NavigateToSleepView(entry, hasEntry, currentDate12AmInUtc);
        }
    }

    /**
     * Counts distinct day-of-month values, each taken in the entry's own time zone id and offset.
     */
    private int countDistinctDays(IWDObjectList entries) {
        IIntList distinctDays = mMobilePlatformFactory.CreateIntList();
        int count = 0;
        for (int i = 0; i < entries.Count(); i++) {
            Sleep sleep = (Sleep) entries.GetItem(i);
            ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(sleep.GetObservationDateTime(), sleep.GetTimeZoneId(), sleep.GetTimeZoneOffsetInMinutes());
            int day = calendarAdapter.GetDayOfMonth();

            if (!distinctDays.Contains(day)) {
                distinctDays.AddItem(day);
                count++;
            }
        }
        return count;
    }


    /**
     * Multi-entry mode stores a page's whole slot list under that page's date key.
     */
    private void addDateEntries(IDateTime dateTime , IWDObjectList dateList) {
        String dateString = GoalCalendarDataProvider.getDateKey(dateTime);
        entriesByDate.AddItem(dateString, dateList);
    }

    /**
     * Single-entry mode gives each date its own one-element list holding the same model the page
     * holds.
     */
    private void addDateModel(IDateTime dateTime, CalendarDateViewModel dateModel) {
        String dateString = GoalCalendarDataProvider.getDateKey(dateTime);
        IWDObjectList dateModels = mMobilePlatformFactory.CreateWDObjectList();
        dateModels.AddItem(dateModel);
        entriesByDate.AddItem(dateString, dateModels);
    }

    /**
     * Walks the calendar one day at a time from displayDateTime in UTC. In multi-entry mode each
     * page is one day with daysPerPeriod slots, and the calendar moves one day per page. Otherwise
     * each page holds daysPerPeriod consecutive dates, and the calendar moves one day per slot.
     * Example: 2 weekly pages create 14 slots and 14 keys.
     */
    private IWDObjectList createCalendarWeeks(IDateTime displayDateTime) {
        IWDObjectList weeksList = mMobilePlatformFactory.CreateWDObjectList();
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(displayDateTime, "UTC", 0);

        for (int weekIndex = 0; weekIndex < totalPeriods; weekIndex++) {
            PageModel weekModel = new PageModel();

            if(isMultipleEntriesPerDay) {
                IDateTime weekStartDateTime = calendarAdapter.GetDateTime();
                weekModel.dates = createWeekDates(weekStartDateTime, daysPerPeriod);
                addDateEntries(weekStartDateTime, weekModel.dates);
                calendarAdapter.AddDaysOfMonth(1);
            } else {
                weekModel.dates = mMobilePlatformFactory.CreateWDObjectList();
                for (int dayIndex = 0; dayIndex < daysPerPeriod; dayIndex++) {
                    IDateTime currentDate = calendarAdapter.GetDateTime();
                    CalendarDateViewModel dateModel = new CalendarDateViewModel(
                            currentDate,
                            DATE_FORMAT_MM_SLASH_dd,
                            "UTC",
                            0
                    );

                    weekModel.dates.AddItem(dateModel);
                    addDateModel(currentDate, dateModel);
                    calendarAdapter.AddDaysOfMonth(1);
                }
            }

            weeksList.AddItem(weekModel);
        }

        return weeksList;
    }

    /**
     * All slots share displayDateTime. Their visible date text is replaced with the slot number, 1
     * to dailyFrequency, so the view shows numbered entries for that day.
     */
    private IWDObjectList createWeekDates(IDateTime displayDateTime, int dailyFrequency) {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();

        IWDObjectList weekModels = mMobilePlatformFactory.CreateWDObjectList();

        // create week dates without tagging entries
        for (int i = 0; i < dailyFrequency; i++) {
            CalendarDateViewModel dateModel = new CalendarDateViewModel(
                    displayDateTime,
                    DATE_FORMAT_MM_SLASH_dd,
                    "UTC",
                    0
            );

            dateModel.date = stringService.GetStringValueOfInt(i + 1);
            weekModels.AddItem(dateModel);
        }

        return weekModels;
    }

    /**
     * Weekly pages and type 6 fill a localized week template, replacing $count with
     * currentWeekIndex + 1. Other multi-entry pages show the date of their first slot in the
     * MMM_dd_Date format.
     */
    private String getCurrentWeekLabel() {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        if(isMultipleEntriesPerDay) {
            if(goalType == 6) {
                String weekString = GetString("global_week_dollar_count");
                return stringService.ReplaceAll(weekString , "$count" , stringService.GetStringValueOfInt(currentWeekIndex + 1));
            } else {
                PageModel model = (PageModel) weeks.GetItem(currentWeekIndex);
                CalendarDateViewModel dateModel = (CalendarDateViewModel) model.dates.GetItem(0);
                return mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateModel.taggedDateTime12Am, GetString("MMM_dd_Date"), "UTC", 0);
            }
        } else {
            String weekString = GetString("global_week_dollar_count");
            return stringService.ReplaceAll(weekString , "$count" , stringService.GetStringValueOfInt(currentWeekIndex + 1));
        }
    }

    private void updateDateViewModelList() {
        // The null checks cover calls after OnDestroy has cleared the pages.
        if(weeks == null)
            return;
        PageModel currentWeek = (PageModel) weeks.GetItem(currentWeekIndex);
        if(currentWeek == null)
            return;
        view.SetDateViewModelList(currentWeek.dates , goalType);
    }

    /**
     * The parameters shadow the fields. Previous is enabled unless on page 0 and next unless on
     * the last page, so with a single page both end up disabled.
     */
    private void updateNavigationButtons(int currentWeekIndex, int totalWeeksCount) {
        boolean isOnFirstWeek = currentWeekIndex == 0;
        boolean isOnLastWeek = currentWeekIndex == totalWeeksCount - 1;

        view.SetPreviousButtonEnabled(!isOnFirstWeek);
        view.SetNextButtonEnabled(!isOnLastWeek);
    }

    /**
     * Dispatches to the loader for the goal type. Each loader reads from startDate to the goal's
     * end date at 12 AM UTC.
     */
    private void loadEntries(IDateTime startDate) {
        if(goalType == 2) {
            loadBgEntries(startDate);
        } else if(goalType == 3) {
            loadBpEntries(startDate);
        } else if(goalType == 6) {
            loadWeightEntries(startDate);
        } else if(goalType == 9) {
            loadActivityWeek(startDate, currentWeekIndex + 1, true);
        } else if(goalType == 10) {
            loadFoodEntries(startDate);
        } else if(goalType == 12) {
            loadSleepEntries(startDate);
        } else if(goalType == 13) {
            loadPapEntries(startDate, currentWeekIndex + 1);
        }
    }

    private void loadBgEntries(IDateTime startDate) {
        IDateTime endDate = goalDetails.getEndDateTimeDateTime12AmInUtc();
        IWDObjectList bgEntries = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetBGEntryListWithObservationDateTimeBetween(0L, startDate, endDate);
        attachEntriesToDates(bgEntries);
    }

    private void loadBpEntries(IDateTime startDate) {
        IDateTime endDate = goalDetails.getEndDateTimeDateTime12AmInUtc();
        IWDObjectList bpEntries = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBPQueryEnricher().GetBpEntryListWithObservationDateTimeBetween(startDate, endDate);
        attachEntriesToDates(bpEntries);
    }

    private void loadWeightEntries(IDateTime startDate) {
        IDateTime endDate = goalDetails.getEndDateTimeDateTime12AmInUtc();
        IWDObjectList weightEntries = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher().GetWeightListBetweenObservationDateTime(startDate, endDate);
        attachEntriesToDates(weightEntries);
    }

    /**
     * Loads every activity entry in the goal span, tags slots and records the entry count, then
     * sets progressCount to the minutes of week weekIndex (1-based). Its own status pass only
     * marks slots, since type 9 is not counted there. With canUpdateEntirePage false, as in
     * paging, it also refreshes the progress text; OnCreate passes true and leaves rendering to
     * OnViewLoaded.
     */
    private void loadActivityWeek(IDateTime startDate, int weekIndex, boolean canUpdateEntirePage) {
        IDateTime endDate = goalDetails.getEndDateTimeDateTime12AmInUtc();
        IWDObjectList activityList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetActivityEntryListWithObservationDateTimeBetween(startDate, endDate);
        activityEntryCount = activityList.Count();
        attachEntriesToDates(activityList);
        IDateTime weekStartDate = startDate;
        IIntWDObjectDictionary weeklyActivitiesList = BgAndBpGoalUtil.getWeeklyActivityList(activityList , weekStartDate, endDate, weekIndex);

        int totalMinutesOfActivity = goalDetails.getTotalMinutesEnteredWeekly(weeklyActivitiesList.GetItem(weekIndex));
        progressCount = totalMinutesOfActivity;
        updateCompletedDateStatuses();

        if(!canUpdateEntirePage && goalType != 13) {
            updateGoalProgress();
        }
    }

    private void loadFoodEntries(IDateTime startDate) {
        IDateTime endDate = goalDetails.getEndDateTimeDateTime12AmInUtc();
        IWDObjectList foodEntries = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetFoodEntryListWithObservationDateTimeBetween(startDate, endDate,goalDetails.patientGoalDetailDto.FoodAndDrinksGoalDetails.FoodType);
        attachEntriesToDates(foodEntries);
    }

    private void loadSleepEntries(IDateTime startDate) {
        IDateTime endDate = goalDetails.getEndDateTimeDateTime12AmInUtc();
        // Kept in sleepEntries for the averages computed in getAvgDurationAndRatingForSleepGoal.
        sleepEntries = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSleepOrPapEntry(startDate, endDate, false);
        attachEntriesToDates(sleepEntries);
    }

    /**
     * Loads the entries queried with the true flag and tags slots. It then builds the graph model
     * from the entries filtered for weekNumber, and computes the week's sleep minutes and average.
     * The last step uses currentWeekIndex + 1, which equals weekNumber for the call in
     * loadEntries.
     */
    private void loadPapEntries(IDateTime startDate, int weekNumber) {
        IDateTime endDate = goalDetails.getEndDateTimeDateTime12AmInUtc();

        sleepEntries = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSleepOrPapEntry(startDate, endDate, true);
        attachEntriesToDates(sleepEntries);
        IWDObjectList filteredPapList = BgAndBpGoalUtil.filterSleepListByPapEntries(sleepEntries, startDate, endDate, weekNumber, false);
        papGoalTrackingModel = buildPapGoalModel(filteredPapList, startDate, endDate);
        loadSleepDataForWeek(startDate, currentWeekIndex + 1);
    }

    /**
     * Builds a graph over the whole goal span with fixed axes, values in hours. A data point is
     * added each time the day of month changes between consecutive entries. previousDay starts at
     * 0, which no day of month equals, so the first entry always opens a point.
     */
    private HomePapGoalTrackingModel buildPapGoalModel(IWDObjectList papUsageMinutesList, IDateTime goalStartDateTime, IDateTime goalEndDateTime) {
        HomePapGoalTrackingModel homeGraphModel = new HomePapGoalTrackingModel();
        homeGraphModel.goalStartDateTimeInMillisForXAxis = goalStartDateTime.GetTimeInMilliseconds();
        homeGraphModel.goalEndDateTimeInMillisForXAxis = goalEndDateTime.GetTimeInMilliseconds();

        homeGraphModel.mYAxisTickInterval = 2;
        homeGraphModel.mXAxisTickInterval = 7;
        homeGraphModel.mYAxisMaxValue = 10; // in hours
        homeGraphModel.mYAxisMinValue = 2; //  in hours

        if (papUsageMinutesList == null || papUsageMinutesList.Count() <= 0) {
            return homeGraphModel;
        }
        int previousDay = 0;
        for (int i = 0; i < papUsageMinutesList.Count(); i++) {

            PapGoalDataPointModel dataPointModel = new PapGoalDataPointModel();
            Sleep entry = (Sleep) papUsageMinutesList.GetItem(i);
            int currentDay = mMobilePlatformFactory.CreateCalendarAdapter(entry.GetObservationDateTime(), entry.GetTimeZoneId(), entry.GetTimeZoneOffsetInMinutes()).GetDayOfMonth();

            if (previousDay != currentDay) {
                previousDay = currentDay;
                // The point's value sums all entries sharing that day of month, in whole hours;
                // its x value is the entry's date with the time removed.
                dataPointModel.pointValue = computeSleepHours(papUsageMinutesList, currentDay);
                dataPointModel.ObservationDateTimeInMillis = mMobilePlatformFactory.CreateCalendarAdapter(entry.GetObservationDateTime(), entry.GetTimeZoneId(), entry.GetTimeZoneOffsetInMinutes()).GetDateWithOutTime().GetTimeInMilliseconds();
                homeGraphModel.mDataPoints.AddItem(dataPointModel);
            }
        }
        return homeGraphModel;
    }

    /**
     * Example: 200 and 250 minutes on the same day give 450 / 60 = 7, so the extra 30 minutes are
     * lost before the result becomes a double.
     */
    private double computeSleepHours(IWDObjectList papUsageMinutesList, int currentDay) {
        double totalSleepForCurrentDate = 0;
        int totalMinutes = 0;
        for (int i = 0; i < papUsageMinutesList.Count(); i++) {
            Sleep sPapEntry = (Sleep) papUsageMinutesList.GetItem(i);
            ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(sPapEntry.GetObservationDateTime(), sPapEntry.GetTimeZoneId(), sPapEntry.GetTimeZoneOffsetInMinutes());
            int day = calendar.GetDayOfMonth();
            if (day == currentDay) {
                totalMinutes += sPapEntry.PAPUsageInMinutes;
            }
        }
        totalSleepForCurrentDate = totalMinutes / 60; // converting sleep minutes to whole hours
        return totalSleepForCurrentDate;
    }

    /**
     * Marks every tagged slot completed and, except for type 9, adds one to progressCount per
     * tagged slot. It never resets statuses or the count, so callers zero progressCount first when
     * recounting.
     */
    private void updateCompletedDateStatuses() {
        for(int i = 0, len = weeks.Count(); i < len; i++) {
            PageModel weekModel = (PageModel) weeks.GetItem(i);
            for(int j = 0, len2 = weekModel.dates.Count(); j < len2; j++) {
                CalendarDateViewModel dateModel = (CalendarDateViewModel) weekModel.dates.GetItem(j);

                if(dateModel.getTaggedObject() != null) {
                    dateModel.dateStatus = CalendarDateViewModel.DATE_STATUS_COMPLETED_DATE;
                    if(goalType != 9) {
                        progressCount++;
                    }
                }
            }
        }
    }

    /**
     * Removes every slot's tag but leaves dateStatus unchanged; it runs before entries are
     * reloaded.
     */
    private void clearTaggedObjects() {
        for(int i = 0, len = weeks.Count(); i < len; i++) {
            PageModel weekModel = (PageModel) weeks.GetItem(i);
            for(int j = 0, len2 = weekModel.dates.Count(); j < len2; j++) {
                ((CalendarDateViewModel) weekModel.dates.GetItem(j)).setTaggedObject(null);
            }
        }
    }

    /**
     * Applies the same hours and minutes split as OnViewLoaded, used after paging for type 13.
     */
    private void updateAverageSleepHours() {
        if(goalType == 13){
            if(averageSleepMinutes == 0) {
                view.setAverageEventHours(0 , 0);
            } else {
                int hours = averageSleepMinutes / 60;
                int minutes = averageSleepMinutes % 60;
                view.setAverageEventHours(hours, minutes);
            }

        }

    }

    /**
     * One calendar page, holding the ordered slots the view shows when its index is
     * currentWeekIndex.
     */
    static class PageModel implements IWDObject {
        IWDObjectList dates;

        @Override
        public String GetClassName() {
            return "PageModel";
        }
    }

}
