/*
 * Presenter for a terms-and-conditions screen. When the view loads, it takes a localized consent
 * text that contains single-character markers, strips the markers, and passes the plain text to
 * the view together with each marker's position in that text. It also opens a privacy policy URL
 * in the browser.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.FileResource;
import com.selritra.mobile.diabetes.views.listeners.IOusTermsAndConditionsView;

public class OusTermsAndConditionsController extends Presenter {

    public static final String TAG = "OusTermsAndConditionsController";
    private final IOusTermsAndConditionsView view;
    private IStringService stringService;

    public OusTermsAndConditionsController(IOusTermsAndConditionsView view) {
        super(view);
        this.view = view;
        // OnCreate runs from the constructor so that stringService is ready before OnViewLoaded
        // uses it.
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        stringService = mMobilePlatformFactory.CreateStringService();
    }

    public void OnPrivacyPolicyLinkClick() {
        final String webUrl = FileResource.getUrl(34);
        view.LaunchBrowser(webUrl);
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        ShowConsentToProcessText();
    }

    public void ShowConsentToProcessText() {


        String consentToProcessText = GetString("otr_consent_to_process_view_content");

        //Get the index of placeholders
        int firstNameEndIndex = stringService.IndexOf(consentToProcessText, "@");
        int middleNameEndIndex = stringService.IndexOf(consentToProcessText, "^");
        int lastNameEndIndex = stringService.IndexOf(consentToProcessText, "#");
        int genderEndIndex = stringService.IndexOf(consentToProcessText, "!");
        int DOBEndIndex = stringService.IndexOf(consentToProcessText, "$");
        int GPPhoneNumberEndIndex = stringService.IndexOf(consentToProcessText, "*");

        //Replace placeholders
        String withFirstName = stringService.ReplaceAll(consentToProcessText, "@", "");
        String withMiddleName = stringService.ReplaceAll(withFirstName, "^", "");
        String withLastName = stringService.ReplaceAll(withMiddleName, "#", "");
        String withGender = stringService.ReplaceAll(withLastName, "!", "");
        String withDOB = stringService.ReplaceAll(withGender, "$", "");
        String finalConsentToProcessText = stringService.ReplaceAll(withDOB, "*", "");
        view.SetConsentToProcessText(finalConsentToProcessText, firstNameEndIndex,
                middleNameEndIndex - 1, lastNameEndIndex - 2, genderEndIndex - 3,
                DOBEndIndex - 4, GPPhoneNumberEndIndex - 5);
    }
}
