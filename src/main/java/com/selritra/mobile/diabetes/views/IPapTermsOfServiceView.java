/*
 * Declares one call that passes the agree or disagree choice on the terms of service.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of PapController.
 */
public interface IPapTermsOfServiceView extends IView {
	void DoYouAgreeToTermsOfServiceAgreement(boolean agree);
}
