/*
 * Android screen that shows a list of clinical-result item views and serves as the view side of a
 * MhiClinicalResultController. onCreate builds the controller, giving it the "subItem" int extra,
 * and registers it with the application. It then inflates the layout, sets up the navigation bar
 * and calls the controller's OnViewLoaded. The items passed to ShowClinicalResultView fill the
 * list, and other callbacks scroll, show dialogs or navigate. Two result launchers route the
 * outcome of the error dialog and the history screen back to the controller. On destroy the view
 * tree is unbound and the controller is unregistered under the same key it was registered with.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiClinicalResultController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IMhiClinicalResultView;
import com.selritra.mobile.diabetes.views.IMhiItemView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class MhiClinicalResultActivity extends DsmActivity implements IMhiClinicalResultView {
    public static final String TAG = "MhiClinicalResultActivity";
    private LinearLayout preventiveHealthListView;
    private MhiClinicalResultController controller;
    private ScrollView scrollView;
    private NavigationBar navigationBar;
    private View mhiRelativeLayout;
    View scrollTargetView;
    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> errorDialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Runs for every result code, so this screen becomes current again even when
                    // the dialog is cancelled.
                    mDsmApplication.setCurrentActivity(MhiClinicalResultActivity.this);

                    if (result.getResultCode() == RESULT_OK){
                        // An OK from the error dialog is handled exactly like a back press.
                        controller.OnBackButtonClick();
                    }
                }
            });
    /**
     * On an OK result from the history screen, the controller decides whether to go back further.
     */
    ActivityResultLauncher<Intent> historyLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    mDsmApplication.setCurrentActivity(MhiClinicalResultActivity.this);

                    if (result.getResultCode() == RESULT_OK){
                        controller.PerformBackNavigationIfRequired();
                    }
                }
            });
    @Override
    public String GetClassName() {
        return MhiClinicalResultActivity.this.getClass().getSimpleName();
    }

    @Override
    public IMhiItemView GetClinicalResultItemView() {
        // Returns a new instance on each call. addClinicalResultItems casts list items back to
        // ClinicalResultMhiItemView, so the items it receives must come from here.
        return new ClinicalResultMhiItemView(MhiClinicalResultActivity.this);
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideProgressView() {
        // The null check covers a call made before any progress dialog was created.
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void NavigateToClinicalResultEntryView() {
        Intent clinicalResultHistoryIntent = new Intent(MhiClinicalResultActivity.this, MhiClinicalResultHistoryActivity.class);
        // Hands the history screen the same sub-item index this screen was opened with, unless the
        // controller has changed it since.
        clinicalResultHistoryIntent.putExtra("subItem", controller.mSelectedSubItem);
        historyLauncher.launch(clinicalResultHistoryIntent);
    }

    @Override
    public void NavigateToMhiListView() {
        // Signals the caller with RESULT_CANCELED before closing, so the caller receives no data.
        MhiClinicalResultActivity.this.setResult(RESULT_CANCELED);
        MhiClinicalResultActivity.this.finish();
    }

    @Override
    public void NavigateToParentView() {
    }

    /**
     * Called from onDestroy after super.onDestroy, dropping view and controller references so they
     * are not kept alive after the screen is gone.
     */
    @Override
    public void OnDestroy() {
        navigationBar = null;
        ViewUtils.UnbindReferences(mhiRelativeLayout);
        mhiRelativeLayout = null;
        // The key must match the one used in loadController, or the registration would outlive
        // this screen.
        mDsmApplication.removeController("MhiClinicalResultController");
        controller = null;
    }

    @Override
    public void ScrollToViewWithTag(int pViewTag) {
        // The int is boxed to an Integer and tags are compared with equals, so an item view
        // matches only if its tag is an Integer of the same value.
        scrollTargetView = preventiveHealthListView.findViewWithTag(pViewTag);
        final View targetView = scrollTargetView;
        // Scrolling waits for the next layout pass so the target's position is final. The listener
        // removes itself, so the scroll happens once per request.
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToTargetView();
            }
        });
    }

    private void scrollToTargetView() {
        // getX includes any translation, while getTop is the laid-out top edge within the parent.
        int x = (int) scrollTargetView.getX();
        int y = scrollTargetView.getTop();
        scrollView.scrollTo(x, y);
    }

    @Override
    public void ShowClinicalResultView(IWDObjectList pMhiItems) {
        addClinicalResultItems(preventiveHealthListView, pMhiItems);
    }

    private void addClinicalResultItems(LinearLayout preventiveHealthListView, IWDObjectList pMhiItems) {
        // Clearing first makes each call replace the shown items instead of appending to them.
        preventiveHealthListView.removeAllViews();

        for (int tempItemsCounter = 0; tempItemsCounter < pMhiItems.Count(); tempItemsCounter++) {
            IMhiItemView clinicalResultItemView = (IMhiItemView) pMhiItems.GetItem(tempItemsCounter);
            // Views are added in list order, so index 0 appears at the top.
            preventiveHealthListView.addView((ClinicalResultMhiItemView) clinicalResultItemView);
        }
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes pDialogAttributes) {
        RemoteLogger.e(TAG, "Show Error Dialog");
        Intent dialog = new Intent(MhiClinicalResultActivity.this, PopUpDialog.class);
        // The attributes object must implement Parcelable, or this cast throws ClassCastException.
        dialog.putExtra("DialogAttributes", (Parcelable) pDialogAttributes);
        errorDialogLauncher.launch(dialog);
    }

    @Override
    public void ShowInformationDialog(IDialogAttributes pDialogAttributes) {
        RemoteLogger.i(TAG, "Show Information Dialog");
        Intent dialog = new Intent(MhiClinicalResultActivity.this, PopUpDialog.class);
        dialog.putExtra("DialogAttributes", (Parcelable) pDialogAttributes);
        // Started without a launcher, so whatever result the information dialog returns is
        // ignored.
        startActivity(dialog);
    }

    @Override
    public void ShowProgressView(String pMessage) {
        // Creates a new dialog on each call and replaces the shared reference. Because it cannot
        // be cancelled, only HideProgressView closes it.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(pMessage);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        // The spinner is tinted after show(), once the dialog's progress view exists.
        sLoadingDialog.show();
        ((ProgressBar) sLoadingDialog.findViewById(android.R.id.progress)).getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
    }

    private void loadController() {
        controller = new MhiClinicalResultController(MhiClinicalResultActivity.this);
        // With no extra the index defaults to 0.
        controller.mSelectedSubItem = getIntent().getIntExtra("subItem", 0);
        mDsmApplication.registerController("MhiClinicalResultController", controller);
    }

    @Override
    public void onBackPressed() {
        // The system back press is handed to the controller instead of finishing the activity
        // directly.
        controller.OnBackButtonClick();
    }

    private void loadView() {
        setContentView(R.layout.activity_mhi_clinical_result);

        mhiRelativeLayout = findViewById(R.id.mhi_relativelayout_for_itself);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        // The header back button takes the same path as the system back key.
        navigationBar.mBackButton.setOnClickListener(view -> {
            RemoteLogger.i(TAG, "User clicked on back press");
            onBackPressed();
        });
        scrollView = findViewById(R.id.scroll_view);
        preventiveHealthListView = findViewById(R.id.ll_mhi_preventive_health_list_view);
        navigationBar.setTitle(getResources().getString(R.string.mhi_label_CLINICALRESULTS));

        navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        navigationBar.mGnbTitle.setTypeface(TypefaceCache.get(getAssets(), 6));

        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mBackButton, getString(R.string.ACD_for_back_button));

        navigationBar.SetToolBarAndStatusBarColor(this);
        // Called last, after every view field is assigned, because the controller's callbacks use
        // scrollView and preventiveHealthListView.
        controller.OnViewLoaded();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the data environment has been lost, the screen closes before any controller or view
        // is created.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // The controller must exist first because loadView ends by calling
        // controller.OnViewLoaded.
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a dialog or from the history screen.
        setCurrentScreen("Clinical_Results");
    }
}
