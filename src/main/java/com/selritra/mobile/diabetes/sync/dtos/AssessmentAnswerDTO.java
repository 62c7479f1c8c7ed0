package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/*
 * This class is a Data Transfer Object used for AssessmentAnswers
 */
public class AssessmentAnswerDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(AssessmentAnswerDTO.class).getSerialVersionUID();

	/**
	 * The ID of the answer
	 */
	public int AnswerId;
	/**
	 * The User's answer to the question
	 */
	public String Answer;
	/**
	 * HealthNote Header Value for the Question
	 */
	public String QuestionHeader;
	/**
	 * HealthNote Content for the Question
	 */
	public String QuestionContent;
	/**
	 * HealthNote Content for the Options
	 * 
	 */
	public IStringList AnswerList;

	/**
	 * The in-range status for the observation
	 */
	public int InRangeStatus;
	/**
	 * The Status value for the observation
	 */
	public int ObservationStatus;

	/**
	 * This is the type of entry from where the observation was entered.
	 */
	public int EntrySourceId;

	/**
	 * This contains the rowversion id of the observation record when it is
	 * returned from the server
	 */
	public String RowversionId;
	/**
	 * This will contain the Observation ID generated on the server side
	 */
	public String RowId;

	/**
	 * This is an instance of DateTimeInfo object which contains the complete
	 * information about the DateTime of the observation
	 */
	public DateTimeInfoDTO ObservationDateTime;
	/**
	 * The crud operation type to be communicated to the server.
	 */
	public String CRUDOperation;

	public static final String EVENT_ID = "AssessmentAnswerDTO";
	public static final String TAG = "AssessmentAnswerDTO";
	/**
	 * Answer codes for yes/no questions. An unset int 0 matches neither.
	 */
	public static final int ASSESSMENT_ANSWERED_YES = 1;
	public static final int ASSESSMENT_ANSWERED_NO = 2;

	public AssessmentAnswerDTO() {
		this.CRUDOperation = "U";
	}

	@Override
	public AssessmentAnswerDTO clone() throws CloneNotSupportedException {

		AssessmentAnswerDTO ObjAssessmentAnswerDTO = new AssessmentAnswerDTO();

		// Strings are shared, since they are immutable. The list and the date get fresh copies
		// below, and CRUDOperation stays at "U".
		ObjAssessmentAnswerDTO.AnswerId = this.AnswerId;
		ObjAssessmentAnswerDTO.Answer = this.Answer;
		ObjAssessmentAnswerDTO.QuestionHeader = this.QuestionHeader;
		ObjAssessmentAnswerDTO.QuestionContent = this.QuestionContent;

		if (this.AnswerList != null) {

			// Items are copied one by one into a new StringList, so adding to or removing from the
			// copy's list leaves this one alone. A null list stays null.
			IStringList AnswerListClone = new StringList();

			for (int i = 0; i < AnswerList.Count(); i++) {

				AnswerListClone.AddItem(AnswerList.GetItem(i));

			}

			ObjAssessmentAnswerDTO.AnswerList = AnswerListClone;

		}

		ObjAssessmentAnswerDTO.RowId = this.RowId;
		ObjAssessmentAnswerDTO.RowversionId = this.RowversionId;
		ObjAssessmentAnswerDTO.InRangeStatus = this.InRangeStatus;
		ObjAssessmentAnswerDTO.ObservationStatus = this.ObservationStatus;
		ObjAssessmentAnswerDTO.EntrySourceId = this.EntrySourceId;

		if (this.ObservationDateTime != null)
			ObjAssessmentAnswerDTO.ObservationDateTime = this.ObservationDateTime
					.clone();

		return ObjAssessmentAnswerDTO;

	}

	@Override
	public boolean CompareEntity(Entity pEntity) {

		return this.equals(pEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException dEx = new DomainException();
			dEx.initCause(e);
			throw dEx;
		}
	}

	@Override
	public String GetClassName() {

		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AssessmentAnswerDTO other = (AssessmentAnswerDTO) obj;
		if (AnswerId != other.AnswerId)
			return false;
		if (Answer == null) {
			if (other.Answer != null)
				return false;
		} else if (!Answer.equals(other.Answer))
			return false;
		if (QuestionHeader == null) {
			if (other.QuestionHeader != null)
				return false;
		} else if (!QuestionHeader.equals(other.QuestionHeader))
			return false;
		if (QuestionContent == null) {
			if (other.QuestionContent != null)
				return false;
		} else if (!QuestionContent.equals(other.QuestionContent))
			return false;
		if (AnswerList == null) {
			if (other.AnswerList != null)
				return false;
		} else if (!AnswerList.equals(other.AnswerList))
			return false;
		if (RowId == null) {
			if (other.RowId != null)
				return false;
		} else if (!RowId.equals(other.RowId))
			return false;
		if (RowversionId == null) {
			if (other.RowversionId != null)
				return false;
		} else if (!RowversionId.equals(other.RowversionId))
			return false;
		if (InRangeStatus != other.InRangeStatus)
			return false;
		if (ObservationStatus != other.ObservationStatus)
			return false;
		if (EntrySourceId != other.EntrySourceId)
			return false;
		if (ObservationDateTime == null) {
			if (other.ObservationDateTime != null)
				return false;
		} else if (!ObservationDateTime.equals(other.ObservationDateTime))
			return false;
		return true;
	}

	/**
	 * Method to get a csv representation for the AnswerList
	 * 
	 * @param delim
	 *            The delimiter placed between the items
	 * @return The csv representation of the AnswerList
	 */
	public String getCSVRepresentationOfAnswerList(String delim) {

		StringBuilder csv = new StringBuilder();

		// A null or empty list yields null, not an empty string, so callers must handle null.
		if (this.AnswerList != null && this.AnswerList.Count() > 0) {

			for (int i = 0; i < this.AnswerList.Count(); i++) {
				csv.append(this.AnswerList.GetItem(i));
				csv.append(delim);
			}

			// Every item is followed by delim, so the final delimiter is cut off. Example: items
			// "a" and "b" with "," build "a,b," and return "a,b".
			return csv.toString().substring(0,
					csv.length() - delim.length());
		}

		return null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + AnswerId;
		result = prime * result + ((Answer == null) ? 0 : Answer.hashCode());
		result = prime * result
				+ ((QuestionHeader == null) ? 0 : QuestionHeader.hashCode());
		result = prime
				* result
				+ ((QuestionContent == null) ? 0 : QuestionContent.hashCode());
		result = prime * result
				+ ((AnswerList == null) ? 0 : AnswerList.hashCode());
		result = prime * result + ((RowId == null) ? 0 : RowId.hashCode());
		result = prime * result
				+ ((RowversionId == null) ? 0 : RowversionId.hashCode());
		result = prime * result + InRangeStatus;
		result = prime * result + ObservationStatus;
		result = prime * result + EntrySourceId;
		result = prime
				* result
				+ ((ObservationDateTime == null) ? 0 : ObservationDateTime
						.hashCode());
		return result;
	}

	/**
	 * Method to set the csv string format of the AnswerList
	 * 
	 * @param csv
	 *            The csv string
	 * @param delim
	 *            The delimiter used for the string tokenizer
	 */
	public void setCSVRepresentationOfAnswerList(String csv, String delim) {
		// A null csv leaves AnswerList as it was. An empty string gives an empty list.
		if (csv != null) {
			// Each character of delim is a separate separator, and empty tokens are dropped. So
			// "a,,b" gives two items, and an item containing the delimiter comes back split.
			StringTokenizer strTokens = new StringTokenizer(csv, delim);

			IStringList answerList = new StringList();

			while (strTokens.hasMoreTokens()) {
				answerList.AddItem(strTokens.nextToken());
			}

			// Assigned only after all tokens are read, replacing any previous list.
			this.AnswerList = answerList;
		}

	}

}
