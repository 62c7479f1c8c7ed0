package com.selritra.domain.apnea.symptom;

import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * One selected item of a sleep apnea check-in, stored as an Observation with its rank, order and
 * ids.
 */
public class SleepApneaCheckInSelection extends Observation
{
    
    /**
     * Class name returned by GetClassName.
     */
    public static final String CLASS_NAME = "SleepApneaCheckInSelection";
    
    /**
     * These fields are not set by the constructor; they stay 0 or null until their setters are
     * called.
     */
    private int checkInId;
    private String entryId;
    private int rankId;
    private int symptomSelectionId;
    private int displayOrder;

    /**
     * Any InvalidDataException comes from the Observation constructor, since this class checks
     * nothing itself.
     */
    public SleepApneaCheckInSelection(long patientId, IDateTime observationDateTime, String createdBy, int sourceType,
    		int timeZoneOffsetInMinutes, String timeZoneId)
            throws InvalidDataException
    {
        // The trailing 1 is fixed for every selection, and Observation defines what it means.
        super(patientId, observationDateTime, createdBy, sourceType, timeZoneOffsetInMinutes, timeZoneId, 1);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException 
    {
        return null;
    }

    @Override
    public String GetClassName() 
    {
        return CLASS_NAME;
    }

	/**
	 * @return the checkInId
	 */
	public int getCheckInId() {
		return checkInId;
	}

	/**
	 * @return the displayOrder
	 */
	public int getDisplayOrder() {
		return displayOrder;
	}

	/**
	 * @return the entryId
	 */
	public String getEntryId() {
		return entryId;
	}

	/**
	 * @return the rankId
	 */
	public int getRankId() {
		return rankId;
	}

	/**
	 * @return the symptomSelectionId
	 */
	public int getSymptomSelectionId() {
		return symptomSelectionId;
	}

	/**
	 * @param checkInId the checkInId to set
	 */
	public void setCheckInId(int checkInId) {
		this.checkInId = checkInId;
	}

	/**
	 * @param displayOrder the displayOrder to set
	 */
	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	/**
	 * @param entryId the entryId to set
	 */
	public void setEntryId(String entryId) {
		this.entryId = entryId;
	}

	/**
	 * @param rankId the rankId to set
	 */
	public void setRankId(int rankId) {
		this.rankId = rankId;
	}

	/**
	 * @param symptomSelectionId the symptomSelectionId to set
	 */
	public void setSymptomSelectionId(int symptomSelectionId) {
		this.symptomSelectionId = symptomSelectionId;
	}
	
	
}
