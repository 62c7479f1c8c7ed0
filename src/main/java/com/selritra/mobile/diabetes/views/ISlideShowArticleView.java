/*
 * Declares the slide-show article screen: slides arrive as one list, previous and next buttons are
 * shown or hidden separately, favorite and like states are set by boolean, and the like count,
 * title and disclaimer come as text.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

/**
 * View of SlideShowArticleController.
 */
public interface ISlideShowArticleView extends IView {
	void HideNextButton();
	void HidePreviousButton();
	void SetDisclaimerMessage(String s);
	void SetTitle(String s);
	void ShowArticleSlideShowView(IWDObjectList iwdObjectList);
	void ShowFavoriteSelected(boolean b);
	void ShowLearningLibraryView();
	void ShowLikeCount(String s);
	void ShowLikeSelected(boolean b);
	void ShowNextButton();
	void ShowPreviousButton();
}
