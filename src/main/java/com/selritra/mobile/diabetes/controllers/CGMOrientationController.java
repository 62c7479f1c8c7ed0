/*
 * Drives a two-page CGM orientation walkthrough in which pageIndex runs from PAGE_MIN to PAGE_MAX.
 * Next and Back move the index and tell the view which page to show, and Next on the last page
 * marks the orientation done. OnCreate, called from the constructor, fetches the request queuer,
 * query enricher and patient record that the completion step and analytics calls read, and
 * OnDestroy nulls them.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.ICGMOrientationView;

public class CGMOrientationController extends Presenter {

    public static final String TAG = "CGMOrientationController";
    public static final int PAGE_MIN = 0;
    public static final int PAGE_MAX = 1;
    private ICGMOrientationView view;
    private DiabetesQueryEnricher queryEnricher;
    private PatientLookUpDTO patient;
    /**
     * Starts at 0 on each new controller; OnViewLoaded shows whatever page it holds.
     */
    private int pageIndex = PAGE_MIN;
    private IDiabetesNetRequestQueuer netRequestQueuer;

    public CGMOrientationController(ICGMOrientationView view) {
        super(view);
        this.view = view;
        this.OnCreate();
    }

    /**
     * Sets the completion flag chosen by CGMDeviceId, where device id 1 uses its own field, saves
     * the patient locally, queues a profile update request, then leaves the screen. Skipped once
     * mIsDestroying is set, because OnDestroy nulls the fields this uses.
     */
    private void markOrientationCompleted() {
        if (mIsDestroying) {
            return;
        }

        AnalyticsUtil.logCDCGMTutorial2DoneClick(patient.CGMDeviceId);

        if (patient.CGMDeviceId == 1) {
            patient.IsDexcomCGMOrientationCompleted = 1;
        } else {
            patient.IsCGMOrientationCompleted = 1;
        }

        queryEnricher.SavePatient(patient);
        netRequestQueuer.QueuePatientProfileUpdateRequest(patient);
        view.NavigateToPreviousScreen();
    }

    private void setupOrientationContent() {

        // set info_trend_graph based on language settings
        FlagManagerLookUpDTO flagManagerLookUpDTO =
            DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false);

        String appLanguageCode =
            flagManagerLookUpDTO.GetString("Flag_APPICATION_LANGUAGE_CODE", null);

        // The language flag defaults to null when unset; the Spanish image is chosen only when the
        // string service reports the code equal to es.
        if (mMobilePlatformFactory.CreateStringService().IsEqual(appLanguageCode, "es")) {
            view.SetInfoTrendGraphImage("ic_info_trend_graph_spanish");
        } else {
            view.SetInfoTrendGraphImage("ic_info_trend_graph");
        }

        // hide insulin section
        view.SetInsulinSectionVisibility(false);
    }

    private void trackBackClick() {
        AnalyticsUtil.logCDCGMTutorial2BackClick(patient.CGMDeviceId);
    }

    private void trackNextClick() {
        AnalyticsUtil.logCDCGMTutorial1NextClick(patient.CGMDeviceId);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public int GetConnectCGMID() {
        // Reads the patient from AppSupportResource rather than the cached field, which OnDestroy
        // nulls.
        PatientLookUpDTO patientLookUpDTO = AppSupportResource.GetPatient();
        return patientLookUpDTO.CGMDeviceId;
    }

    public void OnBackButtonClick() {
        trackBackClick();
        // Pre-decrements so the view receives the new page index; reaching PAGE_MIN hides the back
        // button.
        view.ShowCGMOrientationContent(--pageIndex);
        if (pageIndex == PAGE_MIN) {
            view.HideLeftNavigationBarButton();
        }
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        netRequestQueuer =
            (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetNetworkTaskHandler().GetNetRequestQueuer();
        queryEnricher =
            DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        patient = queryEnricher.GetPatient();
    }

    @Override
    public void OnDestroy() {
        // Fields are cleared before the base teardown, so any later call that reads patient, view
        // or the helpers would throw NullPointerException.
        view = null;
        queryEnricher = null;
        netRequestQueuer = null;
        patient = null;
        super.OnDestroy();
    }

    public void OnNextButtonClick() {

        // The back button is shown on every Next press.
        view.ShowLeftNavigationBarButton();

        // At PAGE_MAX (1) the press completes the orientation without changing pageIndex; below
        // it, for example from 0, it logs analytics and shows page 1.
        if (pageIndex == PAGE_MAX) {
            markOrientationCompleted();
        } else if (pageIndex < PAGE_MAX) {
            trackNextClick();
            view.ShowCGMOrientationContent(++pageIndex);
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        view.HideLeftNavigationBarButton();
        view.ShowCGMOrientationContent(pageIndex);
        setupOrientationContent();
    }
}
