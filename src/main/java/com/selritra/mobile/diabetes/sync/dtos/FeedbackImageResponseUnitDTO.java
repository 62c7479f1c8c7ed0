/*
 * Holds one image entry: category, file name, absolute and relative URLs, a download frequency and
 * two int flags for viewed and downloaded. clone copies every field field by field, including the
 * transient AbsoluteCSSPath, and the list-level DTO calls it for each entry when it copies its own
 * list. equals and hashCode use the same seven fields in the same order and leave out
 * AbsoluteCSSPath and CRUDOperation, so two entries that differ only in those still match.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeedbackImageResponseUnitDTO extends DataObject implements
		Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FeedbackImageResponseUnitDTO.class).getSerialVersionUID();

	public static final String TAG = "FeedbackImageResponseUnitDTO";

	public String CategoryName;

	public String FileName;

	public String ImageURL;

	public int NextDownloadFrequency;

	public String ImageRelativeURL;

	public int IsViewed;

	/**
	 * Transient, so default Java serialization skips it, and equals and hashCode ignore it, yet
	 * clone still copies it.
	 */
	public transient String AbsoluteCSSPath;

	public String CRUDOperation = "U";

	public int IsDownloaded;

	public static final String EVENT_ID = "FeedbackImageResponseUnitDTO";

	public FeedbackImageResponseUnitDTO() {

	}

	/**
	 * Builds the copy with the constructor instead of Object.clone; every field is a String or an
	 * int, so copying the references gives a fully independent copy.
	 */
	public FeedbackImageResponseUnitDTO clone()
			throws CloneNotSupportedException {

		FeedbackImageResponseUnitDTO returnDTO = new FeedbackImageResponseUnitDTO();
		returnDTO.CategoryName = CategoryName;
		returnDTO.FileName = FileName;
		returnDTO.ImageURL = ImageURL;
		returnDTO.NextDownloadFrequency = NextDownloadFrequency;
		returnDTO.ImageRelativeURL = ImageRelativeURL;
		returnDTO.IsViewed = IsViewed;
		returnDTO.AbsoluteCSSPath = AbsoluteCSSPath;
		returnDTO.IsDownloaded = IsDownloaded;

		return returnDTO;

	}

	public String GetClassName() {
		return getClass().getSimpleName();
	}

	public String GetEventId() {
		return EVENT_ID;
	}

	/**
	 * Delegates to equals, so null or an Entity of another class gives false.
	 */
	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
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
		if (getClass() != obj.getClass())
			return false;
		FeedbackImageResponseUnitDTO other = (FeedbackImageResponseUnitDTO) obj;
		if (CategoryName == null) {
			if (other.CategoryName != null)
				return false;
		} else if (!CategoryName.equals(other.CategoryName))
			return false;
		if (FileName == null) {
			if (other.FileName != null)
				return false;
		} else if (!FileName.equals(other.FileName))
			return false;
		if (ImageURL == null) {
			if (other.ImageURL != null)
				return false;
		} else if (!ImageURL.equals(other.ImageURL))
			return false;
		// The int fields are compared by value; 0 and 1 are different states here even though both
		// are plain ints.
		if (NextDownloadFrequency != other.NextDownloadFrequency)
			return false;
		if (ImageRelativeURL == null) {
			if (other.ImageRelativeURL != null)
				return false;
		} else if (!ImageRelativeURL.equals(other.ImageRelativeURL))
			return false;
		if (IsViewed != other.IsViewed)
			return false;
		if (IsDownloaded != other.IsDownloaded)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each step multiplies the running result by 31 before adding the next field, so field
		// order changes the hash and a new field must be added in the same place in equals.
		result = prime * result
				+ ((CategoryName == null) ? 0 : CategoryName.hashCode());
		result = prime * result + ((FileName == null) ? 0 : FileName.hashCode());
		result = prime * result
				+ ((ImageURL == null) ? 0 : ImageURL.hashCode());
		result = prime * result + NextDownloadFrequency;
		result = prime * result
				+ ((ImageRelativeURL == null) ? 0 : ImageRelativeURL.hashCode());
		result = prime * result + IsViewed;
		// With all Strings null and all ints 0 the result is 31 to the seventh power, 27512614111,
		// which wraps in int arithmetic to 1742810335.
		result = prime * result + IsDownloaded;
		return result;
	}

}
