/*
 * Declares the callbacks for a navigatable favorites screen: one refreshes its list from an object
 * list, and five open a content screen from ids or titles.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

public interface IFavoriteView extends INavigatableView{
	void updateDataset(IWDObjectList huggableObjects);
	void NavigateToCurriculumView(long subjectId, long topicId);
	void NavigateToVideoView(int videoId, String videoTitle);
	void NavigateToRecipeView(String recipeName);
	void NavigateToLivingwithDiabetesView(String title);
	void NavigateToArticleView(String feturedArticle);
}
