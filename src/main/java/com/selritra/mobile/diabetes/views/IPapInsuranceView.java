/*
 * Declares a PAP insurance step; IPapView hands out this type twice, for government and for
 * private insurance, with field factories and a show and hide pair for the insurance field.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of PapController.
 */
public interface IPapInsuranceView extends IView {
	IPapItemView CreateGroupNumberItemView(String label, int unused, int validationId);
	IPapItemView CreateInsuranceCompanyItemView(String label, int unused, int validationId);
	IPapItemView CreateMemberIDItemView(String label, int unused, int validationId);
	void HideInsuranceField();
	void SetPapHeader(String header);
	void SetPapTitle(String title);
	void ShowInsuranceField();
}
