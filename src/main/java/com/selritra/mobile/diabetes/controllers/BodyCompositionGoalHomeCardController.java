/*
 * Drives a home-screen card for a patient's body-composition goal: it reads the stored progress
 * record once during construction, and when the view loads it either shows a completion view or
 * sends the view a header model plus a list of up to three check models. Each check model pairs a
 * one-based "check N" label with an index into the progress record's goal list. Its checkStatus
 * code and image depend on whether that entry has a measurement for the goal type. The header's
 * date range comes from the goal detail's start date and duration in weeks, while each check's
 * range comes from its entry's from and to values shown in the user's time zone. Click handlers
 * log analytics events and ask the view to navigate, and check clicks are acted on only for
 * certain status codes.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionTrackingModel;
import com.selritra.mobile.diabetes.views.IBodyCompositionGoalHomeCardView;

public class BodyCompositionGoalHomeCardController extends Presenter{

	/**
	 * Supplies GoalType (15 or 16 selects titles, icons, measurement field and analytics names),
	 * GoalStatus (2 means the goal is complete) and the start date, zone and duration used for the
	 * header range.
	 */
	private final PatientGoalDetailDTO goalDetail;
	private final IBodyCompositionGoalHomeCardView cardView;
	private IFormatDataType formatter;
	/**
	 * Loaded in OnCreate; the index and count helpers guard against a null or empty
	 * BodyCompositionGoals list, but the create*Check methods index into it directly.
	 */
	private BodyCompositionGoalMyProgressResponseLookUpDTO goalProgress;
	/**
	 * Created only in OnViewLoaded, so PrepareDataForModel must not run before the view has
	 * loaded.
	 */
	private BodyCompositionTrackingModel trackingModel;
	public static final String TAG = "BodyCompositionGoalHomeCardController";
	private IStringService stringService;
	/**
	 * Calls OnCreate itself, so formatter, stringService and goalProgress are set before
	 * OnViewLoaded uses them.
	 */
	public BodyCompositionGoalHomeCardController(IBodyCompositionGoalHomeCardView view, PatientGoalDetailDTO goalDetailDTO){
		super( view);
		this.cardView =  view;
		this.goalDetail = goalDetailDTO;
		OnCreate();
	}
	
	/**
	 * Returns the position of the first goal entry whose from/to range contains the current
	 * instant, the last position if none does, or -1 for a null or empty list.
	 */
	private int getCurrentGoalIndex(){
		IFormatDataType formater = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
		// The current instant is read through a calendar adapter built for UTC with offset 0.
		ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(currentDateTime, "UTC", 0);
		long currentTime = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
		long featureOrCurrentIndex = -1;
		if(goalProgress.BodyCompositionGoals != null && goalProgress.BodyCompositionGoals.Count() > 0){
			for(int i = 0; i< goalProgress.BodyCompositionGoals.Count(); i++){
				BodyCompositionGoalDTO dto = (BodyCompositionGoalDTO)goalProgress.BodyCompositionGoals.GetItem(i);
				long fromDate = toMilliseconds(formater, dto.FromDateInMilliSeconds);
				long toDate = toMilliseconds(formater, dto.ToDateInMilliSeconds);
				
				// Both ends are inclusive, and the loop breaks at the first match, so when ranges
				// overlap the earlier entry wins.
				if(fromDate<= currentTime && toDate >= currentTime){
					featureOrCurrentIndex = i;
					break;
				}
				
			}
			// No check covers the current time: fall back to the last one
			return (int) ((featureOrCurrentIndex == -1)? (goalProgress.BodyCompositionGoals.Count()-1) : featureOrCurrentIndex);
		}
		// Only reached with no entries; showProgressView uses the index only when checkCount is
		// above zero, which also needs a non-empty list.
		return -1;
	}
	
	
	/**
	 * Builds a "M_dd"-template label in the user's time zone from the zone id and that zone's
	 * offset at the given instant.
	 */
	private String formatDateLabel(long timeInMillis){
		ITimeZoneProvider timezProvider = mMobilePlatformFactory.GetTimeZoneProvider();
		IDateTime fromDate = mMobilePlatformFactory.CreateDateTime(timeInMillis);
		String timezoneOffset = timezProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		int dateOffset = timezProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(fromDate);
		// The instant is shifted back by the offset in milliseconds before formatting; for
		// example, an offset of 330 minutes subtracts 19,800,000.
		IDateTime fromDate2 = mMobilePlatformFactory.CreateDateTime(timeInMillis - dateOffset * 60000);
		return formatter.FormatDateTime(fromDate2, GetString("M_dd"), timezoneOffset, dateOffset); 
	}

	/**
	 * Returns GetTimeInMilliseconds of a platform DateTime created from the given value.
	 */
	private long toMilliseconds(IFormatDataType formater, long seconds) {
		IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		IDateTime dateTime = platformFactory.CreateDateTime(seconds);
		return  dateTime.GetTimeInMilliseconds();
	}

	/**
	 * Caps the number of checks shown at three; for example, 5 entries give 3, 2 give 2, and a
	 * null list gives 0.
	 */
	private int getCheckCount() {
		int count =0;
		if(goalProgress.BodyCompositionGoals != null && goalProgress.BodyCompositionGoals.Count() > 0){

			if(goalProgress.BodyCompositionGoals.Count() >=3){
				count = 3;
			}else{
				count = goalProgress.BodyCompositionGoals.Count();
			}
		}
		return count;
		
	}
	/**
	 * False for a null or empty list, otherwise true only when index is the last position.
	 */
	private boolean isLastIndex(int index){
		if(goalProgress.BodyCompositionGoals != null && goalProgress.BodyCompositionGoals.Count() > 0){

			if(index==( goalProgress.BodyCompositionGoals.Count() - 1)){
				return true;
			}
		}
		return false;
		
	}
	
	// Goal types: 15 = waist circumference, 16 = how my pants fit
	private void showCardDetail(){
		// Types other than 15 and 16 leave the title and image unset and only fill in the
		// duration.
		BodyCompositionTrackingModel model=new BodyCompositionTrackingModel();
		model.GoalDuration = getGoalDurationText();
		switch (goalDetail.GoalType) {
		case 15:
			model.GoalTitle = GetString("waist_Circumference_label");
			model.ImageSourceId = "goal_measure_waist_circumference_icon_unselected";
			break;
		case 16:
			model.GoalTitle = GetString("how_my_pants_fit_label");
			model.ImageSourceId = "goal_how_pants_fit_icon_unselected";
			break;
		}
		
		cardView.ShowCardDetail(model);
	}


	/**
	 * Builds a window of at most three checks around the current entry. Labels are one-based and
	 * each is paired with the zero-based entry index one below it.
	 */
	private void showProgressView(){
		IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();
		int currentGoalIndex = getCurrentGoalIndex();
		int checkCount = getCheckCount();
		// With zero checks, the empty list is still sent to the view.
		if(checkCount > 0) {
			if(checkCount == 1){
				list.AddItem(createCurrentCheck(1, 0));
			} else if(checkCount == 2){
				// With two entries, index 0 shows current then future; any other index (1) shows
				// completed then current.
				if(currentGoalIndex == 0){
					list.AddItem(createCurrentCheck(1, 0));
					list.AddItem(createFeatureCheck(2, 1));
				}else{
					list.AddItem(createCompletedCheck(1, 0));
					list.AddItem(createCurrentCheck(2, 1));

				}
			} else if(checkCount == 3){
				// With three or more entries, the window is chosen by where the current entry
				// sits: first, last or in between.
				if(currentGoalIndex == 0){ //for the 1st checkin
					list.AddItem(createCurrentCheck(1, 0));
					list.AddItem(createFeatureCheck(2, 1));
					list.AddItem(createFeatureCheck(3, 2));
				} else if(isLastIndex(currentGoalIndex)){
					list.AddItem(createCompletedCheck(currentGoalIndex-1, currentGoalIndex-2));
					list.AddItem(createCompletedCheck(currentGoalIndex, currentGoalIndex-1));
					list.AddItem(createCurrentCheck(currentGoalIndex+1, currentGoalIndex));
				} else{
					list.AddItem(createCompletedCheck(currentGoalIndex, currentGoalIndex-1));
					list.AddItem(createCurrentCheck(currentGoalIndex+1, currentGoalIndex));
					list.AddItem(createFeatureCheck(currentGoalIndex+2, currentGoalIndex+1));
				}
			}
		}
		cardView.ShowTrackingProgressView(list);
	}


	/**
	 * Marks the entry at goalIndex as the current check, labelled with i. Its status depends on
	 * whether the measurement for the goal type has been entered.
	 */
	private BodyCompositionTrackingModel createCurrentCheck(int i, int goalIndex) {
		BodyCompositionTrackingModel model = new BodyCompositionTrackingModel();
		model.checkIndex = goalIndex;
		model.IsCurrentStatus = true;
		model.IsFeatureStatus = false;
		IMutableString currentStatusText = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString()
				.AppendString(GetString("MY_PROGRESS_CHECK")).AppendString(" ").AppendString(stringService.GetStringValueOfInt(i));
		model.GoalTitle = currentStatusText.ReturnString();
		BodyCompositionGoalDTO bodyCompositionGoalDTO = (BodyCompositionGoalDTO)goalProgress.BodyCompositionGoals.GetItem(goalIndex);
		switch (goalDetail.GoalType) {
			case 15:
			// An empty measurement gives status 7 with the current icon, and a recorded one gives
			// status 4 with the complete icon; other goal types leave the status unset.
			if(stringService.IsNullOrEmpty(bodyCompositionGoalDTO.WaistCircumference)){
				model.ImageSourceId = "goal_progress_card_check_current";
				model.checkStatus= 7;
			}else{
				model.ImageSourceId = "goal_progress_card_check_complete";	
				model.checkStatus= 4;
			}
			break;
			case 16:
				if(stringService.IsNullOrEmpty(bodyCompositionGoalDTO.PantsFitLength)){
					model.ImageSourceId = "goal_progress_card_check_current";	
					model.checkStatus= 7;

				}else{
					model.ImageSourceId = "goal_progress_card_check_complete";
					model.checkStatus= 4;
				}
				break;
		}
		IFormatDataType formater = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		long fromDate = toMilliseconds(formater, bodyCompositionGoalDTO.FromDateInMilliSeconds);
		// One is subtracted from the end value before formatting, so an end lying exactly on a day
		// boundary is labelled with the day before it.
		long toDate = toMilliseconds(formater, bodyCompositionGoalDTO.ToDateInMilliSeconds-1);
		
		IMutableString goalDuration = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString()
				.AppendString(formatDateLabel(fromDate)).AppendString(" - ").AppendString(formatDateLabel(toDate));

		model.GoalDuration = goalDuration.ReturnString();
		// The model keeps the unadjusted end value, not the one reduced by one.
		model.ToDateInMilliSeconds = bodyCompositionGoalDTO.ToDateInMilliSeconds;
		return model;
	}

	/**
	 * Marks an upcoming check: it always has status 5 and the fixed future icon, and it does not
	 * look at any measurement.
	 */
	private BodyCompositionTrackingModel createFeatureCheck(int i, int goalIndex) {
		BodyCompositionTrackingModel featureSubView = new BodyCompositionTrackingModel();
		featureSubView.checkIndex = goalIndex;
		featureSubView.IsCurrentStatus = false;
		featureSubView.IsFeatureStatus = true;
		IMutableString featureText = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString()
				.AppendString(GetString("MY_PROGRESS_CHECK")).AppendString(" ").AppendString(stringService.GetStringValueOfInt(i));
		featureSubView.GoalTitle = featureText.ReturnString();
		featureSubView.ImageSourceId = "goal_progress_card_check_feature";
		
		BodyCompositionGoalDTO bodyCompositionGoalDTO = (BodyCompositionGoalDTO)goalProgress.BodyCompositionGoals.GetItem(goalIndex);
		IFormatDataType formater = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		long fromDate = toMilliseconds(formater, bodyCompositionGoalDTO.FromDateInMilliSeconds);
		long toDate = toMilliseconds(formater, bodyCompositionGoalDTO.ToDateInMilliSeconds-1);
		
		IMutableString goalDuration = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString()
				.AppendString(formatDateLabel(fromDate)).AppendString(" - ").AppendString(formatDateLabel(toDate));

		featureSubView.GoalDuration = goalDuration.ReturnString();
		featureSubView.checkStatus= 5;
		featureSubView.ToDateInMilliSeconds = bodyCompositionGoalDTO.ToDateInMilliSeconds;
		return featureSubView;
		
	}
	/**
	 * Creates the formatter and string service and reads the progress record; the constructor runs
	 * this before any view callback.
	 */
	@Override
	public void OnCreate() {
		
		super.OnCreate();
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		formatter = mMobilePlatformFactory.CreateFormatDataType();
		stringService = mMobilePlatformFactory.CreateStringService();
		// The result is stored without a null check, and later methods dereference it.
		goalProgress	= dataAccessObjectFactory.getBodyCompositionGoalMyProgressResponseLookUpDAO().Read(null, false);
		
	}
	@Override
	public void OnViewLoaded() {
		
		super.OnViewLoaded();
		trackingModel = new BodyCompositionTrackingModel();
		// A completed goal shows only the completion view, and no header or progress models are
		// built.
		if( goalDetail.GoalStatus == 2){
			cardView.ShowGoalCompletionView();
		}else{
			// PrepareDataForModel must come after trackingModel is created just above.
			PrepareDataForModel();
			showCardDetail();
			showProgressView();
		}
	}

	public void PrepareDataForModel() {
		trackingModel.GoalDuration = getGoalDurationText();
	}
	
	private int weeksToDays(int weeks){
		return weeks * 7;
	}
	
	/**
	 * End date = start day at midnight in the goal's start zone, plus DurationInWeeks*7 days,
	 * minus one; for example, 4 weeks starting on the 1st ends on the 28th.
	 */
	private IDateTime computeGoalEndDate(){
		int days = weeksToDays(goalDetail.GoalFrequency.DurationInWeeks);
		IDateTime fromDate = mMobilePlatformFactory.CreateDateTime(goalDetail.StartDateTimeInMillis);
		ICalendarAdapter calendarAdaptre = mMobilePlatformFactory.CreateCalendarAdapter(fromDate, 
				goalDetail.StartDateTimeOlsonId, 
				goalDetail.StartDateTimeOffsetInMinutes);
		// Dropping the time of day makes the day arithmetic count whole calendar days in the start
		// zone.
		IDateTime currentDate = calendarAdaptre.GetDateWithOutTime();
		calendarAdaptre.SetDateTime(currentDate);
		calendarAdaptre.AddDaysOfMonth(days);
		calendarAdaptre.AddDaysOfMonth(-1);//substract 1 day because the day of goal start date will be count
		return calendarAdaptre.GetDateTime();
	}

	/**
	 * Returns "start - end" using the "M_dd" template, with the end date from computeGoalEndDate.
	 */
	private String getGoalDurationText() {
		IDateTime fromDate = mMobilePlatformFactory.CreateDateTime(goalDetail.StartDateTimeInMillis);
		
		IDateTime toDate =  computeGoalEndDate();
		ICalendarAdapter calendarAdaptre = mMobilePlatformFactory.CreateCalendarAdapter(fromDate, 
				goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes);
		calendarAdaptre.AddDaysOfMonth(9);
		String goalDateDurationTemplate = GetString("M_dd");
		// Both dates are formatted with the goal's start zone and offset, so each label shows the
		// calendar day of that zone.
		String date1 = formatter.FormatDateTime(fromDate, goalDateDurationTemplate, goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes);
		String date2 = formatter.FormatDateTime(toDate, goalDateDurationTemplate, goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes);
		return date1+" - "+date2;
	}

	/**
	 * Marks a past check labelled i for the entry at goalIndex: status 1 with the current icon if
	 * its measurement is empty, or status 6 with the complete icon if recorded.
	 */
	private BodyCompositionTrackingModel createCompletedCheck(int i, int goalIndex) {
		IMutableString completedStatusText = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString()
				.AppendString(GetString("MY_PROGRESS_CHECK")).AppendString(" ").AppendString(stringService.GetStringValueOfInt(i));
		BodyCompositionTrackingModel completedSubView = new BodyCompositionTrackingModel();
		completedSubView.checkIndex = goalIndex;
		completedSubView.GoalTitle = completedStatusText.ReturnString();
		completedSubView.IsCurrentStatus = false;
		completedSubView.IsFeatureStatus = false;
		BodyCompositionGoalDTO bodyCompositionGoalDTO = (BodyCompositionGoalDTO)goalProgress.BodyCompositionGoals.GetItem(goalIndex);
		switch (goalDetail.GoalType) {
			case 15:
			if(stringService.IsNullOrEmpty(bodyCompositionGoalDTO.WaistCircumference)){
				completedSubView.ImageSourceId = "goal_progress_card_check_current";
				completedSubView.checkStatus= 1;
			}else{
				completedSubView.ImageSourceId = "goal_progress_card_check_complete";
				completedSubView.checkStatus= 6;
			}
			break;
			case 16:
				if(stringService.IsNullOrEmpty(bodyCompositionGoalDTO.PantsFitLength)){
				completedSubView.ImageSourceId = "goal_progress_card_check_current";
				completedSubView.checkStatus= 1;
			}else{
				completedSubView.ImageSourceId = "goal_progress_card_check_complete";
				completedSubView.checkStatus= 6;
			}
				break;
		}
		
		IFormatDataType formater = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		long fromDate = toMilliseconds(formater, bodyCompositionGoalDTO.FromDateInMilliSeconds);
		long toDate = toMilliseconds(formater, bodyCompositionGoalDTO.ToDateInMilliSeconds-1);
		IMutableString goalDuration = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString()
				.AppendString(formatDateLabel(fromDate)).AppendString(" - ").AppendString(formatDateLabel(toDate));
		completedSubView.GoalDuration = goalDuration.ReturnString();
		completedSubView.ToDateInMilliSeconds = bodyCompositionGoalDTO.ToDateInMilliSeconds;
		return completedSubView;
		
	}
	@Override
	public String GetClassName() {
		return null;
	}
	/**
	 * Logs a view-details or completed-progress analytics event chosen by goal type and
	 * completion, then asks the view to open the goal details for that type.
	 */
	public void OnCardClick() {
		
		int goalType = goalDetail.GoalType;
		// Status 2 is the same completion code that OnViewLoaded checks.
		boolean isComplete = goalDetail.GoalStatus ==2? true:false;
		
		switch (goalType) {
		case 15:
			if(isComplete)
				AnalyticsUtil.logGoalDetailsClickEvents("Home_WC_Complete_Progress", "GOAL_HOME_CARD");
			else AnalyticsUtil.logGoalDetailsClickEvents("Home_Goal_WC_ViewDetails", "GOAL_HOME_CARD");
			break;
		case 16:
			if(isComplete)
				AnalyticsUtil.logGoalDetailsClickEvents("Home_Pants_Complete_Progress", "GOAL_HOME_CARD");
			else AnalyticsUtil.logGoalDetailsClickEvents("Home_Goal_Pants_ViewDetails", "GOAL_HOME_CARD");
			break;
		}
		cardView.NavigateToGoalDetailsView(goalType);
	}

	/**
	 * Opens data entry and logs an add event only for statuses 7, 3, 2 and 1. Of the codes set in
	 * this class, that means a current check (7) or past check (1) with no measurement; statuses
	 * 4, 5 and 6 do nothing.
	 */
	public void OnCheckClick(BodyCompositionTrackingModel trackingModel2) {
		switch (trackingModel2.checkStatus) {
		case 7:
		case 3:
		case 2:
		case 1:
			cardView.NavigateToAddData(trackingModel2, goalDetail.GoalType);
			
			switch (goalDetail.GoalType) {
		case 15:
				AnalyticsUtil.logGoalAddCheckClick("Home_Goal_WC_CheckAdd", "GOAL_HOME_CARD");
			break;
		case 16:
			AnalyticsUtil.logGoalAddCheckClick("Home_Goal_Pants_CheckAdd","GOAL_HOME_CARD");
			break;
		}
			break;
		}
	}

}
