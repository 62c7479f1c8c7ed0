/*
 * Carries one journal selection (entry id and time, skip flag, action plan id and a list of
 * question-answer selections) as a DataObject that can be copied and compared. clone copies the
 * scalar fields and rebuilds the list from a clone of each selection, and DeepCloneEntity returns
 * that copy as an Entity. CompareEntity, equals and hashCode use the same five fields but not
 * CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JournalSelectionDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(JournalSelectionDTO.class)
			.getSerialVersionUID();

	public static final String EVENT_ID = "JournalSelectionDTO";
	public static final String TAG = "JournalSelectionDTO";


    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

	public String CRUDOperation;
	
	public String EntryID;
	
	public long EntryDateTime;
	
	public int IsJournalSkipped;
	
    public String ActionPlanID;
	
	public IWDObjectList QuestionAnswerSelectionList;
	
	/**
	 * For IsJournalSkipped, 1 means skipped and 2 means not skipped; the default 0 matches
	 * neither.
	 */
	public static final int IS_JOURNAL_SKIPPED_TRUE = 1;
	public static final int IS_JOURNAL_SKIPPED_FALSE = 2;
	
	public JournalSelectionDTO()
	{
		this.CRUDOperation = "U";
		
	}
	
	@Override
	public JournalSelectionDTO clone() throws CloneNotSupportedException
	{
		// CRUDOperation is not copied, so the copy keeps "U" from the constructor.
		JournalSelectionDTO clonedVoiceOption = new JournalSelectionDTO();

		clonedVoiceOption.EntryID = EntryID;
		clonedVoiceOption.EntryDateTime = EntryDateTime;
		clonedVoiceOption.IsJournalSkipped = IsJournalSkipped;
		clonedVoiceOption.ActionPlanID = ActionPlanID;
		
		// A null list stays null. Otherwise each item is cloned in index order into a fresh
		// WDObjectList, and each item must be a QuestionAnswerSelectionDTO or the cast throws
		// ClassCastException.
		if (QuestionAnswerSelectionList != null)
		{
			WDObjectList opAnsList = new WDObjectList();
			
			for (int iCount = 0; iCount < QuestionAnswerSelectionList.Count(); iCount++)
			{
				QuestionAnswerSelectionDTO entity = (QuestionAnswerSelectionDTO) QuestionAnswerSelectionList.GetItem(iCount);
				opAnsList.AddItem(entity.clone());
			}
			
			clonedVoiceOption.QuestionAnswerSelectionList = opAnsList;
		}
		
		return clonedVoiceOption;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{	
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
					
		try
		{
			// A CloneNotSupportedException from this clone or from a selection's clone becomes a
			// DomainException with the original as its cause.
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException domainEx = new DomainException();
			domainEx.initCause(e);
			throw domainEx;
		}
					
	}

	
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((EntryID == null) ? 0 : EntryID.hashCode());
		// The long entry time is folded by XORing its two 32-bit halves. For example,
		// 0x0000000200000003 gives 2 ^ 3 = 1.
		result = prime
				* result
				+ (int) (EntryDateTime ^ (EntryDateTime >>> 32));
		result = prime * result + IsJournalSkipped;
		result = prime * result
				+ ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
		// The selection list adds its own hashCode, or 0 when it is null.
		result = prime
				* result
				+ ((QuestionAnswerSelectionList == null) ? 0
						: QuestionAnswerSelectionList.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JournalSelectionDTO other = (JournalSelectionDTO) obj;
		if (EntryID == null) 
		{
			if (other.EntryID != null)
				return false;
		} 
		else if (!EntryID.equals(other.EntryID))
			return false;
		if (EntryDateTime != other.EntryDateTime)
			return false;
		if (IsJournalSkipped != other.IsJournalSkipped)
			return false;
		if (ActionPlanID == null) 
		{
			if (other.ActionPlanID != null)
				return false;
		} 
		else if (!ActionPlanID.equals(other.ActionPlanID))
			return false;
		
		// The lists are compared with their own equals, and two null lists count as equal.
		if (QuestionAnswerSelectionList == null) 
		{
			if (other.QuestionAnswerSelectionList != null)
				return false;
		} else if (!QuestionAnswerSelectionList.equals(other.QuestionAnswerSelectionList))
			return false;
		return true;
	}


	
}
