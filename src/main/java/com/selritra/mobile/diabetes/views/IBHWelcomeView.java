/*
 * Welcome screen contract: it receives the welcome messages as one list and can move on to the
 * home view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IBHWelcomeView extends IView
{
	void SetWelcomeMessages(IWDObjectList welcomeMessages); 
	void ShowHomeView();
}
