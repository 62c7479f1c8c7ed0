package com.selritra.platform.android.ui.rewards;

/**
 * Lets a rewards fragment tell its activity that its close button was clicked.
 */
public interface IFragmentToActivityListener
{
    void closedButtonClicked();
}
