/*
 * Backs a shipping-address step of onboarding: it shows progress, errors and help or finish-later
 * dialogs, enables or disables the next button, and moves to the entry, confirmation or login
 * screens. Unlike most views here, it also hands data back, since the address fields are read
 * through getters and autocomplete lookups return suggestion lists and a model.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.AddressAutoCompleteModel;

public interface IOnBoardingShippingAddressView extends IView {
    void HideProgressBar();

    void HideProgressOverLay();

    void ShowProgressOverLay(String message);

    public void NavigateToPreviousScreen();

    public void ShowAddressSaveError();

    public void NavigateToShippingConfirmationScreen();

    public void ShowNoNetworkDialog(IDialogAttributes attribute);

    public void NavigateToShippingAddressEntryScreen();

    public void ShowAddressSaveAlertPopup(IDialogAttributes attribute);

    public void ShowFinishLaterAlertDialog(IDialogAttributes attribute);

    public void AddressSavedSuccess(boolean isSuccess);

    public void DisableNextButton();

    public void EnableNextButton();

    public void CallTheNumber(String number);

    public void NavigateToLoginView();

    public String GetAddressLineOne();

    public String GetAddressLineTwo();

    public String GetCity();

    /**
     * The state can be read two ways: this returns an int id, while GetState below returns a
     * String.
     */
    public int GetStateID();

    public void SetStreetCityAndStateText(String ShippedAddressLine1, String ShippedCity, String ShippedState);

    public String GetZipCode();

    public void SetZipCode(String ShippedZipCode);

    public void SetStatesList(IStringList oStateList);

    public String GetState();

    /**
     * Returns suggestions for a partial address as an IStringList. SetAutoCompleteSuggestins below
     * pushes such a list back into the view, and GetAddressAutoCompleteModel resolves a chosen
     * first line into an AddressAutoCompleteModel.
     */
    public IStringList GetAutoCompleteAddressSearchList(String addressPart);

    public AddressAutoCompleteModel GetAddressAutoCompleteModel(String AddressLine1);

    public void SetAutoCompleteSuggestins(IStringList addressSuggestions);

    /**
     * Overload of the no-argument GetZipCode that takes a String and also returns a String.
     */
    public String GetZipCode(String zipcode);

    public void ShowHelpInfoDialog(IDialogAttributes _oDialogAttributes);

    public void SetAddressLineTwo(String addressLine);


    public void ShowShippingAddressView();
}
