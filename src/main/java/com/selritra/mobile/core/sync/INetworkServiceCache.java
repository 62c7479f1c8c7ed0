package com.selritra.mobile.core.sync;

import com.selritra.android.core.net.NetworkService;

/**
 * Gives the one instance of a network service, chosen by its class name.
 */
public interface INetworkServiceCache {

	<T extends NetworkService> T getNetworkService(String delegateClassName);
}
