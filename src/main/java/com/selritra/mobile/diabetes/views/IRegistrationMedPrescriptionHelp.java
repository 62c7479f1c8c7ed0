/*
 * Declares a medication prescription help screen: button titles, a list of content strings, links
 * out to two external pages, and navigation to welcome or back.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;

public interface IRegistrationMedPrescriptionHelp  extends IView {
    void SetCloseAndBackButtonTitle(String closeButtonTitle,String backButtonTitle);

    void SetContent(IStringList iStringList);


    void NavigateToLillyDirectPage(String directPageUrl);

    void NavigateToChatbotPage(String chatbotUrl);

    void NavigateToWelcomeScreen();

    void NavigateToPreviousView();


}
