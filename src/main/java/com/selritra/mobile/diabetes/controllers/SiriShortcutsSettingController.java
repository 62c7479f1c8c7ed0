/*
 * Drives the Siri shortcuts settings screen. On creation it posts the Siri phrases through the
 * notification center, sets the screen title and hands the view a fixed list of four shortcut
 * entries. The constructor calls OnCreate, which creates the shortcut list and then calls
 * OnViewLoaded, so the screen is populated during construction. OnDestroy clears the list and the
 * view, and the other handlers must not run after that.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.viewmodel.SiriShortCutsListModel;
import com.selritra.mobile.diabetes.views.ISiriShortcutView;

/**
 * This class represents a Siri shortcut list controller
 * It displays the list of quick short cuts that are available as part of Siri integration.
 */
public class SiriShortcutsSettingController extends Presenter implements INotificationListener {

    private static final String TAG = "SiriShortcutsController";
    /**
     * Reused list instance: buildShortcutList empties and refills it, and the same object is
     * passed to the view.
     */
    private IWDObjectList shortcutModels;
    private ISiriShortcutView view;

    public SiriShortcutsSettingController(ISiriShortcutView view) {
        super(view);
        this.view = view;
        OnCreate();
    }

    /**
     * Converts the integers 24 and 23 to strings with the string service, adds them in that order
     * to a two-item list, and posts that list with notification id 138.
     */
    private void postSiriPhrases() {
        IStringList stringList = this.mMobilePlatformFactory.CreateStringList();

        IStringService stringService = this.mMobilePlatformFactory.CreateStringService();
        String bgLastReadingDateStatement = stringService.GetStringValueOfInt(24);
        String bgLastReadingWithDateStatement = stringService.GetStringValueOfInt(23);

        stringList.AddItem(bgLastReadingDateStatement);
        stringList.AddItem(bgLastReadingWithDateStatement);
        // 138: set Siri phrases notification
        this.mMobilePlatformFactory.GetNotificationCenter().PostNotification(138, stringList);
    }

    private IWDObjectList buildShortcutList() {
        // Clearing first keeps repeated OnViewLoaded calls from appending duplicate entries.
        shortcutModels.RemoveAll();
        // Entries are added in a fixed order (recent BG, weight, carbs, then recipes), each
        // pairing an icon name with a localized label.
        SiriShortCutsListModel recentBGEntry = new SiriShortCutsListModel("siri_short_cut_my_recent_bg_icon", GetString("settings_label_SIRI_SHORT_CUTS_RECENT_BG"));
        shortcutModels.AddItem(recentBGEntry);

        SiriShortCutsListModel recentWeightEntry = new SiriShortCutsListModel("siri_short_cut_my_recent_weight_icon", GetString("settings_label_SIRI_SHORT_CUTS_RECENT_WEIGHT"));
        shortcutModels.AddItem(recentWeightEntry);

        SiriShortCutsListModel recentCarbsEntry = new SiriShortCutsListModel("siri_short_cut_my_recent_carbs_icon", GetString("settings_label_SIRI_SHORT_CUTS_RECENT_CARBS"));
        shortcutModels.AddItem(recentCarbsEntry);

        SiriShortCutsListModel recipesEntry = new SiriShortCutsListModel("siri_short_cut_recipes_icon", GetString("settings_label_SIRI_SHORT_CUTS_RECIPES"));
        shortcutModels.AddItem(recipesEntry);

        return shortcutModels;

    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Logs the tap remotely and to analytics before handing navigation to the view.
     */
    public void OnBackButtonClick() {
        RemoteLogger.i(TAG, "USer clicked Siri Shortcuts Back Button");
        AnalyticsUtil.logSETSiriShortcutsBack();
        this.view.OnBackButtonClick();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        shortcutModels = mMobilePlatformFactory.CreateWDObjectList();
        this.OnViewLoaded();
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        shortcutModels = null;
        this.view = null;
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject notificationObject) {

    }

    @Override
    public void OnViewLoaded() {
        this.postSiriPhrases();
        view.SetTitle(GetString("settings_label_SIRI_SHORT_CUTS"));
        IWDObjectList shortShortCutsList = buildShortcutList();
        view.ShowListOfSiriShortCuts(shortShortCutsList);
    }

}
