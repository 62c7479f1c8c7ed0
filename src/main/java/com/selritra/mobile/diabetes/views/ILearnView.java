/*
 * Declares the learn screen. The presenter updates the list, search results and detail data, opens
 * videos, articles, curriculum and living-with-diabetes content, reports lesson status changes,
 * and shows progress, no-data and result messages.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public interface ILearnView extends INavigatableView {
    void NavigateToPreDiabetesCurriculumView(String currentWeekCurriculumTopic);

    void NavigateToLearnView(long ts, long mReferenceTimeStamp, boolean action);

    void UpdateList(IWDObjectList items);

    void UpdateSearchReasult(IWDObject object);

    void UpdateDetailedScreenData(IWDObject learnDTO);

    void UpdateDetailedScreenDataForBGMangement(IWDObject learnDTO);

    void NavigateToVideoView(int currentVideoId, String videoUrl);

    void NoDataMessage();

    void NavigateToArticleView(String s);

    /**
     * The curriculum card gets whether it is today's lesson, the topic, its number as text, and a
     * message about the next lesson.
     */
    void ShowPreDiabetesCurriculumView(boolean isTodaysCurriculum, String currentWeekCurriculumTopic, String topictNumber, String nextCurriculumMessageText);

    void NavigateToLivingWithDiabetesView(String servicesCawLinkUrl);

    void NavigateToHomeScreen();

    void OnLessonStatusChanges();

    void ShowProgressView();

    void HideProgressView();

    void ShowResultMessage(String ResultsMessage);
}
