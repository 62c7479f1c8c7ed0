/*
 * Drives the intro screen shown before a goal is set up. On creation it looks up the goal details
 * for its goal type and keeps the first goal step, if there is one. When the view loads, that
 * step's title, image, header and description fill the screen; without a step, fixed resource
 * strings are used instead. Whether a step exists also decides which analytics event the back and
 * continue buttons log, and where continue navigates. A separate safety summary is shown or hidden
 * from a user flag and the goal type, and its link opens one of two fixed pages.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.GoalDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.views.IGoalIntroView;

// Controller for the goal intro view
public class GoalIntroController extends Presenter
{
    private static final String TAG = "GoalIntroController";
    private IGoalIntroView view;
    private int goalType;
    private GoalStepDTO goalStep;

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    /**
     * @param iGoalIntroView
     * @param goalType
     */
    public GoalIntroController(IGoalIntroView iGoalIntroView, int goalType)
    {
        super(iGoalIntroView);
        this.view = iGoalIntroView;
        this.goalType = goalType;
        // OnCreate is called here rather than by a caller, so goalStep is already resolved when
        // the view loads. It reads goalType, so it must run after the assignment above.
        OnCreate();
    }

    /**
     * OnBackButtonClick method will be executed when user click back button
     * from Goal Intro view
     */
    public void OnBackButtonClick()
    {
        // A null goalStep means no step was found for this goal type, so the generic intro event
        // is logged; otherwise the logged event carries the goal type.
        if (goalStep == null) {
            AnalyticsUtil.logGoalIntroScreenEvents("GOA_GoalsSet_Back");
        }
        else {
            AnalyticsUtil.logGoalIntroBackButtonClickAfterChoosingGoalEvent(goalType);
        }
        view.NavigateToPreviousView();
    }

    /**
     * OnContinueButtonClick method will be executed when user click continue
     * button from Goal intro view
     */
    public void OnContinueButtonClick()
    {
        if (goalStep == null) {
            AnalyticsUtil.logGoalIntroScreenEvents("GOA_GoalSet_Continue");
            // With no goal step, continue leads to goal selection instead of the set-up screen for
            // this goal type.
            view.NavigateToChooseAGoalView(1);
        }
        else {
            AnalyticsUtil.logGoalIntroContinueButtonClickAfterChoosingGoalEvent(goalType);
            view.NavigateToGoalSetUpView(goalType);
        }

    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();
        GoalDetailsLookUpDTO goalDetails = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetGoalDetails(goalType);
        if (goalDetails != null) {
            // Only the first step in the list is kept, cast to GoalStepDTO; when no details are
            // found, goalStep stays null and the generic intro is used.
            goalStep = (GoalStepDTO) goalDetails.GoalStepList.GetItem(0);
        }
    }

    /**
     * Releases the view reference before the base presenter is destroyed
     */
    @Override
    public void OnDestroy()
    {
        view = null;
        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        // SetDescription receives false for the fixed intro text and true for the step's own text.
        if (goalStep == null) {
            view.SetTitle(GetString("Goal_Intro_Header"));
            view.SetHeaderImage("goal_intro_image");
            view.SetHeader(GetString("Goal_Intro_Title"));
            view.SetDescription(GetString("Goal_Intro_Description"), false);
        }
        else {
            view.SetTitle(goalStep.StepTitle);
            view.SetHeaderImage(goalStep.imageName);
            view.SetHeader(goalStep.StepHeaderContent);
            view.SetDescription(goalStep.StepDescription, true);
        }
        // The safety summary appears only when the AppSupportResource user flag is set and the
        // goal type is 16; every other case hides it explicitly.
        if (AppSupportResource.IsZepboundUser() && goalType == 16) {
            view.ShowSafetySummary();
        }
        else {
            view.HideSafetySummary();
        }
    }
    
    public void OnSafetySummaryWarningLinkClick(boolean isZepboundUser) {
    	// The page is chosen from the flag the caller passes, not from AppSupportResource.
    	view.NavigateToSafetyAndIndicationSummeryPage(getIsiUrl(isZepboundUser));
    }
       
    private String getIsiUrl(boolean isZepboundUser) {
    	// The first address is the default; the second replaces it only when the flag is true.
    	String isiUrl = "https://product-one.example/?section=isi";
    	if (isZepboundUser)
    		isiUrl = "https://product-two.example/?section=isi";
    	return isiUrl;
    }
   
}
