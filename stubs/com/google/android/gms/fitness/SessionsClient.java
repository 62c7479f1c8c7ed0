// Stand-in for Google Fit's sessions client (not served by the registry): this device keeps no
// Google Fit sessions, so a read completes with a response holding none.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public class SessionsClient {
	SessionsClient() {
	}

	public Task<SessionReadResponse> readSession(SessionReadRequest request) {
		return Tasks.forResult(new SessionReadResponse(Collections.<Session, List<DataSet>>emptyMap()));
	}
}
