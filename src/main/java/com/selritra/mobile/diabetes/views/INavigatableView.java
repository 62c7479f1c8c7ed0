package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * A screen with a navigation bar.
 */
public interface INavigatableView extends IView {
	INavigationBar GetNavigationBar();
}
