/*
 * Declares the insight reading screen. The presenter sets the recent-insight list along with back
 * text, main title, back label colour and tags. It can open a strategy's details with its pattern,
 * or a video by URL and id with its learn item, and it shows or hides loading and a no-network
 * dialog.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.sync.dtos.StrategyDTO;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.sleep.WeeklySleepModel;

public interface IInsightReadView extends IView {

    void SetInsightList(IWDObjectList newListRecentInsights, String backText, String mainTitle, String backLabelColor, IWDObjectList tags);

    /**
     * Receives the whole weekly sleep model rather than a boolean flag.
     */
    void setIsPAPDeviceEnabled(WeeklySleepModel sleepModel);

    void ShowLoadingView(String loadingViewText);

    void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);

    void ShowStrategyDetail(StrategyDTO item, PatternDTO patternDTO);

    void NavigateToVideoView(String videoUrl, int videoId, LearnDetailedViewModel item);
    void NavigateToPreviousView();
    void SetTitle(String title);

    void HideLoadingView();
}
