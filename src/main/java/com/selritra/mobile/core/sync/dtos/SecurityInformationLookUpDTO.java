/*
 * Holds the security and session values of a mobile user: several keys and tokens, a user-entered
 * PIN, a URL, an encoded user-info string and a set of int flags. equals, hashCode and clone each
 * cover the same eighteen fields, every field except CRUDOperation, so a new field has to be added
 * to all three. DeepCloneEntity returns the clone to the framework and wraps any
 * CloneNotSupportedException in a DomainException. CompareEntity defers to equals.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SecurityInformationLookUpDTO extends DataObject implements
        Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(SecurityInformationLookUpDTO.class)
            .getSerialVersionUID();

    public static final String TAG = "SecurityInformationLookUpDTO";
    public static final String EVENT_ID = "SecurityInformationLookUpDTO";
    
    /**
	 * 1: ESI validation required
	 **/
	public static final int IS_ESI_VALIDATION_REQUIRED_YES = 1;

	/**
	 * 2: ESI validation not required
	 **/
	public static final int IS_ESI_VALIDATION_REQUIRED_NO = 2;

	/**
	 * 1: eligible
	 **/
	public static final int OPTUM_ELIGIBILITY_STATUS_ELIGIBLE = 1;

	/**
	 * 2: not eligible
	 **/
	public static final int OPTUM_ELIGIBILITY_STATUS_NOTELIGIBLE = 2;

	/**
	 * 3: error response
	 **/
	public static final int OPTUM_ELIGIBILITY_STATUS_ERRORRESPONSE = 3;

	/**
	 * 4: not applicable
	 **/
	public static final int OPTUM_ELIGIBILITY_STATUS_NOTAPPLICABLE = 4;
	
	/**
	 * 1:Temporary password reset token is expired.
	 **/
	public static final int IS_TEMP_PASSWORD_RESET_TOKEN_EXPIRED_YES = 1;
	
	/**
	 * 0:Temporary password reset token is Not expired.
	 **/
	public static final int IS_TEMP_PASSWORD_RESET_TOKEN_EXPIRED_NO = 0;
	
    /**
     * Each String field below may be null. equals treats two nulls as equal, and hashCode counts a
     * null as 0.
     */
    public String MobileSKey;
    public String MHISKey;
    public String MobileUserGUID;
    public String SecurityToken;
    public String UserEnteredPin;
    public String TempPasswordResetToken;
    public int IsLoggedInThroughTempPassword;
    public String AccessToken;
    /**
     * A new instance leaves this field at the int default of 0, which matches
     * IS_TEMP_PASSWORD_RESET_TOKEN_EXPIRED_NO.
     */
    public int IsTempPasswordResetTokenExpired;
    public String CSRFToken;
    public int PatientStatus;
    public String ttk;
    public String base64EncodedUserInfo;
    public String URL;
    public int IsTermsAgreed;
    public String EsiToken;
    /**
     * The ESI and eligibility constants above start at 1, so the default 0 in these two fields
     * matches none of them.
     */
    public int EsiValidationRequired;
    public int OptumEligibilityStatus;
    public String CRUDOperation;

    public SecurityInformationLookUpDTO() {
        // clone starts from this constructor and never reads the source's CRUDOperation, so every
        // copy holds "U" whatever the source held.
        this.CRUDOperation = "U";
    }

    @Override
    public SecurityInformationLookUpDTO clone()
            throws CloneNotSupportedException {
        // Each String is assigned by reference. Strings are immutable, so the copy needs no deeper
        // copy of them. The ints are copied by value.
        SecurityInformationLookUpDTO copy = new SecurityInformationLookUpDTO();
        copy.MobileSKey = this.MobileSKey;
        copy.MHISKey = this.MHISKey;
        copy.MobileUserGUID = this.MobileUserGUID;
        copy.SecurityToken = this.SecurityToken;
        copy.UserEnteredPin = this.UserEnteredPin;
        copy.IsLoggedInThroughTempPassword = this.IsLoggedInThroughTempPassword;
        copy.AccessToken = this.AccessToken;
        copy.TempPasswordResetToken = this.TempPasswordResetToken;
        copy.IsTempPasswordResetTokenExpired = this.IsTempPasswordResetTokenExpired;
        copy.CSRFToken = this.CSRFToken;
        copy.PatientStatus = this.PatientStatus;
        copy.ttk = this.ttk;
        copy.base64EncodedUserInfo = this.base64EncodedUserInfo;
        copy.URL = this.URL;
        copy.IsTermsAgreed = this.IsTermsAgreed;
        copy.EsiToken = this.EsiToken;
        copy.EsiValidationRequired = this.EsiValidationRequired;
        copy.OptumEligibilityStatus = this.OptumEligibilityStatus;
        return copy;
    }

    @Override
    public boolean CompareEntity(Entity anotherObject) {
        return this.equals(anotherObject);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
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
        // Requiring the exact same runtime class means a subclass instance never equals an
        // instance of this class, in either direction.
        if (getClass() != obj.getClass())
            return false;
        SecurityInformationLookUpDTO other = (SecurityInformationLookUpDTO) obj;
        // Each String field is checked the same way: null matches only null, and otherwise
        // String.equals decides, which is case-sensitive. The method returns false at the first
        // field that differs.
        if (MobileSKey == null) {
            if (other.MobileSKey != null) {
                return false;
            }
        } else if (!MobileSKey.equals(other.MobileSKey)) {
            return false;
        }
        if (MHISKey == null) {
            if (other.MHISKey != null) {
                return false;
            }
        } else if (!MHISKey.equals(other.MHISKey)) {
            return false;
        }
        if (MobileUserGUID == null) {
            if (other.MobileUserGUID != null) {
                return false;
            }
        } else if (!MobileUserGUID.equals(other.MobileUserGUID)) {
            return false;
        }
        if (SecurityToken == null) {
            if (other.SecurityToken != null) {
                return false;
            }
        } else if (!SecurityToken.equals(other.SecurityToken)) {
            return false;
        }
        if (UserEnteredPin == null) {
            if (other.UserEnteredPin != null) {
                return false;
            }
        } else if (!UserEnteredPin.equals(other.UserEnteredPin)) {
            return false;
        }
        // int fields are compared with != between the String checks. Check order changes only
        // which field ends the comparison, never the result.
        if (IsLoggedInThroughTempPassword != other.IsLoggedInThroughTempPassword)
            return false;
        if (AccessToken == null) {
            if (other.AccessToken != null) {
                return false;
            }
        } else if (!AccessToken.equals(other.AccessToken)) {
            return false;
        }
        if (TempPasswordResetToken == null) {
            if (other.TempPasswordResetToken != null) {
                return false;
            }
        } else if (!TempPasswordResetToken
                .equals(other.TempPasswordResetToken)) {
            return false;
        }
        if (IsTempPasswordResetTokenExpired != other.IsTempPasswordResetTokenExpired) {
            return false;
        }
        if (CSRFToken == null) {
            if (other.CSRFToken != null) {
                return false;
            }
        } else if (!CSRFToken.equals(other.CSRFToken)) {
            return false;
        }
        if (this.PatientStatus != other.PatientStatus) {
            return false;
        }
        if (this.ttk == null) {
            if (other.ttk != null) {
                return false;
            }
        } else if (!ttk.equals(other.ttk)) {
            return false;
        }
        if (this.base64EncodedUserInfo == null) {
            if (other.base64EncodedUserInfo != null) {
                return false;
            }
        } else if (!base64EncodedUserInfo.equals(other.base64EncodedUserInfo)) {
            return false;
        }
        if (this.URL == null) {
            if (other.URL != null) {
                return false;
            }
        } else if (!URL.equals(other.URL)) {
            return false;
        }
        if (this.IsTermsAgreed != other.IsTermsAgreed) {
            return false;
        }
        if (EsiToken == null) {
            if (other.EsiToken != null) {
                return false;
            }
        } else if (!EsiToken.equals(other.EsiToken)) {
            return false;
        }
        
        if (EsiValidationRequired != other.EsiValidationRequired) {
            return false;
        }
        if (OptumEligibilityStatus != other.OptumEligibilityStatus) {
            return false;
        }
        // Reaching this point means all eighteen compared fields match. CRUDOperation may still
        // differ.
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each step multiplies the running result by 31 and then adds the next field's hash, so a
        // field's position affects the hash. With MobileSKey and MHISKey both null, the result
        // goes 1, then 31, then 961.
        result = prime * result + ((MobileSKey == null) ? 0 : MobileSKey.hashCode());
        result = prime * result + ((MHISKey == null) ? 0 : MHISKey.hashCode());
        result = prime * result + ((MobileUserGUID == null) ? 0 : MobileUserGUID.hashCode());
        result = prime * result + ((SecurityToken == null) ? 0 : SecurityToken.hashCode());
        result = prime * result + ((UserEnteredPin == null) ? 0 : UserEnteredPin.hashCode());
        // An int field adds its raw value. For example, IsLoggedInThroughTempPassword = 1 adds 1
        // after the previous result is multiplied by 31. Overflow along the way wraps silently,
        // which hashCode permits.
        result = prime * result + IsLoggedInThroughTempPassword;
        result = prime * result + ((AccessToken == null) ? 0 : AccessToken.hashCode());
        result = prime * result + ((TempPasswordResetToken == null) ? 0 : TempPasswordResetToken.hashCode());
        result = prime * result + IsTempPasswordResetTokenExpired;
        result = prime * result + ((CSRFToken == null) ? 0 : CSRFToken.hashCode());
        result = prime * result + PatientStatus;
        result = prime * result + ((ttk == null) ? 0 : ttk.hashCode());
        result = prime * result + ((base64EncodedUserInfo == null) ? 0 : base64EncodedUserInfo.hashCode());
        result = prime * result + ((URL == null) ? 0 : URL.hashCode());
        result = prime * result + IsTermsAgreed;
        result = prime * result + ((EsiToken == null) ? 0 : EsiToken.hashCode());
        result = prime * result + EsiValidationRequired;
        result = prime * result + OptumEligibilityStatus;
        return result;
    }

}
