/*
 * Shows the history of one preventive health item and lets the user add or delete entries, acting
 * as the view that MhiPreventiveHealthHistoryController drives through the interface methods
 * below. onCreate must build and register the controller before the layout, because loadView
 * passes it to the list adapter and then calls controller.OnViewLoaded. The screen has two modes:
 * a ListView of entries with a header add button and an HTML footer, and a yes/no radio layout
 * with its own copy of that header and footer. SetSelectedOptionIndex switches to the radio mode,
 * and dialogs run as PopUpDialog activities.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.DiscoverController;
import com.selritra.mobile.diabetes.controllers.MhiPreventiveHealthController;
import com.selritra.mobile.diabetes.controllers.MhiPreventiveHealthHistoryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IMhiPreventiveHealthHistoryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

/**
 * Most methods here are callbacks from the controller; the rest turn user actions into controller
 * calls.
 */
public class MhiPreventiveHealthHistoryActivity extends DsmActivity
        implements IMhiPreventiveHealthHistoryView {

    private MhiPreventiveHealthHistoryController controller;
    private MhiPreventiveHealthHistoryAdapter historyAdapter;
    private View containerView;
    /**
     * Stays false until loadView has finished controller.OnViewLoaded, and gates radio changes
     * from reaching the controller.
     */
    private boolean viewLoaded;
    private ListView historyList;
    private NavigationBar navigationBar;
    /**
     * headerLabel and addButton live in the list header; headerLabel starts hidden and shows only
     * while the list has entries.
     */
    private TextView headerLabel;private LatoTextView addButton;
    private LinearLayout hepatitisBVaccineLayout;
    private RadioGroup optionRadioGroup;
    /**
     * These separators belong to the list footer only; the radio-mode footer's separators are
     * local to loadView.
     */
    private View footerSeparator,footerSeparator2,footerSeparator1;
    private TextView footerInfoLabel, secondFooterInfoLabel;
    private View secondHeaderSeparator,secondHeaderSeparator2;
    private TextView secondHeaderLabel;
    private LatoTextView secondAddButton;
    private WebView footerDescriptionView, secondFooterDescriptionView;

    /**
     * Static accessor that lets the anonymous result callback reach the controller; it returns
     * null once OnDestroy has cleared the field.
     */
    static MhiPreventiveHealthHistoryController controllerOf(MhiPreventiveHealthHistoryActivity mhiPreventiveHealthHistoryActivity)
    {
        return mhiPreventiveHealthHistoryActivity.controller;
    }

    /**
     * Registered in a field initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> deleteConfirmationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The popup activity was current while it was open, so this activity is
                    // registered as current again before anything else runs.
                    mDsmApplication.setCurrentActivity(MhiPreventiveHealthHistoryActivity.this);
                    // Only an OK result confirms the deletion; any other result code does nothing.
                    if (result.getResultCode() == RESULT_OK) {
                        controllerOf(MhiPreventiveHealthHistoryActivity.this).OnDeleteConfirmationDialogYesButtonClick();
                    }
                }});

    private void onBackButtonClicked(View v)
    {
        onBackPressed();
    }

    private void loadController()
    {
        // The parent controller is looked up by name and cast, so it must already be registered as
        // a MhiPreventiveHealthController.
        MhiPreventiveHealthController mhiPreventiveHealthController = (MhiPreventiveHealthController) mDsmApplication.getController("MhiPreventiveHealthController");
        controller = new MhiPreventiveHealthHistoryController(this,mhiPreventiveHealthController);
        // Registered so the rest of the app can find it by name; OnDestroy removes the
        // registration.
        mDsmApplication.registerController("MhiPreventiveHealthHistoryController",controller);
    }

    private void loadView()
    {
        // Everything below depends on this layout, and controller must already exist for the
        // adapter and the OnViewLoaded call.
        setContentView(R.layout.activity_mhi_clinical_result_history);
        containerView = findViewById(R.id.mhi_relativelayout_for_itself);
        historyList = findViewById(R.id.ll_preventive_health_list);
        RelativeLayout header = (RelativeLayout) View.inflate(this,R.layout.mhi_history_header_view_v3,null);
        headerLabel = header.findViewById(R.id.textview_for_label);
        addButton = header.findViewById(R.id.textview_for_add);
        // Hidden until ShowHistoryList or UpdateHistoryList reports at least one entry.
        headerLabel.setVisibility(View.GONE);
        // The header is kept out of the accessibility tree.
        AccessibilityHandler.SetImportantForAccessibility(header, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The header and footer become extra ListView rows around the adapter's rows.
        historyList.addHeaderView(header);
        RelativeLayout footer = (RelativeLayout) View.inflate(this,R.layout.mhi_history_footer_view_v3,null);
        footerInfoLabel = footer.findViewById(R.id.textview_for_info_label);
        footerDescriptionView = (WebView) footer.findViewById(R.id.webview_for_item_description);
        AccessibilityHandler.setAccessibilityTextForView(footerDescriptionView,getString(R.string.ACD_for_web_view));
        WebView.startSafeBrowsing(this, success -> success.booleanValue());
        footerDescriptionView.getSettings().setSafeBrowsingEnabled(true);
        // Consuming the long press, disabling long-click and turning off haptics stops text
        // selection and its vibration inside the footer HTML.
        footerDescriptionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        footerDescriptionView.setLongClickable(false);
        footerDescriptionView.setHapticFeedbackEnabled(false);
        footerSeparator = footer.findViewById(R.id.separator_footer);
        footerSeparator1 = footer.findViewById(R.id.separator_footer1);
        footerSeparator2 = footer.findViewById(R.id.separator_footer2);
        historyList.addFooterView(footer);
        historyAdapter = new MhiPreventiveHealthHistoryAdapter(this,controller);
        historyList.setAdapter(historyAdapter);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener(view -> onBackButtonClicked(view));
        addButton.setText(getString(R.string.add_your_exam_label));
        addButton.setOnClickListener(view -> onAddButtonClicked(view));
        hepatitisBVaccineLayout = findViewById(R.id.mhi_preventive_view_for_hepatitisBVaccineSeries);
        // A second header and footer with the same layouts are built for the radio mode, so both
        // modes can show the same label and description.
        RelativeLayout secondHeader = (RelativeLayout) View.inflate(this,R.layout.mhi_history_header_view_v3,null);
        secondHeaderLabel = secondHeader.findViewById(R.id.textview_for_label);
        secondAddButton = secondHeader.findViewById(R.id.textview_for_add);
        secondHeaderSeparator = secondHeader.findViewById(R.id.item_separator3);
        secondHeaderSeparator2 = secondHeader.findViewById(R.id.item_separator2);
        RelativeLayout secondFooter = (RelativeLayout) View.inflate(this,R.layout.mhi_history_footer_view_v3,null);
        secondFooterInfoLabel = secondFooter.findViewById(R.id.textview_for_info_label);
        secondFooterDescriptionView = (WebView) secondFooter.findViewById(R.id.webview_for_item_description);
        WebView.startSafeBrowsing(this, success -> success.booleanValue());
        secondFooterDescriptionView.getSettings().setSafeBrowsingEnabled(true);
        secondFooterDescriptionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        secondFooterDescriptionView.setLongClickable(false);
        secondFooterDescriptionView.setHapticFeedbackEnabled(false);
        // These locals shadow the fields of the same names, so the fields keep the list footer's
        // separators while these only force the radio footer's separators visible.
        View footerSeparator = secondFooter.findViewById(R.id.separator_footer);
        View footerSeparator1 = secondFooter.findViewById(R.id.separator_footer1);
        footerSeparator.setVisibility(View.VISIBLE);
        footerSeparator1.setVisibility(View.VISIBLE);
        RelativeLayout radioGroupView = (RelativeLayout) View.inflate(this,R.layout.mhi_preventive_hepatitis_b_vaccine_radio_group_view_v3,null);
        // The order of addView calls sets the vertical order inside hepatitisBVaccineLayout:
        // header, radio group, footer.
        hepatitisBVaccineLayout.addView(secondHeader);
        optionRadioGroup = (RadioGroup) radioGroupView.findViewById(R.id.mhi_preventive_radio_view);
        hepatitisBVaccineLayout.addView(radioGroupView);
        hepatitisBVaccineLayout.addView(secondFooter);
        optionRadioGroup.setOnCheckedChangeListener((radioGroup, i)-> onPreventiveHealthOptionChanged(radioGroup,i));
        // OnViewLoaded runs before viewLoaded is set, so a radio button checked while it runs is
        // not reported back to the controller.
        controller.OnViewLoaded();
        viewLoaded = true;
        navigationBar.SetToolBarAndStatusBarColor(this);
    }

    private void onAddButtonClicked(View v)
    {
        controller.OnAddButtonClick();
    }

    /**
     * Maps the yes button to option 0 and the no button to option 1; any other id, or any change
     * before the view has loaded, is ignored.
     */
    private void onPreventiveHealthOptionChanged(RadioGroup radioGroup, int checkedId)
    {
        if (viewLoaded)
        {
            if (checkedId == R.id.med_schedule_radio_btn_yes)
            {
                controller.OnPreventiveHealthOptionSelect(0);
            }
            else if (checkedId == R.id.med_schedule_radio_btn_no)
            {
                controller.OnPreventiveHealthOptionSelect(1);
            }
        }
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideAddButton() {
        // Hides both add buttons and also the radio header's two separators.
        addButton.setVisibility(View.GONE);
        secondAddButton.setVisibility(View.GONE);
        secondHeaderSeparator.setVisibility(View.GONE);
        secondHeaderSeparator2.setVisibility(View.GONE);
    }

    @Override
    public void HideProgressView() {
        // Dismisses only a dialog that exists and is showing, so a call with no progress view open
        // does nothing.
        if(sLoadingDialog!=null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void NavigateToParentView() {

    }

    @Override
    public void NavigateToPreventiveHealthView() {
        // The preventive health screen is opened only when a DiscoverController is registered, but
        // this activity finishes with RESULT_CANCELED either way.
        DiscoverController discoverController = (DiscoverController) mDsmApplication.getController("DiscoverController");
        if (discoverController != null)
        {
            Intent intent = new Intent(this, MhiPreventiveHealthActivity.class);
            startActivity(intent);
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void OnDestroy() {
        // Drops view references, unbinds the view tree and unregisters the controller, so any
        // later controller call through this activity gets null.
        navigationBar = null;
        ViewUtils.UnbindReferences(containerView);
        containerView = null;
        mDsmApplication.removeController("MhiPreventiveHealthHistoryController");
        controller = null;
    }

    @Override
    public void SetAddButtonLabel(String addButtonLabel) {
        addButton.setText(addButtonLabel);
    }

    @Override
    public void SetInfo(String labelText, String descriptionText, int itemViewType) {
        // An itemViewType of 81 hides the list footer label; any other value shows it with
        // labelText. The radio footer label is always set.
        if (81 == itemViewType){
            footerInfoLabel.setVisibility(View.GONE);
        }
        else {
            footerInfoLabel.setVisibility(View.VISIBLE);
            footerInfoLabel.setText(labelText);
        }
        // Wraps descriptionText in a page with a stylesheet and fonts from the app assets, so the
        // description must be an HTML fragment that fits inside body.
        String contentLayout= "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/learning_library.css\"><style type=\"text/css\">" +
                "@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} " +
                "@font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} " +
                "body {font-family:Museosans-Regular;font-size:17px; padding: 0px 23px; font-weight:normal;color:#000000;margin:0px} " +
                "b{font-family:Museosans-Bold;} dd {display: list-item;list-style-type: disc;}ul,ol{padding:0 0 0 15px}" +
                "a{color:#398de3;text-decoration: none; }</style></head><body>"+descriptionText+"</body></html>";
        // The same page is loaded with a null base URL into both footers, so the two modes show
        // identical text.
        footerDescriptionView.loadDataWithBaseURL(null, contentLayout, "text/html", "utf-8", null);
        footerDescriptionView.getSettings().setAllowFileAccess(true);
        footerDescriptionView.setBackgroundColor(Color.TRANSPARENT);
        secondFooterInfoLabel.setText(labelText);
        secondFooterDescriptionView.loadDataWithBaseURL(null, contentLayout, "text/html", "utf-8", null);
        secondFooterDescriptionView.getSettings().setAllowFileAccess(true);
        secondFooterDescriptionView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void SetResultLabel(String resultLabel) {
        // One result label feeds both headers, so the list and radio modes stay in step.
        headerLabel.setText(resultLabel);
        secondHeaderLabel.setText(resultLabel);
    }

    @Override
    public void SetSelectedOptionIndex(int selectedIndex) {
        // Switches to radio mode by hiding the list and showing the radio layout.
        historyList.setVisibility(View.GONE);
        hepatitisBVaccineLayout.setVisibility(View.VISIBLE);
        // selectedIndex is the child position inside optionRadioGroup; -1 leaves every button
        // unchecked. Checking a button fires the change listener, which reaches the controller
        // only after viewLoaded is true.
        if (selectedIndex != -1)
        {
            RadioButton radioButton = (RadioButton) optionRadioGroup.getChildAt(selectedIndex);
            radioButton.setChecked(true);

        }
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowDeleteConfirmationDialog(IDialogAttributes attributes) {
        // Launched through deleteConfirmationLauncher so that an OK result reaches the
        // controller's yes handler.
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) attributes);
        deleteConfirmationLauncher.launch(intent);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes attributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) attributes);
        // Request code 1 is not checked anywhere; onActivityResult only makes this activity
        // current again.
        startActivityForResult(intent,1);
    }

    @Override
    public void ShowHistoryList(IWDObjectList objectList) {
        // An empty list hides the footer separators and the header label; for example, a count of
        // 0 hides all four, while a count of 3 shows them.
        historyAdapter.updateDataSet(objectList);
        if(objectList.Count()==0)
        {
            footerSeparator.setVisibility(View.GONE);
            footerSeparator1.setVisibility(View.GONE);
            footerSeparator2.setVisibility(View.GONE);
            headerLabel.setVisibility(View.GONE);
        }
        else {
            footerSeparator.setVisibility(View.VISIBLE);
            footerSeparator1.setVisibility(View.VISIBLE);
            footerSeparator2.setVisibility(View.VISIBLE);
            headerLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ShowPreventiveHealthEntryView() {
        Intent intent = new Intent(this,MhiPreventiveHealthEntryActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowProgressView(String message) {
        // Each call builds a new dialog and stores it in the shared sLoadingDialog field, and it
        // cannot be cancelled by the user.
        sLoadingDialog = new ProgressDialog(this,R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(message);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // The progress bar is looked up after show(), once the dialog's layout exists, and tinted
        // with the theme's loading color.
        ProgressBar pBar = sLoadingDialog.findViewById(android.R.id.progress);
        pBar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
    }

    @Override
    public void UpdateHistoryList(IWDObjectList objectList) {
        historyAdapter.updateDataSet(objectList);
        if(objectList.Count()==0)
        {
            footerSeparator.setVisibility(View.GONE);
            footerSeparator1.setVisibility(View.GONE);
            footerSeparator2.setVisibility(View.GONE);
            headerLabel.setVisibility(View.GONE);
        }
        else {
            footerSeparator.setVisibility(View.VISIBLE);
            footerSeparator1.setVisibility(View.VISIBLE);
            footerSeparator2.setVisibility(View.VISIBLE);
            headerLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning popup, including the error dialog, makes this activity current again in
        // the application.
        mDsmApplication.setCurrentActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The back press is handled by the superclass first, and the controller is told
        // afterwards.
        super.onBackPressed();
        controller.OnBackButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the SQL environment has been lost, the activity finishes before any controller or
        // view is built.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The superclass teardown runs first, then this screen's own cleanup.
        OnDestroy();
    }
}
