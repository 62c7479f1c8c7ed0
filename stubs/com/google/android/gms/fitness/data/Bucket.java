// Stand-in for Google Fit's Bucket (not served by the registry): the data sets of one time slice of
// a read, by data type.
package com.google.android.gms.fitness.data;

import java.util.Map;

public final class Bucket {
	private final Map<DataType, DataSet> dataSets;

	public Bucket(Map<DataType, DataSet> dataSets) {
		this.dataSets = dataSets;
	}

	/** Null when the bucket holds no data set of that type. */
	public DataSet getDataSet(DataType dataType) {
		return dataSets.get(dataType);
	}
}
