/*
 * Builds the goals screen from locally stored patient goal records and routes taps on goals to
 * detail views. OnViewLoaded queues a sync request, reads every stored record, and splits them
 * into active and completed lists for the view. getYearlyGroupedList turns completed records into
 * a flat list of year header rows and item rows, using toGroupedItems, collectYears and
 * getModifiedYear. NavigateActiveGoals and OnCompletedItemList choose the detail view from the
 * goal type together with the matching details object. getDateTime formats a record's modified
 * time as a month name and day.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.viewmodel.PatientGoalListGroupedItemModel;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.views.listeners.IResourcesGoalView;

public class ResourcesGoalController extends Presenter
{
    /**
     * View type given to year header rows in the list built by getYearlyGroupedList.
     */
    public static final int TYPE_HEADER = 1;

    /**
     * View type given to goal rows in the list built by getYearlyGroupedList; each one follows the
     * header for its year.
     */
    public static final int TYPE_ITEM = 2;

    /**
     * Last result of the goal DAO's GetAllRecords, refreshed by OnViewLoaded and
     * setCompletedGoalList; it may be null, which OnViewLoaded checks before looping.
     */
    private IWDObjectList goalRecords;

    private IResourceProvider resourceProvider;

    /**
     * Set in OnCreate; refreshGoalsUI calls it without a null check, so OnCreate must have run
     * first.
     */
    private IDiabetesNetRequestQueuer netRequestQueuer;

    public IResourcesGoalView mIResourcesGoalView;

    public static final String TAG = "ResourcesGoalController";

    /**
     * The constructor calls OnCreate itself, so the resource provider and request queuer are ready
     * before any other method runs.
     */
    public ResourcesGoalController(IResourcesGoalView aIResourcesGoalView)
    {
        super(aIResourcesGoalView);

        mIResourcesGoalView = aIResourcesGoalView;

        OnCreate();
    }

    /**
     * Reads the year from the record's ModifiedDateTimeInMillis through the platform calendar
     * adapter. It sets the factory lazily because collectYears and getYearlyGroupedList may call
     * it before anything else has.
     */
    private int getModifiedYear(PatientGoalDetailDTO aPatientGoalDetailDTO)
    {
        if (this.mMobilePlatformFactory == null) {
            this.mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }
        IDateTime modifiedDate = this.mMobilePlatformFactory.CreateDateTime(aPatientGoalDetailDTO.ModifiedDateTimeInMillis);
        ICalendarAdapter calendarAdapter = this.mMobilePlatformFactory.CreateCalendarAdapter(modifiedDate, "", 0);
        return calendarAdapter.GetYear();
    }

    /**
     * Expects months 1 to 12 and returns the localized label for that month; any other value,
     * including the 0 that getDateTime can pass, gives an empty string.
     */
    private String getMonthName(int aMonth)
    {
        switch (aMonth) {
            case 1:
                return resourceProvider.GetString("LBL_JANUARY");
            case 2:
                return resourceProvider.GetString("LBL_FEBRUARY");
            case 3:
                return resourceProvider.GetString("LBL_MARCH");
            case 4:
                return resourceProvider.GetString("LBL_APRIL");
            case 5:
                return resourceProvider.GetString("LBL_MAY");
            case 6:
                return resourceProvider.GetString("LBL_JUNE");
            case 7:
                return resourceProvider.GetString("LBL_JULY");
            case 8:
                return resourceProvider.GetString("LBL_AUGUST");
            case 9:
                return resourceProvider.GetString("LBL_SEPTEMBER");
            case 10:
                return resourceProvider.GetString("LBL_OCTOBER");
            case 11:
                return resourceProvider.GetString("LBL_NOVEMBER");
            case 12:
                return resourceProvider.GetString("LBL_DECEMBER");
            default:
                return "";
        }

    }

    /**
     * Returns each distinct year once, in the order it first appears in the list. The Contains
     * check uses the stored getYear value while the added value is recomputed from the DTO; the
     * two agree because toGroupedItems sets the year with getModifiedYear. For items with years A,
     * B, A the result is A, B.
     */
    private IIntList collectYears(IWDObjectList aPatientGoalListGroupedItemModels)
    {
        IIntList yearList = this.mMobilePlatformFactory.CreateIntList();
        for (int i = 0; i < aPatientGoalListGroupedItemModels.Count(); i++) {
            PatientGoalListGroupedItemModel currentItem = (PatientGoalListGroupedItemModel) aPatientGoalListGroupedItemModels.GetItem(i);
            if (yearList.Count() == 0) {
                yearList.AddItem(getModifiedYear(currentItem.getPatientGoalDetailDTO()));
            } else if (!yearList.Contains(currentItem.getYear())) {
                yearList.AddItem(getModifiedYear(currentItem.getPatientGoalDetailDTO()));
            }
        }
        return yearList;
    }

    /**
     * Wraps each PatientGoalDetailDTO in a grouped model that holds the DTO and its modified year.
     * No view type is set here; getYearlyGroupedList builds fresh models that carry one.
     */
    private IWDObjectList toGroupedItems(IWDObjectList mailItems)
    {
        IWDObjectList patientGoalListGroupedItemModels = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        for (int i = 0; i < mailItems.Count(); i++) {
            PatientGoalDetailDTO patientGoalDetailDTO = (PatientGoalDetailDTO) mailItems.GetItem(i);
            PatientGoalListGroupedItemModel patientGoalListGroupedItemModel = new PatientGoalListGroupedItemModel();
            patientGoalListGroupedItemModel.setYear(getModifiedYear(patientGoalDetailDTO));
            patientGoalListGroupedItemModel.setPatientGoalDetailDTO(patientGoalDetailDTO);
            patientGoalListGroupedItemModels.AddItem(patientGoalListGroupedItemModel);
        }
        return (patientGoalListGroupedItemModels);
    }

    @Override
    public String GetClassName()
    {
        return "ResourcesGoalController";
    }

    @Override
    public void OnCreate()
    {
        // Reuses a factory the Presenter base may already hold and otherwise fetches it from the
        // locator.
        if (this.mMobilePlatformFactory == null) {
            this.mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }

        this.resourceProvider = this.mMobilePlatformFactory.GetResourceProvider();

        // The cast requires the queuer returned by the network task handler to be a
        // DiabetesNetRequestQueuer, or a ClassCastException is thrown.
        netRequestQueuer = (DiabetesNetRequestQueuer) this.mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
    }

    /**
     * Only queues the sync request; the lists it shows come from the records already stored when
     * GetAllRecords runs.
     */
    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        refreshGoalsUI();
        goalRecords = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetAllRecords();
        // Each list is new on every load, so calling this again replaces the view's contents and
        // does not add duplicates.
        IWDObjectList activeGoalList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        IWDObjectList completedGoalList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        if (goalRecords != null) {
            for (int i = 0; i < goalRecords.Count(); i++) {
                PatientGoalDetailDTO patientGoalDetailDTO = (PatientGoalDetailDTO) goalRecords.GetItem(i);
                // status 1 = active, 3 = not shown, 2 = completed; goal type 13 = PAP device
                if (patientGoalDetailDTO.GoalStatus == 1 && patientGoalDetailDTO.GoalStatus != 3) {
                    // PAP device goals (type 13) appear only while AppSupportResource reports the
                    // feature as enabled; every other active type is always added.
                    if (patientGoalDetailDTO.GoalType == 13) {
                        if (AppSupportResource.IsPAPDeviceEnabled()) {
                            activeGoalList.AddItem(patientGoalDetailDTO);
                        }
                    } else {
                        activeGoalList.AddItem(patientGoalDetailDTO);
                    }
                }
                // Remove keeps a completed record out of the active list before it is added to the
                // completed list.
                if (patientGoalDetailDTO.GoalStatus == 2) {
                    activeGoalList.Remove(patientGoalDetailDTO);
                    completedGoalList.AddItem(patientGoalDetailDTO);
                }
            }
        }

        mIResourcesGoalView.ShowActiveGoals(activeGoalList);
        mIResourcesGoalView.SetCompletedGoals(completedGoalList);
    }

    /**
     * Queues a sync of updates through the queuer set in OnCreate; it reloads nothing by itself.
     */
    public void refreshGoalsUI()
    {
        netRequestQueuer.QueueSyncUpdatesRequest();
    }

    /**
     * Passes every stored record, not only completed ones, to the view; getYearlyGroupedList keeps
     * only status 2 records when it groups them.
     */
    public void setCompletedGoalList()
    {
        goalRecords = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetAllRecords();
        mIResourcesGoalView.SetCompletedGoals(goalRecords);
    }

    /**
     * Logs an analytics event for the selected active goal and opens its detail view. Each check
     * needs both the goal type and its details object, so a record with a null details object
     * opens nothing. The checks are separate ifs rather than else-ifs. A null argument does
     * nothing.
     */
    public void NavigateActiveGoals(PatientGoalDetailDTO aPatientGoalDetailDTO) {
        if (aPatientGoalDetailDTO != null) {

            // Weight goals cover types 4 and 6 and pass the actual type through, so one weight
            // view serves both.
            if ((aPatientGoalDetailDTO.WeightGoalDetails != null) && (aPatientGoalDetailDTO.GoalType == 4 || (aPatientGoalDetailDTO.GoalType == 6))) {

                AnalyticsUtil.logActiveWeightGoalItemSelected();
                mIResourcesGoalView.NavigateToWeightCompletionView(aPatientGoalDetailDTO.GoalType, aPatientGoalDetailDTO.GoalGuid);

            }
            if (aPatientGoalDetailDTO.BpGoalDetails != null && aPatientGoalDetailDTO.GoalType == 3) {

                AnalyticsUtil.logActiveBPGoalItemSelected();
                mIResourcesGoalView.NavigateToBpCompletionView(3, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.BgGoalDetails != null && aPatientGoalDetailDTO.GoalType == 2) {

                AnalyticsUtil.logActiveBGGoalItemSelected();
                mIResourcesGoalView.NavigateToBgCompletionView(2, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.CaloriesAndMacrosGoalDetails != null && aPatientGoalDetailDTO.GoalType == 5) {

                AnalyticsUtil.logActiveCaloreMacroGoalItemSelected();
                mIResourcesGoalView.NavigateToActivityOrCMCompletionView(aPatientGoalDetailDTO.GoalType, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.ActivityGoalDetails != null && aPatientGoalDetailDTO.GoalType == 9) {

                AnalyticsUtil.logActiveActivityGoalItemSelected();
                mIResourcesGoalView.NavigateToActivityOrCMCompletionView(aPatientGoalDetailDTO.GoalType, aPatientGoalDetailDTO.GoalGuid);
            }
            // Food and drinks, mental well-being and meal plan selections open their views without
            // logging an analytics event.
            if (aPatientGoalDetailDTO.FoodAndDrinksGoalDetails != null && aPatientGoalDetailDTO.GoalType == 10) {
                mIResourcesGoalView.NavigateToFoodAndDrinksCompletionView(10, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.MentalWellBeingGoalDetails != null && aPatientGoalDetailDTO.GoalType == 7 || (aPatientGoalDetailDTO.GoalType == 8)) {
                mIResourcesGoalView.NavigateToMentallwellbeingGoalCompletionView(aPatientGoalDetailDTO.GoalType, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.SleepGoalDetails != null && aPatientGoalDetailDTO.GoalType == 12) {

                AnalyticsUtil.logActiveSleepGoalItemSelected();
                mIResourcesGoalView.NavigateToSleepGoalCompletionView(12, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.PAPDeviceGoalDetails != null && aPatientGoalDetailDTO.GoalType == 13) {

                AnalyticsUtil.logActivePAPGoalItemSelected();
                mIResourcesGoalView.NavigateToActivityOrCMCompletionView(13, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.MealPlanGoalItemDTOList != null && aPatientGoalDetailDTO.GoalType == 11) {

                mIResourcesGoalView.NavigateToMealPlanGoalCompletionView(11, aPatientGoalDetailDTO.GoalGuid);
            }
            // Body composition goals (15 or 16) open a progress view that receives only the type
            // and no GoalGuid.
            if (aPatientGoalDetailDTO.BodyCompositionGoalDetails != null && (aPatientGoalDetailDTO.GoalType == 15 || aPatientGoalDetailDTO.GoalType == 16)) {
                mIResourcesGoalView.NavigateToBodyCompositionGoalMyProgressView(aPatientGoalDetailDTO.GoalType);
            }
        }
    }

    /**
     * Uses the same routing as NavigateActiveGoals but logs the completed-goal analytics events.
     * Unlike the active path, sleep and PAP device selections here log nothing.
     */
    public void OnCompletedItemList(PatientGoalDetailDTO aPatientGoalDetailDTO)
    {
        if (aPatientGoalDetailDTO != null) {

            if ((aPatientGoalDetailDTO.WeightGoalDetails != null) && (aPatientGoalDetailDTO.GoalType == 4 || (aPatientGoalDetailDTO.GoalType == 6))) {

                AnalyticsUtil.logCompletedWeightGoalItemSelected();
                mIResourcesGoalView.NavigateToWeightCompletionView(aPatientGoalDetailDTO.GoalType, aPatientGoalDetailDTO.GoalGuid);

            }
            if (aPatientGoalDetailDTO.BpGoalDetails != null && aPatientGoalDetailDTO.GoalType == 3) {

                AnalyticsUtil.logCompletedBpGoalItemSelected();
                mIResourcesGoalView.NavigateToBpCompletionView(3, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.BgGoalDetails != null && aPatientGoalDetailDTO.GoalType == 2) {

                AnalyticsUtil.logCompletedBgGoalItemSelected();
                mIResourcesGoalView.NavigateToBgCompletionView(2, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.CaloriesAndMacrosGoalDetails != null && aPatientGoalDetailDTO.GoalType == 5) {

                AnalyticsUtil.logCompletedCalorieAndMacrosGoalItemSelected();
                mIResourcesGoalView.NavigateToActivityOrCMCompletionView(aPatientGoalDetailDTO.GoalType, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.ActivityGoalDetails != null && aPatientGoalDetailDTO.GoalType == 9) {

                AnalyticsUtil.logCompletedActivityGoalItemSelected();
                mIResourcesGoalView.NavigateToActivityOrCMCompletionView(aPatientGoalDetailDTO.GoalType, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.FoodAndDrinksGoalDetails != null && aPatientGoalDetailDTO.GoalType == 10) {
                mIResourcesGoalView.NavigateToFoodAndDrinksCompletionView(10, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.MentalWellBeingGoalDetails != null && aPatientGoalDetailDTO.GoalType == 7 || (aPatientGoalDetailDTO.GoalType == 8)) {
                mIResourcesGoalView.NavigateToMentallwellbeingGoalCompletionView(aPatientGoalDetailDTO.GoalType, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.SleepGoalDetails != null && aPatientGoalDetailDTO.GoalType == 12) {

                mIResourcesGoalView.NavigateToSleepGoalCompletionView(12, aPatientGoalDetailDTO.GoalGuid);

            }

            if (aPatientGoalDetailDTO.PAPDeviceGoalDetails != null && aPatientGoalDetailDTO.GoalType == 13) {

                mIResourcesGoalView.NavigateToActivityOrCMCompletionView(13, aPatientGoalDetailDTO.GoalGuid);
            }

            if (aPatientGoalDetailDTO.MealPlanGoalItemDTOList != null && aPatientGoalDetailDTO.GoalType == 11) {

                mIResourcesGoalView.NavigateToMealPlanGoalCompletionView(11, aPatientGoalDetailDTO.GoalGuid);
            }
            if (aPatientGoalDetailDTO.BodyCompositionGoalDetails != null && (aPatientGoalDetailDTO.GoalType == 15 || aPatientGoalDetailDTO.GoalType == 16)) {

                mIResourcesGoalView.NavigateToBodyCompositionGoalMyProgressView(aPatientGoalDetailDTO.GoalType);
            }
        }
    }

    /**
     * Returns text such as "<month label> 12". Application id 1 uses GetMonth as it is and
     * application id 2 adds 1. Any other id leaves month at 0, so the result is an empty label, a
     * space and the day. A null record returns the literal text "null".
     */
    public String getDateTime(PatientGoalDetailDTO aPatientGoalDetailDTO)
    {
        if (aPatientGoalDetailDTO != null) {
            IDateTime modifiedDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(aPatientGoalDetailDTO.ModifiedDateTimeInMillis);
            ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(modifiedDate, null, 0);
            int month = 0;
            // the month offset depends on the application id
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 1) {
                month = calendarAdapter.GetMonth();

            } else if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2) {
                month = calendarAdapter.GetMonth() + 1;
            }
            int day = calendarAdapter.GetDayOfMonth();
            return getMonthName(month) + " " + day;
        } else
            return "null";
    }

    /**
     * Builds a flat list for a sectioned display. For each year from collectYears, it scans all
     * items and emits a TYPE_HEADER row just before the first completed (status 2) goal of that
     * year, then a TYPE_ITEM row for each such goal. Years with no completed goal get no header.
     * With years A, B, A where only the A goals are completed, the output is header A, item, item.
     * The work grows as years times items.
     */
    public IWDObjectList getYearlyGroupedList(IWDObjectList aPatientGoalDetailDTOList) {
        if (this.mMobilePlatformFactory == null) {
            this.mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }

        // Used only on the non-empty path. Null or empty input returns a separate new empty list.
        IWDObjectList groupedMailItems = this.mMobilePlatformFactory.CreateWDObjectList();
        if (aPatientGoalDetailDTOList != null && aPatientGoalDetailDTOList.Count() > 0) {
            IWDObjectList mailItemGroups = toGroupedItems(aPatientGoalDetailDTOList);
            IIntList yearList = collectYears(mailItemGroups);
            for (int i = 0; i < yearList.Count(); i++) {
                // Reset for each year, so every year gets at most one header.
                boolean headerAdded = false;
                for (int j = 0; j < mailItemGroups.Count(); j++) {
                    PatientGoalListGroupedItemModel currentItem = (PatientGoalListGroupedItemModel) mailItemGroups.GetItem(j);
                    // Created for every scanned item but added only when the item matches the
                    // current year.
                    PatientGoalListGroupedItemModel groupedMailItem = new PatientGoalListGroupedItemModel();
                    if (currentItem.getPatientGoalDetailDTO().GoalStatus == 2 && (yearList.GetItem(i) == getModifiedYear(currentItem.getPatientGoalDetailDTO()))) {

                        groupedMailItem.setViewType(TYPE_ITEM);
                        groupedMailItem.setYear(yearList.GetItem(i));
                        groupedMailItem.setPatientGoalDetailDTO(currentItem.getPatientGoalDetailDTO());

                        if (!headerAdded) {
                            PatientGoalListGroupedItemModel groupItem = new PatientGoalListGroupedItemModel();
                            groupItem.setViewType(TYPE_HEADER);
                            groupItem.setYear(yearList.GetItem(i));
                            groupedMailItems.AddItem(groupItem);
                            headerAdded = true;
                        }
                        groupedMailItems.AddItem(groupedMailItem);
                    }

                }
            }
            return groupedMailItems;
        } else {

            return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        }

    }

}
