/*
 * Carries one answer to a journal question (question id and type, answer time and text, skip flag
 * and action plan id) as a DataObject that can be copied and compared. clone copies those six
 * fields into a new instance, and DeepCloneEntity returns it as an Entity. CompareEntity, equals
 * and hashCode use the same six fields, so a copy compares equal to its source.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JournalQuestionAnswerDTO  extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(JournalQuestionAnswerDTO.class)
			.getSerialVersionUID();

	public static final String EVENT_ID = "JournalQuestionAnswerDTO";
	public static final String TAG = "JournalQuestionAnswerDTO";

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

	public String CRUDOperation;
	
	public int QuestionID;
	
	public int QuestionType;
	
	public long AnsweredDateTime;
	
	public String AnswerText;
	
	public int IsQuestionSkipped;
	
	public String ActionPlanID;
	
	/**
	 * For the skip flag, 1 means skipped and 2 means not skipped, so an IsQuestionSkipped left at
	 * its default of 0 matches neither.
	 */
	public static final int IS_QUESTION_SKIPPED_TRUE = 1;
	public static final int IS_QUESTION_SKIPPED_FALSE = 2;
	
	public JournalQuestionAnswerDTO()
	{
		this.CRUDOperation = "U";
		
	}
	
	@Override
	public JournalQuestionAnswerDTO clone() throws CloneNotSupportedException
	{
		// CRUDOperation is not copied, so the copy keeps the constructor's "U".
		JournalQuestionAnswerDTO clonedVoiceOption = new JournalQuestionAnswerDTO();

		clonedVoiceOption.QuestionID =QuestionID;
		clonedVoiceOption.QuestionType =QuestionType;
		clonedVoiceOption.AnsweredDateTime =AnsweredDateTime;
		clonedVoiceOption.AnswerText=AnswerText;
		clonedVoiceOption.IsQuestionSkipped = IsQuestionSkipped;
		clonedVoiceOption.ActionPlanID =ActionPlanID;
		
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
			// A CloneNotSupportedException is rethrown as a DomainException with the original as
			// its cause.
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
		result = prime * result + QuestionID;
		result = prime * result + QuestionType;
		// The long time is folded to an int by XORing its high and low 32 bits. For example,
		// 0x0000000100000002 gives 1 ^ 2 = 3.
		result = prime * result + (int) (AnsweredDateTime ^ (AnsweredDateTime >>> 32));
		result = prime * result
				+ ((AnswerText == null) ? 0 : AnswerText.hashCode());
		result = prime * result + IsQuestionSkipped;
		result = prime * result
				+ ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JournalQuestionAnswerDTO other = (JournalQuestionAnswerDTO) obj;
		// Fields are checked in declaration order, and the first mismatch returns false.
		if (QuestionID != other.QuestionID)
			return false;
		if (QuestionType != other.QuestionType)
			return false;
		// The two times must match exactly, to whatever unit the long stores.
		if (AnsweredDateTime != other.AnsweredDateTime)
			return false;
		if (AnswerText == null) {
			if (other.AnswerText != null)
				return false;
		} else if (!AnswerText.equals(other.AnswerText))
			return false;
		if (IsQuestionSkipped != other.IsQuestionSkipped)
			return false;
		if (ActionPlanID == null) {
			if (other.ActionPlanID != null)
				return false;
		} else if (!ActionPlanID.equals(other.ActionPlanID))
			return false;
		return true;
	}

	
}
