package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;

/**
 * This class contains the model for goal tracking home card.
 */
public class GoalTrackingHomeCardModel implements IWDObject {
    
    /** Class name constant */
    private static final String        CLASS_NAME            = "HomeCardGoalTrackingModel";
    
    /** goalType */
    public int                         goalType;
    
    /** DTO for patient goal details. */
    public PatientGoalDetailDTO        patientGoalDetailDTO;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String GetClassName() {
        // goalType starts at 0 and patientGoalDetailDTO at null until a caller assigns them; the
        // name returned is the fixed constant.
        return CLASS_NAME;
    }
}
