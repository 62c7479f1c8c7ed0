/*
 * Receives the result of the exact-alarm permission check started from the weight goal screen: a
 * grant forwards the action-button press to that screen's controller, and a denial does nothing.
 */
package com.selritra.platform.android.ui.weight;

import com.selritra.android.core.DsmActivity;

class AlarmPermissionHandler implements DsmActivity.AlarmPermissionListener
{
	final WeightGoalSettingActivity activity;

	AlarmPermissionHandler(WeightGoalSettingActivity p_Activity)
	{
		activity = p_Activity;
	}
	@Override
	public void onPermissionGranted()
	{
		WeightGoalSettingActivity.getController(activity).OnActionButtonClick();
	}

	@Override
	public void onPermissionDenied()
	{

	}


}
