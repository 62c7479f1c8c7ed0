/*
 * Represents one feeling log entry for sync: its id, feeling type, rating, notes, entry time,
 * creation and modification times, and time zone data. clone copies every field except
 * CRUDOperation. equals and hashCode compare the nine data fields and leave out CRUDOperation and
 * the transient SyncDateTime. DeepCloneEntity wraps clone's checked exception in a
 * DomainException, and CompareEntity is a plain call to equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeelingEntryDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FeelingEntryDTO.class).getSerialVersionUID();

	// --------- Start : Constants
	public static final String EVENT_ID = "FeelingEntryDTO";
	public static final String TAG = EVENT_ID;

	/**
	 * Codes for FeelingType. Nothing in this class checks the field against them, and a fresh
	 * object holds 0, which matches none of them.
	 */
	public static final int FEELING_TYPE_MOOD = 1;
	public static final int FEELING_TYPE_ANXIETY = 2;
	public static final int FEELING_TYPE_SLEEP = 3;
	// --------- End : Constants

	// --------- Start : Fields
	public String EntryId;
	public int FeelingType;
	public String Notes;
	public int Rating;
	public long EntryDateTime;
	public long CreatedDate;
	public String TimeZoneId;
	public int TimeZoneOffset;
	public long ModifiedDate;
	// --------- End : Fields

	public String CRUDOperation = "U";
	/**
	 * Transient, so Java serialization skips it. clone copies it, but equals and hashCode ignore
	 * it, so two entries that differ only here compare equal.
	 */
	public transient long SyncDateTime;

	/**
	 * Every field is a String or a primitive, so this field-by-field copy shares no mutable state
	 * with the original.
	 */
	@Override
	public FeelingEntryDTO clone() throws CloneNotSupportedException {
		FeelingEntryDTO entity = null;
		entity = new FeelingEntryDTO();
		entity.EntryId = this.EntryId;
		entity.FeelingType = this.FeelingType;
		entity.Notes = this.Notes;
		entity.Rating = this.Rating;
		entity.EntryDateTime = this.EntryDateTime;
		entity.CreatedDate = this.CreatedDate;
		entity.TimeZoneId = this.TimeZoneId;
		entity.TimeZoneOffset = this.TimeZoneOffset;
		entity.ModifiedDate = this.ModifiedDate;
		entity.SyncDateTime = this.SyncDateTime;
		return entity;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		boolean result;
		result = this.equals(entity);
		return result;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity entity = null;
		try {
			entity = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
		return entity;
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
		if (getClass() != obj.getClass())
			return false;
		FeelingEntryDTO other = (FeelingEntryDTO) obj;
		if (EntryId == null) {
			if (other.EntryId != null)
				return false;
		} else if (!EntryId.equals(other.EntryId))
			return false;
		if (FeelingType != other.FeelingType)
			return false;
		if (Notes == null) {
			if (other.Notes != null)
				return false;
		} else if (!Notes.equals(other.Notes))
			return false;
		// Rating and the time fields are compared as raw numbers with no tolerance, so entries one
		// millisecond apart are unequal.
		if (Rating != other.Rating)
			return false;
		if (EntryDateTime != other.EntryDateTime)
			return false;
		if (CreatedDate != other.CreatedDate)
			return false;
		if (TimeZoneId == null) {
			if (other.TimeZoneId != null)
				return false;
		} else if (!TimeZoneId.equals(other.TimeZoneId))
			return false;
		if (TimeZoneOffset != other.TimeZoneOffset)
			return false;
		if (ModifiedDate != other.ModifiedDate)
			return false;
		return true;
	}

	/**
	 * Covers the same nine fields as equals, in the same order. Each of the three long time values
	 * is folded to 32 bits by XOR-ing its halves before being mixed in, so a time of 0x100000002
	 * contributes 3.
	 */
	@SuppressWarnings("unused")
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((EntryId == null) ? 0 : EntryId.hashCode());
		result = prime * result + FeelingType;
		result = prime * result + ((Notes == null) ? 0 : Notes.hashCode());
		result = prime * result + Rating;
		int longResult = (int) (EntryDateTime ^ (EntryDateTime >>> 32));
		result = prime * result + longResult;
		longResult = (int) (CreatedDate ^ (CreatedDate >>> 32));
		result = prime * result + longResult;
		result = prime * result
				+ ((TimeZoneId == null) ? 0 : TimeZoneId.hashCode());
		result = prime * result + TimeZoneOffset;
		longResult = (int) (ModifiedDate ^ (ModifiedDate >>> 32));
		result = prime * result + longResult;
		return result;
	}
}
