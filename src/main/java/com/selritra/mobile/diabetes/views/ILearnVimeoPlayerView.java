/*
 * Declares the video player screen. The presenter sets a detailed learn model, plays a video by
 * id, reports video changes with the VideoDTO, shows a no-network popup, and toggles the next and
 * previous buttons on their own. Article and courses navigation are both keyed by the current
 * video id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;

public interface ILearnVimeoPlayerView extends INavigatableView {

    void UpdateDataSet(LearnDetailedViewModel model);

    void PlayVideo(int currentVideoId);

    void ShowNoNetworkPopup(IDialogAttributes dialogAttributes);

    void NavigateToArticleView(int currentVideoId);

    void NavigateToCoursersView(int currentVideoId);

    void OnVideoChange(VideoDTO currentVideo);

    void showNextButton();
    void hideNextButton();
    void showPreviousButton();
    void hidePreviousButton();
}
