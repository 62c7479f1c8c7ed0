/*
 * Lets page JavaScript call into the app: loadView adds an instance to the web view under
 * CALLBACK_NAME. Each annotated method forwards a page event to the hybrid controller, except
 * HideProgressBar, which dismisses the shared static loading dialog directly.
 */
package com.selritra.platform.android.ui.hybrid;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.diabetes.controllers.HybridController;

public class DsmJavaScriptCallBack {

    public static final String CALLBACK_NAME = "DSM_ANDROID";
    private final HybridController mHybridViewController;

    /**
     * inContext is accepted but not stored.
     */
    public DsmJavaScriptCallBack(Context inContext, HybridController aHybridViewController)
    {
        mHybridViewController = aHybridViewController;
    }


    @JavascriptInterface
    public void ErrorOccurred()
    {
        mHybridViewController.OnBusinessException();
    }

    @JavascriptInterface
    public void HideProgressBar()
    {
        // Called from JavaScript on the web view's bridge thread rather than the main thread; the
        // isShowing check skips a dialog that is already hidden.
        if (DsmActivity.sLoadingDialog != null && DsmActivity.sLoadingDialog.isShowing() == true)
        {
            DsmActivity.sLoadingDialog.dismiss();
        }
    }

    @JavascriptInterface
    public void SurveyCompletedButtonClicked(){
        mHybridViewController.OnSurveyCompletedButtonClick();
    }

    @JavascriptInterface
    public void CloseAskAnExpertIntro(){
        mHybridViewController.OnCloseAskAnExpertIntroButtonClick();
    }



    @JavascriptInterface
    public void showHomeView() {
        mHybridViewController.OnHomeItemClick();
    }

}
