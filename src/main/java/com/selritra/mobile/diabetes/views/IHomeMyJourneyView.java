/*
 * Declares a home card that renders check-in card data and opens either a journey's week detail or
 * the journey view, both keyed by journey id and week number.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.MedCheckInHomeCardDataModel;

public interface IHomeMyJourneyView extends IView {
    void ShowCardDetails(MedCheckInHomeCardDataModel medCheckInHomeCardDataModel);
    void NavigateToJourneyWeekDetail(String journeyId, int selectedWeekNum);
    void NavigateToMyJourneyView(String journeyId, int selectedWeekNumber);
}
