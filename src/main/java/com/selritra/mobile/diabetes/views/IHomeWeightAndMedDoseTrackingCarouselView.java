/*
 * Declares a carousel view that receives a list of int card values to show.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IIntList;
import com.selritra.mobile.core.mvp.IView;

public interface IHomeWeightAndMedDoseTrackingCarouselView extends IView {
    void ShowCarouselView(IIntList cardValue);
}
