/*
 * Response holding one long, BGLastSyncDateTimeInMilliSeconds, which is 0 until set, plus the
 * usual event id and class name overrides.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class UnsubscribeDexcomResponseDTO extends DataObject {

    /**
     * EVENT_ID and TAG hold the same text as the class's simple name.
     */
    public static final String EVENT_ID = "UnsubscribeDexcomResponseDTO";
    public static final String TAG = "UnsubscribeDexcomResponseDTO";

    private static final long serialVersionUID = ObjectStreamClass.lookup(UnsubscribeDexcomResponseDTO.class).getSerialVersionUID();

    public String CRUDOperation = "U";
    public long BGLastSyncDateTimeInMilliSeconds;

	@Override
	public String GetEventId() { return EVENT_ID; }

    @Override
    public String GetClassName() { return this.getClass().getSimpleName(); }
}
