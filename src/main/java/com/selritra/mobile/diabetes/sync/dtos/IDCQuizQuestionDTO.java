/*
 * Holds one quiz question with its text, description, type, display order, id of the correct
 * answer, feedback text and a list of IDCQuizAnswerDTO answers. clone gives a deep copy in which
 * the answer list is rebuilt and each answer cloned, so editing the copy's answers leaves the
 * source untouched. DeepCloneEntity reports clone failures as a DomainException. equals and
 * hashCode include the answer list through the list type's own equality and hash.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class IDCQuizQuestionDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(IDCQuizQuestionDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "IDCQuizQuestionDTO";
	public static final String TAG = "IDCQuizQuestionDTO";

	public String CRUDOperation = "U";
	public int CorrectAnswerID;
	/**
	 * Expected to hold only IDCQuizAnswerDTO items: clone casts each one and would throw
	 * ClassCastException on anything else. Null is allowed and stays null in clones.
	 */
	public IWDObjectList AnswerList;
	public int DisplayOrder;
	public String Question;
	public String QuestionDescription;
	public int QuestionID;
	public int QuestionType;
	public String ResponseForCorrectAnswer;
	
	public IDCQuizQuestionDTO()
	{
	}
	
	@Override
	public IDCQuizQuestionDTO clone() throws CloneNotSupportedException
	{
		IDCQuizQuestionDTO obj = new IDCQuizQuestionDTO();

		obj.CorrectAnswerID = this.CorrectAnswerID;
		obj.DisplayOrder = this.DisplayOrder;
		obj.Question = this.Question;
		obj.QuestionDescription = this.QuestionDescription;
		obj.QuestionID = this.QuestionID;
		obj.QuestionType = this.QuestionType;
		obj.ResponseForCorrectAnswer = this.ResponseForCorrectAnswer;

		// A null list is left null in the copy. An empty list yields a new empty WDObjectList
		// rather than sharing the original.
		if (this.AnswerList != null)
		{
			WDObjectList list = new WDObjectList();
			for (int i = 0; i < this.AnswerList.Count(); i++)
			{
				IDCQuizAnswerDTO item = (IDCQuizAnswerDTO) this.AnswerList.GetItem(i);
				// Cloning each answer, rather than adding the same reference, keeps the two
				// questions' answer objects separate. Order is kept because items are added in
				// index order.
				list.AddItem(item.clone());
			}
			obj.AnswerList = list;
		}
		
		return obj;
	}
	
	@Override
	public boolean CompareEntity(Entity entity)
	{
		return equals(entity);
	}	

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			IDCQuizQuestionDTO clone = this.clone();
			return clone;
		}
		catch(CloneNotSupportedException e)
		{
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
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

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		IDCQuizQuestionDTO other = (IDCQuizQuestionDTO) obj;
		if (CorrectAnswerID != other.CorrectAnswerID)
			return false;
		if (DisplayOrder != other.DisplayOrder)
			return false;
		if (Question == null)
		{
			if (other.Question != null)
				return false;
		}
		else if (!Question.equals(other.Question))
			return false;
		if (QuestionDescription == null)
		{
			if (other.QuestionDescription != null)
				return false;
		}
		else if (!QuestionDescription.equals(other.QuestionDescription))
			return false;
		if (QuestionID != other.QuestionID)
			return false;
		if (QuestionType != other.QuestionType)
			return false;
		if (ResponseForCorrectAnswer == null)
		{
			if (other.ResponseForCorrectAnswer != null)
				return false;
		}
		else if (!ResponseForCorrectAnswer.equals(other.ResponseForCorrectAnswer))
			return false;
		// The list is compared last and through its own equals, so whether order or item equality
		// matters is decided by the list type.
		if (AnswerList == null)
		{
			if (other.AnswerList != null)
				return false;
		}
		else if (!AnswerList.equals(other.AnswerList))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + CorrectAnswerID;
		result = prime * result + DisplayOrder;
		result = prime * result + ((Question == null) ? 0 : Question.hashCode());
		result = prime * result + ((QuestionDescription == null) ? 0 : QuestionDescription.hashCode());
		result = prime * result + QuestionID;
		result = prime * result + QuestionType;
		result = prime * result + ((ResponseForCorrectAnswer == null) ? 0 : ResponseForCorrectAnswer.hashCode());
		// Uses the list's hashCode, so questions equal by the list's equals hash alike, provided
		// the list type keeps its hash consistent with its equality.
		result = prime * result + ((AnswerList == null) ? 0 : AnswerList.hashCode());
		return result;
	}
}
