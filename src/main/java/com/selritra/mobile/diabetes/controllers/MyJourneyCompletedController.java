/*
 * Shows completed journeys on the My Journey screen using the home cards that a
 * MyJourneyActiveController gathered, and sends card taps to the full map screen.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.views.IMyJourneyView;

public class MyJourneyCompletedController extends Presenter
{
	public static final String TAG = "MyJourneyCompletedController";
	private MyJourneyActiveController activeController;
	private IWDObjectList completedList;
	private IMyJourneyView journeyView;
	
	public MyJourneyCompletedController(IMyJourneyView view)
	{
		super(view);
		journeyView = view;
		OnCreate();
	}
	
	@Override
	public void OnCreate()
	{
		super.OnCreate();
	}

	/**
	 * Must be called before OnViewLoaded, which reads the list through this controller without a
	 * null check.
	 */
	public void SetActiveController(MyJourneyActiveController controller)
	{
		this.activeController = controller;
	}
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		completedList = activeController.GetCompletedList();
		// The list fills only after the active controller handles a 511 reply, so it can still be
		// empty here and show the empty label.
		if (completedList != null && completedList.Count() > 0)
		{
			journeyView.ShowHideCompleteJourneyEmptyScreen(true);
			journeyView.SetCompleteJourneyData(completedList);
		}
		else
		{
			journeyView.ShowHideCompleteJourneyEmptyScreen(false);
			journeyView.SetNoActiveOrNoCompleteLabel(GetString("No_complete_label"));
		}
	}

	public void onCardClicked(int index, int status)
	{
		journeyView.NavigateToFullMapScreen(2, index, status);
	}
	
	@Override
	public String GetClassName()
	{
		return (TAG);
	}
}
