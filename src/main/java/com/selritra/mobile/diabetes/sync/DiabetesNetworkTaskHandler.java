/*
 * Extends NetworkTaskHandler with a single, lazily created DiabetesNetRequestQueuer.
 * CreateNetRequestQueuer builds the queuer on its first call and returns that same instance
 * afterwards, and GetNetRequestQueuer returns whatever has been built so far.
 */
package com.selritra.mobile.diabetes.sync;

import android.content.Context;
import android.os.Looper;

import com.selritra.android.core.net.NetworkTaskHandler;
import com.selritra.mobile.core.sync.INetRequestQueueHandler;
import com.selritra.mobile.core.sync.INetworkServiceCache;

public class DiabetesNetworkTaskHandler extends NetworkTaskHandler implements
		IDiabetesNetworkTaskHandler 
{
	@Override
	public IDiabetesNetRequestQueuer CreateNetRequestQueuer(
			INetworkServiceCache networkServiceCache,
			INetRequestQueueHandler netRequestQueueHandler, int threadQueueSize) 
	{
		// Later calls ignore their arguments, so the cache, handler and queue size from the first
		// call stay in effect.
		if (this.netRequestQueuer == null)
		{
			this.netRequestQueuer = new DiabetesNetRequestQueuer(
					networkServiceCache, netRequestQueueHandler, threadQueueSize);
		}
		return this.netRequestQueuer;
	}

	@Override
	public IDiabetesNetRequestQueuer GetNetRequestQueuer() 
	{
		// Returns null if CreateNetRequestQueuer has not been called yet.
		return this.netRequestQueuer;
	}

	/**
	 * Constructor
	 * @param _context
	 * @param _looper
	 */
	public DiabetesNetworkTaskHandler(Context _context, Looper _looper) 
	{
		super(_context, _looper);
	}

	/**
	 * Instance Variables
	 */
	private IDiabetesNetRequestQueuer netRequestQueuer;
}
