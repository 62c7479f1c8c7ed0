/*
 * Describes one step of a registration flow: its type code, titles, text, image name, the id of
 * the step that follows, an optional info block and an optional list of question DTOs. Step types
 * are int codes, 1 to 9 for the general kinds and 10 to 19 for the others. clone makes a deep copy
 * of the same twelve fields that equals and hashCode compare. The Entity hooks CompareEntity and
 * DeepCloneEntity send framework callers to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RegistrationStepLookUpDTO extends DataObject implements Cloneable {
	/**
	 * These two ids repeat the two medication id values in RegistrationRequestDTO, so both classes
	 * must change together.
	 */
	public static final int MEDICATION_ID_ZEPBOUND = 888888;
	public static final int MEDICATION_ID_MOUNJARO = 888889;
	public static final String EVENT_ID = "RegistrationStepLookUpDTO";
	public static final String TAG = "RegistrationStepLookUpDTO";
	
	public static final int STEP_TYPE_CONTENT = 1;
	public static final int STEP_TYPE_QUESTIONNAIRE = 2;
	public static final int STEP_TYPE_INPUT = 3;
	public static final int STEP_TYPE_CONTENT_WITH_CHECKBOX = 4;
	public static final int STEP_TYPE_ADD_MEDICATION_TAKEN_STATUS = 5;
	public static final int STEP_TYPE_ADD_MEDICATION_DOSAGE = 6;
	public static final int STEP_TYPE_ADD_MEDICATION_TAKEN_DAY_AND_TIME = 7;
	public static final int STEP_TYPE_ADD_MED_REMINDER = 8;
	public static final int STEP_TYPE_ABOUT_YOU = 9;
	// Application specific step type can be added after this.
	public static final int STEP_TYPE_LILLY_DIRECT = 10;
	public static final int STEP_TYPE_MEDICATION_SELECTION = 11;
	
	/**
	 * These instance fields are declared among the constants, and clone, equals and hashCode all
	 * include both of them.
	 */
	public int MedicationId;
	public int IsDisclaimerApplicable;
	
	/**
	 * The step type codes are not declared in numeric order: 19 comes before 12 to 18. Check the
	 * whole list before choosing a new code.
	 */
	public static final int STEP_TYPE_ADDITIONAL_CONSENT = 19;
	public static final int STEP_TYPE_MOUNJARO_CONTENT_WITH_CHECKBOX = 12;
	public static final int STEP_TYPE_MOUNJARO_ADD_MEDICATION_TAKEN_STATUS = 13;
	public static final int STEP_TYPE_MOUNJARO_ADD_MEDICATION_TAKEN_DAY_AND_TIME = 14;
	public static final int STEP_TYPE_MOUNJARO_ADD_MED_REMINDER = 15;
	public static final int STEP_TYPE_MOUNJARO_ABOUT_YOU = 16;
	public static final int STEP_TYPE_MOUNJARO_QUESTIONNAIRE = 17;
	public static final int STEP_TYPE_MOUNJARO_LILLY_DIRECT = 18;

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(RegistrationStepLookUpDTO.class).getSerialVersionUID();
	/**
	 * clone does not copy this field, and equals and hashCode leave it out. A clone starts at "U",
	 * and two steps that differ only here are equal.
	 */
	public String CRUDOperation = "U";

	public int StepID;
	public int NextStepID;
	public String NextStepButtonTitle;
	public String PreviousStepButtonTitle;
	public int StepType;
	public String StepTitle;
	public String StepDescription;
	public String ImageName;
	public InfoDTO Info;
	
	/**
	 * clone casts every item in this list to RegistrationQuestionAnswerDTO. Any other item type
	 * throws ClassCastException there.
	 */
	public IWDObjectList RegistrationQuestionList;

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public RegistrationStepLookUpDTO clone() throws CloneNotSupportedException {
		RegistrationStepLookUpDTO clone = new RegistrationStepLookUpDTO();

		clone.StepID = this.StepID;
		clone.NextStepID = this.NextStepID;
		clone.NextStepButtonTitle = this.NextStepButtonTitle;
		clone.PreviousStepButtonTitle = this.PreviousStepButtonTitle;
		clone.StepType = this.StepType;
		clone.StepTitle = this.StepTitle;
		clone.StepDescription = this.StepDescription;
		clone.ImageName = this.ImageName;
		clone.IsDisclaimerApplicable = this.IsDisclaimerApplicable;
		clone.MedicationId = this.MedicationId;
		// Info is cloned rather than shared, so changes to the copy's info block leave the source
		// untouched; a null Info stays null.
		if (this.Info != null) {
			clone.Info = this.Info.clone();
		}
		// Each question is cloned into a new list, so neither the list nor its items are shared
		// with the source. A null list stays null, and an empty list becomes a new empty list.
		if (this.RegistrationQuestionList != null) {
			WDObjectList questions = new WDObjectList();
			for (int noOfQues = 0; noOfQues < this.RegistrationQuestionList.Count(); noOfQues++) {
				RegistrationQuestionAnswerDTO question = (RegistrationQuestionAnswerDTO) this.RegistrationQuestionList.GetItem(noOfQues);
				questions.AddItem(question.clone());
			}
			clone.RegistrationQuestionList = questions;
		}
		return clone;
	}  
	
	 @Override
	    public boolean CompareEntity(Entity entity) {
	          return this.equals(entity);
	    }

	    @Override
	    public Entity DeepCloneEntity() throws DomainException {
	          Entity cloneEntity;
	          try {
	                cloneEntity = this.clone();
	          } catch (CloneNotSupportedException cne) {
	                DomainException domainException = new DomainException();
	                domainException.initCause(cne);
	                throw domainException;
	          }
	          return cloneEntity;
	    }

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Requires an exact class match, so an instance of a subclass never equals an instance
			// of this class.
			if (getClass() != obj.getClass())
				return false;
			RegistrationStepLookUpDTO other = (RegistrationStepLookUpDTO) obj;
			if (StepID != other.StepID)
				return false;
			if (NextStepID != other.NextStepID)
				return false;
			if (NextStepButtonTitle == null) {
				if (other.NextStepButtonTitle != null)
					return false;
			} else if (!NextStepButtonTitle.equals(other.NextStepButtonTitle))
				return false;
			if (PreviousStepButtonTitle == null) {
				if (other.PreviousStepButtonTitle != null)
					return false;
			} else if (!PreviousStepButtonTitle.equals(other.PreviousStepButtonTitle))
				return false;
			if (StepType != other.StepType)
				return false;
			if (StepTitle == null) {
				if (other.StepTitle != null)
					return false;
			} else if (!StepTitle.equals(other.StepTitle))
				return false;
			if (StepDescription == null) {
				if (other.StepDescription != null)
					return false;
			} else if (!StepDescription.equals(other.StepDescription))
				return false;
			if (ImageName == null) {
				if (other.ImageName != null)
					return false;
			} else if (!ImageName.equals(other.ImageName))
				return false;
			if (IsDisclaimerApplicable != other.IsDisclaimerApplicable)
				return false;
			if (MedicationId != other.MedicationId)
				return false;
			if (Info == null) {
				if (other.Info != null)
					return false;
			} else if (!Info.equals(other.Info))
				return false;
			if (RegistrationQuestionList == null) {
				if (other.RegistrationQuestionList != null)
					return false;
			} else if (!RegistrationQuestionList.equals(other.RegistrationQuestionList))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + StepID;
			result = prime * result + NextStepID;
			result = prime * result + ((NextStepButtonTitle == null) ? 0 : NextStepButtonTitle.hashCode());
			result = prime * result + ((PreviousStepButtonTitle == null) ? 0 : PreviousStepButtonTitle.hashCode());
			result = prime * result + StepType;
			result = prime * result + ((StepTitle == null) ? 0 : StepTitle.hashCode());
			result = prime * result + ((StepDescription == null) ? 0 : StepDescription.hashCode());
			result = prime * result + ((ImageName == null) ? 0 : ImageName.hashCode());
			result = prime * result + IsDisclaimerApplicable; 
			result = prime * result + MedicationId;
			result = prime * result + ((Info == null) ? 0 : Info.hashCode());
			result = prime * result + ((RegistrationQuestionList == null) ? 0 : RegistrationQuestionList.hashCode());
			return result;
		}

}
