/*
 * Turns the patient's medication prescriptions into view objects for display.
 * GetMhiMedicationListForDisplay fetches prescriptions from the query enricher, sorts them by
 * medication name in place, and passes each one with status 1 through ConvertToMhiMedication. That
 * method copies the name, strength and frequency, then normally builds one MhiMedDose per dose in
 * slot order, holding a fixed amount or an insulin-to-carb ratio plus any sliding scale or
 * correction factor. Text comes from resource templates whose $-placeholders are filled through
 * the string service captured in the constructor. GetInsulinMedList and IsUserOnIcr rebuild the
 * whole display list on every call, then filter or search it.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.domain.core.medication.Dose;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.domain.diabetes.medication.BgDosingType;
import com.selritra.domain.diabetes.medication.CorrectionFactor;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.domain.diabetes.medication.InsulinToCarbRatio;
import com.selritra.domain.diabetes.medication.SlidingScale;
import com.selritra.domain.diabetes.medication.SlidingScaleItem;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MedicationTakenReasonLookUpDTO;
import com.selritra.mobile.diabetes.util.MedicationUtil;

/**
 * MhiMedicationDisplayModel builds the display models for the patient's medication prescriptions
 */
public class MhiMedicationDisplayModel {
	
	private final IStringService stringService;
	private final IResourceProvider resourceProvider;
	
	/**
	 * A fixed dose of exactly this amount is displayed as "0"
	 */
	private static final float MIN_DISPLAY_DOSE = 0.01f;
	
	/**
	 * Both services are fetched once here and shared by every helper that reads resource strings
	 * or replaces placeholders.
	 */
	public MhiMedicationDisplayModel() {
		stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
	}
	
	/**
	 * The base template gets the correction and threshold values, and a second template with the
	 * target is appended only when the target is nonzero. The unit placeholder is replaced last,
	 * so it is filled in both parts at once.
	 */
	private String describeCorrectionFactor(CorrectionFactor correctionFactor){
		/*
		 * Creating mutable string buffer object
		 */
		IMutableString descriptionMutableString = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		String bgUom = AppSupportResource.GetBgUnit();
		String cfDescriptionMessage = resourceProvider.GetString("Mhi_CF_DOSE_DESCRIPTION_MSG");
		cfDescriptionMessage = stringService.ReplaceAll(cfDescriptionMessage, "$bgCorrection", AppSupportResource.GetBloodGlucose(correctionFactor.GetBgCorrection(), (short) 0));
		cfDescriptionMessage = stringService.ReplaceAll(cfDescriptionMessage, "$bgThreshold", AppSupportResource.GetBloodGlucose(correctionFactor.GetBgThreshold(), (short) 0));
		descriptionMutableString.AppendString(cfDescriptionMessage);
		
		if (correctionFactor.GetBgTarget() != 0) {
			cfDescriptionMessage = resourceProvider.GetString("Mhi_CF_DOSE_DESCRIPTION_MSG_WITH_TARGET");
			cfDescriptionMessage = stringService.ReplaceAll(cfDescriptionMessage, "$bgTarget", AppSupportResource.GetBloodGlucose(correctionFactor.GetBgTarget(), (short) 0));
			descriptionMutableString.AppendString(cfDescriptionMessage);
		}
		
		String resultString = descriptionMutableString.ReturnString();
		// The placeholder text is itself read from resources under the key "$bgUom" rather than
		// matched literally.
		resultString = stringService.ReplaceAll(resultString, resourceProvider.GetString("$bgUom"), bgUom);
		return resultString;
	}
	
	/**
	 * Only the carb amount is filled in here; ConvertToMhiMedication puts the insulin amount in
	 * front of this text.
	 */
	private String describeInsulinToCarbRatio(InsulinToCarbRatio icr){
		String icrDescriptionMessage = resourceProvider.GetString("Mhi_ICR_DOSE_DESCRIPTION_MSG");
		icrDescriptionMessage = stringService.ReplaceAll(icrDescriptionMessage, "$carbValue", stringService.GetStringValueOfInt(icr.GetCarbValue()));
		return icrDescriptionMessage;
	}
	
	/**
	 * Linear search of the whole taken-reason lookup list, read fresh on each call. It returns the
	 * text of the first entry whose ReasonId matches, or null when none matches or the list is
	 * empty.
	 */
	private String getTakenReasonText(int takenReasonId){
		String takenReason = null;
		MedicationTakenReasonLookUpDTO medicationTakenReasonLookUpDTO = null;
		IWDObjectList mediTakenList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedicationTakenReasonListLookUpDAO().Read(null, false);
		int takenReasonListSize = mediTakenList.Count();
		for(int i=0; i<takenReasonListSize; i++) {
			medicationTakenReasonLookUpDTO = (MedicationTakenReasonLookUpDTO)mediTakenList.GetItem(i);
			if(takenReasonId == medicationTakenReasonLookUpDTO.ReasonId) {
				takenReason = medicationTakenReasonLookUpDTO.ReasonText;
				break;
			}
		}
		return takenReason;
	}

	// to build the sliding scale range text
	private String describeSlidingScaleRange(double lowerBG, double upperBG, int index){
		String bgUnit = AppSupportResource.GetBgUnit();
		String slidingscaleItemRangeMsg;
		// an upper bg of 1000 means the range has no upper limit
		if(upperBG != 1000.0){
			slidingscaleItemRangeMsg = resourceProvider.GetString("Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_DEFINED");
			// The lower bound is formatted by SlidingScaleItem, which also receives the row index
			// and the unit id; the upper bound is formatted as a plain blood-glucose value.
			slidingscaleItemRangeMsg = stringService.ReplaceAll(slidingscaleItemRangeMsg, 
					"$lowerBg", SlidingScaleItem.GetFormattedLowerBgAsString(lowerBG, index, AppSupportResource.GetBgUnitId()));
			slidingscaleItemRangeMsg = stringService.ReplaceAll(slidingscaleItemRangeMsg,
        			"$upperBg",
        			AppSupportResource.GetBloodGlucose(
        				upperBG,
        				(short) 0));
		}
		else{
			slidingscaleItemRangeMsg = resourceProvider.GetString("Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_UNDEFINED");
			slidingscaleItemRangeMsg = stringService.ReplaceAll(slidingscaleItemRangeMsg, 
					"$lowerBg", SlidingScaleItem.GetFormattedLowerBgAsString(lowerBG, index, AppSupportResource.GetBgUnitId()));
		}
		// The unit placeholder is replaced after either branch, so both templates share this step.
		slidingscaleItemRangeMsg = stringService.ReplaceAll(slidingscaleItemRangeMsg, resourceProvider.GetString("$bgUom"), bgUnit);
		return slidingscaleItemRangeMsg;
	}

	/**
	 * Sort the doses by prescribed slot id
	 * @param doseList a list of dose for a specific medication
	 */
	private void sortDosesBySlot(IEntityList doseList) {
		
		// In-place swap sort, ascending by slot id: position i holds the smallest slot id seen so
		// far, and whenever a later item has a smaller one the two are swapped. Equal slots are
		// never swapped. Example: slots 3,1,2; at i=0 the 1 is swapped in, giving 1,3,2; at i=1
		// the 2 is swapped in, giving 1,2,3.
		for (int i=0;i<doseList.Count();i++) {
			Dose objectToMove = (Dose)doseList.GetItem(i);
			int minSlotId = objectToMove.GetPrescribedSlotId();
			for (int j=i+1;j<doseList.Count();j++) {
				Dose nextDose = (Dose)doseList.GetItem(j);
				int nextDoseSlotId = nextDose.GetPrescribedSlotId();
				if (minSlotId > nextDoseSlotId) {
					//swap
					doseList.ReplaceItemAtIndex(objectToMove,j);
					doseList.ReplaceItemAtIndex(nextDose,i);
					// Rereading position i picks up the smaller dose just moved there, so later
					// comparisons use the new minimum.
					objectToMove = (Dose)doseList.GetItem(i);
					minSlotId=objectToMove.GetPrescribedSlotId();
				}
			}
		}
	}
	
	/**
	 * Sort the medications by name
	 * @param medicationList a list of medications (active)
	 */
	private void sortPrescriptionsByName(IEntityList medicationList) {
		
		// Same in-place swap sort, ordering prescriptions by medication name ascending and
		// ignoring case; names that compare equal stay where they are. Example: "metformin" before
		// "Insulin" gets swapped, because m sorts after i regardless of case.
		for (int i=0;i<medicationList.Count();i++) {
			MedPrescription prescriptionToMove = (MedPrescription)medicationList.GetItem(i);
			for (int j=i+1;j<medicationList.Count();j++) {
				MedPrescription presc1 = (MedPrescription)medicationList.GetItem(j);
				String medName0 = prescriptionToMove.GetMedication().GetName();
				String medName1 = presc1.GetMedication().GetName();
				if (stringService.CompareToIgnoreCase(medName0, medName1)>0) {
					//swap
					medicationList.ReplaceItemAtIndex(prescriptionToMove,j);
					medicationList.ReplaceItemAtIndex(presc1,i);
					// Reread so that later items are compared against the name now held at
					// position i.
					prescriptionToMove = (MedPrescription)medicationList.GetItem(i);	
				}
			}
		}
	}
	
	/**
	 * Doses are copied into a fresh list before sorting, so the prescription's own dose order is
	 * not changed. Each sorted dose then becomes an MhiMedDose with a fixed amount or an ICR, plus
	 * a sliding scale or correction factor when its BG dosing type is set.
	 */
	public MhiMedication ConvertToMhiMedication(MedPrescription medPrescription) {		
		
		IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
		MhiMedication  mhiMedication = new MhiMedication();
		mhiMedication.setPrescriptionGuid(medPrescription.GetPrescriptionGuid());
		mhiMedication.SetTakenReasonId(medPrescription.GetTakenReasonId());
		Medication medication = medPrescription.GetMedication();
		mhiMedication.setMedName(medication.GetName());
		mhiMedication.setMedNameId(medication.GetMedNameId());
		// The with-food subtitle is set only when the medication class is prescribed with food;
		// otherwise the subtitle is left unset.
		boolean isWithFoodSupported = DiabetesMedication.IsMedPrescribedWithFood(medication.GetMedClassId());
		if(isWithFoodSupported) {
			mhiMedication.setMedSubTitle(resourceProvider.GetString("LBL_WITH_FOOD"));
		}	
		//default to true, for insulin medication, check against insulin titration mode
		mhiMedication.setMedicationEditable(true);
		
		if(!medication.IsInsulin()) {
			// Strength text is built only for non-insulin medications with a non-empty strength.
			// Example: strength "500" and unit "mg" give "500 mg".
			if (!(stringService.IsNullOrEmpty(medication.GetStrength()))) {
				IMutableString medStrengthMutableStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
				medStrengthMutableStr.AppendString(medication.GetStrength()).AppendString(" ").AppendString(medication.GetStrengthUOM());
				mhiMedication.setMedStrength(medStrengthMutableStr.ReturnString());
				
				IMutableString medNameMutableStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
				medNameMutableStr.AppendString(medication.GetName());
				mhiMedication.setMedName(medNameMutableStr.ReturnString());
				mhiMedication.setMedNameId(medication.GetMedNameId());
			}			
		} else {
		    // For insulin, editability depends on the patient's titration mode, which is read from
		    // the query enricher.
		    int insulinTitrationModeId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().TitrationMode;	
		    //insulin is not editable in titration modes 2 and 3
		    mhiMedication.setMedicationEditable(insulinTitrationModeId!=2 && insulinTitrationModeId!=3);
		}
		
		String freq = MedicationUtil.GetFrequencyDescription(medPrescription);
		mhiMedication.setFrequencyString(freq);
		
		// A prescription without a frequency gets id 0, which matches none of the frequency types
		// tested below.
		int freqId = medPrescription.GetFrequency() != null ? medPrescription.GetFrequency().GetType() : 0;
		mhiMedication.setFrequecyId(freqId);
		
		/*
		 * Sorting dose list by user prescribed slot id
		 */
		IEntityList doseList = platformFactory.CreateEntityList();
		
		for(int i=0; i<medPrescription.GetDoseItemCount(); i++) {
			doseList.AddItem(medPrescription.GetDoseItem(i));
		}
		sortDosesBySlot(doseList);
		
		// Set once all fixed doses are found equal. This ends the loop after the first dose, so
		// the medication carries one summary dose instead of one per slot.
		boolean isOnlySingleDose = false;
		for(int i=0; i<doseList.Count(); i++) {
			DiabetesDose diabetesDose = (DiabetesDose)doseList.GetItem(i);			      
			diabetesDose.GetPrescriptionAdminTime();
			MhiMedDose mhiMedDose = new MhiMedDose();
			mhiMedDose.setPrescriptionAdminTime(diabetesDose.GetPrescriptionAdminTime());
			mhiMedDose.setPrescribedSlotId(diabetesDose.GetPrescribedSlotId());
			mhiMedDose.setIsReminderOn(diabetesDose.IsReminderOn() ? 1 : 0);
				
			// label the dose with the time-of-day name of its slot
			IMutableString adminTimeMutableString = platformFactory.CreateMutableString();
			String adminTimeString = MedicationUtil.GetMedScheduleSlotBasedOnTimeOfDay(diabetesDose.GetPrescribedSlotId());
			if(!stringService.IsNullOrEmpty(adminTimeString)) {
				adminTimeMutableString.AppendString(adminTimeString);
			}
			
			mhiMedDose.setPrescriptionAdminTimeAndLabel(adminTimeMutableString.ReturnString());
			
			float fixedAmount = diabetesDose.GetFixedAmount();
			
			// Only a positive fixed amount takes this branch; zero or a negative amount falls
			// through to the ICR check.
			if(fixedAmount > 0) {
				MhiFixedDose mhiFixedDose = new MhiFixedDose();
				// This is an exact float comparison with the constant. Every other amount is
				// formatted with the pattern "0.00".
				if(fixedAmount==MIN_DISPLAY_DOSE){
					mhiFixedDose.setMedDose("0");
				}else{
					mhiFixedDose.setMedDose(formatDataType.FormatFloat(fixedAmount, "0.00"));
				}
				mhiFixedDose.setMedUnit(medPrescription.GetMedication().GetDosageUOM());		
				
				int frequencyType = freqId;
				// The label is cleared for frequency types 5 and 8, and whenever the insulin-type
				// check in DiabetesMedication fails.
				if(frequencyType==5 || frequencyType==8 
						|| !DiabetesMedication.IsHumanInsulinShortActingOrAnalogRapidActing(medPrescription.GetMedication().getInsulinType())){
					mhiFixedDose.setLabel(null);
				}
				
				// Summary or ordinal text is built only for medications that are neither
				// short-acting nor combinational and whose frequency type is not 5 or 8. In that
				// case both the fixed-dose label and the dose's time label are cleared afterwards.
				if ( !medication.IsShortActingMedication() && !medication.IsCombinationalMedication() &&  
					 (frequencyType!=5 && frequencyType!=8)) {					
					
					// Every dose in the sorted list is compared, not just this one, so the result
					// is the same on every pass.
					boolean allDosesTheSame = allDosesSameAmount(doseList);
					if (allDosesTheSame) {
						isOnlySingleDose = true;
						String allDoesSameMsg = resourceProvider.GetString("Mhi_LBL_ALL_DOSES_SAME");
						// Message precedence: a single dose replaces the generic text with the
						// once-a-day text, and frequency types 2, 3 and 10 override both. Example:
						// three equal doses use the generic template with $count set to 3.
						if (doseList.Count() == 1) {
	        				allDoesSameMsg = resourceProvider.GetString("Mhi_LBL_ALL_DOSES_SAME_FOR_ONCE_IN_A_DAY");
						}
						if(frequencyType==2 || frequencyType==3
								|| frequencyType==10) {
							allDoesSameMsg = resourceProvider.GetString("Mhi_LBL_FOR_WEEKLY_MONTHLY_DOSE");
						}
						allDoesSameMsg = stringService.ReplaceAll(allDoesSameMsg, "$medDose", mhiFixedDose.getMedDose());
						allDoesSameMsg = stringService.ReplaceAll(allDoesSameMsg, "$doseUOM", mhiFixedDose.getMedUnit());
						allDoesSameMsg = stringService.ReplaceAll(allDoesSameMsg, "$count", stringService.GetStringValueOfInt(doseList.Count()));
						mhiFixedDose.setDoseInformation(allDoesSameMsg);
						// The amount now appears only inside the summary text, and MedDose is
						// cleared.
						mhiFixedDose.setMedDose(null);						
					} else {
						IMutableString doseInformationMutableStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
						// The ordinal label follows the sorted position; a fifth or later dose
						// gets no ordinal text appended.
						switch(i) {
						case 0 :
							doseInformationMutableStr.AppendString(resourceProvider.GetString("Mhi_LBL_1ST_TIME"));
							break;
						case 1 :
							doseInformationMutableStr.AppendString(resourceProvider.GetString("Mhi_LBL_2ND_TIME"));
							break;
						case 2 :
							doseInformationMutableStr.AppendString(resourceProvider.GetString("Mhi_LBL_3RD_TIME"));
							break;
						case 3 :
							doseInformationMutableStr.AppendString(resourceProvider.GetString("Mhi_LBL_4TH_TIME"));
							break;
						}						
						mhiFixedDose.setDoseInformation(doseInformationMutableStr.ReturnString());
					}
					
					mhiFixedDose.setLabel(null);
					mhiMedDose.setPrescriptionAdminTimeAndLabel(null);
				}				
				mhiMedDose.setMhiFixedDose(mhiFixedDose);
			}
			
			else if(diabetesDose.GetInsulinToCarbRatio() != null) {
				IMutableString icrMutableStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
				InsulinToCarbRatio icr = diabetesDose.GetInsulinToCarbRatio();

				MhiInsulinToCarbRatio mhiInsulinToCarbRatio = new MhiInsulinToCarbRatio();
				String carbValue  = formatDataType.FormatFloat(icr.GetMedDose(), "0.00");
				mhiInsulinToCarbRatio.setMedDose(carbValue);
				mhiInsulinToCarbRatio.setCarbValue(icr.GetCarbValue());
				mhiInsulinToCarbRatio.setMedUnit(medPrescription.GetMedication().GetDosageUOM());					
				String icrDescriptionMessage =	resourceProvider.GetString("MedPrescriptionInsulinView_FOR_DOSE_AND_UOM");
				icrDescriptionMessage = stringService.ReplaceAll(icrDescriptionMessage, "$DOSE", carbValue);
				icrMutableStr.AppendString(icrDescriptionMessage).AppendString(" ");
				icrMutableStr.AppendString(describeInsulinToCarbRatio(icr));
				mhiInsulinToCarbRatio.setDescription(icrMutableStr.ReturnString());						
				mhiMedDose.setMhiInsulinToCarbRatio(mhiInsulinToCarbRatio);								
			} 
				
			// BG dosing is checked separately from the fixed and ICR branches, so one dose can
			// carry both kinds.
			BgDosingType bgDosingType = diabetesDose.GetBgDosingType();
			
			if(bgDosingType != null) {
				// Id 2 marks a sliding scale. Any other non-null dosing type must be a
				// CorrectionFactor for the cast below to succeed.
				if(bgDosingType.GetId()==2) {
					MhiSlidingScale mhiSlidingScale = new MhiSlidingScale();
					SlidingScale slidingScale = (SlidingScale)bgDosingType;
					for(int k=0; k<slidingScale.GetSlidingScaleItemCount(); k++) {
					MhiSlidingScaleItem mhiSlidingScaleItem = new MhiSlidingScaleItem();
					SlidingScaleItem slidingScaleItem = slidingScale.GetSlidingScaleItem(k);
					// The stored lower bound is the formatted value, while the range text is built
					// from the raw lower bound; both pass the row index k.
					mhiSlidingScaleItem.SetLowerBG(SlidingScaleItem.GetFormattedLowerBgAsDouble(slidingScaleItem.GetLowerBG(), k, AppSupportResource.GetBgUnitId()));
					mhiSlidingScaleItem.SetUpperBG(slidingScaleItem.GetUpperBG());
					mhiSlidingScaleItem.setMedDose(formatDataType.FormatFloat(slidingScaleItem.GetMedDose(), "0.00"));
					mhiSlidingScaleItem.setRange(describeSlidingScaleRange(slidingScaleItem.GetLowerBG(), slidingScaleItem.GetUpperBG(), k));
					mhiSlidingScale.AddSlidingScaleItem(mhiSlidingScaleItem);
					}
					mhiMedDose.setMhiSlidingScale(mhiSlidingScale);											
				} else {
					MhiCorrectionFactor mhiCorrectionFactor = new MhiCorrectionFactor();
					CorrectionFactor correctionFactor = (CorrectionFactor)bgDosingType;
					IMutableString cfMutableStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
					String doseCF  = formatDataType.FormatFloat(correctionFactor.GetMedDose(), "0.00");
					mhiCorrectionFactor.setMedDose(doseCF);
					mhiCorrectionFactor.SetBgCorrection(correctionFactor.GetBgCorrection());
					mhiCorrectionFactor.SetBgTarget(correctionFactor.GetBgTarget());
					mhiCorrectionFactor.SetBgThreshold(correctionFactor.GetBgThreshold());						
					// Follows the same dose-prefix pattern as the ICR branch, then appends the
					// correction-factor sentence.
					String adviceMessage =	resourceProvider.GetString("MedPrescriptionInsulinView_FOR_DOSE_AND_UOM");
					adviceMessage = stringService.ReplaceAll(adviceMessage, "$DOSE", doseCF);
					cfMutableStr.AppendString(adviceMessage).AppendString(" ");
					cfMutableStr.AppendString(describeCorrectionFactor(correctionFactor));
					mhiCorrectionFactor.setDescription(cfMutableStr.ReturnString());
					mhiMedDose.setMhiCorrectionFactor(mhiCorrectionFactor);
				}
			}					
			// Every dose is added, even one with no fixed amount, ICR or BG dosing type; such a
			// dose has only its time fields set.
			mhiMedication.AddMhiMedDoseItem(mhiMedDose);
			
			if(isOnlySingleDose) {
				break;
			}
		}
		mhiMedication.setInsulinType(medication.getInsulinType());
		return mhiMedication;
	}
	
	/**
	 * Precondition: the list is non-empty, because item 0 is read unconditionally. A one-dose list
	 * returns true. Amounts use exact float equality, e.g. 2.0 and 2.0 match but 2.0 and 2.01 do
	 * not.
	 */
	private boolean allDosesSameAmount(IEntityList doseList) {		
		boolean allDosesTheSame = true;
		float cachedFixedAmount = ((DiabetesDose)doseList.GetItem(0)).GetFixedAmount();			
		for(int i=1; i<doseList.Count(); i++) {
			if(!allDosesTheSame) {
				break;
			}
			DiabetesDose nextDiabetesDose = (DiabetesDose)doseList.GetItem(i);
			if(nextDiabetesDose.GetFixedAmount() != cachedFixedAmount) {
				allDosesTheSame = false;
				break;
			}
		}
		return allDosesTheSame;
	}	
	
	/**
	 * Keeps medications whose insulin type equals "s", ignoring case, taken from every inner list.
	 * Returns an empty list rather than null when the display list is null.
	 */
	public IWDObjectList GetInsulinMedList() {
		IWDObjectList activeMed = GetMhiMedicationListForDisplay();
		int insulinSize = activeMed != null ? activeMed.Count() : 0;
		IWDObjectList insluinMedList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
		insluinMedList.RemoveAll();
		for(int i=0; i<insulinSize; i++) {
			IWDObjectList mhiMedList = (IWDObjectList)activeMed.GetItem(i);
			int mhiMedSize = mhiMedList.Count();
			for(int k=0; k<mhiMedSize; k++) {
				MhiMedication mhiMed = (MhiMedication)mhiMedList.GetItem(k);
				String insulinType = mhiMed.getInsulinType();
				if(!stringService.IsNullOrEmpty(insulinType)) {
					if(stringService.CompareToIgnoreCase(insulinType, "s")==0) {
						insluinMedList.AddItem(mhiMed);
					}						
				}
			}
		}
		return insluinMedList;
	}		
	
	/**
	 * Returns null when there are no prescriptions or none has status 1; otherwise it returns a
	 * one-element list wrapping the converted medications. Sorting changes the list returned by
	 * the enricher itself.
	 */
	public IWDObjectList GetMhiMedicationListForDisplay() {
		IEntityList mhiMedPrescriptions = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
		
		if ((mhiMedPrescriptions != null) && (mhiMedPrescriptions .Count() != 0)) {
			sortPrescriptionsByName(mhiMedPrescriptions );
			IPlatformFactory platformFactory = PlatformFactoryLocator
			        .GetPlatformFactory();
			IWDObjectList mhiMedicationList = platformFactory.CreateWDObjectList();			
			
			for (int i = 0; i < mhiMedPrescriptions .Count(); i++) {
				MedPrescription Mp = (MedPrescription) mhiMedPrescriptions .GetItem(i);
				if (Mp.GetPrescriptionStatus() == 1)
					mhiMedicationList .AddItem(ConvertToMhiMedication(Mp));
			}			
			if (mhiMedicationList.Count() == 0) {
				//if there is no active medication, don't create any list at all
				return null;
			}			
			IWDObjectList modifiedMedicationList = platformFactory.CreateWDObjectList();
			modifiedMedicationList.AddItem(mhiMedicationList);	
			return modifiedMedicationList;
		} else {
			//no list if there are no prescriptions
			return null;
		}
	}
	
	/**
	 * Returns true as soon as any dose of any displayed medication has an insulin-to-carb ratio; a
	 * null or empty display list gives false.
	 */
	public boolean IsUserOnIcr(){		
		IWDObjectList mhiActiveMed = GetMhiMedicationListForDisplay();
		if ((mhiActiveMed == null) || (mhiActiveMed.Count() == 0)) {
			return false;
		}
		else{
			//the display list holds a single list of medications
			IWDObjectList medList = (IWDObjectList)mhiActiveMed.GetItem(0);
			int medListSize = medList.Count();
			for(int i=0; i<medListSize; i++){
				MhiMedication med = (MhiMedication)medList.GetItem(i);
				IWDObjectList medDose = med.GetMhiMedDoseList();
				for(int k=0; k<medDose.Count(); k++){
					MhiMedDose mhiMedDose = (MhiMedDose)medDose.GetItem(k);
					if(mhiMedDose.getMhiInsulinToCarbRatio()!= null){
						return true;
					}
				}
			}
		}
		return false;
	}
}
