/*
 * Holds one medical-history item as a syncable record: identifiers, display text, the entered
 * value, input mode, disabled state, display order and row version, plus an option list and
 * selected index that live only in memory. Copies are made by clone, which DeepCloneEntity wraps,
 * and CompareEntity defers to equals. equals and hashCode cover the nine persisted fields but not
 * CRUDOperation, OptionList or SelectedIndex. The option list converts to and from one delimited
 * string through the two CSV methods.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class MedicalHistoryDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(MedicalHistoryDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "MedicalHistoryDTO";

	/**
	 * Neither disabled-state code is 0, so a freshly built object's DisabledState matches neither
	 * until it is set.
	 */
	public static final int MEDICAL_HISTORY_DISABLED_STATE_TRUE = 1;

	public static final int MEDICAL_HISTORY_DISABLED_STATE_FALSE = 2;

	public static final int MEDICAL_HISTORY_ITEM_TYPE_OPTION = 1;

	public static final int MEDICAL_HISTORY_ITEM_TYPE_DATE = 2;

	/*
	 * Public Members
	 */
	public String CRUDOperation = "U";

	public String MedicalHistoryId;

	public String MedicalHistoryItemLookupId;

	public String DisplayName;

	public String Value;

	public String Description;

	public int InputMode;

	public int DisabledState;

	public int DisplayOrder;

	public String RowversionId;

	/**
	 * Transient, so Java serialization skips it and a deserialized object has it null. It is also
	 * left out of equals and hashCode, so two items with different options still compare equal.
	 */
	public transient IStringList OptionList;

	public transient int SelectedIndex;
	
	public static final int MHI_ID_PREGNANCY_DETAILS = 2007;

	public static final String TAG = EVENT_ID;

	/**
	 * Builds the copy field by field instead of calling super.clone, so it never actually throws.
	 * CRUDOperation is not copied and stays at the new object's default "U". OptionList gets a
	 * fresh StringList holding the same items, so adding to the copy's list leaves the original's
	 * alone; a null list stays null.
	 */
	@Override
	public MedicalHistoryDTO clone() throws CloneNotSupportedException {

		MedicalHistoryDTO medicalHistoryDTO = new MedicalHistoryDTO();
		medicalHistoryDTO.MedicalHistoryId = this.MedicalHistoryId;
		medicalHistoryDTO.MedicalHistoryItemLookupId = this.MedicalHistoryItemLookupId;
		medicalHistoryDTO.DisplayName = this.DisplayName;
		medicalHistoryDTO.Value = this.Value;
		medicalHistoryDTO.Description = this.Description;
		medicalHistoryDTO.InputMode = this.InputMode;
		medicalHistoryDTO.DisabledState = this.DisabledState;
		medicalHistoryDTO.DisplayOrder = this.DisplayOrder;
		medicalHistoryDTO.RowversionId = this.RowversionId;
		if (null != this.OptionList) {
			StringList optionList = new StringList();
			for (int i = 0; i < this.OptionList.Count(); i++) {
				optionList.AddItem(this.OptionList.GetItem(i));
			}
			medicalHistoryDTO.OptionList = optionList;
		}
		medicalHistoryDTO.SelectedIndex = this.SelectedIndex;
		return medicalHistoryDTO;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

	/**
	 * Adapts clone to the Entity contract by rewrapping the checked CloneNotSupportedException as
	 * a DomainException whose cause is the original.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity coreEntity = null;
		try {
			coreEntity = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
		return coreEntity;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	/**
	 * Requires the exact same runtime class, so a subclass instance never equals a
	 * MedicalHistoryDTO. Strings compare null-safely, and two nulls match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MedicalHistoryDTO other = (MedicalHistoryDTO) obj;
		if (MedicalHistoryId == null) {
			if (other.MedicalHistoryId != null) {
				return false;
			}
		} else if (!MedicalHistoryId.equals(other.MedicalHistoryId)) {
			return false;
		}
		if (MedicalHistoryItemLookupId == null) {
			if (other.MedicalHistoryItemLookupId != null) {
				return false;
			}
		} else if (!MedicalHistoryItemLookupId
				.equals(other.MedicalHistoryItemLookupId)) {
			return false;
		}
		if (DisplayName == null) {
			if (other.DisplayName != null) {
				return false;
			}
		} else if (!DisplayName.equals(other.DisplayName)) {
			return false;
		}
		if (Value == null) {
			if (other.Value != null) {
				return false;
			}
		} else if (!Value.equals(other.Value)) {
			return false;
		}
		if (Description == null) {
			if (other.Description != null) {
				return false;
			}
		} else if (!Description.equals(other.Description)) {
			return false;
		}
		if (InputMode != other.InputMode) {
			return false;
		}
		if (DisabledState != other.DisabledState) {
			return false;
		}
		if (DisplayOrder != other.DisplayOrder) {
			return false;
		}
		if (RowversionId == null) {
			if (other.RowversionId != null) {
				return false;
			}
		} else if (!RowversionId.equals(other.RowversionId)) {
			return false;
		}
		return true;
	}

	/**
	 * Mixes the same nine fields that equals checks, in the same order, with multiplier 31, so
	 * equal objects hash alike; a null string adds 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((MedicalHistoryId == null) ? 0 : MedicalHistoryId.hashCode());
		result = prime
				* result
				+ ((MedicalHistoryItemLookupId == null) ? 0
						: MedicalHistoryItemLookupId.hashCode());
		result = prime * result
				+ ((DisplayName == null) ? 0 : DisplayName.hashCode());
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		result = prime * result
				+ ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + InputMode;
		result = prime * result + DisabledState;
		result = prime * result + DisplayOrder;
		result = prime * result
				+ ((RowversionId == null) ? 0 : RowversionId.hashCode());
		return result;
	}

	/**
	 * Appends every option followed by the delimiter, then cuts off the final delimiter. For items
	 * "A" and "B" with delimiter ", " the builder holds "A, B, " (6 chars), and substring(0, 6 -
	 * 2) yields "A, B". A null or empty OptionList returns null, not an empty string.
	 */
	public String getCSVRepresentationOfOptionList(String delimiter) {
		String retString = null;
		StringBuilder sbOptionList = new StringBuilder();
		if ((null != this.OptionList) && (this.OptionList.Count() > 0)) {
			for (int i = 0; i < this.OptionList.Count(); i++) {
				sbOptionList.append(this.OptionList.GetItem(i));
				sbOptionList.append(delimiter);
			}
			retString = sbOptionList.toString().substring( 0,
					(sbOptionList.length() - delimiter.length()));
		}
		return retString;
	}

	/**
	 * StringTokenizer treats each character of delimiter as a separator and drops empty tokens, so
	 * "A,,B" with "," gives two items, A and B, and an option containing a delimiter character is
	 * split. A null input leaves OptionList as it was; any other input replaces it with a new
	 * list.
	 */
	public void setCSVRepresentationOfOptionList(String optionList,
			String delimiter) {
		if (null != optionList) {
			StringTokenizer tokenizer = new StringTokenizer(optionList,
					delimiter);
			IStringList stringList = new StringList();
			while (tokenizer.hasMoreTokens()) {
				stringList.AddItem(tokenizer.nextToken());
			}
			this.OptionList = stringList;
		}
	}

}
