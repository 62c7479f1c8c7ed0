/*
 * Declares a navigatable view that takes a title and shows one list of resource categories.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

public interface IMedicationResourcesView extends INavigatableView{
    void SetTitle(String title);

    void ShowMedicationResources(IWDObjectList medicationManagedCategoryList);
}
