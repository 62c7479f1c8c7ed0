/*
 * Declares a shortcuts settings list with a title and a back handler; the shortcuts arrive as one
 * object list.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

/**
 * View of SiriShortcutsSettingController.
 */
public interface ISiriShortcutView extends IView {
	void OnBackButtonClick();
	void SetTitle(String title);
	void ShowListOfSiriShortCuts(IWDObjectList shortCutsList);
}
