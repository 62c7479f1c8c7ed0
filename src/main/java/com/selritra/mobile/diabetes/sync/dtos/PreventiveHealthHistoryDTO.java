/*
 * Holds one preventive-health record for sync: an observation id, display text, an input mode and
 * two lists, one of PreventiveHealthDTO history entries and one of QuestionAnswerDTO items. clone
 * builds a fresh instance through the constructor and rebuilds each list item by item through the
 * item's own clone, and DeepCloneEntity exposes that copy through the Entity contract. equals,
 * hashCode and CompareEntity all rest on the same six fields and leave CRUDOperation out.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PreventiveHealthHistoryDTO extends DataObject implements Cloneable {

	public static final String EVENT_ID = "PreventiveHealthHistoryDTO";

	/**
	 * Two groups of integer codes follow: codes named after screenings, exams and vaccines (15 to
	 * 83), then status and option codes. ADD, INRANGE and YES all share the value 1, so a raw 1
	 * only has meaning together with the field it was read from.
	 */
	public static final int PREVENTIVE_HEALTH_BONE_HEALTH_SCREENING = 80;

	public static final int PREVENTIVE_HEALTH_FATTY_LIVER_SCREENING = 81;

	public static final int PREVENTIVE_HEALTH_HEART_FAILURE_SCREENING = 82;

	public static final int PREVENTIVE_HEALTH_RSV_Vaccine = 83;

	public static final int PREVENTIVE_HEALTH_DENTAL_EXAM = 15;

	public static final int PREVENTIVE_HEALTH_DILATED_EYE_EXAM = 16;

	public static final int PREVENTIVE_HEALTH_FLU_VACC = 17;

	public static final int PREVENTIVE_HEALTH_FOOT_EXAM = 18;

	public static final int PREVENTIVE_HEALTH_DSME = 22;

	public static final int PREVENTIVE_HEALTH_PNEUM_VACC = 24;

	public static final int PREVENTIVE_HEALTH_ABI_SCREENING = 36;

	public static final int PREVENTIVE_HEALTH_HEP_B = 63;

	public static final int PREVENTIVE_HEALTH_MNT = 67;

	public static final int PREVENTIVE_HEALTH_OBSERVATION_STATUS_ADD = 1;
	
	public static final int PREVENTIVE_HEALTH_INRANGE_STATUS_INRANGE = 1;
	
	public static final int PREVENTIVE_HEALTH_INRANGE_STATUS_OVERDUE = 2;

	public static final int PREVENTIVE_HEALTH_OBSERVATION_STATUS_DELETE = 3;

	public static final int PREVENTIVE_HEALTH_OPTION_YES = 1;

	public static final int PREVENTIVE_HEALTH_OPTION_NO = 2;

	private static final long serialVersionUID = (ObjectStreamClass
			.lookup(PreventiveHealthHistoryDTO.class)).getSerialVersionUID();

	public String CRUDOperation;

	public int ObservationId;

	public String DisplayName;

	public String Description;

	public int InputMode;

	public IWDObjectList HistoryList;

	public IWDObjectList QuestionsAnswersList;

	public static final String TAG = "PreventiveHealthHistoryDTO";

	public PreventiveHealthHistoryDTO() {
		// Every new instance starts with "U", and that includes each copy made by clone, because
		// clone does not copy the source's CRUDOperation.
		CRUDOperation = "U";
	}

	public PreventiveHealthHistoryDTO clone()
			throws CloneNotSupportedException {
		PreventiveHealthHistoryDTO preventivehealthhistorydto = new PreventiveHealthHistoryDTO();
		preventivehealthhistorydto.ObservationId = ObservationId;
		preventivehealthhistorydto.DisplayName = DisplayName;
		preventivehealthhistorydto.Description = Description;
		preventivehealthhistorydto.InputMode = InputMode;
		// The lists are rebuilt rather than shared, so edits to a copy's lists leave the original
		// alone. Every HistoryList item must be a PreventiveHealthDTO or the cast throws
		// ClassCastException. A null item fails on its clone call, and a null list stays null in
		// the copy.
		if (HistoryList != null) {
			IWDObjectList wdobjectList = new WDObjectList();
			for (int i = 0; i < HistoryList.Count(); i++) {
				PreventiveHealthDTO healthdto = (PreventiveHealthDTO) HistoryList.GetItem(i);
				wdobjectList.AddItem(healthdto.clone());
			}

			preventivehealthhistorydto.HistoryList = wdobjectList;
		}
		// The same rule holds here: each item must be a QuestionAnswerDTO and is copied through
		// its own clone.
		if (QuestionsAnswersList != null) {
			IWDObjectList wdobjectList = new WDObjectList();
			for (int i = 0; i < QuestionsAnswersList.Count(); i++) {
				QuestionAnswerDTO questionanswerdto = (QuestionAnswerDTO) QuestionsAnswersList
						.GetItem(i);
				wdobjectList.AddItem(questionanswerdto.clone());
			}

			preventivehealthhistorydto.QuestionsAnswersList = wdobjectList;
		}
		return preventivehealthhistorydto;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	/**
	 * A checked CloneNotSupportedException, which can come from an item's clone, is wrapped in a
	 * DomainException with the original as its cause. Callers of the Entity contract then only
	 * need to handle DomainException.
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

	/**
	 * Returns a literal equal to EVENT_ID rather than the constant itself, so the two must be
	 * changed together.
	 */
	public String GetEventId() {
		return "PreventiveHealthHistoryDTO";
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null) return false;
		// Because the classes must match exactly, a subclass instance never equals this one, and
		// CompareEntity inherits that rule.
		if (getClass() != obj.getClass()) return false;
		PreventiveHealthHistoryDTO preventivehealthhistorydto = (PreventiveHealthHistoryDTO) obj;
		if (ObservationId != preventivehealthhistorydto.ObservationId) return false;
		if (DisplayName == null) {
			if (preventivehealthhistorydto.DisplayName != null) return false;
		} else if (!DisplayName.equals(preventivehealthhistorydto.DisplayName)) return false;
		if (Description == null) {
			if (preventivehealthhistorydto.Description != null) return false;
		} else if (!Description.equals(preventivehealthhistorydto.Description)) return false;
		if (InputMode != preventivehealthhistorydto.InputMode) return false;
		// The list comparison is left entirely to the list's own equals.
		if (HistoryList == null) {
			if (preventivehealthhistorydto.HistoryList != null) return false;
		} else if (!HistoryList.equals(preventivehealthhistorydto.HistoryList)) return false;
		if (QuestionsAnswersList == null) {
			if (preventivehealthhistorydto.QuestionsAnswersList != null) return false;
		} else if (!QuestionsAnswersList.equals(
				preventivehealthhistorydto.QuestionsAnswersList)) return false;
		return true;
	}

	/**
	 * Combines the fields that equals checks, in the same order, with a null field adding 0. For
	 * example, with ObservationId 16 and every other field null or 0, the result is 47 * 31^5 =
	 * 1345570097.
	 */
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime * result + ObservationId;
		result = prime * result
				+ (DisplayName != null ? DisplayName.hashCode() : 0);
		result = prime * result
				+ (Description != null ? Description.hashCode() : 0);
		result = prime * result + InputMode;
		result = prime * result
				+ (HistoryList != null ? HistoryList.hashCode() : 0);
		result = prime
				* result
				+ (QuestionsAnswersList != null ? QuestionsAnswersList
						.hashCode() : 0);
		return result;
	}
}
