/*
 * Declares a dosage tracking card contract: the caller supplies a picker list and the selected
 * entry, a tracking model to show, a graph reload, and showing or hiding a month filter.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.graphs.HomeMedDosageTrackingModel;

public interface IHomeMedDosageTrackingView extends IView {

	void ReloadGraph();

	void SetPickerSelectionContent(int selectedIndex, String titlePickerCurrentSelectedValue);

	void ShowMedDosageDetails(HomeMedDosageTrackingModel viewModel);

	void ShowPickerList(IStringList labelList);

	void HideMonthFilter();

	void ShowMonthFilter();

}
