/*
 * Declares the video step of the insulin calculator; IsOnline is its only call that returns a
 * value, beside launching a video URL, toggling continue, alerts with a result code and moving on
 * to the quiz.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of InsulinCalculatorVideoController.
 */
public interface IInsulinCalculatorVideoView extends IView {
	boolean IsOnline();
	void LaunchVideoView(String videoUrl);
	void NavigateToInsulinCalculatorQuizView();
	void SetContinueButtonEnabled(boolean bEnabled);
	void ShowAlertDialog(IDialogAttributes dialogAttributes, int resultCode);
}
