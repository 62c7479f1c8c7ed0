/*
 * Pairs a content-type code with a long last-sync time. The class offers four named content-type
 * codes whose values match the same-named constants in LearningLibraryDTO. clone, equals and
 * hashCode cover only ContentType and LastSyncDateTime, and CompareEntity and DeepCloneEntity
 * route to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LatestResourceModifiedTimeStampDTO extends DataObject implements Cloneable {

	public static final String EVENT_ID = "LatestResourceModifiedTimeStampDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(LatestResourceModifiedTimeStampDTO.class).getSerialVersionUID();
  
    public static final String TAG = "LatestResourceModifiedTimeStampDTO";

	/**
	 * These values equal LearningLibraryDTO's constants of the same names (7, 2, 4, 3), so a
	 * ContentType set from either class compares the same.
	 */
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_ARTICLE = 7;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_LIVING_WITH_DIABETES = 2;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_RECIPE = 4;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_VIDEO = 3;


	public int ContentType;
	public long LastSyncDateTime;
	public String CRUDOperation = "U";
	
	
	 @Override
    public LatestResourceModifiedTimeStampDTO clone() throws CloneNotSupportedException
     {
         LatestResourceModifiedTimeStampDTO latestResourceModifiedTimeStampDTO = new LatestResourceModifiedTimeStampDTO();
         latestResourceModifiedTimeStampDTO.ContentType = ContentType;
         // Both copied fields are primitives, so the copy shares no state with its source.
         latestResourceModifiedTimeStampDTO.LastSyncDateTime = LastSyncDateTime;

    
         return latestResourceModifiedTimeStampDTO;
     }

	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		 try {
             return clone();
         } catch (CloneNotSupportedException e) {
             // Wrapping lets callers handle only DomainException, while initCause keeps the
             // original failure visible.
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
		return EVENT_ID ;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: ContentType 7 with LastSyncDateTime 0 gives 31+7=38, then 38*31+0=1178.
		result = prime * result + ContentType;
		result = prime * result
				+ (int) (LastSyncDateTime ^ (LastSyncDateTime >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LatestResourceModifiedTimeStampDTO other = (LatestResourceModifiedTimeStampDTO) obj;
		// Two entries are equal only when both ContentType and LastSyncDateTime match.
		if (ContentType != other.ContentType)
			return false;
		if (LastSyncDateTime != other.LastSyncDateTime)
			return false;
		return true;
	}



}
