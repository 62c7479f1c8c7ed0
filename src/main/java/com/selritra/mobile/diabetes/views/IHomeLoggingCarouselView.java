package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

/**
 * Home logging carousel, rebuilt from the full model list on each call.
 */
public interface IHomeLoggingCarouselView extends INavigatableView {
	public void ShowCarouselView(IWDObjectList modelList);
}
