/*
 * Declares the patterns list operations on top of INavigatableView: showing the list or an empty
 * message, loading state and title, opening one pattern's details, and removing the screen.
 * GetBaseView exposes its IBaseView.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;

public interface IBHPatternsListView extends INavigatableView {

	void RemoveScreen();
	
	IBaseView GetBaseView();
	
	void ShowPatternDetails(PatternDTO data);
	
	void ShowPatternsList(IWDObjectList data);

	void HideLoadingIndicator();

	void ShowEmptyContentMessage(String literal);

	void ShowLoadingIndicator(String message);
	
	void SetTitle(String title);

	void HideEmptyCardsMessage();

}
