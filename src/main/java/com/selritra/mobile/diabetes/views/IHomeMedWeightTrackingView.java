/*
 * Declares what a presenter can tell a weight-tracking home card to do: show or hide a month
 * filter, reload the graph, fill a picker with months, set the picked entry by position and text,
 * and render a details model.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.graphs.HomeWeightTrackingModel;

public interface IHomeMedWeightTrackingView extends IView {
    void HideMonthFilter();
    void ShowMonthFilter();
    void ReloadGraph();
    void ShowPickerList(IStringList monthList);
    void SetPickerSelectionContent(int position,String datecontent);
    void ShowWeightTrackingDetails(HomeWeightTrackingModel homeWeightTrackingModel);

}
