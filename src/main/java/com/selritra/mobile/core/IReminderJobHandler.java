package com.selritra.mobile.core;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;

/**
 * Schedules and cancels reminders by integer id. The callback overloads report completion through
 * ICallback, which does not say whether the operation succeeded.
 */
public interface IReminderJobHandler extends IWDObject {
	
	/**
	 * Sets a Reminder, with the given ID & Time.
	 *
	 * @param reminderDTO Reminder DTO containing ID & time for the reminder to be triggered.
	 */
	void SetReminder(ReminderDTO reminderDTO);

	/**
	 * Cancels the Reminder based on the ID specified.
	 *
	 * @param reminderId of the reminder to be cancelled.
	 */
	void CancelReminder(int reminderId);

	/**
	 * Sets a Reminder, with the given ID & Time.
	 *
	 * @param reminderDTO Reminder DTO containing ID & time for the reminder to be triggered.
	 * @param callback on success/failure.
	 */
	void SetReminder(ReminderDTO reminderDTO, ICallback callback);

	/**
	 * Cancels the Reminder based on the ID specified.
	 *
	 * @param reminderId of the reminder to be cancelled.
	 * @param callback on success/failure.
	 */
	void CancelReminder(int reminderId, ICallback callback);
}
