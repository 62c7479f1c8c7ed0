/*
 * Declares a mood rating scale screen's operations: showing an RTFB message from a
 * MoodRTFBResponseDTO, loading previous mood entries, showing dialogs and loading state, and going
 * home. GetMoodType is the only query, returning the mood type as an int.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.MoodRTFBResponseDTO;

public interface IBHRatingScalesView extends IView {
	
	void ShowRTFBMessage(MoodRTFBResponseDTO rtfbResponseModel);

	void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes);

	void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes);

	void GoHome();

	void ShowGenericDialog(IDialogAttributes dialogAttributes);

	int GetMoodType();

	void LoadPreviousMoodEntries(IWDObjectList data);
	
	void ShowLoadingIndicator(String message);

	void HideLoadingIndicator();

}
