/*
 * Drives a medication-details step where the user picks a dosage type and a reason, and answers a
 * PAP question when the reason is 2. Each choice is written straight into the shared prescription
 * model from RegistrationModelLocator. validateToEnableNextButton then recomputes the next button
 * from the two selection flags and the stored reason and PAP values. When the view loads, saved
 * choices are read back from that model and pushed to the view. Analytics events are chosen by
 * medicationPrescriptionType, which only restoreSavedSelections sets, and by the model's
 * changed-flow flag.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationPrescriptionRequestModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IAddMedicationPropertyView;

/**
 * The class is responsible for handling medication property user interactions
 * and show required view
 */
public class AddMedicationPropertyController extends Presenter 
{
	/**
	 * Set when a choice is made here or restored; validateToEnableNextButton reads the model only
	 * when both flags are true.
	 */
	private boolean medDoseSelected;
	private boolean medReasonSelected;
	private RegistrationRequestModel registrationRequestModel;
	public IAddMedicationPropertyView mAddMedicationPropertyView;
	
    /**
     * Copied from the model only during restore, so it stays 0 when nothing was restored and
     * logging then takes the non-1 branches.
     */
    private int medicationPrescriptionType;
    
    public static final String TAG = "AddMedicationPropertyController";
    
	public AddMedicationPropertyController(
			IAddMedicationPropertyView addMedicationPropertyView) 
	{
		super(addMedicationPropertyView);	
		mAddMedicationPropertyView = addMedicationPropertyView;
		// Runs in the constructor so registrationRequestModel is fetched before any view callback
		// uses it.
		this.OnCreate();
	}
	
	/**
	 * Hide PAP Question view
	 */
	private void HidePAPQuestion()
	{
		mAddMedicationPropertyView.HidePAPQuestion();
	}
	
	/**
	 * Show PAP question view
	 */
	private void ShowPAPQuestion()
	{
		mAddMedicationPropertyView.ShowPAPQuestion();
	}
	
	/**
	 * To restore the saved selections
	 */
	private void restoreSavedSelections() 
	{
	    if (registrationRequestModel != null && registrationRequestModel.registrationPrescriptionRequestModel != null) {
	        final RegistrationPrescriptionRequestModel registrationPrescriptionRequestModel = registrationRequestModel.registrationPrescriptionRequestModel;
	        medicationPrescriptionType = registrationRequestModel.MedicationPrescriptionType;
	        // A stored value of 0 counts as no saved choice, so only nonzero values mark a
	        // selection and reselect a radio option.
	        final boolean retrievedDoseType = registrationPrescriptionRequestModel.getMedDosageType() != 0;
	        final boolean retrievedReasonType = registrationPrescriptionRequestModel.getMedReasonID() != 0;
	        final boolean retrievedPrescriptionType = registrationPrescriptionRequestModel.getPAPDeviceID() != 0;

	        if (retrievedDoseType) {
	            medDoseSelected = true;
	            mAddMedicationPropertyView.SetMedDoseRadioOptionSelectState(registrationPrescriptionRequestModel.getMedDosageType());
	        }

	        if (retrievedReasonType) {
	            medReasonSelected = true;
	            mAddMedicationPropertyView.SetMedReasonRadioOptionSelectState(registrationPrescriptionRequestModel.getMedReasonID());
	            // For reason 2 the PAP question is shown only when a PAP answer was also saved;
	            // otherwise its visibility is left untouched here.
	            if (registrationPrescriptionRequestModel.getMedReasonID() == 2) {
	                if (retrievedPrescriptionType) {
	                    this.ShowPAPQuestion();
	                    mAddMedicationPropertyView.SetPAPRadioOptionSelectState(registrationPrescriptionRequestModel.getPAPDeviceID());
	                }
	            } else {
	                this.HidePAPQuestion();
	            }
	        }

	        // Runs again after the flags are restored so the button reflects the saved choices.
	        validateToEnableNextButton();

	    }
	}
	
	@Override
	public void OnCreate() 
	{
		super.OnCreate();
		registrationRequestModel = RegistrationModelLocator.getRegistrationRequestModel();
	}

	@Override
	public String GetClassName() 
	{
		return TAG;
	}

	/**
	 * When the view is loaded we have to restore the saved selections
	 */
	@Override
	public void OnViewLoaded() 
	{
		super.OnViewLoaded();
		// Both flags are still false here, so this only disables the button; the restore below may
		// then enable it.
		validateToEnableNextButton();
		restoreSavedSelections();
	}
	
	/**
	 * Method is called on back button click
	 */
	public void OnBackButtonClick()
	{
		AnalyticsUtil.logAddMedIndicationBackClick();
		mAddMedicationPropertyView.NavigateToPreviousView();
	}
	
	/**
	 * Method is called on next button click.
	 */
	public void OnNextButtonClick()
	{
		AnalyticsUtil.logAddMedIndicationNextClick();

	    mAddMedicationPropertyView.NavigateToAddMedDayAndTimeView();
	}
	
	/**
	 * Validation to enable/disable next button
	 */
	public void validateToEnableNextButton()
	{
		// Examples: dose and reason 2 with PAP 0 disables the button, while reason 2 with PAP 3
		// reselects option 3 and enables it. Reason 1 enables it whatever the PAP value, and any
		// other reason disables it.
		if (medDoseSelected && medReasonSelected)
		{
			int medReasonID = registrationRequestModel.registrationPrescriptionRequestModel.getMedReasonID();
			int papDeviceID = registrationRequestModel.registrationPrescriptionRequestModel.getPAPDeviceID();
			if (medReasonID == 2) 
			{
				if (papDeviceID != 0) 
				{
					mAddMedicationPropertyView.SetPAPRadioOptionSelectState(papDeviceID);
					mAddMedicationPropertyView.EnableNextButton();
				}
				else
				{
					mAddMedicationPropertyView.DisableNextButton();
				}
			} 
			else if (medReasonID == 1) 
			{
				mAddMedicationPropertyView.EnableNextButton();
			}
			else
			{
				mAddMedicationPropertyView.DisableNextButton();
			}
		}
		else 
		{
			mAddMedicationPropertyView.DisableNextButton();
		}
	}
	
	/**
	 * Method called on selecting medication type
	 * @param selectedMedTypeId
	 */
	public void OnMedDosageTypeSelect(int selectedMedTypeId)
	{
		medDoseSelected = true;
		// The model is updated before validation because validation reads the reason and PAP
		// values from it, not from the flags.
		registrationRequestModel.registrationPrescriptionRequestModel.setMedDosageType(selectedMedTypeId);
		validateToEnableNextButton();
		logMedTypeClick(selectedMedTypeId);
	}
	
	/**
	 * Method called on selecting conditions
	 * @param selectedMedReasonId
	 */
	public void OnMedReasonIdSelect(int selectedMedReasonId)
	{
	    medReasonSelected = true;
	    registrationRequestModel.registrationPrescriptionRequestModel.setMedReasonID(selectedMedReasonId);
	    // Switching away from reason 2 hides the question but keeps the stored PAP ID; validation
	    // ignores it unless the reason is 2.
	    if (selectedMedReasonId == 2) {
	        this.logConditionOsaClick();
	        this.ShowPAPQuestion();
	    } else {
	        this.logConditionObesityClick();
	        this.HidePAPQuestion();
	    }

	    validateToEnableNextButton();
	}
	
	
	/**
	 * Method called on selecting conditions PAP Question
	 * @param papDeviceID
	 */
	public void OnPAPOptionSelect(int papDeviceID)
	{
		registrationRequestModel.registrationPrescriptionRequestModel.setPAPDeviceId(papDeviceID);
		
		// Only a PAP answer of 1 in prescription types 1 or 2 gets its own event; every other
		// combination logs the meds-change event.
		if(medicationPrescriptionType == 1 && papDeviceID ==1)
			AnalyticsUtil.logAddMedOSAYesClick();
		else if(medicationPrescriptionType == 2 && papDeviceID ==1)
			AnalyticsUtil.logHomeAddMedOSAYesClick();
		else
			AnalyticsUtil.logMedsChangeMedOSA_YesClick();
		
		validateToEnableNextButton();
	}
	
	private void logMedTypeClick(int value)
	{
		// A value of 1 is logged as a pen choice and any other value as a vial choice.
		if(value == 1)
			{
			// Type 1 logs add-med events; otherwise the changed-flow flag chooses between the
			// medication-change and home add-med events.
			if(medicationPrescriptionType ==1)
				AnalyticsUtil.logAddMedTypePenClick();
			else
			{
				if(registrationRequestModel.isMedicationChangedFlow)
					AnalyticsUtil.logMedsChangeMedTypePenClick();
				else
					AnalyticsUtil.logHomeAddMedTypePenClick();
			}
		}
		else 
		{
			if(medicationPrescriptionType ==1)
				AnalyticsUtil.logAddMedTypeVialClick();
			else
			{
				if(registrationRequestModel.isMedicationChangedFlow)
					AnalyticsUtil.logMedsChangeMedTypeVialClick();
				else
					AnalyticsUtil.logHomeAddMedTypeVialClick();
			}
		}
	}
	
	/**
	 * Uses the same routing as logMedTypeClick: type 1 first, then the changed-flow flag.
	 */
	private void logConditionOsaClick()
	{
		if(medicationPrescriptionType ==1)
			AnalyticsUtil.logAddMedConditionOSAClick();
		else
		{
			if(registrationRequestModel.isMedicationChangedFlow)
				AnalyticsUtil.logMedsChangeMedConditionOSAClick();
			else
				AnalyticsUtil.logHomeAddMedConditionOSAClick();
		}
	}
	
	private void logConditionObesityClick()
	{
		if(medicationPrescriptionType ==1)
			AnalyticsUtil.logAddMedConditionObesityClick();
		else
		{
			if(registrationRequestModel.isMedicationChangedFlow)
				AnalyticsUtil.logMedsChangeMedConditionObesityClick();
			else
				AnalyticsUtil.logHomeAddMedConditionObesityClick();
		}
	}
}
