/*
 * Declares one factory call that builds the initials field as an IPapItemView from a label, a
 * value type and a validation id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of PapController.
 */
public interface IPapApplicationSignatureView extends IView {
	IPapItemView CreateYourInitialsItemView(String label, int valueType, int validationId);
}
