package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.diabetes.views.ICreatePinView;

///
/// CreatePinController class..
///
public class CreatePinController extends Presenter implements IEventSubscriber{ 

	// CreatePinController tag
	public static final String TAG = "CreatePinController"; 

	//Instance Fields
	private ICreatePinView createPinView;
	private boolean databaseOpenUsageTracked;

	//Constructor
	/**
	 * Instantiates a new create pin controller.
	 *
	 * @param view the view
	 * @param currentUserId the current user id
	 */
	public CreatePinController(ICreatePinView view,int currentUserId) {
		super(view); 
		this.createPinView =  view;
		// Subscribing here means the open-database event can be caught from construction on.
		this.OnCreate();
	}

	/**
	 * Does usage tracking after open DB has completed
	 */
	private void trackUsageAfterDatabaseOpen() 
	{
		if (databaseOpenUsageTracked)
			return;
		databaseOpenUsageTracked = true;
		UsageTracker.TrackUsageFor(11, 1);
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#GetClassName()
	 */
	@Override
	public String GetClassName() {
		return TAG;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
	 */
	@Override
	public void OnCreate() {
		super.OnCreate(); 
		mMobilePlatformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#OnDestroy()
	 */
	@Override
	public void OnDestroy(){
		// Unsubscribes before the view is cleared, so a late event does not reach this presenter
		// after teardown.
		mMobilePlatformFactory.GetEventBus().Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
		createPinView = null;
		super.OnDestroy();
	}

	/**
	 * Executes on done button click.
	 */
	public void OnDoneButtonClick() {
		createPinView.ShowHomeView();

	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.eventbus.IEventSubscriber#OnEvent(com.selritra.mobile.core.eventbus.DomainEvent)
	 */
	@Override
	public void OnEvent(DomainEvent event) {
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		// Perform usage tracking for OpenDatabaseAsyncTaskCompletedEvent
		if(stringService.IsEqual(event.GetEventId(), "OpenDatabaseAsyncTaskCompletedEvent"))
		{
			trackUsageAfterDatabaseOpen();
		}

	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#OnViewLoaded()
	 */
	@Override
	public void OnViewLoaded() {
		createPinView.SetTitle(GetString("createpin_label_CREATE_YOUR_PIN"));
		createPinView.SetCreatePinMessage(GetString("createpin_label_PIN_RECOMMENDATION"));
		
		IAsyncTask task=mMobilePlatformFactory.GetAsynTaskCache().GetAsyncTask("OpenDatabaseAsyncTask");
		// If the task finished before this presenter subscribed, its event was missed, so tracking
		// is done from the cache instead. A missing or unfinished task is left to OnEvent.
		if (task!=null && task.IsCompleted())
		{
			trackUsageAfterDatabaseOpen();
		}
		
	}

}
