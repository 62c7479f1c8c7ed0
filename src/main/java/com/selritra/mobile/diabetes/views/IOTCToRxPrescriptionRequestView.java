/*
 * Covers a prescription-request form: loading and progress indicators, a provider list, a
 * pending-request message, field errors for first name, last name and fax number, and a sent
 * confirmation dialog. GetFirstName, GetLastName and GetFaxNumber are the only members returning
 * data, letting the caller read the form input back as strings.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IOTCToRxPrescriptionRequestView extends IView {

    void ShowLoadingView(String message);

    void HideLoadingView();

    void ShowProviderRequestView(IWDObjectList providerList);

    void ShowNoPendingRequestMessage(String message);

    void HideNoPendingRequestMessage();

    void HidePrescriptionRequestView();

    void ShowPrescriptionRequestView();

    void NavigateToPreviousScreen();

    /**
     * Three Strings in a row, so title, message and link text must be passed in that order.
     */
    void ShowPrescriptionRequestSentMessageDialog(String title, String message, String LinkText);

    void ShowFirstNameErrorMessage(String message);

    void HideFirstNameErrorMessage();

    void ShowLastNameErrorMessage(String message);

    void HideLastNameErrorMessage();

    void ShowFaxNoErrorMessage(String message);

    void HideFaxNoErrorMessage();

    void ShowProgressBar();

    void HideProgressBar();

    void ClearView();

    String GetFirstName();

    String GetLastName();

    String GetFaxNumber();

    void HideInsulinCalculatorDialog();
}
