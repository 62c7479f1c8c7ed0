/*
 * Holds one survey question as synced data: id, type, display order, description text, a primary
 * flag and a list of answer objects. It is the middle level of the survey tree:
 * PsychoSocialSurveyDTO.clone calls clone here for each of its questions, and this clone in turn
 * calls PsychoSocialSurveyAnswerDTO.clone for each answer. equals and hashCode read the same
 * fields and leave CRUDOperation out, so equal instances hash alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PsychoSocialSurveyQuestionDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(PsychoSocialSurveyQuestionDTO.class).getSerialVersionUID();

	public static final String TAG = "PsychoSocialSurveyQuestionDTO";
    
    public static final String EVENT_ID = "PsychoSocialSurveyQuestionDTO";

	public int QuestionID;
	public int QuestionType;
	public int DisplayOrder;
	public String Description;
	/**
	 * Int flag; PsychoSocialSurveyResponseDTO defines ISPRIMARY_TRUE as 1 and ISPRIMARY_FALSE as
	 * 2, so the default 0 matches neither.
	 */
	public int IsPrimary;
	/**
	 * Must hold only PsychoSocialSurveyAnswerDTO items, since clone casts each entry to that type.
	 */
	public IWDObjectList PsychoSocialSurveyResponseAnswerList;
	public String CRUDOperation = "U";

	public PsychoSocialSurveyQuestionDTO() {
	}

	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	public String GetEventId() 
	{
		return EVENT_ID;
	}

	/**
	 * Copies the scalar fields and the Description reference, then gives the copy its own
	 * WDObjectList of cloned answers; a null answer list is left null and an empty one becomes a
	 * new empty list.
	 */
	public PsychoSocialSurveyQuestionDTO clone() throws CloneNotSupportedException 
	{
		PsychoSocialSurveyQuestionDTO JadePsychoSocialSurveyQuestionDTO =  new PsychoSocialSurveyQuestionDTO();
		JadePsychoSocialSurveyQuestionDTO.QuestionID = QuestionID;
		JadePsychoSocialSurveyQuestionDTO.QuestionType = QuestionType;
		JadePsychoSocialSurveyQuestionDTO.DisplayOrder = DisplayOrder;
		JadePsychoSocialSurveyQuestionDTO.Description = Description;
		JadePsychoSocialSurveyQuestionDTO.IsPrimary = IsPrimary;
		if(PsychoSocialSurveyResponseAnswerList != null)
		{
			WDObjectList cloned = new WDObjectList();
			// Index order is kept, so answers sit in the copy at the same positions.
			for(int i = 0; i < PsychoSocialSurveyResponseAnswerList.Count(); i++)
			{
				PsychoSocialSurveyAnswerDTO obj = (PsychoSocialSurveyAnswerDTO)PsychoSocialSurveyResponseAnswerList.GetItem(i);
				cloned.AddItem(obj.clone());
			}
			JadePsychoSocialSurveyQuestionDTO.PsychoSocialSurveyResponseAnswerList = cloned;
		}
		return JadePsychoSocialSurveyQuestionDTO;
	}

	//CompareObject
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);

	}

	// DeepCloneObject
	public Entity DeepCloneEntity() throws DomainException {
		// Wraps a CloneNotSupportedException from the answer clones in a DomainException with the
		// original as cause.
		try 
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e) 
		{
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The getClass comparison means subclass instances are never equal to instances of this
		// class.
		if (getClass() != obj.getClass())
			return false;
		PsychoSocialSurveyQuestionDTO other = (PsychoSocialSurveyQuestionDTO) obj;
		if (this.QuestionID != other.QuestionID)
			return false;
		if (this.QuestionType != other.QuestionType)
			return false;
		if (this.DisplayOrder != other.DisplayOrder)
			return false;
		if (Description == null) {
			if (other.Description != null)
				return false;
		} else if (!Description.equals(other.Description))
			return false;
		if (this.IsPrimary != other.IsPrimary)
			return false;
		// List equality is delegated to IWDObjectList.equals; two null lists count as equal.
		if (this.PsychoSocialSurveyResponseAnswerList == null) {
			if (other.PsychoSocialSurveyResponseAnswerList != null)
				return false;
		} else if (!PsychoSocialSurveyResponseAnswerList.equals(other.PsychoSocialSurveyResponseAnswerList))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// For QuestionID 2, QuestionType 6 and all else zero or null: 31*1+2 = 33, then 33*31+6 =
		// 1029, then each of the remaining four fields multiplies by 31 again.
		final int prime = 31;
		int result = 1;
		result = prime * result + this.QuestionID;
		result = prime * result + this.QuestionType;
		result = prime * result + this.DisplayOrder;
		result = prime * result
				+ ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + this.IsPrimary;
		result = prime * result
				+ ((PsychoSocialSurveyResponseAnswerList == null) ? 0 : PsychoSocialSurveyResponseAnswerList.hashCode());
		return result;
	}
}
