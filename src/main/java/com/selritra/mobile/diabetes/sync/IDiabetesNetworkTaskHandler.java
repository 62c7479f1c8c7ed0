/*
 * Network task handler whose queuer methods are typed to IDiabetesNetRequestQueuer;
 * CreateNetRequestQueuer builds one from a network service cache, a queue handler and a thread
 * queue size.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.mobile.core.sync.INetRequestQueueHandler;
import com.selritra.mobile.core.sync.INetworkServiceCache;
import com.selritra.mobile.core.sync.INetworkTaskHandler;

/**
 * Network task handler whose request queuer is the diabetes queuer.
 */
public interface IDiabetesNetworkTaskHandler extends INetworkTaskHandler
{
	public IDiabetesNetRequestQueuer GetNetRequestQueuer();

	public IDiabetesNetRequestQueuer CreateNetRequestQueuer(INetworkServiceCache networkServiceCache,
			INetRequestQueueHandler netRequestQueueHandler, int threadQueueSize);
}
