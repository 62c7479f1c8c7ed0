/*
 * Exposes the calculator screen as a set of commands. There are visibility toggles for the BG,
 * carbs, IOB, dose details and banner sections, enable and visibility setters for the buttons, and
 * setters that push value text and display models. A pop-up can be shown and hidden, and
 * navigation leads out to an elog entry or the food diary.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.mobile.diabetes.viewmodel.medication.CalculatorDoseModel;
import com.selritra.mobile.diabetes.viewmodel.medication.ShortActingInsulinMedDisplayModel;

/**
 * View of CalculatorController.
 */
public interface ICalculatorView extends INavigatableView {
	void CloseCalculatorView();
	void HidePopUp();
	/**
	 * The two flags travel with the entry and say whether the destination should edit it and
	 * whether it is a short-acting insulin entry.
	 */
	void NavigateToElogEntry(DiabetesElogEntry shortActingInsulinElogEntry, boolean isEditRequired, boolean isShortActingInsulinEntry);
	void NavigateToFoodDiary(DiabetesElogEntry bloodBgEntry);
	void SetBgEntryViewVisibility(boolean visible);
	void SetCalculateButtonVisibility(boolean visible);
	/**
	 * Takes a whole CalculatorDoseModel rather than separate strings, unlike the other value
	 * setters.
	 */
	void SetCalculatorDoseBreakupModel(CalculatorDoseModel calculatorDoseBreakupModel);
	void SetCarbsEntryViewVisibility(boolean visible);
	void SetCarbsEntryWarningMessageVisibility(boolean visible, String warningMessage);
	void SetContinueButtonEnabled(boolean enabled);
	void SetContinueButtonVisibility(boolean visible);
	void SetDoseDetailsViewVisibility(boolean visible);
	void SetDosingRegimenChangedBannerVisibility(boolean visible);
	void SetFoodWithImageWarningMessageVisibility(boolean visible);
	void SetIOBValue(String value);
	void SetIOBViewVisibility(boolean visible);
	void SetInsulinNameAndDoseDescription(ShortActingInsulinMedDisplayModel shortActingInsulinMedDisplayModel);
	/**
	 * The label text comes with the visibility flag, so one call both shows the error and sets its
	 * wording, and the same pattern holds for the carbs error and the dose error label.
	 */
	void SetInvalidBgValueErrorVisibility(boolean isVisible, String labelText);
	void SetInvalidCarbsValueErrorVisibility(boolean isVisible, String labelText);
	void SetRecommendedDoseErrorLabel(boolean isVisible, String labelText);
	void SetRecommendedDoseValue(String doseValue);
	void ShowBgValue(String value);
	void ShowCarbsValue(String value);
	/**
	 * Fills the pop-up from a header, a recent value and a new value as text, plus the int
	 * mBackContext, and HidePopUp closes it again.
	 */
	void ShowPopUp(String headerLabel, String popUpRecentValue, String popUpNewValue, int mBackContext);
}
