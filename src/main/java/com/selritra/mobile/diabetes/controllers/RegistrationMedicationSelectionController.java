/*
 * Runs one registration step where the user picks a medication. The constructor loads registration
 * step lookup 11. OnViewLoaded turns that lookup into the question/answer list, takes the shared
 * request model from RegistrationModelLocator, records its starting medication id and restores any
 * earlier choice. Each selection writes the id into that shared model, logs analytics, updates the
 * view and recomputes the Next button. It also sets prescriptionRequired, which OnNextButtonClick
 * reads to reset the prescription submodel. OnViewLoaded must run before the selection and click
 * handlers, because requestModel is assigned only there.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.QuestionAnswerDataProvider;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationPrescriptionRequestModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IRegistrationMedicationSelectionView;

public class RegistrationMedicationSelectionController extends Presenter {

    public static final String TAG = "RegistrationMedicationSelectionController";

    private final IRegistrationMedicationSelectionView view;
    private final int flowMode;
    private RegistrationRequestModel requestModel;
    /**
     * Medication id the shared model held when the view loaded, used as the baseline that
     * updateNextButtonForChange compares against.
     */
    private int originalMedicationId;
    private IWDObjectList questionAnswerList;
    private RegistrationStepLookUpDTO stepLookUp;
    /**
     * Stays false until the first OnMedSelected call, so pressing Next with no selection leaves
     * the prescription submodel untouched.
     */
    private boolean prescriptionRequired;

    public RegistrationMedicationSelectionController(IRegistrationMedicationSelectionView view, int flowMode) {
        super(view);
        this.view = view;
        this.flowMode = flowMode;
        // Calling OnCreate here loads stepLookUp before OnViewLoaded needs it.
        OnCreate();
    }

    private void restoreMedicationSelection() {
        // A medication id of 0 means nothing is chosen yet, so the view keeps no selected state.
        if (requestModel != null && requestModel.getMedicationId() != 0) {
            view.SetMedicationIdSelectedState(requestModel.getMedicationId());
        }
        validateToEnableNextButton();
    }

    /**
     * Builds one model per entry of RegistrationQuestionList, in list order, passing the same
     * index list to every call. The loop variable is a list position. A null or empty list gives
     * an empty result.
     */
    private IWDObjectList buildQuestionAnswerList(final RegistrationStepLookUpDTO stepLookUpDTO) {
        IIntList mQuestionAnswerIndexList = mMobilePlatformFactory.CreateIntList();
        IWDObjectList mQuestionAnswerList = mMobilePlatformFactory.CreateWDObjectList();

        IWDObjectList questionAnswerLookupList = stepLookUpDTO.RegistrationQuestionList;
        if (questionAnswerLookupList != null && questionAnswerLookupList.Count() > 0) {
            for (int questionId = 0; questionId < questionAnswerLookupList.Count(); questionId++) {
                mQuestionAnswerList.AddItem(QuestionAnswerDataProvider.
                        createQuestionAndAnswerListModel((RegistrationQuestionAnswerDTO) questionAnswerLookupList.
                                GetItem(questionId), mQuestionAnswerIndexList));
            }
        }
        return mQuestionAnswerList;
    }

    // Outside flow mode 1, Next stays disabled until a different medication is chosen
    private void updateNextButtonForChange() {
        if (flowMode != 1) {
            // Example: outside flow mode 1, with 888888 at load, reselecting 888888 disables Next
            // and choosing 888889 enables it.
            if (requestModel.getMedicationId() == originalMedicationId) {
                view.DisableNextButton();
            } else {
                view.EnableNextButton();
            }
        }
    }

    private String getSafetyInfoUrl(boolean showZepboundSafetyInfo) {
        return showZepboundSafetyInfo ? "https://safety-a.example/" : "https://safety-b.example/";
    }

    private void logMedicationSelectionAnalytics(int medicationId) {
        // In the changed-medication flow a click logs two events: one for the change and one for
        // the selection.
        boolean isZepboundUser = medicationId == 888888;

        if (requestModel.isMedicationChangedFlow) {
            if (isZepboundUser) {
                AnalyticsUtil.logEditMedChangeMedZEPClick();
            } else {
                AnalyticsUtil.logEditMedChangeMedMJOClick();
            }
        }
        if (isZepboundUser) {
            AnalyticsUtil.logMedicationSelectionZepboundClick();
        } else {
            AnalyticsUtil.logMedicationSelectionMounjaroClick();
        }
    }

    private void logSafetyLinkAnalytics(boolean isZepboundSelected) {
        if (requestModel.isMedicationChangedFlow) {
            if (isZepboundSelected) {
                AnalyticsUtil.logEditMedChangeMedZEPSafetyLinkClick();
            } else {
                AnalyticsUtil.logEditMedChangeMedMJOSafetyLinkClick();
            }
            // Returning here keeps each click to exactly one safety-link event.
            return;
        }

        if (isZepboundSelected) {
            AnalyticsUtil.logZepboundSafetySummaryClick();
        } else {
            AnalyticsUtil.logMounjaroSafetySummaryClick();
        }
    }

    private void validateToEnableNextButton() {
        if (requestModel != null) {
            // This rule runs first, and updateNextButtonForChange can then override it. Example:
            // in flow mode 2, with 888888 at load and 888888 chosen, this line enables Next and
            // the later call disables it again.
            if (requestModel.getMedicationId() == 0) {
                view.DisableNextButton();
            } else {
                view.EnableNextButton();
            }
        }
        updateNextButtonForChange();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnBackButtonClick() {
        AnalyticsUtil.logAddMedIndicationBackClick();
        view.NavigateToPreviousView();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        questionAnswerList = mMobilePlatformFactory.CreateWDObjectList();
        stepLookUp = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetRegistrationStepLookUpDTO(11);
    }

    public void OnMedSelected(int medicationId) {
        if (requestModel.isMedicationChangedFlow) {
            // In the changed-medication flow a prescription is needed only when the chosen id
            // differs from the id of the user's current type. Example: a 888888-type user who
            // picks 888889 gets true. If neither user check matches, the previous value stays.
            if (AppSupportResource.IsZepboundUser()) {
                prescriptionRequired = (medicationId != 888888);
            } else if (AppSupportResource.IsMounjaroUser()) {
                prescriptionRequired = (medicationId != 888889);
            }
        } else {
            prescriptionRequired = true;
        }

        // The id is stored before validation because validateToEnableNextButton reads it back from
        // the model.
        requestModel.setMedicationId(medicationId);
        logMedicationSelectionAnalytics(medicationId);
        view.SetMedicationIdSelectedState(medicationId);
        validateToEnableNextButton();
    }

    public void OnNextButtonClick() {
        AnalyticsUtil.logAddMedicationNextClick();
        if (prescriptionRequired) {
            // The submodel is cleared, and a fresh empty one is created only when the application
            // id is 1. Otherwise it stays null.
            requestModel.registrationPrescriptionRequestModel = null;
            if (mMobilePlatformFactory.GetApplicationId() == 1) {
                requestModel.registrationPrescriptionRequestModel = new RegistrationPrescriptionRequestModel();
            }
        }
        view.NavigateToSafetySummaryView();
    }

    public void OnSafetySummaryWarningLinkClick(int medicationId) {
        // Any id other than 888888, including 0, gets the second URL.
        boolean showZepboundSafetyInfo = medicationId == 888888;
        logSafetyLinkAnalytics(showZepboundSafetyInfo);
        view.NavigateToSafetyAndIndicationSummeryPage(getSafetyInfoUrl(showZepboundSafetyInfo));
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        questionAnswerList = buildQuestionAnswerList(stepLookUp);
        view.SetQuestionAnswerList(questionAnswerList);
        requestModel = RegistrationModelLocator.getRegistrationRequestModel();
        // Read before restoreMedicationSelection or any user selection, so the value is the id as
        // it was on arrival.
        originalMedicationId = requestModel.MedicationId;
        // Next starts disabled; restoreMedicationSelection then enables it again if an id is
        // already set.
        view.DisableNextButton();
        view.SetTileDescription(GetString("usage_type_question_medication_change"));
        restoreMedicationSelection();
    }
}
