package com.selritra.mobile.core.sync;

import com.selritra.framework.IWDObject;

/**
 * The network side of the app: the request queue, the queuer that builds requests, polling and the
 * store page for a forced upgrade.
 */
public interface INetworkTaskHandler extends IWDObject {

	INetRequestQueueHandler GetNetRequestQueueHandler();
	INetRequestQueuer GetNetRequestQueuer();
	void StartPolling();
	void StopPolling();
	void DownloadApplicationFromStore();
}
