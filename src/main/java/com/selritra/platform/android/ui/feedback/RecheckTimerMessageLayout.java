/*
 * Builds the body of the recheck timer dialog: a fixed layout with a recheck label, two number
 * fields and their unit labels, plus a WebView that shows the message HTML. The dialog keeps this
 * object and writes to its public TextView fields from the controller callbacks.
 */
package com.selritra.platform.android.ui.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.ViewUtils;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.WebViewWrapper;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;

public class RecheckTimerMessageLayout extends HtmlBodyLayout {

  public Context mContext;

  public RecheckTimerMessageLayout(Context context, String htmlBodyText,
      LayoutInflater layoutInflater) {
    super(context, htmlBodyText, layoutInflater);
    mContext = context;
  }

  public RelativeLayout mTimerLayout;

  public TextView mRecheckLabelTextView;

  public TextView mHOrMTextView;
  public TextView mHOrMLabelTextView;

  public TextView mMOrSTextView;
  public TextView mMOrSLabelTextView;

  @Override
  protected void loadMessageBody() {
    // Sets mInflatedView to the timer layout, which the dialog returns as its content view. Every
    // later lookup searches this layout.
    mInflatedView = View.inflate(mContext, R.layout.alertdialog_content_rechecktimer_v221, null);
    mTimerLayout =
        (RelativeLayout) mInflatedView.findViewById(R.id.home_relativelayout_for_recheck_timer);
    mRecheckLabelTextView =
        (TextView) mInflatedView.findViewById(R.id.home_textview_for_recheck_your_bg_in_label);
    mHOrMTextView =
        (TextView) mInflatedView.findViewById(R.id.home_and_elog_textview_for_recheck_time_mins_or_hours);
    mHOrMLabelTextView =
        (TextView) mInflatedView.findViewById(R.id.home_and_elog_textview_for_mins_or_hours_label);
    mMOrSTextView =
        (TextView) mInflatedView.findViewById(R.id.home_and_elog_textview_for_recheck_time_seconds_or_mins);
    mMOrSLabelTextView =
        (TextView) mInflatedView.findViewById(R.id.home_and_elog_textview_for_seconds_or_mins_label);

    // The label text comes from the platform resource provider by key, not from an Android string
    // resource.
    mRecheckLabelTextView.setText(PlatformFactoryLocator.GetPlatformFactory()
        .GetResourceProvider().GetString("ElogEntryView_REMINDED_TO_RECHECK"));

    WebView webView =
        (WebView) mInflatedView.findViewById(R.id.alert_dialog_webview_for_content);
    // The base URL is the app's files directory, so relative references in the HTML body resolve
    // to local files.
    final String baseUrl =
        "file://" + mInflatedView.getContext().getFilesDir() + "/";
    WebViewWrapper.setWebSettingsFileAccess(webView.getSettings());
    ViewUtils.loadLocalUrl(webView, baseUrl, htmlBodyText, false);
    // Clears the WebView cache, disk files included, after the load. Link clicks go to the shared
    // clickable client.
    webView.clearCache(true);
    webView.setWebViewClient(sClickableWebViewClient);

  }

}
