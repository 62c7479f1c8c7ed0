/*
 * Builds the list of goal cards for the home screen and passes it to the view. The constructor
 * runs OnCreate, which fills cardList by looking up a fixed set of goal types, sorting the cards
 * by start time and sometimes appending a blank placeholder. OnViewLoaded then reorders that same
 * list by goal status and passes it to the view, unless the at-risk baseline case leaves it empty.
 * cardList is the state these steps share, and OnDestroy sets it to null, so the view must not be
 * loaded after destroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.GoalDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.views.IHomeCardGoalTrackingView;

public class HomeCardGoalTrackingController extends Presenter
{
    /**
     * Holds the same object passed to the super constructor; it is set to null in OnDestroy.
     */
    public IHomeCardGoalTrackingView mHomeWeightGoalTrackingView;
    public static final String TAG = "HomeCardGoalTrackingController";
    public static final int NUMBER_OF_GOALS_ZEPBOUND_OBESITY = 5;
    public static final int NUMBER_OF_GOALS_ZEPBOUND_OSA = 6;
    public static final int NUMBER_OF_GOALS_MOUNJARO = 6;

    /**
     * Built by prepareHomeCardListData and reordered in place by OnViewLoaded; null after
     * OnDestroy.
     */
    private IWDObjectList cardList;

    public HomeCardGoalTrackingController(IHomeCardGoalTrackingView arg)
    {
        super(arg);
        mHomeWeightGoalTrackingView = arg;
        // Called here, so the card list already exists before any view callback arrives.
        OnCreate();
    }

    /**
     * Tries the record saved under the second argument 1 first. It falls back to the record under
     * 2 only while that one is less than a day old, and otherwise returns null so the caller skips
     * the card.
     */
    private PatientGoalDetailDTO loadGoalDetail(int goalType) {
        PatientGoalDetailDTO activeGoal = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher()
                .GetSavedGoalDetails(goalType, 1);
        if (activeGoal != null) {
            return activeGoal;
        }

        PatientGoalDetailDTO completedGoal = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher()
                .GetSavedGoalDetails(goalType, 2);
        // A record modified exactly 24 hours ago already counts as old, because the check uses >=.
        if (completedGoal != null && !isOlderThanOneDay(completedGoal.ModifiedDateTimeInMillis)) {
            return completedGoal;
        }
        return null;
    }

    /**
     * Gives the card count below which a placeholder is added; the nested check splits the first
     * user kind by the PAP flag.
     */
    private int getGoalCountLimit() {
        if (AppSupportResource.IsZepboundUser()) {
            if (AppSupportResource.GetPatient().IsPAPDeviceEnabled == 1) {
                return NUMBER_OF_GOALS_ZEPBOUND_OSA;
            }
            return NUMBER_OF_GOALS_ZEPBOUND_OBESITY;
        } else if (AppSupportResource.IsMounjaroUser()) {
            return NUMBER_OF_GOALS_MOUNJARO;
        }
        // With a limit of 0, a non-empty list never gets a placeholder, because Count() < 0 is
        // never true.
        return 0;
    }

    private boolean isOlderThanOneDay(long modifiedDateTimeInMillis) {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms. For example, a record modified at 1,000 is old from
        // a current time of 86,401,000.
        long oneDayMillis = 24L * 60 * 60 * 1000;
        return (mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds() >= modifiedDateTimeInMillis + oneDayMillis);
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    /**
     * Returns false only when the baseline flag is 2, the disease-type check passes and cardList
     * is empty; every other case returns true. It reads cardList, so it needs
     * prepareHomeCardListData to have run first.
     */
    public boolean IsListCountZeroForDPP() {
        if (DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getPatientLookUpDAO().Read(null, true).IsGoalBaselineDataAvialable == 2 &&
                AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
        {
            if (cardList.Count() == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();
        prepareHomeCardListData();
    }

    @Override
    public void OnDestroy()
    {
        mHomeWeightGoalTrackingView = null;
        cardList = null;
        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        // In the false case the view gets no list at all.
        if (!IsListCountZeroForDPP())
            return;

        // Reorders cardList itself in place, so the start-time order from prepareHomeCardListData
        // is replaced by status order.
        mHomeWeightGoalTrackingView.ShowCardListByItsId(sortBasedOnGoalStatus(cardList));
    }

    /**
     * Sorts in place by comparing each position with every later one and swapping when the earlier
     * start is larger. For starts [30,10,20]: i=0 swaps to [10,30,20], and i=1 swaps to
     * [10,20,30]. A null or empty input returns a new empty list instead.
     */
    public IWDObjectList SortWeightEntryInAscendingOrderOfObservationDateTime(IWDObjectList entries)
    {

        if (entries == null || entries.Count() <= 0)
        {
            return mMobilePlatformFactory.CreateWDObjectList();
        }

        for (int i = 0; i < entries.Count(); ++i)
        {
            for (int j = i + 1; j < entries.Count(); ++j)
            {
                // Both entries are re-read on every pass, so after a swap the next comparison uses
                // the value now at position i.
                final PatientGoalDetailDTO entry1 = (PatientGoalDetailDTO) entries.GetItem(i);
                final PatientGoalDetailDTO entry2 = (PatientGoalDetailDTO) entries.GetItem(j);

                if (entry1.StartDateTimeInMillis > entry2.StartDateTimeInMillis)
                {
                    entries.ReplaceItemAtIndex(entry2, i);
                    entries.ReplaceItemAtIndex(entry1, j);
                }
            }

        }

        return entries;
    }

    /**
     * Statuses 1 and 2 keep their own value as priority; every other status, including 3, maps to
     * 3.
     */
    public int getPriorityBasedOnStatus(final int goalStatus)
    {
        switch (goalStatus)
        {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return 3;
    }

    public void prepareHomeCardListData()
    {

        // Each call starts from a new list, so calling this again replaces any earlier cards.
        cardList = mMobilePlatformFactory.CreateWDObjectList();
        
        // The types are added in a fixed order, but the start-time sort at the end sets their
        // final order.
        PatientGoalDetailDTO goalDetail = loadGoalDetail(4);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }
        
        goalDetail = loadGoalDetail(6);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(5);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(2);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(3);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(9);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(10);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(7);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(8);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(13);
        // Type 13 is added only when the PAP device check passes, even if a record was found.
        if (goalDetail != null && AppSupportResource.IsPAPDeviceEnabled())
        {
            cardList.AddItem(goalDetail);
        }
        
        goalDetail = loadGoalDetail(12);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(11);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(15);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }

        goalDetail = loadGoalDetail(16);
        if (goalDetail != null)
        {
            cardList.AddItem(goalDetail);
        }


        IWDObjectList allGoalDetail = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetAllRecords();
        IWDObjectList allCompletedGoalDetail = mMobilePlatformFactory.CreateWDObjectList();
        if (allGoalDetail != null)
        {
            for (int index0 = 0; index0 < allGoalDetail.Count(); index0++)
            {
                final PatientGoalDetailDTO itemDTO = (PatientGoalDetailDTO) allGoalDetail.GetItem(index0);
                if (itemDTO.GoalStatus == 1)
                {
                    allCompletedGoalDetail.AddItem(itemDTO);
                }
            }
        }

        IWDObjectList allGoalsLookUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getGoalDetailsListLookUpDAO().Read(null, false);
        IWDObjectList remainingIncompleteGoalsDto = mMobilePlatformFactory.CreateWDObjectList();
        if (allGoalsLookUp != null)
        {

            for (int index = 0; index < allGoalsLookUp.Count(); index++)
            {
                GoalDetailsLookUpDTO itemDTO = (GoalDetailsLookUpDTO) allGoalsLookUp.GetItem(index);
                if (itemDTO.GoalType != 1)
                {
                    remainingIncompleteGoalsDto.AddItem(itemDTO);
                }
            }
        }

        final IWDObjectList goalHomeTaskList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetHomeTaskDTOList();

        for (int i = 0; i < goalHomeTaskList.Count(); i++)
        {
            final HomeScreenTaskDTO homeTask1 = (HomeScreenTaskDTO) goalHomeTaskList.GetItem(i);
            int taskType = homeTask1.TaskType;
        }
        
        // Sorting comes before the placeholder step, so a placeholder is added at the end of the
        // sorted cards.
        cardList = SortWeightEntryInAscendingOrderOfObservationDateTime(cardList);
        int goalLimit = getGoalCountLimit();
        // An empty entry is appended while fewer goals than the limit are listed
        if (cardList.Count() > 0) {
            // For example, with 3 cards and a limit of 6, one placeholder is appended, never more
            // than one.
            if (cardList.Count() < goalLimit)
            {
                PatientGoalDetailDTO addItem = new PatientGoalDetailDTO();
                cardList.AddItem(addItem);
            }
        }
        else if (cardList.Count() == 0 && IsListCountZeroForDPP())
        {
            PatientGoalDetailDTO addItem = new PatientGoalDetailDTO();
            cardList.AddItem(addItem);
        }
    }
  


    /**
     * Reorders the list passed in by priority, 1 before 2 before 3, using the same swap pattern as
     * the start-time sort but starting j at i. For statuses [2,1,3]: i=0 with j=1 swaps to
     * [1,2,3], and no later pair swaps.
     */
    public IWDObjectList sortBasedOnGoalStatus(IWDObjectList list)
    {
        for (int i = 0; i < list.Count(); i++)
        {
            PatientGoalDetailDTO pgr1 = (PatientGoalDetailDTO) list.GetItem(i);
            for (int j = i; j < list.Count(); j++)
            {
                PatientGoalDetailDTO pgr2 = (PatientGoalDetailDTO) list.GetItem(j);
                int pgr1Priority = getPriorityBasedOnStatus(pgr1.GoalStatus);
                int pgr2Priority = getPriorityBasedOnStatus(pgr2.GoalStatus);
                if (pgr1Priority > pgr2Priority)
                {
                    list.ReplaceItemAtIndex(pgr1, j);
                    list.ReplaceItemAtIndex(pgr2, i);
                    // pgr1 is re-read after the swap so that later comparisons for position i use
                    // the item that has just moved there.
                    pgr1 = (PatientGoalDetailDTO) list.GetItem(i);
                }
            }
        }
        return list;
    }

}
