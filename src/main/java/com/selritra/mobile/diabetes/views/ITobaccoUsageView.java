/*
 * Declares the contract for a tobacco, alcohol and substance usage entry screen, extending IView;
 * every method returns void. It sets smoking status, average packs, quit date and years of
 * smoking, with show and hide pairs for the optional parts. It shows error icons and dialogs, and
 * controls saving through EnableSaveButton and DisableSaveButton.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ITobaccoUsageView extends IView {

    /**
     * Here max comes before min, the reverse of ISleepView's picker; both are longs, so swapping
     * them still compiles.
     */
    void ShowDateTimePicker(int quitDate, IDateTime datePickerDate, String title, int requestCode, long max, long min);

    /**
     * Carries a requestCode, as ShowDateTimePicker does, so each value is tied to a request.
     */
    void SetSmokingStatusValue(String smokingStatusValue, int requestCode);

    void SetAveragePacksValue(String averagePacksValue, int requestCode);

    void SetNavigationBarTitle(String title);

    void EnableSaveButton();

    void DisableSaveButton();

    void SetSmokingStatus(String title, IWDObjectList options);

    void HideAveragePacksView();

    void ShowAveragePacksView();

    void HideQuitDateView();

    void ShowQuitDateView(String quitDate, String quitDateValue);

    void SetAveragePacksList(IStringList averagePackList);

    void SetAveragePacksTitle(String averagePacksTitle);

    /**
     * Takes the title, current value, list of choices and requestCode; SetAlcoholStatusView uses
     * the same argument order.
     */
    void SetSubstanceStatusView(String title, String value, IStringList substanceStatusList, int requestCode);

    void SetInfoAndAddLink(String info, String additionalInfo, String keyword);

    void HideErrorIconYearsOfSmoking();

    void ShowErrorIconForYearsOfSmoking(String messageToShow);

    void HideErrorIconForAveragePacks();

    /**
     * Unlike ShowErrorIconForYearsOfSmoking, this takes no message text.
     */
    void ShowErrorIconForAveragePacks();

    void SetAlcoholStatusView(String title, String alcoholStatus, IStringList alcoholStatusList, int requestCode);

    void ShowAlcoholOrSubstanceAssessmentEntryView(int substanceType);

    void HideYearsOfSmokingView();

    void ShowYearsOfSmokingView(String title, String quitDateValue);

    void ShowBackConfirmationDialog(IDialogAttributes dialogAttributes);

    void ShowSmokingAssessmentEntryView();

    void ShowProgressView();

    void NavigateToLifestyleView();

    void HideProgressView();

    void ShowSaveErrorDialog(IDialogAttributes dialogAttributes);
}
