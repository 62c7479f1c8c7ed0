// Stand-in for Google Fit's history client (not served by the registry): this device keeps no
// Google Fit history, so a read completes with a response holding no buckets and no data sets.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class HistoryClient {
	HistoryClient() {
	}

	public Task<DataReadResponse> readData(DataReadRequest request) {
		return Tasks.forResult(new DataReadResponse(Collections.<Bucket>emptyList(), Collections.<DataSet>emptyList()));
	}
}
