package com.selritra.platform.android.sync;

import android.os.AsyncTask;

import com.selritra.android.core.DsmApplication;

/**
 * Creates the NetworkTaskHandlerThread in the background and hands it to the application.
 */
public class NetworkTaskHandlerThreadCreatorTask extends AsyncTask<Void, Void, Void> {

	private final DsmApplication dsmApplication;

	public NetworkTaskHandlerThreadCreatorTask(DsmApplication dsmApplication) {
		this.dsmApplication = dsmApplication;
    }

	/**
	 * Runs on an AsyncTask worker thread, so the handler thread is created away from the UI
	 * thread.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		// Renames the pooled worker thread so it can be told apart while this work runs.
		Thread.currentThread().setName("NetworkTaskHandlerThreadCreatorTask");
		// setting networktaskhandler thread to application instance
	    NetworkTaskHandlerThread networkTaskHandlerThread = new NetworkTaskHandlerThread(DsmApplication.getContext());
	
	    // The handler inside this thread may not exist yet when it is handed over.
	    dsmApplication.setNetworkTaskHandlerThread(networkTaskHandlerThread);
		return null;
	}
}
