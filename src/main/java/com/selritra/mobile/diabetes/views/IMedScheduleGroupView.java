/*
 * Declares a medication schedule group. The presenter adds, removes, counts and indexes child
 * IMedScheduleItemView objects, keeps a group index and a MedAdminDisplayableGroup on it, and
 * shows a header, icon, reminder state, a time label or an empty-state text.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.medication.MedAdminDisplayableGroup;

/**
 * View of MedScheduleController.
 */
public interface IMedScheduleGroupView extends IView {
	void AddMedScheduleItemView(IMedScheduleItemView view);
	int GetGroupIndex();
	MedAdminDisplayableGroup GetMedScheduleDisplayableGroup();
	/**
	 * Used together with GetMedScheduleItemViewCount to walk the child item views by position.
	 */
	IMedScheduleItemView GetMedScheduleItemView(int index);
	int GetMedScheduleItemViewCount();
	String GetTimeLabel();
	void HideNoMedsView();
	void HideTime();
	void RemoveMedScheduleItemView(IMedScheduleItemView view);
	void SetGroupIndex(int groupIndex);
	void SetHeader(String headerText);
	void SetICon(String iconResourceName);
	void SetMedScheduleDisplayableGroup(MedAdminDisplayableGroup group);
	void SetReminderStatus(boolean reminderSet);
	void ShowNoMedsView(String noMedsViewText);
	void ShowTime(String timeLabel);
}
