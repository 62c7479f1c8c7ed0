/*
 * Describes one sleep apnea check-in feedback image entry as a DataObject that can be compared,
 * hashed and copied: category, file name, full and relative URLs, a download frequency, and viewed
 * and downloaded flags. equals and hashCode cover the same seven fields and leave out
 * CRUDOperation and AbsoluteCSSPath, which keeps the two in step. clone copies every field except
 * CRUDOperation into a new instance. DeepCloneEntity returns that copy through the Entity
 * interface.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * SleepApneaCheckinFeedbackImageResponseUnitDTO class
 * 
 */
public class SleepApneaCheckinFeedbackImageResponseUnitDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepApneaCheckinFeedbackImageResponseUnitDTO.class).getSerialVersionUID();
	public String CategoryName;
	public String FileName;
	public String ImageURL;
	public int NextDownloadFrequency;
	public String ImageRelativeURL;
	public int IsViewed;	
	/**
	 * Marked transient, so Java serialization skips it. It is also outside equals and hashCode,
	 * yet clone still copies it.
	 */
	public transient String AbsoluteCSSPath;
	public int IsDownloaded;
	public String CRUDOperation = "U";
	
	public static final String EVENT_ID = "SleepApneaCheckinFeedbackImageResponseUnitDTO";
	public static final String TAG = SleepApneaCheckinFeedbackImageResponseUnitDTO.EVENT_ID;
	
	/**
	* SleepApneaCheckinFeedbackImageResponseUnitDTO : Constructor
	*/
	public SleepApneaCheckinFeedbackImageResponseUnitDTO()
	{
		
	}
	
	@Override
	public String GetEventId()
	{
		return SleepApneaCheckinFeedbackImageResponseUnitDTO.EVENT_ID;
	}
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// The flag is only ever cleared, so the checks below need not short-circuit: one
		// mismatching field makes the result false whatever the later fields hold.
		boolean isEquals = true;
		if (this == obj){
      isEquals = true;
		}
    else if (obj == null){
      isEquals = false;
		}
    else if (this.getClass() != obj.getClass()){
      isEquals = false;
		}
    else
		{
			SleepApneaCheckinFeedbackImageResponseUnitDTO other = (SleepApneaCheckinFeedbackImageResponseUnitDTO) obj;
			// Each String field is compared null-safely: two nulls match, a null against a
			// non-null does not, and otherwise String.equals decides.
			if (this.CategoryName == null)
			{
				if (other.CategoryName != null){
          isEquals = false;
        }
      }
			else if (this.CategoryName.equals(other.CategoryName) == false){
        isEquals = false;
      }
			
			if (this.FileName == null)
			{
				if (other.FileName != null){
          isEquals = false;
        }
      }
			else if (this.FileName.equals(other.FileName) == false){
        isEquals = false;
      }
			
			if (this.ImageURL == null)
			{
				if (other.ImageURL != null){
          isEquals = false;
        }
      }
			else if (this.ImageURL.equals(other.ImageURL) == false){
        isEquals = false;
      }
			
			if (this.NextDownloadFrequency != other.NextDownloadFrequency){
        isEquals = false;
      }
      if (this.ImageRelativeURL == null)
			{
				if (other.ImageRelativeURL != null){
          isEquals = false;
        }
      }
			else if (this.ImageRelativeURL.equals(other.ImageRelativeURL) == false){
        isEquals = false;
      }
      
      if (this.IsViewed != other.IsViewed){
        isEquals = false;
      }
      
      if (this.IsDownloaded != other.IsDownloaded){
        isEquals = false;
      }
    }
		return isEquals;
	}
	
	@Override
	public int hashCode()
	{
		// Any field added to equals has to be added here too. With all Strings null and all ints
		// 0, the steps run 1, 31, 961, 29791, 923521, 28629151 and 887503681. The last product,
		// 27512614111, then overflows and wraps to 1742810335.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((CategoryName == null) ? 0 : CategoryName.hashCode());
		result = prime * result + ((FileName == null) ? 0 : FileName.hashCode());
		result = prime * result + ((ImageURL == null) ? 0 : ImageURL.hashCode());
		result = prime * result + NextDownloadFrequency;
    result = prime * result + ((ImageRelativeURL == null) ? 0 : ImageRelativeURL.hashCode());
    result = prime * result + IsViewed;
    result = prime * result + IsDownloaded;
		return result;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}
	
	/**
	 * DeepCloneEntity
	 *
	 * @return Entity
	 */
	public Entity DeepCloneEntity() throws DomainException {
		final Entity myClone;
		
		try {
			myClone = this.clone();			
		} catch (final CloneNotSupportedException e) {
			// The clone below only assigns fields, so it does not take this path. Any
			// CloneNotSupportedException would come back as a DomainException with the original as
			// its cause.
			final DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}		
		
		return myClone;		
	}
		
	/**
	* clone
	 * @throws CloneNotSupportedException 
	*/
	@Override
	public SleepApneaCheckinFeedbackImageResponseUnitDTO clone() throws CloneNotSupportedException
	{
		// Strings are immutable, so sharing their references still gives an independent copy.
		// CRUDOperation is not copied and resets to "U".
		SleepApneaCheckinFeedbackImageResponseUnitDTO newDTO = new SleepApneaCheckinFeedbackImageResponseUnitDTO();
		newDTO.CategoryName = this.CategoryName;
		newDTO.FileName = this.FileName;
		newDTO.ImageURL = this.ImageURL;
		newDTO.NextDownloadFrequency = this.NextDownloadFrequency;
    newDTO.ImageRelativeURL = this.ImageRelativeURL;
    newDTO.IsViewed = this.IsViewed;
    newDTO.AbsoluteCSSPath = this.AbsoluteCSSPath;
    newDTO.IsDownloaded = this.IsDownloaded;
		return newDTO;
	}	
	
}
