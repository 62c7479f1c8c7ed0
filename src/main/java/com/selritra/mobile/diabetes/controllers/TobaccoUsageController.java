/*
 * Presenter for a lifestyle entry screen that handles one of three assessments, chosen by
 * observationId: smoking (25), alcohol (84) or substance use (85). The constructor runs OnCreate,
 * which loads the lifestyle DTOs from the medical history controller and registers for save-result
 * notifications. OnViewLoaded then builds the picker lists that later select handlers index into.
 * The smoking path edits a deep clone of the smoke DTO and compares it with the original to skip
 * unchanged saves. The alcohol and substance paths write the chosen answer straight into the
 * shared DTOs, and every save is queued as a health info request whose outcome returns through
 * OnNotificationEvent.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.AlcoholDTO;
import com.selritra.mobile.diabetes.sync.dtos.AssessmentAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SmokeAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.SmokeDTO;
import com.selritra.mobile.diabetes.sync.dtos.SmokingStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.SubstanceDTO;
import com.selritra.mobile.diabetes.sync.dtos.UomDTO;
import com.selritra.mobile.diabetes.views.ITobaccoUsageView;

public class TobaccoUsageController extends Presenter implements INotificationListener{

	/**
	 * Source of the lifestyle DTO read in OnCreate.
	 */
	private MhiMedicalHistoryController medicalHistoryController ;
	private ITobaccoUsageView view ;
	/**
	 * Editable deep clone of originalSmoke; every smoking UI change writes here, and it is the
	 * object sent on save.
	 */
	private SmokeDTO smoke ;
	/**
	 * Same object as the lifestyle DTO's AlcoholHabit, not a copy, so answer edits land directly
	 * in that DTO.
	 */
	private AlcoholDTO alcohol ;
	private SubstanceDTO substance;
	
	/**
	 * Selects which of the three assessment flows each handler follows; compared with the
	 * OBSERVATION_ID_* constants.
	 */
	private int observationId;
	private IResourceProvider resourceProvider;
	private IStringService stringService;
	
	/**
	 * Pack picker entries; index 0 is the select label, so entry i maps to
	 * NumberOfPacketsAllowableValuesList item i-1.
	 */
	private IStringList averagePacksList;
	/**
	 * Current pack picker index; 0 means nothing selected and fails validatePacks for the smoking
	 * and quit statuses.
	 */
	private int packsIndex;
	/**
	 * Index into DoYouSmokeAllowableValuesList, matched against the INDEX_SMOKING_STATUS_*
	 * constants.
	 */
	private int smokingStatusIndex;
	/**
	 * Baseline taken from the lifestyle DTO, compared against smoke in isSmokeAnswerUnchanged.
	 */
	private SmokeDTO originalSmoke;
	private INotificationCenter notificationCenter;
	/**
	 * Whole-year age from computeAgeInYears; years of smoking must stay below it.
	 */
	private int ageInYears;
	/**
	 * Alcohol or substance answers with the select label at index 0, so positions are one above
	 * AnswerList positions.
	 */
	private IStringList answerList; 
	/**
	 * Null until a non-zero answer index is chosen; updateSaveButtonState copies it into the
	 * assessment DTO.
	 */
	private String selectedAnswer;
	private int selectedAnswerId;
	
	
	public static final int OBSERVATION_ID_SMOKE_ASSESSMENT = 25;
	public static final int OBSERVATION_ID_ALCOHOL_ASSESSMENT = 84;
	public static final int OBSERVATION_ID_SUBSTANCE_ASSESSMENT = 85;
	public static final int INDEX_SMOKING_STATUS_SELECT = 0;
	public static final int INDEX_SMOKING_STATUS_SMOKE = 1;
	public static final int INDEX_SMOKING_STATUS_NEVER_SMOKED = 2;
	public static final int INDEX_SMOKING_STATUS_QUIT = 3;
	/**
	 * Sentinel stored when the years field is left empty, so validation can tell it apart from an
	 * entered 0.
	 */
	public static final int EMPTY_NO_OF_YEAR_VALUE = -1;
	public static final String TAG = "TobaccoUsageController";
	
	/**
	 * OnCreate runs here, so the DTOs, services and listeners are ready before the view calls
	 * OnViewLoaded.
	 */
	public TobaccoUsageController(ITobaccoUsageView view,MhiMedicalHistoryController medicalHistoryController,int observationId)
	{
		super(view);
		this.view = view;
		this.medicalHistoryController = medicalHistoryController;
		this.observationId = observationId;
		OnCreate();
	}
	
	/**
	 * Loads the date time mimimum limit in millisecond
	 * @return
	 */
	private long LoadDateTimeLowerBoundInMillies()
	{
		// Birth date in epoch milliseconds; the offset is taken at that instant so the shift
		// matches the zone rules then.
		PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();		
		int offsetInMins = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime(patient.DateOfBirth));
		long minDateInMs = patient.DateOfBirth;		
		// Adjust Timezone offset in the modified time zone
		minDateInMs = minDateInMs - (offsetInMins * 60000L);
		return minDateInMs ;
	}
	
	/**
	 * returns MaxDate for Data Time Picker.this will be the current date and time
	 * @return
	 */	
	private long LoadMaxAllowedDateTimeForPicker()
	{	
		long maxDateInMs = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();	
		return maxDateInMs;
	}
	
	private void ShowNoNetworkDialog() 
	{
		String msg = resourceProvider.GetString("global_message_NO_NETWORK");
		IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
		buttonLabels.AddItem(resourceProvider.GetString("global_label_RETRY"));
		buttonLabels.AddItem(resourceProvider.GetString("LBL_CANCEL"));
		
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ",
				msg, buttonLabels);
		// Dialog type 2 is passed as is to the view's save error dialog.
		dialogAttributes.SetDialogType(2);
		view.ShowSaveErrorDialog(dialogAttributes);
	}
	
	private void updateSaveButtonState()
	{
		// Starts disabled so each branch only has to decide when to enable.
		view.DisableSaveButton();
		if (observationId == OBSERVATION_ID_SMOKE_ASSESSMENT) {
			// Select leaves save disabled. Smoke needs a pack id, never smoked needs nothing, and
			// quit also needs years above 0, so the empty sentinel -1 keeps it off.
			switch (smokingStatusIndex) {
			case INDEX_SMOKING_STATUS_SMOKE:
				if (smoke.SmokeAnswer.NumberOfPacksSmokePerDayId != 0) {
					view.EnableSaveButton();
				}
				break;
			case INDEX_SMOKING_STATUS_NEVER_SMOKED:
				view.EnableSaveButton();
				break;
			case INDEX_SMOKING_STATUS_QUIT:
				if (smoke.SmokeAnswer.NumberOfPacksSmokePerDayId != 0
						&& smoke.SmokeAnswer.NumberOfYearsUsedToSmoke > 0) {
					view.EnableSaveButton();
				}
				break;
			default:
				break;
			}
		}else{
			
			// Alcohol and substance screens: the chosen answer is written into the matching DTO
			// here, so this call is what records the selection.
			if (selectedAnswer == null) {
				view.DisableSaveButton();
			}else{
				// enable save button
				if (observationId == OBSERVATION_ID_ALCOHOL_ASSESSMENT) {
					alcohol.assmentAnswerDTO.Answer=selectedAnswer;
					alcohol.assmentAnswerDTO.AnswerId =selectedAnswerId;
				}else{
					substance.assmentAnswerDTO.Answer = selectedAnswer;
					substance.assmentAnswerDTO.AnswerId = selectedAnswerId;
				}
				view.EnableSaveButton();
			}			
			
		}
		
	}

	/**
	 * Returns false at the first differing field. QuitDate is compared only when the edited copy
	 * has one, so clearing it alone does not count as a change.
	 */
	private boolean isSmokeAnswerUnchanged() {
		if(!stringService.IsEqual(smoke.SmokeAnswer.RowId, originalSmoke.SmokeAnswer.RowId))
		{
			return false;
		}
		if(!stringService.IsEqual(smoke.SmokeAnswer.RowversionId, originalSmoke.SmokeAnswer.RowversionId))
		{
			return false;
		}
		if(smoke.SmokeAnswer.DoYouSmokeAnswerId != originalSmoke.SmokeAnswer.DoYouSmokeAnswerId)
		{
			return false;
		}
		if(smoke.SmokeAnswer.NumberOfPacksSmokePerDayId != originalSmoke.SmokeAnswer.NumberOfPacksSmokePerDayId)
		{
			return false;
		}
		if(smoke.SmokeAnswer.NumberOfYearsUsedToSmoke !=  originalSmoke.SmokeAnswer.NumberOfYearsUsedToSmoke)
		{
			return false;
		}
		if(smoke.SmokeAnswer.QuitDate != null)
		{
			if(!smoke.SmokeAnswer.QuitDate.CompareEntity(originalSmoke.SmokeAnswer.QuitDate))
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns the pack picker index for a unit id: list position plus one, because picker index 0
	 * is the select label. Returns 0 when no entry matches, e.g. id 0.
	 */
	private int findPacksIndex(int selectedUomId) {
		IWDObjectList packList = smoke.NumberOfPacketsAllowableValuesList;
		for (int i = 0; i < packList.Count(); i++) {
			if(selectedUomId == ((UomDTO)packList.GetItem(i)).UomId)
			{
				return i+1;
			}
		}
		return 0;
	}

	/**
	 * Reverses the offset that OnQuitDateTimePickerDoneClick adds, so the stored quit date formats
	 * back to the day the user picked.
	 */
	private String formatQuitDate(DateTimeInfoDTO quitDateInfo) {
		IDateTime quitDate = mMobilePlatformFactory.CreateDateTime(quitDateInfo.UnixTimeStampInMillis);
		int offsetInMins = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(quitDate);
		long quitDateWithoutTimeZone = quitDate.GetTimeInMilliseconds() - (offsetInMins * 60000L);
		IDateTime datewWithoutTimeZone = mMobilePlatformFactory.CreateDateTime(quitDateWithoutTimeZone);
		return mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(datewWithoutTimeZone, GetString("DATE_MMM_D_YYYY"), null, 0);
	}

	// Maps a smoking status id to its index in the smoking status picker
	private int mapSmokingStatusToIndex(int smokingStatus) {
		switch (smokingStatus) {
		
		case 17:
			return INDEX_SMOKING_STATUS_SMOKE;
		case 18:
			return 	INDEX_SMOKING_STATUS_NEVER_SMOKED;
		case 19:
			return INDEX_SMOKING_STATUS_QUIT;
		default :
			return INDEX_SMOKING_STATUS_SELECT;
		}
	}

	/**
	 * Works in hundredths, truncating: 1.5 gives 150, so 1 whole pack and remainder 50. 0.5 gives
	 * 0 whole, so only the fraction part is appended.
	 */
	private String formatPacks(double pack)
	{
		int packBeforeRounding = (int)(pack*100);
		int fullPack = packBeforeRounding / 100;
		int remainder = packBeforeRounding % 100;
		IMutableString builder = mMobilePlatformFactory.CreateMutableString();
		if(fullPack > 0)
		{		
			builder.AppendString(stringService.GetStringValueOfInt(fullPack));
		}
		if(remainder > 0)
		{
			String rem =getFractionString(remainder);
			builder.AppendString(rem);
		}
		return builder.ReturnString();
	}

	/**
	 * Get the fraction string
	 * @param fractionValue
	 */
	private String getFractionString(int fractionValue)
	{
		String fraction = null;
		if(fractionValue == 25)
		{
			fraction=GetString("¼");
		}else if(fractionValue == 50)
		{
			fraction=GetString("½");
		}else if(fractionValue == 75)
		{			
			fraction=GetString("¾");
		}
		return fraction;
	}

	/**
	 * Same offset removal as formatQuitDate, but returns the date object to preselect in the
	 * picker.
	 */
	private IDateTime getQuitDateTime() {
		IDateTime quitDate = mMobilePlatformFactory.CreateDateTime(smoke.SmokeAnswer.QuitDate.UnixTimeStampInMillis);
		int offsetInMins = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(quitDate);
		long quitDateWithoutTimeZone = quitDate.GetTimeInMilliseconds() - (offsetInMins * 60000L);	
		return mMobilePlatformFactory.CreateDateTime(quitDateWithoutTimeZone);
	}

	/**
	 * The status is used both as a list index for the display text and as the switch case. Every
	 * status except quit clears QuitDate, so a quit date is kept only while quit is selected.
	 */
	private void applySmokingStatusUi(int status)
	{		
		
		SmokingStatusDTO smokingStatus = (SmokingStatusDTO) smoke.DoYouSmokeAllowableValuesList.GetItem(status);
		view.SetSmokingStatusValue(smokingStatus.SmokingStatusDisplayText,status);
		view.HideErrorIconYearsOfSmoking();
		switch(status)
		{
			case INDEX_SMOKING_STATUS_SELECT:
				smoke.SmokeAnswer.QuitDate = null;
				view.HideAveragePacksView();
				view.HideYearsOfSmokingView();
				view.HideQuitDateView();
				break;
			case INDEX_SMOKING_STATUS_SMOKE:
				smoke.SmokeAnswer.QuitDate = null;
				view.SetAveragePacksTitle(GetString("TobaccoUsageView_NO_OF_PACKS_PER_DAY"));
				view.ShowAveragePacksView();
				view.HideYearsOfSmokingView();
				view.HideQuitDateView();
				break;
		    case INDEX_SMOKING_STATUS_NEVER_SMOKED:
				smoke.SmokeAnswer.QuitDate = null;
				view.HideAveragePacksView();
				view.HideYearsOfSmokingView();
				view.HideQuitDateView();
				break;
			case INDEX_SMOKING_STATUS_QUIT:
				IDateTime dt1 = mMobilePlatformFactory.CreateDateTime();
				SmokeAnswerDTO smokeAnswer = smoke.SmokeAnswer;
				// A first switch to quit defaults the quit date to today. The new DTO must exist
				// before OnQuitDateTimePickerDoneClick, which writes into it.
				if (smokeAnswer.QuitDate == null)
				{
					smokeAnswer.QuitDate = new DateTimeInfoDTO();
					OnQuitDateTimePickerDoneClick(dt1);
				}
				view.SetAveragePacksTitle(GetString("TobaccoUsageView_NO_OF_PACKS_PER_DAY_IF_QUIT"));
    			double noOfYears = smoke.SmokeAnswer.NumberOfYearsUsedToSmoke;
    			String noOfYearsStr = "";
    			// A stored 0 or the -1 sentinel shows as an empty field rather than a number.
    			if(noOfYears > 0)
    			{
    				noOfYearsStr = stringService.GetStringValueOfInt((int)noOfYears);
    			}
    			view.ShowAveragePacksView();
    			view.ShowYearsOfSmokingView(GetString("TobaccoUsageView_NO_OF_YEARS_OF_SMOKING"),noOfYearsStr);
    			view.ShowQuitDateView(GetString("TobaccoUsageView_QUIT_DATE"),formatQuitDate(smoke.SmokeAnswer.QuitDate));
	    		break;
		}
	}

	/**
	 * Subtracts the birth year, formatted in UTC, from the current calendar year, so month and day
	 * are ignored. Someone whose birthday is still ahead this year is counted one year older.
	 */
	private void computeAgeInYears() {

		PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient();
		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(patient.DateOfBirth);
		String format = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime, "yyyy", "UTC", 0);
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);
		ageInYears = calendarAdapter.GetYear()-stringService.ParseInt(format);

	}

	/**
	 * Produces count+1 entries: the select label, "< " plus formatPacks(0.5), then
	 * formatPacks(i*0.5) for i from 1 to count-1. With count 4 the numeric entries are 0.5, 1.0
	 * and 1.5 packs.
	 */
	private void buildPacksList() {
		
			averagePacksList = mMobilePlatformFactory.CreateStringList();
			averagePacksList.AddItem(GetString("global_SELECT_LABEL"));
		
			String zeroPack = formatPacks(0.5);			
			IMutableString smallerThanValue = mMobilePlatformFactory.CreateMutableString();
			String item = smallerThanValue.AppendString("< ").AppendString(zeroPack).ReturnString();	
			averagePacksList.AddItem(item);
			int count = smoke.NumberOfPacketsAllowableValuesList.Count();
			
			for (int i = 1; i < count; i++) {		
				
				String pack = formatPacks(i*0.5);				
				averagePacksList.AddItem(pack);
			}
			
		
		
	}
	    

	// 108: lifestyle save success, 106: health info save network off, 10: server error
	private void registerNotificationListeners() {
		notificationCenter
		.RegisterNotificationListener(
				108, this);
		notificationCenter
				.RegisterNotificationListener(
						106,
						this);
		notificationCenter.RegisterNotificationListener(
				10, this);
	}

	/**
	 * Stamps the user's current zone id and offset onto the quit date before sending. If no quit
	 * date exists, as after any non-quit status, one is created at the current instant.
	 */
	private void updateQuitDateTimeZone() {
		IDateTime currentTime = mMobilePlatformFactory.CreateDateTime();
		String currentOlsonId = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		int currentOffsetInMinutes = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(currentTime);		
		SmokeAnswerDTO smokeAnswer = smoke.SmokeAnswer;		
		
		if(smokeAnswer.QuitDate==null)
		{
			smokeAnswer.QuitDate = new DateTimeInfoDTO();
			DateTimeInfoDTO quitDateInfo = smokeAnswer.QuitDate;
			quitDateInfo.UnixTimeStampInMillis = currentTime.GetTimeInMilliseconds();
		}
		
		DateTimeInfoDTO quitDateInfo = smokeAnswer.QuitDate;
		quitDateInfo.OlsonId = currentOlsonId;
		quitDateInfo.TimeZoneOffsetInMins = currentOffsetInMinutes;
	}

	private void showLeaveConfirmationDialog() 
	{
		String msg = mMobilePlatformFactory.GetResourceProvider().GetString("global_message_LEAVE_WITHOUT_SAVING");
		IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
		buttonLabels.AddItem(resourceProvider.GetString("global_label_YES"));
		buttonLabels.AddItem(resourceProvider.GetString("global_label_NO"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ",
				msg, buttonLabels);
		view.ShowBackConfirmationDialog(dialogAttributes);
	}
	
	private void showServerErrorDialog() 
	{
		String msg = resourceProvider.GetString(StringResource.MSG_SERVER_ERROR);
		IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
		buttonLabels.AddItem(resourceProvider.GetString("global_label_RETRY"));
		buttonLabels.AddItem(resourceProvider.GetString("LBL_CANCEL"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(
				" ", msg, buttonLabels);
		// Text alignment 2 is passed through to the view as is.
		dialogAttributes.setTextAlignment(2);
		view.ShowSaveErrorDialog(dialogAttributes);
	}

	/**
	 * Must run before notificationCenter is nulled in OnDestroy.
	 */
	private void unregisterNotificationListeners() {
		
		notificationCenter
		.UnRegisterNotificationListener(
				108, this);
		notificationCenter
				.UnRegisterNotificationListener(
						106,
						this);
		notificationCenter.UnRegisterNotificationListener(
				10, this);	
	}

	/**
	 * Only the smoking and quit statuses require a pack choice. The error icon is shown or hidden
	 * here as a side effect.
	 */
	private boolean validatePacks() {
		if (smokingStatusIndex == INDEX_SMOKING_STATUS_QUIT
				|| smokingStatusIndex == INDEX_SMOKING_STATUS_SMOKE) {
			if(packsIndex == 0)
			{
				view.ShowErrorIconForAveragePacks();
				return false;
			}
			view.HideErrorIconForAveragePacks();
		}
		return true;
	}

	private boolean validateYearsOfSmoking() {
		if (smokingStatusIndex == INDEX_SMOKING_STATUS_QUIT) {
			double year = smoke.SmokeAnswer.NumberOfYearsUsedToSmoke;
			// With age 40, years of 40 or more fail and 39 passes. -1 gets the empty-field
			// message, while 0 or too many years get the range message.
			if (year == -1 || year == 0 || ageInYears <= year) {
				
				String msg="";
				if (year == -1) {
					msg = GetString("MhiLifeStyleView_Tobacco_Usage_YEAR_FIELD_VALIDATION");
				}else if(year == 0 || ageInYears <= year) {				    
					msg = GetString("MhiLifeStyleView_Tobacco_Usage_YEAR_RANGE_VALIDATION");
				}
				view.ShowErrorIconForYearsOfSmoking(msg);
				return false;
			}
			view.HideErrorIconYearsOfSmoking();
		}
		return true;
	}
	
	/**
	 * Sends the edited smoke clone, not originalSmoke. It does not validate or show progress, so
	 * the retry path reuses it directly after an earlier validated attempt.
	 */
	public void FireTobaccoUsageSaveRequest()
	{	
		HealthInfoSaveRequestDTO healthInfoSaveRequestDTO = new HealthInfoSaveRequestDTO();
		healthInfoSaveRequestDTO.MHIType = 1;
		updateQuitDateTimeZone();
		healthInfoSaveRequestDTO.SmokeDTO=smoke;
		healthInfoSaveRequestDTO.SmokeDTO.SmokeAnswer.ObservationStatus = 1;

		IDiabetesNetRequestQueuer netRequeuer = (IDiabetesNetRequestQueuer)mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequeuer.FireCreateHealthInfoRequest(healthInfoSaveRequestDTO);
	}
	
	@Override
	public String GetClassName() {
		return TAG;
	}
	
	public void OnAddYourResultsClicked()
	{
		view.ShowAlcoholOrSubstanceAssessmentEntryView(observationId);
	}
	
	/**
	 * Picker index 0 clears the pack id. Any other index reads the allowable values list at
	 * packIndex-1, the inverse of findPacksIndex.
	 */
	public void OnAveragePacksSelect(int packIndex)
	{
		packsIndex = packIndex;
		view.SetAveragePacksValue(averagePacksList.GetItem(packIndex),packIndex);
		if(packIndex == 0)
		{
			smoke.SmokeAnswer.NumberOfPacksSmokePerDayId = 0;
			updateSaveButtonState();
			return;
		}
		UomDTO uom = (UomDTO)smoke.NumberOfPacketsAllowableValuesList.GetItem(packIndex-1);
		smoke.SmokeAnswer.NumberOfPacksSmokePerDayId = uom.UomId;
		view.HideErrorIconForAveragePacks();
		updateSaveButtonState();
	}
	
	public void OnBackButtonClick()
	{
		if (observationId == OBSERVATION_ID_ALCOHOL_ASSESSMENT) {
			AnalyticsUtil.logHIN_MHX_Alcohol_Cancel();
		} else if (observationId == OBSERVATION_ID_SUBSTANCE_ASSESSMENT) {
			AnalyticsUtil.logHIN_MHX_SubstanceUse_Cancel();
		}
	}
	
	public void OnBackConfirmationDialogNoButtonClick()
	{
		view.NavigateToLifestyleView();
	}
	
	public void OnBackConfirmationDialogYesButtonClick()
	{
		// Answering yes to leave confirmation runs the full save path, validation included.
		OnSaveButtonClick();
	}
	
	@Override
	public void OnCreate()
	{
		super.OnCreate();
		// The clone isolates edits, so originalSmoke keeps the loaded values for change detection.
		// Alcohol and substance are used by reference.
		originalSmoke  = medicalHistoryController.GetLifestyleDto().SmokeHabit;
		try {
			smoke =  (SmokeDTO) originalSmoke.DeepCloneEntity();
		} catch (DomainException e) {
			//if deep clone fails the log is suppressed.
		}
		alcohol = medicalHistoryController.GetLifestyleDto().AlcoholHabit;
		substance = medicalHistoryController.GetLifestyleDto().SubstanceHabit;
		
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		resourceProvider = mMobilePlatformFactory.GetResourceProvider();
		stringService = mMobilePlatformFactory.CreateStringService();
		computeAgeInYears();
		registerNotificationListeners();
	}
	
	@Override
	public void OnDestroy()
	{
		view = null;
		medicalHistoryController = null;
		originalSmoke = null;
		smoke = null;
		resourceProvider = null;
		stringService = null;
		answerList =null;
		// Listeners are removed before the center reference is dropped; reversing these two steps
		// would fail on the null reference.
		unregisterNotificationListeners();
		notificationCenter = null;
		super.OnDestroy();
	}
	
	public void OnErrorIconClickForAveragePacks()
	{
		
		IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
		buttonLabels.AddItem(resourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(
				"", GetString("MhiLifeStyleView_Tobacco_Usage_PACKS_VALIDATION"), buttonLabels);
		dialogAttributes.setTextAlignment(2);
		view.ShowSaveErrorDialog(dialogAttributes);
		
		
	}
	
	public void OnErrorIconClickForYearsOfSmoking()
	{
		// Picks the same message as validateYearsOfSmoking for the current value, so the dialog
		// explains the icon shown.
		double year = smoke.SmokeAnswer.NumberOfYearsUsedToSmoke;
		String msg="";
		if (year == -1) {
			msg = GetString("MhiLifeStyleView_Tobacco_Usage_YEAR_FIELD_VALIDATION");
		}else if(year == 0 || ageInYears <= year) {				    
			msg = GetString("MhiLifeStyleView_Tobacco_Usage_YEAR_RANGE_VALIDATION");
		}
		IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
		buttonLabels.AddItem(resourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(
				"", msg, buttonLabels);
		dialogAttributes.setTextAlignment(2);
		view.ShowSaveErrorDialog(dialogAttributes);
	}

	@Override
	public void OnNotificationEvent(int notificationType, IWDObject arg) {
		// Hides progress for every notification type, including ones not handled below.
		view.HideProgressView();
		switch (notificationType) 
		{
			case 108:
				RemoteLogger.i(TAG, "NOTIFICATION_LIFESTYLE_SAVE_SUCCESS: NavigateToLifestyleView");
				view.NavigateToLifestyleView();
				break;
			case 10:
				RemoteLogger.i(TAG, "NOTIFICATION_SHOW_SERVER_ERROR_V25: ShowServerError");
				showServerErrorDialog();
				break;
			case 106:
				RemoteLogger.i(TAG, "NOTIFICATION_HEALTH_INFO_SAVE_NETWORK_OFF: ShowNoNetworkDialog");
				ShowNoNetworkDialog();
				break;
		}
	}
	
	public void OnQuitDateEdit()
	{
		if(smoke.SmokeAnswer.QuitDate != null)
		{
			// Picker bounds run from the offset-adjusted birth date to now. An existing quit date
			// is shown with its stored offset removed.
			view.ShowDateTimePicker(1,getQuitDateTime(),null,0,LoadDateTimeLowerBoundInMillies(),LoadMaxAllowedDateTimeForPicker());
		}
		else
		{
			view.ShowDateTimePicker(1, mMobilePlatformFactory.CreateDateTime(), null, 0,LoadDateTimeLowerBoundInMillies(),LoadMaxAllowedDateTimeForPicker());
		}
	}
	
	public void OnQuitDateTimePickerDoneClick(IDateTime result)
	{
		// Drops the time of day, then adds the user's zone offset. E.g. an offset of 60 minutes
		// stores midnight plus 3,600,000 ms, which formatQuitDate and getQuitDateTime subtract
		// again.
		int offsetInMins = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(result);
		//set the date as unixTimeStamp in milliseconds. Need to strip off the time because user cannot choose time while choosing the date.
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(result,null,0);
		IDateTime dateWithoutTime = calendarAdapter.GetDateWithOutTime();
		smoke.SmokeAnswer.QuitDate.UnixTimeStampInMillis =  dateWithoutTime.GetTimeInMilliseconds() + (offsetInMins*60000L);
		view.ShowQuitDateView(GetString("TobaccoUsageView_QUIT_DATE"),formatQuitDate(smoke.SmokeAnswer.QuitDate));
	}
	
	public void OnRecordSmokingStatusClicked()
	{
		if(observationId == OBSERVATION_ID_SMOKE_ASSESSMENT)
		{
			view.ShowSmokingAssessmentEntryView();
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SMK_Record","click", "Medical_History");
		}
		else
		{
			OnAddYourResultsClicked();
		}
	}
	
	public void OnRetryButtonClick()
	{
		RemoteLogger.i(TAG, "Clicked Retry Button: FireTobaccoUsageSaveRequest");
		// Alcohol and substance retries repeat the whole save, which restamps the observation
		// time. Smoking retries resend without revalidating.
		if (observationId != OBSERVATION_ID_SMOKE_ASSESSMENT) {
			OnSaveButtonClick();
			return;
		}
		FireTobaccoUsageSaveRequest();
	}
	
	public void OnSaveButtonClick()
	{
		if (observationId != OBSERVATION_ID_SMOKE_ASSESSMENT) {
			
			// Alcohol and substance saves have no validation here; the save button is enabled only
			// after an answer has been copied in by updateSaveButtonState.
			HealthInfoSaveRequestDTO healthInfoSaveRequestDTO = new HealthInfoSaveRequestDTO();
			healthInfoSaveRequestDTO.MHIType = 1;
			IDateTime currentTime = mMobilePlatformFactory.CreateDateTime();
			String currentOlsonId = mMobilePlatformFactory.GetTimeZoneProvider()
					.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
			int currentOffsetInMinutes = mMobilePlatformFactory.GetTimeZoneProvider()
					.GetTimeZoneOffsetInMinutesForUserTimeZone(currentTime);
			
			// initialize assessment answer date time
			AssessmentAnswerDTO answerDTO = observationId == OBSERVATION_ID_ALCOHOL_ASSESSMENT
					? alcohol.assmentAnswerDTO : substance.assmentAnswerDTO;
			// Each save replaces the observation time with the current instant and the user's
			// current zone id and offset.
			answerDTO.ObservationDateTime = new DateTimeInfoDTO();
			DateTimeInfoDTO dateTimeInfo = answerDTO.ObservationDateTime;
			dateTimeInfo.OlsonId = currentOlsonId;
			dateTimeInfo.TimeZoneOffsetInMins = currentOffsetInMinutes;
			dateTimeInfo.UnixTimeStampInMillis = currentTime
					.GetTimeInMilliseconds();
						
			
			answerDTO.ObservationStatus = 1;			
			if (observationId == OBSERVATION_ID_ALCOHOL_ASSESSMENT) {
				AnalyticsUtil.logHIN_MHX_Alcohol_Save();
				healthInfoSaveRequestDTO.alcoholDTO = alcohol;
			} else {
				AnalyticsUtil.logHIN_MHX_SubstanceUse_Save();
				healthInfoSaveRequestDTO.substanceDTO = substance;
			}
			
			view.ShowProgressView();
			IDiabetesNetRequestQueuer netRequeuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
					.GetNetworkTaskHandler().GetNetRequestQueuer();
			netRequeuer.FireCreateHealthInfoRequest(healthInfoSaveRequestDTO);
			
						
		}else{
			AnalyticsUtil.logHINLIFESMKSave();
			// With no status chosen, the screen closes without sending anything.
			if (smokingStatusIndex == INDEX_SMOKING_STATUS_SELECT) {
				view.NavigateToLifestyleView();
				return;
			}
			// Both validators run before the && check so that both error icons get updated, even
			// when the first fails.
			boolean packsValidationResult = validatePacks();
			boolean yearsValidationResult = validateYearsOfSmoking();
			if (packsValidationResult && yearsValidationResult) {
				// Sends only when the clone differs from the original. An unchanged answer just
				// navigates back, so no request and no notification follow.
				if (!isSmokeAnswerUnchanged()) {
					view.ShowProgressView();
					FireTobaccoUsageSaveRequest();
					return;
				} else {
					view.NavigateToLifestyleView();
				}
			}
			RemoteLogger
					.i(TAG,
							"User clicked Save LIFE STYLE SMOKE,NavigateToLifestyleView");
		}
		
	}
	
	public void OnSaveConfirmationDialogOkButtonClick()
	{
		RemoteLogger.i(TAG, "Clicked Save Confirmation Dialog Ok Button: NavigateToLifestyleView");
		AnalyticsUtil.logHINLIFESMKSaveOK();
		view.NavigateToLifestyleView();
	}

	/**
	 * Index 0 is the select label and only disables save. Other indexes store the list text and
	 * the index itself as the answer id, which OnViewLoaded later uses as the preselected index.
	 */
	public void OnScreeningItemSelect(int index)
	{
		selectedAnswer = null;
		if (index == 0) {
			//disable save button
			view.DisableSaveButton();
		}else{
			selectedAnswer = answerList.GetItem(index);
			selectedAnswerId = index;
			updateSaveButtonState();
		}		
	}
	
	public void OnSmokeYearValueEditStarted()
	{
		view.HideErrorIconYearsOfSmoking();
	}
	
	/**
	 * Alcohol and substance screens share this picker callback, so non-smoking selections are
	 * routed to OnScreeningItemSelect.
	 */
	public void OnSmokingStatusSelect(int selectedIndex)
	{
		if(observationId == OBSERVATION_ID_SMOKE_ASSESSMENT)
		{
			SmokingStatusDTO smokingStatus = (SmokingStatusDTO) smoke.DoYouSmokeAllowableValuesList.GetItem(selectedIndex);
			smoke.SmokeAnswer.DoYouSmokeAnswerId = smokingStatus.SmokingStatusId;
			smokingStatusIndex = selectedIndex;
			applySmokingStatusUi(smokingStatusIndex);
			updateSaveButtonState();
		}else{
			OnScreeningItemSelect(selectedIndex);
		}

	}
	
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		if (observationId == OBSERVATION_ID_ALCOHOL_ASSESSMENT) {
			view.SetNavigationBarTitle(alcohol.DisplayName);
			answerList = mMobilePlatformFactory.CreateStringList();
			answerList.AddItem(GetString("global_SELECT_LABEL"));
			for (int i = 0; i < alcohol.assmentAnswerDTO.AnswerList.Count(); i++) {
				answerList
						.AddItem(alcohol.assmentAnswerDTO.AnswerList.GetItem(i));
			}

			AssessmentAnswerDTO assessmentAnswer = alcohol.assmentAnswerDTO;
			// A saved answer reselects its AnswerId, which works because ids are picker positions
			// including the select label.
			if (assessmentAnswer.Answer != null) { // this is a previously saved assessment

				view.SetAlcoholStatusView(assessmentAnswer.QuestionHeader,
						assessmentAnswer.QuestionContent, answerList,
						assessmentAnswer.AnswerId);
			} else {
				view.SetAlcoholStatusView(assessmentAnswer.QuestionHeader,
						assessmentAnswer.QuestionContent, answerList,0);
			}
			view.SetInfoAndAddLink(GetString("MhiLifeStyleView_Alcohol_LABEL"),alcohol.Description, GetString("add_your_result_label"));
			
		}else if(observationId == OBSERVATION_ID_SUBSTANCE_ASSESSMENT){
			view.SetNavigationBarTitle(substance.DisplayName);
			answerList = mMobilePlatformFactory.CreateStringList();
			answerList.AddItem(GetString("global_SELECT_LABEL"));
			for (int i = 0; i < substance.assmentAnswerDTO.AnswerList.Count(); i++) {
				answerList.AddItem(substance.assmentAnswerDTO.AnswerList
						.GetItem(i));
			}

			AssessmentAnswerDTO assessmentAnswer = substance.assmentAnswerDTO;

			if (assessmentAnswer.Answer != null) { // this is a previously saved assessment

				view.SetSubstanceStatusView(assessmentAnswer.QuestionHeader,
						assessmentAnswer.QuestionContent, answerList,
						assessmentAnswer.AnswerId);
			} else {
				view.SetSubstanceStatusView(assessmentAnswer.QuestionHeader,
						assessmentAnswer.QuestionContent, answerList,0);
			}
			view.SetInfoAndAddLink(substance.DisplayName,substance.Description, GetString("add_your_result_label"));
		} else {
			view.SetNavigationBarTitle(smoke.DisplayName);			
			view.SetSmokingStatus(GetString("TobaccoUsageView_DO_YOU_SMOKE"),
					smoke.DoYouSmokeAllowableValuesList);
			int smokingStatus = 0;
			// Without a saved answer, packsIndex keeps its default 0 and the status shows the
			// select entry.
			if (smoke.SmokeAnswer != null) {				
				packsIndex = findPacksIndex(smoke.SmokeAnswer.NumberOfPacksSmokePerDayId);
				smokingStatus = mapSmokingStatusToIndex(smoke.SmokeAnswer.DoYouSmokeAnswerId);
			}
			// Built before the pack value is set below, because that call indexes averagePacksList
			// by packsIndex.
			buildPacksList();
			smokingStatusIndex = smokingStatus;
			applySmokingStatusUi(smokingStatus);
			view.SetAveragePacksList(averagePacksList);
			view.SetAveragePacksValue(averagePacksList.GetItem((packsIndex)),packsIndex);
			
			view.SetInfoAndAddLink(GetString("MhiLifeStyleView_SMOKING_LABEL"),smoke.Description, GetString("record_smoking_status"));
		}
		// Save starts disabled on every screen until a selection enables it.
		view.DisableSaveButton();
	}
	
	public void OnYearsOfSmokingEditComplete(String value)
	{
		if(!stringService.IsNullOrEmpty(value))
		{
			// Parsed as a double, so "12" becomes 12.0 and is compared against the age as is.
			// Empty input stores the -1 sentinel so validation reports a missing value.
			smoke.SmokeAnswer.NumberOfYearsUsedToSmoke = stringService.ParseDouble(value);
		}
		else
		{
			smoke.SmokeAnswer.NumberOfYearsUsedToSmoke = EMPTY_NO_OF_YEAR_VALUE;
		}
		updateSaveButtonState();
	}
	
	public void logPickerEvent(boolean isDoneButtonPressed)
	{
		if(isDoneButtonPressed)
		{
			RemoteLogger.i(TAG, "LIFE_SMK_Status_Done");
			AnalyticsUtil.logHIN_LIFE_SMK_Status_Done();
		}
		else
		{
			RemoteLogger.i(TAG, "LIFE_SMK_Status_Cancel");
			AnalyticsUtil.logHIN_LIFE_SMK_Status_Cancel();
		}
	}
}
