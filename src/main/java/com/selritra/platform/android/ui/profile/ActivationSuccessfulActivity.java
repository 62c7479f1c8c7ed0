/*
 * Shows the activation-success screen and hands its decisions to an
 * ActivationSuccessfulController, which it creates from the launch mode extra and registers with
 * the application under "ActivationSuccessfulController". The controller drives the view through
 * ShowLAUAPinSuccessfulDialog, which opens PopUpDialog for a result, and through ShowHomeView,
 * which starts HomeActivity, unregisters the controller and finishes. An OK result from that
 * dialog goes back to the controller as an action-button click. When the activity is recreated
 * from saved state, or the SQL environment flag is set, it finishes at once without building a
 * controller.
 */
package com.selritra.platform.android.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ActivationSuccessfulController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IActivationSuccessfulView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;

/**
 * View that shows patient authentication successful message and navigates patient to Home View
 */
public class ActivationSuccessfulActivity extends DsmActivity implements IActivationSuccessfulView {

	/**
	 * Intent extra key for the launch mode handed to the controller; a missing extra yields 0.
	 */
	public static final String INT_EXTRA_LAUNCHMODE = "INT_EXTRA_LAUNCHMODE";
	private ActivationSuccessfulController controller;
	/**
	 * Registered at field initialisation so the launcher exists before the activity starts, as the
	 * activity result API requires; the callback first marks this activity as current again, then
	 * forwards only RESULT_OK to the controller.
	 */
	ActivityResultLauncher<Intent> dialogResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>() {
				@Override
				public void onActivityResult(ActivityResult result) {
					mDsmApplication.setCurrentActivity(ActivationSuccessfulActivity.this);
					if(result.getResultCode() == Activity.RESULT_OK) {
						controller.OnActionButtonClick();
					}
				}
			});
	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);


		// Stays 0 on a fresh start; onSaveInstanceState always stores 2, so any restore from saved
		// state reads 2 and takes the finish branch below.
		int isPopUpTriggerdState = 0;
		if (savedInstanceState != null)
			isPopUpTriggerdState = savedInstanceState.getInt("isPopUpTriggerd");

		if (mIsSqlEnvironmentLost || (isPopUpTriggerdState == 2))
				finish();
		else
		{
			// The controller is created before OnViewLoaded is called on it, so the controller can
			// call back into this view.
			loadController();
			controller.OnViewLoaded();
		}
	}
	
	/**
	 * Loads controller
	 */
	private void loadController()
	{
		int launchMode = getIntent().getIntExtra(INT_EXTRA_LAUNCHMODE, 0);

		controller = new ActivationSuccessfulController(this, launchMode);
		mDsmApplication.registerController("ActivationSuccessfulController", controller);
	}

	/** {@inheritDoc} */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("isPopUpTriggerd", 2);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onDestroy()
	{
		// The controller reference is dropped before the platform teardown runs.
		OnDestroy();
		super.onDestroy();
	}

	
	/**
	 * Navigates to Home View
	 * 
	 * @see IActivationSuccessfulView#ShowHomeView()
	 */
	@Override
	public void ShowHomeView()
	{
		Intent i = new Intent(this, HomeActivity.class);
		startActivity(i);
		// Removes the same key registered in loadController before finishing, so the application
		// no longer holds this controller.
		mDsmApplication.removeController("ActivationSuccessfulController");
		finish();
	}

	

	/**
	 * @see IView#GetClassName()
	 */
	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * @see IView#GetPresenter()
	 */
	@Override
	public Presenter GetPresenter()
	{
		return controller;
	}

	/**
	 * @see IView#OnDestroy()
	 */
	@Override
	public void OnDestroy()
	{
		controller = null;
	}

	/**
	 * @see IActivationSuccessfulView#ShowLAUAPinSuccessfulDialog(IDialogAttributes)
	 */
	@Override
	public void ShowLAUAPinSuccessfulDialog(IDialogAttributes dialogAttributes)
	{
		Intent intent = new Intent(this, PopUpDialog.class);
		intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
		dialogResultLauncher.launch(intent);
	}

	/**
	 * Disable Back Press button
	 * 
	 * @see Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed()
	{
		/*
		 * Disable back press button
		 */
	}

}
