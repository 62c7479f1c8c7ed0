/*
 * Hosts a web sign-in flow in a WebView and reports its progress and result to a controller that
 * also acts as the presenter. onCreate creates and registers the controller, then builds the view.
 * OnViewLoaded is called only after the WebView client is installed, so any URL the controller
 * loads through LoadWebViewWithUrl is watched. Page-finish events and redirects whose URL starts
 * with the custom prefix go to the controller, with the connected_status query parameter as the
 * result. NavigateToPreviousView unregisters and clears the controller, destroys the WebView and
 * finishes.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.JnjOauthController;
import com.selritra.mobile.diabetes.views.IJnjOauthView;
import com.selritra.platform.android.R;

@SuppressLint("SetJavaScriptEnabled")
public class JnjOauthActivity extends DsmActivity implements IJnjOauthView
{
    /**
     * Set in onCreate and cleared in NavigateToPreviousView. The WebView callbacks check it for
     * null, so events that arrive after clearing fall back to default handling.
     */
    private JnjOauthController controller;
    private WebView webView;
    private ProgressBar progressBar;

    private static final String CONNECTED_STATUS_KEY = "connected_status";

    private void loadController() {
        controller = new JnjOauthController(this);
        // Registered under the simple class name. NavigateToPreviousView removes it with the same
        // key, so both places must use the same name.
        mDsmApplication.registerController(JnjOauthController.class.getSimpleName(), controller);
    }

    private void loadView() {
        setContentView(R.layout.activity_jnj_oauth_view);

        webView = findViewById(R.id.activity_jnj_oauth_web_view);

        WebView.startSafeBrowsing(JnjOauthActivity.this, success -> {
            if (!success) {
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setSafeBrowsingEnabled(true);

        // The client must be installed before OnViewLoaded runs at the end of this method, or a
        // URL loaded from that call could redirect without being intercepted.
        webView.setWebViewClient(new WebViewClient()
         {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getController() == null) {
                    return;
                }
                getController().OnPageLoadingFinished();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (getController() == null) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Redirect back from the OAuth flow carries the connection result
                if (url.startsWith("wdbluestar")){
                    Uri uri = Uri.parse(url);
                    String connectedStatus = uri.getQueryParameter(CONNECTED_STATUS_KEY);
                    getController().OnOAuthResult(connectedStatus);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);

        progressBar = findViewById(R.id.activity_jnj_oauth_web_view_progress_bar);

        getController().OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return getController();
    }

    @Override
    public void HideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void LoadWebViewWithUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void NavigateToPreviousView() {
        // The controller is removed and cleared before the WebView is destroyed, so any late
        // client callback hits the null checks.
        mDsmApplication.removeController(JnjOauthController.class.getSimpleName());
        controller = null;
        webView.destroy();
        finish();
    }

    @Override
    public void OnDestroy() {
        super.onDestroy();
        webView = null;
        progressBar = null;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history. The controller decides what back means only
        // on the first page.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            getController().OnBackButtonPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base activity flags the database environment as lost, the activity closes
        // before any controller is registered.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        loadController();
        loadView();
    }

    private JnjOauthController getController() {
        return controller;
    }
}
