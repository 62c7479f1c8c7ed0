/*
 * Runs the lifestyle menu screen as the view half of a presenter pair with MhiLifeStyleController.
 * onCreate builds the controller and registers it with the application under a fixed key, inflates
 * the layout, then calls OnViewLoaded; the controller in turn calls back here to create item
 * views, render them, show dialogs or navigate. Item clicks travel back to the controller as
 * indexes. Back presses from both the hardware key and the header button go to the controller,
 * which ends the screen through NavigateToMhiListView. On destroy the view references and the
 * controller registration are released.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiLifeStyleController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IMhiItemView;
import com.selritra.mobile.diabetes.views.IMhiLifeStyleView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class MhiLifeStyleActivity extends DsmActivity implements IMhiLifeStyleView {
    private NavigationBar navigationBar;
    private MhiLifeStyleController controller;
    private LinearLayout lifeStyleView;
    private View mhiRelativeLayout;

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. When the error dialog returns, this activity is marked current again;
     * RESULT_OK is handled like a back press, and any other result code leaves the screen as it
     * is.
     */
    ActivityResultLauncher<Intent> errorDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            mDsmApplication.setCurrentActivity(MhiLifeStyleActivity.this);
            if (Activity.RESULT_OK == result.getResultCode()) {
                controller.OnBackButtonClick();
            }
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the SQL environment lost, the activity finishes before any controller or layout is
        // built.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // The controller must exist first because loadView ends by calling
        // controller.OnViewLoaded.
        loadController();
        loadView();
    }

    private void onLifeStyleItemClick(int itemIndex) {
        controller.OnLifeStyleItemClick(itemIndex);
    }

    private void loadController() {
        controller = new MhiLifeStyleController(this);
        mDsmApplication.registerController("MhiLifeStyleController", controller);
    }

    private void loadView() {
        setContentView(R.layout.activity_mhi_life_style);
        mhiRelativeLayout = findViewById(R.id.mhi_relativelayout_for_itself);
        navigationBar = findViewById(R.id.global_app_header);
        lifeStyleView = findViewById(R.id.mhi_life_stlye_view);
        navigationBar.setTitle(getResources().getString(R.string.mhi_label_LIFESTYLE));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener(v -> {
            onBackPressed();
        });
        // Runs after lifeStyleView is looked up, so any ShowLifeStyleView callback it triggers has
        // a container to fill.
        controller.OnViewLoaded();
        navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        navigationBar.mGnbTitle.setTypeface(TypefaceCache.get(getAssets(), 6));
        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mBackButton, getString(R.string.ACD_for_back_button));
        navigationBar.SetToolBarAndStatusBarColor(this);
    }

    @Override
    public IMhiItemView CreateMhiItemView(int lifeStyleItem) {
        // Each item view forwards its click back with its index, which reaches the controller
        // through onLifeStyleItemClick.
        LifeStyleMhiItemView mhiItemView = new LifeStyleMhiItemView(this, lifeStyleItem, item -> {
            onLifeStyleItemClick(item);
        });
        return mhiItemView;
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
    public void HideProgressView() {
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void NavigateToHistoryView(int viewMode, MhiLifeStyleController controller) {
        // Only the view mode is passed to the history screen, as an int extra.
        Intent intent = new Intent(this, MhiWeightAndHeightHistoryActivity.class);
        intent.putExtra("INTENT_EXTRA_VIEW_MODE", viewMode);
        startActivity(intent);
    }

    @Override
    public void NavigateToMhiListView() {
        finish();
    }

    @Override
    public void NavigateToTobaccoUsageView() {
        startActivity(new Intent(this, MhiTobaccoUsageActivity.class));
    }

    @Override
    public void OnDestroy() {
        navigationBar = null;
        // The key removed here must match the one used in loadController.
        ViewUtils.UnbindReferences(mhiRelativeLayout);
        mhiRelativeLayout = null;
        mDsmApplication.removeController("MhiLifeStyleController");
        controller = null;
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        Intent alertIntent = new Intent(this, PopUpDialog.class);
        // The cast requires the attributes object to be Parcelable; any other implementation
        // throws ClassCastException here.
        alertIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // Launched for a result so the callback on errorDialogLauncher can react; information
        // dialogs below are started without one.
        errorDialogLauncher.launch(alertIntent);
    }

    @Override
    public void ShowInformationDialog(IDialogAttributes dialogAttributes) {
        Intent alertIntent = new Intent(this, PopUpDialog.class);
        alertIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivity(alertIntent);
    }

    @Override
    public void ShowLifeStyleView(IWDObjectList menuList) {
        lifeStyleView.setVisibility(View.VISIBLE);
        // Clearing first makes repeated calls replace the rows rather than append. Each list
        // element must be a LifeStyleMhiItemView, as made by CreateMhiItemView, or the cast fails.
        lifeStyleView.removeAllViews();
        for (int index = 0; index < menuList.Count(); index++) {
            LifeStyleMhiItemView mhiItemView = (LifeStyleMhiItemView) menuList.GetItem(index);
            lifeStyleView.addView(mhiItemView);
        }
    }

    @Override
    public void ShowProgressView(String message) {
        // Each call replaces the shared sLoadingDialog reference; HideProgressView dismisses
        // whichever dialog is current, and only while it is showing.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(message);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // Looked up after show() because the dialog builds its content views on show.
        ProgressBar progressBar = sLoadingDialog.findViewById(android.R.id.progress);
        progressBar.getIndeterminateDrawable()
                .setTint(UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor",R.attr.primaryLoadingIndicatorColor));
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called, so the screen only closes when the controller
        // chooses to leave it.
        controller.OnBackButtonClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrentScreen("Lifestyle");
    }
}
