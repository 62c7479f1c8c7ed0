/*
 * Shows a history list of weight, height or body-composition records, with an add button in the
 * list header and two HTML info panels in the footer, and acts as the view for
 * MhiWeightAndHeighHistoryController. onCreate first builds the controller from the view-mode
 * intent extra and the registered lifestyle controller, and registers it under a string key. It
 * then inflates the list, header and footer, and calls OnViewLoaded last, so that every setter the
 * controller calls finds its widget already bound. Back, add and the delete confirmation result
 * are all passed to the controller. OnDestroy unregisters the controller under the same key and
 * drops the view references.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiLifeStyleController;
import com.selritra.mobile.diabetes.controllers.MhiWeightAndHeighHistoryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IMhiWeightAndHeightHistoryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class MhiWeightAndHeightHistoryActivity extends DsmActivity implements IMhiWeightAndHeightHistoryView {
    private View rootView;
    private TextView listLabel;
    private View listSeparator;
    private TextView infoLabel;
    private TextView bmiLabel;
    private RelativeLayout footerView;
    private MhiWeightAndHeightHistoryAdapter adapter;
    private MhiWeightAndHeighHistoryController controller;
    private NavigationBar navigationBar;
    /**
     * Read from the intent extra and passed unchanged to both the controller and the adapter, so
     * all three agree on which item type the list holds.
     */
    private int viewMode;
    private WebView infoWebView;
    private WebView bmiWebView;
    /**
     * The three footer separators are hidden at load and shown together only when SetInfo or
     * SetBMIInfo receives a non-empty description.
     */
    private View footerSeparator;
    private View footerSeparatorSecond;
    private View footerSeparatorThird;

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires. A RESULT_OK from the popup confirms the delete through
     * the controller; any other result, including leaving the popup with back, only logs
     * analytics.
     */
    ActivityResultLauncher<Intent> onActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Marks this activity as current again on the application object, because the popup
            // activity was in front until now.
            mDsmApplication.setCurrentActivity(MhiWeightAndHeightHistoryActivity.this);
            if (result.getResultCode() == RESULT_OK) {
                controller.OnDeleteConfirmationDialogYesButtonClick();
            } else {
                AnalyticsUtil.healthInfoDeletePopUpNoButtonClicked();
            }
        }
    });

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideProgressView() {
        // Does nothing when no dialog has been created yet or it is already hidden.
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void NavigateToLifestyleView() {
        // Going back to the lifestyle screen is done by finishing, which reveals whatever activity
        // lies beneath this one on the back stack.
        finish();
    }

    @Override
    public void NavigateToWeightAndHeightEntryView(int viewMode, MhiLifeStyleController controller) {
        Intent intent = new Intent(MhiWeightAndHeightHistoryActivity.this, MhiWeightAndHeightEntryActivity.class);
        // Only the view mode is passed, under the same extra key that loadController reads.
        intent.putExtra("INTENT_EXTRA_VIEW_MODE", viewMode);
        startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        navigationBar = null;
        ViewUtils.UnbindReferences(rootView);
        rootView = null;
        // This key must match the one used in loadController's registerController, or the
        // controller stays registered after the activity is gone.
        mDsmApplication.removeController("MhiWeighAndHeighHistoryController");
        controller = null;
    }

    @Override
    public void SetBMIInfo(String title, String description) {
        // The native label keeps the title text but is hidden, because the title is rendered as an
        // h3 heading inside the web view instead.
        bmiLabel.setText(title);
        bmiLabel.setVisibility(View.GONE);
        String displayContent = "<h3>" + title + "</h3>";
        if (description != null && !description.isEmpty()) {
            bmiWebView.setVisibility(View.VISIBLE);
            footerSeparator.setVisibility(View.VISIBLE);
            footerSeparatorSecond.setVisibility(View.VISIBLE);
            footerSeparatorThird.setVisibility(View.VISIBLE);
        } else {
            bmiWebView.setVisibility(View.GONE);
        }
        // Removes a line break that sits directly before a heading, so no blank line comes before
        // it; for example "a<br/><h3>B" becomes "a<h3>B".
        if (description != null && description.contains("<br/><h3>")) {
            description = description.replace("<br/><h3>", "<h3>");
        }
        displayContent += description;
        String finalCss = "@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} @font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} body {font-family:Museosans-Regular; font-size:16px; font-weight:normal; color:#191919; padding: 0px 24px; margin: 0px;} b{font-family:Museosans-Bold;} h3{font-family:Museosans-Bold; font-size:21px; font-weight:normal;color:#191919; padding: 18px 0px 0px 0px;} dd {display: list-item;list-style-type: disc;} ul,ol { padding:0 0 0 16px}";
        String completeData = "<html><head><style type=\"text/css\">" + finalCss + "</style></head><body>" + displayContent + "</body></html>";
        bmiWebView.loadDataWithBaseURL(null, completeData, "text/html", "utf-8", null);
        bmiWebView.getSettings().setAllowFileAccess(true);
        // A transparent background lets the footer's own background show through the page.
        bmiWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void SetHistoryList(IWDObjectList items) {
        adapter.updateDataSet(items);
        // The header label and separator appear only when there is at least one record; an empty
        // list leaves just the add button.
        if (items.Count() == 0) {
            listLabel.setVisibility(View.GONE);
            listSeparator.setVisibility(View.GONE);
        } else {
            listLabel.setVisibility(View.VISIBLE);
            listSeparator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void SetInfo(String title, String description) {
        // Unlike SetBMIInfo, this omits the heading when the title is null or empty. An empty
        // description hides the whole footer view, which also hides the BMI panel inside it.
        infoLabel.setVisibility(View.GONE);
        infoLabel.setText(title);
        String displayContent = "";
        if (title != null && !title.isEmpty()) {
            displayContent = "<h3>" + title + "</h3>";
        }
        if (description != null && !description.isEmpty()) {
            footerSeparator.setVisibility(View.VISIBLE);
            footerSeparatorSecond.setVisibility(View.VISIBLE);
            footerSeparatorThird.setVisibility(View.VISIBLE);
        } else {
            infoWebView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        }
        if (description != null && description.contains("<br/><h3>")) {
            description = description.replace("<br/><h3>", "<h3>");
        }
        displayContent += description;
        String finalCss = "@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} @font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} body {font-family:Museosans-Regular; font-size:16px; font-weight:normal; color:#191919; padding: 0px 24px; margin: 0px;} b{font-family:Museosans-Bold;} h3{font-family:Museosans-Bold; font-size:21px; font-weight:normal;color:#191919; padding: 18px 0px 0px 0px} dd {display: list-item; list-style-type: disc;} ul,ol{ padding:0 0 0 16px}";
        // Only this page adds a viewport meta tag, which fits the page to the device width and
        // turns off pinch zoom.
        String completeData = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style type=\"text/css\">" + finalCss + "</style></head><body>" + displayContent + "</body></html>";
        infoWebView.loadDataWithBaseURL(null, completeData, "text/html", "utf-8", null);
        infoWebView.getSettings().setAllowFileAccess(true);
        infoWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void SetListTitle(String title) {
        listLabel.setText(title);
    }

    @Override
    public void SetTitle(String title) {
        // A null or empty title is replaced by a single space before it is set.
        if (title == null || title.isEmpty()) {
            title = " ";
        }
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes) {
        // Launched through the result launcher so the answer reaches the callback above. The
        // attributes object must implement Parcelable, or the cast throws ClassCastException.
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        intent.putExtra("isLayoutRoundCorner", true);
        onActivityResult.launch(intent);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // Uses the older result API with request code 1; its result only passes through
        // onActivityResult, which marks this activity as current again.
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void ShowProgressView(String message) {
        // Each call creates a new dialog and stores it in the shared sLoadingDialog field. It
        // cannot be cancelled, so it stays up until HideProgressView.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(message);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // The progress bar is looked up after show(), because a ProgressDialog builds its views
        // when it is first shown. The spinner is then tinted with the theme's loading color.
        ProgressBar prog_bar = sLoadingDialog.findViewById(android.R.id.progress);
        prog_bar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
    }

    @Override
    public void UpdateHistoryList(IWDObjectList items) {
        // Behaves the same as SetHistoryList: the data is replaced, and the header label is
        // toggled on whether the new list is empty.
        adapter.updateDataSet(items);
        if (items.Count() == 0) {
            listLabel.setVisibility(View.GONE);
            listSeparator.setVisibility(View.GONE);
        } else {
            listLabel.setVisibility(View.VISIBLE);
            listSeparator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // This receives the error dialog's result (request code 1) and does nothing more than mark
        // this activity as current.
        super.onActivityResult(requestCode, resultCode, result);
        mDsmApplication.setCurrentActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the controller without calling super, so system back never finishes
        // the activity directly; the controller calls NavigateToLifestyleView when it decides to
        // leave.
        controller.OnBackButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base activity reports the SQL environment lost, the activity finishes before
        // any controller or view is created.
        if (mIsSqlEnvironmentLost) {//returns if mIsSqlEnvironmentLost is true
            finish();
            return;
        }
        // The controller must exist before loadView, because the adapter receives it and loadView
        // ends by calling OnViewLoaded.
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    private void onBackArrowClick(View view) {
        onBackPressed();
    }

    private void onAddButtonClick(View view) {
        controller.OnAddButtonClick();
    }

    private void loadController() {
        // Defaults to 0 when the extra is absent; any mode other than 3 or 4 takes the adapter's
        // body-composition branch.
        viewMode = getIntent().getIntExtra("INTENT_EXTRA_VIEW_MODE", 0);
        // Relies on an earlier screen having registered the lifestyle controller under this key;
        // the cast fails if that key holds another type.
        MhiLifeStyleController lifeStyleController = (MhiLifeStyleController) mDsmApplication.getController("MhiLifeStyleController");
        controller = new MhiWeightAndHeighHistoryController(this, lifeStyleController, viewMode);
        mDsmApplication.registerController("MhiWeighAndHeighHistoryController", controller);
    }

    private void loadView() {
        setContentView(R.layout.activity_mhi_clinical_result_history);
        rootView = findViewById(R.id.mhi_relativelayout_for_itself);
        ListView listView = (ListView) findViewById(R.id.ll_preventive_health_list);
        RelativeLayout headerView = (RelativeLayout) View.inflate(this, R.layout.mhi_history_header_view_v3, null);
        // Only the header container is marked as not important for accessibility, so its label and
        // add button can still be focused.
        AccessibilityHandler.SetImportantForAccessibility(headerView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        listLabel = headerView.findViewById(R.id.textview_for_label);
        listSeparator = headerView.findViewById(R.id.item_separator1);
        listLabel.setVisibility(View.GONE);
        listSeparator.setVisibility(View.GONE);
        TextView addButton = (LatoTextView) headerView.findViewById(R.id.textview_for_add);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        listView.addHeaderView(headerView);
        footerView = (RelativeLayout) View.inflate(this, R.layout.mhi_history_footer_view_v3, null);
        AccessibilityHandler.SetImportantForAccessibility(footerView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        infoLabel = footerView.findViewById(R.id.textview_for_info_label);
        bmiLabel = footerView.findViewById(R.id.textview_for_bmi_label);
        infoWebView = footerView.findViewById(R.id.webview_for_item_description);
        // Text zoom is pinned at 100% so the HTML keeps the font sizes set in the CSS.
        infoWebView.getSettings().setTextZoom(100);
        AccessibilityHandler.setAccessibilityTextForView(infoWebView, getString(R.string.ACD_for_web_view));
        // Safe Browsing is started with an empty callback, then enabled separately on each web
        // view.
        WebView.startSafeBrowsing(this, value -> {
        });
        infoWebView.getSettings().setSafeBrowsingEnabled(true);
        // Long presses are consumed and haptic feedback is turned off, so pressing the HTML does
        // not begin text selection.
        infoWebView.setOnLongClickListener(v -> true);
        infoWebView.setLongClickable(false);
        infoWebView.setHapticFeedbackEnabled(false);
        bmiWebView = footerView.findViewById(R.id.webview_for_item_bmi_description);
        bmiWebView.getSettings().setTextZoom(100);
        WebView.startSafeBrowsing(this, value -> {
        });
        bmiWebView.getSettings().setSafeBrowsingEnabled(true);
        bmiWebView.setOnLongClickListener(v -> true);
        bmiWebView.setLongClickable(false);
        bmiWebView.setHapticFeedbackEnabled(false);
        footerSeparator = footerView.findViewById(R.id.separator_footer);
        footerSeparatorSecond = footerView.findViewById(R.id.separator_footer1);
        footerSeparatorThird = footerView.findViewById(R.id.separator_footer4);
        footerSeparator.setVisibility(View.GONE);
        footerSeparatorSecond.setVisibility(View.GONE);
        footerSeparatorThird.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        // The adapter uses the same viewMode as the controller, so its item casts match the list
        // the controller supplies.
        adapter = new MhiWeightAndHeightHistoryAdapter(this, controller, viewMode);
        listView.setAdapter(adapter);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        // The back arrow goes through onBackPressed, so both the arrow and system back reach the
        // same controller method.
        navigationBar.mBackButton.setOnClickListener(view -> MhiWeightAndHeightHistoryActivity.this.onBackArrowClick(view));
        addButton.setOnClickListener(view -> MhiWeightAndHeightHistoryActivity.this.onAddButtonClick(view));
        navigationBar.SetToolBarAndStatusBarColor(this);
        // Called last so that any view setter the controller calls finds every widget and the
        // adapter already in place.
        controller.OnViewLoaded();
    }
}
