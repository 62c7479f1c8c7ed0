/*
 * Holds one journal review: an entry time, the WhatHappened and Assumption answer texts, an
 * action-plan ID and a CRUD marker. With no list involved, clone is a plain field-by-field copy
 * onto a new instance, and DeepCloneEntity returns it as an Entity. equals and hashCode cover the
 * time, both answer texts and the action-plan ID. CompareEntity delegates to equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * DTO for Review the Journal of Patient
 *
 */
public class ReviewJournalDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(
            ReviewJournalDTO.class).getSerialVersionUID();
    
    public static final String TAG = "ReviewJournalDTO";
    public static final String EVENT_ID = "ReviewJournalDTO"; 
    public long EntryDateTime;
    public String WhatHappenedAnswerText;    
    public String AssumptionAnswerText;
    public String ActionPlanID; 
    /**
     * Starts as "U". clone copies it, but equals and hashCode ignore it, so two instances that
     * differ only here are equal.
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
    public ReviewJournalDTO clone() throws CloneNotSupportedException {
        // Made with the constructor instead of super.clone(), so only the fields assigned below
        // are carried over. Strings are shared references, and because String is immutable neither
        // copy can change the other's text.
        ReviewJournalDTO reviewJournalDTO = new ReviewJournalDTO();
    
        reviewJournalDTO.EntryDateTime = this.EntryDateTime;
        reviewJournalDTO.WhatHappenedAnswerText = this.WhatHappenedAnswerText;        
        reviewJournalDTO.AssumptionAnswerText = this.AssumptionAnswerText;                
        reviewJournalDTO.ActionPlanID = this.ActionPlanID;
        reviewJournalDTO.CRUDOperation = this.CRUDOperation;
        
        return reviewJournalDTO;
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
            // Converts the checked CloneNotSupportedException into DomainException and keeps it as
            // the cause.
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
        // An exact class match rejects subclasses and every other DataObject type.
        if (getClass() != obj.getClass())
            return false;
        ReviewJournalDTO other = (ReviewJournalDTO) obj;
        if (EntryDateTime != other.EntryDateTime)
            return false;
        // Null text fields count as equal only when both sides are null.
        if (WhatHappenedAnswerText == null) {
            if (other.WhatHappenedAnswerText != null)
                return false;
        } else if (!WhatHappenedAnswerText.equals(other.WhatHappenedAnswerText))
            return false;
        if (AssumptionAnswerText == null) {
            if (other.AssumptionAnswerText != null)
                return false;
        } else if (!AssumptionAnswerText.equals(other.AssumptionAnswerText))
            return false;
        if (ActionPlanID == null) {
            if (other.ActionPlanID != null)
                return false;
        } else if (!ActionPlanID.equals(other.ActionPlanID))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the long timestamp to an int by XOR-ing its upper and lower 32 bits. A value below
        // 2^32, such as 1000, keeps its low bits, so this step gives 31 + 1000 = 1031.
        result = prime * result
                + (int) (EntryDateTime ^ (EntryDateTime >>> 32));
        // Each later field first multiplies the running result by 31, so the same two texts placed
        // in swapped fields usually give different hashes.
        result = prime
                * result
                + ((WhatHappenedAnswerText == null) ? 0
                        : WhatHappenedAnswerText.hashCode());
        result = prime
                * result
                + ((AssumptionAnswerText == null) ? 0 : AssumptionAnswerText
                        .hashCode());
        result = prime * result
                + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
        return result;
    }    
    
}
