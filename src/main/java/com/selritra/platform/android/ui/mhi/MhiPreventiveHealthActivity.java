/*
 * Shows the preventive health list for MHI: the controller builds one item view per entry through
 * CreateMhiItemView and hands the list back through ShowMhiList, which replaces the layout's
 * children. The selected sub-item index from the launching intent reaches the controller before
 * the view loads. The history screen is started for a result; when it returns, the controller
 * decides whether to navigate back as well. An OK on the error dialog is treated as a back press,
 * and the controller is unregistered on destroy.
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
import com.selritra.mobile.diabetes.controllers.MhiPreventiveHealthController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IMhiItemView;
import com.selritra.mobile.diabetes.views.IMhiPreventiveHealthView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

/**
 * Preventive Health MHI View
 */
public class MhiPreventiveHealthActivity extends DsmActivity implements IMhiPreventiveHealthView
{
    private MhiPreventiveHealthController controller;
    private NavigationBar header;
    private LinearLayout listLayout;
    private View rootView;

    private void fillMhiList(LinearLayout layoutForMhi, IWDObjectList mhiList)
    {
        // Clears old rows first, so each call replaces the list instead of adding to it; an empty
        // list leaves the layout empty.
        layoutForMhi.removeAllViews();
        for (int index = 0; index < mhiList.Count(); index++)
            layoutForMhi.addView((PreventiveMhiItemView) mhiList.GetItem(index));
    }

    private void loadController()
    {
        controller = new MhiPreventiveHealthController(this);
        // Missing extras default to index 0, and the value is set before OnViewLoaded so the
        // controller can use it while loading.
        controller.mSelectedSubItem = getIntent().getIntExtra("subItem",0);   // selected sub item index
        mDsmApplication.registerController("MhiPreventiveHealthController", controller);
    }

    private void loadView()
    {
        setContentView(R.layout.activity_mhi_clinical_result);

        rootView = findViewById(R.id.mhi_relativelayout_for_itself);

        header = findViewById(R.id.global_app_header);
        header.mBackButton.setVisibility(View.VISIBLE);
        header.mBackButton.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor", R.attr.primaryTextColor));
        header.mBackButton.setOnClickListener(view -> onBackPressed());

        listLayout = findViewById(R.id.ll_mhi_preventive_health_list_view);

        header.setTitle(getResources().getString(R.string.mhi_label_PREVENTIVEHEALTH));
        header.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor", R.attr.primaryTextColor));
        header.mGnbTitle.setTypeface(TypefaceCache.get(getAssets(), 6));
        AccessibilityHandler.setAccessibilityTextForTextView(header.mBackButton, getString(R.string.ACD_for_back_button));
        header.SetToolBarAndStatusBarColor(this);

        // Called last, once the list container and header exist, because the controller may call
        // ShowMhiList right away.
        controller.OnViewLoaded();
    }

    @Override
    public IMhiItemView CreateMhiItemView(int itemIndex, int iconId)
    {
        // The index and icon id let each row know its position and image; fillMhiList later adds
        // these objects as views.
        return new PreventiveMhiItemView(this, itemIndex, iconId);
    }

    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        // The controller also serves as the presenter.
        return controller;
    }

    @Override
    public void HideProgressView()
    {
        if (sLoadingDialog != null && sLoadingDialog.isShowing())
            sLoadingDialog.dismiss();
    }

    @Override
    public void NavigateToMhiListView()
    {
        // Tells the launching activity that this screen ended with RESULT_CANCELED before it
        // closes.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void NavigateToPreventiveHealthHistoryView()
    {
        Intent intent = new Intent(this, MhiPreventiveHealthHistoryActivity.class);
        // Launched for a result so that returning from history reaches historyLauncher's callback.
        historyLauncher.launch(intent);
    }

    @Override
    public void OnDestroy()
    {
        header = null;

        // Unbinds the view tree from its root before the reference is cleared.
        ViewUtils.UnbindReferences(rootView);
        rootView = null;
        mDsmApplication.removeController("MhiPreventiveHealthController");
        controller = null;
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes)
    {
        Intent intent = new Intent(this, com.selritra.platform.android.ui.customcomponents.PopUpDialog.class);
        intent.putExtra("DialogAttributes",(Parcelable)dialogAttributes);
        // Launched for a result, unlike ShowInformationDialog, whose dialog is started plainly so
        // its outcome is not reported back.
        errorDialogLauncher.launch(intent);
    }

    @Override
    public void ShowInformationDialog(IDialogAttributes dialogAttributes)
    {
        Intent intent = new Intent(this, com.selritra.platform.android.ui.customcomponents.PopUpDialog.class);
        intent.putExtra("DialogAttributes",(Parcelable)dialogAttributes);
        startActivity(intent);
    }

    @Override
    public void ShowMhiList(IWDObjectList mhiObjectList)
    {
        fillMhiList(listLayout, mhiObjectList);
    }

    @Override
    public void ShowProgressView(String message)
    {
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(message);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // The progress bar is looked up after show(), once the dialog's content exists, and is
        // tinted with the theme's loading colour.
        ProgressBar bar = sLoadingDialog.findViewById(android.R.id.progress);
        bar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this,"primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
    }

    @Override
    public void onBackPressed()
    {
        controller.OnBackButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        loadController();
        loadView();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        setCurrentScreen("Preventive_Health");
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The header is attached to the controller on every start, not just the first.
        header.attachToController();
    }


    ActivityResultLauncher<Intent> errorDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
    {
        @Override
        public void onActivityResult(ActivityResult result)
        {
            mDsmApplication.setCurrentActivity(MhiPreventiveHealthActivity.this);
            if (result.getResultCode() == Activity.RESULT_OK)
            {
                // An OK from the error dialog runs the same path as the back button.
                controller.OnBackButtonClick();
            }
        }
    });

    ActivityResultLauncher<Intent> historyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
    {
        @Override
        public void onActivityResult(ActivityResult result)
        {
            mDsmApplication.setCurrentActivity(MhiPreventiveHealthActivity.this);
            // Runs on any return from history, whatever the result code, and leaves the decision
            // to the controller.
            controller.PerformBackNavigationIfRequired();
        }
    });
}
