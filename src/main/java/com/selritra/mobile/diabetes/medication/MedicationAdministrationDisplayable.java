/*
 * Holds one medication row of a diabetes e-log screen: it wraps a MedicationAdministration and
 * adds display fields such as name, strength, route, dose unit, prescribed dose and admin slot,
 * plus the user's entry state. User input goes through ValidateMedUserValue, which normalises the
 * text and calls validateDose and then checkDoseMismatch. ValidateAndSetMedUserValue then either
 * removes the administration from the e-log entry or writes the parsed value into the wrapped
 * administration and the local medValue. DeepCloneEntity, copyFieldsTo and DeepCopy build
 * independent copies, and Compare and CompareEntity test two rows field by field over mostly the
 * same fields. A static helper orders a list of rows for display.
 */
package com.selritra.mobile.diabetes.medication;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.DoseMismatchException;
import com.selritra.framework.exceptions.DoseMismatchMaxSingleDoseException;
import com.selritra.framework.exceptions.InsulinDoseMismatchMaxSingleDoseException;
import com.selritra.framework.exceptions.InsulinMaxSingleDoseException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.framework.exceptions.MaxSingleDoseException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.ValidationResult;

/**
 * Most state lives in plain fields set by the caller. Only the wrapped administration holds the
 * stored dose, which GetUserEnteredValue reads and ValidateAndSetMedUserValue writes.
 */
public class MedicationAdministrationDisplayable extends CloneableEntity implements IWDObject{

	public static final String CLASS_NAME = "MedicationAdministrationDisplayable";
	/**
	 * The two limits form the inclusive range that validateDose accepts for doses that are neither
	 * insulin nor tablets.
	 */
	public static final float MED_LOWER_LIMIT = 0.01f;
	public static final float MED_MULTIPLE = 0.01f;
	public static final float MED_UPPER_LIMIT = 999.99f;
	
	/**
	 * Two dates match when both are null. A null date1 against a non-null date2 gives false;
	 * otherwise the result comes from date1.Compare(date2).
	 */
	public static boolean CompareDates(IDateTime date1, IDateTime date2)
	{
		boolean isComapre = false;
	
		if(date1 == null)
		{
			isComapre = date2 == null;
		}else
		{
			isComapre = date1.Compare(date2);
		}
		return isComapre;
	}
	
	/**
	 * Sort the med_list based on the prescription admin time.
	 * Order of medication is based on the prescriptionAdminTime.
	 * If prescriptionAdminTime is same then the categoryId is considered to sort with less value first.
	 * If categoryId is also same then medication name is considered in alphabetical order.
	 * But if frequency id is 5 or 8 then it is kept at last.
	 * 
	 * @param med_list
	 */
	public static void SortDisplayableListBasedOnPrescriptionAdminTime(IWDObjectList med_list){

		// The method is an exchange sort. For each position i, every later item j is compared with
		// the current item at i, and the two are swapped whenever j ranks lower. After the inner
		// loop ends, position i holds the lowest-ranked item of i..end.
		int prescriptionAdminTime1;
		int prescriptionAdminTime2;
		int minIndex;
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();		

		//Condition check for null
		if( med_list != null){

			//Sorting the list based on prescription admin time
			for( int i = 0; i < med_list.Count(); i++){

				MedicationAdministrationDisplayable minMedicationAdministrationDisplayable = (MedicationAdministrationDisplayable)med_list.GetItem(i);
				prescriptionAdminTime1 = minMedicationAdministrationDisplayable.GetMedAdministration().GetPrescriptionAdminTime();

				// Frequency ids 5 and 8 get the sort key 9999, which pushes them behind any slot
				// with a smaller admin time. For example, rows with times 900 and 800 where the
				// 800 row has frequency 5 end up with the 900 row first.
				if(minMedicationAdministrationDisplayable.GetFrequencyId() == 5 || minMedicationAdministrationDisplayable.GetFrequencyId() == 8)
					prescriptionAdminTime1 = 9999;

				for( int j = i + 1; j < med_list.Count(); j++){

					MedicationAdministrationDisplayable medicationAdministrationDisplayable2 = (MedicationAdministrationDisplayable)med_list.GetItem(j);
					prescriptionAdminTime2 = medicationAdministrationDisplayable2.GetMedAdministration().GetPrescriptionAdminTime();

					if(medicationAdministrationDisplayable2.GetFrequencyId() == 5 || medicationAdministrationDisplayable2.GetFrequencyId() == 8)
						prescriptionAdminTime2 = 9999;

					// On a swap, the item from i is written to j and the item from j to i. The
					// current minimum and its key are then reloaded from i, so later j values are
					// compared against the new minimum.
					if( prescriptionAdminTime1 > prescriptionAdminTime2){
						minIndex = j;
						med_list.ReplaceItemAtIndex(minMedicationAdministrationDisplayable, minIndex);
						med_list.ReplaceItemAtIndex(medicationAdministrationDisplayable2, i);
						minMedicationAdministrationDisplayable = (MedicationAdministrationDisplayable)med_list.GetItem(i);
						prescriptionAdminTime1 = minMedicationAdministrationDisplayable.GetMedAdministration().GetPrescriptionAdminTime();

						if(minMedicationAdministrationDisplayable.GetFrequencyId() == 5 || minMedicationAdministrationDisplayable.GetFrequencyId() == 8)
							prescriptionAdminTime1 = 9999;

					}else if(prescriptionAdminTime1 == prescriptionAdminTime2){

						int typeId1 = minMedicationAdministrationDisplayable.GetMedAdministration().GetMedCategoryId();
						int typeId2 = medicationAdministrationDisplayable2.GetMedAdministration().GetMedCategoryId();

						if(typeId1 > typeId2){
							minIndex = j;
							med_list.ReplaceItemAtIndex(minMedicationAdministrationDisplayable, minIndex);
							med_list.ReplaceItemAtIndex(medicationAdministrationDisplayable2, i);	
							minMedicationAdministrationDisplayable = (MedicationAdministrationDisplayable)med_list.GetItem(i);
							prescriptionAdminTime1 = minMedicationAdministrationDisplayable.GetMedAdministration().GetPrescriptionAdminTime();

							if(minMedicationAdministrationDisplayable.GetFrequencyId() == 5 || minMedicationAdministrationDisplayable.GetFrequencyId() == 8)
								prescriptionAdminTime1 = 9999;

						}else if(typeId1 == typeId2){

							String medicationName1 = minMedicationAdministrationDisplayable.GetMedName();
							String medicationName2 = medicationAdministrationDisplayable2.GetMedName();

							if( stringService.CompareToIgnoreCase(medicationName1 , medicationName2) > 0){
								minIndex = j;
								med_list.ReplaceItemAtIndex(minMedicationAdministrationDisplayable, minIndex);
								med_list.ReplaceItemAtIndex(medicationAdministrationDisplayable2, i);
								minMedicationAdministrationDisplayable = (MedicationAdministrationDisplayable)med_list.GetItem(i);
								prescriptionAdminTime1 = minMedicationAdministrationDisplayable.GetMedAdministration().GetPrescriptionAdminTime();

								if(minMedicationAdministrationDisplayable.GetFrequencyId() == 5 || minMedicationAdministrationDisplayable.GetFrequencyId() == 8)
									prescriptionAdminTime1 = 9999;

							}
						}
					}
				}
			}
		}
	}

	/**
	 * Set by ValidateAndSetMedUserValue when the medication is removed from the e-log entry, and
	 * cleared again when a new value is written.
	 */
	private boolean removed;
	private boolean metabolic;
	private boolean medRemovedDialogShown;
	private String medSubTitle;
	boolean isFoodExistWithZeroCarbAndImage;
	boolean showDoseCalculator;
	private boolean taken;
	private boolean isRemainderOnOff;
	private String medName;
	private String medStrength;
	private String route;
	private boolean medAdminDoseValueEditedStatus;
	/**
	 * Stored by SetOriginalMedValue and read back by getOriginalMedValue. No other shown method
	 * uses it.
	 */
	private float originalMedValue;
	private String doseUOM;
	private String dosageForm;
	private int frequencyId;
	private float prescribedDose;
	private boolean updating;
	private String insulinType;
	private String routeLayman;
	private boolean sloatChange;
	private int activityType;
	private boolean addToPrescription;
	/**
	 * Mirrors the value written to the wrapped administration by ValidateAndSetMedUserValue.
	 * IsEqual compares it only for taken rows.
	 */
	private float medValue;
	private boolean errorMessageShown;
	private int adminSlotId;
	/**
	 * Reason code that controls checkDoseMismatch. A value of -1 turns the check off, and -2
	 * forces the check even when the prescribed dose is zero.
	 */
	private int prescribedDoseZeroDueTo;
	/**
	 * Replaced with a newly created date-time by SetAdminSlotId, SetTaken and each value write in
	 * ValidateAndSetMedUserValue.
	 */
	private IDateTime entryDateTime;
	private boolean optionalMedValidationCompleted;
	private ValidationResult lastValidatedResult;
	private boolean medAdminDisplayableIsInsulin;
	private int medLabelSlot;
	
	public boolean mIsMedItemUpdated=false;

	/**
	 * Holds the stored dose and category data that the sort, validation, comparison and cloning
	 * all read through this reference.
	 */
	protected MedicationAdministration medicationAdministration;

	public MedicationAdministrationDisplayable(MedicationAdministration medicationAdministration){
		this.medicationAdministration = medicationAdministration;
	}

	/**
	 * Callers pass this as the source. The final DeepCopy call gives the target its own clone of
	 * this row's administration instead of a shared reference. Fields such as errorMessageShown,
	 * lastValidatedResult, medLabelSlot, originalMedValue and the insulin and edited-status flags
	 * are not copied, so a clone starts with their defaults.
	 */
	private void copyFieldsTo(MedicationAdministrationDisplayable source,
			MedicationAdministrationDisplayable target)
					throws DomainException {
		

		target.adminSlotId = source.adminSlotId;
		target.adminSlotId = source.adminSlotId;
		target.taken = source.taken;
		target.medName = source.medName;
		target.addToPrescription = source.addToPrescription;
		target.medSubTitle = source.medSubTitle;
		target.medStrength = source.medStrength;
		target.updating = source.updating;
		target.doseUOM = source.doseUOM;
		target.prescribedDose = source.prescribedDose;
		target.frequencyId = source.frequencyId;
		target.prescribedDoseZeroDueTo = source.prescribedDoseZeroDueTo;
		target.showDoseCalculator = source.showDoseCalculator;
		target.removed = source.removed;
		target.sloatChange = source.sloatChange;
		target.isRemainderOnOff = source.isRemainderOnOff;
		target.metabolic = source.metabolic;
		target.route = source.route;
		target.routeLayman = source.routeLayman;
		target.dosageForm = source.dosageForm;
		target.entryDateTime = source.entryDateTime;
		target.activityType = source.activityType;
		target.medRemovedDialogShown = source.medRemovedDialogShown;
		target.medValue = source.medValue;
		target.insulinType = source.insulinType;

		target.DeepCopy(this);
	}


	/**
	 * Validation of Input value
	 * @param pInputValue
	 * @param value
	 * @throws InvalidDataException
	 */
	private void validateDose(String pInputValue,float value) throws InvalidDataException
	{

		// Exactly one branch decides the outcome. The insulin type is checked first, then the
		// tablet unit, then the general decimal rule.
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory()
				.CreateStringService();

		boolean isException = false;

		// A non-empty insulin type decides the limit: types l, i, c and s accept any value up to 300
		// with no lower bound, and any other non-empty type is always rejected.
		if(!stringService.IsNullOrEmpty(GetInsulinType())){
			if(stringService.IsEqual(stringService
					.GetLowerCaseOfString(GetInsulinType()), "l")
					|| stringService.IsEqual(stringService
							.GetLowerCaseOfString(GetInsulinType()), "i"))
			{
				if(value<=300)
				{
					isException = false;
				}
				else
					isException = true;	
			}else if(stringService.IsEqual(stringService
					.GetLowerCaseOfString(GetInsulinType()), "c")
					|| IsMedShortActingInsulin())
			{
				if(value<=300)
				{
					isException = false;
				}
				else
					isException = true;	
			}
			else
				isException = true;
		} else if(stringService.IsEqual("tablet(s)", GetDoseUOM()) )
		{
			if ((value > 10)||(value < 0.01f))
				isException=true;
			else
				isException=false;
		}else
		{
			// Digits after the second decimal place must all be zero. For "1.234", the text after
			// the dot is "234", the tail after two digits is "4", and newVal becomes 4, so the
			// dose is rejected. For "1.230", the tail "0" gives 0, so the dose passes if it is in
			// range.
			final int indexOf = stringService.IndexOf(pInputValue, ".");
			int newVal = 0;
			if(indexOf != -1){
				final int length = stringService.GetStringLength(pInputValue);
				final int end = length;
				final String subString = stringService.SubString(pInputValue, (indexOf+1), end);
				final int length2 = stringService.GetStringLength(subString);
				if(length2 > 2){
					newVal = stringService.ParseInt(stringService.SubString(subString, 2, length2));
				}
			}

			final int remainder = ((int) (value *100)) % 1;
			// Besides the decimal rule, the value must lie in the inclusive range 0.01 to 999.99.
			// A value of 0 therefore fails here.
			if(newVal == 0 && value >= MED_LOWER_LIMIT && value <= MED_UPPER_LIMIT && remainder == 0){				
				isException = false;				
			}
			else
				isException = true;
		}

		if(isException)
			throw new InvalidDataException();
	}

	/**
	 * Runs after validateDose in ValidateMedUserValue, so a dose outside the allowed range is
	 * reported as invalid data before any mismatch. For example, prescribed dose 2 and entered
	 * value 3 throw when the administration says a mismatch applies. With prescribed dose 0 and
	 * reason -2, any non-zero entry throws.
	 */
	private void checkDoseMismatch(float value) throws DoseMismatchException
	{
		if(prescribedDoseZeroDueTo!=-1)
		{
			// Trigger dose mismatch if the value entered is not equal to prescription dose and the
			// prescription dose is greater than zero or was set to zero for reason -2
			boolean shouldCheckForDoseMismatch = (prescribedDose>0||prescribedDoseZeroDueTo==-2);
			if(medicationAdministration.IsPrescriptionMisMatchApplicable()&&shouldCheckForDoseMismatch&&value!=prescribedDose)
			{
				throw new DoseMismatchException();
			}
		}
	}

	/**
	 * The result is true only when every listed display field, the entered value and the wrapped
	 * administrations (through CompareEntity) all match. entryDateTime, lastValidatedResult and
	 * errorMessageShown take no part.
	 */
	protected boolean Compare(MedicationAdministrationDisplayable source, MedicationAdministrationDisplayable obj) {
		IStringService stringService =
				PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		return obj.adminSlotId==source.adminSlotId && obj.taken==source.taken 
				&& stringService.IsEqual(obj.medName, source.medName) 
				&& stringService.IsEqual(obj.medSubTitle, source.medSubTitle) 
				&& stringService.IsEqual(obj.medStrength, source.medStrength) 

				&& obj.updating == source.updating 
				&& stringService.IsEqual(obj.doseUOM, source.doseUOM) 
				&& obj.prescribedDose==source.prescribedDose 
				&& obj.frequencyId == source.frequencyId 
				&& obj.prescribedDoseZeroDueTo == source.prescribedDoseZeroDueTo 
				&& obj.showDoseCalculator == source.showDoseCalculator 
				&& obj.removed == source.removed 

				&& obj.sloatChange == source.sloatChange 
				&& obj.isRemainderOnOff == source.isRemainderOnOff 
				&& obj.metabolic == source.metabolic 
				&& stringService.IsEqual(obj.route, source.route) 
				&& stringService.IsEqual(obj.routeLayman, source.routeLayman) 
				&& stringService.IsEqual(obj.dosageForm, source.dosageForm) 
				&& stringService.IsEqual(obj.insulinType, source.insulinType) 
				&& obj.activityType == source.activityType 
				&& obj.medRemovedDialogShown == source.medRemovedDialogShown 
				&& obj.addToPrescription == source.addToPrescription 
				&& obj.medValue == source.medValue 
				&& obj.medicationAdministration.CompareEntity(source.medicationAdministration)
				;

	}



	/**
	 * The runtime type check comes before the cast. An object of another type gives false instead
	 * of a cast failure.
	 */
	@Override
	public boolean CompareEntity(Entity obj) {
		boolean result = false;
		
		//Identify the equivalence of input obj with current object.
		if(PlatformFactoryLocator.GetPlatformFactory()
				.CreateRuntimeTypeIdentification().CompareTypes(obj, this))
	    {
			result= Compare(this, (MedicationAdministrationDisplayable)obj);
	    }
		return result;

	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		MedicationAdministrationDisplayable displayable = new MedicationAdministrationDisplayable(null);
		copyFieldsTo(this, displayable);
		return displayable;
	}
	
	/**
	 * If cloning the administration throws, the error is only logged. The target keeps its
	 * previous administration, which is null for a row made by DeepCloneEntity.
	 */
	public void DeepCopy(MedicationAdministrationDisplayable pEntity){

		try{
			medicationAdministration = (MedicationAdministration)pEntity.medicationAdministration.DeepCloneEntity();
		} 
		catch (DomainException eResetE){ 
			PlatformFactoryLocator.GetPlatformFactory()
			.GetLogger().Println(eResetE.GetMessage());
		} 
	}

	public int GetActivityType() {
		return activityType;
	}

	public int GetAdminSlotId() {
		return adminSlotId;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public String GetDosageForm() {
		return dosageForm;
	}

	public String GetDoseUOM() {
		return doseUOM;
	}

	public IDateTime GetEntryDateTime() {
		return entryDateTime;
	}

	public int GetFrequencyId() {
		return frequencyId;
	}

	public String GetInsulinType() {
		return insulinType;
	}

	public boolean GetIsFoodExistWithZeroCarbAndImage() {
		return isFoodExistWithZeroCarbAndImage;
	}

	public boolean GetIsRemainderOnOff() {
		return isRemainderOnOff;
	}

	public ValidationResult GetLastValidatedResult() {
		return lastValidatedResult;
	}

	public boolean GetMedAdminDisplayableIsInsulin() {
		return medAdminDisplayableIsInsulin;
	}

	public MedicationAdministration GetMedAdministration(){
		return medicationAdministration;
	}

	/**
	 * The slot is stored as an int and widened to float on return.
	 */
	public float GetMedLabelSlot() {
		return medLabelSlot;
	}

	public String GetMedName() {
		return medName;
	}

	public String GetMedStrength() {
		return medStrength;
	}

	public String GetMedSubTitle() {
		return medSubTitle;
	}

	public float GetMedValue() {
		return medValue;
	}

	public float GetPrescribedDose() {
		return prescribedDose;
	}

	public String GetRoute() {
		return route;
	}

	public String GetRouteLayman() {
		return routeLayman;
	}

	/**
	 * Reads the dose from the wrapped administration, not from medValue.
	 * ValidateAndSetMedUserValue keeps the two equal whenever it writes a value.
	 */
	public float GetUserEnteredValue() {
		return medicationAdministration.GetValue();
	}

	public boolean IsDoseCalculatorAvailable(){

		// Dose calculator is not available in product mode 2
		final int productMode = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient().ProductMode;
		// Outside product mode 2, the result is whatever SetShowDoseCalculator last stored.
		if(productMode == 2){
			return false;
		}
		return showDoseCalculator;
	}

	/**
	 * Rows are equal for display when slot and taken state match. The entered value matters only
	 * for taken rows, so two untaken rows with different values still count as equal.
	 */
	public boolean IsEqual(MedicationAdministrationDisplayable medicationDisplayable){
		boolean isDisplayed = true;

		if(adminSlotId != medicationDisplayable.adminSlotId){
			isDisplayed = false;
		}

		else if(taken != medicationDisplayable.taken){
			isDisplayed = false;
		}

		else if(taken){

			if(medValue != medicationDisplayable.medValue){
				isDisplayed = false;
			}
		}

		return isDisplayed;
	}
	
	public boolean IsErrorMessageShown() {
		return errorMessageShown;
	}

	public boolean IsMedRemovedDialogShown() {
		return medRemovedDialogShown;
	}

	/**
	 * Only the type "s", in either case, counts as short-acting. validateDose uses this check to
	 * give "s" the same 300 limit as "c".
	 */
	public boolean IsMedShortActingInsulin(){
		boolean isShortActingInsulin = false;
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateStringService();
		if(null == insulinType){
			return false;
		}
		if(stringService.CompareToIgnoreCase(insulinType, "s") == 0){
			isShortActingInsulin = true;
		}
		return isShortActingInsulin;
	}

	public boolean IsMetabolic() {
		return metabolic;
	}

	public boolean IsOptionalMedValidationCompleted() {
		return optionalMedValidationCompleted;
	}

	public boolean IsRemoved() {
		return removed;
	}

	public boolean IsSloatChange() {
		return sloatChange;
	}

	public boolean IsTaken() {
		return taken;
	}

	public boolean IsUpdating() {
		return updating;
	}

	public void SetActivityType(int activityType) {
		this.activityType = activityType;
	}

	public void SetAddToPrescriptFlag(boolean addToPrescription) {
		this.addToPrescription = addToPrescription;
	}

	/**
	 * Changing the slot also stamps entryDateTime with a newly created date-time.
	 */
	public void SetAdminSlotId(int adminSlotId) {
		entryDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDateTime();
		this.adminSlotId = adminSlotId;
	}

	public void SetDosageForm(String dosageForm) {
		this.dosageForm = dosageForm;
	}
	public void SetDoseUOM(String doseUOM) {
		this.doseUOM = doseUOM;
	}

	public void SetErrorMessageShown(boolean errorMessageShown) {
		this.errorMessageShown = errorMessageShown;
	}

	public void SetFrequencyId(int frequencyId) {
		this.frequencyId = frequencyId;
	}

	public void SetInsulinType(String insulinType) {
		this.insulinType = insulinType;
	}

	public void SetIsFoodExistWithZeroCarbAndImage(
			boolean isFoodExistWithZeroCarbAndImage) {
		this.isFoodExistWithZeroCarbAndImage = isFoodExistWithZeroCarbAndImage;
	}

	public void SetIsUpdating(boolean updating) {
		this.updating = updating;
	}

	/**
	 * When the validated data differs from the previous result, errorMessageShown is cleared so
	 * the error for the new input can be shown again. If either result is null, the flag is left
	 * as it is.
	 */
	public void SetLastValidatedResult(ValidationResult result){
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateStringService();
		if(null!=result&&null!=lastValidatedResult){
			boolean isEmpty=stringService.IsEqual(result.getValidatedData(),lastValidatedResult.getValidatedData());
			if(!isEmpty){
				errorMessageShown = false;
			}
		}
		lastValidatedResult = result;
	}

	public void SetMedAdminDisplayableIsInsulin(boolean medAdminDisplayableIsInsulin) {
		this.medAdminDisplayableIsInsulin = medAdminDisplayableIsInsulin;
	}

	public void SetMedAdminDoseValueEditedStatus(boolean editedStatus){
		this.medAdminDoseValueEditedStatus = editedStatus;
	}

	public void SetMedLabelSlot(int medLabelSlot) {
		this.medLabelSlot = medLabelSlot;
	}

	public void SetMedName(String medName) {
		this.medName = medName;
	}

	public void SetMedRemoved(boolean removed) {
		this.removed = removed;
	}

	public void SetMedRemovedDialogShownFlag(boolean medRemovedDialogShown) {
		this.medRemovedDialogShown = medRemovedDialogShown;
	}

	public void SetMedStrength(String medStrength) {
		this.medStrength = medStrength;
	}

	public void SetMedSubTitle(String medSubTitle) {
		this.medSubTitle = medSubTitle;
	}

	public void SetMedValue(float medValue) {
		this.medValue = medValue;
	}

	public void SetMedicationAdministration(MedicationAdministration medicationAdministration){
		this.medicationAdministration = medicationAdministration;
	}

	public void SetMetabolic(boolean metabolic) {
		this.metabolic = metabolic;
	}

	public void SetOptionalMedValidationCompleted(boolean optionalMedValidationCompleted){
		this.optionalMedValidationCompleted = optionalMedValidationCompleted;
	}

	public void SetOriginalMedValue(float originalValue){
		originalMedValue = originalValue;
	}
	
	public void SetPrescribedDose(float prescribedDose) {
		this.prescribedDose = prescribedDose;
	}
	
	public void SetPrescribedDoseZeroDueTo(int prescribedDoseZeroDueTo){
		this.prescribedDoseZeroDueTo = prescribedDoseZeroDueTo;
	}

	public void SetRoute(String route) {
		this.route = route;
	}

	public void SetRouteLayman(String routeLayman) {
		this.routeLayman = routeLayman;
	}

	public void SetShowDoseCalculator(boolean showDoseCalculator) {
		this.showDoseCalculator = showDoseCalculator;
	}

	public void SetSloatChange(boolean sloatChange) {
		this.sloatChange = sloatChange;
	}

	/**
	 * Marking a row taken or untaken also stamps entryDateTime with a newly created date-time.
	 */
	public void SetTaken(boolean taken) {
		entryDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDateTime();
				this.taken = taken;
	}



	public void ValidateAndSetMedUserValue(String inputValue,DiabetesElogEntry elogEntry,boolean removeMed,boolean setNewValue) throws InvalidDataException,DoseMismatchException,MedValueRemovedException, DoseMismatchMaxSingleDoseException,MaxSingleDoseException,InsulinMaxSingleDoseException,InsulinDoseMismatchMaxSingleDoseException
	{
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory()
				.CreateStringService();
		float floatValue;
		// When updating and asked to remove, the administration is taken out of the e-log entry
		// and the row is flagged removed. No value is parsed in this case.
		if(updating&&stringService.GetStringLength(inputValue)>=0&&removeMed)
		{
			elogEntry.RemoveMedication(medicationAdministration);
			removed=true;
		}
		else
		{
			// Empty input is parsed as "0", so clearing the field stores a zero dose. Unlike
			// ValidateMedUserValue, no comma is replaced here, so callers pass text with a dot as
			// the decimal mark.
			if(stringService.GetStringLength(inputValue)==0)
			{
				floatValue=stringService.ParseFloat("0");
			}
			else
			{
				floatValue=stringService.ParseFloat(inputValue);
			}
			
			// A value is written only when it differs from the stored dose, or when it is zero.
			// Zero is written even if already stored, which re-stamps entryDateTime and clears
			// removed. setNewValue lets a caller run this check without writing anything.
			if(GetUserEnteredValue()!=floatValue || floatValue==0 )
			{
				if(setNewValue){
					entryDateTime=MobilePlatformFactoryLocator.
							GetMobilePlatformFactory().CreateDateTime();
					medicationAdministration.SetValue(floatValue);
					medValue=floatValue;
					removed=false;
				}
			}
		}
	}

	/**
	 * Checks the entry without storing it. Errors surface as InvalidDataException from
	 * validateDose or DoseMismatchException from checkDoseMismatch.
	 */
	public void ValidateMedUserValue(String inputValue)	throws InvalidDataException,DoseMismatchException
	{
		float floatValue;
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory()
				.CreateStringService();
		// A comma decimal mark is accepted, so "1,5" is checked as "1.5".
		String inputVal = stringService.ReplaceAll(inputValue, ",", ".");

		//Use the current administered value when updating with blank input
		if(updating&&stringService.IsEqual(inputVal,"")){
			inputVal = stringService.GetStringValueOfFloat(medicationAdministration.GetValue());
		}
		// For a new entry, blank input is left unchecked. Only non-blank input, or any input while
		// updating, is parsed and checked.
		if((!updating)&&(stringService.IsNullOrEmpty(inputVal)))
		{
			//Do Nothing
		}
		else
		{
			floatValue=stringService.ParseFloat(inputVal);
			// The parsed float goes to the range checks, and the text goes to the decimal-place
			// check. Both come from the same normalised string.
			validateDose(inputVal,floatValue);
			checkDoseMismatch(floatValue);
		}
	}

	public boolean getMedAdminDoseValueEditedStatus(){
		return medAdminDoseValueEditedStatus;
	}

	public float getOriginalMedValue() {
		return originalMedValue;
	}

	public boolean isAddToPrescription() {
		return addToPrescription;
	}

	public void setIsRemainderOnOff(boolean isRemainderOnOff) {
		this.isRemainderOnOff = isRemainderOnOff;
	}

}
