/*
 * Declares one form field: label, hint, error icon pair, a value read back as a string, and a
 * validation id set with its parent type.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of PapController.
 */
public interface IPapItemView extends IView {
	String GetValue();
	void HideErrorIcon();
	void SetHint(String hint);
	void SetLabel(String label);
	/**
	 * The parent type is passed together with the validation id.
	 */
	void SetValidationId(int validationId, int parentType);
	void ShowErrorIcon();
}
