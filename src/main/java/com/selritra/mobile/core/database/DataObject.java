package com.selritra.mobile.core.database;

import com.selritra.framework.Entity;
import com.selritra.mobile.core.eventbus.DomainEvent;

import java.io.Serializable;

/**
 * Base of the data transfer objects: stored by the file-system connector (Java serialization),
 * built from JSON by Gson, and published on the event bus under GetEventId.
 */
public abstract class DataObject extends Entity implements DomainEvent, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public abstract String GetEventId();
}
