/*
 * Holds one imported medication prescription for sync: identifiers, row versions, start and
 * calendar dates, frequency type, weekly and monthly administration days, dose flags, reason and a
 * list of dosage objects. clone builds a field-by-field copy, rebuilding both day lists and
 * cloning each dosage item. DeepCloneEntity and CompareEntity expose that copy and equals to the
 * framework's Entity contract. equals and hashCode cover the same fields and leave out
 * CRUDOperation. The two day lists can also be read and written as delimited strings, so a
 * getter's output parsed with matching delimiters gives back the same day numbers.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.IntList;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/**
 * This is basic information of Imported Medication Prescription
 */
public class ImportedMedPrescriptionDTO extends DataObject implements Cloneable {


    /**
     * Returned by GetEventId; TAG reuses the same string.
     */
    public static final String EVENT_ID = "ImportedMedPrescriptionDTO";
    public static final String TAG = ImportedMedPrescriptionDTO.EVENT_ID;
    private static final long serialVersionUID = ObjectStreamClass.lookup(ImportedMedPrescriptionDTO.class).getSerialVersionUID();

    public long PatientID;
    public int MedID;
    public int MedNameID;
    public long PrescriptionID;
    public String PrescriptionGUID;
    public String RowVersionID;
    public long MedStartDate;
    public long CurrentCalendarDate;
    public int MedPrescriptionFrequencyTypeID;
    /**
     * May be null: clone leaves the copy's list null in that case, and the CSV getter returns null
     * for it just as for an empty list.
     */
    public IIntList WeeklyAdminDayList;
    public IIntList MonthlyAdminDayList;
    public double AsNeededPrescribedDose;
    public int IsMaxSingleDoseEntered;
    public String InsulinType;
    public int IsMaxDailyDoseEntered;
    public int ReasonID;
    public String ReasonText;
    public int BGUomID;
    public long ImportedMedicationID; // Imported Medication Id of the prescription
    public String ImportedMedicationRowVersionID; // Rowversion of the Imported medication
    /**
     * clone casts every item to MedPrescriptionDosageDTO, so an item of any other type makes clone
     * throw ClassCastException.
     */
    public IWDObjectList MedPrescriptionDosageList; //This will be an array of MedPrescriptionDosageDTO objects.
    /**
     * Starts as "U" from the constructor; clone does not copy it, and equals and hashCode ignore
     * it.
     */
    public String CRUDOperation;


    public ImportedMedPrescriptionDTO() {
        // Initialize to U
        this.CRUDOperation = "U";
    }


    /**
     * Builds the copy through the constructor instead of Object.clone, so the copy's CRUDOperation
     * is "U" whatever this instance holds. Primitives and Strings are assigned directly. The two
     * day lists are rebuilt as new IntList objects and the dosage list as a new WDObjectList of
     * cloned items, so adding to or removing from a list in one object does not affect the other.
     */
    @Override
    public ImportedMedPrescriptionDTO clone() throws CloneNotSupportedException {
        final ImportedMedPrescriptionDTO objCopy = new ImportedMedPrescriptionDTO();
        objCopy.PatientID = this.PatientID;
        objCopy.MedID = this.MedID;
        objCopy.MedNameID = this.MedNameID;
        objCopy.PrescriptionID = this.PrescriptionID;
        objCopy.PrescriptionGUID = this.PrescriptionGUID;
        objCopy.RowVersionID = this.RowVersionID;
        objCopy.MedStartDate = this.MedStartDate;
        objCopy.CurrentCalendarDate = this.CurrentCalendarDate;
        objCopy.MedPrescriptionFrequencyTypeID = this.MedPrescriptionFrequencyTypeID;

        // A null list stays null in the copy, while an empty list becomes a new empty IntList.
        if (null != this.WeeklyAdminDayList) {
            final IntList objTempList = new IntList();
            for (int i = 0; i < this.WeeklyAdminDayList.Count(); i++) {
                objTempList.AddItem(this.WeeklyAdminDayList.GetItem(i));
            }
            objCopy.WeeklyAdminDayList = objTempList;
        }

        if (null != this.MonthlyAdminDayList) {
            final IntList objTempList = new IntList();
            for (int i = 0; i < this.MonthlyAdminDayList.Count(); i++) {
                objTempList.AddItem(this.MonthlyAdminDayList.GetItem(i));
            }
            objCopy.MonthlyAdminDayList = objTempList;
        }

        objCopy.AsNeededPrescribedDose = this.AsNeededPrescribedDose;
        objCopy.IsMaxSingleDoseEntered = this.IsMaxSingleDoseEntered;
        objCopy.InsulinType = this.InsulinType;
        objCopy.IsMaxDailyDoseEntered = this.IsMaxDailyDoseEntered;
        objCopy.ReasonID = this.ReasonID;
        objCopy.ReasonText = this.ReasonText;
        objCopy.BGUomID = this.BGUomID;
        objCopy.ImportedMedicationID = this.ImportedMedicationID;
        objCopy.ImportedMedicationRowVersionID = this.ImportedMedicationRowVersionID;
        if (null != this.MedPrescriptionDosageList) {
            final WDObjectList objTempList = new WDObjectList();
            for (int i = 0; i < this.MedPrescriptionDosageList.Count(); i++) {
                // A CloneNotSupportedException from an item's clone passes up to the caller, and
                // DeepCloneEntity turns it into a DomainException.
                final MedPrescriptionDosageDTO objCurrObj = (MedPrescriptionDosageDTO) this.MedPrescriptionDosageList.GetItem(i);
                objTempList.AddItem(objCurrObj.clone());
            }
            objCopy.MedPrescriptionDosageList = objTempList;
        }
        return objCopy;

    }

    /**
     * Uses equals, so the result covers the fields listed there and ignores CRUDOperation; an
     * entity of another class never matches.
     */
    @Override
    public boolean CompareEntity(final Entity entObj) {
        return (this.equals(entObj));
    }

    /**
     * Wraps a CloneNotSupportedException from clone in a DomainException with the original as its
     * cause, so callers of this framework method deal with DomainException alone.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return (this.clone());
        } catch (final CloneNotSupportedException e) {
            final DomainException domainEx = new DomainException();
            domainEx.initCause(e);
            throw domainEx;
        }
    }


    /**
     * Uses the runtime class, so a subclass reports its own simple name.
     */
    @Override
    public String GetClassName() {
        return (this.getClass().getSimpleName());
    }

    @Override
    public String GetEventId() {
        return (ImportedMedPrescriptionDTO.EVENT_ID);
    }


    /**
     * Compares every data field except CRUDOperation. The exact-class check means a subclass
     * instance is never equal to this class. Strings and lists are null-safe: two nulls match,
     * null against non-null does not, and otherwise the field's own equals decides.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final ImportedMedPrescriptionDTO other = (ImportedMedPrescriptionDTO) obj;
        if (PatientID != other.PatientID)
            return false;
        if (MedID != other.MedID)
            return false;
        if (MedNameID != other.MedNameID)
            return false;
        if (PrescriptionID != other.PrescriptionID)
            return false;
        if (PrescriptionGUID == null) {
            if (other.PrescriptionGUID != null)
                return false;
        } else if (!PrescriptionGUID.equals(other.PrescriptionGUID))
            return false;
        if (RowVersionID == null) {
            if (other.RowVersionID != null)
                return false;
        } else if (!RowVersionID.equals(other.RowVersionID))
            return false;
        if (MedStartDate != other.MedStartDate)
            return false;
        if (CurrentCalendarDate != other.CurrentCalendarDate)
            return false;
        if (MedPrescriptionFrequencyTypeID != other.MedPrescriptionFrequencyTypeID)
            return false;
        if (WeeklyAdminDayList == null) {
            if (other.WeeklyAdminDayList != null)
                return false;
        } else if (!WeeklyAdminDayList.equals(other.WeeklyAdminDayList))
            return false;
        if (MonthlyAdminDayList == null) {
            if (other.MonthlyAdminDayList != null)
                return false;
        } else if (!MonthlyAdminDayList.equals(other.MonthlyAdminDayList))
            return false;
        // Comparing bit patterns makes a NaN dose equal to another NaN and keeps 0.0 apart from
        // -0.0, which matches how hashCode treats this field.
        if (Double.doubleToLongBits(AsNeededPrescribedDose) != Double.doubleToLongBits(other.AsNeededPrescribedDose))
            return false;
        if (IsMaxSingleDoseEntered != other.IsMaxSingleDoseEntered)
            return false;
        if (InsulinType == null) {
            if (other.InsulinType != null)
                return false;
        } else if (!InsulinType.equals(other.InsulinType))
            return false;
        if (IsMaxDailyDoseEntered != other.IsMaxDailyDoseEntered)
            return false;
        if (ReasonID != other.ReasonID)
            return false;
        if (ReasonText == null) {
            if (other.ReasonText != null)
                return false;
        } else if (!ReasonText.equals(other.ReasonText))
            return false;
        if (BGUomID != other.BGUomID)
            return false;
        if (ImportedMedicationID != other.ImportedMedicationID)
            return false;

        if (ImportedMedicationRowVersionID == null) {
            if (other.ImportedMedicationRowVersionID != null) {
                return false;
            }
        } else if (!ImportedMedicationRowVersionID.equals(other.ImportedMedicationRowVersionID)) {
            return false;
        }

        if (MedPrescriptionDosageList == null) {
            if (other.MedPrescriptionDosageList != null)
                return false;
        } else if (!MedPrescriptionDosageList.equals(other.MedPrescriptionDosageList)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the comma separated (or any other String specified by the separator parameter) representation of the contents of the
     * MonthlyAdminDayList. If there are no contents, then null is returned.
     */
    public String getCSVRepresentationOfMonthlyAdminDayList(final String separator) {
        final StringBuilder strB = new StringBuilder();

        // A null list and an empty list both give null, never an empty string.
        if ((null != this.MonthlyAdminDayList) && (this.MonthlyAdminDayList.Count() > 0)) {
            for (int i = 0; i < this.MonthlyAdminDayList.Count(); i++) {
                strB.append(this.MonthlyAdminDayList.GetItem(i));
                strB.append(separator);
            }
            // Each item was followed by the separator, so the trailing one is cut off. For items 1
            // and 15 with ", " the builder holds "1, 15, " and the result is "1, 15". A null
            // separator throws NullPointerException at this point.
            return (strB.toString().substring(0, strB.length() - separator.length()));
        }
        return (null);
    }

    /**
     * Returns the comma separated (or any other String specified by the separator parameter) representation of the contents of the
     * WeeklyAdminDayList. If there are no contents, then null is returned.
     */
    public String getCSVRepresentationOfWeeklyAdminDayList(final String separator) {
        final StringBuilder strB = new StringBuilder();

        // Same steps as the monthly getter: a null or empty list gives null.
        if ((null != this.WeeklyAdminDayList) && (this.WeeklyAdminDayList.Count() > 0)) {
            for (int i = 0; i < this.WeeklyAdminDayList.Count(); i++) {
                strB.append(this.WeeklyAdminDayList.GetItem(i));
                strB.append(separator);
            }
            // Trims the trailing separator, so items 2 and 5 with "," give "2,5".
            return (strB.toString().substring(0, strB.length() - separator.length()));
        }
        return (null);
    }


    /**
     * Combines the fields equals compares, in the same order, each step multiplying by 31 and
     * adding the field's hash, so equal objects hash alike as long as the list types keep hashCode
     * in line with equals. Long fields fold their high and low 32 bits together with XOR, and the
     * double is hashed through its bit pattern.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (PatientID ^ (PatientID >>> 32));
        result = prime * result + MedID;
        result = prime * result + MedNameID;
        result = prime * result + (int) (PrescriptionID ^ (PrescriptionID >>> 32));
        result = prime * result + ((PrescriptionGUID == null) ? 0 : PrescriptionGUID.hashCode());
        result = prime * result + ((RowVersionID == null) ? 0 : RowVersionID.hashCode());
        result = prime * result + (int) (MedStartDate ^ (MedStartDate >>> 32));
        result = prime * result + (int) (CurrentCalendarDate ^ (CurrentCalendarDate >>> 32));
        result = prime * result + MedPrescriptionFrequencyTypeID;
        result = prime * result + ((WeeklyAdminDayList == null) ? 0 : WeeklyAdminDayList.hashCode());
        result = prime * result + ((MonthlyAdminDayList == null) ? 0 : MonthlyAdminDayList.hashCode());
        long temp;
        temp = Double.doubleToLongBits(AsNeededPrescribedDose);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + IsMaxSingleDoseEntered;
        result = prime * result + ((InsulinType == null) ? 0 : InsulinType.hashCode());
        result = prime * result + IsMaxDailyDoseEntered;
        result = prime * result + ReasonID;
        result = prime * result + ((ReasonText == null) ? 0 : ReasonText.hashCode());
        result = prime * result + BGUomID;
        result = prime * result + (int) (ImportedMedicationID ^ (ImportedMedicationID >>> 32));
        result = prime * result + ((ImportedMedicationRowVersionID == null) ? 0 : ImportedMedicationRowVersionID.hashCode());
        result = prime * result + ((MedPrescriptionDosageList == null) ? 0 : MedPrescriptionDosageList.hashCode());
        return result;
    }


    /**
     * Set the comma separated (or any other String specified by the separator parameter) representation passed in the parameter (which is
     * the list of Integer) to the contents of the MonthlyAdminDayList. If the passed String is null, then the MonthlyAdminDayList remains
     * unchanged.
     */
    public void setCSVRepresentationOfMonthlyAdminDayList(final String str, final String delims) {
        // Each character of delims is a separate delimiter, and runs of them produce no empty
        // tokens. So "1, 15,,30" with ", " gives [1, 15, 30], and an empty string gives a new
        // empty list rather than null.
        if (null != str) {
            final StringTokenizer strTokens = new StringTokenizer(str, delims);
            final IIntList objTempList = new IntList();

            while (strTokens.hasMoreTokens()) {
                // A token that is not a plain integer throws NumberFormatException, for example "
                // 15" when space is not in delims. The field is assigned only after the loop, so
                // in that case it keeps its old list.
                objTempList.AddItem(Integer.parseInt(strTokens.nextToken()));
            }
            this.MonthlyAdminDayList = objTempList;
        }
    }

    /**
     * Set the comma separated (or any other String specified by the separator parameter) representation passed in the parameter (which is
     * the list of Integer) to the contents of the WeeklyAdminDayList. If the passed String is null, then the WeeklyAdminDayList remains
     * unchanged.
     */
    public void setCSVRepresentationOfWeeklyAdminDayList(final String str, final String delims) {
        // Parses like the monthly setter: "1,3,5" with "," gives [1, 3, 5], and a bad token throws
        // NumberFormatException before the field is replaced.
        if (null != str) {
            final StringTokenizer strTokens = new StringTokenizer(str, delims);
            final IIntList objTempList = new IntList();

            while (strTokens.hasMoreTokens()) {
                objTempList.AddItem(Integer.parseInt(strTokens.nextToken()));
            }
            this.WeeklyAdminDayList = objTempList;
        }
    }

}
