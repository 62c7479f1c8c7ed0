/*
 * Declares calls into a health data service: connect, request permissions, and readers for
 * exercise, food intake, sleep, steps and weight-height that each take a last sync time, plus food
 * info by data UUID.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of SHealthController.
 */
public interface ISHealthView extends IView {
	void ConnectToSHealthService();
	void ReadExerciseFromSHealth(long lastSyncTime);
	void ReadFoodInfoFromSHealth(String dataUuid);
	void ReadFoodIntakeFromSHealth(long lastSyncTime);
	void ReadSleepFromSHealth(long lastSyncTime);
	void ReadStepsFromSHealth(long lastSyncTime);
	void ReadWeightHeightFromSHealth(long lastSyncTime);
	void RequestUserPermissions();
}
