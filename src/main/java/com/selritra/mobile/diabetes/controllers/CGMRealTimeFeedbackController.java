/*
 * Builds the CGM real-time feedback screen. On view load it reads the latest glucose entry and
 * derives flags from the patient record and from active or on-hold prescriptions, then passes them
 * to CGMGlucoseAlgo, which returns message keys. Each key is looked up with a fragment type: 1
 * greetings, 2 glucose summary, 3 clinical, 4 engagement. Each stored text is personalised and
 * stamped as viewed the first time, then handed to the view through the private show helpers. The
 * feedback stage given to the constructor decides which keys are requested.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.cgm.Glucose;
import com.selritra.domain.diabetes.elog.cgm.feedback.algo.CGMGlucoseAlgo;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.CgmFeedbackMessageFragmentDAO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CgmFeedbackMessageFragmentDTO;
import com.selritra.mobile.diabetes.util.ChartUtil;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseClinicalFragmentViewModel;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseSummaryViewModel;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseTrendViewModel;
import com.selritra.mobile.diabetes.views.ICGMRealTimeFeedbackView;

public class CGMRealTimeFeedbackController extends Presenter {

	public static final String TAG = "CGMRealTimeFeedbackController";
	private ICGMRealTimeFeedbackView view;
	
	/**
	 * Set in OnCreate, which the constructor calls, so it is ready before OnViewLoaded asks it for
	 * the message fragment DAO.
	 */
	private DataAccessObjectFactory dataAccessObjectFactory;
	
	/**
	 * Stage 1 requests greetings, summary and clinical keys, stage 2 all four, and stage 3
	 * greetings, summary and engagement. Any other value leaves every key null.
	 */
	private final int feedbackStage;
	
	// For diabetes patients, MR segment 8 is treated as segment 7
	private static final int REMAPPED_MR_SEGMENT = 7;
	private static final int TRIGGER_MR_SEGMENT = 8;
	
	/**
	 * True only for a non-null dose with no insulin-to-carb ratio, no BG dosing type and a fixed
	 * amount above zero. A null dose therefore counts as not fixed-amount, and so does a 0.0 fixed
	 * amount.
	 */
	private boolean isFixedAmountDose(DiabetesDose dose){
		
		return dose != null && dose.GetInsulinToCarbRatio() == null
				&& dose.GetBgDosingType() == null && dose.GetFixedAmount() > 0.0F;
	}
	
	/**
	 * Maps a "WDImageResource."-prefixed id to a mobile image file name. Any id not matched below,
	 * including IMG_14 or an unprefixed name, falls through to the img17 default.
	 */
	private String toImageResource(String imageName){
		
		IStringService stringService = mMobilePlatformFactory.CreateStringService();

		if(stringService.IsEqual(imageName, "WDImageResource.IMG_1")){
			
			return "cgm_rtfb_img1";
		}
		else if(stringService.IsEqual(imageName, "WDImageResource.IMG_2")){
			
			return "cgm_rtfb_img2";
		}
		else if(stringService.IsEqual(imageName, "WDImageResource.IMG_3")){
			
			return "cgm_rtfb_img3";
		}
		else if(stringService.IsEqual(imageName, "WDImageResource.IMG_4")){
			
			return "cgm_rtfb_img4";
		}
		else if(stringService.IsEqual(imageName, "WDImageResource.IMG_5")){
			
			return "cgm_rtfb_img5";
		}
		else if(stringService.IsEqual(imageName, "WDImageResource.IMG_6")){
			
			return "cgm_rtfb_img6";
		}
		else if(stringService.IsEqual(imageName, "WDImageResource.IMG_7")){
			
			return "cgm_rtfb_img7";
		}
		else if(stringService.IsEqual(imageName, "WDImageResource.IMG_8")){
			
			return "cgm_rtfb_img8";
		}
		else if(stringService.IsEqual(imageName, "WDImageResource.IMG_9")){
			
			return "cgm_rtfb_img9";
		}
		else if(stringService.IsEqual(imageName, "WDImageResource.IMG_10")){
			
			return "cgm_rtfb_img10";
		}
		
		else if(stringService.IsEqual(imageName, "WDImageResource.IMG_11")){
			
			return "cgm_rtfb_img11";
		}else if(stringService.IsEqual(imageName, "WDImageResource.IMG_12")){
			
			return "cgm_rtfb_img12";
		}else if(stringService.IsEqual(imageName, "WDImageResource.IMG_13")){
			
			return "cgm_rtfb_img13";
		}else if(stringService.IsEqual(imageName, "WDImageResource.IMG_15")){
			
			return "cgm_rtfb_img15";
		}else if(stringService.IsEqual(imageName, "WDImageResource.IMG_16")){
			
			return "cgm_rtfb_img16";
		}else if(stringService.IsEqual(imageName, "WDImageResource.IMG_17")){
			
			return "cgm_rtfb_img17";
		}		
		return "cgm_rtfb_img17";
	}
	
	/**
	 * Pairs each piece of clinical text with the image at the same position, so the image id list
	 * is expected to have at least as many entries as the content list.
	 */
	private void showClinicalFragments(String ClinicalContent, String associatedImageNames){
		
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		IStringList clinicalContentList = mMobilePlatformFactory.CreateStringList();
		IStringList imageNamesList = mMobilePlatformFactory.CreateStringList(); 
		
	    // Both '|' and '#' act as separators, because '|' is first turned into '#'. For example,
	    // "A | B#C" splits into three trimmed items: "A", "B" and "C".
	    ClinicalContent = stringService.ReplaceAll(ClinicalContent, "|" , "#");
	    IStringList temp = stringService.SplitString(ClinicalContent, "#");
	    
	    for(int i=0;i<temp.Count();i++){
	    	
	    	String s = stringService.TrimString(temp.GetItem(i));
	    	
	    	clinicalContentList.AddItem(s);
	    }
	    
	    // Image ids use the same separators. Each trimmed id gets the "WDImageResource." prefix so
	    // toImageResource can match it; for example, "IMG_3" becomes cgm_rtfb_img3.
	    associatedImageNames = stringService.ReplaceAll(associatedImageNames, "|" , "#");
	    temp = stringService.SplitString(associatedImageNames, "#");
	    
	    for(int i=0;i<temp.Count();i++){
	    	
	    	String s = stringService.TrimString(temp.GetItem(i));
	    	s = "WDImageResource." + s;
	    	// mapping string to mobile file names
	    	imageNamesList.AddItem(toImageResource(s));
	    }
	    
	    IWDObjectList clinicalFragmentList = mMobilePlatformFactory.CreateWDObjectList();
	    GlucoseClinicalFragmentViewModel clinicalFragmentViewModel = null;
	    
	    // The content list drives the loop, so extra image ids beyond the content count are
	    // ignored.
	    for(int i=0;i<clinicalContentList.Count();i++){
	    	
	    	clinicalFragmentViewModel = new GlucoseClinicalFragmentViewModel();
	    	clinicalFragmentViewModel.ClinicalContent = clinicalContentList.GetItem(i);
	    	clinicalFragmentViewModel.ImageName = imageNamesList.GetItem(i);
	    	clinicalFragmentList.AddItem(clinicalFragmentViewModel);
	    }
	    
	    view.ShowClinicalFragment(clinicalFragmentList);
	}
	
	/**
	 * Sends the view a list holding the title and then the content, where the content may be null.
	 * For example, "Title|Body@extra" gives ["Title", "Body"]. An empty split sends an empty list.
	 */
	private void showEngagementFragment(String EngagementFragmentKey){
		
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		IStringList engagementContentList = mMobilePlatformFactory.CreateStringList();
		
		EngagementFragmentKey = stringService.ReplaceAll(EngagementFragmentKey, "|" , "#");
	    IStringList temp = stringService.SplitString(EngagementFragmentKey, "#");
	    String s = null;
	    
	    // A single pass reads items 0 and 1 of the split key. Item 0 is the title and item 1 is the
	    // content.
	    if(temp.Count() > 0){
	    	
	    	// first item stored is title
	    	s = stringService.TrimString(temp.GetItem(0));
	    	engagementContentList.AddItem(s);
	    	// second item stored is content
	    	s = temp.Count() > 1 ? stringService.TrimString(temp.GetItem(1)) : null;
	    	
	    	// keep only the part of the content before any '@'
	    	if(!stringService.IsNullOrEmpty(s)){
	    	    // Only the text before the first '@' (or '#') is kept as the content.
	    	    s = stringService.ReplaceAll(s, "@" , "#");
	    		IStringList tempList = stringService.SplitString(s, "#");
	    		s = tempList.GetItem(0);
	    	}
	    	
	    	engagementContentList.AddItem(s);
	    }
	    view.ShowEngagementFragment(engagementContentList);
	}
	
	/**
	 * Reads the latest CGM entry again rather than reusing the one from OnViewLoaded, and builds
	 * the summary model around the given summary text.
	 */
	private void showGlucoseSummary(String summaryKey){
		

		IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		
		CGMBgEntryDTO CGMBgEntryDto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO().
				GetLatestCgmEGVEntryQueryDTO();
		
		IDateTime observationDateTime = mMobilePlatformFactory.CreateDateTime(CGMBgEntryDto.ObservationDateTime.UnixTimeStampInMillis);
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		// The "$" in the localized template is replaced with the reading time, shown in the
		// entry's own Olson zone and offset.
		String syncDateTime = GetString("last_glucose_reading");
					syncDateTime = stringService.ReplaceAll(syncDateTime, "$",
							ChartUtil.prepareDisplayTime(observationDateTime, 
									CGMBgEntryDto.ObservationDateTime.OlsonId, CGMBgEntryDto.ObservationDateTime.TimeZoneOffsetInMins));

		double glucoseValue = CGMBgEntryDto.BGValue;
		String egvValue = null;
		String bgUOM = null;

		 // Default trend rate passed on when the reading is out of numeric range, in place of the
		 // device's rate.
		 double GLUCOSE_TREND_LATEST_GLUCOSE_TIME_MARKER = 9.9999999E7;

		 double glucoseTrendRate = GLUCOSE_TREND_LATEST_GLUCOSE_TIME_MARKER;

			//High BG
			if( glucoseValue > 400.0 )
			{
				// Readings above 400 show the HIGH label with no unit and keep the marker trend
				// rate. Exactly 400 still shows as a number.
				egvValue = GetString("global_label_HIGH_UPPERCASE");
			}
			// Low BG
			else if( glucoseValue < 40.0 )
			{
				// Readings below 40 show LOW in the same way. Exactly 40 is formatted as a number.
				egvValue = GetString("global_label_LOW_UPPERCASE");
			}
			else
			{
				// In-range values are formatted with pattern "0" and get the unit and the entry's
				// real trend rate. For example, 152.6 shows with the unit and the device rate.
				egvValue  = formatDataType.FormatDouble(glucoseValue, "0", true);
				bgUOM = AppSupportResource.GetBgUnit();

				glucoseTrendRate = CGMBgEntryDto.GlucoseTrendRate;
			}

		// the patient's CGM device id sets the type of the CGM trend arrows
		GlucoseTrendViewModel glucoseTrendViewModel = new GlucoseTrendViewModel(glucoseTrendRate,AppSupportResource.GetPatient().CGMDeviceId);

		GlucoseSummaryViewModel	glucoseSummaryViewModel = new GlucoseSummaryViewModel();
									
		glucoseSummaryViewModel.GlucoseSummaryContent = summaryKey;
		// Glucose value is formatted to display string
		glucoseSummaryViewModel.EgvValue = egvValue;
		glucoseSummaryViewModel.EgvUom = bgUOM;
		glucoseSummaryViewModel.TrendArrowTypeImage = glucoseTrendViewModel.trendArrowTypeImage;
		glucoseSummaryViewModel.LatestGlucoseReadingSyncDateTime = syncDateTime;
		
		view.ShowGlucoseSummaryView(glucoseSummaryViewModel);
	}
	
	/**
	 * Calls OnCreate itself, so the DAO factory field is set as soon as construction finishes.
	 */
	public CGMRealTimeFeedbackController(ICGMRealTimeFeedbackView theView, int MessageType){
		
		super(theView);
		view = theView;
		feedbackStage = MessageType;
		OnCreate();
	}
	
	@Override
	public void OnCreate() {
		super.OnCreate();
		dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();		
	}
	
	@Override
	public void OnDestroy() {
		// Drops the view reference before the base teardown, so any later show call would have no
		// view.
		view = null;
		super.OnDestroy();
	}
	
	@Override
	public String GetClassName() {
		
		return "CGMRealTimeFeedbackController";
	}
	
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		
		// get latest BG
		CGMBgEntryDTO CGMBgEntryDto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO().
				GetLatestCgmEGVEntryQueryDTO();
		
		// The domain Glucose is needed both by the algorithm and later for the patient id in the
		// bolus lookup.
		Glucose latestBg =  DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
				GetDtoToDomainObjectConverter().ConvertToGlucose(CGMBgEntryDto);	
		
		// Either a patient type of 1 or a product mode of 1 selects the new-patient flow.
		boolean isNewPatientFlow = AppSupportResource.GetPatient().PatientType == 1 
				|| AppSupportResource.GetPatient().ProductMode == 1;
		
		// check whether any short acting prescription has a dose that is not a fixed amount
		boolean hasShortActingAndFixedDose = false;
		
		IEntityList medPrescriptionList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
				GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
		MedPrescription medPrescription;
		IEntityList doseList;
		DiabetesDose dose;
		
		// The flag becomes true as soon as any short-acting prescription has a dose that fails
		// isFixedAmountDose, and it never resets. Prescriptions that are not short-acting, or that
		// have a null dose list, are skipped.
		for( int jj=0; jj < medPrescriptionList.Count();jj++) {
			
			medPrescription = (MedPrescription)medPrescriptionList.GetItem(jj);
			
			// is short acting, continue, else go to the next prescription
			if( !((DiabetesMedication)medPrescription.GetMedication()).IsShortActingMedication() ) {
				continue;
			}
			// get short acting dose list for this prescription
			doseList = medPrescription.GetDoseList();
			if(doseList == null){
				continue;
			}
			// loop through the dose list
			for(int i=0;i < doseList.Count(); i++){
				// get the dose
				dose = (DiabetesDose) doseList.GetItem(i);
				
				// is the dose fixed amount
				if(isFixedAmountDose(dose)){
					// fixed amount, continue to the next dose
					continue;
				}
				// not a dose with fixed amount
				hasShortActingAndFixedDose = true;
			}
			
		}
		
		int MRSegment =  AppSupportResource.GetPatient().MRSegment;
		
		boolean isPumpUser = false;
		
		// set when the patient has pregnancy or insulin pump details
		if( AppSupportResource.GetPatient().PregnancyDetails != null ||
				AppSupportResource.GetPatient().InsulinPumpDetails != null){
			
			isPumpUser =true;
		}
		
		// The remap applies only when disease type is 1. For example, segment 8 with disease type
		// 1 reaches the algorithm as 7, while segment 8 with any other disease type passes
		// unchanged.
		if(  AppSupportResource.GetPatient().DiseaseType == 1 && 
				MRSegment == TRIGGER_MR_SEGMENT){
			
			MRSegment = REMAPPED_MR_SEGMENT;
		}
		
		CGMGlucoseAlgo CGMFeedback = new CGMGlucoseAlgo(latestBg, MRSegment, 
				AppSupportResource.GetPatient().DiseaseCombinationID, isNewPatientFlow, 
				hasShortActingAndFixedDose, isPumpUser);
		
		// Algo generates message keys and UI shows the corresponding message
		String greetingsMessageKey = null, glucoseSummaryMessageKey = null, clinicalFragmentMessageKey = null, engagementMessageKey = null;
		
		// Keys not set by the chosen stage stay null and are still passed to the DAO lookups
		// below.
		if(this.feedbackStage == 3){
			
			greetingsMessageKey = CGMFeedback.GetGreetingsMessageId();
			glucoseSummaryMessageKey = CGMFeedback.GetGlucoseSummaryMessageId();
			engagementMessageKey = CGMFeedback.GetEngagementFragmentId();
		}
		else if(this.feedbackStage == 2){
			
			greetingsMessageKey = CGMFeedback.GetGreetingsMessageId();
			glucoseSummaryMessageKey = CGMFeedback.GetGlucoseSummaryMessageId();
			clinicalFragmentMessageKey = CGMFeedback.GetClinicalFragmentMessageId();
			engagementMessageKey = CGMFeedback.GetEngagementFragmentId();
			
		}else if(this.feedbackStage == 1) {
			
			greetingsMessageKey = CGMFeedback.GetGreetingsMessageId();
			glucoseSummaryMessageKey = CGMFeedback.GetGlucoseSummaryMessageId();
			clinicalFragmentMessageKey = CGMFeedback.GetClinicalFragmentMessageId();
		}

		CgmFeedbackMessageFragmentDAO cgmFeedbackMessageFragmentDAO = dataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO();
		
		CgmFeedbackMessageFragmentDTO cgmFeedbackMessageFragmentDTO = null;
		
		// greetings fragment
		cgmFeedbackMessageFragmentDTO =  cgmFeedbackMessageFragmentDAO.
				GetCgmMessageByMessageKeyAndFragmentTypeQueryDTO(greetingsMessageKey,
						1);
		
		String textToModify = null;
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		String greetingsMessage = null; 
		if(cgmFeedbackMessageFragmentDTO != null){
			// replace the first name symbol with the patient's first name
			if(stringService.IsContains(cgmFeedbackMessageFragmentDTO.MessageContent, "$FN"))
			{
				textToModify =  AppSupportResource.GetPatient().FirstName;
				greetingsMessage = stringService.ReplaceAll(cgmFeedbackMessageFragmentDTO.MessageContent, 
						"$FN", textToModify);
			}
			else{
				greetingsMessage = cgmFeedbackMessageFragmentDTO.MessageContent;
			}
			// if it is not viewed, update viewed date/time 
			if(cgmFeedbackMessageFragmentDTO.ViewedDateTime == 0){
				
				// The viewed time is written only while ViewedDateTime is 0, so the first display
				// is kept and later loads do not overwrite it. The same rule applies to each
				// fragment type below.
				cgmFeedbackMessageFragmentDTO.ViewedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
				cgmFeedbackMessageFragmentDAO.UpdateRecord(cgmFeedbackMessageFragmentDTO);
			}
		}
		
		// glucose summary fragment
		cgmFeedbackMessageFragmentDTO =  cgmFeedbackMessageFragmentDAO.
				GetCgmMessageByMessageKeyAndFragmentTypeQueryDTO(glucoseSummaryMessageKey
				, 2);
		
		String glucoseSummaryMessage = null;
		if(cgmFeedbackMessageFragmentDTO != null){
			glucoseSummaryMessage = cgmFeedbackMessageFragmentDTO.MessageContent;
			// if it is not viewed, update viewed date/time 
			if(cgmFeedbackMessageFragmentDTO.ViewedDateTime == 0){
			    cgmFeedbackMessageFragmentDTO.ViewedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			    cgmFeedbackMessageFragmentDAO.UpdateRecord(cgmFeedbackMessageFragmentDTO);
			}
		}
		
		// clinical fragments
		cgmFeedbackMessageFragmentDTO =  cgmFeedbackMessageFragmentDAO.
				GetCgmMessageByMessageKeyAndFragmentTypeQueryDTO(clinicalFragmentMessageKey
				, 3);
		
		String clinicalFragmentMessage = null;
		String clinicalImageFragmentMessage = null;
		
		if(cgmFeedbackMessageFragmentDTO != null){
			
			// Minutes after a bolus during which the clinical text gets a countdown.
			int rapidActingInsulingGap = 120;
			Observation observation = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetMedicationDataReader().
			GetLatestBolusMedAdministration(latestBg.GetPatientId());
			clinicalFragmentMessage = cgmFeedbackMessageFragmentDTO.MessageContent;
			// check if replacement symbol exists
			if(stringService.IsContains(clinicalFragmentMessage, "$time")){
				// no bolus administration, nothing is shown
				if(observation == null){
					// Ends OnViewLoaded before any view call, so no fragment is shown at all.
					// Greetings and summary records may already have been stamped as viewed by
					// this point.
					return;
				}
				// Need to see if the gap is less than 2 hrs
				IDateTime nowTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
				long nowTimeInMillis = nowTime.GetTimeInMilliseconds();
				// get observed date time
				long observationDateTime = observation.GetObservationDateTime().GetTimeInMilliseconds();
				// Elapsed minutes since the latest bolus, using integer division of milliseconds.
				long diff = (nowTimeInMillis-observationDateTime)/(1000*60);

				// if the gap is within two hours, then substitute the remaining minutes
				if(diff < rapidActingInsulingGap){
					IStringService stringService2 = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
					// Remaining minutes substituted for "$time". For example, a bolus 45 minutes
					// ago gives 120 - 45 = 75. At 120 minutes or more, the text keeps "$time"
					// unreplaced.
					int delayTime = (int)(rapidActingInsulingGap-diff);
					String delay = stringService2.GetStringValueOfInt(delayTime);
					clinicalFragmentMessage = stringService2.ReplaceAll(clinicalFragmentMessage
							,"$time", delay);
				}
			}
			// Image ids are taken only when a clinical record exists; otherwise they stay null
			// along with the clinical text.
			clinicalImageFragmentMessage = cgmFeedbackMessageFragmentDTO.AssociatedImageIds;
			// if it is not viewed, update viewed date/time 
			if(cgmFeedbackMessageFragmentDTO.ViewedDateTime == 0){
			    cgmFeedbackMessageFragmentDTO.ViewedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			    cgmFeedbackMessageFragmentDAO.UpdateRecord(cgmFeedbackMessageFragmentDTO);
			}
		}
		
		// engagement fragment
		cgmFeedbackMessageFragmentDTO =  cgmFeedbackMessageFragmentDAO.
				GetCgmMessageByMessageKeyAndFragmentTypeQueryDTO(engagementMessageKey
				, 4);
		
		String engagementMessage = null;
		if(cgmFeedbackMessageFragmentDTO != null){
			engagementMessage = cgmFeedbackMessageFragmentDTO.MessageContent;
			// if it is not viewed, update viewed date/time 
			if(cgmFeedbackMessageFragmentDTO.ViewedDateTime == 0){
			    cgmFeedbackMessageFragmentDTO.ViewedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			    cgmFeedbackMessageFragmentDAO.UpdateRecord(cgmFeedbackMessageFragmentDTO);
			}
		}
		// View displays corresponding messages
		if(greetingsMessage != null){
			view.ShowGreetingsView(greetingsMessage);
		}
		
		if(glucoseSummaryMessage != null){
			// The summary text becomes the summary content, while the glucose value, unit, trend
			// arrow and time come from the latest entry inside showGlucoseSummary.
			showGlucoseSummary(glucoseSummaryMessage);
		}
		
		if(clinicalFragmentMessage != null){
			showClinicalFragments(clinicalFragmentMessage, clinicalImageFragmentMessage);
		}
		
		if(engagementMessage != null){
			
			// The engagement record's text is split into title and content by
			// showEngagementFragment.
			showEngagementFragment(engagementMessage);
		}
	}
}
