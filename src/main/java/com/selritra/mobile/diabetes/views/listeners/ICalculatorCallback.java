package com.selritra.mobile.diabetes.views.listeners;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.diabetes.medication.InsulinDoseCalculatorService;
import com.selritra.mobile.diabetes.viewmodel.medication.ShortActingInsulinMedDisplayModel;

/**
 * What the insulin calculator reads from and hands back to the insulin entry it was opened from.
 */
public interface ICalculatorCallback {
	InsulinDoseCalculatorService GetInsulinDoseCalculatorService();
	ShortActingInsulinMedDisplayModel GetInsulinMedDisplayModel();
	IDateTime GetMedAdministrationEntryDateTime();
	double GetTotalInsulinOnBoard();
	void OnInsulinCalculatorContinueButtonClick(double result, double bgValue, int isEvent);
}
