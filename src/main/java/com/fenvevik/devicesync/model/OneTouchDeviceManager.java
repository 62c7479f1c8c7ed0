/*
 * Provides one shared device manager for the process, created lazily by whichever getInstance
 * overload runs first and returned by every later call.
 */
package com.fenvevik.devicesync.model;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.fenvevik.devicesync.listener.OperationCompletionListener;

import operation.OperationStackItem;

/**
 * The {@code OneTouchDeviceManager} class provides the singleton device manager.
 */
public class OneTouchDeviceManager extends OneTouchBaseDeviceManager {
    /**
     * Both getInstance overloads share this field, so an instance built by the test overload is
     * also what the public getInstance returns, and vice versa.
     */
    private static OneTouchDeviceManager sSingleton;

    @VisibleForTesting
    private OneTouchDeviceManager(Context context) {
        super(context);
    }

    public static OneTouchDeviceManager getInstance(Context context) {
        // Only the first call's context reaches the constructor; contexts passed on later calls
        // are ignored.
        if (sSingleton == null) {
            sSingleton = new OneTouchDeviceManager(context);
        }
        return sSingleton;
    }

    private OneTouchDeviceManager(Context context, boolean test) {
        super(context, test);
    }

    @VisibleForTesting
    static OneTouchDeviceManager getInstance(Context context, boolean test) {
        if (sSingleton == null) {
            sSingleton = new OneTouchDeviceManager(context, test);
        }
        return sSingleton;
    }

    @Override
    protected void executeOperation(OperationStackItem operation, Context context, OneTouchDevice device,
                                    OperationCompletionListener listener) {

    }
}
