package com.selritra.platform.android.sync;

import android.content.Context;
import android.os.Looper;

import com.selritra.android.core.net.INetworkTaskHandlerThread;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.diabetes.sync.DiabetesNetworkTaskHandler;

/**
 * A thread which contains a Handler on which background tasks can be posted to be executed.
 */
public class NetworkTaskHandlerThread extends Thread implements INetworkTaskHandlerThread {

	/**
	 * Stays null until run() has prepared the looper on this thread; getNetworkTaskHandler waits
	 * for it, so a caller right after the constructor still gets the handler.
	 */
	private final Context context;
	private DiabetesNetworkTaskHandler networkTaskHandler;
	public static final String TAG = "NetworkTaskHandlerThread";

    /**
     * The thread starts running as soon as the constructor finishes; callers never call start()
     * themselves.
     */
    public NetworkTaskHandlerThread(Context context) {
        super(TAG);
        this.context = context;
        start();
    }

    @Override
    public synchronized INetworkTaskHandler getNetworkTaskHandler() {
    	while (isAlive() && networkTaskHandler == null) {
    		try {
    			wait();
    		} catch (InterruptedException e) {
    			Thread.currentThread().interrupt();
    			break;
    		}
    	}
    	return networkTaskHandler;
    }

    @Override
    public void run() {
    	// The looper must be prepared before the handler is built, because the handler is bound to
    	// this thread's looper.
    	Looper.prepare();
        Looper looper = Looper.myLooper();
        synchronized (this) {
            networkTaskHandler = new DiabetesNetworkTaskHandler(context, looper);
            notifyAll();
        }
        // Blocks for the life of the thread, processing posted tasks until the looper quits.
        Looper.loop();
    }
}
