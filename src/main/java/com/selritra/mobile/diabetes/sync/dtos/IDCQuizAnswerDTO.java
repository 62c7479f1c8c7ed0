/*
 * Holds one quiz answer, its text and numeric id, as an item that IDCQuizQuestionDTO keeps in its
 * AnswerList and copies through clone. Equality and hash cover Answer and AnswerID only.
 * CRUDOperation keeps its "U" default and is ignored.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class IDCQuizAnswerDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(IDCQuizAnswerDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "IDCQuizAnswerDTO";
	public static final String TAG = "IDCQuizAnswerDTO";

	public String CRUDOperation = "U";
	public String Answer;
	public int AnswerID;
	
	public IDCQuizAnswerDTO()
	{
	}
	
	@Override
	public IDCQuizAnswerDTO clone() throws CloneNotSupportedException
	{
		IDCQuizAnswerDTO obj = new IDCQuizAnswerDTO();

		obj.Answer = this.Answer;
		obj.AnswerID = this.AnswerID;
		
		return obj;
	}
	
	@Override
	public boolean CompareEntity(Entity entity)
	{
		// Delegates to equals, so null or an object of any other class returns false.
		return equals(entity);
	}	

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			IDCQuizAnswerDTO clone = this.clone();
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
		// After the class check the cast cannot fail. The text compares case-sensitively, and two
		// nulls count as equal.
		IDCQuizAnswerDTO other = (IDCQuizAnswerDTO) obj;
		if (Answer == null)
		{
			if (other.Answer != null)
				return false;
		}
		else if (!Answer.equals(other.Answer))
			return false;
		if (AnswerID != other.AnswerID)
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Example: Answer null and AnswerID 5 gives 31 * 1 + 0 = 31, then 31 * 31 + 5 = 966.
		result = prime * result + ((Answer == null) ? 0 : Answer.hashCode());
		result = prime * result + AnswerID;
		return result;
	}
}
