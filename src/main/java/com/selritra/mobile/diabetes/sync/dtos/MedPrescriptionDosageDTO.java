/*
 * Describes one scheduled dose of a prescription: an administration time and label, integer flags
 * for the dose kinds, the fixed, ICR and correction amounts, the BG threshold and target, and an
 * optional sliding-scale list. clone copies every field except CRUDOperation and gives the copy
 * its own list of cloned SlidingScaleDoseDTO items. equals and hashCode cover the same fields that
 * clone copies, so a fresh clone compares equal to its source only if the list type's equals and
 * the item equality agree. DeepCloneEntity and CompareEntity expose clone and equals through the
 * Entity contract.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Cloneable is declared, but clone below builds a new instance itself and does not rely on
 * Object.clone.
 */
public class MedPrescriptionDosageDTO extends DataObject implements Cloneable {
    private static final long serialVersionUID = ObjectStreamClass.lookup(MedPrescriptionDosageDTO.class).getSerialVersionUID();

    public final static String EVENT_ID = "MedPrescriptionDosageDTO";
    public final static String TAG = "MedPrescriptionDosageDTO";

    /**
     * Defaults to "U". It is not copied by clone and is not part of equals or hashCode.
     */
    public String CRUDOperation = "U";

    public long MedPrescriptionDayScheduleID;
    public String DailyScheduleRowVersionID;
    /**
     * The Is… flags and IsReminderOn are ints, not booleans, and equals compares them by exact
     * value.
     */
    public int IsFixedDose;
    public int IsICRDose;
    public int IsCorrectionFactorDose;
    public int IsSlidingScaleDose;
    public int MedAdministrationTime;
    public String MedPrescriptionAdminTime;
    public String MedPrescriptionAdminTimeAMPM;
    public int MedAdministrationTimeLabelID;
    public String MedPrescriptionAdminTimeLabelName;
    public double FixedAmount;
    public int ICRCarbs;
    public double ICRAmount;
    public double BGCorrection;
    public double BGCorrectionDose;
    public double BGThreshold;
    public int BGTargetChosen;
    public double BGTarget;
    public String HigherValue;
    public String HigherDose;
    public int IsReminderOn;
    public int ScheduledSlot;
    public IWDObjectList SlidingScaleItemList;

    @Override
    public MedPrescriptionDosageDTO clone() throws CloneNotSupportedException {
        // Starting from the constructor means the copy's CRUDOperation is the default "U",
        // whatever the source held.
        MedPrescriptionDosageDTO medPrescriptionDosageDTO = new MedPrescriptionDosageDTO();
        medPrescriptionDosageDTO.MedPrescriptionDayScheduleID = this.MedPrescriptionDayScheduleID;
        // The String fields are copied by reference, which is enough because Java strings are
        // immutable.
        medPrescriptionDosageDTO.DailyScheduleRowVersionID = this.DailyScheduleRowVersionID;
        medPrescriptionDosageDTO.IsFixedDose = this.IsFixedDose;
        medPrescriptionDosageDTO.IsICRDose = this.IsICRDose;
        medPrescriptionDosageDTO.IsCorrectionFactorDose = this.IsCorrectionFactorDose;
        medPrescriptionDosageDTO.IsSlidingScaleDose = this.IsSlidingScaleDose;
        medPrescriptionDosageDTO.MedAdministrationTime = this.MedAdministrationTime;
        medPrescriptionDosageDTO.MedPrescriptionAdminTime = this.MedPrescriptionAdminTime;
        medPrescriptionDosageDTO.MedPrescriptionAdminTimeAMPM = this.MedPrescriptionAdminTimeAMPM;
        medPrescriptionDosageDTO.MedAdministrationTimeLabelID = this.MedAdministrationTimeLabelID;
        medPrescriptionDosageDTO.MedPrescriptionAdminTimeLabelName = this.MedPrescriptionAdminTimeLabelName;
        medPrescriptionDosageDTO.FixedAmount = this.FixedAmount;
        medPrescriptionDosageDTO.ICRCarbs = this.ICRCarbs;
        medPrescriptionDosageDTO.ICRAmount = this.ICRAmount;
        medPrescriptionDosageDTO.BGCorrection = this.BGCorrection;
        medPrescriptionDosageDTO.BGCorrectionDose = this.BGCorrectionDose;
        medPrescriptionDosageDTO.BGThreshold = this.BGThreshold;
        medPrescriptionDosageDTO.BGTargetChosen = this.BGTargetChosen;
        medPrescriptionDosageDTO.BGTarget = this.BGTarget;
        medPrescriptionDosageDTO.HigherValue = this.HigherValue;
        medPrescriptionDosageDTO.HigherDose = this.HigherDose;
        medPrescriptionDosageDTO.IsReminderOn = this.IsReminderOn;
        medPrescriptionDosageDTO.ScheduledSlot = this.ScheduledSlot;
        // A null list stays null in the copy. Otherwise a new WDObjectList is filled, so adding or
        // removing items on either side does not affect the other.
        if (this.SlidingScaleItemList != null) {
            WDObjectList wdObjectList = new WDObjectList();
            for (int i = 0; i < this.SlidingScaleItemList.Count(); i++) {
                // Every item must be a SlidingScaleDoseDTO; an item of another type throws
                // ClassCastException here and aborts the clone.
                SlidingScaleDoseDTO slidingScaleDoseDTO = (SlidingScaleDoseDTO) this.SlidingScaleItemList.GetItem(i);
                // Each item is cloned, not shared, so editing a dose in the copy leaves the
                // original's items unchanged.
                SlidingScaleDoseDTO slidingScaleDoseDTOToAdd = slidingScaleDoseDTO.clone();
                wdObjectList.AddItem(slidingScaleDoseDTOToAdd);
            }
            // The list is assigned only after all items are added, so an exception midway leaves
            // no half-filled list on a returned object.
            medPrescriptionDosageDTO.SlidingScaleItemList = wdObjectList;
        }
        return medPrescriptionDosageDTO;
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        // Delegates to equals, so an entity of another class is never considered equal.
        return equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            // Wraps the checked CloneNotSupportedException in a DomainException with the original
            // as its cause, matching the other DTOs' DeepCloneEntity.
            return clone();
        } catch (CloneNotSupportedException e) {
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses the exact runtime class, so a subclass instance never equals a plain
        // MedPrescriptionDosageDTO, even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        MedPrescriptionDosageDTO other = (MedPrescriptionDosageDTO) obj;
        if (MedPrescriptionDayScheduleID != other.MedPrescriptionDayScheduleID)
            return false;
        // Each String field uses the same null-safe pattern: two nulls match, one null does not,
        // otherwise String.equals decides.
        if (DailyScheduleRowVersionID == null) {
            if (other.DailyScheduleRowVersionID != null)
                return false;
        } else if (!DailyScheduleRowVersionID.equals(other.DailyScheduleRowVersionID))
            return false;
        if (IsFixedDose != other.IsFixedDose)
            return false;
        if (IsICRDose != other.IsICRDose)
            return false;
        if (IsCorrectionFactorDose != other.IsCorrectionFactorDose)
            return false;
        if (IsSlidingScaleDose != other.IsSlidingScaleDose)
            return false;
        if (MedAdministrationTime != other.MedAdministrationTime)
            return false;
        if (MedPrescriptionAdminTime == null) {
            if (other.MedPrescriptionAdminTime != null)
                return false;
        } else if (!MedPrescriptionAdminTime.equals(other.MedPrescriptionAdminTime))
            return false;
        if (MedPrescriptionAdminTimeAMPM == null) {
            if (other.MedPrescriptionAdminTimeAMPM != null)
                return false;
        } else if (!MedPrescriptionAdminTimeAMPM.equals(other.MedPrescriptionAdminTimeAMPM))
            return false;
        if (MedAdministrationTimeLabelID != other.MedAdministrationTimeLabelID)
            return false;
        if (MedPrescriptionAdminTimeLabelName == null) {
            if (other.MedPrescriptionAdminTimeLabelName != null)
                return false;
        } else if (!MedPrescriptionAdminTimeLabelName.equals(other.MedPrescriptionAdminTimeLabelName))
            return false;
        // Doubles are compared by bit pattern: NaN equals NaN, 0.0 differs from -0.0, and the
        // result is consistent with hashCode.
        if (Double.doubleToLongBits(FixedAmount) != Double.doubleToLongBits(other.FixedAmount))
            return false;
        if (ICRCarbs != other.ICRCarbs)
            return false;
        if (Double.doubleToLongBits(ICRAmount) != Double.doubleToLongBits(other.ICRAmount))
            return false;
        if (Double.doubleToLongBits(BGCorrection) != Double.doubleToLongBits(other.BGCorrection))
            return false;
        if (Double.doubleToLongBits(BGCorrectionDose) != Double.doubleToLongBits(other.BGCorrectionDose))
            return false;
        if (Double.doubleToLongBits(BGThreshold) != Double.doubleToLongBits(other.BGThreshold))
            return false;
        if (BGTargetChosen != other.BGTargetChosen)
            return false;
        if (Double.doubleToLongBits(BGTarget) != Double.doubleToLongBits(other.BGTarget))
            return false;
        if (HigherValue == null) {
            if (other.HigherValue != null)
                return false;
        } else if (!HigherValue.equals(other.HigherValue))
            return false;
        if (HigherDose == null) {
            if (other.HigherDose != null)
                return false;
        } else if (!HigherDose.equals(other.HigherDose))
            return false;
        if (IsReminderOn != other.IsReminderOn)
            return false;
        if (ScheduledSlot != other.ScheduledSlot)
            return false;
        // List equality is left to the list type's equals. Whether two lists with equal items in
        // the same order match depends on that implementation.
        if (SlidingScaleItemList == null) {
            if (other.SlidingScaleItemList != null)
                return false;
        } else if (!SlidingScaleItemList.equals(other.SlidingScaleItemList))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each field is mixed in as result = 31 * result + fieldHash, starting from 1. The long id
        // is folded to an int by XORing its high and low 32 bits.
        result = prime * result + (int)(MedPrescriptionDayScheduleID ^ (MedPrescriptionDayScheduleID >>> 32));
        result = prime * result + (DailyScheduleRowVersionID == null ? 0 : DailyScheduleRowVersionID.hashCode());
        result = prime * result + IsFixedDose;
        result = prime * result + IsICRDose;
        result = prime * result + IsCorrectionFactorDose;
        result = prime * result + IsSlidingScaleDose;
        result = prime * result + MedAdministrationTime;
        result = prime * result + (MedPrescriptionAdminTime == null ? 0 : MedPrescriptionAdminTime.hashCode());
        result = prime * result + (MedPrescriptionAdminTimeAMPM == null ? 0 : MedPrescriptionAdminTimeAMPM.hashCode());
        result = prime * result + MedAdministrationTimeLabelID;
        result = prime * result + (MedPrescriptionAdminTimeLabelName == null ? 0 : MedPrescriptionAdminTimeLabelName.hashCode());
        // temp is reused for each double, turning its bit pattern into an int the same way as the
        // long id.
        long temp;
        temp = Double.doubleToLongBits(FixedAmount);
        result = prime * result + (int)(temp ^ (temp >>> 32));
        result = prime * result + ICRCarbs;
        temp = Double.doubleToLongBits(ICRAmount);
        result = prime * result + (int)(temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(BGCorrection);
        result = prime * result + (int)(temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(BGCorrectionDose);
        result = prime * result + (int)(temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(BGThreshold);
        result = prime * result + (int)(temp ^ (temp >>> 32));
        result = prime * result + BGTargetChosen;
        temp = Double.doubleToLongBits(BGTarget);
        result = prime * result + (int)(temp ^ (temp >>> 32));
        result = prime * result + (HigherValue == null ? 0 : HigherValue.hashCode());
        result = prime * result + (HigherDose == null ? 0 : HigherDose.hashCode());
        result = prime * result + IsReminderOn;
        result = prime * result + ScheduledSlot;
        // The list's hashCode must agree with its equals, or equal dosages could hash differently.
        result = prime * result + (SlidingScaleItemList == null ? 0 : SlidingScaleItemList.hashCode());
        return result;
    }

}
