/*
 * Wraps the list of surveys returned for a request and defines shared code tables: survey types,
 * question types, feedback types and the 1/2 encoding for primary and score-applicable flags.
 * clone builds a deep copy by calling PsychoSocialSurveyDTO.clone for each survey, which continues
 * down through questions and answers, so a cloned response shares no survey, question or answer
 * list with the original. equals and hashCode look only at the survey list.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PsychoSocialSurveyResponseDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(PsychoSocialSurveyResponseDTO.class).getSerialVersionUID();

	public static final String TAG = "PsychoSocialSurveyResponseDTO";
    
    public static final String EVENT_ID = "PsychoSocialSurveyResponseDTO";

	/**
	 * Expected to hold only PsychoSocialSurveyDTO items, because clone casts every entry to that
	 * type.
	 */
	public IWDObjectList PsychoSocialSurveysList;
	public String CRUDOperation = "U";

	/**
	 * Same names and values as in PsychoSocialSurveyRequestDTO; keep the two tables in step.
	 */
	public static final int SURVEYTYPE_MEDICATION = 1;
	public static final int SURVETYPE_PAP = 6;
	public static final int SURVEYTYPE_SOCIAL = 2;
	public static final int SURVEYTYPE_DIABETES = 3;
	public static final int SURVEYTYPE_DEPRESSION = 4;
	public static final int SURVEYTYPE_SLEEP = 5;
	public static final int SURVEYTYPE_ONBOARDING = 7;
	public static final int SURVEYTYPE_CVS_CAREMARK = 8;
	public static final int SURVEYTYPE_CVS_IMPACT = 9;


	/**
	 * QuestionType is a plain int in PsychoSocialSurveyQuestionDTO and is not checked against
	 * these codes.
	 */
	public static final int QUESTIONTYPE_RADIO_BUTTON = 2;
	public static final int QUESTIONTYPE_CHECK_BOX = 6;
	

//	(1 = Positive, 2 = Negative)
	public static final int FEEDBACKTYPE_POSITVE = 1;
	public static final int FEEDBACKTYPE_NEGATIVE = 2;
	

//	(1 = True, 2 = False)
	public static final int ISPRIMARY_TRUE = 1;
	/**
	 * False is 2, not 0, so a flag left at its int default of 0 is neither true nor false; test
	 * against the TRUE constant rather than for nonzero.
	 */
	public static final int ISPRIMARY_FALSE = 2;
	
	
//	(1 = True, 2 = False)
	public static final int ISSCOREAPPLICABLE_TRUE = 1;
	/**
	 * Same 1/2 encoding as the primary flag, used with PsychoSocialSurveyDTO.IsScoreApplicable's
	 * int values.
	 */
	public static final int ISSCOREAPPLICABLE_FALSE = 2;
	
	public PsychoSocialSurveyResponseDTO() {
	}

	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	public String GetEventId() 
	{
		return EVENT_ID;
	}

	/**
	 * A null survey list stays null; otherwise a new WDObjectList receives a clone of each survey
	 * in index order, so the whole tree below is copied.
	 */
	public PsychoSocialSurveyResponseDTO clone() throws CloneNotSupportedException 
	{
		PsychoSocialSurveyResponseDTO JadePsychoSocialSurveyResponseDTO =  new PsychoSocialSurveyResponseDTO();
		if(PsychoSocialSurveysList != null)
		{
			WDObjectList cloned = new WDObjectList();
			for(int i = 0; i < PsychoSocialSurveysList.Count(); i++)
			{
				PsychoSocialSurveyDTO obj = (PsychoSocialSurveyDTO)PsychoSocialSurveysList.GetItem(i);
				cloned.AddItem(obj.clone());
			}
			JadePsychoSocialSurveyResponseDTO.PsychoSocialSurveysList = cloned;
		}
		return JadePsychoSocialSurveyResponseDTO;
	}

	//CompareObject
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);

	}

	// DeepCloneObject
	public Entity DeepCloneEntity() throws DomainException {
		// Any CloneNotSupportedException from the nested clones surfaces here as a DomainException
		// whose cause is the original.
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
		if (getClass() != obj.getClass())
			return false;
		PsychoSocialSurveyResponseDTO other = (PsychoSocialSurveyResponseDTO) obj;
		// Two responses with null lists are equal; otherwise the result rests wholly on
		// IWDObjectList.equals for the survey lists.
		if (this.PsychoSocialSurveysList == null) {
			if (other.PsychoSocialSurveysList != null)
				return false;
		} else if (!PsychoSocialSurveysList.equals(other.PsychoSocialSurveysList))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A null list hashes to 31*1+0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((PsychoSocialSurveysList == null) ? 0 : PsychoSocialSurveysList.hashCode());
		return result;
	}
}
