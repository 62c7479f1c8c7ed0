/*
 * Declares one item of the learning library: title, subtitle, content, status, like and favourite
 * state, a thumbnail with a loading indicator, a play icon, and text and background colours as
 * WDColor.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.theme.WDColor;

public interface ILearningLibraryItemView extends INavigatableView {
    void ShowSubtitle(String subTitle);
    void SetLoadingViewVisibility(boolean isLoadTitleImage);
    void ShowStatus(String status);
    void ShowLikeStatus(boolean isLikeStatus, String title);
    void ShowFavouriteStatus(boolean isFavourite);
    void LoadThumbnailImage(String titleImage);
    void SetPlayIconVisibility(boolean playIconVisibility);
    void SetTitle(String title);
    void SetTextColor(WDColor color);
    void SetContent(String subTitle);
    void SetTitleImageName(String titleImage);
    void SetBackgroundColor(WDColor BackgroundColor);
}
