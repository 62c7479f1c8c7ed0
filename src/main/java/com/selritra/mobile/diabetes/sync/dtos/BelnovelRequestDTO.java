/*
 * Carries a provider number, a redirect URL, a connection status and a source string as public
 * fields, with CRUDOperation starting as "U". It defines no equals, hashCode or clone of its own,
 * so those are inherited through DataObject.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BelnovelRequestDTO extends DataObject {

	private static final long serialVersionUID = ObjectStreamClass.lookup(BelnovelRequestDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "BelnovelRequestDTO";
	public static final String TAG = "BelnovelRequestDTO";

	public int Provider;
	public String RedirectUrl;
	public int ConnectionStatus;
	public String Source;

	public String CRUDOperation = "U";

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
