/*
 * Records one app-rating prompt for a feature: its feature ID, the prompt outcome, usage and
 * prompt counts, and the time of the prompt. The static constants give the prompt outcome codes
 * and the feature numbers. clone copies every field and clones the prompt time. equals and
 * hashCode compare all of these except CRUDOperation and SyncDateTime, and DeepCloneEntity and
 * CompareEntity route to clone and equals for the framework.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class AppRatingRequestDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
	.lookup(AppRatingRequestDTO.class).getSerialVersionUID();
	
	public static final String TAG = "AppRatingRequestDTO";
	
	/**
	 * Values meant for PromptStatus.
	 */
	public static final int PROMPT_STATUS_RATED = 1;
	public static final int PROMPT_STATUS_LATER = 2;
	public static final int PROMPT_STATUS_NO_THANKS = 3;
	
	public static final int FEATURE_ID_FOOD_PICTURE = 1;
	public static final int FEATURE_ID_RESTAURANT_HELPER = 2;
	public static final int FEATURE_ID_DIABETES_101 = 3;
	public static final int FEATURE_ID_SMART_VISIT_REPORT = 4;
	public static final int FEATURE_ID_ACTIVITY_TRACKER = 5;
	public static final int FEATURE_ID_MEDICATION_REMINDER = 6;
	public static final int FEATURE_ID_BG_ENTRY = 7;
	public static final int FEATURE_ID_DAILY_REPORT = 8;
	
	public String FeatureID;
	public int PromptStatus;
	public int FeatureUsedCount;
	public int PromptCount;

	public DateTimeInfoDTO PromptedDateTime;
	
	public String CRUDOperation = "U";
	public final static String EVENT_ID = TAG;
	
		
	/**
	 * Marked transient, so default Java serialization skips it. clone copies it, but equals and
	 * hashCode ignore it, so two requests that differ only in sync time are equal.
	 */
	public transient long SyncDateTime;
	
    public AppRatingRequestDTO clone() throws CloneNotSupportedException {
    	AppRatingRequestDTO group;
    	
    	group = new AppRatingRequestDTO();
    	group.FeatureID = this.FeatureID;
    	group.PromptStatus = this.PromptStatus;
    	group.FeatureUsedCount  = this.FeatureUsedCount;
    	group.PromptCount  = this.PromptCount;
    	// The prompt time gets its own clone rather than a shared reference, and a null time stays
    	// null.
    	if ( this.PromptedDateTime != null ) {
    		group.PromptedDateTime = this.PromptedDateTime.clone();
    	}
    	// CRUDOperation is not copied, so the clone keeps its default "U".
    	group.SyncDateTime = this.SyncDateTime;
    	
    	return group;
    }
    
    public boolean CompareEntity(Entity entity) {
    	return this.equals(entity);
    }
    
    public Entity DeepCloneEntity() throws DomainException {
		AppRatingRequestDTO cloned;
		try {
			// clone itself never throws CloneNotSupportedException, because it builds the copy
			// with new. Any such exception comes from the prompt time's clone and is rethrown as a
			// DomainException with the original cause.
			cloned = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
		return cloned;
	}
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
    	    
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		result = prime * result
		+ ((FeatureID == null) ? 0 : FeatureID.hashCode());
		// Example with FeatureID and PromptedDateTime null and PromptStatus 2: 31, then 31*31+2 =
		// 963, 29853, 925443, and finally 28688733.
		result = prime * result + PromptStatus;
		result = prime * result + FeatureUsedCount;
		result = prime * result + PromptCount;
		result = prime * result
		+ ((PromptedDateTime == null) ? 0 : PromptedDateTime.hashCode());
		
		
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AppRatingRequestDTO other = (AppRatingRequestDTO) obj;
		
		if (FeatureID == null) {
			if (other.FeatureID != null)
				return false;
		} else if (!FeatureID.equals(other.FeatureID))
			return false;
		
		if( PromptStatus != other.PromptStatus)
			return false;
		
		if ( FeatureUsedCount != other.FeatureUsedCount )
			return false;
		
		if ( PromptCount != other.PromptCount )
  			return false;
		
		if (PromptedDateTime == null) {
			if (other.PromptedDateTime != null)
				return false;
		} else if (!PromptedDateTime.equals(other.PromptedDateTime))
			return false;
		
		
		return true;
	}

}
