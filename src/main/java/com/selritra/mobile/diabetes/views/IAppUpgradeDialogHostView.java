package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * A screen that can show the app upgrade dialog.
 */
public interface IAppUpgradeDialogHostView {
	void ShowUgradeAppDialog(IDialogAttributes dialogAttributes);
}
