/*
 * Plays an introductory video and gates the Continue button on it. A thumbnail tap checks
 * connectivity, looks up the first help video for a fixed category through the query enricher,
 * launches its URL and records that a video was available. OnViewUpdate then enables Continue from
 * that flag, and Continue logs an event and navigates to the quiz view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.views.IInsulinCalculatorVideoView;

/**
 * This controller is used for managing business operations of InsulinCalculatorVideoView.
 * 1. Allows playing introductory video for Quiz.
 * 2. Allows user to continue to quiz.
 * @see IInsulinCalculatorVideoView
 * @see Presenter
 */
public class InsulinCalculatorVideoController extends Presenter {
    public InsulinCalculatorVideoController(IInsulinCalculatorVideoView view) {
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
        super.OnDestroy();
        view = null;
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
    }

    /**
     * Continue stays disabled until a thumbnail tap has launched a video, because videoAvailable
     * starts false and is set only after a launch.
     */
    public void OnViewUpdate() {
        view.SetContinueButtonEnabled(videoAvailable);
    }

    // UIEvents section
    public void OnVideoThumbnailClick() {
        // An offline tap shows an alert and changes no state, so the Continue button is
        // unaffected.
        if (!view.IsOnline()) {
            showNoNetworkAlert();
        } else {
            DiabetesQueryEnricher diabetesQueryEnricher =
                DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                    .GetDiabetesQueryEnricher();

            IWDObjectList videosForCategory = diabetesQueryEnricher.GetHelpVideoListForCategoryId(
                8);

            // Only the first video of the category is used, and a null entry ends the tap without
            // launching anything.
            HelpVideoLookUpDTO videoLookUpDTO = (HelpVideoLookUpDTO) videosForCategory.GetItem(0);
            if (videoLookUpDTO == null) {
                return;
            }
            // The lookup entry gives only an ID, so the video with its URL is read in a second
            // query. If that read returns null, nothing launches and the flag is left as it was.
            VideoDTO videoDTO = diabetesQueryEnricher.getVideoDTOForId(videoLookUpDTO.VideoID);
            if (videoDTO != null) {
                view.LaunchVideoView(videoDTO.Url);
                videoAvailable = true;
            }
        }
    }

    public void OnContinueButtonClick() {
        AnalyticsUtil.logInsCalcVideoContinue();
        view.NavigateToInsulinCalculatorQuizView();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    private void showNoNetworkAlert() {
        String alertContentMessage =
            GetString("global_message_NO_NETWORK");
        IStringList alertButtonTitles = mMobilePlatformFactory.CreateStringList();
        alertButtonTitles
            .AddItem(GetString("global_label_OK"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory
            .CreateDialogAttributes("", alertContentMessage, alertButtonTitles);
        dialogAttributes.setTextAlignment(2);
        // Request code 0 is passed with the single OK button.
        view.ShowAlertDialog(dialogAttributes, 0);
    }

    private IInsulinCalculatorVideoView view;
    private IStringService stringService;

    /**
     * Set once a video has been launched and never reset in this controller.
     */
    private boolean videoAvailable;

    public static final String TAG = "InsulinCalculatorVideoController";
}
