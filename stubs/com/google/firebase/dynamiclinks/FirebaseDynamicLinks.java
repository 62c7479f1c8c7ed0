// Stand-in for Firebase Dynamic Links (not served by the registry): with no link server to resolve
// short links, the link is the data URI of the launching intent itself; a launch without one
// completes with no link data (null), as a plain app launch does.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {
	private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

	private FirebaseDynamicLinks() {
	}

	public static FirebaseDynamicLinks getInstance() {
		return instance;
	}

	public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
		Uri link = intent != null ? intent.getData() : null;
		return Tasks.forResult(link != null ? new PendingDynamicLinkData(link) : null);
	}
}
