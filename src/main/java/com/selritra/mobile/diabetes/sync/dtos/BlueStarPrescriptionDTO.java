/*
 * Carries one flat record of pharmacy, prescriber, patient and refill fields as a DataObject whose
 * identity is its field values. The framework entry points hand off to standard Java methods:
 * DeepCloneEntity calls clone and turns its checked exception into a DomainException, and
 * CompareEntity calls equals. equals and hashCode walk the same nineteen fields in the same order,
 * so equal objects always hash alike. CRUDOperation sits outside all three: clone does not copy
 * it, and equals and hashCode ignore it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Fields are public and read or written directly with no accessors, so a field added here must
 * also be added by hand to clone, equals and hashCode, or copies will drop it and comparisons will
 * ignore it.
 */
public class BlueStarPrescriptionDTO extends DataObject implements Cloneable {

    /**
     * TAG and EVENT_ID hold the same text; within this class only EVENT_ID is read, by GetEventId.
     */
    public static final String TAG = "BlueStarPrescriptionDTO";
    public static final String EVENT_ID = "BlueStarPrescriptionDTO";
    
    private static final long serialVersionUID = ObjectStreamClass
            .lookup(BlueStarPrescriptionDTO.class).getSerialVersionUID();

    public String PharmacyLogo;
    public String PharmacyName;
    public String PharmacyAddress;
    public String PharmacyContactNumber;
    /**
     * The opening-hours values are kept as strings, so equals compares their text: "0540" and
     * "540" count as different values even though they read as the same number.
     */
    public String PharmacyHoursOfOperationFromTimeInMinutes;
    public String PharmacyHoursOfOperationFromWeekDayId;
    public String PharmacyHoursOfOperationShortTimezoneId;
    public String PharmacyHoursOfOperationToTimeInMinutes;
    public String PharmacyHoursOfOperationToWeekDayId;
    public String RxNumber;
    /**
     * Date fields are plain long millisecond values, so equals needs an exact millisecond match,
     * with no rounding to the day.
     */
    public long LastRefillDateInMillis;
    public String RegisteredPharmacistName;
    public String PatientName;
    public String ProviderName;
    public int RxRefillsQuantity;
    public int RxRefillsLeft;
    public long RxRefillStartDateInMillis;
    public long RxRefillExpiryDateInMillis;
    public String Manufacturer;
    /**
     * Starts as "U" for every new instance. Because clone does not copy it, a clone always carries
     * "U" whatever the source held, and because equals skips it, two records that differ only here
     * are equal.
     */
    public String CRUDOperation = "U";

    /**
     * Builds the copy field by field through the no-argument constructor rather than
     * super.clone(). The copy shares String references with the source, which is enough because
     * String contents cannot change, and primitives are copied by value.
     */
    @Override
    public BlueStarPrescriptionDTO clone() throws CloneNotSupportedException {
        BlueStarPrescriptionDTO cloned = new BlueStarPrescriptionDTO();
        cloned.PharmacyLogo = this.PharmacyLogo;
        cloned.PharmacyName = this.PharmacyName;
        cloned.PharmacyAddress = this.PharmacyAddress;
        cloned.PharmacyContactNumber = this.PharmacyContactNumber;
        cloned.PharmacyHoursOfOperationFromTimeInMinutes = this.PharmacyHoursOfOperationFromTimeInMinutes;
        cloned.PharmacyHoursOfOperationFromWeekDayId = this.PharmacyHoursOfOperationFromWeekDayId;
        cloned.PharmacyHoursOfOperationShortTimezoneId = this.PharmacyHoursOfOperationShortTimezoneId;
        cloned.PharmacyHoursOfOperationToTimeInMinutes = this.PharmacyHoursOfOperationToTimeInMinutes;
        cloned.PharmacyHoursOfOperationToWeekDayId = this.PharmacyHoursOfOperationToWeekDayId;
        cloned.RxNumber = this.RxNumber;
        cloned.LastRefillDateInMillis = this.LastRefillDateInMillis;
        cloned.RegisteredPharmacistName = this.RegisteredPharmacistName;
        cloned.PatientName = this.PatientName;
        cloned.ProviderName = this.ProviderName;
        cloned.RxRefillsQuantity = this.RxRefillsQuantity;
        cloned.RxRefillsLeft = this.RxRefillsLeft;
        cloned.RxRefillStartDateInMillis = this.RxRefillStartDateInMillis;
        cloned.RxRefillExpiryDateInMillis = this.RxRefillExpiryDateInMillis;
        cloned.Manufacturer = this.Manufacturer;
        return cloned;
    }
    
    /**
     * Calls equals, so a null argument or one of another class yields false, and a match needs all
     * nineteen compared fields to agree.
     */
    @Override
    public boolean CompareEntity(Entity otherEntity) {
        return this.equals(otherEntity);
    }

    /**
     * Framework-facing copy: clone's checked CloneNotSupportedException is wrapped in a
     * DomainException with the original as its cause, so callers handle only the framework's
     * exception type.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException exp = new DomainException();
            exp.initCause(e);
            throw exp;
        }
    }

    /**
     * Uses the runtime class, so an instance of a subclass reports its own simple name, not
     * "BlueStarPrescriptionDTO".
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    
    /**
     * Compares field by field and returns false at the first difference; the order of checks
     * affects only how early a mismatch is found, not the result.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match, not instanceof, keeps equals symmetric: an instance of a subclass
        // is never equal to a plain BlueStarPrescriptionDTO, in either direction.
        if (getClass() != obj.getClass())
            return false;
        BlueStarPrescriptionDTO other = (BlueStarPrescriptionDTO) obj;
        // Each String field follows the same null-aware pattern: two nulls match, null against
        // non-null fails, and otherwise String.equals decides, so an empty string and null are
        // different values.
        if (this.PharmacyLogo == null) {
            if (other.PharmacyLogo != null)
                return false;
        } else if (!this.PharmacyLogo.equals(other.PharmacyLogo))
            return false;
        if (this.PharmacyName == null) {
            if (other.PharmacyName != null)
                return false;
        } else if (!this.PharmacyName.equals(other.PharmacyName))
            return false;
        if (this.PharmacyAddress == null) {
            if (other.PharmacyAddress != null)
                return false;
        } else if (!this.PharmacyAddress.equals(other.PharmacyAddress))
            return false;
        if (this.PharmacyContactNumber == null) {
            if (other.PharmacyContactNumber != null)
                return false;
        } else if (!this.PharmacyContactNumber
                .equals(other.PharmacyContactNumber))
            return false;
        if (this.PharmacyHoursOfOperationFromTimeInMinutes == null) {
            if (other.PharmacyHoursOfOperationFromTimeInMinutes != null)
                return false;
        } else if (!this.PharmacyHoursOfOperationFromTimeInMinutes
                .equals(other.PharmacyHoursOfOperationFromTimeInMinutes))
            return false;
        if (this.PharmacyHoursOfOperationFromWeekDayId == null) {
            if (other.PharmacyHoursOfOperationFromWeekDayId != null)
                return false;
        } else if (!this.PharmacyHoursOfOperationFromWeekDayId
                .equals(other.PharmacyHoursOfOperationFromWeekDayId))
            return false;
        if (this.PharmacyHoursOfOperationShortTimezoneId == null) {
            if (other.PharmacyHoursOfOperationShortTimezoneId != null)
                return false;
        } else if (!this.PharmacyHoursOfOperationShortTimezoneId
                .equals(other.PharmacyHoursOfOperationShortTimezoneId))
            return false;
        if (this.PharmacyHoursOfOperationToTimeInMinutes == null) {
            if (other.PharmacyHoursOfOperationToTimeInMinutes != null)
                return false;
        } else if (!this.PharmacyHoursOfOperationToTimeInMinutes
                .equals(other.PharmacyHoursOfOperationToTimeInMinutes))
            return false;
        if (this.PharmacyHoursOfOperationToWeekDayId == null) {
            if (other.PharmacyHoursOfOperationToWeekDayId != null)
                return false;
        } else if (!this.PharmacyHoursOfOperationToWeekDayId
                .equals(other.PharmacyHoursOfOperationToWeekDayId))
            return false;
        if (this.RxNumber == null) {
            if (other.RxNumber != null)
                return false;
        } else if (!this.RxNumber.equals(other.RxNumber))
            return false;
        // Primitive fields are compared with != directly, so no null case applies to them.
        if (this.LastRefillDateInMillis != other.LastRefillDateInMillis)
            return false;
        if (this.RegisteredPharmacistName == null) {
            if (other.RegisteredPharmacistName != null)
                return false;
        } else if (!this.RegisteredPharmacistName
                .equals(other.RegisteredPharmacistName))
            return false;
        if (this.PatientName == null) {
            if (other.PatientName != null)
                return false;
        } else if (!this.PatientName.equals(other.PatientName))
            return false;
        if (this.ProviderName == null) {
            if (other.ProviderName != null)
                return false;
        } else if (!this.ProviderName.equals(other.ProviderName))
            return false;
        if (this.RxRefillsQuantity != other.RxRefillsQuantity)
            return false;
        if (this.RxRefillsLeft != other.RxRefillsLeft)
            return false;
        if (this.RxRefillStartDateInMillis != other.RxRefillStartDateInMillis)
            return false;
        if (this.RxRefillExpiryDateInMillis != other.RxRefillExpiryDateInMillis)
            return false;
        
        if (this.Manufacturer == null) {
            if (other.Manufacturer != null)
                return false;
        } else if (!this.Manufacturer.equals(other.Manufacturer)) 
            return false;
        
        return true;
    }
    
    /**
     * Mixes the same nineteen fields as equals into a running sum with multiplier 31; int overflow
     * simply wraps, and a null String adds 0. Example: with only PharmacyLogo set to "a" (hash
     * 97), the first step gives 31*1+97 = 128, and each later null or zero field only multiplies
     * the running value by 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((this.PharmacyLogo == null) ? 0 : this.PharmacyLogo
                        .hashCode());
        result = prime
                * result
                + ((this.PharmacyName == null) ? 0 : this.PharmacyName
                        .hashCode());
        result = prime
                * result
                + ((this.PharmacyAddress == null) ? 0
                        : this.PharmacyAddress.hashCode());
        result = prime
                * result
                + ((this.PharmacyContactNumber == null) ? 0
                        : this.PharmacyContactNumber.hashCode());
        result = prime
                * result
                + ((this.PharmacyHoursOfOperationFromTimeInMinutes == null) ? 0
                        : this.PharmacyHoursOfOperationFromTimeInMinutes
                                .hashCode());
        result = prime
                * result
                + ((this.PharmacyHoursOfOperationFromWeekDayId == null) ? 0
                        : this.PharmacyHoursOfOperationFromWeekDayId.hashCode());
        result = prime
                * result
                + ((this.PharmacyHoursOfOperationShortTimezoneId == null) ? 0
                        : this.PharmacyHoursOfOperationShortTimezoneId
                                .hashCode());
        result = prime
                * result
                + ((this.PharmacyHoursOfOperationToTimeInMinutes == null) ? 0
                        : this.PharmacyHoursOfOperationToTimeInMinutes
                                .hashCode());
        result = prime
                * result
                + ((this.PharmacyHoursOfOperationToWeekDayId == null) ? 0
                        : this.PharmacyHoursOfOperationToWeekDayId.hashCode());
        result = prime * result
                + ((this.RxNumber == null) ? 0 : this.RxNumber.hashCode());
        // Folds the long into an int by XOR-ing its high 32 bits onto its low 32 bits, the
        // reduction Long.hashCode also uses: for 0x0000000100000002L the high half 1 XOR the low
        // half 2 gives 3.
        result = prime * result
                + (int) (this.LastRefillDateInMillis ^ (this.LastRefillDateInMillis >>> 32));
        result = prime
                * result
                + ((this.RegisteredPharmacistName == null) ? 0
                        : this.RegisteredPharmacistName.hashCode());
        result = prime
                * result
                + ((this.PatientName == null) ? 0 : this.PatientName.hashCode());
        result = prime
                * result
                + ((this.ProviderName == null) ? 0 : this.ProviderName
                        .hashCode());
        // int fields are added unchanged, so a negative count lowers the sum instead of getting
        // special treatment.
        result = prime * result + this.RxRefillsQuantity;
        result = prime * result + this.RxRefillsLeft;
        result = prime * result + (int) (this.RxRefillStartDateInMillis ^ (this.RxRefillStartDateInMillis >>> 32));
        result = prime * result + (int) (this.RxRefillExpiryDateInMillis ^ (this.RxRefillExpiryDateInMillis >>> 32));
        // Manufacturer is mixed in last; any field later added to equals needs a matching step
        // here, or equal objects could hash differently.
        result = prime * result + ((this.Manufacturer == null) ? 0 : this.Manufacturer.hashCode());
        return result;
    }
    
}
