// Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served by the
// registry): hands out the history and sessions clients. This device keeps no Google Fit history,
// so every read answers with no data.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
	private Fitness() {
	}

	public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
		return new HistoryClient();
	}

	public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
		return new SessionsClient();
	}
}
