/*
 * Holds one answered question (IDs, question and answer text, and a skip flag) and lets it be
 * copied and compared. clone copies the five data fields, DeepCloneEntity returns that copy as an
 * Entity, and CompareEntity relies on equals. equals and hashCode cover the same five fields and
 * leave out CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class QuestionAnswerSelectionDTO extends DataObject implements Cloneable {

	/** The Constant Serial Version UID. */
	private static final long serialVersionUID = ObjectStreamClass.lookup(

	QuestionAnswerSelectionDTO.class).getSerialVersionUID();

	/** Question ID */
	public String QuestionID;
	public String QuestionText;
	public String AnswerText;

	/**
	 * Meant to hold IS_QUESTION_SKIPPED_TRUE (1) or IS_QUESTION_SKIPPED_FALSE (2). The int default
	 * of 0 matches neither until a value is assigned.
	 */
	public int IsQuestionSkipped;
	public static final int IS_QUESTION_SKIPPED_TRUE = 1;
	public static final int IS_QUESTION_SKIPPED_FALSE = 2;
	public String CRUDOperation = "U";
	public String ActionPlanID;
	public static final String TAG = "QuestionAnswerSelectionDTO";
	public static final String EVENT_ID = TAG;

	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	/**
	 * Every copied field is a String or an int, so a field-by-field copy is already independent of
	 * the source. CRUDOperation keeps its default "U", and this method itself never throws.
	 */
	public QuestionAnswerSelectionDTO clone()
			throws CloneNotSupportedException {
		QuestionAnswerSelectionDTO obj = new QuestionAnswerSelectionDTO();
		obj.QuestionID = this.QuestionID;
		obj.QuestionText = this.QuestionText;
		obj.AnswerText = this.AnswerText;
		obj.IsQuestionSkipped = this.IsQuestionSkipped;
		obj.ActionPlanID = this.ActionPlanID;
		return obj;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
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
		result = prime * result
				+ ((QuestionID == null) ? 0 : QuestionID.hashCode());
		result = prime * result
				+ ((QuestionText == null) ? 0 : QuestionText.hashCode());
		result = prime * result
				+ ((AnswerText == null) ? 0 : AnswerText.hashCode());
		// The skip flag enters the hash as its raw int. For example, with all Strings null and
		// IsQuestionSkipped 1, the three nulls give 29791, then 29791*31+1=923522, and the null
		// ActionPlanID gives 923522*31=28629182.
		result = prime * result + IsQuestionSkipped;
		result = prime * result +
				+ ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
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
		QuestionAnswerSelectionDTO other = (QuestionAnswerSelectionDTO) obj;
		// Each String field counts two nulls as equal and a null against a non-null value as
		// unequal, which matches the 0 that hashCode uses for null.
		if (QuestionID == null) {
			if (other.QuestionID != null)
				return false;
		} else if (!QuestionID.equals(other.QuestionID))
			return false;
		if (QuestionText == null) {
			if (other.QuestionText != null)
				return false;
		} else if (!QuestionText.equals(other.QuestionText))
			return false;
		if (AnswerText == null) {
			if (other.AnswerText != null)
				return false;
		} else if (!AnswerText.equals(other.AnswerText))
			return false;
		if (IsQuestionSkipped != other.IsQuestionSkipped)
			return false;
		if (ActionPlanID == null) {
			if (other.ActionPlanID != null)
				return false;
		} else if (!ActionPlanID.equals(other.ActionPlanID))
			return false;
		return true;
	}

}
