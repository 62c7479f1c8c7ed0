/*
 * Builds the five-page onboarding tour for the welcome screen and hands it to the view. It
 * rebuilds the tour after a notification, but only when the view next asks. OnCreate registers for
 * notification 175 and creates the string service that buildOnboardingItems needs, and OnDestroy
 * unregisters with the same ID. A notification only sets pendingRefresh; the rebuild happens when
 * the view calls OnViewUpdate, which clears the flag and repeats OnViewLoaded. Finishing the tour
 * tells the shared onboarding flow manager and then sends the user to the home view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BHOnboardingDataItem;
import com.selritra.mobile.diabetes.views.IBHWelcomeView;

/**
 * The Controller for Welcome view.
 */
public class BHWelcomeController extends Presenter implements INotificationListener {

    public static final String TAG = "BHStarOnboardingController";

    private IBHWelcomeView view;

    private IStringService stringService;

    /**
     * Set by any notification and cleared by OnViewUpdate. It defers the rebuild until the view
     * asks for an update instead of rebuilding inside the notification callback.
     */
    private boolean pendingRefresh;


    public BHWelcomeController(IBHWelcomeView view) {
        super(view);

        this.view = view;

        OnCreate();
    }

    /**
     * The patient's first name replaces every "$FN" token in the first and fifth descriptions. For
     * example, a template "Hello $FN" with first name "<name>" becomes "Hello <name>". Items two
     * to five get an empty title.
     */
    private IWDObjectList buildOnboardingItems() {
        IWDObjectList onboardingItems = mMobilePlatformFactory.CreateWDObjectList();

        // A patient record must be available here. The patient is read again on each rebuild, so
        // each new build uses the name stored at that time.
        PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();

        String patientName = patientLookUpDTO.FirstName;

        String itemOneDescription = stringService.ReplaceAll(
                GetString("onboarding_TOUR_DESCRIPTION_ITEM1_BH"),
                "$FN", patientName);
        BHOnboardingDataItem onboardingItem1 = new BHOnboardingDataItem("bh_onboarding_icon_one",
                GetString("onboarding_TOUR_TITLE_ITEM1_BH"),
                itemOneDescription);

        String itemTwoDescription = GetString("onboarding_TOUR_DESCRIPTION_ITEM2_BH");
        BHOnboardingDataItem onboardingItem2 = new BHOnboardingDataItem("bh_onboarding_icon_two",
                "",
                itemTwoDescription);

        String itemThreeDescription = GetString("onboarding_TOUR_DESCRIPTION_ITEM3_BH");
        BHOnboardingDataItem onboardingItem3 = new BHOnboardingDataItem("bh_onboarding_icon_three",
                "",
                itemThreeDescription);

        String itemFourDescription = GetString("onboarding_TOUR_DESCRIPTION_ITEM4_BH");
        BHOnboardingDataItem onboardingItem4 = new BHOnboardingDataItem("bh_onboarding_icon_four",
                "",
                itemFourDescription);

        String itemFiveDescription = stringService.ReplaceAll(
                GetString("onboarding_TOUR_DESCRIPTION_ITEM5_BH"),
                "$FN", patientName);
        BHOnboardingDataItem onboardingItem5 = new BHOnboardingDataItem("bh_onboarding_icon_five",
                "",
                itemFiveDescription);

        // The order in which the items are added sets the page order of the tour.
        onboardingItems.AddItem(onboardingItem1);
        onboardingItems.AddItem(onboardingItem2);
        onboardingItems.AddItem(onboardingItem3);
        onboardingItems.AddItem(onboardingItem4);
        onboardingItems.AddItem(onboardingItem5);
        return onboardingItems;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();

        // Pairs with the unregister call in OnDestroy; both use ID 175, so the same registration
        // is removed.
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(
                175, this);

        // Created before any view load, because buildOnboardingItems calls
        // stringService.ReplaceAll.
        stringService = mMobilePlatformFactory.CreateStringService();
    }

    @Override
    public void OnDestroy() {
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(
                175, this);
        this.view = null;
        super.OnDestroy();
    }

    /**
     * The event ID and payload are ignored; any notification delivered here marks the tour for a
     * rebuild.
     */
    @Override
    public void OnNotificationEvent(int eventId, IWDObject pData) {
        pendingRefresh = true;
    }

    public void OnOnboardingComplete() {

        // The flow manager is told first, so its state is updated before the view moves to home.
        BaseController.sOnboardingFlowManager.OnBHOnboardingComplete();

        view.ShowHomeView();
    }

    @Override
    public void OnViewLoaded() {
        // Builds a fresh list on every call, so a reload picks up any new string or patient data.
        view.SetWelcomeMessages(buildOnboardingItems());
    }

    /**
     * Does nothing unless a notification arrived since the last update. The flag is cleared before
     * reloading, so one notification causes one rebuild.
     */
    public void OnViewUpdate() {
        if (pendingRefresh) {
            pendingRefresh = false;

            OnViewLoaded();
        }
    }
}
