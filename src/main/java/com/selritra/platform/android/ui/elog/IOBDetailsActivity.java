/*
 * Shows the insulin on board screen, with a list of active insulin doses, their total and an HTML
 * footer, all driven by IOBDetailsController. onCreate builds the controller from the already
 * registered InsulinEntryController and registers it under its own name. loadUi then creates the
 * views and calls OnViewLoaded last, so the controller's SetIOBDetailView and SetIOBValue calls
 * find the adapter and total label ready. Back and continue taps go to the controller.
 * NavigateToPreviousView unregisters the controller and finishes the screen.
 */
package com.selritra.platform.android.ui.elog;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.IOBDetailsController;
import com.selritra.mobile.diabetes.controllers.InsulinEntryController;
import com.selritra.mobile.diabetes.views.IIOBDetailsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

public class IOBDetailsActivity extends DsmActivity implements IIOBDetailsView {
    private final static String TAG = "IOBDetailsActivity";

    private RelativeLayout parentLayout;
    private NavigationBar navigationBar;
    private TextView totalIobValue;
    private RecyclerView activeInsulinList;
    private IOBDetailsAdapter adapter;
    private WebView footerWebView;
    private Button continueButton;
    private IOBDetailsController controller;

    /**
     * Sends the toolbar back button through onBackPressed, so it follows the same controller rule
     * as the system back key.
     */
    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    private void onContinueButtonClicked(View view) {
        // Sets the result to RESULT_OK before the controller acts, so a caller that started this
        // screen for a result sees success.
        setResult(RESULT_OK);
        controller.OnContinueButtonClick();
    }

    private void loadController() {
        // Fetches the existing entry controller by its registered name; the cast expects that name
        // to hold an InsulinEntryController.
        InsulinEntryController insulinEntryController = (InsulinEntryController) mDsmApplication.getController("InsulinEntryController");
        controller = new IOBDetailsController(this, insulinEntryController);
        // This registration is removed in NavigateToPreviousView.
        mDsmApplication.registerController("IOBDetailsController", controller);
    }

    private void loadUi() {
        setContentView(R.layout.activity_iob_details);

        parentLayout = findViewById(R.id.content_iob_details_parent_layout);

        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.setTitle(getString(R.string.InsulinEntryView_IOB_LBL));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        // The back button is made visible and wired here; no other code in this class hides it.
        navigationBar.mBackButton.setOnClickListener(this::onBackButtonClicked);

        activeInsulinList = findViewById(R.id.content_iob_details_active_insulin_list);
        activeInsulinList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IOBDetailsAdapter(this);
        activeInsulinList.setAdapter(adapter);

        totalIobValue = findViewById(R.id.content_iob_details_total_iob_value);

        footerWebView = findViewById(R.id.content_iob_details_footer_label);
        String footerHtml = getHtmlString(getString(R.string.InsulinEntryView_IOB_Details_Footer_LBL));
        // Loads the wrapped footer HTML with empty base and history URLs as UTF-8 text.
        footerWebView.loadDataWithBaseURL("", footerHtml, "text/html", "utf-8", "");
        // Allows the WebView to reach file URLs such as the asset fonts named in getHtmlString's
        // style block.
        footerWebView.getSettings().setAllowFileAccess(true);

        continueButton = findViewById(R.id.content_iob_details_continue_button);
        continueButton.setOnClickListener(this::onContinueButtonClicked);

        // Must stay last: the controller may call SetIOBDetailView and SetIOBValue at once, and
        // both need the adapter and total label assigned above.
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void NavigateToPreviousView() {
        mDsmApplication.removeController("IOBDetailsController");
        this.finish();
    }

    @Override
    public void OnDestroy() {
        // With no application object there is nothing registered to release, so cleanup is
        // skipped.
        if (mDsmApplication == null) { return; }

        if (navigationBar != null) {
            navigationBar.OnDestroy();
            navigationBar = null;
        }

        // Releases references held by the view tree under the root layout before the fields are
        // cleared.
        ViewUtils.UnbindReferences(parentLayout);

        parentLayout = null;
        controller = null;
        navigationBar = null;
        activeInsulinList = null;
        adapter = null;
        totalIobValue = null;
        footerWebView = null;
        continueButton = null;
    }

    @Override
    public void SetIOBDetailView(IWDObjectList items) {
        // Hands the new rows to the adapter, which replaces its list and redraws.
        adapter.UpdateDataSet(items);
    }

    @Override
    public void SetIOBValue(String value) {
        totalIobValue.setText(value);
    }

    /**
     * Wraps an HTML fragment in a full page whose style block loads two fonts from the app's
     * assets and sets body size, colour and padding. txt is inserted as is, so it must already be
     * valid HTML.
     */
    public String getHtmlString(String txt) {
        String finalString = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "\tfont-family: Museosans-Regular;\n" +
                "\tsrc: url(\"file:///android_asset/Font/Museosans-Regular.otf\")\n" +
                "}\n" +
                "@font-face {\n" +
                "\tfont-family: MuseoSans-900;\n" +
                "\tsrc: url(\"file:///android_asset/Font/MuseoSans-900.ttf\")\n" +
                "}\n" +
                "\n" +
                "body {\n" +
                "\tfont-family: Museosans-Regular;\n" +
                "\tfont-size: 14px;\n" +
                "\tfont-weight: normal;\n" +
                "\tcolor: #3D4456;\n" +
                "\tpadding: 8px;\n" +
                "}\n" +
                "ul {\n" +
                "\tpadding: 0 0 0 16px;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n\n" +
                txt +
                "\n</body>\n" +
                "</html>";
        return finalString;
    }

    @Override
    public void onBackPressed() {
        // controller is null after OnDestroy or when onCreate exits early, and in those cases, or
        // while the controller is shutting down, the default back handling runs instead of the
        // controller.
        if (controller == null || controller.IsDestroying()) {
            super.onBackPressed();
            return;
        }

        controller.OnBackButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the SQL environment is lost the screen closes before any controller or view is
        // created, so later callbacks see a null controller.
        if (mIsSqlEnvironmentLost) {
            RemoteLogger.i(TAG, "Calling finish() since sql environment is lost." );
            finish();
            return;
        }

        loadController();
        loadUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases this screen's fields after the platform teardown has run.
        OnDestroy();
    }
}
