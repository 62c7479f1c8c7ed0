/*
 * Declares two title setters for an intro screen that can also navigate.
 */
package com.selritra.mobile.diabetes.views;

public interface IGameIntroView extends INavigatableView
{
  public void SetTitle(String title);
  public void GetIntroTitle(String title);
  
}
