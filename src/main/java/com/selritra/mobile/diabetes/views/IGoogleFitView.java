/*
 * Declares five data read requests, each taking a long start time, plus a call to stop the
 * service.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IGoogleFitView extends IView
{
	public void ReadStepData(long startTime);

	public void ReadSleepData(long startTime);

	public void ReadExerciseData(long startTime);

	public void ReadWeightData(long startTime);

	public void ReadBodyFatPercentageData(long startTime);

	void StopService();
}
