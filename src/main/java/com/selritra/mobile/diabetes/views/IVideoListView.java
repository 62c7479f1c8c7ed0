/*
 * Declares the contract for a video list screen, extending INavigatableView. It takes the videos
 * as an IWDObjectList, shows or hides a labelled button, and plays a video given its URI as a
 * string.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

public interface IVideoListView extends INavigatableView {
    void ShowInfo(String topDisplay);

    void SetVideoList(IWDObjectList videos);

    void SetTitle(String title);

    void ShowAddMenuButton();

    void ShowButton(String s);

    void NavigateToHomeView();

    void NavigateToPreviousView();

    void ShowVideoView(String  uri);

    void ShowAddMedPrescriptionView();

    void HideButton();
}
