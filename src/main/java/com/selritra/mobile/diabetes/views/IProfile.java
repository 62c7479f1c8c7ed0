package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * Profile screen.
 */
public interface IProfile extends IView {
}
