/*
 * Carries one BP entry for sync: an id, a logged time in epoch milliseconds, a sync time, an
 * optional BPEntryDTO, a list of BPCommentEntryDTO items and a free-text comment. clone copies the
 * scalar fields and copies each non-null nested part and list item through its own clone, and
 * DeepCloneEntity exposes that copy through the Entity contract. equals, hashCode and
 * CompareEntity compare the id, the logged time and the three nested parts. They leave out
 * SyncDateTime and CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ELogBPEntryDTO extends DataObject implements Cloneable {

	public final static String TAG = "ELogBPEntryDTO";
	/**
	 * The unique ID used to log this event
	 */
	public static final String EVENT_ID = TAG;
	/**
	*Version  ID
	*/
	private static final long serialVersionUID = ObjectStreamClass.lookup(ELogBPEntryDTO.class).getSerialVersionUID();
	
	/**
	 * Unique Entry Identifier
	 */
	public String EntryId;
	
	/**
	 * Time at which Entry is logged in Unix Time Stamp Format
	 */
	public long UnixTimeStampInMillis;
	
	
	/**
	 * Sync time in unix timestamp ms; not serialized
	 */
	public transient long SyncDateTime;
	
	/**
	 * BPEntry and BPCommentEntryFreeText may be null. Each method below checks for null before
	 * using them.
	 */
	public BPEntryDTO BPEntry;
	/**
	 * Items must be BPCommentEntryDTO, because clone casts each one.
	 */
	public IWDObjectList BPCommentEntry;
	public BPCommentEntryFreeTextDTO BPCommentEntryFreeText;
	/**
	 * Defaults to "U". equals and hashCode ignore it.
	 */
	public String CRUDOperation = "U";

	/**
	 * Copies SyncDateTime too, even though equals and hashCode skip it. A copy therefore keeps the
	 * sync time in memory, while Java serialization still drops it as a transient field.
	 */
	@Override
	public ELogBPEntryDTO clone() throws CloneNotSupportedException {
		
		ELogBPEntryDTO objClone = new ELogBPEntryDTO();
		objClone.EntryId = this.EntryId;
		objClone.UnixTimeStampInMillis = this.UnixTimeStampInMillis;
		objClone.SyncDateTime = this.SyncDateTime;
		
		if (this.BPEntry != null) {
			objClone.BPEntry = this.BPEntry.clone();
		}		
		// Builds a new list of cloned items, so edits to the copy's comments do not reach the
		// source. An empty source list gives an empty copy.
		if (this.BPCommentEntry != null){
			IWDObjectList commentList = new WDObjectList();
			
			for (int nodeIndex = 0; nodeIndex < this.BPCommentEntry.Count() ; nodeIndex++) {
				commentList.AddItem(((BPCommentEntryDTO) this.BPCommentEntry.GetItem(nodeIndex)).clone());
			}
			
			objClone.BPCommentEntry = commentList;
		}
		
		if (this.BPCommentEntryFreeText != null) {
			objClone.BPCommentEntryFreeText = this.BPCommentEntryFreeText.clone();
		}
		
		return objClone;

	}
	@Override
	public boolean CompareEntity(Entity obj) {		
		return equals(obj);
	}
	/**
	 * Any CloneNotSupportedException from the nested clone calls is rethrown as a DomainException
	 * that keeps the original as its cause.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone(); 
		} catch (CloneNotSupportedException conEx) {
			DomainException dEx =new DomainException();
			dEx.initCause(conEx);
			throw dEx;
		}
	}
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	@Override
	public String GetEventId(){
		return EVENT_ID;
	}

	/**
	 * Uses the same fields as equals, so SyncDateTime and CRUDOperation are left out. The
	 * timestamp is folded into an int by XOR of its high and low 32 bits.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((EntryId == null) ? 0 : EntryId.hashCode());
		result = prime
				* result
				+ (int) (UnixTimeStampInMillis ^ (UnixTimeStampInMillis >>> 32));
		
		result = prime * result + ((BPEntry == null) ? 0 : BPEntry.hashCode());
		result = prime * result
				+ ((BPCommentEntry == null) ? 0 : BPCommentEntry.hashCode());
		
		result = prime * result
				+ ((BPCommentEntryFreeText == null) ? 0 : BPCommentEntryFreeText.hashCode());
		return result;
	}
	/**
	 * Checks the exact class, EntryId, UnixTimeStampInMillis and then the three nested parts in
	 * turn, and returns false at the first mismatch. Two entries whose SyncDateTime values differ
	 * can still be equal.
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
		ELogBPEntryDTO other = (ELogBPEntryDTO) obj;
		if (EntryId == null) {
			if (other.EntryId != null) {
				return false;
			}
		} else if (!EntryId.equals(other.EntryId)) {
			return false;
		}
		if (UnixTimeStampInMillis != other.UnixTimeStampInMillis) {
			return false;
		}
		if (BPEntry == null) {
			if (other.BPEntry != null) {
				return false;
			}
		} else if (!BPEntry.equals(other.BPEntry)) {
			return false;
		}
		if (BPCommentEntry == null) {
			if (other.BPCommentEntry != null) {
				return false;
			}
		} else if (!BPCommentEntry.equals(other.BPCommentEntry)) {
			return false;
		}
		
		if (BPCommentEntryFreeText == null) {
			if (other.BPCommentEntryFreeText != null) {
				return false;
			}
		} else if (!BPCommentEntryFreeText.equals(other.BPCommentEntryFreeText)) {
			return false;
		}
		
		// Reached only when every field checked above has matched.
		return true;
	}
	
	
}
