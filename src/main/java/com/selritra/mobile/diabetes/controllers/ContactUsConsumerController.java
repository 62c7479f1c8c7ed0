/*
 * Drives a contact-us form where the user picks a feedback subject and types a message, which is
 * sent as product feedback. OnCreate records usage, reads the subject lookup list and prepares an
 * empty name list. OnViewLoaded fills that list, and the picker shows it. Choosing a subject
 * stores its index. Submitting checks both the subject and the trimmed message, shows an error for
 * each one that fails, then queues a request with the subject ID, the message and the patient's
 * email. The confirmation shown afterwards depends on the application type and a feature flag.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ProductFeedbackLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ProductFeedbackRequestDTO;
import com.selritra.mobile.diabetes.viewmodel.PickerAttributes;
import com.selritra.mobile.diabetes.views.IContactUsConsumerView;

public class ContactUsConsumerController extends Presenter {

	public static final String TAG = "ContactUsConsumerController"; //$NON-NLS-1$

	private IWDObjectList subjectList;
	/**
	 * -1 means no subject has been chosen. isSubjectSelected tests for this value, and the picker
	 * receives it as the current selection.
	 */
	private int selectedSubjectIndex = -1;
	private IContactUsConsumerView view;

	/**
	 * Filled in subjectList order, so an index chosen in the picker points to the same item in
	 * subjectList.
	 */
	private IStringList subjectNames;
	private IStringService stringService;

	public ContactUsConsumerController(IContactUsConsumerView view) { //NO_UCD
		super(view);
		this.view = view;
		this.OnCreate();
	}

	private void populateSubjectNames() {
		for (int i = 0; i < this.subjectList.Count(); i++) {
			ProductFeedbackLookUpDTO productFeedbackLookUpDTO = (ProductFeedbackLookUpDTO) this.subjectList.GetItem(i);
			this.subjectNames.AddItem(productFeedbackLookUpDTO.SubjectText);
		}
	}

	private void showSubmitResult() {

		// In these two cases the thank-you dialog is skipped and a separate success popup is shown
		// instead.
		if (mMobilePlatformFactory.GetApplicationType() == 8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
			this.showSuccessPopup();
			return;
		}

		String title = this.GetString(StringResource.contactUsConsumerView_THANKYOU_MESSAGE);
		String msg = null;

		// The message is picked by first match: feature 1028, then application type 4, then type
		// 5. If none match, msg stays null when the dialog is built.
		if (AppSupportResource.isFeatureEnabled(1028)) {
			msg = this.GetString(StringResource.contactUsConsumerView_RESPONSE_MESSAGE);
		} else if (mMobilePlatformFactory.GetApplicationType() == 4) {
			msg = this.GetString(StringResource.contactUsConsumerView_RESPONSE_MESSAGE_FOR_BP);
		} else if (mMobilePlatformFactory.GetApplicationType() == 5) {
			msg = this.GetString(StringResource.contactUsConsumerView_RESPONSE_MESSAGE_FOR_HF);
		}

		IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
		buttonNames.AddItem(this.GetString("global_label_OK")); //$NON-NLS-1$

		IDialogAttributes attributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(
				title, msg, buttonNames);
		attributes.SetLogoToBeVisible(true);
		this.view.ShowSubmitSuccessDialog(attributes);
	}

	private boolean isMessageValid(String msg) {

		IStringService stringService = mMobilePlatformFactory.CreateStringService();

		String errorMessage = null;

		// Only null or empty text fails. The caller passes the message already trimmed by
		// TrimString.
		if (stringService.IsNullOrEmpty(msg)) {
			errorMessage = this.GetString(StringResource.ContactUsConsumerView_ERROR_MESSAGE);
		}

		if (errorMessage == null) {
			return true;
		} else {
			this.view.ShowMessageDetailError(errorMessage);
			return false;
		}
	}

	private boolean isSubjectSelected() {

		if (this.selectedSubjectIndex == -1) {
			this.view.ShowSubjectDetailError(this.GetString(StringResource.ContactUsConsumerView_ERROR_SUBJECT));
			return false;
		}

		return true;
	}

	private void showSuccessPopup() {
		String mTitle = this.GetString("bh_Feedback_success_popup_title"); //$NON-NLS-1$
		String mMsg = this.GetString("bh_Feedback_success_popup_message"); //$NON-NLS-1$
		String mNotice = this.GetString("bh_Feedback_success_popup_notice"); //$NON-NLS-1$
		this.view.ShowSuccessPopup(mTitle, mMsg, mNotice);
	}

	/*------------------- Overrides ------------------*/
	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnCancelButtonClick() {
		this.view.NavigateToPreviousView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();

		UsageTracker.TrackUsageFor(68, 1);
		
		this.subjectList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getProductFeedbackListLookUpDAO()
				.Read(null, false);

		this.subjectNames = mMobilePlatformFactory.CreateStringList();

		this.stringService = mMobilePlatformFactory.CreateStringService();
	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();

		this.view = null;
	}

	public void OnPopupDeleteButtonClick() {
		this.view.NavigateToHomeView();
	}

	public void OnSubjectDetailsClick() {
		PickerAttributes sAttr = new PickerAttributes(this.GetString(StringResource.contactUsConsumerView_SUBJECT_LABEL),
				this.subjectNames, this.selectedSubjectIndex);
		this.view.ShowPickerView(sAttr);
	}

	public void OnSubjectListItemClick(int index) {
		this.selectedSubjectIndex = index;
		ProductFeedbackLookUpDTO pFeedback = (ProductFeedbackLookUpDTO) this.subjectList.GetItem(index);

		AnalyticsUtil.logMoreSelectFeedbackSubject(pFeedback.SubjectText);

		this.view.SetSubject(pFeedback.SubjectText);
		this.view.HideSubjectDetailError();
	}

	public void OnSubmitButtonClick(String txt) {
		// Both checks run before their results are combined, so the subject and message errors can
		// appear together rather than stopping at the first failure.
		boolean subjectStatus = this.isSubjectSelected();

		txt = stringService.TrimString(txt);

		boolean messageStatus = this.isMessageValid(txt);

		if (subjectStatus && messageStatus) {
			// Prepare the Request
			IDiabetesNetRequestQueuer networkTaskHandler = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
					.GetNetworkTaskHandler().GetNetRequestQueuer();

			DiabetesQueryEnricher queryEnricher = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

			PatientLookUpDTO patient = queryEnricher.GetPatient();
			// Reached only after isSubjectSelected passed, so the index is no longer -1.
			ProductFeedbackLookUpDTO pFeedback = (ProductFeedbackLookUpDTO) this.subjectList
					.GetItem(this.selectedSubjectIndex);

			ProductFeedbackRequestDTO requestDTO = new ProductFeedbackRequestDTO();
			requestDTO.Subject = pFeedback.SubjectId;
			requestDTO.Message = txt;
			// The reply address is the stored patient's email; the form has no field for it.
			requestDTO.EmailId = patient.EmailId;

			networkTaskHandler.FireProductFeedbackRequest(requestDTO);

			AnalyticsUtil.logMoreFeedbackSave();
			// Returning the result to user
			this.showSubmitResult();
		}
	}

	public void OnSubmitSuccessDialogOkButtonClick() {
		this.view.NavigateToPreviousView();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();

		this.populateSubjectNames();
		// The form starts with no subject shown, matching the initial index of -1.
		this.view.SetSubject(null);
	}
}
