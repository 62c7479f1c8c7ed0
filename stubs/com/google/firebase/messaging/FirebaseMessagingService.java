// Stand-in for Firebase Cloud Messaging's service base class (not served by the registry): with no
// push server, a message arrives as an intent with the action com.google.firebase.MESSAGING_EVENT
// started on this service; its string extras become the message data passed to onMessageReceived.
// The intent com.google.firebase.messaging.NEW_TOKEN hands the service this device's token
// (FirebaseMessaging's) through onNewToken, as FCM does once a token is made.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
	public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
	public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
			Map<String, String> data = new HashMap<>();
			Bundle extras = intent.getExtras();
			if (extras != null) {
				for (String key : extras.keySet()) {
					Object value = extras.get(key);
					if (value instanceof String) {
						data.put(key, (String) value);
					}
				}
			}
			onMessageReceived(new RemoteMessage(data));
		} else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
			onNewToken(FirebaseMessaging.getInstance().getToken().getResult());
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onMessageReceived(RemoteMessage message) {
	}

	public void onNewToken(String token) {
	}
}
