/*
 * Declares the screen contract for entering one blood pressure reading: date, time, measurement
 * type, systolic, diastolic and heart rate fields, plus the dialogs and sync views around them. A
 * caller pushes text into the view through the Set methods and reads what the user typed back
 * through the Get methods. It turns parts of the form on or off with the Disable and Enable
 * methods. Several methods take measurementTypeSelectedIndex, which is an index into the list
 * passed to ShowMeasurementTypePicker.
 */
package com.selritra.mobile.bloodpressure.view;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.mobile.bloodpressure.controller.BPFeedbackVisitorController;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.INotesView;

public interface IBPEntryView extends IView {

	void SetTitle(String title);

	void SetDateValue(String dateValue);

	void SetTimeValue(String timeValue);

	void ShowBPTargetInfoView(String dialogMessage, boolean isSystolic);

	void SetMaxInputLength(int maxLength);

	void DisableBPTextFields();

	void ShowMeasurementTypePicker(IStringList measurementTypeList,
			int measurementTypeSelectedIndex);

	void ResetBloodPressureItems();

	void RemoveBPEntryView();

	void DisablePulseRateTextField();

	BPFeedbackVisitorController GetBPFeedBackVisitorController();

	IFeedBackMessageVisitor GetBPFeedBackMessageVisitor();

	INotesView GetNotesView();

	void ShowBPMeterIcon(int measurementTypeSelectedIndex);

	void SetMeasurementTypeValue(String measurementTypeValue);

	void HideBPIntroductionDialog();

	void SetSystolicBPValue(String systolicBP);

	void SetDiastolicBPValue(String diastolicBP);

	void SetHeartRateValue(String heartRateValue);

	void NavigateToBPMonitorListView(int measurementTypeSelectedIndex);

	void ShowDateTimePicker(int pickerType, IDateTime bpDate,
			String dialogTitle, int minDate, long maxDate, long minTime);

	void LaunchOmronBPSyncView(int measurementTypeSelectedIndex);

	void LaunchBelnovelSyncView(int measurementTypeSelectedIndex,
			int measurementTypeInt);

	/**
	 * Values come back as unparsed strings, so any checking happens outside this interface, for
	 * example an empty field. The caller can then report a bad value through ShowInvalidBPError or
	 * ShowInvalidBloodPressureError.
	 */
	String GetSystolicBPValue();

	String GetDiastolicBPValue();

	String GetHeartRateValue();

	void SetAndDisableMeasurementTypeField(String measurementTypeValue);

	void ShowTimeStampSyncPopup(IDialogAttributes syncDialogAttributes);

	void ShowInvalidBPError(IDialogAttributes invalidSystolicAlert);

	void ShowInvalidBloodPressureError(IDialogAttributes invalidDiastolicAlert);

	void HideVirtualKeyBoard();

	void DisableDateAndTimeView();

	void DisableDateRightArrow();

	void EnableDateRightArrow();

	void ShowSyncWithMonitorView();

	void StartDataSyncing();

	void HideSyncWithMonitorView();

	void ShowConnectBPMonitorDialog(String syncTitle, String message,
			String positiveButtonTitle, String negativeButtontitle);

	BaseController GetHomeController();

	void HideZepboundInjection();

	void HideConnectBPMonitorDialog();

	void ShowSyncGoingOnDialog(IDialogAttributes dialogAttributes);

}
