/*
 * Declares the one-day report screen. A caller loads the range summary and daily charts, legends,
 * steps, notes and CGM events, then sets like, unlike and favorite icon states. The view also
 * hands back the report model for a date and the BaseController, so callers can reach them through
 * the view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayChartModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.dailyreport.DailyReportModel;

public interface IDailyReportView extends IView {
    void NavigateToPreviousView();
    /**
     * The int givenTirGoal travels with the list so the chart can draw it against the data.
     */
    void LoadRangeSummaryChartGraph(IWDObjectList list,int givenTirGoal);
    void LoadDailyChartGraph(LogbookDayChartModel logbookDayChartModel);
    void SetLegends(IWDObjectList rangeLegendViewModels);
    void SetTitle(String currentDate);
    /**
     * The cgmUnavailable flag comes with target and actual step counts as ints.
     */
    void LoadSteps(boolean cgmUnavailable,int targetSteps,int steps);
    void ShowNotes(IWDObjectList message);
    void HideInsulinChartGraph();
    void HideEventDetection();
    /**
     * The two long times bound the window in which the events are placed.
     */
    void LoadCGMEventView(IWDObjectList events,long logbookStartTime,long logbookEndTime);
    void SetCgmRangeMessage(IWDObjectList messages);
    /**
     * Returns the model for a date given as a string; the string format is fixed by the caller.
     */
    DailyReportModel GetDailyReportModel(String date);
    void SetCgmRangeSummarySubtitle(String cgnTargetRange);
    /**
     * Exposes the controller through the view, so callers need only the view reference.
     */
    BaseController GetBaseController();
    void ShowMessageDeleteConfirmationDialog(IDialogAttributes attributes);
    void ShowLibreCgmDisclaimer(String description);
    void ShowDisclaimer(String disclaimerDescription);
    /**
     * Each icon has separate selected and unselected setters, and the caller picks one per state
     * change.
     */
    void ShowUnLikeSelectedIcon();
    void ShowUnLikeUnSelectedIcon();
    void ShowLikeSelectedIcon();
    void ShowLikeUnSelectedIcon();
    void ShowFavoriteSelectedIcon();
    void ShowFavoriteUnSelectedIcon();
    void HideFavoriteIcon();
}
