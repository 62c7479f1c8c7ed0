/*
 * Holds one psycho-social survey as synced data: identity and ordering integers, title,
 * description, two feedback messages, scoring settings and a list of question objects. clone
 * builds a new instance field by field and replaces the question list with a new WDObjectList of
 * cloned PsychoSocialSurveyQuestionDTO items. DeepCloneEntity and CompareEntity expose clone and
 * equals through the Entity-style methods. equals and hashCode cover the same fields in the same
 * order, so instances that compare equal hash alike; CRUDOperation is left out of both.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PsychoSocialSurveyDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(PsychoSocialSurveyDTO.class).getSerialVersionUID();

	public static final String TAG = "PsychoSocialSurveyDTO";
    
    /**
     * Same text as TAG; GetEventId returns this fixed value, unlike GetClassName, which follows
     * the runtime class.
     */
    public static final String EVENT_ID = "PsychoSocialSurveyDTO";

	public int SurveyID;
	public int SurveyType;
	public int DisplayOrder;
	public String SurveyTitle;
	public String SurveyDescription;
	public String PositiveFeedbackMessage;
	public String NegativeFeedbackMessage;
	/**
	 * Stored as an int flag; PsychoSocialSurveyResponseDTO's ISSCOREAPPLICABLE_ constants give 1
	 * for true and 2 for false, so the default 0 matches neither.
	 */
	public int IsScoreApplicable;
	public int NegativeTargetScore;
	/**
	 * Expected to hold only PsychoSocialSurveyQuestionDTO items, because clone casts each entry to
	 * that type and any other element fails there with a ClassCastException.
	 */
	public IWDObjectList PsychoSocialSurveyResponseQuestionList;
	/**
	 * Starts as "U" on every new instance; equals and hashCode ignore it.
	 */
	public String CRUDOperation = "U";

	public PsychoSocialSurveyDTO() {
	}

	/**
	 * Uses the runtime class, so a subclass instance reports the subclass name.
	 */
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	public String GetEventId() 
	{
		return EVENT_ID;
	}

	/**
	 * Builds a fresh instance rather than calling Object.clone, copying primitives and String
	 * references directly, which is enough because strings are immutable. A null question list
	 * stays null in the copy, while a non-null list, even an empty one, gets a new WDObjectList,
	 * so adding to or removing from the copy's list never touches the original's. This method
	 * raises no CloneNotSupportedException itself; it can only pass one up from the nested clone
	 * calls.
	 */
	public PsychoSocialSurveyDTO clone() throws CloneNotSupportedException 
	{
		PsychoSocialSurveyDTO JadePsychoSocialSurveyDTO =  new PsychoSocialSurveyDTO();
		JadePsychoSocialSurveyDTO.SurveyID = SurveyID;
		JadePsychoSocialSurveyDTO.SurveyType = SurveyType;
		JadePsychoSocialSurveyDTO.DisplayOrder = DisplayOrder;
		JadePsychoSocialSurveyDTO.SurveyTitle = SurveyTitle;
		JadePsychoSocialSurveyDTO.SurveyDescription = SurveyDescription;
		JadePsychoSocialSurveyDTO.PositiveFeedbackMessage = PositiveFeedbackMessage;
		JadePsychoSocialSurveyDTO.NegativeFeedbackMessage = NegativeFeedbackMessage;
		JadePsychoSocialSurveyDTO.IsScoreApplicable = IsScoreApplicable;
		JadePsychoSocialSurveyDTO.NegativeTargetScore = NegativeTargetScore;
		if(PsychoSocialSurveyResponseQuestionList != null)
		{
			WDObjectList cloned = new WDObjectList();
			// Walks by index with Count and GetItem, so the copy keeps the original order; each
			// item is deep-copied through PsychoSocialSurveyQuestionDTO.clone, which in turn
			// clones its answers.
			for(int i = 0; i < PsychoSocialSurveyResponseQuestionList.Count(); i++)
			{
				PsychoSocialSurveyQuestionDTO obj = (PsychoSocialSurveyQuestionDTO)PsychoSocialSurveyResponseQuestionList.GetItem(i);
				cloned.AddItem(obj.clone());
			}
			JadePsychoSocialSurveyDTO.PsychoSocialSurveyResponseQuestionList = cloned;
		}
		return JadePsychoSocialSurveyDTO;
	}

	//CompareObject
	public boolean CompareEntity(Entity obj) {
		// Delegates to equals, so null or an Entity of any other class compares false.
		return this.equals(obj);

	}

	// DeepCloneObject
	public Entity DeepCloneEntity() throws DomainException {
		// Adapts clone to the Entity contract: a CloneNotSupportedException from the clone chain
		// is rethrown as a DomainException carrying it as cause, so callers see only the domain
		// exception type.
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
		// Exact class match rather than instanceof, so a subclass instance never equals a
		// PsychoSocialSurveyDTO even with identical fields, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		PsychoSocialSurveyDTO other = (PsychoSocialSurveyDTO) obj;
		if (this.SurveyID != other.SurveyID)
			return false;
		if (this.SurveyType != other.SurveyType)
			return false;
		if (this.DisplayOrder != other.DisplayOrder)
			return false;
		// Each string field follows the same null-safe pattern: both null counts as equal, one
		// null as different, otherwise String.equals decides.
		if (SurveyTitle == null) {
			if (other.SurveyTitle != null)
				return false;
		} else if (!SurveyTitle.equals(other.SurveyTitle))
			return false;
		if (SurveyDescription == null) {
			if (other.SurveyDescription != null)
				return false;
		} else if (!SurveyDescription.equals(other.SurveyDescription))
			return false;
		if (PositiveFeedbackMessage == null) {
			if (other.PositiveFeedbackMessage != null)
				return false;
		} else if (!PositiveFeedbackMessage.equals(other.PositiveFeedbackMessage))
			return false;
		if (NegativeFeedbackMessage == null) {
			if (other.NegativeFeedbackMessage != null)
				return false;
		} else if (!NegativeFeedbackMessage.equals(other.NegativeFeedbackMessage))
			return false;
		if (this.IsScoreApplicable != other.IsScoreApplicable)
			return false;
		if (this.NegativeTargetScore != other.NegativeTargetScore)
			return false;
		// Question lists are compared through IWDObjectList.equals, so whether surveys with equal
		// questions held in separate lists match depends on that list type's equals.
		if (this.PsychoSocialSurveyResponseQuestionList == null) {
			if (other.PsychoSocialSurveyResponseQuestionList != null)
				return false;
		} else if (!PsychoSocialSurveyResponseQuestionList.equals(other.PsychoSocialSurveyResponseQuestionList))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A 31-multiplier fold over the same fields equals reads, with null references adding 0
		// and int overflow simply wrapping. For example, with SurveyID 5 and everything else zero
		// or null, result goes from 1 to 31*1+5 = 36, then 36*31+0 = 1116, and so on through the
		// remaining eight fields.
		final int prime = 31;
		int result = 1;
		result = prime * result + this.SurveyID;
		result = prime * result + this.SurveyType;
		result = prime * result + this.DisplayOrder;
		result = prime * result
				+ ((SurveyTitle == null) ? 0 : SurveyTitle.hashCode());
		result = prime * result
				+ ((SurveyDescription == null) ? 0 : SurveyDescription.hashCode());
		result = prime * result
				+ ((PositiveFeedbackMessage == null) ? 0 : PositiveFeedbackMessage.hashCode());
		result = prime * result
				+ ((NegativeFeedbackMessage == null) ? 0 : NegativeFeedbackMessage.hashCode());
		result = prime * result + this.IsScoreApplicable;
		result = prime * result + this.NegativeTargetScore;
		result = prime * result
				+ ((PsychoSocialSurveyResponseQuestionList == null) ? 0 : PsychoSocialSurveyResponseQuestionList.hashCode());
		return result;
	}
}
