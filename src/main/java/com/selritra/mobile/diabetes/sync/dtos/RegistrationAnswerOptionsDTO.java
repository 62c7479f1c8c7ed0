package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * DTO class representing answer options for a Registration Answer.
 */
public class RegistrationAnswerOptionsDTO extends DataObject implements Cloneable {

	/**
	 * Taken from the runtime serialization descriptor rather than written as a literal, so the
	 * value is not pinned by this line.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			RegistrationAnswerOptionsDTO.class).getSerialVersionUID();

	/**
	 * Simple class name.
	 */
	public static final String TAG = "RegistrationAnswerOptionsDTO";

	/**
	 * Intent event id for the intent to be used for this object.
	 */
	public static final String EVENT_ID = TAG;

	/**
	 * C stands for Create, U for Update and D for Delete.The column which represents the operation being performed on a Data Object.
	 */
	public String CRUDOperation = "U";
	
	/**
	 * Column to identify a answer uniquely
	 */
	public int AnswerOptionsID;

	/**
	 * Order for this answer option
	 */
	public int DisplayOrder;

	/**
	 * The actual content to be displayed
	 */
	public String AnswerOptionContent;

	/**
	 * This is to identify whether the option is selected , so that it can be displayed in the UI.
	 */
	public int IsOptionSelected;
	  
	/**
	 * Answer linked to this option, which may refer to another question.
	 */
	public int linkedAnswerID;

	/**
	 * The value of the field
	 */
	public String AnswerOptionValue;

	/**
	 * To load the next question, this field is populated which identifies which question/page it should look for
	 */
	public int NextStepID;

	@Override
	public boolean CompareEntity(Entity otherEntity) {
		return this.equals(otherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			RegistrationAnswerOptionsDTO clonedEntity = this.clone();
			return clonedEntity;
		} catch (CloneNotSupportedException e) {
			// Keeps the original exception as the cause, so callers only deal with
			// DomainException.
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
		// Runtime class name, so a subclass reports its own name rather than TAG.
		return this.getClass().getSimpleName();
	}
	
	@Override
	public RegistrationAnswerOptionsDTO clone() throws CloneNotSupportedException {
		// Every field but CRUDOperation is copied, so the copy starts at "U". The String fields
		// are assigned by reference.
		RegistrationAnswerOptionsDTO toReturn = new RegistrationAnswerOptionsDTO();
		
		toReturn.AnswerOptionsID = this.AnswerOptionsID;
		toReturn.DisplayOrder = this.DisplayOrder;
		toReturn.AnswerOptionContent = this.AnswerOptionContent;
		toReturn.IsOptionSelected = this.IsOptionSelected;
		toReturn.AnswerOptionValue = this.AnswerOptionValue;
		toReturn.linkedAnswerID = this.linkedAnswerID;
		toReturn.NextStepID = this.NextStepID;
		
		return toReturn;
	}
	
	@Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so subclass instances never compare equal.
        if (getClass() != obj.getClass())
            return false;
        RegistrationAnswerOptionsDTO other = (RegistrationAnswerOptionsDTO) obj;
        
        if(this.AnswerOptionsID != other.AnswerOptionsID) {
        	return false;
        }
        
        if(this.DisplayOrder != other.DisplayOrder) {
        	return false;
        }
        
        if (AnswerOptionContent == null) {
			if (other.AnswerOptionContent != null) {
				return false;
			}
		} else if (!AnswerOptionContent.equals(other.AnswerOptionContent)) {
			return false;
		}
        
        if(this.IsOptionSelected != other.IsOptionSelected) {
        	return false;
        }
        
        if (AnswerOptionValue == null) {
			if (other.AnswerOptionValue != null) {
				return false;
			}
		} else if (!AnswerOptionValue.equals(other.AnswerOptionValue)) {
			return false;
		}
        
        if(this.linkedAnswerID != other.linkedAnswerID) {
        	return false;
        }
        
        if(this.NextStepID != other.NextStepID) {
        	return false;
        }
       
        return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		// Covers the same fields as equals. Example: with every int 0 and both strings null, the
		// result is 31^7 = 27512614111, which wraps in int to 1742810335.
		result = prime * result + AnswerOptionsID;
		result = prime * result + DisplayOrder;
		result = prime * result + ((AnswerOptionContent == null) ? 0 : AnswerOptionContent.hashCode());
		result = prime * result +  IsOptionSelected;
		result = prime * result + ((AnswerOptionValue == null) ? 0 : AnswerOptionValue.hashCode());
		result = prime * result + linkedAnswerID;
		result = prime * result + NextStepID;
		
		return result;
	}
	
	

}
