package com.selritra.mobile.diabetes.events;

import com.selritra.mobile.core.eventbus.DomainEvent;

/**
 * Published when OpenDatabaseAsyncTask has opened the database.
 */
public class OpenDatabaseAsyncTaskCompletedEvent implements DomainEvent {

	@Override
	public String GetEventId() {
		return "OpenDatabaseAsyncTaskCompletedEvent";
	}
}
