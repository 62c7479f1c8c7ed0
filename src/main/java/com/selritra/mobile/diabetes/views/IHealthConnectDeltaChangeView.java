/*
 * Declares calls to notify the logbook, check permissions, read four kinds of data from a long
 * start time and stop the service.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IHealthConnectDeltaChangeView extends IView
{

	public void NotifyLogbook();

	public void CheckPermissions();

	public void ReadWeightData(long startTime);

	public void ReadSleepData(long startTime);

	public void ReadExerciseData(long startTime);

	void StopService();

	void ReadStepData(long startTime);
}
