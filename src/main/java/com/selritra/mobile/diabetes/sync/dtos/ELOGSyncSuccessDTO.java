/*
 * Carries the result of a successful sync: the sync time in epoch milliseconds, a list of deleted
 * entry ids as strings and a list of ELOGEntryDTO items. The two CSV methods flatten the deleted
 * ids into one delimited string and rebuild the list from such a string. clone rebuilds both lists
 * with copied contents, and DeepCloneEntity exposes that copy through the Entity contract. equals,
 * hashCode and CompareEntity compare SyncDateTime and both lists but not CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/**
 * Represents the successful ELOG sync Data Transfer Object(communication object)
 * 
 */
public class ELOGSyncSuccessDTO extends DataObject implements Cloneable {

	public final static String TAG = "ELOGSyncSuccessDTO";
	
	/**
	 * The unique ID used to log this event
	 */
	public static final String EVENT_ID = TAG;
	
	/**
	 * Serial Version Unique ID
	 */
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(ELOGSyncSuccessDTO.class).getSerialVersionUID();
	/**
	 * Sync time in unix timestamp ms
	 */
	public long SyncDateTime;	

	/**
	 * Holds entry ids as strings. The CSV methods below read this list and replace it.
	 */
	public IStringList EDelElogIds;
	/**
	 * Starts as "U". equals and hashCode ignore it.
	 */
	public String CRUDOperation = "U";
	/**
	 * Collection object containing ELOGEntry object
	 */
	public IWDObjectList EEntry;
	
	/**
	 * Copies SyncDateTime and rebuilds each non-null list. Id strings are added as they are, while
	 * each EEntry item goes through its own clone.
	 */
	@Override
	public ELOGSyncSuccessDTO clone() throws CloneNotSupportedException {
		ELOGSyncSuccessDTO objClone = new ELOGSyncSuccessDTO();
		objClone.SyncDateTime = this.SyncDateTime;
		if (this.EDelElogIds != null) {
			IStringList entryIdList = new StringList();
			for (int iter = 0; iter < this.EDelElogIds.Count(); iter++) {
				entryIdList.AddItem(this.EDelElogIds.GetItem(iter));
			}
			objClone.EDelElogIds = entryIdList;
		}

		if (this.EEntry != null) {
			IWDObjectList entryList = new WDObjectList();
			for (int iter = 0; iter < this.EEntry.Count(); iter++) {
				
				// Each item must be an ELOGEntryDTO, or the cast throws ClassCastException.
				entryList.AddItem(((ELOGEntryDTO) this.EEntry.GetItem(iter)).clone());
			}

			objClone.EEntry = entryList;
		}		
		
		return objClone;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return equals(obj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException conEx) {
			DomainException dEx = new DomainException();
			dEx.initCause(conEx);
			throw dEx;
		}
		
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
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		// Folds the long sync time into an int by XOR of its high and low 32 bits before mixing it
		// in with the factor 31.
		result = prime
				* result
				+ (int) (SyncDateTime ^ (SyncDateTime >>> 32));
		
		result = prime * result
				+ ((EDelElogIds == null) ? 0 : EDelElogIds.hashCode());
		result = prime * result + ((EEntry == null) ? 0 : EEntry.hashCode());
		
		return result;
	}
	
	/**
	 * Joins EDelElogIds with the given delimiter, e.g. "100,102,106";
	 * returns null when the list is null or empty
	 */
	public String getCSVRepresentationOfEDelElogIds(String delimiter) {
		StringBuilder listBuilder = new StringBuilder();
		String strRepresentation = null;

		// An empty list is treated like null, so the method returns null rather than an empty
		// string. The delimiter must not be null, because its length is read below.
		if (EDelElogIds != null && EDelElogIds.Count() > 0) {
			
			for (int iter = 0; iter < EDelElogIds.Count(); iter++) {

				listBuilder.append(EDelElogIds.GetItem(iter));
				listBuilder.append(delimiter);
			}

			// Each id was followed by the delimiter, so the last delimiter.length() characters are
			// cut off. With ids "100" and "102" and the delimiter ",", the builder holds
			// "100,102," (8 chars), and substring(0, 7) gives "100,102".
			strRepresentation = listBuilder.toString().substring(0,
					listBuilder.length() - delimiter.length());
		}
		return strRepresentation;
	}
	
	/**
	 * Splits the given string by the delimiter into EDelElogIds; does nothing for null input
	 */
	public void setCSVRepresentationOfEDelElogIds(String strRepresentation, String delimiter) {
		// With null input the current list is kept, so passing back the null returned for an empty
		// list does not clear EDelElogIds.
		if (strRepresentation != null) {

			// StringTokenizer treats every character of the delimiter as a separator and skips
			// empty tokens. So "100,,102" with "," yields two ids, and "" yields an empty list.
			StringTokenizer strTokenizer = new StringTokenizer(
					strRepresentation, delimiter);
			IStringList tmpEntryList = new StringList();

			while (strTokenizer.hasMoreTokens()) {
				String elogCode = strTokenizer.nextToken();
				tmpEntryList.AddItem(elogCode);

			}
			// The new list replaces the old one whole; it is not appended to it.
			this.EDelElogIds = tmpEntryList;
		}

	}

	/**
	 * Equal only when the runtime class matches exactly, SyncDateTime is the same and each list is
	 * null on both sides or equal by its own equals.
	 */
	@Override
	@SuppressWarnings("PMD.ExcessiveMethodLength")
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
		ELOGSyncSuccessDTO other = (ELOGSyncSuccessDTO) obj;

		if (SyncDateTime != other.SyncDateTime) {
			return false;
		}

		if (EDelElogIds == null) {
			if (other.EDelElogIds != null) {
				return false;
			}
		} else if (!EDelElogIds.equals(other.EDelElogIds)) {
			return false;
		}
		
		if (EEntry == null) {
			if (other.EEntry != null) {
				return false;
			}
		} else if (!EEntry.equals(other.EEntry)) {
			return false;
		}
		return true;
	}	
	
}
