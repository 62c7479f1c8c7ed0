/*
 * Collects e-mail and password on the delete-account screen and forwards each user action to a
 * DeleteAccountController created in onCreate and registered under "DeleteAccountController". Text
 * watchers track whether each field is non-empty and enable the delete button only while both are.
 * Focus loss and editor actions report the edited field to the controller by its tag, 1 for e-mail
 * and 2 for password. The controller answers through the view methods: progress overlay, error or
 * success dialogs, returning to the caller with a launch-mode result, or moving to device
 * validation.
 */
package com.selritra.platform.android.ui.profile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.DeleteAccountController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.views.IDeleteAccountView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomTextInputEditText;
import com.selritra.platform.android.ui.home.HomeActivity;

import java.util.Objects;

/**
 * Enables patient to delete his/her account by providing credentials
 */
public class DeleteAccountActivity extends DsmActivity implements IDeleteAccountView, View.OnFocusChangeListener, TextView.OnEditorActionListener
{
	/**
	 * Set by InputFieldTextWatcher; both start false, so the delete button is enabled only after
	 * each field has received non-empty text.
	 */
	private boolean emailFilled, passwordFilled;

	private DeleteAccountController controller;
	private Button okButton;
	private CustomTextInputEditText emailField;
	private CustomTextInputEditText passwordField;
	private TextView termsLabel;

	/**
	 * @see IDeleteAccountView#GetEmailId()
	 */
	@Override
	public String GetEmailId()
	{
		// Throws NullPointerException if the field reports no text, rather than returning null to
		// the controller.
		return Objects.requireNonNull(emailField.getText()).toString();
	}

	/**
	 * @see IDeleteAccountView#GetPassword()
	 */
	@Override
	public String GetPassword()
	{
		return Objects.requireNonNull(passwordField.getText()).toString();
	}

	/**
	 * Disables delete button
	 */
	@Override
	public void DisableDeleteAccountButton()
	{
		// Deselects, makes unclickable and disables the button, then switches to the inactive text
		// colour; EnableDeleteAccountButton reverses each of these four settings.
		okButton.setSelected(false);
		okButton.setClickable(false);
		okButton.setEnabled(false);
		okButton.setTextColor(ContextCompat.getColor(this, R.color.global_inactive_button_text_color));
	}

	/**
	 * Enables delete button
	 */
	@Override
	public void EnableDeleteAccountButton()
	{
		okButton.setSelected(true);
		okButton.setClickable(true);
		okButton.setEnabled(true);
		okButton.setTextColor(ContextCompat.getColor(this, R.color.global_onboarding_button_text_color));
	}

	/**
	 * @see IDeleteAccountView#NavigateToCountrySelectionView()
	 */
	@Override
	public void NavigateToCountrySelectionView()
	{
		// Looks up the registered HomeController; if none is registered, nothing happens and this
		// activity stays open.
		HomeController homeController = (HomeController) mDsmApplication.getController("HomeController");
		if (null != homeController)
		{
			HomeActivity homeActivity = (HomeActivity) homeController.GetView();
			// The controller's view is cast to HomeActivity, so this relies on HomeController
			// being bound to that activity.
			homeActivity.RemoveMeterSyncCallbacks();
			// This screen's controller is unregistered and the activity finished before device
			// validation is started.
			mDsmApplication.removeController("DeleteAccountController");
			finish();

			Intent deviceValidationIntent = new Intent(this, DeviceValidationActivity.class);
			startActivity(deviceValidationIntent);
		}
	}

	/**
	 * @see IDeleteAccountView#OnDestroy()
	 */
	@Override
	public void OnDestroy()
	{
	}

	/**
	 * @see IDeleteAccountView#ShowProgressOverlay(String)
	 */
	@Override
	public void ShowProgressOverlay(String message)
	{
		// Assigns a new non-cancelable, indeterminate dialog to sLoadingDialog on each call;
		// HideProgressOverlay dismisses whichever dialog that field holds.
		sLoadingDialog = new ProgressDialog(this, R.style.registrationAlertDialogStyle);
		sLoadingDialog.setMessage(message);
		sLoadingDialog.setCancelable(false);
		sLoadingDialog.setIndeterminate(true);
		sLoadingDialog.show();

	}

	
	/**
	 * @see IDeleteAccountView#HideProgressOverlay()
	 */
	@Override
	public void HideProgressOverlay()
	{
		// Does nothing when no overlay was created or it is no longer showing.
		if (null != sLoadingDialog && sLoadingDialog.isShowing())
		{
			sLoadingDialog.dismiss();
		}
	}

	
	/**
	 * @see IDeleteAccountView#NavigateToPreviousView(int)
	 */
	@Override
	public void NavigateToPreviousView(int launchMode)
	{
		// Returns the launch mode to the caller as the DELETE_ACCOUNT_LAUNCH_MODE extra with
		// result code 8, then closes this screen.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("DELETE_ACCOUNT_LAUNCH_MODE", launchMode);
		setResult(8, returnIntent);
		finish();
	}

	
	/**
	 * @see IDeleteAccountView#ShowUsernameOrPasswordIncorrectDialog(String,
	 *      String)
	 */
	@Override
	public void ShowUsernameOrPasswordIncorrectDialog(String title, String content)
	{
		AlertDialog.Builder dialogueBuilder = new AlertDialog.Builder(DeleteAccountActivity.this);

		dialogueBuilder.setTitle(title);
		dialogueBuilder.setMessage(content);

		// The OK button only cancels the dialog; since the dialog is not cancelable, back press or
		// an outside touch cannot close it.
		dialogueBuilder.setNeutralButton(getResources().getString(R.string.global_label_OK), (dialog, id) -> dialog.cancel());
		dialogueBuilder.setCancelable(false);

		AlertDialog dialogue = dialogueBuilder.create();
		dialogue.show();
	}

	
	/**
	 * @see IDeleteAccountView#ShowAccountDeletionSuccessDialog(String, String)
	 */
	@Override
	public void ShowAccountDeletionSuccessDialog(String title, String content)
	{
		// The saved country is cleared as soon as the dialog is shown, before the user confirms
		// with OK.
		clearCountrySelection();
		AlertDialog.Builder dialogueBuilder = new AlertDialog.Builder(DeleteAccountActivity.this);

		dialogueBuilder.setTitle(title);
		dialogueBuilder.setMessage(content);

		// OK here notifies the controller first and only then cancels the dialog.
		dialogueBuilder.setNeutralButton(getResources().getString(R.string.global_label_OK), (dialog, id) -> onSuccessDialogOkClicked(dialog, id));
		dialogueBuilder.setCancelable(false);

		AlertDialog dialogue = dialogueBuilder.create();
		dialogue.show();

	}

	/**
	 * deletes any saved country details from preferences
	 */
	private void clearCountrySelection()
	{
		// Uses the same preferences file that CountryNamesListAdapter writes the selected country
		// to, so the next country list finds no saved selection.
		SharedPreferences preferences = getSharedPreferences("selectedCountryDetails", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.apply();
	}

	/**
	 * @see IDeleteAccountView#GetPresenter()
	 */
	@Override
	public Presenter GetPresenter()
	{
		return controller;
	}

	/**
	 * @see IDeleteAccountView#SetDeleteAccountAndDataCheckboxContent(String)
	 */
	@Override
	public void SetDeleteAccountAndDataCheckboxContent(String content)
	{
		termsLabel.setText(content);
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
	 * Handles when back pressed
	 */
	@Override
	public void onBackPressed()
	{
		// Back press goes to the controller instead of closing the activity directly; the
		// navigation bar back button takes the same path.
		controller.OnBackButtonClick();
	}

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// If the SQL environment flag is set, the activity finishes without creating a controller
		// or layout.
		if (mIsSqlEnvironmentLost)
			finish();
		else
		{
			loadController();
			// The controller must exist before loadUi, since loadUi ends by calling
			// controller.OnViewLoaded.
			loadUi();

		}
	}

	/**
	 * Load the controller
	 */
	private void loadController()
	{
		controller = new DeleteAccountController(this);
		mDsmApplication.registerController("DeleteAccountController", controller);
	}

	/**
	 * Load components to UI
	 */
	private void loadUi()
	{
		setContentView(R.layout.activity_delete_account);

		NavigationBar navBar = (NavigationBar) findViewById(R.id.global_app_header);
		navBar.mBackButton.setVisibility(View.VISIBLE);
		navBar.mBackButton.setOnClickListener(this::onBackClicked);
		navBar.mNavigationBarViewSeperator.setVisibility(View.GONE);

		TextInputLayout emailTextInputLayout = (TextInputLayout) findViewById(R.id.content_delete_account_email_view);
		emailField = (CustomTextInputEditText) emailTextInputLayout.findViewById(R.id.login_item_edittext_for_textfield);
		emailField.setOnFocusChangeListener(this);
		emailField.setOnEditorActionListener(this);
		emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// The tag identifies this field to the controller and to InputFieldTextWatcher; 1 means
		// e-mail.
		emailField.setTag(1);
		emailField.setHint(R.string.PatientProfileView_LBL_EMAIL);
		emailField.addTextChangedListener(new InputFieldTextWatcher(emailField));

		TextInputLayout passwordTextInputLayout = (TextInputLayout) findViewById(R.id.content_delete_account_password_view);
		passwordField = (CustomTextInputEditText) passwordTextInputLayout.findViewById(R.id.login_item_edittext_for_textfield);
		passwordField.setOnFocusChangeListener(this);
		passwordField.setOnEditorActionListener(this);
		passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Tag 2 marks the password field for the same two readers.
		passwordField.setTag(2);
		passwordField.setHint(R.string.settings_password_LBL_PASSWORD);
		passwordField.addTextChangedListener(new InputFieldTextWatcher(passwordField));

		CheckBox confirmationCheckbox = (CheckBox) findViewById(R.id.content_delete_account_terms_of_uses_checkbox);
		confirmationCheckbox.setOnCheckedChangeListener(this::onTermsChecked);

		CheckBox dataCheckbox = (CheckBox) findViewById(R.id.content_delete_account_terms_of_uses_checkbox_1);
		dataCheckbox.setOnCheckedChangeListener(this::onAssociatedDataChecked);

		termsLabel = (TextView) findViewById(R.id.content_delete_account_terms_of_uses_label_1);

		okButton = (Button) findViewById(R.id.content_delete_account_ok_button);
		okButton.setOnClickListener(this::onDeleteButtonClicked);

		// Called after every widget and listener is assigned, so any view method the controller
		// calls from here finds its widgets in place.
		controller.OnViewLoaded();
	}

	/**
	 * Handles click on the delete account button
	 * @param view view of delete button
	 */
	private void onDeleteButtonClicked(View view)
	{
		controller.OnDeleteAccountButtonClick();
	}

	/**
	 * Handles clicks checked of the "all associated data will be deleted" checkbox
	 * 
	 * @param buttonView
	 *            Checkbox whose state has changed
	 * @param isChecked
	 *            "true" if the checkbox is checked; "false" otherwise
	 */
	private void onAssociatedDataChecked(CompoundButton buttonView, boolean isChecked)
	{
		controller.OnDeleteAccountAssociatedDataChecked(isChecked);
	}

	/**
	 * Handles clicks checked of the "conforms to terms" checkbox
	 * 
	 * @param buttonView
	 *            Checkbox whose state has changed
	 * @param isChecked
	 *            "true" if the checkbox is checked; "false" otherwise
	 */
	private void onTermsChecked(CompoundButton buttonView, boolean isChecked)
	{
		controller.OnDeleteAccountConfirmationChecked(isChecked);
	}

	/**
	 * @see TextView.OnEditorActionListener#onEditorAction(TextView, int, KeyEvent)
	 */
	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
	{
		// Done, Next and the null action (such as Enter on a hardware keyboard) all count as
		// finishing the edit of the tagged field.
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL)
		{
			int tag = (Integer) textView.getTag();
			controller.OnEditComplete(tag);
		}

		// Returning false leaves the action unconsumed, so the default handling such as moving
		// focus still runs.
		return false;
	}

	/**
	 * @see View.OnFocusChangeListener#onFocusChange(View, boolean)
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		// Only the two tagged input fields register this listener, so the cast holds and the tag
		// is set.
		CustomTextInputEditText editTextView = (CustomTextInputEditText) view;
		if (hasFocus)
		{
			// Gaining focus only shows the keyboard; losing focus reports the field's tag to the
			// controller, the same call an editor action makes.
			ViewUtils.showVirturalKeyboard(this.getApplicationContext());
		}
		else
		{
			int tag = (Integer) editTextView.getTag();
			controller.OnEditComplete(tag);
		}
	}

	/**
	 * Handles when user clicks Ok in success dialog
	 * 
	 * @param dialog the success dialog
	 * @param which the clicked button
	 */
	private void onSuccessDialogOkClicked(DialogInterface dialog, int which)
	{
		controller.OnDeleteAccountSuccessDialogOkButtonClick();
		dialog.cancel();
	}

	/**
	 * Handles click on back press
	 * @param view the back button view
	 */
	private void onBackClicked(View view)
	{
		controller.OnBackButtonClick();
	}

	/**
	 * Handles text updates in UI
	 */
	private class InputFieldTextWatcher implements TextWatcher
	{
		/**
		 * The field this watcher is attached to; its tag selects which fill flag to update.
		 */
		private final CustomTextInputEditText inputField;

		/**
		 * Parameterized constructor
		 * 
		 * @param field
		 *            InputField
		 */
		public InputFieldTextWatcher(CustomTextInputEditText field)
		{
			inputField = field;
		}

		/**
		 * @see TextWatcher#afterTextChanged(Editable)
		 */
		@Override
		public void afterTextChanged(Editable editableEntry)
		{
			// Example: with the password already non-empty, typing one e-mail character sets
			// emailFilled and enables the button; deleting it clears emailFilled and disables the
			// button again.
			int entryType = (Integer) inputField.getTag();
			switch (entryType)
			{
			case 1:
				if (editableEntry.toString().length() > 0)
				{
					emailFilled = true;
					// Both flags are checked because the other field may still be empty.
					if (emailFilled && passwordFilled)
					{
						EnableDeleteAccountButton();
					}
					else
					{
						DisableDeleteAccountButton();
					}
				}
				else
				{
					emailFilled = false;
					DisableDeleteAccountButton();
				}
				break;

			case 2:
				if (editableEntry.toString().length() > 0)
				{
					passwordFilled = true;
					if (emailFilled && passwordFilled)
					{
						EnableDeleteAccountButton();
					}
					else
					{
						DisableDeleteAccountButton();
					}
				}
				else
				{
					passwordFilled = false;
					DisableDeleteAccountButton();
				}
				break;

			// A field with any other tag leaves the flags and the button unchanged.
			default:
				break;
			}

		}

		/**
		 * @see TextWatcher#beforeTextChanged(CharSequence, int, int, int)
		 */
		@Override
		public void beforeTextChanged(CharSequence sequence, int start, int before, int after)
		{
			/*
			 * do nothing
			 */
		}

		/**
		 * @see TextWatcher#onTextChanged(CharSequence, int, int, int)
		 */
		@Override
		public void onTextChanged(CharSequence sequence, int start, int before, int after)
		{
			/*
			 * do nothing
			 */
		}
	}

}
