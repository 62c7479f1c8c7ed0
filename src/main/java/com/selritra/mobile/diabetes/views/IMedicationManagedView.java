/*
 * Declares the managed medication screen contract on top of INavigatableView. It shows a
 * categorised list as one IWDObjectList, opens add, edit, video and change-medication screens, and
 * toggles the add and OK buttons.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

/**
 * Specifies methods for Managing and returning a resource specific view
 */
public interface IMedicationManagedView extends INavigatableView {

    void NavigateToPreviousView();

    void SetTitle(String listTitle);

    void ShowAddNewMedPrescriptionView();

    void ShowMedicationView(IWDObjectList medicationCategoryList);

    void ShowVideoView(String url);

    /**
     * This takes the medication id as an int, while ShowEditMedPrescriptionView takes it as a
     * String, so callers must pass the matching form.
     */
    void NavigateToChangeMedicationView(int medId);

    void ShowHideOkButton(boolean status);

    void ShowVideoList(int selectedTab);

    void NavigateToHomeView();

    void ShowEditMedPrescriptionView(String medicationId);

    void ShowAddMedicationButton();

    void HideAddMedicationButton();
}
