package com.selritra.mobile.core.eventbus;

/**
 * Something published on the event bus; subscribers register for its event id.
 */
public interface DomainEvent {

	String GetEventId();
}
