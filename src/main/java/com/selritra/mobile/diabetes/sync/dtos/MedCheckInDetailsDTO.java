/*
 * Carries the content of one medication check-in, along with the framework's compare and
 * deep-clone hooks. That content is titles, message texts, medication name, dose and unit, a
 * weight message, resource item ids, a task id, a trigger time and an optional list of side-effect
 * answer options. clone rebuilds the option list item by item through MedCheckInOptionDTO.clone,
 * so a copy can be edited without touching this object's options. equals and hashCode fold in
 * every data field except CRUDOperation. Nothing here checks that MedCheckInType holds one of the
 * three MED_CHECK_IN_TYPE codes.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedCheckInDetailsDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(MedCheckInDetailsDTO.class).getSerialVersionUID();
    public static final String TAG = "MedCheckInDetailsDTO";
    public static final String EVENT_ID = "MedCheckInDetailsDTO";
    /**
     * These codes are stored in MedCheckInType and enter equals and hashCode as plain ints.
     */
    public static final int MED_CHECK_IN_TYPE_SAVE_MED = 1;
    public static final int MED_CHECK_IN_TYPE_DELETE_MED = 2;
    public static final int MED_CHECK_IN_TYPE_MED_SIDE_EFFECT = 3;
    public String CRUDOperation;
    public String MedSideEffectCheckInQuestionId;
    public String HomeCarouselCheckInMessageContent;
    public String HomeCarouselCheckInTitle;
    public String MedCheckInMessageContent;
    public String MedCheckInTitle;
    public String MedSideEffectCheckInContent;
    public String MedSideEffectCheckInTitle;
    public String MessageKey;
    public String medDoseAmount;
    public String medDoseUom;
    public String medNme;
    public String WeightMessageContent;
    public String WeightMessageKey;
    /**
     * Optional list whose items clone casts to MedCheckInOptionDTO; a null list means no options
     * and stays null in copies.
     */
    public IWDObjectList MedSideEffectCheckInOptionList;
    public String StrengthTrainingResourceLibraryItemId;
    public String ProteinResourceLibraryItemId;
    public int MedNameID;
    public int MedCheckInType;
    /**
     * This long is copied and compared exactly, and hashCode folds its two 32-bit halves together.
     */
    public long ImmediateMessageTriggerDateTime;
    public String TaskID;

    /**
     * No explicit super() is written here, but Java inserts the same implicit call, so
     * DataObject's no-argument constructor still runs before CRUDOperation is set to "U".
     */
    public MedCheckInDetailsDTO() {
        this.CRUDOperation = "U";
    }

    /**
     * Copies each field through the constructor, so the copy's CRUDOperation is "U" whatever this
     * object holds. Strings, ints and the long are copied directly.
     */
    public MedCheckInDetailsDTO clone() throws CloneNotSupportedException {
        MedCheckInDetailsDTO clone = new MedCheckInDetailsDTO();
        clone.MedCheckInType = this.MedCheckInType;
        clone.MessageKey = this.MessageKey;
        clone.MedCheckInTitle = this.MedCheckInTitle;
        clone.MedCheckInMessageContent = this.MedCheckInMessageContent;
        clone.MedSideEffectCheckInTitle = this.MedSideEffectCheckInTitle;
        clone.MedSideEffectCheckInContent = this.MedSideEffectCheckInContent;
        clone.MedSideEffectCheckInQuestionId = this.MedSideEffectCheckInQuestionId;
        clone.medNme = this.medNme;
        clone.MedNameID = this.MedNameID;
        clone.medDoseAmount = this.medDoseAmount;
        clone.medDoseUom = this.medDoseUom;
        clone.WeightMessageKey = this.WeightMessageKey;
        clone.WeightMessageContent = this.WeightMessageContent;
        clone.ImmediateMessageTriggerDateTime = this.ImmediateMessageTriggerDateTime;
        clone.ProteinResourceLibraryItemId = this.ProteinResourceLibraryItemId;
        clone.StrengthTrainingResourceLibraryItemId = this.StrengthTrainingResourceLibraryItemId;
        clone.HomeCarouselCheckInTitle = this.HomeCarouselCheckInTitle;
        clone.HomeCarouselCheckInMessageContent = this.HomeCarouselCheckInMessageContent;
        clone.TaskID = this.TaskID;
        // A null list stays null in the copy. A non-null list, even an empty one, becomes a new
        // WDObjectList, so the copy never shares the list object with this one.
        if (this.MedSideEffectCheckInOptionList != null) {
            WDObjectList clonedMedCheckInOptionDTO = new WDObjectList();
            // Each item must be a non-null MedCheckInOptionDTO: another type stops the copy with
            // ClassCastException, and a null item stops it with NullPointerException. Both
            // exceptions are unchecked, so DeepCloneEntity does not turn them into
            // DomainException. Items keep their order, and each item's copy is made by its own
            // clone, which resets that item's CRUDOperation to "U".
            for (int i = 0; i < this.MedSideEffectCheckInOptionList.Count(); ++i) {
                MedCheckInOptionDTO dto = (MedCheckInOptionDTO) this.MedSideEffectCheckInOptionList.GetItem(i);
                clonedMedCheckInOptionDTO.AddItem(dto.clone());
            }
            clone.MedSideEffectCheckInOptionList = clonedMedCheckInOptionDTO;
        }
        return clone;
    }

    public boolean CompareEntity(final Entity entity) {
        return this.equals(entity);
    }

    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            // Only CloneNotSupportedException reaches this handler, and it is rethrown as
            // DomainException with the original as cause.
            final DomainException de = new DomainException();
            de.initCause(e);
            throw de;
        }
    }

    /**
     * Uses the runtime class, so a subclass would report its own simple name.
     */
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Returns the same text as EVENT_ID, but as a separate literal, so changing one does not
     * change the other.
     */
    public String GetEventId() {
        return "MedCheckInDetailsDTO";
    }

    /**
     * Fields are compared in a fixed order and the first mismatch returns false. Strings match
     * when both are null or String.equals holds, while the ints and the long are compared by
     * value. The option list comes last and uses the list's own equals, so whether two lists with
     * the same items match depends on IWDObjectList.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final MedCheckInDetailsDTO other = (MedCheckInDetailsDTO) obj;
        if (this.MedCheckInType != other.MedCheckInType) {
            return false;
        }
        if (this.MessageKey == null) {
            if (other.MessageKey != null) {
                return false;
            }
        } else if (!this.MessageKey.equals(other.MessageKey)) {
            return false;
        }
        if (this.MedCheckInTitle == null) {
            if (other.MedCheckInTitle != null) {
                return false;
            }
        } else if (!this.MedCheckInTitle.equals(other.MedCheckInTitle)) {
            return false;
        }
        if (this.MedCheckInMessageContent == null) {
            if (other.MedCheckInMessageContent != null) {
                return false;
            }
        } else if (!this.MedCheckInMessageContent.equals(other.MedCheckInMessageContent)) {
            return false;
        }
        if (this.MedSideEffectCheckInTitle == null) {
            if (other.MedSideEffectCheckInTitle != null) {
                return false;
            }
        } else if (!this.MedSideEffectCheckInTitle.equals(other.MedSideEffectCheckInTitle)) {
            return false;
        }
        if (this.MedSideEffectCheckInContent == null) {
            if (other.MedSideEffectCheckInContent != null) {
                return false;
            }
        } else if (!this.MedSideEffectCheckInContent.equals(other.MedSideEffectCheckInContent)) {
            return false;
        }
        if (this.MedSideEffectCheckInQuestionId == null) {
            if (other.MedSideEffectCheckInQuestionId != null) {
                return false;
            }
        } else if (!this.MedSideEffectCheckInQuestionId.equals(other.MedSideEffectCheckInQuestionId)) {
            return false;
        }
        if (this.medNme == null) {
            if (other.medNme != null) {
                return false;
            }
        } else if (!this.medNme.equals(other.medNme)) {
            return false;
        }
        if (this.MedNameID != other.MedNameID) {
            return false;
        }
        if (this.medDoseAmount == null) {
            if (other.medDoseAmount != null) {
                return false;
            }
        } else if (!this.medDoseAmount.equals(other.medDoseAmount)) {
            return false;
        }
        if (this.medDoseUom == null) {
            if (other.medDoseUom != null) {
                return false;
            }
        } else if (!this.medDoseUom.equals(other.medDoseUom)) {
            return false;
        }
        if (this.WeightMessageKey == null) {
            if (other.WeightMessageKey != null) {
                return false;
            }
        } else if (!this.WeightMessageKey.equals(other.WeightMessageKey)) {
            return false;
        }
        if (this.WeightMessageContent == null) {
            if (other.WeightMessageContent != null) {
                return false;
            }
        } else if (!this.WeightMessageContent.equals(other.WeightMessageContent)) {
            return false;
        }
        if (this.ImmediateMessageTriggerDateTime != other.ImmediateMessageTriggerDateTime) {
            return false;
        }
        if (this.ProteinResourceLibraryItemId == null) {
            if (other.ProteinResourceLibraryItemId != null) {
                return false;
            }
        } else if (!this.ProteinResourceLibraryItemId.equals(other.ProteinResourceLibraryItemId)) {
            return false;
        }
        if (this.StrengthTrainingResourceLibraryItemId == null) {
            if (other.StrengthTrainingResourceLibraryItemId != null) {
                return false;
            }
        } else if (!this.StrengthTrainingResourceLibraryItemId.equals(other.StrengthTrainingResourceLibraryItemId)) {
            return false;
        }
        if (this.HomeCarouselCheckInTitle == null) {
            if (other.HomeCarouselCheckInTitle != null) {
                return false;
            }
        } else if (!this.HomeCarouselCheckInTitle.equals(other.HomeCarouselCheckInTitle)) {
            return false;
        }
        if (this.HomeCarouselCheckInMessageContent == null) {
            if (other.HomeCarouselCheckInMessageContent != null) {
                return false;
            }
        } else if (!this.HomeCarouselCheckInMessageContent.equals(other.HomeCarouselCheckInMessageContent)) {
            return false;
        }
        if (this.TaskID == null) {
            if (other.TaskID != null) {
                return false;
            }
        } else if (!this.TaskID.equals(other.TaskID)) {
            return false;
        }
        if (this.MedSideEffectCheckInOptionList == null) {
            if (other.MedSideEffectCheckInOptionList != null) {
                return false;
            }
        } else if (!this.MedSideEffectCheckInOptionList.equals(other.MedSideEffectCheckInOptionList)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same fields in the same order as equals, with each null string adding 0.
        // Objects equal here therefore hash alike, provided the option list's hashCode agrees with
        // its equals.
        result = prime * result + this.MedCheckInType;
        result = prime * result + ((this.MessageKey == null) ? 0 : this.MessageKey.hashCode());
        result = prime * result + ((this.MedCheckInTitle == null) ? 0 : this.MedCheckInTitle.hashCode());
        result = prime * result + ((this.MedCheckInMessageContent == null) ? 0 : this.MedCheckInMessageContent.hashCode());
        result = prime * result + ((this.MedSideEffectCheckInTitle == null) ? 0 : this.MedSideEffectCheckInTitle.hashCode());
        result = prime * result + ((this.MedSideEffectCheckInContent == null) ? 0 : this.MedSideEffectCheckInContent.hashCode());
        result = prime * result + ((this.MedSideEffectCheckInQuestionId == null) ? 0 : this.MedSideEffectCheckInQuestionId.hashCode());
        result = prime * result + ((this.medNme == null) ? 0 : this.medNme.hashCode());
        result = prime * result + this.MedNameID;
        result = prime * result + ((this.medDoseAmount == null) ? 0 : this.medDoseAmount.hashCode());
        result = prime * result + ((this.medDoseUom == null) ? 0 : this.medDoseUom.hashCode());
        result = prime * result + ((this.WeightMessageKey == null) ? 0 : this.WeightMessageKey.hashCode());
        result = prime * result + ((this.WeightMessageContent == null) ? 0 : this.WeightMessageContent.hashCode());
        // Because >>> binds tighter than ^, this is value ^ (value >>> 32): the high half is XORed
        // onto the low half, and the cast keeps the low 32 bits. For a value below 2^32, such as
        // 5, the high half is 0 and the contribution is 5.
        result = prime * result + (int) (this.ImmediateMessageTriggerDateTime ^ this.ImmediateMessageTriggerDateTime >>> 32);
        result = prime * result + ((this.ProteinResourceLibraryItemId == null) ? 0 : this.ProteinResourceLibraryItemId.hashCode());
        result = prime * result + ((this.StrengthTrainingResourceLibraryItemId == null) ? 0 : this.StrengthTrainingResourceLibraryItemId.hashCode());
        result = prime * result + ((this.HomeCarouselCheckInTitle == null) ? 0 : this.HomeCarouselCheckInTitle.hashCode());
        result = prime * result + ((this.HomeCarouselCheckInMessageContent == null) ? 0 : this.HomeCarouselCheckInMessageContent.hashCode());
        result = prime * result + ((this.TaskID == null) ? 0 : this.TaskID.hashCode());
        // A null list adds 0. equals treats a null list and an empty list as different.
        result = prime * result + ((this.MedSideEffectCheckInOptionList == null) ? 0 : this.MedSideEffectCheckInOptionList.hashCode());
        return result;
    }
}
