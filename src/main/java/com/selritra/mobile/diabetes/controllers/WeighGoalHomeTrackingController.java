/*
 * Drives a home-screen card that tracks a patient's weight goal, building a
 * HomeWeightGoalTrackingModel from the goal detail record passed in and from weight log entries
 * read through the data access layer. OnViewLoaded runs the whole flow. It fills the date range,
 * days left and weight texts, lays out the chart axes and ticks, loads the chart points, and then
 * decides whether the goal counts as completed. A completed goal may stop the current weight goal
 * and queue a save plus an entry request for a goal of type 6 before the completion view is shown;
 * otherwise the progress view is shown and, for goal type 4 with feature 1133 allowed, a
 * prediction indicator is updated. Fields such as trackingModel, daysLeft, goalDurationDays and
 * goalCompleted are filled during that load and read afterwards by the prediction helpers and
 * OnCardClick.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionsUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.util.PatientUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.HomeWeightGoalTrackingModel;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalDataPointModel;
import com.selritra.mobile.diabetes.views.IWeightGoalHomeCardTrackingView;
import com.selritra.mobile.weight.sync.WeightDtoToDomainObjectConverter;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Only OnViewLoaded assigns goalCompleted and trackingModel, so a card click handled before the
 * view loads sees goalCompleted as false and logs the not-completed event names.
 */
public class WeighGoalHomeTrackingController extends Presenter
{
  /**
   * Offsets that widen the log-entry query windows: 13 hours is 46,800,000 ms and 11 hours is
   * 39,600,000 ms, and both products fit in int before widening to long. loadWeightDataPoints
   * subtracts 11 hours from the start and adds 13 to the end, while getInitialWeight and
   * getInitialWeightString subtract 13 and add 11.
   */
  private static final long THIRTEEN_HOURS_IN_MILLIS = 13 * 60 * 60 * 1000;
  private static final long ELEVEN_HOURS_IN_MILLIS = 11 * 60 * 60 * 1000;
  public static final String TAG = "WeighGoalHomeTrackingController";
  private IFormatDataType formatDataType;
  private IStringService stringService;
  /**
   * Days counted from today's UTC midnight to the goal end date. buildGoalDateRangeText sets it
   * and getPredictionDirection reads it; the text shown to the user is this value plus one.
   */
  private int daysLeft;
  private HomeWeightGoalTrackingModel trackingModel;
  private PatientGoalDetailDTO patientGoalDetail;
  public IWeightGoalHomeCardTrackingView mWeightGoalHomeCardTrackingView;
  /**
   * Goal length in days, stored by getGoalEndDate: 364 for type 4 when
   * IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure is true, 84 for other type 4 cases, and
   * DurationInWeeks times 7 for other goal types.
   */
  private int goalDurationDays;

  /**
   * Scores at or above 51.0 select the on-track code in updateTrackViewVisibility. The four int
   * codes below are handed to the view's ShowAndHideTrackView as status and direction, and the
   * pair 0, 0 is passed instead outside checkpoint days or when the score is -1.
   */
  public static final double WEIGHT_LOSS_PREDICTION_TRACK_VALUE = 51.0;
  public static final int WEIGHT_LOSS_PREDICTION_ON_TRACK = 1;
  public static final int WEIGHT_LOSS_PREDICTION_OFF_TRACK = 2;
  public static final int WEIGHT_LOSS_PREDICTION_DIRECTION_LEFT = 3;
  public static final int WEIGHT_LOSS_PREDICTION_DIRECTION_RIGHT = 4;

  /**
   * Prediction score copied from the home screen task record by loadWeightLossPrediction. If no
   * record is found it keeps its prior value, which is 0.0 on a fresh instance, and a value of -1
   * makes updateTrackViewVisibility hide the indicator.
   */
  private double weightLossPredictionScore;

  public WeighGoalHomeTrackingController(
      IWeightGoalHomeCardTrackingView weightGoalHomeCardTrackingView,
      PatientGoalDetailDTO patientGoalDetail)
  {
    super(weightGoalHomeCardTrackingView);
    this.mWeightGoalHomeCardTrackingView = weightGoalHomeCardTrackingView;
    this.patientGoalDetail = patientGoalDetail;
    // OnCreate runs inside the constructor, so formatDataType and stringService exist before
    // OnViewLoaded and its helpers use them.
    OnCreate();
  }

  @Override
  public void OnViewLoaded()
  {
    super.OnViewLoaded();
    // A fresh model is built on each load, and the chart model must exist before
    // populateTrackingModel, which writes chart fields through it.
    trackingModel = new HomeWeightGoalTrackingModel();
    trackingModel.weightGoalChartDetailsModel = new WeightGoalChartDetailsModel();
    // Order matters here: populateTrackingModel stores the goal start and end millis on the chart
    // model, and loadWeightDataPoints and getInitialWeight below both read them to bound their
    // queries.
    populateTrackingModel();
    configureChartAxes();
    loadWeightDataPoints();
    // True only when the stored status is already 2. A type 4 goal reached through the first
    // logged weight leaves this false, so it cannot lead to the stay-goal request below.
    boolean entryBasedOnSnapshot  = patientGoalDetail.GoalStatus == 2 ? true : false;
    double initialWeight = getInitialWeight(patientGoalDetail);
    // For type 4 the goal also counts as completed when the first logged weight in the goal
    // window, rounded, is at or below the target; for example a first entry of 179.6 rounds to 180
    // and meets a target of 180. An initial weight of 0 is excluded from this test.
    if(patientGoalDetail.GoalType == 4){
      goalCompleted = (patientGoalDetail.GoalStatus == 2 || ( initialWeight != 0 && initialWeight <= patientGoalDetail.WeightGoalDetails.TargetGoalWeightInPounds)) ? true : false;
    }else{
      goalCompleted = patientGoalDetail.GoalStatus == 2 ? true : false;
    }
    
    if(goalCompleted){
      // Runs for every completed goal, but it only stops the current weight goal when no record of
      // type 4 or 6 has status 1.
      stopInactiveWeightGoal();
      /**
       * Creates a stay weight goal once a completed lose weight goal qualifies for it
       */
      if(entryBasedOnSnapshot && (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure() || AppSupportResource.IsLifeStyleEnabled() ) 
          && patientGoalDetail.GoalType == 4 
          && ChooseAGoalController.isGoalInactive(6)
          && isStayWeightGoalOlder() && isDppGoalCompleted()){
        // Reached only when all six checks above pass. The save request is queued first and the
        // entry request is fired after it, and both use the latest weight from
        // GoalSetUpController.
        queueWeightGoalSave();
      }
      mWeightGoalHomeCardTrackingView.ShowCompletionView();
      // Returning here skips the progress view and the prediction indicator for a completed goal.
      return;
    }
    mWeightGoalHomeCardTrackingView.ShowTrackingProgressView(trackingModel);
    // The prediction indicator is considered only for type 4 goals with feature 1133 allowed. The
    // score must be loaded before updateTrackViewVisibility reads it.
    if(patientGoalDetail.GoalType == 4 && PatientUtil.isFeatureAllowed(1133)){
      loadWeightLossPrediction();
      updateTrackViewVisibility();
    }
  }

  /**
   * Collects chart points from log entries between the goal start minus 11 hours and the goal end
   * plus 13 hours, converting each DTO to the domain entry before reading it.
   */
  private void loadWeightDataPoints()
  {

    IWDObjectList mDataPoints = mMobilePlatformFactory.CreateWDObjectList();
    IDateTime firstDayOfWeek = mMobilePlatformFactory
        .CreateDateTime(trackingModel.weightGoalChartDetailsModel.goalStartDateTimeInMillisForXAxis);
    IDateTime lastDayOfWeek = mMobilePlatformFactory
        .CreateDateTime(trackingModel.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis);

    // New date objects are built from the shifted millis instead of adjusting the ones created
    // just above.
    firstDayOfWeek = mMobilePlatformFactory
        .CreateDateTime(firstDayOfWeek.GetTimeInMilliseconds() - ELEVEN_HOURS_IN_MILLIS);
    lastDayOfWeek = mMobilePlatformFactory
        .CreateDateTime(lastDayOfWeek.GetTimeInMilliseconds() + THIRTEEN_HOURS_IN_MILLIS);
    IWDObjectList weightEntryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
        .getELogWeightEntryDAO()
        .GetWeightElogEntryListBetweenDateTimesQueryDTO(firstDayOfWeek, lastDayOfWeek);

    // When the query yields null, the chart model's point list is left as it was, but the empty
    // local list still sets toShowNoDataView to true.
    if (weightEntryList != null)
    {

      WeightDtoToDomainObjectConverter converter = WeightQueuryEnricherFactoryLocator
          .GetWeightQueryEnricherFactory().GetWeightDtoToDomainObjectConverter();
      for (int i = 0; i < weightEntryList.Count(); i++)
      {

        ELogWeightEntryDTO elogWeightEntryDTO = (ELogWeightEntryDTO) weightEntryList.GetItem(i);
        WeightElogEntry weightElogEntry = converter.ConvertToWeightElogEntry(elogWeightEntryDTO);

        long weightObs = weightElogEntry.GetObservationDateTime().GetTimeInMilliseconds();
        // The cast truncates rather than rounds, so 180.9 plots as 180.
        int weight = (int) weightElogEntry.GetWeight().GetWeight();
        WeightGoalDataPointModel weightEntry = new WeightGoalDataPointModel();
        weightEntry.ObservationDateTimeInMillis = weightObs;
        weightEntry.WeightValue = weight;
        // Entries with observation status 3 are left off the chart, though they still come back
        // from the query.
        if (weightElogEntry.GetObservationStatus() != 3){
          mDataPoints.AddItem(weightEntry);
        }
      }
      trackingModel.weightGoalChartDetailsModel.mDataPoints = mDataPoints;
    }
    // True when no entry was found or every entry was filtered out, for example a window that
    // holds only status 3 entries.
    trackingModel.weightGoalChartDetailsModel.toShowNoDataView = ((mDataPoints == null) || mDataPoints.Count() == 0)?true:false;
  }

  /**
   * Sets the y range around the target rounded to the nearest int and builds a tick every 10
   * units. For type 4 with a target of 180 the range is 170 to 220, and other types get 155 to
   * 205. In both cases (max - min) / 10 + 1 gives 6 ticks.
   */
  private void configureChartAxes()
  {
    double targetWeight = mMobilePlatformFactory.CreateFormatDataType()
        .RoundOffToNearestInt(patientGoalDetail.WeightGoalDetails.TargetGoalWeightInPounds);
    // The x tick interval is 13 or 3 for type 4, depending on the disease-type configuration;
    // other types derive it from DurationInWeeks.
    if (patientGoalDetail.GoalType == 4){
      trackingModel.weightGoalChartDetailsModel.mYAxisMinValue = (int) (targetWeight - 10);
      trackingModel.weightGoalChartDetailsModel.mYAxisMaxValue = (int) (targetWeight + 40);

      if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
        trackingModel.weightGoalChartDetailsModel.mXAxisTickInterval = 13; 
      }
      else{
        trackingModel.weightGoalChartDetailsModel.mXAxisTickInterval = 3; 
      }
    }else{
      trackingModel.weightGoalChartDetailsModel.mYAxisMinValue = (int) (targetWeight - 25);
      trackingModel.weightGoalChartDetailsModel.mYAxisMaxValue = (int) (targetWeight + 25);
      trackingModel.weightGoalChartDetailsModel.mXAxisTickInterval = mapWeeksToTickInterval(
          patientGoalDetail.GoalFrequency.DurationInWeeks);
    }

    trackingModel.weightGoalChartDetailsModel.mYAxisTickInterval = 10;
    int yAxisTicksCount = (trackingModel.weightGoalChartDetailsModel.mYAxisMaxValue
        - trackingModel.weightGoalChartDetailsModel.mYAxisMinValue)
        / trackingModel.weightGoalChartDetailsModel.mYAxisTickInterval;
    // Adding one includes both ends, so a span of 50 yields 170, 180, 190, 200, 210 and 220.
    yAxisTicksCount++;
    int yAxisMin = trackingModel.weightGoalChartDetailsModel.mYAxisMinValue;
    IIntList mYAxisTickList = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
        .CreateIntList();
    for (int i = 0; i < yAxisTicksCount; i++)
    {
      mYAxisTickList.AddItem(yAxisMin);
      yAxisMin = yAxisMin + trackingModel.weightGoalChartDetailsModel.mYAxisTickInterval;
    }
    trackingModel.weightGoalChartDetailsModel.mYAxisTickList = mYAxisTickList;
  }

  /**
   * The queuer is cast to IDiabetesNetRequestQueuer to reach the weight goal requests.
   */
  private void queueWeightGoalSave(){
    IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
    WeightGoalSaveRequestDTO weightGoalSaveRequestDTO = buildWeightGoalSaveRequest();
    netRequestQueuer.QueueWeightGoalSaveRequest(weightGoalSaveRequestDTO);
    fireCreateWeightGoalEntry();
  }
  
  /**
   * Calls StopCurrentWeightGoal with 2 only when isActiveWeightGoal finds no type 4 or 6 record
   * with status 1.
   */
  private void stopInactiveWeightGoal()
  {
    if(!isActiveWeightGoal()){
      GoalDetailsController.StopCurrentWeightGoal(2);
    }
  }

  private void markGoalCompleted(){
    patientGoalDetail.GoalStatus = 2;
    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().UpdateRecord(patientGoalDetail);
  }
  
  /**
   * Sends an entry lookup with a new random UUID as its id, source 1, type 2, the latest weight as
   * its target, and a start date built from the current instant, the user's time zone offset for
   * that instant and the zone's Olson or GMT-offset id.
   */
  private void fireCreateWeightGoalEntry(){
    WeightGoalEntryLookUpDTO entryLookUpDTO = new WeightGoalEntryLookUpDTO();
    entryLookUpDTO.EntryID = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
    entryLookUpDTO.EntrySourceID = 1;
    double latestWeight = GoalSetUpController.getLatestWeightEntry();
    entryLookUpDTO.TargetWeight = latestWeight;
    entryLookUpDTO.Type = 2;
 
    DateTimeInfoDTO dateTimeInfo = new DateTimeInfoDTO();
    
    
    IDateTime now = mMobilePlatformFactory.CreateDateTime();
    dateTimeInfo.UnixTimeStampInMillis = now.GetTimeInMilliseconds();
    ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
    dateTimeInfo.TimeZoneOffsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(now);
    dateTimeInfo.OlsonId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
    
    entryLookUpDTO.StartDate = dateTimeInfo;
    
    IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
    netRequestQueuer.FireCreateWeightGoalEntryRequest(entryLookUpDTO);
      
    
  }
  
  /**
   * Produces the same fields as the start date in fireCreateWeightGoalEntry. The offset is taken
   * for the same instant as the timestamp, so the two agree even when the zone's offset changes
   * during the year.
   */
  private DateTimeInfoDTO createCurrentDateTimeInfo(){
    IDateTime now = mMobilePlatformFactory.CreateDateTime();
    ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
    DateTimeInfoDTO dateTimeInfo = new DateTimeInfoDTO();
    dateTimeInfo.UnixTimeStampInMillis = now.GetTimeInMilliseconds();
    dateTimeInfo.OlsonId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
    dateTimeInfo.TimeZoneOffsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(now);
    return dateTimeInfo;
  }
  
  /**
   * Builds question 7 with one answer, id 1, that holds one selected option with id 2 and value
   * "24". CreateElogEntry is 0 here, as in every question built for the save request.
   */
  private QuestionAnswerUserInputDTO buildQuestion7Input(){
    AnswerOptionsUserInputDTO answerOption1 = new AnswerOptionsUserInputDTO();
    answerOption1.AnswerOptionsID = 2;
    answerOption1.AnswerOptionValue = "24";
    IWDObjectList answerOptSelected1 = mMobilePlatformFactory.CreateWDObjectList();
    answerOptSelected1.AddItem(answerOption1);
    
    AnswerUserInputDTO answerUserInputDTO1 = new AnswerUserInputDTO();
    answerUserInputDTO1.AnswerID = 1; 
    answerUserInputDTO1.selectedOptionUserInputList = answerOptSelected1;
    
    IWDObjectList answers = mMobilePlatformFactory.CreateWDObjectList();
    answers.AddItem(answerUserInputDTO1);
    
    QuestionAnswerUserInputDTO questionAnswerUserInputDTO = new QuestionAnswerUserInputDTO();
    questionAnswerUserInputDTO.AnswerUserInputList = answers;
    questionAnswerUserInputDTO.CreateElogEntry = 0;
    questionAnswerUserInputDTO.QuestionID = 7;
    return questionAnswerUserInputDTO;
  }
  
  /**
   * Builds question 8 with one answer, id 1, that holds one selected option with id 1 and value
   * "1".
   */
  private QuestionAnswerUserInputDTO buildQuestion8Input(){
    AnswerOptionsUserInputDTO answerOption1 = new AnswerOptionsUserInputDTO();
    answerOption1.AnswerOptionsID = 1;
    answerOption1.AnswerOptionValue = "1";
    IWDObjectList answerOptSelected1 = mMobilePlatformFactory.CreateWDObjectList();
    answerOptSelected1.AddItem(answerOption1);
    
    AnswerUserInputDTO answerUserInputDTO1 = new AnswerUserInputDTO();
    answerUserInputDTO1.AnswerID = 1; 
    answerUserInputDTO1.selectedOptionUserInputList = answerOptSelected1;
    
    IWDObjectList answers = mMobilePlatformFactory.CreateWDObjectList();
    answers.AddItem(answerUserInputDTO1);
    
    QuestionAnswerUserInputDTO questionAnswerUserInputDTO = new QuestionAnswerUserInputDTO();
    questionAnswerUserInputDTO.AnswerUserInputList = answers;
    questionAnswerUserInputDTO.CreateElogEntry = 0;
    questionAnswerUserInputDTO.QuestionID = 8;
    return questionAnswerUserInputDTO;
  }
  
  /**
   * Question 1 carries two answers, added in this order: answer 1 selects option 5 with value "5",
   * and answer 2 selects option 3 with value "2".
   */
  private QuestionAnswerUserInputDTO buildQuestion1Input(){
    AnswerOptionsUserInputDTO answerOption1 = new AnswerOptionsUserInputDTO();
    answerOption1.AnswerOptionsID = 5;
    answerOption1.AnswerOptionValue = "5";
    IWDObjectList answerOptSelected1 = mMobilePlatformFactory.CreateWDObjectList();
    answerOptSelected1.AddItem(answerOption1);
    
    AnswerUserInputDTO answerUserInputDTO1 = new AnswerUserInputDTO();
    answerUserInputDTO1.AnswerID = 1; 
    answerUserInputDTO1.selectedOptionUserInputList = answerOptSelected1;
    
    AnswerOptionsUserInputDTO answerOption2 = new AnswerOptionsUserInputDTO();
    answerOption2.AnswerOptionsID = 3;
    answerOption2.AnswerOptionValue = "2";
    IWDObjectList answerOptSelected2 = mMobilePlatformFactory.CreateWDObjectList();
    answerOptSelected2.AddItem(answerOption2);
    
    AnswerUserInputDTO answerUserInputDTO2 = new AnswerUserInputDTO();
    answerUserInputDTO2.AnswerID = 2; 
    answerUserInputDTO2.selectedOptionUserInputList = answerOptSelected2;
    
    IWDObjectList answers = mMobilePlatformFactory.CreateWDObjectList();
    answers.AddItem(answerUserInputDTO1);
    answers.AddItem(answerUserInputDTO2);
    
    QuestionAnswerUserInputDTO questionAnswerUserInputDTO = new QuestionAnswerUserInputDTO();
    questionAnswerUserInputDTO.AnswerUserInputList = answers;
    questionAnswerUserInputDTO.CreateElogEntry = 0;
    questionAnswerUserInputDTO.QuestionID = 1;
    return questionAnswerUserInputDTO;
  }
  
  /**
   * Request for a goal of type 6, stamped with the current time. Both the weight goal and question
   * 2's answer come from GoalSetUpController.getLatestWeightEntry, and the reminder list is an
   * empty list rather than null.
   */
  private WeightGoalSaveRequestDTO buildWeightGoalSaveRequest(){
    WeightGoalSaveRequestDTO weightGoalSaveRequestDTO = new WeightGoalSaveRequestDTO();
    weightGoalSaveRequestDTO.GoalType = 6;
    weightGoalSaveRequestDTO.EntryDateTime = createCurrentDateTimeInfo();
    weightGoalSaveRequestDTO.QuestionAnswerUserInputList = buildQuestionAnswerList();
    weightGoalSaveRequestDTO.GoalReminderList = mMobilePlatformFactory.CreateWDObjectList();
    weightGoalSaveRequestDTO.WeightGoalInPounds = GoalSetUpController.getLatestWeightEntry();
    return weightGoalSaveRequestDTO;
  }
  
  /**
   * Questions are added in the order 2, 1, 7, 8.
   */
  private IWDObjectList buildQuestionAnswerList(){
    IWDObjectList questionAnswerList = mMobilePlatformFactory.CreateWDObjectList();
    questionAnswerList.AddItem(buildQuestion2Input());
    questionAnswerList.AddItem(buildQuestion1Input());
    questionAnswerList.AddItem(buildQuestion7Input());
    questionAnswerList.AddItem(buildQuestion8Input());
    return questionAnswerList;
  }
  
  /**
   * Question 2 carries a free value instead of a selected option: the latest weight, converted to
   * text by stringService.
   */
  private QuestionAnswerUserInputDTO buildQuestion2Input(){
    AnswerUserInputDTO answerUserInputDTO = new AnswerUserInputDTO();
    answerUserInputDTO.AnswerID = 1;
    double latestWeightEntry = GoalSetUpController.getLatestWeightEntry();
    answerUserInputDTO.answerValue = stringService.GetStringValueOfDouble(latestWeightEntry); 
    
    IWDObjectList answers = mMobilePlatformFactory.CreateWDObjectList();
    answers.AddItem(answerUserInputDTO);
    
    QuestionAnswerUserInputDTO questionAnswerUserInputDTO = new QuestionAnswerUserInputDTO();
    questionAnswerUserInputDTO.AnswerUserInputList = answers;
    questionAnswerUserInputDTO.CreateElogEntry = 0;
    questionAnswerUserInputDTO.QuestionID = 2;
    return questionAnswerUserInputDTO;
  }

  /**
   * buildGoalDateRangeText runs first because it stores the goal start and end millis that
   * getInitialWeightString needs for its query window; it also sets daysLeft and goalDurationDays.
   * Both the latest and current weight texts come from the first entry in the goal window, falling
   * back to the start weight.
   */
  private void populateTrackingModel()
  {

    trackingModel.GoalDuration = buildGoalDateRangeText();
    trackingModel.LatestWeightValue = getInitialWeightString(patientGoalDetail);
    trackingModel.WeightGoalValue = getTargetWeightString();

    trackingModel.weightGoalChartDetailsModel.currentDateTimeInMillis = getCurrentTimeMillis();
    trackingModel.weightGoalChartDetailsModel.currentWeight =  getInitialWeightString(patientGoalDetail);
    trackingModel.weightGoalChartDetailsModel.goalWeight = getTargetWeightString();
    // Start and goal values are rounded up for the chart, so 180.2 becomes 181, while the text
    // fields above use nearest-int rounding.
    trackingModel.weightGoalChartDetailsModel.startWeightValue = (int) formatDataType
        .GetCeilInDouble(patientGoalDetail.WeightGoalDetails.StartGoalWeightInPounds);
    trackingModel.weightGoalChartDetailsModel.goalWeightValue = (int) formatDataType.GetCeilInDouble(
        patientGoalDetail.WeightGoalDetails.TargetGoalWeightInPounds);
    trackingModel.weightGoalChartDetailsModel.startWeight = stringService
        .GetStringValueOfDouble(patientGoalDetail.WeightGoalDetails.StartGoalWeightInPounds);
    trackingModel.weightGoalChartDetailsModel.currentDayGoalWeightValue =
        trackingModel.weightGoalChartDetailsModel.calculateCurrentDayGoalWeightValue(patientGoalDetail);
  }

  /**
   * Shows the indicator only when the score is not -1 and today falls in a checkpoint window. For
   * example, a score of 62 on day 30 gives on-track and a score of 40 on day 30 gives off-track,
   * while any score on day 20 hides the indicator with 0, 0.
   */
  private void updateTrackViewVisibility(){
    if(weightLossPredictionScore != -1 && isAtCheckpointDay()){
      if(weightLossPredictionScore >= WEIGHT_LOSS_PREDICTION_TRACK_VALUE ){
        mWeightGoalHomeCardTrackingView.ShowAndHideTrackView(WEIGHT_LOSS_PREDICTION_ON_TRACK,getPredictionDirection());
      }
      else{
        mWeightGoalHomeCardTrackingView.ShowAndHideTrackView(WEIGHT_LOSS_PREDICTION_OFF_TRACK,getPredictionDirection());
      }
    }else{
      mWeightGoalHomeCardTrackingView.ShowAndHideTrackView(0,0);
    }
  }

  /**
   * Compares the days elapsed with half the goal length, using integer division. With 84 days and
   * 30 left, 54 > 42 gives LEFT; with 50 left, 34 is not above 42, so the result is RIGHT.
   */
  private int getPredictionDirection(){
    if(goalDurationDays - daysLeft > goalDurationDays/2){
      return WEIGHT_LOSS_PREDICTION_DIRECTION_LEFT;
    }
    return WEIGHT_LOSS_PREDICTION_DIRECTION_RIGHT;
  }

  private int weeksToDays(int weeks)
  {
    return weeks * 7;
  }

  /**
   * Also stores goalDurationDays as a side effect. The end is the start's midnight in the goal's
   * own zone and offset, plus the duration minus one day, so an 84-day goal starting on day 0 ends
   * at midnight of day 83, its last day.
   */
  private IDateTime getGoalEndDate()
  {
    if (patientGoalDetail.GoalType == 4)
    {
      goalDurationDays = weeksToDays(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()?52:12);
    }
    else
    {
      goalDurationDays = weeksToDays(patientGoalDetail.GoalFrequency.DurationInWeeks);
    }
    IDateTime startDateTime = mMobilePlatformFactory
        .CreateDateTime(patientGoalDetail.StartDateTimeInMillis);
    final ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(startDateTime,
        patientGoalDetail.StartDateTimeOlsonId, patientGoalDetail.StartDateTimeOffsetInMinutes);
    // Dropping the time of day gives the same end date for any start time within that day.
    calendar.SetDateTime(calendar.GetDateWithOutTime());
    // Adding duration days
    calendar.AddDaysOfMonth(goalDurationDays - 1);
    return calendar.GetDateTime();
  }
  
  private IDateTime calculateEndDateForGoal(PatientGoalDetailDTO detailDTO){
    int days = weeksToDays(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()?52:12);
    IDateTime startDateTime = mMobilePlatformFactory
        .CreateDateTime(detailDTO.StartDateTimeInMillis);
    final ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(startDateTime,
        detailDTO.StartDateTimeOlsonId, detailDTO.StartDateTimeOffsetInMinutes);
    calendar.SetDateTime(calendar.GetDateWithOutTime());
    // Adding duration days
    calendar.AddDaysOfMonth(days-1);
    return calendar.GetDateTime();
  }
  
  /**
   * Rounds the first entry returned for the window from goal start minus 13 hours to chart end
   * plus 11 hours. A null list, a null entry, a null weight entry or a weight of 0 falls back to
   * the rounded start weight. It reads trackingModel, so populateTrackingModel must have run
   * first.
   */
  private double getInitialWeight(PatientGoalDetailDTO dto){
    IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
    int weight = 0 ;
    IWDObjectList weightEntryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
        .getELogWeightEntryDAO()
        .GetWeightElogEntryListBetweenDateTimesQueryDTO(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(dto.StartDateTimeInMillis - THIRTEEN_HOURS_IN_MILLIS), MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(trackingModel.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis + ELEVEN_HOURS_IN_MILLIS));
    if (weightEntryList != null)
    {
      ELogWeightEntryDTO  eLogWeightEntryDTO = (ELogWeightEntryDTO)weightEntryList.GetItem(0);
      if(eLogWeightEntryDTO != null && eLogWeightEntryDTO.WeightEntry != null){
        WeightEntryDTO weightEntryDTO = eLogWeightEntryDTO.WeightEntry;
        if(weightEntryDTO.Weight != 0){
          weight = formatDataType.RoundOffToNearestInt(weightEntryDTO.Weight);
          return weight;
        }
        weight = formatDataType.RoundOffToNearestInt(dto.WeightGoalDetails.StartGoalWeightInPounds);
        return weight;
      }
      weight = formatDataType.RoundOffToNearestInt(dto.WeightGoalDetails.StartGoalWeightInPounds);
      return weight;
    }
    weight = formatDataType.RoundOffToNearestInt(dto.WeightGoalDetails.StartGoalWeightInPounds);
   return weight;
  }

  
  private String getLatestWeightString()
  {
    int weight = 0;
    WeightEntryDTO weightEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
        .getWeightEntryDAO().GetWeightEntryWithLatestObservationDateTimeQueryDTO();
    if (weightEntryDTO != null && weightEntryDTO.Weight != 0)
    {
      weight = formatDataType.RoundOffToNearestInt(weightEntryDTO.Weight);
      return stringService.GetStringValueOfInt(weight);
    }
    weight = formatDataType
        .RoundOffToNearestInt(patientGoalDetail.WeightGoalDetails.StartGoalWeightInPounds);
    return stringService.GetStringValueOfInt(weight);
  }
  
  /**
   * Uses the same query window and fallbacks as getInitialWeight but returns the rounded weight as
   * text. It creates its own format and string services from the locator instead of using the
   * fields.
   */
  private String getInitialWeightString(PatientGoalDetailDTO dto){
    int weight = 0;
    IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
    IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
    IWDObjectList weightEntryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
        .getELogWeightEntryDAO()
        .GetWeightElogEntryListBetweenDateTimesQueryDTO(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(dto.StartDateTimeInMillis - THIRTEEN_HOURS_IN_MILLIS), MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(trackingModel.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis + ELEVEN_HOURS_IN_MILLIS));
    if (weightEntryList != null)
    {
      ELogWeightEntryDTO  eLogWeightEntryDTO = (ELogWeightEntryDTO)weightEntryList.GetItem(0);
      if(eLogWeightEntryDTO != null && eLogWeightEntryDTO.WeightEntry != null){
        WeightEntryDTO weightEntryDTO = eLogWeightEntryDTO.WeightEntry;
        if(weightEntryDTO.Weight != 0){
          weight = formatDataType.RoundOffToNearestInt(weightEntryDTO.Weight);
          return stringService.GetStringValueOfInt(weight);
        }
        weight = formatDataType.RoundOffToNearestInt(dto.WeightGoalDetails.StartGoalWeightInPounds);
        return stringService.GetStringValueOfInt(weight);
      }
      weight = formatDataType.RoundOffToNearestInt(dto.WeightGoalDetails.StartGoalWeightInPounds);
      return stringService.GetStringValueOfInt(weight);
    }
    weight = formatDataType.RoundOffToNearestInt(dto.WeightGoalDetails.StartGoalWeightInPounds);
    return stringService.GetStringValueOfInt(weight);
  }
  
  private int getGoalDurationInWeeks(){
    PatientGoalDetailDTO lookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(4, 2);
    IDateTime startTime = mMobilePlatformFactory.CreateDateTime(lookUpDTO.StartDateTimeInMillis);
    IDateTime endTime = calculateEndDateForGoal(lookUpDTO);
    final int days =
        mMobilePlatformFactory.CreateFormatDataType().GetNoOfDaysBetweenTwoDates(startTime, endTime);
    int weeks = days / 7;
    return weeks;
  }

  /**
   * Rounds the target to the nearest int before converting it to text, matching the rounding used
   * for the weight strings.
   */
  private String getTargetWeightString()
  {
    int targetWeight = formatDataType
        .RoundOffToNearestInt(patientGoalDetail.WeightGoalDetails.TargetGoalWeightInPounds);
    return stringService.GetStringValueOfInt(targetWeight);
  }

  private long getCurrentTimeMillis()
  {
    return mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
  }

  /**
   * Maps each supported duration to one tick per four weeks, so 24 gives 6, 12 gives 3 and 4 gives
   * 1; any other week count gives 0.
   */
  private int mapWeeksToTickInterval(int weeks)
  {
    if (weeks == 24)
    {
      return 6;
    }
    if (weeks == 20)
    {
      return 5;
    }
    if (weeks == 16)
    {
      return 4;
    }
    if (weeks == 12)
    {
      return 3;
    }
    if (weeks == 8)
    {
      return 2;
    }
    if (weeks == 4)
    {
      return 1;
    }
    return 0;
  }

  
  /**
   * Looks up the latest records for (6, 3) and (4, 2). Returns false when the first exists with a
   * modified time of 0, or when it was modified after the second; returns true when either record
   * is missing or the first is not newer.
   */
  private boolean isStayWeightGoalOlder(){
    PatientGoalDetailDTO staygoal = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(6, 3);
    PatientGoalDetailDTO monitorGoal = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(4, 2);
    if(staygoal != null && staygoal.ModifiedDateTimeInMillis == 0){
      return false;
    }
    if(staygoal != null && monitorGoal!=null){
      if(staygoal.ModifiedDateTimeInMillis > monitorGoal.ModifiedDateTimeInMillis){
        return false;
      }
      return true;
    }
    return true;
  }
  
  /**
   * Outside the at-risk configuration this check passes at once. Inside it, the latest (4, 2)
   * record must carry IsDPPGoalCompletedByTimeFrame equal to 1, and a missing record or missing
   * weight details makes the check fail.
   */
  private boolean isDppGoalCompleted(){
    if(!AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
      return true;
    }
    PatientGoalDetailDTO monitorGoal = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(4, 2);
    if(monitorGoal != null && monitorGoal.WeightGoalDetails != null 
        && monitorGoal.WeightGoalDetails.IsDPPGoalCompletedByTimeFrame == 1){
      return true;
    }
    return false;
  }
  
  /**
   * Reads the home screen task record with id "148"; if that record is null, the score is left
   * unchanged.
   */
  private void loadWeightLossPrediction(){
    HomeScreenTaskDTO homeScreenTaskDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO().GetRecord("148");
    if(homeScreenTaskDTO != null){
      weightLossPredictionScore = homeScreenTaskDTO.WeightLossPredictionScore;
    }
  }
  
  // True during the three days starting at each checkpoint day of the goal
  private boolean isAtCheckpointDay(){
    // The windows start every 15 days, at days 14, 29, 44, 59 and 74, and each covers three days,
    // so day 31 passes while days 13 and 32 fail. The day count comes from getNoOfDaysPassed.
    int days = getNoOfDaysPassed();
    if((days>= 74 && days < 77) || (days>= 59 && days < 62) || (days>= 44 && days < 47) || (days>= 29 && days < 32) || (days>= 14 && days <17)){
      return true;
    }
    return false;
  }
  
  /**
   * Set only in OnViewLoaded. OnCardClick reads it to choose the analytics event name.
   */
  private boolean goalCompleted; 
  /**
   * Logs one of six analytics events, chosen by completion, by whether the goal type is 4 and, for
   * type 4, by the disease-type configuration. It then navigates to the details view for the goal
   * type in every case.
   */
  public void OnCardClick()
  {
    if (goalCompleted)
    {
      if (patientGoalDetail.GoalType == 4)
      {
        if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
          AnalyticsUtil.logGoalCardClick("Home_WLG_Complete_Progress");
        }
        else{
          AnalyticsUtil.logGoalCardClick("Home_ReachWT_Complete_Progress");
        }
        
      }
      else
      {
        AnalyticsUtil.logGoalCardClick("Home_StayWT_Complete_Progress");
      }
    }
    else
    {
      if (patientGoalDetail.GoalType == 4)
      {
        if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
          AnalyticsUtil.logGoalCardClick("Home_WLG_Data");
        }
        else{
          AnalyticsUtil.logGoalCardClick("Home_ReachWT_Data");
        }
        
      }
      else
      {
        AnalyticsUtil.logGoalCardClick("Home_LogWeight_Data");
      }
    }
    mWeightGoalHomeCardTrackingView.NavigateToGoalDetailsView(patientGoalDetail.GoalType);
  }

  /**
   * Formats the start and end dates in the goal's own zone and offset. The format comes from the
   * MMM_dd_Date_Year resource for type 4 in the at-risk configuration and from M_dd otherwise. It
   * also fills the chart's start, end and duration-end millis, which loadWeightDataPoints reads
   * later.
   */
  private String buildGoalDateRangeText()
  {
    IDateTime startDateTime = mMobilePlatformFactory
        .CreateDateTime(patientGoalDetail.StartDateTimeInMillis);
    
    final ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(startDateTime,
        patientGoalDetail.StartDateTimeOlsonId, patientGoalDetail.StartDateTimeOffsetInMinutes);
    
    if(patientGoalDetail.GoalType == 4){
      if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()){
        calendar.AddDaysOfMonth(weeksToDays(52) -1);
      }
      else{
        calendar.AddDaysOfMonth(weeksToDays(12) -1);
      }
    }
    
    // getGoalEndDate also sets goalDurationDays, which getPredictionDirection reads later.
    IDateTime endDateTime = getGoalEndDate();

    trackingModel.weightGoalChartDetailsModel.goalStartDateTimeInMillisForXAxis = startDateTime.GetTimeInMilliseconds();
    trackingModel.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis = endDateTime.GetTimeInMilliseconds();
    trackingModel.weightGoalChartDetailsModel.goalEndDateTimeForCalculatingDuration = endDateTime.GetTimeInMilliseconds();
    String startDateText;
    String endDateText;
    String formatString;
    
    // Calculating Number of days left until end date
    IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
    // Today's midnight is taken in UTC with offset 0 before counting days to the end. The
    // displayed count adds one, so a count of 0 shows as 1.
    IDateTime midnightCurrentDateTimeUsingUTC = PatientGoalDetailsModel
        .getDateTime12AmInUtc(currentDateTime, "UTC", 0);
    daysLeft = formatDataType.GetNoOfDaysBetweenTwoDates(midnightCurrentDateTimeUsingUTC,
        endDateTime);
    trackingModel.DaysLeftToCompleteGoal = stringService.GetStringValueOfInt(daysLeft +1 );
    if(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure() && patientGoalDetail.GoalType == 4){
      formatString = GetString("MMM_dd_Date_Year");
    }
    else{
      formatString = GetString("M_dd");
    }
    startDateText = formatDataType.FormatDateTime(startDateTime, formatString,
        patientGoalDetail.StartDateTimeOlsonId, patientGoalDetail.StartDateTimeOffsetInMinutes);
    endDateText = formatDataType.FormatDateTime(endDateTime, formatString,
        patientGoalDetail.StartDateTimeOlsonId, patientGoalDetail.StartDateTimeOffsetInMinutes);

    String dateRangeText = startDateText + " - " + endDateText;

    return dateRangeText;
  }

  @Override
  public String GetClassName()
  {
    return "WeighGoalHomeTrackingController";
  }

  
  /**
   * Counts days from the stored start instant to now, without moving either one to midnight as the
   * daysLeft count does. isAtCheckpointDay relies on this value, and it needs formatDataType from
   * OnCreate.
   */
  public int getNoOfDaysPassed()
  {
    IDateTime startDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
        .CreateDateTime(patientGoalDetail.StartDateTimeInMillis);
    IDateTime endDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
    int noOfDays = formatDataType.GetNoOfDaysBetweenTwoDates(startDateTime, endDateTime);
    return noOfDays;
  }

  /**
   * Creates the format and string services used by most helpers; the constructor calls this
   * method, so both are set before OnViewLoaded runs.
   */
  @Override
  public void OnCreate()
  {
    super.OnCreate();
    formatDataType = mMobilePlatformFactory.CreateFormatDataType();
    stringService = mMobilePlatformFactory.CreateStringService();
  }
  
  /**
   * Scans the goal records and stops at the first one of type 4 or 6 with status 1. An empty table
   * yields false.
   */
  public boolean isActiveWeightGoal()
  {
    IWDObjectList patientGoalsTable = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetAllRecords();
    for (int count = 0; count < patientGoalsTable.Count(); count++)
    {
      PatientGoalDetailDTO goalDetailDTO = (PatientGoalDetailDTO) patientGoalsTable.GetItem(count);
      int goalType = goalDetailDTO.GoalType;
      int goalStauts = goalDetailDTO.GoalStatus;
      if ((goalType == 4
          || goalType == 6)
          && goalStauts == 1)
      {
        return true;
      }
    }
    return false;
  }

}
