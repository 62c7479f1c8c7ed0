/*
 * Shows one medication sub-list, picked by listIndex from the display model's list of lists, or a
 * help video when that sub-list is empty. OnCreate loads the list and registers for notifications
 * 52, 55 and 490. OnViewLoaded then either opens the add-medication screen or calls
 * showMedicationsOrVideos. Notifications 52 and 55 reload and redisplay the list and set
 * listLoaded, which makes the back button post notification 93. currentVideo is set only on the
 * empty-list path, and the video link and the read-status update both depend on it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiMedication;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiMedicationDisplayModel;
import com.selritra.mobile.diabetes.views.IMedicationManagedView;

/**
 * Controller for displaying medications or videos (if the list is empty).
 * 
 */
public class MedicationManagedListController extends Presenter implements INotificationListener {

    public static final String TAG = "MedicationManagedListController";

    /**
     * Values for listIndex: the position of the managed and the discontinued sub-list in the
     * display model's result.
     */
    public static final int MANAGED_MEDICAITON = 0;

    public static final int DISCONTINUED_MEDICAITON = 1;

    private INotificationCenter notificationCenter;

    private IStringService stringService;

    private DiabetesQueryEnricher queryEnricher;

    private final int listIndex;

    private IMedicationManagedView view;

    private IWDObjectList medicationList;

    /**
     * Set only when the list is empty and a help video is found; OnMedVideoLinkClick and
     * markVideoAsRead need it to be non-null.
     */
    private VideoDTO currentVideo;

    /**
     * Becomes true once a 52 or 55 notification has refreshed the list; after that the back button
     * posts notification 93.
     */
    private boolean listLoaded;

    /**
     * When true, OnViewLoaded opens the add screen instead of the list; any 52 or 55 notification
     * clears it.
     */
    private boolean showAddOnLoad;
    
    /**
     * Selects which video list variant is shown, and a value of 5 also shows the OK button.
     */
    private final int videoCategory;
    

    public MedicationManagedListController(IMedicationManagedView view, int listIndex, boolean showAddOnLoad, int videoCategory) {
        super(view);
        this.view = view;
        this.listIndex = listIndex;
        listLoaded = false;
        this.showAddOnLoad = showAddOnLoad;
        this.videoCategory = videoCategory;
        OnCreate();
    }

    /**
     * A null display list leaves medicationList null; otherwise the entry at listIndex is taken as
     * the sub-list.
     */
    private void loadMedicationList() {
        MhiMedicationDisplayModel medicationDisplayModel = new MhiMedicationDisplayModel();
        IWDObjectList medPrescriptionList = medicationDisplayModel.GetMhiMedicationListForDisplay();
        if (medPrescriptionList == null) {
            medicationList = null;
        } else {
            medicationList = (IWDObjectList) (medPrescriptionList.GetItem(listIndex));
        }
    }

    private void refreshList() {
        loadMedicationList();
        showMedicationsOrVideos(false);
    }

    /**
     * For an empty or null list, it looks up the first help video of lookup category 3, whatever
     * videoCategory is. It shows the video list with videoCategory when that is 3, 4 or 5, and
     * with 2 otherwise (7 gives 2). With no video, addIfEmpty chooses between opening the add
     * screen on first load and going back after a refresh.
     */
    private void showMedicationsOrVideos(boolean addIfEmpty) {
        // Hidden first so that only the non-empty branch shows the button again.
        view.HideAddMedicationButton();
        if (medicationList == null || medicationList.Count() <= 0) {
        	HelpVideoLookUpDTO helpVideoLookUpDTO = (HelpVideoLookUpDTO) queryEnricher.GetHelpVideoListForCategoryId(3).GetItem(0);
            VideoDTO videoDTO = queryEnricher.getVideoDTOForId(helpVideoLookUpDTO.VideoID);
            if (videoDTO != null) {
            	currentVideo = videoDTO;
            	if(videoCategory == 3) {
            		view.ShowVideoList(3);
            	} else if(videoCategory == 4) {
            		view.ShowVideoList(4);
            	} else if (videoCategory == 5) {
                    view.ShowVideoList(5);
                } else {
            		view.ShowVideoList(2);
            	}
           
            } else {
                if (addIfEmpty) {
                    OnAddMedicationButtonClick();
                } else {
                    view.NavigateToPreviousView();
                }
            }
        } else {
            view.SetTitle(GetString("MedicationManagedView_MEDICATION_LIST_TITLE"));
            view.ShowAddMedicationButton();
            view.ShowMedicationView(medicationList);
        }
    }

    /**
     * Sends the status only the first time, so later plays do not send it again.
     */
    private void markVideoAsRead() {
        if (currentVideo.ReadUnreadStatus != 1) {
            currentVideo.ReadUnreadStatus = 1;
            queryEnricher.UpdateAndSendVideoStatusToServer(currentVideo);
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnAddMedicationButtonClick() {
        // The null check covers calls that arrive after OnDestroy has cleared the view.
        if (view != null) {
            view.ShowAddNewMedPrescriptionView();
            AnalyticsUtil.logMoreMEDSAddMed();
        }
    }

    /**
     * While onboarding is incomplete, patients with DiseaseType 1 return to the current step, or
     * else skipMedEntry moves on to the next step. In every other case the screen goes back and
     * the back tap is logged.
     */
    public void OnBackButtonClick() {
        if (listLoaded){
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(93, null);
        }
        OnboardingFlowManager sOnboardingFlowManager = BaseController.sOnboardingFlowManager ;
        if (!sOnboardingFlowManager.IsOnboardingComplete() && queryEnricher.GetPatient().DiseaseType == 1){
            sOnboardingFlowManager.navigateCurrentStep(false);
        }
        else if (!sOnboardingFlowManager.IsOnboardingComplete() && sOnboardingFlowManager.skipMedEntry()){
            sOnboardingFlowManager.NavigateToNextStep();
        }
        else {
            view.NavigateToPreviousView();
            AnalyticsUtil.logMoreMEDSMedListBack();
        }
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        UsageTracker.TrackUsageFor(8, 1);
        stringService = mMobilePlatformFactory.CreateStringService();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        notificationCenter.RegisterNotificationListener(52, this);
        notificationCenter.RegisterNotificationListener(490,
                this);
        notificationCenter.RegisterNotificationListener(55,
                this);
        loadMedicationList();
    }

    @Override
    public void OnDestroy() {
        notificationCenter.UnRegisterNotificationListener(52, this);
        notificationCenter.UnRegisterNotificationListener(490,
                this);
        notificationCenter.UnRegisterNotificationListener(
                55, this);
        notificationCenter = null;
        view = null;
        medicationList = null;
        currentVideo = null;
        super.OnDestroy();
    }

    /**
     * Takes the video name from the URL's last path segment with its extension removed, so a URL
     * ending in /intro.mp4 gives intro, and then marks the video read.
     */
    public void OnMedVideoLinkClick() {
        IStringList tokenizedList = stringService.SplitString(currentVideo.Url, "/");
        String videoString = tokenizedList.GetItem(tokenizedList.Count() - 1);
        IStringList videoStringArray = stringService.SplitString(videoString, "\\.");
        view.ShowVideoView(videoStringArray.GetItem(0));
        markVideoAsRead();
    }

    /**
     * The index is a position in the shown sub-list; that item's prescription guid opens the edit
     * screen.
     */
    public void OnMedicationItemClick(int index) {
        if (medicationList != null && medicationList.Count() > 0) {
            MhiMedication mhiMedication = (MhiMedication) (medicationList.GetItem(index));
            String guid = mhiMedication.getPrescriptionGuid();
            view.ShowEditMedPrescriptionView(guid);
            AnalyticsUtil.logMoreMEDSEditMed();
        }
    }

    public void OnMyMedicationHasChangedLinkClick() {
        AnalyticsUtil.logMoreMedListChangeMedClick();
        view.NavigateToChangeMedicationView(4);
    }

    @Override
    public void OnNotificationEvent(int notificationID, IWDObject eventArgs) {
        // 52 and 55 redisplay with addIfEmpty false, so an empty list without a video goes back
        // instead of reopening the add screen. 490 goes back only when the application id is 2.
        switch (notificationID) {
            case 52:
            case 55:
                showAddOnLoad = false;
                refreshList();
                listLoaded = true;
                break;
            case 490:
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2){
                    view.NavigateToPreviousView();
                }
                break;
        }
    }

    @Override
    public void OnViewLoaded() {
    	view.ShowHideOkButton((videoCategory == 5) ? true : false);
        if (showAddOnLoad) {
            OnAddMedicationButtonClick();
        } else {
            showMedicationsOrVideos(true);
        }
    }

    public boolean isMedicationListEmpty() {
        // A null list counts as empty.
        return (medicationList == null || medicationList.Count() == 0);
    }
    
    public void onOkButtonClick() {
    	view.NavigateToHomeView();
    }
}
