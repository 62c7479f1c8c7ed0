/*
 * Declares the contract for a weekly report summary screen, extending INavigatableView. Summaries
 * pass as IIntWDObjectDictionary values. Five getters each return one of these for a week given as
 * a string, one per report kind. Other methods navigate to entry views, show popups and progress,
 * and set the like, unlike and favourite icon states.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IWeeklyReportSummaryView extends INavigatableView {
    void SetTitle(String title);

    void ShowSummaryList(IIntWDObjectDictionary diabetesSummaryList);

    /**
     * The week is a plain string, and the other four summary getters take the same single string
     * argument.
     */
    IIntWDObjectDictionary getSummaryReportList(String weekStartDate ) ;

    void ShowInfoPopup(IDialogAttributes infoPopup);

    void ShowAttachmentView(String attachmentUrl, String attachmentTitle);

    void ShowProgressView(String loadingProgress);

    void HideProgressView();

    void NavigateToBpEntryView();

    void NavigateToWeightEntryView();

    void NavigateToSleepEntryView();

    void NavigateToExerciseEntryView();

    void NavigateToMealEntryView();

    void NavigateToElogEntryView();

    void NavigateToMedEntryView(int type);

    IIntWDObjectDictionary getHFSummaryReportList(String currentSelectedWeek);

    IIntWDObjectDictionary getBPSummaryReportList(String currentSelectedWeek);

    IIntWDObjectDictionary getDPPSummaryReportList(String currentSelectedWeek);

    /**
     * Together with the three methods below, this covers each selected and unselected combination
     * of the like and unlike icons.
     */
    void ShowLikeSelectedIcon();

    void ShowUnLikeSelectedIcon();

    void ShowLikeUnSelectedIcon();

    void ShowUnLikeUnSelectedIcon();

    void NavigateToPreviousView();

    void NavigateToInsightView(int insightId);

    /**
     * The favourite icon has selected, unselected and hidden forms, set by this method,
     * ShowFavoriteUnSelectedIcon and HideFavoriteIcon.
     */
    void ShowFavoriteSelectedIcon();

    void HideFavoriteIcon();

    void ShowMessageDeleteConfirmationDialog(IDialogAttributes dialogAttributes);

    IIntWDObjectDictionary getAllStarWeeklySummaryReport(String currentSelectedWeek);

    void ShowFavoriteUnSelectedIcon();
}
