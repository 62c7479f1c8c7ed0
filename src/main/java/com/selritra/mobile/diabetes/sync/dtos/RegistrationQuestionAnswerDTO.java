/*
 * Holds one registration question together with the answers that belong to it, as a node in a
 * question, answer and option tree. clone builds a separate copy of that tree: it copies the
 * scalar and String fields, clones Info, and clones each answer, and each answer clones its own
 * options in turn. equals and hashCode use the same set of fields, so equal objects give equal
 * hashes. CompareEntity and DeepCloneEntity just route the framework's entity calls to equals and
 * clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * <b>Question</b> What is your height? <b>Answer</b>
 * 
 * (See RegistrationAnswerDTO)
 * 
 * Answer type would be in this case 1( According to the constants defined below )
 * 
 */
public class RegistrationQuestionAnswerDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			RegistrationQuestionAnswerDTO.class).getSerialVersionUID();

	/**
	 * Simple class name.
	 */
	public static final String TAG = "RegistrationQuestionAnswerDTO";

	/**
	 * Intent event id for the intent to be used for this object.
	 */
	public static final String EVENT_ID = TAG;

	/**
	 * C stands for Create, U for Update and D for Delete.The column which represents the operation being performed on a Data Object.
	 */
	public String CRUDOperation = "U";
	
	public int QuestionID;

	public int DisplayOrder;

	public String QuestionContent;

	public String DiseaseCombinationIDs;
	
	public static final int Hide_Next_Question_YES = 1;
	
	public static final int Hide_Next_Question_NO = 2;
	
	/**
	 * Is meant to hold Hide_Next_Question_YES (1) or Hide_Next_Question_NO (2); the int default of
	 * 0 matches neither.
	 */
	public int HideNextQuestion;

	public InfoDTO Info;

	/**
	 * Holds RegistrationAnswerDTO items, because clone casts each item to that type.
	 */
	public IWDObjectList RegistrationAnswerList;

	@Override
	public boolean CompareEntity(Entity otherEntity) {
		// Equality is by value, not identity, so two separately loaded copies of the same question
		// compare as the same entity.
		return this.equals(otherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// The clone never throws CloneNotSupportedException itself, since it builds the copy
			// with new rather than super.clone.
			RegistrationQuestionAnswerDTO clonedEntity = this.clone();
			return clonedEntity;
		} catch (CloneNotSupportedException e) {
			// Wraps the checked exception so callers only deal with DomainException, with the
			// cause kept for tracing.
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
		return this.getClass().getSimpleName();
	}
	
	@Override
	public RegistrationQuestionAnswerDTO clone() throws CloneNotSupportedException {
		// Starts from a new object, so CRUDOperation is not copied and the copy keeps its default
		// "U".
		RegistrationQuestionAnswerDTO toReturn = new RegistrationQuestionAnswerDTO();
		
		toReturn.QuestionID = this.QuestionID;
		toReturn.DisplayOrder = this.DisplayOrder;
		toReturn.QuestionContent = this.QuestionContent;
		toReturn.DiseaseCombinationIDs = this.DiseaseCombinationIDs;
		toReturn.HideNextQuestion = this.HideNextQuestion;
		
		// Now clone the Child Element.
		if(this.Info != null) {
			// Info's own clone makes the child copy, so later changes to the copy's Info do not
			// reach this object.
			toReturn.Info = this.Info.clone();
		}
		
		// A null list stays null in the copy instead of becoming an empty list, which keeps equals
		// true between the original and the clone.
		if(this.RegistrationAnswerList != null) {
			WDObjectList subAnswers = new WDObjectList();
			for(int i=0;i<this.RegistrationAnswerList.Count();i++) {
				RegistrationAnswerDTO subAnswer = (RegistrationAnswerDTO) this.RegistrationAnswerList.GetItem(i);
				// Each item must be non-null and a RegistrationAnswerDTO, or this throws; the copy
				// keeps the same order.
				subAnswers.AddItem(subAnswer.clone());
			}
			
			toReturn.RegistrationAnswerList = subAnswers;
		}

		return toReturn;
	}
	
	@Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RegistrationQuestionAnswerDTO other = (RegistrationQuestionAnswerDTO) obj;
        
        // Compares every field except CRUDOperation, so two objects differing only in that field
        // are equal.
        if(this.QuestionID != other.QuestionID) {
        	return false;
        }
        
        if(this.DisplayOrder != other.DisplayOrder) {
        	return false;
        }
        
        if (QuestionContent == null) {
			if (other.QuestionContent != null) {
				return false;
			}
		} else if (!QuestionContent.equals(other.QuestionContent)) {
			return false;
		}
        
        if (DiseaseCombinationIDs == null) {
			if (other.DiseaseCombinationIDs != null) {
				return false;
			}
		} else if (!DiseaseCombinationIDs.equals(other.DiseaseCombinationIDs)) {
			return false;
		}
        
        if(this.HideNextQuestion != other.HideNextQuestion) {
        	return false;
        }
        
        if (Info == null) {
			if (other.Info != null) {
				return false;
			}
		} else if (!Info.equals(other.Info)) {
			return false;
		}
        
        if (RegistrationAnswerList== null) {
        	if (other.RegistrationAnswerList != null) {
        		return false;
        	} 
        } else if (!RegistrationAnswerList.equals(other.RegistrationAnswerList)) {
        
        	return false;
        }
       
        return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		 
		// Each step multiplies the running result by 31 and then adds the next field. For example,
		// with QuestionID 5 and DisplayOrder 2, the result goes from 1 to 36 and then to 1118.
		result = prime * result + QuestionID;
		result = prime * result + DisplayOrder;
		result = prime * result + ((QuestionContent == null) ? 0 : QuestionContent.hashCode());
		result = prime * result + ((DiseaseCombinationIDs == null) ? 0 : DiseaseCombinationIDs.hashCode());
		result = prime * result + HideNextQuestion;
		result = prime * result + ((Info == null) ? 0 : Info.hashCode());
		result = prime * result + ((RegistrationAnswerList == null) ? 0 : RegistrationAnswerList.hashCode());
		
		return result;
	}

}
