/*
 * Gives the controller two calls: one opens the home view, and the other shows a success dialog
 * whose content comes from the given IDialogAttributes.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of ActivationSuccessfulController.
 */
public interface IActivationSuccessfulView extends IView {
	void ShowHomeView();
	void ShowLAUAPinSuccessfulDialog(IDialogAttributes dialogAttributes);
}
