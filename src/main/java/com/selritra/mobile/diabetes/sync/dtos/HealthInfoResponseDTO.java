package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * HealthInfoResponseDTO is a DTO which holds MHI data return from server.
 */
public class HealthInfoResponseDTO extends DataObject {

    /**
     * Computed at runtime from the class shape, so any field change alters the ID and breaks older
     * serialized copies.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(HealthInfoResponseDTO.class).getSerialVersionUID();

    public static final String TAG = "HealthInfoResponseDTO";
    public static final String EVENT_ID = "HealthInfoResponseDTO";

    /* Type of MHI */
    public int MHIType;
    /* Type of meesage strings
     * 1-Input option 2-input date 3-result/no more
     */
    public int Type;
    /**
     * MHI specific message
     */
    public String Message;
    /* list of CliencalResultHistoryDTO*/
    public IWDObjectList ClinicalResultHistoryDTOList;
    /* list of medical history entries */
    public IWDObjectList MedicalHistoryDTOList;
    /* list of PreventiveHealthHistoryDTO*/
    public IWDObjectList PreventiveHealthHistoryDTOList;
    /* PregnancyDetailsDTO */
    public PregnancyDetailsDTO PregnancyDetails;
    /* ProviderDTO */
    public ProviderDTO ProviderDetails;
    /**
     * enum minput options
     * 1-No , 2-Yes
     */
    public static final int MHI_OPTION_NO = 1;
    /**
     * Option codes start at 1, so a default int of 0 matches neither answer.
     */
    public static final int MHI_OPTION_YES = 2;

    /**
     * enum for input mode
     * 1-Input Option, 2-Input Date, 3-Results/No more
     */
    public static final int MHI_INPUT_MODE_OPTION = 1;
    /**
     * Values expected in Type. A zero left by a missing value matches none of these modes.
     */
    public static final int MHI_INPUT_MODE_DATE = 2;
    public static final int MHI_INPUT_MODE_RESULTS = 3;
	
	/**
	 * LifeStyle
	 */
	public LifeStyleDTO LifeStyle;

	/**
	 * BlueStarPrescriptionDTO contains all prescription related details
	 */
	public BlueStarPrescriptionDTO BlueStarPrescriptionDetails;
	
	/**
	 * CRUD operation (C - Create, R - Read/Restore, U - Update, D - Delete)
	 */
	public String CRUDOperation = "U";
	
	/**
	 * Returns the runtime simple name, so a subclass reports its own name, not this one.
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
