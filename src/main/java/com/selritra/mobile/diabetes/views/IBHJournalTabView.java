/*
 * Declares the journal tab's operations: loading list data, opening either a text journal screen
 * or a rating scale screen for a mood type with its MoodAndJournalDTO, and showing loading or
 * no-network state.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;

public interface IBHJournalTabView extends IView {

	void LoadJournalTabData(IWDObjectList data);

	void HideLoadingIndicator();

	void ShowJournalTextScreen(MoodAndJournalDTO moodAndJournalDTO);

	void ShowRatingScaleScreen(int moodType, MoodAndJournalDTO moodAndJournalDTO);
	
	void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);

	void ShowLoadingIndicator(String message);
	
}
