/*
 * Builds a ready-to-use hybrid web view. It inflates a layout holding a WebView and a progress
 * bar, applies settings, and wires a new chrome client and view client to it. The constructor does
 * all setup, so the public fields are filled once it returns. Callers then place the view with
 * addTo and forward file-upload activity results through mDsmWebChromeClient. The requestCode
 * given to the constructor becomes the chrome client's code for file chooser results.
 */
package com.selritra.platform.android.ui.hybrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selritra.mobile.diabetes.views.listeners.IHybridEventCallback;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

public class DsmWebViewContainer {

	public DsmWebViewClient mDsmWebViewClient;
	public DsmWebChromeClient mDsmWebChromeClient;
	public View mInflatedView;
	public WebView mWebView;	
	
    public DsmWebViewContainer(Context context, LayoutInflater inflater, IHybridEventCallback callback, int requestCode) {
    	init(context, inflater, callback, requestCode);
    }
	
	private void init(Context context, LayoutInflater inflater, IHybridEventCallback callback, int requestCode) {

        // Inflated with no parent so addTo can attach it later with its own layout params.
        mInflatedView = View.inflate(context,R.layout.hybrid_webview_container_view_v221, null);
        ProgressBar pb = (ProgressBar) mInflatedView.findViewById(R.id.hybrid_progressbar_for_dsm_page_load);

        mWebView  = (WebView) mInflatedView.findViewById(R.id.hybrid_webview_for_dsmpages);
        // Sets the view's accessibility text from a string resource.
        AccessibilityHandler.setAccessibilityTextForView(mWebView, context.getString(R.string.ACD_for_web_view));

       // Starts Safe Browsing initialization for the app. The next line turns on Safe Browsing
       // checks for this WebView.
       WebView.startSafeBrowsing(context, value -> value.booleanValue());
       mWebView.getSettings().setSafeBrowsingEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        // A fully transparent color lets the container's background show through while content
        // loads.
        mWebView.setBackgroundColor(0x00000000);
        mDsmWebChromeClient = new DsmWebChromeClient(context);
        mDsmWebChromeClient.SetValueCallback(requestCode);
        // The progress bar found above is shared with the view client, which shows and hides it on
        // each load.
        mDsmWebViewClient = new DsmWebViewClient(context, pb, callback);
        mWebView.setWebViewClient(mDsmWebViewClient);
        mWebView.setWebChromeClient(mDsmWebChromeClient);
        // Clients and settings are applied here in the constructor, before the caller can load any
        // URL.
        loadWebSettings(mWebView.getSettings(), context);

        // Renders the WebView into a hardware layer.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());

    }    
    
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebSettings(WebSettings settings, Context context){
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true); // Indicate to the webkit to allow dom storage
        settings.setDatabaseEnabled(true); // indicate the webkit to allow DB
        settings.setAllowFileAccess(true); // indicate to allow file access in the Application
        settings.setGeolocationEnabled(true); // indicate to enable Geolocation
        // The database path lies under the app's private data directory, built from its package
        // name.
        settings.setDatabasePath("/data/data/" + context.getPackageName() + "/databases"); // To set the path for the DB
        settings.setCacheMode(WebSettings.LOAD_NORMAL);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

    }
    /**
     * The view fills the parent and is positioned by one rule. For example, RelativeLayout.BELOW
     * with a toolbar's id places it under that toolbar. Android's addView throws if the view
     * already has a parent, so addTo works only once per container.
     */
    public void addTo(RelativeLayout parent, int rule, int relativeToWidget){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(rule, relativeToWidget);
        this.mInflatedView.setLayoutParams(params);
        parent.addView(this.mInflatedView);
    }

}
