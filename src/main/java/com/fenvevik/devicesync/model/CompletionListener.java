package com.fenvevik.devicesync.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.devicesync.enumeration.OneTouchError;

/**
 * The public listener of an operation; callers override the outcomes they need. A listener that
 * does not take partial records is told of the failure.
 * @param <T> the result type of the operation
 */
public abstract class CompletionListener<T> implements CompletionListenerInterface<T> {
    @Override
    public void onSuccess(@NonNull OneTouchDevice device) {
    }

    @Override
    public void onSuccess(@NonNull OneTouchDevice device, @Nullable T result) {
    }

    @Override
    public void onFailure(@NonNull OneTouchError error) {
    }

    @Override
    public void onFailButRetrievedSomeRecords(@NonNull OneTouchError error, @NonNull OneTouchDevice device, @Nullable T result) {
        onFailure(error);
    }
}
