/*
 * Carries a single survey type code as a request, with a value-only clone, an equals that compares
 * just SurveyType and a matching hashCode. The SURVEYTYPE_ constants list the codes, and
 * PsychoSocialSurveyResponseDTO declares the same names with the same values.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PsychoSocialSurveyRequestDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(PsychoSocialSurveyRequestDTO.class).getSerialVersionUID();

	public static final String TAG = "PsychoSocialSurveyRequestDTO";
    
    public static final String EVENT_ID = "PsychoSocialSurveyRequestDTO";

	/**
	 * Meant to be one of the constants below, but nothing here checks it, so any int is accepted.
	 */
	public int SurveyType;
	public String CRUDOperation = "U";

	/**
	 * Nine distinct codes, 1 through 9, declared out of numeric order; SURVETYPE_PAP keeps its
	 * spelling and is 6. PsychoSocialSurveyResponseDTO repeats this table, so a change here must
	 * be made there too.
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


	public PsychoSocialSurveyRequestDTO() {
	}

	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	public String GetEventId() 
	{
		return EVENT_ID;
	}

	/**
	 * Only SurveyType is copied; with no reference fields, the copy shares nothing with the
	 * original.
	 */
	public PsychoSocialSurveyRequestDTO clone() throws CloneNotSupportedException 
	{
		PsychoSocialSurveyRequestDTO JadePsychoSocialSurveyRequestDTO =  new PsychoSocialSurveyRequestDTO();
		JadePsychoSocialSurveyRequestDTO.SurveyType = SurveyType;
		return JadePsychoSocialSurveyRequestDTO;
	}

	//CompareObject
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);

	}

	// DeepCloneObject
	public Entity DeepCloneEntity() throws DomainException {
		// clone here never throws, so in practice this always returns the new copy.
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
		PsychoSocialSurveyRequestDTO other = (PsychoSocialSurveyRequestDTO) obj;
		if (this.SurveyType != other.SurveyType)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// With SurveyType 3 the hash is 31*1+3 = 34; equal requests always share it because equals
		// also reads only SurveyType.
		final int prime = 31;
		int result = 1;
		result = prime * result + this.SurveyType;
		return result;
	}
}
