/*
 * Carries a list of answer request objects to be saved. clone builds a new WDObjectList of cloned
 * PsychoSocialSurveyAnswerRequestDTO entries, so the copy and the original never share that list.
 * equals and hashCode consider only the list, so CRUDOperation has no effect on comparison.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PsychoSocialSurveySaveRequestDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(PsychoSocialSurveySaveRequestDTO.class).getSerialVersionUID();

	public static final String TAG = "PsychoSocialSurveySaveRequestDTO";
    
    public static final String EVENT_ID = "PsychoSocialSurveySaveRequestDTO";

	/**
	 * Must contain only PsychoSocialSurveyAnswerRequestDTO items; clone casts each one and fails
	 * with a ClassCastException on anything else.
	 */
	public IWDObjectList PsychoSocialSurveyAnswersList;
	public String CRUDOperation = "U";

	public PsychoSocialSurveySaveRequestDTO() {
	}

	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	public String GetEventId() 
	{
		return EVENT_ID;
	}

	/**
	 * A null list gives a copy with a null list, and an empty list gives a new empty one, so
	 * callers can still tell the two apart after cloning.
	 */
	public PsychoSocialSurveySaveRequestDTO clone() throws CloneNotSupportedException 
	{
		PsychoSocialSurveySaveRequestDTO JadePsychoSocialSurveySaveRequestDTO =  new PsychoSocialSurveySaveRequestDTO();
		if(PsychoSocialSurveyAnswersList != null)
		{
			WDObjectList cloned = new WDObjectList();
			// Items are cloned in index order, keeping their positions.
			for(int i = 0; i < PsychoSocialSurveyAnswersList.Count(); i++)
			{
				PsychoSocialSurveyAnswerRequestDTO obj = (PsychoSocialSurveyAnswerRequestDTO)PsychoSocialSurveyAnswersList.GetItem(i);
				cloned.AddItem(obj.clone());
			}
			JadePsychoSocialSurveySaveRequestDTO.PsychoSocialSurveyAnswersList = cloned;
		}
		return JadePsychoSocialSurveySaveRequestDTO;
	}

	//CompareObject
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);

	}

	// DeepCloneObject
	public Entity DeepCloneEntity() throws DomainException {
		// Turns a CloneNotSupportedException from an item's clone into a DomainException that
		// keeps it as cause.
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
		PsychoSocialSurveySaveRequestDTO other = (PsychoSocialSurveySaveRequestDTO) obj;
		// Two requests with null lists are equal; otherwise IWDObjectList.equals decides.
		if (this.PsychoSocialSurveyAnswersList == null) {
			if (other.PsychoSocialSurveyAnswersList != null)
				return false;
		} else if (!PsychoSocialSurveyAnswersList.equals(other.PsychoSocialSurveyAnswersList))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Same fold as in the other DTOs, with one term: a null list hashes to 31.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((PsychoSocialSurveyAnswersList == null) ? 0 : PsychoSocialSurveyAnswersList.hashCode());
		return result;
	}
	

}
