/*
 * Builds the medications menu as a list of sections, each a list of MenuListModel items, and sends
 * taps on those items to views by comparing the tapped item's title with localized strings. The
 * constructor runs OnCreate, which fetches the resource provider, the application type and the
 * query enricher. OnViewLoaded then builds and shows the sections, and OnMedItemSelected reads
 * them back by group and child index. OnViewUpdate picks up the navigation bar presenter that the
 * back button and the import flow go through, and OnDestroy drops every held reference.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IEntityList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.MenuListModel;
import com.selritra.mobile.diabetes.views.IMedicationsListView;

/*
 * Presenter for the medications menu: an optional import section followed by
 * a section with the schedule and medication list items.
 */

public class MedicationsListController extends Presenter {

    public static final String TAG = "MedicationsListController";
    /**
     * Launch modes passed to the constructor; in LAUNCH_MODE_VIDEO, OnViewLoaded selects the last
     * item of the last section as soon as the menu is shown.
     */
    public  static final int LAUNCH_MODE_DEFAULT            = 1; 

    public  static final int LAUNCH_MODE_VIDEO              = 2;
    
    private IResourceProvider resourceProvider;
    private IMedicationsListView medicationsListView;
    private NavigationBarController navigationBarController;
    private IWDObjectList menuSections;
    private DiabetesQueryEnricher diabetesQueryEnricher;
    private final int launchMode;
    /**
     * Set in OnCreate; the values 1 and 7 decide which section the import item goes into in
     * OnViewLoaded.
     */
    int applicationType;
    
    public MedicationsListController(IMedicationsListView view, int mode)
    {
        super(view);
        this.medicationsListView = view;
        this.launchMode = mode;
        // OnCreate runs inside the constructor, so the enricher and resource provider exist before
        // any view callback such as OnViewLoaded.
        this.OnCreate();
    }
    
    @Override
    public String GetClassName() {
        return TAG;
    }
    
    // If there is no medprescription return false, else return true
    private boolean hasMedPrescriptions() {
        
        // Active and on-hold prescriptions both count, and a null result is treated like an empty
        // list.
        IEntityList medPrescriptionList = this.diabetesQueryEnricher.RetrieveAllMedPrescriptionActiveAndOnHold();
        if(medPrescriptionList == null || medPrescriptionList.Count() == 0)
        {
            RemoteLogger.i(TAG, "MedPrescription not exist, return false.");
            return false;
        }
        RemoteLogger.i(TAG, "MedPrescription exist, return true.");
        return true;
    }
    
    public void OnBackButtonClick()
    {
        // navigationBarController is only assigned in OnViewUpdate, so that method must have found
        // the navigation bar first.
        navigationBarController.OnBackButtonClick();
        return;
    }
    
    @Override
    public void OnCreate() {
        super.OnCreate();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
        this.diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        medicationsListView = null;
        menuSections = null;
        resourceProvider = null;
        navigationBarController = null;
        diabetesQueryEnricher = null;
    }

    public void OnMedItemSelected(int iGroupIndex, int iChildIndex) {
        // The video check runs before the tapped item is known; only the first video of category 3
        // is looked at, and it counts as existing only if its VideoID resolves to a video DTO.
        IWDObjectList videoList = diabetesQueryEnricher.GetHelpVideoListForCategoryId(3);
        boolean isVideoExist = false;
        HelpVideoLookUpDTO helpVideoLookUpDTO = null;
      
        if(videoList != null && videoList.Count() > 0)
        {
            helpVideoLookUpDTO = (HelpVideoLookUpDTO)videoList.GetItem(0);
            
            if(helpVideoLookUpDTO != null)
            {
                 isVideoExist = diabetesQueryEnricher.getVideoDTOForId(helpVideoLookUpDTO.VideoID) != null;
            }
        }
        
        // Both indices must match the layout built in OnViewLoaded; the first cast relies on each
        // section being an IWDObjectList.
        MenuListModel modelSelected = (MenuListModel) ((IWDObjectList)this.menuSections.GetItem(iGroupIndex)).GetItem(iChildIndex);
        IStringService strService = mMobilePlatformFactory.CreateStringService();
        // Items are told apart by title alone, so these keys must be the ones used when the items
        // were built; a title matching none of the branches does nothing.
        if(strService.IsEqual(modelSelected.title , this.GetString("MedicationList_LBL_RECORD_MEDS")))
        {
            this.medicationsListView.ShowRecordMedsView(null);
        }
        else if(strService.IsEqual(modelSelected.title , this.GetString("MedicationList_LBL_IMPORT_MEDS")))
        {
            // Also depends on navigationBarController having been set by OnViewUpdate.
            this.navigationBarController.LaunchHumanAPIFlowToImportMed();
            AnalyticsUtil.logMoreMEDSImportMeds();
        }
        else if(strService.IsEqual(modelSelected.title , this.GetString("MedicationList_LBL_MED_SCHEDULE")))
        {   //if med prescription exist, then show med schedule
            //if no med prescription, show the help videos when available, else the medication list.
            if (hasMedPrescriptions())
            {
                this.medicationsListView.ShowSchedleMedsView();
            }   
            else if (isVideoExist)
                this.medicationsListView.ShowVideoList(2);
            else
                this.medicationsListView.ShowManageMedsListView(0);
            AnalyticsUtil.logMoreMEDSScheduleReminders();
      

        }
        else if(strService.IsEqual(modelSelected.title , this.GetString("MedicationList_LBL_MEDICATION_LIST")))
        {   //if no med prescription and a help video exists, show the help videos
            //else just show medication
            if (hasMedPrescriptions() || !isVideoExist) {
                // Prescriptions present, or no video, opens the list; otherwise the video list.
                // Example: no prescriptions and a resolvable video gives ShowVideoList(2).
                this.medicationsListView.ShowManageMedsListView(0);
            }else if (isVideoExist) {
                this.medicationsListView.ShowVideoList(2);
            }
            AnalyticsUtil.logMoreMEDSMedListView();
        }
    }

    @Override
    public void OnViewLoaded() {
        menuSections = mMobilePlatformFactory.CreateWDObjectList();
        
        IWDObjectList listChildren = mMobilePlatformFactory.CreateWDObjectList();
        String strTitle = resourceProvider.GetString("global_label_MEDICATION");
        this.medicationsListView.SetTitle(strTitle);
        //IMPORT MEDS is only shown when the feature is enabled
        boolean isImportMedSupported = AppSupportResource.isFeatureEnabled(1009);
        // The import item lands in its own first section only when feature 1009 is enabled and the
        // application type is neither 1 nor 7.
        if (isImportMedSupported) {
          if(applicationType != 1 && applicationType != 7)
           listChildren.AddItem(new MenuListModel("import_my_medications_list_icon", this.GetString("MedicationList_LBL_IMPORT_MEDS"), this.GetString("MedicationList_LBL_IMPORT_MEDS_SUBTITLE")));
        }
        
        // An empty first section is left out, so the schedule section is group 0 or group 1.
        if (listChildren.Count() > 0) {
            this.menuSections.AddItem(listChildren);
        }

        IWDObjectList listChildrenSchedule = mMobilePlatformFactory.CreateWDObjectList();
        // For types 1 and 7 the import item instead heads the schedule section, built without a
        // subtitle.
        if(applicationType == 1 || applicationType == 7)
        {
          if (AppSupportResource.isFeatureEnabled(1009)) {

            listChildrenSchedule.AddItem(new MenuListModel("my_import_meds_and_labs_list_icon", this.GetString("MedicationList_LBL_IMPORT_MEDS")));
          }
        }
          listChildrenSchedule.AddItem(new MenuListModel("schedule_and_reminders_list_icon", this.GetString("MedicationList_LBL_MED_SCHEDULE")));
          listChildrenSchedule.AddItem(new MenuListModel("medication_list_list_icon", this.GetString("MedicationList_LBL_MEDICATION_LIST")));
        this.menuSections.AddItem(listChildrenSchedule);
        
        this.medicationsListView.ShowMedicationsItemList(menuSections);
        
        if (this.launchMode == LAUNCH_MODE_VIDEO) {
            // The last group is the schedule section and its last child is the medication list
            // item. Example: with a separate import section there are 2 groups, so scheduleGroup
            // is 1 and the child index is 1, which runs the Medication List branch.
            int scheduleGroup = menuSections.Count() - 1;
            this.OnMedItemSelected(scheduleGroup, ((IWDObjectList)menuSections.GetItem(scheduleGroup)).Count() - 1);
        }
   
    }

    public void OnViewUpdate() {
        if(this.medicationsListView != null)
        {
            // The presenter is read again on each update; if it is already registered, only its
            // parent is set back to this presenter.
            IView navigationView = this.medicationsListView.GetNavigationBar();
            if(navigationView != null)
                this.navigationBarController = (NavigationBarController)navigationView.GetPresenter();

            if(this.navigationBarController != null)
            {
                if(!this.IsComponentControllerAlreadyAdded(this.navigationBarController))
                {
                    this.AddToComponentControllerList(this.navigationBarController);
                }
                else
                {
                    this.navigationBarController.SetParentPresenter(this);
                }
            }
        }
    }


}
