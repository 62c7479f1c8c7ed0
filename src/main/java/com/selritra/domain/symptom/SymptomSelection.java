/*
 * Holds one symptom selection as an observation. The constructor hands patient, date, creator,
 * source and time-zone data to the Observation base class. The entry id, symptom, selection, rank
 * and display-order values are filled in afterwards through plain setters that do no checks.
 */
package com.selritra.domain.symptom;

import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

public class SymptomSelection extends Observation {
	public static final String CLASS_NAME = "SymptomSelection";

	/**
	 * Until their setters run, these fields keep Java defaults: null for the entry id and 0 for
	 * the ints.
	 */
	private String entryId;
	private int symptomId;
	private int symptomSelectionId;
	private int rankId;
	private int displayOrder;

	/**
	 * The base constructor is the only call here, so it is the only source of the declared
	 * InvalidDataException.
	 */
	public SymptomSelection(long pid, IDateTime obsdate, String creBy, int srcType, int offset, String timeZoneId)
			throws InvalidDataException {
		super(pid, obsdate, creBy, srcType, offset, timeZoneId, 1);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		return null;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	public String getEntryId() {
		return entryId;
	}

	public int getRankId() {
		return rankId;
	}

	public int getSymptomId() {
		return symptomId;
	}

	public int getSymptomSelectionId() {
		return symptomSelectionId;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public void setEntryId(String entryId) {
		this.entryId = entryId;
	}

	public void setRankId(int rankId) {
		this.rankId = rankId;
	}

	public void setSymptomId(int symptomId) {
		this.symptomId = symptomId;
	}

	public void setSymptomSelectionId(int symptomSelectionId) {
		this.symptomSelectionId = symptomSelectionId;
	}
}
