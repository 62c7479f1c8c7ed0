/*
 * Builds the day's medication view: recorded administrations, and the doses that active and
 * on-hold prescriptions call for, become MedicationAdministrationDisplayable records filed into
 * MedAdminDisplayableGroup entries held in a string-keyed dictionary. The constructor loads the
 * prescriptions and seeds numbered default groups. LoadMedAdminDisplayableListTo then runs four
 * passes in a fixed order: recorded administrations, prescribed doses with no recorded
 * administration, copying the groups into the caller's list, and a last pass that also fills the
 * unscheduled list. Records in every pass that are grouped at all go through addToGroup, which
 * picks the group key from the administration slot, the label id or the medication id. The group
 * dictionary and unscheduled list are instance state that no method clears.
 */
package com.selritra.mobile.diabetes.medication;

import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.domain.core.recurrence.Monthly;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.util.MedicationUtil;

/**
 * Each instance is bound to the administration list and date given to its constructor, and every
 * scheduling check compares against that single date.
 */
public class MedAdminDayService {

    /**
     * Negative sentinel used both as the admin slot of records built here without an
     * administration and as the key of the group for records not scheduled today; addToGroup
     * relies on it being below zero.
     */
    public static final int SCHEDULE_SLOT_ID_UNSCHEDULED = -1;

    // State fields
    private IEntityList medAdministrationList;
    /**
     * Active and on-hold prescriptions loaded once in the constructor; lookups by medication id
     * take the first entry in this list's order.
     */
    private IEntityList medPrescriptionList;
    private DiabetesQueryEnricher queryEnricher;
    private IDateTime currentDateTime;
    /**
     * Filled only while addUnScheduledPrescriptions runs, because addDoseDisplayable appends to it
     * only when isUnScheduledLoad is true.
     */
    private IWDObjectList unScheduledMedList;
    /**
     * Raised for the duration of addUnScheduledPrescriptions and lowered again at its end.
     */
    private boolean isUnScheduledLoad;
    /**
     * Groups keyed by the decimal string of their slot, label id or medication id, e.g. "1" to "5"
     * for the default groups or "-1" for records not scheduled today.
     */
    private IStringWDObjectDictionary medAdminGroupDictionary;

    // service objects
    private IPlatformFactory platformFactory;
    private IStringService stringService;
    private IResourceProvider resourceProvider;

    /**
     * Instantiates a new med administration day service.
     *
     * @param medAdminList     the med admin list
     * @param currentDateTime2 the current date time2
     */
    public MedAdminDayService(IEntityList medAdminList, IDateTime currentDateTime2) {
        this.medAdministrationList = medAdminList;
        this.currentDateTime = currentDateTime2;
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        stringService = platformFactory.CreateStringService();
        resourceProvider = platformFactory.GetResourceProvider();
        // Must be loaded before initDefaultGroups, since hasBedtimeSlot looks prescriptions up in
        // this list; stringService and the dictionary are also needed there, so they are set
        // before that call too.
        medPrescriptionList = queryEnricher.RetrieveAllMedPrescriptionActiveAndOnHold();
        unScheduledMedList = platformFactory.CreateWDObjectList();
        medAdminGroupDictionary = platformFactory.CreateStringWDObjectDictionary();

        // Add the default groups, regardless of whether there are any prescriptions.
        initDefaultGroups();
    }

    /**
     * Method to load the displayable list in the task. While loading the data all
     * the records with a valid slot id are put to a groups depending on the
     * medadmin labelid.
     *
     * @param medAdminDisplayableList the med admin displayable list
     */
    public void LoadMedAdminDisplayableListTo(IWDObjectList medAdminDisplayableList) {

        // addAdministrations shows the recorded entries, and addDosesForPrescriptions adds
        // prescribed doses with no recorded administration in medAdministrationList. The groups
        // are copied to the caller's list before addUnScheduledPrescriptions runs, so only groups
        // that exist at that point are handed over. Nothing clears the dictionary or the
        // unscheduled list, so a second call on the same instance adds every record again.
        addAdministrations();
        addDosesForPrescriptions();

        // Passing true keeps the default groups in the list even when they hold nothing.
        collectGroups(medAdminGroupDictionary, medAdminDisplayableList, true);
        addUnScheduledPrescriptions();
    }

    /**
     * Adds a displayable for each administration of the day, depending on whether
     * the medication is short acting and whether a matching prescription dose exists.
     */

    private void addAdministrations() {
        // With no administration list nothing recorded is shown; the later passes still add
        // prescribed doses.
        if (medAdministrationList == null) {
            return;
        }

        for (int i = 0; i < medAdministrationList.Count(); i++) {
            // Routing: short acting medications always take the short acting path, prescription or
            // not. Other medications need both a prescription and a dose whose prescribed slot
            // equals the administration's label slot. Otherwise they are shown as unprescribed,
            // which also covers a prescription whose doses match no slot.
            MedicationAdministration medAdmin = (MedicationAdministration) medAdministrationList.GetItem(i);
            // Only the first prescription with this medication id is considered, and
            // findMatchingDose returns null whenever it is null.
            MedPrescription prescription = findPrescriptionByMedId(medAdmin.GetMedicationId());
            DiabetesDose matchingDose = findMatchingDose(prescription,
                                                         medAdmin);
            Medication med = queryEnricher.RetrieveMedication(medAdmin.GetMedicationId());
            if (med.IsShortActingMedication()) {
                addShortActingDisplayable(medAdmin,
                                          prescription,
                                          matchingDose);
            } else {
                if (prescription != null && matchingDose != null) {
                    addDoseDisplayable(medAdmin,
                                       prescription,
                                       matchingDose);
                } else {
                    addUnprescribedAdmin(medAdmin,
                                         prescription);
                }
            }
        }
    }

    /**
     * Applies dose calculation for the corresponding dose
     *
     * @param medAdmin      the med admin
     * @param prescription  the prescription
     * @param matchingDose  the matching dose
     * @param displayRecord the display record
     */

    private void applyDoseCalculation(MedicationAdministration medAdmin,
                                      MedPrescription prescription,
                                      DiabetesDose matchingDose,
                                      MedicationAdministrationDisplayable displayRecord) {
        // Works only from the dose: with a null dose nothing is set and the calculator stays off.
        // The prescribed dose and the message are computed with a blood sugar of 0.0 and 0 as the
        // last int argument. The message uses the prescription medication's dosage unit, so
        // prescription must be non-null whenever the dose is; each caller passes a dose found on,
        // or taken from, that same prescription.
        String calculationMessage = null;

        if (matchingDose != null) {
            displayRecord.setIsRemainderOnOff(matchingDose.IsReminderOn());
            displayRecord.SetMedLabelSlot(matchingDose.GetPrescribedSlotId());
            // find out if there is a dose calculation available. The
            // workflow should be different if there is a dose calculation
            // available.
            double sugarEntry = 0.0;
            displayRecord.SetPrescribedDose(matchingDose.GetCalculatedDose(sugarEntry , 0));
            String prescribedDoseUom = prescription.GetMedication().GetDosageUOM();
            calculationMessage = matchingDose
                    .GetPrescriptionCalculationMessage(sugarEntry ,
                                                       AppSupportResource.GetBgUnitId() ,
                            0,
                            prescribedDoseUom);
        }

        // A non-empty message can only come from the branch above, so matchingDose is non-null
        // here. The calculator is offered only when the dose's schedule slot equals the
        // administration's scheduled slot; dose slot 2 with admin slot 3 leaves it off.
        if ((calculationMessage != null) && (calculationMessage.length() > 0)) {
            // Set the list item as having a dose calculation
            if (matchingDose.GetScheduleSlotId() == medAdmin.GetMedScheduledSlot()) {
                displayRecord.SetShowDoseCalculator(true);
            }
        }
    }

    /**
     * Adds the displayable to the group keyed by its administration slot, its label id
     * or its medication id. Administrations without a slot that are not scheduled in the
     * prescription on the current day go to the unscheduled group.
     *
     * @param displayable  the displayable
     * @param prescription the prescription
     */
    private void addToGroup(MedicationAdministrationDisplayable displayable, MedPrescription prescription) {
        int dictionaryKey;

        boolean isScheduledInPrescription = false;
        // Only frequency type 10 is checked with the prescription's start and discontinued dates;
        // every other type is checked against the current date alone. A null prescription, as
        // passed for unprescribed administrations, counts as not scheduled.
        if (prescription != null) {
            if (prescription.GetFrequency().GetType() == 10) {
                isScheduledInPrescription =
                        prescription.GetFrequency().IsScheduledOn(currentDateTime,
                                prescription.GetStartDate(),
                                prescription.GetDisContinuedDate());
            } else {
                isScheduledInPrescription = prescription.GetFrequency().IsScheduledOn(currentDateTime);
            }
        }

        // Key choice, traced: slot -1 and not scheduled today gives -1; slot 3 gives 3 whatever
        // the schedule; slot -1 but scheduled today, or slot 0, falls back to the label id, so a
        // record built from a dose with schedule slot 2 joins default group "2".
        if (!isScheduledInPrescription && displayable.GetMedAdministration().GetMedAdminSlot() < 0) {
            dictionaryKey = SCHEDULE_SLOT_ID_UNSCHEDULED;
        } else if (displayable.GetMedAdministration().GetMedAdminSlot() > 0) {
            dictionaryKey = displayable.GetMedAdministration().GetMedAdminSlot();
        } else {
            dictionaryKey = displayable.GetMedAdministration().GetLabelId();
        }

        String groupKey;
        // A zero key, from slot 0 or from slot -1 with label id 0, groups by medication id
        // instead; medication 37 goes to group "37" while the group object itself keeps key 0.
        if (dictionaryKey == 0) {
            groupKey = stringService
                    .GetStringValueOfInt(displayable
                            .GetMedAdministration()
                            .GetMedicationId());
        } else {
            groupKey = stringService.GetStringValueOfInt(dictionaryKey);
        }

        MedAdminDisplayableGroup medAdminGroupEntry = (MedAdminDisplayableGroup) medAdminGroupDictionary
                .GetItem(groupKey);
        // Groups are created on first use with the chosen numeric key and are labelled with the
        // string key.
        if (medAdminGroupEntry == null) {
            medAdminGroupEntry = new MedAdminDisplayableGroup(dictionaryKey);
            medAdminGroupEntry.SetLabel(groupKey);
            medAdminGroupDictionary.AddItem(groupKey, medAdminGroupEntry);
        }
        // Every add resets the group's reminder flag and overwrites its default meal time, so the
        // last record added decides the time.
        medAdminGroupEntry.setIsRemainderSet(false);

        medAdminGroupEntry
                .SetDefaultMealScheduleTimeInMins(displayable
                        .GetMedAdministration()
                        .GetPrescriptionAdminTime());

        medAdminGroupEntry.AddMedAdminDisplayable(displayable);
    }

    /**
     * Adds the dose displayable. Since  we are trying to prefill the
     * medication administration based on the pattern of its own contraints, an
     * administration record may not always exist
     *
     * @param medAdmin the med admin
     * @param prescription
     * @param matchingDose
     */
    private void addDoseDisplayable(MedicationAdministration medAdmin,
            MedPrescription prescription,
            DiabetesDose matchingDose) {
        // A null medAdmin means a prescribed dose with no recorded administration. isTaken is
        // captured before one is built, so such a record is shown as neither taken nor updating.
        boolean isTaken = (medAdmin != null);

        DiabetesMedication med = (DiabetesMedication) prescription.GetMedication();

        // no administration record exists, so build one from the prescription
        if (medAdmin == null) {
            // The built record gets admin slot -1 and status 1. With a null dose, as
            // addUnScheduledPrescriptions passes for some frequency types, the admin time, label
            // id and slots stay unset.
            medAdmin = new MedicationAdministration();
            medAdmin.SetMedClassId(med.GetMedClassId());
            medAdmin.SetMedCategoryId(med.GetCategoryId());
            medAdmin.SetMedName(med.GetName());
            medAdmin.SetPrescriptionGuid((prescription.GetPrescriptionGuid()));
            if (matchingDose != null) {
                medAdmin.SetPrescriptionAdminTime((matchingDose.GetPrescriptionAdminTime()));
                medAdmin.SetLabelId((matchingDose.GetScheduleSlotId()));
                medAdmin.SetMedScheduledSlot((matchingDose.GetScheduleSlotId()));
                medAdmin.SetMedLabelSlot(matchingDose.GetPrescribedSlotId());
            }
            medAdmin.SetPrescriptionStartDate((prescription.GetStartDate()));
            medAdmin.SetPrescriptionDiscontinuedDate((prescription.GetDisContinuedDate()));

            // set the administration slot to a negative value
            medAdmin.SetMedAdminSlot(SCHEDULE_SLOT_ID_UNSCHEDULED);
            medAdmin.SetStatus(1);
        }

        // Only recorded administrations are touched here: a stored value of zero or below becomes
        // -1.0.
        if (isTaken) {
            if (medAdmin.GetValue() <= 0.0) {
                // If dose is not entered, value is set as -1
                medAdmin.SetValue(-1.0f);
            }
        }

        // Medication fields are copied onto both recorded and built administrations, overwriting
        // what a recorded one held.
        medAdmin.SetMedicationId((med.GetMedId()));
        medAdmin.SetMedNameId((med.GetMedNameId()));
        medAdmin.SetInsulinType(med.getInsulinType());

        medAdmin.SetMedClassId((med.GetMedClassId()));
        medAdmin.SetMedCategoryId((med.GetCategoryId()));
        medAdmin.SetMaxSingleDose((med.GetMaxSingleDose()));
        medAdmin.SetMaxDailyDose((med.GetMaxDailyDose()));
        medAdmin.SetStrength((med.GetStrength()));
        medAdmin.SetStrengthUOM((med.GetStrengthUOM()));

        MedicationAdministrationDisplayable displayRecord = new MedicationAdministrationDisplayable(medAdmin);

        // use the prescribed fixed amount if it exists
        if (matchingDose != null && matchingDose.GetFixedAmount() > 0) {
            displayRecord.SetMedValue(matchingDose.GetFixedAmount());
        } else {
            displayRecord.SetMedValue(medAdmin.GetValue());
        }
        displayRecord.SetFrequencyId(prescription.GetFrequency().GetType());

        displayRecord.SetAdminSlotId(medAdmin.GetMedAdminSlot());

        // Strength text is built only for non-insulin medications that have a strength; "500" and
        // "mg" give "500 mg".
        if (!med.IsInsulin()) {
            IMutableString medstrengthBuilder = platformFactory.CreateMutableString();
            if (!stringService.IsNullOrEmpty(med.GetStrength())) {
                medstrengthBuilder.AppendString(med.GetStrength()).AppendString(" ")
                        .AppendString(med.GetStrengthUOM());
                displayRecord.SetMedStrength(medstrengthBuilder.ReturnString());
            }
        }
        displayRecord.SetMedName(med.GetName());
        displayRecord.SetInsulinType(med.getInsulinType());

        String uom = null;

        // Only the first matching branch applies: food class, then frequency type 5, then
        // meal-timed insulin with a dose, then types 2, 3 and 10. Type 5 writes its label straight
        // to the subtitle and leaves uom null, so the check below does not overwrite it.
        if (DiabetesMedication
                .IsMedPrescribedWithFood(med.GetMedClassId(),
                        AppSupportResource.GetBgUnitId())) {
            uom = resourceProvider.GetString("LBL_WITH_FOOD");
        }

        else if (prescription.GetFrequency().GetType() == 5) {
            String prn = resourceProvider.GetString("MedPrescriptionEntryView_FREQUENCY_AS_NEEDED");
            displayRecord.SetMedSubTitle(prn);
        } else if (DiabetesMedication.IsMedPrescribedWithMeal(med
                .getInsulinType()) && matchingDose != null) {
            // getMealLabel returns an empty string for slots outside 1 to 4, which the empty check
            // below skips, leaving no subtitle.
            uom = getMealLabel(matchingDose.GetPrescribedSlotId());
        }
        // signify weekly and monthly frequencies
        else if (prescription.GetFrequency().GetType() == 2) {
            uom = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString().AppendChar('(')
                    .AppendString(resourceProvider.GetString("LBL_WEEKLY")).AppendString(")").ReturnString();
        } else if (prescription.GetFrequency().GetType() == 3) {
            // Display start day information if present
            IMutableString subTitle = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
            // Type 3 frequencies are cast to Monthly here, so that type must be a Monthly
            // instance. The text is the monthly label, a dash and the described dates, all in
            // parentheses.
            Monthly monthlySchedule = (Monthly) prescription.GetFrequency();
            uom = subTitle.AppendChar('(').AppendString(resourceProvider.GetString("LBL_MONTHLY")).AppendChar('-')
                    .AppendString(MedicationUtil.prepareMonthDatesDescription(monthlySchedule))
                    .AppendString(")")
                    .ReturnString();
        } else if (prescription.GetFrequency().GetType() == 10) {
            uom = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString().AppendChar('(')
                    .AppendString(resourceProvider.GetString("MedPrescriptionEntryView_FREQUENCY_ONCE_EVERY_TWO_WEEKS")).AppendString(")").ReturnString();
        }

        // uom holds the subtitle text, not a unit; the dose unit is set separately below.
        if (!stringService.IsNullOrEmpty(uom)) {
            displayRecord.SetMedSubTitle(uom);
        }

        displayRecord.SetDoseUOM(med.GetDosageUOM());
        displayRecord.SetIsUpdating(isTaken);
        displayRecord.SetTaken(isTaken);

        // Marks the record for prescription mismatch checks; the unprescribed and short acting
        // paths do not set this.
        displayRecord.GetMedAdministration().SetPrescriptionMisMatchApplicable(true);

        applyDoseCalculation(medAdmin, prescription, matchingDose, displayRecord);

        // Short acting medications are never grouped here and appear only through
        // addShortActingDisplayable for recorded administrations, so records the prescription
        // passes build for them are not added anywhere. During the unscheduled pass the same
        // record object goes both to a group and to the unscheduled list.
        if (!med.IsShortActingMedication()) {
            addToGroup(displayRecord, prescription);
            if (isUnScheduledLoad) {
                addToUnScheduledList(displayRecord);
            }
        }
    }

    /**
     * Adds the unprescribed admin.
     *
     * @param medAdmin     the med admin
     * @param prescription the prescription
     */
    private void addUnprescribedAdmin(MedicationAdministration medAdmin,
                                      MedPrescription prescription) {
        // medAdmin is always a recorded administration here, so isTaken is always true; the
        // medication is fetched again by id and its fields copied over the record.
        boolean isTaken = (medAdmin != null);

        DiabetesMedication med = queryEnricher.RetrieveMedication(medAdmin.GetMedicationId());
        medAdmin.SetMedicationId((med.GetMedId()));
        medAdmin.SetMedNameId((med.GetMedNameId()));
        medAdmin.SetMedClassId((med.GetMedClassId()));
        medAdmin.SetMedCategoryId((med.GetCategoryId()));
        medAdmin.SetMaxSingleDose((med.GetMaxSingleDose()));
        medAdmin.SetMaxDailyDose((med.GetMaxDailyDose()));
        medAdmin.SetStrength((med.GetStrength()));
        medAdmin.SetStrengthUOM((med.GetStrengthUOM()));

        MedicationAdministrationDisplayable displayRecord = new MedicationAdministrationDisplayable(medAdmin);
        // The frequency id is fixed at 5, the type the prescription path labels as needed,
        // whatever frequency the prescription has.
        displayRecord.SetFrequencyId(5);

        if (!med.IsInsulin() && !stringService.IsNullOrEmpty(med.GetStrength())) {
            IMutableString medstrengthBuilder = platformFactory.CreateMutableString();
            medstrengthBuilder.AppendString(med.GetStrength()).AppendString(" ").AppendString(med.GetStrengthUOM());
            displayRecord.SetMedStrength(medstrengthBuilder.ReturnString());
        }

        displayRecord.SetMedName(med.GetName());
        displayRecord.SetMedValue(medAdmin.GetValue());
        displayRecord.SetInsulinType(med.getInsulinType());

        // The add-to-prescription flag is set only when no prescription exists; a prescription
        // whose doses match no slot leaves it off.
        if (prescription == null) {
            displayRecord.SetAddToPrescriptFlag(true);
        }
        displayRecord.SetDoseUOM(med.GetDosageUOM());
        displayRecord.SetDosageForm(med.GetDosageForm());
        displayRecord.SetMetabolic(med.IsMetabolic());
        displayRecord.SetRoute(med.GetRoute());
        displayRecord.SetRouteLayman(med.GetRouteLayman());
        displayRecord.SetIsUpdating(isTaken);
        displayRecord.SetTaken(isTaken);
        displayRecord.SetAdminSlotId(medAdmin.GetMedAdminSlot());

        // The subtitle comes from getMedSubTitle, which may still use the prescription's frequency
        // even though grouping below ignores it.
        String subTitle = getMedSubTitle(medAdmin, prescription, med);
        if (!stringService.IsNullOrEmpty(subTitle)) {
            displayRecord.SetMedSubTitle(subTitle);
        }
        // Passing null makes addToGroup treat the record as not scheduled today, so an
        // administration with a negative slot lands in the -1 group even when its prescription
        // runs today.
        addToGroup(displayRecord, null);
    }

    /**
     * Initialize the default groups
     */
    private void initDefaultGroups() {
        // Seeds groups "1" to "4", or "1" to "5" when hasBedtimeSlot finds a slot 5 dose, so these
        // groups are listed even when empty. It runs in the constructor while the dictionary is
        // still empty, so each lookup returns null and a new group with id and label id i+1 is
        // added.
        int max = 4;
        boolean hasBedtimeSlot = hasBedtimeSlot();
        if (hasBedtimeSlot) {
            max = 5;
        }
        for (int i = 0; i < max; i++) {
            String groupKey = stringService.GetStringValueOfInt((i + 1));
            MedAdminDisplayableGroup medAdminGroupEntry = (MedAdminDisplayableGroup) medAdminGroupDictionary
                    .GetItem(groupKey);
            if (medAdminGroupEntry == null) {
                medAdminGroupEntry = new MedAdminDisplayableGroup(i + 1);
                medAdminGroupEntry.SetLabelId((i + 1));
            }
            medAdminGroupDictionary.AddItem(groupKey, medAdminGroupEntry);
        }
    }

    /**
     * Adds the displayable to the unscheduled medication list.
     *
     * @param medAdminDisplayable the med admin displayable
     */
    private void addToUnScheduledList(MedicationAdministrationDisplayable medAdminDisplayable) {
        unScheduledMedList.AddItem(medAdminDisplayable);

    }

    /**
     * Find matching dose. A dose will exist only if the prescription for which
     * the administration exists.
     *
     * @param medPrescription the med prescription
     * @param medAdmin        the med admin
     * @return the diabetes dose
     */
    private DiabetesDose findMatchingDose(MedPrescription medPrescription,
            MedicationAdministration medAdmin) {
        // Without a prescription no dose can match. Otherwise the first dose whose prescribed slot
        // equals the administration's label slot is taken; the medication id check always holds
        // when the prescription came from findPrescriptionByMedId. Doses with prescribed slots 1
        // and 3 and an administration with label slot 3 yield the second dose.
        if (medPrescription == null) {
            return null;
        }

        DiabetesDose matchingDose = null;

        DiabetesDose tempDose = null;

        for (int i = 0; i < medPrescription.GetDoseItemCount(); i++) {

            tempDose = (DiabetesDose) medPrescription.GetDoseItem(i);

            if (medPrescription.GetMedication().GetMedId() == medAdmin
                    .GetMedicationId() && tempDose.GetPrescribedSlotId() == medAdmin.GetMedLabelSlot()) {

                // return the dose
                matchingDose = tempDose;
                break;
            }
        }
        return matchingDose;
    }

    /**
     * Find prescription by med id if available in the medication prescription
     * list capture from top.
     *
     * @param medID the med id
     * @return the med prescription
     */
    private MedPrescription findPrescriptionByMedId(int medID) {
        // Linear scan in list order: with two prescriptions for the same medication only the first
        // is ever returned, and null means the medication has no active or on-hold prescription.
        for (int i = 0; i < medPrescriptionList.Count(); i++) {
            MedPrescription prescription = (MedPrescription) medPrescriptionList
                    .GetItem(i);
            if (prescription.GetMedication().GetMedId() == medID) {
                return prescription;
            }
        }

        return null;
    }

    /**
     * Checks whether a prescribed short acting or combination medication of the
     * day's administrations has a dose in schedule slot 5.
     *
     * @return true, if such a dose exists
     */
    private boolean hasBedtimeSlot() {
        // Only administrations with a prescription count, and only for short acting or combination
        // medications. The inner break stops at the first dose with schedule slot 5, while the
        // outer loop keeps going without changing a true result.
        if (medAdministrationList == null) {
            return false;
        }
        boolean returnValue = false;
        for (int i = 0; i < medAdministrationList.Count(); i++) {
            MedicationAdministration medAdmin = (MedicationAdministration) medAdministrationList.GetItem(i);
            MedPrescription prescription = findPrescriptionByMedId(medAdmin.GetMedicationId());
            if (prescription == null) {
                continue;
            }
            Medication med = prescription.GetMedication();
            if (med.IsShortActingMedication() || med.IsCombinationalMedication()) {
                DiabetesDose dose = null;

                IEntityList doseList = prescription.GetDoseList();

                for (int k = 0; k < doseList.Count(); k++) {
                    dose = (DiabetesDose) doseList.GetItem(k);
                    if (dose.GetScheduleSlotId() == 5) {
                        returnValue = true;
                        break;
                    }

                }

            }

        }

        return returnValue;
    }

    /**
     * Gets the med sub title.
     *
     * @param medAdmin     the med admin
     * @param prescription the prescription
     * @param dsaMedicaion the dsa medicaion
     * @return the med sub title
     */
    private String getMedSubTitle(MedicationAdministration medAdmin,
            MedPrescription prescription,
            DiabetesMedication dsaMedicaion) {
        // Same precedence as in addDoseDisplayable without the type 5 branch: food class first,
        // then meal-timed insulin using the administration's label slot, then frequency types 2, 3
        // and 10 when a prescription exists. Returns null when nothing applies.
        String returnValue = null;
        if (DiabetesMedication.IsMedPrescribedWithFood(dsaMedicaion
                .GetMedClassId(), AppSupportResource.GetBgUnitId())) {
            returnValue = resourceProvider.GetString("LBL_WITH_FOOD");
        } else if (DiabetesMedication.IsMedPrescribedWithMeal(dsaMedicaion
                .getInsulinType())) {
            returnValue = getMealLabel(medAdmin.GetMedLabelSlot());
        } else {
            // if prescription frequency is weekly or monthly then display on med card item
            if (prescription != null) {
                if (prescription.GetFrequency().GetType() == 2) {
                    returnValue =
                            PlatformFactoryLocator.GetPlatformFactory().CreateMutableString().AppendChar('(')
                                    .AppendString(resourceProvider.GetString("LBL_WEEKLY")).AppendString(")")
                                    .ReturnString();
                } else if (prescription.GetFrequency().GetType() == 3) {
                    // Display start day information if present
                    IMutableString subTitle = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
                    Monthly monthlySchedule = (Monthly) prescription.GetFrequency();
                    returnValue = subTitle.AppendChar('(').AppendString(resourceProvider.GetString("LBL_MONTHLY")).AppendChar('-')
                            .AppendString(MedicationUtil.prepareMonthDatesDescription(monthlySchedule)).AppendString(")")
                            .ReturnString();
                } else if (prescription.GetFrequency().GetType() == 10) {
                        returnValue = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString().AppendChar('(')
                            .AppendString(resourceProvider.GetString("MedPrescriptionEntryView_FREQUENCY_ONCE_EVERY_TWO_WEEKS")).AppendString(")").ReturnString();
                }
            }
        }
        return returnValue;
    }

    /**
     * Gets the meal label.
     *
     * @param slotId the slot id
     * @return the meal label
     */
    private String getMealLabel(int slotId) {
        String mealLabel;
        // Slots 1 to 4 map to meal labels; anything else, including 5 and the -1 sentinel, yields
        // an empty string, which callers treat as no subtitle.
        switch (slotId) {
            case 1:
                mealLabel = resourceProvider.GetString("LBL_WITH_BREAKFAST");
                break;

            case 2:
                mealLabel = resourceProvider.GetString("LBL_WITH_LUNCH");
                break;

            case 3:
                mealLabel = resourceProvider.GetString("LBL_WITH_DINNER");
                break;

            case 4:
                mealLabel = resourceProvider.GetString("LBL_WITH_BEDTIME");
                break;

            default:
                mealLabel = "";
                break;
        }
        return mealLabel;
    }

    /**
     * Adds the dose records from the prescription.
     */
    private void addDosesForPrescriptions() {
        // Each prescription first gets the doses due today that lack a recorded administration. A
        // prescription not due today whose frequency type is not 1, 5 or 8 then gets one record
        // built from its first dose; with slot -1 and no schedule today, addToGroup files it under
        // -1.
        MedPrescription prescription = null;
        for (int i = 0; i < medPrescriptionList.Count(); i++) {
            prescription = (MedPrescription) medPrescriptionList.GetItem(i);

            // add scheduled ones first
            addScheduledDoses(prescription);

            boolean isScheduledInPrescription = false;
            if (prescription.GetFrequency().GetType() == 10) {
                isScheduledInPrescription =
                        prescription.GetFrequency().IsScheduledOn(currentDateTime,
                                prescription.GetStartDate(),
                                prescription.GetDisContinuedDate());
            } else {
                isScheduledInPrescription = prescription.GetFrequency().IsScheduledOn(currentDateTime);
            }
            // add the first dose of prescriptions not scheduled today, except frequency types 1, 5 and 8
            int frequencyType = prescription.GetFrequency().GetType();
            if (frequencyType != 1 && frequencyType != 5 && frequencyType != 8 && !isScheduledInPrescription) {
                // Only the first dose is used, whatever the number of doses the prescription
                // holds.
                addDoseDisplayable(null, prescription, (DiabetesDose) prescription
                        .GetDoseItem(0));
            }
        }
    }

    /**
     * Adds the scheduled doses.
     *
     * @param prescription the prescription
     */
    private void addScheduledDoses(MedPrescription prescription) {
        // A dose is added only when today is a scheduled day and no recorded administration has
        // this medication and the dose's schedule slot. With doses at schedule slots 1 and 3 and
        // an administration recorded at slot 1, only the slot 3 dose is added. The scheduled check
        // depends only on the prescription, so it gives the same answer for every dose.
        int count = prescription.GetDoseItemCount();
        DiabetesDose d = null;
        for (int i = 0; i < count; i++) {
            d = (DiabetesDose) prescription.GetDoseItem(i);
            boolean exists = hasScheduledAdmin(d.GetScheduleSlotId(), d.GetPrescribedSlotId(), prescription
                    .GetMedication().GetMedId());
            boolean scheduled = false;

            if (prescription.GetFrequency().GetType() == 10) {
                scheduled =
                        prescription.GetFrequency().IsScheduledOn(currentDateTime,
                                prescription.GetStartDate(),
                                prescription.GetDisContinuedDate());
            } else {
                scheduled = prescription.GetFrequency().IsScheduledOn(currentDateTime);
            }
            if (!exists && scheduled) {
                addDoseDisplayable(null, prescription, d);
            }
        }
    }

    /**
     * Checks for scheduled admin.
     *
     * @param scheduleId    the schedule id
     * @param prescribedId  the prescribed id
     * @param prescriptonId the medication id
     * @return true, if an administration of the medication exists in the schedule slot
     */
    private boolean hasScheduledAdmin(int scheduleId, int prescribedId,
                                      int prescriptonId) {
        // Matches on medication id and scheduled slot; the third argument is a medication id. A
        // null list means nothing is recorded.
        if (medAdministrationList == null) {
            return false;
        }
        boolean returnValue = false;

        MedicationAdministration medAdmin = null;

        for (int i = 0; i < medAdministrationList.Count(); i++) {
            medAdmin = (MedicationAdministration) medAdministrationList.GetItem(i);
            if (medAdmin.GetMedicationId() == prescriptonId
                    && medAdmin.GetMedScheduledSlot() == scheduleId) {
                returnValue = true;
                break;
            }
        }

        return returnValue;
    }

    /**
     * Builds the record for a recorded short acting administration, prescribed or not. The
     * subtitle starts with the observation time formatted as "h:mm a" in the administration's own
     * time zone id and offset. A second line is added only when a label applies, e.g. "8:05 AM", a
     * newline, then the weekly label in parentheses.
     */
    private void addShortActingDisplayable(MedicationAdministration medAdmin,
            MedPrescription prescription, DiabetesDose dose) {
        Medication med = queryEnricher.RetrieveMedication(medAdmin.GetMedicationId());

        MedicationAdministrationDisplayable displayRecord = new MedicationAdministrationDisplayable(medAdmin);
        displayRecord.SetMedValue(medAdmin.GetValue());
        displayRecord.SetAdminSlotId(medAdmin.GetMedAdminSlot());

        displayRecord.SetMedName(med.GetName());

        IDateTime adminTime = medAdmin.GetObservationDateTime();

        String timeZoneId = medAdmin.GetTimeZoneId();

        int offset = medAdmin.GetTimeZoneOffsetInMinutes();

        String adminTimeStr = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().CreateFormatDataType()
                .FormatDateTime(
                        adminTime,
                        "h:mm a",
                        timeZoneId, offset);
        IMutableString medTime = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();

        IMutableString subTitle = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
        medTime.AppendString(adminTimeStr);

        // Meal labels are skipped when the administration slot is 5 or no dose matched; frequency
        // labels need a prescription.
        if (DiabetesMedication.IsMedPrescribedWithFood(med.GetMedClassId(),
                AppSupportResource.GetBgUnitId())) {
            subTitle.AppendString(resourceProvider.GetString("LBL_WITH_FOOD"));
        } else if (medAdmin.GetMedAdminSlot() != 5
                && (dose != null)
                && DiabetesMedication.IsMedPrescribedWithMeal(med
                .getInsulinType())) {
            subTitle.AppendString(getMealLabel(dose.GetPrescribedSlotId()));
        }
        else if (prescription != null) {
            // Display weekly and monthly string on medadmin medcard item
            if (prescription.GetFrequency().GetType() == 2) {
                subTitle.AppendChar('(').AppendString(resourceProvider.GetString("LBL_WEEKLY")).AppendString(")");
            } else if (prescription.GetFrequency().GetType() == 3) {
                // Display start day information if present
                Monthly monthlySchedule = (Monthly) prescription.GetFrequency();
                subTitle.AppendChar('(').AppendString(resourceProvider.GetString("LBL_MONTHLY")).AppendChar('-')
                        .AppendString(MedicationUtil.prepareMonthDatesDescription(monthlySchedule)).AppendString(")");
            }else if(prescription.GetFrequency().GetType() == 10){
                subTitle.AppendChar('(').AppendString(resourceProvider.GetString("MedPrescriptionEntryView_FREQUENCY_ONCE_EVERY_TWO_WEEKS")).AppendString(")");
            }
        }
        if (!stringService.IsNullOrEmpty(subTitle.ReturnString())) {
            medTime.AppendString("\n");
            medTime.AppendString(subTitle.ReturnString());
        }
        displayRecord.SetMedSubTitle(medTime.ReturnString());

        displayRecord.SetInsulinType(med.getInsulinType());
        displayRecord.SetDoseUOM(med.GetDosageUOM());
        displayRecord.SetDosageForm(med.GetDosageForm());
        displayRecord.SetMetabolic(med.IsMetabolic());
        displayRecord.SetRoute(med.GetRoute());
        displayRecord.SetRouteLayman(med.GetRouteLayman());
        // Unlike the other paths, a recorded short acting administration is shown as neither taken
        // nor updating, and it is always flagged as insulin.
        displayRecord.SetIsUpdating(false);
        displayRecord.SetTaken(false);

        displayRecord.SetMedAdminDisplayableIsInsulin(true);
        applyDoseCalculation(medAdmin,
                             prescription,
                             dose,
                             displayRecord);
        // The prescription is passed through, so a short acting dose scheduled today with slot -1
        // joins its label group rather than the -1 group.
        addToGroup(displayRecord,
                   prescription);
    }

    /**
     * Copies groups in the order of the dictionary's key list; with includeEmptyGroups false a
     * group with no displayables would be left out.
     */
    private void collectGroups(IStringWDObjectDictionary groupDictionary,
                               IWDObjectList listToReturn, boolean includeEmptyGroups) {
        MedAdminDisplayableGroup medAdminGroup = null;
        /*
         * A group can be shown even if it does not contain any dose. For example
         * if the user has a bedtime slot, but has not supplied dose for it, the
         * group is shown.
         */
        for (int i = 0; i < groupDictionary.Count(); i++) {

            medAdminGroup = (MedAdminDisplayableGroup) groupDictionary
                    .GetItem(groupDictionary.GetKeys().GetItem(i));
            if (includeEmptyGroups
                    || medAdminGroup.GetMedAdminDisplayableList().Count() != 0) {
                listToReturn.AddItem(medAdminGroup);
            }
        }
    }

    /**
     * Creates a displayable for every prescription of a medication that is not short
     * acting and adds it to the unscheduled list as well.
     */
    private void addUnScheduledPrescriptions() {
        // The flag is raised only when prescriptions exist and lowered at the end, so
        // addDoseDisplayable appends to the unscheduled list only during this loop.
        // currentPrescription and activePrescription always refer to the same item.
        int totalCount = medPrescriptionList.Count();
        MedPrescription activePrescription = null;
        if (totalCount > 0) {
            isUnScheduledLoad = true;
        }
        MedPrescription currentPrescription = null;
        DiabetesDose remainderDose = null;
        for (int i = 0; i < totalCount; i++) {
            currentPrescription = (MedPrescription) medPrescriptionList.GetItem(i);
            activePrescription =
                    (MedPrescription) medPrescriptionList.GetItem(i);
            Medication med = activePrescription.GetMedication();
            // short acting medications are skipped
            int frequencyType = activePrescription.GetFrequency().GetType();
            // Each non-short-acting prescription yields one record with no administration behind
            // it. Frequency types 1, 2, 3 and 10 get no dose, and so no slot data or dose
            // calculation; other types use the first dose.
            if (!med.IsShortActingMedication()) {
                remainderDose = null;
                if (frequencyType == 1 ||
                        frequencyType == 2 ||
                        frequencyType == 3 ||
                        frequencyType == 10) {
                    remainderDose = null;
                } else {
                    remainderDose = (DiabetesDose) activePrescription.GetDoseItem(0);
                }
                addDoseDisplayable(null, currentPrescription, remainderDose);
            }
        }

        isUnScheduledLoad = false;
    }

    /**
     * Prescriptions loaded at construction; later calls do not reload them.
     */
    public IEntityList GetMedPrescriptionList() {
        return medPrescriptionList;
    }

    /**
     * Empty until LoadMedAdminDisplayableListTo has run its last pass; it holds the same record
     * objects that pass added to groups.
     */
    public IWDObjectList GetUnScheduledMedList() {
        return unScheduledMedList;
    }
}
