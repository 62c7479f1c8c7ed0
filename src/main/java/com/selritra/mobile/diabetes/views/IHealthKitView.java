/*
 * Declares a health data contract. The caller requests read and write permissions, writes and
 * deletes Bg entries and insulin entries, and reads several kinds of data from a start time. It
 * can also open an elog entry view, and it returns an ElogEntryController.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;

public interface IHealthKitView extends IView {
    void RequestHealthRecordsPermission();
	
	void RequestUserPermissions();

	public void RequestBgWritePermission();
	
	public void RequestInsulinWritePermission();

	/**
	 * Bg writes and deletes take a list, while insulin writes and deletes take a single
	 * DiabetesElogEntry.
	 */
	public void WriteBgData(IWDObjectList list);
	
	public void WriteInsulinData(DiabetesElogEntry elogEntry);

	public void ReadStepsData(long startDate);

	public void ReadWeightData(long startDate);

	public void ReadSleepData(long startDate);

	public void ReadExerciseData(long startDate);

	public void ReadBgData(long startDate);

	public void ReadBodyFatData(long startDate);

	public void ReadLabRecordData(long startDate);

	public void DeleteInsulinData(DiabetesElogEntry elogEntry);

	public void DeleteBgData(IWDObjectList list);

	void NavigateToElogEntryView(DiabetesElogEntry elogEntry);

	void ReadBpData(long startTime);

	public ElogEntryController GetElogEntryController();
}
