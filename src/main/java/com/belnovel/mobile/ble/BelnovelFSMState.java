package com.belnovel.mobile.ble;

import android.os.Handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A state of BelnovelFSM: its action, the events that lead out of it, the events it ignores and
 * an optional timeout (milliseconds, -1 for none) that posts timeoutEventName.
 */
class BelnovelFSMState {

	private final String mName;
	private final Runnable mAction;
	private final Map<String, String> mTransitions = new HashMap<>();
	private final Set<String> mIgnoredEvents = new HashSet<>();
	private final long mTimeout;
	private final String mTimeoutEventName;

	BelnovelFSMState(String name, Runnable action, long timeout, String timeoutEventName) {
		mName = name;
		mAction = action;
		mTimeout = timeout;
		mTimeoutEventName = timeoutEventName;
	}

	BelnovelFSMState addTransition(String eventName, String stateName) {
		mTransitions.put(eventName, stateName);
		return this;
	}

	BelnovelFSMState addIgnoredEvent(String eventName) {
		mIgnoredEvents.add(eventName);
		return this;
	}

	String getName() {
		return mName;
	}

	boolean isKnownEvent(String eventName) {
		return mTransitions.containsKey(eventName) || mIgnoredEvents.contains(eventName);
	}

	boolean isIgnoredEvent(String eventName) {
		return mIgnoredEvents.contains(eventName);
	}

	String getTransitionStateNameForEvent(String eventName) {
		return mTransitions.get(eventName);
	}

	long getTimeout() {
		return mTimeout;
	}

	String getTimeoutEventName() {
		return mTimeoutEventName;
	}

	void runAction() {
		if (mAction != null) {
			mAction.run();
		}
	}

	void runAction(Handler handler) {
		if (mAction != null) {
			handler.post(mAction);
		}
	}

	/** Drops the action if it is still waiting on handler. */
	void cancel(Handler handler) {
		if (mAction != null && handler != null) {
			handler.removeCallbacks(mAction);
		}
	}
}
