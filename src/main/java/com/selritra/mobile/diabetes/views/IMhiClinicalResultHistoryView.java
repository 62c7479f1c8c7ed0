/*
 * Declares the clinical result history screen contract. It takes the history as a
 * ClinicalResultHistoryDTO, which SetHistoryList and UpdateHistoryList both accept. It shows
 * delete and error dialogs and a progress view, toggles an imported-data footer, and navigates to
 * the entry, result, parent or home screens.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultHistoryDTO;

public interface IMhiClinicalResultHistoryView extends IView {

    void NavigateToClinicalResultView();

    void NavigateToClinicalResultEntryView();

    void ShowProgressView();

    void HideProgressView();

    void SetTitle(String title);

    void SetListTitle(String listTitle);

    void SetHistoryList(ClinicalResultHistoryDTO clinicalObservationHistoryList);

    void ShowErrorDialog(IDialogAttributes dialogAttributes);

    void NavigateToParentView();

    /**
     * All three header texts are set in one call, so all must be supplied together.
     */
    void SetInfo(String observationTitle, String categoryName, String cardFooter);

    void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes);

    void NavigateToHomeScreen();

    void UpdateHistoryList(ClinicalResultHistoryDTO clinicalObservationHistoryDTO);

    void HideDataImportedFooterViewForHumanAPI();

    void ShowDataImportedFooterViewForHumanAPI();
}
