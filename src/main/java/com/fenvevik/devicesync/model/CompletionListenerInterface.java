package com.fenvevik.devicesync.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.devicesync.enumeration.OneTouchError;

/**
 * The outcome of an operation on a meter.
 * @param <T> the result type of the operation
 */
public interface CompletionListenerInterface<T> {
    void onSuccess(@NonNull OneTouchDevice device);

    void onSuccess(@NonNull OneTouchDevice device, @Nullable T result);

    void onFailure(@NonNull OneTouchError error);

    void onFailButRetrievedSomeRecords(@NonNull OneTouchError error, @NonNull OneTouchDevice device, @Nullable T result);
}
