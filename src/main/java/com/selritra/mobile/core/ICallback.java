package com.selritra.mobile.core;

/**
 * OnResult takes no arguments, so a listener cannot tell success from failure through this call.
 */
public interface ICallback {
    /**
     * Called when an operation has completed.
     */
    void OnResult();
}
