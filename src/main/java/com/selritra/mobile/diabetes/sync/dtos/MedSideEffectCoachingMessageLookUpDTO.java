/*
 * Holds one side-effect coaching message, keyed by MedReasonID, with its key, title, content,
 * image URL and library id as public fields. Three reason id constants sit alongside it, and
 * CRUDOperation defaults to "U".
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedSideEffectCoachingMessageLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(MedSideEffectCoachingMessageLookUpDTO.class).getSerialVersionUID();

    public final static String EVENT_ID = "MedSideEffectCoachingMessageLookUpDTO";
    public final static String TAG = "MedSideEffectCoachingMessageLookUpDTO";
    
    public final static int REASON_ID_DIABETES = 1;
    public final static int REASON_ID_WEIGHT_LOSS = 5;
    public final static int REASON_ID_WEIGHT_LOSS_AND_DIABETES = 6;
    
    public String CRUDOperation = "U";
    
    public int MedReasonID;
    public String MessageKey;
    public String MessageTitle;
    public String MessageContent;
    public String ImageUrl;
    public String LearningLibraryId;
    
	@Override
	public String GetClassName() {
		// getSimpleName uses the runtime class, so a subclass reports its own name rather than
		// this one.
		return this.getClass().getSimpleName();
		
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}


}
