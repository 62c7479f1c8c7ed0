/*
 * Presents the bottom tab bar by mapping integer tab ids to show and remove calls on an IBottomTab
 * view. The current id is kept in currentlySelectedTab, so the old tab's view can be removed
 * before the new one is shown. The constructor calls OnCreate, which gets the notification center,
 * builds the tab list and registers for two notification ids; OnDestroy unregisters them.
 * OnViewLoaded draws the tab list and shows the starting tab, and taps go through
 * OnBottomTabItemClick. Notifications either rebuild the tab list or refresh the count returned by
 * GetCompletedActionPlanList.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanEntityDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanResponseDTO;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationItem;
import com.selritra.mobile.diabetes.viewmodel.GlobalNavigationListModelDataBuilder;
import com.selritra.mobile.diabetes.views.IBottomTab;

public class BottomTabController extends Presenter implements INotificationListener {
    public static final String TAG = "BottomTabController";
    private IBottomTab bottomTabView;
    private INotificationCenter notificationCenter;
    /**
     * Id of the tab whose view is on screen; it decides which Remove call runs on the next tap,
     * and OnViewLoaded replaces a starting 0 with 1.
     */
    private int currentlySelectedTab;
    private GlobalNavigationListModelDataBuilder navigationListBuilder;
    /**
     * Completed action plans whose ReviewedStatus is not 1, set only by notification 396; it stays
     * 0 until that notification arrives.
     */
    private int completedActionPlanCount;
    /**
     * Fetched from the view's navigation bar on the first tab tap, so it is null before then;
     * syncLanguageAndActionPlans checks for that.
     */
    private NavigationBarController navigationBarController;
    private IDateTime dateTime;

    public BottomTabController(IBottomTab view, int defaultTabID, IDateTime dateTime) {
        super(view);
        this.bottomTabView = view;
        currentlySelectedTab = defaultTabID;
        this.dateTime = dateTime;
        // OnCreate runs from the constructor, so the notification listeners are registered as soon
        // as the controller exists, before any view load.
        this.OnCreate();
    }

    private void RegisterNotifications() {
        // OnNotificationEvent rebuilds the tab list for 341 and reads a
        // CompletedActionPlanResponseDTO for 396; UnRegisterNotifications must drop the same two
        // ids.
        notificationCenter.RegisterNotificationListener(341, this);
        notificationCenter.RegisterNotificationListener(396, this);
    }

    private void UnRegisterNotifications() {
        notificationCenter.UnRegisterNotificationListener(341, this);
        notificationCenter.UnRegisterNotificationListener(396, this);
    }

    private void clearExternalLaunchFlag() {
        // getting the flagmanagerlook up dto
        FlagManagerLookUpDTO lookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
            .getFlagManagerLookUpDAO().Read(null, false);

        // The external launch screen id is removed only when it holds a positive value; a missing
        // key reads as the default 0 and is left alone.
        if (lookUpDTO.GetInt("Flag_SCREEN_ID_TO_BE_LAUNCHED_TRIGGERED_BY_EXTERNAL", 0) > 0) {
            lookUpDTO.Remove("Flag_SCREEN_ID_TO_BE_LAUNCHED_TRIGGERED_BY_EXTERNAL");
        }
    }

    /**
     * Tears down the view for the given tab id before another is shown. Ids 0 and 1 share the home
     * view removal, and ids with no case here, such as 13 and 14, remove nothing.
     */
    private void removeViewForTab(int tabIdx) {
        switch (tabIdx) {
            case 0:
            case 1:
                bottomTabView.RemoveHomeView();
                break;

            case 12:
                bottomTabView.RemoveDiscoverView();
                break;

            case 2:
                bottomTabView.RemoveLogBookView();
                break;

            case 6:
                bottomTabView.RemoveLearningLibraryView();
                break;

            case 16:
                bottomTabView.RemoveLearnView();
                break;

            case 15:
                bottomTabView.RemoveResourceview();
                break;

            case 100:
                bottomTabView.RemoveMoreView();
                break;
        }
    }

    private void syncLanguageAndActionPlans() {
        // Resets the navigation bar's language-changed flag only when that controller exists and
        // the flag is set.
        if (null != navigationBarController && navigationBarController.ismIsLanguageChanged()) {
            navigationBarController.setmIsLanguageChanged(false);
        }

        // get completed action plans list
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            IDiabetesNetRequestQueuer mNetRequestQueuer =
                (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                    .GetNetworkTaskHandler().GetNetRequestQueuer();
            mNetRequestQueuer.BHFetchCompletedActionPlans();
        }
    }

    /**
     * Shows the view for currentlySelectedTab without changing it. The warning link is hidden
     * first and turned back on only for tab 1, and for tab 2 when the AppSupportResource user
     * check returns true; ids 13 and 14 have no case, so nothing is shown for them.
     */
    private void showViewForTab() {
        bottomTabView.ShowSafetySummaryWarningLink(false);
        switch (currentlySelectedTab) {
            case 0:
                RemoteLogger.i(TAG, "ShowCustomerHomeScreenView");
                bottomTabView.ShowCustomerHomeScreenView();
                break;
            case 1:
                RemoteLogger.i(TAG, "ShowHomeScreenView");
                bottomTabView.ShowHomeScreenView();
                bottomTabView.ShowSafetySummaryWarningLink(true);
                break;
            case 2:
                RemoteLogger.i(TAG, "ShowLogBookScreenView");
                AnalyticsUtil.logLogbookAccess();
                // Passes the injected dateTime, whereas the tap path calls the no-argument logbook
                // method.
                bottomTabView.ShowLogbookScreenView(dateTime);
                bottomTabView.ShowSafetySummaryWarningLink(AppSupportResource.IsZepboundUser());
                break;
            case 12:
                RemoteLogger.i(TAG, "ShowDiscoverView");
                AnalyticsUtil.logDISCDiscoverAccess();
                bottomTabView.ShowDiscoverView();
                break;
            case 6:
                RemoteLogger.i(TAG, "ShowLearningLibraryView");
                bottomTabView.ShowLearningLibraryView();
                break;
            case 16:
                RemoteLogger.i(TAG, "ShowLearnView");
                bottomTabView.ShowLearnView();
                break;
            case 15:
                RemoteLogger.i(TAG, "ShowLearningLibraryView");
                bottomTabView.ShowResourcesView();
                break;
            case 100:
                RemoteLogger.i(TAG, "ShowMoreView");
                AnalyticsUtil.logMoreAdditionalFeaturesAccess();
                bottomTabView.ShowMoreView();
                break;
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Returns a count, not a list: completed action plans not marked reviewed, taken from the
     * latest notification 396, or 0 before one arrives.
     */
    public int GetCompletedActionPlanList() {
        return completedActionPlanCount;
    }

    /**
     * Resolves the navigation bar presenter, then skips a repeat tap on the current tab only when
     * feature 2225 is enabled. Ids 6 and 16 are blocked with a configuring dialog when their
     * backing records are empty. Otherwise it removes the old tab's view, records the new id and
     * shows its view. Each early return leaves currentlySelectedTab and the screen unchanged.
     */
    public void OnBottomTabItemClick(GlobalNavigationItem item) {
        if (null == navigationBarController) {
            navigationBarController =
                (NavigationBarController) bottomTabView.GetNavigationBar().GetPresenter();
        }

        if (currentlySelectedTab == item.mId
            && AppSupportResource.isFeatureEnabled(2225)) {
            return;
        }

        if (item.mId == 6) {
            IWDObjectList learningLibraryList =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                    .getLearningLibraryDAO().GetAllRecords();
            // A null list is treated like an empty one, so the tab is not opened without records.
            if (null == learningLibraryList || learningLibraryList.Count() == 0) {
                navigationBarController
                    .ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
                return;
            }
        }

        if (item.mId == 16) {
            IWDObjectList learningLibraryList =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                    .getLearnCategoryMapDAO().GetAllRecords();
            if (null == learningLibraryList || learningLibraryList.Count() == 0) {
                navigationBarController
                    .ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
                return;
            }
        }

        // Removal must use the old id, so it runs before currentlySelectedTab is overwritten; in
        // the other order, the old tab's view would stay in place.
        removeViewForTab(currentlySelectedTab);
        currentlySelectedTab = item.mId;

        // Hidden for every tab here; only ids 1 and 2 switch it back on.
        bottomTabView.ShowSafetySummaryWarningLink(false);
        switch (item.mId) {
            case 0:
                RemoteLogger.i(TAG, "ShowCustomerHomeScreenView");
                bottomTabView.ShowCustomerHomeScreenView();
                break;
            case 1:
                RemoteLogger.i(TAG, "ShowHomeScreenView");
                bottomTabView.ShowHomeScreenView();
                bottomTabView.ShowSafetySummaryWarningLink(true);
                break;
            case 2:
                RemoteLogger.i(TAG, "ShowLogBookScreenView");
                AnalyticsUtil.logLogbookAccess();
                bottomTabView.ShowLogBookScreenView();
                bottomTabView.ShowSafetySummaryWarningLink(AppSupportResource.IsZepboundUser());
                break;
            case 14:
                RemoteLogger.i(TAG, "ShowActionPlanView");
                bottomTabView.ShowActionPlanView();
                break;
            case 13:
                RemoteLogger.i(TAG, "ShowJournalView");
                bottomTabView.ShowJournalView();
                break;
            case 12:
                // For application type 8 or the mental well-being disease type, the BH discover
                // view is shown and the discover analytics event is skipped; otherwise only the
                // event is logged. ShowDiscoverView runs in both branches.
                if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                    .GetApplicationType() == 8)
                    || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                    RemoteLogger.i(TAG, "ShowDiscover Fragment without Bottom Tab");
                    bottomTabView.ShowBHDiscoverView();
                } else {
                    AnalyticsUtil.logDISCDiscoverAccess();
                }
                RemoteLogger.i(TAG, "ShowDiscoverView");
                bottomTabView.ShowDiscoverView();
                break;
            case 6:
                RemoteLogger.i(TAG, "ShowLearningLibraryView");
                AnalyticsUtil.logResourcesAccessClick();
                bottomTabView.ShowLearningLibraryView();
                break;
            case 15:
                RemoteLogger.i(TAG, "ShowResourcesView");
                bottomTabView.ShowResourcesView();
                break;
            case 16:
                RemoteLogger.i(TAG, "ShowLearnView");
                bottomTabView.ShowLearnView();
                break;
            case 100:
                RemoteLogger.i(TAG, "ShowMoreView");
                AnalyticsUtil.logMoreAdditionalFeaturesAccess();
                bottomTabView.ShowMoreView();
                break;
        }
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        navigationListBuilder = new GlobalNavigationListModelDataBuilder();
        // Built once here and rebuilt on notification 341; OnViewLoaded only reads the list.
        navigationListBuilder.PrepareBottomTabList();
        // Static flag on HomeController, so it is set class-wide, not per instance.
        HomeController.isBottomNavBarApplicable = true;
        RegisterNotifications();
        SetSingleton(true);
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        // Unregisters after the base teardown; OnNotificationEvent also checks mIsDestroying, so
        // an event arriving during teardown is dropped.
        UnRegisterNotifications();
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject object) {

        if (mIsDestroying) {
            return;
        }

        if (notificationId == 341) {
            RemoteLogger.i(TAG, "Get Notification event App Language changed");
            // Rebuilds the list before pushing it, so the view receives entries prepared after the
            // language change.
            navigationListBuilder.PrepareBottomTabList();
            bottomTabView.UpdateAppleWatchLanguage();
            bottomTabView
                .CreateNavigationBottomTabListList(navigationListBuilder.GetGlobalNavigationList());
        } else if (notificationId == 396) {
            CompletedActionPlanResponseDTO responseDTO = (CompletedActionPlanResponseDTO) object;
            // count the completed action plans that are not yet reviewed
            int completedActionPlanCount = responseDTO.CompletedActionPlans.Count();

            // Starts from the total and subtracts each plan whose ReviewedStatus is 1; for
            // example, 5 plans with 2 reviewed give 3. The local variable shadows the field, so
            // the field changes only once the loop ends.
            for (int i = 0; i < responseDTO.CompletedActionPlans.Count(); i++) {
                CompletedActionPlanEntityDTO planEntityDTO =
                    (CompletedActionPlanEntityDTO) responseDTO.CompletedActionPlans.GetItem(i);
                if (planEntityDTO.ReviewedStatus == 1) {
                    completedActionPlanCount--;
                }
            }

            this.completedActionPlanCount = completedActionPlanCount;
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Order: reset the language flag and queue the plan fetch, draw the tab list, clear the
        // external launch flag, then show a tab.
        syncLanguageAndActionPlans();
        bottomTabView
            .CreateNavigationBottomTabListList(navigationListBuilder.GetGlobalNavigationList());
        clearExternalLaunchFlag();
        // A starting id of 0 shows ShowHomeScreenView, which is the view tab 1 uses, and stores 1
        // as the current tab.
        if (currentlySelectedTab == 0) {
            bottomTabView.ShowHomeScreenView();
            currentlySelectedTab = 1;
        } else {
            showViewForTab();
        }
    }

    @Override
    public void SetView(IView view) {
        super.SetView(view);
        // Keeps the typed reference in step with the base view; a view that is not an IBottomTab
        // throws ClassCastException here.
        this.bottomTabView = (IBottomTab) view;
    }

    public void setCurrentlySelectedTab(int currentlySelectedTab) {
        // Changes only the stored id, with no show or remove call; the next tap removes the view
        // for this id.
        this.currentlySelectedTab = currentlySelectedTab;
    }
}
