package com.selritra.mobile.core.eventbus;

/**
 * Delivers each published event to the subscribers registered for its event id.
 */
public interface IEventBus {

	void Publish(DomainEvent event);
	void Subscribe(String eventId, IEventSubscriber subscriber);
	void Unsubscribe(String eventId, IEventSubscriber subscriber);
	void FlushBus();
}
