/*
 * Declares the reminders screen's operations: setting the title and save-button state, showing
 * dialogs and going home. GetReminderTimeInMinutes reads the chosen time back as minutes.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IBHRemindersView extends IView {

	void SetTitle(String reminderListTitle);

	void GoHome();

	void ShowGenericDialog(IDialogAttributes dialogAttributes);

	int GetReminderTimeInMinutes();

	void SetSaveButtonEnabled(boolean scenario);
	

}
