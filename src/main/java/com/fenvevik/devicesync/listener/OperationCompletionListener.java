/*
 * A single callback for an operation's end, carrying no result or error.
 */
package com.fenvevik.devicesync.listener;

public interface OperationCompletionListener {
    void onComplete();
}
