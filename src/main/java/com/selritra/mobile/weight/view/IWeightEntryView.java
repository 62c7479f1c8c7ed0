/*
 * Declares what a weight-entry screen must offer on top of the core view contract. That covers
 * setting and enabling the date, time, measurement type and weight fields, and opening pickers and
 * dialogs. It also covers switching the sync-from-scale and reminder/goal panels, navigating to
 * other screens, and handing out its feedback visitors. Display text and dialog contents arrive
 * already built as parameters.
 */
package com.selritra.mobile.weight.view;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.weight.controller.WeightFeedbackVisitorController;

public interface IWeightEntryView extends IView {
	
	void DisableDateAndTimeView();
	void EnableDateRightArrow();
	void DisableDateRightArrow();
	void SetDateValue(String date);
	void SetTimeValue(String time);
	/**
	 * Date bounds and the default travel as raw int and long values, so callers and
	 * implementations must agree on their units.
	 */
	void ShowDateTimePicker(int requestCode, IDateTime date, String formatText, int maxDate, long offsetDate, long defaultDate);
	void ShowMeasurementTypePicker(IStringList list, int selectedValue);
	void SetMeasurementTypeValue(String value);
	void SetAndDisableMeasurementTypeField(String value);
	void HideSyncFromWeightScaleView();
	void SetWeightUomLabel(String label);
	void DisableWeightField();
	void SetWeightValue(String value);
	/**
	 * Returns the field's raw text, not a number, so nothing here guarantees the value is numeric
	 * or in range.
	 */
	String GetWeightValue();
	void ShowCurrentWeightGoalLabel(String value);
	void SetMaxInputLength(int integerLength, int decimalLength);
	WeightFeedbackVisitorController GetWeightFeedBackVisitorController();
	void SetTitle(String title);
	void ShowSyncFromWeightScaleView();
	void ShowInvalidWeightValueError(IDialogAttributes values);
	void DisableSaveButton();
	void EnableSaveButton();
	void ShowSyncGoingOnDialog(IDialogAttributes values);
	void ShowSetTrackingReminderAndGoalWeightView();
	void HideSetTrackingReminderAndGoalWeightView();
	void ShowOnlyReminderView();
	void ShowTimeStampSyncPopup(IDialogAttributes values);
	void LaunchBelnovelSyncView(int reqCode, int resultCode);
	void StartDataSyncing();
	/**
	 * Selects the icon by an int code, so the accepted values are defined only by the
	 * implementation.
	 */
	void ShowWeightMeterIcon(int image_type);
	void NavigateToWeightScaleListView(int deviceType);
	void ShowConnectWeightScaleDialog(String connectToWeightScale, String msg,
			String deviceSyncLabel, String cancelText);
	
	void RemoveWeightEntryView();

	IFeedBackMessageVisitor GetWeightFeedbackMessageVisitor();

	void HideVirtualKeyBoard();

	void ResetWeightItems();

	void NavigateToWeightReminderView();

	void NavigateToWeightGoalSettingView();

	void HideConnectWeightScaleDialog();
	
}
