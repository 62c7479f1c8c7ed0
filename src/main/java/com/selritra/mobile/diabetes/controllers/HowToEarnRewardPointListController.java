/*
 * Shows how reward points are earned, using rules text stored in the flag manager lookup, and sets
 * the screen title once the view loads. Close clicks are logged to analytics and passed back to
 * the view. OnDestroy clears the view reference, so no view callback may run after it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.views.IHowToEarnRewardPointsView;

public class HowToEarnRewardPointListController extends Presenter {
    public static final String TAG = "HowToEarnRewardPointListController";

    private IHowToEarnRewardPointsView view;

    public HowToEarnRewardPointListController(IHowToEarnRewardPointsView pView) {
        super(pView);
        view = pView;
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        String rewardPointRulesText = getRewardPointRulesText();
        view.ShowHowToEarnRules(rewardPointRulesText);
        view.SetTitle(GetString("rewards_points_card_title"));
    }
    /**
     * Reads the rules text from the flag lookup row; when the flag is absent, GetString returns
     * the starting value passed in as its default.
     */
    private String getRewardPointRulesText() {
        String rewardPointRulesText = "";
        FlagManagerLookUpDTO rewardPointDetailsFlagsDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false);
        rewardPointRulesText = rewardPointDetailsFlagsDTO.GetString("Flag_XMLLookUpSyncSuccessResponseDTO_RewardPointDetails", rewardPointRulesText);
        return rewardPointRulesText;
    }

    public void CloseButtonClicked() {
        AnalyticsUtil.logRewardsCloseButtonClicked();
        view.OnClosedButtonClicked();
    }

    @Override
    public void OnDestroy() {
        // From here on view is null, so CloseButtonClicked and OnViewLoaded must not be called
        // after OnDestroy.
        this.view = null;
        super.OnDestroy();
    }
}
