/*
 * Shows a three-page what's-new tour and takes the user home when it ends. OnViewLoaded builds the
 * page list and keeps it in itemList, because OnNextButtonClick compares the page index with its
 * count. The close button, the back button and the last next press all end at the home view; the
 * close button and the last next press also log a skip event.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.viewmodel.WhatsNewDataItem;
import com.selritra.mobile.diabetes.views.IWhatsNewView;

/**
 * WhatsNew page Controller Class
 * 
 * 
 */
public class WhatsNewController extends Presenter
{

    public static final String TAG          = WhatsNewController.class.getSimpleName();

    private IWhatsNewView view;

    /**
     * Built in OnViewLoaded and read by OnNextButtonClick, so a next click needs a loaded view;
     * cleared on destroy.
     */
    private IWDObjectList   itemList;

    public WhatsNewController(IWhatsNewView view)
    {
        super(view);
        this.view = view;
        OnCreate();
    }

    /**
     * Method to handle OnDestroy
     */
    @Override
    public void OnDestroy()
    {
        view = null;
        itemList = null;
        super.OnDestroy();
    }

    /**
     * Method to handle onViewLoaded
     */
    @Override
    public void OnViewLoaded()
    {
        view.ShowWhatsNewTourView(createItemList());
    }

    /**
     * Method to create IWDObjectList
     */
    private IWDObjectList createItemList()
    {
        // A new list is created on each load, replacing any earlier one.
        itemList = mMobilePlatformFactory.CreateWDObjectList();

        // Each item pairs screen and icon resource names with localized subtitle, title and colour
        // strings.
        WhatsNewDataItem item1 = new WhatsNewDataItem("whats_new_screen1", "whats_new_screen_icon1", GetString("whats_new_label_TOUR_ITEM1_SUBTITLE"),
                GetString("whats_new_label_TOUR_ITEM1_TITLE"), GetString("TOUR_WHATS_NEW_COLOR_1"), GetString("#FFFFFF"));
        WhatsNewDataItem item2 = new WhatsNewDataItem("whats_new_screen2", "whats_new_screen_icon2", GetString("whats_new_label_TOUR_ITEM2_SUBTITLE"),
                GetString("whats_new_label_TOUR_ITEM2_TITLE"), GetString("TOUR_WHATS_NEW_COLOR_2"), GetString("#FFFFFF"));
        WhatsNewDataItem item3 = new WhatsNewDataItem("whats_new_screen3", "whats_new_screen_icon3", GetString("whats_new_label_TOUR_ITEM3_SUBTITLE"),
                GetString("whats_new_label_TOUR_ITEM3_TITLE"), GetString("TOUR_WHATS_NEW_COLOR_3"), GetString("#000000"));

        // The order of insertion is the order of the tour pages.
        itemList.AddItem(item1);
        itemList.AddItem(item2);
        itemList.AddItem(item3);
        return itemList;
    }

    /**
     * Method to handle the GetClassName
     */
    @Override
    public String GetClassName()
    {
        return TAG;
    }

    /**
     * Method to On back button clicked
     */
    public void OnBackButtonClick()
    {
        view.ShowHomeView();
    }

    /**
     * Method to OnCloseButtonClick
     */
    public void OnCloseButtonClick()
    {
        // Logs the skip event, then reuses the back navigation to go home.
        AnalyticsUtil.logAppUpgradeSkipEvents();
        OnBackButtonClick();
    }

    /**
     * Method to OnNextButtonClick
     */
    public void OnNextButtonClick(int selectedIndex)
    {
        AnalyticsUtil.logAppUpgradeNextEvents(selectedIndex);
        // With three items, an index equal to 3 ends the tour through the close path, which also
        // logs the skip event; any other index asks the view for the next page.
        if (selectedIndex == itemList.Count())
        {
            OnCloseButtonClick();
        }
        else
        {
            view.ShowNextItem(selectedIndex);
        }
    }
}
