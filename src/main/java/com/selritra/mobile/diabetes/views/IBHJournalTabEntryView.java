/*
 * Declares a journal entry screen's operations: showing a MoodAndJournalDTO, disabling date-time
 * selection, showing dialogs and loading state, and going home. GetMoodType is its only query,
 * returning the mood type as an int.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;

public interface IBHJournalTabEntryView extends IView {
	
	void ShowJournalEntryData(MoodAndJournalDTO journalByDate);

	int GetMoodType();

	void HideLoadingIndicator();

	void DisableDateTimeClick();
	
	void GoHome();

	void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes);
	
	void ShowGenericDialog(IDialogAttributes dialogAttributes);
	
	void ShowLoadingIndicator(String defaultLoadingHeading);


}
