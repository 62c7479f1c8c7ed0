/*
 * Lets the user request a prescription from a provider by entering a first name, last name and fax
 * number, and lists the pending requests. The activity acts as a passive view: it forwards clicks
 * and field completion to OTCToRxPrescriptionRequestController, and the controller drives the
 * screen back through the IOTCToRxPrescriptionRequestView methods, reading field text and toggling
 * errors, the loading dialog, the progress bar and panels. The controller is created and
 * registered under a fixed key before the layout is bound, and is unregistered in OnDestroy. Each
 * field is validated by its numeric tag when it loses focus or, for fax, on an editor action.
 */
package com.selritra.platform.android.ui.otctorx;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.OTCToRxPrescriptionRequestController;
import com.selritra.mobile.diabetes.sync.dtos.OTCToRxProviderRequestDetailDTO;
import com.selritra.mobile.diabetes.views.IOTCToRxPrescriptionRequestView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomTextInputEditText;
import com.selritra.platform.android.util.UIUtils;

public class OTCToRxPrescriptionRequestActivity extends DsmActivity implements IOTCToRxPrescriptionRequestView, View.OnTouchListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

	private OTCToRxPrescriptionRequestController controller;
	private RelativeLayout mainLayout;
	private NavigationBar navigationBar;
	private ScrollView requestScrollView;
	//View shown when there are no pending requests
	private RelativeLayout noPendingRequestLayout;
	//View for to request prescription from a provider
	private TextInputLayout firstNameLayout;
	private CustomTextInputEditText firstNameEdit;
	private TextInputLayout lastNameLayout;
	private CustomTextInputEditText lastNameEdit;
	private TextInputLayout faxLayout;
	private CustomTextInputEditText faxEdit;

	private RelativeLayout sentMessageDialog;
	private TextView sentMessageTitle;
	private TextView sentMessageContent;

	//View for pending prescription requests list
	private LinearLayout pendingRequestsList;
	private ProgressBar progressBar;

	/**
	 * Reads the tag set in loadView (1 first name, 2 last name, 3 fax) and passes it as the action
	 * number, so the controller knows which field to validate; the tags must stay integers for
	 * parseInt.
	 */
	private void handleEditComplete(CustomTextInputEditText editView) {
		int actionNo = Integer.parseInt(editView.getTag().toString());
		controller.OnEditComplete(actionNo);
	}
	private void onSendRequestClicked(View view) {
		controller.OnSendRequestButtonClick();
	}
	private void onSentMessageCloseClicked(View view) {
		controller.OnRequestSentMessageDialogCloseButtonClick();
	}
	/**
	 * Must run before loadView, which ends by calling controller.OnViewLoaded; the registration
	 * key is the same string that OnDestroy removes.
	 */
	private void loadController() {
		controller = new OTCToRxPrescriptionRequestController(this);
		mDsmApplication.registerController("OTCToRxPrescriptionRequestController",controller);
	}

	private void loadView()
	{
		this.setContentView(R.layout.activity_otc_to_rx_prescription_request);
		navigationBar = (NavigationBar) this.findViewById(R.id.global_app_header);
		navigationBar.setTitle(getResources().getString(R.string.OTC_TO_RX_PRESCRIPTION_REQUEST));
		navigationBar.mBackButton.setVisibility(View.VISIBLE);
		navigationBar.mBackButton.setOnClickListener(v -> onBackPressed());
		mainLayout = (RelativeLayout) this.findViewById(R.id.otc_to_rx_prescription_main_layout);

		sentMessageDialog = (RelativeLayout) this.findViewById(R.id.otc_to_rx_prescription_sent_message_dialog_view);
		sentMessageTitle = (TextView) this.findViewById(R.id.prescription_request_sent_message_title);
		sentMessageContent = (TextView) this.findViewById(R.id.prescription_request_sent_message_content_text_view);
		Button sentMessageButton = (Button) this.sentMessageDialog.findViewById(R.id.prescription_request_sent_message_view_button);
		sentMessageButton.setOnClickListener(v -> onSentMessageCloseClicked(v));

		requestScrollView = (ScrollView) this.findViewById(R.id.otc_to_rx_prescription_request_main_layout);
		noPendingRequestLayout = (RelativeLayout) this.findViewById(R.id.otc_to_rx_prescription_no_pending_rx_requests_layout);

		firstNameLayout = (TextInputLayout) this.findViewById(R.id.otc_to_rx_prescription_first_name_layout);
		firstNameLayout.setHintTextAppearance(R.style.text_input_layout_hint_style);
		firstNameLayout.setHint(getResources().getString(R.string.provider_first_name));
		// All three input rows reuse one layout with the same inner edit text id, so each lookup
		// is scoped to its own TextInputLayout rather than to the activity.
		firstNameEdit = (CustomTextInputEditText) firstNameLayout.findViewById(R.id.password_item_edittext_for_textfield);
		// These integer tags identify the field to the controller through handleEditComplete;
		// changing a value changes which field the controller validates.
		firstNameEdit.setTag(1);
		firstNameEdit.setOnFocusChangeListener(this);
		firstNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		firstNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		firstNameEdit.setOnTouchListener(this);

		lastNameLayout = (TextInputLayout) this.findViewById(R.id.otc_to_rx_prescription_last_name_layout);
		lastNameLayout.setHintTextAppearance(R.style.text_input_layout_hint_style);
		lastNameLayout.setHint(getResources().getString(R.string.provider_last_name));
		lastNameEdit = (CustomTextInputEditText)lastNameLayout.findViewById(R.id.password_item_edittext_for_textfield);
		lastNameEdit.setTag(2);
		lastNameEdit.setOnFocusChangeListener(this);
		lastNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		lastNameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		lastNameEdit.setOnTouchListener(this);

		faxLayout = (TextInputLayout) this.findViewById(R.id.otc_to_rx_prescription_fax_layout);
		faxLayout.setHintTextAppearance(R.style.text_input_layout_hint_style);
		faxLayout.setHint(getResources().getString(R.string.provider_fax_number));
		faxEdit = (CustomTextInputEditText)faxLayout.findViewById(R.id.password_item_edittext_for_textfield);
		faxEdit.setTag(3);
		faxEdit.setOnFocusChangeListener(this);
		// Only the fax field gets an editor action listener, as the last field using
		// IME_ACTION_DONE; the name fields move on with NEXT and are validated when focus leaves
		// them.
		faxEdit.setOnEditorActionListener(this);
		faxEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		faxEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		faxEdit.setOnTouchListener(this);
		Button sendRequestButton = (Button) this.findViewById(R.id.otc_to_rx_prescription_send_request_button);
		sendRequestButton.setOnClickListener(v -> onSendRequestClicked(v));

		pendingRequestsList = (LinearLayout) this.findViewById(R.id.otc_to_rx_prescription_pending_rx_requests_recyclerview);
		progressBar = (ProgressBar)this.findViewById(R.id.otc_to_rx_prescription_pending_rx_requests_progressbar);

		// Keeps the keyboard down when the screen opens; onFocusChange raises it only when a field
		// gains focus.
		ViewUtils.hideVirtualKeyboard(this);
		//After UI load
		controller.OnViewLoaded();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the inherited flag reports the SQL environment lost, the activity closes before any
		// controller or layout is created.
		if (mIsSqlEnvironmentLost) {
			this.finish();
			return;
		}
		loadController();
		loadView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	//Called when back button is pressed
	@Override
	public void onBackPressed() {
		// Logs an analytics event before the default back handling; the navigation bar back button
		// takes this same path because it calls onBackPressed.
		AnalyticsUtil.logInsulinCalculatorEvent("All_INSCAL_Request_Back");
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Runs the view's own teardown first, while the controller and views are still in place,
		// and then the framework's.
		this.OnDestroy();
		super.onDestroy();
	}

	@Override
	public Presenter GetPresenter() { return null; }

	@Override
	public void OnDestroy() {
		// Teardown is skipped if the application reference was never set. Otherwise the navigation
		// bar is released, the controller is unregistered under the key used in loadController and
		// then nulled, and the view tree is unbound.
		if(mDsmApplication == null) return;
		if(this.navigationBar != null)
			this.navigationBar.OnDestroy();
		mDsmApplication.removeController("OTCToRxPrescriptionRequestController");
		this.controller = null;
		ViewUtils.UnbindReferences(mainLayout);
	}

	@Override
	public void NavigateToPreviousScreen() {
		navigationBar.hideNavigationBar();
		this.finish();
	}

	@Override
	public void ShowProviderRequestView(IWDObjectList iwdObjectList) {
		this.pendingRequestsList.setVisibility(View.VISIBLE);
		// Inflates one row per request DTO and appends it after any rows already in the container;
		// an empty list leaves the container visible with no rows.
		for (int itemCount = 0; itemCount< iwdObjectList.Count(); itemCount++){
			//Load the pending prescription request from list
			View pendingRequestView = View.inflate(this, R.layout.otc_to_rx_prescription_pending_request_itemview, null);
			TextView requestSentDateView = (TextView) pendingRequestView.findViewById(R.id.otc_to_rx_prescription_pending_request_sent_on);
			TextView providerNameView = (TextView) pendingRequestView.findViewById(R.id.otc_to_rx_prescription_pending_request_sent_to);
			TextView providerStatusView = (TextView) pendingRequestView.findViewById(R.id.otc_to_rx_prescription_pending_request_sent_status);

			OTCToRxProviderRequestDetailDTO data = (OTCToRxProviderRequestDetailDTO) iwdObjectList.GetItem(itemCount);
			// Each label is the localized prefix, a space, and then the DTO's display text.
			String requestSentDate = this.getString(R.string.OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_ON) + " " + data.DisplaySentDate;
			String requestStatus = this.getString(R.string.OTC_TO_RX_PRESCRIPTION_REQUEST_STATUS)	+ " " + data.DisplayStatus;
			requestSentDateView.setText(requestSentDate);
			providerNameView.setText(data.DisplayName);
			providerStatusView.setText(requestStatus);
			pendingRequestsList.addView(pendingRequestView);
		}
	}

	@Override
	public void ClearView() {
		this.firstNameEdit.setText("");
		this.lastNameEdit.setText("");
		this.faxEdit.setText("");
	}

	@Override
	public String GetClassName() { return this.getClass().getSimpleName(); }

	@Override
	public void HideFaxNoErrorMessage() {
		// Reverses ShowFaxNoErrorMessage: it turns off the error, removes the clear icon and
		// restores the normal hint style.
		faxLayout.setErrorEnabled(false);
		faxEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		faxEdit.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor", R.attr.primaryTextColor));
		faxLayout.setHintTextAppearance(R.style.profile_details_edit_view_hint_text_style);
	}

	@Override
	public void HideFirstNameErrorMessage() {
		firstNameLayout.setErrorEnabled(false);
		firstNameEdit.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor", R.attr.primaryTextColor));
		firstNameLayout.setHintTextAppearance(R.style.profile_details_edit_view_hint_text_style);
		firstNameEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
	}

	/** Not used by this screen **/
	@Override
	public void HideInsulinCalculatorDialog() {

	}

	@Override
	public void HideLastNameErrorMessage() {
		lastNameLayout.setErrorEnabled(false);
		lastNameEdit.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor", R.attr.primaryTextColor));
		lastNameLayout.setHintTextAppearance(R.style.profile_details_edit_view_hint_text_style);
		lastNameEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
	}

	@Override
	public void HideLoadingView() {
		// sLoadingDialog is inherited state shared with ShowLoadingView; it is dismissed only when
		// it exists and is showing.
		if(sLoadingDialog != null && sLoadingDialog.isShowing()) {sLoadingDialog.dismiss(); }
	}

	@Override
	public void HideNoPendingRequestMessage() { this.noPendingRequestLayout.setVisibility(View.GONE); }

	@Override
	public void HidePrescriptionRequestView() {
		this.navigationBar.hideNavigationBar();
		this.requestScrollView.setVisibility(View.GONE);
	}

	@Override
	public void HideProgressBar() { this.progressBar.setVisibility(View.GONE); }

	@Override
	public void ShowFaxNoErrorMessage(String errorMessage) {
		// Shows the error under the field, switches the hint to the error style and puts the clear
		// icon at the right edge, where onTouch treats a tap as a request to clear the text.
		faxLayout.setErrorEnabled(true);
		faxLayout.setError(errorMessage);
		faxLayout.setHintTextAppearance(R.style.registration_hint_text_style_for_error);
		faxEdit.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor", R.attr.primaryTextColor));
		faxEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.controls_clear,0);
	}

	@Override
	public void ShowFirstNameErrorMessage(String errorMessage) {
		firstNameLayout.setErrorEnabled(true);
		firstNameLayout.setError(errorMessage);
		firstNameLayout.setHintTextAppearance(R.style.registration_hint_text_style_for_error);
		firstNameEdit.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor", R.attr.primaryTextColor));
		firstNameEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.controls_clear,0);
	}

	@Override
	public void ShowLastNameErrorMessage(String errorMessage) {
		lastNameLayout.setErrorEnabled(true);
		lastNameLayout.setError(errorMessage);
		lastNameLayout.setHintTextAppearance(R.style.registration_hint_text_style_for_error);
		lastNameEdit.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor", R.attr.primaryTextColor));
		lastNameEdit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.controls_clear,0);
	}

	@Override
	public void ShowLoadingView(String loadingMessage) {
		// Each call creates a new indeterminate dialog that cannot be cancelled and replaces the
		// shared reference. The spinner tint is applied after show() because the dialog's progress
		// view exists only once the dialog has been shown.
		sLoadingDialog = new ProgressDialog(this,R.style.ProgressDialogStyleForPrimary);
		sLoadingDialog.setMessage(loadingMessage);
		sLoadingDialog.setCancelable(false);
		sLoadingDialog.setIndeterminate(true);
		sLoadingDialog.show();
		((ProgressBar) sLoadingDialog.findViewById(android.R.id.progress)).getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this,"primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
	}

	@Override
	public void ShowNoPendingRequestMessage(String noPendingRequestMessage) {
		// Hides both the list and the progress bar so that only the empty-state panel remains.
		this.pendingRequestsList.setVisibility(View.GONE);
		this.progressBar.setVisibility(View.GONE);
		this.noPendingRequestLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void ShowPrescriptionRequestSentMessageDialog(String messageTitle,
														 String message,
														 String sentDate) {
		//Show the confirmation view
		ViewUtils.hideVirturalKeyboard(this.faxEdit);
		// The confirmation overlay is shown in place on this screen; its close button reports to
		// the controller through onSentMessageCloseClicked.
		this.sentMessageDialog.setVisibility(View.VISIBLE);
		this.sentMessageTitle.setText(message);
		this.sentMessageContent.setText(sentDate);
		Window window = this.getWindow();
		View decorView = window.getDecorView();
		// setStatusBarColor needs the system-bar-backgrounds flag to take effect; together they
		// give the status bar the popup color while the overlay is visible.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		decorView.setSystemUiVisibility(View.VISIBLE);
		window.setStatusBarColor(ContextCompat.getColor(this, R.color.global_pop_up_statusbar_color));
	}

	@Override
	public void ShowPrescriptionRequestView() {
		this.navigationBar.showNavigationBar();
		this.requestScrollView.setVisibility(View.VISIBLE);
	}

	@Override
	public void ShowProgressBar() {
		// The loading and empty states exclude each other: showing the progress bar hides the
		// no-pending panel.
		this.noPendingRequestLayout.setVisibility(View.GONE);
		this.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public String GetFaxNumber() { return faxEdit.getText().toString();  }
	@Override
	public String GetFirstName() { return firstNameEdit.getText().toString(); }
	@Override
	public String GetLastName() { return lastNameEdit.getText().toString(); }

	//Handle Editor done type of action
	@Override
	public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
		// keyCode here carries the IME action id; DONE, NEXT and UNSPECIFIED each trigger
		// validation of the field.
		if (((keyCode == EditorInfo.IME_ACTION_DONE) || (keyCode == EditorInfo.IME_ACTION_NEXT) || (keyCode == EditorInfo.IME_ACTION_UNSPECIFIED))) {
			handleEditComplete((CustomTextInputEditText)v);
		}
		// Returning false keeps the default handling in place, so DONE still performs its usual
		// action after validation.
		return false;
	}
	@Override
	public void onFocusChange(View view, boolean focusState) {
		CustomTextInputEditText editView = (CustomTextInputEditText) view;
		// Gaining focus raises the keyboard and shows the delete icon at the right edge. Losing
		// focus removes the icon and validates the field, which is how the name fields get
		// checked.
		if(focusState) {
			ViewUtils.showVirturalKeyboard(getApplicationContext());
			editView.setCompoundDrawablesWithIntrinsicBounds(null, null,ContextCompat.getDrawable(this, R.drawable.controls_delete), null);
		} else {
			editView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			handleEditComplete(editView);
		}
	}

	/*Clears the field when the drawable at its right edge is tapped*/
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		CustomTextInputEditText editView = (CustomTextInputEditText) arg0;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A tap counts as a hit on the right-edge icon when x falls within the right compound
			// padding. For example, with a width of 600 and right padding of 80, any x of 520 or
			// more clears and refocuses the field, and returning true consumes the event.
			if (event.getX() >= (editView.getWidth() - editView.getCompoundPaddingRight())) {
				editView.setText("");
				editView.requestFocus();
				return true;
			}
		}
		return false;
	}
}
