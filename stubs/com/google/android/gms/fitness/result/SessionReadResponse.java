// Stand-in for Google Fit's SessionReadResponse (not served by the registry): the sessions a read
// returned, each with its data sets.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SessionReadResponse {
	private final Map<Session, List<DataSet>> dataSetsBySession;

	public SessionReadResponse(Map<Session, List<DataSet>> dataSetsBySession) {
		this.dataSetsBySession = dataSetsBySession;
	}

	public List<Session> getSessions() {
		return new ArrayList<>(dataSetsBySession.keySet());
	}

	/** The session's data sets of the given type. */
	public List<DataSet> getDataSet(Session session, DataType dataType) {
		List<DataSet> matching = new ArrayList<>();
		List<DataSet> dataSets = dataSetsBySession.get(session);
		if (dataSets != null) {
			for (DataSet dataSet : dataSets) {
				if (dataSet.getDataType() == dataType) {
					matching.add(dataSet);
				}
			}
		}
		return matching;
	}
}
