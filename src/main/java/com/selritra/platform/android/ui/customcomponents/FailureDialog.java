/*
 * Builds a view that shows a dialog's failure message, either as rendered HTML in a WebView or as
 * formatted text in a TextView, by inflating a layout and adding it to this RelativeLayout. Only
 * the Intent constructor supplies attributes, read from the "DialogAttributes" extra. The other
 * constructors leave them null, so the layout is added without any message filled in.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.WebUtils;

public class FailureDialog extends RelativeLayout {

  private final Context context;
  private IDialogAttributes dialogAttributes;

  public FailureDialog(Context context, Intent intent) {
    super(context);
    this.context = context;
    dialogAttributes = (IDialogAttributes) intent.getParcelableExtra("DialogAttributes");
    setUpView();
  }

  public FailureDialog(Context context) {
    super(context);
    this.context = context;
    setUpView();
  }

  public FailureDialog(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    setUpView();
  }

  public FailureDialog(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    setUpView();
  }

  private void setUpView() {

    View view = View.inflate(context, R.layout.failure_popup_dialog_view, null);
    TextView textView = (TextView) view.findViewById(R.id.alert_dialog_with_image_subTitle_text_view);

    WebView webView = (WebView) view.findViewById(R.id.webview_fail);
    // A null or empty message skips both branches, and the inflated layout keeps its default
    // content.
    String msg = dialogAttributes != null ? dialogAttributes.getMessage() : null;
    if (msg != null && !msg.isEmpty()) {
      if (dialogAttributes.isContentTypeHtml()) {
        webView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
        // The HTML branch requires the hosting context to be a PopUpDialog, which builds the page
        // from a text colour and the message; any other context makes this cast throw.
        PopUpDialog popUpDialog = (PopUpDialog) context;
        WebView.startSafeBrowsing(getContext(), value -> value.booleanValue());
        webView.getSettings().setSafeBrowsingEnabled(true);
        String html = popUpDialog.GetHtmlString("#3d4556", msg);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        webView.setBackgroundColor(Color.TRANSPARENT);
      } else {
        // Escapes the first '<' so that fromHtml shows it as text rather than starting a tag, e.g.
        // "BMI<25" becomes "BMI&lt;25" and displays as "BMI<25".
        if (msg.contains("BMI<") || msg.contains("IMC<")) msg = msg.replaceFirst("<", "&lt;");
        textView.setText(WebUtils.fromHtml(msg));
      }
    }
    addView(view);
  }
}
