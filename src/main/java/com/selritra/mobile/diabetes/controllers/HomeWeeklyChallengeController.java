/*
 * Runs a weekly-challenge screen. On load it puts a fresh WeeklyChallengeModel into
 * HomeTaskListController's static field and pushes each challenge section, the completion
 * percentage, the week's date range and a per-challenge status list to the view. Click handlers
 * turn a tapped day or reading type into a new elog entry for the current patient and hand it to
 * the NavigationBarController to open the matching entry screen. mSelectedElogEntry,
 * mMedSelectedDateTime and isPendingStartDateSelection carry state from those clicks to later
 * calls. GetSelected12AMObservationDateTime reads the pending flag once and clears it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ChallengeDescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BgChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.LinkedString;
import com.selritra.mobile.diabetes.viewmodel.LogBookDateAdjuster;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeDetailsAndStatusModel;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeModel;
import com.selritra.mobile.diabetes.views.IHomeWeeklyChallengeView;

/**
 * Presenter for IHomeWeeklyChallengeView. mMobilePlatformFactory is not declared here, so it is
 * inherited and supplies every service, calendar, date and list this class creates.
 */
public class HomeWeeklyChallengeController extends Presenter {
	
	private IStringService stringService;
	private IFormatDataType formatDataType;
	private IHomeWeeklyChallengeView view;
	private NavigationBarController navigationBarController;
	private DiabetesQueryEnricher queryEnricher;
	private WeeklyChallengeModel weeklyChallengeModel;
	/**
	 * Set by the carb and activity day-icon clicks and by the food branch of
	 * OnBGPairFoodOrSleepIconClick. GetSelected12AMObservationDateTime clears it, so it affects
	 * only one later call. The sleep icon click does not set it.
	 */
	private boolean isPendingStartDateSelection;
	/**
	 * Created once in OnCreate and reused; buildChallengeStatusList empties and refills it on each
	 * call.
	 */
	private IWDObjectList challengeStatusList;
	/**
	 * True only when the stored country code, uppercased, equals "CA". It is passed to
	 * ShowBgChallenge.
	 */
	private boolean isCanadaUser;
	/**
	 * Public. OnMedsEntryLinkClick(int) sets it to the tapped day without time, and
	 * OnMedsEntryLinkClick() passes it on. It stays null until the indexed overload has accepted a
	 * day.
	 */
	public IDateTime mMedSelectedDateTime;
	/**
	 * Public. It holds the entry built by the most recent click handler, so other code can read it
	 * after navigation.
	 */
	public DiabetesElogEntry mSelectedElogEntry;
	
	public final static String TAG="HomeWeeklyChallengeController";
	
	public HomeWeeklyChallengeController(IHomeWeeklyChallengeView view) {
		super(view);
		this.view=view;
		// The constructor runs OnCreate itself, so the services, the status list and the query
		// enricher exist before any view callback arrives.
		this.OnCreate();
	}
	
	@Override
	public String GetClassName() {
		return TAG;
	}
	
	@Override
	public void OnCreate(){
		super.OnCreate();
		stringService=mMobilePlatformFactory.CreateStringService();
		formatDataType=mMobilePlatformFactory.CreateFormatDataType();
		// The flag is read with an empty-string default, so a missing country code leaves
		// isCanadaUser false.
		String selectedCountryCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", "");
		String selectedCountryCodeInCaps = stringService.GetUpperCaseOfString(selectedCountryCode);
		if(stringService.IsEqual(selectedCountryCodeInCaps, "CA")){
			isCanadaUser=true;
		}
		challengeStatusList=mMobilePlatformFactory.CreateWDObjectList();
		queryEnricher=DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
	}
	
	@Override
	public void OnViewLoaded(){
		super.OnViewLoaded();
		// The navigation bar's presenter must be a NavigationBarController, or this cast throws.
		// Every navigation handler depends on this field, so those handlers need OnViewLoaded to
		// have run and OnDestroy not yet.
		navigationBarController=(NavigationBarController)view.GetNavigationBar().GetPresenter();
		// A new model replaces the shared static one on every load. Handlers that read
		// HomeTaskListController.sWeeklyChallengeModel directly therefore see the same instance as
		// weeklyChallengeModel.
		HomeTaskListController.sWeeklyChallengeModel=new WeeklyChallengeModel();
		weeklyChallengeModel=HomeTaskListController.sWeeklyChallengeModel;
		GetString("WeeklyChallenge_BG_CHALLENGE_TITLE");
		// The blood-glucose title comes from the model's mBGHeaderText, while the other sections
		// take their titles from string resources.
		view.ShowBgChallenge(parseLinkedString(weeklyChallengeModel.mBGHeaderText),weeklyChallengeModel.mBgList, weeklyChallengeModel.mIsBgChallengeCompleted,isCanadaUser);
		String carbsChallengeTitle=GetString("WeeklyChallenge_CARBS_CHALLENGE_TITLE");
		view.ShowCarbsChallenge(parseLinkedString(carbsChallengeTitle), weeklyChallengeModel.mCarbsList, weeklyChallengeModel.mIsCarbsChallengeCompleted);
		showMedsChallenge(weeklyChallengeModel);
		// Application types 1, 3 and 7 get the weekday-based exercise and sleep views built from
		// the object lists. Every other type gets the plain-list variants.
		if((mMobilePlatformFactory.GetApplicationType() == 1) ||(mMobilePlatformFactory.GetApplicationType() == 3) ||
				(mMobilePlatformFactory.GetApplicationType() == 7)){
			String exerciseChallengeTitle=GetString("WeeklyChallenge_EXERCISE_CHALLENGE_TITLE");
			view.ShowExerciseChallengeWithWeekDay(parseLinkedString(exerciseChallengeTitle), weeklyChallengeModel.mExerciseObjectList, 
					weeklyChallengeModel.mIsExerciseChallengeCompleted);
			String sleepChallengeTitle=GetString("WeeklyChallenge_SLEEP_CHALLENGE_TITLE");
			view.ShowSleepChallengeWithWeekDay(parseLinkedString(sleepChallengeTitle), weeklyChallengeModel.mSleepObjectList, 
					weeklyChallengeModel.mIsSleepChallengeCompleted);
		}else{

			String exerciseChallengeTitle=GetString("WeeklyChallenge_EXERCISE_CHALLENGE_TITLE");
			view.ShowExerciseChallenge(parseLinkedString(exerciseChallengeTitle), weeklyChallengeModel.mExerciseList, 
					weeklyChallengeModel.mIsExerciseChallengeCompleted);
			String sleepChallengeTitle=GetString("WeeklyChallenge_SLEEP_CHALLENGE_TITLE");
			view.ShowSleepChallenge(parseLinkedString(sleepChallengeTitle), weeklyChallengeModel.mSleepList, 
					weeklyChallengeModel.mIsSleepChallengeCompleted);
		}
		view.ShowGetDetailsText(true);
		view.SetWeeklyChallengeHeadingLable(GetString("WEEKLY_CHALLENGE_HEADING"));
		// The integer percentage is shown with a trailing sign; for example, 60 becomes "60%". The
		// same number drives the progress bar.
		view.SetWeeklyChallengePercentageText(stringService.GetStringValueOfInt(weeklyChallengeModel.mWeeklyChallengeCompletionPercentage)+"%");
		view.SetWeeklyChallengeProgressBarPercentage(weeklyChallengeModel.mWeeklyChallengeCompletionPercentage);
		// The date range is shown only when a start date exists, because formatWeekDateRange reads
		// both mStartDateTime and mEndDateTimeForDisplayDate.
		if(weeklyChallengeModel.mStartDateTime!=null){
			view.ShowWeeklyChallengeDateText(formatWeekDateRange());
		}
		
		if (weeklyChallengeModel.mChallengeDetailsAndCompletionStatusList != null) {
			view.SetWeeklyChallengeDescription(buildChallengeStatusList());
		}
	}
	
	@Override
	public void OnDestroy() {
		// After this, any click handler that reaches view or navigationBarController gets null.
		this.view=null;
		this.navigationBarController=null;
		super.OnDestroy();
	}
	
	public void OnRecordBgLinkClick(){
		navigationBarController.OnAddEntryItemClick();
	}
	
	public void OnRecordCarbsLinkClick(){
		navigationBarController.ShowFoodDiaryView();

	}
	
	public void OnRecordActivityLinkClick(){
		navigationBarController.ShowExerciseView(false);
	}
	
	public void OnRecordSleepLinkClick(){
		navigationBarController.NavigateToSleepView(false);
	}
	
	/**
	 * The no-argument overload forwards mMedSelectedDateTime as it stands, which is null unless
	 * OnMedsEntryLinkClick(int) has set it earlier.
	 */
	public void OnMedsEntryLinkClick(){
		if(HomeTaskListController.sWeeklyChallengeModel.mIsPrescriptionAvailable){
			navigationBarController.NavigateToRecordMedicationView(mMedSelectedDateTime, 0, false);
		} else {
			view.GetNavigationBar().NavigateToMedicationListView(-1);
		}
	}
	
	public void OnInfoIconClick(){
		WeeklyChallengeModel mWeeklyChallengeModel = HomeTaskListController.sWeeklyChallengeModel;
		// Requires the model's lookup DTO and its Challenge to be non-null.
		view.ShowChallengeInformationView(mWeeklyChallengeModel.mWeeklyChallengeLookUpDTO.Challenge.Description);		
	}
	
	/**
	 * position is a day offset from the week start; for example, 2 with a Monday start gives
	 * Wednesday. If that day is later than the current instant from a UTC calendar, the handler
	 * returns without doing anything. Otherwise it flags the start-date selection, builds an entry
	 * dated that day without time and opens the food diary with it.
	 */
	public void OnRecordCarbIconClick(int position){
		ICalendarAdapter calendarObject=mMobilePlatformFactory.CreateCalendarAdapter(weeklyChallengeModel.mStartDateTime, null, 0);
		calendarObject.AddDaysOfMonth(position);
		ICalendarAdapter selectedClanderObject=mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), "UTC", 0);
		if(calendarObject.GetDateTime().GetTimeInMilliseconds()>selectedClanderObject.GetDateTime().GetTimeInMilliseconds()){
			return;
		}
		isPendingStartDateSelection=true;
		mSelectedElogEntry=DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(calendarObject.GetDateWithOutTime(), queryEnricher
				.GetPatient().PatientId, 1);
		navigationBarController.ShowFoodDiaryViewWithElogEntry(mSelectedElogEntry, mSelectedElogEntry.GetObservationDateTime());
	}
	
	public void  OnRecordActivityIconClick(int position){
		ICalendarAdapter calendarObject=mMobilePlatformFactory.CreateCalendarAdapter(weeklyChallengeModel.mStartDateTime, null, 0);
		calendarObject.AddDaysOfMonth(position);
		ICalendarAdapter selectedClanderObject=mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), "UTC", 0);
		// The tapped day's milliseconds are kept so the exercise view gets that timestamp, not the
		// entry's observation date.
		long selectedTimeInMilliseconds = calendarObject.GetDateTime().GetTimeInMilliseconds();
		if(selectedTimeInMilliseconds > selectedClanderObject.GetDateTime()
				.GetTimeInMilliseconds()) {
			return;
		}
		isPendingStartDateSelection=true;
		mSelectedElogEntry =DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(calendarObject.GetDateWithOutTime(), queryEnricher.GetPatient().PatientId,
				1);
		navigationBarController.ShowExerciseViewWithElogEntry(mSelectedElogEntry, 
				mMobilePlatformFactory.CreateDateTime(selectedTimeInMilliseconds));
	}
	
	/**
	 * Uses the same day-offset and future-day check as the carb handler, but it leaves
	 * isPendingStartDateSelection unchanged.
	 */
	public void  OnRecordSleepIconClick(int position){
		ICalendarAdapter calendarObject=mMobilePlatformFactory.CreateCalendarAdapter(weeklyChallengeModel.mStartDateTime, null, 0);
		calendarObject.AddDaysOfMonth(position);
		ICalendarAdapter selectedClanderObject=mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), "UTC", 0);
		if(calendarObject.GetDateTime().GetTimeInMilliseconds()>selectedClanderObject.GetDateTime().GetTimeInMilliseconds()){
			return;
		}
		mSelectedElogEntry =DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(calendarObject.GetDateWithOutTime(), queryEnricher
				.GetPatient().PatientId, 1);
		navigationBarController.NavigateToSleepViewWithElogEntry(mSelectedElogEntry, false, mSelectedElogEntry.GetObservationDateTime());
	}
	
	public void OnBackButtonClick(){
		view.NavigateToHomeView();
	}
	
	public void OnBgChallengeItemClick(int position) {
		// Assumes mBgList holds a BgChallengeModel at the given position.
		BgChallengeModel mChallengeModel=(BgChallengeModel) HomeTaskListController.sWeeklyChallengeModel.mBgList.GetItem(position);
		showBgChallengeInformation(mChallengeModel);
	}
	
	/**
	 * Type 41 becomes 1 before the entry is built. Type 14 opens the sleep view directly and
	 * builds no entry. All other ids pass through unchanged.
	 */
	public void OnBeforeMealBGIconClick(int activityTypeId) {
		if(activityTypeId==41){
			activityTypeId=1;
		}else if(activityTypeId==14){
			OnRecordSleepLinkClick();
			return;
		}
		mSelectedElogEntry=DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime
		(mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), "UTC", 0).GetDateTime(), queryEnricher.GetPatient()
				.PatientId, 1);
	
		// The null check protects only SetActivityTypeId; the entry is still handed to navigation
		// even when it is null.
		if(mSelectedElogEntry != null){
			mSelectedElogEntry.SetActivityTypeId(activityTypeId);
		}
		navigationBarController.OnAddEntryItemClickWithElogEntry(mSelectedElogEntry, GetCurrentDateTime());	
	}
	
	/**
	 * Returns the current instant, taken as milliseconds from a calendar built in "UTC", as a new
	 * date object.
	 */
	public IDateTime GetCurrentDateTime(){
		long TimeInMilliseconds = mMobilePlatformFactory.CreateCalendarAdapter(
				mMobilePlatformFactory.CreateDateTime(),"UTC", 0).GetDateTime().GetTimeInMilliseconds();
		return mMobilePlatformFactory.CreateDateTime(TimeInMilliseconds);
	}
	
	/**
	 * Maps 1 to 2, 3 to 4, 5 to 6, 7 or 14 to 14, and 41 to 2, and leaves other ids as given. For
	 * example, 3 produces an entry of type 4 dated now.
	 */
	public void OnAfterMealBGIconClick(int activityTypeId) {
		if(activityTypeId==1){
			activityTypeId=2;
		}else if(activityTypeId==3){
			activityTypeId=4;
		}else if(activityTypeId==5){
			activityTypeId=6;
		}else if((activityTypeId==7)||(activityTypeId==14)){
			activityTypeId=14;
		}else if(activityTypeId==41){
			activityTypeId=2;
		}
		mSelectedElogEntry=DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime
				(mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), "UTC", 0).GetDateTime(), queryEnricher.GetPatient()
						.PatientId, 1);
		if(mSelectedElogEntry != null){
			mSelectedElogEntry.SetActivityTypeId(activityTypeId);
		}		
		navigationBarController.OnAddEntryItemClickWithElogEntry(mSelectedElogEntry, GetCurrentDateTime());
	}
	
	/**
	 * Types 43 and 41 both become 2; every other id is used as given.
	 */
	public void OnBGIconClick(int activityTypeId) {
		if((activityTypeId==43)||(activityTypeId==41)){
			activityTypeId=2;
		}
		mSelectedElogEntry=DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime
				(mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), "UTC", 0).GetDateTime(), queryEnricher.GetPatient()
						.PatientId, 1);
		if(mSelectedElogEntry != null){
			mSelectedElogEntry.SetActivityTypeId(activityTypeId);
		}
		navigationBarController.OnAddEntryItemClickWithElogEntry(mSelectedElogEntry, GetCurrentDateTime());
	}
	
	/**
	 * The id is stored on the entry without mapping. Types 14 or 7 open the sleep view; any other
	 * id sets the pending flag and opens the food diary. Neither navigation call receives the
	 * entry, which stays in mSelectedElogEntry.
	 */
	public void OnBGPairFoodOrSleepIconClick(int activityTypeId) {
		mSelectedElogEntry=DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime
				(mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), "UTC", 0).GetDateTime(), queryEnricher.GetPatient()
						.PatientId, 1);
		if(mSelectedElogEntry != null){
			mSelectedElogEntry.SetActivityTypeId(activityTypeId);
		}
		if((activityTypeId==14)||(activityTypeId==7)){
			OnRecordSleepLinkClick();
		}else {
			isPendingStartDateSelection=true;
			OnRecordCarbsLinkClick();			
		}
	}
	
	/**
	 * Chooses one of three results. With a prescription, it shows the meds list, with the title
	 * blanked for application types 7, 1 and 3. Without one and with MRSegment other than 3, it
	 * shows the prescription-link prompt. Otherwise it hides the section.
	 */
	private void showMedsChallenge(WeeklyChallengeModel weeklyChallengeModel) {
		PatientLookUpDTO patientInfo = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
				GetDiabetesQueryEnricher().GetPatient();
		if(weeklyChallengeModel.mIsPrescriptionAvailable) {
			String medsChallengeTitle = GetString("WeeklyChallenge_MEDS_CHALLENGE_TITLE");
			if ((mMobilePlatformFactory.GetApplicationType() == 7) || (mMobilePlatformFactory.GetApplicationType() == 1) || (mMobilePlatformFactory.GetApplicationType() == 3))
				medsChallengeTitle = "";		
			view.ShowMedsChallenge(parseLinkedString(medsChallengeTitle), weeklyChallengeModel.mMedsList, weeklyChallengeModel.mIsMedsChallengeCompleted);
		} else if(patientInfo.MRSegment != 3) {
			String medsAddTitle = GetString("WeeklyChallenge_MED_PRESCRIPTION_LINK_MESSAGE");
			view.ShowMedsChallengeView(parseLinkedString(medsAddTitle), weeklyChallengeModel.mIsMedsChallengeCompleted);			
		} else {
			view.HideMedsChallengeView();
		}
	}
	
	/**
	 * "$" marks where a link starts and "#" where it ends. Both indices are taken from the raw
	 * string before the markers are removed. For example, "Tap $here# now" gives startIndex 4,
	 * endIndex 9 and content "Tap here now". Without a "$", the indices are left as the new
	 * LinkedString set them. A null input gives empty content.
	 */
	private LinkedString parseLinkedString(String inputString) {
		IStringService mStringService=mMobilePlatformFactory.CreateStringService();
	    LinkedString linkedString = new LinkedString();
	    if(inputString==null){
	    	linkedString.content="";
	    	return linkedString;
	    }
 	    if(stringService.IsContains(inputString, "$")) {
	        linkedString.startIndex = mStringService.IndexOf(inputString, "$");
	        linkedString.endIndex = mStringService.IndexOf(inputString, "#");
	    }
	    String finalString = mStringService.ReplaceAll(inputString, "$", "");
	    finalString = mStringService.ReplaceAll(finalString, "#", "");
	        linkedString.content = finalString;
	    return linkedString;
	}

	/**
	 * Shows the text built for the tapped reading in a dialog with a blank title and a single OK
	 * button.
	 */
	private void showBgChallengeInformation(BgChallengeModel bgChallengeModel) {
		String msg=buildBgChallengeInfo(bgChallengeModel);
		IStringList mBtnList=mMobilePlatformFactory.CreateStringList();
		mBtnList.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogInfo=mMobilePlatformFactory.CreateDialogAttributes(" ", msg, mBtnList);
		view.ShowBgChallengeInformationView(dialogInfo);
	}
	

	/**
	 * Picks a message template by activityTypeId and fills its placeholders. Ids 1, 3 and 5 use
	 * the lowercased before-meal label; when paired, they use the pair template with the matching
	 * after-meal label as $ACTIVITY2. Ids 2, 4 and 6 use the model's own activity text. Ids 7 and
	 * 14 use fixed templates. Id 44 blanks the placeholder. Ids 41 to 43 use generic before- and
	 * after-meal wording. Any other id returns null.
	 */
	private String buildBgChallengeInfo(BgChallengeModel bgChallengeModel) {
		   String msg=null;
		   String activity2;
		   String activity1;
		   IStringService mStringService=mMobilePlatformFactory.CreateStringService();
		
		   // For example, id 3 when paired gives the pair template with $ACTIVITY2 set to the
		   // after-lunch label and $ACTIVITY1 set to the before-lunch label, both lowercased.
		   switch(bgChallengeModel.activityTypeId){
		   case 14:
			   msg = GetString("WeeklyChallenge_BG_CHALLENGE_INFO_FOR_FASTING");
			   break;
		   case 1:
			   activity1=mStringService.GetLowerCaseOfString(GetString("LBL_RT_B4_BREAKFAST"));
			   if(bgChallengeModel.isPaired) {
				   activity2=mStringService.GetLowerCaseOfString(GetString("LBL_RT_AFTER_BREAKFAST"));
			       msg=mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO_FOR_MEAL_PAIR"), "$ACTIVITY2", activity2);
			       msg=mStringService.ReplaceAll(msg, "$ACTIVITY1", activity1);
			   } else{
				   msg=mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO"), "$ACTIVITY1",activity1);
			   }
			   break;
		   case 2:
			   activity1=mStringService.GetLowerCaseOfString(bgChallengeModel.activity);
			   msg = mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO"), "$ACTIVITY1", activity1);
			   break;
		   case 3:
              activity1=mStringService.GetLowerCaseOfString(GetString("LBL_RT_B4_LUNCH"));
			   if(bgChallengeModel.isPaired) {
				   activity2=mStringService.GetLowerCaseOfString(GetString("LBL_RT_AFTER_LUNCH"));
			       msg=mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO_FOR_MEAL_PAIR"), "$ACTIVITY2", activity2);
			       msg=mStringService.ReplaceAll(msg, "$ACTIVITY1", activity1);
			   } else{
				   msg=mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO"), "$ACTIVITY1",activity1);
			   }
			   break;   
		   case 4:
			   activity1=mStringService.GetLowerCaseOfString(bgChallengeModel.activity);
			   msg = mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO"), "$ACTIVITY1", activity1);
			   break;
		   case 5:
			   activity1=mStringService.GetLowerCaseOfString(GetString("LBL_RT_B4_DINNER"));
			   if(bgChallengeModel.isPaired) {
				   activity2=mStringService.GetLowerCaseOfString(GetString("LBL_RT_AFTER_DINNER"));
			       msg=mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO_FOR_MEAL_PAIR"), "$ACTIVITY2", activity2);
			       msg=mStringService.ReplaceAll(msg, "$ACTIVITY1", activity1);
			   } else{
				   msg=mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO"), "$ACTIVITY1",activity1);
			   }
			   break;
		   case 6:
			   activity1=mStringService.GetLowerCaseOfString(bgChallengeModel.activity);
			   msg = mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO"), "$ACTIVITY1", activity1);
			   break;
		   case 7:
			   if(bgChallengeModel.isPaired){
				   msg=GetString("WeeklyChallenge_BG_CHALLENGE_INFO_FOR_BEDTIME_FASTING_PAIR");
			   } else {
				  msg=GetString("WeeklyChallenge_BG_CHALLENGE_INFO_FOR_BEDTIME");
			   }
			   break;
		   case 44:
			   msg = mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO"), "$ACTIVITY1", "");
			   break; 
		   case 41:
			   activity2=GetString("WeeklyChallenge_AFTER_MEAL");
		       msg=mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO_FOR_MEAL_PAIR"), "$ACTIVITY2", activity2);
		       activity1=GetString("WeeklyChallenge_BEFORE_MEAL");
		       msg=mStringService.ReplaceAll(msg, "$ACTIVITY1", activity1);
		       break;
		   case 42:
			   activity1=GetString("WeeklyChallenge_BEFORE_MEAL");
			   msg = mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO"), "$ACTIVITY1", activity1);
			   break; 
		   case 43:
			   activity1=GetString("WeeklyChallenge_AFTER_MEAL");
			   msg = mStringService.ReplaceAll(GetString("WeeklyChallenge_BG_CHALLENGE_INFO"), "$ACTIVITY1", activity1);
			   break; 
		   }
		   return msg;
	}
	
	/**
	 * Rebuilds the shared list from the model's challenge descriptions, in their order, with a
	 * completion flag for each.
	 */
	private IWDObjectList buildChallengeStatusList() {
		if(challengeStatusList.Count()>0){
			challengeStatusList.RemoveAll();
		}
		PatientLookUpDTO patientInfo = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
				GetDiabetesQueryEnricher().GetPatient();
		for(int i=0; i< weeklyChallengeModel.mChallengeDetailsAndCompletionStatusList.Count();i++){
			ChallengeDescriptionDTO cDescriptionDTO=(ChallengeDescriptionDTO) weeklyChallengeModel.mChallengeDetailsAndCompletionStatusList.GetItem(i);
			int challengeId=cDescriptionDTO.ID;
			// 5 is the meds challenge
			if(challengeId == 5)	{
				// These are the same conditions under which showMedsChallenge shows a meds
				// section, so the status list lists the meds challenge exactly when that section
				// appears.
				if (weeklyChallengeModel.mIsPrescriptionAvailable
						|| (patientInfo.MRSegment != 3)) {
					WeeklyChallengeDetailsAndStatusModel cStatusModel=new WeeklyChallengeDetailsAndStatusModel(cDescriptionDTO.ChallengeDescription,isChallengeCompleted(cDescriptionDTO.ID));
					challengeStatusList.AddItem(cStatusModel);
				}
			} else {
				WeeklyChallengeDetailsAndStatusModel cStatusModel=new WeeklyChallengeDetailsAndStatusModel(cDescriptionDTO.ChallengeDescription,isChallengeCompleted(cDescriptionDTO.ID));
				challengeStatusList.AddItem(cStatusModel);
			}
		}
		return challengeStatusList;
	}
	 
	/**
	 * Challenge ids 1 to 5 map to the model's this-week completion flags; any other id counts as
	 * not completed.
	 */
	private boolean isChallengeCompleted(int challengeType) {
		switch(challengeType){
		case 1:
			return weeklyChallengeModel.mIsBGChallengeCompletedForThisWeek;
		case 2:
			return weeklyChallengeModel.mIsCarbChallengeCompletedForThisWeek;
		case 3:
			return weeklyChallengeModel.mIsExerciseChallengeCompletedForThisWeek;
		case 4:
			return weeklyChallengeModel.mIsSleepChallengeCompletedForThisWeek;
		case 5:
			return weeklyChallengeModel.mIsMedChallengeCompletedForThisWeek;
		}
		return false;
	}
	
	/**
	 * Indexed overload for a tapped day. It ignores future days the same way as the other icon
	 * handlers, stores the day without time in mMedSelectedDateTime and builds an entry for that
	 * day. It then opens medication recording for that date when a prescription exists, or the
	 * medication list with -1 otherwise.
	 */
	public void   OnMedsEntryLinkClick(int index){
		ICalendarAdapter calendarObject=mMobilePlatformFactory.CreateCalendarAdapter(weeklyChallengeModel.mStartDateTime, null, 0);
		calendarObject.AddDaysOfMonth(index);
		ICalendarAdapter selectedClanderObject=mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), "UTC", 0);
		if(calendarObject.GetDateTime().GetTimeInMilliseconds()>selectedClanderObject.GetDateTime().GetTimeInMilliseconds()){
			return;
		}
		mMedSelectedDateTime = calendarObject.GetDateWithOutTime();
		mSelectedElogEntry=DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime
				(calendarObject.GetDateWithOutTime(), queryEnricher.GetPatient().PatientId, 1);
		if(weeklyChallengeModel.mIsPrescriptionAvailable) {
			view.NavigateToRecordMedicationViewOfParticularDate(calendarObject.GetDateWithOutTime());
		} else {
			view.GetNavigationBar().NavigateToMedicationListView(-1);
		}
		
	}
	
	/**
	 * When the flag is set, this returns 12 AM of the week start in the user's time zone and
	 * clears the flag, so a second call returns the current time. Otherwise it returns the current
	 * instant from a UTC calendar.
	 */
	public IDateTime GetSelected12AMObservationDateTime() {
		 long TimeInMilliseconds;
		   if(isPendingStartDateSelection){
				TimeInMilliseconds = LogBookDateAdjuster.Get12amOfDateTimeInUserTimeZone(weeklyChallengeModel.mStartDateTime,mMobilePlatformFactory);
				isPendingStartDateSelection = false;
		   } else {
		   IDateTime mDateTime = mMobilePlatformFactory.CreateDateTime();
		   TimeInMilliseconds = mMobilePlatformFactory.CreateCalendarAdapter(mDateTime,"UTC", 0).GetDateTime().GetTimeInMilliseconds();
		   }
		   return mMobilePlatformFactory.CreateDateTime(TimeInMilliseconds);
	}
	
	/**
	 * Returns the week as "start - end". Both ends are shifted by the local offset, with minutes
	 * multiplied by 60000 as a long, and then formatted in "UTC", so the text shows local calendar
	 * dates; for example, an offset of -300 subtracts 18,000,000 ms. A language code of "es", in
	 * any case, uses plain formatting; every other code uses the suffix formatter.
	 */
	private String formatWeekDateRange() {
		  IDateTime mDateTime = mMobilePlatformFactory.CreateDateTime();
		  ICalendarAdapter mCalendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
				  mDateTime,(String) null, 0);
		  long startDateWithRespectToLocalTimeZone = weeklyChallengeModel.mStartDateTime.GetTimeInMilliseconds() + ((long)mCalendarAdapter.GetTimeZoneOffsetInMins()*60000);
		  mDateTime = mMobilePlatformFactory.CreateDateTime(startDateWithRespectToLocalTimeZone);
		  long mEndDateForOptionFilterWithOffset = weeklyChallengeModel.mEndDateTimeForDisplayDate.GetTimeInMilliseconds()+ ((long)mCalendarAdapter.GetTimeZoneOffsetInMins()*60000);
		  IDateTime mEndDateForOptionFilter =mMobilePlatformFactory.CreateDateTime(mEndDateForOptionFilterWithOffset);
		  String startDate=null;
		  String endDate=null;
		  String mselectedLanguageCode=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE",null);
		  if((stringService.CompareToIgnoreCase(mselectedLanguageCode,"es"))==0){
			  startDate=formatDataType.FormatDateTime(mDateTime, GetString("MMM_d_Date"),"UTC", 0);
			   endDate=formatDataType.FormatDateTime(mEndDateForOptionFilter, GetString("MMM_d_Date"),"UTC", 0);
		  }else{
			   startDate=formatDataType.FormatDateWithSuffix(mDateTime,  GetString("MMM_d_Date"),"UTC",0);
			   endDate=formatDataType.FormatDateWithSuffix(mEndDateForOptionFilter,  GetString("MMM_d_Date"),"UTC",0);
		  }
		  return  startDate+" - "+endDate;
	}
}
