/*
 * Sets the PIN message and title, shows a sign-up success label, and moves to the home view.
 */
package com.selritra.mobile.diabetes.views;

/**
 * View of CreatePinController.
 */
public interface ICreatePinView extends INavigatableView {
	void SetCreatePinMessage(String message);
	void SetTitle(String title);
	void ShowHomeView();
	void ShowSignUpSuccessfulLabel();
}
