/*
 * Declares factories for the income and household-size fields; each returns an IPapItemView, and
 * the middle int parameter is named unused.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of PapController.
 */
public interface IPapHouseholdInformationView extends IView {
	IPapItemView CreateAnnualIncomeItemView(String label, int unused, int validationId);
	IPapItemView CreateNumbeOfPeopleItemView(String label, int unused, int validationId);
}
