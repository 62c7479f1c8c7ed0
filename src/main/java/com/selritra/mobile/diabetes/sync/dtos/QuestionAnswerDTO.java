/*
 * Holds one question with its order, text, placeholder, Info block and answer list, and lets the
 * sync layer copy and compare it. clone builds the copy, DeepCloneEntity returns it through the
 * Entity contract, and CompareEntity uses equals. equals and hashCode read the same six fields and
 * leave out CRUDOperation, so objects that are equal also hash alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * 
 * QuestionAnswerDTO class
 * 
 */
public class QuestionAnswerDTO extends DataObject implements Cloneable {

	/** The Constant Serial Version UID. */
	private static final long serialVersionUID = ObjectStreamClass.lookup(QuestionAnswerDTO.class).getSerialVersionUID();
	public static final int MACROGOAL_SUGEESTEDFOCUS_QUESTIONID = 15;

	/** Question ID */
	public int QuestionID;

	public int DisplayOrder;

	/**
	 * Every new instance starts at "U", and so does every copy made by clone, because clone does
	 * not copy this field.
	 */
	public String CRUDOperation = "U";

	/** Question Content */
	public String QuestionContent;

	public String PlaceHolder;
	public IWDObjectList AnswerDTOList;
	public InfoDTO Info;
	
	public static final String TAG = "QuestionAnswerDTO";
	public static final String EVENT_ID = TAG;

	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// A CloneNotSupportedException thrown while copying Info or an answer is rethrown as a
			// DomainException, with the original kept as its cause.
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	/**
	 * The copy is built field by field, without Object.clone. Strings are shared because they are
	 * immutable, while Info and each answer get their own copy, so changing the copy's answers
	 * leaves this object untouched. A null Info or list stays null, and a list item that is not an
	 * AnswerDTO causes a ClassCastException.
	 */
	public QuestionAnswerDTO clone() throws CloneNotSupportedException {
		QuestionAnswerDTO obj = new QuestionAnswerDTO();
		obj.QuestionID = this.QuestionID;
		obj.DisplayOrder = this.DisplayOrder;
		obj.QuestionContent = this.QuestionContent;
		obj.PlaceHolder = this.PlaceHolder;
		if (this.Info != null) {
			obj.Info = this.Info.clone();
		}
		if (AnswerDTOList != null) {
			WDObjectList answerList = new WDObjectList();
			for (int i = 0; i < this.AnswerDTOList.Count(); i++) {
				answerList.AddItem(((AnswerDTO) this.AnswerDTOList.GetItem(i)).clone());
			}
			obj.AnswerDTOList = answerList;
		}
		return obj;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: QuestionID 3, DisplayOrder 2 and all references null give 31+3=34, then
		// 34*31+2=1056, then four more multiplications by 31 give 975238176. Larger values wrap
		// around silently in int arithmetic.
		result = prime * result + QuestionID;
		result = prime * result + DisplayOrder;
		result = prime * result + ((QuestionContent == null) ? 0 : QuestionContent.hashCode());
		result = prime * result + ((PlaceHolder == null) ? 0 : PlaceHolder.hashCode());
		result = prime * result + ((Info == null) ? 0 : Info.hashCode());
		result = prime * result + ((AnswerDTOList == null) ? 0 : AnswerDTOList.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because this compares getClass rather than using instanceof, a subclass instance is
		// never equal to this class, even with the same field values.
		if (getClass() != obj.getClass())
			return false;
		QuestionAnswerDTO other = (QuestionAnswerDTO) obj;
		if (QuestionID != other.QuestionID)
			return false;

		if (DisplayOrder != other.DisplayOrder)
			return false;
		if (QuestionContent == null) {
			if (other.QuestionContent != null)
				return false;
		} else if (!QuestionContent.equals(other.QuestionContent))
			return false;
		if (PlaceHolder == null) {
			if (other.PlaceHolder != null)
				return false;
		} else if (!PlaceHolder.equals(other.PlaceHolder))
			return false;
		if (Info == null) {
			if (other.Info != null)
				return false;
		} else if (!Info.equals(other.Info))
			return false;
		if (AnswerDTOList == null) {
			if (other.AnswerDTOList != null)
				return false;
		} else if (!AnswerDTOList.equals(other.AnswerDTOList))
			return false;

		return true;
	}

}
