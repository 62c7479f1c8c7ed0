/*
 * Contract for the CGM orientation screen: it shows or hides the left nav button, shows content
 * for a goal type, sets the insulin section's visibility and the trend graph image, and goes back.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface ICGMOrientationView extends IView {
    void HideLeftNavigationBarButton();

    void ShowLeftNavigationBarButton();

    void NavigateToPreviousScreen();
    void SetInsulinSectionVisibility(boolean shouldShow);

    /**
     * Content is chosen by the int goalTypeId, the same kind of goal-type id other screens take.
     */
    void ShowCGMOrientationContent(int goalTypeId);
    void SetInfoTrendGraphImage(String infoTrendGraphUrl);
}
