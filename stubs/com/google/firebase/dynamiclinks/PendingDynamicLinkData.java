// Stand-in for Firebase Dynamic Links' link data (not served by the registry): the deep link an
// app launch carried.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class PendingDynamicLinkData {
	private final Uri link;

	public PendingDynamicLinkData(Uri link) {
		this.link = link;
	}

	public Uri getLink() {
		return link;
	}
}
