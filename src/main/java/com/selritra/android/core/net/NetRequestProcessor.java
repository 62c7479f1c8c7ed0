/*
 * Runs each network request on its own background thread and hands the result to a
 * NetworkTaskHandler as a Message with what = 1. The thread first checks connectivity; with no
 * usable network it builds a type 4 failure and posts notification 172 without contacting the
 * server, otherwise it adds headers through HttpHeaderBuilder and sends through the shared
 * HttpConnector. Either way the response goes in both msg.obj and a Bundle under "NetResponseDTO".
 */
package com.selritra.android.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.FailureResponseDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;

public class NetRequestProcessor {		

	private final Context context;
	/**
	 * Receives the result messages; one HttpConnector serves every thread this processor starts.
	 */
	private final NetworkTaskHandler taskHandler;
	private final HttpConnector httpConnector;
	
	
	public static final String TAG = "NetRequestProcessor";

	public static final String NO_NETWORK_MESSAGE = "No network found!";

	// ===========================================================
	// Constructors
	// ===========================================================

	public NetRequestProcessor(Context context, NetworkTaskHandler taskHandler) {
		this.context = context;		
		this.taskHandler = taskHandler;				
		this.httpConnector = new HttpConnector();
	}

	// ===========================================================
	// Methods
	// ===========================================================		
	
	private boolean isNetworkConnected() {
		// Returns true only if the active network is connected and at least one Wi-Fi or mobile
		// network is connected or connecting; for example, an active connection of another type
		// with no Wi-Fi or mobile network gives false.
		ConnectivityManager manager = (ConnectivityManager)context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

		if(activeNetworkInfo != null && activeNetworkInfo.isConnected()){
			for(NetworkInfo networkInfo : manager.getAllNetworkInfo()){
				if(networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING ){
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
							|| networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						return true;
					}
				}
			}
		}

		return false;
	}	

	/**
	 * Returns at once and starts a new thread for every call, with no limit on how many run
	 * together.
	 */
	public void ProcessRequest(NetRequestDTO netRequest) {
		RequestThread requestThread = new RequestThread(netRequest);		
		requestThread.start();
	}
	
	private class RequestThread extends Thread {

		private final NetRequestDTO request;
		
		public RequestThread(NetRequestDTO netRequest) {
			super();	
			
			setName("BG_THREAD__" + netRequest.RequestType + "__" +
					netRequest.ContainedObjectUniqueId);
			
			request = netRequest;
		}

		@Override
		public void run() {
			
			NetResponseDTO netResponse;
			
			// The static accessors let the inner thread reach the outer instance's private
			// members.
			if (!isNetworkConnectedFor(NetRequestProcessor.this)) {
				netResponse = new NetResponseDTO();
				
				netResponse.NetRequest = request;
				
				FailureResponseDTO error = new FailureResponseDTO();		
				error.Type = 4;
				error.Message = NO_NETWORK_MESSAGE;		
				netResponse.Error = JSONHelper.GetJSONString(error).getBytes();
				
				// Unlike HttpConnector failures, this response already carries its request, since
				// serveRequest is never called.
				MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().PostNotification(172, null);
			} else {				
				HttpHeaderBuilder.build(request);				
				netResponse = getHttpConnectorFor(NetRequestProcessor.this).serveRequest(request);
			}		
			
			Message msg = Message.obtain();
			msg.obj = netResponse;
			msg.what = 1;
			
			Bundle bundle = new Bundle();
			// Storing the DTO with putSerializable needs NetResponseDTO to be Serializable.
			bundle.putSerializable("NetResponseDTO", netResponse);			
			msg.setData(bundle);
			
			try {
				// The Messenger wraps the handler, so the message is handled on that handler's
				// thread instead of this background thread.
				new Messenger(getTaskHandlerFor(NetRequestProcessor.this)).send(msg);								
			} catch (RemoteException e) {
				e.printStackTrace();
			}			
		}		
	}

	static NetworkTaskHandler getTaskHandlerFor(NetRequestProcessor netRequestProcessor) {
		return netRequestProcessor.taskHandler;
	}
		
	static HttpConnector getHttpConnectorFor(NetRequestProcessor netRequestProcessor) {
		return netRequestProcessor.httpConnector;
	}	
	
	static boolean isNetworkConnectedFor(NetRequestProcessor netRequestProcessor) {
		return netRequestProcessor.isNetworkConnected();
	}	
}
