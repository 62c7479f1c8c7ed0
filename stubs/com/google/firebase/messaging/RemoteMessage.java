// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served by the registry): the data
// payload of one push message.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public final class RemoteMessage {
	private final Map<String, String> data;

	public RemoteMessage(Map<String, String> data) {
		this.data = Collections.unmodifiableMap(data);
	}

	public Map<String, String> getData() {
		return data;
	}
}
