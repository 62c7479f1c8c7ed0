package com.selritra.mobile.diabetes.events;

import com.selritra.mobile.core.eventbus.DomainEvent;

/**
 * Published when the user's profile picture changes, so the screens showing it reload it.
 */
public class ProfilePicChangeEvent implements DomainEvent {

	@Override
	public String GetEventId() {
		return "ProfilePicChangeEvent";
	}
}
