/*
 * Keeps a set of named states and moves between them on string events: setCurrentState picks the
 * first state, and each postEvent asks the current state which state name the event leads to, then
 * switches to it. Every switch goes through goToState, which cancels the pending timeout and the
 * old state's work, runs the new state's action with the Handler if one was set, and schedules the
 * new state's timeout. A timeout runs on a one-thread scheduled pool and posts the state's timeout
 * event back into the machine under the same lock as the transitions. setCurrentState must run
 * before postEvent or isKnownEventOfCurrentState, which read the current state without a null
 * check.
 */
package com.belnovel.mobile.ble;

import android.os.Handler;

import com.belnovel.common.BelnovelLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class BelnovelFSM {

    /**
     * States keyed by name; a later addState with the same name replaces the earlier entry.
     */
    private final Map<String, BelnovelFSMState> mStates;
    /**
     * Null until setCurrentState runs, which is exactly what isReady reports.
     */
    private BelnovelFSMState mCurrentState;
    private ScheduledThreadPoolExecutor mThreadPool;
    private Handler mHandler;
    /**
     * Future of the one timeout scheduled for the current state, or null when none is pending.
     */
    private ScheduledFuture<?> mTimeoutFuture;

    BelnovelFSM() {
        mStates = new HashMap<String, BelnovelFSMState>();
        mCurrentState = null;
        mThreadPool = null;
        mTimeoutFuture = null;
        mHandler = null;
    }

    void setHandler(Handler handler) {
        mHandler = handler;
    }

    boolean isReady() {
        return (mCurrentState != null);
    }

    BelnovelFSMState getState(String stateName) {
        return mStates.get(stateName);
    }

    void addState(BelnovelFSMState state) {
        if (state == null) {
            throw new IllegalArgumentException("tried to add null state");
        }
        if (state.getName() == null || state.getName().length() == 0) {
            throw new IllegalArgumentException("tried to add zero length state name");
        }

        mStates.put(state.getName(), state);
    }

    synchronized void setCurrentState(String stateName) {
        BelnovelFSMState newState = mStates.get(stateName);
        if (newState == null) {
            throw new IllegalArgumentException("requested set state for unknown state name");
        }
        goToState(newState);
    }

    boolean isKnownEventOfCurrentState(String eventName) {
        if (eventName == null) {
            throw new IllegalArgumentException("tried to check null event");
        }
        return mCurrentState.isKnownEvent(eventName);
    }

    synchronized void postEvent(String eventName) {
        BelnovelLog.d("BelnovelFSM", "postEvent: " + eventName);

        // Ignored events leave the state and its pending timeout untouched.
        if (mCurrentState.isIgnoredEvent(eventName)) {
            return;
        }

        String stateName = mCurrentState.getTransitionStateNameForEvent(eventName);
        // A null name means the current state has no transition for this event, so the event was
        // posted in the wrong state.
        if (stateName == null) {
            throw new IllegalArgumentException("tried to post an event unknown to the current state of this FSM - event " + eventName + " state " + mCurrentState.getName());
        }
        BelnovelFSMState newState = mStates.get(stateName);
        if (newState == null) {
            throw new IllegalStateException("posted a known event(" + eventName + ") that did not have an associated state transition for state " + mCurrentState.getName() + " to state " + stateName);
        }
        goToState(newState);
    }

    /**
     * A timeout of -1 means none, otherwise it is in milliseconds. The single-thread pool is
     * created on first need. The task posts the timeout event only if the state it was scheduled
     * for is still current when it fires.
     */
    void addTimeoutIfNeeded() {
        if (-1 != mCurrentState.getTimeout()) {
            if (null == mThreadPool) {
                mThreadPool = new ScheduledThreadPoolExecutor(1, Executors.defaultThreadFactory());
                mThreadPool.prestartAllCoreThreads();
                mTimeoutFuture = null;
            }

            // Captured so a task that fires after a transition sees that the state changed and
            // does nothing, since cancel(false) does not stop a task that has already started.
            final BelnovelFSMState timeoutState = mCurrentState;
            Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    synchronized (BelnovelFSM.this) {
                        if (mCurrentState == timeoutState) {
                            BelnovelFSM.this.postEvent(timeoutState.getTimeoutEventName());
                        }
                    }
                }
            };

            mTimeoutFuture = mThreadPool.schedule(timeoutTask, mCurrentState.getTimeout(), TimeUnit.MILLISECONDS);
        }
    }

    void cancelAnyPendingTimeouts() {
        if (mTimeoutFuture != null) {
            // Passing false lets a task that is already running finish, and its state identity
            // check keeps it from acting on the new state.
            mTimeoutFuture.cancel(false);
            mTimeoutFuture = null;
        }
    }

    /**
     * Removes all states and stops the timeout thread, waiting at most one second, while the
     * current state is kept. If the wait is interrupted, the exception is only logged and the pool
     * fields stay set.
     */
    void clear() {
        mStates.clear();
        if (mThreadPool != null) {
            try {
                mThreadPool.shutdown();
                mThreadPool.awaitTermination(1, TimeUnit.SECONDS);
                mThreadPool = null;
                mTimeoutFuture = null;
            } catch (InterruptedException e) {
                BelnovelLog.e(e);
            }
        }
    }

    private void goToState(BelnovelFSMState newState) {
        // Cancelled first so the old state's timeout cannot fire once the new state is current.
        cancelAnyPendingTimeouts();

        if (mCurrentState != null) {
            mCurrentState.cancel(mHandler);
        }

        mCurrentState = newState;

        if (mHandler == null) {
            mCurrentState.runAction();
        } else {
            mCurrentState.runAction(mHandler);
        }

        // The timeout is added only after the action call returns, so its delay counts from then.
        addTimeoutIfNeeded();
    }

}
