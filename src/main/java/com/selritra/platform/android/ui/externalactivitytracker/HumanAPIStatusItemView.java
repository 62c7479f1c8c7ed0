/*
 * A list item that shows whether Human API providers are connected, and offers either a connect
 * arrow or an edit button. The constructor creates a HumanAPIStatusItemController, registers it
 * with the application under a fixed name, inflates the layout and then tells the controller the
 * view has loaded. The controller drives the view back through SetProviderList and the two
 * visibility methods. Clicks on the edit text or its layout go to the controller, which may call
 * LaunchHumanAPIConnectView.
 */
package com.selritra.platform.android.ui.externalactivitytracker;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HumanAPIStatusItemController;
import com.selritra.mobile.diabetes.sync.dtos.HumanSourcesLookUpDTO;
import com.selritra.mobile.diabetes.views.IHumanAPIStatusItemView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.settings.ExternalAppConnectActivity;

public class HumanAPIStatusItemView extends RelativeLayout implements IHumanAPIStatusItemView {

    private HumanAPIStatusItemController controller;

    private Context context;

    private ImageView connectArrow;

    private TextView editButton;

    private LinearLayout providerContainer;

    /**
     * Application singleton, used to register and remove the controller and to find the current
     * activity when launching screens.
     */
    private final DsmApplication app = DsmApplication.getInstance();


    public HumanAPIStatusItemView(Context context) {
        super(context);

        this.context = context;

        // The controller must exist before initViews, because the click listeners call it and
        // initViews ends with OnViewLoaded.
        initController();

        initViews();
    }

    private void onEditButtonClick(View view){controller.OnHumanAPIConnectButtonClick();}

    private void onEditLayoutClick(View view) {controller.OnHumanAPIConnectButtonClick();}

    private void initController(){
        this.controller = new HumanAPIStatusItemController(this);

        // The key must match the one removed in OnDestroy, or the registration outlives this view.
        app.registerController("HumanAPIStatusItemController", controller);
    }

    private void initViews(){
        // Inflating with this view as root attaches the layout to it, so the views found below are
        // children of this item.
        RelativeLayout rootView = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.human_api_status_item_view,this);

        RelativeLayout editClick = rootView.findViewById(R.id.app_and_device_list_item_for_human_api_edit_layout);

        editButton = rootView.findViewById(R.id.app_and_device_list_edit_textView);
        editButton.setOnClickListener(v -> onEditButtonClick(v));
        editClick.setOnClickListener(v -> onEditLayoutClick(v));

        connectArrow = rootView.findViewById(R.id.app_and_device_list_connect_arrow);

        providerContainer = rootView.findViewById(R.id.health_data_providre_status_container);

        // Called last so that controller callbacks such as SetProviderList find the fields already
        // bound.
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
    public void LaunchHumanAPIConnectView() {
        // Started from the application's current activity, not from this view's context; the extra
        // value 3 tells the connect screen which provider group to show.
        Intent intent = new Intent(app.getCurrentActivity(), ExternalAppConnectActivity.class);
        intent.putExtra("INT_EXTRA_PROVIDER_GROUP_TYPE", 3);
        app.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        if(app == null) return;

        app.removeController("HumanAPIStatusItemController");

        controller = null;

        providerContainer = null;

        editButton = null;

        connectArrow = null;
    }

    @Override
    public void SetProviderList(IWDObjectList providerList) {
        // Old rows are cleared first, so each call replaces the list; a null list leaves the
        // container empty.
        providerContainer.removeAllViews();

        for(int i=0; providerList!=null && i<providerList.Count(); i++){
            HumanSourcesLookUpDTO healthProvider = (HumanSourcesLookUpDTO)providerList.GetItem(i);

            RelativeLayout healthProviderView = (RelativeLayout)View
                    .inflate(
                            context,
                            R.layout.human_provider_list_item,
                            null);
            View separator = healthProviderView
                        .findViewById(R.id.global_view_as_separator);

            // The separator is made visible only when there is more than one provider; with a
            // single provider it keeps the layout's own visibility.
            if(providerList != null && providerList.Count() > 1){
                separator.setVisibility(VISIBLE);
            }

            TextView providerNameValue = healthProviderView
                                            .findViewById(R.id.human_source_name);

            TextView providerStatusValue = healthProviderView
                                            .findViewById(R.id.provider_status);

            providerNameValue.setText(healthProvider.SourceName);

            providerStatusValue.setText(healthProvider.Status);

            providerContainer.addView(healthProviderView);
        }
    }

    @Override
    public void ShowConnectArrowAndHideEditButton() {
        connectArrow.setVisibility(VISIBLE);
        editButton.setVisibility(GONE);
    }

    @Override
    public void ShowEditButtonAndHideConnectArrow() {
        editButton.setVisibility(VISIBLE);
        connectArrow.setVisibility(GONE);
    }
}
