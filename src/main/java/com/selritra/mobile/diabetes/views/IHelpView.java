/*
 * Declares the help screen contract: set the title and lists of help videos and items, play a
 * video in a mode, share a path, and open contact, feedback, FAQ, guide, terms, hybrid or home
 * views.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

public interface IHelpView extends INavigatableView
{
  /**
   * Values for the playMode argument of ShowVideo: 0 is portrait and 1 is landscape.
   */
  int PLAY_MODE_PORTRAIT = 0;
  int PLAY_MODE_LANDSCAPE = 1;

  public void SetTitle(String title);
  public void SetHelpVideoList(IWDObjectList list);
  public void ShowVideo(String path, int playMode);
  public void ShowShareWithFriend(String path);
  public void ShowContactUsView();
  public void ShowDiabetesEducatorView() ;
  public void showHomeScreen() ;
  public void ShowFAQView(String path, int title, String buttontitle);
  public void ShowUserGuideView(String path, String subpath, int title);
  public void ShowTermsOfUseView(String path, String subpath, int title);
  public void ShowUserFeedbackView();
  public void ShowHelpListView(IWDObjectList helplist);
  public void ShowHelpFaqView(String helpTitle);
  public void ShowHybridView(String path, String subpath, int title);
}
