/*
 * Marker view contract for a goal activity screen that adds nothing to IView.
 */
package com.selritra.mobile.diabetes.views.listeners;

import com.selritra.mobile.core.mvp.IView;

public interface IResourcesGoalActivityView extends IView {

}
