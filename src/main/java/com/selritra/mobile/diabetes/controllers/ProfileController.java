/*
 * Forwards profile picture changes from the event bus to an optional listener. The constructor
 * only hands the view to the base presenter, so nothing is loaded or subscribed until OnCreate
 * runs. OnCreate reads the patient account from the query enricher, subscribes to
 * ProfilePicChangeEvent and marks the presenter as a singleton, and OnDestroy unsubscribes.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;
import com.selritra.mobile.diabetes.views.IProfile;

public class ProfileController extends Presenter implements IEventSubscriber
{
    private static final String TAG = "ProfileController";

    //Other attributes
    protected PatientAccountLookUpDTO mPatientAccountDTO;
    protected IStringService stringService;
    /**
     * May stay null; events are then still received, but nothing is notified.
     */
    private Listener listener;

    public ProfileController(IProfile iProfile)
    {
        super(iProfile);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();

        mPatientAccountDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatientAccountLookUpDTO();
        RegisterNotifications();

        SetSingleton(true);
    }

    protected void setListener(Listener s) {
        this.listener = s;
    }

    private void RegisterNotifications() {
        mMobilePlatformFactory.GetEventBus().Subscribe("ProfilePicChangeEvent", this);
    }

    private void UnRegisterNotifications() {
        mMobilePlatformFactory.GetEventBus().Unsubscribe("ProfilePicChangeEvent", this);
    }

    @Override
    public void OnDestroy()
    {
        super.OnDestroy();

        // Drops the subscription made in OnCreate so the event bus stops calling this presenter.
        UnRegisterNotifications();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
    }

    @Override
    public void OnEvent(DomainEvent event) {
        // The event id is checked again so that only ProfilePicChangeEvent reaches the listener; a
        // new string service is created on every event.
        stringService = mMobilePlatformFactory.CreateStringService();
        if (stringService.IsEqual(event.GetEventId(), "ProfilePicChangeEvent")) {
            notifyProfileUpdated();
        }
    }

    private void notifyProfileUpdated() {
        if (listener != null) {
            listener.updateProfile();
        }
    }

    public interface Listener {
        void updateProfile();
    }

}
