/*
 * Declares permission checks, logbook notification, four data reads from a long start time, and
 * starting and stopping services. It also returns a changes token string for a user id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IHealthConnectView extends IView
{

	void NotifyLogbook();

	void CheckPermissions();

	void StartHealthConnectDeltaChangeService();

	public void ReadWeightData(long startTime);

	public void ReadSleepData(long startTime);

	public void ReadExerciseData(long startTime);

	void StopService();

	void ReadStepData(long startTime);

	public String ReadNextChangesToken(int userId);

}
