package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * Watch companion view; WatchKitController only keeps it.
 */
public interface IWatchKitView extends IView {
}
