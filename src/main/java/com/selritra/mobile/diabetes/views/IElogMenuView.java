/*
 * One call fills the menu, giving separate float counts for the first row and for the remaining
 * items.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

/**
 * View of ElogMenuController.
 */
public interface IElogMenuView extends INavigatableView {
	void SetElogMenuList(IWDObjectList iwdObjectList, float firstRowItemCount, float remainingItemCount);
}
