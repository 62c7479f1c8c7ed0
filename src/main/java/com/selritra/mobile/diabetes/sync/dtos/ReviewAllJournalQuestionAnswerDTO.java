/*
 * Carries one journal question with its answer: question ID and text, answer text and time,
 * question type, an editable flag, action-plan ID, a list of input selections and a CRUD marker.
 * clone copies every scalar field, including CRUDOperation, and rebuilds the selection list by
 * cloning each element. DeepCloneEntity returns that copy as an Entity. ReviewAllJournalEntryDTO's
 * clone calls this clone for each item of its answer list. equals and hashCode compare all fields
 * except CRUDOperation, and CompareEntity delegates to equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ReviewAllJournalQuestionAnswerDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(
            ReviewAllJournalQuestionAnswerDTO.class).getSerialVersionUID();
    public static final String TAG = "ReviewAllJournalQuestionAnswerDTO";
    public static final String EVENT_ID = "ReviewAllJournalQuestionAnswerDTO";
    
    /**
     * The IsEditable value that marks an answer as editable. IsEditable is an int, so any other
     * value, including the default 0, does not match.
     */
    public static final int IS_EDITABLE_TRUE = 1;
    
    public String QuestionID;
    public String QuestionText;
    public String AnswerText;
    public long AnsweredDateTime;
    public int QuestionType;
    public int IsEditable;
    public String ActionPlanID;
    public IWDObjectList ReviewAllInputSelectionList;
    /**
     * Defaults to "U". Unlike in ReviewAllJournalEntryDTO, clone here copies it, but equals and
     * hashCode still leave it out.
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
    public ReviewAllJournalQuestionAnswerDTO clone() throws CloneNotSupportedException {
        // Made with the constructor, not super.clone(), so a new field reaches copies only if it
        // is also assigned below.
        ReviewAllJournalQuestionAnswerDTO reviewAllQuestionAnswerDTO = new ReviewAllJournalQuestionAnswerDTO();
        
        reviewAllQuestionAnswerDTO.QuestionID =     this.QuestionID;
        reviewAllQuestionAnswerDTO.QuestionText =   this.QuestionText;
        reviewAllQuestionAnswerDTO.AnswerText =     this.AnswerText;
        reviewAllQuestionAnswerDTO.AnsweredDateTime = this.AnsweredDateTime;
        reviewAllQuestionAnswerDTO.QuestionType = this.QuestionType;
        reviewAllQuestionAnswerDTO.IsEditable = this.IsEditable;
        reviewAllQuestionAnswerDTO.ActionPlanID = this.ActionPlanID;
        reviewAllQuestionAnswerDTO.CRUDOperation = this.CRUDOperation;
        
        // A null selection list stays null in the copy, and an empty one becomes a new empty
        // WDObjectList.
        if (this.ReviewAllInputSelectionList != null) {
            ReviewAllInputSelectionDTO inputSelection;
            WDObjectList wdObjectList = new WDObjectList();

            for (int i = 0; i < this.ReviewAllInputSelectionList.Count(); i++) {
                // Each element must be a non-null ReviewAllInputSelectionDTO. Otherwise the cast
                // throws ClassCastException or the clone call throws NullPointerException.
                inputSelection = ReviewAllInputSelectionDTO.class.cast(this.ReviewAllInputSelectionList.GetItem(i));
                wdObjectList.AddItem(inputSelection.clone());
            }

            reviewAllQuestionAnswerDTO.ReviewAllInputSelectionList = wdObjectList;
        }
        
        return reviewAllQuestionAnswerDTO;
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
            // Wraps the checked clone failure in DomainException, keeping the original as the
            // cause, to match the exception type the Entity contract declares.
            DomainException de = new DomainException();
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
        // Requires an exact runtime class match, so subclass instances are never equal to
        // instances of this class.
        if (getClass() != obj.getClass())
            return false;
        ReviewAllJournalQuestionAnswerDTO other = (ReviewAllJournalQuestionAnswerDTO) obj;
        if (QuestionID == null) {
            if (other.QuestionID != null)
                return false;
        } else if (!QuestionID.equals(other.QuestionID))
            return false;
        if (QuestionText == null) {
            if (other.QuestionText != null)
                return false;
        } else if (!QuestionText.equals(other.QuestionText))
            return false;
        if (AnswerText == null) {
            if (other.AnswerText != null)
                return false;
        } else if (!AnswerText.equals(other.AnswerText))
            return false;
        // Primitive fields compare by value. String and list fields use their own equals after a
        // null check, so two nulls count as equal.
        if (AnsweredDateTime != other.AnsweredDateTime)
            return false;
        if (QuestionType != other.QuestionType)
            return false;
        if (IsEditable != other.IsEditable)
            return false;
        if (ActionPlanID == null) {
            if (other.ActionPlanID != null)
                return false;
        } else if (!ActionPlanID.equals(other.ActionPlanID))
            return false;
        if (ReviewAllInputSelectionList == null) {
            if (other.ReviewAllInputSelectionList != null)
                return false;
        } else if (!ReviewAllInputSelectionList
                .equals(other.ReviewAllInputSelectionList))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((QuestionID == null) ? 0 : QuestionID.hashCode());
        result = prime * result
                + ((QuestionText == null) ? 0 : QuestionText.hashCode());
        result = prime * result
                + ((AnswerText == null) ? 0 : AnswerText.hashCode());
        // XOR of the high and low halves folds the 64-bit time into an int. For example,
        // 8589934594 (high half 2, low half 2) becomes 8589934592, which casts to 0.
        result = prime * result
                + (int) (AnsweredDateTime ^ (AnsweredDateTime >>> 32));
        // Int fields go in unchanged, so at this step QuestionType and IsEditable shift the hash
        // by their raw values.
        result = prime * result + QuestionType;
        result = prime * result + IsEditable;
        result = prime * result
                + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
        result = prime
                * result
                + ((ReviewAllInputSelectionList == null) ? 0
                        : ReviewAllInputSelectionList.hashCode());
        return result;
    }

    
}
