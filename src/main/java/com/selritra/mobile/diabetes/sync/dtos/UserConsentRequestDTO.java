/*
 * Request carrying an AskAnExpert field and the same 1 and 2 constants as UserConsentLookUpDTO,
 * plus a CRUDOperation that defaults to "U".
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class UserConsentRequestDTO extends DataObject {

    //region Public Constants
	public static final int ASK_AN_EXPERT_TRUE = 1;
    
    public static final int ASK_AN_EXPERT_FALSE = 2;
	//endregion

    //region Overriding Methods
	@Override 
	public String GetEventId() { return EVENT_ID; }

    @Override
    public String GetClassName() { return this.getClass().getSimpleName(); }
    //endregion

    //region Public Fields
    public static final String EVENT_ID = "UserConsentRequestDTO";
    public static final String TAG = "UserConsentRequestDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(UserConsentRequestDTO.class).getSerialVersionUID();

    public String CRUDOperation = "U";

    /**
     * Starts at 0, which matches neither ASK_AN_EXPERT_TRUE nor ASK_AN_EXPERT_FALSE until it is
     * set.
     */
    public int AskAnExpert;
    //endregion


}
