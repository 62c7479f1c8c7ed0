/*
 * Connects a WebView's page events to native Android UI. Console messages go to the remote logger,
 * geolocation requests and script alerts are shown as dialogs, and file inputs open a chooser
 * activity. A file upload takes two calls. onShowFileChooser stores the page's callback and starts
 * the chooser with the request code set by SetValueCallback. The hosting activity must then pass
 * its activity result to onReceiveValue, which delivers the chosen URIs and drops the stored
 * callback. The context is cast to Activity to start the chooser.
 */
package com.selritra.platform.android.ui.hybrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.platform.android.R;

public class DsmWebChromeClient extends WebChromeClient {

	private static final String TAG = "DsmWebChromeClient";
	private final Context mContext;
	/**
	 * Pending file-upload callback. It is non-null only between onShowFileChooser and the matching
	 * onReceiveValue, and at most one is held at a time.
	 */
	private ValueCallback<Uri[]> mFilePathCallback;
	/**
	 * Request code passed to startActivityForResult. It stays 0 until SetValueCallback is called,
	 * so the activity must match results against the value given here.
	 */
	private int mRequestCode;

	/**
	 * Constructor of DsmWebChromeClient.
	 * 
	 * @param context
	 */
	public DsmWebChromeClient(Context context) {
		mContext = context;
	}

	/**
	 * Set a value to distinguish between different value callback events of
	 * file upload, e.g., different from loading pictures and videos.
	 * 
	 * @param requestCode
	 */
	public void SetValueCallback(int requestCode) {
		mRequestCode = requestCode;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebChromeClient#onConsoleMessage(java.lang.String, int, java.lang.String)
	 */
	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceID) {
		RemoteLogger.i(TAG, "message: " + message + " -- From line " + lineNumber + " of " + sourceID);
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebChromeClient#onGeolocationPermissionsShowPrompt(java.lang.String, android.webkit.GeolocationPermissions.Callback)
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		// With a null origin no dialog is shown and the callback is never invoked.
		if (origin != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
			builder.setTitle("SelriTra");
			builder.setMessage(origin + " would like to use your current location.");
			// Each outcome (OK, Cancel, or dismissing with back) invokes the callback once, so the
			// page is not left waiting. Passing retain as false means the choice is not
			// remembered, and the page is asked again next time.
			builder.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false));
			builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false));
			builder.setOnCancelListener(dialog -> callback.invoke(origin, false, false));
			builder.show();
		}
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebChromeClient#onJsAlert(android.webkit.WebView, java.lang.String, java.lang.String, android.webkit.JsResult)
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
		builder.setMessage(message);
		builder.setTitle("SelriTra");
		builder.show();
		// The result is confirmed right after the dialog is shown, so the script continues without
		// waiting for the user. Returning true tells WebView the alert was handled, so it shows no
		// dialog of its own.
		result.confirm();
		return true;
	};

	/**
     * Notify the ValueCallback object of the result of the user requested to upload picture or video.
     * @param resultCode
     * @param data
     */
    public void onReceiveValue(int resultCode, Intent data) {
        if (mFilePathCallback != null) {
            // parseResult turns a cancelled or empty result into null, which the page reads as no
            // file chosen.
            mFilePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            // Clearing the field makes a repeated result for the same request a no-op.
            mFilePathCallback = null;
        }
    }

    /* (non-Javadoc)
	 * @see android.webkit.WebChromeClient#onShowFileChooser(android.webkit.WebView, android.webkit.ValueCallback, android.webkit.WebChromeClient.FileChooserParams)
	 */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A request still pending is answered with null first, so the earlier file input is closed
        // before the new callback replaces it.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        mFilePathCallback = filePathCallback;

        // createIntent builds the chooser intent from the input's accepted types and options.
        Intent intent = fileChooserParams.createIntent();
        try {
            ((Activity) mContext).startActivityForResult(intent, mRequestCode);
        } catch (ActivityNotFoundException e) {
            // When no app can pick files, the callback is dropped without being invoked. Returning
            // false tells WebView that no chooser was shown.
            mFilePathCallback = null;
            Toast.makeText(mContext, R.string.cannot_open_file_chooser, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
