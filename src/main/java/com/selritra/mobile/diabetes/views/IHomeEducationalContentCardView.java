/*
 * Declares a home content card contract: the caller fills the watch, learn and read sections from
 * one object each, and the view navigates to video, article, lesson or other content.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.mvp.IView;

public interface IHomeEducationalContentCardView extends IView {
    void ShowWatchSection(IWDObject videoList);

    void ShowLearnSection(IWDObject learnList);

    void ShowReadSection(IWDObject articlesList);

    void NavigateToVideoView(int videoId, String videoTitle);

    void NavigateToArticleView(String feturedArticle);

    void NavigateToLearnView(long currentValue, long modelIndex, boolean isTopicCompleted);

    void NavigateToLivingWithDiabetesView(String title);
}
