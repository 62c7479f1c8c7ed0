/*
 * Carries one journal question, with its answer and a list of answer options, as a DataObject that
 * can be copied and compared. clone copies the scalar fields and builds a new list holding a clone
 * of each option, and DeepCloneEntity returns that copy as an Entity. CompareEntity, equals and
 * hashCode use the question fields plus the option list, and leave out CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JournalQuestionDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(JournalQuestionDTO.class)
			.getSerialVersionUID();

	public static final String EVENT_ID = "JournalQuestionDTO";
	public static final String TAG = "JournalQuestionDTO";

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        // getSimpleName follows the runtime class, so a subclass reports its own name while
        // GetEventId still returns EVENT_ID.
        return getClass().getSimpleName();
    }

	public String CRUDOperation;
	
	public String QuestionID;
	
	public String Question;
	
	public int QuestionType;
	
	public String AnswerText;
	
	public long AnsweredDateTime;

	public String ActionPlanID;
	
	public IWDObjectList AnswerOptionList;
	
	public JournalQuestionDTO()
	{
		this.CRUDOperation = "U";
		
	}
	
	@Override
	public JournalQuestionDTO clone() throws CloneNotSupportedException
	{
		// CRUDOperation is not copied, so the copy starts at "U".
		JournalQuestionDTO clonedVoiceOption = new JournalQuestionDTO();

		
		clonedVoiceOption.QuestionID  = QuestionID ;
		clonedVoiceOption.Question = Question;
		clonedVoiceOption.QuestionType = QuestionType;
		clonedVoiceOption.AnswerText = AnswerText;
		clonedVoiceOption.AnsweredDateTime = AnsweredDateTime;
		clonedVoiceOption.ActionPlanID = ActionPlanID;
		
		// A null list stays null in the copy. Otherwise a fresh WDObjectList is built, so adding
		// or removing options in one list does not touch the other.
		if (AnswerOptionList != null)
		{
			WDObjectList anOptions = new WDObjectList();
			
			for (int iCount = 0; iCount < AnswerOptionList.Count(); iCount++)
			{
				// Every item must be an AnswerOptionDTO, or the cast throws ClassCastException.
				// Items are cloned in index order, so the copy keeps the same order, and an empty
				// list yields an empty copy.
				AnswerOptionDTO entity = (AnswerOptionDTO) AnswerOptionList.GetItem(iCount);
				anOptions.AddItem(entity.clone());
			}
			
			clonedVoiceOption.AnswerOptionList = anOptions;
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
			// A CloneNotSupportedException from this method or from any option's clone is rethrown
			// as a DomainException with the original as its cause.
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
		result = prime * result
				+ ((QuestionID == null) ? 0 : QuestionID.hashCode());
		result = prime * result
				+ ((Question == null) ? 0 : Question.hashCode());
		result = prime * result + QuestionType;
		result = prime * result
				+ ((AnswerText == null) ? 0 : AnswerText.hashCode());
		result = prime * result
				+ (int) (AnsweredDateTime ^ (AnsweredDateTime >>> 32));
		result = prime * result
				+ ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
		// The list contributes its own hashCode, so whether two lists of equal options hash alike
		// is decided by WDObjectList.
		result = prime * result
				+ ((AnswerOptionList == null) ? 0 : AnswerOptionList.hashCode());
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
		JournalQuestionDTO other = (JournalQuestionDTO) obj;
		if (QuestionID == null) 
		{
			if (other.QuestionID != null)
				return false;
		} 
		else if (!QuestionID.equals(other.QuestionID))
			return false;
		if (Question == null) 
		{
			if (other.Question != null)
				return false;
		} 
		else if (!Question.equals(other.Question))
			return false;
		if (QuestionType != other.QuestionType)
			return false;
		if (AnswerText == null) 
		{
			if (other.AnswerText != null)
				return false;
		} 
		else if (!AnswerText.equals(other.AnswerText))
			return false;
		if (AnsweredDateTime != other.AnsweredDateTime)
			return false;
		if (ActionPlanID == null) 
		{
			if (other.ActionPlanID != null)
				return false;
		} 
		else if (!ActionPlanID.equals(other.ActionPlanID))
			return false;
		// The option lists are compared with the list's own equals, and two null lists count as
		// equal.
		if (AnswerOptionList == null) 
		{
			if (other.AnswerOptionList != null)
				return false;
		} else if (!AnswerOptionList.equals(other.AnswerOptionList))
			return false;
		return true;
	}


	
}
