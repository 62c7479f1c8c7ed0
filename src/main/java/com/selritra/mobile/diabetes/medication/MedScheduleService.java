/*
 * Builds the medication schedule shown to the user, with one MedAdminDisplayableGroup per
 * prescribed slot. The constructor loads the active and on-hold prescriptions and calls initGroups
 * to create an empty group for each distinct slot id found among their doses.
 * LoadMedScheduleDisplayableListTo then creates a displayable for each dose of each eligible
 * prescription, files it through addToGroup into the group for its slot, and appends the groups to
 * the caller's list. Groups exist only for slots created in initGroups, so that step has to run
 * before any displayable is added.
 */
package com.selritra.mobile.diabetes.medication;

import com.selritra.domain.core.medication.Dose;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.util.MedicationUtil;

public class MedScheduleService 
{
	private DiabetesQueryEnricher queryEnricher = null;
	private IEntityList prescriptions = null;
	private IPlatformFactory platformFactory = null;
	private IStringService stringService = null;
	private IResourceProvider resourceProvider = null;
	/**
	 * Keys are slot ids as strings, produced by GetStringValueOfInt. Entries are filled by
	 * initGroups and then receive displayables through addToGroup.
	 */
	private IStringWDObjectDictionary groupsBySlot = null;
	
	/**
	 * New administrations built in buildDisplayable get this admin slot. Because it is not
	 * positive, addToGroup falls back to the label id for them.
	 */
	public static final int SCHEDULE_SLOT_ID_UNSCHEDULED = -1;
		
	public MedScheduleService() {
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		stringService = platformFactory.CreateStringService();
		resourceProvider = platformFactory.GetResourceProvider();
		prescriptions = queryEnricher.RetrieveAllMedPrescriptionActiveAndOnHold();
		groupsBySlot = platformFactory.CreateStringWDObjectDictionary();
		initGroups();
	}
	
	/**
	 * The admin slot is used when it is positive, otherwise the label id. Groups are keyed by slot
	 * id, as in initGroups. Only keys created in initGroups have a group, so a displayable with no
	 * matching group is dropped.
	 */
	private void addToGroup(MedicationAdministrationDisplayable displayable) {
		int slotId = 0;
		
		if(displayable.GetMedAdministration().GetMedAdminSlot() > 0) {
			slotId = displayable.GetMedAdministration().GetMedAdminSlot();
		} else {
			slotId = displayable.GetMedAdministration().GetLabelId();
		}
		
		String slotKey = stringService.GetStringValueOfInt(slotId);
 		MedAdminDisplayableGroup group = (MedAdminDisplayableGroup) groupsBySlot.GetItem(slotKey);
		if(group != null) {
			// Every added displayable overwrites the label, the reminder flag and the default
			// time, so the group keeps the values of the last displayable added to it.
			group.SetLabel(prepareGroupTitle(slotId));
			group.setIsRemainderSet(displayable.GetIsRemainderOnOff());
			group.SetDefaultMealScheduleTimeInMins(displayable.GetMedAdministration().GetPrescriptionAdminTime());
			group.AddMedAdminDisplayable(displayable);
		}
	}
	
	/**
	 * A slot shared by several doses or prescriptions produces only one group, because an existing
	 * key is reused.
	 */
	private void initGroups() {
		for(int i=0; i< prescriptions.Count(); i++) {
			MedPrescription medPrescription = (MedPrescription)prescriptions.GetItem(i);
			for(int j=0; j< medPrescription.GetDoseItemCount(); j++) {
				Dose prescribedDose = medPrescription.GetDoseItem(j);
				int slotId = prescribedDose.GetPrescribedSlotId();
				
				String slotKey = stringService.GetStringValueOfInt( prescribedDose.GetPrescribedSlotId());
				MedAdminDisplayableGroup group = (MedAdminDisplayableGroup) groupsBySlot.GetItem(slotKey);
				if(group == null) {
					group = new MedAdminDisplayableGroup(slotId);
					groupsBySlot.AddItem(slotKey, group);
				}
			}
		}
	}
	
	private String getSlotLabel(int slot) {
		switch(slot) {
		case 1 :
			return resourceProvider.GetString("LBL_WITH_BREAKFAST");
		case 2 :
			return resourceProvider.GetString("LBL_WITH_LUNCH");
		case 3:
			return resourceProvider.GetString("LBL_WITH_DINNER");
		case 4 :
			return resourceProvider.GetString("LBL_WITH_BEDTIME");
		default:
			return "";
		}
	}
	
	/**
	 * With a null administration, a new one is built from the prescription and dose, and the
	 * displayable is marked neither updating nor taken. With an existing administration, the
	 * displayable is updating and taken, and a value of zero or less is replaced by -1. In both
	 * cases the medication fields are refreshed from the prescription.
	 */
	private void buildDisplayable(MedicationAdministration administration, MedPrescription prescription, DiabetesDose prescribedDose) {
		boolean isUpdating = true;
		
		if(administration == null) {
			isUpdating = false;
		}
		
		DiabetesMedication prescDomMed = (DiabetesMedication)prescription.GetMedication();
		
		if(null == administration) {
			administration = new MedicationAdministration();
			administration.SetMedClassId(prescDomMed.GetMedClassId());
			administration.SetMedCategoryId(prescDomMed.GetCategoryId());
			administration.SetMedName(prescDomMed.GetName());
			administration.SetPrescriptionGuid(prescription.GetPrescriptionGuid());
			if(null != prescribedDose)
			{
				administration.SetPrescriptionAdminTime(prescribedDose.GetPrescriptionAdminTime());
				administration.SetLabelId(prescribedDose.GetPrescribedSlotId());
				administration.SetMedScheduledSlot(prescribedDose.GetPrescribedSlotId());
				administration.SetMedLabelSlot(prescribedDose.GetPrescribedSlotId());
			}
			administration.SetPrescriptionStartDate(prescription.GetStartDate());
			administration.SetPrescriptionDiscontinuedDate(prescription.GetDisContinuedDate());
			// Example: a dose with prescribed slot 2 gives label id 2 and admin slot -1, so
			// addToGroup uses 2 and finds the group keyed "2" that initGroups created.
			administration.SetMedAdminSlot(SCHEDULE_SLOT_ID_UNSCHEDULED);
			administration.SetStatus(1);
					
		}
		if(isUpdating && administration.GetValue()<=0) {
			administration.SetValue(-1);
		}
		administration.SetMedicationId(prescDomMed.GetMedId());
		administration.SetMedNameId(prescDomMed.GetMedNameId());
		administration.SetInsulinType(prescDomMed.getInsulinType());
		administration.SetMedClassId(prescDomMed.GetMedClassId());
		administration.SetMedCategoryId(prescDomMed.GetCategoryId());
		administration.SetMaxSingleDose(prescDomMed.GetMaxSingleDose());
		administration.SetMaxDailyDose(prescDomMed.GetMaxDailyDose());
		administration.SetStrength(prescDomMed.GetStrength());
		administration.SetStrengthUOM(prescDomMed.GetStrengthUOM());
		
		MedicationAdministrationDisplayable displayable = new MedicationAdministrationDisplayable(administration);
		// A positive fixed amount on the dose takes precedence over the administration value.
		if(null != prescribedDose && prescribedDose.GetFixedAmount()>0) {
			displayable.SetMedValue(prescribedDose.GetFixedAmount());
		} else {
			displayable.SetMedValue(administration.GetValue());
		}
		if(null != prescribedDose)
		{
			displayable.setIsRemainderOnOff(prescribedDose.IsReminderOn());
			displayable.SetMedLabelSlot(prescribedDose.GetPrescribedSlotId());
		}
		
		displayable.SetFrequencyId(prescription.GetFrequency().GetType());
		displayable.SetAdminSlotId(administration.GetMedAdminSlot());
		
		// The strength text is built only for non-insulin medication with a non-empty strength.
		// Example: strength "500" and UOM "mg" give "500 mg".
		if (!prescDomMed.IsInsulin()) {
			IMutableString mutableMedStrength = platformFactory.CreateMutableString();
			if (!stringService.IsNullOrEmpty(prescDomMed.GetStrength())) {
				mutableMedStrength.AppendString(prescDomMed.GetStrength()).
				AppendString(" ").AppendString(prescDomMed.GetStrengthUOM());
				displayable.SetMedStrength(mutableMedStrength.ReturnString());
	
			}
		}
		displayable.SetMedName(prescDomMed.GetName());
		displayable.SetInsulinType(prescDomMed.getInsulinType());
		displayable.SetMedSubTitle(MedicationUtil.GetFrequencyDescription(prescription));
		displayable.SetDoseUOM(prescDomMed.GetDosageUOM());
		displayable.SetIsUpdating(isUpdating);
		displayable.SetTaken(isUpdating);
		displayable.GetMedAdministration().SetPrescriptionMisMatchApplicable(true);
		
		// label slot 5 is not added to any group
		if(displayable.GetMedLabelSlot()!=5) 
		{
			addToGroup(displayable);
		}
	}
	
	/**
	 * Appends every group in the dictionary's key order, including groups that received no
	 * displayable.
	 */
	private void collectGroups(
			IStringWDObjectDictionary sortedGroups,
			IWDObjectList displayables) {
		for(int i=0; i< sortedGroups.Count(); i++) {
			String slotKey = sortedGroups.GetKeys().GetItem(i);
			displayables.AddItem((MedAdminDisplayableGroup) sortedGroups.GetItem(slotKey));
		}
		
	}
		
	/**
	 * A null administration is passed for each dose, so each displayable is built as new rather
	 * than updating.
	 */
	private void addPrescriptionDisplayables() {
		for(int i=0; i < prescriptions.Count(); i++) {
			MedPrescription med = (MedPrescription)prescriptions.GetItem(i);
			/* prescriptions with frequency type 5 or 8 are not displayed as a scheduled slot */
			if(med.GetFrequency().GetType() == 5 || med.GetFrequency().GetType() == 8) {
				continue;
			}
			for(int j=0; j< med.GetDoseItemCount(); j++) {
				buildDisplayable(null, med, (DiabetesDose)med.GetDoseItem(j));
			}
		}
	}
	
	/**
	 * Maps slots 1 to 4 to fixed titles. Any other slot returns null, which then becomes the
	 * group's label.
	 */
	public static String prepareGroupTitle(int slotId) 
	{
		IPlatformFactory mPlatformFactory = PlatformFactoryLocator.GetPlatformFactory();
		IResourceProvider resourceProvider = mPlatformFactory.GetResourceProvider();
		String groupTitle = null;
		switch(slotId)
		{
		case 1:
			groupTitle = "Morning" ;
			break;
		case 2:
			groupTitle = "Afternoon" ;
			break;
		case 3:
			groupTitle = "Evening" ;
			break;
		case 4:
			groupTitle =  "Bedtime" ;
			break;
		default:
			break;
		}
		return groupTitle;
	}
	
	/**
	 * The displayables are added to the groups before the groups are copied into the caller's
	 * list.
	 */
	public void LoadMedScheduleDisplayableListTo(IWDObjectList displayables) {
		addPrescriptionDisplayables();		
		collectGroups(groupsBySlot, displayables);
	}
	
}
