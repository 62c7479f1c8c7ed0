/*
 * Fills the home screen's weekly progress card with one percentage and a list of challenge or goal
 * rows. It chooses among four program models (weekly challenge, BP, HF, DPP) read from static
 * fields on HomeTaskListController. OnCreate runs from the constructor, captures those models and
 * creates the DPP model on the static field when it is absent, so every later reader shares that
 * instance. OnViewLoaded then picks the percentage and the row list separately, each by the first
 * branch whose feature flag and model checks pass. Each build method fills the one shared
 * mChallengeList, which is then handed to the view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ChallengeDescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BpWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.DPPWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.HFWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeDetailsAndStatusModel;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeModel;
import com.selritra.mobile.diabetes.views.IHomeWeeklyChallengeProgressCardView;

/**
 * Controller for the weekly challenge / goal progress card on the home screen.
 *
 */
public class HomeWeeklyChallengeProgressCardController extends Presenter
{
    public static final String TAG = "HomeWeeklyChallengeProgressCardController";

    /**
     * Goal-type keys for the DPP dictionary in buildDppGoalList, also switched on by
     * isDppGoalCompleted. Their ascending order (17 activity, 18 weight, 19 meal, 20 course) is
     * the order in which the DPP rows appear.
     */
    public static final int GOAL_ACTIVITY = 17;
    public static final int GOAL_WEIGHT = 18;
    public static final int GOAL_MEAL = 19;
    public static final int COURSE = 20;

    private IHomeWeeklyChallengeProgressCardView mView;
    private IStringService mStringService;

    private WeeklyChallengeModel mWeeklyChallengeModel;
    private BpWeeklyGoalModel mBpGoalModel;
    private HFWeeklyGoalModel mHfGoalModel;
    private DPPWeeklyGoalModel mDppGoalModel;

    /**
     * Holds the percentage chosen in OnViewLoaded; if no branch there matches, it keeps its
     * previous value, which is 0 on first load.
     */
    private int mProgressPercentage;
    /**
     * One row list is reused by every build method and returned as is, so the view receives this
     * same object each time.
     */
    private IWDObjectList mChallengeList;

    public HomeWeeklyChallengeProgressCardController(IHomeWeeklyChallengeProgressCardView view)
    {
        super(view);
        mView = view;
        // OnCreate runs here so the services and models are set before the view can call
        // OnViewLoaded.
        OnCreate();
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();

        mStringService = mMobilePlatformFactory.CreateStringService();
        mChallengeList = mMobilePlatformFactory.CreateWDObjectList();
        // The current week models are taken from HomeTaskListController
        mWeeklyChallengeModel = HomeTaskListController.sWeeklyChallengeModel;
        mBpGoalModel = HomeTaskListController.sBpWeeklyGoalModel;
        mHfGoalModel = HomeTaskListController.sHFWeeklyGoalModel;
        // Creating the DPP model on the static field, not just locally, makes later readers of
        // HomeTaskListController.sDPPWeeklyGoalModel share this instance. It also guarantees that
        // mDppGoalModel is non-null from here on.
        if (HomeTaskListController.sDPPWeeklyGoalModel == null)
        {
            HomeTaskListController.sDPPWeeklyGoalModel = new DPPWeeklyGoalModel();
        }

        mDppGoalModel = HomeTaskListController.sDPPWeeklyGoalModel;
    }

    @Override
    public void OnDestroy()
    {
        mView = null;
        mStringService = null;
        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded()
    {
    
        // Branches are tried in order and the first passing one wins. With flags 1028 and 1029
        // both on and both models present, the weekly challenge percentage is shown and the BP one
        // is ignored. Because OnCreate always sets mDppGoalModel, the last branch is taken
        // whenever the first three fail, without checking feature 1102.
        if (AppSupportResource.isFeatureEnabled(1028) && mWeeklyChallengeModel != null)
        {
            mProgressPercentage = mWeeklyChallengeModel.mWeeklyChallengeCompletionPercentage;
        }
        else if (AppSupportResource.isFeatureEnabled(1029) && mBpGoalModel != null)
        {
            mProgressPercentage = mBpGoalModel.mWeeklyGoalCompletionPercentage;
        }
        else if (AppSupportResource.isFeatureEnabled(1042) && mHfGoalModel != null)
        {
            mProgressPercentage = mHfGoalModel.mHFWeeklyGoalCompletionPercentage;
        }
        else if (mDppGoalModel != null)
        {
            mProgressPercentage = mDppGoalModel.totalWeekProgressPercentage;
        }
        
        // The same integer drives both the text and the bar; for example, 40 becomes "40%".
        mView.SetWeeklyProgressPercentageText(mProgressPercentage + "%");
        // Update challenge completion percentage
        mView.SetWeeklyChallengeProgressBarPercentage(mProgressPercentage);

        // Building the weekly challenge / goal list
        if (mWeeklyChallengeModel != null
                && mWeeklyChallengeModel.mChallengeDetailsAndCompletionStatusList != null
                && AppSupportResource.isFeatureEnabled(1028))
        {
            // Row list selection checks the flags in the same order as the percentage, but also
            // requires the model's list to be non-null, so a null list falls through to the next
            // program. If no branch passes, the description is not set at all.
            mView.SetWeeklyChallengeDescription(buildWeeklyChallengeList());
        }
        else if (mBpGoalModel != null && mBpGoalModel.mGoalDescriptionList != null
                && AppSupportResource.isFeatureEnabled(1029))
        {
            mView.SetWeeklyChallengeDescription(buildBpGoalList());
        }
        else if (mHfGoalModel != null && mHfGoalModel.mGoalDescriptionList != null
                && AppSupportResource.isFeatureEnabled(1042))
        {
            mView.SetWeeklyChallengeDescription(buildHfGoalList());
        }
        else if (mDppGoalModel != null && AppSupportResource.isFeatureEnabled(1102))
        {
            mView.SetWeeklyChallengeDescription(buildDppGoalList());
        }
    }

    /**
     * View calls this method when the view more button is clicked
     */
    public void OnViewMoreButtonClick()
    {
        // Analytics is logged before navigation. Feature 1102 alone chooses between the DPP detail
        // screen and the weekly challenge detail screen, whichever model fed the card.
        AnalyticsUtil.logHomeWCHView();
        if (AppSupportResource.isFeatureEnabled(1102))
        {
            mView.NavigateToDPPWeeklyGoalDetailedView();
        } else
        {
            mView.NavigateToWeeklyChallengeDetailedView();
        }
    }

    /**
     * This method returns the list of weekly challenges with their completion status
     * 
     * @return
     */
    private IWDObjectList buildWeeklyChallengeList()
    {
        // The med challenge (5) is shown only if a prescription is available
        // or the patient's MR segment is not 3

        DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        // The patient is looked up once per build and read only for rows with ID 5.
        PatientLookUpDTO patient = enricher.GetPatient();

        for (int i = 0; i < mWeeklyChallengeModel.mChallengeDetailsAndCompletionStatusList.Count(); i++)
        {
            ChallengeDescriptionDTO dto = (ChallengeDescriptionDTO) mWeeklyChallengeModel.mChallengeDetailsAndCompletionStatusList
                    .GetItem(i);

            int listId = dto.ID;
            switch (listId)
            {
                case 5:
                    if (mWeeklyChallengeModel.mIsPrescriptionAvailable
                            || patient.MRSegment != 3)
                    {
                        mChallengeList.AddItem(new WeeklyChallengeDetailsAndStatusModel(
                                dto.ChallengeDescription, isWeeklyChallengeCompleted(listId)));
                    }
                    break;
                default:

                    mChallengeList.AddItem(new WeeklyChallengeDetailsAndStatusModel(
                            dto.ChallengeDescription, isWeeklyChallengeCompleted(listId)));
            }

            // display only 3 card items
            if (mChallengeList.Count() == 3)
            {
                // Example: IDs 1, 5, 2, 3, 4 with no prescription and MRSegment 3 skip ID 5 and
                // stop after 1, 2, 3, leaving 4 unread. The check counts the whole shared list, so
                // rows already in it count toward the three.
                break;
            }
        }
        return mChallengeList;
    }

    /**
     * This method returns the completion status of the weekly challenge with the given list id
     * 
     * @param listId
     * @return
     */
    private boolean isWeeklyChallengeCompleted(int listId)
    {
        // Maps a challenge ID to the model's weekly completion flag. Only IDs 1 to 5 are mapped,
        // and any other ID reads as not completed.
        switch (listId)
        {
            case 1:

                return mWeeklyChallengeModel.mIsBGChallengeCompletedForThisWeek;
            case 2:

                return mWeeklyChallengeModel.mIsCarbChallengeCompletedForThisWeek;
            case 3:

                return mWeeklyChallengeModel.mIsExerciseChallengeCompletedForThisWeek;
            case 4:

                return mWeeklyChallengeModel.mIsSleepChallengeCompletedForThisWeek;
            case 5:

                return mWeeklyChallengeModel.mIsMedChallengeCompletedForThisWeek;
        }

        return false;
    }

    /**
     * This method returns the list of BP weekly goals with their completion status
     * 
     * @return
     */

    private IWDObjectList buildBpGoalList()
    {
        DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        PatientLookUpDTO patient = enricher.GetPatient();

        // Applies the same ID 5 prescription or segment rule as the weekly challenge list, but
        // with no three-row cap: every goal that passes is added.
        for (int i = 0; i < mBpGoalModel.mGoalDescriptionList.Count(); i++)
        {
            GoalDescriptionDTO dto = (GoalDescriptionDTO) mBpGoalModel.mGoalDescriptionList
                    .GetItem(i);

            int listId = dto.ID;
            switch (listId)
            {
                case 5:
                    if (mBpGoalModel.mIsPrescriptionAvailable
                            || patient.MRSegment != 3)
                    {
                        mChallengeList.AddItem(new WeeklyChallengeDetailsAndStatusModel(
                                dto.GoalDescription, isBpGoalCompleted(listId)));
                    }
                    break;
                default:

                    mChallengeList.AddItem(new WeeklyChallengeDetailsAndStatusModel(
                            dto.GoalDescription, isBpGoalCompleted(listId)));
            }
        }
        return mChallengeList;
    }

    /**
     * This method returns the completion status of the BP weekly goal with the given list id
     */
    private boolean isBpGoalCompleted(int listId)
    {
        // IDs 3, 4 and 5 map to exercise, sleep and medication, the same meaning they have in
        // isWeeklyChallengeCompleted. IDs 6 to 8 are BP-only goals, and unmapped IDs read as not
        // completed.
        switch (listId)
        {
            case 6:

                return mBpGoalModel.mIsBPChallengeCompletedForThisWeek;
            case 7:

                return mBpGoalModel.mIsFruitsChallengeCompletedForThisWeek;
            case 8:

                return mBpGoalModel.mIsVegitablesChallengeCompletedForThisWeek;
            case 3:

                return mBpGoalModel.mIsExerciseChallengeCompletedForThisWeek;
            case 4:

                return mBpGoalModel.mIsSleepChallengeCompletedForThisWeek;
            case 5:

                return mBpGoalModel.mIsMedChallengeCompletedForThisWeek;
        }

        return false;
    }

    /**
     * This method returns the list of HF weekly goals with their completion status
     * 
     * @return
     */
    private IWDObjectList buildHfGoalList()
    {
        // remove all items on the challengeList
        if (mChallengeList.Count() > 0)
        {
            // Emptying the shared list first makes the HF rows replace, rather than follow,
            // whatever an earlier build left in it.
            mChallengeList.RemoveAll();
        }
        // The null test sits in the loop condition, so a null goal list yields an empty row list.
        // Every goal is added, with no segment or prescription filtering.
        for (int i = 0; mHfGoalModel.mGoalDescriptionList != null
                && i < mHfGoalModel.mGoalDescriptionList.Count(); i++)
        {
            GoalDescriptionDTO dto = (GoalDescriptionDTO) mHfGoalModel.mGoalDescriptionList
                    .GetItem(i);

            int listId = dto.ID;

            mChallengeList.AddItem(new WeeklyChallengeDetailsAndStatusModel(dto.GoalDescription,
                    isHfGoalCompleted(listId)));
        }
        return mChallengeList;
    }

    /**
     * This method returns the completion status of the HF weekly goal with the given list id
     */
    private boolean isHfGoalCompleted(int listId)
    {
        // Here ID 2 maps to meals and ID 10 to weight; unlisted IDs such as 5 read as not
        // completed.
        switch (listId)
        {
            case 2:

                return mHfGoalModel.mIsMealsChallengeCompletedForThisWeek;
            case 3:

                return mHfGoalModel.mIsExerciseChallengeCompletedForThisWeek;
            case 4:

                return mHfGoalModel.mIsSleepChallengeCompletedForThisWeek;
            case 6:

                return mHfGoalModel.mIsBPChallengeCompletedForThisWeek;
            case 10:

                return mHfGoalModel.mIsWeightChallengeCompletedForThisWeek;
        }

        return false;
    }

    private IWDObjectList buildDppGoalList()
    {
        // The dictionary pairs each goal type with its localized label, so all four DPP goals are
        // always shown, whatever the model holds.
        IIntStringDictionary dppGoalDictionary = mMobilePlatformFactory
                .CreateIntStringDictionary();
        dppGoalDictionary.AddItem(GOAL_MEAL, GetString("home_weekly_challenge_add_meal_everyday"));
        dppGoalDictionary.AddItem(GOAL_ACTIVITY,
                GetString("home_weekly_challenge_150_min_activity"));
        dppGoalDictionary.AddItem(GOAL_WEIGHT,
                GetString("home_weekly_challenge_add_one_weight_entry"));
        dppGoalDictionary
                .AddItem(COURSE, GetString("home_weekly_challenge_complete_one_course"));

        // Creates the list only when it is null; otherwise rows are appended to whatever it
        // already holds.
        if (mChallengeList == null)
        {
            mChallengeList = mMobilePlatformFactory.CreateWDObjectList();
        }
        // Sorting the keys fixes row order as 17, 18, 19, 20 (activity, weight, meal, course),
        // even though meal is inserted first.
        IIntList sortedGoalType = dppGoalDictionary.GetKeys();
        sortedGoalType.SortInAscendingOrder();

        for (int i = 0; i < dppGoalDictionary.Count(); i++)
        {
            int goalType = sortedGoalType.GetItem(i);
            WeeklyChallengeDetailsAndStatusModel model = new WeeklyChallengeDetailsAndStatusModel(
                    dppGoalDictionary.GetItem(goalType), isDppGoalCompleted(goalType));

            mChallengeList.AddItem(model);
        }

        return mChallengeList;
    }

    /**
     * A goal counts as done once its percentage reaches 100: 99 is not done, while 100 or more is.
     * Unknown goal types return false.
     */
    private boolean isDppGoalCompleted(int goalType)
    {
        switch (goalType)
        {
            case GOAL_ACTIVITY:
                return mDppGoalModel.totalActivityPercentage >= 100;
            case GOAL_WEIGHT:
                return mDppGoalModel.totalWeightPercentage >= 100;
            case GOAL_MEAL:
                return mDppGoalModel.totalFoodPercentage >= 100L;
            case COURSE:
                return mDppGoalModel.totalCoursePercentage >= 100;
            default:
                return false;
        }
    }
}
