/*
 * Row view for the CGM API status item. It inflates its layout into itself and wires a disconnect
 * button. It also fills a disclaimer text view from the AppsAndDevicesController, which it gets
 * from the application instance by name. The constructor must call loadController before initView,
 * because initView reads the disclaimer text from that controller.
 */
package com.selritra.platform.android.ui.externalactivitytracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.diabetes.controllers.AppsAndDevicesController;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;

public class CgmApiStatusItemView extends RelativeLayout 
{
	private AppsAndDevicesController controller;
	
	private Context context;
	
	/**
	 * Taken from the process-wide instance when the view is created, and used to look up
	 * controllers by their string key.
	 */
	private final DsmApplication app = DsmApplication.getInstance();
	
	@SuppressWarnings("unused")
	public CgmApiStatusItemView(Context context)
	{
		super(context);
		this.context = context;
		loadController();
		initView();
	}
	
	private void onDisconnectClicked(View v) 
	{
		AppsAndDevicesController appsAndDevicesController = (AppsAndDevicesController) app.getController("AppsAndDevicesController");
	}
	
	private void loadController() 
	{
		controller = (AppsAndDevicesController) app.getController("AppsAndDevicesController");
	}
	
	private void initView()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// Passing this as the root attaches the inflated layout as children of this view. The
		// returned object is therefore used as the parent to search for child views.
		RelativeLayout externalActivityTrackerListItemViewLayout = (RelativeLayout) inflater.inflate(R.layout.cgm_api_status_item_view, this);
		
		RelativeLayout externalActivityTrackerListItemViewEditLayout = externalActivityTrackerListItemViewLayout.findViewById(R.id.app_and_device_list_item_for_cgm_api_edit_layout);
		
		LatoButton disconnectButton = externalActivityTrackerListItemViewLayout.findViewById(R.id.cgm_app_and_device_list_disconnect_button);
		disconnectButton.setOnClickListener((view) -> onDisconnectClicked(view));
		
		TextView cgmDisclaimerTextView = externalActivityTrackerListItemViewLayout.findViewById(R.id.cgm_disclaimer_text_view);
        // Reads the disclaimer from the controller set by loadController. If the constructor ran
        // initView first, controller would still be null here.
        String disclaimerText = controller.GetCGMContent();
		cgmDisclaimerTextView.setText(disclaimerText);
		// The text is set and then hidden, so the disclaimer takes no space until something makes
		// the view visible.
		cgmDisclaimerTextView.setVisibility(GONE);
	}
}
