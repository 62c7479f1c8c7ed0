/*
 * Shows the strategies of one pattern and records which strategy the user picks. The pattern comes
 * either from a patterns-list controller or directly from the caller, and it is fixed for the life
 * of this controller. OnCreate gets a string service that OnViewLoaded later uses to compare IDs.
 * When the view loads, mode 1 opens the strategy with ID "2" directly; otherwise, or if no such
 * strategy exists, the list and title are shown. OnStrategySelected logs the choice, stores it,
 * and asks the view for the detail screen.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.sync.dtos.StrategyDTO;
import com.selritra.mobile.diabetes.views.IBHStrategyListView;

public class  BHStrategyListController extends Presenter {

    public static final String TAG = "BHStrategyListController";

    /**
     * Only the value 1 changes behaviour, in OnViewLoaded; any other value just shows the list.
     */
    private final int mode;

    private IBHStrategyListView view;

    private final PatternDTO pattern;

    private IStringService stringService;

    private StrategyDTO selectedStrategy;

    /**
     * The selected pattern is read from the list controller once, here, so a later selection
     * change there is not seen by this controller.
     */
    public BHStrategyListController(BHPatternsListController patternController, IBHStrategyListView view, int mode) {
        super(view);
        this.view = view;
        this.pattern = patternController.GetSelectedPattern();
        this.mode = mode;
        // OnCreate must run here so that stringService exists before OnViewLoaded compares
        // strategy IDs with it.
        OnCreate();
    }

    public BHStrategyListController(PatternDTO patternDTO, IBHStrategyListView view, int mode) {
        super(view);
        this.view = view;
        this.pattern = patternDTO;
        this.mode = mode;
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public PatternDTO GetSelectedPattern() {
        return pattern;
    }

    public StrategyDTO GetSelectedStrategy() {
        return selectedStrategy;
    }

    @Override
    protected String GetString(String key) {
        return mMobilePlatformFactory.GetResourceProvider()
                .GetString(key);
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        stringService = mMobilePlatformFactory.CreateStringService();
    }

    @Override
    public void OnDestroy() {
        // OnViewLoaded and OnStrategySelected both use the factory or the view, so they must not
        // be called after these fields are cleared.
        mMobilePlatformFactory = null;
        this.view = null;
        super.OnDestroy();
    }

    /**
     * Called from OnViewLoaded in mode 1 and open to the view. The stored strategy is what
     * GetSelectedStrategy returns afterwards.
     */
    public void OnStrategySelected(StrategyDTO selectedStrategy) {
        AnalyticsUtil.logActionPlanStrategySelected(selectedStrategy.Title);
        this.selectedStrategy = selectedStrategy;
        view.ShowStrategyDetail(selectedStrategy);
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        if (mode == 1) {
            // In this mode the strategy with ID "2" is opened directly and this screen is removed
            for (int i = 0; i < pattern.StrategyList.Count(); i++) {
                StrategyDTO item = (StrategyDTO) pattern.StrategyList.GetItem(i);
                // Only the first strategy with ID "2" is opened. The return skips building a list
                // and title for a screen that is being removed.
                if (stringService.IsEqual(item.StrategyID, "2")) {
                    OnStrategySelected(item);
                    view.RemoveScreen();
                    return;
                }
            }
        }
        // For pattern "2" the new list holds only items 1 and 0, so [A, B, C] is shown as [B, A].
        // This branch needs at least two strategies.
        if (mMobilePlatformFactory.CreateStringService().IsEqual(pattern.PatternID, "2")) {
            //swapping first and second item in this pattern, for the required sequence in UI
            IWDObjectList newList1 = mMobilePlatformFactory.CreateWDObjectList();
            newList1.AddItem(pattern.StrategyList.GetItem(1));
            newList1.AddItem(pattern.StrategyList.GetItem(0));
            view.ShowStrategyList(newList1);
        } else {
            view.ShowStrategyList(pattern.StrategyList);
        }

        // The title is set after the list on every path that does not return early.
        view.ShowTitle(pattern.Title);
    }
}
