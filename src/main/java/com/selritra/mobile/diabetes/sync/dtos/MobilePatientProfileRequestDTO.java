/*
 * Holds the values a patient sends to change their profile: email, user name, current and new
 * password, contact number, picture, external code and the text-message terms agreement time, all
 * as public strings. clone builds a field-by-field copy, and DeepCloneEntity exposes that copy
 * through the Entity contract. equals, hashCode and CompareEntity all judge two requests by the
 * same eight value fields. CRUDOperation starts as "U" and is left out of copying, equality and
 * hashing. GetClassName and GetEventId return the runtime simple class name and the fixed
 * EVENT_ID.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * @class MobilePatientProfileRequestDTO
 *
 * Data transfer object represents request payload to update patient information
 */
public class MobilePatientProfileRequestDTO extends DataObject implements Cloneable
{

    /*
    TAG to identify logs in this class
     */
    public static final String TAG = "MobilePatientProfileRequestDTO";

    /*
    Event ID to identify data structure associated with this object
     */
    public static final String EVENT_ID = "MobilePatientProfileRequestDTO";

    /*
    Unique ID for serialization of an instance of this class. Needed when
    this class instance is serialized.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(MobilePatientProfileRequestDTO.class).getSerialVersionUID();

    /**
     * Create/Update/Delete operation indication. Should be the first data member in the class
     */
    public String CRUDOperation = "U";

    /**
     * Email ID of patient
     */
    public String EmailId;

    /**
     * User name of patient
     */
    public String UserName;

    /**
     * Current password of patient
     */
    public String CurrentPassword;

    /**
     * New password of patient
     */
    public String NewPassword;

    /**
     * Contact number of patient
     */
    public String ContactNumber;

    /**
     * Base64 encoded patient profile picture
     */
    public String Base64EncodedProfilePicture;

    /**
     * External patient code
     */
    public String ExternalPatientCode;

    /*
    All terms and conditions are agreed for text messages acceptance date time
     */
    public String IsTextMessagesTermsAndConditionsAgreedDateTime;

    /**
     * Builds a new instance and assigns the eight value fields one by one instead of calling
     * Object.clone. The strings are shared by reference, which cannot leak changes because String
     * is immutable. CRUDOperation is not assigned, so the copy holds its initializer value "U"
     * whatever the source held. Because equals ignores that field too, the copy always compares
     * equal to its source.
     */
    @Override
    public MobilePatientProfileRequestDTO clone() throws CloneNotSupportedException
    {
        MobilePatientProfileRequestDTO PatientProfileUpdateRequestDTORef = new MobilePatientProfileRequestDTO();
        PatientProfileUpdateRequestDTORef.EmailId = this.EmailId;
        PatientProfileUpdateRequestDTORef.UserName = this.UserName;
        PatientProfileUpdateRequestDTORef.CurrentPassword = this.CurrentPassword;
        PatientProfileUpdateRequestDTORef.NewPassword = this.NewPassword;
        PatientProfileUpdateRequestDTORef.ContactNumber = this.ContactNumber;
        PatientProfileUpdateRequestDTORef.Base64EncodedProfilePicture = this.Base64EncodedProfilePicture;
        PatientProfileUpdateRequestDTORef.ExternalPatientCode = this.ExternalPatientCode;
        PatientProfileUpdateRequestDTORef.IsTextMessagesTermsAndConditionsAgreedDateTime = this.IsTextMessagesTermsAndConditionsAgreedDateTime;
        return PatientProfileUpdateRequestDTORef;
    }

    /**
     * Plain value equality through equals below. It therefore returns false for null and for any
     * Entity whose runtime class is not exactly this one.
     */
    @Override
    public boolean CompareEntity(Entity argumentEntity)
    {
        return equals(argumentEntity);
    }

    /**
     * Adapts clone to the Entity contract. The checked CloneNotSupportedException is rethrown as a
     * DomainException with the original attached as its cause, so callers only deal with the
     * framework exception type.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException
    {
        try
        {
            return clone();
        }
        catch(CloneNotSupportedException exception)
        {
            DomainException excepObj = new DomainException();
            // The cause is attached after construction because DomainException is created with its
            // no-argument constructor.
            excepObj.initCause(exception);
            throw excepObj;
        }
    }

    @Override
    public String GetClassName()
    {
        // getSimpleName reads the runtime class, so a subclass reports its own name while
        // GetEventId still returns this class's EVENT_ID.
        return (getClass().getSimpleName());
    }

    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }

    /**
     * Compares the eight value fields in declaration order and returns false at the first
     * difference. CRUDOperation is not compared, so two requests that differ only in that flag are
     * equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        // Requiring the exact same class, rather than using instanceof, keeps equals symmetric: a
        // subclass instance never equals a plain instance in either direction.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final MobilePatientProfileRequestDTO other = (MobilePatientProfileRequestDTO) obj;
        // Every string field uses this pattern: both null is a match, one null is a mismatch, and
        // otherwise String.equals decides. As a result an empty string and null count as different
        // values.
        if (this.EmailId == null)
        {
            if (other.EmailId != null)
            {
                return false;
            }
        }
        else if (!this.EmailId.equals(other.EmailId))
        {
            return false;
        }
        if (this.UserName == null)
        {
            if (other.UserName != null)
            {
                return false;
            }
        }
        else if (!this.UserName.equals(other.UserName))
        {
            return false;
        }
        if (this.CurrentPassword == null)
        {
            if (other.CurrentPassword != null)
            {
                return false;
            }
        }
        else if (!this.CurrentPassword.equals(other.CurrentPassword))
        {
            return false;
        }
        if (this.NewPassword == null)
        {
            if (other.NewPassword != null)
            {
                return false;
            }
        }
        else if (!this.NewPassword.equals(other.NewPassword))
        {
            return false;
        }
        if (this.ContactNumber == null)
        {
            if (other.ContactNumber != null)
            {
                return false;
            }
        }
        else if (!this.ContactNumber.equals(other.ContactNumber))
        {
            return false;
        }
        if (this.Base64EncodedProfilePicture == null)
        {
            if (other.Base64EncodedProfilePicture != null)
            {
                return false;
            }
        }
        else if (!this.Base64EncodedProfilePicture.equals(other.Base64EncodedProfilePicture))
        {
            return false;
        }
        if (this.ExternalPatientCode == null)
        {
            if (other.ExternalPatientCode != null)
            {
                return false;
            }
        }
        else if (!this.ExternalPatientCode.equals(other.ExternalPatientCode))
        {
            return false;
        }
        if (this.IsTextMessagesTermsAndConditionsAgreedDateTime == null)
        {
            if (other.IsTextMessagesTermsAndConditionsAgreedDateTime != null)
            {
                return false;
            }
        }
        else if (!this.IsTextMessagesTermsAndConditionsAgreedDateTime.equals(other.IsTextMessagesTermsAndConditionsAgreedDateTime))
        {
            return false;
        }
        return true;
    }

    /**
     * Folds the same eight fields that equals checks, using 31 as the multiplier and 0 for null,
     * so equal objects always get equal hashes. Int arithmetic wraps silently. For example, with
     * every field null the result is 31^8 = 852891037441, which wraps to -1807454463.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.EmailId == null) ? 0 : this.EmailId.hashCode());
        result = prime * result + ((this.UserName == null) ? 0 : this.UserName.hashCode());
        result = prime * result + ((this.CurrentPassword == null) ? 0 : this.CurrentPassword.hashCode());
        result = prime * result + ((this.NewPassword == null) ? 0 : this.NewPassword.hashCode());
        result = prime * result + ((this.ContactNumber == null) ? 0 : this.ContactNumber.hashCode());
        result = prime * result + ((this.Base64EncodedProfilePicture == null) ? 0 : this.Base64EncodedProfilePicture.hashCode());
        result = prime * result + ((this.ExternalPatientCode == null) ? 0 : this.ExternalPatientCode.hashCode());
        result = prime * result + ((this.IsTextMessagesTermsAndConditionsAgreedDateTime == null) ? 0 : this.IsTextMessagesTermsAndConditionsAgreedDateTime.hashCode());
        return result;
    }

}
