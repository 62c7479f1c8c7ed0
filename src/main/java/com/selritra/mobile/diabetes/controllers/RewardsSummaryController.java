/*
 * Shows the rewards summary: the current point totals, the tier thresholds, and a share card and
 * share action for the user's tier. OnCreate creates the string service and takes a single
 * snapshot of the rewards data from RewardsUIDataProvider. Every later method reads that snapshot.
 * OnViewLoaded sets the title and fills both cards, and the click handlers log analytics events
 * and call back into IRewardsView. The tier ids 1 to 5 choose the labels, image names and
 * analytics events, and an unknown id falls back to empty strings.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.rewards.RewardsUIDataProvider;
import com.selritra.domain.diabetes.rewards.model.RewardsTierLevelModel;
import com.selritra.domain.diabetes.rewards.model.RewardsUIDataModel;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.viewmodel.RewardsLevelModel;
import com.selritra.mobile.diabetes.views.IRewardsView;

public class RewardsSummaryController extends Presenter {
    public static final String TAG = "RewardsSummaryController";

    /**
     * Tier ids as returned by getCurrentPointTierLevelId and RewardsTierLevelModel.getLevelId; 1
     * is the lowest and 5 the highest.
     */
    public static final int BADGE_TYPE_SILVER = 1;

    public static final int BADGE_TYPE_GOLD = 2;

    public static final int BADGE_TYPE_PLATINUM = 3;

    public static final int BADGE_TYPE_DIAMOND = 4;

    public static final int BADGE_TYPE_ELITE = 5;

    /**
     * Keys of the string dictionary that ShareRewardsButtonClicked passes to ShowShareView; the
     * view reads the values by these keys.
     */
    public static final String SHARE_DATA_KEY_TEXT = "share_data_key_text";

    public static final String SHARE_DATA_KEY_SUBJECT = "share_data_key_subject";

    public static final String SHARE_DATA_KEY_BADGE_NAME = "share_data_key_badge_type";

    public static final String SHARE_DATA_KEY_BADGE_TEXT_NAME = "share_data_key_badge_text_type";

    public static final String SHARE_DATA_KEY_ATTACHMENT_NAME = "share_data_key_attachment_name";

    private IStringService stringService;

    private RewardsUIDataProvider dataProvider;

    /**
     * Snapshot taken once in OnCreate; later loads of the view show this data and do not fetch it
     * again.
     */
    private RewardsUIDataModel rewardsData;

    private final IRewardsView view;

    /**
     * The constructor calls OnCreate directly, so stringService, dataProvider and rewardsData are
     * set before OnViewLoaded.
     */
    public RewardsSummaryController(IRewardsView view) {
        super(view);
        this.view = view;
        OnCreate();
    }

    @Override
    public void OnCreate() {
        // The super call comes first because the next line uses mMobilePlatformFactory from the
        // Presenter base.
        super.OnCreate();

        stringService = mMobilePlatformFactory.CreateStringService();

        dataProvider = new RewardsUIDataProvider(0L);
        rewardsData = dataProvider.GetUIData();

    }

    /**
     * The title is set before the cards are filled; both cards come from the rewardsData taken in
     * OnCreate.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        AnalyticsUtil.MoreRewardsAccess();

        view.SetNavBarTitle(GetString("rewards_summary_screen_nav_title"));
        updateRewardPointsCard();
        updateShareCard();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Collects the localized share text, subject and attachment name, plus a badge image name and
     * label chosen by the current tier, into one dictionary for the view. An unknown tier id logs
     * no tier event and leaves the badge name and label empty, but the share view still opens with
     * the other three values.
     */
    public void ShareRewardsButtonClicked() {
        AnalyticsUtil.logShareRewardsButtonClicked();

        String badgeName = "";
        String badgeText = "";

        IStringDictionary shareData = mMobilePlatformFactory
                .CreateStringDictionary();

        int levelID = rewardsData.getCurrentPointTierLevelId();
        switch (levelID) {
            case BADGE_TYPE_SILVER: {
                AnalyticsUtil.logShareRewardsSilverButtonClicked();
                badgeText = GetString("reward_label_silver");
                badgeName = "share_silver";
                break;
            }
            case BADGE_TYPE_GOLD: {
                AnalyticsUtil.logShareRewardsGoldButtonClicked();
                badgeText = GetString("reward_label_gold");
                badgeName = "share_gold";
                break;
            }
            case BADGE_TYPE_PLATINUM: {
                AnalyticsUtil.logShareRewardsPlatinumButtonClicked();
                badgeText = GetString("reward_label_platinum");
                badgeName = "share_platinum";
                break;
            }
            case BADGE_TYPE_DIAMOND: {
                AnalyticsUtil.logShareRewardsDiamondButtonClicked();
                badgeText = GetString("reward_label_diamond");
                badgeName = "share_diamond";
                break;
            }
            case BADGE_TYPE_ELITE: {
                AnalyticsUtil.logShareRewardsEliteButtonClicked();
                badgeText = GetString("reward_label_elite");
                badgeName = "share_elite";
                break;
            }
        }
        String shareText = GetString("rewards_share_text");
        String shareSubject = GetString("rewards_share_subject");
        String shareAttachmentName = GetString("rewards_share_attachment_name");

        shareData.AddItem(SHARE_DATA_KEY_TEXT, shareText);
        shareData.AddItem(SHARE_DATA_KEY_SUBJECT, shareSubject);
        shareData.AddItem(SHARE_DATA_KEY_BADGE_NAME, badgeName);
        shareData.AddItem(SHARE_DATA_KEY_BADGE_TEXT_NAME, badgeText);
        shareData.AddItem(SHARE_DATA_KEY_ATTACHMENT_NAME, shareAttachmentName);

        view.ShowShareView(shareData);
    }

    public void OnBackButtonClicked() {
        AnalyticsUtil.MoreRewardsBackClick();
        view.NavigateToPreviousScreen();
    }

    public void HowToEarnPointsViewClicked() {
        AnalyticsUtil.logRewardsHowToEarnPointsClicked();
        view.ShowHowToEarnPointsView();
    }

    public void HowToEarnPointsCloseButtonClicked() {
        view.HideHowToEarnPointsView();
    }

    /**
     * Same tier-to-label mapping as in ShareRewardsButtonClicked, returning an empty label for
     * unknown ids.
     */
    private String getTierLabel(int levelId) {
        switch (levelId) {
            case BADGE_TYPE_SILVER:
                return (GetString("reward_label_silver"));
            case BADGE_TYPE_GOLD:
                return GetString("reward_label_gold");
            case BADGE_TYPE_PLATINUM:
                return GetString("reward_label_platinum");
            case BADGE_TYPE_DIAMOND:
                return GetString("reward_label_diamond");
            case BADGE_TYPE_ELITE:
                return GetString("reward_label_elite");
            default:
                return "";
        }
    }

    /**
     * Builds a dictionary of the provider's tier levels keyed by level id. Each entry keeps the
     * minimum points as a long for numeric use and as a string formatted by
     * FormatStringToHaveCommas for display, along with the localized tier label. A new dictionary
     * is built on every call.
     */
    private IIntWDObjectDictionary buildTierLevelDictionary() {
        IWDObjectList levelList = dataProvider.GetRewardsTierLevelList(0L);

        IIntWDObjectDictionary tierLevelDictionary = mMobilePlatformFactory
                .CreateIntWDObjectDictionary();
        for (int jj = 0; jj < levelList.Count(); jj++) {
            RewardsTierLevelModel model = (RewardsTierLevelModel) levelList
                    .GetItem(jj);
            String modStr = stringService.GetStringValueOfLong(model
                    .getMinPoints());
            modStr = stringService.FormatStringToHaveCommas(modStr);

            RewardsLevelModel tierModel = new RewardsLevelModel();
            tierModel.LevelName = getTierLabel(model.getLevelId());
            tierModel.LevelPointsInLong = model.getMinPoints();
            tierModel.LevelID = model.getLevelId();
            tierModel.LevelPoints = modStr;
            tierLevelDictionary.AddItem(model.getLevelId(), tierModel);
        }
        return tierLevelDictionary;
    }

    /**
     * Passes the raw lifetime points along with the formatted lifetime and today's points, plus
     * the current tier's minimum and maximum points and the tier dictionary, to the view in a
     * single call.
     */
    private void updateRewardPointsCard() {
        String lifeTimePointsStr = stringService
                .GetStringValueOfLong(rewardsData.getLifeTimePoints());
        String todayEarnedPointsStr = stringService
                .GetStringValueOfLong(rewardsData.getTodayEarnedPoints());
        String formattedLifeTimePointsStr = stringService
                .FormatStringToHaveCommas(lifeTimePointsStr);
        String formattedTodayEarnedPointsStr = stringService
                .FormatStringToHaveCommas(todayEarnedPointsStr);
        long minPointTireLevel = rewardsData.getMinPointTireLevel();
        long maxPointTierLevel = rewardsData.getMaxPointTierLevel();

        view.UpdateRewardPointsCardContent(rewardsData.getLifeTimePoints(),
                formattedLifeTimePointsStr, formattedTodayEarnedPointsStr,
                minPointTireLevel, maxPointTierLevel, buildTierLevelDictionary());
    }

    /**
     * The paragraph text is always set, while the title and both image names depend on the current
     * tier. An unknown tier id sends all three as empty strings.
     */
    private void updateShareCard() {
        String title = "";
        String paraText = GetString("rewards_share_card_para_text");

        String cardImageName = "";
        String badgeImageName = "";

        int levelID = rewardsData.getCurrentPointTierLevelId();
        switch (levelID) {
            case BADGE_TYPE_SILVER: {
                title = GetString("rewards_share_card_title_silver");

                cardImageName = "ic_rewards_silver_card";
                badgeImageName = "ic_silver_badge";
                break;
            }
            case BADGE_TYPE_GOLD: {
                title = GetString("rewards_share_card_title_gold");

                cardImageName = "ic_rewards_gold_card";
                badgeImageName = "ic_gold_badge";
                break;
            }
            case BADGE_TYPE_PLATINUM: {
                title = GetString("rewards_share_card_title_platinum");

                cardImageName = "ic_rewards_platinum_card";
                badgeImageName = "ic_platinum_badge";
                break;
            }
            case BADGE_TYPE_DIAMOND: {
                title = GetString("rewards_share_card_title_diamond");

                cardImageName = "ic_rewards_diamond_card";
                badgeImageName = "ic_diamond_badge";
                break;
            }
            case BADGE_TYPE_ELITE: {
                title = GetString("rewards_share_card_title_elite");

                cardImageName = "ic_rewards_elite_card";
                badgeImageName = "ic_elite_badge";
                break;
            }
        }

        view.UpdateShareCardContent(title, paraText, cardImageName,
                badgeImageName);
    }
}
