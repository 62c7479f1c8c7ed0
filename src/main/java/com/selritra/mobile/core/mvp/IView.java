package com.selritra.mobile.core.mvp;

import com.selritra.framework.IWDObject;

/**
 * A screen or view driven by a Presenter.
 */
public interface IView extends IWDObject {

	Presenter GetPresenter();
	void OnDestroy();
}
