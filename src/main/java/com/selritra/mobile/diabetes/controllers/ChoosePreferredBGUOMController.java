/*
 * Lets the user pick a blood glucose unit and saves it to the patient profile. OnCreate, run by
 * the constructor, gets the network queuer, the query enricher and the patient, then registers for
 * notifications 75 and 76. A unit click updates the patient and the app-wide unit and clears
 * repositories. It then saves locally, shows a loading view and queues a profile update. When 75
 * arrives for a save started here, onboarding moves on; OnDestroy unregisters both listeners.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.IChoosePreferredBGUOMView;

public class ChoosePreferredBGUOMController extends Presenter implements INotificationListener {

	public static final String TAG = "ChoosePreferredBGUOMController";

	private IChoosePreferredBGUOMView view;
	private PatientLookUpDTO patient;

	/**
	 * True from savePatientAndSync until the next 75 or 76 notification; it separates replies to
	 * this screen's save from others.
	 */
	private boolean saveInProgress;

	private INotificationCenter notificationCenter;
	private IDiabetesNetRequestQueuer netRequestQueuer;

	private DiabetesQueryEnricher diabetesQueryEnricher;

	public ChoosePreferredBGUOMController(IChoosePreferredBGUOMView view) {
		super(view);
		this.view = view;
		OnCreate();
	}

	private void savePatientAndSync() {
		// Set before queuing so that a reply which arrives quickly is still recognized as this
		// screen's.
		saveInProgress = true;
		patient.UpdatedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
		diabetesQueryEnricher.SavePatient(patient);

		view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));

		// The save's outcome comes back only through OnNotificationEvent.
		netRequestQueuer.QueuePatientProfileUpdateRequest(patient);
	}

	private void registerNotificationListeners() {
		notificationCenter.RegisterNotificationListener(75, this);
		notificationCenter.RegisterNotificationListener(76, this);
	}

	private void unregisterNotificationListeners() {
		notificationCenter.UnRegisterNotificationListener(75, this);
		notificationCenter.UnRegisterNotificationListener(76, this);
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		patient = diabetesQueryEnricher.GetPatient();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		registerNotificationListeners();
	}

	@Override
	public void OnDestroy() {
		unregisterNotificationListeners();
		notificationCenter = null;
		view = null;
		super.OnDestroy();
	}

	@Override
	public void OnNotificationEvent(int id, IWDObject data) {
		view.HideLoadingView();
		// Captured and then cleared, so one notification of either id ends the pending save; 76
		// only hides the loading view and resets the flag.
		boolean startedHere = saveInProgress;
		saveInProgress = false;
		switch (id) {
		case 75:
			OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
			// Onboarding advances only when completeBgUnitOfMeasure returns true.
			if (startedHere && onboardingFlowManager.completeBgUnitOfMeasure()) {
				onboardingFlowManager.NavigateToNextStep();
			}
			break;
		}
	}

	public void OnPairWithMeterOptionsClick() {
		view.NavigateToConnectToOneTouchView(1, 12, 4);
	}

	public void OnUsemmolOrmgPerdlButtonClick(int buttonId) {
		// The patient field, the app-wide unit and the repository cleanup are all done before the
		// save, so cached data for the old unit is gone when the sync starts.
		patient.BgUomID = buttonId;

		AppSupportResource.SetBgUnitId(buttonId);

		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner()
				.CleanRepositoriesOnBgUnitChange();

		savePatientAndSync();
	}
}
