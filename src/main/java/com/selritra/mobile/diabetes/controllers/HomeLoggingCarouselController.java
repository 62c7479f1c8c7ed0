/*
 * Fills the home logging carousel with task cards and routes taps on them. OnCreate, called from
 * the constructor, gets the task DAO and an empty list. OnViewLoaded appends the task records with
 * ids "180" and "181", each given an icon name, and hands the list to the view. Nothing clears the
 * list, so each call to prepareHomeCardListData appends the found records again.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.views.IHomeLoggingCarouselView;

public class HomeLoggingCarouselController extends Presenter implements INotificationListener {

    public static final String TAG = "HomeLoggingCarouselController";

    private IHomeLoggingCarouselView carouselView;
    private IWDObjectList cardList;
    HomeScreenTaskDAO homeScreenTaskDao;

    public HomeLoggingCarouselController(IHomeLoggingCarouselView view) {
        super(view);
        carouselView = view;
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // Takes the platform factory from the locator after super.OnCreate, and the notification
        // helpers below use it.
        this.mMobilePlatformFactory = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory();
        homeScreenTaskDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();
        cardList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
        loadNotificationCenter();
    }

    private void loadNotificationCenter() {
        mMobilePlatformFactory.GetNotificationCenter();
    }

    private void releaseNotificationCenter() {
        mMobilePlatformFactory.GetNotificationCenter();
    }


    @Override
    public void OnDestroy() {
        releaseNotificationCenter();
        super.OnDestroy();
    }

    @Override
    public void OnNotificationEvent(int i, IWDObject iwdObject) {

    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        prepareHomeCardListData();

        carouselView.ShowCarouselView(cardList);
    }

    public void onCardClick(HomeScreenTaskDTO homeScreenTaskDTO) {
        // A card with TaskType 181 logs the baseline event and opens the baseline data view at 0.
        // Every other card logs the A1C event and calls ShowMhiViewWithIndex with 2 and 6.
        if (homeScreenTaskDTO.TaskType == 181) {
            AnalyticsUtil.logHomeBaselineAddNowClick();
            carouselView.GetNavigationBar().NavigateToBaselineDataView(0);
        } else {
            AnalyticsUtil.HomeA1CLogNowClick();
            carouselView.GetNavigationBar().ShowMhiViewWithIndex(2, 6);
        }
    }

    public void prepareHomeCardListData() {
        // A missing record is skipped, so the list holds zero, one or two cards, with record "180"
        // first when both exist.
        HomeScreenTaskDTO a1cRemindedDto = homeScreenTaskDao.GetRecord("180");
        if (a1cRemindedDto != null) {
            a1cRemindedDto.IconName = "home_card_set_your_a1c";
            cardList.AddItem(a1cRemindedDto);
        }

        HomeScreenTaskDTO baselineReminderDto = homeScreenTaskDao.GetRecord("181");
        if (baselineReminderDto != null) {
            baselineReminderDto.IconName = "home_card_set_your_baseline";
            cardList.AddItem(baselineReminderDto);
        }
    }
}
