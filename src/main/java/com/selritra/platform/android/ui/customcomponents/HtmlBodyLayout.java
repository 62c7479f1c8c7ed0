/*
 * Turns an HTML string into an inflated view containing a configured WebView, ready for a dialog
 * to show. The constructor does all the work. It fetches the resource provider, creates the
 * link-handling WebView client and then calls loadMessageBody. That method injects font and colour
 * styles, substitutes the portal URL and loads the page, so mInflatedView is usable as soon as the
 * constructor returns.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.WebViewWrapper;
import com.selritra.platform.android.ui.feedback.ClickableWebViewClient;

public class HtmlBodyLayout {

  public View mInflatedView;
  protected String htmlBodyText;
  protected LayoutInflater mInflater;
  protected IResourceProvider mResourceProvider;
  protected ClickableWebViewClient sClickableWebViewClient;
  private final Context context;

  /**
   * htmlBodyText must not be null, because loadMessageBody wraps it in a StringBuilder and
   * searches it.
   */
  public HtmlBodyLayout(Context context, String htmlBodyText, LayoutInflater inflater) {
    this.context = context;
    this.htmlBodyText = htmlBodyText;
    mInflater = inflater;
    mResourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

    // The client must exist before loadMessageBody runs, because that method attaches it to the
    // WebView as its last step.
    if (sClickableWebViewClient == null) {
      sClickableWebViewClient = new ClickableWebViewClient(context);
    }
    loadMessageBody();
  }

  @SuppressLint("SetJavaScriptEnabled")
  protected void loadMessageBody() {
    mInflatedView = View.inflate(context, R.layout.alertdialog_content_default_v221, null);
    WebView webView = (WebView) mInflatedView.findViewById(R.id.alert_dialog_webview_for_content);
    webView.setVerticalScrollBarEnabled(false);
    webView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    webView.clearCache(true);
    // Relative URLs in the page resolve against the app's files directory; for example, "img.png"
    // resolves to that directory's img.png.
    String baseURL = "file://" + context.getFilesDir() + "/";
    StringBuilder builder = new StringBuilder(htmlBodyText);
    // The font faces and the bg and color stylesheets are inserted just before the first
    // stylesheet link, so the page's own stylesheet is declared after them and can override them.
    // With no such link the HTML is left unchanged.
    int index = htmlBodyText.indexOf("<link rel=\"stylesheet\"");
    if (index >= 0) {
      String FONT_CSS =
          "<style type=\"text/css\">" + "@font-face {font-family: MuseoSans-900; " + "src: url(\"file:///android_asset/Font/MuseoSans-900.ttf\")} " + "@font-face {font-family: Museosans-Regular; " + "src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} " + "@font-face {font-family: Museosans-Bold; " + "src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} " + "b{font-family:Museosans-Bold;} " + "body {color:#3d4456;font-family:Museosans-Regular;font-size:16px;} " + "</style>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/bg.css\">\n " + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/color.css\">\n";
      builder.insert(index, FONT_CSS);
    }
    // String.replace swaps every occurrence of the placeholder for the portal URL from the
    // platform factory.
    String html = builder.toString().replace("$APP_DOMAIN_URL", MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetPortalURL());

    WebViewWrapper.setWebSettingsFileAccess(webView.getSettings());
    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    webView.loadDataWithBaseURL(baseURL, html, "text/html", "utf-8", null);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAllowFileAccess(true);
    // A fixed text zoom of 100 keeps page text at its CSS size whatever the system font scale.
    // Built-in zoom with hidden controls leaves only pinch zoom.
    webView.getSettings().setTextZoom(100);

    webView.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(false);
    webView.setWebViewClient(sClickableWebViewClient);
  }
}
