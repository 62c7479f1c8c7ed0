// Stand-in for the Samsung Health data SDK (a vendor AAR the registry does not serve): the pending
// result of a request, handed to a listener once it is known.
package com.samsung.android.sdk.healthdata;

public interface HealthResultHolder<T> {
	interface ResultListener<T> {
		void onResult(T result);
	}

	void setResultListener(ResultListener<T> listener);
}
