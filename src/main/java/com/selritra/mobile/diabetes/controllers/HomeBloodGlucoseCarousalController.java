/*
 * Presenter for the home carousel showing the A1C and blood-glucose cards. It reads home-screen
 * task records "182" and "183", tags each found one with an icon and task type, and passes the
 * list to the view. Card taps are routed by TaskType.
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
import com.selritra.mobile.diabetes.views.IHomeBloodGlucoseCarousalView;

public class HomeBloodGlucoseCarousalController extends Presenter implements INotificationListener{
	public static final String TAG = "HomeBloodGlucoseCarousalController";
	private IHomeBloodGlucoseCarousalView view;
	/**
	 * Created in OnCreate and filled by prepareHomeCardListData, which appends to it.
	 */
	private IWDObjectList cards;
	HomeScreenTaskDAO taskDao;
	public HomeBloodGlucoseCarousalController(IHomeBloodGlucoseCarousalView view) {
		super(view);
		this.view = view;
		OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		prepareHomeCardListData();
		view.LoadHomeYourA1CAndBloodGlucoseCards(cards);

	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// The base factory field is replaced with the located mobile factory before the DAO and
		// list are set up.
		mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		taskDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();
		cards = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
	}

	public void onCardClick(HomeScreenTaskDTO model){
		// Type 183 (the blood-glucose card) opens logging: application id 2 goes to bottom tab 2,
		// and other ids go to the logbook. Any other type, including 182, opens the MHI view at
		// (2, 6).
		if(model.TaskType == 183){
			AnalyticsUtil.logHomeBaselineAddNowClick();
			if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2)
				view.GetNavigationBar().NavigateToSelectedBottomTabView(2);
			else
				view.GetNavigationBar().ShowLogBookView();

		}else{
			AnalyticsUtil.HomeA1CLogNowClick();
			view.GetNavigationBar().ShowMhiViewWithIndex(2, 6);

		}
	}


	@Override
	public void OnNotificationEvent(int event, IWDObject arguments) {

	}

	public void prepareHomeCardListData() {
		// A missing record leaves its card out. The A1C card, when present, always comes before
		// the glucose card.
		HomeScreenTaskDTO task = taskDao.GetRecord("182");

		if (task != null) {
			task.IconName = "home_card_see_your_a1c";
			task.TaskType = 182;
			cards.AddItem(task);
		}

		task = taskDao.GetRecord("183");

		if (task != null) {
			task.IconName = "home_card_see_your_bg";
			task.TaskType = 183;
			cards.AddItem(task);
		}
	}



}
