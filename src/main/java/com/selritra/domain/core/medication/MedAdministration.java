/*
 * An Observation that records one medication administration. It holds the medication and admin
 * ids, the admin, scheduled and label slots, a dose value or a free-text note, the taken state,
 * insulin calculator data, prescription dates and a list of not-taken reasons. Both constructors
 * pass zeros and nulls to Observation, then call initialize. initialize sets sentinels (value -1,
 * state NOT_RECORDED), a new empty reason list and a validation helper. Whether the record is
 * valued or free-text depends on the value and note pair, and Validate checks the dose amount only
 * for valued records. Compare and DeepCopy extend Observation's versions, and DeepCopy clones each
 * reason.
 */
package com.selritra.domain.core.medication;

import com.selritra.domain.core.medication.validation.AbstractMedDoseAmountValidation;
import com.selritra.domain.core.medication.validation.MedAdminstrationValidation;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.framework.exceptions.ObservationDateAfterMedDiscontinuedDateException;
import com.selritra.framework.exceptions.ObservationDateBeforeMedStartDateException;

public class MedAdministration extends Observation {
	
	/**
	 * These slot numbers are the same 1 to 5 used by Dose's SCHEDULE_SLOT_ID_* constants.
	 */
	public final static int   ADMIN_SLOT_BREAKFAST=1;
    public final static int   ADMIN_SLOT_LUNCH=2;
    public final static int   ADMIN_SLOT_DINNER=3; 
    public final static int   ADMIN_SLOT_BEDTIME=4;
    public final static int   ADMIN_SLOT_AS_NEEDED=5;
    
    /**
     * Taken states. initialize starts every record at ADMIN_STATE_NOT_RECORDED.
     */
    public final static int   ADMIN_STATE_NOT_RECORDED = 0;
    public final static int   ADMIN_STATE_NOT_TAKEN = 1;
    public final static int   ADMIN_STATE_TAKEN = 2;
    
    /**
     *Insulin Calculator Usage Status
     */
    public final static int STATUS_AUTO_CALCULATED = 1;
    /**
     * Values intended for insulinCalculatorUsageStatus. SetInsulinCalculatorUsageStatus does not
     * check its argument against them.
     */
    public final static int STATUS_INSULIN_CALCULATOR_USED = 2;
    public final static int STATUS_MANUALLY_ENTERED = 3;
    public final static int STATUS_MANUAL_RECORD_CURRENT_DOSE = 4;
    public final static int STATUS_MANUAL_RECORD_PREVIOUS_DOSE = 5;
    
    
    /**
     * Created in initialize and used by both validation methods. DeepCopy does not copy it, but a
     * clone gets its own from its constructor.
     */
    protected MedAdminstrationValidation medAdministrationValidation;
    
    
    /**
     * Compares the admin id, the three slots, medication id, value, note and taken state, then
     * defers to Observation's Compare. Insulin calculator data, prescription fields, medAdminId
     * and the reason list are not part of equality.
     */
    protected boolean Compare(MedAdministration first, MedAdministration second)
    {  
    	IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
    	
    	return (  
    			       
    			      stringService.IsEqual(second.adminId, first.adminId) && 
    			      first.medAdminSlot == second.medAdminSlot && 
    			      first.medScheduledSlot == second.medScheduledSlot && 
    			      first.medLabelSlot == second.medLabelSlot &&
    				  second.medicationId == first.medicationId &&
                      second.value == first.value &&
                      stringService.IsEqual(second.note, first.note) &&
                      second.takenState == first.takenState &&
                     super.Compare(second, first)  
                      
                      
               );       
    };            

    @SuppressWarnings("unused") 
    protected void DeepCopy(MedAdministration first, MedAdministration second) throws DomainException
    {
    
       // Observation's fields are copied first, then this class's fields.
       super.DeepCopy(first, second);
                      second.medicationId  = first.medicationId;
                      second.adminId  = first.adminId;
                      second.medAdminId  = first.medAdminId;
                      second.entryDateTime  = first.entryDateTime;
                      second.medAdminSlot  = first.medAdminSlot;
                      second.medScheduledSlot  = first.medScheduledSlot;
                      second.medLabelSlot  = first.medLabelSlot;
                      second.prescriptionAdminTime=first.prescriptionAdminTime;
                      second.prescriptionGuid=first.prescriptionGuid;
                    
                      second.prescriptionStartDate=first.prescriptionStartDate;
                      second.prescriptionDiscontinuedDate=first.prescriptionDiscontinuedDate;
                      second.insulinType=first.insulinType;
                      second.calculatorBGValue=first.calculatorBGValue;
                      second.calculatorCarbsValue=first.calculatorCarbsValue;
                      second.insulinCalculatorUsageStatus=first.insulinCalculatorUsageStatus;
                      second.totalIOBValue=first.totalIOBValue;
                      second.foodInsulin=first.foodInsulin;
                      
                      second.note  = first.note;
                      second.value  = first.value;
                      second.takenState = first.takenState;
                     
                      // Each reason is deep-cloned, so the copy shares no reason objects with the
                      // source. Reasons are appended to the target's list, which is empty when the
                      // target comes from DeepCloneEntity. A target that already holds reasons
                      // would end up with both sets.
                      for(int index=0;index<first.GetMedAdminNotTakenReasonCount();index++){   
                    	  MedAdminNotTakenReason medAdminNotTakenReason=first.GetMedAdminNotTakenReasonByIndex(index);                   	  
                    	  second.AddMedAdminNotTakenReason((MedAdminNotTakenReason)medAdminNotTakenReason.DeepCloneEntity());
                    	  
                      
                      };  
       
        
    };
   
   
    /**
     * Shared setup for both constructors. It gives each instance its own empty reason list and
     * validation helper.
     */
    private void initialize(String init_adminId)
    {
       this.adminId = init_adminId;
     
      this.medAdminId = 0;
      this.prescriptionGuid=null;
      this.prescriptionAdminTime=-1;
      this.prescriptionStartDate=null;
      this.prescriptionDiscontinuedDate=null;
      this.note = null;        
      this.takenState = ADMIN_STATE_NOT_RECORDED;
      this.medAdminNotTakenReasonList=PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
      this.medicationId = 0 ;
      // -1 marks that no numeric dose is recorded. IsFreeTextMedAdministration and
      // IsValuedMedAdministration both test against it.
      this.value = (float)-1;
      this.foodInsulin=(float)-1;
      this.medAdministrationValidation=new MedAdminstrationValidation();
    }
    
    public MedAdministration()
    {
    	 super(0,null,null,0,0,null,0);
    	this.initialize(null);
    	
    }
    
    /**
     * Creates a new med administration with the given admin id.
     */
    public MedAdministration(String init_adminId)
    {
        super(0,null,null,0,0,null,0);
        
        this.initialize(init_adminId);
    }

    protected String adminId;

    private int medicationId;
    
    /**
     *Insulin Type
     */
    private String insulinType;

    /**
     *Calculator BG
     */
    private double calculatorBGValue;

	/**
     *Calculator Carbohydrates Value
     */
    private int calculatorCarbsValue;

    /**
     *Insulin Calculator Usage Status
     */
    private int insulinCalculatorUsageStatus;
    
    /**
     *Total IOB Value
     */
    private int totalIOBValue;
    
    /**
     *Total Food Insulin Value
     */
    private float foodInsulin;
    
    /**
     * Note
     */

    private String note;

    
    /**
     * Value
     */
    private float value;
    
    private int medAdminSlot;
    
    private int medScheduledSlot;
    
    private int medLabelSlot;
    
    private int takenState;
    
    /**
     * Med admin id.
     */
    protected long medAdminId ;
    
    /**
     * Contains the list of not taken reasons.
     */
    private IEntityList medAdminNotTakenReasonList ;
    
    /*
	 * Prescription GUID.
	 */
	protected String prescriptionGuid;
	
	/*
	 * Prescription admin time.
	 */
	protected int prescriptionAdminTime;

	/*
	 * Prescription start date.
	 */
	protected IDateTime prescriptionStartDate;
	
	/*
	 * Prescription discontinued date.
	 */
	protected IDateTime prescriptionDiscontinuedDate;
   


    /**
     * Adds MedAdminNotTakenReason object to MedAdminNotTakenReasonList.
     * 
     * @param medAdminNotTakenReason
     */
    public void AddMedAdminNotTakenReason(MedAdminNotTakenReason medAdminNotTakenReason)
    {
    	
       // Appends without checking for duplicates. A reason added twice appears twice in the count
       // and the index lookups.
       this.medAdminNotTakenReasonList.AddItem(medAdminNotTakenReason);
    	
    }

    public boolean CompareEntity(Entity compareTo)
    {	
    	// The type check must pass before the cast on the next line. Otherwise the method returns
    	// false.
    	if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(compareTo,this))
    	{
    		return this.Compare(this, (MedAdministration) compareTo);
    	}
    	return false;
    }

    public Entity DeepCloneEntity() throws DomainException
    {


       MedAdministration returnObject = new MedAdministration();
       this.DeepCopy(this, returnObject);    

       

       return returnObject;
    }

    public String GetAdminId()
    {
        return this.adminId;
    }
    
    public double GetCalculatorBGValue()
    {
        return this.calculatorBGValue;
    }

    public int GetCalculatorCarbsValue()
    {
        return this.calculatorCarbsValue;
    }

    public String GetClassName()
    {

       return "MedAdministration";
    }
    
    public float GetFoodInsulin()
    {
        return this.foodInsulin;
    }
    
    public int GetInsulinCalculatorUsageStatus()
    {
        return this.insulinCalculatorUsageStatus;
    }
    
    public String GetInsulinType()
    {
        return this.insulinType;
    }
    
    public long GetMedAdminId()
    {
        return this.medAdminId;
    }

    /**
     * Gets MedAdminNotTakenReason object.
     * 
     * @param index of MedAdminNotTakenReason.
     * @return MedAdminNotTakenReason object at the given index of List.
     */
    public MedAdminNotTakenReason GetMedAdminNotTakenReasonByIndex(int  index)
    {
       return (MedAdminNotTakenReason) this.medAdminNotTakenReasonList.GetItem(index);
    }
    
    /**
     * Gets MedAdminNotTakenReason object.
     * 
     * @param MedAdminNotTakenReason reason Id.
     * @return MedAdminNotTakenReason object of the given reason Id,
     * returns null if no such reason Id.
     */
    public MedAdminNotTakenReason GetMedAdminNotTakenReasonByReasonId(String reasonId)
    {
    	IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
    	// Scans in list order and returns the first reason whose id matches the argument through
    	// the string service. If ids repeat, the later reasons are never returned.
    	MedAdminNotTakenReason medAdminNotTakenReason = null;
    	for (int index = 0; index<medAdminNotTakenReasonList.Count();index++)
    	{
    		medAdminNotTakenReason = (MedAdminNotTakenReason) medAdminNotTakenReasonList.GetItem(index) ;
    		if(stringService.IsEqual(medAdminNotTakenReason.GetReasonId(), reasonId)){
    			return medAdminNotTakenReason;
    		}
    	}
    	return null;
    }
    
    /**
     * Gets MedAdminNotTakenReason list count.
     * 
     * @return integer.
     */
    public int GetMedAdminNotTakenReasonCount()
    {
    	return medAdminNotTakenReasonList.Count();
    }

    /**
     * Gets MedAdminNotTakenReason list.
     * 
     * @return IEntityList.
     */
    public IEntityList GetMedAdminNotTakenReasonList()
    {
    	// Returns the live list, not a copy. Changes the caller makes show up in this record.
    	return medAdminNotTakenReasonList ;
    	
    }

    public int GetMedAdminSlot()
    {
        return this.medAdminSlot;
    }
    
    public int GetMedLabelSlot()
    {
        return this.medLabelSlot;
    }
    
    public int GetMedScheduledSlot()
    {
        return this.medScheduledSlot;
    }

    public int GetMedicationId()
    {
        return this.medicationId;
    }

    public String GetNote()
    {
        return this.note;
    }
    
    public String GetPrescriptionGuid()
    {
        return this.prescriptionGuid;
    }

    /**
     * @return the prescriptionAdminTime
     */
    public int GetPrescriptionAdminTime() {
    	return prescriptionAdminTime;
    }
    
    /**
     * @return the prescriptionStartDate
     */
    public IDateTime GetPrescriptionStartDate() {
    	return prescriptionStartDate;
    }
    
    /**
     * @return the prescriptionDiscontinuedDate
     */
    public IDateTime GetPrescriptionDiscontinuedDate() {
    	return prescriptionDiscontinuedDate;
    }

    public int GetTakenState()
    {
        return this.takenState;
    }

    public int GetTotalIOBValue()
    {
        return this.totalIOBValue;
    }

    public float GetValue()
    {
        return this.value;
    }
    
    public boolean IsFreeTextMedAdministration()
    {
       // Free-text means the note is non-empty and the value is exactly -1. For example, the note
       // "skipped" with value -1 gives true, but the same note with value 2.5 gives false.
       return (!PlatformFactoryLocator.GetPlatformFactory().CreateStringService().IsNullOrEmpty(this.note)&&(this.value ==(float)-1));
    }
    
    /**
     * Removes MedAdminNotTakenReason object from MedAdminNotTakenReasonList.
     * 
     * @param medAdminNotTakenReason
     */
    public void RemoveMedAdminNotTakenReason(MedAdminNotTakenReason medAdminNotTakenReason)
    {
    	this.medAdminNotTakenReasonList.Remove(medAdminNotTakenReason); 
    	
    }
    
    public boolean IsValuedMedAdministration()
    {
       // Valued means the note is null and the value is above -1. For example, value 0 with no
       // note counts as valued. Any non-null note fails this test, while free-text needs a
       // non-empty note, so a record with value -1 and a null note is neither kind.
       return ((this.note==null)&&(this.value >(float)-1));
    }

    public void SetAdminId(String adminId)
    {  
      this.adminId = adminId;
    }
    
    public void SetCalculatorBGValue(double calculatorBGValue)
    {  
      this.calculatorBGValue = calculatorBGValue;
    }
    
    public void SetCalculatorCarbsValue(int calculatorCarbsValue)
    {  
      this.calculatorCarbsValue = calculatorCarbsValue;
    }
    
    public void SetFoodInsulin(float foodInsulin)
    {  
      this.foodInsulin = foodInsulin;
    }
    
    public void SetInsulinCalculatorUsageStatus(int insulinCalculatorUsageStatus)
    {  
      this.insulinCalculatorUsageStatus = insulinCalculatorUsageStatus;
    }
    
    public void SetInsulinType(String insulinType)
    {  
      this.insulinType = insulinType;
    }
    
    public void SetMedAdminId(long medAdminId)
    {  
      this.medAdminId = medAdminId;
    }


    /**
     * Sets MedAdminNotTakenReason list.
     * 
     * @param medAdminNotTakenReasonList
     */
    public void SetMedAdminNotTakenReasonList(IEntityList medAdminNotTakenReasonList)
    {
    	
    	// Replaces the list reference, so this record and the caller share the same list
    	// afterward.
    	this.medAdminNotTakenReasonList = medAdminNotTakenReasonList;
    	
    }
    
    public void SetMedAdminSlot(int medAdminSlot)
    {  
      this.medAdminSlot = medAdminSlot;
    }
    
    public void SetMedLabelSlot(int medLabelSlot)
    {  
      this.medLabelSlot = medLabelSlot;
    }

    public void SetMedScheduledSlot(int medScheduledSlot)
    {  
      this.medScheduledSlot = medScheduledSlot;
    }
    
    public void SetMedicationId(int medicationId)
    {  
      this.medicationId = medicationId;
    }

    public void SetNote(String note)
    {  
      this.note = note;
    }
    
    public void SetPrescriptionGuid(String prescriptionGuid)
    {  
      this.prescriptionGuid = prescriptionGuid;
    }

    /**
     * @param prescriptionAdminTime the prescriptionAdminTime to set
     */
    public void SetPrescriptionAdminTime(int prescriptionAdminTime) {
    	this.prescriptionAdminTime = prescriptionAdminTime;
    }
    
    /**
     * @param prescriptionStartDate the prescriptionStartDate to set
     */
    public void SetPrescriptionStartDate(IDateTime prescriptionStartDate) {
    	this.prescriptionStartDate = prescriptionStartDate;
    }
    
    /**
     * @param prescriptionDiscontinuedDate the prescriptionDiscontinuedDate to set
     */
    public void SetPrescriptionDiscontinuedDate(IDateTime prescriptionDiscontinuedDate) {
    	this.prescriptionDiscontinuedDate = prescriptionDiscontinuedDate;
    }


    public void SetTakenState(int takenState)
    {
      this.takenState = takenState;
    }
    
    public void SetTotalIOBValue(int totalIOBValue)
    {  
      this.totalIOBValue = totalIOBValue;
    }

    public void SetValue(float value)
    {
        this.value = value;
    }

   
   
   public void Validate(AbstractMedDoseAmountValidation medDoseAmountValidation) throws DomainException
    {
	   // The admin id and medication id are always checked. The dose amount is checked only for
	   // valued records, so free-text records skip it.
	   medAdministrationValidation.ValidateAdminId(adminId);
	   medAdministrationValidation.ValidatedMedicationId(medicationId);
	   if(IsValuedMedAdministration())
		   medAdministrationValidation.ValidateMedDose(value,medDoseAmountValidation);
    }
   
   public void ValidateObservationDateTime() throws ObservationDateBeforeMedStartDateException,ObservationDateAfterMedDiscontinuedDateException, InvalidDataException{
	   
	// Checks the inherited observation time, time zone id and offset against the prescription
	// start and discontinued dates. The exceptions declared here are the possible outcomes.
	medAdministrationValidation.ValidatObservationDateTime(this.observationDateTime,prescriptionStartDate,prescriptionDiscontinuedDate,timeZoneId,timeZoneOffsetInMinutes);
	   
   }
    

   
}
