/*
 * Shows the history of one clinical result type as a list, with a header holding the list title
 * and an add action, and a footer holding an info label, an HTML description in a WebView, a
 * disclaimer and an imported-data note. onCreate builds a MhiClinicalResultHistoryController on
 * top of the shared MhiClinicalResultController, registers it with the application, builds the
 * views and then calls OnViewLoaded. The controller then drives the screen through the
 * IMhiClinicalResultHistoryView callbacks (titles, list data, info text, dialogs, progress,
 * navigation). Delete confirmations return through deleteDialogLauncher to the controller, and
 * OnDestroy unregisters the controller under the same name it was registered with.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.text.HtmlCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiClinicalResultController;
import com.selritra.mobile.diabetes.controllers.MhiClinicalResultHistoryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultHistoryDTO;
import com.selritra.mobile.diabetes.views.IMhiClinicalResultHistoryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

/**
 * MhiClinicalResultHistoryActivity for Clinical Result feature which implements the IMhiClinicalResultHistoryView.
 */
public class MhiClinicalResultHistoryActivity extends DsmActivity implements IMhiClinicalResultHistoryView
{
	/**
	 * MhiClinicalResultHistoryActivity class name.
	 */
	public static final String TAG = "MhiClinicalResultHistoryActivity";

	/**
	 * The View reference for the View relative layout.
	 */
	private View rootLayout;

	/**
	 * The navigation bar instance.
	 */
	private NavigationBar navigationBar;

	/**
	 * The Controller reference
	 */
	private MhiClinicalResultHistoryController controller;

	/**
	 * The divider for the list footer.
	 */
	private View separatorFooter;

	/**
	 * The divider for the list footer.
	 */
	private View separatorFooter1;

	/**
	 * The divider for the list footer.
	 */
	private View separatorFooter2;

	/**
	 * List Label.
	 */
	private LatoTextView listLabel;

	/**
	 * Add Label.
	 */
	private LatoTextView addLabel;

	/**
	 * Info Label.
	 */
	private TextView infoLabel;

	/**
	 * Description web view.
	 */
	private WebView descriptionWebView;

	/**
	 * Disclaimer Label.
	 */
	private TextView disclaimerLabel;

	/**
	 * Layout for data imported message text.
	 */
	private LinearLayout dataImportedLayout;

	/**
	 * History List Adapter.
	 */
	private MhiClinicalResultHistoryAdapter adapter;

	/**
	 * Register the error dialog launcher instance.
	 */
	ActivityResultLauncher<Intent> errorDialogLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), data -> {
				// The error pop-up's result goes to onErrorDialogResult.
				onErrorDialogResult(data);
			});

	/**
	 * Register the delete dialog launcher instance.
	 */
	ActivityResultLauncher<Intent> deleteDialogLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>()
			{
				@Override
				public void onActivityResult(ActivityResult result)
				{
					// The pop-up activity may have become the application's current activity, so
					// this activity is marked current again; NavigateToHomeScreen starts its
					// intent from getCurrentActivity().
					mDsmApplication.setCurrentActivity(MhiClinicalResultHistoryActivity.this);
					// Only RESULT_OK confirms the delete. Any other code, including the
					// RESULT_CANCELED an activity returns when it is closed without setting a
					// result, is logged as a "No" click.
					if (result.getResultCode() == Activity.RESULT_OK)
						controller.OnDeleteConfirmationDialogYesButtonClick();
					else
						AnalyticsUtil.healthInfoDeletePopUpNoButtonClicked();
				}
			});

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// When the superclass reports the SQL environment lost, the activity finishes before any
		// controller or view is created, and the return keeps loadController from running.
		if (mIsSqlEnvironmentLost)
		{
			finish();
			return;
		}
		// loadController must run first, because loadView hands the controller to the adapter and
		// ends by calling controller.OnViewLoaded.
		loadController();
		loadView();
	}

	/**
	 * Method to load the controller for Clinical Result History view.
	 */
	private void loadController()
	{
		// The parent controller is looked up by name from the application registry, and the cast
		// assumes that name maps to a MhiClinicalResultController.
		MhiClinicalResultController mhiClinicalResultController = (MhiClinicalResultController) mDsmApplication
 				.getController("MhiClinicalResultController");
		controller = new MhiClinicalResultHistoryController(this, mhiClinicalResultController);
		// The "subItem" extra defaults to 0 when the starting intent does not carry it.
		controller.mSelectedSubItem = getIntent().getIntExtra("subItem", 0);
		// The controller is registered under a fixed name that OnDestroy uses again to remove it.
		mDsmApplication.registerController("MhiClinicalResultHistoryController", controller);
	}

	/**
	 * Method to load the view for Clinical Result History view.
	 */
	private void loadView()
	{
		setContentView(R.layout.activity_mhi_clinical_result_history);
		// rootLayout is kept so that OnDestroy can pass it to ViewUtils.UnbindReferences.
		rootLayout = findViewById(R.id.mhi_relativelayout_for_itself);

		ListView listView = (ListView) findViewById(R.id.ll_preventive_health_list);

		// Add the header.
		RelativeLayout relativeLayoutForHeader = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.mhi_history_header_view_v3, null);
		listLabel = (LatoTextView) relativeLayoutForHeader.findViewById(R.id.textview_for_label);
		addLabel = (LatoTextView) relativeLayoutForHeader.findViewById(R.id.textview_for_add);
		// Only the header container itself is marked not important for accessibility.
		AccessibilityHandler.SetImportantForAccessibility (relativeLayoutForHeader, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		// The header and footer are added before setAdapter, because older platform versions only
		// accept list headers added before the adapter is set.
		listView.addHeaderView(relativeLayoutForHeader);

		// Add the footer.
		RelativeLayout relativeLayoutForFooter = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.mhi_history_footer_view_v3, null);
		infoLabel = (TextView) relativeLayoutForFooter.findViewById(R.id.textview_for_info_label);
		descriptionWebView = (WebView) relativeLayoutForFooter.findViewById(R.id.webview_for_item_description);
		disclaimerLabel = (TextView) relativeLayoutForFooter.findViewById(R.id.textview_for_disclamier_label);

		// A WebView has no text of its own for accessibility services, so a fixed description
		// string is attached to it.
		AccessibilityHandler.setAccessibilityTextForView(descriptionWebView, getString(R.string.ACD_for_web_view));

		// The callback only returns the boolean it receives, so nothing here depends on whether
		// Safe Browsing initialised.
		WebView.startSafeBrowsing(this, b -> b.booleanValue());
		descriptionWebView.getSettings().setSafeBrowsingEnabled(true);

		// The long click is consumed and long clicking is disabled, so a press on the description
		// opens no text selection or context menu.
		descriptionWebView.setOnLongClickListener(view -> true);
		descriptionWebView.setLongClickable(false);
		descriptionWebView.setHapticFeedbackEnabled(false);

		// When Utils.isDisplayZoomed reports true, the text zoom is pinned at 100 percent, which
		// cancels the WebView's own font scaling.
		if(Utils.isDisplayZoomed(this))
			descriptionWebView.getSettings().setTextZoom(100);

		dataImportedLayout = (LinearLayout) relativeLayoutForFooter.findViewById(R.id.linear_layout_for_data_imported_message);
		separatorFooter = relativeLayoutForFooter.findViewById(R.id.separator_footer);
		separatorFooter1 = relativeLayoutForFooter.findViewById(R.id.separator_footer1);
		separatorFooter2 = relativeLayoutForFooter.findViewById(R.id.separator_footer2);
		listView.addFooterView(relativeLayoutForFooter);

		// The adapter starts with no items, and its getCount returns 0 until SetHistoryList or
		// UpdateHistoryList calls updateDataSet.
		adapter = new MhiClinicalResultHistoryAdapter(this, controller);
		listView.setAdapter(adapter);

		navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
		navigationBar.mLogoButton.setVisibility(View.GONE);
		navigationBar.mBackButton.setVisibility(View.VISIBLE);
		navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
		// The toolbar back button goes through onBackPressed, so both back paths notify the
		// controller.
		navigationBar.mBackButton.setOnClickListener(v -> onBackClick(v));

		AccessibilityHandler.SetImportantForAccessibility(navigationBar, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		AccessibilityHandler.SetImportantForAccessibility(navigationBar.mToolbar, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		AccessibilityHandler.SetImportantForAccessibility(navigationBar.mAppBarLayout, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		// The imported-data layout is read out as one element, with the import message and the
		// import-source description joined by a space.
		AccessibilityHandler.SetImportantForAccessibility(dataImportedLayout, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		AccessibilityHandler.setAccessibilityTextForView(dataImportedLayout, getString(R.string.MhiClinicalResultHistoryView_DATA_IMPORT_TEXT)
				+ " " + getString(R.string.ACD_for_human_api));

		addLabel.setOnClickListener((view) -> onAddClick(view));

		AccessibilityHandler.setAccessibilityHeading(navigationBar.mGnbTitle);
		navigationBar.SetToolBarAndStatusBarColor(MhiClinicalResultHistoryActivity.this);

		// Notify the controller that the view is loaded.
		controller.OnViewLoaded();
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() {
		return controller;
	}

	@Override
	public void onBackPressed()
	{
		// super.onBackPressed finishes the activity first. The controller is still non-null when
		// it is notified, because onDestroy, which clears it, runs later.
		super.onBackPressed();
		controller.OnBackButtonClick();
	}

	/**
	 * Handle the on Back button click event of the navigation bar.
	 *
	 * @param view Back Nav item
	 */
	private void onBackClick(View view)
	{
		onBackPressed();
	}

	/**
	 * Handle the on Add button click event of the list header.
	 *
	 * @param view Add item
	 */
	private void onAddClick(View view)
	{
		controller.OnAddButtonClick();
	}

	@Override
	public void OnDestroy()
	{
		navigationBar = null;
		// Views under the root are unbound before the reference is dropped.
		ViewUtils.UnbindReferences(this.rootLayout);
		rootLayout = null;
		// This is the same name used in loadController, so the application registry no longer
		// holds the destroyed controller.
		mDsmApplication.removeController("MhiClinicalResultHistoryController");
		controller = null;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// OnDestroy runs after the platform teardown, so the fields are cleared last.
		OnDestroy();
	}

	@Override
	public void HideDataImportedFooterViewForHumanAPI() {
		dataImportedLayout.setVisibility(View.GONE);
	}

	@Override
	public void HideProgressView()
	{
		// Both checks mean a call without an open progress dialog does nothing.
		if (sLoadingDialog != null && sLoadingDialog.isShowing())
			sLoadingDialog.dismiss();
	}

	@Override
	public void NavigateToClinicalResultEntryView() {
		startActivity(new Intent(this, MhiClinicalResultEntryActivity.class));
	}

	@Override
	public void NavigateToClinicalResultView() {
		// RESULT_CANCELED is returned to the activity that started this screen for a result.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void NavigateToHomeScreen()
	{
		// The intent is built and started from the application's current activity, which may be
		// another activity than this one. It carries "screen_intent" set to 1.
		Intent intent = new Intent(mDsmApplication.getCurrentActivity(), HomeActivity.class);
		intent.putExtra("screen_intent", 1);
		mDsmApplication.getCurrentActivity().startActivity(intent);
	}

	@Override
	public void NavigateToParentView() {

	}

	@Override
	public void SetHistoryList(ClinicalResultHistoryDTO historyDTO) {
		// An empty list hides the three footer separators and the list label. For example, a DTO
		// with 0 results hides all four views, and one with 3 results shows them.
		adapter.updateDataSet(historyDTO);

		if(historyDTO.ClinicalResultList.Count() == 0)
		{
			separatorFooter.setVisibility(View.GONE);
			separatorFooter1.setVisibility(View.GONE);
			separatorFooter2.setVisibility(View.GONE);
			listLabel.setVisibility(View.GONE);
		} else {
			separatorFooter.setVisibility(View.VISIBLE);
			separatorFooter1.setVisibility(View.VISIBLE);
			separatorFooter2.setVisibility(View.VISIBLE);
			listLabel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void SetInfo(String infoLabelText, String descHTML, String disclaimerLabelText) {
		// The info and disclaimer labels are made visible only once the controller supplies their
		// text.
		infoLabel.setVisibility(View.VISIBLE);
		infoLabel.setText(infoLabelText);

		// The controller's HTML fragment is inserted as-is into a body styled with two font faces
		// loaded from the app assets. The page uses 17px black text with 23px horizontal padding,
		// and dd elements are rendered as bulleted list items.
		String strHtml = "<html><head><style type=\"text/css\">" +
				"@font-face {" +
				"font-family: Museosans-Regular; " +
				"src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")}" +
				" @font-face {" +
				"font-family: Museosans-Bold; " +
				"src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")}" +
				" body {" +
				"font-family:Museosans-Regular;" + "font-size:17px; font-weight:normal;color:#000000;padding:0px 23px;margin:0px} b{font-family:Museosans-Bold;} dd {display: list-item;list-style-type: disc;}ul,ol{padding:0 0 0 15px}" +
				"</style></head><body>" +
				descHTML + "</body></html>";

		// The page is loaded from a string with a null base URL as UTF-8 HTML.
		descriptionWebView.loadDataWithBaseURL(null,strHtml, "text/html", "utf-8", null);
		descriptionWebView.getSettings().setAllowFileAccess(true);

		// 0x00000000 is fully transparent ARGB, so the footer background shows through the
		// WebView.
		int bcolor = 0x00000000;
		descriptionWebView.setBackgroundColor(bcolor);

		disclaimerLabel.setVisibility(View.VISIBLE);
		// The disclaimer is parsed as HTML in compact mode, which separates block elements with
		// single line breaks.
		disclaimerLabel.setText(HtmlCompat.fromHtml(disclaimerLabelText,HtmlCompat.FROM_HTML_MODE_COMPACT));
	}

	@Override
	public void SetListTitle(String title) {
		listLabel.setText(title);
	}

	@Override
	public void SetTitle(String title) {
		navigationBar.mGnbTitle.setText(title);

		// Titles longer than 25 characters are placed after the back button with a 10 pixel start
		// margin. Titles of 25 or fewer are centered; for example, a 30-character title takes the
		// first branch.
		if(navigationBar.mGnbTitle.getText().toString().length() > 25)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.END_OF, R.id.navigationbar_button_for_backbutton);
			params.setMargins(10, 0, 0, 0);
			navigationBar.mGnbTitle.setLayoutParams(params);
		}
		else
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// CENTER_HORIZONTAL treats any non-zero subject as true, so passing the back button id
			// simply turns centering on.
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.navigationbar_button_for_backbutton);
			navigationBar.mGnbTitle.setLayoutParams(params);
		}
	}

	@Override
	public void ShowDataImportedFooterViewForHumanAPI() {
		dataImportedLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Method to show the delete confirmation dialog.
	 *
	 * @param dialogAttributes Dialog attributes for the entry edit delete confirmation dialog.
	 */
	@Override
	public void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes)
	{
		RemoteLogger.i(TAG, "Show delete Confirmation dialog");
		// The cast throws ClassCastException if the attributes object is not Parcelable. Only the
		// delete dialog asks for rounded corners.
		Intent intent = new Intent(this.getApplicationContext(), PopUpDialog.class);
		intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
		intent.putExtra("isLayoutRoundCorner", true);
		deleteDialogLauncher.launch(intent);
	}

	@Override
	public void ShowErrorDialog(IDialogAttributes attributes) {
		RemoteLogger.e(TAG, "Show error dialog");
		// The error dialog is built the same way but without the rounded-corner flag.
		Intent intent = new Intent(this, PopUpDialog.class);
		intent.putExtra("DialogAttributes", (Parcelable) attributes);
		errorDialogLauncher.launch(intent);
	}

	@Override
	public void ShowProgressView()
	{
		// Each call creates a new dialog and overwrites the previous reference. Because the dialog
		// is not cancelable, it stays until HideProgressView dismisses it.
		sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
		sLoadingDialog.setMessage(getResources().getString(R.string.HealthInfo_DELETE_WAIT_LBL));
		sLoadingDialog.setCancelable(false);
		sLoadingDialog.setIndeterminate(true);
		sLoadingDialog.show();
		// The progress bar is looked up after show(), because the dialog's view is only built when
		// it is shown. Its spinner is then tinted with the theme's loading color.
		ProgressBar progressBar = (ProgressBar) sLoadingDialog.findViewById(android.R.id.progress);
		Drawable progressDrawable= progressBar.getIndeterminateDrawable();
		progressDrawable.setTint(UIUtils.getThemeColorInInt(this,"primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));

	}

	@Override
	public void UpdateHistoryList(ClinicalResultHistoryDTO historyDTO) {
		// This does the same adapter refresh and separator and label toggling as SetHistoryList.
		adapter.updateDataSet(historyDTO);
		if(historyDTO.ClinicalResultList.Count() == 0)
		{
			separatorFooter.setVisibility(View.GONE);
			separatorFooter1.setVisibility(View.GONE);
			separatorFooter2.setVisibility(View.GONE);
			listLabel.setVisibility(View.GONE);
		} else {
			separatorFooter.setVisibility(View.VISIBLE);
			separatorFooter1.setVisibility(View.VISIBLE);
			separatorFooter2.setVisibility(View.VISIBLE);
			listLabel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * On error dialog result
	 *
	 * @param    result Error dialog activity result
	 */
	private void onErrorDialogResult(ActivityResult result)
	{
		// After the error pop-up closes, this activity is marked current again, just as in the
		// delete dialog callback.
		mDsmApplication.setCurrentActivity(MhiClinicalResultHistoryActivity.this);
		result.getResultCode();
	}
}
