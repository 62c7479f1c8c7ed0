/*
 * Builds the ordered list of card ids for a home-screen carousel and hands it to the view,
 * rebuilding it when any of four notifications arrives. The constructor runs OnCreate, which
 * registers the listeners and builds the first list. OnViewLoaded then shows that list, and
 * OnDestroy unregisters the same four ids. Each handled notification sets the shared static flag
 * HomeTaskListController.mShouldRefreshGraphCard, rebuilds the list and shows it again.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.views.IHomeWeightAndMedDoseTrackingCarouselView;

public class HomeWeightAndMedDoseTrackingCarouselController extends Presenter implements INotificationListener{

    public static final String TAG = "HomeWeightAndMedDoseTrackingCarouselController";

    private IHomeWeightAndMedDoseTrackingCarouselView mHomeWeightAndMedDoseTrackingCarouselView;

    /**
     * Replaced by a new list on every rebuild rather than cleared, so each ShowCarouselView call
     * gets a fresh list object.
     */
    private IIntList homeCardList;

    public HomeWeightAndMedDoseTrackingCarouselController(IHomeWeightAndMedDoseTrackingCarouselView view) {
        super(view);
        mHomeWeightAndMedDoseTrackingCarouselView = view;
        OnCreate();
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    /**
     * These four ids must match both unregisterNotificationListeners and the cases in
     * OnNotificationEvent; an id added here alone would be delivered but ignored, and one missing
     * from the unregister list would stay registered after OnDestroy.
     */
    private void registerNotificationListeners() {
        final INotificationCenter nsCenter = mMobilePlatformFactory.GetNotificationCenter();
        nsCenter.RegisterNotificationListener(533, this);
        nsCenter.RegisterNotificationListener(534, this);
        nsCenter.RegisterNotificationListener(462, this);
        nsCenter.RegisterNotificationListener(83, this);
    }

    private void unregisterNotificationListeners() {
        final INotificationCenter nsCenter = mMobilePlatformFactory.GetNotificationCenter();
        nsCenter.UnRegisterNotificationListener(533, this);
        nsCenter.UnRegisterNotificationListener(534, this);
        nsCenter.UnRegisterNotificationListener(462, this);
        nsCenter.UnRegisterNotificationListener(83, this);
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        registerNotificationListeners();
        prepareHomeCardListData();
    }

    @Override
    public void OnDestroy() {
        unregisterNotificationListeners();
        super.OnDestroy();
    }

    public void prepareHomeCardListData() {
        // Fetches the factory again from the locator before creating the list, so a rebuild does
        // not depend on the inherited field still being set.
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        homeCardList = mMobilePlatformFactory.CreateIntList();
        // The same two cards appear in both branches and only their order changes: [1, 2] when the
        // AppSupportResource user check returns true, otherwise [2, 1].
        if(AppSupportResource.IsZepboundUser()){
            homeCardList.AddItem(1);
            homeCardList.AddItem(2);
        }
        else{
            homeCardList.AddItem(2);
            homeCardList.AddItem(1);
        }
    }

    @Override
    public void OnNotificationEvent(int notificationType, IWDObject obj) {
        // All four ids fall through to one shared refresh; any other id is ignored.
        switch (notificationType) {
            case 533:
            case 534:
            case 462:
            case 83:
                HomeTaskListController.mShouldRefreshGraphCard = true;
                prepareHomeCardListData();
                mHomeWeightAndMedDoseTrackingCarouselView.ShowCarouselView(homeCardList);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        // Shows the list built during OnCreate in the constructor, so the view never gets a null
        // list here.
        mHomeWeightAndMedDoseTrackingCarouselView.ShowCarouselView(homeCardList);
    }
}
