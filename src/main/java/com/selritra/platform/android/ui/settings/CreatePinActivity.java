/*
 * Hosts the PIN creation screen for a CreatePinController. onCreate builds the controller from the
 * launch-mode extra, registers it with the application and then inflates the layout. onStart links
 * the navigation bar to the controller and tells it the view is ready. The controller then drives
 * the screen through the ICreatePinView methods, and ShowHomeView tears down the PIN entry
 * fragment and hands over to HomeActivity. OnDestroy unregisters the controller and drops every
 * view reference.
 */
package com.selritra.platform.android.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CreatePinController;
import com.selritra.mobile.diabetes.views.ICreatePinView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.UIUtils;

public class CreatePinActivity extends DsmActivity implements ICreatePinView
{
    public LatoButton mGetStartedButton;
    private CreatePinController controller;
    private NavigationBar navigationBar;
    private PinInputFragment pinInputFragment;
    private TextView signUpMessageView;
    private TextView pinMessageView;
    private View rootLayout;
    /**
     * Application type, read once in loadUi and reused by ShowSignUpSuccessfulLabel; it is 0 until
     * loadUi runs.
     */
    private int applicationType = 0;

    private void loadController()
    {
        Intent intent = getIntent();
        // A missing "LaunchMode" extra gives launch point 0.
        int launchPoint = intent.getIntExtra("LaunchMode", 0);

        controller = new CreatePinController(this, launchPoint);
        // Registered under the class's simple name, which is the same key OnDestroy removes.
        mDsmApplication.registerController(CreatePinController.class.getSimpleName(), controller);
    }

    private void loadUi ()
    {
        setContentView(R.layout.activity_create_pin);

        rootLayout = findViewById(R.id.createpin_relativelayout_for_itself);

        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setVisibility(View.INVISIBLE);

        signUpMessageView = findViewById(R.id.createpin_textview_for_sign_up_message);
        pinMessageView = findViewById(R.id.createpin_textview_for_pinmessage);

        mGetStartedButton = findViewById(R.id.get_started_button);
        applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
        // For application type 7 the header and both message views are hidden. Otherwise the
        // header and sign-up message are shown, and the PIN message keeps its layout visibility.
        if(applicationType == 7)
        {
            navigationBar.setVisibility(View.GONE);
            signUpMessageView.setVisibility(View.GONE);
            pinMessageView.setVisibility(View.GONE);
        }
        else{
            navigationBar.setVisibility(View.VISIBLE);
            signUpMessageView.setVisibility(View.VISIBLE);
        }

        // The PIN entry fragment is declared in the layout, so it can be found once setContentView
        // has run.
        pinInputFragment = (PinInputFragment) getSupportFragmentManager().findFragmentById(R.id.createpin_fragment_for_pinentry);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8 ) {
            BHActivityUtils.applyAppropriateUIChanges(this,navigationBar,null);
        }
    }

    @Override
    public String GetClassName ()
    {
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar ()
    {
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter ()
    {
        return controller;
    }

    @Override
    public void OnDestroy()
    {
        /* nothing to release if already torn down */
        if(mDsmApplication == null) return;

        // The null guard above, together with clearing mDsmApplication at the end, makes a
        // repeated call do nothing.
        mDsmApplication.removeController(CreatePinController.class.getSimpleName());

        signUpMessageView = null;
        pinMessageView = null;
        navigationBar = null;
        controller = null;
        pinInputFragment = null;
        mGetStartedButton = null;

        // Unbinds the view tree while rootLayout still points at it.
        ViewUtils.UnbindReferences(rootLayout);
        rootLayout = null;

        mDsmApplication = null;
    }

    @Override
    public void SetCreatePinMessage(String message)
    {
        pinMessageView.setText(message);
    }

    @Override
    public void SetTitle (String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowHomeView ()
    {
        // The keyboard is hidden through the fragment's edit field before the fragment is removed.
        ViewUtils.hideVirturalKeyboard(pinInputFragment.mEnterPinEditText);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(pinInputFragment);
        transaction.commit();

        // Also drops the controller registered under "PinInputController", so it does not outlive
        // the removed fragment.
        mDsmApplication.removeController("PinInputController");

        finish();

        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowSignUpSuccessfulLabel()
    {
        // Under application type 7 the label stays hidden, matching loadUi.
        if(applicationType != 7)
        {
            signUpMessageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back presses are consumed without calling super, so the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(UIUtils.getThemeColorInInt(CreatePinActivity.this,"primaryBackgroundColor",R.attr.primaryBackgroundColor));

        // When finish() is called from onCreate, Android goes straight to onDestroy without
        // running onStart. That way onStart never touches the controller and navigation bar that
        // were never created.
        if(mIsSqlEnvironmentLost) {

            finish();
            return;
        }

        // The controller must exist before loadUi and onStart use it.
        loadController();
        loadUi();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, so the controller is told the view loaded again each time the
        // screen returns to the foreground.
        navigationBar.attachToController();
        controller.OnViewLoaded();
    }
}
