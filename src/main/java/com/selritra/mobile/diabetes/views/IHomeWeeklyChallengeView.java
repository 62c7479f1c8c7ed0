/*
 * Declares the weekly challenge screen, with one Show method for each challenge kind. Each takes a
 * LinkedString title, the kind's model and whether the user has joined. The models come in three
 * shapes. Blood pressure uses a BpWeeklyGoalModel. The HF blood pressure, HF carbs, exercise and
 * sleep cards take an IBooleanList of flags. The other kinds take an IWDObjectList. Exercise and
 * sleep also have WithWeekDay variants that take object lists. Heading, description, progress bar
 * and percentage text each have their own setter.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.collections.IBooleanList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.BpWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.LinkedString;

public interface IHomeWeeklyChallengeView extends INavigatableView {
    void ShowBpChallenge(LinkedString cardTitle, BpWeeklyGoalModel bpWeeklyGoalModel, boolean isUserJoinedChallenge);
    /**
     * Only the blood glucose card also takes shouldJoinButtonEnabled, which is separate from
     * isUserJoinedChallenge, so the join button's enabled state is decided apart from the joined
     * flag.
     */
    void ShowBgChallenge(LinkedString cardTitle, IWDObjectList bgChallengeModelList, boolean isUserJoinedChallenge, boolean shouldJoinButtonEnabled);
    void ShowWeightChallenge(LinkedString cardTitle, IWDObjectList weightChallengeModelList, boolean isUserJoinedChallenge);
    void ShowFruitsChallenge(LinkedString cardTitle, IWDObjectList fruitsChallengeModelList, boolean isUserJoinedChallenge);
    void ShowVegetablesChallenge(LinkedString cardTitle, IWDObjectList vegetablesChallengeModelList, boolean isUserJoinedChallenge);
    void ShowCarbsChallenge(LinkedString cardTitle, IWDObjectList carbsChallengeModelList, boolean isUserJoinedChallenge);
    void ShowHFBpChallenge(LinkedString cardTitle, IBooleanList hfBpChallengeModelList, boolean isUserJoinedChallenge);
    void ShowHFCarbsChallenge(LinkedString cardTitle, IBooleanList hfCarbsChallengeModelList, boolean isUserJoinedChallenge);
    void ShowExerciseChallenge(LinkedString cardTitle, IBooleanList exerciseChallengeModelList, boolean isUserJoinedChallenge);
    void ShowMedsChallenge(LinkedString cardTitle, IWDObjectList medsChallengeModelList, boolean isUserJoinedChallenge);
    void ShowGetDetailsText(boolean isVisible);
    void NavigateToHomeView();
    void ShowChallengeInformationView(String challengeName);
    /**
     * Blood glucose information comes through a dialog attributes object, while other challenges
     * pass only a name to ShowChallengeInformationView.
     */
    void ShowBgChallengeInformationView(IDialogAttributes bgInfo);
    void ShowWeeklyChallengeDateText(String date);
    /**
     * Besides the list-based ShowMedsChallenge, meds has this title-only view, which
     * HideMedsChallengeView removes.
     */
    void ShowMedsChallengeView(LinkedString cardTitle, boolean isUserJoinedChallenge);
    void HideMedsChallengeView();
    void SetWeeklyChallengeHeadingLable(String heading);
    void SetWeeklyChallengeDescription(IWDObjectList weelyChallengeList);
    void SetWeeklyChallengeProgressBarPercentage(int percentage);
    void SetWeeklyChallengePercentageText(String percentage);
    void ShowExerciseChallengeWithWeekDay(LinkedString cardTitle, IWDObjectList exerciseChallengeModelList, boolean isUserJoinedChallenge);
    void ShowSleepChallengeWithWeekDay(LinkedString cardTitle, IWDObjectList sleepWeekDaysChallengeModelList, boolean isUserJoinedChallenge);

    void ShowSleepChallenge(LinkedString cardTitle, IBooleanList stepCountChallengeModelList, boolean isUserJoinedChallenge);
    /**
     * Passes the selected date so that medication recording opens for that particular day.
     */
    void NavigateToRecordMedicationViewOfParticularDate(IDateTime selectedDate);
}
