/*
 * Declares the medications hub; as an INavigatableView it exposes its navigation bar, and its
 * calls open record, schedule, manage, discontinued and video views, several of them keyed by an
 * int type.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;

/**
 * View of MedicationsListController.
 */
public interface IMedicationsListView extends INavigatableView {
	void SetTitle(String str);
	void ShowDiscontinuedMedsView(int type);
	void ShowManageMedsListView(int type);
	void ShowMedicationsItemList(IWDObjectList itemList);
	/**
	 * The record view is handed an ElogEntryController directly.
	 */
	void ShowRecordMedsView(ElogEntryController controller);
	void ShowSchedleMedsView();
	void ShowVideoList(int type);
}
