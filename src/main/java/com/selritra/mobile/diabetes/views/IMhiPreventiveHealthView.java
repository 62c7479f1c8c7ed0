/*
 * Declares the preventive health screen: CreateMhiItemView builds a row from an item index and an
 * icon id, the rows are shown as one list, and the presenter can open the history view or return
 * to the health record list.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of MhiPreventiveHealthController.
 */
public interface IMhiPreventiveHealthView extends IView {
	IMhiItemView CreateMhiItemView(int itemIndex, int iconId);
	void HideProgressView();
	void NavigateToMhiListView();
	void NavigateToPreventiveHealthHistoryView();
	void ShowErrorDialog(IDialogAttributes dialogAttributes);
	void ShowInformationDialog(IDialogAttributes dialogAttributes);
	void ShowMhiList(IWDObjectList mhiObjectList);
	void ShowProgressView(String message);
}
