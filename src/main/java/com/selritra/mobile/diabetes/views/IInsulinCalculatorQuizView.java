/*
 * Declares the insulin calculator quiz screen: a quiz model carries the question and its options,
 * the presenter enables or disables the next button, and a progress pair, alert dialogs and exits
 * to the video view, the insulin entry view or closing the quiz complete it.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.medication.InsulinCalculatorQuizModel;

/**
 * View of InsulinCalculatorQuizController.
 */
public interface IInsulinCalculatorQuizView extends IView {
	void CloseQuizView();
	void HideProgressView();
	void NavigateToInsulinCalculatorVideoView();
	void NavigateToInsulinEntryView();
	void SetNextButtonEnabled(boolean enabled);
	void SetQuizQuestionWithOptions(InsulinCalculatorQuizModel quizModel);
	void SetTitle(String titleStringID);
	/**
	 * The int passed beside the dialog attributes is a dialog option position.
	 */
	void ShowAlertDialog(IDialogAttributes dialogAttributes,int dialogOptionPos);
	void ShowProgressView(String message);
}
