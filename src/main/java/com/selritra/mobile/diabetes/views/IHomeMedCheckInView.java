/*
 * Declares a home check-in card contract. The caller shows and refreshes a card list, sets the
 * card title, shows an info dialog and toggles a card by a flag. Most other methods open a
 * destination from its identifiers, such as a lesson, video, article, course, tips, journey view
 * or external URL, and StartGoal begins a goal by id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;

public interface IHomeMedCheckInView extends INavigatableView {

	void NavigateToLessonView(String lessonIndexPath, int selctedFragmentIndex);

	void NavigateToVideoView(int videoId, String videoTitle);

	void NavigateToArticleView(String feturedArticle);

	void NavigateToLivingWithDiabetesView(String title);

	void ShowMedCheckInCard(IWDObjectList list);

	void NavigateToMedCheckInDetailView(
			HomeScreenTaskDTO homeScreenTaskDTO);

	void NavigateToJourneyWeekDetail(String learningPath, int learningBlockCurrentGoalDataId);

	void SetHomeCardTitle(String homeGoalTitle);

	void NavigateToMedCheckInView(int goalId, HomeScreenTaskDTO taskDto);

	void NavigateToMyJourneyView(String description, int title);

	void NavigateToExternalView(String externalUrl);

	void NavigateToTipsView(String description, int title, long contentId, int goalId);

	void NavigateToCourseView(long goalDataId, long goalId);

	void StartGoal(int goalId);

    void ShowInfoView(IDialogAttributes dialogAttributes);

    /**
     * The boolean picks whether that card is shown and is passed under the name of a started
     * weight goal.
     */
    void ShowOrHideMedCheckInObesityCard(boolean weightGoalStarted);

    void UpdateDataSet(IWDObjectList expandedLockedContentList);
}
