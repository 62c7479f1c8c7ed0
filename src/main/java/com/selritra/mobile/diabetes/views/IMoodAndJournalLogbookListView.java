package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;

/**
 * Specifies methods for interaction with the Mood and Journal Logbook view
 */
public interface IMoodAndJournalLogbookListView extends IView {

	/***
	 * Navigates to the Journal text view for the specified mood and journal entry
     * @param moodAndJournalDTO Mood and journal entry
     */
    void ShowJournalTextScreen(MoodAndJournalDTO moodAndJournalDTO);

    /***
	 * Navigates to the Mood Rating View for the specified mood and journal event type and entry
     * @param entryType Type of maintained mood and journal entries
     * @param moodAndJournalDTO Mood and journal entry
     */
    void ShowRatingScaleScreen(int entryType, MoodAndJournalDTO moodAndJournalDTO);

    /***
	 * Displays the sorted logbook of mood and journal entries
     * @param entries List of mood and journal entries in sorted order.
     */
    void ShowListView(IWDObjectList entries);

    void ShowLoadingView(String message);

    void HideLoadingView();

    /**
     * The entry to delete is passed with the dialog attributes, so a confirmed deletion knows
     * which entry it applies to.
     */
    void ConfirmDeleteJournalMoodEntry(IDialogAttributes moodAndJournalEntryDialogAttributes, MoodAndJournalDTO moodAndJournalEntryToDelete);
}
