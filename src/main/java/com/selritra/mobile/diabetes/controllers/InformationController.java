/*
 * Builds the confirmation text shown after a user changes their conditions during registration.
 * OnViewLoaded checks the shared registration model for a usable disease selection; with none, it
 * asks the view to demand at least one. Otherwise it fills an e-mail notice from the current
 * patient and a sentence that lists each selected condition, joined with commas and a localized
 * conjunction. getConditionLabel maps each disease id from the model to its resource string.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationDiseaseCombinationModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.views.IInformationView;

public class InformationController extends Presenter {

	public static final String TAG = "InformationController";
	private IInformationView informationView;
	private DiabetesQueryEnricher queryEnricher;
	private IStringService stringService;
	private RegistrationModel registrationModel;

	public InformationController(IInformationView view) {
		super(view);
		informationView = view;
		OnCreate();
	}

	/**
	 * Ids 1 and 2 share the diabetes label; an id outside 1 to 9 yields an empty string, though
	 * the joining loop still adds its separators around it.
	 */
	private String getConditionLabel(int diseaseId) {
		String condition = "";
		switch (diseaseId) {
		case 1:
			condition = GetString("update_condition_diabetes");
			break;
		case 2:
			condition = GetString("update_condition_diabetes");
			break;
		case 3:
			condition = GetString("update_condition_prediabetes");
			break;
		case 4:
			condition = GetString("update_condition_high_blood_pressure");
			break;
		case 5:
			condition = GetString("update_condition_heart_failure");
			break;
		case 6:
			condition = GetString("update_condition_weight_management");
			break;
		case 7:
			condition = GetString("update_condition_sleep_apnea");
			break;
		case 8:
			condition = GetString("pregnancy");
			break;
		case 9:
			condition = GetString("gestational_diabetes");
			break;
		}
		return condition;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		stringService = mMobilePlatformFactory.CreateStringService();
		registrationModel = RegistrationModelLocator.getRegistrationModel();
	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();
		informationView = null;
		queryEnricher = null;
		stringService = null;
		registrationModel = null;
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		RegistrationDiseaseCombinationModel registrationDiseaseCombinationModel = registrationModel
				.GetRegistrationDiseaseCombinationModel();

		boolean isSelectedDiseaseSetToAtleastOne = true;
		// With more than one disease on the account, a combination value of 13 or 0 counts as
		// nothing selected. With one disease, 0 counts as nothing, and so does 1 while the
		// diabetes type is still 0.
		if (registrationModel.GetNumberOfDiseaseForAccount() > 1) {
			if (registrationDiseaseCombinationModel
					.GetAppliedDiseaseCombination() == 13
					|| registrationDiseaseCombinationModel
							.GetAppliedDiseaseCombination() == 0) {
				isSelectedDiseaseSetToAtleastOne = false;
			}
		} else {
			if (registrationDiseaseCombinationModel
					.GetAppliedDiseaseCombination() == 0
					|| (registrationDiseaseCombinationModel
							.GetAppliedDiseaseCombination() == 1 && registrationModel
							.GetDiabetesType() == 0)) {
				isSelectedDiseaseSetToAtleastOne = false;
			}
		}
		if (isSelectedDiseaseSetToAtleastOne) {
			queryEnricher = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher();
			PatientLookUpDTO patient = queryEnricher.GetPatient();

			// Stays empty when there is no patient, so the view still gets a string rather than
			// null.
			String patientEmail = "";
			if (patient != null) {
				String temp = GetString("update_condition_email_notification");
				patientEmail = stringService.ReplaceAll(temp,
						"$email", patient.EmailId);
			}
			informationView.SetEmailInfoText(patientEmail);

			if (registrationDiseaseCombinationModel != null) {
				String selectedConditions = "";
				String newConditionLabel = GetString("update_condition_new_condition");
				IIntList selectedDiseaseIdList = registrationDiseaseCombinationModel
						.GetImageIdList();
				int selectedDiseaseCount = selectedDiseaseIdList.Count();
				int lastDiseaseIndex = selectedDiseaseCount - 1;
				// Conditions are joined back to front, with the localized "and" before the last one
				for (int i = lastDiseaseIndex; i > -1; i--) {
					if (selectedDiseaseCount > 1) {
						// Worked example for ids [1, 4, 5]: i=2 gives the label of 5. At i=1,
						// which equals count-2, the text becomes ", " + conjunction + " " + that
						// label, prefixed by the label of 4. At i=0 the loop only adds ", " and
						// the label of 1. With two ids the conjunction gets a single space instead
						// of a comma, and one id gets no separator at all.
						if (i == selectedDiseaseCount - 2) {
							String and = "";
							// The conjunction key depends on the text that follows it: AND_E when
							// that text starts with a lowercase "i", AND_Y otherwise.
							if (stringService.IsStringStartsWith(
									selectedConditions, "i")) {
								and = GetString("AND_E");
							} else {
								and = GetString("AND_Y");
							}
							and += " " + selectedConditions;
							if (selectedDiseaseCount != 2) {
								and = ", " + and;
							} else {
								and = " " + and;
							}
							selectedConditions = and;
						} else if (i < lastDiseaseIndex) {
							selectedConditions = ", " + selectedConditions;
						}
					}
					selectedConditions = getConditionLabel(selectedDiseaseIdList
							.GetItem(i)) + selectedConditions;
				}
				selectedConditions = newConditionLabel + " "
						+ selectedConditions;
				informationView.SetDiseaseConditionText(selectedConditions);
			}
		} else {
			informationView.SelectAtLeastSingleDisease();
		}
	}

}
