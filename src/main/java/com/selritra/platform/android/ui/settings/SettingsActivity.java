/*
 * Shows the PIN settings screen and forwards user actions to a SettingsController presenter, which
 * answers through the ISettingsView callbacks below. onCreate creates and registers the controller
 * before building the layout, because loadView ends by calling controller.OnViewLoaded. Back
 * presses and taps on the change-PIN row go to the controller. The controller may then set the
 * title or message, open PinEntryActivity, or call ShowSettingsListView, which deregisters the
 * controller and finishes. On destroy, every view and controller reference is dropped.
 */
package com.selritra.platform.android.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.SettingsController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.views.ISettingsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.WebUtils;

public class SettingsActivity extends DsmActivity
        implements View.OnClickListener, ISettingsView {
    /**
     * Container for the views
     */
    private View settingsLayout;
    /**
     * Navigation Bar
     */
    private NavigationBar navigationBar;

    /**
     * Container for PIN-status message
     */
    private TextView pinStatusMessage;

    /**
     * List item that starts the PIN change
     */
    private RelativeLayout changePinItem;

    /**
     * Presenter for this view
     */
    private SettingsController controller;

    /**
     * Builds the presenter with this activity as its view and registers it under the
     * "SettingsController" key. ShowSettingsListView removes it under the same key, so the two
     * strings must stay identical.
     */
    private void loadController(){

      controller = new SettingsController(this);
      mDsmApplication.registerController("SettingsController", this.controller);

    }
    private void loadView(){
         // Both layouts must contain every id looked up below, because the lookups do not depend
         // on which layout was chosen.
         if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
              setContentView(R.layout.bh_activity_settings);
           else
              setContentView(R.layout.activity_settings);


            settingsLayout = findViewById(R.id.settings_relativelayout_for_itself);
            navigationBar = findViewById(R.id.global_app_header);
            navigationBar.mBackButton.setVisibility(View.VISIBLE);


            navigationBar.SetToolBarAndStatusBarColor(this);
            AccessibilityHandler.setAccessibilityTextForView(navigationBar.mBackButton, LogbookUtils.GetString("ACD_FOR_BACK_BUTTON"));


            // The back button's text color depends on the application type: type 8 gets white and
            // every other type gets the primary text color. Type 8 also receives the extra UI
            // changes at the next branch.
            if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 8)
            {
                navigationBar.mBackButton.setTextColor(getColor(com.selritra.platform.android.R.color.primary_text_color));
            }
            else
            {
                navigationBar.mBackButton.setTextColor(getColor(com.selritra.platform.android.R.color.white));
            }


            // The back button goes through onBackPressed, not finish, so the presenter can
            // intercept it in the same way as the hardware back key.
            navigationBar.mBackButton.setOnClickListener(v -> {
                onBackPressed();
            });

            if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8) {
                BHActivityUtils.applyAppropriateUIChanges(this, navigationBar, null);

            }
            // The title and status message set here are defaults. The presenter can replace them
            // later through SetTitle and SetPinSettingsMessage.
            navigationBar.setTitle(getStringFromResource(getString(R.string.settings_label_BLUESTAR_PIN)));

            pinStatusMessage = findViewById(R.id.settings_textview_for_pinstatusmessage);
            pinStatusMessage.setText(getStringFromResource(getString(R.string.settings_label_PIN_IMPORTANCE)));

            changePinItem = findViewById(R.id.global_relativelayout_for_listitem);
            TextView changePinText = changePinItem.findViewById(R.id.global_textview_for_listitem);
            changePinText.setText(getResources().getString(R.string.pininput_label_CHANGEPIN));
            changePinItem.setOnClickListener(this);

            // This runs after the application-type branches, so for the mental well-being disease
            // type these white colors and the hidden separator override whatever was set earlier.
            if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                BHActivityUtils.applyBHStarColorBg(this,navigationBar,null);
                navigationBar.mBackButton.setTextColor(getColor(com.selritra.platform.android.R.color.white));
                navigationBar.mGnbTitle.setTextColor(getColor(com.selritra.platform.android.R.color.white));
                navigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
            }


            // This call comes last because the presenter may immediately call back into the view
            // fields assigned above.
            controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * Once these fields are null, onBackPressed skips the presenter and falls through to the
     * default behavior.
     */
    @Override
    public void OnDestroy() {
        pinStatusMessage = null;
        changePinItem = null;
        navigationBar = null;
        controller = null;

        // Clean all the views
        ViewUtils.UnbindReferences(settingsLayout);

        settingsLayout = null;

    }

    @Override
    public void SetPinSettingActionButtonLabel(String pinActionLabelString) {
        // Not used by this view
    }

    @Override
    public void SetPinSettingsMessage(String pinSettingsMessage) {
        // The presenter's message is parsed as HTML, so markup in it is rendered rather than shown
        // as literal text.
        pinStatusMessage.setText(WebUtils.fromHtml(pinSettingsMessage));
    }

    @Override
    public void SetTitle(String pageTitle) {
        // Called by the Presenter to set the title for the page
        navigationBar.setTitle(pageTitle);
    }

    /**
     * The launch mode is passed unchanged as the "LaunchMode" extra, and its values are defined by
     * the presenter.
     */
    @Override
    public void ShowPinEntryView(int launchMode) {
        Intent i;

        i = new Intent(getApplicationContext(), PinEntryActivity.class);
        i.putExtra("LaunchMode", launchMode);

        startActivity(i);

    }

    /**
     * Removing the registration before finishing means the application no longer holds a reference
     * to this screen's controller.
     */
    @Override
    public void ShowSettingsListView() {

        // De-register the controller before closing
        mDsmApplication.removeController("SettingsController");

        finish();
    }

    @Override
    public void onBackPressed() {

        // The presenter decides what back does while it exists and is not being destroyed.
        // Otherwise the default handling runs, which typically closes the activity.
        if (null != controller && !controller.IsDestroying()) {
            controller.OnBackButtonClick(); // Send to Presenter for proper handling
            return;
        }
        // Proceed normal way if not ...
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Only the change-PIN row registers this listener, so any other id is ignored.
        if (v.getId() == R.id.global_relativelayout_for_listitem) {
            controller.OnChangePinButtonClick();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When the SQL environment is lost, the activity closes before any controller or view is
        // created.
        if (mIsSqlEnvironmentLost) {
            this.finish();
            return;
        }

          this.loadController();
        this.loadView();
    }

    @Override
    protected void onDestroy() {

        // Local references are released before the framework's own teardown runs.
        this.OnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
