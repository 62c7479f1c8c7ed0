/*
 * Declares the language selection screen: a language list with a preselected index, a progress
 * overlay pair, no-network and server-error dialogs kept apart, an optional cancel button, and
 * exits back or out of the application.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of LanguageSelectionController.
 */
public interface ILanguageSelectionView extends IView {
	void CloseApplication();
	void HideProgressOverLay();
	void NavigateToPreviousView();
	/**
	 * selectedIndex is a position in languageList.
	 */
	void SetLanguageList(IWDObjectList languageList, int selectedIndex);
	void ShowCancelButton();
	void ShowNoNetworkDialog(IDialogAttributes alertAttribute);
	void ShowProgressOverLay(String progressMsg);
	void ShowServerErrorDialog(IDialogAttributes alertAttribute);
}
