/*
 * Extends INavigatableView rather than IView, takes a title and a list, and sends navigation out
 * by string URL, string id or a pair of long ids.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

public interface ICategoryItemListView extends INavigatableView {
    void SetTitle(String categoryTitle);
    void UpdateDataList(IWDObjectList LearningLibraryList);
    void NavigateToArticleView(String itemId);
    void NavigateToLivivngWithDiabetesView(String fullUrl);
    void NavigateToCurriculumView(long CategoryId,long ItemId);
}
