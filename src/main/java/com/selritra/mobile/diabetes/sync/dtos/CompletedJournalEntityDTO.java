/*
 * Describes one completed journal entry: its time, id and two lists of question answers, one of
 * summary answers and one of detail answers. clone rebuilds each list item by item so the copy
 * shares no answer objects with the source, and DeepCloneEntity exposes that copy through the
 * Entity contract. equals and hashCode cover the time, the id and both lists, with the list
 * comparison left to the list implementation, and CompareEntity reuses equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * A completed journal entry with its question answers.
 *
 */
public class CompletedJournalEntityDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = 
    		ObjectStreamClass.lookup(CompletedJournalEntityDTO.class).
    		getSerialVersionUID();
    
    public static final String EVENT_ID = "CompletedJournalEntityDTO";
    public static final String TAG = EVENT_ID;
    
   
    public long EntryDateTime;
    public String EntryID;
    public IWDObjectList SummaryQuestionAnswerList;
    public IWDObjectList DetailQuestionAnswerList;

    /**
     * CRUD operation: Create, Update, or Delete
     */
    public String CRUDOperation = "U";

    @Override
    public CompletedJournalEntityDTO clone() throws CloneNotSupportedException
    {
        CompletedJournalEntityDTO that;

        that = new CompletedJournalEntityDTO();
        
        that.EntryDateTime = this.EntryDateTime;
        that.EntryID = this.EntryID;
        
        // A fresh WDObjectList is filled with a clone of each answer, so changing an answer in the
        // copy leaves the source entry untouched; a null list stays null in the copy.
        if (this.SummaryQuestionAnswerList != null)
        {
            WDObjectList woList = new WDObjectList();
            // Every item must be a SummaryQuestionAnswerDTO, or the cast throws
            // ClassCastException; the detail list below has the same rule for
            // DetailQuestionAnswerDTO.
            for (int i = 0 ; i < this.SummaryQuestionAnswerList.Count(); i++){
                woList.AddItem(((SummaryQuestionAnswerDTO)this.SummaryQuestionAnswerList.GetItem(i)).clone());
            }
            that.SummaryQuestionAnswerList = woList;
        }

        if (this.DetailQuestionAnswerList != null) 
        {
            WDObjectList woList = new WDObjectList();
            for (int i = 0 ; i < this.DetailQuestionAnswerList.Count(); i++){
                woList.AddItem(((DetailQuestionAnswerDTO)this.DetailQuestionAnswerList.GetItem(i)).clone());
            }
            that.DetailQuestionAnswerList = woList;
        }
        
        return that;
    }

    @Override
    public boolean CompareEntity(Entity entity) 
    {
        return this.equals(entity);
    }

    /**
     * A CloneNotSupportedException from an answer's clone ends the copy and surfaces as the cause
     * of a DomainException.
     */
    @Override
    public Entity DeepCloneEntity()
    throws DomainException
    {
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            DomainException de = new DomainException();
            de.initCause(e);
            throw de;
        }
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() 
    {
	    return EVENT_ID;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int)(EntryDateTime ^ (EntryDateTime >>> 32));
        result = prime * result + ((EntryID == null) ? 0 : EntryID.hashCode());
        // Relies on the list's own hashCode, so how item order and contents affect the result
        // depends on the list implementation.
        result = prime * result + ((SummaryQuestionAnswerList == null) ? 0 : SummaryQuestionAnswerList.hashCode());
        result = prime * result + ((DetailQuestionAnswerList == null) ? 0 : DetailQuestionAnswerList.hashCode());
        
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CompletedJournalEntityDTO other = (CompletedJournalEntityDTO)obj;

        if (EntryDateTime != other.EntryDateTime)
            return false;
        
        if (EntryID == null) 
        {
            if (other.EntryID != null)
                return false;
        } 
        else if (!EntryID.equals(other.EntryID))
            return false;
        
        // A null list equals only another null list; two non-null lists are compared by the list's
        // equals.
        if (SummaryQuestionAnswerList == null) 
        {
            if (other.SummaryQuestionAnswerList != null)
                return false;
        } 
        else if (!SummaryQuestionAnswerList.equals(other.SummaryQuestionAnswerList))
            return false;

        if (DetailQuestionAnswerList == null) 
        {
            if (other.DetailQuestionAnswerList != null)
                return false;
        } 
        else if (!DetailQuestionAnswerList.equals(other.DetailQuestionAnswerList))
            return false;
                
        return true;
    }

}
