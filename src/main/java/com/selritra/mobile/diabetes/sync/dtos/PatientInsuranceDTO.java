/*
 * Holds a patient's insurance details: company name, group number, member id and a numeric type.
 * clone() copies those four fields into a fresh instance, and equals and hashCode use the same
 * four fields. CompareEntity defers to equals, and DeepCloneEntity wraps clone() so that failures
 * surface as DomainException.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatientInsuranceDTO extends DataObject implements Cloneable {
    public static final String TAG = "PatientInsuranceDTO";
    public static final String EVENT_ID = TAG;
    private static final long serialVersionUID = ObjectStreamClass.lookup(PatientInsuranceDTO.class).getSerialVersionUID();

    public String CompanyName;

    public String GroupNumber;

    public String MemberID;

    public int Type;

    /**
     * Every new instance starts with "U"; this field is left out of clone, equals and hashCode.
     */
    public String CRUDOperation = "U";;


    @Override
    public PatientInsuranceDTO clone() throws CloneNotSupportedException {
        // Built with the constructor, so CRUDOperation in the copy is always "U" regardless of the
        // source.
        PatientInsuranceDTO copy= new PatientInsuranceDTO();

        copy.CompanyName=CompanyName;
        copy.GroupNumber=GroupNumber;
        copy.MemberID=MemberID;
        copy.Type=Type;
        return copy;
    }


    @Override
    public boolean CompareEntity(Entity newEntity) {
        return this.equals(newEntity);
    }

    @Override
    public String GetClassName() {
        String className = this.getClass()
                .getSimpleName();
        return className;
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {

        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException ex = new DomainException();
            // The CloneNotSupportedException is kept as the cause so the original failure stays
            // visible in the stack trace.
            ex.initCause(e);
            throw ex;
        }

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact runtime class match, so subclasses never compare equal to this class.
        if (getClass() != obj.getClass())
            return false;
        PatientInsuranceDTO other = (PatientInsuranceDTO) obj;
        if (CompanyName == null) {
            if (other.CompanyName != null)
                return false;
        } else if (!CompanyName.equals(other.CompanyName))
            return false;
        if (GroupNumber == null) {
            if (other.GroupNumber != null)
                return false;
        } else if (!GroupNumber.equals(other.GroupNumber))
            return false;
        if (MemberID == null) {
            if (other.MemberID != null)
                return false;
        } else if (!MemberID.equals(other.MemberID))
            return false;
        if (Type != other.Type)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash covers exactly the four fields equals checks, with 0 for each null string.
        result = prime * result
                + ((CompanyName == null) ? 0 : CompanyName.hashCode());
        result = prime * result
                + ((GroupNumber == null) ? 0 : GroupNumber.hashCode());
        result = prime * result
                + ((MemberID == null) ? 0 : MemberID.hashCode());
        result = prime * result + Type;
        return result;
    }






}
