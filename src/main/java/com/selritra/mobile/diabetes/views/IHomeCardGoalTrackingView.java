package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IHomeCardGoalTrackingView extends IView {
	/**
	 * show all goals in fragment
	 * 
	 * @param modelList
	 */
	void ShowCardListByItsId(IWDObjectList modelList);
}
