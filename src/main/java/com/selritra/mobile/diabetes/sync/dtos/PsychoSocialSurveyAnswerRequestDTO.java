/*
 * Carries one survey response for sync: a survey id, a question id, the chosen answer ids as one
 * string and the response time. clone copies the ints and the string and deep-copies the time
 * through DateTimeInfoDTO.clone. equals, hashCode and CompareEntity compare these four fields and
 * ignore CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class PsychoSocialSurveyAnswerRequestDTO extends DataObject implements
		Cloneable {

	public static final String EVENT_ID = "PsychoSocialSurveyAnswerRequestDTO";

	private static final long serialVersionUID = (ObjectStreamClass
			.lookup(PsychoSocialSurveyAnswerRequestDTO.class))
			.getSerialVersionUID();

	public String CRUDOperation;

	public int SurveyID;

	public int QuestionID;

	public String AnswerIDs;

	public DateTimeInfoDTO ResponseDateTime;

	public static final String TAG = "PsychoSocialSurveyAnswerRequestDTO";

	/**
	 * Copies made by clone also start with "U", since CRUDOperation is not copied.
	 */
	public PsychoSocialSurveyAnswerRequestDTO() {
		CRUDOperation = "U";
	}

	public PsychoSocialSurveyAnswerRequestDTO clone()
			throws CloneNotSupportedException {
		PsychoSocialSurveyAnswerRequestDTO psychosocialsurveyanswerrequestdto = new PsychoSocialSurveyAnswerRequestDTO();
		psychosocialsurveyanswerrequestdto.SurveyID = SurveyID;
		psychosocialsurveyanswerrequestdto.QuestionID = QuestionID;
		psychosocialsurveyanswerrequestdto.AnswerIDs = AnswerIDs;
		// A null ResponseDateTime stays null in the copy. Otherwise the copy gets its own
		// DateTimeInfoDTO, so changing one object's time does not affect the other.
		if (ResponseDateTime != null) psychosocialsurveyanswerrequestdto.ResponseDateTime = ResponseDateTime
				.clone();
		return psychosocialsurveyanswerrequestdto;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	/**
	 * Any CloneNotSupportedException, including one from the time's clone, becomes a
	 * DomainException whose cause is the original.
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
		return "PsychoSocialSurveyAnswerRequestDTO";
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null) return false;
		// Requires the exact same class, so a subclass instance is never equal to this one.
		if (getClass() != obj.getClass()) return false;
		PsychoSocialSurveyAnswerRequestDTO psychosocialsurveyanswerrequestdto = (PsychoSocialSurveyAnswerRequestDTO) obj;
		if (SurveyID != psychosocialsurveyanswerrequestdto.SurveyID)
			return false;
		if (QuestionID != psychosocialsurveyanswerrequestdto.QuestionID)
			return false;
		if (AnswerIDs == null) {
			if (psychosocialsurveyanswerrequestdto.AnswerIDs != null) return false;
		} else if (!AnswerIDs.equals(psychosocialsurveyanswerrequestdto.AnswerIDs))
			return false;
		if (ResponseDateTime == null) {
			if (psychosocialsurveyanswerrequestdto.ResponseDateTime != null) return false;
		} else if (!ResponseDateTime
				.equals(psychosocialsurveyanswerrequestdto.ResponseDateTime))
			return false;
		return true;
	}

	/**
	 * For example, with SurveyID 2, QuestionID 5 and both other fields null, the steps give 33,
	 * 1028, 31868, then 987908.
	 */
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime * result + SurveyID;
		result = prime * result + QuestionID;
		result = prime * result
				+ (AnswerIDs != null ? AnswerIDs.hashCode() : 0);
		result = prime * result
				+ (ResponseDateTime != null ? ResponseDateTime.hashCode() : 0);
		return result;
	}
}
