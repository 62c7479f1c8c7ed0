/*
 * Contract for the CGM home card. It draws glucose and carbs-insulin-exercise charts, current
 * estimated glucose with a trend, filters, a disclaimer and an info icon. It also shows feedback,
 * prediction and logbook navigation, and loading and no-data states. Paired calls such as
 * ShowLoadingView and HideLoadingView, ShowInfoIcon and HideInfoIcon, and the glucose-impact
 * button pair set one element each way.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseFeedbackViewModel;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseTrendViewModel;
import com.selritra.mobile.diabetes.viewmodel.chart.cgm.CarbsInsulinAndExerciseChartModel;
import com.selritra.mobile.diabetes.viewmodel.chart.cgm.CgmTrendChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayBgChartModel;

public interface ICGMHomeCardView extends IView
{
    void ShowFeedbackDialog(GlucoseFeedbackViewModel glucoseFeedbackViewModel);

    void ShowCGMPredictionViewAndHideFilters();
    /**
     * Takes no delay value; the delay named in the method is up to the implementation.
     */
    void CallAPIWithASecondDelay();
    /**
     * Besides the info URL, the view gets a tracking flag and an interval in minutes.
     */
    void ShowInfoIcon(String infoUrl, boolean shouldTrack, int timeIntervalInMinutes);

    void HideInfoIcon();

	void NavigateToCGMPredictionView();

	void SetCGMSourceImage(String imageUrl);

	void NavigateToLogbookOverviewScreen();
	/**
	 * The int requestCode is passed through, so results from the feedback view can be matched to
	 * this call.
	 */
	void NavigateToRealTimeFeedbackView(int requestCode);

	/**
	 * Gets the filter labels and the index of the selected one, which should fall within
	 * filterList.
	 */
	void ShowChartFilterList(IStringList filterList, int filterIndex);

	void AnimatePlayIcon(int animationDuration);

	void LoadBgChartView(LogbookDayBgChartModel logbookDayBgChartModel);

	void LoadCarbsInsulinAndExerciseChartView(CarbsInsulinAndExerciseChartModel chartModel);

	void ShowNoDataAvailableView();

	void ShowLoadingView();

	void HideLoadingView();

	void ShowNoDataAlertDialog(IDialogAttributes attributes);

	void ShowDexcomDelayLegend();

	/**
	 * The general variant takes a unit string and a trend model. The Libre variant instead takes a
	 * second glucose string and a trend image URL.
	 */
	void ShowEstimatedGlucoseTrend(String estimatedCurrentGlucose, String glucoseUnit, GlucoseTrendViewModel glucoseTrendViewModel);
	void ShowEstimatedGlucoseTrendForLibre(String estimatedCurrentGlucose, String currentGlucoseString, GlucoseTrendViewModel trendViewModel, String trendImageUrl);

	void ShowChartView(CgmTrendChartModel cgmChartData);

	void ShowTitle(String title);

	void SetCGMDisclaimerContent(String disclaimerContent);
	/**
	 * Hides the feedback dialog only if it is visible, so it can be called when no dialog is up.
	 */
	void HideFeedbackDialogIfVisible();

	void HideSeeGlucoseImpactButton();
	void ShowSeeGlucoseImpactButton();
}
