/*
 * A data object holding a double limit and two string lists, InTragestList and LabelsList. clone
 * copies the double and rebuilds each list item by item. equals and hashCode use the same three
 * fields, so equal objects hash alike. Paired getCSV and setCSV methods turn each list into a
 * delimited string and back again. DeepCloneEntity and CompareEntity route the framework's Entity
 * contract through clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class AGPYAxisLabelLookUpDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(AGPYAxisLabelLookUpDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "AGPYAxisLabelLookUpDTO";
	public static final String TAG = "AGPYAxisLabelLookUpDTO";

	/**
	 * Every new instance starts with "U", clones included, because clone builds a fresh object and
	 * does not copy this field.
	 */
	public String CRUDOperation = "U";

	// fields
	public double MaxLimit;
	/**
	 * A null list means absent. clone, equals, hashCode and the CSV getters each check for null
	 * before touching it.
	 */
	public IStringList InTragestList;
	public IStringList LabelsList;

	@Override
	public AGPYAxisLabelLookUpDTO clone()
			throws CloneNotSupportedException {

		// Builds the copy with the constructor rather than super.clone, so this body never raises
		// CloneNotSupportedException itself. Each non-null list is refilled into a new StringList,
		// so adding to or removing from the clone's lists leaves this object's lists unchanged.
		AGPYAxisLabelLookUpDTO cloneClass = new AGPYAxisLabelLookUpDTO();

		{
			cloneClass.MaxLimit = this.MaxLimit;

			if (this.InTragestList != null) {
				IStringList clonedReference = new StringList();
				for (int i = 0; i < this.InTragestList.Count(); i++) {
					clonedReference.AddItem(InTragestList.GetItem(i));
				}
				cloneClass.InTragestList = clonedReference;
			}

			if (this.LabelsList != null) {
				IStringList clonedReference = new StringList();
				for (int i = 0; i < this.LabelsList.Count(); i++) {
					clonedReference.AddItem(LabelsList.GetItem(i));
				}
				cloneClass.LabelsList = clonedReference;
			}
		}
		return cloneClass;
	}

	@Override
	public boolean CompareEntity(Entity val) {
		return this.equals(val);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {

		Entity cloned = null;
		try {
			cloned = this.clone();
		} catch (CloneNotSupportedException ex) {
			DomainException domainEx = new DomainException();
			domainEx.initCause(ex);
			throw domainEx;
		}

		return cloned;

	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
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
		if (getClass() != obj.getClass())
			return false;
		AGPYAxisLabelLookUpDTO other = (AGPYAxisLabelLookUpDTO) obj;
		// Comparing bit patterns instead of using == makes NaN equal NaN and 0.0 differ from -0.0.
		// hashCode hashes the same bits, which keeps the two methods consistent.
		if (Double.doubleToLongBits(MaxLimit) != Double
				.doubleToLongBits(other.MaxLimit))
			return false;
		if (InTragestList == null) {
			if (other.InTragestList != null)
				return false;
		} else if (!InTragestList.equals(other.InTragestList))
			return false;
		if (LabelsList == null) {
			if (other.LabelsList != null)
				return false;
		} else if (!LabelsList.equals(other.LabelsList))
			return false;
		return true;
	}

	/**
	 * Appends every item followed by the delimiter, then cuts one delimiter length off the end.
	 * For example, items "70" and "180" with "," give "70,180," and then "70,180". A null or empty
	 * list returns null, not an empty string.
	 */
	public String getCSVRepresentationOfInTragestList(String delimiter) {

		StringBuilder csvString = new StringBuilder();

		if (this.InTragestList != null && this.InTragestList.Count() > 0) {
			int i = 0;
			for (; i < this.InTragestList.Count(); i++) {
				csvString.append(this.InTragestList.GetItem(i));
				csvString.append(delimiter);
			}
			String output = csvString.toString();
			return output.substring(0, output.length() - delimiter.length());

		} else {
			return null;
		}
	}

	public String getCSVRepresentationOfLabelsList(String delimiter) {

		StringBuilder csvString = new StringBuilder();

		if (this.LabelsList != null && this.LabelsList.Count() > 0) {
			int i = 0;
			for (; i < this.LabelsList.Count(); i++) {
				csvString.append(this.LabelsList.GetItem(i));
				csvString.append(delimiter);
			}
			String output = csvString.toString();
			return output.substring(0, output.length() - delimiter.length());

		} else {
			return null;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(MaxLimit);
		// Folds the 64-bit pattern into an int by XORing its high half into its low half before
		// the cast drops the high bits.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result
				+ ((InTragestList == null) ? 0 : InTragestList.hashCode());
		result = prime * result
				+ ((LabelsList == null) ? 0 : LabelsList.hashCode());
		return result;
	}

	/**
	 * A null csvString leaves the current list untouched. StringTokenizer treats each character of
	 * the delimiter as a separator and skips empty tokens, so "a,,b" with "," yields two items,
	 * "a" and "b".
	 */
	public void setCSVRepresentationOfInTragestList(String csvString,
			String delimiter) {

		if (csvString != null) {

			StringTokenizer tokenizer = new StringTokenizer(csvString, delimiter);
			IStringList fieldList = new StringList();
			while (tokenizer.hasMoreTokens()) {
				fieldList.AddItem(tokenizer.nextToken());
			}

			this.InTragestList = fieldList;
		}
	}

	public void setCSVRepresentationOfLabelsList(String csvString,
			String delimiter) {

		if (csvString != null) {

			StringTokenizer tokenizer = new StringTokenizer(csvString, delimiter);
			IStringList fieldList = new StringList();
			while (tokenizer.hasMoreTokens()) {
				fieldList.AddItem(tokenizer.nextToken());
			}

			this.LabelsList = fieldList;
		}
	}
}
