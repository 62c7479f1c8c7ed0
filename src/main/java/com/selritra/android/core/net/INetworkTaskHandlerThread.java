package com.selritra.android.core.net;

import com.selritra.mobile.core.sync.INetworkTaskHandler;

/**
 * The thread that owns the network task handler and its looper.
 */
public interface INetworkTaskHandlerThread {

	INetworkTaskHandler getNetworkTaskHandler();
}
