/*
 * Shows the supporter brand's image and account name during registration, both read from the
 * shared RegistrationModel fetched in OnCreate. When an image URL exists, OnViewLoaded shows a
 * loading view and asks the view to download it. The view reports back through
 * OnImageDownloadComplete or OnServerError, and both hide the loading view. Back and Next each log
 * an analytics event and then navigate.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.views.ISupporterBrandView;

public class SupporterBrandController extends Presenter {
    private ISupporterBrandView brandView;
    private RegistrationModel registrationModel;
    public static final String TAG = "SupporterBrandController";

    /**
     * The image and the account name are handled separately, so either may be missing without
     * affecting the other.
     */
    private void pupulateView() {
        String imageUrl = registrationModel.GetSplashScreenImage();
        if (imageUrl != null) {
            brandView.ShowLoadingView(GetString("loading_text"));
            brandView.DownloadSplashImage(imageUrl);
        }

        String accountName = registrationModel.GetAccountName();
        if (accountName != null) {
            brandView.GetAccountName(accountName);
        }
    }

    public void OnBackButtonPress() {
        AnalyticsUtil.logRegistrationSupportBrandBackClick();
        brandView.NavigateToPreviousScreen();
    }

    /**
     * OnCreate runs here to fetch the registration model, and the screen-view analytics event is
     * logged once per construction.
     */
    public SupporterBrandController(ISupporterBrandView brandView) {
        super(brandView);
        this.brandView = brandView;
        OnCreate();
        AnalyticsUtil.logRegistrationSupportBrand();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        registrationModel = RegistrationModelLocator.getRegistrationModel();
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        brandView = null;
        registrationModel = null;
    }

    /**
     * The loading view is hidden before the downloaded bytes are given to the view.
     */
    public void OnImageDownloadComplete(byte[] imageArray) {
        brandView.HideLoadingView();
        brandView.SetImage(imageArray);
    }

    public void OnNextButtonClick() {
        AnalyticsUtil.logRegistrationSupportBrandNextClick();
        brandView.NavigateToDiseaseSelectionScreen();
    }

    /**
     * Only hides the loading view; no image is set.
     */
    public void OnServerError() {
        brandView.HideLoadingView();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        pupulateView();
    }
}
