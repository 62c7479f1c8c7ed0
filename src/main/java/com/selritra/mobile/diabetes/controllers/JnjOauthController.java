/*
 * Opens a web authorization page and handles its result. When the view loads, it reads the stored
 * access token and fills a URL template with the portal URL, a redirect URL built from the app's
 * URL scheme, that token and the application ID, then loads the result in a web view. The view
 * reports the outcome through OnOAuthResult. On success this marks the patient as connected, saves
 * it and posts a notification, and every outcome returns to the previous view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.IJnjOauthView;

/**
 * This controller is used for managing business operations from JnjOauthView
 *
 */
public class JnjOauthController extends Presenter {
    public JnjOauthController(IJnjOauthView view) {
        super(view);
        this.view = view;
        OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        stringService = mMobilePlatformFactory.CreateStringService();
    }

    @Override
    public void OnDestroy() {
        // Fields are cleared before the base class tears down.
        accessToken = null;
        view = null;
        stringService = null;
        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        // The token must be read before buildOauthUrl runs, because the template's $AuthCode is
        // filled from the accessToken field.
        accessToken = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
            .getSecurityInformationLookUpDAO().ReadAccessToken();
        String oauthUrl = buildOauthUrl(oauthUrlTemplate);
        view.LoadWebViewWithUrl(oauthUrl);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    // UIEvents section
    public void OnBackButtonPressed() {
        view.NavigateToPreviousView();
    }

    // Utility section
    public void OnPageLoadingFinished() {
        view.HideProgressBar();
    }

    public void OnOAuthResult(String result) {
        // The result is compared with "true" ignoring case, so "TRUE" also counts. Any other
        // string just navigates back.
        if (stringService.CompareToIgnoreCase(result, successResult) == 0) {
            DiabetesQueryEnricher diabetesQueryEnricher =
                DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();

            PatientLookUpDTO patientLookUpDTO = diabetesQueryEnricher.GetPatient();
            // The patient is saved with ConnectedToOTR set to 1 before notification 227 is posted
            // with a one-item list holding the string form of 52.
            patientLookUpDTO.ConnectedToOTR = 1;
            diabetesQueryEnricher.SavePatient(patientLookUpDTO);

            IStringList list = mMobilePlatformFactory.CreateStringList();
            list.AddItem( mMobilePlatformFactory.CreateStringService()
                .GetStringValueOfInt(52));
            mMobilePlatformFactory.GetNotificationCenter()
                .PostNotification(227, list);

            view.NavigateToPreviousView();
        } else {
            view.NavigateToPreviousView();
        }
    }

    private String buildOauthUrl(String urlTemplate) {
        int currentAppId = mMobilePlatformFactory.GetApplicationId();

        String portalURL = mMobilePlatformFactory.GetPortalURL();
        String urlWithPortalURL = stringService
            .ReplaceAll(urlTemplate, "$Portal_url", portalURL);

        String redirectURLScheme = mMobilePlatformFactory.GetApplicationURLScheme();
        String redirectURL =
            redirectURLScheme + "://jnjoauthresponse";
        String urlWithRedirectURL = stringService.ReplaceAll(
            urlWithPortalURL, "$RedirectUrl", redirectURL);

        String urlWithAuthCode =
            stringService.ReplaceAll(urlWithRedirectURL, "$AuthCode", accessToken);

        String appId = stringService.GetStringValueOfInt(currentAppId);
        String urlWithAppId = stringService.ReplaceAll(urlWithAuthCode, "$AppId", appId);
        return urlWithAppId;
    }

    private IJnjOauthView view;

    /**
     * The placeholder names here must match the ones replaced in buildOauthUrl.
     */
    private static final String oauthUrlTemplate =
        "$Portal_url/Service/api/OTRIntegration/RedirectToOTR?"
            + "redirecturl=$RedirectUrl&bluestarauthcode=$AuthCode&source=$AppId";
    private static final String successResult = "true";
    private static final String failureResult = "false";

    private String accessToken;
    private IStringService stringService;

    public static final String TAG = "JnjOauthController";
}
