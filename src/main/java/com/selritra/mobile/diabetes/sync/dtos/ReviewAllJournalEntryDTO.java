/*
 * Carries one reviewed journal entry: its entry ID, timestamp, action-plan ID, a list of earlier
 * question-and-answer items and a CRUD marker. clone builds a fresh instance, copies the scalar
 * fields and rebuilds the answer list by cloning each item, so changes to the copy's list do not
 * reach the source. DeepCloneEntity returns that copy as an Entity. CompareEntity uses equals,
 * which, like hashCode, covers the ID, timestamp, action-plan ID and list but leaves CRUDOperation
 * out.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ReviewAllJournalEntryDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(ReviewAllJournalEntryDTO.class)
            .getSerialVersionUID();
    public static final String TAG = "ReviewAllJournalEntryDTO";
    public static final String EVENT_ID = "ReviewAllJournalEntryDTO"; 
    
    public String EntryID;
    public long EntryDateTime;
    public String ActionPlanID;
    public IWDObjectList PreviousJournalQuestionAnswerList;    
    /**
     * Starts as "U". equals and hashCode ignore it, and clone does not copy it, so a copy always
     * holds "U" whatever the source holds.
     */
    public String CRUDOperation = "U"; 

	@Override
	public String GetClassName() {		
		return this.getClass().getSimpleName();
		}
	
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public ReviewAllJournalEntryDTO clone() throws CloneNotSupportedException {
        // Made with the constructor rather than super.clone(), so only the fields assigned below
        // reach the copy.
        ReviewAllJournalEntryDTO reviewallJournalEntryDTO = new ReviewAllJournalEntryDTO();

        reviewallJournalEntryDTO.EntryID = this.EntryID;
        reviewallJournalEntryDTO.EntryDateTime = this.EntryDateTime;
        reviewallJournalEntryDTO.ActionPlanID = this.ActionPlanID;
        
        // A null list stays null in the copy, and an empty list becomes a new empty WDObjectList.
        if (this.PreviousJournalQuestionAnswerList != null) {
            WDObjectList previousJournalQuestionList = new WDObjectList();
            for (int i = 0; i < this.PreviousJournalQuestionAnswerList.Count(); i ++) {
                // Every element must be a non-null ReviewAllJournalQuestionAnswerDTO. Any other
                // type makes the cast throw ClassCastException, and a null element makes the clone
                // call throw NullPointerException.
                ReviewAllJournalQuestionAnswerDTO item = ReviewAllJournalQuestionAnswerDTO.class.cast(this.PreviousJournalQuestionAnswerList.GetItem(i));
                previousJournalQuestionList.AddItem(item.clone());
            }
            reviewallJournalEntryDTO.PreviousJournalQuestionAnswerList = previousJournalQuestionList;
        }

        return reviewallJournalEntryDTO;
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        
        return this.equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        
        try {
            return clone();
        }
        catch (final CloneNotSupportedException cne) {
            // The checked CloneNotSupportedException is rethrown as DomainException with the
            // original attached as its cause, so Entity callers handle one exception type.
            DomainException de= new DomainException();
            de.initCause(cne);
            throw de;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same runtime class, so a subclass instance never equals an instance
        // of this class.
        if (getClass() != obj.getClass())
            return false;
        ReviewAllJournalEntryDTO other = (ReviewAllJournalEntryDTO) obj;
        if (EntryID == null) {
            if (other.EntryID != null)
                return false;
        } else if (!EntryID.equals(other.EntryID))
            return false;
        if (EntryDateTime != other.EntryDateTime)
            return false;
        if (ActionPlanID == null) {
            if (other.ActionPlanID != null)
                return false;
        } else if (!ActionPlanID.equals(other.ActionPlanID))
            return false;
        if (PreviousJournalQuestionAnswerList == null) {
            if (other.PreviousJournalQuestionAnswerList != null)
                return false;
        } else if (!PreviousJournalQuestionAnswerList
                .equals(other.PreviousJournalQuestionAnswerList))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, starting from 1 and multiplying by 31
        // before adding each one; a null field adds 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((EntryID == null) ? 0 : EntryID.hashCode());
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves. For
        // 4294967297 the high half is 1 and the low half is 1, the XOR gives 4294967296, and the
        // int cast leaves 0.
        result = prime * result + (int) (EntryDateTime ^ (EntryDateTime >>> 32));
        result = prime * result
                + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
        result = prime
                * result
                + ((PreviousJournalQuestionAnswerList == null) ? 0
                        : PreviousJournalQuestionAnswerList.hashCode());
        return result;
    }

}
