/*
 * Declares the resources list's operations: loading the initial resources together with the filter
 * options, replacing the list with filtered results, showing a no-data dialog, and showing or
 * hiding the loading indicator.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IBHResourcesListView extends IView {

	void SetTitle(String title);
	
	void LoadInitialResourcesData(IWDObjectList resources, IWDObjectList filters);

	void LoadFilteredResourcesList(IWDObjectList resources);

	void HideLoadingIndicator();

	void ShowNoDataAvailableDialog(IDialogAttributes dialogAttributes);

	void ShowLoadingIndicator(String message);

}
