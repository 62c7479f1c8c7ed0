/*
 * Drives the home curriculum card: topic selection, course cards for the standard and the DPP
 * curriculum, catch-up, course and topic completion cards, an info dialog, and navigation into
 * either curriculum view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;

/**
 * View of HomeTaskCurriculumController.
 */
public interface IHomeTaskCurriculumView extends IView {
	void HideSkillBuilderAndInfoIcon();
	/**
	 * Both navigation calls carry a mode, a curriculum id and two course ints, and only the
	 * standard one also takes a selected topic.
	 */
	void NavigateToCurriculumView(int curriculumMode, String curriculumId, int selectedTopic, int inPlanCourses, int nextCourse);
	void NavigateToDPPCurriculumView(int curriculumMode, String curriculumId, int inPlanCourses, int nextCourse);
	void ShowAllTopicCompletionCard(String title, String description);
	void ShowCatchUpCoursesCardForDPPHomeTaskCurriculum();
	void ShowCourseCompletionCard(String topicTitle, String courseTitle, String imageUrl);
	/**
	 * The DPP card receives the next course as a LearningLibraryDTO together with its index,
	 * lesson text, image and curriculum id.
	 */
	void ShowCoursesCardForDPPHomeTaskCurriculum(String courseTitle, LearningLibraryDTO nextCourse, int nextCourseIndex, String nextLesson, String imageUrl, String curriculumId);
	/**
	 * The isFromDPPCurriculum flag lets this card serve both curricula, with course list, index
	 * and progress passed in as given.
	 */
	void ShowCoursesCardForHomeTaskCurriculum(String title, IWDObjectList courseList, int index, int progress, boolean isFromDPPCurriculum);
	void ShowInfoDialog(IDialogAttributes dialogAttributes);
	void ShowSingleTopicCompletionCard(String title, String descripton, String topicImageUrl);
	void ShowTopicSelectionCard(IWDObjectList topicList);
}
