package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * <p>Description: This class is response DTO for saving baseline data</p>
 */
public class BaselineDataSaveResponseDTO extends DataObject
{

	/**
	 * Generated serial version ID
	 */
	private static final long	serialVersionUID	= ObjectStreamClass.lookup(BaselineDataSaveResponseDTO.class).getSerialVersionUID();
	
	/**
	 * Class Name.
	 */
	public static final String TAG = "BaselineDataSaveResponseDTO";

	/**
	 * Event Id of the class.
	 */
	public static final String EVENT_ID = "BaselineDataSaveResponseDTO";

	//--------- Public Members
	
	/**
	 *Entry data of latest weight question 
	 */
	public ELogWeightEntryDTO ELogWeightEntry;
	
	/**
	 * Latest Height entered by user 
	 */
	public HeightEntryDTO LatestHeightEntry;
	
	/**
	 * Blood Pressure Data
	 */
	public ELogBPEntryDTO ELogBPEntry;
	
	/**
	 * Latest Lab result added of A1C lab type
	 */
	public LabResultDTO LatestLabResultA1C;
	
	
	/**
	 * Starts as "U" on every new instance. The four entry fields stay null until set.
	 */
	public String CRUDOperation = "U";
	
	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	/**
	 * getSimpleName reports the runtime class, so a subclass returns its own name rather than TAG.
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

}
