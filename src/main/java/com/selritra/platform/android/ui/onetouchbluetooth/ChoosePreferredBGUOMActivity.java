/*
 * Screen where the user picks a blood glucose unit or opens meter pairing. Every click is
 * forwarded to ChoosePreferredBGUOMController, which is registered with the application under a
 * fixed name when the screen is created and removed when it is destroyed. The controller drives
 * the screen back through IChoosePreferredBGUOMView, showing or hiding the loading dialog and
 * navigating to ConnectToOneTouchActivity.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ChoosePreferredBGUOMController;
import com.selritra.mobile.diabetes.views.IChoosePreferredBGUOMView;
import com.selritra.platform.android.R;

public class ChoosePreferredBGUOMActivity extends DsmActivity implements IChoosePreferredBGUOMView, View.OnClickListener {

    public static final String ONBOARDING_CURRENT_STEP_ID = "ONBOARDING_CURRENT_STEP_ID";

    private ChoosePreferredBGUOMController controller;

    private Button useMgDlButton, useMmolLButton;

    private TextView pairWithMeterLabel;


    @Override
    protected void onCreate(Bundle savedInstancedState) {
        super.onCreate(savedInstancedState);
        // Registers the controller under "ChoosePreferredBGUOMController"; OnDestroy removes the
        // same key, so the two strings must stay equal.
        initController();
        initViews();
    }

    private void initController() {
        controller = new ChoosePreferredBGUOMController(this);
        mDsmApplication.registerController("ChoosePreferredBGUOMController", controller);
    }

    private void initViews() {
        setContentView(R.layout.choose_bg_uom_layout);
        useMgDlButton = (Button) findViewById(R.id.use_mg_dll_button);
        useMgDlButton.setOnClickListener(this);

        useMmolLButton = (Button) findViewById(R.id.use_mmol_l_button);
        useMmolLButton.setOnClickListener(this);

        pairWithMeterLabel = (TextView) findViewById(R.id.pair_with_meter_label);
        pairWithMeterLabel.setOnClickListener(this);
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
    public void HideLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void NavigateToConnectToOneTouchView(int vendorId, int onboardingCurrentStepId, int launchMode) {
        Intent intent = new Intent(this, ConnectToOneTouchActivity.class);
        intent.putExtra("LAUNCH_MODE", launchMode);
        // The launch mode and the onboarding step are passed as intent extras, with the step under
        // the public ONBOARDING_CURRENT_STEP_ID key.
        intent.putExtra(ONBOARDING_CURRENT_STEP_ID, onboardingCurrentStepId);
        startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        // Skips cleanup when there is no application object, since unregistering the controller
        // needs it.
        if (mDsmApplication == null) {
            return;
        }
        mDsmApplication.removeController("ChoosePreferredBGUOMController");
        controller = null;
        useMgDlButton = null;
        useMmolLButton = null;
        pairWithMeterLabel = null;
    }

    @Override
    public void ShowLoadingView(String text) {
        createProgressDialog(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lifecycle callback runs after super and delegates to the view-interface OnDestroy,
        // which unregisters the controller and drops view references.
        OnDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.use_mg_dll_button) {
            // The mg/dL button passes 1 and the mmol/L button passes 17; the controller decides
            // what these values mean.
            controller.OnUsemmolOrmgPerdlButtonClick(1);
        } else if (v.getId() == R.id.use_mmol_l_button) {
            controller.OnUsemmolOrmgPerdlButtonClick(17);
        } else if (v.getId() == R.id.pair_with_meter_label) {
            controller.OnPairWithMeterOptionsClick();
        }
    }
}
