/*
 * Lists what a week-detail screen must support: a loading indicator, rendering one WeekDetailModel
 * under a title, three kinds of dialogs built from IDialogAttributes, and a long set of navigation
 * targets. It extends INavigatableView rather than IView directly, so implementers also take on
 * whatever that interface declares. Every member here returns void, so nothing comes back to the
 * caller through this contract.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.AudioResourceDTO;
import com.selritra.mobile.diabetes.viewmodel.myjourney.WeekDetailModel;

public interface IMyJourneyWeekDetailView extends INavigatableView {


    void ShowLoadingView(String msg);

    void HideLoadingView();

    void ShowWeekDetail(WeekDetailModel weekDetailModel, String title);

    void ShowNotOnlinePopupDialog(IDialogAttributes attributes);

    void ShowServerErrorDialog(IDialogAttributes attributes);

    void ShowPastDataDialog(IDialogAttributes attributes);

    /**
     * Category is an int here and for the calories, anxiety and goal-intro targets, but a String
     * for the living-with-diabetes and article targets.
     */
    void NavigateToLoseWeightView(int category);

    void NavigateToCaloriesAndMacrosView(int category);

    void NavigateToExerciseView();

    void NavigateToBaselineDataView();

    void NavigateToAnxietyView(int category);

    void NavigateToLivingWithDiabetesView(String category);

    void NavigateToArticleView(String category);

    /**
     * The date travels as a raw long here, not as the IDateTime other views in this package
     * accept.
     */
    void NavigateToJournalView(String title, int nodeId, long date);

    void NavigateToMeditationView(AudioResourceDTO audioResource);

    void NavigateToSleepView();

    void NavigateToConnectionsAndDevices();

    void NavigateMedicationResources();

    void NavigateToVideoView(String videoTag);

    void NavigateToGoalResourceView();

    void NavigateToCurrentActionPlanView();

    void NavigateToLogbook();

    void NavigateToSafetyAndIndicationSummeryPage(String title);

    void NavigateToGoalIntroView(int category);

    void NavigateBackToPreviousScreen();

    /**
     * position is a long and week an int, both after nodeId, so all three numbers are positional.
     */
    void NavigateToSideEffectTipsView(String title, int nodeId, long position, int week);

    void NavigateToActionPlanView();

    void NavigateToMyJourneyMapView(String title, int nodeId, int week);

    void NavigateToMealInspirationView();




}
