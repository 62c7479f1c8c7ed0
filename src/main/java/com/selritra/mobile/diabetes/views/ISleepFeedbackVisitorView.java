/*
 * Declares the navigation targets reached from sleep feedback, extending IView: article, goal,
 * lesson, micro-challenge and living-with-diabetes views, each taking its ids or flags as plain
 * arguments.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface ISleepFeedbackVisitorView extends IView {
    void NavigateToArticleView(String articleId);

    void NavigateToGoalView(int selectedTabIndex);

    void NavigateToLessonView(String lessonId, int selectedTab, boolean isFromFeedbackNotification);

    void NavigateToMicroChallengeView(boolean isFirstTime, int microChallnageId, int forcePromptId);

    /**
     * The date arrives as an unformatted string, so formatting is left to the implementation.
     */
    void NavigateToLivingWithDiabetesView(String unFormattedDateString);

}
