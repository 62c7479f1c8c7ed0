/*
 * Declares the lesson screen. Beyond display calls it returns values to the presenter:
 * GetBaseController hands back a BaseController, and GetQuizModel turns a JSON string into a
 * QuizModel, so that parsing step is the view implementation's job. Slides arrive as one list, and
 * the completion message takes an HTML title, a title suffix and button text.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.QuizModel;

/**
 * View of LessonController.
 */
public interface ILessonView extends IView {
	BaseController GetBaseController();
	QuizModel GetQuizModel(String json);
	void HideCompletionMessageView();
	void HideNextButton();
	void NavigateToCurriculumListView();
	void NavigateToHomeView();
	void NavigateToPreviousView();
	void SetNavigationBarTitle(String title);
	void ShowCompletionMessageView(String titleHtml, String titleSuffix, String buttonText);
	void ShowDataNotAvailableDialog(IDialogAttributes iDialogAttributes);
	void ShowNextButton();
	/**
	 * A quiz error and missing data each have their own dialog call, both built from
	 * IDialogAttributes.
	 */
	void ShowQuizErrorMessage(IDialogAttributes iDialogAttributes);
	void ShowSlideShowView(IWDObjectList iWDObjectList);
}
