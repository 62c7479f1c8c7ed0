package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * This is the answer to a question. Example: (See RegistrationQuestionAnswerDTO) <b>Question</b> What is your height? <b>Answer</b>
 * 
 * Answer type would be in this case 1( According to the constants defined below )
 * 
 */
public class RegistrationAnswerDTO extends DataObject implements Cloneable {

	/**
	 * Taken from the runtime serialization descriptor rather than written as a literal, so this
	 * line does not pin the value; changing the class's structure can change it.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			RegistrationAnswerDTO.class).getSerialVersionUID();

	/**
	 * Simple class name.
	 */
	public static final String TAG = "RegistrationAnswerDTO";

	/**
	 * Intent event id for the intent to be used for this object.
	 */
	public static final String EVENT_ID = TAG;

	/**
	 * C stands for Create, U for Update and D for Delete.The column which represents the operation being performed on a Data Object.
	 */
	public String CRUDOperation = "U";
	
	/**
	 * Answer is of the type numeric Values <br>
	 * Example : What is your height ?
	 */
	public static final int ANSWER_TYPE_VALUE = 1;

	/**
	 * Answer is of the type options. <br>
	 * Example : Do you have any disease ? (Yes,No) .
	 */
	public static final int ANSWER_TYPE_OPTIONS = 2;

	/**
	 * Answer is of the type Date. <br>
	 * Example: When did you first get the disease ?
	 */
	public static final int ANSWER_TYPE_DATE = 3;
	
	/**
	 * Describes where the user is supposed to input the data , it could be in a text field , dropdown list, radio button or checkbox.
	 */
	public static final int INPUT_TYPE_TEXT_STRING = 1;
	
	/**
	 * Describes where the user is supposed to input the data , it could be in a text field , dropdown list, radio button or checkbox.
	 */
	public static final int INPUT_TYPE_TEXT_NUMBER_INTEGER = 2;

	/**
	 * Describes where the user is supposed to input the data , it could be in a text field , dropdown list, radio button or checkbox.
	 */
	public static final int INPUT_TYPE_TEXT_NUMBER_FLOAT = 3;
	
	/**
	 * Describes where the user is supposed to input the data , it could be in a text field , dropdown list, radio button or checkbox.
	 */
	public static final int INPUT_TYPE_DROPDOWN_LIST = 4;
	
	/**
	 * Describes where the user is supposed to input the data , it could be in a text field , dropdown list, radio button or checkbox.
	 */
	public static final int INPUT_TYPE_RADIO_BUTTON = 5;
	
	/**
	 * Describes where the user is supposed to input the data , it could be in a text field , dropdown list, radio button or checkbox.
	 */
	public static final int INPUT_TYPE_RADIO_TAB = 6;
	
	/**
	 * Describes where the user is supposed to input the data , it could be in a text field , dropdown list, radio button or checkbox.
	 */
	public static final int INPUT_TYPE_CHECKBOX = 7;
	
	/**
	 * Describes where the user is supposed to input the data , it could be in a text field , dropdown list, radio button or checkbox.
	 */
	public static final int INPUT_TYPE_DATEPICKER = 8;

	/**
	 * Column to identify a answer uniquely
	 */
	public int AnswerID;

	/**
	 * Current Answer is supported several options to choose from , while some are simply answer type numeric value as defined in the constants
	 * section
	 * 
	 */
	public int AnswerType;

	/**
	 * Describes where the user is supposed to input the data , it could be in a text field , dropdown list, radio button or checkbox.
	 */
	public int InputType;

	/**
	 * Description for an answer
	 * 
	 */
	public String AnswerDescription;

	/**
	 * For this particular option, if there should be a default value , use this value
	 */
	public int DefaultOptionId;

	/**
	 * To specify whether the user can skip this question.
	 */
	public static final int IS_SKIPPABLE_YES = 1;

	/**
	 * To specify whether the user can skip this question.
	 */
	public static final int IS_SKIPPABLE_NO = 2;

	/**
	 * To specify whether the user can skip this question.
	 */
	public int IsSkippable;

	/**
	 * This object represent the options/choices for this answer.
	 */
	public IWDObjectList RegistrationAnswerOptionsList;

	/*
	 * Order for a particular answer.
	 */
	public int DisplayOrder;

	@Override
	public boolean CompareEntity(Entity otherEntity) {
		// Follows the rules of equals, so CRUDOperation is ignored and an instance of a subclass
		// never matches.
		return this.equals(otherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// A failure is rethrown below as a DomainException with the original as its cause, so
			// callers only handle one exception type.
			RegistrationAnswerDTO clonedEntity = this.clone();
			return clonedEntity;
		} catch (CloneNotSupportedException e) {
			DomainException domainEx = new DomainException();
			domainEx.initCause(e);
			throw domainEx;
		}
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		// Uses the runtime class, so a subclass reports its own name, while GetEventId still
		// returns this class's TAG.
		return this.getClass().getSimpleName();
	}
	
	
	@Override
	public RegistrationAnswerDTO clone() throws CloneNotSupportedException {
		// Built field by field instead of with Object.clone. CRUDOperation is not copied, so the
		// copy starts at the default "U".
		RegistrationAnswerDTO toReturn = new RegistrationAnswerDTO();
		
		toReturn.AnswerID = this.AnswerID;
		toReturn.DisplayOrder = this.DisplayOrder;
		toReturn.AnswerType = this.AnswerType;
		toReturn.InputType = this.InputType;
		toReturn.AnswerDescription = this.AnswerDescription;
		toReturn.DefaultOptionId = this.DefaultOptionId;
		toReturn.IsSkippable = this.IsSkippable;
		
		// Now clone the Child Element.
		if(this.RegistrationAnswerOptionsList != null) {
			WDObjectList answerOptions = new WDObjectList();
			for(int i=0;i<this.RegistrationAnswerOptionsList.Count();i++) {
				// Every item must be a RegistrationAnswerOptionsDTO or the cast fails, and a null
				// item fails on the clone call. Items are added in index order, so the copy keeps
				// the original positions.
				RegistrationAnswerOptionsDTO answerOption = (RegistrationAnswerOptionsDTO) this.RegistrationAnswerOptionsList.GetItem(i);
				answerOptions.AddItem(answerOption.clone());
			}
			
			toReturn.RegistrationAnswerOptionsList = answerOptions;
		}

		return toReturn;
	}
	
	@Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a subclass instance is never equal to this one even
        // with identical fields.
        if (getClass() != obj.getClass())
            return false;
        RegistrationAnswerDTO other = (RegistrationAnswerDTO) obj;
        
        if(this.AnswerID != other.AnswerID) {
        	return false;
        }
        
        if(this.DisplayOrder != other.DisplayOrder) {
        	return false;
        }
        
        if(this.AnswerType != other.AnswerType) {
        	return false;
        }
        
        if(this.InputType != other.InputType) {
        	return false;
        }
        
        if (AnswerDescription == null) {
			if (other.AnswerDescription != null) {
				return false;
			}
		} else if (!AnswerDescription.equals(other.AnswerDescription)) {
			return false;
		}
        
        if(this.DefaultOptionId != other.DefaultOptionId) {
        	return false;
        }
        
        if(this.IsSkippable != other.IsSkippable) {
        	return false;
        }
        
        // Null equals only null. Otherwise the list type's own equals decides.
        if (RegistrationAnswerOptionsList== null) {
        	if (other.RegistrationAnswerOptionsList != null) {
        		return false;
        	} 
        } else if (!RegistrationAnswerOptionsList.equals(other.RegistrationAnswerOptionsList)) {
        
        	return false;
        }
       
        return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		// Hashes the same fields that equals compares, in the same order. A field added to one
		// must be added to the other, or equal objects could hash differently. Int overflow wraps,
		// which is expected here.
		result = prime * result + AnswerID;
		result = prime * result + DisplayOrder;
		result = prime * result + AnswerType;
		result = prime * result + InputType;
		result = prime * result + ((AnswerDescription == null) ? 0 : AnswerDescription.hashCode());
		result = prime * result + DefaultOptionId;
		result = prime * result + IsSkippable;
		result = prime * result + ((RegistrationAnswerOptionsList == null) ? 0 : RegistrationAnswerOptionsList.hashCode());
		
		return result;
	}
}
