package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * Home screen widget.
 */
public interface IWidgetView extends IView {
}
