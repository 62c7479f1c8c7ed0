/*
 * Contract for real-time CGM feedback: it shows a glucose summary, a clinical section from a
 * message list, engagement advice strings and a greeting with the user's name.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseSummaryViewModel;

public interface ICGMRealTimeFeedbackView extends IView
{
    /**
     * Gets one GlucoseSummaryViewModel; the parameter's name marks it as the latest feedback
     * window.
     */
    void ShowGlucoseSummaryView(GlucoseSummaryViewModel latestGlucoseFeedbackWindow);

    void ShowClinicalFragment(IWDObjectList message);

    void ShowEngagementFragment(IStringList engagementAdviceList);

	void ShowGreetingsView(String username);
}
