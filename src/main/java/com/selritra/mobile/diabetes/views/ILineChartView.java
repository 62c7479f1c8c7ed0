/*
 * Declares a chart view for AGP and line data. Unlike the screen views that extend IView or
 * INavigatableView, it extends IWDObject directly, and GetChartType lets the caller ask which
 * chart it is. Data arrives either as an AGPChartModel or as a string through LoadChartData. Next
 * and previous arrows are enabled or disabled per direction, and the legends switch between blood
 * pressure and blood glucose or are hidden.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.viewmodel.graphs.AGPChartModel;

//view interface
public interface ILineChartView extends IWDObject {
    int GetChartType();
    void LoadAGPChartViewData(AGPChartModel agpChartModel);

    void ShowNextPreviousButtons();

    void DisableNextButton();
    void DisablePreviousButton();
    void EnableNextButton();
    void EnablePreviousButton();

    void ShowBpHideBgLegends();

    void ShowBgHideBpLegends();

    void HideLegends();

    void HideContentAndShowMessage(String message);

    void ShowHideNextPreviousArrowLayout(boolean isVisibility);

    void ShowDailyTrendDates(String formattedStartDate);

    void LoadChartData(String dataToLoad);

    void SetTitle(String title);

    void SetSubTitle(String subTitle);

    void SetCGMSourceImage(String imageUrl);

}
