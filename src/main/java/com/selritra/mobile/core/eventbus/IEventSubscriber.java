/*
 * Receives events from IEventBus for each event id it subscribed to.
 */
package com.selritra.mobile.core.eventbus;

import com.selritra.framework.IWDObject;

public interface IEventSubscriber extends IWDObject {

	void OnEvent(DomainEvent event);
}
