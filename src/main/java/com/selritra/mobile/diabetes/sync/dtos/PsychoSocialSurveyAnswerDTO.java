/*
 * Describes one answer option of a psycho-social survey: ids, texts, feedback type, score and a
 * list of mutually exclusive answer ids. The id list can be turned into a separator-joined string
 * and parsed back, so it can be stored as a single text value. clone, equals and hashCode cover
 * every field except CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.IntList;
import com.selritra.framework.Entity;
import com.selritra.framework.IIntList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class PsychoSocialSurveyAnswerDTO extends DataObject implements Cloneable {
	public static final String EVENT_ID = "PsychoSocialSurveyAnswerDTO";

	private static final long serialVersionUID = (ObjectStreamClass
			.lookup(PsychoSocialSurveyAnswerDTO.class)).getSerialVersionUID();

	public String CRUDOperation;

	public int AnswerID;

	public String Answer;

	public String Description;

	public int ChildQuestionID;

	public String FeedbackMessage;

	/**
	 * This may be null. The CSV getter returns null both for a null list and for an empty one.
	 */
	public IIntList MutuallyExclusiveIDList;

	public int FeedbackType;

	public int Score;

	public static final String TAG = "PsychoSocialSurveyAnswerDTO";

	public PsychoSocialSurveyAnswerDTO() {
		CRUDOperation = "U";
	}

	public PsychoSocialSurveyAnswerDTO clone()
			throws CloneNotSupportedException {
		PsychoSocialSurveyAnswerDTO psychosocialsurveyanswerdto = new PsychoSocialSurveyAnswerDTO();
		psychosocialsurveyanswerdto.AnswerID = AnswerID;
		psychosocialsurveyanswerdto.Answer = Answer;
		psychosocialsurveyanswerdto.Description = Description;
		psychosocialsurveyanswerdto.ChildQuestionID = ChildQuestionID;
		psychosocialsurveyanswerdto.FeedbackMessage = FeedbackMessage;
		// The ints are copied into a new IntList so the copy's list is independent of the
		// original.
		if (MutuallyExclusiveIDList != null) {
			IIntList intList = new IntList();
			for (int i = 0; i < MutuallyExclusiveIDList.Count(); i++)
				intList.AddItem(MutuallyExclusiveIDList.GetItem(i));

			psychosocialsurveyanswerdto.MutuallyExclusiveIDList = intList;
		}
		psychosocialsurveyanswerdto.FeedbackType = FeedbackType;
		psychosocialsurveyanswerdto.Score = Score;
		return psychosocialsurveyanswerdto;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	/**
	 * CloneNotSupportedException is rethrown as a DomainException that keeps it as the cause.
	 */
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch(CloneNotSupportedException _ex) {
			DomainException ex = new DomainException();
			ex.initCause(_ex);
			throw ex;
		}
		
	}

	public String GetClassName() {
		return getClass().getSimpleName();
	}

	public String GetEventId() {
		return "PsychoSocialSurveyAnswerDTO";
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null) return false;
		// An exact class match is required, so an instance of a subclass never compares equal.
		if (getClass() != obj.getClass()) return false;
		PsychoSocialSurveyAnswerDTO psychosocialsurveyanswerdto = (PsychoSocialSurveyAnswerDTO) obj;
		if (AnswerID != psychosocialsurveyanswerdto.AnswerID) return false;
		if (Answer == null) {
			if (psychosocialsurveyanswerdto.Answer != null) return false;
		} else if (!Answer.equals(psychosocialsurveyanswerdto.Answer))
			return false;
		if (Description == null) {
			if (psychosocialsurveyanswerdto.Description != null) return false;
		} else if (!Description.equals(psychosocialsurveyanswerdto.Description))
			return false;
		if (ChildQuestionID != psychosocialsurveyanswerdto.ChildQuestionID)
			return false;
		if (FeedbackMessage == null) {
			if (psychosocialsurveyanswerdto.FeedbackMessage != null) return false;
		} else if (!FeedbackMessage
				.equals(psychosocialsurveyanswerdto.FeedbackMessage))
			return false;
		if (MutuallyExclusiveIDList == null) {
			if (psychosocialsurveyanswerdto.MutuallyExclusiveIDList != null) return false;
		} else if (!MutuallyExclusiveIDList
				.equals(psychosocialsurveyanswerdto.MutuallyExclusiveIDList))
			return false;
		if (FeedbackType != psychosocialsurveyanswerdto.FeedbackType)
			return false;
		if (Score != psychosocialsurveyanswerdto.Score) return false;
		return true;
	}

	/**
	 * Appends each id followed by the separator, then cuts the last separator off. For example,
	 * the list [4, 7] with "," becomes "4,7," and then "4,7". With an empty separator nothing is
	 * cut, and a null separator makes append write "null".
	 */
	public String getCSVRepresentationOfMutuallyExclusiveIDList(
			String seperator) {
		StringBuilder idList = new StringBuilder();
		if (MutuallyExclusiveIDList != null
				&& MutuallyExclusiveIDList.Count() > 0) {
			for (int i = 0; i < MutuallyExclusiveIDList.Count(); i++) {
				idList.append(MutuallyExclusiveIDList.GetItem(i));
				idList.append(seperator);
			}

			// drop the trailing separator
			idList = idList.replace(
					idList.length() - seperator.length(),
					idList.length(), "");
			return idList.toString();
		} else {
			return null;
		}
	}

	/**
	 * Uses the same eight fields as equals, in the same order, each step being 31 * result +
	 * field, with 0 for a null field.
	 */
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime * result + AnswerID;
		result = prime * result + (Answer != null ? Answer.hashCode() : 0);
		result = prime * result
				+ (Description != null ? Description.hashCode() : 0);
		result = prime * result + ChildQuestionID;
		result = prime * result
				+ (FeedbackMessage != null ? FeedbackMessage.hashCode() : 0);
		result = prime
				* result
				+ (MutuallyExclusiveIDList != null ? MutuallyExclusiveIDList
						.hashCode() : 0);
		result = prime * result + FeedbackType;
		result = prime * result + Score;
		return result;
	}

	/**
	 * StringTokenizer treats every character of the separator as its own delimiter and skips empty
	 * tokens. So "4,,7" with "," gives [4, 7], and "; " splits on either a semicolon or a space. A
	 * token that is not an int throws NumberFormatException partway through, and the field is left
	 * unchanged. A null CSV also leaves the existing list as it is.
	 */
	public void setCSVRepresentationOfMutuallyExclusiveIDList(
			String idListCSV, String seperator) {
		if(idListCSV != null) {
			StringTokenizer token = new StringTokenizer(
					idListCSV, seperator);
			IIntList intList = new IntList();
			while(token.hasMoreTokens()) 
				intList.AddItem(Integer.parseInt(token.nextToken()));
			MutuallyExclusiveIDList = intList;
		}
	}
}
