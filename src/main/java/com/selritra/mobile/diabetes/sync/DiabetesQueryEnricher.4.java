package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.datareader.ITitrationDataReader;
import com.selritra.domain.diabetes.elog.feedback.FeedbackMessageContent;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.daos.ContactListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.FoodItemDAO;
import com.selritra.mobile.diabetes.sync.daos.HelpVideoListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.ContactLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodCategoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GetGraphableEntryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengesLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeViewModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.GraphableEntry;
import com.selritra.mobile.diabetes.viewmodel.graphs.GraphableEntryCollection;

/**
 * Serves the diabetes domain readers from the local DAOs, converting DTOs to domain objects. Every
 * field is resolved from the locators when an instance is built, so those locators must be ready
 * before construction.
 */
public class DiabetesQueryEnricher implements IDiabetesElogDataReader, ICarbTipDataReader,IBgTargetDataReader,IBGValidationRangeDataReader, ITitrationDataReader, IBolusTitrationDataReader,
        IRewardsDataReader, IMedicationDataReader,IGlucoseDataReader,IPatientInfoDataReader {
    private static final String logTag = "DiabetesQueryEnricher";
    /**
     * Field initializers run in textual order, and the fields below call platformFactory, so this
     * one must stay above them.
     */
    private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    private final IStringService stringService = platformFactory.CreateStringService();
    private final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
    private final IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
    private final IResourceProvider resourceProvider = platformFactory.GetResourceProvider();

    public String GetCustomerContactNumber() {
        ContactListLookUpDAO contactListLookUpDAO = dataAccessObjectFactory.getContactListLookUpDAO();
        ContactLookUpDTO contact = null;
        IWDObjectList contactList =  contactListLookUpDAO.Read(null, false);
        if(contactList != null) {
            // The loop does not break, so when several contacts have type 1 the last one in list
            // order wins.
            for (int index = 0; index < contactList.Count(); index++) {
                ContactLookUpDTO temp = (ContactLookUpDTO)contactList.GetItem(index);
                if(temp.ContactTypeId == 1) {
                    contact = temp;
                }
            }
        }

        return contact.ContactNumber;
    }

    @Override
    public DiabetesElogEntry GetEntryForId(String id) throws DomainObjectNotFoundException {
        // A null id fails here with DomainObjectNotFoundException before any DAO read.
        if(id == null)
            throw new DomainObjectNotFoundException();
        ELOGEntryDTO elogEntryDTO =  dataAccessObjectFactory.getELOGEntryDAO().GetRecord(id);
        return dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
    }

    @Override
    public Exercise GetExerciseForEntryId(String id) throws DomainObjectNotFoundException {
        if(id == null)
            throw new DomainObjectNotFoundException();
        ExerciseEntryDTO exerciseEntryDTO= dataAccessObjectFactory.getExerciseEntryDAO().GetRecord(id);
        return dtoToDomainObjectConverter.ConvertToExcercise(exerciseEntryDTO);
    }

    /**
     * Get FastingBloodGlucose Between two Observation DateTimes.
     */
    @Override
    public BloodGlucose GetFastingBloodGlucoseBetweenObservationDateTimes(long identifier, IDateTime previousEntryObservationDateTime, IDateTime currentEntryObservationDateTime) {
        //Subtracting Myspan by -13 hours to get the last entry that was taken a day before

        IDateTime startDt= this.platformFactory.CreateDateTime(previousEntryObservationDateTime.GetTimeInMilliseconds() - 46800000L);

          //Adding Myspan by 11 hours to complete the entire day
        IDateTime endDt= this.platformFactory.CreateDateTime(currentEntryObservationDateTime.GetTimeInMilliseconds() + 39600000L);

        // The DAO window is wider than the requested range (13 h earlier, 11 h later); the loop
        // below narrows it back to the exact range.
        IWDObjectList bgEntryDtoList = dataAccessObjectFactory.getBgEntryDAO().GetBGEntryListForActivityTypesBetweenDateTimesQueryDTO(startDt, endDt, 1, 14);
        if(bgEntryDtoList == null)
            return null;

        IWDObjectList bloodGlucoseEntries = this.platformFactory.CreateWDObjectList();
        for(int index=0; index< bgEntryDtoList.Count();index++){
            BgEntryDTO bgEntryDTO = (BgEntryDTO)bgEntryDtoList.GetItem(index);
            //Checking if the particular entry falls in between the previous entry obs and current entry obs.
            DateTimeInfoDTO dateTimeInfoDTO= bgEntryDTO.ObservationDateTime;
            // Shifts the stored UTC instant by the entry's own offset, so the comparison uses
            // local wall-clock time. For example, an offset of -300 minutes subtracts 18,000,000
            // ms.
            long dtInMillis = dateTimeInfoDTO.UnixTimeStampInMillis + dateTimeInfoDTO.TimeZoneOffsetInMins*60000L;
            // Both ends are inclusive, so an entry at exactly the previous or current observation
            // time is kept.
            if(dtInMillis>=previousEntryObservationDateTime.GetTimeInMilliseconds() && dtInMillis<=currentEntryObservationDateTime.GetTimeInMilliseconds())
                bloodGlucoseEntries.AddItem(bgEntryDTO);
        }

        if(bloodGlucoseEntries.Count() == 0) //If no blood glucose value falls in the range, return null.
            return null;

        // Only the first matching entry in DAO order is converted. Any later matches are ignored.
        return dtoToDomainObjectConverter.ConvertToBloodGlucose((BgEntryDTO) bloodGlucoseEntries.GetItem(0));
    }

    public boolean GetFeatureEnableStatus(int featureId) {
        // A feature counts as enabled unless its id is in the hidden list, so an empty hidden list
        // enables everything.
        return !resourceProvider.GetHiddenFeatureIdList().Contains(featureId);
    }

    @Override
    public FeedbackMessageContent GetFeedbackMessageContent(long patientId, String messageId) {
        FeedbackMessageResponseUnitDTO feedbackMessageResponseUnitDTO = dataAccessObjectFactory.getFeedbackMessageResponseUnitDAO().GetRecord(messageId);

        return dtoToDomainObjectConverter.ConvertToFeedbackMessageContent(feedbackMessageResponseUnitDTO);
    }

    public IWDObjectList GetFeelingEntryList(final IDateTime startDate, final IDateTime endDate, int prescriptionType) {

        //Subtracting Myspan by -14 hours to avoid early morning dates(<11 hours): So that we can pull back records(entered in previous day).
        IDateTime stDate= this.platformFactory.CreateDateTime((startDate.GetTimeInMilliseconds() - 50400000L));

        //Adding Myspan by 13 hours to include late night dates (after 11Hours) in current end date. So when system converts date based on timezone, would not fall to tomorrow.
        //"endDate" is only have date, so adding +1 date here.
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(endDate, "UTC", 0);
        // endDate carries only a date, so nextDayDate is midnight UTC of the following day. It
        // serves as the exclusive upper bound of the final filter.
        calendarAdapter.AddDaysOfMonth(1);
        IDateTime nextDayDate = calendarAdapter.GetDateTime();
        // The DAO query runs to 13 h (46,800,000 ms) past nextDayDate, while the date filter below
        // still cuts at nextDayDate itself.
        IDateTime extEndDate= this.platformFactory.CreateDateTime((nextDayDate.GetTimeInMilliseconds() + 46800000L));

        IWDObjectList feelingDTOsList = dataAccessObjectFactory.getFeelingEntryDAO().GetFeelingEntryListBetweenDateTimesForFeelingTypeQueryDTO(stDate, extEndDate, prescriptionType);

        IWDObjectList feelingEntryList = platformFactory.CreateWDObjectList();
        // A null DAO result yields a new empty list, so callers never receive null.
        if(feelingDTOsList == null)
            return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        IFormatDataType formatDataType = this.platformFactory.CreateFormatDataType();
        for(int i= 0; i < feelingDTOsList.Count(); i++){
            FeelingEntryDTO feelingEntryDTO = (FeelingEntryDTO)feelingDTOsList.GetItem(i);
            IDateTime entryDateTime=platformFactory.CreateDateTime(feelingEntryDTO.EntryDateTime);
            // The entry is formatted to a date in its own time zone and then parsed back as UTC
            // midnight. This lets its local calendar day be compared with startDate (inclusive)
            // and nextDayDate (exclusive).
            String dateString=formatDataType.FormatDateTime(entryDateTime, "MM/dd/yyyy", feelingEntryDTO.TimeZoneId, feelingEntryDTO.TimeZoneOffset);
            IDateTime convertedDate= formatDataType.FormatStringToDateTime(dateString, "MM/dd/yyyy", "UTC", 0);
            //now things that are still out of original bounds (dates) shall be removed.
            if(convertedDate.GetTimeInMilliseconds() >= startDate.GetTimeInMilliseconds() && convertedDate.GetTimeInMilliseconds() < nextDayDate.GetTimeInMilliseconds()) {
                feelingEntryList.AddItem(feelingEntryDTO);
            }
        }

        return feelingEntryList;

    }

    public IWDObjectList GetFilteredMicroChallengesList(int microChallengeID) {

        boolean isBaseLineLogged = false;
        // The lock icon is shown on every challenge unless this flag is exactly 1.
        if(1 == GetPatient().IsGoalBaselineDataAvialable){
            isBaseLineLogged = true;
        }
        IWDObjectList filteredMicroChallengesList = this.platformFactory.CreateWDObjectList();
        // The patient and the lookup list are read even when microChallengeID is 0 and the
        // suggested list is returned instead.
        IWDObjectList microChallengesListLookUpDTOList = dataAccessObjectFactory.getMicroChallengesListLookUpDAO().Read(null,false);

        int categoryID,challengeID;
        if(microChallengeID ==0){
            return GetSuggestedMicroChallengesList();
        }
        else if(microChallengeID < 0 && microChallengeID > microChallengesListLookUpDTOList.Count()){
            return filteredMicroChallengesList;
        }

        // Only the first active challenge is excluded. The -1 values mean that, when none is
        // active, nothing is excluded unless a lookup entry itself uses -1.
        IWDObjectList activeChallengeList = GetActiveChallengeList();
        if(activeChallengeList != null && activeChallengeList.Count()>0){
            MicroChallengeHistoryDTO microChallengeHistoryDTO =(MicroChallengeHistoryDTO) activeChallengeList.GetItem(0);
            categoryID = microChallengeHistoryDTO.CategoryID;
            challengeID = microChallengeHistoryDTO.ChallengeID;
        }else{
            categoryID = -1;
            challengeID =-1;
        }
        MicroChallengeViewModel microChallengeViewModel;
        for(int i=0; i < microChallengesListLookUpDTOList.Count(); i++){

            MicroChallengesLookUpDTO item = (MicroChallengesLookUpDTO)microChallengesListLookUpDTOList.GetItem(i);

            if (microChallengeID == item.ID){
                for(int index=0; index < item.ChallengesList.Count(); index++){
                    ChallengesDTO challengesDTO =(ChallengesDTO) item.ChallengesList.GetItem(index);
                    microChallengeViewModel = new MicroChallengeViewModel();
                    microChallengeViewModel.ChallengesImageName = challengesDTO.ChallengesImageName;
                    microChallengeViewModel.Title = challengesDTO.Title;
                    microChallengeViewModel.Description = challengesDTO.ShortDescription;
                    microChallengeViewModel.ShowLockIconVisible = !isBaseLineLogged;
                    microChallengeViewModel.ChallengeID = challengesDTO.ChallengeID;
                    microChallengeViewModel.CategoryId = item.ID;
                    microChallengeViewModel.GlobalDisplayOrder = challengesDTO.GlobalDisplayOrder;
                    microChallengeViewModel.ChallengeDisplayOrder = challengesDTO.ChallengeDisplayOrder;
                    // An item is dropped only when both its category and challenge ids match the
                    // active one.
                    if (categoryID!=microChallengeViewModel.CategoryId || challengeID!=microChallengeViewModel.ChallengeID) {
                        filteredMicroChallengesList.AddItem(microChallengeViewModel);
                    }
                }
            }

        }


        //Sorting based on Challenge Display Order
        MicroChallengeViewModel microChallengeViewModel1;
        MicroChallengeViewModel microChallengeViewModel2;

        // Exchange sort, ascending by ChallengeDisplayOrder, with O(n²) comparisons. Equal orders
        // are never swapped.
        for(int i=0;i<filteredMicroChallengesList.Count();i++) {
            for(int j=i+1;j<filteredMicroChallengesList.Count();j++) {
                // Items are re-read on every inner step, so after a swap position i already holds
                // the smaller item.
                microChallengeViewModel1 = (MicroChallengeViewModel) filteredMicroChallengesList.GetItem(i);
                microChallengeViewModel2= (MicroChallengeViewModel) filteredMicroChallengesList.GetItem(j);

                if(microChallengeViewModel1.ChallengeDisplayOrder>microChallengeViewModel2.ChallengeDisplayOrder){

                    filteredMicroChallengesList.ReplaceItemAtIndex(microChallengeViewModel2,i);
                    filteredMicroChallengesList.ReplaceItemAtIndex(microChallengeViewModel1,j);
                }
            }
        }

        return filteredMicroChallengesList;
    }

    public IWDObjectList GetFoodCategoryDtoList() {
        IWDObjectList foodCategoryList =  DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodCategoryDAO().GetFoodCategoryListQueryDTO();
        if(foodCategoryList == null)
            return null;
        FoodItemDAO foodItemDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemDAO();
        for(int index=0; index< foodCategoryList.Count(); index++) {
            FoodCategoryDTO foodCategoryDTO = (FoodCategoryDTO) foodCategoryList.GetItem(index);
            IWDObjectList foodItemList =  foodItemDAO.GetListByCategoryIdQueryDTO(foodCategoryDTO.CategoryId);
            // Each category always gets a non-null FoodItemList, empty when the DAO finds no
            // items. The category DTOs from the DAO are modified in place.
            if (foodItemList == null)
                foodItemList= platformFactory.CreateWDObjectList();
            foodCategoryDTO.FoodItemList = foodItemList;
        }
        return foodCategoryList;
    }

    public IWDObjectList GetFoodEntryListWithObservationDateTimeBetween(final IDateTime startDate, final IDateTime endDate, int foodLogType) {

        //Subtracting Myspan by -14 hours to avoid early morning dates(<11 hours): So that we can pull back records(entered in previous day).
        IDateTime stDate= this.platformFactory.CreateDateTime((startDate.GetTimeInMilliseconds() - 50400000L));

        //Adding Myspan by 13 hours to include late night dates (after 11Hours) in current end date. So when system converts date based on timezone, would not fall to tomorrow.
        //"endDate" is only have date, so adding +1 date here.
        ICalendarAdapter calendarAdapter = this.platformFactory.CreateCalendarAdapter(endDate, "UTC", 0);
        calendarAdapter.AddDaysOfMonth(1);
        IDateTime nextDayDate= calendarAdapter.GetDateTime();
        // Same widening as the feeling list: 14 h before startDate and 13 h after the day
        // following endDate.
        IDateTime extEndDate= this.platformFactory.CreateDateTime((nextDayDate.GetTimeInMilliseconds() + 46800000L));

        IWDObjectList foodEntryList = this.platformFactory.CreateWDObjectList();

        // 6 is the water log type
        if(foodLogType==6){
            // Water entries are queried only up to nextDayDate, not up to the extended end.
            addWaterEntries(foodEntryList,stDate,nextDayDate);
        } else {
            IWDObjectList elogFoodItemDTOsList = dataAccessObjectFactory.getElogFoodItemDAO().GetFoodListBetweenDateTimesQueryDTO(stDate, extEndDate);

            if(elogFoodItemDTOsList != null && elogFoodItemDTOsList.Count()>0){
                for(int i= 0; i < elogFoodItemDTOsList.Count(); i++){
                    ElogFoodItemDTO elogFoodItemDTO= (ElogFoodItemDTO) elogFoodItemDTOsList.GetItem(i);
                    FoodItem foodItem = dtoToDomainObjectConverter.ConvertToFoodItem(elogFoodItemDTO);
                    String foodLogTypeString=BgAndBpGoalUtil.getSelectedFoodLogType(foodLogType);


                    // An item whose type matches the selected log type is added and skips the
                    // "all" branch below.
                    if(foodLogTypeString.equals(BgAndBpGoalUtil.getSelectedFoodTypeBasedActivityType(foodItem))){
                        foodEntryList.AddItem(filterFoodItemByDate(formatDataType,foodItem,startDate,nextDayDate));
                        continue;
                    }

                    // 1 is the "all" log type
                    if(foodLogType==1){
                        foodEntryList.AddItem(filterFoodItemByDate(formatDataType,foodItem,startDate,nextDayDate));

                        if(i==(elogFoodItemDTOsList.Count()-1)){
                            addWaterEntries(foodEntryList,stDate,nextDayDate);
                        }
                    }
                }
            }

            if (elogFoodItemDTOsList == null && foodLogType == 1) {
                //  Food- All.So there is no food(carbs).Show Only Water if any
                addWaterEntries(foodEntryList,stDate,nextDayDate);
            }

        }

        // Final pass that keeps only observations whose local calendar day falls in [startDate,
        // nextDayDate). Every item in foodEntryList must be an Observation.
        IWDObjectList observationList=this.platformFactory.CreateWDObjectList();
        for(int i= 0; i < foodEntryList.Count(); i++){
            Observation observation= (Observation) foodEntryList.GetItem(i);
            String timeStr = formatDataType.FormatDateTime(observation.GetObservationDateTime(), "MM/dd/yyyy",  observation.GetTimeZoneId(),  observation.GetTimeZoneOffsetInMinutes());

            IDateTime entryDate= formatDataType.FormatStringToDateTime(timeStr, "MM/dd/yyyy", "UTC", 0);

            //now things that are still out of original bounds (dates) shall be removed.
            if(entryDate.GetTimeInMilliseconds() >= startDate.GetTimeInMilliseconds() && entryDate.GetTimeInMilliseconds() < nextDayDate.GetTimeInMilliseconds()) {
                observationList.AddItem(observation);
            }
        }

        return observationList;
    }

    public IWDObjectList GetFoodsEntryDTO(final IDateTime startDateTime, final IDateTime endDateTime) {
        IWDObjectList foodEntryDTOs = dataAccessObjectFactory.getElogFoodItemDAO().GetFoodListBetweenDateTimesQueryDTO(startDateTime, endDateTime);
        if(null != foodEntryDTOs){
            for(int i=0; i < foodEntryDTOs.Count(); i++){
                ElogFoodItemDTO elogFoodItemDTO = (ElogFoodItemDTO) foodEntryDTOs.GetItem(i);
                // entries with observation status 3 are left out
                if(elogFoodItemDTO.ObservationStatus == 3) {
                    // The list from the DAO is changed in place. Stepping i back makes sure the
                    // item that shifts into slot i is also checked.
                    foodEntryDTOs.Remove(i);
                    i--;
                }
            }
         }
        // Returns null when the DAO returns null.
        return foodEntryDTOs;
    }

    public GlucosePredictionLookUpDTO GetGlucosePredictionLookUpDTO() {
        GlucosePredictionLookUpDTO glucosePredictionLookUpDTO = dataAccessObjectFactory.getGlucosePredictionLookUpDAO().Read(null, false);
        return glucosePredictionLookUpDTO;
    }

    public GoalDetailsLookUpDTO GetGoalDetails(int goalType) {
        IWDObjectList goalDetailsLookUpDTOList = dataAccessObjectFactory.getGoalDetailsListLookUpDAO().Read(null, false);
        // Returns the first entry with the requested goal type, or null when none matches.
        for (int index = 0; index < goalDetailsLookUpDTOList.Count(); index++) {
            GoalDetailsLookUpDTO temp = (GoalDetailsLookUpDTO)goalDetailsLookUpDTOList.GetItem(index);
            if(temp.GoalType ==  goalType) {
                return temp;
            }
        }
        return null;
    }

    public GraphableEntryCollection GetGraphableEntryCollection(final IDateTime startDate, final IDateTime endDate, final IDateTime expandedEndDate) {
        // Both the start and the end are moved back 13 h (46,800,000 ms), and the expanded end is
        // moved forward 11 h (39,600,000 ms), to widen the DAO query.
        IDateTime stDate= this.platformFactory.CreateDateTime((startDate.GetTimeInMilliseconds() - 46800000L));
        IDateTime eDate= this.platformFactory.CreateDateTime((endDate.GetTimeInMilliseconds() - 46800000L));
        IDateTime eetDate= this.platformFactory.CreateDateTime((expandedEndDate.GetTimeInMilliseconds() +39600000L));

        //Create Graph Element (for the graph screen)
        IWDObjectList graphableEntryList=this.dataAccessObjectFactory.getBgEntryDAO().GetGraphableEntryListQueryDTO(stDate, eDate, eetDate);

        GraphableEntryCollection graphableEntryCollection= new GraphableEntryCollection();

        if(graphableEntryList != null) {
            ICalendarAdapter cal = this.platformFactory.CreateCalendarAdapter(endDate, "UTC", 0);
            // Builds the set of "MM/dd/yyyy" UTC date labels for the days that cal lists from
            // endDate up to expandedEndDate.
            IWDObjectList expandedDateItemList = cal.GetDateTimeListUpto(expandedEndDate);
            IStringList stringList = this.platformFactory.CreateStringList();

            for (int i = 0; i < expandedDateItemList.Count(); i++) {
                IDateTime item = (IDateTime) expandedDateItemList.GetItem(i);
                String timeStr = formatDataType.FormatDateTime(item, "MM/dd/yyyy", "UTC", 0);
                stringList.AddItem(timeStr);
            }

            for (int i = 0; i < graphableEntryList.Count(); i++) {
                GetGraphableEntryListQueryDTO item = (GetGraphableEntryListQueryDTO) graphableEntryList.GetItem(i);
                GraphableEntry graphableEntry = dtoToDomainObjectConverter.ConvertToGraphableEntry(item);
                String timeStr = formatDataType.FormatDateTime(graphableEntry.GetObservationDateTime(), "MM/dd/yyyy", graphableEntry.GetTimeZoneId(), graphableEntry.GetTimeZoneOffsetInMins());

                // An entry is kept only when its local date, in its own time zone, is one of those
                // labels. That label then becomes its date label.
                if (stringList.IsHavingItem(timeStr)) {
                    graphableEntry.SetDateLabel(timeStr);
                    graphableEntryCollection.AddGraphItem(graphableEntry);
                }
            }
        }
        // Runs even when the query returned null, so the caller always gets a prepared, possibly
        // empty, collection.
        graphableEntryCollection.PrepareTrendChart(endDate,expandedEndDate);
        return graphableEntryCollection;
    }

    public IWDObjectList GetHelpVideoListForCategoryId(int categoryId) {
        // Always returns a list, empty when the lookup is null or has no entries for the category.
        IWDObjectList helpVideoList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        HelpVideoListLookUpDAO helpVideoListLookUpDAO = dataAccessObjectFactory.getHelpVideoListLookUpDAO();
        IWDObjectList helpVideoListLookUpDTOList = helpVideoListLookUpDAO.Read(null, false);
        if(helpVideoListLookUpDTOList != null) {
            for (int i = 0; i < helpVideoListLookUpDTOList.Count(); i++) {
                HelpVideoLookUpDTO temp = (HelpVideoLookUpDTO)helpVideoListLookUpDTOList.GetItem(i);
                if(temp.CategoryID == categoryId)
                    helpVideoList.AddItem(temp);
            }
        }
        return helpVideoList;
    }

    public HelpVideoLookUpDTO GetHelpVideoLookUpDTOBasedOnDisplayOrder(int categoryId, int displayOrder) {

        IWDObjectList helpVideoListLookUp = GetHelpVideoListForCategoryId(categoryId);
        // Returns the first video in the category with that display order, or null.
        for (int i = 0; i < helpVideoListLookUp.Count(); i++) {
            HelpVideoLookUpDTO temp = (HelpVideoLookUpDTO)helpVideoListLookUp.GetItem(i);
            if(temp.DisplayOrder == displayOrder)
                return temp ;
        }
        return null;
    }

    public IWDObjectList GetHomeTaskDTOList() {
        IWDObjectList homeTaskList =  dataAccessObjectFactory.getHomeScreenTaskDAO().GetHomeTaskListByPriorityQueryDTO();
        IWDObjectList convertedList = platformFactory.CreateWDObjectList();
        if(homeTaskList != null) {
            for(int index=0; index < homeTaskList.Count(); index++) {
                HomeScreenTaskDTO homeScreenTaskDTO =  (HomeScreenTaskDTO) homeTaskList.GetItem(index);
                switch(homeScreenTaskDTO.TaskType) {
                    // For type 28 the image category is lowercased and every "touchpoint/" is
                    // removed, so "TouchPoint/Tip" becomes "tip".
                    case 28:
                        homeScreenTaskDTO.Content = GetUpdatedInterventionMessageContent(homeScreenTaskDTO.Content);
                        IStringService stringService = this.platformFactory.CreateStringService();
                        String str = stringService.GetLowerCaseOfString(homeScreenTaskDTO.ImageCategory);
                        str = stringService.ReplaceAll(str, "touchpoint/", "");
                        homeScreenTaskDTO.ImageCategory = str;
                        break;
                    case 31:
                    case 32:
                        homeScreenTaskDTO.Content = getUpdatedInterventionMessage(homeScreenTaskDTO.Content);
                        break;
                    // Other task types are passed through unchanged. The returned list is never
                    // null, even when the DAO returns null.
                    default:
                }
                convertedList.AddItem(homeScreenTaskDTO);
            }

        }
        return convertedList;
    }

    public long GetInsulinReminderFireTimeInMillis(int remindTimeSlotId) {
        ReminderDTO reminderDTO = findReminderBySlotId(remindTimeSlotId);
        // Returns 0 when no reminder exists for the slot.
        if(reminderDTO == null)
            return 0;
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(reminderDTO.ReminderFireTimeInMillis), null, 0);
        // Keeps only the time of day of the stored fire time, in whole minutes. A 07:30 reminder
        // gives 450 minutes, which is 27,000,000 ms.
        long minsInMillis = calendarAdapter.GetMinsOfTheDay()*60000L;
        calendarAdapter.SetDateTime(platformFactory.CreateDateTime());
        IDateTime dateTime = calendarAdapter.GetDateWithOutTime();
        // Today's date at midnight plus that time of day, for example today at 07:30. Seconds are
        // dropped, and the result can already be in the past.
        return dateTime.GetTimeInMilliseconds() + minsInMillis;
    }
}
