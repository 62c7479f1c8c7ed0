/*
 * Declares the medical history screen contract. Diabetes type is shown through three
 * selected/unselected pairs, each with an animation flag, and DisableChangingDiabetesType locks
 * the choice for a time. Nothing in the contract ties the three pairs together, so any
 * one-at-a-time rule rests with the caller. The list arrives through ShowMhiList together with a
 * pregnancy details model, and row views come from the CreateMhiItemView factory. The rest covers
 * pregnancy pickers and dialogs, a date picker, several kinds of dialog and navigation.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiPregnancyDeatilsModel;

public interface IMhiMedicalHistoryView extends IView {

    void ShowProgressView(String message);

    void HideProgressView();

    void ShowMhiList(IWDObjectList mhiList, MhiPregnancyDeatilsModel pregnancyDeatilsModel);

    void SetType1DiabetesButtonAsSelected(boolean animationEnabled);

    void SetType1DiabetesButtonAsUnselected(boolean animationEnabled);

    void SetType2DiabetesButtonAsSelected(boolean animationEnabled);

    void SetType2DiabetesButtonAsUnselected(boolean animationEnabled);

    void SetTypeGestationalDiabetesButtonAsSelected(boolean animationEnabled);

    void SetTypeGestationalDiabetesButtonAsUnselected(boolean animationEnabled);

    /**
     * Returns the row view for the given position, so each row is filled through IMhiItemView
     * rather than through this interface.
     */
    IMhiItemView CreateMhiItemView(int position);

    /**
     * The duration is in milliseconds; for example, 500 blocks type changes for half a second.
     */
    void DisableChangingDiabetesType(int durationInMs);

    void NavigateToMhiListView();

    void ShowBackConfirmationDialog(IDialogAttributes dialogAttributes);

    void ShowDiabetesTypeInfoView(IDialogAttributes dialogAttributes);

    void ShowGestationalTypeButtonView();

    void HideGestationalTypeButtonView();

    void ShowDiabetesTypeChangeView();

    void HideDiabetesTypeChangeView();

    void ShowDateTimePicker(int tag, IDateTime date, String title, int target, long minDate, long maxdate);

    void NavigateToAssessmentView(int assessmentType);

    /**
     * The first int names which option is meant and the second gives the value to select for it.
     */
    void SetSelectedOption(int addSelriTraCareRelationshipPrivacyToggle, int optionValue);

    void ShowInformationDialog(IDialogAttributes dialogAttributes);

    void ShowDiabetesTypeChangeDialog(IDialogAttributes dialogAttributes);

    void HideDiabetesTypeChangeDialog();

    void ShowErrorDialog(IDialogAttributes dialogAttributes);

    void NavigateToLoginView();

    void ShowMhiHistoryCardsView(IWDObjectList cardList);

    void ShowPregnancyHeightPickerView();

    /**
     * The diabetes type is passed as an int next to the dialog attributes, so the view receives
     * which type the change applies to.
     */
    void ShowPregnancyStatusChangeDialog(IDialogAttributes dialogAttributes, int diabetesType);

    void ShowPrePregnancyWeightInvalidDialog(IDialogAttributes dialogAttributes);

    /**
     * Hands a newer pregnancy model to the list separately from ShowMhiList.
     */
    void updatePregnancyDataToAdapter(MhiPregnancyDeatilsModel mhiPregnancyDeatilsModel);
}
