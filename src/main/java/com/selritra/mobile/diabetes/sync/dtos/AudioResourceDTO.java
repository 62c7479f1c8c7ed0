/*
 * Holds one audio item: strings for its ID, URL, name and images, two durations in seconds, and a
 * list of int category IDs. clone makes an independent copy, including a new category list. equals
 * and hashCode cover every field except CRUDOperation. The two CSV methods convert the category
 * list to and from a delimited string, so the list can travel as one text value and be rebuilt
 * from it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.IntList;
import com.selritra.framework.Entity;
import com.selritra.framework.IIntList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class AudioResourceDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(AudioResourceDTO.class).getSerialVersionUID();

	public String ID;
	public String URL;
	public String Name;
	public String Image;
	/**
	 * Holds integer category IDs. It can be null, and the CSV getter returns null for both a null
	 * list and an empty one.
	 */
	public IIntList CategoryList;
	public int DurationInSeconds;
	public String BackgroundImage;
	public int LastPlayedDurationInSeconds;
	public String CRUDOperation;

	public static final String EVENT_ID = "AudioResourceDTO";
	public static final String TAG = "AudioResourceDTO";

	public AudioResourceDTO() {
		this.CRUDOperation = "U";
	}

	@Override
	public AudioResourceDTO clone() throws CloneNotSupportedException {

		AudioResourceDTO ObjAudioResourceDTO = new AudioResourceDTO();

		ObjAudioResourceDTO.ID = this.ID;
		ObjAudioResourceDTO.URL = this.URL;
		ObjAudioResourceDTO.Name = this.Name;
		ObjAudioResourceDTO.Image = this.Image;
		ObjAudioResourceDTO.BackgroundImage = this.BackgroundImage;
		ObjAudioResourceDTO.DurationInSeconds = this.DurationInSeconds;
		ObjAudioResourceDTO.LastPlayedDurationInSeconds = this.LastPlayedDurationInSeconds;

		// Items are copied into a new IntList so that adding to or removing from the copy's list
		// leaves the original untouched; a null list stays null.
		if (this.CategoryList != null) {

			IIntList CategoryListClone = new IntList();

			for (int i = 0; i < CategoryList.Count(); i++) {

				CategoryListClone.AddItem(CategoryList.GetItem(i));

			}

			ObjAudioResourceDTO.CategoryList = CategoryListClone;
		}
		return ObjAudioResourceDTO;
	}

	@Override
	public boolean CompareEntity(Entity pEntity) {

		return this.equals(pEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// The clone above never throws CloneNotSupportedException; the catch only satisfies
			// the signature, wrapping such a failure in a DomainException with it as cause.
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException dEx = new DomainException();
			dEx.initCause(e);
			throw dEx;
		}
	}

	@Override
	public String GetClassName() {

		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return this.EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AudioResourceDTO other = (AudioResourceDTO) obj;
		if (ID == null) {
			if (other.ID != null)
				return false;
		} else if (!ID.equals(other.ID))
			return false;
		if (URL == null) {
			if (other.URL != null)
				return false;
		} else if (!URL.equals(other.URL))
			return false;
		if (Name == null) {
			if (other.Name != null)
				return false;
		} else if (!Name.equals(other.Name))
			return false;
		if (Image == null) {
			if (other.Image != null)
				return false;
		} else if (!Image.equals(other.Image))
			return false;
		if (BackgroundImage == null) {
			if (other.BackgroundImage != null)
				return false;
		} else if (!BackgroundImage.equals(other.BackgroundImage))
			return false;
		if (DurationInSeconds != other.DurationInSeconds)
			return false;
		if (LastPlayedDurationInSeconds != other.LastPlayedDurationInSeconds)
			return false;
		// List equality is left to the IIntList implementation, and hashCode likewise uses that
		// list's own hashCode.
		if (CategoryList == null) {
			if (other.CategoryList != null)
				return false;
		} else if (!CategoryList.equals(other.CategoryList))
			return false;
		return true;
	}

	public String getCSVRepresentationOfCategoryList(String delim) {

		StringBuilder csv = new StringBuilder();

		// A null or empty list returns null, not an empty string.
		if (this.CategoryList != null && this.CategoryList.Count() > 0) {

			for (int i = 0; i < this.CategoryList.Count(); i++) {
				csv.append(this.CategoryList.GetItem(i));
				csv.append(delim);
			}

			// Every item is followed by the delimiter, so the trailing one is cut off here. For
			// example, items 3 and 7 with "," build "3,7," and return "3,7".
			return csv.toString().substring(0, csv.length() - delim.length());
		}

		return null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ID == null) ? 0 : ID.hashCode());
		result = prime * result + ((URL == null) ? 0 : URL.hashCode());
		result = prime * result + ((Name == null) ? 0 : Name.hashCode());
		result = prime * result + ((Image == null) ? 0 : Image.hashCode());
		result = prime
				* result
				+ ((BackgroundImage == null) ? 0 : BackgroundImage.hashCode());
		result = prime * result + DurationInSeconds;
		result = prime * result + LastPlayedDurationInSeconds;
		result = prime * result
				+ ((CategoryList == null) ? 0 : CategoryList.hashCode());
		return result;
	}

	public void setCSVRepresentationOfCategoryList(String csv, String delim) {
		if (csv != null) {
			// StringTokenizer treats every character of delim as a separator and skips empty
			// tokens, so "3,,7" with "," yields 3 and 7.
			StringTokenizer strTokens = new StringTokenizer(csv, delim);

			IIntList categoryList = new IntList();

			while (strTokens.hasMoreTokens()) {
				// A token that is not a plain integer, such as " 7" with a leading space, makes
				// parseInt throw NumberFormatException. In that case CategoryList is left as it
				// was, because the new list is assigned only after the loop.
				categoryList.AddItem(Integer.parseInt(strTokens.nextToken()));
			}

			// A null csv skips this whole block, leaving the existing list unchanged rather than
			// clearing it.
			this.CategoryList = categoryList;
		}

	}

}
