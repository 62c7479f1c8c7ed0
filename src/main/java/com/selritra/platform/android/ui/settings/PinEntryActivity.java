/*
 * Hosts the PIN entry screen, which holds a PinInputFragment declared in the layout under a
 * NavigationBar header. The screen is driven by a PinEntryController built from the launch mode in
 * the intent. onCreate creates and registers the controller before loadView, which ends by calling
 * OnViewLoaded, and onStart then calls OnViewUpdate. The controller calls back into ShowHomeView,
 * ShowSettingsView or CloseApplication; the first two remove the PIN fragment before moving on.
 * The system back key and both back buttons are all routed to the controller, and header
 * visibility and colours depend on the platform application type and the launch mode.
 */
package com.selritra.platform.android.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.controllers.PinEntryController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.IPinEntryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.DPPixelConversionUtil;

public class PinEntryActivity extends DsmActivity implements IPinEntryView {
    /**
     * Intent extra key for the launch mode. loadController falls back to 0 when the extra is
     * absent.
     */
    public static final String INT_EXTRA_LAUNCHMODE = "LaunchMode";

    private PinEntryController controller;

    private NavigationBar navigationBar;

    private PinInputFragment pinInputFragment;

    private View rootLayout;

    /**
     * Set in loadController, then compared in onStart, SetTitle and loadView to choose header and
     * colour behaviour.
     */
    public int mLaunchMode;

    @Override
    public void CloseApplication() {
        // Removes the registered home controller, if there is one, before asking the application
        // to exit.
        if (mDsmApplication.getController("HomeController") != null) {
            mDsmApplication.removeController("HomeController");
        }
        mDsmApplication.exitApplication();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideBackButton() {
        navigationBar.mBackButton.setVisibility(View.GONE);
    }

    public void HideProgressoverlay() {
        dismissProgressDialog();
    }

    @Override
    public void OnDestroy() {
        if (mDsmApplication == null)
            return;

        mDsmApplication.removeController("PinEntryController");

        if (navigationBar != null) {
            navigationBar.OnDestroy();
            navigationBar = null;
        }

        controller = null;

        pinInputFragment = null;

        ViewUtils.UnbindReferences(rootLayout);
        rootLayout = null;
        // The application reference is cleared last, so a second call returns at the first check.
        mDsmApplication = null;
    }

    @Override
    public void SetColor(String arg1, String arg2) {
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);

        // For application type 7 in mental well-being mode with launch mode 6, the title is made
        // white to match the white back button set in loadView.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                GetApplicationType() == 7
                && AppSupportResource.IsDiseaseTypeMentalWellBeing() &&
                6 == mLaunchMode) {
            navigationBar.mGnbTitle.setTextColor(getColor(R.color.white));
        }
    }

    @Override
    public void ShowHomeView() {
        // Hides the keyboard and removes the PIN fragment before any navigation happens.
        ViewUtils.hideVirturalKeyboard(pinInputFragment.mEnterPinEditText);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(pinInputFragment);
        fragmentTransaction.commit();

        // When removeAllBut returns false, HomeActivity is started; when it returns true, nothing
        // is started here.
        if (!mDsmApplication.removeAllBut("BHHomeController")) {
            startActivity(new Intent(this,
                    HomeActivity.class));
        }
    }

    public void ShowProgressoverlay(String displayMessage) {
        createProgressDialog(displayMessage);
    }

    @Override
    public void ShowSettingsView() {
        ViewUtils.hideVirturalKeyboard(pinInputFragment.mEnterPinEditText);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(pinInputFragment);
        fragmentTransaction.commit();
        // Removes the PinInputController registration, opens settings, and then finishes this
        // activity so it does not stay on the back stack.
        mDsmApplication.removeController("PinInputController");
        startActivity(new Intent(this, SettingsActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity by itself and the
        // controller decides what happens. The press is ignored while the controller is null or
        // being destroyed.
        if (controller != null && !controller.IsDestroying())
            controller.OnBackButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard from whichever view has focus whenever the screen is paused.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrentScreen("PIN_Entry");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // For every launch mode except 5 and 9, the navigation bar is attached to its controller
        // and that controller's notifications are then unregistered.
        if ((mLaunchMode != 5) && (mLaunchMode != 9)) {
            navigationBar.attachToController();
            ((NavigationBarController) navigationBar.GetPresenter()).UnRegisterNotifications();
        }
        // Runs on every start, so the controller refreshes the view each time the screen becomes
        // visible.
        controller.OnViewUpdate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pinInputFragment.hideKeyboard();
    }

    private void loadController() {
        mLaunchMode = getIntent().getIntExtra(INT_EXTRA_LAUNCHMODE, 0);
        controller = new PinEntryController(this, mLaunchMode);
        mDsmApplication.registerController("PinEntryController", controller);
    }

    private void loadView() {
        setContentView(R.layout.activity_pin_entry);

        rootLayout = findViewById(R.id.pinentry_relativelayout_for_itlself);

        navigationBar = findViewById(R.id.global_app_header);

        // Application type 7 hides the header by default. It is shown again further down for
        // mental well-being with launch mode 6.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                GetApplicationType() == 7) {
            navigationBar.setVisibility(View.GONE);
        } else {
            navigationBar.setVisibility(View.VISIBLE);
        }

        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener(view -> controller.OnBackButtonClick());

        // The fragment comes from the layout. When it is found, its own back button is also routed
        // to the controller.
        pinInputFragment = (PinInputFragment) getSupportFragmentManager().findFragmentById(R.id.pininput_fragment);
        if (pinInputFragment != null) {
            pinInputFragment.mBackButton.setOnClickListener(view -> controller.OnBackButtonClick());
        }

        // The controller's initial setup runs before the type-specific styling below, so that
        // styling is applied afterwards.
        controller.OnViewLoaded();

        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                GetApplicationType() == 8) {
            // For application type 8, launch mode 6 gets the star-colour background and a Cancel
            // back button, and every other mode gets the general UI changes.
            if (6 == mLaunchMode) {
                BHActivityUtils.applyBHStarColorBg(this, navigationBar, rootLayout);
                navigationBar.mBackButton.setVisibility(View.VISIBLE);
                navigationBar.mBackButton.setText(R.string.global_label_cancel);
            } else {
                BHActivityUtils.applyAppropriateUIChanges(this, navigationBar, rootLayout);
            }
        }

        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                GetApplicationType() == 7) {
            if (AppSupportResource.IsDiseaseTypeMentalWellBeing() &&
                    6 == mLaunchMode) {
                navigationBar.setVisibility(View.VISIBLE);
                navigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
                BHActivityUtils.applyBHStarColorBg(this, navigationBar, rootLayout);
                findViewById(R.id.parent_layout).setBackgroundResource(R.color.bh_star_global_background_color);
                navigationBar.mBackButton.setTextColor(getColor(R.color.white));
                // Pushes the root layout down by 80 dp, converted to pixels for this display. The
                // cast requires the root's layout params to support margins.
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
                layoutParams.topMargin = DPPixelConversionUtil.GetPixelValue(this, 80);
            }
        }
    }
}
