/*
 * Holds one feedback image entry: its category, file name, absolute and relative image URLs, a
 * download frequency, and int flags for viewed and downloaded. clone builds a fresh instance and
 * copies the fields one by one. DeepCloneEntity wraps that copy for the Entity API and turns any
 * CloneNotSupportedException into a DomainException. CompareEntity delegates to equals, which
 * checks the three name and URL strings, the relative URL and the three ints. hashCode mixes the
 * same seven fields, so equal objects always hash alike, and CRUDOperation and the transient
 * AbsoluteCSSPath play no part in either.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BPFeedbackImageResponseUnitDTO extends DataObject  implements Cloneable
{
	/**
	 * This Unique ID is used for Serialization
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BPFeedbackImageResponseUnitDTO.class).getSerialVersionUID();

	/**
	 * This represents the string that to be used for logging purpose
	 */
	public static final String TAG = "BPFeedbackImageResponseUnitDTO";
	
	public static final String EVENT_ID = "BPFeedbackImageResponseUnitDTO";
	
	
	/**
	 * This member variable is of type String
	 */
	public String CategoryName;
	public String FileName;
	public String ImageURL;
	/**
	 * Every new instance starts at "U". clone does not copy this field, so a copy always holds "U"
	 * whatever the source had, and equals and hashCode ignore it.
	 */
	public String CRUDOperation = "U";
	public int NextDownloadFrequency;
	public String ImageRelativeURL;
	public int IsViewed;
	/**
	 * Transient, so Java serialization skips it and it reads back as null. clone copies it, but
	 * equals and hashCode leave it out.
	 */
	public transient String AbsoluteCSSPath;
	
	
	public int IsDownloaded;
	
	
	/**
	 * Creates a clone of the current object and returns the copy of teh same as the return value
	 */
	@Override
	public BPFeedbackImageResponseUnitDTO clone() throws CloneNotSupportedException
	{
		// The copy is built with new rather than super.clone(), so this method never raises
		// CloneNotSupportedException itself. String references are shared, and Strings cannot
		// change.
		BPFeedbackImageResponseUnitDTO bpFeedbackImageResponseUnitDTO = new BPFeedbackImageResponseUnitDTO();
		bpFeedbackImageResponseUnitDTO.CategoryName = CategoryName;
		bpFeedbackImageResponseUnitDTO.FileName = FileName;
		bpFeedbackImageResponseUnitDTO.ImageURL = ImageURL;
		bpFeedbackImageResponseUnitDTO.NextDownloadFrequency = NextDownloadFrequency;
		bpFeedbackImageResponseUnitDTO.ImageRelativeURL = ImageRelativeURL;
		bpFeedbackImageResponseUnitDTO.IsViewed = IsViewed;
		bpFeedbackImageResponseUnitDTO.AbsoluteCSSPath = AbsoluteCSSPath;
		bpFeedbackImageResponseUnitDTO.IsDownloaded = IsDownloaded;
		
		return bpFeedbackImageResponseUnitDTO;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException 
	{
		Entity addressDTO;
		
		try 
		{
			// A CloneNotSupportedException is rethrown as a DomainException with the original as
			// its cause, so callers of the Entity API handle a single checked type.
			addressDTO = (Entity) clone();
		} 
		catch (CloneNotSupportedException e) 
		{
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
		
		return  addressDTO;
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
	    // This is an exact class match, not instanceof, so an instance of a subclass never equals
	    // a plain instance, even with identical fields.
	    if (getClass() != obj.getClass())
	        return false;
		BPFeedbackImageResponseUnitDTO bpFeedbackImageResponseUnitDTO = (BPFeedbackImageResponseUnitDTO) obj;
		if (CategoryName == null) {
			if (bpFeedbackImageResponseUnitDTO.CategoryName != null)
				return false;
		} else if (!CategoryName.equals(bpFeedbackImageResponseUnitDTO.CategoryName))
			return false;
		
		if (FileName == null) {
			if (bpFeedbackImageResponseUnitDTO.FileName != null)
				return false;
		} else if (!FileName.equals(bpFeedbackImageResponseUnitDTO.FileName))
			return false;
		
		if (ImageURL == null) {
			if (bpFeedbackImageResponseUnitDTO.ImageURL != null)
				return false;
		} else if (!ImageURL.equals(bpFeedbackImageResponseUnitDTO.ImageURL))
			return false;
		
		if(NextDownloadFrequency != bpFeedbackImageResponseUnitDTO.NextDownloadFrequency){
			return false;
		}
		
		if (ImageRelativeURL == null) {
			if (bpFeedbackImageResponseUnitDTO.ImageRelativeURL != null){
				return false;
			}
		} else if (!ImageRelativeURL.equals(bpFeedbackImageResponseUnitDTO.ImageRelativeURL)){
			return false;
		}
		
		if(IsViewed != bpFeedbackImageResponseUnitDTO.IsViewed){
			return false;
		}
		
		if(IsDownloaded != bpFeedbackImageResponseUnitDTO.IsDownloaded){
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each step multiplies the running value by 31 and adds one field's hash, with a null
		// string counting as 0. Overflow simply wraps in int arithmetic, and the field order must
		// stay the same as in equals.
		result = prime * result + ((CategoryName == null) ? 0 : CategoryName.hashCode());
		result = prime * result + ((FileName == null) ? 0 : FileName.hashCode());
		result = prime * result + ((ImageURL == null) ? 0 : ImageURL.hashCode());
		result = prime * result + NextDownloadFrequency;
		result = prime * result + ((ImageRelativeURL == null) ? 0 : ImageRelativeURL.hashCode());
		result = prime * result + IsViewed;
		
		result = prime * result + IsDownloaded;
		return result;
	}
}
