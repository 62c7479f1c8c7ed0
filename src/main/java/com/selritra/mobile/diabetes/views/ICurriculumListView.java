/*
 * Declares the learning curriculum screen. A caller wraps syncs in ShowProgressDialog and
 * HideProgressDialog. It shows or hides the course, topic and lesson headers and the lesson intro
 * independently, and fills the list from an IWDObjectList. Failures and missing data surface as
 * separate dialogs built from IDialogAttributes, and a lesson opens through NavigateToLessonView.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;

public interface ICurriculumListView extends IView {
    void NavigateToHomeView();
     void NavigateToPreviousView();
    void ShowNoNetworkDialog(IDialogAttributes attributes) ;
    void ShowProgressDialog(String message);
    void HideProgressDialog();
    /**
     * Overloaded: this form also carries the library name, while the other takes only the id.
     */
    void NavigateToLessonView(int learningLibraryId,String learningLibraryName);
    void ShowLessonSyncErrorDialog(IDialogAttributes attributes);
    void NavigateToLessonView(int learningLibraryId);
    /**
     * Duration and credits arrive already formatted as strings, so the view does no number
     * formatting.
     */
    void ShowLessonIntroView(LearningLibraryDTO LessonLookup,String lessonTitle,String duration,String credits);
    void HideLessonIntroView();
    void ShowHangoutView(String genericStatus);
    void HideHandoutView();
    void ShowCurriculumCourseHeaderView(LearningLibraryDTO CourseLookup);
    void HideCurriculumCourseHeaderView();
    void ShowCurriculumTopicHeaderView();
    void HideCurriculumTopicHeaderView();
    void ShowCurriculumListView(IWDObjectList currLesLibList);
    /**
     * Takes an int progress and an int type alongside the lesson DTO; their ranges are set by the
     * caller.
     */
    void ShowCurriculumLessonHeaderView(LearningLibraryDTO LessonLookup, int progress,int type);
    void ShowDataNotAvailableDialog(IDialogAttributes attributes);
    void UpdateLikeCount(String likeCount);
    /**
     * A single boolean drives the logo's visibility.
     */
    void ShowOrHideAADAELogo(boolean showAlways);
    void SetNavigationBarTitle(String title);
    void ShowLessonLaunchFailureDialog(IDialogAttributes attributes);
}
