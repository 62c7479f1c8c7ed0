/*
 * A screen for connecting to Human API through an OAuth browser flow, backed by a
 * HumanAPIConnectController registered with the application. onCreate creates the controller
 * before the view, because the button listeners and onResume call it. The view reuses the
 * apps-and-devices layout, hides its header and both portal sections, and sends cancel and connect
 * clicks to the controller. When the controller launches the browser, a flag is set; the next
 * onResume passes the redirect's status to the controller and clears the flag, while any other
 * resume reports that the view has loaded.
 */
package com.selritra.platform.android.ui.externalactivitytracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HumanAPIConnectController;
import com.selritra.mobile.diabetes.views.IHumanAPIConnectView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

public class HumanApiConnectActivity extends DsmActivity implements IHumanAPIConnectView {
    private HumanAPIConnectController connectController;

    /**
     * True from the browser launch until the next onResume handles the redirect; while set,
     * NavigateToPreviousView does not close the screen.
     */
    private boolean awaitingBrowserReturn = false;

    private void loadController(){
        connectController = new HumanAPIConnectController(this);

        mDsmApplication.registerController("HumanAPIConnectController", connectController);
    }

    private void loadView() {
        setContentView(R.layout.activity_apps_and_devices);

        NavigationBar header =
                (NavigationBar)findViewById(R.id.global_app_header);

        header.setVisibility(View.GONE);

        RelativeLayout devicesView =
                (RelativeLayout)findViewById(R.id.apps_and_devices_list_view_for_itself);

        RelativeLayout portalView =
                (RelativeLayout)devicesView.findViewById(R.id.apps_and_devices_relativelayout_for_header);

        portalView.setVisibility(View.GONE);

        ((RelativeLayout)portalView
                        .findViewById(R.id.apps_and_devices_list_header_relativeLayout_for_connect_device))
                .setVisibility(View.GONE);

        Button cancelButton =
                (Button)portalView.findViewById(R.id.app_and_devaices_list_cancel_button);

        cancelButton.setOnClickListener((View view) -> {
            connectController.OnCancelButtonClick();
        });

        portalView =
                (RelativeLayout)devicesView
                        .findViewById(R.id.apps_and_devices_relativelayout_for_device_connect);

        portalView.setVisibility(View.GONE);

        Button connectButton =
                (Button)portalView.findViewById(R.id.apps_and_devices_button_for_connect);

        connectButton.setOnClickListener((View view) -> {
            connectController.OnConnectButtonClick();
        });

        ImageView headerBlueStar = (ImageView)findViewById(R.id.apps_and_devices_list_header_imageView_for_blueStart);
        // Only for application type 7 the header image is replaced.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7){
        headerBlueStar.setImageResource(R.drawable.activity_traker_connect_logo);
        }
    }

    @Override
    public String GetClassName() { return getClass().getSimpleName();}

    @Override
    public Presenter GetPresenter() { return connectController; }

    @Override
    public void HideLoadingBar() { dismissProgressDialog(); }

    @Override
    public void LaunchOauthConnectBrowser(String oauthConnectionUrl) {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(oauthConnectionUrl));

        // FLAG_ACTIVITY_NEW_TASK opens the browser in its own task, and EXCLUDE_FROM_RECENTS keeps
        // that task out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        startActivity(intent);

        // Set after the launch, so the onResume that follows the return from the browser takes the
        // redirect branch.
        awaitingBrowserReturn = true;

    }

    @Override
    public void NavigateToPreviousView() {
        // While the browser flow is pending, a request to go back is ignored so the redirect can
        // still reach this activity.
        if(!awaitingBrowserReturn){
            finish();
        }
    }

    @Override
    public void OnDestroy() {
        if(mDsmApplication == null) return;

        mDsmApplication.removeController("HumanAPIConnectController");

        connectController = null;
    }

    @Override
    public void ShowLoadingBar(String loadingbarMessage) {createProgressDialog(loadingbarMessage);}

    @Override
    public void onBackPressed() {
        // Back is routed to the controller as a cancel unless the controller is missing or already
        // being destroyed; only then does the system handle it.
        if(connectController!=null && !connectController.IsDestroying()){
            connectController.OnCancelButtonClick();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadController();

        loadView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the controller before the framework tears the activity down.
        OnDestroy();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stores the redirect intent so that getIntent in onResume returns its data URI and not
        // the intent that first started the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the OAuth browser flow: pass on the redirect status
        if(awaitingBrowserReturn)
        {
            // Example: a redirect URI with status=true passes "true"; a missing URI passes
            // "false", and a URI without that parameter passes null.
            Uri dataUri = null;
            if(getIntent() != null) {
                dataUri = getIntent().getData();
            }
            if(dataUri != null){
                connectController.OnRedirectFromBrowser(dataUri.getQueryParameter("status"));
            }
            else{
                connectController.OnRedirectFromBrowser("false");
            }

            // Cleared so later resumes go back to the normal OnViewLoaded path.
            awaitingBrowserReturn = false;
        }else {
            connectController.OnViewLoaded();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
