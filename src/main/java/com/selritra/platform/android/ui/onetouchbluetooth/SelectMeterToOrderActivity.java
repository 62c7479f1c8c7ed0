/*
 * Shows the meters a user can choose to order, with a skip option and back navigation turned off.
 * onCreate finishes at once when the SQL environment is lost; otherwise it creates and registers
 * the controller before building views, because initViews and the skip listener call into it. The
 * controller then drives the screen through ISelectMeterToOrderView calls such as
 * ShowAvailableDevicesList. Teardown removes the controller under the same name and clears the
 * view fields.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.SelectMeterToOrderController;
import com.selritra.mobile.diabetes.views.ISelectMeterToOrderView;
import com.selritra.platform.android.R;

public class SelectMeterToOrderActivity extends DsmActivity implements ISelectMeterToOrderView  {

	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String LAUNCH_MODE_FOR_SHIPPING_ADDRESS = "LAUNCH_MODE_FOR_SHIPPING_ADDRESS";

	private RecyclerView metersList;
	private TextView skipButton;

	private SelectMeterToOrderController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mIsSqlEnvironmentLost) {
			finish();
			return;
		}
		createController();
		initViews();
	}

	private void createController() {

		controller = new SelectMeterToOrderController(this);
		// The registered name must equal the one removed in OnDestroy, or the controller stays
		// registered.
		mDsmApplication.registerController("SelectMeterToOrderController",
				controller);
	}

	private void initViews() {
		setContentView(R.layout.activity_select_meter_screen);
		metersList = findViewById(R.id.meters_list);
		skipButton  = findViewById(R.id.skip_button);
		skipButton.setOnClickListener(view -> onSkipClicked(view));

		LinearLayoutManager mLayoutManager =
				new LinearLayoutManager(this);
		// The layout manager is set before OnViewLoaded, so a list shown during that call can be
		// laid out.
		metersList.setLayoutManager(mLayoutManager);
		controller.OnViewLoaded();
	}

	private void onSkipClicked(View view) {
		controller.OnSkipButtonClick();
	}

	@Override
	public String GetClassName() {
		return this.getClass ().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() {
		return controller;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OnDestroy ();
	}

	@Override
	public void OnDestroy() {

		DsmApplication mDsmApplication = this.mDsmApplication;
		// Returns without removing the controller when no application reference is held.
		if (mDsmApplication == null) {
			return;
		}

		mDsmApplication.removeController("SelectMeterToOrderController");
		controller = null;
		metersList = null;
		skipButton = null;
	}

	@Override
	public void ShowAvailableDevicesList(IWDObjectList availableDevices) {
		// Each call builds a new adapter over the given list and also hands it the controller.
		MeterListAdapter adapter = new MeterListAdapter(this, availableDevices, controller);
		metersList.setAdapter(adapter);
	}

	@Override
	public void onBackPressed(){
		// Back navigation is disabled on this screen
	}
}
