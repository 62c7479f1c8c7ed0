/*
 * Declares the navigatable list screen contract: categories arrive as one IWDObjectList, and each
 * kind of entry opens its own screen. ShowPreventiveHealthView and ShowClinicalResultView take the
 * chosen position, while the other openers take no argument.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

public interface IMhiListView extends INavigatableView{

    void ShowMhiList(IWDObjectList mhiCategoryList);

    void SetTitle(String title);

    void ShowLifestyleView();

    void ShowPrescriptionView();

    void ShowMedicalHistoryView();

    void ShowPreventiveHealthView(int position);

    void ShowClinicalResultView(int position);

    void ShowProviderView();

    void ShowHumanApiFooterView();

    void NavigateToHumanApiConnectView();
}
