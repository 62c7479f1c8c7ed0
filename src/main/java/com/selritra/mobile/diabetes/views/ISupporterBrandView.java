/*
 * Declares the contract for a supporter branding screen, extending IView. It downloads a splash
 * image from a URL string, shows image bytes, and brackets work with ShowLoadingView and
 * HideLoadingView.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface ISupporterBrandView extends IView {
    void DownloadSplashImage(String url);

    void SetImage(byte[] data);

    void NavigateToPreviousScreen();

    void GetAccountName(String accountName);

    void NavigateToDiseaseSelectionScreen();

    void ShowLoadingView(String loadingTitle);

    void HideLoadingView();

}
