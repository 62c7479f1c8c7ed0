/*
 * Declares the list screen for insight entries. Callers bracket loading with ShowProgressBar and
 * HideProgressBar, then hand over the whole list through UpdateListData. Empty, message and
 * arrow-button states are toggled separately.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.sync.dtos.FoodCarbInsightMessageLookUpDTO;

public interface ICarbsInsightsView extends IView {
    void ShowProgressBar(String message);
    void HideProgressBar();
    void UpdateListData(IWDObjectList dataList);
    /**
     * Targets one entry by its long id with a new count and status, apart from the whole-list
     * refresh in UpdateListData.
     */
    void UpdateLikeCountAndStatus(int likeCount, long entryId);
    void ShowMessageView(String message, FoodCarbInsightMessageLookUpDTO messageDTO);
    void NavigateToMealDetails(IWDObject item);
    void NavigateToPreviousView();
    void EnableArrowButton();
    void DisableArrowButton();
    void IsEnableCarbInsightMessage(boolean enabled);
    void ShowEmptyView(boolean showEmptyView);
}
