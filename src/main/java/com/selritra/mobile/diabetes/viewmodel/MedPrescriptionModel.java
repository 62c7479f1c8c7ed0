/*
 * Builds a view-side copy of a domain medication prescription and supports equality checks, deep
 * cloning and queries over its doses. The static converter reads the prescription's medication,
 * start date, frequency and reason. It then branches on the frequency type to fill the weekly or
 * monthly day list or the as-needed dose, and on the scheduled branches turns each domain dose
 * into a MedPrescriptionDosageModel through populateDosageList. CompareEntity checks the runtime
 * type and delegates to Compare, which uses compareEntityLists for the dosage entries.
 * DeepCloneEntity relies on a new instance starting with an empty dosage list, which DeepCopy then
 * fills with cloned dosage models.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.recurrence.EveryTwoWeeks;
import com.selritra.domain.core.recurrence.Monthly;
import com.selritra.domain.core.recurrence.Weekly;
import com.selritra.domain.diabetes.medication.CorrectionFactor;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.SlidingScale;
import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.WDObjectFamilyComparator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class MedPrescriptionModel extends CloneableEntity {

    public static final String CLASS_NAME = "MedPrescriptionModel";

    private long patientID;

    private int medID;

    private int medNameId;

    private long prescriptionId;

    private String prescriptionGuid;

    private String rowVersionID;

    private int medDosageFormId;

    private long medStartDate;

    private long currentCalendarDate;

    private int medPrescriptionFrequencyTypeID;

    /**
     * The converter fills this only on the weekly branch, with the days in the order the
     * recurrence returns them; otherwise it stays null unless set directly.
     */
    private IIntList weeklyAdminDayList;

    /**
     * The converter stores at most one day here: the first day of either an every-two-weeks or a
     * monthly recurrence.
     */
    private IIntList monthlyAdminDayList;

    // To store prescribed dose value for as needed medication
    private float asNeededPrescribedDose;

    private int reasonID;

    private String reasonText;

    private int medDoseStatus;

    /**
     * Starts as an empty list rather than null, so the checkAvailability loops work on a fresh
     * model and DeepCopy can append cloned doses into a newly constructed destination.
     */
    private IEntityList medPrescriptionDosageList = PlatformFactoryLocator.GetPlatformFactory()
            .CreateEntityList();

    private boolean shouldRxBeRequested;

    private long importedMedicationID;

    private String importedMedicationRowVersionID;

    private String insulinType;

    private String applicableMedCheckInMessageId;

    private static final int ONE = 1;

    private static final int TWO = 2;

    /**
     * Returns a new model. GetMedication() is read for the ids and insulin type, while the start
     * date and frequency are read only when non-null; otherwise medStartDate and the frequency
     * type stay at 0. patientID, currentCalendarDate and the imported-medication fields are not
     * set here.
     */
    public static MedPrescriptionModel ConverMedPrescriptionTOMedPrescriptionModel(MedPrescription medPrescription) {

        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        MedPrescriptionModel medPrescriptionModelObj = new MedPrescriptionModel();

        medPrescriptionModelObj.setMedID(medPrescription.GetMedication().GetMedId());
        medPrescriptionModelObj.setMedNameId(medPrescription.GetMedication().GetMedNameId());
        medPrescriptionModelObj.setInsulinType(medPrescription.GetMedication().getInsulinType());
        if (medPrescription.GetStartDate() != null) {
            medPrescriptionModelObj.setMedStartDate(medPrescription.GetStartDate().GetTimeInMilliseconds());
        }
        if (medPrescription.GetFrequency() != null) {
            medPrescriptionModelObj.setMedPrescriptionFrequencyTypeID(medPrescription.GetFrequency().GetType());
        }
        medPrescriptionModelObj.setPrescriptionGuid(medPrescription.GetPrescriptionGuid());
        medPrescriptionModelObj.setPrescriptionId(medPrescription.GetPrescriptionId());
        medPrescriptionModelObj.setRowVersionID(medPrescription.GetRowVersionID());
        medPrescriptionModelObj.setReasonID(medPrescription.GetTakenReasonId());
        medPrescriptionModelObj.setReasonText(medPrescription.GetTakenReasonText());

        // Defaults to 1 so that a prescription without a frequency still takes the branch that
        // builds the dosage list.
        int frequencyType = 1;
        if (medPrescription.GetFrequency() != null) { 
            frequencyType = medPrescription.GetFrequency().GetType();
        }

        // Short-acting and combination medications are forced onto the first branch whatever their
        // real frequency. Their doses are listed but no day list is filled, while
        // medPrescriptionFrequencyTypeID above still keeps the real type.
        if (medPrescription.GetMedication().IsShortActingMedication() || medPrescription.GetMedication().IsCombinationalMedication()) {
            frequencyType = 1;
        }

        switch (frequencyType)  {
        case 1:
            populateDosageList(medPrescriptionModelObj, medPrescription);
            break;

        case 2: // weekly
            // The cast depends on the frequency object being a Weekly whenever its type is 2. Each
            // day is copied in index order, so a recurrence with three days yields a three-item
            // list.
            Weekly weekly = (Weekly) medPrescription.GetFrequency();
            int dayGroup = weekly.GetDaysCount();
            int day = 0;
            IIntList weeklyAdminDaysList = platformFactory.CreateIntList();
            for (int index = 0; index < dayGroup; index++ ) {
                day =  weekly.GetDay(index);
                weeklyAdminDaysList.AddItem(day);   
            }
            medPrescriptionModelObj.setWeeklyAdminDayList(weeklyAdminDaysList);
            populateDosageList(medPrescriptionModelObj, medPrescription);
            break;

        case 10: // every two weeks
            EveryTwoWeeks everyTwoWeeks = (EveryTwoWeeks) medPrescription.GetFrequency();
            IIntList monthlyAdminDaysList = platformFactory.CreateIntList();
            // Only the first day is kept; with no days the model still gets an empty list rather
            // than null.
            if (everyTwoWeeks.GetDaysCount() > 0) {     
                monthlyAdminDaysList.AddItem(everyTwoWeeks.GetDay(0));     
            }
            medPrescriptionModelObj.setMonthlyAdminDayList(monthlyAdminDaysList);
            populateDosageList(medPrescriptionModelObj, medPrescription);
            break;

        case 3: // monthly
            IIntList monthDays = platformFactory.CreateIntList();
            Monthly monthlyObj = (Monthly) medPrescription.GetFrequency() ;
            // As with every two weeks, only the first day is kept, and an empty list is stored
            // when there are none.
            if (monthlyObj.GetDaysCount() > 0) {
                monthDays.AddItem(monthlyObj.GetDay(0));
            }

            medPrescriptionModelObj.setMonthlyAdminDayList(monthDays);
            populateDosageList(medPrescriptionModelObj, medPrescription);
            break;

        case 5:
        case 8:
            // as needed: only the prescribed amount of the first dose is kept
            if (medPrescription.GetDoseItemCount() > 0) {
                // With no dose items the value stays 0, and on this branch the dosage list keeps
                // its empty default.
                medPrescriptionModelObj.setAsNeededPrescribedDose(
                        ((DiabetesDose) medPrescription.GetDoseItem(0)).GetFixedAmount());
            }
            break;

        // Any other frequency type leaves both day lists null and the dosage list empty.
        default :
            break;
        }
        return medPrescriptionModelObj;
    }

    /**
     * Two null lists are equal and one null list is not. Otherwise the lists must match in count
     * and then item by item in the same position via CompareEntity, so the same doses in another
     * order compare unequal. Two empty lists give true through the initial value of result.
     */
    private boolean compareEntityLists(IEntityList entityListA, IEntityList entityListB) {
        if ((entityListA == null) && (entityListB == null)) {
            return true;
        }
        if ((entityListA == null) || (entityListB == null)) {
            return false;
        }

        if (entityListA.Count() != entityListB.Count()) {
            return false;
        }

        int entityCount = entityListA.Count();

        boolean result = (entityListA.Count() == 0 );
        for (int counter = 0; counter < entityCount; counter++) {
            result = entityListA.GetItem(counter).CompareEntity(entityListB.GetItem(counter));
            if (!result) {
                return result;
            }
        }
        return result;
    }

    /**
     * Builds a fresh entity list with one MedPrescriptionDosageModel per domain dose, in the same
     * order, and replaces the model's dosage list with it.
     */
    private static void populateDosageList(MedPrescriptionModel medPrescriptionModelObj, MedPrescription medPrescription) {

        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        IEntityList doseList= medPrescription.GetDoseList();
        IEntityList medPrescriptionDosageList = platformFactory.CreateEntityList();
        MedPrescriptionDosageModel medPrescriptionDosageModel = null;  
        DiabetesDose  dose = null;                                                
        int doseListCount = doseList.Count();

        for (int count = 0; count < doseListCount; count++) {
            medPrescriptionDosageModel = new MedPrescriptionDosageModel();
            dose = (DiabetesDose) doseList.GetItem(count);
            medPrescriptionDosageModel.setDailyScheduleRowVersionID(dose.GetRowVersionID());
            medPrescriptionDosageModel.setFixedAmount(dose.GetFixedAmount());
            // A dose counts as fixed only when its amount is non-zero; an amount of 0 leaves the
            // flag at its default.
            if (dose.GetFixedAmount() != 0) {
                medPrescriptionDosageModel.setIsFixedDose(true);
            }
            medPrescriptionDosageModel.setMedAdministrationTime(dose.GetPrescriptionAdminTime());
            medPrescriptionDosageModel.setMedAdministrationTimeLabelID(dose.GetScheduleSlotId());
            medPrescriptionDosageModel.setIsReminderOn(dose.IsReminderOn());
            medPrescriptionDosageModel.setPrescribedSlotId(dose.GetPrescribedSlotId());
            // A non-null insulin-to-carb ratio marks an ICR dose. This is checked independently of
            // the BG dosing type below, so one dose may carry both kinds of flags.
            if (dose.GetInsulinToCarbRatio() != null){
                medPrescriptionDosageModel.setIsICRDose(true);
                medPrescriptionDosageModel.setInsulinToCarbRatio(dose.GetInsulinToCarbRatio());
            }// end if for icr dose

            if (null != dose.GetBgDosingType()) {
                // Id 1 is cast to CorrectionFactor and id 2 to SlidingScale, so the dosing-type
                // object must be of the matching class for its id; any other id sets no flag.
                switch (dose.GetBgDosingType().GetId()) {
                case 1:
                    medPrescriptionDosageModel.setIsCorrectionFactorDose(true);
                    medPrescriptionDosageModel.setCorrectionFactor((CorrectionFactor) dose.GetBgDosingType());
                    break;

                case 2:
                    medPrescriptionDosageModel.setIsSlidingScaleDose(true);
                    medPrescriptionDosageModel.setSlidingScale((SlidingScale) dose.GetBgDosingType());
                    break;

                default :
                    break;
                }
            } 
            medPrescriptionDosageList.AddItem(medPrescriptionDosageModel);
        }
        medPrescriptionModelObj.setMedPrescriptionDosageList(medPrescriptionDosageList);
    }
    /*
     * Compare two medOrder
     */
    protected boolean Compare(MedPrescriptionModel thisMedPrescription, MedPrescriptionModel otherPrescription) {
        // Either argument being null gives false. Only the fields below take part: patientID,
        // rowVersionID, the dates, medNameId and the imported-medication fields do not, so two
        // models differing only in those compare equal.
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        if (null == thisMedPrescription || null == otherPrescription) {
            return false;
        }

        // Strings go through the string service, the day lists through CompareIntList and the
        // dosage lists through compareEntityLists; the as-needed dose uses exact float equality.
        return  ((thisMedPrescription.medID == otherPrescription.medID) &&
                stringService.IsEqual(thisMedPrescription.insulinType, otherPrescription.insulinType) &&
                stringService.IsEqual(thisMedPrescription.prescriptionGuid, otherPrescription.prescriptionGuid) &&
                (thisMedPrescription.prescriptionId == otherPrescription.prescriptionId) &&
                (thisMedPrescription.medPrescriptionFrequencyTypeID == otherPrescription.medPrescriptionFrequencyTypeID) &&
                WDObjectFamilyComparator.CompareIntList(thisMedPrescription.weeklyAdminDayList,
                        otherPrescription.weeklyAdminDayList) &&
                        WDObjectFamilyComparator.CompareIntList(thisMedPrescription.monthlyAdminDayList,
                                otherPrescription.monthlyAdminDayList) &&
                                (thisMedPrescription.asNeededPrescribedDose == otherPrescription.asNeededPrescribedDose) &&
                                (thisMedPrescription.reasonID ==otherPrescription.reasonID) &&
                                stringService.IsEqual(thisMedPrescription.reasonText, otherPrescription.reasonText) &&
                                compareEntityLists(thisMedPrescription.medPrescriptionDosageList , otherPrescription.medPrescriptionDosageList));
    }

    /*
     * Compare function.
     */
    public boolean CompareEntity(Entity entity) {
        /* Checks between any other runtime Type */
        if (!PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification()
                .CompareTypes(this, entity)) {
            // A different runtime type returns false here, before the cast below is reached.
            return false;
        }
        // Delegates to Compare with the argument as the first model and this as the second.
        return Compare((MedPrescriptionModel) entity, this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selritra.framework.CloneableEntity#DeepCloneEntity()
     */
    public Entity DeepCloneEntity() throws DomainException {
        // A new instance comes with an empty dosage list, which DeepCopy appends the cloned doses
        // to.
        MedPrescriptionModel model = new MedPrescriptionModel();
        DeepCopy(this, model);
        return model;
    }

    protected void DeepCopy(MedPrescriptionModel src, MedPrescriptionModel dest) throws DomainException {
        dest.patientID = src.patientID;
        dest.medID =src.medID;
        dest.insulinType=src.insulinType;
        dest.prescriptionGuid = src.prescriptionGuid;
        dest.prescriptionId = src.prescriptionId;
        dest.rowVersionID = src.rowVersionID;
        dest.medStartDate = src.medStartDate;
        dest.currentCalendarDate = src.currentCalendarDate;
        dest.medPrescriptionFrequencyTypeID = src.medPrescriptionFrequencyTypeID;
        // The day lists are assigned by reference, so the clone shares them with the source; only
        // the dosage entries are cloned one by one below.
        dest.weeklyAdminDayList = src.weeklyAdminDayList;
        dest.monthlyAdminDayList = src.monthlyAdminDayList;
        dest.asNeededPrescribedDose = src.asNeededPrescribedDose;
        dest.reasonID = src.reasonID;
        dest.reasonText = src.reasonText;

        IEntityList srcPrescriptionDosageList = src.getMedPrescriptionDosageList();
        IEntityList destPrescriptionDosageList = dest.getMedPrescriptionDosageList();

        MedPrescriptionDosageModel srcClone = null;
        MedPrescriptionDosageModel destClone = null;

        // Each dosage model is deep-cloned and appended to dest's existing list, so a dest that
        // already holds doses keeps them in front of the clones.
        for (int count = 0; count < srcPrescriptionDosageList.Count(); count++) {
            srcClone = (MedPrescriptionDosageModel) srcPrescriptionDosageList.GetItem(count);
            destClone = (MedPrescriptionDosageModel) (srcClone).DeepCloneEntity();
            destPrescriptionDosageList.AddItem(destClone);
        }

        dest.medPrescriptionDosageList = destPrescriptionDosageList;
        dest.importedMedicationID = src.importedMedicationID;
        dest.importedMedicationRowVersionID = src.importedMedicationRowVersionID;

    }

    public String GetClassName() {
        return CLASS_NAME;
    }

    /**
     * Returns true at the first dose flagged as sliding scale; an empty dosage list gives false.
     */
    public boolean checkAvailabilityForSS() {
        for (int count = 0; count < medPrescriptionDosageList.Count(); count++) {
            if (((MedPrescriptionDosageModel) medPrescriptionDosageList.GetItem(count)).isSlidingScaleDose() ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as above, looking for a dose flagged as correction factor.
     */
    public boolean checkAvailabilityForCF() {
        for (int count = 0; count < medPrescriptionDosageList.Count(); count++) {
            if (((MedPrescriptionDosageModel) medPrescriptionDosageList.GetItem(count)).isCorrectionFactorDose() ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan again, looking for a dose flagged as ICR.
     */
    public boolean checkAvailabilityForICR() {
        for (int count = 0; count < medPrescriptionDosageList.Count(); count++) {
            if (((MedPrescriptionDosageModel) medPrescriptionDosageList.GetItem(count)).isICRDose()) {
                return true;
            }
        }
        return false;
    }

    public String getApplicableMedCheckInMessageId() {
        return applicableMedCheckInMessageId;
    }

    public float getAsNeededPrescribedDose() {
        return asNeededPrescribedDose;
    }

    public long getCurrentCalendarDate() {
        return currentCalendarDate;
    }

    public long getImportedMedicationID() {
        return importedMedicationID;
    }

    public String getImportedMedicationRowVersionID() {
        return importedMedicationRowVersionID;
    }

    public String getInsulinType() {
        return insulinType;
    }

    public int getMedDosageFormId() {
        return medDosageFormId;
    }

    public int getMedDoseStatus() {
        return medDoseStatus;
    }

    public int getMedID() {
        return medID;
    }

    public int getMedNameId() {
        return medNameId;
    }

    public IEntityList getMedPrescriptionDosageList() {
        return medPrescriptionDosageList;
    }

    public int getMedPrescriptionFrequencyTypeID() {
        return medPrescriptionFrequencyTypeID;
    }

    public long getMedStartDate() {
        return medStartDate;
    }

    public IIntList getMonthlyAdminDayList() {
        return monthlyAdminDayList;
    }

    public long getPatientID() {
        return patientID;
    }

    public String getPrescriptionGuid() {
        return prescriptionGuid;
    }

    public long getPrescriptionId() {
        return prescriptionId;
    }

    public int getReasonID() {
        return reasonID;
    }

    public String getReasonText() {
        return reasonText;
    }

    public String getRowVersionID() {
        return rowVersionID;
    }

    public IIntList getWeeklyAdminDayList() {
        return weeklyAdminDayList;
    }

    public void setApplicableMedCheckInMessageId(String applicableMedCheckInMessageId) {
        this.applicableMedCheckInMessageId = applicableMedCheckInMessageId;
    }

    public void setAsNeededPrescribedDose(float asNeededPrescribedDose) {
        this.asNeededPrescribedDose = asNeededPrescribedDose;
    }

    public void setCurrentCalendarDate(long currentCalendarDate) {
        this.currentCalendarDate = currentCalendarDate;
    }

    public void setImportedMedicationID(long importedMedicationID) {
        this.importedMedicationID = importedMedicationID;
    }

    public void setImportedMedicationRowVersionID(String importedMedicationRowVersionID) {
        this.importedMedicationRowVersionID = importedMedicationRowVersionID;
    }

    public void setInsulinType(String insulinType) {
        this.insulinType = insulinType;
    }

    public void setMedDosageFormId(int medDosageFormId) {
        this.medDosageFormId = medDosageFormId;
    }

    public void setMedDoseStatus(int medDoseStatus) {
        this.medDoseStatus = medDoseStatus;
    }

    public void setMedID(int medID) {
        this.medID = medID;
    }

    public void setMedNameId(int medNameId) {
        this.medNameId = medNameId;
    }

    public void setMedPrescriptionDosageList(IEntityList medPrescriptionDosageList) {
        this.medPrescriptionDosageList = medPrescriptionDosageList;
    }

    public void setMedPrescriptionFrequencyTypeID(int medPrescriptionFrequencyTypeID) {
        this.medPrescriptionFrequencyTypeID = medPrescriptionFrequencyTypeID;
    }

    public void setMedStartDate(long medStartDate) {
        this.medStartDate = medStartDate;
    }

    public void setMonthlyAdminDayList(IIntList monthlyAdminDayList) {
        this.monthlyAdminDayList = monthlyAdminDayList;
    }

    public void setPatientID(long patientID) {
        this.patientID = patientID;
    }

    public void setPrescriptionGuid(String prescriptionGuid) {
        this.prescriptionGuid = prescriptionGuid;
    }

    public void setPrescriptionId(long prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public void setReasonID(int reasonID) {
        this.reasonID = reasonID;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public void setRowVersionID(String rowVersionID) {
        this.rowVersionID = rowVersionID;
    }

    public void setShouldRxBeRequested(boolean shouldRxBeRequested) {
        this.shouldRxBeRequested = shouldRxBeRequested;
    }

    public void setWeeklyAdminDayList(IIntList weeklyAdminDayList) {
        this.weeklyAdminDayList = weeklyAdminDayList;
    }

    public boolean shouldRxBeRequested() {
        return shouldRxBeRequested;
    }
}
