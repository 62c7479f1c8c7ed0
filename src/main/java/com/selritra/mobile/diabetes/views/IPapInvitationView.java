/*
 * Declares one call that sets the invitation description together with a highlight string.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of PapController.
 */
public interface IPapInvitationView extends IView {
	void SetPapInvitationDescription(String description, String highlight);
}
