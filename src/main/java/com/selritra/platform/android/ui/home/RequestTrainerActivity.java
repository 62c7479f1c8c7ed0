/*
 * Collects a contact number and a preferred time slot for a trainer request, and passes every user
 * action to a RequestTrainerController, which drives the screen back through the
 * IRequestTrainerView methods. onCreate registers the controller before loadUi, because loadUi
 * wires the listeners and ends by calling OnViewLoaded. Dialogs open as PopUpDialog activities:
 * request code 1 marks the server-error or no-network dialog and code 2 the confirmation dialog,
 * and onActivityResult routes RESULT_OK from either back to the controller. The controller is
 * removed from the application registry both in ShowHomeView and when the activity is destroyed.
 */
package com.selritra.platform.android.ui.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.ImeBackInterceptedEditText;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.RequestTrainerController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IRequestTrainerView;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

/**
 * @class RequestTrainerActivity
 * @brief This class implements the Request Trainer UI.
 */
public class RequestTrainerActivity extends DsmActivity implements IRequestTrainerView
{
	private RelativeLayout rootLayout;
	private RadioButton morningRadioButton;
	private RadioButton afternoonRadioButton;
	private LatoButton submitButton;
	private LatoButton cancelButton;
	private ImeBackInterceptedEditText contactNumberEditText;
	private ImageView errorIcon;
	/**
	 * Created in loadController and returned by GetPresenter; it is nulled in OnDestroy, so
	 * handlers must not run after destruction.
	 */
	private RequestTrainerController requestTrainerController;
	
	/**
	 * Handles the submit button click.
	 * @param view - submit button.
	 */
	private void onSubmitClicked(View view)
	{
		requestTrainerController.OnSubmitButtonClicked();
	}
	
	/**
	 * Handles the cancel button click.
	 * @param view - cancel button.
	 */
	private void onCancelClicked(View view)
	{
		requestTrainerController.OnCancelButtonClicked();
	}
	
	/**
	 * Handles the error icon click.
	 * @param view - error icon.
	 */
	private void onErrorIconClicked(View view)
	{
        requestTrainerController.OnErrorIconClicked();
	}
	
	/**
	 * Resets the contact number text colour when the field is touched.
	 * @param view - contact number field.
	 * @param event - touch event.
	 */
	private boolean onContactNumberTouched(View view, MotionEvent event)
	{
		// Returns false so the touch is not consumed and the field still takes focus and places
		// the cursor after the colour is reset.
		contactNumberEditText.setTextColor(Color.parseColor("#58595b"));
		return false;
	}
	
	/**
	 * Helper method to instantiate Request Trainer controller.
	 */
	private void loadController()
	{
		requestTrainerController = new RequestTrainerController(this);
		// Registered under the key "RequestTrainerController", the same key that ShowHomeView and
		// OnDestroy remove.
		mDsmApplication.registerController("RequestTrainerController",requestTrainerController);
	}
	
	/**
	 * Helper method to load UI of Request Trainer.
	 */
	private void loadUi()
	{
		TextView infoText;
		TextView headerText;
		
		// The layout must be set before any findViewById below, or every lookup would return null.
		this.setContentView(com.selritra.platform.android.R.layout.home_carouselitem_trainer_view_v3);
		
		rootLayout = (RelativeLayout) this.findViewById(com.selritra.platform.android.R.id.home_carousel_trainer_item_relativelayout_for_itself);
		infoText = (TextView) this.findViewById(com.selritra.platform.android.R.id.home_carousel_trainer_item_textview_for_info);
		infoText.setText(getStringFromResource(this.getString(com.selritra.platform.android.R.string.RequestTrainerView_info)));

		headerText = (TextView) this.findViewById(com.selritra.platform.android.R.id.home_carousel_trainer_item_textview_for_header);
		headerText.setText(getStringFromResource(this.getString(com.selritra.platform.android.R.string.RequestTrainerView_header)));

		submitButton = (LatoButton) this.findViewById(com.selritra.platform.android.R.id.home_carousel_trainer_item_button_submit);
		submitButton.setOnClickListener(this::onSubmitClicked);

		cancelButton = (LatoButton) this.findViewById(com.selritra.platform.android.R.id.home_carousel_trainer_item_button_cancel);
		cancelButton.setOnClickListener(this::onCancelClicked);

		morningRadioButton = (RadioButton) this.findViewById(com.selritra.platform.android.R.id.home_carousel_trainer_item_radiobutton_for_morning);
		afternoonRadioButton = (RadioButton) this.findViewById(com.selritra.platform.android.R.id.home_carousel_trainer_item_radiobutton_for_afternoon);
		errorIcon = (ImageView) this.findViewById(com.selritra.platform.android.R.id.home_carousel_trainer_item_imageview_for_error_icon);
		errorIcon.setOnClickListener(this::onErrorIconClicked);

		contactNumberEditText = (ImeBackInterceptedEditText) this.findViewById(com.selritra.platform.android.R.id.home_carousel_trainer_item_edittext_for_phonenumber);
		contactNumberEditText.setOnTouchListener(this::onContactNumberTouched);

		// Index 0 is the left compound drawable, which the layout must provide or this line throws
		// NullPointerException; argb(255,88,89,91) is the same grey as "#58595b" used for the
		// text.
		contactNumberEditText.getCompoundDrawables()[0].setColorFilter(Color.argb(255,88,89,91), PorterDuff.Mode.SRC_ATOP);

		// Called last, so any view method the controller calls, such as SetContactNumber, finds
		// its views already bound.
		requestTrainerController.OnViewLoaded();
	}
	
	/*
	 * IRequestTrainerView interface methods.
	 * */
	
	@Override
	public String GetClassName() 
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() 
	{
		return requestTrainerController;
	}
	
	@Override
	public String GetContactNumber()
	{
		return contactNumberEditText.getText().toString();
	}

	@Override
	public int GetPreferredSlotId() 
	{
		// Morning is checked first and maps to 1, afternoon to 2, and no selection to 3.
		if(morningRadioButton.isChecked())
		{
			return 1;
		}
		else if(afternoonRadioButton.isChecked())
		{
			return 2;
		}
		return 3;
	}

	@Override
	public void ShowServerErrorNoNetworkDialog(IDialogAttributes dialogAttributes)
	{
		Intent serverNoNetworkDialogIntent = new Intent(getApplicationContext(), PopUpDialog.class);
		serverNoNetworkDialogIntent.putExtra("DialogAttributes",(Parcelable) dialogAttributes);
		// Request code 1 ties this dialog's result to case 1 in onActivityResult, where RESULT_OK
		// triggers the retry.
		startActivityForResult(serverNoNetworkDialogIntent, 1); 	
	}

	@Override
	public void ShowInvalidContactNumberErrorIcon() {
		errorIcon.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void ShowErrorDialog(IDialogAttributes dialogFeedbackVO) {

		Intent errorDetectedDialogIntent = new Intent(getApplicationContext(), PopUpDialog.class);
		// Sent with startActivity rather than startActivityForResult, so closing this dialog
		// produces no callback here.
		errorDetectedDialogIntent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
		errorDetectedDialogIntent.putExtra("DialogAttributes", (Parcelable) dialogFeedbackVO);
	    startActivity(errorDetectedDialogIntent);
	}

	@Override
	public void HideInvalidContactNumberErrorIcon() {
		errorIcon.setVisibility(View.GONE);
		
	}

	@Override
	public void ShowConfirmationMessage(IDialogAttributes dialogAttributes) 
	{
		Intent requestTrainerConfirmationDialogIntent = new Intent(getApplicationContext(), PopUpDialog.class);
		requestTrainerConfirmationDialogIntent.putExtra("DialogAttributes",(Parcelable) dialogAttributes);
		// Request code 2 ties this dialog to case 2 in onActivityResult, where RESULT_OK is
		// reported as the OK button of the confirmation.
		startActivityForResult(requestTrainerConfirmationDialogIntent, 2); 	
	}
	
	@Override
	public void ShowProgressOverLay(String message)
	{
		// The dialog is stored in the static DsmActivity.sLoadingDialog, so HideProgressOverLay
		// dismisses whichever dialog was stored there last; it cannot be cancelled by the user.
		DsmActivity.sLoadingDialog = new ProgressDialog(this, com.selritra.platform.android.R.style.ProgressDialogStyleForPrimary);
		DsmActivity.sLoadingDialog.setMessage(message);
		DsmActivity.sLoadingDialog.setCancelable(false);
		DsmActivity.sLoadingDialog.setIndeterminate(true);
		DsmActivity.sLoadingDialog.show();
	}
	
	@Override
	public void HideProgressOverLay()
	{
		// The null and isShowing checks let hide be called before any show, or twice, without
		// error.
		if(DsmActivity.sLoadingDialog != null && DsmActivity.sLoadingDialog.isShowing())
		{
			DsmActivity.sLoadingDialog.dismiss();
		}
	}
	
	@Override
	public void SetContactNumber(String number)
	{
		contactNumberEditText.setText(number);
		// Uses the same grey as the touch handler, so a number set by the controller shows in the
		// normal colour.
		contactNumberEditText.setTextColor(Color.parseColor("#58595b"));
	}

	@Override
	public void ShowHomeView() {
		// The controller is removed before finishing; OnDestroy removes the same key again,
		// guarded by a null check on mDsmApplication.
		mDsmApplication.removeController("RequestTrainerController");
		RequestTrainerActivity.this.finish();
	}

	@Override
	public void OnDestroy() {
		if(mDsmApplication != null)
		{
			mDsmApplication.removeController("RequestTrainerController");
		}
		contactNumberEditText = null;
		morningRadioButton = null;
		afternoonRadioButton = null;
		submitButton = null;
		cancelButton = null;
		requestTrainerController = null;
		// Unbinds the view tree while rootLayout still refers to it, and only then drops the
		// reference.
		ViewUtils.UnbindReferences(rootLayout);
		rootLayout = null;
	}

	/*  
	 *  DsmActivity overriden methods.
	 * */
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The current activity is reset first because this activity becomes current again when a
		// PopUpDialog returns.
		mDsmApplication.setCurrentActivity(this);
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode)
		{
		case 1 :

			if(resultCode == RESULT_OK)
			{
				requestTrainerController.onServerErrorNoNetworkRetryButtonClick();
			}
			break;
		case 2:

			if(resultCode == RESULT_OK)
			{
				requestTrainerController.onConfirmationDialogOkButtonClick();
			}

			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// When the SQL environment is lost, the activity finishes before loadController and
		// loadUi, so no controller is created or registered.
		if (mIsSqlEnvironmentLost)
		{
			System.out.println("RequestTrainerActivity is finishing due to mIsSqlEnvironmentLost");
			RequestTrainerActivity.this.finish();
			return ;
		}
		
		// The order matters: loadUi uses requestTrainerController for its final OnViewLoaded call.
		loadController();
		loadUi();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Runs the view cleanup after the framework's onDestroy.
		this.OnDestroy();
	}
	
	
}
