/*
 * Declares callbacks for a safety warning prompt's confirm, cancel and safety actions.
 */
package com.selritra.platform.android.ui.registration;

interface SafetyWarningListener
{
	public void onConfirmButtonClick();
	public void onCancelButtonClick();
	public void OnClickSafety();

}
