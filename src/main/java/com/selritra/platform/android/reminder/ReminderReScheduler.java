/*
 * Reads every stored reminder record and schedules each one again through a new
 * ReminderJobHandler.
 */
package com.selritra.platform.android.reminder;

import android.content.Context;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;

public class ReminderReScheduler {

	public static void scheduleAllPendingReminders(Context context){
		final IWDObjectList reminderDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getReminderDAO().GetAllRecords();
		final ReminderJobHandler reminderJobHandler = new ReminderJobHandler(context);
		// Each record passes through SetReminder, so reminders are skipped without the exact-alarm
		// permission or with an unlisted frequency, and a fire time already past makes the alarm
		// go off at once.
		for(int reminderIndex = 0 ;reminderIndex< reminderDTO.Count();reminderIndex++ ){
			reminderJobHandler.SetReminder((ReminderDTO) reminderDTO.GetItem(reminderIndex));
		}
	}
}
