/*
 * Carries a goal's question, its e-log flag and a list of user-entered answers, and lets them be
 * copied and compared. clone makes its own copy of each AnswerUserInputDTO in the list,
 * DeepCloneEntity returns that copy as an Entity, and CompareEntity uses equals. equals and
 * hashCode read the same five fields and leave out CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class QuestionAnswerUserInputDTO extends DataObject implements
		Cloneable {

	/** The Constant Serial Version UID. */
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			QuestionAnswerUserInputDTO.class).getSerialVersionUID();

	public int GoalType;
	public int QuestionID;
	/**
	 * Meant to hold CREATE_ELOG_ENTRY_YES (1) or CREATE_ELOG_ENTRY_NO (2). A fresh object holds 0,
	 * which matches neither.
	 */
	public int CreateElogEntry;
	public String GoalGuid;
	public static final int CREATE_ELOG_ENTRY_YES = 1;
	public static final int CREATE_ELOG_ENTRY_NO = 2;
	public String CRUDOperation = "U";
	public IWDObjectList AnswerUserInputList;
	public static final String TAG = "QuestionAnswerUserInputDTO";
	public static final String EVENT_ID = TAG;

	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	public QuestionAnswerUserInputDTO clone()
			throws CloneNotSupportedException {
		QuestionAnswerUserInputDTO obj = new QuestionAnswerUserInputDTO();
		obj.GoalType = this.GoalType;
		obj.QuestionID = this.QuestionID;
		obj.CreateElogEntry = this.CreateElogEntry;
		obj.GoalGuid = this.GoalGuid;
		// Each item is copied through its own clone, so changes to the copy's inputs do not reach
		// this object. A null list stays null, and an item of another type causes a
		// ClassCastException.
		if (this.AnswerUserInputList != null) {
			WDObjectList answerUserInputList = new WDObjectList();
			for (int i = 0; i < this.AnswerUserInputList.Count(); i++) {
				answerUserInputList
						.AddItem(((AnswerUserInputDTO) this.AnswerUserInputList
								.GetItem(i)).clone());
			}
			obj.AnswerUserInputList = answerUserInputList;
		}
		return obj;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// A failure from an item's clone comes back as a DomainException, with the
			// CloneNotSupportedException kept as its cause.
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: GoalType 1, QuestionID 2, CreateElogEntry 1 and null references give 32, then
		// 994, then 30815. The two null references then give 955265 and 29613215.
		result = prime * result + GoalType;
		result = prime * result + QuestionID;
		result = prime * result + CreateElogEntry;
		result = prime * result + ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		result = prime * result
				+ ((AnswerUserInputList == null) ? 0 : AnswerUserInputList.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		QuestionAnswerUserInputDTO other = (QuestionAnswerUserInputDTO) obj;
		if (GoalType != other.GoalType)
			return false;
		if (QuestionID != other.QuestionID)
			return false;
		if (CreateElogEntry != other.CreateElogEntry)
			return false;
		if (GoalGuid == null) {
			if (other.GoalGuid != null)
				return false;
		} else if (!GoalGuid.equals(other.GoalGuid))
			return false;
		// When both lists are non-null, equality depends on the list's own equals, and the same
		// list supplies the hash, which keeps the two methods consistent.
		if (AnswerUserInputList == null) {
			if (other.AnswerUserInputList != null)
				return false;
		} else if (!AnswerUserInputList.equals(other.AnswerUserInputList))
			return false;
		return true;
	}

}
