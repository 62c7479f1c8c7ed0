package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * HealthInfoSaveRequestDTO is a DTO which holds MHI data send to server.
 */
public class HealthInfoSaveRequestDTO extends DataObject {

    /**
     * Computed at runtime from the class shape, so any field change alters the ID and breaks older
     * serialized copies.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(HealthInfoSaveRequestDTO.class).getSerialVersionUID();

    public static final String TAG = "HealthInfoSaveRequestDTO";
    public static final String EVENT_ID = "HealthInfoSaveRequestDTO";

    /* Type of MHI */
    public int MHIType;
    /* CliencalResultHistoryDTO*/
    public ClinicalResultHistoryDTO ClinicalResultHistoryDTO;
    /* PregnancyDetailsDTO */
    public PregnancyDetailsDTO PregnancyDetails;
    /* WeightDTO */
    public WeightDTO WeightDTO;
    /* HeightDTO */
    public HeightDTO HeightDTO;
    /* PreventiveHealthHistoryDTO */
    public PreventiveHealthHistoryDTO PreventiveHealthHistoryDTO;
    /* BodyCompositionHistoryDTO */
    public BodyCompositionHistoryDTO BodyCompositionHistoryDTO;
    /* AlcoholDTO */
    public AlcoholDTO alcoholDTO;
    /* SmokeDTO */
    public SmokeDTO SmokeDTO;
    /* SubstanceDTO */
    public SubstanceDTO substanceDTO;
    /* list of medical history entries */
    public IWDObjectList MedicalHistoryDTOList;

    /* DiseaseType */
    public int DiseaseType;
    
	/**
	 * CRUD operation (C - Create, R - Read/Restore, U - Update, D - Delete)
	 */
	public String CRUDOperation = "U";
	
	/**
	 * Returns the runtime simple name, while GetEventId always returns EVENT_ID.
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
