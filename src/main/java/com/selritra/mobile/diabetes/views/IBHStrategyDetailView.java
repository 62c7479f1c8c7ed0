/*
 * Contract a presenter uses to render one strategy's detail screen: title, image by URL and
 * description, an end-existing-plan dialog, a progress dialog with separate show and hide calls,
 * and a move to the home screen.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IBHStrategyDetailView extends IView
{
    void ShowStrategyTitle(String title); 
    void ShowStrategyImage(String url);
    void ShowStrategyDescription(String description); 
    void ShowEndExistingPlanDialog(IDialogAttributes details);
    void ShowProgressDialog(String title);
    void HideProgressDialog();
    void DelayCallingAPIforiOS();
    void GoToHomeScreen();
    
}
