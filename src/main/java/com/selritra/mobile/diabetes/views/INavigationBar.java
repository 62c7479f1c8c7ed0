/*
 * Gathers the screen switches and dialogs a navigation-bar host must provide: bottom-tab and
 * drawer navigation, entry screens for blood glucose, blood pressure, weight, food, sleep,
 * exercise and insulin, learning and video content, recipes and meal plans, medication and device
 * screens, and a set of reminder dialogs. Entry-screen methods share a pattern of an existing
 * entry, an isEditable flag and an IDateTime, and some add a clinician-entered flag. Every member
 * returns void, so callers get no result back, and the many overloads are told apart only by
 * parameter types and counts.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.sync.dtos.AudioResourceDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;

public interface INavigationBar extends IView {

    // show views for Navigation Bar
    void ShowDiscoverView();

    void ShowHomeView();

    void LaunchJournalView();

    void ShowLogBookView();

    /**
     * Overload of the no-argument ShowLogBookView that carries a date. ShowLogbookViewWithDate
     * below takes the same single IDateTime under a different name, so an implementer supplies
     * both.
     */
    void ShowLogBookView(IDateTime dateTime);

    void LaunchMoodAnxietyRatingView(int location);

    void ShowLoginView();

    void ShowHelpView();

    void ShowSettingsListView();

    void ShowProfilePictureEditView();

    void ShowBHReminderDialog(IDialogAttributes attributes);

    void ShowBgReminderDialog(IDialogAttributes attributes);

    void ShowMedicationViewWithDateTime(IDateTime dateTime);

    void ShowLogbookViewWithDate(IDateTime dateTime);

    /**
     * Both arguments are ints, so swapping patternId and readingType still compiles; callers must
     * keep this order.
     */
    void ShowMhiViewWithIndex(int patternId, int readingType);

    void ShowRecheckReminderDialog(IDialogAttributes attributes);

    void ShowDataNotAvailableDialog(IDialogAttributes attributes);

    void ShowAppsAndDeviceView(int type);

    void ShowMedScheduleView();

    void ShowAppointmentReminderDialog(IDialogAttributes attributes);

    void ShowDeviceValidationView();

    void NavigateToCgmConnectView();

    void LaunchHumanAPIConnectView();

    void NavigateToSiriShortcutListView();

    void NavigateToReviewMedView();

    void NavigateToWeeklyChallengeStartView();

    void ShowLearnScreen();

    void ShowActionPlanViewFromBHReminder();

    void ShowLoseWeightGoalDetailView(String subTitle, int journeyNodeID);

    void ShowWeightReminderDialog(IDialogAttributes attributes);

    void ShowMedicationReminderDialog(IDialogAttributes attributes);

    void NavigateToSelectedBottomTabView(int tabPosition);

    void ShowBottomHomeScreenView();

    void ShowLearningLibraryView(String category);

    void ShowActionPlanScreen();

    void ShowCustomerHomeScreenView();

    /**
     * Same subtitle-plus-journey-node shape as ShowLoseWeightGoalDetailView, so the two differ
     * only by which screen the name selects.
     */
    void ShowCaloriesAndMacrosGoalsDetailsView(String subTitle, int journeyNodeID);

    void HideBadgeCount();

    void ShowTellAboutMedicationView(HomeScreenTaskDTO screenTaskDTO);

    void ShowMicroChallengesScreen(int position);


    // show appropriate Meter view according to type
    void NavigateToAppropriateMeterList(int type);

    // baseline data
    void NavigateToBaselineDataView(int type);

    // hide drawer icon
    void HideDrawerIcon();

    /**
     * This and the next two methods each take a single int position, so the compiler cannot catch
     * a value meant for one of the other body-measure screens.
     */
    void NavigateToBodyFatAndMuscleView(int position);

    void NavigateToHowMyPantsFitView(int position);

    void NavigateToWaistCircumferenceView(int position);

    void NavigateToWebView(String webUrl);

    // navigate to logbook and show bp Entry View
    void NavigateToBpEntryView(BPElogEntry bpElogEntry, boolean isEditable, IDateTime dateTime);

    // navigate to logbook and show weight Entry View
    void NavigateToWeightEntryView(WeightElogEntry elogEntry, boolean isEditable, boolean isClinicianEntered, IDateTime dateTiem);

    // navigate to logbook and show sleep Entry View
    void NavigateToSleepView(DiabetesElogEntry elogEntry, boolean isEditable, IDateTime dateTime);

    // navigate to logbook and show fdda Entry View
    void NavigateToFoodDiaryView();

    /**
     * Editing overload of the no-argument food diary call; the next one inserts an
     * isClinicianEntered flag between isEditable and the date.
     */
    void NavigateToFoodDiaryView(DiabetesElogEntry elogEntry, boolean isEditable, IDateTime dateTime);

    /**
     * The two booleans sit side by side, isEditable first and isClinicianEntered second, so
     * passing them reversed still compiles.
     */
    void NavigateToFoodDiaryView(DiabetesElogEntry elogEntry, boolean isEditable, boolean isClinicianEntered, IDateTime dateTime);

    void NavigateToSleepApneaCheckInEntryView();

    // navigate previous Views
    void NavigateToPreviousView();

    void ShowChoosePatternView();

    void NavigateToWeightGoalSettingView();

    // navigate to logbook and show add insulin entry view
    void NavigateToInsulinEntryView(int type, ElogEntryController elogEntryController, MedicationAdministration medicationAdministration);

    void NavigateToWeightTrackingRemindersView();

    /**
     * Both arguments are longs, category id first and tab index second, with no type check to keep
     * them apart.
     */
    void NavigateToLearnView(long categoryId, long selectedTabIndex);

    void NavigateToCurriculumView(String title);

    void NavigateToClinicalResultView();

    void NavigateToBgEntryView(DiabetesElogEntry entry, boolean isEditable, IDateTime dateTime);

    /**
     * Opens video content from a category, subtitle and LearnDetailedViewModel, whereas
     * ShowVideoView below picks a video by a String tag alone.
     */
    void NavigateToVideoView(int category, String subTitle, LearnDetailedViewModel learnDetailedViewModel);

    void ShowVideoList(int category);

    void ShowVideoView(String videoTag);

    void NavigateToFavoriteListView(int type);

    void ShowExerciseEntryView(DiabetesElogEntry elogEntry, boolean isEditable, IDateTime dateTime);

    /**
     * Differs from NavigateToBpEntryView above by the capitalised BP and an extra
     * isClinicanEntered flag. Java treats the two names as separate methods, so a call must use
     * the exact spelling of the form it wants.
     */
    void NavigateToBPEntryView(BPElogEntry bpElogEntry, boolean isEditable, boolean isClinicanEntered, IDateTime dateTime);

    void NavigateToConnectToOneTouchView(int type);

    void ShowGoalIntroView(int position);

    void NavigateToCommunityView();

    /**
     * Generic counterpart of the named reminder and notice dialogs above, which all take the same
     * IDialogAttributes argument and differ only by method name.
     */
    void ShowDialog(IDialogAttributes attributes);

    void ShowMedicationsView(int type);

    void NavigateToMedicationListView(int type);

    void ShowDppStarLoginView();

    void NavigateToMediactionResourcesView();

    void NavigateToResourceView();

    void ShowProductFillConfirmationDialog();

    void NavigateToWeeklyStatusView();

    void NavigateToRegCompletionView();

    void NavigateToMealPlanEntryView(long selectedMealPlaValue);

    /**
     * mealType comes before position; both are ints, so their order is not checked by the
     * compiler.
     */
    void NavigateToAddMealView(int mealType, int position);

    void NavigateToLessonView(String title, int nodeId);

    void ShowLessonNotAvailableDialog(IDialogAttributes attributes);

    void NavigateToActionPlanTab();

    void NavigateToMealPlanWeeklyDetailsView();

    void NavigateToRecipeListView();

    void NavigateToRecipeListView(int mealType);

    /**
     * Four recipe overloads follow: by id, name and servings with or without a trailing mealType,
     * and by name alone with or without a mealType. The two name-only forms are resolved by
     * whether an int follows the String.
     */
    void NavigateToRecipeView(long recipeId, String recipeName, int servings, int mealType);

    void NavigateToRecipeView(long recipeId, String recipeName, int servings);

    void NavigateToRecipeView(String recipeName);

    void NavigateToRecipeView(String recipeName, int mealType);

    void ShowMeditationAudioView(AudioResourceDTO audioResource);

    void LaunchRewardsSummaryView();

    void NavigateToLivingWithDiabetesView(String category);

    void NavigateToArticlesView(String category);

    void NavigateToJourneysScreen(int nodeId);

    /**
     * isEditable and isDirect are adjacent booleans ahead of the date, so their order rests on the
     * caller.
     */
    void ShowElogEntryView(DiabetesElogEntry elogEntry, boolean isEditable, boolean isDirect, IDateTime dateTime);

    /**
     * Puts the date first, unlike the entry methods above that take the IDateTime last.
     */
    void NavigateToRecordMedicationView(IDateTime dateTime, int type, boolean isEditable);

    void ShowConnectionDevicesListView();

    void NavigateToOTCToRxUpgradeView();

}
