/*
 * Builds and drives the health-information menu. The constructor runs OnCreate, which gathers
 * platform services and the application type. OnViewLoaded then sets the title, assembles
 * sectionList as a list of sections, each holding MenuListModel rows, hands it to the view, and
 * may jump straight to a preselected section. A row tap is resolved back to its MenuListModel and
 * routed by comparing its title with localized labels, so menu building and navigation must use
 * the same string keys. OnViewUpdate wires up the navigation-bar presenter that OnBackButtonClick
 * later relies on.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.MenuListModel;
import com.selritra.mobile.diabetes.views.IMhiListView;
import com.selritra.mobile.diabetes.views.INavigatableView;

/**
 * Controller for MHI List View.
 */
public class MhiListController extends Presenter {
    private IMhiListView view;
    private IWDObjectList sectionList;
    /**
     * Preselected section, as one of the HEALTHINFO_ constants; any value above -1 makes the next
     * OnViewLoaded open that section once and then reset this to -1.
     */
    public int mItemSelectedIndex;
    public int mTempItemSelectedIndex;
    /**
     * Sub-item passed to the clinical results or preventive health view, and reset to 0 as soon as
     * either of those navigations uses it.
     */
    public int mSelectedSubItem;
    public static final String TAG = "MhiListController";
    /**
     * Section indices read by getSectionTitle; HEALTHINFO_DEFAULT (-1) means no section is
     * preselected.
     */
    public static final int HEALTHINFO_DEFAULT = -1;
    public static final int HEALTHINFO_SMART_VISIT_REPORT = 0;
    public static final int HEALTHINFO_MEDICAL_HISTORY = 1;
    public static final int HEALTHINFO_CLINICAL_RESULTS = 2;
    public static final int HEALTHINFO_PREVENTIVE_HEALTH =3;
    public static final int HEALTHINFO_LIFESTYLE = 4;
    public static final int HEALTHINFO_PROVIDER = 5;
    public static final int HEALTHINFO_PRESCRIPTION= 6;
    private NavigationBarController navigationBarController;
    private IStringService stringService;
    private FlagManagerLookUpDAO flagManagerLookUpDAO;
    private PatientLookUpDTO patient;
    private boolean enabled;
    private DiabetesQueryEnricher diabetesQueryEnricher;
    int applicationType;


    public MhiListController(IMhiListView mhiListView) {
        super(mhiListView);
        this.view = mhiListView;
        // With no preselected section, OnViewLoaded only shows the list unless a caller sets
        // mItemSelectedIndex first.
        mItemSelectedIndex = HEALTHINFO_DEFAULT;
        // OnCreate runs inside the constructor, so services and applicationType are ready before
        // the view loads.
        OnCreate();
    }

   private boolean isInsulinPumpPatient() {
        PatientLookUpDTO patientDto = AppSupportResource.GetPatient();
        if(null == patientDto)
            return false;
        if(this.applicationType == 7 && (patientDto.IsInsulinPumpEnabled == 1)
                && (patientDto.DiseaseCombinationID == 1 || patientDto.DiseaseCombinationID == 2))
            return true;
        else if (this.applicationType == 7 && patientDto.DiseaseCombinationID == 34)
            return true;
        else return false;
    }

    private void buildMenuSections() {
        // Rebuilt from scratch on each call, replacing the list from OnCreate, so sections do not
        // pile up across reloads.
        this.sectionList = mMobilePlatformFactory.CreateWDObjectList();

        IWDObjectList importMedsLabs = mMobilePlatformFactory.CreateWDObjectList();
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        diabetesQueryEnricher.GetPatient();

        // The import section is offered only when the application type is neither 1 nor 7 and
        // feature 1006 is enabled.
        if ((applicationType != 1) && (applicationType != 7)) {
            if (AppSupportResource.isFeatureEnabled(1006)) {
                importMedsLabs.AddItem(new MenuListModel("my_import_meds_and_labs_list_icon",
                        GetString("Import_meds_and_labs_LBL"), GetString("mhi_label_IMPORT_MY_HEALTH_DATA_DESCRIPTION")));

            }

    }

        // Empty sections are left out, which shifts section indices; with no import section,
        // lifestyle becomes section 0.
        if (importMedsLabs.Count() > 0) {
            sectionList.AddItem(importMedsLabs);
        }
        IWDObjectList lifestyle = mMobilePlatformFactory.CreateWDObjectList();
        lifestyle.AddItem(new MenuListModel("lifestyle_list_icon", GetString("mhi_label_LIFESTYLE")));
        // For these users the lifestyle section holds two rows: lifestyle at index 0 and clinical
        // results at index 1.
        if(AppSupportResource.IsMounjaroUser()){
            lifestyle.AddItem(new MenuListModel("clinical_results_list_icon", GetString("mhi_label_CLINICALRESULTS")));
        }
        sectionList.AddItem(lifestyle);



        IWDObjectList providerInformation = mMobilePlatformFactory.CreateWDObjectList();

        if (providerInformation.Count() >0) {
            sectionList.AddItem(providerInformation);
        }

    }

    /**
     * Routes by comparing the tapped title text with each localized label in turn; a title that
     * matches none of them does nothing.
     */
    private void navigateToSection(String selectedItem) {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();

        if (stringService.IsEqual(selectedItem,GetString("mhi_label_MEDICALHISTORY"))) {
            view.ShowMedicalHistoryView();
            AnalyticsUtil.logMoreHINMHXAccess();
        } else if (stringService.IsEqual(selectedItem,GetString("mhi_label_CLINICALRESULTS"))) {
            view.ShowClinicalResultView(mSelectedSubItem);
            mSelectedSubItem=0;
            AnalyticsUtil.logMoreHINCLINAccess();
        } else if (stringService.IsEqual(selectedItem,GetString("mhi_label_PREVENTIVEHEALTH"))) {
            view.ShowPreventiveHealthView(mSelectedSubItem);
            mSelectedSubItem=0;
            AnalyticsUtil.logMoreHINPREVAccess();
        } else if (stringService.IsEqual(selectedItem,GetString("mhi_label_LIFESTYLE"))) {
            view.ShowLifestyleView();
            AnalyticsUtil.logMoreHINLIFEAccess();
        } else if (stringService.IsEqual(selectedItem,GetString("mhi_label_PROVIDER"))) {
            view.ShowProviderView();
        } else if (stringService.IsEqual(selectedItem,GetString("mhi_label_PRESCRIPTIONINFORMATION"))) {
            view.ShowPrescriptionView();
        } else if (stringService.IsEqual(selectedItem,GetString("Import_meds_and_labs_LBL"))) {
            view.NavigateToHumanApiConnectView();
            AnalyticsUtil.logMoreIMLConnect();
        }
    }

    /**
     * Maps a HEALTHINFO_ index to its localized label; HEALTHINFO_SMART_VISIT_REPORT (0) and any
     * unlisted index fall through to null.
     */
    private String getSectionTitle(int mItemSelected) {

        String selectedItem = null;

        switch (mItemSelected) {
            case HEALTHINFO_MEDICAL_HISTORY:
                return GetString("mhi_label_MEDICALHISTORY");

            case HEALTHINFO_CLINICAL_RESULTS:
                return GetString("mhi_label_CLINICALRESULTS");

            case HEALTHINFO_PREVENTIVE_HEALTH:

                return GetString("mhi_label_PREVENTIVEHEALTH");
            case HEALTHINFO_LIFESTYLE:
                return GetString("mhi_label_LIFESTYLE");
            case HEALTHINFO_PROVIDER:
                return GetString("mhi_label_PROVIDER");
            case HEALTHINFO_PRESCRIPTION:
                return GetString("mhi_label_PRESCRIPTIONINFORMATION");
        }
        return selectedItem;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnBackButtonClick() {
        AnalyticsUtil.logMoreHINMHXBack();
        // navigationBarController is assigned only in OnViewUpdate, so that must have run before a
        // back press reaches this line.
        navigationBarController.OnBackButtonClick();

    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        this.sectionList = mMobilePlatformFactory.CreateWDObjectList();
        stringService = mMobilePlatformFactory.CreateStringService();
        flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        // buildMenuSections uses this value to decide whether the import section can appear.
        this.applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
        this.diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        this.patient= diabetesQueryEnricher.GetPatient();
    }

    @Override
    public void OnDestroy() {
        // References are dropped before the base teardown, so this presenter no longer holds the
        // view, the list or the navigation bar presenter.
        view = null;
        sectionList = null;
        navigationBarController= null;

        super.OnDestroy();
    }

    /**
     * Both indices follow the order built in buildMenuSections. For example, for application type
     * 1 and a Mounjaro user, (0, 1) is the second row of the lifestyle section, clinical results,
     * which opens ShowClinicalResultView.
     */
    public void OnMhiListItemClick(int sectionIndex, int menuIndex) {

        IWDObjectList sectionItems = (IWDObjectList) sectionList.GetItem(sectionIndex);

        MenuListModel menuItems = (MenuListModel) sectionItems.GetItem(menuIndex);

        navigateToSection(menuItems.title);


    }

    @Override
    public void OnViewLoaded() {
        // Mounjaro users get the general health-info title because their menu also lists clinical
        // results; other users see only lifestyle.
        if(AppSupportResource.IsMounjaroUser()){
            view.SetTitle(GetString("mhi_label_HEALTHINFO"));
        }else {
            view.SetTitle(GetString("mhi_label_LIFESTYLE"));
        }

        // The sections are built here, not in OnCreate, so each load reflects the current feature
        // flags and user type.
        buildMenuSections();
        view.ShowMhiList(sectionList);
        // Example: index 2 yields the clinical results label, which navigateToSection matches to
        // open that view with mSelectedSubItem; the index then goes back to -1, so later reloads
        // show only the list.
        if(mItemSelectedIndex > -1){
            navigateToSection(getSectionTitle(mItemSelectedIndex));
            mItemSelectedIndex=-1;

        }
    }

    /**
     * Fetches the navigation bar's presenter from the view. On the first call it registers that
     * presenter as a component; on later calls it only points the presenter's parent back at this
     * controller. Nothing happens once OnDestroy has cleared view.
     */
    public void OnViewUpdate() {
        INavigatableView navigatableView = view;
        if(null!=navigatableView) {
            navigationBarController = (NavigationBarController) navigatableView.GetNavigationBar().GetPresenter();

            if (!IsComponentControllerAlreadyAdded(navigationBarController)) {
                AddToComponentControllerList(navigationBarController);
            } else {
                navigationBarController.SetParentPresenter(this);
            }
        }
    }
}
