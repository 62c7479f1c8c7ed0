// Stand-in for Firebase Cloud Messaging (not served by the registry): with no push server to
// register with, the token is made on this device, once per process, and the token task completes
// with it at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
	private static final FirebaseMessaging instance = new FirebaseMessaging();

	private final String token = UUID.randomUUID().toString();

	private FirebaseMessaging() {
	}

	public static FirebaseMessaging getInstance() {
		return instance;
	}

	public Task<String> getToken() {
		return Tasks.forResult(token);
	}
}
