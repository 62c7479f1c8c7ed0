/*
 * Holds one food coaching message: its key, content, a viewed flag, the time it was viewed and a
 * transient CSS path. clone copies every field except CRUDOperation into a new instance; Strings
 * are shared, which is harmless since they are immutable. equals and hashCode use MessageKey,
 * MessageContent, IsViewed and ViewedDateTime, so AbsoluteCSSPath travels with clones but never
 * affects comparison. CgmFoodCoachingMessageResponseDTO clones each of its list elements through
 * this class.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
    DTO Name : CgmFoodCoachingMessageResponseUnitDTO
**/
public class CgmFoodCoachingMessageResponseUnitDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(CgmFoodCoachingMessageResponseUnitDTO.class).getSerialVersionUID();
    public String CRUDOperation = "U";
    public String MessageKey;
    public String MessageContent;
    public int IsViewed;
    /**
     * Marked transient, so Java serialization skips it and a deserialized instance has it null.
     */
    public transient String AbsoluteCSSPath;
    public long ViewedDateTime;
    
    public CgmFoodCoachingMessageResponseUnitDTO() {
        
    }

	public CgmFoodCoachingMessageResponseUnitDTO clone() throws CloneNotSupportedException {
        
        CgmFoodCoachingMessageResponseUnitDTO newClone = new CgmFoodCoachingMessageResponseUnitDTO();
        
		newClone.MessageKey =  this.MessageKey;
		newClone.MessageContent =  this.MessageContent;
		newClone.IsViewed =  this.IsViewed;
		// Copied even though equals and hashCode ignore it, so a clone keeps the same path.
		newClone.AbsoluteCSSPath =  this.AbsoluteCSSPath;
		newClone.ViewedDateTime =  this.ViewedDateTime;
        return newClone;
        
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        
        try {
        
        return this.clone();
        } catch (CloneNotSupportedException e) {
            
            DomainException domainException= new DomainException();
            domainException.initCause(e);
            
            throw domainException;
            
        }
    
    }

    @Override
    public boolean CompareEntity(Entity clone) {
        
        return this.equals(clone);
        
    }

    @Override
    public String GetEventId() {
        
         return EVENT_ID;
    }
    
    public static final String EVENT_ID = "CgmFoodCoachingMessageResponseUnitDTO";
    public static final String TAG = "CgmFoodCoachingMessageResponseUnitDTO";

    @Override
    public String GetClassName() {
        
        return this.getClass().getSimpleName();
    }

 	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null strings contribute 0 so the hash never throws on missing fields.
		result = prime * result + ((MessageKey == null) ? 0 : MessageKey.hashCode());
		result = prime * result + ((MessageContent == null) ? 0 : MessageContent.hashCode());
		result = prime * result + IsViewed;
		// Folds the 64-bit time into an int by XORing its high and low halves; for ViewedDateTime
		// = 1L << 32, v >>> 32 is 1, the XOR is 0x100000001 and the cast keeps 1.
		result = prime * result + (int) (ViewedDateTime ^(ViewedDateTime >>> 32));
		return result;
	}

	/**
	 * Checks the same four fields that hashCode mixes, so equal objects always hash equally.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CgmFoodCoachingMessageResponseUnitDTO other = (CgmFoodCoachingMessageResponseUnitDTO) obj;
		if (MessageKey == null) {
			if (other.MessageKey != null)
				return false;
		} else if(!MessageKey.equals(other.MessageKey))
			return false;
		if (MessageContent == null) {
			if (other.MessageContent != null)
				return false;
		} else if(!MessageContent.equals(other.MessageContent))
			return false;
		// IsViewed is compared as a raw int, so 1 and 2 count as different even if both mean
		// viewed elsewhere.
		if(IsViewed != other.IsViewed)
			return false;
		if(ViewedDateTime != other.ViewedDateTime)
			return false;
		return true;
	}
}
