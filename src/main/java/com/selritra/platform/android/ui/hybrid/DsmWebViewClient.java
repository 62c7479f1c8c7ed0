/*
 * Steers WebView navigation and tracks page loads to drive a progress bar and the hybrid event
 * callback. shouldOverrideUrlLoading routes each link. tel links go to the dialer, Vimeo player
 * links go to the native player activity, other links go to an outside app when
 * mUseExternalBrowserForLink is set, and anything else loads in the same WebView. The flags
 * mloadingFinished and redirect are shared by onPageStarted, shouldOverrideUrlLoading and
 * onPageFinished. Together they keep the progress bar visible through a redirect chain and hide it
 * only when a load finishes with no redirect pending. Load errors are forwarded to the callback as
 * unrecoverable.
 */
package com.selritra.platform.android.ui.hybrid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.selritra.mobile.diabetes.views.listeners.IHybridEventCallback;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;

public class DsmWebViewClient extends WebViewClient {
	
	private final IHybridEventCallback mHybridEventCallback;
	private final Context mContext;
	private final ProgressBar mProgressBar;
	/**
	 * False while a load is in progress. It is true before the first page starts.
	 */
	private boolean mloadingFinished = true;
    /**
     * Set when a navigation is intercepted while a load is still running, marking the next finish
     * as an intermediate redirect page.
     */
    private boolean redirect = false;
    /**
     * Read on every intercepted navigation that is neither tel nor Vimeo. Its default is false,
     * which keeps links inside the WebView.
     */
    public boolean mUseExternalBrowserForLink;
    
    /**
     * DsmWebViewClient constructor
     * 
     * @param context
     * @param pb
     * @param callback
     */
    public DsmWebViewClient(Context context, ProgressBar pb, IHybridEventCallback callback) {
    	mContext = context;
    	mProgressBar = pb;
        mHybridEventCallback = callback;
    }
    
    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
     */
    @Override
    public void onPageFinished(WebView webview, String url){
        // The callback fires for every finish, including pages left by a redirect, before the
        // progress logic runs.
        mHybridEventCallback.OnPageLoadingFinish(url);
        super.onPageFinished(webview, url);
        if (!redirect) {
            mloadingFinished = true;
        }

        // Trace for page A redirecting to B. A starts and loading becomes false. The redirect
        // arrives before A finishes, so redirect becomes true. At A's finish, redirect skips the
        // first branch and is cleared here, so the bar stays visible. B then finishes with
        // redirect false, so loading becomes true and the bar is hidden.
        if (mloadingFinished && !redirect) {
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
        } else {
            redirect = false;
        }

    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon){
        super.onPageStarted(view, url, favicon);
        mloadingFinished=false;
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
     */
    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        System.out.println("Error WebView = " + description + " Code = "+errorCode + " forpage = "+failingUrl);
        // Every error is handed on as unrecoverable, with no retry here.
        mHybridEventCallback.OnUnrecoverableError(errorCode, description, failingUrl);
    }    
    
    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
        // A navigation arriving before the current page finished is treated as a redirect.
        if (!mloadingFinished) {
            redirect = true;
       }
        mloadingFinished = false;
        
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // NEW_TASK is needed when mContext is not an Activity, and the dialer is kept out of
        // recents.
        if (urlNewString.startsWith("tel:")) {

            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlNewString));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            mContext.startActivity(intent);

        }else if (urlNewString.contains("player.vimeo")) {
            // The video id is the last path segment with everything from its first dot removed.
            // For example, a URL ending "/video/123" gives "123", and one ending "/123.mp4" also
            // gives "123". The contains test matches "player.vimeo" anywhere in the URL.
            String[] ss = urlNewString.split("/");
            String fileName = ss[ss.length - 1];
            String vidId = fileName.split("\\.")[0];

            Intent intent = new Intent(mContext, VimeoPlayerActivity.class);
            // The extra named "url" carries only the id, not the full link.
            intent.putExtra("url", vidId);
            mContext.startActivity(intent);
        }else if(mUseExternalBrowserForLink) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlNewString));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            try {
                mContext.startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; stay on the page.
            }
        }else {
            // Loading the URL here keeps the navigation inside this WebView while still passing
            // through this client.
            view.loadUrl(urlNewString);
        }


        // Every branch handles the URL itself, so WebView is always told not to load it again.
        return true;

    }
}
