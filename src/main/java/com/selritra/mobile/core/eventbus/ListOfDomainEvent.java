package com.selritra.mobile.core.eventbus;

import com.selritra.framework.IWDObjectList;

/**
 * Publishes a list of events (for example a sync response's notifications) as one event.
 */
public class ListOfDomainEvent implements DomainEvent {

	private final IWDObjectList list;

	public ListOfDomainEvent(IWDObjectList list) {
		this.list = list;
	}

	public IWDObjectList GetList() {
		return list;
	}

	@Override
	public String GetEventId() {
		return "ListOfDomainEvent";
	}
}
