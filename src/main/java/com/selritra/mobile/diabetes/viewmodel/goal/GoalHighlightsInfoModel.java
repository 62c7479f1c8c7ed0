/*
 * Builds the title and content strings shown as goal highlights, with each constructor taking the
 * path for one kind of goal. Weight goals (types 4 and 6) read weight log entries through the
 * DAOs, both for the UTC week and for the whole goal span, average them, and turn the result into
 * localized text. Body composition goals read a progress lookup and pick a resource string by the
 * entry count of the current goal week. Anxiety and mood goals compare weekly average ratings from
 * a RatingChartDetailsModel, and the remaining kinds hand off to utility classes. The only
 * instance state is the three public fields, which the constructor that runs fills once; the body
 * composition setters write goalHighlightsContent directly.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.ELogWeightEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;
import com.selritra.mobile.weight.sync.WeightDtoToDomainObjectConverter;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

import java.io.Serializable;

/**
 * Value holder passed around as an IWDObject; GetClassName reports the TAG constant, and
 * Serializable lets the filled strings travel with it.
 */
public class GoalHighlightsInfoModel implements IWDObject, Serializable {
    private static final String TAG = "GoalHighlightsInfoModel";
    /**
     * Only the weight-goal constructor path and PrepareBodyCompositionContent set this; every
     * other constructor leaves it null.
     */
    public String goalHighlightsTitle;
    /**
     * Set by every constructor except the no-argument one, though the DTO-gated ones leave it null
     * when the DTO's GoalType does not match their check.
     */
    public String goalHighlightsContent;
    /**
     * Filled only by the int/DTO constructor; all other constructors leave it false.
     */
    public boolean IsGoalComplete;

    /**
     * Leaves both strings null and IsGoalComplete false.
     */
    public GoalHighlightsInfoModel() {
    }
    public GoalHighlightsInfoModel(int goalType, PatientGoalDetailDTO patientGoalDetailDTO) {
        // Stored from GoalStatus alone; the target-weight check used below for weight goals only
        // feeds a local and is never saved here.
        IsGoalComplete = patientGoalDetailDTO.GoalStatus == 2;

        // 4: weight gain/loss goal, 6: maintain weight goal
        if(goalType == 4
                || goalType == 6){
            // the goal also counts as complete once the target weight has been reached
            boolean isGoalComplete = patientGoalDetailDTO.GoalStatus == 2 || isTargetWeightReached(patientGoalDetailDTO);
            // Averages the weights logged in the UTC week (see getWeightValues); with no entries
            // the average is 0, and buildGoalTitle then returns an empty title.
            double averageWeight = calculateAverage(getWeightValues(patientGoalDetailDTO));
            goalHighlightsTitle = buildGoalTitle(averageWeight, isGoalComplete, patientGoalDetailDTO);
            if(goalType == 4){
                // Type 4 gets the weekly change summary, which needs WeightGoalDetails to be
                // non-null once it gets past its no-data check.
                this.goalHighlightsContent = getWeeklyWeightSummary(patientGoalDetailDTO);
            } else {
                // Type 6 gets the logging-count summary, built from GoalFrequency and the entry
                // count.
                this.goalHighlightsContent = getMaintainWeightsummary(patientGoalDetailDTO);
            }
        }else {
            // Every goal type other than 4 and 6 ends up here, and this call sets both the title
            // and the content.
            PrepareBodyCompositionContent(patientGoalDetailDTO, goalType);
        }

    }

    public GoalHighlightsInfoModel(PatientGoalDetailsModel model, BgGoalCalendarDataProvider bgGoalCalendarDataProvider) {
        // Content is filled only for GoalType 2; for any other type both strings stay null.
        if (model.patientGoalDetailDto.GoalType == 2) {
            goalHighlightsContent = BgAndBpGoalUtil.prepareBgGoalHighlights(model, bgGoalCalendarDataProvider);
        }
    }

    public GoalHighlightsInfoModel(PatientGoalDetailsModel model, BpGoalCalendarDataProvider bpGoalCalendarDataProvider) {
        // Same gating as the constructor above, here on GoalType 3 and the blood pressure helper.
        if (model.patientGoalDetailDto.GoalType == 3) {
            goalHighlightsContent = BgAndBpGoalUtil.prepareBpGoalHighlights(model, bpGoalCalendarDataProvider);
        }
    }

    public GoalHighlightsInfoModel(PatientGoalDetailsModel patientGoalDetailsModel, FoodAndDrinksCalendarDataProvider foodAndDrinksCalendarDataProvider) {
        // Content is filled only for GoalType 10, built by the food and drinks helper from the
        // model and provider.
        if (patientGoalDetailsModel.patientGoalDetailDto.GoalType == 10) {
            goalHighlightsContent = BgAndBpGoalUtil.prepareFoodAndDrinksGoalHighlights(patientGoalDetailsModel, foodAndDrinksCalendarDataProvider);
        }
    }

    public GoalHighlightsInfoModel(PatientGoalDetailsModel patientGoalDetailsModel, MealPlanGoalCalendarDataProvider mealPlanGoalCalendarDataProvider) {
        // Content is filled only for GoalType 11; the text comes from the model alone.
        if (patientGoalDetailsModel.patientGoalDetailDto.GoalType == 11) {
            goalHighlightsContent = MealPlanGoalUtil.prepareGoalHighlightsContent(patientGoalDetailsModel);
        }
    }

    public GoalHighlightsInfoModel(PatientGoalDetailsModel patientGoalDetailsModel, SleepRatingChartDetailsModel sleepRatingChartModel, CaloriesAndMacroLineChartModel mCaloriesAndMacroLineChartModel) {
        // No goal-type check here: the sleep helper always runs and its result becomes the
        // content.
        goalHighlightsContent = BgAndBpGoalUtil.prepareSleepGoalHighlights(patientGoalDetailsModel, sleepRatingChartModel, mCaloriesAndMacroLineChartModel);
    }


    public GoalHighlightsInfoModel(int goalType, PatientGoalDetailDTO patientGoalDetailDTO, PatientGoalDetailsModel model, RatingChartDetailsModel ratingChartDetailsModel) {
        // The goalType argument, not the DTO's GoalType, chooses the anxiety (7) or mood (8)
        // wording inside buildRatingGoalHighlights.
        goalHighlightsContent = buildRatingGoalHighlights(goalType, model, patientGoalDetailDTO, ratingChartDetailsModel);
    }

    /**
     * Collects weight data points for the whole goal span, starting at the goal's start day;
     * getMaintainWeightsummary and getWeeklyWeightSummary use them as the fallback check when the
     * weekly list is empty.
     */
    private static IWDObjectList getWeightDataPoints(PatientGoalDetailDTO patientGoalDetailDTO) {
        IWDObjectList weightGoalDataPointModelList;
        weightGoalDataPointModelList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        // The adapter works in UTC at offset 0, so GetDateWithOutTime yields the UTC midnight of
        // the start instant, not local midnight.
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(startDate, "UTC", 0);
        IDateTime dateTimeWithoutTime = calendarAdapter.GetDateWithOutTime();
        // 364 days is 52 weeks, used for the at-risk disease type; otherwise 84 days, i.e. 12
        // weeks, matching the week counts in getGoalEndDateTime.
        int durationInDays = 364;
        if (!AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
            durationInDays = 84;
        }
        calendarAdapter.SetDateTime(dateTimeWithoutTime);
        calendarAdapter.AddDaysOfMonth(durationInDays);
        IDateTime dateTimeWithoutTimeAhead = calendarAdapter.GetDateTime();
        // The window is widened 11 hours before the start midnight and 13 hours after the end
        // midnight; for example, a start at UTC midnight of day D with 84 days gives D minus 11 h
        // through D plus 84 days plus 13 h.
        IDateTime startTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(dateTimeWithoutTime.GetTimeInMilliseconds() - 11 * 60 * 60 * 1000);
        IDateTime endTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(dateTimeWithoutTimeAhead.GetTimeInMilliseconds() + 13 * 60 * 60 * 1000);
        ELogWeightEntryDAO eLogWeightEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO();
        // A completed goal with a recorded modification time stops at that time instead, which
        // also drops the 13-hour widening.
        if(patientGoalDetailDTO.GoalStatus == 2 && patientGoalDetailDTO.ModifiedDateTimeInMillis != 0L) {
            endTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.ModifiedDateTimeInMillis);
        }
        // A null result skips the loop, so the method then returns an empty list rather than null.
        IWDObjectList eLogWeightEntryDTOList = eLogWeightEntryDAO.GetWeightElogEntryListBetweenDateTimesQueryDTO(startTime, endTime);

        if (eLogWeightEntryDTOList != null) {
            WeightDtoToDomainObjectConverter weightDtoToObjectConverter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory()
                    .GetWeightDtoToDomainObjectConverter();

            for (int entryIndex = 0; entryIndex < eLogWeightEntryDTOList.Count(); entryIndex++) {
                ELogWeightEntryDTO eLogWeightEntryDTO = (ELogWeightEntryDTO) eLogWeightEntryDTOList.GetItem(entryIndex);
                // Unlike getWeeklyWeightDataPoints, this loop reads the weight and observation
                // time without null checks, so each converted entry must carry both.
                WeightElogEntry weightElogEntry = weightDtoToObjectConverter.ConvertToWeightElogEntry(eLogWeightEntryDTO);
                WeightGoalDataPointModel weightGoalDataPointModel = new WeightGoalDataPointModel();
                weightGoalDataPointModel.ObservationDateTimeInMillis = weightElogEntry.GetObservationDateTime().GetTimeInMilliseconds();
                // The cast truncates toward zero, so a logged 180.9 becomes 180 before any
                // averaging.
                weightGoalDataPointModel.WeightValue = (int) weightElogEntry.GetWeight().GetWeight();
                // observation status 3 entries are skipped
                if (weightElogEntry.GetObservationStatus() != 3) {
                    weightGoalDataPointModelList.AddItem(weightGoalDataPointModel);
                }
            }
        }
        return weightGoalDataPointModelList;

    }

    /**
     * Turns the UTC-week data points into a plain list of doubles for calculateAverage;
     * placeholder points from incomplete entries are included and so enlarge the divisor.
     */
    private static IDoubleList getWeightValues(PatientGoalDetailDTO patientGoalDetailDTO) {
        IDoubleList weightValuesList;
        weightValuesList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        IWDObjectList weightGoalDataPointModelList = getWeeklyWeightDataPoints(patientGoalDetailDTO);
        for (int i = 0; i < weightGoalDataPointModelList.Count(); i++) {
            WeightGoalDataPointModel weightGoalDataPointModel = (WeightGoalDataPointModel) weightGoalDataPointModelList.GetItem(i);
            weightValuesList.AddItem(weightGoalDataPointModel.WeightValue);
        }
        return weightValuesList;
    }

    /**
     * Description: Returns the end date of the goal period counted from the goal start date.
     */
    private IDateTime getGoalEndDateTime(PatientGoalDetailDTO patientGoalDetailDTO){

        // Counts are in weeks: 12 by default, replaced by 52 for the at-risk disease type, then
        // converted to days (84 or 364).
        int goalFrequency = 12;
        int goalDuration = 52;

        if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
            goalFrequency = goalDuration;

        int NoofDaysToAdd = toDaysFromWeeks(goalFrequency);

        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        // Unlike the UTC window in getWeightDataPoints, this adapter uses the goal's own Olson id
        // and offset, so the truncated start day is the local one.
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(startDate, patientGoalDetailDTO.StartDateTimeOlsonId,
                patientGoalDetailDTO.StartDateTimeOffsetInMinutes);
        IDateTime dateTimeWithoutTime = calendarAdapter.GetDateWithOutTime();
        calendarAdapter.SetDateTime(dateTimeWithoutTime);

        // Type 4 adds the full day count (84 days from start), while every other type adds one
        // fewer (83), making the end the last day of the span rather than the day after.
        if (patientGoalDetailDTO.GoalType == 4) {
            calendarAdapter.AddDaysOfMonth(NoofDaysToAdd);
        } else {
            NoofDaysToAdd--;
            calendarAdapter.AddDaysOfMonth(NoofDaysToAdd);
        }
        IDateTime dateTimeWithoutTimeAhead = calendarAdapter.GetDateTime();
        return dateTimeWithoutTimeAhead;
    }

    /**
     * Description: Converts the weeks value specified to days value.
     */
    private int toDaysFromWeeks(int weeks) {
        // For example, 12 weeks gives 84 days and 52 gives 364; there is no range check.
        return (weeks*7);
    }

    /**
     * Returns the rounded weight of the entry with the latest observation time, or 0 when there is
     * no entry or its weight is 0.
     */
    private static double getLatestWeightValue() {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        double latestWeightValue = 0;
        WeightEntryDTO weightEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO().GetWeightEntryWithLatestObservationDateTimeQueryDTO();
        if (weightEntryDTO != null && weightEntryDTO.Weight!=0)
            latestWeightValue = formatDataType.RoundOffToNearestInt(weightEntryDTO.Weight);
        return latestWeightValue;
    }

    /**
     * Gives the weight used for the target check: the entry the DAO returns first between goal
     * start and goal end, rounded, or the rounded StartGoalWeightInPounds when no usable weight is
     * found.
     */
    private double getFirstEntryWeight(PatientGoalDetailDTO patientGoalDetailDTO) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        double firstEntryWeight = 0;
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        // The start here is the raw start instant, not the truncated day used to compute the end
        // date.
        IDateTime endDate = getGoalEndDateTime(patientGoalDetailDTO);
        IWDObjectList weightElogEntryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO().GetWeightElogEntryListBetweenDateTimesQueryDTO(startDate, endDate);
        if (weightElogEntryList != null ) {
            // Only index 0 is read, so the result depends on the order in which the DAO returns
            // entries.
            ELogWeightEntryDTO eLogWeightEntryDTO = (ELogWeightEntryDTO) weightElogEntryList.GetItem(0);
            if (eLogWeightEntryDTO != null &&
                    eLogWeightEntryDTO.WeightEntry != null) {
                WeightEntryDTO weightEntryDTO = eLogWeightEntryDTO.WeightEntry;
                // A zero weight on the entry counts as missing and falls back to the goal's
                // starting weight, as do the two branches below.
                if (weightEntryDTO.Weight != 0)
                    firstEntryWeight = formatDataType.RoundOffToNearestInt(weightEntryDTO.Weight);
                else
                    firstEntryWeight = formatDataType.RoundOffToNearestInt(patientGoalDetailDTO.WeightGoalDetails.StartGoalWeightInPounds);
            } else {
                firstEntryWeight = formatDataType.RoundOffToNearestInt(patientGoalDetailDTO.WeightGoalDetails.StartGoalWeightInPounds);
            }
        } else {
            firstEntryWeight = formatDataType.RoundOffToNearestInt(patientGoalDetailDTO.WeightGoalDetails.StartGoalWeightInPounds);
        }
        return firstEntryWeight;
    }

    private boolean isTargetWeightReached(PatientGoalDetailDTO patientGoalDetailDTO) {
        // Short-circuits, so null DTO or details and any goal type other than 4 return false
        // before any query runs; for example, a first weight of 198 against a target of 200 gives
        // true.
        return patientGoalDetailDTO != null && patientGoalDetailDTO.WeightGoalDetails != null && patientGoalDetailDTO.GoalType == 4
                && getFirstEntryWeight(patientGoalDetailDTO) <= patientGoalDetailDTO.WeightGoalDetails.TargetGoalWeightInPounds;
    }

    /**
     * Collects data points for the week reported by a UTC adapter created with no date, which is
     * the "this week" data that the averages and the no-entry message rely on.
     */
    private static IWDObjectList getWeeklyWeightDataPoints(PatientGoalDetailDTO patientGoalDetailDTO) {
        IWDObjectList weightGoalDataPointModelList;
        weightGoalDataPointModelList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(null, "UTC", 0);
        IDateTime startTime = calendarAdapter.GetStartDateTimeOfWeek();
        IDateTime endTime = calendarAdapter.GetEndDateTimeOfWeek();
        // As in getWeightDataPoints, a completed goal with a modification time ends the window
        // there instead of at the week's end.
        if(patientGoalDetailDTO.GoalStatus == 2 && patientGoalDetailDTO.ModifiedDateTimeInMillis != 0L) {
            endTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.ModifiedDateTimeInMillis);
        }
        ELogWeightEntryDAO eLogWeightEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO();
        IWDObjectList eLogWeightEntryDTOList = eLogWeightEntryDAO.GetWeightElogEntryListBetweenDateTimesQueryDTO(startTime, endTime);

        if (eLogWeightEntryDTOList != null) {
            WeightDtoToDomainObjectConverter weightDtoToObjectConverter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory()
                    .GetWeightDtoToDomainObjectConverter();

            for (int entryIndex = 0; entryIndex < eLogWeightEntryDTOList.Count(); entryIndex++) {
                ELogWeightEntryDTO eLogWeightEntryDTO = (ELogWeightEntryDTO) eLogWeightEntryDTOList.GetItem(entryIndex);
                WeightElogEntry weightElogEntry = weightDtoToObjectConverter.ConvertToWeightElogEntry(eLogWeightEntryDTO);
                WeightGoalDataPointModel weightGoalDataPointModel = new WeightGoalDataPointModel();
                // Entries missing the converted object, weight or time are still added as empty
                // data points, so they count toward the average's divisor; only complete entries
                // are filtered by observation status.
                if (weightElogEntry != null && weightElogEntry.GetWeight() != null &&
                        weightElogEntry.GetObservationDateTime() != null) {
                    weightGoalDataPointModel.ObservationDateTimeInMillis = weightElogEntry.GetObservationDateTime().GetTimeInMilliseconds();
                    weightGoalDataPointModel.WeightValue = (int) weightElogEntry.GetWeight().GetWeight();
                    // observation status 3 entries are skipped
                    if (weightElogEntry.GetObservationStatus() != 3) {
                        weightGoalDataPointModelList.AddItem(weightGoalDataPointModel);
                    }
                } else {
                    weightGoalDataPointModelList.AddItem(weightGoalDataPointModel);
                }

            }
        }
        return weightGoalDataPointModelList;

    }

    /**
     * Arithmetic mean over all items; for example {180, 182, 0} gives 362 / 3 = 120.67, so
     * placeholder zeros pull the mean down.
     */
    private static double calculateAverage(IDoubleList listInstance) {
        double sum = 0;
        int length = listInstance.Count();
        for (int i = 0; i < length; i++)
            sum += listInstance.GetItem(i);
        // Since sum starts at 0, this returns 0 exactly when the list is empty, avoiding 0 / 0
        // giving NaN.
        if (sum == 0 && length == 0)
            return 0;
        return sum / length;
    }
    /**
     * Text of the rounded latest logged weight; with no entry or a zero weight it falls back to
     * StartGoalWeightInPounds, which then needs WeightGoalDetails to be non-null.
     */
    private static String getLatestWeightString(PatientGoalDetailDTO patientGoalDetailDTO) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        WeightEntryDTO weightEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO().GetWeightEntryWithLatestObservationDateTimeQueryDTO();
        if (weightEntryDTO != null && weightEntryDTO.Weight!=0)
            return stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(weightEntryDTO.Weight));
        return stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(patientGoalDetailDTO.WeightGoalDetails.StartGoalWeightInPounds));
    }

    /**
     * Returns the rounded latest weight, or defaultValue unchanged (not rounded) when there is no
     * entry or its weight is 0.
     */
    private static double getLatestWeightOrDefault(double defaultValue){
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        double latestWeightValue = defaultValue;
        WeightEntryDTO weightEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO().GetWeightEntryWithLatestObservationDateTimeQueryDTO();
        if (weightEntryDTO != null && weightEntryDTO.Weight != 0) {
            latestWeightValue = formatDataType.RoundOffToNearestInt(weightEntryDTO.Weight);
        }
        return latestWeightValue;

    }

    @Override
    public String GetClassName () {
        // Returns the TAG constant, the same string in every instance.
        return TAG;
    }

    /**
     * Description: Returns the text telling whether the average is less than, more than or the same as the weekly frequency.
     */
    private static String getGoalComparisonText(int ceilAverageVal, int ceilWeeklyFrequency){
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        String ceilVal = null;

        // Compares the two integers as given; for example an average of 3 against a weekly
        // frequency of 5 picks the less-than string, and 5 against 5 the same-as string.
        if (ceilAverageVal < ceilWeeklyFrequency) {
            ceilVal = resourceProvider.GetString("highlights_goal_less_than_goal");
        } else if (ceilAverageVal > ceilWeeklyFrequency) {
            ceilVal = resourceProvider.GetString("highlights_goal_more_than_goal");
        } else {
            ceilVal = resourceProvider.GetString("highlights_goal_same_as_goal");
        }
        return ceilVal;
    }

    private static String buildGoalTitle(double ceilValue, boolean isGoalComplete, PatientGoalDetailDTO patientGoalDetailDTO) {

        String goalTitle = "";
        // Maintain-weight goals never get a title.
        if(patientGoalDetailDTO.GoalType == 6){
            return goalTitle;
        }
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        IDateTime enddate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        // Day count from the goal start to now; 0 through 6 count as the first week below.
        int noDays = formatDataType.GetNoOfDaysBetweenTwoDates(startDate, enddate);
        // The condition is true for 0 to 6 days, so titles appear only from day 7 on and only for
        // goals not completed; a negative count also passes to the title branch.
        if(isGoalComplete || ((noDays <= 6 && noDays >= 1 ) ||  noDays == 0)) {
            // no title for completed goals or during the first week
            return goalTitle;
        }else{
            // A zero average means no weights this week, so the title is left empty rather than
            // showing "0".
            if(ceilValue == 0){
                // no title when there is no weight value
                return goalTitle;
            }
            goalTitle = LogbookUtils.GetString("Goal_HighLights_Title");
            String ceilText = stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(ceilValue));
            // Every "$" in the resource text is replaced by the rounded average; for example an
            // average of 181.6 is passed through RoundOffToNearestInt and its text is put in place
            // of the "$".
            goalTitle = stringService.ReplaceAll(goalTitle, "$", ceilText);
        }
        return goalTitle;
    }

    private String getMaintainWeightsummary(PatientGoalDetailDTO patientGoalDetailDTO) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        // The weekly list is checked first; the goal-span points below are only consulted when it
        // is empty and the goal is not completed.
        IDoubleList weightValuesList = getWeightValues(patientGoalDetailDTO);
        boolean isGoalCompleted = patientGoalDetailDTO.GoalStatus == 2 || isTargetWeightReached(patientGoalDetailDTO);

        IWDObjectList weightGoalDataPointModelList = getWeightDataPoints(patientGoalDetailDTO);
        // A completed goal skips the no-data return even with no weights, so its summary is still
        // built from the counts below.
        if (weightValuesList == null || (weightValuesList.Count() <= 0 && !isGoalCompleted)) {
            weightValuesList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
            for (int i = 0; i < weightGoalDataPointModelList.Count(); i++) {
                WeightGoalDataPointModel weightGoalDataPointModel = (WeightGoalDataPointModel) weightGoalDataPointModelList.GetItem(i);
                weightValuesList.AddItem(weightGoalDataPointModel.WeightValue);
            }
            if (weightValuesList == null || (weightValuesList.Count() <= 0 && !isGoalCompleted))
                return LogbookUtils.GetString("highlights_no_data");
        }

        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        IDateTime enddate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        int noDays = formatDataType.GetNoOfDaysBetweenTwoDates(startDate, enddate);
        // During days 0 to 6 an incomplete goal shows the first-week text instead of counts.
        if ((noDays <= 6 && noDays >= 1) || noDays == 0) {
            if (!isGoalCompleted)
                return LogbookUtils.GetString("highlights_data_for_week");
        }
        String maintainWeightMessage;
        // Status 2 opens with the completed text, status 1 with the in-progress text, and any
        // other status with nothing.
        if (patientGoalDetailDTO.GoalStatus == 2) {
            maintainWeightMessage = LogbookUtils.GetString("highlights_weight_completed_content");
        } else if (patientGoalDetailDTO.GoalStatus == 1) {
            maintainWeightMessage = LogbookUtils.GetString("highlights_weight_inprogress_content");
        } else {
            maintainWeightMessage = "";
        }

        // The expected count is the whole-goal total for completed goals and one week's frequency
        // otherwise; see getTotalWeightEntriesCount.
        int totalWeightEntries = getTotalWeightEntriesCount(patientGoalDetailDTO);
        int weightEntryCount = 0;
        String entryString = " times. ";

        ELogWeightEntryDAO eLogWeightEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO();
        // The default window starts 13 hours before the goal start and, outside status 1, ends
        // now.
        IDateTime startTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis - 13 * 60 * 60 * 1000);
        IDateTime endTime;
        // For status 1 the window is replaced by the week around the current time, so the count
        // compares one week against the weekly frequency.
        if(patientGoalDetailDTO.GoalStatus == 1) {
            // in progress: count only the entries of the current week
            ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(), null, 0);
            startTime = calendarAdapter.GetStartDateTimeOfWeek();
            endTime = calendarAdapter.GetEndDateTimeOfWeek();
        }
        else {
            endTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        }
        IWDObjectList eLogWeightEntryDTOList = eLogWeightEntryDAO.GetWeightElogEntryListBetweenDateTimesQueryDTO(startTime, endTime);
        if (eLogWeightEntryDTOList != null) {
            weightEntryCount = eLogWeightEntryDTOList.Count();
        }

        // Zero and one use the singular " time. "; for example 0 entries reads " 0 time. ".
        if (weightEntryCount == 0 || weightEntryCount == 1) {
            entryString = " time. ";
        }

        // For example, a weekly frequency of 3 in progress with 5 entries this week adds " 5
        // times. " followed by the higher-than text.
        if (weightEntryCount > totalWeightEntries) { //The user entered more weight entries than required

            maintainWeightMessage += " " + weightEntryCount + entryString +LogbookUtils.GetString("maintain_weight_higher_than_avg");
        } else if (weightEntryCount < totalWeightEntries) { //The user entered less weight entries than required

            maintainWeightMessage += " "+weightEntryCount + entryString +LogbookUtils.GetString("maintain_weight_lower_than_avg");
        } else { //The user entered the required amount of weight entries
            // An exact match uses the completed wording only for status 2.
            if (patientGoalDetailDTO.GoalStatus == 2) {
                maintainWeightMessage += " " + weightEntryCount + entryString + LogbookUtils.GetString("maintain_weight_within_avg_completed");
            } else {
                maintainWeightMessage += " " + weightEntryCount + entryString + LogbookUtils.GetString("maintain_weight_within_avg");
            }
        }

        // Appended in every case, directly after the count text with no extra separator.
        maintainWeightMessage += LogbookUtils.GetString("maintain_weight_continue_practice_habits");

        return maintainWeightMessage;
    }


    private String getWeeklyWeightSummary(PatientGoalDetailDTO patientGoalDetailDTO) {

        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService = platformFactory.CreateStringService();
        IFormatDataType formatDataType = platformFactory.CreateFormatDataType();


        // The same empty-week fallback check as getMaintainWeightsummary, but the average below
        // still uses this weekly list even when the span list passed the check.
        IDoubleList weightValuesList = getWeightValues(patientGoalDetailDTO);
        boolean isGoalCompleted = patientGoalDetailDTO.GoalStatus == 2 || isTargetWeightReached(patientGoalDetailDTO);

        IWDObjectList weightGoalDataPointModelList = getWeightDataPoints(patientGoalDetailDTO);
        if (weightValuesList == null || (weightValuesList.Count() <= 0 && !isGoalCompleted)) {
            IDoubleList allWeightValuesList = platformFactory.CreateDoubleList();
            for (int i = 0; i < weightGoalDataPointModelList.Count(); i++) {
                WeightGoalDataPointModel weightGoalDataPointModel = (WeightGoalDataPointModel) weightGoalDataPointModelList.GetItem(i);
                allWeightValuesList.AddItem(weightGoalDataPointModel.WeightValue);
            }
            // Passing this check only means the goal span has points; with an empty week the
            // average stays 0 and the no-entry message below is returned.
            if (allWeightValuesList == null || (allWeightValuesList.Count() <= 0 && !isGoalCompleted))
                return LogbookUtils.GetString("highlights_no_data");
        }

        IDateTime startDate = platformFactory.CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        IDateTime enddate = platformFactory.CreateDateTime();
        int noDays = formatDataType.GetNoOfDaysBetweenTwoDates(startDate, enddate);
        double averageWeight=calculateAverage(weightValuesList);
        String sampleLastWeight;
        // A completed goal shows its recorded completion weight, or the latest logged weight when
        // that is 0.00; other goals always show the latest logged weight.
        if(patientGoalDetailDTO.GoalStatus == 2) {
            // getting completed goal weight
            double completedWeight = patientGoalDetailDTO.WeightGoalDetails.CompletedGoalWeightInPounds;
            if (completedWeight == 0.00) {
                sampleLastWeight = getLatestWeightString(patientGoalDetailDTO);
            } else {
                sampleLastWeight = stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(completedWeight));
            }
        } else {
            // goal not completed: use the latest logged weight
            sampleLastWeight = getLatestWeightString(patientGoalDetailDTO);
        }
        // The no-entry message is hard-coded text, picked as Spanish when the language code is
        // "es" and English otherwise, and it runs before the first-week check, so a first-week
        // user with no weekly entries sees this message.
        if (averageWeight == 0.00 && !isGoalCompleted){
            if(stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es"))
                return "No has registrado ningún peso esta semana. Tu último peso registrado fue de "+ sampleLastWeight +" lb. Añade una entrada de peso para ver más información destacada.";
            return "You did not log a weight entry this week. Your last weight logged was "+ sampleLastWeight + " lbs. Add a weight entry to see more highlights";
        }

        // Both the start weight and the average are rounded up before subtracting; for example a
        // start of 200.2 becomes 201 and an average of 195.4 becomes 196, giving a difference of 5
        // (a loss).
        double startWeight = formatDataType.GetCeilInDouble(patientGoalDetailDTO.WeightGoalDetails.StartGoalWeightInPounds);
        double weightDifference = formatDataType.GetCeilInDouble(startWeight - formatDataType.GetCeilInDouble(averageWeight));


        // The first-week text covers days 0 to 6 only for goals not completed; completed goals
        // always get the summary in the else branch.
        if (((noDays <= 6 && noDays >= 1) || noDays == 0) && !isGoalCompleted)
            return LogbookUtils.GetString("highlights_data_for_week");
        else {
            if(!isGoalCompleted) {
                String weightToShowInContent = "";
                // A difference of exactly 0 uses the zero-percent wording, and weightChange below
                // then stays empty.
                if(weightDifference == 0){ //this is for zero percent loss
                    weightToShowInContent = LogbookUtils.GetString("Goal_HighLights_Description_ForZeroPercent_WeightLoss");
                }else{
                    weightToShowInContent = LogbookUtils.GetString("Goal_HighLights_Description");
                }

                weightToShowInContent = stringService.ReplaceAll(weightToShowInContent, "$", stringService.GetStringValueOfDouble(weightDifference));
                // Removing "-" drops the sign of a negative difference, so a gain of 3 shows as
                // "3"; it also removes any other hyphen in the text.
                weightToShowInContent = stringService.ReplaceAll(weightToShowInContent, "-","");

                String weightChange = "";
                // A negative difference (average above start) picks the gain wording and a
                // positive one the loss wording.
                if(weightDifference<0) {
                    weightChange = LogbookUtils.GetString("Goal_HighLights_Description_Gain_Per_Week");
                }else if(weightDifference > 0){
                    weightChange = LogbookUtils.GetString("Goal_HighLights_Description_Loss_Per_Week");
                }
                weightChange = stringService.ReplaceAll(weightChange, "$", stringService.GetStringValueOfDouble(weightDifference));
                weightChange = stringService.ReplaceAll(weightChange, "-","");


                // Pieces are joined in order: the description, a space with the per-week change,
                // then GoalHighlights_Message with no separator.
                IMutableString mutableStringService = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
                mutableStringService.AppendString(weightToShowInContent);
                mutableStringService.AppendString(" "+weightChange);
                mutableStringService.AppendString(LogbookUtils.GetString("GoalHighlights_Message"));

                return mutableStringService.ReturnString();
            } else {

                // For completed goals, and for goals whose target weight was reached, the change
                // is measured from the starting weight to the completion weight or, when that is
                // missing, to the latest logged weight, with the starting weight as the final
                // fallback.
                double startGoalWeight = patientGoalDetailDTO.WeightGoalDetails.StartGoalWeightInPounds;
                double completedGoalWeight;
                if (patientGoalDetailDTO.GoalStatus == 2) {
                    completedGoalWeight = patientGoalDetailDTO.WeightGoalDetails.CompletedGoalWeightInPounds;
                    if (completedGoalWeight == 0.00){
                        completedGoalWeight = getLatestWeightOrDefault(startGoalWeight);
                    }
                } else {
                    completedGoalWeight = getLatestWeightOrDefault(startGoalWeight);
                }

                // Positive means weight was lost; for example a start of 200 and a completion of
                // 190 give 10, and the percent below is the ceiling of 100 × 10 / 200 = 5.
                double weightChange = startGoalWeight - completedGoalWeight;
                double weightPercent = formatDataType.GetCeilInDouble(100 * (startGoalWeight - completedGoalWeight) / startGoalWeight);
                // daysElapsed is measured up to ModifiedDateTimeInMillis for a completed goal that
                // has one and up to now otherwise.
                int daysElapsed = formatDataType.GetNoOfDaysBetweenTwoDates(startDate, (patientGoalDetailDTO.GoalStatus == 2 && patientGoalDetailDTO.ModifiedDateTimeInMillis != 0L) ? platformFactory.CreateDateTime(patientGoalDetailDTO.ModifiedDateTimeInMillis) : platformFactory.CreateDateTime());
                daysElapsed = daysElapsed == 0? 1 : daysElapsed; //avoid divide by 0 errors on same day logging
                // Whole weeks, rounded down and at least 1; for example 20 days gives 2 weeks, so
                // a change of 10 averages 5.0 per week.
                int weeks = daysElapsed / 7 ;
                weeks = weeks == 0 ? 1 : weeks;
                double averageChange = weightChange / weeks;
                // Formats to one decimal place with the "0.0" pattern before it is turned to text.
                averageChange = formatDataType.FormatDoubleToDouble(averageChange, "0.0");

                // The completion text is hard-coded in Spanish for language code "es" and in
                // English otherwise, in three cases each: loss, gain or no change.
                if(stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es")) {
                    if (weightChange > 0) {
                        String goalText = "Desde que comenzaste este objetivo, has perdido "+
                                stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(weightChange)) +" libras. Has perdido un promedio de "+
                                stringService.GetStringValueOfDouble(averageChange) + " libras por semana. Tu pérdida total fue del "+
                                stringService.GetStringValueOfDouble(weightPercent) + " % de tu peso inicial.\n\n " +
                                "Continúa practicando los hábitos que te han ayudado a conseguir este objetivo. ¡Tienes determinación!";

                        // Removes minus signs; a loss has none, but the same pattern is kept in
                        // every branch.
                        goalText = stringService.ReplaceAll(goalText, "-", "");
                        return goalText;
                    } else if(weightChange < 0){
                        // Here weightChange, averageChange and weightPercent are negative; the
                        // ReplaceAll below strips their minus signs so a change of -4 reads as a
                        // rise of 4.
                        String goalText = "Desde que comenzaste este objetivo, tu peso subió "+
                                stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(weightChange)) +" libras. Tu peso aumentó un promedio de "+
                                stringService.GetStringValueOfDouble(averageChange) + " libras por semana. Tu aumento total fue del "+
                                stringService.GetStringValueOfDouble(weightPercent) + " % de tu peso inicial.\n\n" +
                                "Continúa practicando los hábitos que te han ayudado a conseguir este objetivo. ¡Tienes determinación!";

                        goalText = stringService.ReplaceAll(goalText, "-", "");
                        return goalText;
                    }else {
                        // A change of exactly 0 gets the no-variation message with no numbers.
                        String goalText = "Desde que comenzaste con este objetivo, tu peso no ha variado\n\n" +
                                "Continúa practicando los hábitos que te han ayudado a conseguir este objetivo. ¡Tienes determinación!";

                        goalText = stringService.ReplaceAll(goalText, "-", "");
                        return goalText;
                    }

                }else {
                    // The English branches mirror the Spanish ones: positive change is a loss,
                    // negative a gain, zero no change.
                    if (weightChange > 0) {
                        String goalText = "Since starting this goal, you lost " +
                                stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(weightChange)) + " pounds. You lost on average " +
                                stringService.GetStringValueOfDouble(averageChange) + " pounds per week. Your total loss was " +
                                stringService.GetStringValueOfDouble(weightPercent) + " % of your starting weight.\n\n" +
                                "Continue practicing the habits that helped you with this goal. You are determined! ";

                        // Strips any minus sign from the inserted numbers.
                        goalText = stringService.ReplaceAll(goalText, "-", "");
                        return goalText;
                    } else if(weightChange < 0){

                        String goalText = "Since starting this goal, your weight went up "+
                                stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(weightChange)) +" pounds. Your weight went up on average "+
                                stringService.GetStringValueOfDouble(averageChange) + " pounds per week. Your total increase was "+
                                stringService.GetStringValueOfDouble(weightPercent) + " % of your starting weight.\n\n" +
                                "Continue practicing the habits that helped you with this goal. You are determined! ";

                        // Turns the negative change, average and percent into plain positive
                        // numbers in the gain text.
                        goalText = stringService.ReplaceAll(goalText, "-", "");
                        return goalText;
                    }else {
                        String goalText = "Since starting this goal, your weight stayed the same\n\n" +
                                "Continue practicing the habits that helped you with this goal. You are determined!";

                        // Kept for symmetry; this text contains no inserted numbers.
                        goalText = stringService.ReplaceAll(goalText, "-", "");
                        return goalText;
                    }
                }

            }
        }
    }

    /**
     * Description: Returns true if the current body composition goal week is the first one.
     */
    public boolean IsBodyCompositionWeekOne(PatientGoalDetailDTO patientGoalDetailDTO, int goalType, BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO) {

        // Only the index matters: 0 gives true, while -1 (no goal weeks) and any later index give
        // false.
        int currentGoalWeekIndex = findCurrentGoalIndex(lookUpDTO);
        if(currentGoalWeekIndex == 0)
            return true;

        return false;
    }

    /**
     * Description: This method will prepare body composition highlight content based on the body composition entry
     * count entered in a week.
     */
    public void PrepareBodyCompositionContent(PatientGoalDetailDTO patientGoalDetailDTO, int goalType) {
        // The title is set to the Goal_HighLights_Title resource text as it stands, with no "$"
        // replacement as done in buildGoalTitle.
        goalHighlightsTitle = LogbookUtils.GetString("Goal_HighLights_Title");
        // The whole progress lookup is read from its DAO; its BodyCompositionGoals list holds one
        // entry per goal week.
        BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBodyCompositionGoalMyProgressResponseLookUpDAO().Read(null, false);
        int daysFromGoalStart = PrepareNumberOfDaysFromGoalStart(patientGoalDetailDTO);
        // When the lookup has no goal weeks this is -1, but dataForGivenWeek returns 0 before
        // using it, so it never reaches GetItem.
        int currentGoalWeekIndex = findCurrentGoalIndex(lookUpDTO);
        // Fewer than 7 days since the start counts as week one, where zero entries give the
        // no-data text and any count gives the week-one text.
        if (daysFromGoalStart < 7) {
            //If it is first week then showing week one content.
            int dataForGivenWeek = dataForGivenWeek(patientGoalDetailDTO, goalType, lookUpDTO, currentGoalWeekIndex);

            if (dataForGivenWeek == 0) {
                setNoDataContent(goalType, lookUpDTO, dataForGivenWeek);
            } else
                setWeekOneContent(goalType, lookUpDTO, dataForGivenWeek);

        }
        else {
            // After week one the count picks the text: 0 gives the no-past-week text, exactly 1
            // the equal text, and 2 or more the more-than text.
            int dataForGivenWeek = dataForGivenWeek(patientGoalDetailDTO, goalType, lookUpDTO, currentGoalWeekIndex);
            if (dataForGivenWeek == 0) {
                setNoPastWeekEntryContent(goalType, lookUpDTO, dataForGivenWeek);
            } else if (dataForGivenWeek == 1) {
                setEqualGoalContent(goalType, lookUpDTO, dataForGivenWeek);
            } else
                setMoreGoalContent(goalType, lookUpDTO, dataForGivenWeek);
        }
    }

    /**
     * Description: Returns the body composition entry count of the goal week at the given index.
     */
    public int dataForGivenWeek(PatientGoalDetailDTO patientGoalDetailDTO, int goalType,
                                BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO, int currentGoalweekIndex) {
        // Returns the TotalCount of the goal week at the given index, or 0 when the lookup has no
        // goal weeks.
        IWDObjectList bodyCompositionGoalDTOs = lookUpDTO.BodyCompositionGoals;
        int count = 0;
        if (bodyCompositionGoalDTOs == null || bodyCompositionGoalDTOs.Count() <= 0)
            return count;
        BodyCompositionGoalDTO pantBodyCompositionGoal = (BodyCompositionGoalDTO) lookUpDTO.BodyCompositionGoals.GetItem(currentGoalweekIndex);
        count = pantBodyCompositionGoal.TotalCount;
        return count;
    }

    private int findCurrentGoalIndex(BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO) {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        // Now is taken through a UTC adapter at offset 0, and its millisecond value is compared
        // directly with each week's bounds.
        IDateTime currentTime = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(platformFactory.CreateDateTime(), "UTC", 0).GetDateTime();

        long currentDayStartMills = currentTime.GetTimeInMilliseconds();

        int currentGoalIndex = -1;

        if (lookUpDTO.BodyCompositionGoals == null || lookUpDTO.BodyCompositionGoals.Count() <= 0)
            return -1 ;

        for (int i = 0; i < lookUpDTO.BodyCompositionGoals.Count(); i++) {
            BodyCompositionGoalDTO bodyCompositionGoalDTO = (BodyCompositionGoalDTO) lookUpDTO.BodyCompositionGoals.GetItem(i);

            // Both bounds go through getDayStartMillis, which returns the given millisecond value
            // as it stands.
            long currentGoalFromStartMills = getDayStartMillis(formatDataType, bodyCompositionGoalDTO.FromDateInMilliSeconds);
            long currentGoalToEndMillis = getDayStartMillis(formatDataType, bodyCompositionGoalDTO.ToDateInMilliSeconds);

            // Both ends are inclusive and the first match wins; for example weeks spanning days 0
            // to 6 and 7 to 13 with now at day 3 give index 0.
            if (currentGoalFromStartMills <= currentDayStartMills && currentGoalToEndMillis >= currentDayStartMills) {
                currentGoalIndex = i;
                break;
            }
        }

        // fall back to the last goal week when none contains the current day
        if(currentGoalIndex == -1){
            // This also covers a current time before the first week, which then maps to the last
            // index as well.
            return lookUpDTO.BodyCompositionGoals.Count() - 1;
        }else
            return currentGoalIndex;
    }

    /**
     * Description: Returns the number of days from the goal start.
     */
    public int PrepareNumberOfDaysFromGoalStart(PatientGoalDetailDTO patientGoalDetailDTO) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        IDateTime enddate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        // Same day count as the first-week checks in the weight summaries, from the raw start
        // instant to now.
        return formatDataType.GetNoOfDaysBetweenTwoDates(startDate, enddate);
    }

    /**
     * Sets the highlight content for the first goal week.
     */
    private void setWeekOneContent(int goalType, BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO, int totalEntryCountForWeekOne) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Goal type 15 selects the waist string; every other type takes the pant string. Both have
        // $COUNT replaced by the week's entry count.
        if (goalType == 15){
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_waist_week_one_data");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeekOne);
        } else {
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_pant_week_one_data");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeekOne);
        }
    }

    /**
     * Sets the highlight content for an entry count equal to the goal.
     */
    private void setEqualGoalContent(int goalType, BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO, int totalEntryCountForWeek) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Reached when the week holds exactly one entry; type 15 uses the waist wording and all
        // others the pant wording.
        if (goalType == 15){
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_waist_entry_equal_goal");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeek);
        } else {
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_pant_entry_equal_goal");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeek);
        }
    }

    /**
     * Sets the highlight content for an entry count less than the goal.
     */
    private void setLessGoalContent(int goalType, BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO, int totalEntryCountForWeek) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Same shape as the other setters, with the less-than-goal keys; type 15 selects waist,
        // others pant.
        if (goalType == 15){
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_waist_entry_less_goal");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeek);
        } else {
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_pant_entry_less_goal");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeek);
        }
    }

    /**
     * Sets the highlight content for an entry count more than the goal.
     */
    private void setMoreGoalContent(int goalType, BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO, int totalEntryCountForWeek) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Reached for two or more entries after week one; type 15 uses the waist key, any other
        // type the pant key.
        if (goalType == 15){
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_waist_entry_more_goal");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeek);
        } else {
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_pant_entry_more_goal");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeek);
        }


    }

    /**
     * Sets the highlight content when there is no data.
     */
    private void setNoDataContent(int goalType, BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO, int totalEntryCountForWeekOne) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Reached in week one with zero entries, so $COUNT is replaced by "0".
        if (goalType == 15){
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_waist_no_data");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeekOne);
        } else {
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_pant_no_data");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeekOne);
        }

    }

    /**
     * Sets the highlight content when there was no entry in the past week.
     */
    private void setNoPastWeekEntryContent(int goalType, BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO, int totalEntryCountForWeekOne) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Reached after week one with zero entries; $COUNT becomes "0" in the waist or pant text.
        if (goalType == 15){
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_waist_no_past_week_entry");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeekOne);
        } else {
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_pant_no_past_week_entry");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeekOne);
        }
    }

    /**
     * Sets the highlight content when there is no recent entry.
     */
    private void setNoRecentEntryContent(int goalType, BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO, int totalEntryCountForWeekOne) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Uses the same no-past-week keys as setNoPastWeekEntryContent, so both produce identical
        // text for the same arguments.
        if (goalType == 15){
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_waist_no_past_week_entry");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeekOne);
        } else {
            goalHighlightsContent = resourceProvider.GetString("body_composition_goal_highlight_pant_no_past_week_entry");
            goalHighlightsContent = replaceCountPlaceholder(goalHighlightsContent, totalEntryCountForWeekOne);
        }
    }

    private int checkBodyCompositionGoalState(int goalType, BodyCompositionGoalMyProgressResponseLookUpDTO lookUpDTO, int currentGoalIndex) {
        // Reads the week before currentGoalIndex, so the index must be at least 1 and within the
        // list.
        BodyCompositionGoalDTO currentBodyCompositionGoalDTO = (BodyCompositionGoalDTO) lookUpDTO.BodyCompositionGoals.GetItem(currentGoalIndex - 1);

        int goalState;
        // A type 15 goal whose earlier week has a selected waist date gives 0; every other case
        // gives 1.
        if (goalType == 15 && currentBodyCompositionGoalDTO.SelectedWaistCircumferenceDateInMilliSeconds != 0L) {
            goalState = 0;
        } else {
            goalState = 1;
        }
        if (goalState != 1 && currentGoalIndex >= 0) {
            BodyCompositionGoalDTO rootBodyCompositionGoalDTO = (BodyCompositionGoalDTO) lookUpDTO.BodyCompositionGoals.GetItem(0);
            if (goalType != 15 || currentBodyCompositionGoalDTO.SelectedWaistCircumferenceDateInMilliSeconds == 0L) {
                return 2;
            }
        }
        return goalState;
    }

    private long getDayStartMillis(IFormatDataType formatDataType, long bodyCompositionGoalDTO) {
        IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        // Builds an IDateTime from the given millis and returns its millisecond value; no
        // truncation to a day start is done in this method.
        IDateTime currentGoalFromStart = platformFactory.CreateDateTime(bodyCompositionGoalDTO);
        return currentGoalFromStart.GetTimeInMilliseconds();
    }

    private String replaceCountPlaceholder(String message, int entryCount) {
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        // Replaces every "$COUNT" token; for example "logged $COUNT times" with 3 becomes "logged
        // 3 times".
        return stringService.ReplaceAll(message, "$COUNT", stringService.GetStringValueOfInt(entryCount));
    }


    /**
     * Description: Returns the total weight entries count.
     */
    public int getTotalWeightEntriesCount(PatientGoalDetailDTO patientGoalDetailDTO){
        int totalWeightEntries;
        // A completed goal expects the whole-goal total, for example 3 per week × 12 weeks = 36;
        // otherwise one week's frequency, 3.
        if(patientGoalDetailDTO.GoalStatus == 2)
            totalWeightEntries = patientGoalDetailDTO.GoalFrequency.WeeklyFrequency * patientGoalDetailDTO.GoalFrequency.DurationInWeeks;
        else
            totalWeightEntries = patientGoalDetailDTO.GoalFrequency.WeeklyFrequency;
        return totalWeightEntries;
    }

    // goal type 7: anxiety goal, 8: mood goal
    private String buildRatingGoalHighlights(int goalType, PatientGoalDetailsModel patientGoalDetailsModel, PatientGoalDetailDTO patientGoalDetailDTO, RatingChartDetailsModel ratingData) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Week numbers here are passed to ratingData, which turns them into average ratings and
        // rating text.
        int secondWeek = -1;

        // A completed goal compares week 1 with the last week (DurationInWeeks); goal types other
        // than 7 and 8 fall through to the checks below.
        if(patientGoalDetailsModel.isGoalCompleted()){
            int firstWeek = ratingData.getAvgWeeklyRating(patientGoalDetailsModel.getStartDateTimeDateTime12AmInUtc(), patientGoalDetailsModel.getEndDateTimeDateTime12AmInUtc(), patientGoalDetailDTO, 1);
            secondWeek = ratingData.getAvgWeeklyRating(patientGoalDetailsModel.getStartDateTimeDateTime12AmInUtc(), patientGoalDetailsModel.getEndDateTimeDateTime12AmInUtc(), patientGoalDetailDTO, patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency.DurationInWeeks);

            if (goalType == 7) {
                return buildRatingCompletionHighlight("highlights_anxiety_goal_after_two_week", firstWeek, secondWeek, ratingData, goalType);
            } else if (goalType == 8) {
                return buildRatingCompletionHighlight("highlights_mood_goal_completion_after_two_week", firstWeek, secondWeek, ratingData, goalType);
            }
        }

        // The no-data and first-week texts use the anxiety keys for both goal types and differ
        // only in the $goalType name inserted.
        if(ratingData.toShowNoDataView){
            return applyGoalTypeName(goalType, resourceProvider.GetString("highlights_anxiety_goal_no_data"), false);
        }else if(patientGoalDetailsModel.getDaysCountSinceGoalStarted() <= 6){
            return applyGoalTypeName(goalType, resourceProvider.GetString("highlights_anxiety_goal_first_week"), false);
        }

        int firstWeekIndex = getCurrentWeekIndex(patientGoalDetailsModel);
        secondWeek = firstWeekIndex + 1;
        // secondWeek above 2 means the week index is at least 2, i.e. day 15 or later; for example
        // day 15 gives (15 - 1) / 7 = 2, so weeks 2 and 3 are compared. Days 7 to 14 fall to the
        // average text below.
        if(secondWeek > 2)
            return buildRatingProgressHighlight("highlights_anxiety_goal_after_two_week", ratingData.getAvgWeeklyRating(patientGoalDetailsModel.getStartDateTimeDateTime12AmInUtc(), patientGoalDetailsModel.getEndDateTimeDateTime12AmInUtc(), patientGoalDetailDTO, firstWeekIndex), ratingData.getAvgWeeklyRating(patientGoalDetailsModel.getStartDateTimeDateTime12AmInUtc(), patientGoalDetailsModel.getEndDateTimeDateTime12AmInUtc(), patientGoalDetailDTO, secondWeek), ratingData, goalType);

        // For example a weekly frequency of 3 and a daily frequency of 2 give 6 expected ratings
        // per week.
        int expectedWeeklyCount = patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency.WeeklyFrequency * patientGoalDetailsModel.patientGoalDetailDto.GoalFrequency.DailyFrequency;
        if(goalType == 7)
            return buildRatingAverageText(resourceProvider.GetString("highlights_anxiety_goal_in_progress"), ratingData, expectedWeeklyCount, goalType);
        else if(goalType == 8)
            return buildRatingAverageText(resourceProvider.GetString("highlights_mood_goal_in_progress"), ratingData, expectedWeeklyCount, goalType);
        // Only goal types 7 and 8 produce text; any other type that reaches here returns null.
        return null;
    }
    private String buildRatingCompletionHighlight(String highlightKey, int firstWeek, int secondWeek, RatingChartDetailsModel data, int goalType){
        // Week numbers are turned into average ratings; 0 is treated as "no ratings that week".
        int firstWeekAvg = data.getRatingValue(firstWeek);
        int secondWeekAvg = data.getRatingValue(secondWeek);
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        String highlight;

        // With no ratings in the last week, the no-rating-current-week text replaces the normal
        // highlight key.
        if(secondWeekAvg == 0){
            if(goalType == 7) {
                highlight = resourceProvider.GetString("highlights_anxiety_goal_no_rating_current_week");
            } else if(goalType == 8) {
                highlight = resourceProvider.GetString("highlights_mood_goal_no_rating_current_week");
            } else {
                highlight = null;
            }
        } else {
            highlight = resourceProvider.GetString(highlightKey);
        }

        // "$ratingName" and "$goalType" are replaced before the bare "$", because replacing "$"
        // first would also hit those longer tokens.
        highlight = stringService.ReplaceAll(highlight, "$ratingName", data.getRatingText(secondWeek, goalType));
        highlight = applyGoalTypeName(goalType, highlight, false);
        highlight = stringService.ReplaceAll(highlight, "$", stringService.GetStringValueOfInt(secondWeek));


        // The comparison text is added only when both weeks have ratings; a higher second-week
        // average adds the less-than wording, a lower one the more-than wording.
        if(firstWeekAvg != 0 && secondWeekAvg != 0) {
            if (secondWeekAvg > firstWeekAvg) {
                if(goalType == 7){
                    highlight += resourceProvider.GetString("highlights_anxiety_goal_completion_less_than_goal");
                    highlight += resourceProvider.GetString("highlights_anxiety_goal_avg_rating");
                } else if(goalType == 8){
                    highlight += resourceProvider.GetString("highlights_mood_goal_completion_less_than_goal");
                    highlight += resourceProvider.GetString("highlights_mood_goal_avg_rating");
                }
                // The second pass fills the tokens of the appended text with the first week's
                // rating and number, since the earlier tokens are already gone.
                highlight = stringService.ReplaceAll(highlight, "$ratingName", data.getRatingText(firstWeek, goalType));
                highlight = applyGoalTypeName(goalType, highlight, false);
                highlight = stringService.ReplaceAll(highlight, "$", stringService.GetStringValueOfInt(firstWeek));
            } else if (secondWeekAvg < firstWeekAvg){
                if(goalType == 7){
                    highlight += resourceProvider.GetString("highlights_anxiety_goal_completion_more_than_goal");
                    highlight += resourceProvider.GetString("highlights_anxiety_goal_avg_rating");
                } else if(goalType == 8) {
                    highlight += resourceProvider.GetString("highlights_mood_goal_completion_more_than_goal");
                    highlight += resourceProvider.GetString("highlights_mood_goal_avg_rating");
                }
                highlight = stringService.ReplaceAll(highlight, "$ratingName", data.getRatingText(firstWeek, goalType));
                highlight = applyGoalTypeName(goalType, highlight, false);
                highlight = stringService.ReplaceAll(highlight, "$", stringService.GetStringValueOfInt(firstWeek));
            } else {
                if(goalType == 7){
                    highlight += resourceProvider.GetString("highlights_anxiety_goal_completion_same_as_goal");
                } else if(goalType == 8) {
                    highlight += resourceProvider.GetString("highlights_mood_goal_completion_same_as_goal");
                }
                highlight = applyGoalTypeName(goalType, highlight, false);
            }
        }


        // The closing habits text is appended in every case for types 7 and 8.
        if(goalType == 7) {
                highlight += resourceProvider.GetString("highlights_continue_habits_anxiety_goal_same_as_goal");
        } else if(goalType == 8) {
                highlight += resourceProvider.GetString("highlights_continue_habits_mood_goal_same_as_goal");
        }

        return highlight;
    }

    private String applyGoalTypeName(int goalType, String highlight, boolean isCompleted){
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

        String goalName = null;
        // Type 7 uses the anxiety names and any other type the mood names; isCompleted picks the
        // alternate name, and every call in this class passes false.
        if(goalType == 7){
            goalName = isCompleted ? resourceProvider.GetString("manage_anxiety_goal_name") : resourceProvider.GetString("anxiety_goal_name");
            highlight = stringService.ReplaceAll(highlight, "$goalType", goalName);
        } else {
            goalName = isCompleted ? resourceProvider.GetString("better_mood_goal_name") : resourceProvider.GetString("mood_goal_name");
            highlight = stringService.ReplaceAll(highlight, "$goalType", goalName);
        }
        return highlight;
    }

    private String buildRatingProgressHighlight(String highlightKey, int firstWeek, int secondWeek, RatingChartDetailsModel data, int goalType){
        int firstWeekAvg = data.getRatingValue(firstWeek);
        int secondWeekAvg = data.getRatingValue(secondWeek);
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        String highlight;

        // Same opening as the completion highlight: no ratings in the later week give the
        // no-rating-current-week text.
        if(secondWeekAvg == 0){
            if(goalType == 7) {
                highlight = resourceProvider.GetString("highlights_anxiety_goal_no_rating_current_week");
            } else if(goalType == 8) {
                highlight = resourceProvider.GetString("highlights_mood_goal_no_rating_current_week");
            } else {
                highlight = null;
            }
        } else {
            highlight = resourceProvider.GetString(highlightKey);
        }

        highlight = stringService.ReplaceAll(highlight, "$ratingName", data.getRatingText(secondWeek, goalType));
        highlight = applyGoalTypeName(goalType, highlight, false);
        highlight = stringService.ReplaceAll(highlight, "$", stringService.GetStringValueOfInt(secondWeek));

        // Unlike the completion version, only the first week must have ratings; so a first-week
        // average above 0 with a second-week average of 0 takes the more-than branch below.
        if( (firstWeekAvg != 0) && secondWeekAvg > firstWeekAvg) {
            if(goalType == 7){
                highlight += resourceProvider.GetString("highlights_anxiety_goal_less_than_goal");
                highlight += resourceProvider.GetString("highlights_anxiety_goal_avg_rating");
            } else if(goalType == 8){
                highlight += resourceProvider.GetString("highlights_mood_goal_less_than_goal");
                highlight += resourceProvider.GetString("highlights_mood_goal_avg_rating");
            }
            // Fills the appended text with the first week's rating name, goal name and week
            // number, in the same token order as above.
            highlight = stringService.ReplaceAll(highlight, "$ratingName", data.getRatingText(firstWeek, goalType));
            highlight = applyGoalTypeName(goalType, highlight, false);
            highlight = stringService.ReplaceAll(highlight, "$", stringService.GetStringValueOfInt(firstWeek));
        } else if ((firstWeekAvg != 0) && secondWeekAvg < firstWeekAvg){
            if(goalType == 7){
                highlight += resourceProvider.GetString("highlights_anxiety_goal_more_than_goal");
                highlight += resourceProvider.GetString("highlights_anxiety_goal_avg_rating");
            } else if(goalType == 8) {
                highlight += resourceProvider.GetString("highlights_mood_goal_more_than_goal");
                highlight += resourceProvider.GetString("highlights_mood_goal_avg_rating");
            }
            highlight = stringService.ReplaceAll(highlight, "$ratingName", data.getRatingText(firstWeek, goalType));
            highlight = applyGoalTypeName(goalType, highlight, false);
            highlight = stringService.ReplaceAll(highlight, "$", stringService.GetStringValueOfInt(firstWeek));
        } else if ((firstWeekAvg != 0) && secondWeekAvg == firstWeekAvg){
            if(goalType == 7){
                highlight += resourceProvider.GetString("highlights_anxiety_goal_same_as_goal");
            } else if(goalType == 8) {
                highlight += resourceProvider.GetString("highlights_mood_goal_same_as_goal");
            }
                // Equal averages add the same-as wording with only the goal name filled in.
                highlight = applyGoalTypeName(goalType, highlight, false);
        }

        // The closing habits text always ends the progress highlight for types 7 and 8.
        if(goalType == 7) {
            highlight += resourceProvider.GetString("highlights_continue_habits_anxiety_goal_same_as_goal");
        } else if(goalType == 8) {
            highlight += resourceProvider.GetString("highlights_continue_habits_mood_goal_same_as_goal");
        }

        return highlight;
    }

    private String buildRatingAverageText(String key, RatingChartDetailsModel rowsRatingData, int expectedWeeklyCount, int goalType) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        String currentAverageText = resourceProvider.GetString(key);
        // Both tokens come from the overall average rating; "$ratingName" is replaced before the
        // bare "$" so the longer token stays intact.
        currentAverageText = stringService.ReplaceAll(currentAverageText, "$ratingName", rowsRatingData.getRatingText(rowsRatingData.mAverageRating, goalType));
        currentAverageText = stringService.ReplaceAll(currentAverageText, "$", stringService.GetStringValueOfInt(rowsRatingData.mAverageRating));
        return currentAverageText;
    }

    private int getCurrentWeekIndex(PatientGoalDetailsModel patientGoalDetailsModel) {
        int daySinceGoalStart = patientGoalDetailsModel.getDaysCountSinceGoalStarted();
        // Zero-based week index from a day count starting at 1: days 1 to 7 give 0, 8 to 14 give
        // 1, and 15 gives 2.
        int firstWeekIndex = (daySinceGoalStart - 1 )/ 7;
        return firstWeekIndex;
    }

}
