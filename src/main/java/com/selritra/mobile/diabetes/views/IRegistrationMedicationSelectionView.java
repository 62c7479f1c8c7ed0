/*
 * Declares a medication selection screen: tile description and data, next-button state, and
 * navigation to safety summaries, either generally or for one medication id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IRegistrationMedicationSelectionView  extends IView {
    void SetTileDescription(String specialtyMedication);

    void SetQuestionAnswerList(IWDObjectList tileDataList);

    void NavigateToSafetySummaryView();

    void NavigateToPreviousView();

    void NavigateToSafetyAndIndicationSummeryPage(String medicationId);

    void SetMedicationIdSelectedState(int len);

    void EnableNextButton();

    void DisableNextButton();
}
