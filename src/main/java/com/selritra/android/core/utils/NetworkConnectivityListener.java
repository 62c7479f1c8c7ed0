/*
 * Call startListening first. It keeps the context, reads the current state and registers the
 * receiver. On each broadcast the receiver rereads the state and posts every registered handler
 * its code. isNetworkAvailable returns only the last value read, and stopListening unregisters the
 * receiver so that a later start can register it again.
 */
package com.selritra.android.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the connectivity broadcasts and sends each registered handler its message code when
 * the connection changes.
 */
public class NetworkConnectivityListener {

	/**
	 * Holds one code per handler, so registering a handler again replaces its code. This map is
	 * locked on itself, not on the instance lock that the start and stop methods take.
	 */
	private final Map<Handler, Integer> mHandlers = new HashMap<Handler, Integer>();
	private Context mContext;
	private boolean mIsNetworkAvailable;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The flag is updated before any message is sent, so a handler that calls
			// isNetworkAvailable when its message arrives sees the new state.
			mIsNetworkAvailable = readNetworkAvailable();
			synchronized (mHandlers) {
				for (Map.Entry<Handler, Integer> entry : mHandlers.entrySet()) {
					entry.getKey().sendEmptyMessage(entry.getValue());
				}
			}
		}
	};

	private boolean readNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public synchronized void startListening(Context context) {
		// A call made while already listening is ignored, so the receiver is never registered
		// twice.
		if (mContext == null) {
			mContext = context;
			mIsNetworkAvailable = readNetworkAvailable();
			context.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public synchronized void stopListening() {
		if (mContext != null) {
			mContext.unregisterReceiver(mReceiver);
			mContext = null;
		}
	}

	public void registerHandler(Handler handler, int what) {
		synchronized (mHandlers) {
			mHandlers.put(handler, what);
		}
	}

	public void unregisterHandler(Handler handler) {
		synchronized (mHandlers) {
			mHandlers.remove(handler);
		}
	}

	public boolean isNetworkAvailable() {
		return mIsNetworkAvailable;
	}
}
